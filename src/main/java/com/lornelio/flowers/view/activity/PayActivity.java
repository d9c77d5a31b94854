package com.lornelio.flowers.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lornelio.flowers.R;
import com.lornelio.flowers.bean.ProtocolAlipayResult;
import com.lornelio.flowers.bean.ProtocolPay;
import com.lornelio.flowers.pay.AlipayManager;
import com.lornelio.flowers.tools.AppConstant;
import com.lornelio.flowers.tools.DDLog;
import com.lornelio.flowers.tools.DDToast;
import com.lornelio.flowers.view.base.BaseAppcompatActivity;
import com.lornelio.flowers.widget.MyOnClickListener;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * 支付页：由AlipayManager.showPayActivity打开（请求码3231），pay_mode "2" 调起支付宝、"1" 调起微信支付，
 * 返回m_PayReturnStatus（0 支付成功，其它为未支付）和pay_msg（支付宝同步返回的result串）
 */
public class PayActivity extends BaseAppcompatActivity {

    public static final int PAY_SUCCESS = 0;
    public static final int PAY_FAIL = 1;
    public static final int PAY_CANCEL = 2;

    private ImageView back;
    private TextView titleCenter;
    private TextView orderNoTextView;
    private TextView payModeTextView;
    private TextView payStateTextView;
    private TextView paySureTextView;

    private String payMode = "";// 1 微信  2 支付宝
    private ProtocolPay protocolPay;
    private boolean paying;
    private int payReturnStatus = PAY_CANCEL;
    private String payMsg = "";
    private MyHandler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        EventBus.getDefault().register(this);
        initView();
        initData();
        setListener();
        startPay();
    }

    private void initView() {
        back = findViewById(R.id.back);
        titleCenter = findViewById(R.id.title_center);
        orderNoTextView = findViewById(R.id.order_no_textView);
        payModeTextView = findViewById(R.id.pay_mode_textView);
        payStateTextView = findViewById(R.id.pay_state_textView);
        paySureTextView = findViewById(R.id.pay_sure_textView);
        titleCenter.setText("支付");
    }

    private void initData() {
        mHandler = new MyHandler(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            payMode = bundle.getString("pay_mode", "");
            protocolPay = (ProtocolPay) bundle.getSerializable("protocolpay");
        }
        if (protocolPay != null && !TextUtils.isEmpty(protocolPay.orderNo)) {
            orderNoTextView.setText(protocolPay.orderNo);
        }
        payModeTextView.setText("1".equals(payMode) ? "微信支付" : "支付宝支付");
    }

    private void setListener() {
        back.setOnClickListener(click);
        paySureTextView.setOnClickListener(click);
    }

    MyOnClickListener click = new MyOnClickListener() {
        @Override
        public void onMyClick(View v) {
            switch (v.getId()) {
                case R.id.back:
                    exit();
                    break;
                case R.id.pay_sure_textView:
                    startPay();
                    break;
            }
        }
    };

    /**
     * 调起支付宝或微信支付
     */
    private void startPay() {
        if (paying) {
            return;
        }
        boolean weChat = "1".equals(payMode);
        if (protocolPay == null || TextUtils.isEmpty(weChat ? protocolPay.prepayid : protocolPay.getBody())) {
            showPayState(PAY_FAIL, "订单信息有误，请重新下单");
            return;
        }
        paying = true;
        paySureTextView.setEnabled(false);
        payStateTextView.setText("正在支付...");
        if (weChat) {
            startWXPay();
            return;
        }
        showLoading();
        AlipayManager.getInstance().pay(this, mHandler, protocolPay.getBody());
    }

    /**
     * 调起微信支付，结果由WXPayEntryActivity经EventBus送回
     */
    private void startWXPay() {
        IWXAPI api = WXAPIFactory.createWXAPI(this, protocolPay.appid);
        api.registerApp(protocolPay.appid);
        PayReq req = new PayReq();
        req.appId = protocolPay.appid;
        req.partnerId = protocolPay.partnerid;
        req.prepayId = protocolPay.prepayid;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = protocolPay.noncestr;
        req.timeStamp = protocolPay.timestamp;
        req.sign = protocolPay.sign;
        api.sendReq(req);
    }

    /**
     * 处理微信支付结果：errCode 0 为支付成功，-2 为用户取消
     */
    @Subscribe
    public void onEvent(BaseResp resp) {
        paying = false;
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            payReturnStatus = PAY_SUCCESS;
            payMsg = "";
            DDToast.makeText(this, "支付成功");
            out();
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            payReturnStatus = PAY_CANCEL;
            payMsg = "支付已取消";
            DDToast.makeText(this, payMsg);
            out();
        } else {
            showPayState(PAY_FAIL, "支付失败");
        }
    }

    /**
     * 处理支付宝同步结果：只有resultStatus为9000才算支付成功
     */
    private void onAlipayResult(Map<String, String> result) {
        paying = false;
        dismissLoading();
        String resultStatus = result == null ? "" : result.get("resultStatus");
        String resultInfo = result == null ? "" : result.get("result");
        DDLog.i("pay", "resultStatus:" + resultStatus + " result:" + resultInfo);
        if ("9000".equals(resultStatus)) {
            ProtocolAlipayResult alipayResult = null;
            try {
                alipayResult = new Gson().fromJson(resultInfo, ProtocolAlipayResult.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (alipayResult != null && alipayResult.alipay_trade_app_pay_response != null
                    && !TextUtils.isEmpty(alipayResult.alipay_trade_app_pay_response.code)
                    && !"10000".equals(alipayResult.alipay_trade_app_pay_response.code)) {
                showPayState(PAY_FAIL, "支付失败：" + alipayResult.alipay_trade_app_pay_response.msg);
                return;
            }
            payMsg = resultInfo == null ? "" : resultInfo;
            payReturnStatus = PAY_SUCCESS;
            DDToast.makeText(this, "支付成功");
            out();
        } else if ("6001".equals(resultStatus)) {
            payReturnStatus = PAY_CANCEL;
            payMsg = "支付已取消";
            DDToast.makeText(this, payMsg);
            out();
        } else if ("8000".equals(resultStatus) || "6004".equals(resultStatus)) {
            showPayState(PAY_FAIL, "支付结果确认中，请稍后查看充值记录");
        } else if ("6002".equals(resultStatus)) {
            showPayState(PAY_FAIL, "网络连接出错，支付失败");
        } else {
            showPayState(PAY_FAIL, "支付失败");
        }
    }

    private void showPayState(int status, String msg) {
        payReturnStatus = status;
        payMsg = msg;
        payStateTextView.setText(msg);
        paySureTextView.setEnabled(true);
        paySureTextView.setText("重新支付");
        DDToast.makeText(this, msg);
    }

    /**
     * 带着支付结果返回
     */
    private void out() {
        Intent intent = new Intent();
        intent.putExtra("m_PayReturnStatus", payReturnStatus);
        intent.putExtra(AppConstant.PAY_MSG, payMsg);
        setResult(RESULT_OK, intent);
        super.exit();
    }

    @Override
    public void exit() {
        out();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private static class MyHandler extends Handler {
        private WeakReference<PayActivity> mWeakReference;

        public MyHandler(PayActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PayActivity activity = mWeakReference.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            if (msg.what == AlipayManager.SDK_PAY_FLAG) {
                activity.onAlipayResult((Map<String, String>) msg.obj);
            }
        }
    }
}
