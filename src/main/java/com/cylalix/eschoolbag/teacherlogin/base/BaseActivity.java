/*
 * Base for view-binding activities. On creation it sets up an immersive full-screen window,
 * inflates the binding, injects ARouter fields and requests storage and phone-state permissions if
 * they are missing. Permission results go through EasyPermissions back into the callbacks here: a
 * denial that is not permanent triggers an immediate re-request, while a false rationale answer
 * opens a settings dialog that onResume closes once everything is granted. It also opens files
 * picked under REQUEST_OPEN_FILE_CODE, keeps text size fixed by resetting the resource
 * configuration unless a subclass opts out, and owns a single loading dialog that is rebuilt on
 * each show.
 */
package com.cylalix.eschoolbag.teacherlogin.base;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.cylalix.count.Count;
import com.cylalix.eschoolbag.teacherlogin.R;
import com.cylalix.eschoolbag.teacherlogin.dialog.CommonHintDialog2;
import com.cylalix.eschoolbag.teacherlogin.dialog.LoadingDialog;
import com.cylalix.eschoolbag.utils.CommonUtil;
import com.zenbetro.filepicker.util.LogUtil;
import com.cylalix.eschoolbag.utils.PickUtils;
import com.zenbetro.filepicker.util.ToastUtil;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * T is the binding type that subclasses return from getViewBinding; it is set in onCreate and
 * exposed through the public binding field.
 */
public abstract class BaseActivity<T extends ViewBinding> extends BaseRxActivity implements EasyPermissions.PermissionCallbacks,EasyPermissions.RationaleCallbacks {

    private static final String TAG = "BaseActivity";

    private static final int PERMISSION_REQUEST_CODE = 110;

    private static final int PERMISSION_REQUEST_SETTINGS_CODE = 111;//跳转到系统设置页请求码

    /**
     * onActivityResult opens the picked file when a result arrives with this code.
     */
    public static final int REQUEST_OPEN_FILE_CODE = 3000;

