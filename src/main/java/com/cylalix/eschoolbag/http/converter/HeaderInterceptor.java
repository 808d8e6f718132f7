/*
 * OkHttp interceptor of every request the app makes through RetrofitClient, and keeper of the two
 * things the login protocol needs from the servers: the server clock and the security token.
 *
 * Server clock: every response's standard "Date" header (RFC 1123, whole seconds) is compared with
 * the local clock when the response arrives. The difference, server time minus local time in ms,
 * is stored under the preference PrefConstant.SERVER_JETLAG ("server_jetlag"), which
 * CommonUtil.getServerTimeMillis adds to System.currentTimeMillis() and UserProvider exports as
 * "jetlag". The heartbeat call
 * (ICommonService.getServerTime, made on every home-screen resume) exists to refresh it.
 *
 * Security token: getSecurityTokenInfo() returns the cached token while it is valid (see
 * SecurityTokenInfo.IsValid: server time below validTime + 1 hour) and otherwise fetches a new one
 * synchronously, so it must run off the main thread:
 *   request:  GET {BuildConfig.JXB_SAVE_LOGIN}/msscy/user/token (the build's security-check host)
 *   response: JSON body {"result":"000000","desc":"...","data":{
 *                 "token":     opaque string; the login calls send it back in header "s",
 *                 "key":       the RSA public key, Base64 (no line breaks) of its X.509
 *                              SubjectPublicKeyInfo DER form; RSAUtil encrypts the login request
 *                              with it and decrypts the login answer's data with it,
 *                 "validTime": server time in ms at which the token was issued}}
 *             any result other than "000000" is a failure whose desc is reported.
 * A failed manual login drops the cached token (securityTokenInfo = null) so the next login
 * fetches a fresh one.
 */
package com.cylalix.eschoolbag.http.converter;

import com.cylalix.eschoolbag.entity.SecurityTokenInfo;
import com.cylalix.eschoolbag.http.RetrofitClient;
import com.cylalix.eschoolbag.teacherlogin.BaseApplication;
import com.cylalix.eschoolbag.teacherlogin.BuildConfig;
import com.cylalix.eschoolbag.teacherlogin.PrefConstant;
import com.zenbetro.filepicker.util.PreferencesUtil;

import java.io.IOException;
import java.util.Date;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HeaderInterceptor implements Interceptor {

    public static final String TOKEN_PATH = "/msscy/user/token";

    /**
     * The current token; null until the first fetch and after a failed manual login.
     */
    public static volatile SecurityTokenInfo securityTokenInfo;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        Date serverDate = response.headers().getDate("Date");
        if (serverDate != null) {
            saveServerJetlag(serverDate.getTime() - System.currentTimeMillis());
        }
        return response;
    }

    private static void saveServerJetlag(long jetlag) {
        PreferencesUtil.putLong(BaseApplication.mBase, PrefConstant.SERVER_JETLAG, jetlag);
    }

    /**
     * Blocking when a new token is needed.
     *
     * @throws IOException when the token can't be fetched; its message says why
     */
    public static synchronized SecurityTokenInfo getSecurityTokenInfo() throws IOException {
        SecurityTokenInfo info = securityTokenInfo;
        if (info != null && info.IsValid()) {
            return info;
        }
        Request request = new Request.Builder().url(BuildConfig.JXB_SAVE_LOGIN + TOKEN_PATH).get().build();
        try (Response response = RetrofitClient.getInstanse().getOkHttpClient().newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("获取安全令牌失败(" + response.code() + ")");
            }
            JSONObject json = new JSONObject(body.string());
            if (!"000000".equals(json.optString("result"))) {
                throw new IOException(json.optString("desc", "获取安全令牌失败"));
            }
            JSONObject data = json.getJSONObject("data");
            info = new SecurityTokenInfo(data.getString("token"), data.getString("key"), data.getLong("validTime"));
        } catch (JSONException e) {
            throw new IOException("安全令牌数据错误", e);
        }
        securityTokenInfo = info;
        return info;
    }
}
