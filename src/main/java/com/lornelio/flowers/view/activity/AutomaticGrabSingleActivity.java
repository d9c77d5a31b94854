package com.lornelio.flowers.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornelio.flowers.R;
import com.lornelio.flowers.bean.AutomaticGrabSingleBean;
import com.lornelio.flowers.bean.Successful;
import com.lornelio.flowers.dialog.AutomaticDialog;
import com.lornelio.flowers.http.ErrorHelper;
import com.lornelio.flowers.http.FastJsonSerializator;
import com.lornelio.flowers.http.HttpTools;
import com.lornelio.flowers.http.InterFaceConst;
import com.lornelio.flowers.tools.DDToast;
import com.lornelio.flowers.utils.StringCheck;
import com.lornelio.flowers.view.base.BaseAppcompatActivity;
import com.lornelio.flowers.widget.MyOnClickListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 自动抢单：开关、每日抢单数、单笔最高金币，开启时下一步到定制抢单条件
 */
public class AutomaticGrabSingleActivity extends BaseAppcompatActivity {

    private static final int REQUEST_CONDITIONS = 1;

    private ImageView back;
    private TextView titleCenter;
    private CheckBox autoSwitchCheckBox;
    private EditText grabNumEditText;
    private EditText orderMaxCoinEditText;
    private TextView nextTextView;
    private AutomaticDialog automaticDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_automatic_grab_single);
        initView();
        setListener();
        startQueryConditions(false);
    }

    private void initView() {
        back = findViewById(R.id.back);
        titleCenter = findViewById(R.id.title_center);
        autoSwitchCheckBox = findViewById(R.id.auto_switch_checkBox);
        grabNumEditText = findViewById(R.id.grab_num_editText);
        orderMaxCoinEditText = findViewById(R.id.order_max_coin_editText);
        nextTextView = findViewById(R.id.next_textView);
        titleCenter.setText("自动抢单");
        autoSwitchCheckBox.setChecked("1".equals(ac.isAuto));
        setNextText(autoSwitchCheckBox.isChecked());
        automaticDialog = new AutomaticDialog(this);
    }

    private void setListener() {
        back.setOnClickListener(click);
        nextTextView.setOnClickListener(click);
        autoSwitchCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setNextText(isChecked);
            }
        });
        automaticDialog.setOnCancelClickListener(new AutomaticDialog.OnCancelClickListener() {
            @Override
            public void onCancelClick() {
                toConditions();
            }
        });
    }

    private void setNextText(boolean isAuto) {
        grabNumEditText.setEnabled(isAuto);
        orderMaxCoinEditText.setEnabled(isAuto);
        nextTextView.setText(isAuto ? "下一步，定制抢单条件" : "保存");
    }

    MyOnClickListener click = new MyOnClickListener() {
        @Override
        public void onMyClick(View v) {
            switch (v.getId()) {
                case R.id.back:
                    exit();
                    break;
                case R.id.next_textView:
                    if (autoSwitchCheckBox.isChecked()) {
                        if (!isPositive(grabNumEditText.getText().toString().trim())) {
                            DDToast.makeText(AutomaticGrabSingleActivity.this, "请输入每日抢单数");
                        } else if (!isPositive(orderMaxCoinEditText.getText().toString().trim())) {
                            DDToast.makeText(AutomaticGrabSingleActivity.this, "请输入单笔订单最高金币");
                        } else if (!isFinishing()) {
                            automaticDialog.show();
                        }
                    } else if ("1".equals(ac.isAuto)) {
                        showLoading();
                        startQueryConditions(true);
                    } else {
                        exit();
                    }
                    break;
            }
        }
    };

    private boolean isPositive(String number) {
        try {
            return !StringCheck.StringNull(number) && Integer.parseInt(number) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * 带上开关、抢单数、最高金币去定制抢单条件
     */
    private void toConditions() {
        Bundle bundle = new Bundle();
        bundle.putString("isAuto", "1");
        bundle.putString("grabNum", grabNumEditText.getText().toString().trim());
        bundle.putString("orderAmxCoin", orderMaxCoinEditText.getText().toString().trim());
        Intent intent = new Intent(this, CustomizedGrabConditionsActivity.class);
        intent.putExtra("brush", bundle);
        startActivityForResult(intent, REQUEST_CONDITIONS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CONDITIONS && resultCode == RESULT_OK && data != null
                && "finish".equals(data.getStringExtra("finish"))) {
            ac.isAuto = "1";
            exit();
        }
    }

    /**
     * 取回已保存的设置：打开时显示抢单数和最高金币；关闭自动抢单时以isAuto=0连同条件重新保存
     */
    private void startQueryConditions(final boolean close) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", ac.getUser_id());
        map.put("mobile", ac.getMobile());
        OkHttpUtils.post().tag(this).url(InterFaceConst.AUTOMATIC_GRAB_SINGLE_QUERY_INFORMATION)
                .params(HttpTools.Params(this, map, ac.getUser_id() + ac.getMobile())).build()
                .execute(new FastCallback<AutomaticGrabSingleBean>(new FastJsonSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoading();
                        ErrorHelper.getMessage(id, e.getMessage(), AutomaticGrabSingleActivity.this);
                    }

                    @Override
                    public void onResponse(AutomaticGrabSingleBean response, int id) {
                        if (!close) {
                            if (response != null && response.getData() != null) {
                                grabNumEditText.setText(nullToEmpty(response.getData().getGrabNum()));
                                orderMaxCoinEditText.setText(nullToEmpty(response.getData().getOrderAmxCoin()));
                            }
                            return;
                        }
                        if (response == null || response.getData() == null) {
                            dismissLoading();
                            DDToast.makeText(AutomaticGrabSingleActivity.this, "获取抢单条件失败，请稍后重试");
                            return;
                        }
                        startCloseAuto(response.getData());
                    }
                });
    }

    private void startCloseAuto(AutomaticGrabSingleBean.DataBean bean) {
        Map<String, String> map = new HashMap<>();
        map.put("isAuto", "0");
        map.put("grabNum", grabNumEditText.getText().toString().trim());
        map.put("orderAmxCoin", orderMaxCoinEditText.getText().toString().trim());
        map.put("city", nullToEmpty(bean.getCity()));
        map.put("identityType", nullToEmpty(bean.getIdentityType()));
        map.put("isFund", nullToEmpty(bean.getIsFund()));
        map.put("carProduction", nullToEmpty(bean.getCarProduction()));
        map.put("isSecurity", nullToEmpty(bean.getIsSecurity()));
        map.put("property", nullToEmpty(bean.getProperty()));
        map.put("isWeiliD", nullToEmpty(bean.getIsWeiliD()));
        map.put("satrtLoanAmount", nullToEmpty(bean.getSatrtLoanAmount()));
        map.put("endLoanAmount", nullToEmpty(bean.getEndLoanAmount()));
        map.put("userId", ac.getUser_id());
        map.put("mobile", ac.getMobile());
        OkHttpUtils.post().tag(this).url(InterFaceConst.AUTOMATIC_GRAB_SINGLE_SAVE_INFORMATION)
                .params(HttpTools.Params(this, map, ac.getUser_id() + ac.getMobile())).build()
                .execute(new FastCallback<Successful>(new FastJsonSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoading();
                        ErrorHelper.getMessage(id, e.getMessage(), AutomaticGrabSingleActivity.this);
                    }

                    @Override
                    public void onResponse(Successful response, int id) {
                        dismissLoading();
                        if (response == null) {
                            return;
                        }
                        DDToast.makeText(AutomaticGrabSingleActivity.this, response.getMsg());
                        if ("200".equals(response.getCode())) {
                            ac.isAuto = "0";
                            exit();
                        }
                    }
                });
    }

    private String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
