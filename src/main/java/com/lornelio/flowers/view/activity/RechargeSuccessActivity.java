/*
 * Shows a summary of a finished recharge, built from two intent extras: the serialized PayDiscount
 * under "rechargeBean" and the int "paymode". initData reads them, and setData then writes the
 * amount, the coins, an optional bonus row and the payment-method label. The confirm text closes
 * the screen.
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
import com.lornelio.flowers.bean.ProtocolQueryPayment;
import com.lornelio.flowers.view.base.BaseAppcompatActivity;
import com.lornelio.flowers.widget.MyOnClickListener;

public class RechargeSuccessActivity extends BaseAppcompatActivity {

    @BindView(R.id.recharge_money_textView)
    TextView rechargeMoneyTextView;
    @BindView(R.id.recharge_get_coin_textView)
    TextView rechargeGetCoinTextView;
    @BindView(R.id.recharge_discounts_textView)
    TextView rechargeDiscountsTextView;
    @BindView(R.id.recharge_discounts_linearLayout)
    LinearLayout rechargeDiscountsLinearLayout;
    @BindView(R.id.recharge_discounts_xu_xian)
    ImageView rechargeDiscountsXuXian;
    @BindView(R.id.recharge_paymode_textView)
    TextView rechargePaymodeTextView;
    @BindView(R.id.sure_textView)
    TextView sureTextView;

    /**
     * Read from the "rechargeBean" extra. setData reads its fields, so it must be set before
     * setData runs.
     */
    private ProtocolQueryPayment.PayDiscount payDiscount;//充值金额
    /**
     * Stays 0 when there are no extras, and getInt also returns 0 when the "paymode" key is
     * absent.
     */
    private int payMode=0;//充值的方式

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_success);
        ButterKnife.bind(this);
        initView();
        initData();
        setData();
        setListener();
    }

    private void initView() {
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            payDiscount = (ProtocolQueryPayment.PayDiscount) bundle.getSerializable("rechargeBean");
            payMode=bundle.getInt("paymode");
        }
    }

    private void setData() {
        // Values are appended as they are: relMoney 100 gives "100元", and coin 120 gives "120金币".
        rechargeMoneyTextView.setText(payDiscount.relMoney+"元");
        rechargeGetCoinTextView.setText(payDiscount.coin+"金币");
        // Only a positive discount shows the bonus row and its image. For example, discount 20
        // shows "获赠20金币", while 0 or a negative value sets both to GONE so they take no space.
        if (payDiscount.discount>0){
            rechargeDiscountsLinearLayout.setVisibility(View.VISIBLE);
            rechargeDiscountsXuXian.setVisibility(View.VISIBLE);
            rechargeDiscountsTextView.setText("获赠"+payDiscount.discount+"金币");
        }else{
            rechargeDiscountsLinearLayout.setVisibility(View.GONE);
            rechargeDiscountsXuXian.setVisibility(View.GONE);
        }
        // Only 1 selects "微信". Every other value, including the default 0, selects "支付宝".
        if (payMode == 1){
            rechargePaymodeTextView.setText("微信");
        }else {
            rechargePaymodeTextView.setText("支付宝");
        }

    }

    private void setListener() {
        sureTextView.setOnClickListener(click);
    }

    MyOnClickListener click = new MyOnClickListener() {
        @Override
        public void onMyClick(View v) {
            // Only the confirm view closes the screen.
            if(v.getId() == R.id.sure_textView){
                exit();
            }
        }
    };


}
