/*
 * Shows the signed-in user's messages in a paged list, fifteen rows per request, with pull-down
 * refresh and load-more at the bottom. onCreate binds the views, builds the adapter over
 * rechargeList and fires the first request. refresh() and onLoadMore() both end in startmessage
 * with the current Page. The shared refreshing flag lets only one request run at a time, and
 * isRefresh tells the response handler whether to replace the rows or append to them. Page
 * advances only after a successful reply, so a page that fails is asked for again on the next try.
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
import com.lornelio.flowers.adapter.MessageListViewAdapter;
import com.lornelio.flowers.bean.MessageBean;
import com.lornelio.flowers.cube.PtrDefaultHandler;
import com.lornelio.flowers.cube.PtrFrameLayout;
import com.lornelio.flowers.cube.PtrRefreshLayout;
import com.lornelio.flowers.http.FastJsonSerializator;
import com.lornelio.flowers.http.HttpTools;
import com.lornelio.flowers.http.InterFaceConst;
import com.lornelio.flowers.utils.LoadUtil;
import com.lornelio.flowers.view.base.BaseAppcompatActivity;
import com.lornelio.flowers.widget.LoadMoreListView;
import com.lornelio.flowers.widget.MyOnClickListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 描述:    消息界面
 */
public class MessageActivity extends BaseAppcompatActivity implements LoadMoreListView.OnLoadMoreListener {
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
    /**
     * Pull-to-refresh container; its handler is set in initView and its animation is ended by both
     * HTTP callbacks.
     */
    @BindView(R.id.frame_refresh_layout)
    PtrRefreshLayout frameRefreshLayout;
    //消息数据
    private List<MessageBean.DataBean> rechargeList = new ArrayList<>();
    //消息适配器
    private MessageListViewAdapter messageListViewAdapter;
    //页数
    private int Page = 1;
    //总页数
    private int pages = 0;
    //是否刷新
    private boolean isRefresh;
    //正在刷新的状态值
    private boolean refreshing;

    /**
     * Order matters: the adapter is created in initData before setData attaches it and sends the
     * first request, and the listeners are attached last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        initView();
        initData();
        setData();
        setListener();
    }

    private void initView() {
        //标题
        titleCenter.setText(getResources().getString(R.string.message_title));
        // The pull check is made on listview rather than on the content view passed in, and
        // onRefreshBegin goes through refresh(), so it respects the refreshing guard.
        frameRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listview, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh();
            }
        });
    }

    private void initData() {
        //延时执行空任务
        frameRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 150);

        // The adapter holds the same list instance that the response handler clears and fills, so
        // notifyDataSetChanged is enough to redraw it; rechargeList must not be reassigned.
        messageListViewAdapter = new MessageListViewAdapter(this, rechargeList);
    }

    private void setData() {
        listview.setAdapter(messageListViewAdapter);
        // First load: Page is 1 and isRefresh is false, so the reply appends to the still-empty
        // list. showLoading runs after the call, but the request is asynchronous and both
        // callbacks dismiss it.
        startmessage(Page + "");
        showLoading();
    }


    private void setListener() {
        back.setOnClickListener(click);
        listview.setOnLoadMoreListener(this);
    }


    /**
     * Ignored while a request is in flight. Otherwise it restarts from page 1 and switches off
     * load-more so a bottom load cannot start mid-refresh. The list is cleared only once the reply
     * succeeds, so on failure the old rows stay.
     */
    private void refresh() {
        if (refreshing) {
            return;
        }
        Page = 1;
        listview.CanLoadMore(false);
        refreshing = true;
        isRefresh = true;
        startmessage(Page + "");
    }

    //重写接口
    @Override
    public void onLoadMore() {
        if (refreshing) {
            return;
        }
        isRefresh = false;
        refreshing = true;
        startmessage(Page + "");
    }


    /***********************HTTP****************************/
    //获取消息
    private void startmessage(String page) {
        Map<String, String> map = new HashMap<>();
        // rows is fixed at 15, the same page size passed to LoadUtil.canLoad in the response
        // handler; the two must change together.
        map.put("rows", String.valueOf(15));
        map.put("page", page);
        map.put("userId", ac.getUser_id());
        PostFormBuilder postFormBuilder = OkHttpUtils.post().tag(this).url(InterFaceConst.POST_MESSAGE);
        postFormBuilder.params(HttpTools.Params(this, map, ac.getUser_id() + "")).build().execute(new FastCallback<MessageBean>(new FastJsonSerializator()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                // Clears the busy flag and ends the pull animation so another refresh or load-more
                // can start; rows already shown are kept and Page is not changed.
                dismissLoading();
                refreshing = false;
                frameRefreshLayout.refreshComplete();
                //判断，有数据的话底部显示加载失败
                if (rechargeList.size() > 0) {
                    listview.LoadFaild();
                }
                //判断是否等于0
                LoadUtil.NetworkError(MessageActivity.this, rechargeList, imageView, backgroundLayout);
            }

            @Override
            public void onResponse(MessageBean response, int i) {
                dismissLoading();
                if (response != null) {
                    // Only a non-null data list with code "200" counts as success. Any other
                    // reply, or a null one, leaves the list and Page as they were, but canLoad is
                    // still called with the current state.
                    if (response.getData() != null && "200".equals(response.getCode())) {
                        //如果刷新则清空集合在加载
                        if (isRefresh) {
                            rechargeList.clear();
                        }
                        // pages is the server's total. canLoad sees Page before it is incremented,
                        // e.g. Page 3 with pages 3 on the last of three pages, after which Page
                        // becomes 4.
                        pages = response.getPages();
                        //获取数据源
                        rechargeList.addAll(response.getData());
                        //判断是否可以加载
                        LoadUtil.canLoad(rechargeList, imageView, backgroundLayout, listview, Page, pages, 15, getResources().getDrawable(R.mipmap.ren_icon));
                        Page++;
                    } else {
                        LoadUtil.canLoad(rechargeList, imageView, backgroundLayout, listview, Page, pages, 15, getResources().getDrawable(R.mipmap.ren_icon));
                    }
                } else {
                    LoadUtil.canLoad(rechargeList, imageView, backgroundLayout, listview, Page, pages, 15, getResources().getDrawable(R.mipmap.ren_icon));
                }
                // Runs for every reply. refreshing is cleared last, so a new request is accepted
                // only after the list has been redrawn and the pull animation ended.
                messageListViewAdapter.notifyDataSetChanged();
                //结束刷新
                frameRefreshLayout.refreshComplete();
                refreshing = false;
            }
        });
    }

    /***********************CLICK****************************/
    MyOnClickListener click = new MyOnClickListener() {
        @Override
        public void onMyClick(View v) {
            switch (v.getId()) {
                // The back button closes the screen through exit().
                case R.id.back:
                    exit();
                    break;
            }
        }
    };
}
