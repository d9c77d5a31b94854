package com.lornelio.flowers.view.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornelio.flowers.R;
import com.lornelio.flowers.bean.MessageEvent;
import com.lornelio.flowers.bean.ProtocolLogin;
import com.lornelio.flowers.bean.ProtocolSendVerfy;
import com.lornelio.flowers.db.DBUserOperation;
import com.lornelio.flowers.dialog.AccountFreezeDialog;
import com.lornelio.flowers.dialog.SendSmsDialog;
import com.lornelio.flowers.http.ErrorHelper;
import com.lornelio.flowers.http.FastJsonSerializator;
import com.lornelio.flowers.http.HttpTools;
import com.lornelio.flowers.http.InterFaceConst;
import com.lornelio.flowers.http.MD5;
import com.lornelio.flowers.jpush.JpushManagerUtil;
import com.lornelio.flowers.listener.LoginEvent;
import com.lornelio.flowers.tools.AppConstant;
import com.lornelio.flowers.tools.DDToast;
import com.lornelio.flowers.utils.IdentitySetAndGetValue;
import com.lornelio.flowers.utils.LNHSPUtils;
import com.lornelio.flowers.utils.PhoneInfo;
import com.lornelio.flowers.utils.PreferenceUtils;
import com.lornelio.flowers.utils.StringCheck;
import com.lornelio.flowers.view.base.BaseAppcompatActivity;
import com.lornelio.flowers.view.base.DDActivityManager;
import com.lornelio.flowers.view.base.DDApplication;
import com.lornelio.flowers.widget.CountTimer;
import com.lornelio.flowers.widget.MyOnClickListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.BitmapCallback;
import com.zhy.http.okhttp.callback.FastCallback;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 登录/注册：手机号+短信验证码（首次即注册，可填邀请码）或手机号+密码
 */
public class LoginActivity extends BaseAppcompatActivity {

    @BindView(R.id.close_imageView)
    public ImageView closeImageView;
    @BindView(R.id.skip_textView)
    public TextView skipTextView;
    @BindView(R.id.phone_editText)
    public EditText phoneEditText;
    @BindView(R.id.password_LinearLayout)
    public LinearLayout passwordLinearLayout;
    @BindView(R.id.password_editText)
    public EditText passwordEditText;
    @BindView(R.id.show_password_checkBox)
    public CheckBox showPasswordCheckBox;
    @BindView(R.id.verification_code_LinearLayout)
    public LinearLayout verificationCodeLinearLayout;
    @BindView(R.id.verification_code_editText)
    public EditText verificationCodeEditText;
    @BindView(R.id.send_sms_textView)
    public TextView sendSmsTextView;
    @BindView(R.id.login_sure_textView)
    public TextView loginSureTextView;
    @BindView(R.id.verification_login_textView)
    public TextView verificationLoginTextView;
    @BindView(R.id.password_login_textView)
    public TextView passwordLoginTextView;
    @BindView(R.id.forget_password_textView)
    public TextView forgetPasswordTextView;
    @BindView(R.id.yong_hu_xie_yi_layout)
    public LinearLayout yongHuXieYiLayout;
    @BindView(R.id.yong_hu_xie_yi_check_box)
    public CheckBox yongHuXieYiCheckBox;
    @BindView(R.id.yong_hu_xie_yi_textview)
    public TextView yongHuXieYiTextview;
    @BindView(R.id.yszc_textview)
    public TextView yszctextview;
    @BindView(R.id.invite_code_editText)
    public EditText inviteCodeEditText;
    @BindView(R.id.invite_code_linearLayout)
    public LinearLayout inviteCodeLinearLayout;
    @BindView(R.id.regist_award_coin_textView)
    public TextView awrdCoinTextView;

    public static long validTime = 60000;
    private static MyHandler mHandler;

