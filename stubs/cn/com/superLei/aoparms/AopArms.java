/*
 * Stand-in for the aoparms library (cn.com.superLei:aop-arms), which no registry serves. Here it
 * only keeps the application the app hands over at start-up; the single-click aspect needs no
 * further set-up, because the app's listeners are already woven and call it themselves.
 */
package cn.com.superLei.aoparms;

import android.app.Application;

public final class AopArms {

    private static Application sApplication;

    private AopArms() {
    }

    public static void init(Application application) {
        sApplication = application;
    }
}
