/*
 * Confirms a scanned-code login for the signed-in teacher on another client. Tapping confirm
 * fetches a ticket on a worker thread, then, back on the UI thread, picks one of two paths by the
 * launch type. The class path keeps only the part of the scanned code after its first underscore
 * and encrypts the request with a key built from fixed app values and today's date. The assistant
 * path sends the scanned code as is, encrypted with the user's gateway app id. Both post the
 * encrypted message to the same addLoginFlag call, show the outcome as a toast, and keep a loading
 * overlay up while the request runs.
 */
package com.cylalix.eschoolbag.teacherlogin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.cylalix.count.Count;
import com.cylalix.eschoolbag.http.api.HttpApi;
import com.cylalix.eschoolbag.http.subscriber.BaseSubscriber;
import com.cylalix.eschoolbag.teacherlogin.BaseApplication;
import com.cylalix.eschoolbag.teacherlogin.authorize.AuthActions;
import com.cylalix.eschoolbag.teacherlogin.base.BaseActivity;
import com.cylalix.eschoolbag.teacherlogin.databinding.ActivityAuthLoginBinding;
import com.cylalix.eschoolbag.teacherlogin.model.BaseResult;
import com.cylalix.eschoolbag.teacherlogin.model.UserInfo;
import com.cylalix.eschoolbag.teacherlogin.presenter.TicketPresenter;
import com.cylalix.eschoolbag.utils.AESUtils;
import com.cylalix.eschoolbag.utils.EncryptUtils;
import com.cylalix.eschoolbag.utils.MD5Utils;
import com.cylalix.eschoolbag.utils.VersionUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Description 扫描二维码跳转授权登录
 */
public class ScanLoginActivity extends BaseActivity<ActivityAuthLoginBinding> {
    private static final String TAG = "ScanLoginActivity";

    /**
     * Launch types: 0, which is also the default when the extra is missing, selects the class
     * login, and any other value selects the assistant login.
     */
    public static final int FLAG_HUDONGCLASS = 0;
    public static final int FLAG_EDUCATION_ASSISTANT = 1;

    private static final String EXTRA_TYPE = "type";
    private static final String EXTRA_QRCODE = "qrcode";
    /**
     * Both are read once from the launching intent in onCreate, and the login methods use them
     * after the ticket arrives.
     */
    private int mType = 0;
    private String mToken = "";

