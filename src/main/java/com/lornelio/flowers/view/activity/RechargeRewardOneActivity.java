/*
 * Shows a recharge reward screen with the same flow as RechargeRewardActivity, but with its own
 * layout and RechargeRewardListOneAdapter. After binding views, it posts a payment query with
 * rechargeGift set to "2". A reply with code "200" reveals the scroll view, appends rows to the
 * list shared with the adapter and sets the description text. onCreate fixes the order: bind, set
 * the title, create the list and adapter and start the request, attach the adapter, then wire the
 * back button. A loader shown before the request is dismissed in both callbacks.
 */
package com.lornelio.flowers.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornelio.flowers.R;
import com.lornelio.flowers.adapter.RechargeRewardListOneAdapter;
import com.lornelio.flowers.bean.ProtocolQueryPayment;
import com.lornelio.flowers.http.ErrorHelper;
import com.lornelio.flowers.http.FastJsonSerializator;
import com.lornelio.flowers.http.HttpTools;
import com.lornelio.flowers.http.InterFaceConst;
import com.lornelio.flowers.tools.DDToast;
import com.lornelio.flowers.view.base.BaseAppcompatActivity;
import com.lornelio.flowers.widget.MyListView;
import com.lornelio.flowers.widget.MyOnClickListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class RechargeRewardOneActivity extends BaseAppcompatActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.recharge_activity_description_textView)
    TextView rechargeActivityDescriptionTextView;
    @BindView(R.id.listview)
    MyListView listView;
    @BindView(R.id.content_scrollView)
    ScrollView contentScrollView;
    /**
     * Created empty in initData and shared with the adapter. Rows from the reply are appended to
     * this same object, then notifyDataSetChanged refreshes the list view.
     */
    private List<ProtocolQueryPayment.PayDiscount> payDiscounts;//充值列表
    private RechargeRewardListOneAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_reward_one);
        // Must run before the init steps below, because they read the bound fields.
        ButterKnife.bind(this);
        initView();
        initData();
        // Needs the adapter that initData created, so it must follow initData. The reply fills the
        // list after this point.
        setData();
        setListener();
    }

    private void initView() {
        titleCenter.setText(getResources().getString(R.string.recharge_reward_title));
    }

    private void initData() {
        payDiscounts = new ArrayList<>();
        adapter = new RechargeRewardListOneAdapter(this, payDiscounts);
        showLoading();
        startQueryPayment();
    }

    private void setData() {
        listView.setAdapter(adapter);
    }

    private void setListener() {
        back.setOnClickListener(click);
    }

    /**
     * Only the back view's id triggers exit. Clicks from other ids do nothing.
     */
    MyOnClickListener click = new MyOnClickListener() {
        @Override
        public void onMyClick(View v) {
            if (v.getId() == R.id.back) {
                exit();
            }
        }
    };

    /**
     * 查询充值列表
     */
    private void startQueryPayment() {
        Map<String, String> map = new HashMap<>();
        map.put("rechargeGift", "2");
        // The request is tagged with this activity instance.
        PostFormBuilder postFormBuilder = OkHttpUtils.post().tag(this).url(InterFaceConst.QUERY_PAYMENT_COIN);
        Map<String, String> params = HttpTools.Params(RechargeRewardOneActivity.this, map, "");
        postFormBuilder.params(params).build().execute(new FastCallback<ProtocolQueryPayment>(new FastJsonSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
                ErrorHelper.getMessage(id, e.getMessage(), RechargeRewardOneActivity.this);
            }

            @Override
            public void onResponse(ProtocolQueryPayment protocolQueryPayment, int id) {
                dismissLoading();
                // A null reply only dismisses the loader, with no message and no change to the
                // content.
                if (protocolQueryPayment != null) {
                    if ("200".equals(protocolQueryPayment.code)) {
                        // Exceptions here, for example addAll receiving a null tydPayDiscount, are
                        // only printed. Steps already done remain, so the scroll view may show
                        // with an empty list.
                        try {
                            contentScrollView.setVisibility(View.VISIBLE);
                            payDiscounts.addAll(protocolQueryPayment.tydPayDiscount);
                            adapter.notifyDataSetChanged();
                            rechargeActivityDescriptionTextView.setText(protocolQueryPayment.rechargeGift);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    } else {
                        // Codes other than "200" show the server's msg in a toast and leave the
                        // content as it was.
                        DDToast.makeText(RechargeRewardOneActivity.this, protocolQueryPayment.msg);
                    }
                }
            }
        });
    }
}
