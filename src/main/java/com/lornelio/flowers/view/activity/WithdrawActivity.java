/*
 * Runs the cash-withdrawal screen. On start it loads the user's withdrawable balance and rules. It
 * lets the user request an SMS code for the stored mobile number and submits the filled form as a
 * withdrawal application. MyHandler receives ticks from a CountTimer and toggles the send-code
 * button between a countdown label and a clickable state. uCoinNum is shared state: the balance
 * response sets it, and the submit check compares against it. After a successful application the
 * form layout is swapped for the waiting layout, and the hosting screen gets RESULT_OK when this
 * one closes.
 */
package com.lornelio.flowers.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornelio.flowers.R;
import com.lornelio.flowers.bean.ProtocolMsg;
import com.lornelio.flowers.bean.ProtocolSendVerfy;
import com.lornelio.flowers.bean.ProtocolWithdrawCash;
import com.lornelio.flowers.http.ErrorHelper;
import com.lornelio.flowers.http.FastJsonSerializator;
import com.lornelio.flowers.http.HttpTools;
import com.lornelio.flowers.http.InterFaceConst;
import com.lornelio.flowers.tools.AppConstant;
import com.lornelio.flowers.tools.DDToast;
import com.lornelio.flowers.tools.StringTools;
import com.lornelio.flowers.utils.StringCheck;
import com.lornelio.flowers.utils.TextCheckUtils;
import com.lornelio.flowers.view.base.BaseAppcompatActivity;
import com.lornelio.flowers.view.base.DDApplication;
import com.lornelio.flowers.widget.BankCardTextWatcher;
import com.lornelio.flowers.widget.CountTimer;
import com.lornelio.flowers.widget.MyOnClickListener;
import com.lornelio.flowers.widget.WithoutEmojiEditText;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FastCallback;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 提现页面
 */
