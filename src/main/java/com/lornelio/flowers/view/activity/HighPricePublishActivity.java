/*
 * Shows a paged list of published entries with pull-to-refresh and load-more, requested with fixed
 * filter values for the current city. onCreate binds the views, schedules an automatic refresh,
 * builds the adapter over publishList and wires the listeners. Pull-to-refresh and load-more both
 * end in startPublishList, and the refreshing flag lets only one request run at a time. isRefresh
 * tells the response whether to replace the list or append to it, and currentPage moves forward
 * only after a successful page. Each request is tagged with the activity so that onDestroy can
 * cancel it.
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
import butterknife.Unbinder;

import com.lornelio.flowers.R;
import com.lornelio.flowers.adapter.LowPricePublishListViewAdapter;
import com.lornelio.flowers.bean.ProtocolCreditionInfoList;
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
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class HighPricePublishActivity extends BaseAppcompatActivity implements LoadMoreListView.OnLoadMoreListener {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.hint_textView)
    TextView hintTextView;
    @BindView(R.id.background_layout)
    LinearLayout backgroundLayout;
    @BindView(R.id.listview)
    LoadMoreListView listview;
    @BindView(R.id.frame_refresh_layout)
    PtrRefreshLayout frameRefreshLayout;

    /**
     * Application object, read for login state, the current city and the user id on every request.
     */
    private DDApplication ac;
    //发布的信息列表
    private List<ProtocolCreditionInfoList.Data> publishList = new ArrayList<ProtocolCreditionInfoList.Data>();
    /**
     * Adapter over the same publishList instance, so changes to the list appear after
     * notifyDataSetChanged.
     */
    private LowPricePublishListViewAdapter lowPricePublishListViewAdapter;
    private boolean refreshing; //正在刷新
    private boolean isRefresh;    //当前请求为刷新（而非加载更多）
    /**
     * Next page to request, counted from 1; refresh resets it to 1 and each successful response
     * adds one.
     */
    private int currentPage = 1;
    /**
     * Total page count from the last successful response, passed to LoadUtil.canLoad with
     * currentPage.
     */
    private int pages = 0;


    Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gaojia_list);
        ButterKnife.bind(this);
        initData();
        initView();
        setData();
        setListener();
    }

    private void initData() {
        ac = (DDApplication) getApplication();
        // autoRefresh only posts a delayed task, so it is safe to call before the adapter and the
        // refresh handler below exist; by the time the task runs, initView has installed the
        // handler.
        autoRefresh();
        lowPricePublishListViewAdapter = new LowPricePublishListViewAdapter(this, publishList);
        lowPricePublishListViewAdapter.setShowTopLineView(true);
    }

    private void initView() {
        frameRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks the list view itself rather than the passed content view, so a pull
                // starts a refresh only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listview, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh();
            }
        });
        titleCenter.setText(getResources().getString(R.string.high_price_title));
    }

    private void setData() {
        listview.setAdapter(lowPricePublishListViewAdapter);
    }

    private void setListener(){
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listview.setOnLoadMoreListener(this);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {  //列表点击跳转详情监听
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position indexes publishList directly, so the adapter must show the
                // list in the same order.
                skipToPage.toShopDetail(publishList.get(position).creditinfoId, publishList.get(position).isDiscount,"1");
            }
        });
    }

    /**
     * A refresh always restarts at page 1 and turns off load-more while it runs; when no user is
     * logged in it only closes the pull header and leaves the list as it was.
     */
    private void refresh() {
        if (refreshing) {
            return;
        }
        listview.CanLoadMore(false);
        refreshing = true;
        isRefresh = true;
        currentPage = 1;
        if (ac.isLogin()) {
            startPublishList();
        } else {
            refreshing = false;
            frameRefreshLayout.refreshComplete();
        }
    }

    /**
     * Load-more keeps currentPage, because the previous successful response has already advanced
     * it to the next page.
     */
    @Override
    public void onLoadMore() {
        if (refreshing) {
            return;
        }
        isRefresh = false;
        refreshing = true;
        if (ac.isLogin()) {
            startPublishList();
        } else {
            refreshing = false;
        }
    }

    private void startPublishList() {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(currentPage));
        params.put("rows", String.valueOf(10));
        // A current city equal to 全国 is sent as an empty area value; any other city is sent as it
        // is.
        params.put("area", ac.getCurrentCity().equals("全国") ? "" : ac.getCurrentCity());
        params.put("onlineLoan", "0");
        params.put("loanStartLimit", "50000");
        params.put("isDiscount", "0");
        params.put("usrId", ac.user_id);
        // The tag ties the request to this activity for cancelTag in onDestroy.
        OkHttpUtils.post().tag(this)
                .url(InterFaceConst.HOME_CREDITIONINFO_LIST)
                .params(HttpTools.Params(this, params,ac.user_id))
                .build()
                .execute(new FastCallback<ProtocolCreditionInfoList>(new FastJsonSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure currentPage is not advanced, so a retry asks for the same
                        // page again; the load-failed footer appears only when the list already
                        // has items.
                        dismissLoading();
                        refreshing = false;
                        frameRefreshLayout.refreshComplete();
                        if (publishList.size() > 0){
                            listview.LoadFaild();
                        }
                        LoadUtil.NetworkError(HighPricePublishActivity.this, publishList, imageView, backgroundLayout);
                    }

                    @Override
                    public void onResponse(ProtocolCreditionInfoList protocol, int id) {
                        dismissLoading();
                        if (protocol != null) {
                            // Only code "200" counts as success; any other code shows its message,
                            // and the list and page counter stay unchanged.
                            if ("200".equals(protocol.code)) {
                                if (isRefresh) {
                                    // The old items are cleared only once a refresh succeeds, so a
                                    // failed refresh keeps the previous list on screen.
                                    publishList.clear();
                                }
                                pages = protocol.pages;
                                publishList.addAll(protocol.data);
                                if (publishList.size() <= 0){
                                    hintTextView.setVisibility(View.VISIBLE);
                                    hintTextView.setText(getResources().getString(R.string.un_filter_area_hint));
                                }
                                // Example: after a first refresh with pages 3, canLoad gets page 1
                                // of 3, then currentPage becomes 2, so the next load-more asks for
                                // page 2.
                                LoadUtil.canLoad(publishList, imageView, backgroundLayout, listview, currentPage, pages,getResources().getDrawable(R.mipmap.ren_icon));
                                currentPage++;
                            } else {
                                DDToast.makeText(HighPricePublishActivity.this, protocol.msg);
                            }

                        }
                        // These steps run for every response, including a null body or an error
                        // code, so the header always closes and the flag is always released.
                        lowPricePublishListViewAdapter.notifyDataSetChanged();
                        frameRefreshLayout.refreshComplete();
                        refreshing = false;
                    }
                });
    }

    /**
     * Waits 150 ms and then starts the refresh layout's automatic refresh, which goes through the
     * handler set in initView; it does nothing if the layout is not bound.
     */
    public void autoRefresh() {
        if (frameRefreshLayout != null) {
            frameRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    frameRefreshLayout.autoRefresh(true);
                }
            }, 150);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any request still tagged with this activity once the screen is destroyed.
        OkHttpUtils.getInstance().cancelTag(this);
    }

}