    private DDApplication ac;
    private JpushManagerUtil jpushManagerUtil;
    private CountTimer ctimer;
    // 登录后要打开的页面：2客户 3我的 4返回详情页
    private int home_tab_position;
    // true 验证码登录，false 密码登录
    private boolean isSmsLogin = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mHandler = new MyHandler(LoginActivity.this);
        ButterKnife.bind(this);
        initData();
        initView();
        setListener();
    }

    private void initData() {
        ac = (DDApplication) getApplication();
        jpushManagerUtil = new JpushManagerUtil(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            home_tab_position = bundle.getInt("tab_position", 0);
            // token失效被强制退出时提示原因
            String failureMsg = bundle.getString(AppConstant.TOKEN_FAILURE_MSG);
            if (!StringCheck.StringNull(bundle.getString(AppConstant.TOKEN_FAILURE)) && !StringCheck.StringNull(failureMsg)) {
                new AccountFreezeDialog(this, failureMsg).show();
            }
        }
    }

    private void initView() {
        showLoginMode(true);
    }

    private void setListener() {
        closeImageView.setOnClickListener(click);
        skipTextView.setOnClickListener(click);
        sendSmsTextView.setOnClickListener(click);
        loginSureTextView.setOnClickListener(click);
        verificationLoginTextView.setOnClickListener(click);
        passwordLoginTextView.setOnClickListener(click);
        forgetPasswordTextView.setOnClickListener(click);
        yongHuXieYiTextview.setOnClickListener(click);
        yszctextview.setOnClickListener(click);
        showPasswordCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    passwordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                passwordEditText.setSelection(passwordEditText.getText().length());
            }
        });
    }

    /**
     * 切换验证码登录/密码登录，邀请码只在验证码登录（注册）时填写
     */
    private void showLoginMode(boolean smsLogin) {
        isSmsLogin = smsLogin;
        verificationCodeLinearLayout.setVisibility(smsLogin ? View.VISIBLE : View.GONE);
        inviteCodeLinearLayout.setVisibility(smsLogin ? View.VISIBLE : View.GONE);
        awrdCoinTextView.setVisibility(smsLogin ? View.VISIBLE : View.GONE);
        passwordLinearLayout.setVisibility(smsLogin ? View.GONE : View.VISIBLE);
        forgetPasswordTextView.setVisibility(smsLogin ? View.GONE : View.VISIBLE);
        verificationLoginTextView.setTextColor(getResources().getColor(smsLogin ? R.color._e63c3f : R.color._999999));
        passwordLoginTextView.setTextColor(getResources().getColor(smsLogin ? R.color._999999 : R.color._e63c3f));
    }

    MyOnClickListener click = new MyOnClickListener() {

        @Override
        public void onMyClick(View v) {
            switch (v.getId()) {
                case R.id.close_imageView:
                    exit();
                    break;
                case R.id.skip_textView:
                    if (DDActivityManager.getInstance().getMainActivity() == null) {
                        showActivity(LoginActivity.this, MainActivity.class);
                    }
                    exit();
                    break;
                case R.id.verification_login_textView:
                    showLoginMode(true);
                    break;
                case R.id.password_login_textView:
                    showLoginMode(false);
                    break;
                case R.id.forget_password_textView:
                    showActivity(LoginActivity.this, CheckPhoneActivity.class);
                    break;
                case R.id.yong_hu_xie_yi_textview:
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "用户注册服务协议");
                    showActivity(LoginActivity.this, YhxyActivity.class, bundle);
                    break;
                case R.id.yszc_textview:
                    showActivity(LoginActivity.this, YszcActivity.class);
                    break;
                case R.id.send_sms_textView:
                    String phoneText = phoneEditText.getText().toString().trim();
                    if (StringCheck.StringNull(phoneText) || !StringCheck.isChinaPhoneLegal(phoneText)) {
                        DDToast.makeText(LoginActivity.this, "请输入正确的手机号");
                        return;
                    }
                    sendSmsTextView.setClickable(false);
                    showLoading();
                    startVertification(phoneText);
                    break;
                case R.id.login_sure_textView:
                    String mobile = phoneEditText.getText().toString().trim();
                    String code = verificationCodeEditText.getText().toString().trim();
                    String password = passwordEditText.getText().toString();
                    if (StringCheck.StringNull(mobile) || !StringCheck.isChinaPhoneLegal(mobile)) {
                        DDToast.makeText(LoginActivity.this, "请输入正确的手机号");
                        return;
                    }
                    if (isSmsLogin && StringCheck.StringNull(code)) {
                        DDToast.makeText(LoginActivity.this, "请输入验证码");
                        return;
                    }
                    if (!isSmsLogin && StringCheck.StringNull(password)) {
                        DDToast.makeText(LoginActivity.this, "请输入密码");
                        return;
                    }
                    if (!yongHuXieYiCheckBox.isChecked()) {
                        DDToast.makeText(LoginActivity.this, "请阅读并勾选《用户协议》和《隐私政策》");
                        return;
                    }
                    showLoading();
                    startLogin(mobile, code, password);
                    break;
            }
        }
    };

    /**
     * 登录：loginMethod 1验证码登录 2密码登录
     */
    private void startLogin(final String mobile, String securityCode, String password) {
        Map<String, String> mUserMap = new HashMap<String, String>();
        mUserMap.put("mobile", mobile);
        if (isSmsLogin) {
            mUserMap.put("loginMethod", "1");
            mUserMap.put("securityCode", securityCode);
            String inviteCode = inviteCodeEditText.getText().toString().trim();
            if (!TextUtils.isEmpty(inviteCode)) {
                mUserMap.put("inviteCode", inviteCode);
            }
        } else {
            mUserMap.put("loginMethod", "2");
            mUserMap.put("password", MD5.md5crypt(password));
        }
        mUserMap.put("loginArea", ac.getCurrentCity());
        mUserMap.put("terminalVersion", PhoneInfo.getAppVersionCode(this));
        mUserMap.put("useTerminal", "0");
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
        post.params(HttpTools.Params(this, mUserMap, mobile)).build().execute(new FastCallback<ProtocolLogin>(new FastJsonSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
                ErrorHelper.getMessage(id, e.getMessage(), LoginActivity.this);
            }

            @Override
            public void onResponse(ProtocolLogin response, int id) {
                dismissLoading();
                if (response != null) {
                    if ("200".equals(response.getCode()) && response.getData() != null) {
                        saveUser(mobile, response);
                        toNextPage(mobile, response.getData());
                    } else {
                        DDToast.makeText(LoginActivity.this, response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 保存登录信息：会话、本地数据库、极光别名
     */
    private void saveUser(String mobile, ProtocolLogin response) {
        ProtocolLogin.Data data = response.getData();
        ac.setToken(response.token);
        ac.setUser_id(data.getUserId());
        ac.setMobile(mobile);
        ac.newMobile = data.newMobile == null ? "" : data.newMobile;
        ac.setNickname(data.nickName == null ? "" : data.nickName);
        ac.setIs_password(data.isPwd);
        ac.coinNum = data.coinNum;
        ac.setIsAuth(data.isAuth);
        ac.setIsPush(data.isPush);
        ac.realName = data.realName == null ? "" : data.realName;
        ac.idCard = data.idCard == null ? "" : data.idCard;
        ac.enterpriseName = data.enterpriseName == null ? "" : data.enterpriseName;
        ac.enterpriseAddress = data.enterpriseAddress == null ? "" : data.enterpriseAddress;
        ac.idCardFaceUrl = data.idCardFaceUrl == null ? "" : data.idCardFaceUrl;
        ac.idCardBackUrl = data.idCardBackUrl == null ? "" : data.idCardBackUrl;
        ac.idCardPhotoUrl = data.idCardPhotoUrl == null ? "" : data.idCardPhotoUrl;
        ac.workCardUrl = data.workCardUrl == null ? "" : data.workCardUrl;
        ac.businessCardUrl = data.businessCardUrl == null ? "" : data.businessCardUrl;
        ac.isVip = data.isVip == null ? "" : data.isVip;
        ac.isAuto = data.isAuto == null ? "" : data.isAuto;
        ac.vipEndTime = data.vipEndTime == null ? "" : data.vipEndTime;
        ac.vipGrade = data.vipGrade == null ? "" : data.vipGrade;
        ac.vipCreateTime = data.vipCreateTime == null ? "" : data.vipCreateTime;
        ac.markUrl = data.markUrl == null ? "" : data.markUrl;
        ac.vipIcon = data.vipIcon == null ? "" : data.vipIcon;
        ac.setLogin(true);
        setAutoLogin(true);
        String vip = ac.isVip + "," + ac.isAuto + " ," + ac.vipEndTime + "," +
                ac.vipGrade + "," + ac.vipCreateTime + " ," + ac.markUrl + " ," + ac.vipIcon + " ";
        new IdentitySetAndGetValue(this).setvip(vip);
        DBUserOperation.insertUser(this, ac);
        PreferenceUtils.setPrefString(this, AppConstant.IS_HAVE_PAY_PWD, data.isPayPwd);
        jpushManagerUtil.setUserAlias(mobile);
    }

    /**
     * 未设置登录密码先去设置密码；未同意数据使用先去盯控管理页同意；否则回到首页/指定页
     */
    private void toNextPage(String mobile, ProtocolLogin.Data data) {
        Bundle bundle = new Bundle();
        bundle.putInt("tab_position", home_tab_position);
        bundle.putString("IsPwd", data.isPwd);
        bundle.putString("mobile", mobile);
        bundle.putString("userId", data.getUserId());
        if ("0".equals(data.isPwd)) {
            showActivity(LoginActivity.this, SettingPasswordActivity.class, bundle);
        } else if (!LNHSPUtils.getBoolean(this, AppConstant.AUTO_LOGIN_CONTROL, false)) {
            showActivity(LoginActivity.this, ControlManagementActivity.class, bundle);
        } else {
            boolean hasMain = DDActivityManager.getInstance().getMainActivity() != null;
            if (home_tab_position == 2 && hasMain) {
                EventBus.getDefault().post(new MessageEvent("CustomerFragment"));
            } else if (home_tab_position == 3 && hasMain) {
                EventBus.getDefault().post(new MessageEvent("MineFragment"));
            } else if (home_tab_position != 4 && !hasMain) {
                showActivity(LoginActivity.this, MainActivity.class);
            }
            EventBus.getDefault().post(new LoginEvent());
        }
        exit();
    }

    private void startVertification(final String mob) {
        Map<String, String> mUserMap = new HashMap<String, String>();
        mUserMap.put("mobile", mob);
        mUserMap.put("picCode", "");
        PostFormBuilder post = OkHttpUtils.post().tag(this).url(InterFaceConst.SEND_AUTHCODE);
        post.params(HttpTools.Params(this, mUserMap)).build().execute(new FastCallback<ProtocolSendVerfy>(new FastJsonSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
                ErrorHelper.getMessage(id, e.getMessage(), LoginActivity.this);
                resetSendSms();
            }

            @Override
            public void onResponse(ProtocolSendVerfy response, int id) {
                dismissLoading();
                if (response != null) {
                    if ("200".equals(response.getCode())) {
                        ctimer = new CountTimer(validTime, 1000, mHandler);
                        ctimer.start();
                    } else if (AppConstant.ISVERTIFYIMG.equals(response.getCode())) {
                        // 需要上传图片验证码
                        startVertificationImg(mob);
                    } else {
                        resetSendSms();
                        DDToast.makeText(LoginActivity.this, response.getMsg());
                    }
                } else {
                    resetSendSms();
                }
            }
        });
    }

    private void startVertificationImg(final String mobile) {
        Map<String, String> mUserMap = new HashMap<String, String>();
        mUserMap.put("mobile", mobile);
        PostFormBuilder post = OkHttpUtils.post().tag(this).url(InterFaceConst.USER_AUTHCODE);
        post.params(HttpTools.Params(LoginActivity.this, mUserMap)).build().execute(new BitmapCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
                ErrorHelper.getMessage(id, e.getMessage(), LoginActivity.this);
                resetSendSms();
            }

            @Override
            public void onResponse(Bitmap response, int id) {
                dismissLoading();
                if (response != null && !isFinishing()) {
                    new SendSmsDialog(LoginActivity.this, mHandler, mobile, response).show();
                } else {
                    resetSendSms();
                }
            }
        });
    }

    private void resetSendSms() {
        sendSmsTextView.setClickable(true);
        sendSmsTextView.setText(getResources().getString(R.string.send_verification_code));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.ctimer != null) {
            ctimer.onCancel();
        }
    }

    private static class MyHandler extends Handler {

        private WeakReference<LoginActivity> mWeakReference;

        public MyHandler(LoginActivity activity) {
            mWeakReference = new WeakReference<LoginActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final LoginActivity activity = mWeakReference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                // 图片验证码已提交，短信已发送
                case AppConstant.SHOWDialog_sms:
                    activity.ctimer = new CountTimer(validTime, 1000, this);
                    activity.ctimer.start();
                    break;
                // 倒计时结束 / 图片验证码对话框已取消
                case -1:
                case AppConstant.SHOWDialog_sms_dissmiss:
                    activity.resetSendSms();
                    break;
                case 1:
                    long time = (long) msg.obj;
                    activity.sendSmsTextView.setText(String.format(activity.getString(R.string.once_again_to_get), time / 1000));
                    activity.sendSmsTextView.setClickable(false);
                    break;
            }
        }
    }
}
