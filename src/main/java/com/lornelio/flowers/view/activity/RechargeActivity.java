/*
 * Runs the coin recharge screen. On start it requests the available recharge amounts and payment
 * methods, fills a grid and a list through their adapters, and preselects an amount. Confirming
 * picks WeChat or Alipay from the selected payment method and then chains requests. For Alipay it
 * first creates an order, and the pre-sign request reuses that order's number. For WeChat the
 * single pre-sign response supplies the order number. AlipayManager opens the pay screen for both
 * channels; onActivityResult reports the outcome to the server and moves on to the success screen,
 * with payType and orderNo carrying state between these steps.
 */
package com.lornelio.flowers.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornelio.flowers.R;
import com.lornelio.flowers.adapter.PaymentListAdapter;
import com.lornelio.flowers.adapter.RechargeMoneyGridViewAdapter;
import com.lornelio.flowers.bean.PaymentMethod;
import com.lornelio.flowers.bean.ProtocolQueryPayment;
import com.lornelio.flowers.bean.ProtocolRecharge;
import com.lornelio.flowers.http.ErrorHelper;
import com.lornelio.flowers.http.FastJsonSerializator;
import com.lornelio.flowers.http.HttpTools;
import com.lornelio.flowers.http.InterFaceConst;
import com.lornelio.flowers.pay.AlipayManager;
import com.lornelio.flowers.tools.AppConstant;
import com.lornelio.flowers.tools.DDLog;
import com.lornelio.flowers.tools.DDToast;
import com.lornelio.flowers.utils.NoDoubleClickUtils;
import com.lornelio.flowers.view.base.BaseAppcompatActivity;
import com.lornelio.flowers.view.base.DDApplication;
import com.lornelio.flowers.widget.MyGridView;
import com.lornelio.flowers.widget.MyOnClickListener;
import com.lornelio.flowers.widget.MyRadioButton;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 充值
 */
public class RechargeActivity extends BaseAppcompatActivity {
    @BindView(R.id.back)
    ImageView                   back;              //返回
    @BindView(R.id.title_center)
    TextView                    titleCenter;       //标题
    @BindView(R.id.title_right)
    TextView                    titleRight;        //右标题
    @BindView(R.id.content_scrollView)
    ScrollView                  contentScrollView; //主要内容
    @BindView(R.id.recharge_money_gridView)
    MyGridView                  rechargeMoneyGridView;//充值币量
    private RechargeMoneyGridViewAdapter rechargeMoneyGridViewAdapter;
    /**
     * The same list instance is handed to the grid adapter in initData. The query response appends
     * to it and then notifies the adapter, so it is filled in place rather than replaced.
     */
    private List<ProtocolQueryPayment.PayDiscount> rechargeMoneyList = new ArrayList<>();
    @BindView(R.id.payment_method_listView)
    ListView            paymentMethodListView;//支付方式
    private PaymentListAdapter paymentListAdapter;
    /**
     * Shared with the payment list adapter in the same way; the isSelected flags on its entries
     * decide the channel when payment is confirmed.
     */
    private List<PaymentMethod> paymentMethodList = new ArrayList<>();
    @BindView(R.id.WeChatPay_linearLayout)
    LinearLayout WeChatPayLinearLayout;    //微信支付布局
    @BindView(R.id.radio_weChat_pay)
    MyRadioButton        radioWeChatPay;
    @BindView(R.id.Alipay_linearLayout)
    LinearLayout AlipayLinearLayout;      //支付宝支付布局
    @BindView(R.id.radio_alipay)
    MyRadioButton        radioAlipay;
    @BindView(R.id.pay_radioGroup)
    RadioGroup           payRadioGroup;
    @BindView(R.id.pay_sure)
    TextView             paySure;                                     //确认支付
    private DDApplication                   ac;

    /**
     * 1 takes the WeChat path and 2 the Alipay path. The radio group sets it, the confirm tap
     * overwrites it from the selected payment method, and onActivityResult reads it again to
     * choose which result to report.
     */
    private int    payType     = 2;                                                   //默认支付宝支付

    /**
     * Order number shared between requests. It is set by the create-order response (Alipay) or the
     * WeChat pre-sign response, then sent by the Alipay pre-sign request and both result-update
     * requests.
     */
    private String    orderNo = "";

    /**
     * Recharge option id from the launching intent; when non-empty, the grid entry with the same
     * id is preselected once the query returns.
     */
    private String    id      = "";

