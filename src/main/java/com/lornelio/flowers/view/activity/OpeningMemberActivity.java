/*
 * Runs the membership purchase screen. On open it fetches the tiers and then the payment methods,
 * and preselects a tier and the first method. A pay tap takes one of two paths. The Alipay path
 * creates an order and then requests Alipay data. The WeChat path makes one request. Either path
 * passes the server data to AlipayManager.showPayActivity. A successful PAY_CODE result reports
 * the outcome, refreshes the user profile into DDApplication, the database and preferences, posts
 * a MessageEvent and finishes. The callbacks share state through payType, orderNo, the two lists
 * and the adapters' selections.
 */
package com.lornelio.flowers.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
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
import com.lornelio.flowers.adapter.OpenMemberGridViewAdapter;
import com.lornelio.flowers.adapter.PaymentListTwoAdapter;
import com.lornelio.flowers.bean.MembersBean;
import com.lornelio.flowers.bean.MessageEvent;
import com.lornelio.flowers.bean.PaymentMethod;
import com.lornelio.flowers.bean.ProtocolLogin;
import com.lornelio.flowers.bean.ProtocolQueryPayment;
import com.lornelio.flowers.bean.ProtocolRecharge;
import com.lornelio.flowers.db.DBUserOperation;
import com.lornelio.flowers.http.ErrorHelper;
import com.lornelio.flowers.http.FastJsonSerializator;
import com.lornelio.flowers.http.HttpTools;
import com.lornelio.flowers.http.InterFaceConst;
import com.lornelio.flowers.pay.AlipayManager;
import com.lornelio.flowers.tools.AppConstant;
import com.lornelio.flowers.tools.DDLog;
import com.lornelio.flowers.tools.DDToast;
import com.lornelio.flowers.utils.IdentitySetAndGetValue;
import com.lornelio.flowers.utils.NoDoubleClickUtils;
import com.lornelio.flowers.utils.PreferenceUtils;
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

import org.greenrobot.eventbus.EventBus;

/**
 * The fields below outlive single calls, because each network callback reads values that earlier
 * steps or user taps set.
 */
public class OpeningMemberActivity extends BaseAppcompatActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.content_scrollView)
    ScrollView contentScrollView;
    @BindView(R.id.recharge_money_gridView)
    MyGridView rechargeMoneyGridView;
    @BindView(R.id.payment_method_listView)
    ListView paymentMethodListView;
    @BindView(R.id.pay_radioGroup)
    RadioGroup payRadioGroup;
    @BindView(R.id.WeChatPay_linearLayout)
    LinearLayout WeChatPayLinearLayout;
    @BindView(R.id.Alipay_linearLayout)
    LinearLayout AlipayLinearLayout;
    @BindView(R.id.radio_weChat_pay)
    MyRadioButton radioWeChatPay;
    @BindView(R.id.radio_alipay)
    MyRadioButton radioAlipay;
    private OpenMemberGridViewAdapter openMemberGridViewAdapter;
/**
 * This is the same list instance the grid adapter was built with, so startVipLevel refills it in
 * place. It is indexed by the adapter's selector position when paying, and by position when the
 * data first loads.
 */
