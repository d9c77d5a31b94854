/*
 * Shows the current user's order list as a paged list with pull-to-refresh and load-more, fetching
 * each page from the server with an OkHttp POST. Pull-to-refresh reloads page 1 and replaces the
 * list. Load-more asks for the next page and appends it. The shared flags isRefresh and refreshing
 * tell the response handler whether to replace or append, and stop a second request while one is
 * in flight. A Handler that holds the fragment weakly takes messages from RadioView, CallDialog
 * and the visibility callback to change the sort order, auto-refresh, redraw or dial. An EventBus
 * PayRobOrderEvent of type "2" also triggers a refresh.
 */
package com.lornelio.flowers.view.customerfragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lornelio.flowers.R;
import com.lornelio.flowers.adapter.CustomerRobListViewAdapter;
import com.lornelio.flowers.bean.ProtocolCreditionInfoList;
import com.lornelio.flowers.cube.PtrDefaultHandler;
import com.lornelio.flowers.cube.PtrFrameLayout;
import com.lornelio.flowers.cube.PtrRefreshLayout;
import com.lornelio.flowers.dialog.CallDialog;
import com.lornelio.flowers.http.FastJsonSerializator;
import com.lornelio.flowers.http.HttpTools;
import com.lornelio.flowers.http.InterFaceConst;
import com.lornelio.flowers.listener.PayRobOrderEvent;
import com.lornelio.flowers.tools.DDToast;
import com.lornelio.flowers.utils.LoadUtil;
import com.lornelio.flowers.utils.PhoneInfo;
import com.lornelio.flowers.utils.StringCheck;
import com.lornelio.flowers.view.activity.OrderDetailActivity;
import com.lornelio.flowers.view.activity.PayDetailActivity;
import com.lornelio.flowers.view.base.BaseSampleFragment;
import com.lornelio.flowers.view.base.DDActivityManager;
import com.lornelio.flowers.view.base.DDApplication;
import com.lornelio.flowers.widget.LoadMoreListView;
import com.lornelio.flowers.widget.RadioView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FastCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

//全部
public class AllFragment extends BaseSampleFragment implements LoadMoreListView.OnLoadMoreListener, CustomerRobListViewAdapter.OnClickListener {
    /**
     * Cached across onCreateView calls, so the layout is inflated, bound and initialised only once
     * per fragment instance.
     */
    private View contentView;

    /**
     * Backing data for the list; it is handed to the adapter in initData, and every change to it
     * is followed by notifyDataSetChanged.
     */
    private List<ProtocolCreditionInfoList.Data> publishList = new ArrayList<>();
    private RadioView radioView;
    private CustomerRobListViewAdapter customerRobListViewAdapter;
    @BindView(R.id.frame_refresh_layout)
    PtrRefreshLayout frameRefreshLayout;

    @BindView(R.id.listview)
    LoadMoreListView listview;
    @BindView(R.id.background_layout)
    LinearLayout backgroundLayout;
    @BindView(R.id.imageView)
    ImageView imageView;
    Unbinder unbinder;

    private DDApplication ac;
    private boolean isClickRadioView = false;
    /**
     * Replaced each time the fragment becomes visible; RadioView and each CallDialog keep the
     * instance that was current when they were built.
     */
    private MyHandler mHandler;

