package com.lornelio.flowers.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.flowers.R;
import com.lornelio.flowers.bean.ProtocolLogin;
import com.lornelio.flowers.http.FastJsonSerializator;
import com.lornelio.flowers.http.HttpTools;
import com.lornelio.flowers.http.InterFaceConst;
import com.lornelio.flowers.tools.DDToast;
import com.lornelio.flowers.view.base.BaseAppcompatActivity;
import com.lornelio.flowers.widget.MyOnClickListener;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 我的账户：金币余额、充值、充值记录、消费记录
 */
public class AccountActivity extends BaseAppcompatActivity {

    private ImageView back;
    private TextView titleCenter;
    private TextView titleRight;
    private TextView accountCoinTextView;
    private TextView rechargeTextView;
    private LinearLayout rechargeRecordLayout;
    private LinearLayout payRecordLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        initView();
        setListener();
    }

    private void initView() {
        back = findViewById(R.id.back);
        titleCenter = findViewById(R.id.title_center);
        titleRight = findViewById(R.id.title_right);
        accountCoinTextView = findViewById(R.id.account_coin_textView);
        rechargeTextView = findViewById(R.id.recharge_textView);
        rechargeRecordLayout = findViewById(R.id.recharge_record_layout);
        payRecordLayout = findViewById(R.id.pay_record_layout);
        titleCenter.setText("我的账户");
        titleRight.setText(getResources().getString(R.string.recharge_right));
        accountCoinTextView.setText(String.valueOf(ac.coinNum));
    }

    private void setListener() {
        back.setOnClickListener(click);
        titleRight.setOnClickListener(click);
        rechargeTextView.setOnClickListener(click);
        rechargeRecordLayout.setOnClickListener(click);
        payRecordLayout.setOnClickListener(click);
    }

    @Override
    protected void onResume() {
        super.onResume();
        startUserInfo();
    }

    MyOnClickListener click = new MyOnClickListener() {
        @Override
        public void onMyClick(View v) {
            switch (v.getId()) {
                case R.id.back:
                    exit();
                    break;
                case R.id.title_right:
                    showActivity(AccountActivity.this, RechargeExplainActivity.class);
                    break;
                case R.id.recharge_textView:
                    MobclickAgent.onEvent(AccountActivity.this, "my-account-recharge");
                    showActivity(AccountActivity.this, RechargeActivity.class);
                    break;
                case R.id.recharge_record_layout:
                    showActivity(AccountActivity.this, RechargeRecordListActivity.class);
                    break;
                case R.id.pay_record_layout:
                    showActivity(AccountActivity.this, PayRecordListActivity.class);
                    break;
            }
        }
    };

    /**
     * 刷新金币余额
     */
    private void startUserInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("token", ac.token);
        params.put("userId", ac.user_id);
        OkHttpUtils.post().tag(this).url(InterFaceConst.GET_USER_INFO)
                .params(HttpTools.Params(this, params, ac.getUser_id())).build()
                .execute(new FastCallback<ProtocolLogin>(new FastJsonSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(ProtocolLogin response, int id) {
                        if (response == null) {
                            return;
                        }
                        if ("200".equals(response.code)) {
                            if (response.data != null) {
                                ac.coinNum = response.data.coinNum;
                                accountCoinTextView.setText(String.valueOf(ac.coinNum));
                            }
                        } else {
                            DDToast.makeText(AccountActivity.this, response.msg);
                        }
                    }
                });
    }
}
