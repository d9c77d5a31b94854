/*
 * Shows the user's commission screen: a coin balance, an invite count and a paged list of
 * commission records fetched from the server. onCreate binds the views, then initData reads the
 * optional invite code and fires the first request, and setData attaches the adapter to the list.
 * refresh and onLoadMore both call startInviteList, guarded by the shared refreshing flag.
 * isRefresh and currentPage decide whether a response replaces or extends dataList and which page
 * is asked for next. Returning from the withdraw screen with success reloads from page 1.
 */
package com.lornelio.flowers.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornelio.flowers.R;
import com.lornelio.flowers.adapter.MineCommissionListAdapter;
import com.lornelio.flowers.bean.ProtocolCommissionList;
import com.lornelio.flowers.http.ErrorHelper;
import com.lornelio.flowers.http.FastJsonSerializator;
import com.lornelio.flowers.http.HttpTools;
import com.lornelio.flowers.http.InterFaceConst;
import com.lornelio.flowers.tools.DDToast;
import com.lornelio.flowers.utils.LoadUtil;
import com.lornelio.flowers.view.base.BaseAppcompatActivity;
import com.lornelio.flowers.view.base.DDApplication;
import com.lornelio.flowers.widget.LoadMoreListView;
import com.lornelio.flowers.widget.MyOnClickListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 我的佣金
 */

