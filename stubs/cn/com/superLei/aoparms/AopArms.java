/*
 * Stand-in for the aoparms library (cn.com.superLei:aop-arms), which no registry serves. The
 * single-click aspect needs no set-up here, because the app's listeners are already woven and call
 * it themselves, so init has nothing to do.
 */
package cn.com.superLei.aoparms;

import android.app.Application;

public final class AopArms {

    private AopArms() {
    }

    public static void init(Application application) {
    }
}
