/*
 * Verifies a phone number by SMS code and, once the server accepts it, opens
 * SettingPasswordActivity so a new password can be set. Tapping the send button checks the number,
 * disables the button and posts to SEND_AUTHCODE. A 200 reply starts a CountTimer whose messages
 * reach the static MyHandler, while code 10022 fetches a picture code from USER_AUTHCODE and shows
 * it in SendSmsDialog. The confirm button, toggled by TextCheckUtils' completeness callback, posts
 * mobile and code to LOGIN. Success stores the token, updates the user record, sets the push alias
 * and hands mobile and userId to the next screen.
 */
package com.lornelio.flowers.view.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornelio.flowers.R;
import com.lornelio.flowers.bean.ProtocolLogin;
import com.lornelio.flowers.bean.ProtocolSendVerfy;
import com.lornelio.flowers.db.DBUserOperation;
import com.lornelio.flowers.dialog.SendSmsDialog;
import com.lornelio.flowers.http.ErrorHelper;
import com.lornelio.flowers.http.FastJsonSerializator;
import com.lornelio.flowers.http.HttpTools;
import com.lornelio.flowers.http.InterFaceConst;
import com.lornelio.flowers.jpush.JpushManagerUtil;
import com.lornelio.flowers.tools.AppConstant;
import com.lornelio.flowers.tools.DDToast;
import com.lornelio.flowers.utils.LNHSPUtils;
import com.lornelio.flowers.utils.PhoneInfo;
import com.lornelio.flowers.utils.PreferenceUtils;
import com.lornelio.flowers.utils.StringCheck;
import com.lornelio.flowers.utils.TextCheckUtils;
import com.lornelio.flowers.view.base.BaseAppcompatActivity;
import com.lornelio.flowers.view.base.DDApplication;
import com.lornelio.flowers.widget.CountTimer;
import com.lornelio.flowers.widget.MyOnClickListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.BitmapCallback;
import com.zhy.http.okhttp.callback.FastCallback;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 忘记密码
 */
public class CheckPhoneActivity extends BaseAppcompatActivity {