public class MineCommissionActivity extends BaseAppcompatActivity implements LoadMoreListView.OnLoadMoreListener {
    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.listview)
    LoadMoreListView listview;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.image_view)
    ImageView imageView;
    @BindView(R.id.background_layout)
    LinearLayout backgroundLayout;
    @BindView(R.id.content_linearLayout)
    LinearLayout contentLinearLayout;
    /**
     * The coin balance label; its value comes from the coin field of each successful response.
     */
    @BindView(R.id.coin_count_textView)
    TextView youBiCountTextView;
    /**
     * Bound as an ImageView although the id names a text view; the click switch below uses the
     * same id.
     */
    @BindView(R.id.withdraw_textView)
    ImageView withdrawImageView;
    @BindView(R.id.invite_count_textView)
    TextView inviteCountTextView;

    /**
     * Backing list shared with the adapter. Responses change it in place and then notify the
     * adapter.
     */
    private List<ProtocolCommissionList.Data> dataList;
    private MineCommissionListAdapter commissionListAdapter;
    /**
     * True while a request is in flight. refresh and onLoadMore return early when it is set, and
     * onError and a non-null onResponse clear it.
     */
    private boolean refreshing;
    /**
     * Set by refresh and cleared by onLoadMore. A successful response clears dataList first only
     * when it is true.
     */
    private boolean isRefresh;
    /**
     * Next page number to request, starting at 1. refresh resets it and each successful response
     * advances it.
     */
    private int currentPage = 1;
    /**
     * Total page count reported by the last successful response, passed on to LoadUtil.canLoad.
     */
    private int pages = 0;
    private DDApplication ac;
    /**
     * Sent both as a request parameter and to HttpTools.Params. It stays empty when the starting
     * intent has no extras.
     */
    private String inviteCode = "";

    /**
     * Views must be bound before initView and setListener touch them, and initData creates the
     * adapter that setData then attaches.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commission);
        ButterKnife.bind(this);
        initView();
        initData();
        setData();
        setListener();
    }


    private void initView() {
        titleCenter.setText(getResources().getString(R.string.mine_commission));
        titleRight.setTextSize(13);
        titleRight.setText(getResources().getString(R.string.mine_withdraw_record));
        titleRight.setTextColor(getResources().getColor(R.color._f56c37));

    }

    private void initData() {
        ac = (DDApplication) getApplication();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getString with a default keeps inviteCode non-null even when the key is absent.
            inviteCode = bundle.getString("inviteCode", "");
        }

        dataList = new ArrayList<>();
        commissionListAdapter = new MineCommissionListAdapter(this, dataList);

        // The loading indicator shown here is dismissed by either response callback.
        showLoading();
        refresh();

    }

    private void setData() {
        listview.setAdapter(commissionListAdapter);
    }


    private void setListener() {
        back.setOnClickListener(click);
        listview.setOnLoadMoreListener(this);
        withdrawImageView.setOnClickListener(click);
        titleRight.setOnClickListener(click);
    }

    private void refresh() {
        if (refreshing) {
            return;
        }
        // Load-more is switched off while page 1 is fetched, so scrolling cannot start a request
        // against the old list.
        listview.CanLoadMore(false);
        refreshing = true;
        isRefresh = true;
        currentPage = 1;

        startInviteList();

    }

    @Override
    public void onLoadMore() {
        if (refreshing) {
            return;
        }
        isRefresh = false;
        refreshing = true;
        startInviteList();
    }

    private void startInviteList() {
        Map<String, String> param = new HashMap<>();
        // Fifteen rows per page. The same 15 is passed to LoadUtil.canLoad as the page size, so
        // the two must change together.
        param.put("rows", "15");
        param.put("page", String.valueOf(currentPage));
        param.put("inviteCode", inviteCode);
        OkHttpUtils
                .post()
                .tag(this)
                .url(InterFaceConst.GET_INVITE_LIST)
                .params(HttpTools.Params(this, param, inviteCode, ac.getUser_id()))
                .build().execute(new FastCallback<ProtocolCommissionList>(new FastJsonSerializator()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                dismissLoading();
                refreshing = false;
                // The list's failure state is shown only when earlier rows exist. On an empty list
                // only the error message appears.
                if (dataList.size() > 0) {
                    listview.LoadFaild();
                }
                ErrorHelper.getMessage(i, e.getMessage(), MineCommissionActivity.this);
            }

            @Override
            public void onResponse(ProtocolCommissionList protocolCommissionList, int i) {
                dismissLoading();
                if (protocolCommissionList != null) {
                    if ("200".equals(protocolCommissionList.code)) {
                        // A refresh replaces the list; a load-more appends to it.
                        if (isRefresh) {
                            dataList.clear();
                        }
                        contentLinearLayout.setVisibility(View.VISIBLE);
                        youBiCountTextView.setText(protocolCommissionList.coin + "");
                        // Withdraw is enabled only when the balance reaches the threshold. Coin
                        // 120 with extractCoin 100 enables it; coin 80 disables it and shows the
                        // greyed image.
                        if (protocolCommissionList.coin >= protocolCommissionList.extractCoin){
                            withdrawImageView.setEnabled(true);
                            withdrawImageView.setImageResource(R.mipmap.commission_withdraw_enable);
                        }else {
                            withdrawImageView.setEnabled(false);
                            withdrawImageView.setImageResource(R.mipmap.commission_withdraw_unable);
                        }
                        inviteCountTextView.setText("邀请人数 " + protocolCommissionList.invitCount);
                        pages = protocolCommissionList.pages;
                        dataList.addAll(protocolCommissionList.data);
                        LoadUtil.canLoad(dataList, imageView, backgroundLayout, listview, currentPage, pages, 15, null);
                        // Advances the page only on success. refresh requests page 1, success sets
                        // currentPage to 2, and the next load-more asks for page 2. A failed
                        // load-more leaves the page unchanged, so a retry repeats it.
                        currentPage++;
                    } else {
                        DDToast.makeText(MineCommissionActivity.this, protocolCommissionList.msg);

                    }
                    // Runs after a non-200 code too, so the adapter stays in step with dataList
                    // whether or not it changed.
                    commissionListAdapter.notifyDataSetChanged();
                    refreshing = false;
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 23 matches the request code used when the withdraw screen is opened below. A successful
        // withdrawal reloads the balance and the list from page 1.
        if (resultCode == RESULT_OK && requestCode == 23) {
            //提现成功，刷新佣金
            showLoading();
            refresh();
        }
    }

    MyOnClickListener click = new MyOnClickListener() {
        @Override
        public void onMyClick(View v) {
            switch (v.getId()) {
                case R.id.back:
                    exit();
                    break;
                case R.id.title_right:
                    // 提现记录
                    showActivity(MineCommissionActivity.this, WithdrawRecordListActivity.class);
                    break;
                case R.id.withdraw_textView:
                    // 提现
                    showActivityForResult(MineCommissionActivity.this, WithdrawActivity.class, 23);
                    break;
            }
        }
    };
}
