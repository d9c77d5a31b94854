/*
 * Shows a notification list screen: onCreate binds the views, seeds the list with eight
 * placeholder strings, attaches the adapter, and registers the back, item-click, pull-to-refresh
 * and load-more listeners. Pull-to-refresh and load-more both lead to one POST request whose num
 * parameter is the current offset. The refreshing flag blocks overlapping requests, and isRefresh
 * tells the response handler whether to clear the list first. An item click opens the detail
 * screen with a bundle.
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
import com.lornelio.flowers.adapter.MessageNotificationListViewAdapter;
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

/*
* 消息通知列表
* */
public class NotificationListActivity extends BaseAppcompatActivity implements LoadMoreListView.OnLoadMoreListener{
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
    private MessageNotificationListViewAdapter notificationListViewAdapter;
    /**
     * refreshing is true while a request is in flight and is reset in both callbacks; isRefresh
     * records whether that request came from pull-to-refresh (true) or load-more (false).
     */
    private boolean refreshing,isRefresh;
    /**
     * Its size is the offset sent for load-more, so with the eight seeded items the next page
     * request sends num=8.
     */
    private List<String> rechargeList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sample_listview);
        // Must run right after setContentView so the annotated fields are non-null before initView
        // and setListener use them.
        ButterKnife.bind(this);
        initView();
        initData();
        setData();
        setListener();
    }
    private void initView() {
        titleCenter.setText(getResources().getString(R.string.message_notification_title));
        frameRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The pull is allowed only when the list content itself can be pulled down, that
                // is, when it is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listview, header);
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
        //测试数据
        for (int i=0;i<8;i++){
            rechargeList.add(i+"");
        }
        notificationListViewAdapter = new MessageNotificationListViewAdapter(this,rechargeList);
    }

    private void setData() {
        listview.setAdapter(notificationListViewAdapter);
    }

    private void setListener() {
        back.setOnClickListener(click);
        listview.setOnLoadMoreListener(this);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle=new Bundle();
                bundle.putString("","");
                showActivity(NotificationListActivity.this,NotificationDetailActivity.class,bundle);
            }
        });
    }
    /**
     * Only R.id.back is handled, and it closes the screen through exit().
     */
    MyOnClickListener click=new MyOnClickListener() {
        @Override
        public void onMyClick(View v) {
            switch (v.getId()){
                case R.id.back:
                    exit();
                    break;
            }
        }
    };
    //初始化网络请求数据    isRefresh     true 进入界面数据加载更新    false 分页加载更多数据
    private void refresh() {
        // Ignores a pull while another request is running; the flag is cleared again in onError or
        // onResponse.
        if (refreshing) {
            return;
        }
        // Load-more is switched off during a refresh so the two requests cannot overlap.
        listview.CanLoadMore(false);
        refreshing = true;
        isRefresh = true;
        // Offset 0 requests the first page.
        startmessage(0);
    }
    // 加载更多监听
    @Override
    public void onLoadMore() {
        if (refreshing)
            return;
        isRefresh = false;
        refreshing = true;
        // The current item count is the offset, so the requested page continues after what is
        // already shown.
        startmessage(rechargeList.size());
    }
    private void startmessage(final int num) {
        Map<String,String> params=new HashMap<>();
        params.put("num",String.valueOf(num));
        // The num map is passed through HttpTools.Params before posting to the base URL, and the
        // response body is parsed into ProtocolMsg by the FastJson serializer.
        OkHttpUtils
                .post()
                .tag(this)
                .url(InterFaceConst.BASEURL)
                .params(HttpTools.Params(this,params))
                .build()
                .execute(new FastCallback<ProtocolMsg>(new FastJsonSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Resets the loading UI and the in-flight flag first, so a later pull or
                        // load-more can retry.
                        dismissLoading();  refreshing = false; frameRefreshLayout.refreshComplete();
                        // The load-failed footer is shown only when items are already listed;
                        // LoadUtil then handles the error display using the list, image and
                        // background layout.
                        if (rechargeList.size() > 0)
                            listview.LoadFaild();
                        LoadUtil.NetworkError(NotificationListActivity.this,rechargeList,imageView,backgroundLayout);
                    }
                    @Override
                    public void onResponse(ProtocolMsg response, int id) {
                        dismissLoading();
                        // A null response skips the toast and the clearing, but the adapter is
                        // still notified and the refresh state is still reset below.
                        if (null!=response){
                            DDToast.makeText(NotificationListActivity.this,response.getMsg());
                            // Only a pull-to-refresh response clears the old items; a load-more
                            // response keeps them.
                            if (isRefresh){
                                rechargeList.clear();
                            }
                        }
                        notificationListViewAdapter.notifyDataSetChanged();
                        frameRefreshLayout.refreshComplete();
                        refreshing = false;
                    }
                });
    }
}
