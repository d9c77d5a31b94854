// Stand-in for the JPush Android SDK (cn.jpush.android.api), which no registry serves: only the members this app calls.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

/**
 * 推送服务入口。本替身不连推送服务器：初始化状态和别名只记在内存里
 */
public final class JPushInterface {

    private static final String TAG = "JPush";
    private static boolean sDebug;
    private static boolean sInited;
    private static String sAlias;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
        sDebug = debug;
    }

    public static void init(Context context) {
        sInited = true;
        log("init");
    }

    /**
     * 绑定别名（如手机号），同一设备只有一个别名，新的覆盖旧的
     */
    public static void setAlias(Context context, int sequence, String alias) {
        sAlias = alias;
        log("setAlias " + sequence + ": " + alias);
    }

    public static void deleteAlias(Context context, int sequence) {
        sAlias = null;
        log("deleteAlias " + sequence);
    }

    private static void log(String message) {
        if (sDebug) {
            Log.d(TAG, message + (sInited ? "" : " (not inited)"));
        }
    }
}
