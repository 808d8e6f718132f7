/*
 * Hosts a single web page whose address and overview-mode flag come from intent extras, and
 * answers BaseWebActivity's getters from those fields.
 */
package com.cylalix.eschoolbag.teacherlogin.activity;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class WebActivity extends BaseWebActivity {

    /**
     * Both fields are package-private so that the autowiring injector can set them from the
     * intent.
     */
    String mUrl;

    boolean mLoadWithOverviewMode = true;

    /**
     * The list is empty, so no path is registered for closing the screen directly.
     */
    private static final List<String> backFinishList = new ArrayList<>();
    private static final String EXTRA_URL = "Url";

    @Override
    public void initParams() {
    }

    /**
     * Only the URL extra is put, so overview mode keeps its default value of true.
     */
    private static void launch(Context context,String url){
        Intent intent = new Intent(context,WebActivity.class);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    @Override
    public String getUrl() {
        return mUrl;
    }

    @Override
    public boolean isLoadWithOverviewMode() {
        return mLoadWithOverviewMode;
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
}
