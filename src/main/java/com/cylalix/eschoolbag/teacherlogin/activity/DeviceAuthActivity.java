/*
 * Shows a screen with this device's serial code; MainActivity opens it when the authorization
 * check reports the device as not authorized.
 */
package com.cylalix.eschoolbag.teacherlogin.activity;

import android.os.Bundle;

import com.cylalix.eschoolbag.teacherlogin.base.BaseActivity;
import com.cylalix.eschoolbag.teacherlogin.databinding.ActivityDeviceAuthBinding;
import com.cylalix.eschoolbag.utils.DeviceUtil;

/**
 * DeviceAuthActivity
 */

public class DeviceAuthActivity extends BaseActivity<ActivityDeviceAuthBinding> {

    @Override
    protected ActivityDeviceAuthBinding getViewBinding() {
        return ActivityDeviceAuthBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The code is read once at creation, so it is not refreshed on resume.
        binding.tvSn.setText("设备码：" + DeviceUtil.getSN(this));
    }
}
