package com.lornelio.flowers.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornelio.flowers.R;
import com.lornelio.flowers.view.base.BaseAppcompatActivity;
import com.lornelio.flowers.widget.MyOnClickListener;

/**
 * 信贷工具：四种还款方式的贷款计算器入口
 */
public class CreditInstrumentsActivity extends BaseAppcompatActivity {

    private ImageView back;
    private TextView titleCenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_instruments);
        back = findViewById(R.id.back);
        titleCenter = findViewById(R.id.title_center);
        titleCenter.setText("信贷工具");
        back.setOnClickListener(click);
        findViewById(R.id.equal_principal_interest_layout).setOnClickListener(click);
        findViewById(R.id.equal_principal_layout).setOnClickListener(click);
        findViewById(R.id.interest_first_layout).setOnClickListener(click);
        findViewById(R.id.one_time_repayment_layout).setOnClickListener(click);
    }

    MyOnClickListener click = new MyOnClickListener() {
        @Override
        public void onMyClick(View v) {
            switch (v.getId()) {
                case R.id.back:
                    exit();
                    break;
                case R.id.equal_principal_interest_layout://等额本息
                    toCalculator("1");
                    break;
                case R.id.equal_principal_layout://等额本金
                    toCalculator("2");
                    break;
                case R.id.interest_first_layout://先息后本
                    toCalculator("3");
                    break;
                case R.id.one_time_repayment_layout://一次性还本付息
                    toCalculator("4");
                    break;
            }
        }
    };

    private void toCalculator(String ispage) {
        Bundle bundle = new Bundle();
        bundle.putString("ispage", ispage);
        showActivity(this, PrincipalInterestActivity.class, bundle);
    }
}