    /**
     * Holds the last successful query response.
     */
    private ProtocolQueryPayment protocolQueryPayment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        // Binding must come first, because initView and setListener use the bound views.
        ButterKnife.bind(this);
        initView();
        // initData creates the adapters that setData then attaches, so this order must be kept.
        initData();
        setData();
        setListener();
    }



    /**
     * 初始化View
     */
    private void initView() {
        titleCenter.setText(getResources().getString(R.string.recharge_title));
        titleRight.setText(getResources().getString(R.string.recharge_right));
        titleRight.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化Data
     */
    private void initData() {
        ac= (DDApplication) getApplication();
        Bundle b = getIntent().getExtras();
        if(b!=null){
            // The default "" keeps id non-null even when the extra is absent, which the
            // TextUtils.isEmpty check below relies on.
            id = b.getString("id","");
        }
        rechargeMoneyGridViewAdapter = new RechargeMoneyGridViewAdapter(this, rechargeMoneyList);
        paymentListAdapter = new PaymentListAdapter(this, paymentMethodList);

    }

    /**
     * 绑定数据
     */
    private void setData() {
        rechargeMoneyGridView.setAdapter(rechargeMoneyGridViewAdapter);// 为GridView的适配器设置
        paymentMethodListView.setAdapter(paymentListAdapter);
        // This loading indicator is dismissed by either callback of the query.
        showLoading();
        startQueryPayment();
    }

    /**
     * 添加监听
     */
    private void setListener() {
        back.setOnClickListener(click);
        rechargeMoneyGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                rechargeMoneyGridViewAdapter.changeState(position);
            }
        });

        paymentMethodListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                paymentListAdapter.select(position);

            }
        });
        // The choice made here lasts only until confirm, which overwrites payType whenever a
        // payment method in the list is selected.
        payRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.radio_weChat_pay:
                        radioWeChatPay.setChecked(true);
                        payType = 1;
                        break;
                    case R.id.radio_alipay:
                        radioAlipay.setChecked(true);
                        payType = 2;
                        break;
                    default:
                        break;
                }
            }
        });
        paySure.setOnClickListener(click);
        titleRight.setOnClickListener(click);
    }

    /**
     * 获取支付列表
     */
    private void startQueryPayment() {
        Map<String, String> params = new HashMap<>();

        // The query sends no parameters of its own and passes an empty string as the extra
        // argument to HttpTools.Params.
        OkHttpUtils
                .post()
                .tag(this)
                .url(InterFaceConst.QUERY_PAYMENT_COIN)
                .params(HttpTools.Params(this, params, ""))
                .build()
                .execute(new FastCallback<ProtocolQueryPayment>(new FastJsonSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A network failure hides the loading indicator and hands the status code
                        // and exception message to ErrorHelper.
                        dismissLoading();
                        ErrorHelper.getMessage(i,e.getMessage(),RechargeActivity.this);
                    }

                    @Override
                    public void onResponse(ProtocolQueryPayment response, int i) {
                        dismissLoading();

                        // A null response changes nothing: no list update, no toast and no notify.
                        if (response != null) {
                            String code = response.code;

                            if ("200".equals(code)) {
                                //成功
                                try {
                                    // The content area is made visible only on a 200 code.
                                    contentScrollView.setVisibility(View.VISIBLE);

                                    protocolQueryPayment = response;
                                    //充值列表
                                    rechargeMoneyList.addAll(response.tydPayDiscount);
                                    //充值方式 默认选中第一个
                                    response.tydPaymentMethod.get(0).isSelected = true;
                                    // The first payment method was marked selected just above. If
                                    // the response has no methods, that get(0) throws, and the
                                    // catch leaves the amounts added but the method list empty.
                                    paymentMethodList.addAll(response.tydPaymentMethod);
                                    // With an empty id, every pass sets position 1, so the second
                                    // amount is preselected; for 4 entries the position is set to
                                    // 1 four times. With an id, only the entry whose id equals it
                                    // is selected, and if none matches this loop leaves the
                                    // selector untouched.
                                    for (int index = 0;index<rechargeMoneyList.size();index++){
                                        if(!TextUtils.isEmpty(id)){
                                            if(id.equals(rechargeMoneyList.get(index).id)){
                                                rechargeMoneyGridViewAdapter.setSelectorPosition(index);
                                            }
                                        }else{
                                            rechargeMoneyGridViewAdapter.setSelectorPosition(1);
                                        }
                                    }


                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                //失败
                                DDToast.makeText(RechargeActivity.this, response.msg);
                            }

                            // Both adapters are refreshed for success and failure codes alike, but
                            // only when the response is non-null.
                            rechargeMoneyGridViewAdapter.notifyDataSetChanged();
                            paymentListAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * 创建订单
     */
    private void startCreateOrder(final String rechargeId) {
        final Map<String, String> params = new HashMap<>();
        // rechargeId is the id of the amount selected in the grid at confirm time.
        params.put("rechargeId", rechargeId);

        OkHttpUtils
                .post()
                .tag(this)
                .url(InterFaceConst.GET_RECHARGE_RECORD)
                .params(HttpTools.Params(this, params, ac.getUser_id()))
                .build()
                .execute(new FastCallback<ProtocolRecharge>(new FastJsonSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // On a network error only the loading indicator is hidden; no message is
                        // shown.
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(ProtocolRecharge response, int i) {

                        if (response != null) {
                            String code = response.code;

                            if ("200".equals(code)) {
                                //成功
                                try {
                                    // orderNo must be stored before startAlipayCode runs, because
                                    // that request reads it. The loading indicator stays up until
                                    // the Alipay pre-sign callbacks dismiss it.
                                    orderNo = response.orderNo;
                                    if (payType == 2) {
                                        startAlipayCode(rechargeId);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                //失败
                                dismissLoading();
                                DDToast.makeText(RechargeActivity.this, response.msg);
                            }
                        }
                    }
                });
    }

    /**
     * 支付宝预签名
     */
    private void startAlipayCode(String id) {
        final Map<String, String> params = new HashMap<>();
        params.put("out_trade_no", orderNo);
        // The subject and out_trade_no both come from the order number created just before; body
        // joins the user id and mobile with a comma.
        params.put("subject", "金币充值-" + orderNo);
        params.put("rechargeId", id);
        params.put("body",ac.getUser_id()+","+ac.getMobile());
        OkHttpUtils
                .post()
                .tag(this)
                .url(InterFaceConst.GET_ALIPAY_VALID_CODE)
                .params(HttpTools.Params(this, params, orderNo))
                .build()
                .execute(new FastCallback<ProtocolRecharge>(new FastJsonSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(ProtocolRecharge response, int i) {
                        dismissLoading();
                        if (response != null) {
                            String code = response.code;
                            if ("200".equals(code)) {
                                //成功
                                try {
                                    // "2" is the channel code passed for Alipay, together with the
                                    // signed data from the response. The outcome is handled in
                                    // onActivityResult under AppConstant.PAY_CODE.
                                    AlipayManager.getInstance().showPayActivity(RechargeActivity.this, "2",response.data);
                                    DDLog.e("info",response.data.getBody());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else {
                                //失败
                                DDToast.makeText(RechargeActivity.this, response.msg);
                            }
                        }
                    }
                });
    }
    /**
     * 微信预签名
     */
    private void startWeiXinCode(){
        final Map<String, String> params = new HashMap<>();
        // The recharge id comes from the adapter's selector position. The same id is also passed
        // to HttpTools.Params along with the mobile number.
        params.put("rechargeId", rechargeMoneyList.get(rechargeMoneyGridViewAdapter.getSelectorPosition()).id);
        params.put("token",ac.getToken());
        params.put("mobile",ac.getMobile());

        OkHttpUtils
                .post()
                .tag(this)
                .url(InterFaceConst.GET_WEIXIN_VALID_CODE)
                .params(HttpTools.Params(this, params, ac.getMobile(),rechargeMoneyList.get(rechargeMoneyGridViewAdapter.getSelectorPosition()).id))
                .build()
                .execute(new FastCallback<ProtocolRecharge>(new FastJsonSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(ProtocolRecharge response, int i) {
                        dismissLoading();
                        if (response != null) {
                            String code = response.code;
                            if ("200".equals(code)) {
                                //成功
                                try {
                                    // WeChat has no separate create-order step, so the order
                                    // number comes from this response; startUpdateWXSynResult
                                    // later sends it.
                                    orderNo = response.data.orderNo;
                                    // "1" is the channel code passed for WeChat.
                                    AlipayManager.getInstance().showPayActivity(RechargeActivity.this, "1",response.data);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else {
                                //失败
                                DDToast.makeText(RechargeActivity.this, response.msg);
                            }
                        }
                    }
                });

    }

    /**
     * 支付宝支付后调用
     */
    private void startUpdateSynResult( String result) {
        final Map<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);
        // Reports the pay_msg string returned by the pay screen. Beyond hiding the loading
        // indicator, the response has no effect.
        params.put("synchronizationResult", result);
        OkHttpUtils
                .post()
                .tag(this)
                .url(InterFaceConst.UPDATE_SYNCHRONIZATION_RESULT)
                .params(HttpTools.Params(this, params, orderNo))
                .build()
                .execute(new FastCallback<ProtocolRecharge>(new FastJsonSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(ProtocolRecharge response, int i) {
                        dismissLoading();
                        if (response != null) {
                            String code = response.code;
                            if ("200".equals(code)) {
                                //成功
                            } else {
                                //失败
                            }
                        }
                    }
                });

    }
    /**
     * 微信支付后调用
     */
    private void startUpdateWXSynResult( int result) {
        final Map<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);
        // The status is sent as text. The only caller passes it when m_PayReturnStatus is 0, so
        // the value sent is always "0".
        params.put("payStatus", String.valueOf(result));
        OkHttpUtils
                .post()
                .tag(this)
                .url(InterFaceConst.UPDATE_WX_SYNCHRONIZATION_RESULT)
                .params(HttpTools.Params(this, params, orderNo))
                .build()
                .execute(new FastCallback<ProtocolRecharge>(new FastJsonSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(ProtocolRecharge response, int i) {
                        dismissLoading();
                        if (response != null) {
                            String code = response.code;
                            if ("200".equals(code)) {
                                //成功
                            } else {
                                //失败
                            }
                        }
                    }
                });

    }


    /**
     * One listener serves the back button, the right title and the confirm button, dispatching on
     * the view id.
     */
    MyOnClickListener click = new MyOnClickListener() {
        @Override
        public void onMyClick(View view) {
            switch (view.getId()) {
                case R.id.title_right:
                    Bundle bundle = new Bundle();
                    // The right title opens the recharge protocol page in WebActivity.
                    bundle.putString("home_url", InterFaceConst.RECHARGE_PROTOCOL_H5);
                    showActivity(RechargeActivity.this, WebActivity.class, bundle);
                    break;
                case R.id.back:
                    exit();
                    break;
                case R.id.pay_sure:
                    // The analytics event is logged on every tap, before the double-click guard is
                    // checked.
                    MobclickAgent.onEvent(RechargeActivity.this,"my-account-recharge-recharge");
                    if (!NoDoubleClickUtils.isDoubleClick()) { //防止多次点击
                        showLoading();
                        // The first selected method decides the channel. A method payType of "2"
                        // gives payType 1 (WeChat), and "1" gives 2 (Alipay). Any other value, or
                        // no selection, keeps the current payType, whose default is 2.
                        for (int index = 0;index<paymentMethodList.size();index++){
                            if(paymentMethodList.get(index).isSelected){
                                if("2".equals(paymentMethodList.get(index).payType)){
                                    payType = 1;
                                }else	if("1".equals(paymentMethodList.get(index).payType)){
                                    payType = 2;
                                }
                                break;
                            }
                        }
                        // Alipay starts by creating an order for the selected amount, while WeChat
                        // goes straight to pre-signing.
                        if (payType == 2) {
                            startCreateOrder(rechargeMoneyList.get(rechargeMoneyGridViewAdapter.getSelectorPosition()).id);
                        }else if(payType ==1){
                            startWeiXinCode();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //回调
        if (resultCode == RESULT_OK) {
            // Only RESULT_OK results with AppConstant.PAY_CODE are handled. An m_PayReturnStatus
            // of 0 takes the success path, and a missing extra also reads as 0.
            switch (requestCode) {
                case AppConstant.PAY_CODE:
                    int m_status = data.getIntExtra("m_PayReturnStatus", 0);
                    String resultStatus = data.getExtras().getString("pay_msg", "");
                    if (m_status == 0) {
                        // payType, as set by the last confirm, chooses which update request
                        // reports the result.
                        if (payType==1){
                            startUpdateWXSynResult( m_status);
                        }else {
                            startUpdateSynResult(resultStatus);
                        }
                        Bundle bundle = new Bundle();
                        // The success screen receives the selected recharge entry and the channel
                        // used.
                        bundle.putSerializable("rechargeBean", rechargeMoneyList.get(rechargeMoneyGridViewAdapter.getSelectorPosition()));
                        bundle.putInt("paymode",payType);
                        showActivity(RechargeActivity.this, RechargeSuccessActivity.class, bundle);
                        // out marks the result RESULT_OK for the caller before closing this
                        // screen.
                        out();
                    }
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Logs the leave event every time the activity is destroyed, however it was closed.
        MobclickAgent.onEvent(this,"my-account-recharge-back");
        super.onDestroy();
    }

    private void out() {
        // The caller sees RESULT_OK only on this path, after a successful payment.
        setResult(RESULT_OK);
        exit();
    }
}
