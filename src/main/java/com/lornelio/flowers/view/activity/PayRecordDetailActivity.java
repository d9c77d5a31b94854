/*
 * Shows one payment record fetched from the server by the id passed in the launching intent.
 * onCreate binds the views, sets the title, reads "traId" from the extras and posts a request with
 * a loading indicator. On a "200" reply the callback reveals the content layout and fills the text
 * views through initResponse; on any other code it shows the server message as a toast. The back
 * button, handled by the shared click listener, closes the screen.
 */
package com.lornelio.flowers.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornelio.flowers.R;
import com.lornelio.flowers.bean.ProtocolTraRecordDetail;
import com.lornelio.flowers.bean.ProtocolTraRecordList;
import com.lornelio.flowers.http.FastJsonSerializator;
import com.lornelio.flowers.http.HttpTools;
import com.lornelio.flowers.http.InterFaceConst;
import com.lornelio.flowers.tools.DDToast;
import com.lornelio.flowers.utils.DateTimeUtil;
import com.lornelio.flowers.view.base.BaseAppcompatActivity;
import com.lornelio.flowers.widget.MyOnClickListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 支付记录详情
 */
public class PayRecordDetailActivity extends BaseAppcompatActivity{

    @BindView(R.id.back)ImageView back;
    @BindView(R.id.title_center)TextView titleCenter;
    @BindView(R.id.content_linearLayout)LinearLayout contentLinearLayout;

    @BindView(R.id.pay_type_title_textView)TextView payTypeTileTextView;
    @BindView(R.id.recharge_get_coin_textView)TextView payCoinTextView;
    @BindView(R.id.customer_name_textView)TextView customerNameTextView;
    @BindView(R.id.order_number_textView)TextView orderNumberTextView;
    @BindView(R.id.rob_time_textView)TextView robTimeTextView;

    /**
     * Record id sent to the server. It stays empty when the intent carries no extras or no "traId"
     * key.
     */
    private String traId = "";

    //-----------------------------------------------
    // 点击事件
    //-----------------------------------------------
    // 设置点击事件程序
    MyOnClickListener click = new MyOnClickListener() {

        @Override
        public void onMyClick(View v) {
            // Only the back button is registered with this listener, so the single case covers
            // every click it receives.
            switch (v.getId())
            {
                case R.id.back://退出
                    exit();
                    break;

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_record_detail);
        // Must follow setContentView, because the bindings look up the views in the layout just
        // inflated.
        ButterKnife.bind(this);
        initView();
        // initData starts the network request, so the title and bound views are already in place
        // before any response can arrive.
        initData();
        setData();
        setListener();//添加监听

    }
    private void initView() {
        //设置标题
        titleCenter.setText(getResources().getString(R.string.pay_record_detail_title));
    }

    private void initData() {

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            traId = bundle.getString("traId","");
        }

        // Both callbacks dismiss the indicator, on error and on any response.
        showLoading();
        startRechargeDetail();
    }

    private void setData(){

    }

    /**
     * 设置监听
     */
    private void setListener() {
        //设置监听
        back.setOnClickListener(click);
    }

    private void startRechargeDetail(){
        Map<String, String> map = new HashMap<>();
        // The same id is also passed to HttpTools.Params as its third argument.
        map.put("traId", traId);

        // The request is tagged with this activity so that OkHttpUtils can find or cancel it by
        // that tag.
        OkHttpUtils.post()
                .tag(this)
                .url(InterFaceConst.GET_TRA_RECORD_BY_ID)
                .params(HttpTools.Params(this, map,traId))
                .build()
                .execute(new FastCallback<ProtocolTraRecordDetail>(new FastJsonSerializator()) {

                    // A failed request only hides the loading indicator. No message is shown and
                    // the content layout is not made visible.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoading();

                    }

                    @Override
                    public void onResponse(ProtocolTraRecordDetail response, int id) {
                        // Only a non-null response with code "200" shows the record. Any other
                        // code shows the server's msg, and a null response changes nothing beyond
                        // hiding the indicator.
                        dismissLoading();

                        //业务
                        if (response != null) {
                            //成功
                            if ("200".equals(response.code)) {

                                // The content layout is made visible only on success, just before
                                // its fields are filled.
                                contentLinearLayout.setVisibility(View.VISIBLE);

                                //赋值
                                initResponse(response.data);
                            } else {
                                //其他
                                DDToast.makeText(PayRecordDetailActivity.this, response.msg);
                            }
                        }
                    }
                });
    }

    /**
     * Chooses the title text from payType. "7" selects "自动抢单支付金币", "6" selects "vip充值支付金币", and
     * any other value, null included, selects "抢单支付金币". The four remaining views are filled the
     * same way in every branch.
     */
    private void initResponse(ProtocolTraRecordList.Data data){

        //7:自动抢单；6:购买VIP
        if ("7".equals(data.payType)) {
            //自动抢单支付
            if ("0".equals(data.payMethod)) {
                payTypeTileTextView.setText("自动抢单支付金币");
            } else {
                payTypeTileTextView.setText("自动抢单支付金币");
            }

            // String.valueOf hands setText a String. A plain int passed directly would be read as
            // a string resource id.
            payCoinTextView.setText(String.valueOf(data.coin));
            customerNameTextView.setText(data.name);
            orderNumberTextView.setText(data.orderNo);
            // createTime is converted to display text by DateTimeUtil before it is shown.
            robTimeTextView.setText(DateTimeUtil.getStampToyyyyMMddhhmm(data.createTime));

        } else if ("6".equals(data.payType)) {

            //VIP支付
            if ("0".equals(data.payMethod)) {
                payTypeTileTextView.setText("vip充值支付金币");
            } else {
                payTypeTileTextView.setText("vip充值支付金币");
            }

            payCoinTextView.setText(String.valueOf(data.coin));
            customerNameTextView.setText(data.name);
            orderNumberTextView.setText(data.orderNo);
            robTimeTextView.setText(DateTimeUtil.getStampToyyyyMMddhhmm(data.createTime));


        } else  {

            //其他
            if ("0".equals(data.payMethod)) {
                payTypeTileTextView.setText("抢单支付金币");
            } else {
                payTypeTileTextView.setText("抢单支付金币");
            }

            payCoinTextView.setText(String.valueOf(data.coin));
            customerNameTextView.setText(data.name);
            orderNumberTextView.setText(data.orderNo);
            robTimeTextView.setText(DateTimeUtil.getStampToyyyyMMddhhmm(data.createTime));

        }
    }
}
