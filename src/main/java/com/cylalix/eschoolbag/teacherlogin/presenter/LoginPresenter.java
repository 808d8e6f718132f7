/*
 * Runs teacher login against a remote login service on a small worker pool and reports every
 * outcome back on the main thread. Each entry point builds a JSON payload, RSA-encrypts it with
 * the secret from the current security token, and calls the service with a blocking request. On a
 * success code it decrypts the data and passes it to parseLoginResponse, which builds a UserInfo
 * through parseUserInfo, saves it, checks identity and school count, and then loadMoreUserInfo
 * makes more blocking calls for subjects and authorization. Problems travel as LoginFailException
 * into loginFail, and results into loginSuccess; both post to the main-thread Handler and update
 * stored user state through ObjectUtil and BaseApplication.
 */
package com.cylalix.eschoolbag.teacherlogin.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cylalix.eschoolbag.entity.EncryptModel;
import com.cylalix.eschoolbag.entity.SecurityTokenInfo;
import com.cylalix.eschoolbag.http.Constants;
import com.cylalix.eschoolbag.http.api.HttpApi;
import com.cylalix.eschoolbag.http.converter.HeaderInterceptor;
import com.cylalix.eschoolbag.http.converter.RSAUtil;
import com.cylalix.eschoolbag.teacherlogin.BaseApplication;
import com.cylalix.eschoolbag.teacherlogin.dialog.PlatformChooseDialog;
import com.cylalix.eschoolbag.teacherlogin.dialog.SchoolChooseDialog;
import com.cylalix.eschoolbag.teacherlogin.helper.UserHelper;
import com.cylalix.eschoolbag.teacherlogin.model.BaseResult2;
import com.cylalix.eschoolbag.teacherlogin.model.ClassInfo;
import com.cylalix.eschoolbag.teacherlogin.model.SchoolInfo;
import com.cylalix.eschoolbag.teacherlogin.model.Subject7Response;
import com.cylalix.eschoolbag.teacherlogin.model.SubjectInfo;
import com.cylalix.eschoolbag.teacherlogin.model.User7Info;
import com.cylalix.eschoolbag.teacherlogin.model.UserInfo;
import com.cylalix.eschoolbag.utils.CommonUtil;
import com.zenbetro.filepicker.util.LogUtil;
import com.cylalix.eschoolbag.utils.ObjectUtil;
import com.zenbetro.filepicker.util.PreferencesUtil;
import com.zenbetro.filepicker.util.ToastUtil;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The public login methods return at once and deliver results only through ILoginListener or
 * through the platform and school dialogs. The held Context is used for those dialogs, for toasts,
 * for preferences and for saving user info.
 */
public class LoginPresenter {

    public static final String LOGIN_VERSION = "666";

    /**
     * These are the errorType values passed to ILoginListener.onLoginFailed. 0 is the generic code
     * used for transport, parsing and server-description failures. A LoginFailException built
     * without an explicit type carries -1, not 0.
     */
    public static final int LOGIN_FAIL_NORMAL = 0;
    /**
     * 账号或密码错误
     */
    public static final int LOGIN_FAIL_ACCOUNT_ERROR = 1;

    /**
     * 访问接口失败
     */
    public static final int LOGIN_FAIL_SERVER_ERROR = 2;
    /**
     * 账号信息中无班级信息
     */
    public static final int LOGIN_FAIL_NO_CLASS = 3;

    /**
     * 存在多平台登录
     */
    public static final int LOGIN_FAIL_MULTIPLE_PLATFORM = 4;
    /**
     * 非老师账号不能登录
     */
    public static final int LOGIN_FAIL_NOT_TEACHER = 5;

    /**
     * 不在登录时段
     */
    public static final int LOGIN_FAIL_NOT_PERIOD = 6;

    /**
     * 验证错误
     */
    public static final int LOGIN_FAIL_VERIFY_ERROR = 7;

    /**
     * 多身份账号中，当前为非老师身份，切换老师身份后重新当前账号再次登录
     */
    public static final int LOGIN_FAIL_MUTI_IDENTITY_RELOGIN = 8;
    /**
     * 没有中学版开通的权限
     */
    public static final int LOGIN_FAIL_NO_JXZS_AUTH = 9;

    /**
     * 不支持当前平台登录
     */
    public static final int LOGIN_NOT_SUPPORT_PLATFORM = 10;

    /**
     * This is not reported as a failure: login turns it into onDemoLoginEnable. It is only thrown
     * when isCheckDemoLogin is true, which the third-party and ticket paths never pass.
     */
    public static final int LOGIN_DEMO_ENABLE = 80;

    public static final String ERROR_NO_CLASS = "NO_CLASS_ENTITYS";

    private static final String TAG = "LoginPresenter";
    /**
     * This is compared with SchoolInfo.getUser_type() turned into a string. parseLoginResponse and
     * parseUserInfo test the same teacher value with the literal "1".
     */
    private static final String TYPE_TEACHER = "1";

    /**
     * A fixed pool of THREAD_MAX_COUNT threads runs every blocking Call.execute made by this
     * class, so up to five logins or retries can be in flight at once.
     */
    private final ExecutorService mExecutorService;
    /**
     * This is bound to the main looper. Every listener callback, dialog, toast and preference
     * update caused by a login is posted here, so UI work and the error-count updates happen one
     * at a time.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * parseLoginResponse checks this with CommonUtil.isContextExisted and quietly stops if it is
     * gone.
     */
    private Context context;
    private static final int THREAD_MAX_COUNT = 5;
    private static final int MSG_SAVE = 0x00;

    public LoginPresenter(Context context) {
        this.context = context;
        mExecutorService = Executors.newFixedThreadPool(THREAD_MAX_COUNT);
    }

