/*
 * Settings screen that loads the user's info from the server when it opens, shows the stored push
 * preference in a switch and sends changes of that switch back to the server. Taps on its rows
 * open other activities. onCreate binds views, registers with EventBus and then runs initView,
 * initData, setData and setListener in that order, so the application object, handler and push
 * helper exist before any request or click. Logging out or closing the account goes through a
 * NormalDialog that is handed MyHandler. A message with what 1 clears the session fields, saves
 * the user, broadcasts "Mainfinish" and opens LoginActivity.
 */
package com.lornelio.flowers.view.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornelio.flowers.R;
import com.lornelio.flowers.bean.MessageEvent;
import com.lornelio.flowers.bean.ProtocolLogin;
import com.lornelio.flowers.bean.ProtocolMsg;
import com.lornelio.flowers.db.DBUserOperation;
import com.lornelio.flowers.dialog.NormalDialog;
import com.lornelio.flowers.http.ErrorHelper;
import com.lornelio.flowers.http.FastJsonSerializator;
import com.lornelio.flowers.http.HttpTools;
import com.lornelio.flowers.http.InterFaceConst;
import com.lornelio.flowers.jpush.JpushManagerUtil;
import com.lornelio.flowers.tools.DDToast;
import com.lornelio.flowers.utils.IdentitySetAndGetValue;
import com.lornelio.flowers.utils.LNHSPUtils;
import com.lornelio.flowers.utils.PreferenceUtils;
import com.lornelio.flowers.view.base.BaseAppcompatActivity;
import com.lornelio.flowers.view.base.DDActivityManager;
import com.lornelio.flowers.view.base.DDApplication;
import com.lornelio.flowers.widget.MyOnClickListener;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FastCallback;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 设置
 */

