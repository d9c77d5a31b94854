package com.lornelio.flowers.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornelio.flowers.R;
import com.lornelio.flowers.adapter.ReasonGridViewAdapter;
import com.lornelio.flowers.bean.ChargebackBean;
import com.lornelio.flowers.bean.ProtocolMsg;
import com.lornelio.flowers.http.ErrorHelper;
import com.lornelio.flowers.http.FastJsonSerializator;
import com.lornelio.flowers.http.HttpTools;
import com.lornelio.flowers.http.InterFaceConst;
import com.lornelio.flowers.tools.DDToast;
import com.lornelio.flowers.view.base.BaseAppcompatActivity;
import com.lornelio.flowers.widget.MyGridView;
import com.lornelio.flowers.widget.MyOnClickListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 申请退单：选择退单原因、填写说明后提交，等待审核
 */
public class ApplyChargebackActivity extends BaseAppcompatActivity {

    private ImageView back;
    private TextView titleCenter;
    private TextView nameTextView;
    private TextView timeTextView;
    private TextView orderNoTextView;
    private MyGridView reasonGridView;
    private EditText noteEditText;
    private TextView submitTextView;

    private String orderNo = "";
    private String singleState = "";
    private List<ChargebackBean.DataBean> reasonList = new ArrayList<>();
    private ReasonGridViewAdapter reasonGridViewAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_chargeback);
        initView();
        initData();
        setListener();
        showLoading();
        startRefundReason();
    }

    private void initView() {
        back = findViewById(R.id.back);
        titleCenter = findViewById(R.id.title_center);
        nameTextView = findViewById(R.id.name_textView);
        timeTextView = findViewById(R.id.time_textView);
        orderNoTextView = findViewById(R.id.order_no_textView);
        reasonGridView = findViewById(R.id.reason_gridView);
        noteEditText = findViewById(R.id.note_editText);
        submitTextView = findViewById(R.id.submit_textView);
        titleCenter.setText("申请退单");
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderNo = bundle.getString("orderNo", "");
            singleState = bundle.getString("singleState", "");
            nameTextView.setText(bundle.getString("name", ""));
            timeTextView.setText(bundle.getString("time", ""));
        }
        orderNoTextView.setText(orderNo);
        reasonGridViewAdapter = new ReasonGridViewAdapter(this, reasonList);
        reasonGridView.setAdapter(reasonGridViewAdapter);
    }

    private void setListener() {
        back.setOnClickListener(click);
        submitTextView.setOnClickListener(click);
        reasonGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                reasonList.get(position).isChecked = !reasonList.get(position).isChecked;
                reasonGridViewAdapter.notifyDataSetChanged();
            }
        });
    }

    MyOnClickListener click = new MyOnClickListener() {
        @Override
        public void onMyClick(View v) {
            switch (v.getId()) {
                case R.id.back:
                    exit();
                    break;
                case R.id.submit_textView:
                    StringBuilder ids = new StringBuilder();
                    StringBuilder reasons = new StringBuilder();
                    for (ChargebackBean.DataBean reason : reasonList) {
                        if (reason.isChecked) {
                            if (ids.length() > 0) {
                                ids.append(",");
                                reasons.append(",");
                            }
                            ids.append(reason.id);
                            reasons.append(reason.refundRules);
                        }
                    }
                    if (ids.length() == 0) {
                        DDToast.makeText(ApplyChargebackActivity.this, "请选择退单原因");
                        return;
                    }
                    showLoading();
                    startApplyChargeback(ids.toString(), reasons.toString(), noteEditText.getText().toString().trim());
                    break;
            }
        }
    };

    /**
     * 退单原因（rules=2）
     */
    private void startRefundReason() {
        Map<String, String> params = new HashMap<>();
        params.put("rules", "2");
        OkHttpUtils.post().url(InterFaceConst.GET_REFUND_RELES).tag(this).params(HttpTools.Params(this, params, ac.getUser_id()))
                .build().execute(new FastCallback<ChargebackBean>(new FastJsonSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
                ErrorHelper.getMessage(id, e.getMessage(), ApplyChargebackActivity.this);
            }

            @Override
            public void onResponse(ChargebackBean response, int id) {
                dismissLoading();
                if (response != null) {
                    if ("200".equals(response.code)) {
                        reasonList.clear();
                        if (response.data != null) {
                            reasonList.addAll(response.data);
                        }
                        reasonGridViewAdapter.notifyDataSetChanged();
                    } else {
                        DDToast.makeText(ApplyChargebackActivity.this, response.msg);
                    }
                }
            }
        });
    }

    /**
     * 提交退单申请
     */
    private void startApplyChargeback(String refundId, String refundRules, String remark) {
        Map<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);
        params.put("userId", ac.getUser_id());
        params.put("singleState", singleState);
        params.put("refundId", refundId);
        params.put("refundRules", refundRules);
        params.put("remark", remark);
        OkHttpUtils.post().url(InterFaceConst.SETTING_CHARGEBACK).tag(this).params(HttpTools.Params(this, params, ac.getUser_id()))
                .build().execute(new FastCallback<ProtocolMsg>(new FastJsonSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
                ErrorHelper.getMessage(id, e.getMessage(), ApplyChargebackActivity.this);
            }

            @Override
            public void onResponse(ProtocolMsg response, int id) {
                dismissLoading();
                if (response != null) {
                    if ("200".equals(response.code)) {
                        DDToast.makeText(ApplyChargebackActivity.this, "退单申请已提交，请耐心等待审核");
                        exit();
                    } else {
                        DDToast.makeText(ApplyChargebackActivity.this, response.msg);
                    }
                }
            }
        });
    }
}
