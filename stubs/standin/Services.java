/*
 * Stand-in for the school cloud (not the app's code): every service besides the accounts. The
 * teacher-assistant gateway (edition licence list, soft configuration, scan-code login flags), the
 * terminal API (the school's app list, downloadable files with their MD5, icons, device check),
 * server time, the content services (saved chapter, courseware, comment lessons, courses, papers,
 * homework to grade, class statistics), photos, campus info, analytics uploads and the web pages
 * the app opens. Answers are computed from the request and the data file; lists are paged as asked.
 *
 * The two licence checks stay in force: terminalMApi/api/device/checkDevice authorises no device,
 * and teacher-assistant/api/sq4/modelList never grants the edition module "30002".
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import standin.StandInServer.Reply;
import standin.StandInServer.Req;

import static standin.Cloud.OK;
import static standin.Cloud.map;
import static standin.Cloud.num;
import static standin.Cloud.str;

final class Services {

    /** The edition module of the teacher tablet; the stand-in grants it to nobody. */
    static final String EDITION_MODULE = "30002";

    private final Cloud cloud;
    private final Accounts accounts;

    Services(Cloud cloud, Accounts accounts) {
        this.cloud = cloud;
        this.accounts = accounts;
    }

    Reply answer(String service, Req r) throws Exception {
        JsonObject q = r.json();
        switch (service + " " + r.path) {
            case "assistant teacher-assistant/api/sq4/modelList":
                return modelList(q);
            case "assistant teacher-assistant/api/helpCenter/softConfigAes":
                return softConfig(q);
            case "assistant teacher-assistant/api/qrCode/addLoginFlag":
                return addLoginFlag(q);
            case "terminal terminalMApi/api/user/getTeachingPadAppList":
                return appList(q);
            case "terminal terminalMApi/api/device/checkDevice":
                return checkDevice(q);
            case "time hdcourse/heartbeat":
                return heartbeat(r);
            case "exam exam/userCommonSetting/find":
                return savedSetting(q);
            case "teacherClass zx-res/preparationComment/queryList":
                return comments(q);
            case "cloud rrtbk-api/cloud/cloudList":
                return cloudFiles(q);
            case "cloud edu_messenger/account/thirdAccountBind":
                return accounts.bindThirdAccount(r);
            case "cloud edu_messenger/account/unbindThirdAccount":
                return unbind(q);
            case "course course/api/book/topList":
                return courses(q);
            case "paper tk-api/api/paper/person/myPaperList":
                return papers(q);
            case "statistic zx-statistic/pad/homePage":
                return statistics(q);
            case "review normal-exam-service/exam/selectRecentToMarkExamList":
                return toMark(q);
            case "campus getCampusInfo":
                return campus(r.field("orgId"));
            case "count api/errorInfo/upload":
                return report(r);
            default:
                break;
        }
        if ("terminal".equals(service) && r.path.startsWith("terminalMApi/download/")) {
            return download(r, r.path.substring("terminalMApi/download/".length()));
        }
        if ("terminal".equals(service) && r.path.startsWith("terminalMApi/icon/") && r.path.endsWith(".png")) {
            String pkg = r.path.substring("terminalMApi/icon/".length(), r.path.length() - 4);
            return cloud.find("apps", "package_name", pkg) == null ? Reply.notFound(r) : new Reply(200, "image/png", Cloud.png(pkg, 96));
        }
        if ("photo".equals(service) && r.path.startsWith("msapi/face/b/")) {
            String[] part = r.path.split("/");
            JsonObject user = part.length == 6 ? cloud.user(part[4]) : null;
            int size = part.length == 6 ? "1".equals(part[5].replace(".png", "")) ? 40 : "2".equals(part[5].replace(".png", "")) ? 80 : 160 : 0;
            return user == null ? Reply.notFound(r) : new Reply(200, "image/png", Cloud.png(str(user, "personId"), size));
        }
        if ("web".equals(service) && "GET".equals(r.method)) {
            return webPage(r);
        }
        return Reply.notFound(r);
    }

    // ---------------- teacher-assistant gateway ----------------

    private Reply modelList(JsonObject q) {
        JsonObject user = cloud.user(str(q, "userId"));
        if (user == null) {
            return Reply.json(map("result", "100404", "desc", "用户不存在", "data", new ArrayList<>()));
        }
        List<String> modules = Cloud.strings(user, "modules");
        modules.removeIf(EDITION_MODULE::equals);
        return Reply.json(map("result", OK, "desc", "该账号未开通中学版平板授权", "data", modules));
    }

    /** The app's soft configuration (the demo account), AES-encrypted with the key of the day. */
    private Reply softConfig(JsonObject q) throws Exception {
        JsonObject conf = cloud.data.getAsJsonObject("softConfig").getAsJsonObject(str(q, "propertyTypeName"));
        if (conf == null) {
            return Reply.json(map("result", "100404", "desc", "没有这项配置"));
        }
        JsonObject demo = null;
        for (JsonObject u : cloud.list("users")) {
            if (str(u, "account").equals(str(conf, "demoAccount")) && str(u, "platformCode").equals(str(conf, "demoPlatformCode"))) {
                demo = u;
            }
        }
        Map<String, Object> plain = map("demo_user", demo == null ? "" : String.join("{rrt}", str(demo, "name"), str(demo, "account"),
                str(demo, "password"), str(demo, "platformCode")));
        String key = Cloud.md5Key16(str(cloud.shared, "aesKeySeed") + Cloud.today(0));
        return Reply.json(map("result", OK, "desc", "成功", "urlDomain", Cloud.aesEncrypt(key, Cloud.GSON.toJson(plain))));
    }

    /**
     * A scan-code login: the message is AES-encrypted with the day's key from the shared app
     * secret (src "0") or from the platform's open-gateway app id (src "1"); its thirdAccount is a
     * ticket of the signed-in teacher, used up here; the login flag is recorded for that teacher.
     */
    private Reply addLoginFlag(JsonObject q) {
        List<String> secrets = new ArrayList<>();
        if ("0".equals(str(q, "src"))) {
            secrets.add(str(cloud.shared, "scanAppId") + str(cloud.shared, "scanUserSecret"));
        } else {
            for (JsonObject p : cloud.list("platforms")) {
                secrets.add(str(p, "opengatewayAppid"));
            }
        }
        JsonObject msg = null;
        for (String secret : secrets) {
            for (int day = -1; day <= 1 && msg == null; day++) {
                try {
                    msg = JsonParser.parseString(Cloud.aesDecrypt(Cloud.md5Key16(secret + Cloud.today(day)), str(q, "message"))).getAsJsonObject();
                } catch (Exception e) {
                    msg = null;
                }
            }
        }
        if (msg == null) {
            return Reply.json(map("result", "100202", "desc", "报文解密失败"));
        }
        if (str(msg, "loginFlag").isEmpty()) {
            return Reply.json(map("result", "100001", "desc", "缺少登录标识"));
        }
        JsonObject user = cloud.user(cloud.useTicket(str(msg, "thirdAccount")));
        if (user == null || !str(user, "platformCode").equals(str(msg, "userPlatformCode"))) {
            return Reply.json(map("result", "100401", "desc", "票据无效或已过期"));
        }
        cloud.loginFlags.put(str(msg, "loginFlag"), str(user, "personId"));
        return Reply.json(map("result", OK, "desc", "扫码登录成功", "data", str(msg, "loginFlag")));
    }

    // ---------------- terminal API ----------------

    private List<JsonObject> appsFor(String orgId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : cloud.list("apps")) {
            List<String> orgs = Cloud.strings(a, "orgIds");
            if (orgs.isEmpty() || orgs.contains(orgId)) {
                out.add(a);
            }
        }
        return out;
    }

    private static String fileName(JsonObject app) {
        return str(app, "package_name") + "-" + str(app, "version_code") + ".apk";
    }

    /** The downloadable file of an app, made from its data (so its MD5 is known to both sides). */
    private static byte[] appFile(JsonObject app) {
        StringBuilder sb = new StringBuilder("school-cloud stand-in package\n");
        for (String k : new String[]{"name", "package_name", "version", "version_code"}) {
            sb.append(k).append('=').append(str(app, k)).append('\n');
        }
        for (int i = 0; sb.length() < 16384; i++) {
            sb.append(String.format("%05d %s %s\n", i, str(app, "package_name"), str(app, "version")));
        }
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String size(long bytes) {
        return bytes >= 1 << 20 ? String.format(Locale.ROOT, "%.1fMB", bytes / 1048576.0) : String.format(Locale.ROOT, "%.1fKB", bytes / 1024.0);
    }

    private Reply appList(JsonObject q) {
        List<Object> list = new ArrayList<>();
        for (JsonObject a : appsFor(str(q, "orgId"))) {
            byte[] file = appFile(a);
            list.add(map("name", str(a, "name"), "icon", terminalBase() + "terminalMApi/icon/" + str(a, "package_name") + ".png",
                    "package_name", str(a, "package_name"), "version", str(a, "version"), "version_code", str(a, "version_code"),
                    "file_size", size(file.length), "file_length", file.length, "md5", Cloud.hex(Cloud.md5(file)),
                    "down_url", terminalBase() + "terminalMApi/download/" + fileName(a), "is_install", str(a, "is_install")));
        }
        return Reply.json(map("result", OK, "desc", "成功", "appList", list));
    }

    private String terminalBase() {
        return "https://" + Cloud.strings(cloud.data.getAsJsonObject("services"), "terminal").get(0) + "/";
    }

    /**
     * Serves the file, honouring a single "Range: bytes=from-[to]" as resumed downloads send. No
     * file name is sent: the app saves to its own path with xUtils' auto-rename, which would take it.
     */
    private Reply download(Req r, String name) {
        JsonObject app = null;
        for (JsonObject a : cloud.list("apps")) {
            if (fileName(a).equals(name)) {
                app = a;
            }
        }
        if (app == null) {
            return Reply.notFound(r);
        }
        byte[] file = appFile(app);
        String range = r.headers.getFirst("Range");
        Reply reply;
        if (range != null && range.matches("bytes=\\d+-\\d*")) {
            int from = Integer.parseInt(range.substring(6, range.indexOf('-')));
            String end = range.substring(range.indexOf('-') + 1);
            int to = end.isEmpty() ? file.length - 1 : Math.min(file.length - 1, Integer.parseInt(end));
            if (from >= file.length || from > to) {
                reply = new Reply(416, "application/octet-stream", new byte[0]);
                reply.headers.put("Content-Range", "bytes */" + file.length);
                return reply;
            }
            reply = new Reply(206, "application/vnd.android.package-archive", java.util.Arrays.copyOfRange(file, from, to + 1));
            reply.headers.put("Content-Range", "bytes " + from + "-" + to + "/" + file.length);
        } else {
            reply = new Reply(200, "application/vnd.android.package-archive", file);
        }
        reply.headers.put("Accept-Ranges", "bytes");
        return reply;
    }

    /** Device authorisation is a licence check: no device is authorised here. */
    private Reply checkDevice(JsonObject q) {
        String sn = str(q, "sn");
        return Reply.json(sn.isEmpty() ? map("result", "100001", "desc", "缺少设备码")
                : map("result", "200001", "desc", "设备未授权（设备码 " + sn + "），请联系学校管理员"));
    }

    // ---------------- time ----------------

    private Reply heartbeat(Req r) {
        long now = cloud.now();
        long sent;
        try {
            sent = Long.parseLong(r.field("aa"));
        } catch (NumberFormatException e) {
            return Reply.json(map("result", "100001", "desc", "参数 aa 缺失或无效"));
        }
        return Reply.json(map("result", OK, "desc", "成功", "data", map("t", now, "aa", sent, "diff", now - sent)));
    }

    // ---------------- content services ----------------

    private Reply savedSetting(JsonObject q) {
        if (str(q, "userId").isEmpty() || str(q, "bType").isEmpty()) {
            return Reply.json(map("result", "100001", "desc", "参数错误"));
        }
        for (JsonObject s : cloud.list("savedSettings")) {
            if (str(s, "userId").equals(str(q, "userId")) && str(s, "bType").equals(str(q, "bType"))) {
                return Reply.json(map("result", OK, "desc", "成功", "data", map("bType", str(s, "bType"), "jsonObj", s.get("jsonObj"))));
            }
        }
        return Reply.json(map("result", "000002", "desc", "未保存过该设置"));
    }

    private static int[] pageInfo(JsonObject q) {
        JsonObject p = q.has("pageInfo") && q.get("pageInfo").isJsonObject() ? q.getAsJsonObject("pageInfo") : new JsonObject();
        return new int[]{Math.max(1, num(p, "currPage", 1)), num(p, "pageSize", 10)};
    }

    private static Map<String, Object> pageInfo(int currPage, int pageSize, int count) {
        return map("currPage", currPage, "pageSize", pageSize, "totalPage", Cloud.pages(count, pageSize), "totalCount", count);
    }

    private static List<JsonObject> newestFirst(List<JsonObject> list, String key) {
        list.sort(Comparator.comparing((JsonObject o) -> str(o, key)).reversed());
        return list;
    }

    private Reply comments(JsonObject q) {
        List<String> pairs = new ArrayList<>();
        boolean bySubject = q.has("subjectList") && q.get("subjectList").isJsonArray();
        if (bySubject) {
            for (JsonElement e : q.getAsJsonArray("subjectList")) {
                pairs.add(str(e.getAsJsonObject(), "classId") + "/" + str(e.getAsJsonObject(), "subjectId"));
            }
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : cloud.list("comments")) {
            if (str(c, "creatorId").equals(str(q, "creatorId")) && (str(q, "orgId").isEmpty() || str(c, "orgId").equals(str(q, "orgId")))
                    && (str(q, "model").isEmpty() || str(c, "model").equals(str(q, "model")))
                    && (!bySubject || pairs.contains(str(c, "classId") + "/" + str(c, "subjectId")))) {
                found.add(c);
            }
        }
        newestFirst(found, "startTime");
        int[] p = pageInfo(q);
        List<Object> list = new ArrayList<>();
        for (JsonObject c : Cloud.page(found, p[0], p[1])) {
            list.add(map("id", str(c, "id"), "title", str(c, "title"), "examId", str(c, "examId"), "classId", str(c, "classId"),
                    "orgId", str(c, "orgId"), "subjectId", str(c, "subjectId"), "commentMark", num(c, "commentMark", 0),
                    "reviewedPageSortNum", num(c, "reviewedPageSortNum", 0), "pageNum", num(c, "pageNum", 0),
                    "startTime", str(c, "startTime"), "paperType", str(c, "paperType")));
        }
        return Reply.json(map("result", OK, "desc", "成功", "data", map("pageInfo", pageInfo(p[0], p[1], found.size()), "list", list)));
    }

    private Reply cloudFiles(JsonObject q) {
        List<String> types = Cloud.strings(q, "fileFilters");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject f : cloud.list("cloudFiles")) {
            String title = str(f, "title");
            String ext = title.substring(title.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
            if (str(f, "userId").equals(str(q, "userId")) && (str(q, "orgId").isEmpty() || str(f, "orgId").equals(str(q, "orgId")))
                    && (types.isEmpty() || types.contains(ext))) {
                found.add(f);
            }
        }
        newestFirst(found, "created");
        int[] p = pageInfo(q);
        List<Object> list = new ArrayList<>();
        for (JsonObject f : Cloud.page(found, p[0], p[1])) {
            String title = str(f, "title");
            list.add(map("courseId", str(f, "courseId"), "title", title, "fileExt", title.substring(title.lastIndexOf('.') + 1),
                    "fileSize", size(f.get("bytes").getAsLong()), "createTime", str(f, "created")));
        }
        return Reply.json(map("resCode", OK, "resMsg", "成功", "data", map("pageInfo", pageInfo(p[0], p[1], found.size()), "list", list)));
    }

    private Reply unbind(JsonObject q) {
        String key = "4".equals(str(q, "opertype")) ? "weixin" : "qq";
        boolean removed = cloud.thirdBindings.remove(key + ":" + str(q, key)) != null;
        return Reply.json(removed ? map("result", OK, "desc", "解绑成功") : map("result", "100404", "desc", "没有这个绑定"));
    }

    private Reply courses(JsonObject q) {
        JsonObject user = cloud.user(str(q, "userId"));
        if (user == null) {
            return Reply.json(map("retCode", "100404", "retDesc", "用户不存在"));
        }
        List<Object> list = new ArrayList<>();
        for (JsonObject use : cloud.list("bookUse")) {
            JsonObject b = cloud.find("books", "bookId", str(use, "bookId"));
            if (str(use, "userId").equals(str(user, "personId")) && b != null) {
                list.add(map("bookId", str(b, "bookId"), "bookName", str(b, "bookName"), "fullName", str(b, "edition") + " " + str(b, "bookName"),
                        "subjectId", str(b, "subjectId"), "subjectName", cloud.subjectName(str(b, "subjectId")), "periodId", str(b, "periodId"),
                        "volumeName", str(b, "volumeName"), "userName", str(user, "name"), "collectStatus", Cloud.flag(use, "collected") ? 1 : 0));
            }
        }
        return Reply.json(map("retCode", OK, "retDesc", "成功", "result", list));
    }

    private Reply papers(JsonObject q) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : cloud.list("papers")) {
            if (str(p, "userId").equals(str(q, "userId"))) {
                found.add(p);
            }
        }
        newestFirst(found, "created");
        int page = Math.max(1, num(q, "pageNum", 1)), size = num(q, "pageSize", 10);
        List<Object> list = new ArrayList<>();
        for (JsonObject p : Cloud.page(found, page, size)) {
            list.add(map("paperId", str(p, "paperId"), "paperName", str(p, "paperName"), "subjectId", str(p, "subjectId"),
                    "periodId", str(p, "periodId"), "sourceId", str(p, "sourceId"), "sourceType", str(p, "sourceType"),
                    "isMark", num(p, "isMark", 0), "shareStatus", num(p, "shareStatus", 0), "catalogId", str(p, "catalogId"),
                    "gradeName", str(p, "gradeName"), "typeName", str(p, "typeName"), "quesCount", str(p, "quesCount"),
                    "createTimeOrigin", str(p, "created")));
        }
        return Reply.json(map("retCode", OK, "retDesc", "成功", "result", map("pageNum", page, "pageSize", size, "total", found.size(), "list", list)));
    }

    private static String percent(double v) {
        return String.format(Locale.ROOT, "%.1f%%", v * 100);
    }

    /** The class's learning summary for one subject, from the recorded task scores. */
    private Reply statistics(JsonObject q) {
        Cloud.ClassPlace c = cloud.classPlace(str(q, "classId"));
        if (c == null || !str(c.school, "orgId").equals(str(q, "orgId"))) {
            return Reply.json(map("result", "100404", "desc", "班级不存在"));
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : cloud.list("scores")) {
            if (str(s, "classId").equals(str(q, "classId")) && str(s, "subjectId").equals(str(q, "subjectId"))) {
                rows.add(s);
            }
        }
        rows.sort(Comparator.comparing((JsonObject o) -> str(o, "date")));
        int homework = 0, exams = 0, wrong = 0;
        double done = 0, expected = 0, score = 0;
        List<Object> dates = new ArrayList<>();
        for (JsonObject s : rows) {
            int tasks = num(s, "tasksAssigned", 0);
            if (num(s, "taskType", 0) == 2) {
                exams += tasks;
            } else {
                homework += tasks;
            }
            done += num(s, "tasksDone", 0);
            expected += tasks * num(s, "students", 0);
            score += s.get("classScore").getAsDouble();
            wrong += num(s, "wrongQuestions", 0);
            dates.add(map("dateStr", str(s, "date").substring(5), "classScoreRate", s.get("classScore").getAsDouble(),
                    "gradeScoreRate", s.get("gradeScore").getAsDouble()));
        }
        String title = str(c.cls, "name") + cloud.subjectName(str(q, "subjectId")) + "学情";
        return Reply.json(map("result", OK, "desc", "成功", "data", map("title", title,
                "startDate", rows.isEmpty() ? "" : str(rows.get(0), "date"), "endDate", rows.isEmpty() ? "" : str(rows.get(rows.size() - 1), "date"),
                "taskCount_0", homework, "taskCount_2", exams,
                "classFinishRateStr", expected == 0 ? "--" : percent(done / expected),
                "classScoreRateStr", rows.isEmpty() ? "--" : percent(score / rows.size()),
                "wrongQuesNum", wrong, "dateList", dates)));
    }

    /** The teacher's homework that still has answers to mark (or corrections to check), latest deadline first. */
    private Reply toMark(JsonObject q) {
        if (cloud.user(str(q, "userId")) == null) {
            return Reply.json(map("retCode", "100404", "retDesc", "用户不存在"));
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject h : cloud.list("homework")) {
            boolean open = num(h, "marked", 0) < num(h, "submitted", 0)
                    || num(h, "correctionk", 0) == 1 && num(h, "correctionkDone", 0) < num(h, "correctionkToMark", 0);
            if (open && str(h, "creatorId").equals(str(q, "userId")) && (str(q, "orgId").isEmpty() || str(h, "creatorOrgId").equals(str(q, "orgId")))) {
                found.add(h);
            }
        }
        newestFirst(found, "ends");
        List<Object> list = new ArrayList<>();
        for (JsonObject h : found) {
            List<String> names = new ArrayList<>();
            for (String classId : Cloud.strings(h, "classes")) {
                Cloud.ClassPlace c = cloud.classPlace(classId);
                names.add(c == null ? classId : str(c.cls, "name"));
            }
            Map<String, Object> m = map("examId", str(h, "examId"), "name", str(h, "name"), "clazzNames", String.join("、", names),
                    "creatorId", str(h, "creatorId"), "creatorOrgId", str(h, "creatorOrgId"), "examMode", str(h, "examMode"),
                    "correctionk", num(h, "correctionk", 0), "toMarkAisCategory1", str(h, "toMarkAisCategory1"),
                    "toMarkAisCategory2", str(h, "toMarkAisCategory2"), "markerType", str(h, "markerType"),
                    "toMarkAnswerSheetItemId", str(h, "toMarkAnswerSheetItemId"), "topicId", str(h, "topicId"), "pageMode", str(h, "pageMode"),
                    "markTotal", num(h, "submitted", 0), "markDone", num(h, "marked", 0), "submitted", num(h, "submitted", 0),
                    "total", num(h, "total", 0), "ends", str(h, "ends"));
            if (num(h, "correctionk", 0) == 1) {
                int toMark = num(h, "correctionkToMark", 0), corrected = num(h, "correctionkDone", 0);
                m.put("correctionkProgressExam", map("toMarkNum", toMark - corrected, "done", corrected, "total", toMark));
            }
            list.add(m);
        }
        return Reply.json(map("retCode", OK, "retDesc", "成功", "result", list));
    }

    private Reply campus(String orgId) {
        JsonObject school = cloud.school(orgId);
        if (school == null) {
            return Reply.json(map("code", "404", "msg", "机构不存在"));
        }
        // The schools here have no campus server of their own: an empty innerIp says so.
        return Reply.json(map("code", "0", "msg", "成功", "data", map("orgId", str(school, "orgId"), "orgName", str(school, "name"),
                "innerIp", "", "ip", "", "platformDomain", Cloud.strings(cloud.data.getAsJsonObject("services"), "open").get(0))));
    }

    // ---------------- analytics, crash and error reports ----------------

    /**
     * Takes one record (error, crash or usage event). When the gateway's signature headers are
     * present they must carry HmacSHA256(appSecret, "appKey&POST&stage&timestamp"), in Base64 as
     * it is or URL-encoded (a Base64 '+' is no space, so only an escaped header is decoded).
     */
    private Reply report(Req r) throws Exception {
        String signature = r.headers.getFirst("signature");
        if (signature != null) {
            String source = r.headers.getFirst("appKey") + "&POST&" + r.headers.getFirst("stage") + "&" + r.headers.getFirst("timestamp");
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(str(cloud.shared, "gatewayAppSecret").getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            String expected = Base64.getEncoder().encodeToString(mac.doFinal(source.getBytes(StandardCharsets.UTF_8)));
            String sent = signature.contains("%") ? java.net.URLDecoder.decode(signature, StandardCharsets.UTF_8) : signature;
            if (!expected.equals(sent)
                    || !str(cloud.shared, "gatewayAppKey").equals(r.headers.getFirst("appKey"))) {
                return Reply.json(map("result", "100403", "desc", "签名错误"));
            }
        }
        JsonObject record = r.json();
        if (record.size() == 0) {
            return Reply.json(map("result", "100001", "desc", "数据格式错误"));
        }
        cloud.reports.add(record);
        return Reply.json(map("result", OK, "desc", "已接收", "count", cloud.reports.size()));
    }

    // ---------------- web pages ----------------

    private Reply webPage(Req r) {
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(esc(r.host)).append("</title></head><body><h1>").append(esc(r.host + "/" + r.path)).append("</h1><ul>");
        for (Map.Entry<String, String> e : r.query.entrySet()) {
            sb.append("<li>").append(esc(e.getKey())).append(" = ").append(esc(e.getValue())).append("</li>");
        }
        sb.append("</ul></body></html>");
        return new Reply(200, "text/html; charset=utf-8", sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