public class WithdrawActivity extends BaseAppcompatActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.usable_money_textView)
    TextView usableMoneyTextView;
    @BindView(R.id.current_phone_textView)
    TextView currentPhoneTextView;
    @BindView(R.id.send_sms_textView)
    TextView sendSmsTextView;
    @BindView(R.id.verification_code_editText)
    EditText verificationCodeEditText;
    @BindView(R.id.withdraw_name_editText)
    WithoutEmojiEditText withdrawNameEditText;
    @BindView(R.id.withdraw_idcard_editText)
    EditText withdrawIdcardEditText;
    @BindView(R.id.withdraw_money_editText)
    EditText withdrawMoneyEditText;
    @BindView(R.id.withdraw_bank_editText)
    WithoutEmojiEditText withdrawBankEditText;
    @BindView(R.id.withdraw_bank_card_editText)
    WithoutEmojiEditText withdrawBankCardEditText;
    @BindView(R.id.withdraw_sure_textView)
    TextView withdrawSureTextView;
    @BindView(R.id.withdraw_rules_textView)
    TextView withdrawRulesTextView;

    @BindView(R.id.withdraw_write_layout)
    ScrollView withdrawWriteLayout;
    @BindView(R.id.withdraw_wait_layout)
    LinearLayout withdrawWaitLayout;

    @BindView(R.id.withdraw_complete_textView)
    TextView withdrawCompleteTextView;


    /**
     * Countdown length for the SMS resend lock, in milliseconds (60 000 ms, or 60 s). It is
     * public, static and mutable, so any code that changes it affects every later countdown.
     */
    public static long validTime = 60 * 1000;
    private CountTimer ctimer;
    /**
     * Receives the CountTimer messages. It is created in initData, before any code can be sent.
     */
    private MyHandler mHandler;
    private DDApplication ac;

    private InputMethodManager inputMethodManager;
    /**
     * Withdrawable balance from the info request. It stays 0 until that request returns code
     * "200", so until then every positive amount fails the balance check on submit.
     */
    private int uCoinNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        // Binding must happen before initView, because initView and every later step use the
        // annotated view fields.
        ButterKnife.bind(this);
        initView();
        initData();
        setData();
        setListener();
    }


    private void initView() {
        titleCenter.setText(getResources().getString(R.string.withdraw_title));
        // TextCheckUtils watches the six input fields and reports through isComplete. The confirm
        // button is enabled and styled red only while that report is true.
        TextCheckUtils textCheckUtils = new TextCheckUtils(verificationCodeEditText,withdrawNameEditText,withdrawIdcardEditText,withdrawMoneyEditText,withdrawBankEditText,withdrawBankCardEditText);
        textCheckUtils.setOnCompleteListener(new TextCheckUtils.OnCompleteListener() {
            @Override
            public void isComplete(boolean complete) {
                if(complete){
                    withdrawSureTextView.setEnabled(true);
                    withdrawSureTextView.setBackgroundResource(R.drawable.circle_red_button);
                }else{
                    withdrawSureTextView.setEnabled(false);
                    withdrawSureTextView.setBackgroundResource(R.drawable.circle_red_unclick_button);
                }
            }
        });

        // Attaches the bank-card formatter. Because of it, the submit path strips spaces from this
        // field's text.
        BankCardTextWatcher.bind(withdrawBankCardEditText);
    }

    private void initData() {
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        ac = (DDApplication) getApplication();
        mHandler = new MyHandler(this);
        // Reads the public mobile field directly, while the click and request code use
        // getMobile().
        currentPhoneTextView.setText(StringTools.replacePhone(ac.mobile));
        // The loading indicator shown here is dismissed in both callbacks of startUserWithdraw, on
        // error or response.
        showLoading();
        startUserWithdraw();
    }
    private void setListener() {
        back.setOnClickListener(click);
        withdrawSureTextView.setOnClickListener(click);
        sendSmsTextView.setOnClickListener(click);
        withdrawCompleteTextView.setOnClickListener(click);
    }

    /**
     * Intentionally empty: all data arrives later through the network callback.
     */
    private void setData() {

    }


    /**
     * Static, and holds the activity only through a WeakReference, so queued timer messages do not
     * keep a finished activity alive. Messages that arrive after it is collected are dropped at
     * the null check.
     */
    private static class MyHandler extends Handler {
        private WeakReference<WithdrawActivity> mWeakReference;

        public MyHandler(WithdrawActivity activity) {
            mWeakReference = new WeakReference<WithdrawActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            WithdrawActivity activity = mWeakReference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case -1:
                    // countdown reset: make the send button usable again
                    activity.sendSmsTextView.setClickable(true);
                    activity.sendSmsTextView.setText(activity.getResources().getString(R.string.send_verification_code));
                    break;
                case 1:
                    // countdown tick, obj holds the remaining milliseconds
                    long time = (long) msg.obj;
                    // Integer division truncates: remaining 45 999 ms is shown as 45 seconds.
                    String lastTime = String.format(activity.getString(R.string.once_again_to_get), time / 1000);
                    activity.sendSmsTextView.setText(lastTime);
                    activity.sendSmsTextView.setClickable(false);
                    break;
                // Handled the same way as -1: restores the clickable default label.
                case AppConstant.SHOWDialog_sms_dissmiss:
                    activity.sendSmsTextView.setClickable(true);
                    activity.sendSmsTextView.setText(activity.getResources().getString(R.string.send_verification_code));
                    break;
                default:
                    break;
            }

        }
    }

    //事件处理
    MyOnClickListener click = new MyOnClickListener() {
        @Override
        public void onMyClick(View v) {
            switch (v.getId()) {
                case R.id.back:
                    // The wait layout is made visible only after a successful application, so
                    // leaving from that state reports RESULT_OK.
                    if(withdrawWaitLayout.getVisibility() == View.VISIBLE){
                        setResult(RESULT_OK);
                    }
                    exit();
                    break;
                case R.id.send_sms_textView:
                    String phoneNumber = ac.getMobile();
                    // Validates the stored account number, not user input, because the code is
                    // always sent to the number on file.
                    if (StringCheck.StringNull(phoneNumber) || !StringCheck.isChinaPhoneLegal(phoneNumber)) {
                        DDToast.makeText(WithdrawActivity.this, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7");
                        return;
                    }
                    // Disabled before the request so repeated taps cannot send several codes. The
                    // startVertification callbacks decide when it becomes clickable again.
                    sendSmsTextView.setClickable(false);
                    showLoading();
                    startVertification(phoneNumber);
                    break;
                case R.id.withdraw_complete_textView:
                    setResult(RESULT_OK);
                    exit();
                    break;
                case R.id.withdraw_sure_textView:
                    String authCode = verificationCodeEditText.getText().toString();
                    String name = withdrawNameEditText.getText().toString();
                    String idCard = withdrawIdcardEditText.getText().toString();
                    String withdrawCash = withdrawMoneyEditText.getText().toString();
                    String openingBankAddress = withdrawBankEditText.getText().toString();
                    String bankNumber = withdrawBankCardEditText.getText().toString();
                    // Removes every space, so "6222 0200 1234" is sent as "622202001234".
                    bankNumber = bankNumber.replaceAll(" ","");
                    int cash;
                    try {
                        // Accepts only whole numbers: "100" parses, while "12.5" or an empty
                        // string throws and shows the format toast.
                        cash = Integer.valueOf(withdrawCash);
                    } catch (NumberFormatException e) {
                        DDToast.makeText(WithdrawActivity.this, "提现金额格式不正确");
                        return;
                    }
                    // Example: with uCoinNum 80, an entry of 100 is rejected and no request is
                    // sent, while 80 passes.
                    if(cash>uCoinNum){
                        DDToast.makeText(WithdrawActivity.this, "\u63d0\u73b0\u91d1\u989d\u4e0d\u80fd\u5927\u4e8e\u60a8\u5f53\u524d\u53ef\u63d0\u73b0\u91d1\u989d");
                        return;
                    }
                    // Hides the keyboard before the loading indicator appears.
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

                    showLoading();
                    // Sends withdrawCash as the raw text, not the parsed int, so "0100" goes out
                    // as "0100".
                    startWithdraw(authCode,name,idCard,withdrawCash,openingBankAddress,bankNumber);
                    break;
            }
        }
    };

    private void startUserWithdraw(){
        // Fetches the balance and rules, signing the request with an empty parameter map and the
        // user id. Failure only dismisses loading, and the form stays in its layout default
        // visibility.
        OkHttpUtils.post().tag(this).url(InterFaceConst.GET_GIFT_COIN_INFO).params(HttpTools.Params(this,new HashMap<String, String>(),ac.getUser_id())).build().execute(new FastCallback<ProtocolWithdrawCash>(new FastJsonSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
            }

            @Override
            public void onResponse(ProtocolWithdrawCash response, int id) {
                dismissLoading();
                if(response!=null){
                    if(response.getCode().equals("200")){
                        // Showing the form here ties it to a successful balance load.
                        withdrawWriteLayout.setVisibility(View.VISIBLE);
                        uCoinNum = response.data.uCoinNum;
                        usableMoneyTextView.setText(getResources().getString(R.string.doller)+response.data.uCoinNum);
                        withdrawRulesTextView.setText(response.data.giftRule);
                    }else{
                        DDToast.makeText(WithdrawActivity.this, response.getMsg());
                    }
                }
            }
        });
    }

    private void startWithdraw(final String authCode,String name,String idCard,String withdrawCash,String openingBankAddress,String bankNumber){
        Map<String, String> params = new HashMap<>();
        params.put("mobile",ac.getMobile());
        params.put("authCode",authCode);
        params.put("name",name);
        params.put("idcard",idCard);
        params.put("withdrawCash",withdrawCash);
        params.put("openingBankAddress",openingBankAddress);
        params.put("bankNumber",bankNumber);
        // The same values are passed to HttpTools.Params again as separate arguments, in the order
        // mobile, authCode, name, idcard, openingBankAddress, bankNumber, withdrawCash. That order
        // differs from the order of the map entries.
        OkHttpUtils.post().tag(this).url(InterFaceConst.APPLY_WITHDRAW_CASH).params(HttpTools.Params(this,params,ac.getMobile(),authCode,name,idCard,openingBankAddress,bankNumber,withdrawCash)).build().execute(new FastCallback<ProtocolMsg>(new FastJsonSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
            }

            @Override
            public void onResponse(ProtocolMsg response, int id) {
                dismissLoading();
                if(response!=null){
                    if(response.getCode().equals("200")){
                        // Replaces the form with the waiting view and hides back, so
                        // withdrawCompleteTextView becomes the way to leave with RESULT_OK.
                        withdrawWriteLayout.setVisibility(View.GONE);
                        withdrawWaitLayout.setVisibility(View.VISIBLE);
                        back.setVisibility(View.GONE);
                    }else{
                        DDToast.makeText(WithdrawActivity.this, response.getMsg());
                    }
                }
            }
        });

    }


    private void startVertification(final String phoneNumber) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phoneNumber);
        // Each outcome either starts the countdown or restores the button, except code "10022".
        OkHttpUtils.post().tag(this).url(InterFaceConst.UCOIN_SEND_AUTHCODE).params(HttpTools.Params(this, params, phoneNumber)).build().execute(
                new FastCallback<ProtocolSendVerfy>(new FastJsonSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoading();
                        ErrorHelper.getMessage(id, e.getMessage(), WithdrawActivity.this);
                        sendSmsTextView.setClickable(true);
                        sendSmsTextView.setText(getResources().getString(R.string.send_verification_code));
                    }

                    @Override
                    public void onResponse(ProtocolSendVerfy response, int id) {
                        dismissLoading();
                        if (response != null) {
                            if ("200".equals(response.getCode())) {
                                // A new CountTimer is built on each successful send; it posts its
                                // ticks to mHandler every 1000 ms for validTime.
                                ctimer = new CountTimer(validTime, 1000, mHandler);
                                ctimer.start();
                            } else if (!"10022".equals(response.getCode())) {
                                sendSmsTextView.setClickable(true);
                                sendSmsTextView.setText(getResources().getString(R.string.send_verification_code));
                                DDToast.makeText(WithdrawActivity.this, response.getMsg());
                            }
                        } else {
                            sendSmsTextView.setClickable(true);
                            sendSmsTextView.setText(getResources().getString(R.string.send_verification_code));
                        }
                    }
                });
    }


}