    /**
     * Starts this screen with the scanned code text and a type; onCreate reads them back under the
     * same extra keys.
     */
    public static void launch(Context context,String token, int type){
        Intent intent = new Intent(context, ScanLoginActivity.class);
        intent.putExtra(EXTRA_QRCODE,token);
        intent.putExtra(EXTRA_TYPE,type);
        context.startActivity(intent);
    }
    @Override
    protected ActivityAuthLoginBinding getViewBinding() {
        return ActivityAuthLoginBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mType = getIntent().getIntExtra(EXTRA_TYPE,0);
        mToken = getIntent().getStringExtra(EXTRA_QRCODE);

        binding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no signed-in user the tap does nothing and no overlay appears.
                UserInfo userInfo = BaseApplication.getUserInfo();
                if(userInfo == null){
                    return;
                }
                binding.layoutLoading.setVisibility(View.VISIBLE);
                // getTicketSync is called on a worker thread, and its result goes back through
                // runOnUiThread, because views and toasts must only be touched on the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        TicketPresenter ticketPresenter = new TicketPresenter(BaseApplication.mBase);
                        String ticket = ticketPresenter.getTicketSync(userInfo,2);
                        Log.i(TAG, "getTicket:" + ticket);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A null or empty ticket hides the overlay and reports the
                                // failure; the screen stays open so the user can tap confirm
                                // again.
                                if (TextUtils.isEmpty(ticket)){
                                    binding.layoutLoading.setVisibility(View.GONE);
                                    Toast.makeText(ScanLoginActivity.this,"获取ticket失败",Toast.LENGTH_LONG).show();
                                }else {
                                    if (mType == FLAG_HUDONGCLASS){
                                        loginForHuDongClass(ticket);
                                    }else {
                                        loginForEduAssistant(ticket);
                                    }

                                }
                            }
                        });
                    }
                }).start();
            }
        });
        binding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * Formats today's date from the device clock as yyyyMMdd; the class login feeds it into its
     * key, so the key input changes at each local midnight.
     */
    public static String getCurrentDate() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        return simpleDateFormat.format(new Date());
    }

    private void loginForHuDongClass(String ticket){
        // The scanned code is split at underscores and only the second piece is kept: "abc_xyz"
        // gives "xyz", and "a_b_c" gives "b". A code with no underscore gives one piece, so the
        // screen reports an invalid code and closes.
        String[] loginFlags = mToken.split("[_]");
        if (loginFlags.length < 2){
            Toast.makeText(ScanLoginActivity.this,"无效的互动课堂二维码:"+mType,Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        String tokenUrl = loginFlags[1];

        UserInfo userInfo = BaseApplication.getUserInfo();
        if (userInfo != null) {
            try {
                JsonObject authJson = new JsonObject();
                authJson.addProperty("userPlatformCode", userInfo.getPlatformCode());
                authJson.addProperty("loginPlatformCode", userInfo.getLoginPlatformCode());
                // The kept piece is sent with a fixed prefix, so "xyz" becomes "TK_HDKT_xyz".
                authJson.addProperty("loginFlag", "TK_HDKT_"+tokenUrl);
                authJson.addProperty("thirdAccount", ticket);
                authJson.addProperty("operType", "5");
                authJson.addProperty("version", VersionUtil.getVersionName(this, this.getPackageName()));
                authJson.addProperty("systemVersion", Count.getSystemVersion());
                Log.d(TAG, "contentjson: " + authJson.toString());
                //生成16位密钥
                String secret16 = MD5Utils.encrypt16(AuthActions.appId + AuthActions.userSecret + getCurrentDate());
                //加密
                AESUtils aes = new AESUtils(secret16);
                // The key comes from the app id, the user secret and the current date string, so a
                // request built just before midnight and one built just after use different key
                // inputs.
                String newjson = aes.encryptData(authJson.toString());
                Log.d(TAG, "newjson: " + newjson);
                JsonObject req = new JsonObject();
                req.addProperty("message", newjson);
                // This path sends src "0" and the assistant path sends "1"; besides the encrypted
                // message, this is the only field in the outer request, and the one that tells the
                // two requests apart.
                req.addProperty("src", "0");
                HttpApi.Instanse().getJxzsAssistantService("https://assistant-gateway.example").addLoginFlag(req).
                        subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseResult<String>>() {
                    @Override
                    public void doOnNext(BaseResult<String> qrInfo) {
                        if (qrInfo != null) {
                            Log.i(TAG, "addLoginFlag:" + qrInfo.getResult());
                            String errode = qrInfo.getResult();
                            // Only the result code "000000" counts as success. Any other code,
                            // including null, appears in the failure toast and leaves the screen
                            // open for another try.
                            if ("000000".equals(errode)) {
                                binding.layoutLoading.setVisibility(View.GONE);
                                Toast.makeText(ScanLoginActivity.this,"登录成功",Toast.LENGTH_LONG).show();
                                // On success the screen closes one second later, after the toast
                                // has appeared.
                                binding.btnConfirm.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                },1000);
                            } else {
                                binding.layoutLoading.setVisibility(View.GONE);
                                Toast.makeText(ScanLoginActivity.this,"登录失败:"+errode,Toast.LENGTH_LONG).show();
                            }
                        }else {
                            binding.layoutLoading.setVisibility(View.GONE);
                            Toast.makeText(ScanLoginActivity.this,"响应异常",Toast.LENGTH_LONG).show();
                        }
                    }

                    // Request errors hide the overlay and show the info text from the subscriber;
                    // the screen stays open.
                    @Override
                    public void doOnError(Throwable e, String info) {
                        binding.layoutLoading.setVisibility(View.GONE);
                        Toast.makeText(ScanLoginActivity.this,"请求异常:"+info,Toast.LENGTH_LONG).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Sends the whole scanned code as loginFlag, with no splitting, and encrypts the JSON through
     * EncryptUtils together with the signed-in user's gateway app id instead of the date-based
     * key; the response is handled the same way as on the class path.
     */
    private void loginForEduAssistant(String ticket){
        UserInfo userInfo = BaseApplication.getUserInfo();
        if (userInfo!=null){
            JsonObject json = new JsonObject();
            json.addProperty("userPlatformCode", userInfo.getPlatformCode());
            json.addProperty("loginPlatformCode", userInfo.getLoginPlatformCode());
            json.addProperty("loginFlag", mToken);
            json.addProperty("operType", "5");
            json.addProperty("thirdAccount", ticket);
            try {
                String encryptStr = EncryptUtils.encAESParams(json.toString(), userInfo.getOpengatewayAppid());
                JsonObject object = new JsonObject();
                object.addProperty("message", encryptStr);
                object.addProperty("src", "1");
                HttpApi.Instanse().getJxzsAssistantService("https://assistant-gateway.example").addLoginFlag(object).
                        subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseResult<String>>() {
                    @Override
                    public void doOnNext(BaseResult<String> qrInfo) {
                        if (qrInfo != null) {
                            Log.i(TAG, "addLoginFlag:" + qrInfo.getResult());
                            String errode = qrInfo.getResult();
                            if ("000000".equals(errode)) {
                                binding.layoutLoading.setVisibility(View.GONE);
                                Toast.makeText(ScanLoginActivity.this,"登录成功",Toast.LENGTH_LONG).show();
                                binding.btnConfirm.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                },1000);
                            } else {
                                binding.layoutLoading.setVisibility(View.GONE);
                                Toast.makeText(ScanLoginActivity.this,"登录失败:"+errode,Toast.LENGTH_LONG).show();
                            }
                        }else {
                            binding.layoutLoading.setVisibility(View.GONE);
                            Toast.makeText(ScanLoginActivity.this,"响应异常",Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void doOnError(Throwable e, String info) {
                        binding.layoutLoading.setVisibility(View.GONE);
                        Toast.makeText(ScanLoginActivity.this,"请求异常:"+info,Toast.LENGTH_LONG).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }
    /**
     * These lifecycle overrides only call the base class.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
