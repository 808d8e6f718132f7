/*
 * Tests the analytics module's records on their way to the upload, using a local HTTP server. The
 * server parses each request body as JSON, puts it on a queue and answers with result "000000".
 * The click test points HttpUrl.errorInfoUpload at that server and reads the uploads back. The
 * crash test checks CrashHandler's kept file and the next upload that clears it. Other tests cover
 * a kept file of another type and the signed gateway posts. setUp saves the default
 * uncaught-exception handler and the upload URL, and tearDown restores both so one test's changes
 * do not carry into the next.
 */
package com.cylalix.count;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;

import com.cylalix.count.http.ApacheHttpClient;
import com.cylalix.count.http.ExceptionInfo;
import com.cylalix.count.http.HttpUrl;
import com.cylalix.count.util.CrashHandler;
import com.cylalix.count.util.InputUtil;
import com.cylalix.count.util.InterfaceException;
import com.cylalix.count.util.OutputUtil;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

/** Usage events and crashes of the app travelling through InterfaceException's queue to the upload. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CountTest {

    /**
     * The server thread fills this queue and the test thread takes from it, so poll can wait with
     * a timeout.
     */
    private final BlockingQueue<JSONObject> received = new LinkedBlockingQueue<>();
    private HttpServer server;
    /**
     * The crash test replaces the default handler and CrashHandler.init installs its own, so the
     * one in place before the test is put back afterwards.
     */
    private Thread.UncaughtExceptionHandler previousHandler;
    /**
     * Tests that redirect uploads to the local server overwrite this static field, and the crash
     * test and gateway test use the value it had before.
     */
    private String cloudUpload;

    @Before
    public void setUp() throws Exception {
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        // The tests read and write the kept file under CrashHandler.PATH, so the shadow reports
        // external storage as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Port 0 lets the system pick a free port, which the tests read back through
        // getAddress().getPort().
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            try {
                // A body that is not JSON makes the handler throw, so nothing is queued and the
                // waiting poll ends with null.
                received.add(new JSONObject(body.toString(StandardCharsets.UTF_8.name())));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            byte[] reply = "{\"result\":\"000000\"}".getBytes(StandardCharsets.UTF_8);
            // The reply length is given exactly, so the client reads the whole reply body.
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        cloudUpload = HttpUrl.errorInfoUpload;
    }

    @After
    public void tearDown() {
        // The server waits at most one second for open exchanges before it stops.
        server.stop(1);
        Thread.setDefaultUncaughtExceptionHandler(previousHandler);
        HttpUrl.errorInfoUpload = cloudUpload;
    }

    @Test
    public void clickEventReachesTheUploadWithTheSignedInUser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HttpUrl.errorInfoUpload = "http://localhost:" + server.getAddress().getPort() + "/errorInfo/upload";
        // Both init calls and setUserInfo run before the click. The asserts below expect the
        // person id, user name, second region code and organisation from these calls in the
        // upload.
        Count.countInit(app, 0);
        Count.CountInit(app, "p1", "440000", "440100", "org1", 0);
        Count.setUserInfo("p1", "Teacher Li", "440000", "440100");

        // The same function point is clicked twice, and the uploads are expected to carry times
        // "1" and then "2".
        Count.clickEvent(app, "布置作业");
        Count.clickEvent(app, "布置作业");

        // Uploads arrive from another thread, so each poll waits up to 20 seconds.
        JSONObject first = received.poll(20, TimeUnit.SECONDS);
        JSONObject second = received.poll(20, TimeUnit.SECONDS);
        assertNotNull("no upload arrived", first);
        assertNotNull("the second click was not uploaded", second);
        assertEquals("布置作业", first.getString("functionPoint"));
        assertEquals("1", first.getString("times"));
        assertEquals("2", second.getString("times"));
        assertEquals(Count.TYPE_EVENT, first.getInt("exceptionType"));
        assertEquals("p1", first.getString("personId"));
        assertEquals("Teacher Li", first.getString("userName"));
        assertEquals("440100", first.getString("loginPlatformcode"));
        assertEquals("org1", first.getString("orgaid"));
        assertEquals(app.getPackageName(), first.getString("packageName"));
    }

    @Test
    public void crashIsKeptOnTheDeviceUntilTheNextUploadReachesTheCloud() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The upload URL is not redirected here, so the upload after the crash goes to
        // HttpUrl.errorInfoUpload as configured.
        Count.countInit(app, 0);
        // The platform's own handler, which CrashHandler passes the crash on to.
        BlockingQueue<Throwable> passedOn = new LinkedBlockingQueue<>();
        // This handler is installed before CrashHandler.init, so it is the one CrashHandler passes
        // the crash on to.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn.add(e));
        CrashHandler.getInstance().init(app);

        // An exception nobody catches on a new thread goes to the default handler, and join waits
        // for that thread to end.
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("boom");
        });
        crashing.start();
        crashing.join();

        assertEquals("boom", passedOn.poll(5, TimeUnit.SECONDS).getMessage());
        File kept = new File(CrashHandler.PATH, "exception.object");
        List<ExceptionInfo> stored = new InputUtil<ExceptionInfo>().readListFromSdCard(kept.getPath());
        // The last entry is taken because the file may already hold earlier records.
        ExceptionInfo crash = stored.get(stored.size() - 1);
        assertEquals("Crash", crash.getExceptionLevel());
        assertTrue(crash.getExceptionDetail().contains("IllegalStateException: boom"));

        // The next record takes the kept one along to the school cloud, which accepts both.
        Count.clickEvent(app, "设置");
        // This waits up to ten seconds (100 rounds of 100 ms) while startReportRunnable is
        // non-null.
        for (int i = 0; i < 100 && InterfaceException.getInstance().startReportRunnable != null; i++) {
            Thread.sleep(100);
        }
        // The kept file is expected to be deleted once the cloud accepts the upload.
        assertFalse("the cloud did not accept the kept crash", kept.exists());
    }

    @Test
    public void keptFileOfAnotherKindIsNotReadBackAndTheNextRecordStillGoesUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HttpUrl.errorInfoUpload = "http://localhost:" + server.getAddress().getPort() + "/errorInfo/upload";
        Count.countInit(app, 0);
        // This waits up to ten seconds for any report started by countInit to clear before the
        // file is written.
        for (int i = 0; i < 100 && InterfaceException.getInstance().startReportRunnable != null; i++) {
            Thread.sleep(100);
        }
        File kept = new File(CrashHandler.PATH, "exception.object");
        // The file at the crash path holds a list with a Date instead of ExceptionInfo records.
        new OutputUtil<Object>().writeListIntoSDcard(kept.getPath(), new ArrayList<>(Collections.singletonList(new Date(0))));

        Count.clickEvent(app, "资源");

        JSONObject first = received.poll(20, TimeUnit.SECONDS);
        assertNotNull("the record after the foreign file was not uploaded", first);
        assertEquals("资源", first.getString("functionPoint"));
    }

    /**
     * Uploads are not redirected here, so each round signs a fresh request to the configured
     * gateway URL. Twelve rounds give several different signatures.
     */
    @Test
    public void signedGatewayPostsAreAccepted() throws Exception {
        // Base64 signatures often hold '+', which one client sends as is and the other URL-encoded.
        for (int i = 0; i < 12; i++) {
            String plain = ApacheHttpClient.gatewayPostexecute(HttpUrl.errorInfoUpload, "{\"functionPoint\":\"p" + i + "\"}");
            String encoded = ApacheHttpClient.httpGatewayPost(HttpUrl.errorInfoUpload, new JSONObject().put("functionPoint", "e" + i));
            // The response text is the assertion message, so a failure shows what the gateway
            // answered.
            assertEquals(plain, "000000", new JSONObject(plain).getString("result"));
            assertEquals(encoded, "000000", new JSONObject(encoded).getString("result"));
        }
    }
}
