/*
 * Lists the user's payment records page by page, with pull-to-refresh and load-more. A refresh
 * restarts at page 1 and clears the list once the reply arrives; load-more asks for the next page
 * and appends it. Both paths go through startTraRecordList, and the refreshing flag keeps them
 * from overlapping. The callbacks update the shared list, the page counter and the adapter.
 * Tapping a row opens PayRecordDetailActivity with that record's id.
 */
package com.lornelio.flowers.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornelio.flowers.R;
import com.lornelio.flowers.adapter.RechargeListViewAdapter;
import com.lornelio.flowers.bean.ProtocolTraRecordList;
import com.lornelio.flowers.cube.PtrDefaultHandler;
import com.lornelio.flowers.cube.PtrFrameLayout;
import com.lornelio.flowers.cube.PtrRefreshLayout;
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
 * 支付记录
 */
public class PayRecordListActivity extends BaseAppcompatActivity implements LoadMoreListView.OnLoadMoreListener{

    @BindView(R.id.back)ImageView back;//返回按钮
    @BindView(R.id.title_center)TextView titleCenter;//标题

    @BindView(R.id.image_view)ImageView imageView;
    @BindView(R.id.background_layout)LinearLayout backgroundLayout;
    @BindView(R.id.listview)LoadMoreListView listview;
    @BindView(R.id.frame_refresh_layout)PtrRefreshLayout frameRefreshLayout; // 刷新控件

    /**
     * Application object, cast in initData, that supplies the user id for each request.
     */
    private DDApplication ac;
    private RechargeListViewAdapter rechargeListViewAdapter;

    /**
     * Backing list shared with the adapter. Only the response callback changes it, and
     * notifyDataSetChanged follows.
     */
    private List<ProtocolTraRecordList.Data> rechargeList = new ArrayList<>();

    /**
     * Set before each request so the callback knows whether to clear the list before adding the
     * new page.
     */
    private boolean isRefresh;// 是否是刷新
    /**
     * True while a request is in flight. refresh and onLoadMore return early while it is set, and
     * both callbacks reset it.
     */
    private boolean refreshing;// 是否正在执行刷新操作

    /**
     * Total page count from the last successful reply, passed to LoadUtil.canLoad.
     */
    private int pages;// 总页数
    /**
     * Page number the next request asks for. It starts at 1, refresh resets it to 1, and it grows
     * by one after each successful reply.
     */
    private int currentPage = 1;//下一页数字

    //-----------------------------------------------
    // 点击事件
    //-----------------------------------------------
    // 设置点击事件程序
    MyOnClickListener click = new MyOnClickListener() {

        @Override
        public void onMyClick(View v) {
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
        setContentView(R.layout.activity_sample_listview_line);
        ButterKnife.bind(this);
        initView();
        initData();
        setData();
        setListener();//添加监听
    }

    private void initView() {
        //设置标题
        titleCenter.setText(getResources().getString(R.string.account_pay_title));

        //针对listView
        frameRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down is allowed only when checkContentCanBePulledDown approves, checked
                // against the list view rather than the frame's own content.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listview, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The pull-down gesture reaches the shared request path through this call.
                refresh();
            }
        });
    }

    private void initData() {
        ac = (DDApplication)getApplication();

        //自动刷新
        frameRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                frameRefreshLayout.autoRefresh(true);
            }
        }, 150);

        // The adapter is created after the refresh is posted. The delayed runnable cannot run on
        // the UI thread until onCreate has finished, and by then setData has attached the adapter.
        rechargeListViewAdapter = new RechargeListViewAdapter(this,"1",rechargeList);
    }

    private void setData(){
        listview.setAdapter(rechargeListViewAdapter);
    }

    /**
     * 设置监听
     */
    private void setListener() {
        //设置监听
        back.setOnClickListener(click);
        listview.setOnLoadMoreListener(this);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // position is used directly as an index into rechargeList. The id goes under the
                // "traId" key that PayRecordDetailActivity reads.
                bundle.putString("traId", rechargeList.get(position).id);
                showActivity(PayRecordListActivity.this, PayRecordDetailActivity.class, bundle);
            }
        });
    }

    //刷新
    private void refresh() {
        if (refreshing) {
            return;
        }

        // Load-more is switched off while page 1 reloads, so the list cannot ask for a later page
        // during a refresh.
        listview.CanLoadMore(false);

        refreshing = true;
        isRefresh = true;
        // A refresh always restarts at the first page.
        currentPage = 1;
        startTraRecordList();
    }

    // 加载更多
    @Override
    public void onLoadMore() {
        if (refreshing) {
            return;
        }

        // currentPage already points past the last page received, so it is left unchanged. For
        // example, after pages 1 and 2 have loaded it is 3.
        isRefresh = false;
        refreshing = true;
        startTraRecordList();
    }

    /**
     * 获取支付记录列表
     */
    private void startTraRecordList(){
        Map<String, String> map = new HashMap<>();
        // Page size is 15. The same number is passed to LoadUtil.canLoad below, so the two must
        // stay equal.
        map.put("rows", "15");
        map.put("page", String.valueOf(currentPage));
        map.put("userId", ac.getUser_id());
        // payType is sent as "1" on every request, alongside the user id from the application
        // object.
        map.put("payType", "1");


        OkHttpUtils.post()
                .tag(this)
                .url(InterFaceConst.GET_TRA_RECORD_LIST)
                .params(HttpTools.Params(this, map,ac.getUser_id()))
                .build()
                .execute(new FastCallback<ProtocolTraRecordList>(new FastJsonSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        //结束刷新
                        dismissLoading();
                        // Clearing the flag lets a later pull or scroll try again. currentPage is
                        // not changed, so the retry asks for the same page.
                        refreshing = false;
                        frameRefreshLayout.refreshComplete();
                        if (rechargeList.size()> 0) {
                            // The load-more failure state is shown only when earlier rows are
                            // already on screen.
                            listview.LoadFaild();
                        }

                        // LoadUtil.NetworkError receives the list and the empty-state views.
                        LoadUtil.NetworkError(PayRecordListActivity.this, rechargeList, imageView, backgroundLayout);

                    }

                    @Override
                    public void onResponse(ProtocolTraRecordList response, int id) {
                        dismissLoading();

                        //业务
                        if (response != null) {
                            //成功
                            if ("200".equals(response.code)) {
                                // Old rows are dropped only here, after a successful reply, so a
                                // failed refresh keeps the previous list visible.
                                if (isRefresh) {
                                    rechargeList.clear();
                                }
                                pages = response.pages;
                                rechargeList.addAll(response.data);

                                // Runs before currentPage is incremented, so it sees the number of
                                // the page just added. The first reply, for example, is checked
                                // with currentPage 1.
                                LoadUtil.canLoad(rechargeList,imageView,backgroundLayout,listview,currentPage,pages,15,getResources().getDrawable(R.mipmap.un_pay_record));

                                // On a non-200 code or a null response the counter stays put, so
                                // the next request repeats this page.
                                currentPage++;
                            } else {
                                //其他
                                DDToast.makeText(PayRecordListActivity.this, response.msg);
                            }
                        }

                        //通知刷新
                        rechargeListViewAdapter.notifyDataSetChanged();

                        //结束刷新
                        frameRefreshLayout.refreshComplete();
                        // Cleared last, after the adapter has been notified and the refresh header
                        // closed.
                        refreshing = false;
                    }
                });

    }


}
