/*
 * Shows a list of collected messages with pull-to-refresh and load-more paging. onCreate binds the
 * views and registers a pull handler that calls refresh. It then seeds the list with eight
 * entries, attaches the adapter, and wires the back button and the load-more listener. Both
 * refresh and onLoadMore go through startmessage, which posts the start offset; its callbacks
 * clear the list after a successful refresh, notify the adapter and end the pull animation. The
 * refreshing flag is shared by both paths and both callbacks, so only one request is in flight at
 * a time.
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
import com.lornelio.flowers.adapter.MessageCollectListViewAdapter;
import com.lornelio.flowers.bean.ProtocolMsg;
import com.lornelio.flowers.cube.PtrDefaultHandler;
import com.lornelio.flowers.cube.PtrFrameLayout;
import com.lornelio.flowers.cube.PtrRefreshLayout;
import com.lornelio.flowers.http.FastJsonSerializator;
import com.lornelio.flowers.http.HttpTools;
import com.lornelio.flowers.http.InterFaceConst;
import com.lornelio.flowers.tools.DDToast;
import com.lornelio.flowers.utils.LoadUtil;
import com.lornelio.flowers.view.base.BaseAppcompatActivity;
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
 * 收藏消息列表
 */

public class MessageCollectListActivity extends BaseAppcompatActivity implements LoadMoreListView.OnLoadMoreListener{
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.image_view)
    ImageView imageView;
    @BindView(R.id.background_layout)
    LinearLayout backgroundLayout;
    @BindView(R.id.listview)
    LoadMoreListView listview;
    @BindView(R.id.frame_refresh_layout)
    PtrRefreshLayout frameRefreshLayout;
    /**
     * True when the pending request came from a pull refresh (offset 0) and false for load-more;
     * onResponse reads it to decide whether to clear the list.
     */
    private boolean isRefresh;
    /**
     * Set before each request and reset in both callbacks; while it is true, refresh and
     * onLoadMore return without sending anything.
     */
    private boolean refreshing;//判断是否正在刷新或加载更多
    /**
     * Handed to the adapter and also used for paging: its size is sent as the start position of
     * the next load-more.
     */
    private List<String> collectList = new ArrayList<>();
    private MessageCollectListViewAdapter collectListViewAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sample_listview);
        // Must run right after setContentView so the @BindView fields are filled before initView
        // and the later steps use them.
        ButterKnife.bind(this);
        initView();
        initData();
        setData();
        setListener();

    }

    private void initView() {
        titleCenter.setText(getResources().getString(R.string.message_collect_title));
        // A pull is allowed only when the list can be pulled down; the check uses listview rather
        // than the content view passed in.
        frameRefreshLayout.setPtrHandler( new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return  PtrDefaultHandler.checkContentCanBePulledDown(frame, listview, header);
            }
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh();
            }
        });
    }

    private void initData() {
        frameRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 150);
        // Seeds eight entries, "0" to "7", before the adapter is built, so the first load-more
        // sends offset 8.
        for (int i = 0; i < 8; i++) {
            collectList.add("" + i);
        }
        collectListViewAdapter = new MessageCollectListViewAdapter(MessageCollectListActivity.this,collectList);
    }
    private void setData() {
        listview.setAdapter(collectListViewAdapter);
    }

    private void setListener() {
        back.setOnClickListener(click);
        listview.setOnLoadMoreListener(this);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
            }
        });
    }

    /**
     * Only R.id.back is handled; any other id falls to default and does nothing.
     */
    MyOnClickListener click = new MyOnClickListener() {
        @Override
        public void onMyClick(View v) {
            switch (v.getId()) {

                case R.id.back:
                    exit();
                    break;
                default:
                    break;
            }
        }
    };
    private void refresh() {//下拉刷新
        // Ignores a pull while another refresh or load-more is still pending.
        if (refreshing) return;
        // Turns off load-more on the list before the refresh request goes out.
        listview.CanLoadMore(false);
        refreshing = true;
        isRefresh = true;
        startmessage(0);

    }

    @Override
    public void onLoadMore() {
        if (refreshing) return;
        isRefresh = false;
        refreshing = true;
        // The offset is the current item count; with the eight seeded items the request carries
        // num=8.
        startmessage(collectList.size());

    }
    /**
     * Sends one page request: startpos goes into the "num" parameter, HttpTools.Params builds the
     * full parameter set, and the reply is parsed into a ProtocolMsg with FastJson.
     */
    private void startmessage(int startpos) {
        //网络请求
        Map<String, String> map = new HashMap<String, String>();
        map.put("num", String.valueOf(startpos));
        OkHttpUtils.post().tag(this).url(InterFaceConst.BASEURL).params(HttpTools.Params(this, map)).build()
                .execute(new FastCallback<ProtocolMsg>(new FastJsonSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the flag is reset and the pull header is stopped, so either
                        // path can be tried again.
                        dismissLoading();
                        refreshing = false;
                        frameRefreshLayout.refreshComplete();
                        // The list's failure state is shown only when it already has items; the
                        // empty case is left to LoadUtil.NetworkError together with the
                        // empty-state views.
                        if (collectList.size() > 0) {
                            listview.LoadFaild();
                        }
                        LoadUtil.NetworkError(MessageCollectListActivity.this, collectList, imageView, backgroundLayout);
                    }

                    @Override
                    public void onResponse(ProtocolMsg user, int id) {
                        dismissLoading();
                        // A null parsed reply skips the toast and the clear, but the adapter is
                        // still notified and the busy flag is still reset.
                        if (user != null) {
                            DDToast.makeText(MessageCollectListActivity.this, user.getMsg());
                            if(isRefresh){
                                collectList.clear();
                            }
                        }
                        collectListViewAdapter.notifyDataSetChanged();
                        frameRefreshLayout.refreshComplete();
                        // Reset last, so a new refresh or load-more can start only after the list
                        // and header have been updated.
                        refreshing = false;
                    }
                });

    }
}
