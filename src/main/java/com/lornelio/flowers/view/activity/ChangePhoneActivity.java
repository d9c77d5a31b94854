/*
 * Lets the user replace their phone number in two steps: request an SMS code for the typed number,
 * then submit ac.mobile, the typed number and the code. The send button is made unclickable while
 * a request runs. Each CountTimer is built with validTime, a 1000 ms step and the static
 * MyHandler, whose message codes 1 and -1 show the remaining seconds and restore the button. A
 * reply code of 10022 switches to fetching an image code, which is shown in SendSmsDialog with the
 * same handler. A successful change clears the session and identity data and opens LoginActivity.
 */
package com.lornelio.flowers.view.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornelio.flowers.R;
import com.lornelio.flowers.bean.ChangePhoneBean;
import com.lornelio.flowers.bean.MessageEvent;
import com.lornelio.flowers.bean.ProtocolSendVerfy;
import com.lornelio.flowers.db.DBUserOperation;
import com.lornelio.flowers.dialog.SendSmsDialog;
import com.lornelio.flowers.http.ErrorHelper;
import com.lornelio.flowers.http.FastJsonSerializator;
import com.lornelio.flowers.http.HttpTools;
import com.lornelio.flowers.http.InterFaceConst;
import com.lornelio.flowers.jpush.JpushManagerUtil;
import com.lornelio.flowers.tools.AppConstant;
import com.lornelio.flowers.tools.DDLog;
import com.lornelio.flowers.tools.DDToast;
import com.lornelio.flowers.utils.IdentitySetAndGetValue;
import com.lornelio.flowers.utils.LNHSPUtils;
import com.lornelio.flowers.utils.StringCheck;
import com.lornelio.flowers.view.base.BaseAppcompatActivity;
import com.lornelio.flowers.view.base.DDActivityManager;
import com.lornelio.flowers.widget.CountTimer;
import com.lornelio.flowers.widget.MyOnClickListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;
import com.zhy.http.okhttp.callback.FastCallback;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class ChangePhoneActivity extends BaseAppcompatActivity{

    @BindView(R.id.back_layout)
    RelativeLayout back;
    @BindView(R.id.toolbar_textView)
    TextView titleCenter;
    @BindView(R.id.phone_editText)
    EditText phoneEditText;
    @BindView(R.id.verification_code_LinearLayout)
    LinearLayout verificationCodeLinearLayout;
    @BindView(R.id.verification_code_editText)
    EditText verificationCodeEditText;
    @BindView(R.id.send_sms_textView)
    TextView sendSmsTextView;
    @BindView(R.id.save_tv)
    TextView savetv;
    /**
     * The identity setters called on it after a successful change all write empty strings.
     */
    private IdentitySetAndGetValue identitySetAndGetValue;
    /**
     * Used in this class only to remove the push alias of the user being logged out.
     */
    private JpushManagerUtil jpushManagerUtil;
    /**
     * Current countdown; a new instance is assigned on each 200 reply and on each SHOWDialog_sms
     * message.
     */
    private CountTimer ctimer;
    /**
     * Filled from the bundle of a SHOWDialog_sms message; starts as an empty string.
     */
    private String vertificationCodeImg="";

    /**
     * Countdown length in milliseconds, 60 * 1000 = 60000, passed with a 1000 ms step to every
     * CountTimer created here.
     */
    public static long validTime=60*1000;
    /**
     * Static so the static MyHandler and the callbacks can reach it; initData replaces it for each
     * new instance, and it holds the activity only through a WeakReference.
     */
    private static MyHandler mHandler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        ButterKnife.bind(this);
        initView();
        initData();
        setData();
        setListener();
    }

    /**
     * One listener shared by the back, send and save views, dispatched on view ID.
     */
    MyOnClickListener click=new MyOnClickListener() {
        @Override
        public void onMyClick(View v) {
            switch (v.getId()){
                case R.id.back_layout:
                    exit();
                    break;
                case R.id.send_sms_textView:
                    String phonestring=phoneEditText.getText().toString();
                    // Sending requires a non-empty number that passes isChinaPhoneLegal; otherwise
                    // a toast is shown and the button stays clickable.
                    if(StringCheck.StringNull(phonestring)||!StringCheck.isChinaPhoneLegal(phonestring)){
                        DDToast.makeText(ChangePhoneActivity.this,"请输入正确的手机号");
                        return;
                    }
                    // Blocks repeated taps while the request runs; the error and failure branches
                    // of the callbacks, or MyHandler's -1 and SHOWDialog_sms_dissmiss cases, make
                    // it clickable again.
                    sendSmsTextView.setClickable(false);
                    showLoading();
                    startVertification(phonestring);
                    break;
                case R.id.save_tv:
                    String phone=phoneEditText.getText().toString();
                    String verification_code=verificationCodeEditText.getText().toString();
                    // Save checks only that both fields are non-empty, not the number format,
                    // independently of the enabled state set by setVertificationListener.
                    if(StringCheck.StringNull(phone)){
                        DDToast.makeText(ChangePhoneActivity.this,"请输入手机号");
                        return;
                    }
                    if(StringCheck.StringNull(verification_code)){
                        DDToast.makeText(ChangePhoneActivity.this,"请输入验证码");
                        return;
                    }
                    showLoading();
                    // ac.mobile goes in as the current number and the typed number as the new one.
                    startchangephone(ac.mobile,phone,verification_code);
                    break;

            }

        }
    };


    private void initView(){
        titleCenter.setText("更换手机号");
    }

    private void initData(){
        // Points the static handler at this instance so countdown and dialog messages update this
        // activity's views.
        mHandler=new MyHandler(this);
        identitySetAndGetValue=new IdentitySetAndGetValue(this);
        jpushManagerUtil=new JpushManagerUtil(this);

    }

    private void setData(){

    }

    private void setListener() {
        back.setOnClickListener(click);
        sendSmsTextView.setOnClickListener(click);
        savetv.setOnClickListener(click);

        // Both watchers re-evaluate the save button on every text change; until either field
        // changes, the button keeps the state set in the layout.
        phoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String nickName=s.toString();
                setVertificationListener(); //设置按钮是否可以出发
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        verificationCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String nickName=s.toString();
                setVertificationListener(); //设置按钮是否可以出发
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void setVertificationListener() {
        // Save is enabled with the red drawable only when both fields are non-empty; for example a
        // typed number with an empty code gives a disabled button with the unclick drawable.
        if(phoneEditText.getText().toString().length()>0&&verificationCodeEditText.getText().toString().length()>0){
            savetv.setEnabled(true);
            savetv.setBackground(getResources().getDrawable(R.drawable.circle_red_button));

        }else{
            savetv.setEnabled(false);
            savetv.setBackground(getResources().getDrawable(R.drawable.circle_red_unclick_button));

        }
    }

    /**
     * Static with a WeakReference so queued messages do not keep the activity alive; a message
     * arriving after the activity is collected is ignored.
     */
    private static class MyHandler extends Handler {
        private WeakReference<ChangePhoneActivity> mWeakReference;

        public MyHandler(ChangePhoneActivity activity){
            mWeakReference=new WeakReference<ChangePhoneActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ChangePhoneActivity activity=mWeakReference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what){
                case 1://发送验证码倒计时
                    // obj must be a Long of remaining milliseconds; for example 45000 / 1000 = 45
                    // is formatted into once_again_to_get, and the button is kept unclickable.
                    long millisUntilFinished = (Long)msg.obj;
                    String msgstring=String.format(activity.getString(R.string.once_again_to_get),millisUntilFinished/1000);
                    activity.sendSmsTextView.setText(msgstring);
                    activity.sendSmsTextView.setClickable(false);
                    break;
                // Resets the send button to its default label and makes it clickable again.
                case -1:
                    activity.sendSmsTextView.setClickable(true);
                    activity.sendSmsTextView.setText(activity.getResources().getString(R.string.send_verification_code));
                    break;
                case AppConstant.SHOWDialog_sms://短信倒计时
                    Bundle bundle=msg.getData();
                    if (bundle != null) {
                        // Stores the image-code value from the bundle, defaulting to an empty
                        // string, and starts a fresh countdown.
                        activity.vertificationCodeImg=bundle.getString("vertificationCodeImg","");
                        activity.ctimer = new CountTimer(validTime,1000,mHandler);
                        activity.ctimer.start();
                    }
                    break;
                case AppConstant.SHOWDialog_sms_dissmiss://停止短信倒计时
                    // Same reset as the -1 case.
                    activity.sendSmsTextView.setClickable(true);
                    activity.sendSmsTextView.setText(activity.getResources().getString(R.string.send_verification_code));
                    break;
            }
        }
    }

    /**
     * 发起短信验证
     */
    private void startVertification(final String mobile) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        OkHttpUtils.post().url(InterFaceConst.POST_SENDSMSVERIFYCODE).tag(this).params(HttpTools.Params(this,params)).build()
                .execute(new FastCallback<ProtocolSendVerfy>(new FastJsonSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Restores the send button because no countdown was started.
                        dismissLoading();
                        ErrorHelper.getMessage(id,e.getMessage(),ChangePhoneActivity.this);
                        sendSmsTextView.setClickable(true);
                        sendSmsTextView.setText(getResources().getString(R.string.send_verification_code));
                    }
                    @Override
                    public void onResponse(ProtocolSendVerfy response, int id) {
                        dismissLoading();
                        DDLog.e("info",(response==null)+"====");
                        if(response!=null){
                            // 200 starts the countdown that keeps the button locked; 10022
                            // switches to the image-code request for the same number; any other
                            // code shows the server message and restores the button.
                            if("200".equals(response.getCode())){
                                ctimer = new CountTimer(validTime,1000,mHandler);
                                ctimer.start();
                            }else if("10022".equals(response.getCode())){
                                startVertificationImg(mobile);
                            }else{
                                sendSmsTextView.setClickable(true);
                                sendSmsTextView.setText(getResources().getString(R.string.send_verification_code));
                                DDToast.makeText(ChangePhoneActivity.this,response.getMsg());
                            }
                        }else{
                            // A null reply restores the button without showing a message.
                            sendSmsTextView.setClickable(true);
                            sendSmsTextView.setText(getResources().getString(R.string.send_verification_code));
                        }
                    }
                });
    }

    /**
     *  获取图片验证码
     */
    private void startVertificationImg(final String mobile) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        // The reply is decoded as a Bitmap and handed to SendSmsDialog together with the number
        // and mHandler.
        OkHttpUtils.post().url(InterFaceConst.USER_AUTHCODE).tag(this).params(HttpTools.Params(this,params)).build()
                .execute(new BitmapCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoading();
                        ErrorHelper.getMessage(id,e.getMessage(),ChangePhoneActivity.this);
                        sendSmsTextView.setClickable(true);
                        sendSmsTextView.setText(getResources().getString(R.string.send_verification_code));
                    }

                    @Override
                    public void onResponse(Bitmap response, int id) {
                        dismissLoading();
                        if(response!=null){
                            try{
                                // The send button stays unclickable in this branch; in this class
                                // only MyHandler's -1 and SHOWDialog_sms_dissmiss cases release it
                                // afterwards.
                                if (!isFinishing()){
                                    SendSmsDialog dialog=new SendSmsDialog(ChangePhoneActivity.this,mHandler,mobile,response);
                                    dialog.show();
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }else{
                            sendSmsTextView.setClickable(true);
                            sendSmsTextView.setText(getResources().getString(R.string.send_verification_code));
                        }

                    }
                });
    }

    /**
     * phone is the current number and newphone the typed one; userId comes from ac.user_id, and
     * both numbers plus the user ID are also passed to HttpTools.Params.
     */
    private void startchangephone(String phone,String newphone,String code){
        Map<String, String> params = new HashMap<>();
        params.put("userId",ac.user_id);
        params.put("mobile", phone);
        params.put("newMobile", newphone);
        params.put("code",code);
        OkHttpUtils.post().url(InterFaceConst.POST_CHANGEPHONE).tag(this).params(HttpTools.Params(this,params,ac.user_id,phone,newphone)).build()
                .execute(new FastCallback<ChangePhoneBean>(new FastJsonSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only hides the loading indicator; the form keeps what was typed.
                        dismissLoading();

                    }
                    @Override
                    public void onResponse(ChangePhoneBean response, int id) {
                        DDLog.i("ChangePhoneActivity",String.valueOf(response));
                        dismissLoading();
                        DDLog.e("info",(response==null)+"====");
                        if(response!=null){
                            // The server message is shown for every non-null reply; only code 200
                            // goes on to the logout steps.
                            DDToast.makeText(ChangePhoneActivity.this,response.getMsg());
                            if(!"200".equals(response.getCode())){
                                return;
                            }
                            // On success the session is ended first: logout, auto-login off and
                            // push alias removed, then this screen is left.
                            ac.isColseCoin = false;
                            ac.logOut();
                            setAutoLogin(false);
                            jpushManagerUtil.deleteUserAlias();
                            exit();
                            // showHome is called only when a main activity is registered.
                            if(DDActivityManager.getInstance().getMainActivity()!=null)
                                DDActivityManager.getInstance().getMainActivity().showHome();
                            Bundle mBundle = new Bundle();
                            // Extras for LoginActivity, with tab_position fixed at 3.
                            mBundle.putInt("tab_position", 3);
                            // Clears identity, enterprise and VIP values both on ac and in
                            // identitySetAndGetValue, so neither keeps data from the old account.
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
                            // Turns off the AUTO_LOGIN_CONTROL preference as well as calling
                            // setAutoLogin(false) above.
                            LNHSPUtils.putBoolean(ChangePhoneActivity.this,"AUTO_LOGIN_CONTROL", false);
                            // Runs after every field is cleared so the stored user record gets the
                            // cleared values.
                            DBUserOperation.updateUser(ChangePhoneActivity.this, ac);
                            // Posts the Mainfinish event before opening LoginActivity and
                            // finishing this screen.
                            EventBus.getDefault().post(new MessageEvent("Mainfinish"));
                            showActivity(ChangePhoneActivity.this, LoginActivity.class, mBundle);
                            finish();

                        }
                    }
                });
    }
}
