/*
 * Scans QR codes with the camera and turns a recognized code into a login on ScanLoginActivity.
 * The camera permission is declared before the base onCreate runs. The scanner starts on resume
 * only once permission is held, or right after it is granted, and pauses on pause. A decoded
 * string must either carry the teaching-assistant prefix or be a '?'-separated https link;
 * anything else shows a toast.
 */
package com.cylalix.eschoolbag.teacherlogin.activity;

import android.Manifest;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.cylalix.eschoolbag.teacherlogin.base.BaseActivity;
import com.cylalix.eschoolbag.teacherlogin.databinding.ActivityScanBinding;
import com.zenbetro.filepicker.util.ToastUtil;
import com.zbar.core.util.OnResultListener;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class ScanActivity extends BaseActivity<ActivityScanBinding> {
    private static final String TAG = "ScanActivity";

    @Override
    protected ActivityScanBinding getViewBinding() {
        return ActivityScanBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the inherited permissions field holds CAMERA while the base
        // onCreate runs.
        this.permissions = new String[]{Manifest.permission.CAMERA};
        super.onCreate(savedInstanceState);
        binding.scannerView.init();
        binding.scannerView.setOnHandleResult(new OnResultListener() {
            @Override
            public void handleResult(String content) {
                Log.i(TAG, "handleResult:" + content);
                try {
                    if (content.startsWith(flagEduAssistant)) {
                        // The prefix plus one separator character is dropped:
                        // "TyEduTeachingAssistant:abc" becomes "abc" and logs in as type 1.
                        content = content.substring(flagEduAssistant.length() + 1);// 过滤前缀
                        login(content, 1);
                    } else {
                        String[] sz = content.split("[?]");
                        if (sz.length >= 3 && Integer.parseInt(sz[sz.length - 2]) == 0 && sz[0].startsWith("https")) {
                            login(sz[sz.length - 1], 0);
                        } else {
                            // Posted to the scanner view so the toast runs on its UI thread.
                            binding.scannerView.post(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showShort(getApplicationContext(), "无效的二维码哦,请重试");
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    //错误的二维码
                    binding.scannerView.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showShort(getApplicationContext(), "无效的二维码哦,请重试");
                        }
                    });
                }
            }
        });
        binding.backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    String flagEduAssistant = "TyEduTeachingAssistant";

    /**
     * @param loginType 0：老师端登录；1：教学助手登录
     */
    private void login(String content, int loginType) {
        // Finishing after the launch removes the scanner from the back stack.
        ScanLoginActivity.launch(this, content, loginType);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Without camera permission the scanner is not resumed; onPermissionsGranted starts it
            // later.
            boolean enablecamera = EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA);
            Log.i(TAG, "enablecamera:" + enablecamera);
            if (enablecamera) {
                binding.scannerView.onResume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            binding.scannerView.onPause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        Log.i(TAG, "onPermissionsGranted");
        if (perms != null && perms.size() > 0) {
            for (String i : perms) {
                Log.i(TAG, "onPermissionsGranted:" + i);
                if (i.equals(Manifest.permission.CAMERA)) {
                    binding.scannerView.onResume();
                    break;
                }
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
