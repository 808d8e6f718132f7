/*
 * Shows the app's version on the about screen: the base class gets its view binding from
 * getViewBinding, and onCreate fills the version label from the installed package's versionName.
 */
package com.cylalix.eschoolbag.teacherlogin.setting;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.cylalix.eschoolbag.teacherlogin.base.BaseActivity;
import com.cylalix.eschoolbag.teacherlogin.databinding.ActivityAboutBinding;

public class AboutActivity extends BaseActivity<ActivityAboutBinding> {

    private String TAG = AboutActivity.class.getSimpleName();

    @Override
    protected ActivityAboutBinding getViewBinding() {
        return ActivityAboutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.versionTv.setText(getVersion(this));
    }

    /**
     * Puts the text 版本 in front of the installed versionName; if the package lookup throws
     * NameNotFoundException, the stack trace is printed and the initial value is returned
     * unchanged, so the label is set to that.
     */
    public String getVersion(Context context) {
        String version = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            // 按应用包名查询包信息，flags 为 0
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            version ="版本" + packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }
}
