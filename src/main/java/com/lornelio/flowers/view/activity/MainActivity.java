/*
 * Hosts the app's four-tab home screen and decides at start-up whether the tabs can be shown.
 * onCreate checks connectivity through NCK. When it reports "1", a POST request is sent, and its
 * response drives everything after that: the version check and update dialog, building the tabs,
 * and filling any empty DDApplication host URLs. With no connection, or when the request fails, a
 * no-network layout replaces the tab host, and tapping it repeats the check. Tabs switch on clicks
 * (tabs 1 to 3 need a login), on EventBus MessageEvents and through the show methods, which route
 * through a Handler created on the main thread.
 */
package com.lornelio.flowers.view.activity;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.lornelio.flowers.R;
import com.lornelio.flowers.bean.MessageEvent;
import com.lornelio.flowers.bean.ProtocolBeforeAndAfter;
import com.lornelio.flowers.broadcastreceiver.MyBroadCastReceiver;
import com.lornelio.flowers.http.ErrorHelper;
import com.lornelio.flowers.http.FastJsonSerializator;
import com.lornelio.flowers.listener.LoginEvent;
import com.lornelio.flowers.listener.NumListener;
import com.lornelio.flowers.listener.TaoDanEvent;
import com.lornelio.flowers.tools.DDLog;
import com.lornelio.flowers.tools.DDToast;
import com.lornelio.flowers.utils.LNHSPUtils;
import com.lornelio.flowers.utils.MyProxy;
import com.lornelio.flowers.utils.NCK;
import com.lornelio.flowers.utils.PhoneInfo;
import com.lornelio.flowers.utils.StringCheck;
import com.lornelio.flowers.view.base.BaseFragmentActivity;
import com.lornelio.flowers.view.base.DDActivityManager;
import com.lornelio.flowers.view.base.DDApplication;
import com.lornelio.flowers.view.hometabfragment.CustomerFragment;
import com.lornelio.flowers.view.hometabfragment.HomeFragment;
import com.lornelio.flowers.view.hometabfragment.MineFragment;
import com.lornelio.flowers.view.hometabfragment.TaoDanFragment;
import com.lornelio.flowers.widget.FragmentTabHost;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FastCallback;

import java.lang.ref.WeakReference;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * MainActivity 底部使用FragmentTabHost嵌套Fragment管理
 */
public class MainActivity extends BaseFragmentActivity {
	// 主页
	private static final int SELECT_TAB_HOME = 0x464;
	// 淘单
	private static final int SELECT_TAB_TAODAN = 0x465;
	// 客户
	private static final int SELECT_TAB_CUSTOMER = 0x466;
	// 我的
	private static final int SELECT_TAB_MINE = 0x467;
	// 淘口令链接跳转
	private static final int SELECT_TAB_TAODAN_TYPE = 0x468;

	// 记录上次点击返回键的时间
	private long mExitTime = 0;
	/**
	 * Bundle key under which setData looks up the tag of the tab to select after the activity is
	 * recreated.
	 */
	public static String TAG = "tab";
	// 切换View
	private View mTabsView;
	// 无网络页面
	private RelativeLayout mNoInternetLayout;
	/**
	 * Tags, titles, icons and fragment classes below are parallel arrays indexed by tab position
	 * (0 home, 1 TaoDan, 2 customer, 3 mine); setCurrentTab, the click listeners and MyHandler all
	 * rely on this order, so the four arrays must keep the same length and order.
	 */
	public static final String[] mTabsTagAfter = { "HomeFragment", "TaoDanFragment", "CustomerFragment",
			"MineFragment" };
	final int mTabsStringAfter[] = { R.string.fragment_home, R.string.fragment_taodan, R.string.fragment_customer,
			R.string.fragment_mine };
	final int mTabsDrawable[] = { R.drawable.new_home_tab_icon, R.drawable.new_taodan_tab_icon,
			R.drawable.new_customer_tab_icon, R.drawable.new_mine_tab_icon };
	final Class<?> mInstance[] = { HomeFragment.class, TaoDanFragment.class,
			CustomerFragment.class, MineFragment.class };
	private DDApplication application;
	// 底部导航TabHost
	private FragmentTabHost mTabHost;
	// 切换Tab的Handler
	private MyHandler mHandler;
	// 本地版本号
	private String versionName;
	// 服务端最新版本号
	private String nowVersionName;
	// 跟新地址
	private String updateLoadUrl;

