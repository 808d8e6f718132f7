/*
 * Debounces clicks per key: a click is valid only when at least the delay, 1000 ms by default, has
 * passed since the previous call with the same key.
 */
package com.cylalix.eschoolbag.utils;

import java.util.HashMap;

/**
 * @description 判断点击间隔是否有效
 */
public class ClickUtil {

    private static final int MIN_CLICK_DELAY_TIME = 1000;

    private static final ClickUtil sInstance = new ClickUtil();

    public static ClickUtil getInstance() {
        return sInstance;
    }

    private HashMap<String, Long> map;

    {
        map = new HashMap<>();
    }

    public boolean isValidClick(String key) {
       return isValidClick(key, MIN_CLICK_DELAY_TIME);
    }

    public boolean isValidClick(String key, int delayTime) {

        long old;
        if (map.containsKey(key)) {
            try {
                // A key mapped to null fails on unboxing; that case is treated as never clicked.
                old = map.get(key);
            } catch (NullPointerException e) {
                e.printStackTrace();
                old = 0;
            }

        } else {
            old = 0;
        }

        long current = System.currentTimeMillis();

        boolean result = ((current - old) >= delayTime);
        // The time is stored even for rejected clicks. With calls at 1000 and 1500, the gap of 500
        // is under 1000, so the second click is invalid and the window restarts from 1500.
        map.put(key, current);
        return result;
    }

}
