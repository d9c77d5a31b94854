/*
 * A base class for FragmentActivity screens. It follows the same lifecycle pattern as the
 * AppCompat base: portrait lock, a translucent, tinted status bar, session restore gated on a
 * "token" entry, AppManager registration, and Mobclick page timing. It also reports onCreate to
 * DDActivityManager, handles the volume keys itself for the music stream, and saves the current
 * tab of an android.R.id.tabhost FragmentTabHost alongside the session data. Static launch
 * helpers, an auto-login flag in the default preferences and a single lazily built circular
 * loading dialog round it out.
 */
package com.lornelio.flowers.view.base;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.lornelio.flowers.R;
import com.lornelio.flowers.dialog.CircularLoadingDialog;
import com.lornelio.flowers.dialog.LoadingDialog;
import com.lornelio.flowers.listener.ProgressListener;
import com.lornelio.flowers.utils.PhoneInfo;
import com.lornelio.flowers.utils.StringCheck;
import com.lornelio.flowers.view.activity.MainActivity;
import com.lornelio.flowers.widget.FragmentTabHost;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class BaseFragmentActivity extends FragmentActivity {
    /**
     * Process-wide registry; the activity is added at the end of onCreate's try block and removed
     * in exit or onDestroy.
     */
    private AppManager manager = AppManager.getAppManager();

    private DDApplication ac;
    private LoadingDialog loading;
    private CircularLoadingDialog circularLoadingDialog;

    public void onCreate(Bundle savedInstanceState) {
        try {
            // super.onCreate sits inside the try, so a failure at any step skips all later steps,
            // including ButterKnife binding and AppManager registration, and is only printed.
            super.onCreate(savedInstanceState);
            // 设置竖屏
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            // Cached here for the volume-key handling in onKeyDown.
            aManger = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            DDActivityManager.getInstance().onCreate(this);

            setStatebar();
            ac = (DDApplication) this.getApplication();

            // Restores session data only for a saved bundle whose "token" string is non-empty.
            if (ac != null && savedInstanceState != null && !StringCheck.StringNull
                    (savedInstanceState.getString("token"))) {
                PhoneInfo.reStoreData(ac, savedInstanceState);
            }
            ButterKnife.bind(this);
            manager.addActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    protected void onResume() {
        // 自定义Fragment页面正常统计
        MobclickAgent.onPageStart("BaseFragmentActivity");
        MobclickAgent.onResume(this);
        DDActivityManager.getInstance().onResume(this);
        super.onResume();
    }


    /**
     * super.onDestroy runs first, then DDActivityManager is notified and the activity is
     * unregistered.
     */
    protected void onDestroy() {
        super.onDestroy();
        DDActivityManager.getInstance().onDestroy(this);
        manager.removeActivity(this);
    }

    protected void onPause() {
        MobclickAgent.onPageEnd("BaseFragmentActivity");
        // 统计时长
        MobclickAgent.onPause(this);
        DDActivityManager.getInstance().onPause(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Unregisters before finishing; onDestroy calls removeActivity again for the same instance.
     */
    public void exit() {
        manager.removeActivity(this);
        this.finish();
    }
    public void finishSingleActivityByClass(Class<?> cls) {
        manager.finishSingleActivityByClass(cls);
    }
    public static void showActivity(Context mActivity, Class<?> classZ) {
        showActivity(mActivity, classZ, null);
    }

    /**
     * 页面访问
     */
    public static void showActivity(Context mActivity, Class<?> classZ,
                                    Bundle bundle) {
        // Always adds FLAG_ACTIVITY_NEW_TASK, so any Context can launch; launch failures are
        // printed and swallowed.
        try {
            Intent intent = new Intent(mActivity, classZ);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            mActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置自动登录
     */
    public void setAutoLogin(boolean autoLogin) {
        // Uses the same "AUTO_LOGIN_XDY" key as the other base classes, so all three read and
        // write one shared flag.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("AUTO_LOGIN_XDY", autoLogin).commit();
    }

    /**
     * 是否自动登录
     *
     * @return true:则自动登录
     */
    public boolean isAutoLogin() {
        try {
            return PreferenceManager.getDefaultSharedPreferences(
                    this).getBoolean("AUTO_LOGIN_XDY", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private AudioManager aManger;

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

    public static void showActivityForResult(Context mActivity, Class<?> classZ, int requestCode) {
        showActivityForResult(mActivity, classZ, null, requestCode);
    }

    /**
     * 页面访问
     */
    public static void showActivityForResult(Context mActivity, Class<?> classZ,
                                             Bundle bundle, int requestCode) {
        Intent intent = new Intent(mActivity, classZ);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        ((BaseFragmentActivity) mActivity).startActivityForResult(intent, requestCode);
    }

    /**
     * showLoading and dismissLoading route to the circular dialog, so they share state with the
     * circular methods.
     */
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
     * msg is used only when the dialog is created; if the dialog is already visible or the
     * activity is finishing, the call dismisses it instead of showing it again.
     */
    public void showCircularLoading(String msg) {
        try {
            if (circularLoadingDialog == null) {
                circularLoadingDialog = new CircularLoadingDialog(BaseFragmentActivity.this, msg);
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
     * Does nothing unless the dialog is visible; clearing the field lets the next show build a new
     * dialog.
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys always adjust STREAM_MUSIC with the system volume UI and are consumed by
        // returning true, whatever stream is active. Back calls exit() and returns false, and
        // every other key goes to super.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                aManger.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_LOWER,
                        AudioManager.FLAG_SHOW_UI);
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP:
                aManger.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_RAISE,
                        AudioManager.FLAG_SHOW_UI);
                return true;
            case KeyEvent.KEYCODE_BACK:
                exit();
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Along with the PhoneInfo session data, it stores the selected tab tag under MainActivity.TAG
     * when the layout has an android.R.id.tabhost. The tab is saved only when the application
     * object is non-null.
     */
    protected void onSaveInstanceState(Bundle outState) {
        try {
            super.onSaveInstanceState(outState);
            ac = (DDApplication) this.getApplication();
            if (ac != null) {
                PhoneInfo.onSaveData(outState, ac);
                FragmentTabHost fth = (FragmentTabHost) this
                        .findViewById(android.R.id.tabhost);
                if (fth != null) {
                    outState.putString(MainActivity.TAG, fth.getCurrentTabTag());// 取得用户选择的tab
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when this package's process has IMPORTANCE_FOREGROUND; a null process list
     * yields false.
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

    /**
     * 设置沉浸状态栏
     */
    private void setStatebar() {
        // On API 22 and above, content is drawn under a translucent status bar tinted black, and
        // navigation bar tint stays disabled.
        if (android.os.Build.VERSION.SDK_INT >= 22) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            SystemBarTintManager mTintManager = new SystemBarTintManager(this);
            // enable status bar tint
            mTintManager.setStatusBarTintEnabled(true);
            // enable navigation bar tint
            mTintManager.setNavigationBarTintEnabled(false);
            mTintManager.setStatusBarTintResource(R.color.black);
            mTintManager.setNavigationBarTintResource(R.color.black);
        }
    }

    // 字体不跟随系统字体大小设置缩放
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();

        // Any font scale other than 1.0 is reset by pushing a default Configuration into the
        // resources, so text size ignores the system font setting. After the first reset,
        // fontScale reads 1.0 and the block is skipped.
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
}
