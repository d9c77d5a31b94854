package com.lornelio.flowers.utils;

import android.content.Context;

/**
 * 开关类配置（如AUTO_LOGIN_CONTROL）的SharedPreferences读写
 */
public class LNHSPUtils {
    private static final String SP_NAME = "lnh_config";

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
