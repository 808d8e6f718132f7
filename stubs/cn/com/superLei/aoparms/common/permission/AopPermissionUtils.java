/*
 * Stand-in for the aoparms library's permission helper. hasSelfPermissions tells whether the app
 * currently holds every one of the given permissions.
 */
package cn.com.superLei.aoparms.common.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

public final class AopPermissionUtils {

    private AopPermissionUtils() {
    }

    public static boolean hasSelfPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (context.checkPermission(permission, Process.myPid(), Process.myUid())
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
