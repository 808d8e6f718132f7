/*
 * Hosts one web page in an AgentWeb-managed WebView, opened from a URL and a background flag
 * passed in the launching intent. onCreate reads the extras, sets up the top bar, builds and
 * starts the web view in initViews, then registers a multi-document picker. The chrome client's
 * file-chooser callback parks the page's ValueCallback in uploadMessage and launches that picker,
 * and handleFileSelection answers and clears it. Back presses go through onBack, which lets some
 * listening pages handle back in their own script, else steps back in web history, else finishes.
 * Page script reaches the app through the "jslistener" bridge for the session id, events, volume,
 * screen wake and closing.
 */
package com.cylalix.eschoolbag.teacherlogin.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.cylalix.count.Count;
import com.cylalix.eschoolbag.teacherlogin.BaseApplication;
import com.cylalix.eschoolbag.teacherlogin.R;
import com.cylalix.eschoolbag.teacherlogin.base.BaseActivity;
import com.cylalix.eschoolbag.teacherlogin.databinding.ActivityWebappBinding;
import com.cylalix.eschoolbag.teacherlogin.model.UserInfo;
import com.cylalix.eschoolbag.teacherlogin.view.WebNormalLayout;
import com.cylalix.eschoolbag.teacherlogin.view.WebRefreshLayout;
import com.zenbetro.filepicker.util.LogUtil;
import com.cylalix.eschoolbag.utils.ViewUtil;
import com.cylalix.eschoolbag.utils.VolumeHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WebAppActivity extends BaseActivity<ActivityWebappBinding> {

    /**
     * Intent extra keys written by launch and read back in onCreate.
     */
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_BG = "bg";
    /**
     * When true the top bar is hidden and the page is scaled to the screen width; when false the
     * top bar shows over a white root background.
     */
    private boolean mShowbg;
    /**
     * String events posted on EventBus by showRefreshBtnVisible; receivers match these exact
     * strings.
     */
    private static final String EVENT_SHOW_REFRESH_BTN = "event_show_refresh_btn";
    private static final String EVENT_HIDE_REFRESH_BTN = "event_hide_refrehs_btn";
    protected AgentWeb mAgentWeb;
    /**
     * Loaded once by initViews, and used by getUsessionid as the site the session may be handed
     * to.
     */
    private String mUrl;
    // 正在显示的页面地址，由页面加载时记下，供js接口判断来源
    private volatile String mPageUrl;
    private WebRefreshLayout mWebRefreshLayout;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this be started from a non-Activity context such as the
     * application.
     */
    public static void launch(Context context, String url, boolean bg) {
        Intent intent = new Intent(context, WebAppActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_BG, bg);
        Log.i("WebAppActivity", "launch:" + url);
        context.startActivity(intent);
    }

    @NonNull
    @Override
    protected ActivityWebappBinding getViewBinding() {
        return ActivityWebappBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUrl = getIntent().getStringExtra(EXTRA_URL);
        mShowbg = getIntent().getBooleanExtra(EXTRA_BG, false);
        if (!mShowbg) {
            binding.llTop.setVisibility(View.VISIBLE);
            binding.getRoot().setBackgroundColor(Color.WHITE);
        } else {
            binding.llTop.setVisibility(View.GONE);
        }
        // initViews must run after mUrl and mShowbg are read, since it loads mUrl and checks
        // mShowbg for scaling.
        initViews();
        // Registered in onCreate because AndroidX only allows registerForActivityResult before the
        // activity is started; the result goes to handleFileSelection.
        filePickerLauncher = registerForActivityResult(
                new ActivityResultContracts.OpenMultipleDocuments(),
                uris -> handleFileSelection(uris)
        );
    }

    @Override
    protected void onDestroy() {
        // The try keeps a failure in AgentWeb teardown from skipping super.onDestroy.
        try {
            mAgentWeb.getWebLifeCycle().onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Returns true when back was handled here. For example a URL containing
     * "listen/index.html#/room" makes the page's goBackCase function run and no navigation
     * happens. Other pages get the result of mAgentWeb.back(), and it is false if the web view was
     * never built; callers finish the screen on false.
     */
    public boolean onBack() {
        if (mAgentWeb != null) {
            String url = mAgentWeb.getWebCreator().getWebView().getUrl();
            if (url != null && (url.contains("listen/index.html#/roomAuto") || url.contains("listen/index.html#/autoReportWords") ||
                    url.contains("listen/index.html#/room") || url.contains("listen/index.html#/reportWords"))) {
                mAgentWeb.getJsAccessEntrace().quickCallJs("goBackCase");
                return true;
            }
            return mAgentWeb.back();
        }
        return false;
    }

    public void initViews() {
        // Inflated without a parent and handed to AgentWeb as the main-frame error view; a tap
        // reloads the page and hides the error container, the same steps as refresh.
        View emptyLayout = LayoutInflater.from(this).inflate(R.layout.view_web_error_empty_transparent, null);
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebView webView = mAgentWeb.getWebCreator().getWebView();
                LogUtil.e("peng", "url = " + webView.getUrl());
                webView.reload();
                View viewById = mAgentWeb.getWebCreator().getWebParentLayout()
                        .findViewById(R.id.mainframe_error_container_id);
                if (viewById != null) {
                    viewById.setVisibility(View.GONE);
                }
            }
        });
        WebNormalLayout webNormalLayout = new WebNormalLayout(this);
        // The two clients are instance field initializers, so they are already set when this runs;
        // MATCH_PARENT (-1) sizes fill binding.container, and go(mUrl) starts the first load right
        // away.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(binding.container, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setMainFrameErrorView(emptyLayout)//空白错误界面
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK) //严格模式
                .setWebLayout(webNormalLayout) //设置custom创建的webview
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .interceptUnkownUrl() //拦截找不到相关页面的Url
                .createAgentWeb()
                .ready()
                .go(mUrl);

        // These settings are applied after go(mUrl) has already begun the first load.
        mAgentWeb.getWebCreator().getWebView().getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mAgentWeb.getWebCreator().getWebView().setScrollContainer(false);
        mAgentWeb.getWebCreator().getWebView().setVerticalScrollBarEnabled(false);
        // Every @JavascriptInterface method of MyJSInterface becomes callable from page script as
        // window.jslistener.
        mAgentWeb.getWebCreator().getWebView().addJavascriptInterface(new MyJSInterface(), "jslistener");

        mAgentWeb.getAgentWebSettings().getWebSettings().setJavaScriptEnabled(true);
        mAgentWeb.getAgentWebSettings().getWebSettings().setLoadWithOverviewMode(true);
        mAgentWeb.getAgentWebSettings().getWebSettings().setMediaPlaybackRequiresUserGesture(false);

        //设置是否开启WebView调试模式
        WebView.setWebContentsDebuggingEnabled(false);

        // Colour 0 is fully transparent, so the activity background shows through; with mShowbg
        // false that is the white set in onCreate.
        mAgentWeb.getWebCreator().getWebParentLayout().setBackgroundColor(0);
        mAgentWeb.getWebCreator().getWebView().setBackgroundColor(0);

        //按屏幕宽度缩放网页大小
        if (mShowbg) {
            int screenW = ViewUtil.getDisplayMetricsWidth(this);
            // The page is laid out for a 960-pixel width: a 1920-pixel screen gives 1920/960*100 =
            // 200%, and a 1280-pixel screen gives 133.33, cast down to 133.
            int percent = (int) (screenW / (float) 960 * 100);
            LogUtil.d("peng", "screenW = " + screenW + ", percent = " + percent);
            mAgentWeb.getWebCreator().getWebView().setInitialScale(percent);
        }

        mAgentWeb.getWebCreator().getWebView().setLayerType(View.LAYER_TYPE_NONE, null);


        // The on-screen back arrow first tries in-page back and finishes only when onBack did not
        // handle it; the close button below always finishes.
        binding.backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!onBack()) {
                    finish();
                }
            }
        });
        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebAppActivity.this.finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The system back key follows the same order as the on-screen back arrow.
        if (!onBack()) {
            super.onBackPressed();
        }
    }
    /**
     * Most overrides only log and defer to AgentWeb; onPageStarted records the page and
     * doUpdateVisitedHistory may wipe history.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            LogUtil.i("peng", "shouldOverrideUrlLoading, url = " + request.getUrl());
            return super.shouldOverrideUrlLoading(view, request);
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtil.i("peng", "------> shouldOverrideUrlLoading, url = " + url);
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            LogUtil.i("peng", "MainSecondFragment onPageStarted, url = " + url);
            // Written on the UI thread at each main-frame start and read on the bridge thread; it
            // stays null until the first page starts.
            mPageUrl = url;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LogUtil.i("peng", "MainSecondFragment onPageFinished, url = " + url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            LogUtil.e("peng", "MainSecondFragment onReceivedError: "+request.getUrl());
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
            LogUtil.e("peng","MainSecondFragment doUpdateVisitedHistory, needClearHistory = "+needClearHistory+", url = "+url);
            // One-shot flag: history is wiped at the next history update and the flag reset, so
            // back cannot return to earlier entries.
            if(needClearHistory){
                mAgentWeb.getWebCreator().getWebView().clearHistory();
                needClearHistory=false;
            }
        }
    };
    private boolean needClearHistory = false;

    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The page title fills the top bar text.
            binding.tvTitle.setText(title);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
           // Only one chooser can be pending; an unanswered earlier callback is given null so that
           // WebView is released from it before the new one is kept.
           if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
            uploadMessage = filePathCallback;

            String[] acceptTypes = fileChooserParams.getAcceptTypes();
            for (String type:acceptTypes) {
                Log.i("xiamx", "onShowFileChooser:" + type);
            }
            if (acceptTypes == null || acceptTypes.length == 0
                    || (acceptTypes.length == 1 && (acceptTypes[0] == null || acceptTypes[0].isEmpty()))) {
                acceptTypes = new String[]{"*/*"};
            }
            if (filePickerLauncher != null) {
                filePickerLauncher.launch(acceptTypes);
            }
            // Returning true tells WebView this screen shows the chooser and will answer
            // filePathCallback.
            return true;
        }
    };

    /**
     * The pending chooser callback, set in onShowFileChooser and answered once, by
     * handleFileSelection or by a newer chooser, then cleared.
     */
    public ValueCallback<Uri[]> uploadMessage;



    private ActivityResultLauncher<String[]> filePickerLauncher;

    /**
     * Two picked files arrive as a Uri[2]; a cancelled picker gives an empty list, which is
     * reported as null so the page learns nothing was chosen.
     */
    private void handleFileSelection(List<Uri> uris) {
        if (uris != null && uris.size() > 0) {
            Log.i("xiamx", "handleFileSelection:" + uris.toString());
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(uris.toArray(new Uri[uris.size()]));
                uploadMessage = null;
            }
        } else if (uploadMessage != null) {
            uploadMessage.onReceiveValue(null);
            uploadMessage = null;
        }
    }

    /**
     * Reloads the current page and hides AgentWeb's error container if it is showing.
     */
    private void refresh() {
        WebView webView = mAgentWeb.getWebCreator().getWebView();
        LogUtil.e("peng", "refresh url = " + webView.getUrl());
        webView.reload();
        View viewById = mAgentWeb.getWebCreator().getWebParentLayout()
                .findViewById(R.id.mainframe_error_container_id);
        if (viewById != null) {
            viewById.setVisibility(View.GONE);
        }
    }

    /**
     * WebView calls these methods on its own background thread, not the UI thread, which is why
     * keepScreenOn posts its window change.
     */
    class MyJSInterface {
        @JavascriptInterface
        public String getUsessionid() {
            UserInfo userInfo = BaseApplication.getUserInfo();
            // No logged-in user gives an empty string rather than null.
            if (userInfo == null) {
                return "";
            }
            // 会话只交给本界面打开的站点的页面，跳转到其他站点的页面拿不到
            Uri page = Uri.parse(String.valueOf(mPageUrl));
            Uri opened = Uri.parse(mUrl);
            if (!TextUtils.equals(page.getScheme(), opened.getScheme())
                    || !TextUtils.equals(page.getAuthority(), opened.getAuthority())) {
                return "";
            }
            String usessionid = userInfo.getUsessionid();
            LogUtil.d("peng", "getUsessionid");
            return usessionid;
        }

        @JavascriptInterface
        public void publishSuccess() {
            Log.i("xiamx", "publishSuccess");
            // Other screens listening for this string reload their data, then this screen closes.
            EventBus.getDefault().post("event_refresh_main_data");
            WebAppActivity.this.finish();
        }

        @JavascriptInterface
        public void pushHomework(String pushHomeworkUrl, String homeworkListUrl) {
            LogUtil.d("pengpeng", "pushHomeworkUrl = " + pushHomeworkUrl);
            LogUtil.d("pengpeng", "homeworkListUrl = " + homeworkListUrl);
            // Opens the route "/app/SpokenWebActivity" with both URLs as string extras; this
            // screen stays open.
            ARouter.getInstance()
                    .build("/app/SpokenWebActivity")
                    .withString("PushHomeworkUrl", pushHomeworkUrl)
                    .withString("HomeworkListUrl", homeworkListUrl)
                    .navigation();
        }

        @JavascriptInterface
        public void showRefreshBtnVisible(boolean visible) {
            LogUtil.d("peng", "MainSecondFragment, showRefreshBtnVisible, visible = " + visible);
            if (visible) {
                EventBus.getDefault().post(EVENT_SHOW_REFRESH_BTN);
            } else {
                EventBus.getDefault().post(EVENT_HIDE_REFRESH_BTN);
            }
        }

        @JavascriptInterface
        public void finishActivity() {
            WebAppActivity.this.finish();
        }

        /**
         * 设置媒体音量
         *
         * @param volume 音量值(需在getMaxMusicVolume范围内)
         */
        @JavascriptInterface
        public void setMusicVolume(final int volume) {
            VolumeHelper.getInstance().setMusicVolume(volume);
        }

        /**
         * 获取当前媒体音量
         */
        @JavascriptInterface
        public int getMusicVolume() {
            return VolumeHelper.getInstance().getMusicVolume();
        }

        /**
         * 获取最大媒体音量
         */
        @JavascriptInterface
        public int getMaxMusicVolume() {
            return VolumeHelper.getInstance().getMaxMusicVolume();
        }

        @JavascriptInterface
        public void keepScreenOn(String on) {
            LogUtil.d("peng", "keepScreenOn, String on = " + on);
            // Only the exact lowercase "true" turns the flag on; any other value, such as "TRUE"
            // or "1", clears it. Window flags are changed on the UI thread because this runs on
            // the bridge thread.
            if (on.equals("true")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    }
                });
            }
        }

        @JavascriptInterface
        public void clickEvent(String id) {
            // The page chooses the ids; they go straight to Count with the application context.
            Count.clickEvent(getApplicationContext(), id);
        }


        @JavascriptInterface
        public void customizeEvent(String eventId, String param) {
            Count.customizeEvent(getApplicationContext(), eventId, param);
        }
    }

    /**
     * Removes session and persistent cookies from the process-wide CookieManager and writes the
     * change out with flush, then deletes all web storage; this affects every WebView in the app,
     * not just this one.
     */
    public void clearCookies(Context context) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookies(null);//移除
        cookieManager.removeAllCookies(null);
        cookieManager.flush();

        WebStorage.getInstance().deleteAllData();
    }

}
