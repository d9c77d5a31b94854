/*
 * Shows an order's payment screen: it fetches the order from the server, fills the labels, checks
 * whether the user's balance covers the price, and submits the payment. onCreate calls initView,
 * initData, setData and setListener in that order. setData starts the detail request, whose
 * response stores the order in data and calls initResponse, which then calls setCoinNotEnough.
 * List taps reuse data and are ignored until it arrives. A successful submission posts a
 * PayRobOrderEvent carrying the entry type and position and closes the screen. When started, a
 * timer sends MyHandler a message every second to refresh the countdown or to mark the order
 * expired.
 */
package com.lornelio.flowers.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornelio.flowers.R;
import com.lornelio.flowers.adapter.CoinYoubiPaymentListAdapter;
import com.lornelio.flowers.bean.PaymentMethod;
import com.lornelio.flowers.bean.ProtocolMsg;
import com.lornelio.flowers.bean.ProtocolOrderInfo;
import com.lornelio.flowers.db.DBUserOperation;
import com.lornelio.flowers.dialog.KeyBoardDialog;
import com.lornelio.flowers.dialog.UnSettingPayPasswordDialog;
import com.lornelio.flowers.http.ErrorHelper;
import com.lornelio.flowers.http.FastJsonSerializator;
import com.lornelio.flowers.http.HttpTools;
import com.lornelio.flowers.http.InterFaceConst;
import com.lornelio.flowers.listener.PayRobOrderEvent;
import com.lornelio.flowers.tools.DDToast;
import com.lornelio.flowers.tools.StringTools;
import com.lornelio.flowers.utils.DateTimeUtil;
import com.lornelio.flowers.view.base.BaseAppcompatActivity;
import com.lornelio.flowers.view.base.DDActivityManager;
import com.lornelio.flowers.view.base.DDApplication;
import com.lornelio.flowers.widget.MyOnClickListener;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FastCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class PayDetailActivity extends BaseAppcompatActivity {

    /**
     * ButterKnife fills these in onCreate and PayDetailActivity_ViewBinding.unbind nulls them, so
     * they are only usable between those calls.
     */
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.title_order_pay_coin_textView)
    TextView payCoinOrYoubiTextView;
    @BindView(R.id.go_recharge_textview)
    TextView goRechargeTextview;
    @BindView(R.id.order_pay_coin_textView)
    TextView orderPayCoinTextView;
    @BindView(R.id.account_coin_textView)
    TextView accountCoinTextView;
    @BindView(R.id.account_coin_not_enough_textView)
    TextView accountCoinNotEnoughTextView;
    @BindView(R.id.customer_name_textView)
    TextView customerNameTextView;
    @BindView(R.id.borrow_money_textView)
    TextView borrowMoneyTextView;
    @BindView(R.id.borrow_time_textView)
    TextView borrowTimeTextView;
    @BindView(R.id.apply_time_textView)
    TextView applyTimeTextView;
    @BindView(R.id.phone_textView)
    TextView phoneTextView;
    @BindView(R.id.payment_method_listView)
    ListView paymentMethodListView;
    @BindView(R.id.go_pay_textview)
    TextView goPayTextview;
    @BindView(R.id.pay_countdown_textView)
    TextView payCountDownTextView;
    @BindView(R.id.pay_countdown_linearLayout)
    LinearLayout payCountDownLinearLayout;
    @BindView(R.id.pay_timeout_linearLayout)
    LinearLayout payTimeOutLinearLayout;
    /**
     * Adapter over paymentMethodList; select(position) marks the tapped entry as chosen.
     */
    private CoinYoubiPaymentListAdapter paymentListAdapter;
    /**
     * initPaymentData seeds this with one coin entry, payType "3", already selected; the pay-type
     * rule reads entries 0 and 1 by index.
     */
    private List<PaymentMethod> paymentMethodList = new ArrayList<>();
    /**
     * Order returned by the last successful detail request; it stays null until then, and
     * setCoinNotEnough and MyHandler read it directly.
     */
    private ProtocolOrderInfo.Data data;
    /**
     * Application object that supplies the user id and mobile for requests; its coinNum is
     * overwritten by each detail response.
     */
    private DDApplication ac;
    /**
     * Read from the extras and defaulting to ""; it is sent as a request field and also passed to
     * HttpTools.Params.
     */
    private String orderNo = "";
    /**
     * Entry type and list position from the extras; both are echoed back unchanged in the
     * PayRobOrderEvent posted after a successful payment.
     */
    private String into_pay_detail_type = "";
    private int into_pay_detail_position = 0;
    /**
     * start() creates both the task and the timer; onDestroy cancels mTimer.
     */
    public TimerTask mTimerTask;
    private Timer mTimer;
    /**
     * Cleared after each failed submission and dismissed on success; every use is null-checked.
     */
    private KeyBoardDialog keyBoardDialog;
    private UnSettingPayPasswordDialog unSettingPayPasswordDialog;
    /**
     * When true, a successful payment opens OrderDetailActivity before this screen exits.
     */
    private boolean isShopDetail = false;
    /**
     * Filled from the "shop_id" extra; passed to OrderDetailActivity on success and to
     * toShopDetail on code 40001.
     */
    private String creditinfoId = "";
    private String isPayPwd = "";
    private String isDiscount = "";

    /**
     * Bind must run before initView writes titleCenter, and initData must run before setData,
     * because setData uses the adapter, orderNo and ac that initData prepares.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_detail);
        ButterKnife.bind(this);
        initView();
        initData();
        setData();
        setListener();
    }

    private void initView() {
        titleCenter.setText(getResources().getString(R.string.pay_detail_title));
    }

    /**
     * Missing extras keep the field defaults ("", 0, false); mHandler is created here and is not
     * ready before this method runs.
     */
    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            orderNo = bundle.getString("orderNo", "");
            into_pay_detail_type = bundle.getString("into_pay_detail_type", "");
            into_pay_detail_position = bundle.getInt("into_pay_detail_position", 0);
            isShopDetail = bundle.getBoolean("isShopDetail", false);
            creditinfoId = bundle.getString("shop_id", "");
            isDiscount = bundle.getString("isDiscount", "");
        }
        ac = (DDApplication) getApplication();
        initPaymentData();
        paymentListAdapter = new CoinYoubiPaymentListAdapter(PayDetailActivity.this, paymentMethodList);
        mHandler = new MyHandler(PayDetailActivity.this);
    }

    private void initPaymentData() {
        PaymentMethod p1 = new PaymentMethod();
        p1.isSelected = true;
        p1.paymentName = "金币支付";
        p1.payType = "3";
        p1.status = "1";
        paymentMethodList.add(p1);
    }

    /**
     * The loading indicator is dismissed in both callbacks of the detail request.
     */
    private void setData() {
        paymentMethodListView.setAdapter(paymentListAdapter);
        showLoading();
        startPayDetail();
    }

    MyOnClickListener click = new MyOnClickListener() {
        @Override
        public void onMyClick(View v) {
            switch (v.getId()) {
                case R.id.back:
                    exit();
                    break;
                case R.id.go_recharge_textview:
                    showActivityForResult(PayDetailActivity.this, RechargeActivity.class, 23);
                    break;
                case R.id.go_pay_textview:
                    // Type is "1" only when entry 0 is unselected and entry 1 is selected, and "0"
                    // otherwise. With the default list, entry 0 is selected, so the && stops early
                    // and the type is "0". The password argument is empty here.
                    MobclickAgent.onEvent(PayDetailActivity.this, "detail-buy-nowpay");
                    String type = paymentMethodList.get(0).isSelected == false && paymentMethodList.get(1).isSelected == true ? "1" : "0";
                    showLoading();
                    startComitOrder("", type);
                    break;
                default:
                    break;
            }
        }
    };

    private void setListener() {
        back.setOnClickListener(click);
        goRechargeTextview.setOnClickListener(click);
        goPayTextview.setOnClickListener(click);
        paymentMethodListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // initResponse and setCoinNotEnough both dereference data, so taps before the
                // detail response are ignored.
                if (null == data) return;
                paymentListAdapter.select(position);
                // Re-renders the screen with the tapped entry's payType, so the labels and the
                // balance check follow the selection.
                initResponse(data, paymentMethodList.get(position).payType);
            }
        });
    }

    /**
     * 订单详情请求
     */
    private void startPayDetail() {

        Map<String, String> map = new HashMap<>();
        map.put("orderNo", orderNo);

        // The request is tagged with this activity; the order number is sent both in the map and
        // through HttpTools.Params.
        OkHttpUtils.post().tag(this).url(InterFaceConst.GET_ORDER_INFO)
                .params(HttpTools.Params(this, map, ac.getUser_id(), orderNo))
                .build()
                .execute(new FastCallback<ProtocolOrderInfo>(new FastJsonSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request only hides the loading indicator and shows no message.
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(final ProtocolOrderInfo response, int id) {
                        dismissLoading();
                        // A null response is ignored silently; any code other than "200" shows the
                        // server's msg.
                        if (null != response) {
                            if ("200".equals(response.code)) {
                                data = response.data;
                                //更新本地jinbi
                                ac.coinNum = response.data.coinNum;
                                DBUserOperation.updateUser(PayDetailActivity.this, ac);
                                // The first render always uses type "3", which matches the coin
                                // entry that is selected at start.
                                initResponse(data, "3");
                            } else {
                                DDToast.makeText(PayDetailActivity.this, response.msg);
                            }
                        }
                    }

                });
    }

    /**
     * 订单提交请求
     */
    private void startComitOrder(String pwd, String type) {

        // The request carries orderNo, user id, mobile, the computed payType and versionType "1";
        // the pwd argument is not put into the map.
        Map<String, String> map = new HashMap<>();

        map.put("orderNo", orderNo);
        map.put("userId", ac.getUser_id());
        map.put("mobile", ac.getMobile());
        map.put("payType", type);
        map.put("versionType", "1");

        OkHttpUtils.post().tag(this).url(InterFaceConst.ORDER_PAY_GOLD)
                .params(HttpTools.Params(this, map, ac.getUser_id(), orderNo))
                .build()
                .execute(new FastCallback<ProtocolMsg>(new FastJsonSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoading();
                        // ErrorHelper reports the failure, and any typed password is cleared so it
                        // can be entered again.
                        ErrorHelper.getMessage(id, e.getMessage(), PayDetailActivity.this);
                        if (null != keyBoardDialog) {
                            keyBoardDialog.clearPassword();
                        }
                    }

                    @Override
                    public void onResponse(final ProtocolMsg response, int id) {
                        dismissLoading();
                        // Any exception while handling the response is printed and swallowed, so
                        // the screen stays as it is.
                        try {
                            if (null != response) {
                                // On success the sequence is: dismiss the keyboard dialog, exit a
                                // registered shop detail screen, open OrderDetailActivity if
                                // isShopDetail, show a toast, post the event, then exit.
                                if (response.getCode().equals("200")) {
                                    if (keyBoardDialog != null) {
                                        keyBoardDialog.dismiss();
                                    }
                                    if (null != DDActivityManager.getInstance().getShopDetailActivity()) {
                                        DDActivityManager.getInstance().getShopDetailActivity().exit();
                                    }
                                    if (isShopDetail) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("into_pay_detail_type", "2");
                                        bundle.putString("orderNo", orderNo);
                                        bundle.putString("shop_id", creditinfoId);
                                        showActivity(PayDetailActivity.this, OrderDetailActivity.class, bundle);
                                    }
                                    DDToast.makeText(PayDetailActivity.this, R.string.pay_detail_success);
                                    EventBus.getDefault().post(new PayRobOrderEvent(into_pay_detail_type, into_pay_detail_position));
                                    exit();
                                } else if (response.getCode().equals("40005")) {
                                    DDToast.makeText(PayDetailActivity.this, response.getMsg());
                                    if (null != keyBoardDialog) {
                                        keyBoardDialog.clearPassword();
                                    }
                                } else if (response.getCode().equals("40001")) {
                                    DDToast.makeText(PayDetailActivity.this, response.getMsg());
                                    skipToPage.toShopDetail(creditinfoId, isDiscount, "");
                                    if (null != DDActivityManager.getInstance().getShopDetailActivity()) {
                                        DDActivityManager.getInstance().getShopDetailActivity().finish();
                                    }
                                    finish();
                                } else {
                                    DDToast.makeText(PayDetailActivity.this, response.getMsg());
                                    if (null != keyBoardDialog) {
                                        keyBoardDialog.clearPassword();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
    }

    /**
     * Type "3" shows the coin balance and the recharge button; type "4" shows the uCoinNum balance
     * and hides recharge. Any other type leaves those labels unchanged but still fills the order
     * fields and runs the balance check.
     */
    private void initResponse(ProtocolOrderInfo.Data response, String type) {
        if ("3".equals(type)) {
            payCoinOrYoubiTextView.setText("所需支付金币数");
            accountCoinTextView.setText(response.coinNum + "金币");
            goRechargeTextview.setVisibility(View.VISIBLE);
            MobclickAgent.onEvent(PayDetailActivity.this, "detail-buy-jinbi");
        } else if ("4".equals(type)) {
            payCoinOrYoubiTextView.setText("所需支付优币数");
            accountCoinTextView.setText(response.uCoinNum + "优币");
            goRechargeTextview.setVisibility(View.GONE);
            MobclickAgent.onEvent(PayDetailActivity.this, "detail-buy-youbi");
        }
        // coin is the order's price, compared against the balance in setCoinNotEnough.
        orderPayCoinTextView.setText(String.valueOf(response.coin));

        customerNameTextView.setText(response.name);
        borrowMoneyTextView.setText(StringTools.executeMiriadePrice(response.loanStartLimit));
        borrowTimeTextView.setText(StringTools.executeLoanTerm(response.loanTerm));
        applyTimeTextView.setText(DateTimeUtil.getStampToyyyyMMddhhmm(response.createTime));
        phoneTextView.setText(response.mobile);
        setCoinNotEnough(type);
    }

    /**
     * Reads the field data, not initResponse's argument. Example: coinNum 80 and price 100 gives
     * 80 < 100, so the warning shows and pay is disabled; equal values enable pay. An unknown type
     * leaves the balance at 0, so pay is disabled whenever the price is above 0.
     */
    private void setCoinNotEnough(String type) {
        int coinOrYoubi = 0;
        if ("3".equals(type)) {
            coinOrYoubi = data.coinNum;
        } else if ("4".equals(type)) {
            coinOrYoubi = data.uCoinNum;
        }
        if (coinOrYoubi < data.coin) {
            accountCoinNotEnoughTextView.setVisibility(View.VISIBLE);
            goPayTextview.setEnabled(false);
            goPayTextview.setBackground(getResources().getDrawable(R.drawable.circle_red_unclick_button));
        } else {
            accountCoinNotEnoughTextView.setVisibility(View.GONE);
            goPayTextview.setEnabled(true);
            goPayTextview.setBackground(getResources().getDrawable(R.drawable.circle_red_button));
        }
    }

    /**
     * @param response 自定义倒计时
     */
    public void start(final ProtocolOrderInfo.Data response) {
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                try {
                    if (response.expireDate < 1000) {
                        if (null != mTimer) {
                            mTimer.cancel();
                        }
                        mHandler.sendEmptyMessage(324);
                    } else {
                        response.expireDate = response.expireDate - 1000;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                mHandler.sendEmptyMessage(132);
            }
        };
        // First tick has no delay, then one per 1000 ms on the timer's own thread; view changes go
        // through mHandler.
        mTimer.schedule(mTimerTask, 0, 1000);
    }

    /**
     * Created in initData. It receives countdown ticks and SUREPAY messages whose bundle holds the
     * password under "password".
     */
    private MyHandler mHandler;

    /**
     * Static, with a weak reference, so queued messages hold no strong reference to the activity.
     */
    private static class MyHandler extends Handler {
        private WeakReference<PayDetailActivity> mWeakReference;

        public MyHandler(PayDetailActivity activity) {
            mWeakReference = new WeakReference<PayDetailActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PayDetailActivity activity = mWeakReference.get();
            switch (msg.what) {
                // 倒计时刷新
                case 132:
                    // Formats activity.data.expireDate, the field, not the object passed to
                    // start().
                    String[] dm = DateTimeUtil.formatTime(activity.data.expireDate);
                    activity.payCountDownTextView.setText(DateTimeUtil.getDHMS(dm));
                    break;
                // 支付超时
                case 324:
                    // On expiry the countdown is hidden, the timeout notice is shown, and pay is
                    // disabled with the grey-style background.
                    activity.payCountDownLinearLayout.setVisibility(View.GONE);
                    activity.payTimeOutLinearLayout.setVisibility(View.VISIBLE);
                    activity.goPayTextview.setEnabled(false);
                    activity.goPayTextview.setBackground(activity.getResources().getDrawable(R.drawable.circle_red_unclick_button));
                    break;
                case 13430:
                    showActivity(activity, AuthenticationActivity.class);
                    break;
                // 输入密码后提交订单
                case KeyBoardDialog.SUREPAY:
                    Bundle bundle = msg.getData();
                    // Same type rule as the pay button, but here the password from the bundle is
                    // forwarded.
                    String type = activity.paymentMethodList.get(0).isSelected == false && activity.paymentMethodList.get(1).isSelected == true ? "1" : "0";
                    activity.startComitOrder(bundle.getString("password"), type);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the task from posting to mHandler after the screen is gone.
        if (null != mTimer) {
            mTimer.cancel();
        }
    }

    private void out() {
        Intent intent = new Intent();
        // Reports RESULT_OK with an empty intent to the caller before exiting.
        setResult(RESULT_OK, intent);
        exit();
    }

    @Override
    protected void onActivityResult(int resultCode, int requestCode, Intent data) {
        // The arguments arrive positionally as (request code, result code) despite their names. So
        // this reloads the order, and with it the coin balance, when the recharge screen started
        // with request code 23 returns RESULT_OK.
        if (requestCode == RESULT_OK && resultCode == 23) {
            showLoading();
            startPayDetail();
        }
        super.onActivityResult(resultCode, requestCode, data);
    }

}