public class SettingActivity extends BaseAppcompatActivity {
    /**
     * Application-wide state, such as the token, user id and push flag, that the requests here
     * read and that logout clears.
     */
    private DDApplication ac;

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.setting_password_linearLayout)
    LinearLayout settingPasswordLinearLayout;
    @BindView(R.id.pay_password_linearLayout)
    LinearLayout payPasswordLinearLayout;
    @BindView(R.id.setting_feedback_linearLayout)
    LinearLayout settingFeedbackLinearLayout;
    @BindView(R.id.setting_aboutus_linearLayout)
    LinearLayout settingAboutusLinearLayout;
    @BindView(R.id.setting_evaluate_linearLayout)
    LinearLayout settingEvaluateLinearLayout;
    @BindView(R.id.setting_tel_linearLayout)
    LinearLayout settingtelLinearLayout;
    @BindView(R.id.yszc_ll)
    LinearLayout yszcll;
    @BindView(R.id.zxzh_ll)
    LinearLayout zxzh_ll;
    @BindView(R.id.login_out_textView)
    TextView loginOutTextView;
    @BindView(R.id.message_switch)
    Switch messageSwitch;
    /**
     * Passed to every NormalDialog opened from the click listener; only a message with what 1 is
     * acted on.
     */
    private MyHandler mHandler;
    /**
     * Used on logout to remove this user's push alias.
     */
    private JpushManagerUtil jpushManagerUtil;
    /**
     * Holds the identity, company and document fields that logout resets to empty strings; it is
     * created in initView, before any click can reach the handler.
     */
    private IdentitySetAndGetValue identitySetAndGetValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        // Registering is needed for onEvent to receive the Mainfinish broadcast; onDestroy undoes
        // it.
        EventBus.getDefault().register(this);
        initView();
        initData();
        // setData must run before setListener, or its setChecked call would fire the switch
        // listener and send a push update to the server every time the screen opens.
        setData();
        setListener();
    }

    private void initView() {
        titleCenter.setText(getResources().getString(R.string.mine_setting_text));
        identitySetAndGetValue = new IdentitySetAndGetValue(this);
    }

    private void initData() {
        mHandler = new MyHandler(this);
        ac = (DDApplication) getApplication();
        // Registers this instance with DDActivityManager; onDestroy pairs it with
        // onSettingActivityDestroy.
        DDActivityManager.getInstance().onSettingActivityCreate(this);
        jpushManagerUtil = new JpushManagerUtil(this);

    }

    private void setData() {
        startUserInfo();
        // The switch is on only when the stored flag is exactly "1"; null or any other value
        // leaves it off.
        if ("1".equals(ac.getIsPush())) {
            messageSwitch.setChecked(true);
        } else {
            messageSwitch.setChecked(false);
        }
    }

    private void setListener() {
        back.setOnClickListener(click);
        settingAboutusLinearLayout.setOnClickListener(click);
        settingEvaluateLinearLayout.setOnClickListener(click);
        settingFeedbackLinearLayout.setOnClickListener(click);
        settingPasswordLinearLayout.setOnClickListener(click);
        payPasswordLinearLayout.setOnClickListener(click);
        settingtelLinearLayout.setOnClickListener(click);
        loginOutTextView.setOnClickListener(click);
        yszcll.setOnClickListener(click);
        zxzh_ll.setOnClickListener(click);
        messageSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each user toggle sends "1" for on or "0" for off. The local flag changes only
                // after the server accepts the change.
                if (isChecked) {
                    startSetUserInfo("1");
                } else {
                    startSetUserInfo("0");
                }
            }
        });
    }


    /**
     * 获取用户相关信息
     */
    private void startUserInfo(){
        // The request is tagged with this activity so that onDestroy can cancel it, and
        // HttpTools.Params also receives the user id.
        Map<String, String> map = new HashMap<>();
        map.put("token", ac.token);
        map.put("userId", ac.user_id);
        OkHttpUtils
                .post()
                .tag(this)
                .url(InterFaceConst.GET_USER_INFO)
                .params(HttpTools.Params(this, map, ac.getUser_id()))
                .build()
                .execute(new FastCallback<ProtocolLogin>(new FastJsonSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoading();
                        // Failures are passed to ErrorHelper with the callback id and the
                        // exception message.
                        ErrorHelper.getMessage(id, e.getMessage(), SettingActivity.this);
                    }

                    @Override
                    public void onResponse(ProtocolLogin response, int id) {
                        dismissLoading();
                        if (response != null) {
                            // Only code "200" with non-null data changes state: the auth flag goes
                            // to the application object and the pay-password flag to preferences
                            // under "is_have_pay_pwd". Any other code shows the server message as
                            // a toast, and a null response does nothing.
                            if ("200".equals(response.code)) {
                                if (response.data == null) return;
                                ac.setIsAuth(response.data.isAuth);
                                PreferenceUtils.setPrefString(SettingActivity.this, "is_have_pay_pwd", response.data.isPayPwd);
                            } else {
                                DDToast.makeText(SettingActivity.this, response.msg);
                            }
                        }
                    }
                });
    }


    /**
     * status is final so the callback can store it; the server message is shown for any non-null
     * response, but ac.setIsPush runs only on code "200".
     */
    private void startSetUserInfo(final String status) {
        Map<String, String> map = new HashMap<>();
        map.put("isPush", status);
        map.put("userId", ac.getUser_id());
        OkHttpUtils
                .post()
                .tag(this)
                .url(InterFaceConst.USER_UPDATE_INFO)
                .params(HttpTools.Params(this, map, ac.getUser_id()))
                .build()
                .execute(new FastCallback<ProtocolMsg>(new FastJsonSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(ProtocolMsg response, int id) {
                        dismissLoading();
                        if (response != null) {
                            DDToast.makeText(SettingActivity.this, response.getMsg());
                            if ("200".equals(response.getCode())) {
                                ac.setIsPush(status);
                            }
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This clears sticky events on the default bus for every subscriber, not just this one.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
        // Cancels the requests from startUserInfo and startSetUserInfo, because both were tagged
        // with this activity.
        OkHttpUtils.getInstance().cancelTag(this);
        DDActivityManager.getInstance().onSettingActivityDestroy();

    }


    /**
     * One listener is shared by all rows and dispatches on the view id. Ids without a case fall to
     * default and do nothing.
     */
    MyOnClickListener click = new MyOnClickListener() {

        @Override
        public void onMyClick(final View v) {
            switch (v.getId()) {

                case R.id.back:
                    exit();
                    break;
                case R.id.setting_password_linearLayout:
                    showActivity(SettingActivity.this, CheckPhoneActivity.class);
                    break;

                case R.id.pay_password_linearLayout:
                    showActivity(SettingActivity.this, PayPasswordActivity.class);
                    break;
                case R.id.setting_feedback_linearLayout:
                    // Analytics events are logged before navigating for the feedback and about-us
                    // rows and before both dialogs.
                    MobclickAgent.onEvent(SettingActivity.this, "my-set-suggestion");
                    showActivity(SettingActivity.this, HelpActivity.class);
                    break;
                case R.id.setting_aboutus_linearLayout:
                    MobclickAgent.onEvent(SettingActivity.this, "my-set-about");
                    showActivity(SettingActivity.this, AboutUsActivity.class);
                    break;
                case R.id.setting_tel_linearLayout:
                    showActivity(SettingActivity.this, ChangePhoneActivity.class);
                    break;
                case R.id.login_out_textView:
                    try {
                        // The isFinishing check keeps the dialog from attaching to a window that
                        // is going away; a missing string resource is caught and only logged.
                        if (!isFinishing()) {
                            MobclickAgent.onEvent(SettingActivity.this, "my-set-logoff");
                            NormalDialog dialog = new NormalDialog(SettingActivity.this, getResources().getString(R.string.logout_hint), mHandler, true);
                            dialog.show();
                        }
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.yszc_ll:
                    showActivity(SettingActivity.this, YszcActivity.class);
                    break;
                // The close-account row logs the same analytics event and opens the same kind of
                // dialog with a different message. It also shares mHandler, so confirming it runs
                // the same teardown as logout.
                case R.id.zxzh_ll:
                    try {
                        if (!isFinishing()) {
                            MobclickAgent.onEvent(SettingActivity.this, "my-set-logoff");
                            NormalDialog dialog = new NormalDialog(SettingActivity.this, getResources().getString(R.string.logout_zhuxiao), mHandler, true);
                            dialog.show();
                        }
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }

        }
    };


    /**
     * The handler is created in initData on the main thread, so it uses the main looper and
     * handleMessage runs on the UI thread. It holds the activity weakly so a pending message does
     * not by itself keep the activity alive.
     */
    private class MyHandler extends Handler {
        private WeakReference<SettingActivity> mWeakReference;// 弱引用

        public MyHandler(SettingActivity activity) {
            this.mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final SettingActivity activity = mWeakReference.get();
            // Only what == 1 starts the teardown; other messages are ignored.
            if (msg.what == 1) {
                try {
                    // Teardown order: clear the coin flag, log out the application object, turn
                    // off auto login, drop the push alias, then exit this screen.
                    activity.ac.isColseCoin = false;
                    activity.ac.logOut();
                    activity.setAutoLogin(false);
                    activity.jpushManagerUtil.deleteUserAlias();
                    activity.exit();
                    // MainActivity is sent back to its home tab only if DDActivityManager
                    // currently holds one.
                    if (DDActivityManager.getInstance().getMainActivity() != null) {
                        DDActivityManager.getInstance().getMainActivity().showHome();
                    }
                    // The bundle carries tab_position 3 to LoginActivity.
                    Bundle bundle = new Bundle();
                    bundle.putInt("tab_position", 3);
                    // Each profile field is cleared both in memory on ac and in
                    // IdentitySetAndGetValue, so neither copy keeps the previous user's values.
                    ac.area_string = "";
                    identitySetAndGetValue.setArea_string("");
                    ac.isFaceCheck = "";
                    identitySetAndGetValue.setIsFaceCheck("");
                    identitySetAndGetValue.setFaceVideoUrl("");
                    ac.enterpriseName = "";
                    identitySetAndGetValue.setCompanyName("");
                    identitySetAndGetValue.setCompanyAddress("");
                    identitySetAndGetValue.setIsUsingRequired("");
                    identitySetAndGetValue.setIsusingrequiredOne("");
                    identitySetAndGetValue.setIsusingrequiredTwo("");
                    identitySetAndGetValue.setIsusingrequiredThree("");
                    identitySetAndGetValue.setIsusingrequiredFive("");
                    identitySetAndGetValue.setIsCorporatePhotos("");
                    identitySetAndGetValue.setBusinesscardUrls("");
                    identitySetAndGetValue.setWorkcardUrl("");
                    identitySetAndGetValue.setContractsignatureUrl("");
                    identitySetAndGetValue.setLogophotoUrl("");
                    identitySetAndGetValue.setBusinesslicenseUrl("");
                    ac.realName = "";
                    ac.idCard = "";
                    ac.enterpriseAddress = "";
                    ac.is_using_required = false;
                    ac.is_corporate_photos = false;
                    ac.isVip = "";
                    ac.isAuto = "";
                    ac.vipEndTime = "";
                    ac.vipGrade = "";
                    ac.vipCreateTime = "";
                    ac.markUrl = "";
                    ac.vipIcon = "";
                    identitySetAndGetValue.setvip("");
                    // Auto login is also turned off under the AUTO_LOGIN_CONTROL key, and the
                    // cleared ac is written to the user database.
                    LNHSPUtils.putBoolean(SettingActivity.this, "AUTO_LOGIN_CONTROL" , false);
                    DBUserOperation.updateUser(SettingActivity.this, ac);
                    // Mainfinish reaches every registered subscriber, including this activity's
                    // own onEvent, which calls finish as well.
                    EventBus.getDefault().post(new MessageEvent("Mainfinish"));
                    showActivity(activity, LoginActivity.class, bundle);
                    SettingActivity.this.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    // 接受的event事件
    @Subscribe
    public void onEvent(MessageEvent event) {
        // Finishes this screen when any component posts a MessageEvent whose message is
        // "Mainfinish".
        String msg = event.message;
        if (msg.equals("Mainfinish") || msg == "Mainfinish") {
            finish();
        }
    }

}
