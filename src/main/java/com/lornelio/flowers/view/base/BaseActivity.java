/*
 * Base activity holding shared screen behaviour. It locks portrait orientation, tints the status
 * bar, and saves and restores application data through PhoneInfo across instance state. It
 * registers itself with AppManager on create and unregisters on destroy, and reports page start
 * and end to MobclickAgent. It also offers static launch helpers, toast shortcuts, two lazily
 * created loading dialogs, auto-login preference access and a font-scale reset in getResources.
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
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.lornelio.flowers.R;
import com.lornelio.flowers.dialog.CircularLoadingDialog;
import com.lornelio.flowers.dialog.LoadingDialog;
import com.lornelio.flowers.listener.ProgressListener;
import com.lornelio.flowers.tools.DDToast;
import com.lornelio.flowers.utils.PhoneInfo;
import com.lornelio.flowers.utils.StringCheck;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class BaseActivity extends Activity {
	/**
	 * AppManager's shared instance; each activity adds itself in onCreate and removes itself in
	 * onDestroy and in exit.
	 */
	private AppManager manager = AppManager.getAppManager();
	public DDApplication ac;
	private LoadingDialog loading;
	private CircularLoadingDialog circularLoadingDialog;
	public NotificationManager mNotificationManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate; any exception in this block is printed and creation
		// continues.
		try {
			//强制竖屏
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			ac = (DDApplication) getApplication();
			setStatebar();
			// Saved data is restored through PhoneInfo only when a saved state exists and
			// StringCheck.StringNull does not flag its "token" entry.
			if (ac != null && savedInstanceState != null) {
				String token = savedInstanceState.getString("token");
				if (!StringCheck.StringNull(token)) {
					PhoneInfo.reStoreData(ac, savedInstanceState);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onCreate(savedInstanceState);
		manager.addActivity(this);
		// ac is read again after super.onCreate, so it is set even if the try block threw before
		// assigning it.
		ac = (DDApplication) getApplication();
		initService();
	}

	/**
	 * 保存应用数据
	 */
	@Override protected void onSaveInstanceState(Bundle outState) {
		// PhoneInfo.onSaveData writes the application's data into outState; onCreate later hands
		// such a state to PhoneInfo.reStoreData when its token passes the check.
		super.onSaveInstanceState(outState);
		try {
			ac = (DDApplication) getApplication();
			if (ac != null) {
				PhoneInfo.onSaveData(outState, ac);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取通知管理器
	 */
	private void initService() {
		mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		manager.removeActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page statistics are reported under the fixed name "BaseActivity" for every subclass;
		// onPause ends the same page name.
		MobclickAgent.onPageStart("BaseActivity"); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("BaseActivity");
		MobclickAgent.onPause(this); // 统计时长
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	
	public void query(String name, String local_var) {
	}

	/**
	 * 退出应用
	 */
	public void allExit() {
		manager.AppExit(this);
	}

	/**
	 * 退出所有activity
	 */
	public void finishAllActivity() {
		manager.finishAllActivity();
	}

	/**
	 * 按类退出activity
	 */
	public void finishSingleActivityByClass(Class<?> cls) {
		manager.finishSingleActivityByClass(cls);
	}

	/**
	 * 退出当前Activity
	 */
	public void exit() {
		// Unregisters from AppManager before finishing; onDestroy calls removeActivity again.
		manager.removeActivity(this);
		finish();
	}

	/**
	 * 物理返回键实现退出
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Any back press goes through exit(); false is returned for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit();
		}
		return false;
	}

	/**
	 * 根据当前的Class获取类名
	 */
	@Override
	public String toString() {
		// Returns the simple class name: "com.lornelio.flowers.view.base.BaseActivity" becomes
		// "BaseActivity", and a name without a dot is returned unchanged.
		String name = getClass().getName();
		if (name.lastIndexOf(".") > 0) {
			name = name.substring(name.lastIndexOf(".") + 1, name.length());
		}
		return name;
	}

	public void setAutoLogin(boolean autoLogin) {
		// Stored in the default shared preferences under "AUTO_LOGIN_XDY", and commit writes
		// synchronously; isAutoLogin reads the same key and returns false when the key is missing
		// or reading throws.
		PreferenceManager.getDefaultSharedPreferences(this) .edit()
				.putBoolean("AUTO_LOGIN_XDY", autoLogin).commit();
	}

	public boolean isAutoLogin() {

		try {
			return PreferenceManager.getDefaultSharedPreferences(this)
					.getBoolean("AUTO_LOGIN_XDY", false);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * 跳转界面
	 *
	 * @param c
	 * @param cls
	 */
	public static void showActivity(Context c, Class<?> cls) {
		showActivity(c, cls, null);
	}

	/**
	 * 跳转界面
	 *
	 * @param c
	 * @param cls
	 * @param bundle
	 */
	public static void showActivity(Context c, Class<?> cls, Bundle bundle) {
		Intent intent = new Intent(c, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		c.startActivity(intent);
	}

	public static void showActivityWithFlagsClearTop(Context c, Class<?> cls) {
		Intent intent = new Intent(c, cls);
		// CLEAR_TOP finishes the activities above an existing instance of cls in the task;
		// NEW_TASK lets c be a non-activity context.
		intent.addFlags(Intent. FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent. FLAG_ACTIVITY_NEW_TASK);
		c.startActivity(intent);
	}

	/**
	 * 跳转界面
	 *
	 * @param c
	 * @param cls
	 * @param bundle
	 * @param flags
	 */
	public static void showActivityFlags(Context c, Class<?> cls,
										 Bundle bundle, int... flags) {
		// Unlike showActivity, failures here, such as an activity that cannot be found, are
		// printed and swallowed; the flags are added in order, and none are added when none are
		// given.
		try {
			Intent intent = new Intent(c, cls);
			if (flags != null && flags.length > 0) {
				for (int i = 0; i < flags.length; i++) {
					intent.addFlags(flags[i]);
				}
			}
			if (bundle != null) {
				intent.putExtras(bundle);
			}
			c.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 跳转界面
	 *
	 * @param c
	 * @param cls
	 */
	public static void showActivityForResult(Context c, Class<?> cls,
											 int requestCode) {
		showActivityForResult(c, cls, null, requestCode);
	}

	/**
	 * 跳转界面
	 *
	 * @param c
	 * @param cls
	 * @param requestCode
	 * @param bundle
	 */
	public static void showActivityForResult(Context c, Class<?> cls,
											 Bundle bundle, int requestCode) {
		// c must be an Activity, because the launch below casts it; any other context raises
		// ClassCastException.
		Intent intent = new Intent(c, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		((Activity) c).startActivityForResult(intent, requestCode);
	}

	/**
	 * 显示带内容的Toast
	 *
	 * @param strInfo
	 */
	public void showToast(String strInfo) {
		DDToast.makeText(this, strInfo);
	}

	/**
	 * 显示带内容的Toast
	 *
	 * @param nId
	 */
	public void showToast(int nId) {
		DDToast.makeText(this, nId);
	}

	/**
	 * 显示Loading加载
	 */
	public void showLoading() {
		showLoading(null);
	}

	/**
	 * 显示Loading加载
	 */
	public void showLoading(String msg) {
		try {
			// The dialog is created once and reused; msg is used only at creation, so a later
			// message is ignored until dismissLoading drops the instance.
			if (loading == null) {
				loading = new LoadingDialog(this, msg);
				loading.setOnKeyListener(new ProgressListener());
			}
			// If the activity is finishing or the dialog is already showing, the call dismisses it
			// instead, so two back-to-back calls show the dialog and then hide it.
			if (!this.isFinishing() && !loading.isShowing()) {
				loading.show();
			} else {
				dismissLoading();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 隐藏loading加载
	 */
	public void dismissLoading() {
		try {
			if (loading != null && loading.isShowing()) {
				loading.dismiss();
				// Dropping the reference makes the next showLoading build a fresh dialog with its
				// own message.
				loading = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示Loading加载
	 */
	public void showCircularLoading() {
		showCircularLoading(null);
	}

	/**
	 * 显示显示圆形Loading加载
	 */
	public void showCircularLoading(String msg) {
		try {
			// Same lifecycle as the plain loading dialog, but kept in a separate field, so each
			// dialog is shown and dismissed on its own.
			if (circularLoadingDialog == null) {
				circularLoadingDialog = new CircularLoadingDialog(this, msg);
				circularLoadingDialog.setOnKeyListener(new ProgressListener());
			}
			if (!this.isFinishing() && !circularLoadingDialog.isShowing()) {
				circularLoadingDialog.show();
			} else {
				dismissCircularLoading();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 隐藏loading加载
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
	 * 判断当前应用程序处于前台还是后台
	 */
	public boolean isAppOnForeground() {
		ActivityManager activityManager = (ActivityManager) getApplicationContext()
				.getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = getApplicationContext().getPackageName();
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
		// Returns false when the system gives no process list, and true only when a process named
		// after this package has foreground importance.
		if (appProcesses == null)
			return false;
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.processName.equals(packageName) && appProcess .importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}
		return false;
	}

	private void setStatebar() {
		// Tinting applies only on API 22 and above; older versions keep the default bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			//状态栏着色
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			//启用状态栏着色
			tintManager.setStatusBarTintEnabled(true);
			//不为导航栏着色
			tintManager.setNavigationBarTintEnabled(false);
			//设置状态栏颜色
			tintManager.setStatusBarTintResource(R.color.black);

			tintManager.setNavigationBarTintResource(R.color.black);
		}
	}


	/**
	 * 适应安卓手机文字大小
	 */
	@Override
	public Resources getResources() {
		Resources resources = super.getResources();
		// Any system font scale other than 1 resets the configuration to its defaults, so text
		// keeps its designed size whatever the user's font setting; with a scale of 1 the
		// resources are returned untouched.
		if (resources.getConfiguration().fontScale != 1) {
			Configuration configuration = new Configuration();
			configuration.setToDefaults();
			resources.updateConfiguration(configuration, resources.getDisplayMetrics());
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				createConfigurationContext(configuration);
			} else {
				resources.updateConfiguration(configuration, resources.getDisplayMetrics());
			}
		}
		return resources;
	}

}