private List<MembersBean.DataBean> rechargeMoneyList = new ArrayList<>();
    private PaymentListTwoAdapter paymentListtwoAdapter;
    /**
     * This is shared with the payment list adapter. startQueryPayment appends to it without
     * clearing, and the pay tap scans it for the entry marked isSelected.
     */
    private List<PaymentMethod> paymentMethodList = new ArrayList<PaymentMethod>();
    private DDApplication ac;
    /**
     * Holds 1 for WeChat or 2 for Alipay, and defaults to 1. The radio group sets it, a pay tap
     * overwrites it from the selected payment method, and onActivityResult reads it to choose
     * which result endpoint to call.
     */
    private int payType = 1;
    /**
     * Stays empty until an order response arrives. startCreateOrder fills it from response.orderNo
     * and startWeiXinCode from response.data.orderNo. Both result-update calls send it.
     */
    private String orderNo = "";
    private ProtocolQueryPayment protocolQueryPayment;
    private IdentitySetAndGetValue identitySetAndGetValue;
    @BindView(R.id.pay_sure)
    TextView paySure;
    @BindView(R.id.price_tv)
    TextView pricetv;
    private String id = "";
    /**
     * Index of the tier preselected once the tiers load. It stays 0 when the extras bundle is
     * absent.
     */
    private int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opening_member);
        // Binding must happen before initView and the later steps, because they dereference the
        // bound views.
        ButterKnife.bind(this);
        // Order matters here: initData creates the adapters, setData attaches them and starts
        // loading, and setListener wires the taps.
        initView();
        initData();
        setData();
        setListener();
    }

    private void initView() {
        titleCenter.setText("确认开通");
    }


    private void initData() {
        identitySetAndGetValue = new IdentitySetAndGetValue(this);
        ac = (DDApplication) getApplication();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing "id" key yields "" through the default argument, and a missing "position"
            // yields 0.
            id = bundle.getString("id", "");
            position = bundle.getInt("position");
        }
        // Both adapters wrap the activity's own lists, so later clear/addAll calls followed by
        // notifyDataSetChanged are enough to refresh them.
        openMemberGridViewAdapter = new OpenMemberGridViewAdapter(this, rechargeMoneyList);
        paymentListtwoAdapter = new PaymentListTwoAdapter(OpeningMemberActivity.this, paymentMethodList);
    }

    private void setData() {
        rechargeMoneyGridView.setAdapter(openMemberGridViewAdapter);
        paymentMethodListView.setAdapter(paymentListtwoAdapter);
        // This loading indicator stays up across startVipLevel and startQueryPayment. Whichever
        // callback ends that chain dismisses it.
        showLoading();
        startVipLevel();

    }

    private void setListener() {
        back.setOnClickListener(click);
        rechargeMoneyGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's selector position set here later decides which tier's getId()
                // becomes the rechargeId when paying.
                openMemberGridViewAdapter.changeState(position);
                pricetv.setText(rechargeMoneyList.get(position).getVipAmounts() + "");

            }
        });
        paymentMethodListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the chosen method. The pay tap later picks the first entry whose
                // isSelected is true.
                paymentListtwoAdapter.select(position);
            }
        });
        payRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
                // Only these two ids change payType, and any other checked id leaves it as it was.
                switch (checkedId) {
                    case R.id.radio_weChat_pay:
                        radioWeChatPay.setChecked(true);
                        payType = 1;
                        break;
                    case R.id.radio_alipay:
                        radioAlipay.setChecked(true);
                        payType = 2;
                        break;
                }

            }
        });
        paySure.setOnClickListener(click);
    }


    MyOnClickListener click = new MyOnClickListener() {
        @Override
        public void onMyClick(View view) {
            switch (view.getId()) {
                case R.id.back:
                    exit();
                    break;


                case R.id.pay_sure:
                    // The analytics event is logged before the double-click guard, so even a tap
                    // that gets dropped is counted.
                    MobclickAgent.onEvent(OpeningMemberActivity.this, "my-account-recharge-recharge");

                    // Returns before showLoading, so a rejected tap leaves no loading indicator
                    // open.
                    if (NoDoubleClickUtils.isDoubleClick()) {
                        return;
                    }
                    showLoading();
                    // 接口返回的支付方式 "2" 对应微信(payType 1), "1" 对应支付宝(payType 2)
                    for (int i = 0; i < paymentMethodList.size(); i++) {
                        if (paymentMethodList.get(i).isSelected) {
                            if ("2".equals(paymentMethodList.get(i).payType)) {
                                payType = 1;
                            } else if ("1".equals(paymentMethodList.get(i).payType)) {
                                payType = 2;
                            }
                            break;

                        }

                    }
                    // Alipay needs two requests, startCreateOrder and then startAlipayCode, while
                    // WeChat needs one. Example: a selected tier whose getId() is 7 sends
                    // rechargeId "7".
                    if (payType == 2) {
                        startCreateOrder(rechargeMoneyList.get(openMemberGridViewAdapter.getSelectorPosition()).getId() + "");
                    } else if (payType == 1) {
                        startWeiXinCode();
                    }

                    break;
            }
        }
    };

    /*
    * 获取订单号*/
    private void startCreateOrder(String rechargeId) {

        // Every request here that creates an order or reports an Alipay result sends paymentFunc
        // "3".
        Map<String, String> params = new HashMap<>();
        params.put("paymentFunc", "3");
        params.put("rechargeId", rechargeId);

        OkHttpUtils
                .post()
                .tag(this)
                .url(InterFaceConst.VIP_GET_RECHARGE_RECORD)
                .params(HttpTools.Params(this, params, ac.getUser_id()))
                .build()
                .execute(new FastCallback<ProtocolRecharge>(new FastJsonSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failure only clears the loading indicator and shows no message.
                        dismissLoading();

                    }

                    @Override
                    public void onResponse(ProtocolRecharge response, int id) {
                        dismissLoading();
                        if (response == null) {
                            return;
                        }
                        if ("200".equals(response.code)) {
                            try {
                                // The order number is stored before the Alipay step, because
                                // startUpdateSynResult later sends this field.
                                orderNo = response.orderNo;
                                // payType is checked again when the response arrives, so a radio
                                // change to WeChat in the meantime stops the Alipay step.
                                if (payType == 2) {
                                    startAlipayCode(rechargeId, orderNo);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            DDToast.makeText(OpeningMemberActivity.this, response.msg);
                        }
                    }
                });
    }

    /**
     * 支付宝获取订单号
     * */
    private void startAlipayCode(String rechargeId, String orderNo) {

        Map<String, String> params = new HashMap<>();
        params.put("out_trade_no", orderNo);
        // The subject joins a fixed prefix with the order number. Example: orderNo "A100" gives
        // "金币充值-A100".
        params.put("subject", "金币充值-" + orderNo);

        params.put("rechargeId", rechargeId);
        params.put("paymentFunc", "3");
        // The body is comma-joined. Example: user id 42 and rechargeId 7 give "42,<mobile>,7".
        params.put("body", ac.getUser_id() + "," + ac.getMobile() + "," + rechargeId);

        OkHttpUtils
                .post()
                .tag(this)
                .url(InterFaceConst.VIP_ALIPAY_VALID_CODE)
                .params(HttpTools.Params(this, params, orderNo))
                .build()
                .execute(new FastCallback<ProtocolRecharge>(new FastJsonSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoading();

                    }

                    @Override
                    public void onResponse(ProtocolRecharge response, int id) {
                        dismissLoading();
                        if (response == null) {
                            return;
                        }
                        if ("200".equals(response.code)) {
                            try {
                                // The mode argument is "2" on this path and "1" on the WeChat
                                // path, and the whole response.data object is handed over.
                                AlipayManager.getInstance().showPayActivity(OpeningMemberActivity.this, "2", response.data);
                                DDLog.e("info", response.data.getBody());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            DDToast.makeText(OpeningMemberActivity.this, response.msg);
                        }
                    }
                });
    }

    /**
     * 微信的，创建订单
     */
    private void startWeiXinCode() {
        Map<String, String> params = new HashMap<>();
        // The rechargeId is computed twice, here and in the Params call below, from the same
        // adapter selection. Both must point at the same tier.
        params.put("rechargeId", rechargeMoneyList.get(openMemberGridViewAdapter.getSelectorPosition()).getId() + "");
        params.put("token", ac.getToken());
        params.put("mobile", ac.getMobile());
        params.put("paymentFunc", "3");
        OkHttpUtils
                .post()
                .tag(this)
                .url(InterFaceConst.VIP_WEIXIN_VALID_CODE)
                .params(HttpTools.Params(OpeningMemberActivity.this, params, ac.getMobile(), rechargeMoneyList.get(openMemberGridViewAdapter.getSelectorPosition()).getId() + ""))
                .build()
                .execute(new FastCallback<ProtocolRecharge>(new FastJsonSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoading();

                    }

                    @Override
                    public void onResponse(ProtocolRecharge response, int id) {
                        dismissLoading();
                        if (response == null) {
                            return;
                        }
                        if ("200".equals(response.code)) {
                            try {
                                // Here the order number comes from the nested data, not from a
                                // top-level field as on the Alipay path.
                                orderNo = response.data.orderNo;
                                AlipayManager.getInstance().showPayActivity(OpeningMemberActivity.this, "1", response.data);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            DDToast.makeText(OpeningMemberActivity.this, response.msg);
                        }
                    }
                });
    }

    /*
    * 支付宝支付返回更新支付结果
    * */
    private void startUpdateSynResult(String msg) {
        Map<String, String> params = new HashMap<>();
        params.put("paymentFunc", "3");
        params.put("orderNo", orderNo);
        // The message taken from the payment result intent is forwarded unchanged.
        params.put("synchronizationResult", msg);
        OkHttpUtils
                .post()
                .tag(this)
                .url(InterFaceConst.VIP_UPDATE_SYNCHRONIZATION_RESULT)
                .params(HttpTools.Params(this, params, orderNo))
                .build()
                .execute(new FastCallback<ProtocolRecharge>(new FastJsonSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoading();

                    }

                    @Override
                    public void onResponse(ProtocolRecharge response, int id) {
                        dismissLoading();
                        if (response == null) {
                            return;
                        }
                        // A success code changes nothing on screen. The profile refresh started in
                        // onActivityResult runs on its own.
                        if ("200".equals(response.code)) {
                            try {

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });
    }

    /*
   * 微信支付返回更新支付结果
   * */
    private void startUpdateWXSynResult(int payStatus) {
        Map<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);
        // This is only called with 0, since onActivityResult calls it only when the returned
        // status is 0.
        params.put("payStatus", String.valueOf(payStatus));
        OkHttpUtils
                .post()
                .tag(this)
                .url(InterFaceConst.VIP_UPDATE_WX_SYNCHRONIZATION_RESULT)
                .params(HttpTools.Params(this, params, orderNo))
                .build()
                .execute(new FastCallback<ProtocolRecharge>(new FastJsonSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoading();

                    }

                    @Override
                    public void onResponse(ProtocolRecharge response, int id) {
                        dismissLoading();
                        if (response == null) {
                            return;
                        }
                        if ("200".equals(response.code)) {
                            try {

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK result carrying PAY_CODE with status 0 triggers the reporting and the
        // profile refresh. Any other result falls through to super.
        if (resultCode == RESULT_OK) {
            if (requestCode == AppConstant.PAY_CODE) {
                // getIntExtra returns 0 when the extra is absent, and 0 is the value treated as
                // success below.
                int payReturnStatus = data.getIntExtra("m_PayReturnStatus", 0);
                String message = data.getExtras().getString("pay_msg", "");
                if (payReturnStatus == 0) {
                    // payType 1 reports the numeric status to the WeChat endpoint. Any other value
                    // reports the message text to the Alipay endpoint.
                    if (payType == 1) {
                        startUpdateWXSynResult(payReturnStatus);
                    } else {
                        startUpdateSynResult(message);
                    }
                    // This starts at the same time as the result update rather than after its
                    // response, so the two requests run independently.
                    startUserInfo();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onDestroy() {
        MobclickAgent.onEvent(OpeningMemberActivity.this, "my-account-recharge-back");

        super.onDestroy();
    }

    /**
     * Returns RESULT_OK with an empty intent to the caller before closing.
     */
    private void out() {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        exit();
    }


    /***
     * 获取vip等级
     */
    private void startVipLevel() {
        Map<String, String> params = new HashMap<>();
        // This fixed key is the only parameter in the tier request.
        params.put("sysTemCode", "FACE_AUTH_MSG");
        OkHttpUtils
                .post()
                .tag(this)
                .url(InterFaceConst.MEMBERS_VIP_LEVEL)
                .params(HttpTools.Params(this, params, ""))
                .build()
                .execute(new FastCallback<MembersBean>(new FastJsonSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoading();

                    }

                    @Override
                    public void onResponse(MembersBean response, int id) {
                        // All three checks must pass. Otherwise the loading indicator is cleared
                        // and the grid stays empty.
                        if (response.getData() != null && response.getCode() != null && "200".equals(response.getCode())) {
                            // The payment-method request starts before the list fills, and its
                            // callback later dismisses the loading indicator shared with this
                            // call.
                            startQueryPayment();
                            rechargeMoneyList.clear();
                            rechargeMoneyList.addAll(response.getData());
                            // Example: position 2 with three tiers shows the third tier's
                            // getVipAmounts and selects it in the grid.
                            pricetv.setText(rechargeMoneyList.get(position).getVipAmounts() + "");
                            openMemberGridViewAdapter.changeState(position);
                        } else {
                            dismissLoading();

                        }
                    }
                });
    }

    private void startQueryPayment() {
        // This request sends no fields of its own, only what HttpTools.Params adds.
        HashMap<String, String> params = new HashMap<>();

        OkHttpUtils
                .post()
                .tag(this)
                .url(InterFaceConst.QUERY_PAYMENT_COIN)
                .params(HttpTools.Params(OpeningMemberActivity.this, params, ""))
                .build()
                .execute(new FastCallback<ProtocolQueryPayment>(new FastJsonSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoading();
                        ErrorHelper.getMessage(id, e.getMessage(), OpeningMemberActivity.this);

                    }

                    @Override
                    public void onResponse(ProtocolQueryPayment response, int id) {
                        dismissLoading();
                        if (response == null) {
                            return;
                        }
                        if ("200".equals(response.code)) {
                            try {
                                // The content and the pay button are only made visible on this
                                // success branch.
                                contentScrollView.setVisibility(View.VISIBLE);
                                paySure.setVisibility(View.VISIBLE);
                                // The list is appended to, not replaced, and setData triggers this
                                // request once per screen.
                                paymentMethodList.addAll(response.tydPaymentMethod);
                                dismissLoading();
                                openMemberGridViewAdapter.notifyDataSetChanged();
                                // Preselects the first method, so a pay tap finds a selected entry
                                // unless the user changes it.
                                paymentListtwoAdapter.select(0);
                                paymentListtwoAdapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            DDToast.makeText(OpeningMemberActivity.this, response.msg);
                        }
                    }
                });
    }


    /**
     * 请求获取个人信息
     */
    private void startUserInfo() {
        Map<String, String> params = new HashMap<>();
        // Reads the token and user_id fields directly, while the Params call below uses the
        // getter.
        params.put("token", ac.token);
        params.put("userId", ac.user_id);

        OkHttpUtils
                .post()
                .tag(this)
                .url(InterFaceConst.GET_USER_INFO)
                .params(HttpTools.Params(this, params, ac.getUser_id()))
                .build()
                .execute(new FastCallback<ProtocolLogin>(new FastJsonSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoading();
                        ErrorHelper.getMessage(id, e.getMessage(), OpeningMemberActivity.this);
                        // Even on a network failure the event is posted and the screen closes.
                        EventBus.getDefault().post(new MessageEvent("OpeningMemberActivity"));
                        finish();
                    }

                    @Override
                    public void onResponse(ProtocolLogin response, int id) {
                        dismissLoading();
                        if (response == null) {
                            // A null response, or null data below, returns without posting the
                            // event, so the screen stays open.
                            return;
                        }

                        if ("200".equals(response.code)) {
                            if (response.data == null) {
                                return;
                            }
                            ac.newMobile = response.data.newMobile;
                            ac.setIs_password(response.data.isPwd);
                            ac.coinNum = response.data.coinNum;
                            ac.setIsAuth(response.data.isAuth);
                            ac.setIsPush(response.data.isPush);
                            // Each nullable string is replaced by "" before it is stored in the
                            // application object.
                            ac.realName = response.data.realName == null ? "" : response.data.realName;
                            ac.idCard = response.data.idCard == null ? "" : response.data.idCard;
                            ac.enterpriseName = response.data.enterpriseName == null ? "" : response.data.enterpriseName;
                            ac.enterpriseAddress = response.data.enterpriseAddress == null ? "" : response.data.enterpriseAddress;
                            ac.idCardFaceUrl = response.data.idCardFaceUrl == null ? "" : response.data.idCardFaceUrl;
                            ac.idCardBackUrl = response.data.idCardBackUrl == null ? "" : response.data.idCardBackUrl;
                            ac.idCardPhotoUrl = response.data.idCardPhotoUrl == null ? "" : response.data.idCardPhotoUrl;
                            ac.workCardUrl = response.data.workCardUrl == null ? "" : response.data.workCardUrl;
                            ac.businessCardUrl = response.data.businessCardUrl == null ? "" : response.data.businessCardUrl;
                            ac.setLogin(true);
                            ac.isVip = response.data.isVip == null ? "" : response.data.isVip;
                            ac.isAuto = response.data.isAuto == null ? "" : response.data.isAuto;
                            ac.vipEndTime = response.data.vipEndTime == null ? "" : response.data.vipEndTime;
                            ac.vipGrade = response.data.vipGrade == null ? "" : response.data.vipGrade;
                            ac.vipCreateTime = response.data.vipCreateTime == null ? "" : response.data.vipCreateTime;
                            ac.markUrl = response.data.markUrl == null ? "" : response.data.markUrl;
                            ac.vipIcon = response.data.vipIcon == null ? "" : response.data.vipIcon;
                            // The separators mix "," and " ,", and the string ends with a space.
                            // Example: isVip "1", isAuto "0" and all other fields empty give "1,0
                            // ,,, , , ".
                            String vipId = ac.isVip + "," + ac.isAuto + " ," + ac.vipEndTime + "," + ac.vipGrade + "," + ac.vipCreateTime + " ," + ac.markUrl + " ," + ac.vipIcon + " ";
                            identitySetAndGetValue.setvip(vipId);
                            // Writes the refreshed application-level user state to the database
                            // after all fields above are set.
                            DBUserOperation.updateUser(OpeningMemberActivity.this, ac);
                            PreferenceUtils.setPrefString(OpeningMemberActivity.this, "is_have_pay_pwd", response.data.isPayPwd);
                        } else {
                            DDToast.makeText(OpeningMemberActivity.this, response.msg);
                        }
                        // Reached after both a success and a non-200 code. Listeners are notified
                        // and the screen closes either way.
                        EventBus.getDefault().post(new MessageEvent("OpeningMemberActivity"));
                        finish();
                    }
                });
    }
}
