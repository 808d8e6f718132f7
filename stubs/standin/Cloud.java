/*
 * Stand-in for the school cloud (not the app's code): the data and the state behind every answer
 * of the stand-in server. The data comes from the JSON file that ships beside this class
 * (cloud-data.json): platforms, schools with their campus/section/grade/class tree, subjects,
 * users with accounts and passwords, and what the content services list. The state is what the
 * cloud remembers while it runs: security tokens with their RSA key pairs, sessions, tickets,
 * login tokens, third-party bindings, each account's current school identity, the login cache,
 * scan-code login flags and received analytics records.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class Cloud {

    static final String OK = "000000";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final JsonObject data;
    final JsonObject shared;
    final JsonObject settings;
    private final SecureRandom random = new SecureRandom();

    /** Security tokens (header "s" of the login calls): token -> its key pair and issue time. */
    final Map<String, SecurityToken> securityTokens = new ConcurrentHashMap<>();
    /** usessionid -> session. */
    final Map<String, Session> sessions = new ConcurrentHashMap<>();
    /** One-time tickets -> person id and expiry. */
    final Map<String, Ticket> tickets = new ConcurrentHashMap<>();
    /** Login tokens (token login) -> person id. */
    final Map<String, String> loginTokens = new ConcurrentHashMap<>();
    /** DingTalk access tokens -> DingTalk user id. */
    final Map<String, String> dingTalkTokens = new ConcurrentHashMap<>();
    /** person id -> org id of the identity the account currently acts under (open platform). */
    final Map<String, String> currentOrg = new ConcurrentHashMap<>();
    /** person id -> org id the login service last answered with (cleared by msscy/user/cacheclear). */
    final Map<String, String> loginCache = new ConcurrentHashMap<>();
    /** "weixin:<id>" / "qq:<id>" -> person id, bound at run time (edu_messenger thirdAccountBind). */
    final Map<String, String> thirdBindings = new ConcurrentHashMap<>();
    /** Scan-code login flags -> person id. */
    final Map<String, String> loginFlags = new ConcurrentHashMap<>();
    /** Analytics, crash and error records received. */
    final List<JsonObject> reports = new CopyOnWriteArrayList<>();

    Cloud(Path dataFile) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
        shared = data.getAsJsonObject("shared");
        settings = data.getAsJsonObject("settings");
    }

    static final class SecurityToken {
        final KeyPair keys;
        final long issued;

        SecurityToken(KeyPair keys, long issued) {
            this.keys = keys;
            this.issued = issued;
        }
    }

    static final class Session {
        final String personId;
        final long created;

        Session(String personId, long created) {
            this.personId = personId;
            this.created = created;
        }
    }

    static final class Ticket {
        final String personId;
        final long expires;

        Ticket(String personId, long expires) {
            this.personId = personId;
            this.expires = expires;
        }
    }

    // ---- clock, ids ----

    long now() {
        return System.currentTimeMillis();
    }

    long setting(String name) {
        return settings.get(name).getAsLong();
    }

    String newId() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    String newSession(String personId) {
        String id = newId();
        sessions.put(id, new Session(personId, now()));
        return id;
    }

    String newTicket(String personId) {
        String t = newId();
        tickets.put(t, new Ticket(personId, now() + setting("ticketValidMs")));
        return t;
    }

    /** Removes and returns the ticket's person when the ticket is known and not expired. */
    String useTicket(String ticket) {
        Ticket t = ticket == null ? null : tickets.remove(ticket.trim());
        return t != null && t.expires > now() ? t.personId : null;
    }

    SecurityToken newSecurityToken(String[] tokenOut) throws Exception {
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        g.initialize(settings.get("rsaKeyBits").getAsInt(), random);
        SecurityToken t = new SecurityToken(g.generateKeyPair(), now());
        tokenOut[0] = newId();
        securityTokens.put(tokenOut[0], t);
        return t;
    }

    // ---- data lookups ----

    List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(name)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    JsonObject platform(String code) {
        return find("platforms", "platformCode", code);
    }

    JsonObject user(String personId) {
        return find("users", "personId", personId);
    }

    JsonObject school(String orgId) {
        return find("schools", "orgId", orgId);
    }

    JsonObject subject(String subjectId) {
        return find("subjects", "subjectId", subjectId);
    }

    String subjectName(String subjectId) {
        JsonObject s = subject(subjectId);
        return s == null ? "" : str(s, "name");
    }

    JsonObject find(String listName, String key, String value) {
        if (value == null) {
            return null;
        }
        for (JsonObject o : list(listName)) {
            if (value.equals(str(o, key))) {
                return o;
            }
        }
        return null;
    }

    /** One class with where it sits: {class, grade, section, school}; null when unknown. */
    ClassPlace classPlace(String classId) {
        for (JsonObject school : list("schools")) {
            for (JsonElement sec : school.getAsJsonArray("sections")) {
                for (JsonElement g : sec.getAsJsonObject().getAsJsonArray("grades")) {
                    for (JsonElement c : g.getAsJsonObject().getAsJsonArray("classes")) {
                        if (str(c.getAsJsonObject(), "classId").equals(classId)) {
                            return new ClassPlace(c.getAsJsonObject(), g.getAsJsonObject(), sec.getAsJsonObject(), school);
                        }
                    }
                }
            }
        }
        return null;
    }

    static final class ClassPlace {
        final JsonObject cls, grade, section, school;

        ClassPlace(JsonObject cls, JsonObject grade, JsonObject section, JsonObject school) {
            this.cls = cls;
            this.grade = grade;
            this.section = section;
            this.school = school;
        }
    }

    /** The identity ({orgId,userType}) the account acts under now: the one switched to, else its first. */
    JsonObject currentIdentity(JsonObject user) {
        JsonArray ids = user.getAsJsonArray("identities");
        String org = currentOrg.get(str(user, "personId"));
        for (JsonElement e : ids) {
            if (str(e.getAsJsonObject(), "orgId").equals(org)) {
                return e.getAsJsonObject();
            }
        }
        return ids.get(0).getAsJsonObject();
    }

    /** The user's teaching entries whose class belongs to the given school (all schools for null). */
    List<JsonObject> teaching(JsonObject user, String schoolId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : user.getAsJsonArray("teaching")) {
            ClassPlace p = classPlace(str(e.getAsJsonObject(), "classId"));
            if (p != null && (schoolId == null || str(p.school, "orgId").equals(schoolId))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** Users that teach in any of the given schools. */
    List<JsonObject> teachersOf(List<String> schoolIds) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : list("users")) {
            for (String s : schoolIds) {
                if (!teaching(u, s).isEmpty() && !out.contains(u)) {
                    out.add(u);
                }
            }
        }
        return out;
    }

    String photoUrl(JsonObject user, String size) {
        JsonObject p = platform(str(user, "platformCode"));
        return str(p, "msapiV2") + "/msapi/face/b/" + str(p, "platformCode") + "/" + str(user, "personId") + "/" + size + ".png";
    }

    // ---- JSON helpers ----

    static String str(JsonObject o, String key) {
        if (o == null) {
            return "";
        }
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String key, int def) {
        try {
            JsonElement e = o.get(key);
            return e == null || e.isJsonNull() ? def : e.getAsInt();
        } catch (RuntimeException ex) {
            return def;
        }
    }

    static boolean flag(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() && e.getAsBoolean();
    }

    static List<String> strings(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                out.add(x.getAsString());
            }
        } else if (e != null && e.isJsonPrimitive() && !e.getAsString().isEmpty()) {
            out.add(e.getAsString());
        }
        return out;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** A page of a list: page is 1-based; pageSize below 1 means everything. */
    static <T> List<T> page(List<T> all, int page, int pageSize) {
        if (pageSize < 1) {
            return all;
        }
        int from = Math.max(0, (page - 1) * pageSize);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    static int pages(int count, int pageSize) {
        return pageSize < 1 ? 1 : Math.max(1, (count + pageSize - 1) / pageSize);
    }

    static String today(int dayOffset) {
        return new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date(System.currentTimeMillis() + dayOffset * 86400000L));
    }

    // ---- crypto shared with the app ----

    /** Middle 16 of the lower-case hex MD5 of the UTF-8 text: the 16-character AES keys. */
    static String md5Key16(String text) {
        return hex(md5(text.getBytes(StandardCharsets.UTF_8))).substring(8, 24);
    }

    static byte[] md5(byte[] b) {
        try {
            return MessageDigest.getInstance("MD5").digest(b);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    static String aesEncrypt(String key16, String plain) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key16.getBytes(StandardCharsets.UTF_8), "AES"));
        return Base64.getEncoder().encodeToString(c.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }

    static String aesDecrypt(String key16, String b64) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key16.getBytes(StandardCharsets.UTF_8), "AES"));
        return new String(c.doFinal(Base64.getMimeDecoder().decode(b64)), StandardCharsets.UTF_8);
    }

    /** RSA/ECB/PKCS1Padding in blocks; the app encrypts with the public key, we open with the private. */
    static String rsaDecrypt(KeyPair keys, String b64) throws Exception {
        Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding", "SunJCE");
        c.init(Cipher.DECRYPT_MODE, keys.getPrivate());
        return new String(blocks(c, Base64.getMimeDecoder().decode(b64), keyBytes(keys)), StandardCharsets.UTF_8);
    }

    /** Encrypts with the private key, so that the app opens it with the public key it holds. */
    static String rsaEncrypt(KeyPair keys, String plain) throws Exception {
        Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding", "SunJCE");
        c.init(Cipher.ENCRYPT_MODE, keys.getPrivate());
        return Base64.getEncoder().encodeToString(blocks(c, plain.getBytes(StandardCharsets.UTF_8), keyBytes(keys) - 11));
    }

    private static int keyBytes(KeyPair keys) {
        return (((java.security.interfaces.RSAPublicKey) keys.getPublic()).getModulus().bitLength() + 7) / 8;
    }

    private static byte[] blocks(Cipher c, byte[] in, int size) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int off = 0; off < in.length; off += size) {
            out.write(c.doFinal(in, off, Math.min(size, in.length - off)));
        }
        return out.toByteArray();
    }

    /** A square PNG of one colour taken from the text, for icons and avatars. */
    static byte[] png(String seed, int size) {
        int rgb = seed.hashCode() & 0x7f7f7f | 0x404040;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) {
                raw.write(rgb >> 16 & 0xff);
                raw.write(rgb >> 8 & 0xff);
                raw.write(rgb & 0xff);
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw.toByteArray());
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!d.finished()) {
            z.write(buf, 0, d.deflate(buf));
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", new byte[]{0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0});
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        int n = body.length;
        out.writeBytes(new byte[]{(byte) (n >>> 24), (byte) (n >>> 16), (byte) (n >>> 8), (byte) n});
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        out.writeBytes(t);
        out.writeBytes(body);
        long c = crc.getValue();
        out.writeBytes(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
    }
}