    /**
     * 用户名密码登录
     *
     * @param account                用户名
     * @param pwd                    密码
     * @param platformCode           平台编码
     * @param isManualLogin          是否手动输入账号密码登录
     * @param isCheckDemoLogin       是否校验demo登录权限
     * @param saveAccount            手动登录成功后，是否记住密码
     * @param loginListener          登录回调
     * @param platformListener       平台选择回调
     * @param schoolChooseListener   多学校选择回调
     */
    public void login(final String account, final String pwd, final String platformCode, final boolean isManualLogin, final boolean isCheckDemoLogin, final boolean saveAccount,
                      final ILoginListener loginListener, final PlatformChooseDialog.OnPlantformChooseListener platformListener,
                      final SchoolChooseDialog.OnSchoolChooseListener schoolChooseListener) {
        // The whole exchange runs on a pool thread. The caller's thread never blocks, and the
        // outcome arrives later through the listener or a dialog.
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {

                // This is only filled in the multi-identity relogin path below, with the first
                // teacher school's top org id.
                String userTopOrgId = "";

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("username", account);
                    jsonObject.put("password", pwd);
                    // Server time is sent as a string here, while loginThird and loginByTicket put
                    // the raw long into a map that Gson serializes.
                    jsonObject.put("timestamp", "" + CommonUtil.getServerTimeMillis());
                    jsonObject.put("studentCanLogin", "true");
                    jsonObject.put("portaltype", "17");

                    // When platformCode is null or empty the key is left out entirely rather than
                    // sent blank.
                    if (!TextUtils.isEmpty(platformCode)) {
                        jsonObject.put("platformCode", platformCode);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                EncryptModel encryptModel = new EncryptModel();
                String json = jsonObject.toString();
                try {
                    // The same token info supplies the secret that encrypts the request and later
                    // decrypts the response, and its token goes with the call. Both steps must use
                    // this one instance.
                    SecurityTokenInfo info = HeaderInterceptor.getSecurityTokenInfo();
                    encryptModel.encrypt = RSAUtil.encryptString(info.getSecret(), json);

                    Call<ResponseBody> bodyCall = HttpApi.Instanse().getJxbService("https://login-service.example").safe_login_sync(encryptModel, info.getToken());
                    // The call blocks this pool thread. Retrofit gives a null body for non-2xx
                    // responses, and that leads to the generic "登录失败" branch below.
                    Response<ResponseBody> response = bodyCall.execute();
                    ResponseBody responseBody = response.body();
                    if (responseBody != null) {
                        // The reply envelope carries result, data and desc. Data is encrypted and
                        // is decrypted only when result is the success code.
                        JSONObject loginResult = new JSONObject(responseBody.string());
                        String result = loginResult.optString("result");
                        String encryptResponseData = loginResult.optString("data");
                        String desc = loginResult.optString("desc");
                        // Only this exact result string counts as success. Any other value is
                        // reported with the server's desc and errorType 0.
                        if ("000000".equals(result)) {
                            String loginResponseData = RSAUtil.decryptString(info.getSecret(), encryptResponseData);
                            try {
                                JSONObject response1 = new JSONObject(loginResponseData);

                                // A null return means parseLoginResponse has handed control to a
                                // platform or school dialog, or that the context is gone. In that
                                // case the listener gets neither success nor failure from this
                                // call.
                                UserInfo userInfo = parseLoginResponse(response1, account, pwd, isCheckDemoLogin, platformListener, schoolChooseListener);
                                if (userInfo != null) {
                                    loginSuccess(userInfo, isManualLogin, saveAccount, false, loginListener);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                loginFail(isManualLogin, "解析登录数据失败", 0, loginListener);
                            } catch (LoginFailException e) {
                                // parseLoginResponse saves and refreshes the user before it throws
                                // this type. So BaseApplication.getUserInfo() here returns the
                                // account just parsed, with its filtered school list, session id
                                // and aamifUrl.
                                if (e.getErrorType() == LOGIN_FAIL_MUTI_IDENTITY_RELOGIN) {
                                    LogUtil.i(TAG, "多身份账号，切换老师身份后重新登录");
                                    UserInfo oldUserInfo = BaseApplication.getUserInfo();
                                    for (SchoolInfo schoolInfo : oldUserInfo.getSchoolInfoList()) {
                                        if (TYPE_TEACHER.equals(schoolInfo.getUser_type() + "")) {
                                            userTopOrgId = schoolInfo.getTop_org_id();
                                            break;
                                        }
                                    }

                                    // The switch is only tried when the session id, aamifUrl and a
                                    // teacher school are all known. If any is empty, or a later
                                    // step returns false, the caller gets onLoginFailed with type
                                    // 8.
                                    if(!TextUtils.isEmpty(oldUserInfo.getAamifUrl()) && !TextUtils.isEmpty(oldUserInfo.getUsessionid()) && !TextUtils.isEmpty(userTopOrgId)){
                                        boolean changeResult = changeUserTopOrg(oldUserInfo.getAamifUrl(), oldUserInfo.getUsessionid(), userTopOrgId);
                                        if(changeResult){
                                            // The teacher identity is switched on the server
                                            // first, and the login server cache is cleared second.
                                            // The retry runs only after both succeed.
                                            boolean clearResult = clearLoginServerCache(oldUserInfo.getPersonid(), oldUserInfo.getLoginPlatformCode(), oldUserInfo.getPlatformCode());
                                            if(clearResult){
                                                // The retry is a new pool task with the same
                                                // credentials and listeners, so its final outcome
                                                // still reaches the original caller. It passes
                                                // isCheckDemoLogin as false so the demo prompt is
                                                // not offered again on the retry.
                                                login(account, pwd, platformCode, isManualLogin, false, saveAccount, loginListener, platformListener, schoolChooseListener);
                                                return;
                                            }
                                        }
                                    }
                                    loginFail(isManualLogin, e.getMsg(), e.getErrorType(), loginListener);

                                } else if (e.getErrorType() == LOGIN_DEMO_ENABLE) {
                                    // The demo case goes only to onDemoLoginEnable, with the
                                    // original credentials. Listeners that do not override it get
                                    // the empty default and hear nothing further.
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (loginListener != null) {
                                                loginListener.onDemoLoginEnable(account, pwd, platformCode);
                                            }
                                        }
                                    });

                                } else {
                                    loginFail(isManualLogin, e.getMsg(), e.getErrorType(), loginListener);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                loginFail(isManualLogin, "登录失败", 0, loginListener);
                            }
                        } else {
                            // Every non-success envelope, whatever its code, reaches the listener
                            // as the server's desc with errorType 0.
                            if ("100200".equals(result) || "100201".equals(result)) {
                                loginFail(isManualLogin, desc, 0, loginListener);
                            } else {
                                loginFail(isManualLogin, desc, 0, loginListener);
                            }

                        }
                    } else {
                        // A null body, for example from an HTTP error status, gives a generic
                        // failure with type 0.
                        loginFail(isManualLogin, "登录失败", 0, loginListener);
                    }
                } catch (LoginFailException e) {
                    loginFail(isManualLogin, e.getMsg(), e.getErrorType(), loginListener);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Network, encryption and parse errors outside the inner block get the
                    // exception message appended to the generic text.
                    loginFail(isManualLogin, "登录失败，" + e.getMessage(), 0, loginListener);
                }
            }
        });
    }

    /**
     * 第三方登录：qq、weixin
     */
    public void loginThird(final String opertype, final String thirdUid, final String wxuid, final String platformCode, final String loginPlatformCode, final boolean isManualLogin,
                           final ILoginListener loginListener, final PlatformChooseDialog.OnPlantformChooseListener platformListener) {
        // As with login, the request runs on a pool thread and opertype must be non-null because
        // equals is called on it.
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> map = new HashMap<>();
                map.put("opertype", opertype);
                // opertype "3" sends the uid under qq, and "4" sends it under weixin together with
                // wxuid. Any other value sends only opertype and the optional codes.
                if (opertype.equals("3")) {
                    map.put("qq", thirdUid);
                } else if (opertype.equals("4")) {
                    map.put("weixin", thirdUid);
                    map.put("wxuid", wxuid);
                }

                if (!TextUtils.isEmpty(platformCode)) {
                    map.put("platformCode", platformCode);
                }
                if (!TextUtils.isEmpty(loginPlatformCode)) {
                    map.put("loginPlatformCode", loginPlatformCode);
                }
                // Unlike login, the timestamp goes in as a number, and Gson serializes it without
                // quotes.
                map.put("timestamp", CommonUtil.getServerTimeMillis());

                LogUtil.e("login", "map keys = " + map.keySet());
                EncryptModel encryptModel = new EncryptModel();
                Gson gson = new Gson();
                String json = gson.toJson(map);
                try {
                    SecurityTokenInfo info = HeaderInterceptor.getSecurityTokenInfo();
                    encryptModel.encrypt = RSAUtil.encryptString(info.getSecret(), json);

                    Call<ResponseBody> bodyCall = HttpApi.Instanse().getJxbService("https://login-service.example").safe_third_mocklogin_sync(encryptModel, info.getToken());
                    Response<ResponseBody> response = bodyCall.execute();
                    ResponseBody responseBody = response.body();
                    if (responseBody != null) {
                        JSONObject loginResult = new JSONObject(responseBody.string());
                        String result = loginResult.optString("result");
                        String encryptResponseData = loginResult.optString("data");
                        String desc = loginResult.optString("desc");
                        if ("000000".equals(result)) {
                            String loginResponseData = RSAUtil.decryptString(info.getSecret(), encryptResponseData);
                            try {
                                JSONObject response1 = new JSONObject(loginResponseData);

                                // Account and password are passed empty, so parseUserInfo takes
                                // the account from the response. No school chooser is passed, so
                                // multi-school users go straight to loadMoreUserInfo, while a
                                // multi-platform result still opens the platform dialog.
                                UserInfo userInfo = parseLoginResponse(response1, "", "", false, platformListener, null);
                                if (userInfo != null) {
                                    // The third-party flag makes loginSuccess fetch and store a
                                    // login token and leave the password error count alone.
                                    // saveAccount is always false here.
                                    loginSuccess(userInfo, isManualLogin, false, true, loginListener);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                loginFail(isManualLogin, "解析登录数据失败", 0, loginListener);
                            } catch (LoginFailException e) {
                                // The multi-identity and demo types get no special handling on
                                // this path, so type 8 reaches onLoginFailed directly.
                                loginFail(isManualLogin, e.getMsg(), e.getErrorType(), loginListener);
                            } catch (Exception e) {
                                e.printStackTrace();
                                loginFail(isManualLogin, "登录失败", 0, loginListener);
                            }
                        } else {
                            if ("100200".equals(result) || "100201".equals(result)) {
                                loginFail(isManualLogin, desc, 0, loginListener);
                            } else {
                                loginFail(isManualLogin, desc, 0, loginListener);
                            }
                        }
                    } else {
                        loginFail(isManualLogin, "登录失败", 0, loginListener);
                    }
                } catch (LoginFailException e) {
                    loginFail(isManualLogin, e.getMsg(), e.getErrorType(), loginListener);
                } catch (Exception e) {
                    e.printStackTrace();
                    loginFail(isManualLogin, "登录失败，" + e.getMessage(), 0, loginListener);
                }
            }
        });
    }

    /**
     * 安徽票据登录
     *
     * @param ticket             ticket
     * @param platformCode       平台编码
     * @param isManualLogin      是否手动输入账号密码登录
     * @param loginListener      登录回调
     */
    public void loginAnHuiByTicket(final String ticket, final String platformCode, final boolean isManualLogin, final ILoginListener loginListener) {
        // The same code is used as both the login platform code and the platform code.
        loginByTicket(ticket, platformCode, platformCode, isManualLogin, loginListener);
    }

    public void loginByTicket(final String ticket, final String loginPlatformCode, final String platformCode, final boolean isManualLogin, final ILoginListener loginListener) {
        // The ticket is trimmed before it is sent, so it must be non-null. Otherwise the flow
        // matches loginThird, except that it uses the ticket endpoint.
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> map = new HashMap<>();
                map.put("ticket", ticket.trim());
                map.put("timestamp", CommonUtil.getServerTimeMillis());
                if (!TextUtils.isEmpty(loginPlatformCode)) {
                    map.put("loginPlatformCode", loginPlatformCode);
                }
                if (!TextUtils.isEmpty(platformCode)) {
                    map.put("platformCode", platformCode);
                }

                EncryptModel encryptModel = new EncryptModel();
                Gson gson = new Gson();
                String json = gson.toJson(map);
                // 不输出票据内容
                LogUtil.d("http", "map keys = " + map.keySet());
                try {
                    SecurityTokenInfo info = HeaderInterceptor.getSecurityTokenInfo();
                    encryptModel.encrypt = RSAUtil.encryptString(info.getSecret(), json);

                    Call<ResponseBody> bodyCall = HttpApi.Instanse().getJxbService("https://login-service.example").shanghai_ticket_login_sync(encryptModel, info.getToken());
                    Response<ResponseBody> response = bodyCall.execute();
                    ResponseBody responseBody = response.body();
                    if (responseBody != null) {
                        JSONObject loginResult = new JSONObject(responseBody.string());
                        String result = loginResult.optString("result");
                        String encryptResponseData = loginResult.optString("data");
                        String desc = loginResult.optString("desc");
                        if ("000000".equals(result)) {
                            String loginResponseData = RSAUtil.decryptString(info.getSecret(), encryptResponseData);
                            try {
                                JSONObject response1 = new JSONObject(loginResponseData);

                                // No account, password or dialog listeners are given. The account
                                // comes from the response, and multi-school users are not asked to
                                // choose.
                                UserInfo userInfo = parseLoginResponse(response1, "", "", false, null, null);
                                if (userInfo != null) {
                                    // The success is marked third-party, so a login token is
                                    // fetched, the error count is not cleared, and the password is
                                    // not saved.
                                    loginSuccess(userInfo, isManualLogin, false, true, loginListener);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                loginFail(isManualLogin, "解析登录数据失败", 0, loginListener);
                            } catch (LoginFailException e) {
                                loginFail(isManualLogin, e.getMsg(), e.getErrorType(), loginListener);
                            } catch (Exception e) {
                                e.printStackTrace();
                                loginFail(isManualLogin, "登录失败", 0, loginListener);
                            }
                        } else {
                            if ("100200".equals(result) || "100201".equals(result)) {
                                loginFail(isManualLogin, desc, 0, loginListener);
                            } else {
                                loginFail(isManualLogin, desc, 0, loginListener);
                            }
                        }
                    } else {
                        loginFail(isManualLogin, "登录失败", 0, loginListener);
                    }
                } catch (LoginFailException e) {
                    loginFail(isManualLogin, e.getMsg(), e.getErrorType(), loginListener);
                } catch (Exception e) {
                    e.printStackTrace();
                    loginFail(isManualLogin, "登录失败，" + e.getMessage(), 0, loginListener);
                }
            }
        });
    }

    /**
     * 解析登录、第三方登录的返回值
     */
    public UserInfo parseLoginResponse(JSONObject response1, String account, String pwd, boolean isCheckDemoLogin, PlatformChooseDialog.OnPlantformChooseListener platformListener,
                                       SchoolChooseDialog.OnSchoolChooseListener schoolChooseListener) throws LoginFailException {
        // 只输出结果码，不输出会话等敏感信息
        LogUtil.e(TAG, "login onResponse, result = " + response1.optString("result"));

        // A gone context ends the flow with null and no callback. The login thread then ends
        // quietly.
        if (!CommonUtil.isContextExisted(context)) {
            return null;
        }

        try {
            // getString throws if result is missing. The generic catch below turns that into a
            // LoginFailException with type -1 and the parsed desc.
            String result = response1.getString("result");
            if ("000000".equals(result)) {// 登录成功
                // parseUserInfo returns null if it hit any parse error other than
                // LoginFailException. The else branch then reports the server's customDesc or
                // desc.
                UserInfo userInfo = parseUserInfo(response1, account, pwd);
                if (userInfo != null) {

                    // The demo check runs before anything is saved, so an account that qualifies
                    // is never saved by this path. loginPlatformCode is at least an empty string,
                    // because parseUserInfo falls back to "" when the key is missing.
                    if (isCheckDemoLogin && userInfo.getLoginPlatformCode().equals("999999") && userInfo.getOrgaid().equals("1973d47891c111eab1340203152c06b9")) {//演示账号所在机构
                        throw new LoginFailException(LOGIN_DEMO_ENABLE, "可使用演示账号登录", "");
                    }

                    // This save comes before the user-type check on purpose. The multi-identity
                    // recovery in login reads the saved user back through BaseApplication.
                    ObjectUtil.saveUserInfo(context, userInfo);
                    BaseApplication.refreshUserInfo();

                    // parseUserInfo only lets a non-"1" usertype through when hasTeacherIdentity
                    // found a teacher school. Reaching this throw therefore means the account has
                    // a teacher identity but is logged in under another one.
                    if (!"1".equals(userInfo.getUserType())) {
                        throw new LoginFailException(LOGIN_FAIL_MUTI_IDENTITY_RELOGIN, "多身份账号", "");
                    }

                    // Only password login passes a school listener. With two or more org_type 2
                    // schools, the dialog takes over and loadMoreUserInfo is skipped; with one or
                    // none, login goes on.
                    if (schoolChooseListener != null) {
                        List<SchoolInfo> schoolList = userInfo.getSchoolInfoList();
                        if (schoolList != null && schoolList.size() > 1) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    new SchoolChooseDialog(context, userInfo, schoolChooseListener).show();
                                }
                            });
                            return null;
                        }
                    }

                    // This makes several more blocking network calls, and any of them may throw
                    // LoginFailException, so the method must stay off the main thread.
                    return loadMoreUserInfo(userInfo);
                } else {
                    String resultDesc = parseErrorResult(response1);
                    throw new LoginFailException(resultDesc, "");
                }
            } else if ("301000".equals(result)) {//存在多平台
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShort(context, "存在多平台信息");
                        UserInfo userInfo = new UserInfo();
                        userInfo.setAccount(account);
                        userInfo.setPassword(pwd);
                        userInfo.setMutiPlatformResult(response1.toString());
                        new PlatformChooseDialog(context, userInfo, platformListener).show();
                    }
                });
                return null;
            }
            else {
                // getString throws when desc is missing, which falls to the generic catch. A desc
                // containing the wrong-account-or-password phrase becomes type 1, and loginFail
                // counts that toward the stored error count for manual logins.
                String errorMessage = response1.getString("desc");
                if (!TextUtils.isEmpty(errorMessage) && errorMessage.contains("账号或密码输入错误")) {
                    throw new LoginFailException(LOGIN_FAIL_ACCOUNT_ERROR, errorMessage, "");
                }
                String resultDesc = parseErrorResult(response1);
                throw new LoginFailException(resultDesc, "");
            }

        } catch (LoginFailException e) {
            // Rethrowing stops the generic catch below from replacing a specific error type with
            // the default -1.
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            // For example, a missing result field lands here and reports customDesc, or desc, with
            // type -1.
            String resultDesc = parseErrorResult(response1);
            throw new LoginFailException(resultDesc, "");
        }
    }

    /**
     * 登录失败返回结果解析展示
     */
    private String parseErrorResult(JSONObject json){
        // customDesc wins over desc. If both are missing the result is an empty string, and the
        // listener gets an empty message.
        String desc = "";
        try {
            desc = json.optString("customDesc");
            if(TextUtils.isEmpty(desc)){
                desc = json.optString("desc");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return desc;
    }

    /**
     * 解析用户信息
     */
    private UserInfo parseUserInfo(JSONObject jsonObject, String account, String password) throws LoginFailException {

        // This stays null unless parsing gets past the teacher check. Any other exception is
        // swallowed below, and the caller treats that as a parse failure.
        UserInfo userInfo = null;
        try {
            String result = jsonObject.getString("result");
            String desc = jsonObject.optString("desc");
            LogUtil.i(TAG, "result:" + result);
            if (result.equals("000000")) {
                // The nested userinfo object and its usertype are required. If either is missing,
                // getJSONObject or getString throws and the method returns null.
                JSONObject userinfoobj = jsonObject.getJSONObject("userinfo");
                String userType = userinfoobj.getString("usertype");

                // The account is accepted when usertype is "1", or when any org_type 2 school
                // lists user_type 1. This lets multi-identity accounts reach the relogin path.
                if (!"1".equals(userType) && !hasTeacherIdentity(jsonObject)) {
                    throw new LoginFailException(LOGIN_FAIL_NOT_TEACHER, "非教师账号", "");
                }

                userInfo = new UserInfo();

                //服务返回的信息
                userInfo.setMsconfig(jsonObject.optString("msconfig"));
                userInfo.setAamifUrl(jsonObject.optString("aamifUrl"));
                userInfo.setAamtyUrl(jsonObject.optString("aamtyUrl"));
                userInfo.setFileCenter(jsonObject.optString("fileCenter"));
                userInfo.setCmsGatewayUrl(jsonObject.optString("cmsGatewayUrl"));
                userInfo.setCmsFtUrl(jsonObject.optString("cmsFtUrl"));
                userInfo.setAmsUrl(jsonObject.optString("amsUrl"));
                // The raw string is kept, and it is also split on commas into an array. For
                // example "a,b" gives ["a","b"]. An empty value leaves the array unset.
                String openagetewayUrl = jsonObject.optString("opengatewayUrl");
                userInfo.setOpenagetewayUrlStr(openagetewayUrl);
                if (!TextUtils.isEmpty(openagetewayUrl)) {
                    userInfo.setOpengatewayUrl(openagetewayUrl.split(","));
                }
                userInfo.setOpengatewayAppid(jsonObject.optString("opengatewayAppid"));
                userInfo.setOpengatewayAppkey(jsonObject.optString("opengatewayAppkey"));
                userInfo.setAuthPlatformCode(jsonObject.optString("authPlatformCode"));
                userInfo.setOriginalUrl(jsonObject.optString("originalUrl"));
                // The full decrypted response is kept on the user, so later code can read fields
                // not copied here.
                userInfo.setAllData(jsonObject.toString());
                String eduopen = jsonObject.optString("eduopen");
                userInfo.setEduopen(eduopen);
                // This sets process-wide values in Constants while parsing. They stay set even if
                // the login later fails on identity, school choice or authorization.
                Constants.initEduopen(eduopen, jsonObject.optString("msapiV2"));

                userInfo.setPlatformCode(jsonObject.optString("platformCode"));
                String loginPlatformCode = "";
                // A missing loginPlatformCode becomes "" instead of failing the parse. The demo
                // check calls equals on this value.
                try {
                    loginPlatformCode = jsonObject.getString("loginPlatformCode");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                userInfo.setLoginPlatformCode(loginPlatformCode);

                userInfo.setUsessionid(userinfoobj.optString("usessionid"));
                userInfo.setName(userinfoobj.optString("name"));
                userInfo.setUserType(userinfoobj.optString("usertype"));
                userInfo.setPersonid(userinfoobj.optString("personid"));
                userInfo.setOrgaid(userinfoobj.optString("orgaid"));
                userInfo.setOrgatype(userinfoobj.optString("orgatype"));
                userInfo.setOrganame(userinfoobj.optString("organame"));
                userInfo.setCityCode(userinfoobj.optString("cityCode"));
                // A typed account wins. Third-party and ticket logins pass "", so the server's
                // account is used for them.
                if (TextUtils.isEmpty(account)) {
                    userInfo.setAccount(userinfoobj.optString("account"));
                } else {
                    userInfo.setAccount(account);
                }

                userInfo.setPassword(password);
                userInfo.setProvinceName(userinfoobj.optString("provinceName"));
                userInfo.setAreaCode(userinfoobj.optString("areaCode"));
                userInfo.setAreaName(userinfoobj.optString("areaName"));
                userInfo.setEmail(userinfoobj.optString("email"));
                userInfo.setMobnum(userinfoobj.optString("mobnum"));
                userInfo.setClassid(userinfoobj.optString("classid"));

                List<UserInfo.UserLogo> userlogolist = new ArrayList<UserInfo.UserLogo>();
                JSONArray userLogoArray = userinfoobj.optJSONArray("userlogolist");
                if (userLogoArray != null) {
                    for (int i = 0; i < userLogoArray.length(); i++) {
                        // Each logo entry is cast to JSONObject, so the array elements are
                        // expected to be objects.
                        JSONObject jsonobject = (JSONObject) userLogoArray.opt(i);
                        String logotype = jsonobject.optString("logotype");
                        String logourl = jsonobject.optString("logourl");
                        UserInfo.UserLogo userLogo = new UserInfo.UserLogo();
                        userLogo.setLogotype(logotype);
                        userLogo.setLogourl(logourl);
                        userlogolist.add(userLogo);
                    }
                }
                userInfo.setUserlogolist(userlogolist);

                List<UserInfo.ClassEntitys> classEntitysList = new ArrayList<UserInfo.ClassEntitys>();
                List<ClassInfo> classInfoList = new ArrayList<ClassInfo>();
                JSONArray classEntityArray = userinfoobj.optJSONArray("classEntitys");
                if (classEntityArray != null) {
                    for (int i = 0; i < classEntityArray.length(); i++) {
                        JSONObject jsonobject = (JSONObject) classEntityArray.opt(i);
                        UserInfo.ClassEntitys classEntity = new UserInfo.ClassEntitys();
                        classEntity.setClassCode(jsonobject.optString("classCode"));
                        classEntity.setGradeName(jsonobject.optString("gradeName"));
                        classEntity.setClassName(jsonobject.optString("className"));
                        classEntity.setClassId(jsonobject.optString("classId"));
                        classEntity.setGrade(jsonobject.optString("grade"));
                        classEntity.setLoginPlatformCode(jsonobject.optString("loginPlatformCode"));
                        classEntity.setPlatformCode(jsonobject.optString("platformCode"));
                        classEntity.setOrgaId(jsonobject.optString("orgaId"));
                        JSONArray subjectListArray = jsonobject.optJSONArray("subjectList");
                        List<UserInfo.ClassEntitys.Subject> subjectList = new ArrayList<UserInfo.ClassEntitys.Subject>();
                        for (int k = 0; subjectListArray != null && k < subjectListArray.length(); k++) {
                            JSONObject subjectobj = subjectListArray.optJSONObject(k);
                            UserInfo.ClassEntitys.Subject subject = new UserInfo.ClassEntitys.Subject();
                            subject.setSubjectId(subjectobj.optString("subjectId"));
                            subject.setSubjectName(subjectobj.optString("subjectName"));
                            subjectList.add(subject);
                        }

                        classEntity.setSubjectList(subjectList);
                        // classidentity is optional. The loop guard leaves an empty list when the
                        // array is missing.
                        JSONArray classIdentity = jsonobject.optJSONArray("classidentity");
                        List<String> classIdentityList = new ArrayList<>();

                        for (int k = 0; classIdentity != null && k < classIdentity.length(); k++) {
                            classIdentityList.add(classIdentity.optString(k));
                        }

                        classEntity.setClassidentity(classIdentityList);

                        classEntitysList.add(classEntity);
                        // Real classes are added with kind 0. The grade string goes through
                        // UserHelper's period and grade conversions, and the org id comes from the
                        // user, not from the class entry.
                        ClassInfo classInfo = new ClassInfo(0, classEntity.getClassId(),
                                classEntity.getClassName(), classEntity.getClassCode(),
                                UserHelper.transformPeriod6(classEntity.getGrade()),
                                UserHelper.transformGrade6(classEntity.getGrade()),
                                classEntity.getGradeName(), userInfo.getOrgaid());
                        classInfoList.add(classInfo);

                    }
                }

                userInfo.setClassEntitys(classEntitysList);

                //走班分组
                JSONArray newGroupsArray = userinfoobj.optJSONArray("newGroups");
                if (newGroupsArray != null) {
                    Type groupsType = new TypeToken<List<UserInfo.NewGroup>>() {
                    }.getType();
                    Gson gson = new Gson();

                    List<UserInfo.NewGroup> groups = gson.fromJson(newGroupsArray.toString(), groupsType);
                    userInfo.setNewGroups(groups);

                    for (UserInfo.NewGroup group : groups) {
                        ClassInfo classInfo = new ClassInfo(1, group.getGroupId(), group.getGroupName(), "", "", -1, "", "");
                        classInfoList.add(classInfo);
                    }
                }

                userInfo.setClassInfoList(classInfoList);

                if (!classInfoList.isEmpty()) {
                    // The current class defaults to the first entry, which is the first real class
                    // if there is one, otherwise the first group. For example, two classes and one
                    // group give a list of three with class 0 current. An empty list leaves it
                    // unset.
                    userInfo.setCurClassInfo(classInfoList.get(0));
                }

                JSONArray userRoleArray = jsonObject.optJSONArray("user_role");
                if (userRoleArray != null) {
                    Type type = new TypeToken<List<UserInfo.UserRole>>() {
                    }.getType();
                    Gson gson = new Gson();
                    List<UserInfo.UserRole> userRoleList = gson.fromJson(userRoleArray.toString(), type);
                    userInfo.setUser_role(userRoleList);
                }

                // Only entries with org_type 2 are kept. The school chooser, its size check in
                // parseLoginResponse, and the teacher lookup in login all work on this filtered
                // list.
                JSONArray schoolInfoArray = jsonObject.optJSONArray("user_top_org");
                if (schoolInfoArray != null) {
                    Type type = new TypeToken<List<SchoolInfo>>() {
                    }.getType();
                    Gson gson = new Gson();
                    List<SchoolInfo> schoolInfoList = gson.fromJson(schoolInfoArray.toString(), type);
                    if (schoolInfoList != null) {
                        List<SchoolInfo> schoolList = new ArrayList<>();
                        for (SchoolInfo info : schoolInfoList) {
                            if (info.getOrg_type() == 2) {
                                schoolList.add(info);
                            }
                        }
                        userInfo.setSchoolInfoList(schoolList);
                    }
                }

                // orgaidentity is optional and is only set when present.
                JSONArray orgaIdentityArray = userinfoobj.optJSONArray("orgaidentity");
                if(orgaIdentityArray != null){
                    Type type = new TypeToken<List<String>>() {
                    }.getType();
                    Gson gson = new Gson();
                    List<String> orgaIdentityList = gson.fromJson(orgaIdentityArray.toString(), type);
                    userInfo.setOrgaIdentityList(orgaIdentityList);
                }
            } else {
                if (!TextUtils.isEmpty(desc)) {
                    throw new LoginFailException(desc, "");
                } else {
                    throw new LoginFailException("登录失败", "");
                }
            }
        } catch (LoginFailException e) {
            // LoginFailException is passed on unchanged so the caller keeps its type and message.
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return userInfo;
    }

    /**
     * Gives true when user_top_org has any entry with org_type 2 and user_type 1. A missing array
     * or no match gives false.
     */
    private boolean hasTeacherIdentity(JSONObject response){
        JSONArray schoolInfoArray = response.optJSONArray("user_top_org");
        if (schoolInfoArray != null) {
            Type type = new TypeToken<List<SchoolInfo>>() {
            }.getType();
            Gson gson = new Gson();
            List<SchoolInfo> schoolInfoList = gson.fromJson(schoolInfoArray.toString(), type);
            if (schoolInfoList != null) {
                for (SchoolInfo info : schoolInfoList) {
                    if (info.getOrg_type() == 2 && info.getUser_type() == 1) {
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }

    /**
     * 切换登录身份
     */
    private boolean changeUserTopOrg(String aamifUrl, String usessionId, String topOrgId) {
        // This asks the service at aamifUrl to make the session act under the given top org as
        // user_type 1.
        HashMap<String, Object> map = new HashMap<>();
        map.put("usession_id", usessionId);
        map.put("top_org_id", topOrgId);
        map.put("user_type", 1);

        boolean result = false;
        try {
            Call<ResponseBody> call = HttpApi.Instanse().getEduopenService(aamifUrl).changeUserTopOrg(map);
            Response<ResponseBody> response = call.execute();
            ResponseBody responseBody = response.body();
            if (responseBody != null) {
                JSONObject responseJSON = new JSONObject(responseBody.string());
                String code = responseJSON.optString("code");
                String message = responseJSON.optString("message");

                // This endpoint reports its status under "code", not "result" as the login
                // envelope does. Only the success string returns true. A null body or any
                // exception gives false.
                if (code.equals("000000")) {
                    result = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * This uses the same encrypted envelope and token as login. It returns true only for the
     * success result, and any exception gives false. When called from login's relogin path, false
     * ends the retry with a type 8 failure.
     */
    public boolean clearLoginServerCache(String personId, String loginPlatformCode, String platformCode) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("personid", personId);
            jsonObject.put("loginPlatformCode", loginPlatformCode);
            jsonObject.put("platformCode", platformCode);
            jsonObject.put("timestamp", "" + CommonUtil.getServerTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        EncryptModel encryptModel = new EncryptModel();
        String json = jsonObject.toString();
        boolean result = false;
        try {
            SecurityTokenInfo info = HeaderInterceptor.getSecurityTokenInfo();
            encryptModel.encrypt = RSAUtil.encryptString(info.getSecret(), json);

            Call<ResponseBody> bodyCall = HttpApi.Instanse().getJxbService("https://login-service.example").clear_login_server_cache_sync(encryptModel, info.getToken());
            Response<ResponseBody> response = bodyCall.execute();
            ResponseBody responseBody = response.body();
            if (responseBody != null) {
                JSONObject loginResult = new JSONObject(responseBody.string());
                String code = loginResult.optString("result");
                String encryptResponseData = loginResult.optString("data");
                String desc = loginResult.optString("desc");

                if ("000000".equals(code)) {
                    result = true;
                    String loginResponseData = RSAUtil.decryptString(info.getSecret(), encryptResponseData);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 登录成功后更多信息的加载
     */
    private UserInfo loadMoreUserInfo(UserInfo userInfo) throws LoginFailException {
        // UserInfo.isAddressBook_7 on msconfig picks between the two lookup paths, which the
        // timing logs call 7.0 and 6.0.
        if(UserInfo.isAddressBook_7(userInfo.getMsconfig())){
            long t = System.currentTimeMillis();
            UserInfo7Presenter presenter = new UserInfo7Presenter();

            // Failing to get the user record is fatal. Failures in the photo and subject lookups
            // below are only logged, and login goes on.
            User7Info userInfo2 = presenter.getUserInfoSync(userInfo.getAamifUrl(), userInfo.getPersonid());
            if(userInfo2 != null){
                List<UserInfo.UserLogo> logos = presenter.getUserPhotoSync(userInfo2);
                // Logos from this lookup replace the list parsed from the login response.
                userInfo.setUserlogolist(logos);

                List<Subject7Response.ClassInfo> classInfoList2 = presenter.getSchoolTeacherListSync(userInfo.getAamifUrl(), userInfo.getOrgaid(), userInfo.getPersonid());
                if(classInfoList2 != null){
                    // Teacher subjects are matched against the class list built by parseUserInfo,
                    // so that list must already be set.
                    List<SubjectInfo> subjectInfoList = presenter.getTeacherSubjectList(classInfoList2, userInfo.getClassInfoList());
                    if(subjectInfoList != null){
                        userInfo.setSubjectInfoList(subjectInfoList);
                    }else{
                        LogUtil.d("LoginInfo", "获取学科信息失败");
                    }
                }else{
                    LogUtil.d("LoginInfo", "获取班级信息失败");
                }
            }else{
                throw new LoginFailException("获取用户信息失败，请重新登录", "");
            }


            // Both paths require authorization. checkJxzsAuthSync returns null on every failure
            // and when the required code is absent, and that becomes type 9.
            List<String> authList = checkJxzsAuthSync(userInfo);
            if(authList != null){
                userInfo.setAuthList(authList);
            }else{
                throw new LoginFailException(LOGIN_FAIL_NO_JXZS_AUTH, "没有中学版平板授权", "");
            }

            LogUtil.d("LoginInfo", "7.0登录获取更多用户信息耗时："+(System.currentTimeMillis() - t));
        }else{
            long t = System.currentTimeMillis();
            UserInfo6Presenter presenter = new UserInfo6Presenter();
            // In this path a failed subject lookup is fatal, unlike the 7.0 path.
            List<SubjectInfo> subjectInfoList = presenter.getSubjectInfoSync(userInfo.getAamifUrl(), userInfo.getOrgaid(), userInfo.getPersonid(), userInfo.getClassInfoList());
            if(subjectInfoList != null){
                userInfo.setSubjectInfoList(subjectInfoList);
            }else{
                throw new LoginFailException("获取班级信息失败", "");
            }

            List<String> authList = checkJxzsAuthSync(userInfo);
            if(authList != null){
                userInfo.setAuthList(authList);
            }else{
                throw new LoginFailException(LOGIN_FAIL_NO_JXZS_AUTH, "没有中学版平板授权", "");
            }

            LogUtil.d("LoginInfo", "6.0登录获取更多用户信息耗时："+(System.currentTimeMillis() - t));
        }
        return userInfo;
    }

    /**
     * 登录错误次数增加1
     */
    private void addPwdErrorCount() {
        // This read-increment-write is only reached from loginFail's main-thread runnable, so
        // concurrent pool threads cannot interleave updates.
        int accountErrorCount = PreferencesUtil.getInt(context, "pref_login_error_count");
        PreferencesUtil.putInt(context, "pref_login_error_count", ++accountErrorCount);
    }

    /**
     * 清空登录错误次数
     */
    private void clearPwdErrorCount() {
        // Called only for a manual, non-third-party success.
        PreferencesUtil.putInt(context, "pref_login_error_count", 0);
    }

    /**
     * 直接返回登录失败消息文字，不过滤
     * @param msg           登录失败回调消息文字
     * @param errorType     登录失败错误类型
     */
    private void loginFail(final boolean isManualLogin,  final String msg, final int errorType, final ILoginListener loginListener){
        // Runs on the main thread. For manual logins it drops the cached security token and clears
        // the saved user, including what parseLoginResponse saved during this attempt. Automatic
        // logins keep whatever was stored before.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isManualLogin) {//只有手动登录失败才保存账号密码输错次数
                    HeaderInterceptor.securityTokenInfo = null;
                    if(errorType == LoginPresenter.LOGIN_FAIL_ACCOUNT_ERROR)
                        addPwdErrorCount();
                    ObjectUtil.saveUserInfo(context, null);
                    BaseApplication.refreshUserInfo();
                    BaseApplication.setSchoolHost(null);
                }
                if (loginListener != null) {
                    loginListener.onLoginFailed(msg, errorType);
                }
            }
        });
    }
    /**
     * Saves through BaseApplication.mBase rather than the presenter's context, refreshes the
     * app-wide user, and then calls back on the main thread.
     */
    private void loginSuccess(final UserInfo userInfo, final boolean isManualLogin, final boolean saveAccount, final boolean isThirdLoginSuccess, final ILoginListener loginListener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isManualLogin && !isThirdLoginSuccess) {
                    clearPwdErrorCount();
                }
                if(isThirdLoginSuccess){
                    // Third-party and ticket successes also ask MainPresenter for a login token
                    // and store it in preferences. A failure is ignored, and the success callback
                    // below does not wait for the token.
                    MainPresenter presenter1 = new MainPresenter(context);
                    presenter1.getLoginTokenByUsessionId(new MainPresenter.OnGetLoginTokenListener() {
                        @Override
                        public void onGetLoginTokenSuccess(String token) {
                            LogUtil.d("LoginToken", "第三方登录保存token");
                            PreferencesUtil.putString(context, "pref_login_token", token);
                        }
                        @Override
                        public void onGetLoginTokenFail() {
                        }
                    });
                }
                ObjectUtil.saveUserInfo(BaseApplication.mBase, userInfo);
                BaseApplication.refreshUserInfo();
                if (loginListener != null) {
                    loginListener.onLoginSuccess(userInfo, isManualLogin, saveAccount);
                }
            }
        });
    }

    /**
     * 同步检查用户是否拥有中学版授权
     */
    public boolean hasJxzsAuthSync(UserInfo userInfo){
        // Blocks on a network call, so it must not run on Android's main thread. Because
        // checkJxzsAuthSync only returns lists that contain the required code, a non-null result
        // here is always non-empty.
        List<String> authList = checkJxzsAuthSync(userInfo);
        if(authList != null && !authList.isEmpty()){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Returns the authorization list only when the result is the success string and the list
     * contains the required code. A null body, another result, an I/O error or a missing result
     * field all give null.
     */
    private List<String> checkJxzsAuthSync(UserInfo userInfo){
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", userInfo.getPersonid());
        map.put("orgId", userInfo.getOrgaid());
        map.put("userPlatformCode", userInfo.getPlatformCode());
        map.put("loginPlatformCode", userInfo.getLoginPlatformCode());

        try {
            Call<BaseResult2<List<String>>> call = HttpApi.Instanse().getJxzsAssistantService("https://auth-gateway.example")
                    .checkAuthSync(map);
            Response<BaseResult2<List<String>>> response = call.execute();
            if(response != null){
                BaseResult2<List<String>> body = response.body();
                if(body != null){
                    try {
                        if(body.getResult().equals("000000")){
                            List<String> authList = body.getData();
                            if(authList != null && authList.contains("30002")){
                                return authList;
                            }else{
                                return null;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * All methods are invoked on the main thread through the presenter's Handler.
     */
    public interface ILoginListener {
        void onLoginSuccess(final UserInfo userInfo, final boolean isManualLogin, final boolean saveAccount);

        void onLoginFailed(String failReason, int errorType);

        /**
         * The default does nothing, so listeners that do not support demo login ignore that
         * outcome.
         */
        default void onDemoLoginEnable(String account, String pwd, String platformCode) {

        }
    }

    /**
     * Carries a user-facing message and an errorType apart from Exception's own message, which
     * gets the detail argument. Every detail in this class is "".
     */
    public static class LoginFailException extends Exception {
        private final int errorType;
        private final String msg;

        /**
         * Type -1 marks a failure with no specific category. The catch blocks pass it on to
         * onLoginFailed unchanged.
         */
        public LoginFailException(String msg, String detail) {
            this(-1, msg, detail);
        }

        public LoginFailException(int errorType, String msg, String detail) {
            super(detail);
            this.errorType = errorType;
            this.msg = msg;
        }

        public String getMsg() {
            return msg;
        }

        public int getErrorType() {
            return errorType;
        }
    }
}
