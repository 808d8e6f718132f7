/*
 * Stand-in for the school cloud (not the app's code): the account side. The login service
 * (msscy/user/...) issues security tokens whose RSA key pair both sides use: the app encrypts its
 * request with the token's public key, the service opens it with the private key, checks the
 * password (or third-party binding, or ticket) and the request time, and answers with data
 * encrypted by the private key. The open platform (the login answer's aamifUrl) answers per user
 * and school: user info, classes and subjects, the school tree, identity switches, tickets and
 * login tokens, DingTalk sign-in.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import standin.StandInServer.Reply;
import standin.StandInServer.Req;

import static standin.Cloud.OK;
import static standin.Cloud.map;
import static standin.Cloud.num;
import static standin.Cloud.str;

final class Accounts {

    private final Cloud cloud;

    Accounts(Cloud cloud) {
        this.cloud = cloud;
    }

    // =============================== login service (msscy) ===============================

    Reply loginService(Req r) throws Exception {
        if (r.path.equals("msscy/user/token")) {
            String[] token = new String[1];
            Cloud.SecurityToken t = cloud.newSecurityToken(token);
            return Reply.json(map("result", OK, "desc", "成功", "data", map("token", token[0],
                    "key", Base64.getEncoder().encodeToString(t.keys.getPublic().getEncoded()), "validTime", t.issued)));
        }
        if (!r.path.startsWith("msscy/user/") || !"POST".equals(r.method)) {
            return Reply.notFound(r);
        }
        Cloud.SecurityToken t = cloud.securityTokens.get(String.valueOf(r.headers.getFirst("s")));
        if (t == null) {
            return Reply.json(map("result", "100200", "desc", "安全令牌无效，请重新登录"));
        }
        if (cloud.now() > t.issued + cloud.setting("securityTokenValidMs")) {
            cloud.securityTokens.values().remove(t);
            return Reply.json(map("result", "100201", "desc", "安全令牌已过期，请重新登录"));
        }
        JsonObject q;
        try {
            q = JsonParser.parseString(Cloud.rsaDecrypt(t.keys, str(r.json(), "encrypt"))).getAsJsonObject();
        } catch (Exception e) {
            return Reply.json(map("result", "100202", "desc", "请求数据无法解密"));
        }
        long stamp;
        try {
            stamp = Long.parseLong(str(q, "timestamp"));
        } catch (NumberFormatException e) {
            stamp = 0;
        }
        if (Math.abs(cloud.now() - stamp) > cloud.setting("timestampWindowMs")) {
            return Reply.json(map("result", "100203", "desc", "请求时间与服务器时间相差过大，请校准时间"));
        }
        Object answer;
        switch (r.path.substring("msscy/user/".length())) {
            case "login":
                answer = passwordLogin(q);
                break;
            case "third-mocklogin":
                answer = thirdLogin(q);
                break;
            case "shlogin":
                answer = ticketLogin(q);
                break;
            case "cacheclear":
                answer = clearCache(q);
                break;
            default:
                return Reply.notFound(r);
        }
        return Reply.json(map("result", OK, "desc", "成功", "data", Cloud.rsaEncrypt(t.keys, Cloud.GSON.toJson(answer))));
    }

    private static Map<String, Object> fail(String result, String desc) {
        return map("result", result, "desc", desc);
    }

    private Object passwordLogin(JsonObject q) {
        String account = str(q, "username");
        String platformCode = str(q, "platformCode");
        List<JsonObject> matches = new ArrayList<>();
        for (JsonObject u : cloud.list("users")) {
            if (str(u, "account").equals(account) && str(u, "password").equals(str(q, "password"))
                    && (platformCode.isEmpty() || str(u, "platformCode").equals(platformCode))) {
                matches.add(u);
            }
        }
        if (matches.isEmpty()) {
            return fail("100101", "账号或密码输入错误");
        }
        if (matches.size() > 1) {
            List<Object> platforms = new ArrayList<>();
            for (JsonObject u : matches) {
                platforms.add(map("platformName", str(cloud.platform(str(u, "platformCode")), "platformName"),
                        "platformCode", str(u, "platformCode")));
            }
            return map("result", "301000", "desc", "该账号存在于多个平台，请选择登录平台", "data", platforms);
        }
        JsonObject user = matches.get(0);
        if (!"true".equals(str(q, "studentCanLogin")) && !isTeacher(user)) {
            return fail("100102", "该账号不允许在此终端登录");
        }
        return loginAnswer(user);
    }

    private Object thirdLogin(JsonObject q) {
        String type = str(q, "opertype");
        String key = "4".equals(type) ? "weixin" : "3".equals(type) ? "qq" : null;
        String id = key == null ? "" : str(q, key);
        if (id.isEmpty()) {
            return fail("100001", "缺少第三方账号信息");
        }
        String personId = cloud.thirdBindings.get(key + ":" + id);
        JsonObject user = personId != null ? cloud.user(personId) : cloud.find("users", key, id);
        String platformCode = str(q, "platformCode");
        if (user == null || !platformCode.isEmpty() && !platformCode.equals(str(user, "platformCode"))) {
            return fail("100301", "该第三方账号未绑定教学宝账号");
        }
        return loginAnswer(user);
    }

    private Object ticketLogin(JsonObject q) {
        String personId = cloud.useTicket(str(q, "ticket"));
        JsonObject user = cloud.user(personId);
        String platformCode = str(q, "platformCode");
        if (user == null || !platformCode.isEmpty() && !platformCode.equals(str(user, "platformCode"))) {
            return fail("100401", "票据无效或已过期");
        }
        return loginAnswer(user);
    }

    private Object clearCache(JsonObject q) {
        JsonObject user = cloud.user(str(q, "personid"));
        if (user == null) {
            return fail("100404", "用户不存在");
        }
        boolean cleared = cloud.loginCache.remove(str(user, "personId")) != null;
        return map("result", OK, "desc", "缓存已清除", "personid", str(user, "personId"), "cleared", cleared);
    }

    private boolean isTeacher(JsonObject user) {
        for (JsonElement e : user.getAsJsonArray("identities")) {
            if (num(e.getAsJsonObject(), "userType", 0) == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * The decrypted answer of a successful sign-in: platform addresses, the user under the school
     * identity it acts in (kept in the login cache until msscy/user/cacheclear), a new session.
     */
    Map<String, Object> loginAnswer(JsonObject user) {
        String personId = str(user, "personId");
        JsonObject p = cloud.platform(str(user, "platformCode"));
        String org = cloud.loginCache.computeIfAbsent(personId, k -> str(cloud.currentIdentity(user), "orgId"));
        JsonObject identity = null;
        for (JsonElement e : user.getAsJsonArray("identities")) {
            if (str(e.getAsJsonObject(), "orgId").equals(org)) {
                identity = e.getAsJsonObject();
            }
        }
        JsonObject school = cloud.school(org);
        String platformCode = str(p, "platformCode");

        List<Object> classes = new ArrayList<>();
        String headClass = "";
        for (JsonObject t : cloud.teaching(user, org)) {
            Cloud.ClassPlace c = cloud.classPlace(str(t, "classId"));
            List<Object> subjects = new ArrayList<>();
            for (String s : Cloud.strings(t, "subjects")) {
                subjects.add(map("subjectId", s, "subjectName", cloud.subjectName(s)));
            }
            boolean head = Cloud.flag(t, "headTeacher");
            if (head && headClass.isEmpty()) {
                headClass = str(c.cls, "classId");
            }
            classes.add(map("classCode", str(c.cls, "code"), "gradeName", str(c.grade, "name"), "className", str(c.cls, "name"),
                    "classId", str(c.cls, "classId"), "grade", str(c.grade, "grade"), "loginPlatformCode", platformCode,
                    "platformCode", platformCode, "orgaId", org, "subjectList", subjects,
                    "classidentity", head ? List.of("4") : List.of("1")));
        }
        if (headClass.isEmpty()) {
            headClass = classes.isEmpty() ? str(user, "studentOf") : (String) ((Map<?, ?>) classes.get(0)).get("classId");
        }
        List<Object> groups = new ArrayList<>();
        for (JsonElement g : user.has("groups") ? user.getAsJsonArray("groups") : new JsonArray()) {
            JsonObject o = g.getAsJsonObject();
            groups.add(map("groupId", str(o, "groupId"), "groupName", str(o, "groupName"), "groupType", num(o, "groupType", 1),
                    "count", num(o, "count", 0), "createPersonId", personId, "createPersonName", str(user, "name"),
                    "groupMasterId", personId, "groupMasterName", str(user, "name"), "state", "1"));
        }
        List<Object> logos = new ArrayList<>();
        for (String size : new String[]{"1", "2", "3"}) {
            logos.add(map("logotype", size, "logourl", cloud.photoUrl(user, size)));
        }
        List<Object> topOrgs = new ArrayList<>();
        for (JsonElement e : user.getAsJsonArray("identities")) {
            JsonObject s = cloud.school(str(e.getAsJsonObject(), "orgId"));
            topOrgs.add(map("org_type", 2, "org_id", str(s, "orgId"), "top_org_id", str(s, "orgId"), "org_name", str(s, "name"),
                    "top_org_name", str(s, "name"), "user_type", num(e.getAsJsonObject(), "userType", 0), "name", str(user, "name")));
        }

        Map<String, Object> userinfo = map("usertype", String.valueOf(num(identity, "userType", 0)),
                "usessionid", cloud.newSession(personId), "name", str(user, "name"), "personid", personId,
                "orgaid", org, "orgatype", "2", "organame", str(school, "name"), "cityCode", str(school, "cityCode"),
                "account", str(user, "account"), "provinceName", str(school, "provinceName"),
                "areaCode", str(school, "areaCode"), "areaName", str(school, "areaName"), "email", str(user, "email"),
                "mobnum", str(user, "mobile"), "classid", headClass, "userlogolist", logos, "classEntitys", classes,
                "newGroups", groups, "orgaidentity", List.of(String.valueOf(num(identity, "userType", 0))));
        Map<String, Object> answer = map("result", OK, "desc", "登录成功");
        for (String k : new String[]{"msconfig", "aamifUrl", "aamtyUrl", "fileCenter", "cmsGatewayUrl", "cmsFtUrl", "amsUrl",
                "opengatewayUrl", "opengatewayAppid", "opengatewayAppkey", "authPlatformCode", "originalUrl", "eduopen", "msapiV2"}) {
            answer.put(k, str(p, k));
        }
        answer.put("platformCode", platformCode);
        answer.put("loginPlatformCode", platformCode);
        answer.put("userinfo", userinfo);
        answer.put("user_role", roles(user));
        answer.put("user_top_org", topOrgs);
        return answer;
    }

    private List<Object> roles(JsonObject user) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : user.has("roles") ? user.getAsJsonArray("roles") : new JsonArray()) {
            JsonObject o = e.getAsJsonObject();
            List<Object> power = new ArrayList<>();
            if (o.has("subjects")) {
                power.add(map("power_name", "sub_role_subject", "power_value", Cloud.strings(o, "subjects"), "role_id", str(o, "roleId")));
            }
            out.add(map("role_id", str(o, "roleId"), "parent_id", str(o, "parentId"), "org_id", str(o, "orgId"),
                    "top_org_id", str(o, "topOrgId"), "platform_code", str(user, "platformCode"), "role_type", "1", "_power", power));
        }
        return out;
    }

    /** edu_messenger/account/thirdAccountBind: binds a WeChat/QQ id to the account whose password is given. */
    Reply bindThirdAccount(Req r) {
        JsonObject q = r.json();
        String key = "4".equals(str(q, "opertype")) ? "weixin" : "3".equals(str(q, "opertype")) ? "qq" : null;
        JsonObject user = null;
        for (JsonObject u : cloud.list("users")) {
            if (str(u, "account").equals(str(q, "username")) && str(u, "password").equals(str(q, "password"))
                    && (str(q, "loginPlatformCode").isEmpty() || str(u, "platformCode").equals(str(q, "loginPlatformCode")))) {
                user = u;
            }
        }
        if (key == null || str(q, key).isEmpty()) {
            return Reply.json(fail("100001", "缺少第三方账号信息"));
        }
        if (user == null) {
            return Reply.json(fail("100101", "账号或密码输入错误"));
        }
        cloud.thirdBindings.put(key + ":" + str(q, key), str(user, "personId"));
        return Reply.json(map("result", OK, "desc", "绑定成功"));
    }

    // =============================== open platform (aamifUrl / eduopen) ===============================

    Reply openPlatform(Req r) throws Exception {
        JsonObject q = r.json();
        String p = r.path;
        if (p.startsWith("aamif/rest/ticket/")) {
            Cloud.Session s = cloud.sessions.get(p.substring("aamif/rest/ticket/".length()));
            return Reply.json(s == null ? map("result", "301999", "desc", "会话已失效，请重新登录")
                    : map("result", OK, "desc", "成功", "ticket", cloud.newTicket(s.personId)));
        }
        switch (p) {
            case "account/api/account/create-ticket":
            case "api/account/api/account/create-ticket": {
                Cloud.Session s = cloud.sessions.get(str(q, "usession_id"));
                if (p.startsWith("api/") && !cloud.dingTalkTokens.containsKey(r.field("accessToken"))) {
                    return open("100401", "accessToken无效", null);
                }
                return s == null ? open("301999", "会话已失效，请重新登录", null) : open(OK, "成功", cloud.newTicket(s.personId));
            }
            case "account/api/account/get-login-token-by-usession-id": {
                Cloud.Session s = cloud.sessions.get(str(q, "usession_id"));
                if (s == null) {
                    return open("301999", "会话已失效，请重新登录", null);
                }
                String token = cloud.newId();
                cloud.loginTokens.put(token, s.personId);
                return open(OK, "成功", token);
            }
            case "account/api/account/login-by-token": {
                String personId = cloud.loginTokens.get(str(q, "token"));
                if (personId == null || !personId.equals(str(q, "user_id"))) {
                    return open("100401", "登录令牌无效", null);
                }
                return open(OK, "成功", map("usession_id", cloud.newSession(personId), "user_id", personId));
            }
            case "user/api/user/change-user-top-org": {
                Cloud.Session s = cloud.sessions.get(str(q, "usession_id"));
                if (s == null) {
                    return open("301999", "会话已失效，请重新登录", null);
                }
                for (JsonElement e : cloud.user(s.personId).getAsJsonArray("identities")) {
                    JsonObject id = e.getAsJsonObject();
                    if (str(id, "orgId").equals(str(q, "top_org_id")) && num(id, "userType", 0) == num(q, "user_type", 1)) {
                        cloud.currentOrg.put(s.personId, str(id, "orgId"));
                        return open(OK, "切换成功", null);
                    }
                }
                return open("100403", "该用户在此机构下没有这个身份", null);
            }
            case "ddp/auth/app/ddlogin": {
                String ddUser = Cloud.str(cloud.data.getAsJsonObject("dingTalkAuthCodes"), str(q, "authCode"));
                if (ddUser.isEmpty()) {
                    return Reply.json(map("code", "100401", "message", "钉钉授权码无效"));
                }
                String accessToken = cloud.newId();
                cloud.dingTalkTokens.put(accessToken, ddUser);
                return Reply.json(map("code", OK, "message", "成功", "access_token", accessToken, "user_id", ddUser));
            }
            case "api/account/api/ding-talk/login-by-ding-talk-user-id": {
                String ddUser = cloud.dingTalkTokens.get(r.field("accessToken"));
                JsonObject user = ddUser == null ? null : cloud.find("users", "dingTalkUserId", r.field("user_id"));
                if (user == null || !ddUser.equals(r.field("user_id"))) {
                    return open("100404", "未找到钉钉账号对应的用户", null);
                }
                String personId = str(user, "personId");
                return open(OK, "成功", map("usession_id", cloud.newSession(personId), "user_id", personId, "account_id", str(user, "account"),
                        "other", map("top_org_id", str(cloud.currentIdentity(user), "orgId"), "source", 17, "login_ip", "127.0.0.1",
                                "platform_code", str(user, "platformCode"))));
            }
            case "user/api/user/get-user-info":
                return userInfo(r.field("user_id"));
            case "user/api/common/get-avatar": {
                JsonObject user = cloud.user(r.field("id"));
                return user == null ? open("100404", "用户不存在", null)
                        : open(OK, "成功", map("mini", cloud.photoUrl(user, "1"), "small", cloud.photoUrl(user, "2"), "middle", cloud.photoUrl(user, "3")));
            }
            case "user/api/org/get-school-teacher-list":
                return schoolTeachers(q);
            case "user/api/org/get-teacher-class-list":
                return teacherClasses(r.field("user_id"));
            case "aamif/rest/school/queryTeacherSchoolSubjectList":
                return subjects6(q);
            case "user/api/org/query-edu":
                return eduTree(q);
            case "portal/api/schooljob":
                return schoolJob(q);
            case "aamif/rest/classInfo/manage/liveClassList":
                return classes6(q);
            case "user/api/subject/get-school-subject":
                return schoolSubjects(q);
            case "user/api/org/get-class-subject-list":
                return classSubjects(q);
            default:
                return Reply.notFound(r);
        }
    }

    /** The open platform's envelope: {code, message, result}. */
    private static Reply open(String code, String message, Object result) {
        Map<String, Object> m = map("code", code, "message", message);
        if (result != null) {
            m.put("result", result);
        }
        return Reply.json(m);
    }

    private Reply userInfo(String personId) {
        JsonObject user = cloud.user(personId);
        if (user == null) {
            return open("100404", "用户不存在", null);
        }
        Map<String, String> avatar = new java.util.LinkedHashMap<>();
        for (String size : new String[]{"1", "2", "3"}) {
            avatar.put(size, cloud.photoUrl(user, size));
        }
        String subjectId = "", period = "";
        List<JsonObject> teaching = cloud.teaching(user, null);
        if (!teaching.isEmpty() && !Cloud.strings(teaching.get(0), "subjects").isEmpty()) {
            subjectId = Cloud.strings(teaching.get(0), "subjects").get(0);
            period = str(cloud.classPlace(str(teaching.get(0), "classId")).section, "period");
        }
        return open(OK, "成功", map("user_id", personId, "name", str(user, "name"), "account", str(user, "account"),
                "avatar", avatar, "subject_id", subjectId, "subject_name", cloud.subjectName(subjectId), "subject_period", period,
                "user_role", roles(user)));
    }

    private List<Object> classList7(JsonObject user, String schoolId) {
        List<Object> out = new ArrayList<>();
        for (JsonObject t : cloud.teaching(user, schoolId)) {
            Cloud.ClassPlace c = cloud.classPlace(str(t, "classId"));
            List<Object> subjects = new ArrayList<>();
            for (String s : Cloud.strings(t, "subjects")) {
                subjects.add(map("subject_id", s, "subject_name", cloud.subjectName(s), "school_period", str(c.section, "period"),
                        "class_id", str(c.cls, "classId")));
            }
            out.add(map("org_id", str(c.school, "orgId"), "class_id", str(c.cls, "classId"), "class_name", str(c.cls, "name"),
                    "class_header_teacher", Cloud.flag(t, "headTeacher") ? 1 : 0, "subject_list", subjects));
        }
        return out;
    }

    private Reply schoolTeachers(JsonObject q) {
        List<String> schools = Cloud.strings(q, "top_org_id");
        String userId = str(q, "user_id");
        List<Object> members = new ArrayList<>();
        for (JsonObject u : cloud.teachersOf(schools)) {
            if (!userId.isEmpty() && !userId.equals(str(u, "personId"))) {
                continue;
            }
            List<Object> classes = new ArrayList<>();
            for (String s : schools) {
                classes.addAll(classList7(u, s));
            }
            if (num(q, "has_class", 0) == 1 && classes.isEmpty()) {
                continue;
            }
            members.add(map("user_id", str(u, "personId"), "name", str(u, "name"), "class_list", classes));
        }
        int page = num(q, "page", 1), size = num(q, "page_size", 20);
        return open(OK, "成功", map("count", members.size(), "page", page, "page_size", size, "member_list", Cloud.page(members, page, size)));
    }

    private Reply teacherClasses(String personId) {
        JsonObject user = cloud.user(personId);
        if (user == null) {
            return open("100404", "用户不存在", null);
        }
        List<Object> list = new ArrayList<>();
        for (JsonObject t : cloud.teaching(user, null)) {
            Cloud.ClassPlace c = cloud.classPlace(str(t, "classId"));
            list.add(map("top_org_id", str(c.school, "orgId"), "top_school_id", str(c.school, "orgId"), "top_school_name", str(c.school, "name"),
                    "class_id", str(c.cls, "classId"), "class_name", str(c.cls, "name"), "class_number", str(c.cls, "code"),
                    "school_period", str(c.section, "period"), "grade_number", str(c.grade, "grade"), "grade_rule_number", str(c.grade, "grade")));
        }
        return open(OK, "成功", map("user_id", personId, "name", str(user, "name"), "class_list", list));
    }

    private Reply subjects6(JsonObject q) {
        JsonObject user = cloud.user(str(q, "personId"));
        if (user == null) {
            return Reply.json(map("result", "100404", "desc", "用户不存在"));
        }
        int start = num(q, "start", 0), end = num(q, "end", 50);
        List<Object> list = new ArrayList<>();
        for (String org : Cloud.strings(q, "orgaId")) {
            List<Object> subjects = new ArrayList<>();
            for (JsonObject t : cloud.teaching(user, org)) {
                Cloud.ClassPlace c = cloud.classPlace(str(t, "classId"));
                for (String s : Cloud.strings(t, "subjects")) {
                    subjects.add(map("classId", str(c.cls, "classId"), "className", str(c.cls, "name"), "subjectId", s,
                            "subjectName", cloud.subjectName(s)));
                }
            }
            list.add(map("orgaId", org, "subjectList", subjects.subList(Math.min(start, subjects.size()), Math.min(end, subjects.size()))));
        }
        return Reply.json(map("result", OK, "desc", "成功", "list", list));
    }

    /** The school's organisation tree as a flat list: campus (3), section (5), grade (6), class (7). */
    private Reply eduTree(JsonObject q) {
        JsonObject school = cloud.school(str(q, "top_org_id"));
        if (school == null) {
            return open("100404", "机构不存在", null);
        }
        List<Object> all = new ArrayList<>();
        String campus = str(school.getAsJsonObject("campus"), "orgId");
        all.add(map("org_id", campus, "org_name", str(school.getAsJsonObject("campus"), "name"), "org_type", 3, "parent_id", str(school, "orgId")));
        for (JsonElement se : school.getAsJsonArray("sections")) {
            JsonObject sec = se.getAsJsonObject();
            all.add(map("org_id", str(sec, "orgId"), "org_name", str(sec, "name"), "org_type", 5, "parent_id", campus, "period_type", str(sec, "period")));
            for (JsonElement ge : sec.getAsJsonArray("grades")) {
                JsonObject g = ge.getAsJsonObject();
                all.add(map("org_id", str(g, "orgId"), "org_name", str(g, "name"), "org_type", 6, "parent_id", str(sec, "orgId"),
                        "grade_number", str(g, "grade"), "grade_rule_number", str(g, "grade"), "period_type", str(sec, "period")));
                for (JsonElement ce : g.getAsJsonArray("classes")) {
                    JsonObject c = ce.getAsJsonObject();
                    all.add(map("org_id", str(c, "classId"), "org_name", str(c, "name"), "org_type", 7, "parent_id", str(g, "orgId"),
                            "class_number", num(c, "code", 0), "grade_rule_number", str(g, "grade")));
                }
            }
        }
        int page = num(q, "page", 1), size = num(q, "page_size", 100);
        return open(OK, "成功", map("page", page, "page_size", size, "count", all.size(), "lists", Cloud.page(all, page, size)));
    }

    /** Whether the user leads a grade ("nj" -> 4) or a subject ("xk" -> 3) in the school; 0 if not. */
    private Reply schoolJob(JsonObject q) {
        JsonObject user = cloud.user(str(q, "userid"));
        if (user == null) {
            return Reply.json(map("retCode", "100404", "retDesc", "用户不存在"));
        }
        String parent = "nj".equals(str(q, "job")) ? "225" : "xk".equals(str(q, "job")) ? "226" : null;
        int result = 0;
        for (JsonElement e : user.has("roles") ? user.getAsJsonArray("roles") : new JsonArray()) {
            JsonObject role = e.getAsJsonObject();
            if (str(role, "parentId").equals(parent) && str(role, "topOrgId").equals(str(q, "orgid"))) {
                result = "225".equals(parent) ? 4 : 3;
            }
        }
        return Reply.json(map("retCode", OK, "retDesc", "成功", "result", result));
    }

    private Reply classes6(JsonObject q) {
        JsonObject school = cloud.school(str(q, "orgaId"));
        if (school == null) {
            return Reply.json(map("result", "100404", "desc", "机构不存在"));
        }
        List<Object> all = new ArrayList<>();
        for (JsonElement se : school.getAsJsonArray("sections")) {
            for (JsonElement ge : se.getAsJsonObject().getAsJsonArray("grades")) {
                JsonObject g = ge.getAsJsonObject();
                if (!str(q, "grade").isEmpty() && !str(q, "grade").equals(str(g, "grade"))) {
                    continue;
                }
                for (JsonElement ce : g.getAsJsonArray("classes")) {
                    JsonObject c = ce.getAsJsonObject();
                    all.add(map("classId", str(c, "classId"), "className", str(c, "name"), "classCode", str(c, "code"),
                            "grade", str(g, "grade"), "gradeName", str(g, "name"), "orgaId", str(school, "orgId")));
                }
            }
        }
        int start = num(q, "start", 0), end = num(q, "end", 200);
        return Reply.json(map("result", OK, "desc", "成功", "list", all.subList(Math.min(start, all.size()), Math.min(end, all.size()))));
    }

    private Reply schoolSubjects(JsonObject q) {
        JsonObject school = cloud.school(str(q, "top_org_id"));
        if (school == null) {
            return open("100404", "机构不存在", null);
        }
        List<Object> all = new ArrayList<>();
        for (JsonElement se : school.getAsJsonArray("sections")) {
            JsonObject sec = se.getAsJsonObject();
            for (String s : Cloud.strings(sec, "subjects")) {
                all.add(map("subject_id", s, "subject_type", 1, "school_period", str(sec, "period"), "subject_name", cloud.subjectName(s),
                        "subject_alias", cloud.subjectName(s)));
            }
        }
        int page = num(q, "page", 1), size = num(q, "page_size", 200);
        List<Object> shown = Cloud.page(all, page, size);
        return open(OK, "成功", map("count", all.size(), "page", page, "page_size", size, "system_count", all.size(), "custom_count", 0,
                "system_list", shown, "custom_list", new ArrayList<>()));
    }

    /** Per class id: the subject taught there and by whom (the first teacher found). */
    private Reply classSubjects(JsonObject q) {
        Map<String, Object> byClass = new java.util.LinkedHashMap<>();
        for (String classId : Cloud.strings(q, "org_id")) {
            for (JsonObject u : cloud.list("users")) {
                for (JsonObject t : cloud.teaching(u, null)) {
                    if (str(t, "classId").equals(classId) && !byClass.containsKey(classId) && !Cloud.strings(t, "subjects").isEmpty()) {
                        String s = Cloud.strings(t, "subjects").get(0);
                        byClass.put(classId, map("org_id", classId, "subject_id", s, "subject_type", 1, "subject_name", cloud.subjectName(s),
                                "teaching_id", str(u, "personId"), "teaching_name", str(u, "name")));
                    }
                }
            }
        }
        return open(OK, "成功", map("list", byClass));
    }
}