	/**
	 * Single receiver of showNumber calls; each setNumListener call replaces the previous one, and
	 * null turns forwarding off.
	 */
	private NumListener numListener;

	public void setNumListener(NumListener n) {
		numListener = n;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// 兼容5.0以下的状态栏
			smoothSwitchScreen();
			setContentView(R.layout.activity_home_fragment);
			application = (DDApplication) getApplication();
			DDActivityManager.getInstance().onHomeCreate(this);
			// Paired with unregister in onDestroy; from here on onEvent receives MessageEvents.
			EventBus.getDefault().register(this);
			initData();
			setData(savedInstanceState);
			initListener();
		} catch (Exception e) {
		}
	}

	private void initListener() {
		// Tapping the no-network layout reruns the connectivity check and, if it now passes, sends
		// the start-up request again.
		mNoInternetLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isContinue();
			}
		});

		// Only DownloadManager's download-complete broadcast reaches the receiver; onDestroy
		// unregisters it unconditionally, so this registration must have happened before the
		// activity is destroyed.
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);

		// 注册广播
		myBroadCastReceiver = new MyBroadCastReceiver();
		registerReceiver(myBroadCastReceiver, myIntentFilter);
	}

	private void initData() {
		// The handler is created on the main thread here, so messages from the show methods are
		// handled on the UI thread whichever thread sends them.
		mHandler = new MyHandler(this);
		mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		mNoInternetLayout = (RelativeLayout) findViewById(R.id.wang_luo_yi_chang_layout);
		isContinue();
	}

	private void initView(String tosttt) {
		// Tabs are built only after the start-up request returns; each tab gets a freshly inflated
		// indicator with the icon and title at index i, and FragmentTabHost uses the fragment
		// class at the same index.
		mTabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);

		for (int i = 0; i < mTabsStringAfter.length; i++) {
			mTabsView = LayoutInflater.from(this).inflate(R.layout.mian_tab_layout, null);
			ImageView icon = (ImageView) mTabsView.findViewById(R.id.tabs_icon);
			TextView title = (TextView) mTabsView.findViewById(R.id.tabs_title);
			icon.setImageResource(mTabsDrawable[i]);
			title.setText(mTabsStringAfter[i]);

			TabHost.TabSpec tabSpec = mTabHost.newTabSpec(mTabsTagAfter[i]);
			tabSpec.setIndicator(mTabsView);
			mTabHost.addTab(tabSpec, mInstance[i], null);
		}

		// 监听
		setListener();
	}

	private MyBroadCastReceiver myBroadCastReceiver;
	private MyProxy proxy;

	/**
	 * Compares only the first two dot-separated numbers of the installed and server versions.
	 * Example: installed "2.3.1" against server "2.4.0" has equal majors and 3 < 4, so the dialog
	 * shows; "2.3.1" against "2.3.9" shows nothing, and "3.0" against "2.9" shows nothing because
	 * the installed major is higher. Both strings need at least two numeric parts, or split and
	 * parseInt throw.
	 */
	private void checkVersion(ProtocolBeforeAndAfter protocolBeforeAndAfter) {
		versionName = PhoneInfo.getAppVersionCode(this);

		nowVersionName = protocolBeforeAndAfter.getNowVersionName();
		// Kept in a field because the dialog's OK button reads it later.
		updateLoadUrl = protocolBeforeAndAfter.getLoadUrl();

		String[] appSubNew = versionName.split("\\.");
		String[] webSubNew = nowVersionName.split("\\.");

		int appFirstNew = Integer.parseInt(appSubNew[0]);
		int webFirstNew = Integer.parseInt(webSubNew[0]);

		int appSecondNew = Integer.parseInt(appSubNew[1]);
		int webSecondNew = Integer.parseInt(webSubNew[1]);

		if (appFirstNew < webFirstNew) {
			showUpdateDialog();
		} else if (appFirstNew == webFirstNew) {
			if (appSecondNew < webSecondNew) {
				showUpdateDialog();
			}
		}
	}

	// 更新Dialog
	private void showUpdateDialog() {
		// Skips the dialog while the activity is finishing, because showing a window for a
		// finishing activity can fail.
		if (!this.isFinishing()) {
			final View updateView = LayoutInflater.from(this).inflate(R.layout.update_dialog, null);
			Button updateOk = (Button) updateView.findViewById(R.id.update_dialog_ok);
			Button updateCancle = (Button) updateView.findViewById(R.id.update_dialog_cancle);
			final AlertDialog updateAlertDialog = new AlertDialog.Builder(this).create();
			updateAlertDialog.setView(updateView);
			updateAlertDialog.show();
			updateOk.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Opens the address in WebActivity under the "home_url" extra only when it is
					// non-empty and not the literal text "null"; the dialog stays open after OK,
					// while cancel dismisses it.
					if (!TextUtils.isEmpty(updateLoadUrl) && updateLoadUrl != null && !"null".equals(updateLoadUrl)) {
						// 在应用内网页中打开更新地址
						Intent intent = new Intent(MainActivity.this, WebActivity.class);
						intent.putExtra("home_url", updateLoadUrl);
						startActivity(intent);
					}
				}
			});
			updateCancle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					updateAlertDialog.dismiss();
				}
			});
		}
	}

	private void setListener() {
		// Tab 0 is always reachable; each tab logs its own analytics event id before it acts.
		mTabHost.getTabWidget().getChildAt(0).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(MainActivity.this, "home");
				mTabHost.setCurrentTab(0);
			}
		});

		mTabHost.getTabWidget().getChildAt(1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(MainActivity.this, "home-grab");
				// Tabs 1 to 3 open only when the application reports a logged-in user and the
				// stored AUTO_LOGIN_CONTROL flag is true (false when never stored). Otherwise
				// LoginActivity starts with a tab_position extra: 2 for tabs 1 and 2, and 3 for
				// tab 3.
				boolean is_auto_login = LNHSPUtils.getBoolean(MainActivity.this, "AUTO_LOGIN_CONTROL", false);
				if (application.isLogin() && is_auto_login) {
					mTabHost.setCurrentTab(1);
				} else {
					Bundle bundle = new Bundle();
					bundle.putInt("tab_position", 2);
					BaseFragmentActivity.showActivity(MainActivity.this, LoginActivity.class, bundle);
				}
			}
		});

		mTabHost.getTabWidget().getChildAt(2).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(MainActivity.this, "management");
				boolean is_auto_login = LNHSPUtils.getBoolean(MainActivity.this, "AUTO_LOGIN_CONTROL", false);
				if (application.isLogin() && is_auto_login) {
					// Only tab 2 posts a LoginEvent on EventBus, and it does so before switching.
					EventBus.getDefault().post(new LoginEvent());
					mTabHost.setCurrentTab(2);
				} else {
					Bundle bundle = new Bundle();
					bundle.putInt("tab_position", 2);
					BaseFragmentActivity.showActivity(MainActivity.this, LoginActivity.class, bundle);
				}
			}
		});

		mTabHost.getTabWidget().getChildAt(3).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(MainActivity.this, "my");
				boolean is_auto_login = LNHSPUtils.getBoolean(MainActivity.this, "AUTO_LOGIN_CONTROL", false);
				if (application.isLogin() && is_auto_login) {
					mTabHost.setCurrentTab(3);
				} else {
					Bundle bundle = new Bundle();
					bundle.putInt("tab_position", 3);
					BaseFragmentActivity.showActivity(MainActivity.this, LoginActivity.class, bundle);
				}
			}
		});
	}

	/**
	 * A result of "1" from NCK.checkNetAndProxy is the only case treated as usable; any other
	 * value, including null, shows the no-network layout and hides the tab host.
	 */
	private void isContinue() {
		proxy = new MyProxy(this);
		if ("1".equals(NCK.checkNetAndProxy(this))) {
			mNoInternetLayout.setVisibility(View.GONE);
			mTabHost.setVisibility(View.VISIBLE);
			startBeforeAndAfter();
		} else {
			mNoInternetLayout.setVisibility(View.VISIBLE);
			mTabHost.setVisibility(View.GONE);
		}

	}

	// 判断当前是否有可用的网络连接
	public boolean isNetworkAvailable(Activity ct) {
		// Returns true as soon as any network from getAllNetworkInfo is CONNECTED, logging each
		// network's state and type along the way; a missing ConnectivityManager or an empty list
		// gives false.
		Context context = ct.getApplicationContext();

		// 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
		@SuppressWarnings("static-access")
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(context.CONNECTIVITY_SERVICE);

		if (connectivity == null) {
			return false;
		} else {
			// 获取当前网络可用的连接
			NetworkInfo[] ni = connectivity.getAllNetworkInfo();
			if (ni != null && ni.length > 0) {
				for (int i = 0; i < ni.length; i++) {
					// 判断当前网络状态是否为连接状态
					DDLog.i("info", i + "===状态===" + ni[i].getState());
					DDLog.i("info", i + "===类型===" + ni[i].getTypeName());
					if (ni[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}

		return false;
	}

	/**
	 * Switch tabs 0 to 2 directly, with no login check and no analytics event; tab 3 keeps the
	 * listener set by setListener.
	 */
	private void setBeforeListener() {
		mTabHost.getTabWidget().getChildAt(0).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mTabHost.setCurrentTab(0);
			}
		});

		mTabHost.getTabWidget().getChildAt(1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mTabHost.setCurrentTab(1);
			}
		});

		mTabHost.getTabWidget().getChildAt(2).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mTabHost.setCurrentTab(2);
			}
		});
	}

	private void setData(Bundle savedInstanceState) {
		// A fresh start has no saved state, so the tab host keeps its default tab.
		if (savedInstanceState != null) {
			mTabHost.setCurrentTabByTag(savedInstanceState.getString(TAG));
		}
	}

	/**
	 * The show methods only queue a message; the switch itself happens in MyHandler.handleMessage,
	 * and nothing is sent before onCreate has created the handler.
	 */
	public void showHome() {
		if (mHandler != null) {
			mHandler.sendEmptyMessage(SELECT_TAB_HOME);
		}
	}

	public void showTaoDan() {
		if (mHandler != null) {
			mHandler.sendEmptyMessage(SELECT_TAB_TAODAN);
		}
	}

	public void showTaoDan(String str) {
		if (mHandler != null) {
			Message msg = new Message();
			msg.what = SELECT_TAB_TAODAN;
			msg.obj = str;
			mHandler.sendMessage(msg);
		}
	}

	public void showCustomer() {
		if (mHandler != null) {
			Message msg = new Message();
			msg.what = SELECT_TAB_CUSTOMER;
			mHandler.sendMessage(msg);
		}
	}

	public void showMine() {
		if (mHandler != null) {
			Message msg = new Message();
			msg.what = SELECT_TAB_MINE;
			mHandler.sendMessage(msg);
		}
	}

	/**
	 * 通知监听者刷新数字
	 */
	public void showNumber() {
		// Exceptions thrown by the listener are printed and do not reach the caller.
		try {
			if (null != numListener) {
				numListener.showNumber();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void startBeforeAndAfter() {
		// The request is tagged with this activity so that onDestroy can cancel it through
		// cancelTag; the body is parsed with FastJson into ProtocolBeforeAndAfter.
		OkHttpUtils.post().tag(this).url("https://api.example/92176/99440e85d8_070a6f31")
				.build().execute(
						new FastCallback<ProtocolBeforeAndAfter>(new FastJsonSerializator()) {
							@Override
							public void onError(Call call, Exception e, int id) {
								// A failed request leaves the tab host hidden behind the
								// no-network layout, whose click retries the whole start-up.
								dismissLoading();
								ErrorHelper.getMessage(id, e.getMessage(), MainActivity.this);
								// 系统异常提示
								mNoInternetLayout.setVisibility(View.VISIBLE);
								mTabHost.setVisibility(View.GONE);
							}

							@Override
							public void onResponse(ProtocolBeforeAndAfter response, int id) {
								dismissLoading();
								if (response != null) {
									// 版本更新
									if (!StringCheck.StringNull(response.getNowVersionName())
											&& !StringCheck.StringNull(response.getLoadUrl())) {
										checkVersion(response);
									}

									initView(response.getTosttt());

									// Each host URL is taken from the response only while the
									// DDApplication static is still empty, so a value set earlier
									// is kept. Example: if url_base already holds a host,
									// getHostOne is ignored, but url_upload can still be filled
									// from getHostTwo.
									if (TextUtils.isEmpty(DDApplication.url_base)) {
										DDApplication.url_base = response.getHostOne();
									}
									if (TextUtils.isEmpty(DDApplication.url_upload)) {
										DDApplication.url_upload = response.getHostTwo();
									}
									if (TextUtils.isEmpty(DDApplication.url_h5)) {
										DDApplication.url_h5 = response.getHostThree();
									}
									if (TextUtils.isEmpty(DDApplication.url_fenxiao)) {
										DDApplication.url_fenxiao = response.getHostFour();
									}
								} else {
									// A null response still builds the tabs, but setBeforeListener
									// then replaces the login-gated listeners that initView set on
									// tabs 0 to 2.
									initView("BBBC");
									setBeforeListener();
								}
							}
						});
	}

	/**
	 * Below API 21, pads the content view by the system status_bar_height dimension and lays the
	 * window out across the whole screen, so the layout starts below the status bar; on 21 and
	 * above nothing changes.
	 */
	private void smoothSwitchScreen() {
		// Android5.0以下设置头部沉浸式
		if (Build.VERSION.SDK_INT < 21) {
			ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
			int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
			contentView.setPadding(0, getResources().getDimensionPixelSize(resourceId), 0, 0);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A back press more than 2000 ms after the recorded time only shows a toast and records
		// the new time; a press within 2000 ms cancels this app's notifications and kills the
		// process. Because mExitTime starts at 0, the first press always shows the toast. Example:
		// presses at t and t+1500 ms exit, while at t and t+2500 ms the second press just shows
		// the toast again.
		long mNowTime = System.currentTimeMillis();
		if (keyCode == KeyEvent.KEYCODE_BACK) // 按下的如果是BACK
		{
			if ((mNowTime - mExitTime) > 2000)// 大于2000ms则认为是误操作，使用Toast进行提示
			{
				DDToast.makeText(MainActivity.this, R.string.exit_system);
				// 并记录下本次点击“返回键”的时刻，以便下次进行判断
				mExitTime = mNowTime;

			} else // 否则关闭
			{
				try {
					NotificationManager manger = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
					manger.cancelAll();
				} catch (Exception e) {
					e.printStackTrace();
				}
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(0);
			}
			// Back is consumed in both branches; other keys go to the superclass.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears sticky events on the default EventBus for every subscriber, including any
		// TaoDanEvent that MyHandler posted.
		EventBus.getDefault().removeAllStickyEvents();
		EventBus.getDefault().unregister(MainActivity.this);

		// Cancelling the tagged request keeps its callbacks from touching this activity's views
		// after destroy; errors during cancel are only printed.
		unregisterReceiver(myBroadCastReceiver);
		try {
			OkHttpUtils.getInstance().cancelTag(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Pairs with the onHomeCreate call made in onCreate.
		DDActivityManager.getInstance().onMainActivityDestroy();
	}

	@Subscribe
	public void onEvent(MessageEvent event) {
		// Message text maps to actions: "expressShopping" selects tab 1, "CustomerFragment" tab 2
		// and "MineFragment" tab 3, while "Mainfinish" finishes the activity; any other text is
		// ignored.
		String seller = event.message;
		if (seller.equals("expressShopping") || seller == "expressShopping") {
			mTabHost.setCurrentTab(1);
		} else if (seller.equals("CustomerFragment") || seller == "CustomerFragment") {
			mTabHost.setCurrentTab(2);
		} else if (seller.equals("MineFragment") || seller == "MineFragment") {
			mTabHost.setCurrentTab(3);
		} else if (seller.equals("Mainfinish") || seller == "Mainfinish") {
			finish();
		}
	}

	/**
	 * Holds the activity only weakly, so a queued message cannot keep a destroyed activity alive;
	 * each case does nothing once the activity has been collected or while its tab host is still
	 * null.
	 */
	private static class MyHandler extends Handler {

		// 让Activity的生命周期来控制Handler，不至于出现Handler导致的内存泄漏
		private WeakReference<MainActivity> mainActivityWeakReference;

		public MyHandler(MainActivity a) {
			mainActivityWeakReference = new WeakReference<MainActivity>(a);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			final MainActivity activity = mainActivityWeakReference.get();
			switch (msg.what) {
			case SELECT_TAB_HOME:
				if (activity != null && activity.mTabHost != null) {
					activity.mTabHost.setCurrentTab(0);
				}
				break;
			case SELECT_TAB_TAODAN:
				if (activity != null && activity.mTabHost != null) {
					activity.mTabHost.setCurrentTab(1);
				}
				break;
			case SELECT_TAB_CUSTOMER:
				if (activity != null && activity.mTabHost != null) {
					activity.mTabHost.setCurrentTab(2);
				}
				break;
			case SELECT_TAB_MINE:
				if (activity != null && activity.mTabHost != null) {
					activity.mTabHost.setCurrentTab(3);
				}
				break;
			// Selects tab 2 and posts a sticky TaoDanEvent carrying the message's string, so a
			// subscriber that registers later still receives it.
			case SELECT_TAB_TAODAN_TYPE:
				if (activity != null && activity.mTabHost != null) {
					activity.mTabHost.setCurrentTab(2);
					EventBus.getDefault().postSticky(new TaoDanEvent((String) msg.obj));
				}
				break;
			default:
				break;
			}
		}
	}

}
