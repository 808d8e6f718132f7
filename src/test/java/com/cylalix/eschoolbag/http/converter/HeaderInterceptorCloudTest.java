package com.cylalix.eschoolbag.http.converter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cylalix.eschoolbag.entity.SecurityTokenInfo;
import com.cylalix.eschoolbag.utils.CommonUtil;
import com.cylalix.eschoolbag.utils.ObjectUtilTest;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The security token and the server clock come from the school cloud (its stand-in, over https). */
@RunWith(RobolectricTestRunner.class)
@Config(application = ObjectUtilTest.App.class)
public class HeaderInterceptorCloudTest {

    private static final long HOUR = 3600_000L;

    @Test
    public void tokenAndClockOffsetComeFromTheCloud() throws Exception {
        // a server seen earlier ran three hours slow: that offset is what the tablet has stored
        new OkHttpClient.Builder().addInterceptor(new HeaderInterceptor())
                .addInterceptor(chain -> new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                        .code(200).message("OK").header("Date", okhttp3.internal.http.HttpDate.format(
                                new java.util.Date(System.currentTimeMillis() - 3 * HOUR)))
                        .body(ResponseBody.create(null, "")).build())
                .build().newCall(new Request.Builder().url("https://api.example/").build()).execute().close();
        assertTrue(CommonUtil.getServerTimeMillis() < System.currentTimeMillis() - 2 * HOUR);
        HeaderInterceptor.securityTokenInfo = null;

        SecurityTokenInfo info = HeaderInterceptor.getSecurityTokenInfo();

        // the cloud's clock is this machine's: the token answer's Date header replaced the stale offset
        assertTrue(Math.abs(CommonUtil.getServerTimeMillis() - System.currentTimeMillis()) < 2000);
        assertTrue(Math.abs(info.getValidTime() - CommonUtil.getServerTimeMillis()) < 5000);
        assertTrue(info.IsValid());
        assertFalse(info.getToken().isEmpty());
        assertSame(info, HeaderInterceptor.getSecurityTokenInfo()); // kept while valid
    }
}
