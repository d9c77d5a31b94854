/*
 * Shows the chargeback rule list: onCreate binds the views, sets the title, attaches an adapter
 * over an empty list and then requests the rules with rules set to 2. A 200 reply refills the list
 * in place and notifies the adapter; any other code shows the server message, and a null reply
 * changes nothing. The back view finishes the activity.
 */
package com.lornelio.flowers.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.flowers.R;
import com.lornelio.flowers.adapter.ChargebackRuleListAdapter;
import com.lornelio.flowers.bean.ChargebackBean;
import com.lornelio.flowers.http.ErrorHelper;
import com.lornelio.flowers.http.FastJsonSerializator;
import com.lornelio.flowers.http.HttpTools;
import com.lornelio.flowers.http.InterFaceConst;
import com.lornelio.flowers.tools.DDToast;
import com.lornelio.flowers.view.base.BaseAppcompatActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ChargebackRuleActivity extends BaseAppcompatActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.listview)
    ListView listview;

    /**
     * Handed to the adapter at construction and refilled rather than replaced, so the adapter is
     * told of changes through notifyDataSetChanged.
     */
    private List<ChargebackBean.DataBean> ruleList;//退单规则列表
    private ChargebackRuleListAdapter ruleListViewAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chargeback_rule);
        ButterKnife.bind(this);
        initView();
        initData();
        setData();
        setListener();
        // The request is started last, after the adapter is already set on the ListView.
        startRefundRule();
    }

    private void initView() {
        titleCenter.setText("退单说明");
    }

    private void initData() {
        ruleList = new ArrayList<>();
        ruleListViewAdapter=new ChargebackRuleListAdapter(ChargebackRuleActivity.this,ruleList);
    }

    private void setData() {
        listview.setAdapter(ruleListViewAdapter);
    }

    private void setListener() {
    }

    /**
     * 请求退单规则
     */
    private void startRefundRule() {
        Map<String, String> params = new HashMap<>();
        // The rules parameter is fixed at 2; ac.getUser_id() is passed to HttpTools.Params as
        // well.
        params.put("rules", "2");
        OkHttpUtils.post().url(InterFaceConst.GET_REFUND_RELES).tag(this).params(HttpTools.Params(this,params,ac.getUser_id()))
                .build().execute(new FastCallback<ChargebackBean>(new FastJsonSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
                ErrorHelper.getMessage(id,e.getMessage(),ChargebackRuleActivity.this);
            }

            @Override
            public void onResponse(ChargebackBean response, int id) {
                dismissLoading();
                if(response!=null){
                    if("200".equals(response.code)){
                        // Clearing before addAll means a repeated load replaces the rules instead
                        // of appending duplicates.
                        ruleList.clear();
                        ruleList.addAll(response.data);
                        ruleListViewAdapter.notifyDataSetChanged();
                    }else{
                        DDToast.makeText(ChargebackRuleActivity.this,response.msg);
                    }
                }
            }
        });
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