    private Timer mTimer;
    private LinearLayout customerTabLayout;
    @BindView(R.id.hint_textView)
    TextView hintTextView;
    @BindView(R.id.text_view)
    TextView textView;
    public TimerTask mTimerTask;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters here: initView needs the bound views and creates mHandler, initData
        // creates the adapter, and setData and setListener both use that adapter.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_already_rob, null);
            unbinder = ButterKnife.bind(this, contentView);
            initView();
            initData();
            setData();
            setListener();
        }
        // Runs on every onCreateView and is balanced by the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        // The cached view may still be attached to the container from an earlier creation, and
        // returning a view that already has a parent would fail when it is added again.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            parent.removeView(contentView);
        }
        return contentView;
    }

    private void initData() {
        ac = (DDApplication) getActivity().getApplication();
        customerRobListViewAdapter = new CustomerRobListViewAdapter(getActivity(), publishList);
    }

    private void initView() {
        frameRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listview, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh();
            }
        });
        // Created before RadioView because RadioView is given this handler to post sort-change
        // messages.
        mHandler = new MyHandler(this);
        customerTabLayout = (LinearLayout) contentView.findViewById(R.id.customer_tab_layout);
        radioView = new RadioView(getActivity(), customerTabLayout, mHandler);
        hintTextView.setText("一个客户都没有！");
        textView.setText("马上去抢客户");
    }

    /**
     * 设置显示数据
     */
    private void setData() {
        customerRobListViewAdapter.setShowTopLineView(true);
        listview.setAdapter(customerRobListViewAdapter);
    }

    /**
     * 设置监听事件
     */
    private void setListener() {
        listview.setOnLoadMoreListener(this);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("into_pay_detail_type", "2");
                bundle.putString("orderNo", publishList.get(position).orderNo);
                bundle.putString("shop_id", publishList.get(position).creditId);
                showActivity(getActivity(), OrderDetailActivity.class, bundle);
            }
        });
        customerRobListViewAdapter.setmOnClickListener(this);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DDActivityManager.getInstance().getMainActivity() != null) {
                    DDActivityManager.getInstance().getMainActivity().showTaoDan();
                }
            }
        });
    }


    private boolean isRefresh;
    private boolean refreshing;

    /**
     * 下拉刷新
     */
    public void refresh() {
        // A new page-1 request is skipped while another request is running, unless
        // isClickRadioView is set.
        if (!isClickRadioView && refreshing) {
            return;
        }
        // Load-more is switched off while page 1 reloads, so the two request paths do not overlap.
        listview.CanLoadMore(false);
        refreshing = true;
        isRefresh = true;
        // The response increments currentPage after using it, so once this request succeeds the
        // next load-more asks for page 2.
        currentPage = 1;
        startPublishList();
    }


    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMore() {
        // Unlike refresh, this keeps currentPage as the previous success left it. isRefresh is
        // false, so the response appends instead of replacing.
        if (refreshing) {
            return;
        }
        isRefresh = false;
        refreshing = true;
        startPublishList();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // After 200 ms, message 0 calls autoRefresh, which leads through onRefreshBegin to
            // refresh().
            mHandler = new MyHandler(this);
            mHandler.sendEmptyMessageDelayed(0, 200);

        } else {
            // 切走时取消请求，被取消的请求不再回调，这里结束刷新状态
            OkHttpUtils.getInstance().cancelTag(this);
            // Cancelled requests never reach onError or onResponse, so the flag must be cleared
            // here or later requests would stay blocked.
            refreshing = false;
            // This callback can arrive before onCreateView has bound the views.
            if (frameRefreshLayout != null) {
                frameRefreshLayout.refreshComplete();
            }
        }
    }

    //默认最新
    private String time_sort = "1";
    private String orderStatus = "0";


    private void startPublishList() {
        Map<String, String> params = new HashMap<>();
        // For example, the third load asks for page=3 with rows=10, i.e. items 21 to 30 under the
        // chosen sort.
        params.put("page", String.valueOf(currentPage));
        params.put("rows", String.valueOf(10));
        params.put("sort", time_sort);
        params.put("orderStatus", orderStatus);
        params.put("userId", ac.getUser_id());
        // Tagging with the fragment lets setUserVisibleHint cancel every request this fragment
        // started.
        OkHttpUtils.post()
                .tag(this)
                .url(InterFaceConst.GET_ORDER_LIST)
                .params(HttpTools.Params(getActivity(), params, ac.getUser_id()))
                .build()
                .execute(new FastCallback<ProtocolCreditionInfoList>(new FastJsonSerializator()) {
                    @Override
                    public void onError(Call call, Exception e,int i) {
                        dismissLoading();
                        refreshing = false;
                        frameRefreshLayout.refreshComplete();
                        // The load-failed footer is shown only when rows are already listed; an
                        // empty list is handled by LoadUtil.NetworkError.
                        if (publishList.size() > 0) {
                            listview.LoadFaild();
                        }
                        LoadUtil.NetworkError(getActivity(), publishList, imageView, backgroundLayout);
                        // The "no customers" hint is hidden so it does not sit on top of the
                        // network-error display.
                        hintTextView.setVisibility(View.GONE);
                        textView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(ProtocolCreditionInfoList list, int i) {
                        dismissLoading();
                        if (list != null) {
                            // Only code "200" changes the data. Any other code shows the server
                            // message, leaving both the list and currentPage unchanged.
                            if ("200".equals(list.code)) {
                                if (isRefresh) {
                                    publishList.clear();
                                }
                                // pages is the server's total page count. canLoad receives it
                                // together with the not-yet-incremented currentPage, for example
                                // currentPage 2 with pages 2 on the last page.
                                pages = list.pages;
                                publishList.addAll(list.data);
                                LoadUtil.canLoad(publishList, imageView, backgroundLayout, listview, currentPage, pages, getResources().getDrawable(R.mipmap.ren_icon));
                                // The empty hint and the "grab customers" button appear only when
                                // nothing was returned at all.
                                if (publishList.size() > 0) {
                                    hintTextView.setVisibility(View.GONE);
                                    textView.setVisibility(View.GONE);
                                } else {
                                    hintTextView.setVisibility(View.VISIBLE);
                                    textView.setVisibility(View.VISIBLE);
                                }
                                // After a successful page-1 refresh, currentPage becomes 2.
                                currentPage++;
                            } else {
                                DDToast.makeText(getActivity(), list.msg);
                            }
                        }
                        // Runs even for a null body or a non-200 code, so the pull indicator
                        // always closes and refreshing is cleared for the next request.
                        customerRobListViewAdapter.notifyDataSetChanged();
                        frameRefreshLayout.refreshComplete();
                        refreshing = false;
                    }
                });
    }

    /**
     * 列表项按钮点击：状态为 2 时弹出拨号对话框，否则进入支付详情
     */
    @Override
    public void onClickPosition(int position) {
        // Status "2" opens the dial dialog, but only if the activity is not finishing and the row
        // has a mobile number; otherwise nothing happens. Every other status opens the payment
        // detail screen.
        if ("2".equals(publishList.get(position).orderStatus)) {
            if (!getActivity().isFinishing() && !StringCheck.StringNull(publishList.get(position).mobile)) {
                // The dialog gets mHandler and the row position; MyHandler's SHOWACTIVITY case
                // reads phone_number and position back from the message bundle.
                new CallDialog(getActivity(), mHandler, publishList.get(position).mobile, position).show();
            }
        }else{
            Bundle bundle = new Bundle();
            bundle.putString("orderNo", publishList.get(position).orderNo);
            bundle.putString("into_pay_detail_type","2");
            showActivity(getActivity(), PayDetailActivity.class, bundle);
        }
    }

    /**
     * 自动刷新
     */
    public void autoRefresh() {
        // Can be reached from a delayed handler message or an event before the views are bound.
        if (frameRefreshLayout != null) {
            frameRefreshLayout.autoRefresh(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mTimer != null) {
            mTimer.cancel();
        }
        // Matches the register in onCreateView, so the fragment stops receiving PayRobOrderEvent
        // once its view is gone.
        EventBus.getDefault().unregister(this);
    }

    private int currentPage = 1;
    private int pages = 0;

    @Subscribe
    public void onEvent(PayRobOrderEvent movieEvent) {
        // Only type "2" reloads this list; other types are ignored.
        if (movieEvent.type.equals("2")) {
            refresh();
        }
    }

    private static class MyHandler extends Handler {
        /**
         * A delayed message holds this handler, and through the weak reference it does not keep
         * the fragment alive.
         */
        private WeakReference<AllFragment> mWeakReference;

        public MyHandler(AllFragment rf) {
            mWeakReference = new WeakReference<>(rf);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AllFragment qf = mWeakReference.get();
            // Codes 1111 and 2222222 set the newest-first sort, 1111111 sets the earliest-first
            // sort, 0 refreshes without changing the sort, and 132 only redraws the rows.
            switch (msg.what) {
                case 0:
                    qf.autoRefresh();
                    break;
                case 1111:
                    // The sort is set before autoRefresh, so the page-1 request that follows sends
                    // the new value.
                    qf.time_sort = "1";
                    qf.autoRefresh();
                    break;
                case 1111111:
                    //最早
                    qf.time_sort = "0";
                    qf.autoRefresh();
                    break;
                case 132:
                    qf.customerRobListViewAdapter.notifyDataSetChanged();
                    break;
                case CallDialog.SHOWACTIVITY:
                    // The dialog reports the chosen number and row through the message bundle; an
                    // empty or missing number dials nothing.
                    Bundle bundle = msg.getData();
                    if (bundle != null) {
                        String phone = bundle.getString("phone_number", "");
                        if (!StringCheck.StringNull(phone)) {
                            int position = bundle.getInt("position");
                            // Marks the row as clicked and redraws it before leaving for the
                            // dialer; position indexes publishList as it was when the dialog
                            // opened.
                            qf.publishList.get(position).isClick = true;
                            qf.customerRobListViewAdapter.notifyDataSetChanged();
                            PhoneInfo.diallPhone(qf.getActivity(), phone);
                        }
                    }
                    break;
                case 2222222:
                    qf.time_sort = "1";
                    qf.autoRefresh();
                    break;
            }
        }
    }
}
