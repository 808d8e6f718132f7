/*
 * Shows the spoken-practice homework pages in a web view. It starts on the homework-list URL, and
 * a header button toggles to the assign-homework URL and back. initHostParam strips the query from
 * both injected URLs so that loadPageStarted can compare each loading page's path with them and
 * keep the button label and title in step, even when the user navigates inside the page. onBack
 * closes the screen on listed paths, or when the web view has no page to go back to.
 */
package com.cylalix.eschoolbag.teacherlogin.activity;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.cylalix.eschoolbag.teacherlogin.databinding.ActivityWebBinding;
import com.zenbetro.filepicker.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class SpokenWebActivity extends BaseWebActivity {

    /**
     * The button label names the page that a tap will open.
     */
    private static final String HOMEWORK_LIST = "检查作业";
    private static final String PUSH_HOMEWORK = "布置作业";

    private String mUrl;

    /**
     * The autowiring injector fills these from intent extras, and they must be set before
     * initParams reads them; they are package-private so that class can assign them.
     */
    String mPushHomeworkUrl;
    String mHomeworkListUrl;


    // 返回时遇到这些页面直接关闭当前页面
    private static final List<String> backFinishList = new ArrayList<>();

    static {
        // The list is static, so every instance shares these two paths; they carry no query, which
        // matches the path that onBack compares.
        backFinishList.add("https://spoken-teacher.example/sync.php");
        backFinishList.add("https://spoken-teacher.example/list.php");
    }

    /**
     * 作业页面地址（去掉参数部分）
     */
    private String pushHost = "";
    /**
     * Both stay empty when either URL is missing, and an empty value never equals a non-empty page
     * path, so the title switching then never fires.
     */
    private String listHost = "";

    @Override
    public void initParams() {
        initHostParam();

        // The first page is the homework list, so the button starts by offering the assign page.
        mUrl = mHomeworkListUrl;
        binding.tvTitle.setVisibility(View.VISIBLE);
        binding.tvTitle.setText("口语练习");
        binding.tvNormalBtn.setVisibility(View.VISIBLE);
        binding.tvNormalBtn.setText(PUSH_HOMEWORK);
        binding.tvNormalBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label, not mUrl, decides the toggle, so the label updates made in
                // loadPageStarted also steer the next tap.
                String btnText = binding.tvNormalBtn.getText().toString();
                // 在检查作业与布置作业之间切换
                if (btnText.equals(HOMEWORK_LIST)) {
                    binding.tvNormalBtn.setText(PUSH_HOMEWORK);
                    mUrl = mHomeworkListUrl;
                } else {
                    binding.tvNormalBtn.setText(HOMEWORK_LIST);
                    mUrl = mPushHomeworkUrl;
                }

                mAgentWeb.getWebCreator().getWebView().loadUrl(mUrl);
            }
        });
    }

    @Override
    public String getUrl() {
        return mUrl;
    }


    @Override
    public List<String> getBackFinishUrl() {
        return backFinishList;
    }


    @Override
    public void onBack() {
        // The text before the first '?' is compared with the finish list, so "list.php?id=3" gives
        // "list.php". A null URL gives a null path that matches no entry, so control falls to
        // mAgentWeb.back(), and the screen closes when that returns false.
        String url = mAgentWeb.getWebCreator().getWebView().getUrl();
        String[] split = url == null ? new String[]{null} : url.split("\\u003F");
        if (split != null) {
            String path = split[0];
            LogUtil.d("alex", "back url: " + url);
            if (getBackFinishUrl().contains(path)) {
                finish();
            } else if (!mAgentWeb.back()) {
                finish();
            }
        }
    }


    /**
     * 取出布置作业与检查作业地址中不带参数的部分
     */
    private void initHostParam() {
        if (TextUtils.isEmpty(mPushHomeworkUrl) || TextUtils.isEmpty(mHomeworkListUrl)) {
            return;
        }

        String[] pushParam = mPushHomeworkUrl.split("\\u003F");
        String[] listParam = mHomeworkListUrl.split("\\u003F");
        if (pushParam != null) {
            pushHost = pushParam[0];
        }

        if (listParam != null) {
            listHost = listParam[0];
        }

    }

    @Override
    public void loadPageStarted(WebView view, String url) {
        // Element 0 is the page path with no query; it is matched against the stripped push and
        // list URLs, and any other page leaves the title and button unchanged.
        String[] split = url.split("\\u003F");
        if (split != null) {
            String host = split[0];
            if (!TextUtils.isEmpty(host)) {
                // 切换标题
                if (host.equals(pushHost)) {
                    binding.tvNormalBtn.setText(HOMEWORK_LIST);
                    binding.tvTitle.setText(PUSH_HOMEWORK);
                } else if (host.equals(listHost)) {
                    binding.tvNormalBtn.setText(PUSH_HOMEWORK);
                    binding.tvTitle.setText(HOMEWORK_LIST);
                }
            }
        }
    }
}
