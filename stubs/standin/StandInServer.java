/*
 * Stand-in for the school cloud (not the app's code). The app calls fixed https:// URLs on made-up
 * hosts (*.example); under test those names resolve to 127.0.0.1 (jdk.net.hosts.file, see
 * build/gen-tls.sh) and this server answers them: a JDK HttpsServer on 127.0.0.1:443 with one
 * handler that routes by host and path. Which host plays which service is read from the data file
 * (cloud-data.json, "services"); the services (Accounts, Services) compute every answer from the
 * request and that data.
 *
 * Started once per test JVM by StandInListener (before Robolectric puts Conscrypt first among the
 * JVM's security providers, which would break the JDK's TLS), or as its own process:
 *   java -cp <classes>:<gson.jar> standin.StandInServer [server.p12] [data.json]
 * System properties: standin.port (443), standin.keystore (default: server.p12 beside
 * javax.net.ssl.trustStore), standin.storepass (changeit), standin.data
 * (stubs/standin/cloud-data.json under the working directory).
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {

    private static StandInServer shared;

    private final HttpsServer server;
    private final ExecutorService pool;
    final Cloud cloud;
    private final Accounts accounts;
    private final Services services;

    StandInServer(int port, File keystore, char[] pass, File dataFile) throws Exception {
        cloud = new Cloud(dataFile.toPath());
        accounts = new Accounts(cloud);
        services = new Services(cloud, accounts);
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
        kmf.init(ks, pass);
        SSLContext ctx = SSLContext.getInstance("TLS", "SunJSSE");
        ctx.init(kmf.getKeyManagers(), null, null);
        // The first SSLEngine initialises SunJSSE's table of named groups. If Robolectric's
        // Conscrypt is security provider #1 at that moment, that fails and leaves the JDK's TLS
        // broken for the whole JVM; so warm up with Conscrypt out of the list.
        Provider first = Security.getProviders()[0];
        boolean evict = "Conscrypt".equals(first.getName());
        if (evict) {
            Security.removeProvider(first.getName());
        }
        try {
            ctx.createSSLEngine();
        } finally {
            if (evict) {
                Security.insertProviderAt(first, 1);
            }
        }
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
        server.setHttpsConfigurator(new HttpsConfigurator(ctx));
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "school-cloud-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    /** A request as the services see it. */
    static final class Req {
        final String host;
        final String method;
        /** Without the leading "/". */
        final String path;
        final Map<String, String> query = new LinkedHashMap<>();
        final Headers headers;
        final byte[] body;
        private JsonObject json;

        Req(String host, String method, String rawPath, String rawQuery, Headers headers, byte[] body) {
            this.host = host;
            this.method = method;
            this.path = rawPath.startsWith("/") ? rawPath.substring(1) : rawPath;
            this.headers = headers;
            this.body = body;
            if (rawQuery != null) {
                for (String kv : rawQuery.split("&")) {
                    int i = kv.indexOf('=');
                    if (i > 0) {
                        query.put(decode(kv.substring(0, i)), decode(kv.substring(i + 1)));
                    } else if (!kv.isEmpty()) {
                        query.put(decode(kv), "");
                    }
                }
            }
        }

        private static String decode(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }

        /** The body as a JSON object; an empty object when the body is empty or not a JSON object. */
        JsonObject json() {
            if (json == null) {
                try {
                    JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                    json = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                } catch (RuntimeException e) {
                    json = new JsonObject();
                }
            }
            return json;
        }

        /** A body field (or query parameter) as text, "" when absent. */
        String field(String name) {
            String v = Cloud.str(json(), name);
            return v.isEmpty() && query.containsKey(name) ? query.get(name) : v;
        }
    }

    /** An answer: status, content type, bytes, extra headers. */
    static final class Reply {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply json(Object o) {
            return json(200, o);
        }

        static Reply json(int status, Object o) {
            return new Reply(status, "application/json; charset=utf-8", Cloud.GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
        }

        static Reply notFound(Req r) {
            return json(404, Cloud.map("code", "404", "result", "404", "desc", "no such service: " + r.host + "/" + r.path));
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String host = ex.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
            byte[] body = ex.getRequestBody().readAllBytes();
            Req req = new Req(host, ex.getRequestMethod(), ex.getRequestURI().getRawPath(), ex.getRequestURI().getRawQuery(),
                    ex.getRequestHeaders(), body);
            Reply reply;
            try {
                reply = route(req);
            } catch (Exception e) {
                reply = Reply.json(500, Cloud.map("code", "500", "result", "500", "desc", "stand-in error: " + e));
            }
            ex.getResponseHeaders().set("Content-Type", reply.type);
            for (Map.Entry<String, String> h : reply.headers.entrySet()) {
                ex.getResponseHeaders().set(h.getKey(), h.getValue());
            }
            boolean head = "HEAD".equals(req.method);
            ex.sendResponseHeaders(reply.status, head ? -1 : reply.body.length == 0 ? -1 : reply.body.length);
            if (!head && reply.body.length > 0) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(reply.body);
                }
            }
        } finally {
            ex.close();
        }
    }

    /** Picks the service by host (data file "services"), then the answer by path. */
    Reply route(Req r) throws Exception {
        String service = null;
        JsonObject hosts = cloud.data.getAsJsonObject("services");
        for (String name : hosts.keySet()) {
            if (Cloud.strings(hosts, name).contains(r.host)) {
                service = name;
            }
        }
        if (service == null) {
            return Reply.notFound(r);
        }
        switch (service) {
            case "login":
                return accounts.loginService(r);
            case "open":
                return accounts.openPlatform(r);
            default:
                return services.answer(service, r);
        }
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** Starts the shared server once per class loader (port, key store and data from system properties). */
    public static synchronized StandInServer startShared() throws Exception {
        if (shared == null) {
            shared = new StandInServer(Integer.getInteger("standin.port", 443), keystore(null),
                    System.getProperty("standin.storepass", "changeit").toCharArray(), dataFile(null));
        }
        return shared;
    }

    public static synchronized void stopShared() {
        if (shared != null) {
            shared.stop();
            shared = null;
        }
    }

    private static File keystore(String arg) {
        if (arg != null) {
            return new File(arg);
        }
        String ks = System.getProperty("standin.keystore");
        if (ks != null) {
            return new File(ks);
        }
        String trust = System.getProperty("javax.net.ssl.trustStore");
        if (trust == null) {
            throw new IllegalStateException("set standin.keystore (server.p12 made by build/gen-tls.sh)");
        }
        return new File(new File(trust).getAbsoluteFile().getParentFile(), "server.p12");
    }

    private static File dataFile(String arg) {
        return new File(arg != null ? arg : System.getProperty("standin.data", "stubs/standin/cloud-data.json"));
    }

    /** Runs the stand-in as its own process: java standin.StandInServer [server.p12] [data.json]. */
    public static void main(String[] args) throws Exception {
        StandInServer s = new StandInServer(Integer.getInteger("standin.port", 443), keystore(args.length > 0 ? args[0] : null),
                System.getProperty("standin.storepass", "changeit").toCharArray(), dataFile(args.length > 1 ? args[1] : null));
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("school-cloud stand-in listening on 127.0.0.1:" + s.server.getAddress().getPort());
        System.out.flush();
        Thread.currentThread().join();
    }
}