    /**
     * Extras for SettingPasswordActivity, rebuilt on each successful LOGIN reply.
     */
    private Bundle bundle;

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.phone_editText)
    EditText phoneEditText;
    @BindView(R.id.verification_code_editText)
    EditText verificationCodeEditText;
    @BindView(R.id.send_sms_textView)
    TextView sendSmsTextView;
    @BindView(R.id.confirm_textView)
    TextView confirmTextView;
    private JpushManagerUtil jpushManagerUtil;
    /**
     * Picture code delivered through handler message SHOWDialog_sms; stays empty until then.
     */
    private String vertificationCodeImg = "";
    private DDApplication ac;
    /**
     * Countdown length in milliseconds for every CountTimer started here (60000 = 60 s at 1000 ms
     * ticks); public and static, so it is shared by all instances.
     */
    public static long validTime = 60000;
    private CountTimer ctimer;

    /**
     * Static and replaced in every onCreate, so it refers to the handler of the most recently
     * created instance; timers and the dialog all post to it.
     */
    private static MyHandler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        // Created before any request can start, because the SMS callbacks, the countdown and the
        // dialog all use it.
        mHandler = new MyHandler(CheckPhoneActivity.this);
        // Must follow setContentView so the bound fields resolve against this layout; initView and
        // initListener dereference them.
        ButterKnife.bind(this);
        // initData runs first because initView reads login state from ac.
        initData();
        initView();
        initListener();
    }

    private void initData() {
        ac = (DDApplication) getApplication();
        jpushManagerUtil = new JpushManagerUtil(this);
    }

    private void initView() {
        // With login and auto-login both on, the field is filled with the account's mobile and
        // locked; otherwise any number can be typed.
        boolean isAuto = LNHSPUtils.getBoolean(this, "AUTO_LOGIN_CONTROL", false);
        if (ac.isLogin() && isAuto) {
            phoneEditText.setText(ac.getMobile());
            phoneEditText.setEnabled(false);
        } else {
            phoneEditText.setEnabled(true);
        }
    }

    private void initListener() {
        // TextCheckUtils watches both fields and reports completeness, which switches confirm
        // between enabled red and disabled grey.
        TextCheckUtils textCheckUtils = new TextCheckUtils(verificationCodeEditText, phoneEditText);
        textCheckUtils.setOnCompleteListener(new TextCheckUtils.OnCompleteListener() {

            @Override
            public void isComplete(boolean isComplete) {
                if (isComplete) {
                    confirmTextView.setEnabled(true);
                    confirmTextView.setBackground(getResources().getDrawable(R.drawable.circle_red_button));
                } else {
                    confirmTextView.setEnabled(false);
                    confirmTextView.setBackground(getResources().getDrawable(R.drawable.circle_red_unclick_button));
                }
            }
        });

        back.setOnClickListener(click);
        sendSmsTextView.setOnClickListener(click);
        confirmTextView.setOnClickListener(click);
    }

    /**
     * One listener for all three buttons, dispatched by view id.
     */
    MyOnClickListener click = new MyOnClickListener() {

        @Override
        public void onMyClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.back:
                    exit();
                    break;
                case R.id.confirm_textView:
                    String s_mobile = phoneEditText.getText().toString();
                    String s_verifyCode = verificationCodeEditText.getText().toString();
                    // Loading is shown before the request; both LOGIN callbacks dismiss it.
                    showLoading();
                    startCheckVertification(s_mobile, s_verifyCode);
                    break;
                case R.id.send_sms_textView:
                    String phoneText = phoneEditText.getText().toString();
                    // Empty numbers and numbers failing isChinaPhoneLegal stop here with a toast,
                    // before the button is disabled.
                    if (StringCheck.StringNull(phoneText) || !StringCheck.isChinaPhoneLegal(phoneText)) {
                        DDToast.makeText(CheckPhoneActivity.this, "请输入正确的手机号");
                        return;
                    }
                    // Stays unclickable until a reset path re-enables it: request error, rejected
                    // or null reply, handler message -1 or SHOWDialog_sms_dissmiss, so repeated
                    // taps cannot start parallel requests.
                    sendSmsTextView.setClickable(false);
                    showLoading();
                    startVertification(phoneText);
                    break;

            }
        }
    };

    /**
     * 短信验证
     *
     * @param mobile
     * @param securityCode
     */
    private void startCheckVertification(final String mobile, String securityCode) {
        Map<String, String> mUserMap = new HashMap<String, String>();
        mUserMap.put("mobile", mobile);
        mUserMap.put("loginMethod", "1");
        mUserMap.put("securityCode", securityCode);
        // Starts as the current city and is overwritten below when a non-empty home_loginArea is
        // stored.
        mUserMap.put("loginArea", ac.getCurrentCity());
        mUserMap.put("terminalVersion", PhoneInfo.getAppVersionCode(this));
        mUserMap.put("useTerminal", "0");
        // registrationId is sent only when a non-empty value is stored.
        if (!TextUtils.isEmpty(PreferenceUtils.getPrefString(this, "registrationId", ""))) {
            mUserMap.put("registrationId", PreferenceUtils.getPrefString(this, "registrationId", ""));
        }

        //上一次登录地址
        String home_loginArea = PreferenceUtils.getPrefString(this, "home_loginArea", null);
        String home_filterCity = PreferenceUtils.getPrefString(this, "home_filterCity", null);
        if (!TextUtils.isEmpty(home_loginArea)) {
            mUserMap.put("loginArea", home_loginArea);
        }
        if (!TextUtils.isEmpty(home_filterCity)) {
            mUserMap.put("filterCity", home_filterCity);
        }

        PostFormBuilder post = OkHttpUtils.post().tag(this).url(InterFaceConst.LOGIN);
        // Unlike the SMS requests, HttpTools.Params also receives the mobile here.
        post.params(HttpTools.Params(this, mUserMap, mobile)).build().execute(new FastCallback<ProtocolLogin>(new FastJsonSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
                ErrorHelper.getMessage(id, e.getMessage(), CheckPhoneActivity.this);
            }

            @Override
            public void onResponse(ProtocolLogin response, int id) {
                dismissLoading();
                // A null reply only dismisses the loading indicator; the screen stays as it is.
                if (response != null) {
                    if (response.getCode().equals("200")) {
                        // On 200 the token is saved to ac and persisted through DBUserOperation
                        // before the alias is set and the next screen opens.
                        ac.setToken(response.token);
                        DBUserOperation.updateUser(CheckPhoneActivity.this, ac);
                        jpushManagerUtil.setUserAlias(mobile);
                        bundle = new Bundle();
                        // SettingPasswordActivity gets into_setting_pwd_into = 3, mobile and
                        // userId; exit() then closes this screen.
                        bundle.putString("into_setting_pwd_into", "3");
                        bundle.putString("mobile", mobile);
                        bundle.putString("userId", response.getData().getUserId());
                        showActivity(CheckPhoneActivity.this, SettingPasswordActivity.class, bundle);
                        exit();
                    } else {
                        DDToast.makeText(CheckPhoneActivity.this, response.msg);
                    }
                }
            }
        });
    }


    private void startVertification(final String mob) {

        // picCode goes out empty on this first attempt; a 10022 reply switches to the picture-code
        // flow.
        Map<String, String> mUserMap = new HashMap<String, String>();
        mUserMap.put("mobile", mob);
        mUserMap.put("picCode", "");
        PostFormBuilder post = OkHttpUtils.post().tag(this).url(InterFaceConst.SEND_AUTHCODE);
        post.params(HttpTools.Params(this, mUserMap)).build().execute(new FastCallback<ProtocolSendVerfy>(new FastJsonSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
                ErrorHelper.getMessage(id, e.getMessage(), CheckPhoneActivity.this);
                sendSmsTextView.setClickable(true);
                sendSmsTextView.setText(getResources().getString(R.string.send_verification_code));
            }

            @Override
            public void onResponse(ProtocolSendVerfy response, int id) {
                dismissLoading();
                if (response != null) {
                    // Putting the literal first keeps a null code from throwing.
                    if ("200".equals(response.getCode())) {
                        // Each success builds a new CountTimer of validTime ms with 1000 ms ticks
                        // reporting to mHandler, replacing the previous ctimer reference.
                        ctimer = new CountTimer(validTime, 1000, mHandler);
                        ctimer.start();
                    } else if ("10022".equals(response.getCode())) {
                        // 需要上传图片验证码
                        startVertificationImg(mob);
                    } else {
                        sendSmsTextView.setClickable(true);
                        sendSmsTextView.setText(getResources().getString(R.string.send_verification_code));
                        DDToast.makeText(CheckPhoneActivity.this, response.getMsg());
                    }
                } else {
                    // A null reply restores the send button so the user can retry.
                    sendSmsTextView.setClickable(true);
                    sendSmsTextView.setText(getResources().getString(R.string.send_verification_code));
                }
            }
        });
    }

    /**
     * Requests a picture code for the mobile, decoded as a Bitmap, and shows it in SendSmsDialog
     * together with mHandler, whose SHOWDialog_sms and SHOWDialog_sms_dissmiss cases start the
     * countdown or restore the button.
     */
    private void startVertificationImg(final String mobile) {
        Map<String, String> mUserMap = new HashMap<String, String>();
        mUserMap.put("mobile", mobile);
        PostFormBuilder post = OkHttpUtils.post().tag(this).url(InterFaceConst.USER_AUTHCODE);
        post.params(HttpTools.Params(CheckPhoneActivity.this, mUserMap)).build().execute(new BitmapCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
                ErrorHelper.getMessage(id, e.getMessage(), CheckPhoneActivity.this);
                sendSmsTextView.setClickable(true);
                sendSmsTextView.setText(getResources().getString(R.string.send_verification_code));
            }

            @Override
            public void onResponse(Bitmap response, int id) {
                dismissLoading();
                if (response != null) {
                    try {
                        // Showing a dialog on an activity that is closing fails, so that case is
                        // skipped; any other exception from building or showing it is only logged.
                        if (!isFinishing()) {
                            new SendSmsDialog(CheckPhoneActivity.this, mHandler, mobile, response).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    sendSmsTextView.setClickable(true);
                    sendSmsTextView.setText(getResources().getString(R.string.send_verification_code));
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ctimer is null when no code was ever sent successfully.
        if (this.ctimer != null) {
            ctimer.onCancel();
        }
    }

    /**
     * Static nested class holding only a WeakReference, so queued messages do not keep a destroyed
     * activity alive.
     */
    private static class MyHandler extends Handler {

        private WeakReference<CheckPhoneActivity> mWeakReference;

        public MyHandler(CheckPhoneActivity activity) {
            mWeakReference = new WeakReference<CheckPhoneActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final CheckPhoneActivity activity = mWeakReference.get();
            // Once the activity has been collected, messages are dropped.
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                // 图片验证码已提交
                case AppConstant.SHOWDialog_sms:
                    Bundle bundle = msg.getData();
                    if (bundle != null) {
                        // Keeps the submitted picture code and starts a fresh countdown, as a
                        // plain 200 reply does.
                        activity.vertificationCodeImg = bundle.getString("vertificationCodeImg", "");
                        activity.ctimer = new CountTimer(validTime, 1000, mHandler);
                        activity.ctimer.start();
                    }
                    break;
                // -1 restores the send button and its default label.
                case -1:
                    activity.sendSmsTextView.setClickable(true);
                    activity.sendSmsTextView.setText(activity.getResources().getString(R.string.send_verification_code));
                    break;
                case 1:
                    // msg.obj must be a Long of remaining milliseconds; 59000 shows 59, and
                    // integer division also turns 59999 into 59.
                    long time = (long) msg.obj;
                    String string = String.format(activity.getString(R.string.once_again_to_get), time / 1000);
                    activity.sendSmsTextView.setText(string);
                    // Reasserted on every tick so the button stays locked while time remains.
                    activity.sendSmsTextView.setClickable(false);
                    break;
                // 图片验证码对话框已取消
                case AppConstant.SHOWDialog_sms_dissmiss:
                    activity.sendSmsTextView.setClickable(true);
                    activity.sendSmsTextView.setText(activity.getResources().getString(R.string.send_verification_code));
                    break;
            }
        }
    }
}
