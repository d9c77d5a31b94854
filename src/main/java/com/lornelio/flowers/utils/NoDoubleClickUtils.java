/*
 * Flags a click as a double when it comes within one second of the previous call, using a
 * class-wide timestamp that initLastClickTime resets.
 */
package com.lornelio.flowers.utils;

public class NoDoubleClickUtils {

    private static final int SPACE_TIME = 1000;
    private static long lastClickTime;

    public static void initLastClickTime() {
        lastClickTime = 0;
    }

    /**
     * 与上次点击间隔不超过SPACE_TIME时视为双击
     */
    public synchronized static boolean isDoubleClick() {
        boolean isClick2;//判断是否是快速点击
        long currentClickTime = System.currentTimeMillis();

        long timeInterval = currentClickTime - lastClickTime;

        isClick2 = timeInterval <= SPACE_TIME;

        // The stamp moves on every call, flagged or not, so calls at t, t+800 and t+1600 ms flag
        // the last two as doubles.
        lastClickTime = currentClickTime;

        return isClick2;

    }

}
