/*
 * A base activity that the app's screens extend. On creation it locks portrait mode, tints the
 * status bar, restores session data from a saved bundle that carries a non-empty "token", binds
 * views and registers with the shared AppManager. onDestroy unregisters it, cancels OkHttp
 * requests tagged with it and notifies DDActivityManager, and resume and pause report page timing
 * to MobclickAgent. Static helpers build Intents to launch screens. One lazily created circular
 * loading dialog backs every show and dismiss call, and an auto-login flag lives in the default
 * shared preferences.
 */
package com.lornelio.flowers.view.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.lornelio.flowers.R;
import com.lornelio.flowers.dialog.CircularLoadingDialog;
import com.lornelio.flowers.dialog.LoadingDialog;
import com.lornelio.flowers.listener.ProgressListener;
import com.lornelio.flowers.tools.DDLog;
import com.lornelio.flowers.tools.DDToast;
import com.lornelio.flowers.utils.PhoneInfo;
import com.lornelio.flowers.utils.SkipToPage;
import com.lornelio.flowers.utils.StringCheck;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

public class BaseAppcompatActivity extends AppCompatActivity {
    /**
     * Built with this activity in onCreate and public so that subclasses can navigate through it.
     */
    public SkipToPage skipToPage;
    /**
     * Cached in onCreate and used by onPause to hide the soft keyboard.
     */
    private InputMethodManager inputMethodManager;
    public DDApplication ac;
    private LoadingDialog loading;
    public NotificationManager mNotificationManager;
    /**
     * Process-wide registry: onCreate adds this activity, and exit or onDestroy removes it.
     */
    private AppManager manager = AppManager.getAppManager();
    /**
     * Created on demand by showCircularLoading and set back to null on dismiss, so each new show
     * after a dismiss builds a fresh dialog with the new message.
     */
    private CircularLoadingDialog circularLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any setup failure is only logged, so the activity still registers with AppManager and
        // gets the notification service below.
        try {
            // 设置竖屏
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            inputMethodManager = (InputMethodManager) this.getSystemService
                    (Context.INPUT_METHOD_SERVICE);
            ac = (DDApplication) this.getApplication();
            skipToPage = new SkipToPage(this);
            setStatebar();
            // Session data is restored only when there is a saved bundle whose "token" string
            // StringCheck reports as non-empty; a fresh launch has a null bundle and skips this.
            if (ac != null && savedInstanceState != null && !StringCheck.StringNull
                    (savedInstanceState.getString("token"))) {
                PhoneInfo.reStoreData(ac, savedInstanceState);
            }
            ButterKnife.bind(this);
        } catch (Exception e) {
            DDLog.e(e.toString());
        }
        manager.addActivity(this);
        ac = (DDApplication) this.getApplication();
        initService();
    }

    /**
     * Counterpart of the restore in onCreate: PhoneInfo writes application data into outState so
     * that a recreated activity can read it back.
     */
    protected void onSaveInstanceState(Bundle outState) {
        try {
            super.onSaveInstanceState(outState);
            ac = (DDApplication) this.getApplication();
            if (ac != null) {
                PhoneInfo.onSaveData(outState, ac);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initService() {
        mNotificationManager = (NotificationManager) this
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * The page name is fixed, so every subclass reports its page timing under
     * "BaseAppcompatActivity".
     */
    protected void onResume() {
        DDActivityManager.getInstance().onResume(this);
        MobclickAgent.onPageStart("BaseAppcompatActivity");
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        DDActivityManager.getInstance().onPause(this);
        MobclickAgent.onPageEnd("BaseAppcompatActivity");
        MobclickAgent.onPause(this);
        try {
            // getCurrentFocus() returns null when no view has focus; the resulting exception goes
            // to the catch and is only logged.
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                            .getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            DDLog.e(e.toString());
        }
        super.onPause();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        DDActivityManager.getInstance().onDestroy(this);
        // Drops OkHttp requests tagged with this activity so that their callbacks do not arrive
        // after it is destroyed.
        OkHttpUtils.getInstance().cancelTag(this);
        manager.removeActivity(this);
    }

    public void allExit() {
        manager.AppExit(this);
    }

    public void finishAllActivity() {
        manager.finishAllActivity();
    }

    public void finishSingleActivityByClass(Class<?> cls) {
        manager.finishSingleActivityByClass(cls);
    }

    /**
     * Unregisters before finishing; onDestroy later calls removeActivity again for the same
     * instance.
     */
    public void exit() {
        manager.removeActivity(this);
        this.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back calls exit() instead of super.onKeyDown, so the framework's own back handling does
        // not run here, and the method returns false for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
        }
        return false;
    }

    /**
     * Returns the simple class name: "com.lornelio.flowers.view.activity.MainActivity" gives
     * "MainActivity", and a name with no dot is returned unchanged.
     */
    public String toString() {
        String clazz = this.getClass().getName();
        if (clazz.lastIndexOf(".") > 0) {
            clazz = clazz.substring(clazz.lastIndexOf(".") + 1, clazz.length());
        }
        return clazz;
    }

    /**
     * commit() writes synchronously; isAutoLogin reads the same "AUTO_LOGIN_XDY" key and falls
     * back to false.
     */
    public void setAutoLogin(boolean autoLogin) {
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putBoolean("AUTO_LOGIN_XDY", autoLogin).commit();
    }

    public boolean isAutoLogin() {
        try {
            return PreferenceManager.getDefaultSharedPreferences(this)
                    .getBoolean("AUTO_LOGIN_XDY", false);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void showActivity(Context mActivity, Class<?> classZ) {
        showActivity(mActivity, classZ, null);
    }

    /**
     * No flags are added, so when the caller is an Activity the new screen joins the caller's
     * task.
     */
    public static void showActivity(Context mActivity, Class<?> classZ,
                                    Bundle bundle) {
        Intent intent = new Intent(mActivity, classZ);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        mActivity.startActivity(intent);
    }

    /**
     * Each vararg flag is OR-ed into the Intent and an empty array adds none; launch failures,
     * such as an activity not declared in the manifest, are printed and swallowed.
     */
    public static void showActivityDisFlags(Context mActivity, Class<?> classZ,
                                            Bundle bundle, int... flags) {
        try {
            Intent intent = new Intent(mActivity, classZ);

            if (flags != null && flags.length > 0) {
                for (int i = 0; i < flags.length; i++) {
                    intent.addFlags(flags[i]);
                }
            }
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            mActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showActivityForResult(Context mActivity, Class<?> classZ, int requestCode) {
        showActivityForResult(mActivity, classZ, null, requestCode);
    }

    /**
     * mActivity must really be an Activity, because the cast throws ClassCastException for other
     * Context types.
     */
    public static void showActivityForResult(Context mActivity, Class<?> classZ,
                                             Bundle bundle, int requestCode) {
        Intent intent = new Intent(mActivity, classZ);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        ((Activity) mActivity).startActivityForResult(intent, requestCode);
    }

    /**
     * Takes the text itself, not a resource id, and hands it to DDToast.
     */
    public void showToast(String resid) {
        DDToast.makeText(this, resid);
    }

    /**
     * Both showLoading overloads route to the circular dialog, so showLoading, dismissLoading and
     * the circular methods all act on one dialog.
     */
    public void showLoading() {
        showCircularLoading(null);
    }

    public void showLoading(String msg) {
        try {
            showCircularLoading(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissLoading() {
        try {
            dismissCircularLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showCircularLoading() {
        showCircularLoading(null);
    }

    /**
     * msg is used only when the dialog is built; while an instance exists, later messages are
     * ignored. If the activity is finishing or the dialog is already visible, the call dismisses
     * it instead, so a second showCircularLoading() in a row hides the dialog.
     */
    public void showCircularLoading(String msg) {
        try {
            if (circularLoadingDialog == null) {
                circularLoadingDialog = new CircularLoadingDialog(BaseAppcompatActivity.this, msg);
                circularLoadingDialog.setOnKeyListener(new ProgressListener());
            }
            if (!isFinishing() && !circularLoadingDialog.isShowing()) {
                circularLoadingDialog.show();
            } else {
                dismissCircularLoading();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing unless the dialog is visible; after dismissing, clearing the field makes the
     * next show build a new dialog.
     */
    public void dismissCircularLoading() {
        try {
            if (circularLoadingDialog != null && circularLoadingDialog.isShowing()) {
                circularLoadingDialog.dismiss();
                circularLoadingDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only if a running process named after this package has IMPORTANCE_FOREGROUND; a
     * null process list counts as background.
     */
    public boolean isAppOnForeground() {
        ActivityManager activityManager = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        if (appProcesses == null)
            return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    private void setStatebar() {
        // Runs only on API 22 and above; the status bar is tinted black, and the navigation bar
        // tint stays disabled even though it is given a colour.
        if (android.os.Build.VERSION.SDK_INT >= 22) {
            SystemBarTintManager mTintManager = new SystemBarTintManager(this);
            // enable status bar tint
            mTintManager.setStatusBarTintEnabled(true);
            // enable navigation bar tint
            mTintManager.setNavigationBarTintEnabled(false);
            mTintManager.setStatusBarTintResource(R.color.black);//通知栏所需颜色

            mTintManager.setNavigationBarTintResource(R.color.black);
        }
    }

    // 字体不跟随系统字体大小设置缩放
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();

        // When the system font scale is not 1.0, a default Configuration (fontScale 1.0) is pushed
        // into the resources so that text ignores the user's font-size setting. Once this has run,
        // fontScale reads 1.0 and later calls skip the block.
        if (resources.getConfiguration().fontScale != 1.0f) {
            Configuration config = new Configuration();
            config.setToDefaults();
            resources.updateConfiguration(config, resources.getDisplayMetrics());

            if (Build.VERSION.SDK_INT >= 17) {
                createConfigurationContext(config);
            } else {
                resources.updateConfiguration(config, resources.getDisplayMetrics());
            }
        }

        return resources;
    }

    /**
     * Counts a null or finishing activity as destroyed; isDestroyed() exists only from API 17, so
     * older versions check finishing alone.
     */
    public boolean isDestroy(Activity mActivity) {
        boolean destroy = false;
        if (Build.VERSION.SDK_INT >= 17) {
            // 17及以上
            destroy = mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed();
        } else {
            destroy = mActivity == null || mActivity.isFinishing();
        }
        return destroy;
    }
}
