package com.cylalix.eschoolbag.http.converter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cylalix.eschoolbag.entity.SecurityTokenInfo;
import com.cylalix.eschoolbag.utils.CommonUtil;
import com.cylalix.eschoolbag.utils.ObjectUtilTest;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The heartbeat's Date header sets the server clock that token validity is judged by. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ObjectUtilTest.App.class)
public class HeaderInterceptorTest {

    private static final long HOUR = 3600_000L;

    @Test
    public void serverClockFromTheDateHeaderDecidesWhetherATokenIsStillValid() throws Exception {
        final long local = System.currentTimeMillis();
        final SimpleDateFormat rfc1123 = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        rfc1123.setTimeZone(TimeZone.getTimeZone("GMT"));
        // the server's clock runs two hours ahead of the tablet's
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(chain -> new Response.Builder().request(chain.request())
                        .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                        .header("Date", rfc1123.format(new Date(local + 2 * HOUR)))
                        .body(ResponseBody.create(null, "")).build())
                .build();
        SecurityTokenInfo issuedNowByLocalClock = new SecurityTokenInfo("token", "key", local);
        assertTrue(issuedNowByLocalClock.IsValid());

        client.newCall(new Request.Builder().url("https://api.example/hdcourse/heartbeat?aa=" + local).build()).execute().close();

        assertTrue(Math.abs(CommonUtil.getServerTimeMillis() - (System.currentTimeMillis() + 2 * HOUR)) < 5000);
        assertFalse(issuedNowByLocalClock.IsValid());
        assertTrue(new SecurityTokenInfo("token", "key", local + 90 * 60_000L).IsValid());
    }
}
