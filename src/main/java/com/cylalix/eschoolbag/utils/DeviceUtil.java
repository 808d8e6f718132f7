/*
 * The tablet's serial number (SN) and whether this app carries the platform signature. getSN
 * prefers the device's own serial; where the system withholds it, the SN that the projection
 * service handed back earlier (saved under pref_device_sn) is used, and with neither the platform's
 * "unknown" comes back, which callers test for. isSupportSign is true only on a build whose
 * platform key also signed this app, the case where the projection service can be asked for the SN.
 */
package com.cylalix.eschoolbag.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.cylalix.eschoolbag.teacherlogin.PrefConstant;
import com.zenbetro.filepicker.util.PreferencesUtil;

public class DeviceUtil {

    private static final String UNKNOWN = "unknown";

    public static String getSN(Context context) {
        String sn = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                sn = Build.getSerial();
            } else {
                sn = Build.SERIAL;
            }
        } catch (SecurityException e) {
            // Without the privileged phone-state permission the serial is withheld.
        }
        if (TextUtils.isEmpty(sn) || UNKNOWN.equals(sn)) {
            sn = SystemPropertiesProxy.get(context, "ro.serialno");
        }
        if (TextUtils.isEmpty(sn) || UNKNOWN.equals(sn)) {
            sn = PreferencesUtil.getString(context, PrefConstant.PREF_DEVICE_SN);
        }
        return TextUtils.isEmpty(sn) ? UNKNOWN : sn;
    }

    public static boolean isSupportSign(Context context) {
        try {
            return context.getPackageManager().checkSignatures("android", context.getPackageName())
                    == PackageManager.SIGNATURE_MATCH;
        } catch (Exception e) {
            return false;
        }
    }
}
