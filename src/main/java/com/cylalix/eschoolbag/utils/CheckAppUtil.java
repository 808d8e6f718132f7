/*
 * Checks whether companion apps are installed, prompts the user with CommonHintDialog, and hands
 * work off to other apps. The missing-app and update prompts both route to "/app/DownloadActivity"
 * through ARouter, with AutoDownload true for installs and false for updates. Only the update
 * prompt goes through the shared instance, whose mUpdateDialog field lets a new prompt dismiss one
 * that is still showing. The other helpers request a serial number from the projection service,
 * compare a local file's MD5, and open the system installer for an APK.
 */
package com.cylalix.eschoolbag.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cylalix.eschoolbag.teacherlogin.dialog.CommonHintDialog;
import com.zenbetro.filepicker.util.LogUtil;

import java.io.File;

/*
 * 判断应用是否安装,安装一些应用的对话框提示
 */
public class CheckAppUtil {

    /**
     * Created eagerly; it exists so that every caller of showUpdateDialog shares one
     * mUpdateDialog.
     */
    private static final CheckAppUtil sInstance = new CheckAppUtil();

    public static CheckAppUtil getInstance() {
        return sInstance;
    }

    private CommonHintDialog mUpdateDialog;

    //同屏授课安装提示
    public static boolean checkProjectionInstall(Context context) {

        // The result is returned without waiting for the dialog; when it is false, the dialog's
        // left button is where the download starts.
        boolean bInstalled = VersionUtil.checkAPKInstalled(context, "com.cylalix.eschoolbag.projectionservice");
        if (!bInstalled) {
            CommonHintDialog dialog = new CommonHintDialog(context);

            dialog.isHideRightButton();
            dialog.setMessage(String.format("未安装【%s】应用", "同屏授课"))
                    .setLeftText("立即安装").setOnLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/app/DownloadActivity")
                            .withBoolean("AutoDownload", true).navigation();
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
        return bInstalled;
    }


    //通过TeacherPadInfoActivity界面通知给服务
    public static void getSnByServer(Activity activity) {
        // Explicit intent to TeacherPadInfoActivity in the projection service package; the result
        // arrives in the caller's onActivityResult with request code 1099. If the activity cannot
        // be started, for example because the package is not installed, the exception is printed
        // and no result comes back.
        Intent intent = new Intent();
        intent.setClassName("com.cylalix.eschoolbag.projectionservice",
                "com.cylalix.eschoolbag.projectionservice.TeacherPadInfoActivity");
        intent.setAction("com.cylalix.eschoolbag.teach.action_getserialno");
        try {
            activity.startActivityForResult(intent, 1099);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void getSnByServer(Fragment fragment) {
        // Fragment form of the same request; the 1099 result is delivered to the fragment's
        // onActivityResult.
        Intent intent = new Intent();
        intent.setClassName("com.cylalix.eschoolbag.projectionservice",
                "com.cylalix.eschoolbag.projectionservice.TeacherPadInfoActivity");
        intent.setAction("com.cylalix.eschoolbag.teach.action_getserialno");
        try {
            fragment.startActivityForResult(intent, 1099);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean checkAppInstall(Context context, String packageName, String appName) {
        // General form of the install check: the prompt's left button only dismisses it, and the
        // right button starts the automatic download.
        boolean bInstalled = VersionUtil.checkAPKInstalled(context, packageName);
        if (!bInstalled) {
            showInstallDialog(context, appName);
        }
        return bInstalled;
    }

    private static void showInstallDialog(Context context, String appName) {
        CommonHintDialog dialog = new CommonHintDialog(context);
        dialog.setMessage(String.format("未安装【%s】应用", appName))
                .setLeftText("下次安装").setRightText("立即安装")
                .setOnLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }).setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/app/DownloadActivity")
                        .withBoolean("AutoDownload", true).navigation();
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    //应用有更新版本提示
    public void showUpdateDialog(Context context, String appName) {

        // Dismissing a prompt that is still showing keeps at most one update dialog from this
        // instance on screen.
        if (mUpdateDialog != null && mUpdateDialog.isShowing()) {
            mUpdateDialog.dismiss();
        }
        mUpdateDialog = new CommonHintDialog(context);
        mUpdateDialog.setMessage(String.format("%s应用有更新版本", appName))
                .setLeftText("下次更新").setRightText("立即更新")
                .setOnLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mUpdateDialog.dismiss();
                    }
                }).setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/app/DownloadActivity")
                        .withBoolean("AutoDownload", false).navigation();
                mUpdateDialog.dismiss();
            }
        });
        mUpdateDialog.show();
    }

    //检验本地文件是否存在且MD5一致
    public static boolean checkLocalFile(String path, String md5) {
        File file = new File(path);
        // An empty md5 returns false before the file is touched; equals is case-sensitive, so md5
        // must use the same letter case as FileUtil.md5 returns.
        return (!TextUtils.isEmpty(md5) && file.exists() && md5.equals(FileUtil.md5(file)));
    }

    //安装一些应用的方法
    public static void commonInstall(Context context, String apkFilePath) {
        File file = new File(apkFilePath);
        // If the file is missing, nothing happens and the caller gets no error.
        if (file.exists()) {
            LogUtil.i("peng", "ClassRoomService, doInstallApp,  有安装界面安装: " + apkFilePath);
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // NEW_TASK allows the start from a context that is not an Activity, such as a
                // service.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri contentUri = FileProvider.getUriForFile(context, "com.cylalix.eschoolbag.teacherlogin.fileProvider", file);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                } else {
                    intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                }

                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
