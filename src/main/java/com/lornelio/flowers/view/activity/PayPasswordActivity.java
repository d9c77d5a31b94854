/*
 * Shows the pay-password menu. The saved preference "is_have_pay_pwd" decides whether the
 * already-set section or the set-password row is visible. The preference is reread on every
 * onResume, so the layout reflects a password set on another screen. Setting or forgetting a
 * password opens AuthenticationActivity, and modifying one opens ModifyPayPasswordActivity. The
 * activity registers with DDActivityManager when created and deregisters when destroyed.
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
import com.lornelio.flowers.utils.PreferenceUtils;
import com.lornelio.flowers.view.base.BaseAppcompatActivity;
import com.lornelio.flowers.view.base.DDActivityManager;
import com.lornelio.flowers.widget.MyOnClickListener;

public class PayPasswordActivity extends BaseAppcompatActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.setting_password_linearLayout)
    LinearLayout settingPasswordLinearLayout;
    @BindView(R.id.already_password_linearLayout)
    LinearLayout alreadyPasswordLinearLayout;
    @BindView(R.id.modify_password_linearLayout)
    LinearLayout modifyPasswordLinearLayout;
    @BindView(R.id.forget_password_linearLayout)
    LinearLayout forgetPasswordLinearLayout;

    /**
     * Only "1" counts as having a password; any other value, including the "" default for a
     * missing key, shows the set-password row.
     */
    private String isPayPwd = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_password);
        // Binding must come before initView, which writes titleCenter and toggles the two layouts.
        ButterKnife.bind(this);
        initView();
        initData();
        setData();
        setListener();
    }

    private void initView() {
        titleCenter.setText(getResources().getString(R.string.pay_password));

        setIsHavePasswordLayout();
    }

    private void initData() {
        // Paired with onPayPasswordActivityDestroy in onDestroy, so the manager only holds this
        // screen while it exists.
        DDActivityManager.getInstance().onPayPasswordActivityCreate(PayPasswordActivity.this);
    }

    private void setData() {

    }

    MyOnClickListener click = new MyOnClickListener() {
        @Override
        public void onMyClick(View v) {
            switch (v.getId()) {
                case R.id.back:
                    exit();
                    break;
                // Setting a new password and recovering a forgotten one both lead to the same
                // AuthenticationActivity.
                case R.id.setting_password_linearLayout:
                case R.id.forget_password_linearLayout:
                    showActivity(PayPasswordActivity.this, AuthenticationActivity.class);
                    break;
                case R.id.modify_password_linearLayout:
                    showActivity(PayPasswordActivity.this, ModifyPayPasswordActivity.class);
                    break;
            }
        }
    };

    /**
     * alreadyPasswordLinearLayout gets no listener; only its modify and forget rows respond to
     * taps.
     */
    private void setListener() {
        back.setOnClickListener(click);
        settingPasswordLinearLayout.setOnClickListener(click);
        modifyPasswordLinearLayout.setOnClickListener(click);
        forgetPasswordLinearLayout.setOnClickListener(click);
    }

    private void setIsHavePasswordLayout() {
        // Reads the flag from preferences each time, so a change saved elsewhere shows up on the
        // next call.
        isPayPwd = PreferenceUtils.getPrefString(this, "is_have_pay_pwd", "");
        if ("1".equals(isPayPwd)) {
            alreadyPasswordLinearLayout.setVisibility(View.VISIBLE);
            settingPasswordLinearLayout.setVisibility(View.GONE);
        } else {
            alreadyPasswordLinearLayout.setVisibility(View.GONE);
            settingPasswordLinearLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume follows onCreate too, so the layout is set twice on first launch and again
        // after returning from any opened screen.
        setIsHavePasswordLayout();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DDActivityManager.getInstance().onPayPasswordActivityDestroy();
    }

}
