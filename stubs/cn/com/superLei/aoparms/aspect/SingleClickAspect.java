/*
 * Stand-in for the aoparms library's SingleClickAspect. The app's woven listeners hand it the
 * join point of their onClick (its closure runs the real click body) and the method's
 * @SingleClick. It looks for the clicked View among the join point's arguments; when that view's
 * id is one of the annotation's ids (or the list is empty) and the same id was let through less
 * than `value` ms ago, the click is dropped. Otherwise the time is recorded and the join point
 * proceeds.
 */
package cn.com.superLei.aoparms.aspect;

import android.os.SystemClock;
import android.view.View;

import cn.com.superLei.aoparms.annotation.SingleClick;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.ProceedingJoinPoint;

public class SingleClickAspect {

    private static final SingleClickAspect INSTANCE = new SingleClickAspect();

    /** Time of the last click let through, per view id. */
    private final Map<Integer, Long> mLastClickTimes = new HashMap<>();

    public static SingleClickAspect aspectOf() {
        return INSTANCE;
    }

    public Object doSingleClickMethod(ProceedingJoinPoint joinPoint, SingleClick singleClick) throws Throwable {
        View view = null;
        Object[] args = joinPoint.getArgs();
        if (args != null) {
            for (Object arg : args) {
                if (arg instanceof View) {
                    view = (View) arg;
                    break;
                }
            }
        }
        if (view == null || singleClick == null || !isFiltered(view.getId(), singleClick.ids())) {
            return joinPoint.proceed();
        }
        long now = SystemClock.elapsedRealtime();
        synchronized (mLastClickTimes) {
            Long last = mLastClickTimes.get(view.getId());
            if (last != null && now - last < singleClick.value()) {
                return null;
            }
            mLastClickTimes.put(view.getId(), now);
        }
        return joinPoint.proceed();
    }

    private static boolean isFiltered(int viewId, int[] ids) {
        if (ids == null || ids.length == 0) {
            return true;
        }
        for (int id : ids) {
            if (id == viewId) {
                return true;
            }
        }
        return false;
    }
}
