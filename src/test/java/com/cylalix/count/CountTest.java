package com.cylalix.count;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.os.Environment;

import com.cylalix.count.http.HttpUrl;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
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

/** A click event of the signed-in teacher travels through InterfaceException's queue to the upload. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CountTest {

    private final BlockingQueue<JSONObject> received = new LinkedBlockingQueue<>();
    private HttpServer server;
    private Thread.UncaughtExceptionHandler previousHandler;

    @Before
    public void setUp() throws Exception {
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            try {
                received.add(new JSONObject(body.toString(StandardCharsets.UTF_8.name())));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            byte[] reply = "{\"result\":\"000000\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        HttpUrl.errorInfoUpload = "http://localhost:" + server.getAddress().getPort() + "/errorInfo/upload";
    }

    @After
    public void tearDown() {
        server.stop(1);
        Thread.setDefaultUncaughtExceptionHandler(previousHandler);
    }

    @Test
    public void clickEventReachesTheUploadWithTheSignedInUser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Count.countInit(app, 0);
        Count.CountInit(app, "p1", "440000", "440100", "org1", 0);
        Count.setUserInfo("p1", "Teacher Li", "440000", "440100");

        Count.clickEvent(app, "布置作业");
        Count.clickEvent(app, "布置作业");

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
        assertEquals("1", first.getString("clientType"));
        assertEquals(app.getPackageName(), first.getString("packageName"));
    }
}
