/*
 * A title-less web screen built on BaseWebActivity, which it gives the URL that ARouter injects
 * from the "Url" extra, an empty list from getBackFinishUrl and false for showTopView.
 */
package com.cylalix.eschoolbag.teacherlogin.activity;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class WebNoTitleActivity extends BaseWebActivity {

    private static final String EXTRA_URL = "Url";
    /**
     * Filled by the ARouter injector before use, so it must stay non-private.
     */
    String mUrl;
    /**
     * Static and never filled, so getBackFinishUrl always returns an empty list.
     */
    private static final List<String> backFinishList = new ArrayList<>();
    private static void launch(Context context, String url) {
        Intent intent = new Intent(context, WebNoTitleActivity.class);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    @Override
    public String getUrl() {
        return mUrl;
    }

    @Override
    public void initParams() {

    }
    @Override
    public List<String> getBackFinishUrl() {
        return backFinishList;
    }
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public boolean showTopView() {
        return false;
    }

}
