/*
 * Fetches an encrypted application configuration and extracts a demo account from it for
 * OnSoftConfigAesListener. It is a plain class not tied to a view, so results go only to the
 * listener passed to softConfigAes. The reply's urlDomain field is AES-decrypted with a key
 * derived from a fixed seed and the current date, then parsed as JSON. Its demo_user entry is
 * split into account, password and platform code.
 */
package com.cylalix.eschoolbag.teacherlogin.presenter;

import android.text.TextUtils;

import com.cylalix.apigateway.security.login.MD5Util;
import com.cylalix.eschoolbag.http.api.HttpApi;
import com.cylalix.eschoolbag.http.subscriber.BaseSubscriber;
import com.cylalix.eschoolbag.utils.AESUtils;
import com.cylalix.eschoolbag.utils.DateUtil;
import com.zenbetro.filepicker.util.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 应用配置
 */
public class ConfigPresenter {

    /**
     * Receives either the three demo-account fields or a failure message. Both calls arrive on the
     * main thread because of observeOn.
     */
    public interface OnSoftConfigAesListener {
        void onLoadDemoAccountSuccess(String account, String password, String platformCode);
        void onLoadDemoAccountFail(String errorMsg);
    }

    /**
     * 获取软件提供的AES配置
     */
    public void softConfigAes(OnSoftConfigAesListener listener) {
        // A null listener is allowed; the request still runs, but its outcome is dropped.
        Map<String, Object> map = new HashMap<>();
        map.put("propertyTypeName", "rrtpc");
        map.put("src", "1");
        HttpApi.Instanse().getJxzsAssistantService("https://assistant.cloud-a.example")
                .softConfigAes(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBody>() {
                    @Override
                    public void doOnNext(ResponseBody responseBody) {
                        try {
                            JSONObject resJsonObject = new JSONObject(responseBody.string());
                            // getString throws when result is missing, which is caught below and
                            // reported as a failure.
                            String result = resJsonObject.getString("result");
                            if ("000000".equals(result)) {
                                //获取成功
                                String aesEncryptedData = resJsonObject.optString("urlDomain");
                                //密钥由固定串加当天日期做MD5得到
                                String md5Key = MD5Util.Md5Lenth16("AES_KEY_SEED_PLACEHOLDER" + DateUtil.getDateString(System.currentTimeMillis(), "yyyyMMdd"));
                                // The key is the 16-character MD5 form of the seed followed by the
                                // local date as yyyyMMdd, so a different device date produces a
                                // different key.
                                String decryptData = new AESUtils(md5Key).decryptData(aesEncryptedData);
                                JSONObject jsonObject = new JSONObject(decryptData);
                                // optString gives an empty string when demo_user is absent, which
                                // the check below treats as failure.
                                String demoUserString = jsonObject.optString("demo_user");
                                //格式：xxx{rrt}账号{rrt}密码{rrt}平台码
                                if (!TextUtils.isEmpty(demoUserString)
                                        && demoUserString.split("\\{rrt\\}") != null
                                        && demoUserString.split("\\{rrt\\}").length == 4
                                ) {
                                    //获取账号信息成功
                                    String account = demoUserString.split("\\{rrt\\}")[1];
                                    // Only a value that splits into exactly four parts on the
                                    // literal {rrt} marker is accepted, and part 0 is ignored. For
                                    // example, p0{rrt}p1{rrt}p2{rrt}p3 gives account p1, password
                                    // p2 and platform code p3. Because String.split drops trailing
                                    // empty strings, an empty platform code leaves fewer than four
                                    // parts and counts as failure.
                                    String password = demoUserString.split("\\{rrt\\}")[2];
                                    String platformCode = demoUserString.split("\\{rrt\\}")[3];
                                    LogUtil.i("devlog", "account = " + account + ", platformCode = " + platformCode);
                                    if (listener != null) {
                                        listener.onLoadDemoAccountSuccess(account, password, platformCode);
                                    }
                                    // Returning here skips the shared failure call below.
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Reached for a non-success code, a missing or malformed demo_user value,
                        // or any exception during decryption or parsing. The listener gets the
                        // same fixed message in every case.
                        if (listener != null) {
                            listener.onLoadDemoAccountFail("获取演示账号失败");
                        }
                    }

                    @Override
                    public void doOnError(Throwable e, String errorMsg) {
                        // Transport errors are reported with the same fixed message; errorMsg is
                        // not passed on.
                        if (listener != null) {
                            listener.onLoadDemoAccountFail("获取演示账号失败");
                        }
                    }
                });
    }

}