    /**
     * This public array drives requestPermission, hasPermission and the check in onCreate. The
     * settings-dialog message only ever names storage and phone, whatever the array holds.
     */
    public String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
    };

    private LoadingDialog mLoadingDialog;

    public T binding;

    /**
     * Calls the platform directly instead of EasyPermissions.requestPermissions, so no rationale
     * step comes first; the result still reaches EasyPermissions through
     * onRequestPermissionsResult.
     */
    public void requestPermission() {
        LogUtil.d(TAG, "requestPermission");
            ActivityCompat.requestPermissions(this, permissions,
                    PERMISSION_REQUEST_CODE);
    }

    public boolean hasPermission(){
        return EasyPermissions.hasPermissions(this, permissions);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; cancelled pickers and the settings request code
        // fall through with no effect.
        if(resultCode==RESULT_OK) {
            switch (requestCode) {
                case REQUEST_OPEN_FILE_CODE:
                    if(data!=null && data.getData()!=null){
                        Uri uri = data.getData();
                        LogUtil.e("tester","uri = "+uri.toString());
                        // The picked content URI is resolved to a file path, and a toast is shown
                        // when no installed app can open that path.
                        String filePath = PickUtils.getPath(this,uri);
                        LogUtil.e("tester","filePath = "+filePath);
                        if(!CommonUtil.openFile(this, filePath)){
                            ToastUtil.showShort(this, "平板中没有应用可打开该文件");
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.d(TAG, "onRequestPermissionsResult, requestCode = " + requestCode);
        // Forwarding to EasyPermissions is what dispatches onPermissionsGranted or
        // onPermissionsDenied to this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        LogUtil.d(TAG, "onPermissionsGranted:" + requestCode + ":" + perms.size());



    }


    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        LogUtil.d(TAG, "onPermissionsDenied:" + requestCode + ":" + perms.size());
        // Unless a permission is permanently denied, the request is repeated at once, so the user
        // is asked again after each plain denial.
        if (!EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            requestPermission();
        }
    }

    @Override
    public void onRationaleAccepted(int requestCode) {
        LogUtil.d(TAG, "onRationaleAccepted:" + requestCode);
    }

    @Override
    public void onRationaleDenied(int requestCode) {
        LogUtil.d(TAG, "onRationaleDenied:" + requestCode);
        // Declining the rationale also leads straight to another request.
        requestPermission();
    }

    @Override
    public boolean shouldShowRequestPermissionRationale(@NonNull String permission) {
        boolean shouldShow = super.shouldShowRequestPermissionRationale(permission);

        LogUtil.d(TAG,"shouldShowRequestPermissionRationale, permission = "+permission+", return "+shouldShow);

        if(!shouldShow){
            showRequestSettingDialog();
        }
        return shouldShow;
    }

    private CommonHintDialog2 mPermissionDialog;

    /**
     * If every permission is now granted, this only closes an open dialog. Otherwise it names the
     * missing ones in a joined string, for example "存储空间、电话" when both are missing, or just "电话"
     * when only phone state is missing.
     */
    public void showRequestSettingDialog(){

        if(hasPermission()){

            if(mPermissionDialog != null && mPermissionDialog.isShowing()){
                mPermissionDialog.dismiss();
            }
        }else {

            String permissionName = "";

            if(!EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                permissionName += "存储空间";
            }
            if(!EasyPermissions.hasPermissions(this, Manifest.permission.READ_PHONE_STATE)){
                if(!TextUtils.isEmpty(permissionName)){
                    permissionName += "、";
                }
                permissionName += "电话";
            }
            // The dialog is built once and reused. It cannot be cancelled by back or an outside
            // touch, so it stays up until the user goes to settings or the permissions are
            // granted.
            if(mPermissionDialog == null){
                mPermissionDialog = new CommonHintDialog2(this);
                mPermissionDialog.setCancelable(false);
                mPermissionDialog.setCanceledOnTouchOutside(false);
                mPermissionDialog.isHideLeftButton();
                mPermissionDialog.setRightText("去修改")
                        .setOnRightClickListener(new View.OnClickListener() {
                                                     @Override
                                                     public void onClick(View v) {
                                                         Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                         Uri uri = Uri.fromParts("package", getPackageName(), null);
                                                         intent.setData(uri);
                                                         // The settings request code has no branch in
                                                         // onActivityResult; after the user returns, onResume
                                                         // closes the dialog through
                                                         // checkDismissPermissionDialog once permissions are
                                                         // granted.
                                                         intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                         startActivityForResult(intent, PERMISSION_REQUEST_SETTINGS_CODE);
                                                     }
                                                 }
                        );
            }

            // The first %s takes the app name and the second takes the joined permission names.
            // The message is refreshed on every call, even when the dialog is already showing.
            String message = "%s的访问权限被禁用，导致当前无法正常使用。\n"+"请在系统设置中进行修改，允许%s的权限可访问";

            mPermissionDialog.setMessage(String.format(message, getString(R.string.app_name), permissionName));
            if(!mPermissionDialog.isShowing()){
                mPermissionDialog.show();
            }
        }
    }

    /**
     * Runs on every resume so that granting permissions in system settings closes the dialog
     * without any user action.
     */
    private void checkDismissPermissionDialog(){
        if(hasPermission()){
            if(mPermissionDialog != null && mPermissionDialog.isShowing()){
                mPermissionDialog.dismiss();
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // Resizes the layout for the soft keyboard and keeps it hidden on entry. On Android 14 and
        // above, content is also laid out as if the navigation bar were hidden.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        int uiOption = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_FULLSCREEN;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            uiOption |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        }
        window.getDecorView().setSystemUiVisibility(uiOption);

        // getViewBinding must return a non-null binding here, because its root becomes the content
        // view. Subclasses therefore cannot use binding until super.onCreate has run.
        binding = getViewBinding();
        setContentView(binding.getRoot());
        ARouter.getInstance().inject(this);
        Count.activityCount(this);
        // Permissions are checked on every creation, so recreating the activity with missing
        // permissions asks again.
        if (!EasyPermissions.hasPermissions(this, permissions)) {
            requestPermission();
        }
    }

    /**
     * 隐藏状态栏
     */
    public void hideStatusBar() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * @param transparent 是否沉浸式状态栏效果
     */
    public void translucentStatusBar(Activity activity, boolean transparent) {
        Window window = activity.getWindow();
        //取消全屏
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // 允许绘制系统栏背景
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (transparent) {
            // 使视图顶上去状态栏的空间，整个视图占满屏幕
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            // 半透明状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.VISIBLE);

        }
    }

    /**
     * 隐藏导航栏与状态栏
     */
    public void hideNavigationAndStatusBar() {
        // Lets the window extend past the screen's decor areas, so content draws under the status
        // and navigation bars.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-hides the navigation bar on every resume, then closes the permission dialog if all
        // permissions are now granted.
        BarUtils.setNavBarVisibility(this,false);
        checkDismissPermissionDialog();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    protected abstract T getViewBinding();

    /**
     * Subclasses return true to keep the system font scale and configuration.
     */
    protected boolean isNeedSystemResConfig() {
        return false;
    }

    /**
     * 默认使用默认配置的资源，使字号不随系统设置缩放
     */
    @Override
    public Resources getResources() {
        if (isNeedSystemResConfig()) {
            return super.getResources();
        } else {
            Resources res = super.getResources();
            // A fresh configuration reset to defaults is applied on every getResources call, so
            // user font scaling never reaches this activity's resources.
            Configuration config = new Configuration();
            config.setToDefaults();
            res.updateConfiguration(config, res.getDisplayMetrics());
            return res;
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // A null intent is logged and dropped instead of being passed to the platform.
        if (null == intent) {
            LogUtil.e("startActivityForResult intent is null");
            return;
        }
        super.startActivityForResult(intent, requestCode);
    }

    public void showLoadingDialog() {
        showLoadingDialog("请稍候...");
    }

    /**
     * Any existing dialog is closed and discarded before a new one is built, so at most one
     * loading dialog belongs to this activity. An exception from dismiss is printed and ignored.
     */
    public void showLoadingDialog(String msg) {
        if (mLoadingDialog != null) {
            try {
                if (mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            mLoadingDialog = null;
        }
        mLoadingDialog = new LoadingDialog(this, R.style.Loading);

        mLoadingDialog.setMessage(msg);
        mLoadingDialog.show();

    }

    /**
     * Does nothing when no dialog exists or it is not showing; the instance is kept until the next
     * showLoadingDialog replaces it.
     */
    public void dismissLodingDialog() {
        try {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
