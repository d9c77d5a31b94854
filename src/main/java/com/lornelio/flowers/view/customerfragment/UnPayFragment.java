/*
 * Shows a paged, pull-to-refresh list of orders, always fetched with order status "1" and a chosen
 * time sort, by posting page, row count and filters to the order-list endpoint. A refresh restarts
 * at page 1 and replaces the list on success, while load-more appends the next page. Both share
 * the refreshing flag, so only one request runs at a time. A static Handler holding a weak
 * reference turns messages into auto-refreshes, sort changes or a phone call. An EventBus event of
 * type "3" removes one row by position.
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

public class UnPayFragment extends BaseSampleFragment implements LoadMoreListView.OnLoadMoreListener,CustomerRobListViewAdapter.OnClickListener {

    @BindView(R.id.image_view)
    ImageView imageView;
    @BindView(R.id.background_layout)
    LinearLayout backgroundLayout;
    @BindView(R.id.listview)
    LoadMoreListView listview;
    @BindView(R.id.frame_refresh_layout)
    PtrRefreshLayout frameRefreshLayout;
    Unbinder unbinder;
    private CustomerRobListViewAdapter customerRobListViewAdapter;
    /**
     * The adapter is built over this same list instance, so every add, clear or remove here
     * followed by notifyDataSetChanged is what the list view shows; replacing the reference would
     * detach it from the adapter.
     */
    private List<ProtocolCreditionInfoList.Data> publishList = new ArrayList<>();
    private DDApplication ac;
    /**
     * refreshing blocks overlapping requests; isRefresh tells the success callback whether to
     * clear the list (page 1) or append to it.
     */
    private boolean refreshing;
    private boolean isRefresh;
    private View contentView;
    private RadioView radioView;
    private boolean isClickRadioView=false;
    private String time_sort="1";//类型：0倒序（新到旧） 1正序（旧到新）
    private String orderStatus="1";//类型：0全部订单 1未支付 2 未接单 3 配送中 4 已完成  5 售后

    /**
     * currentPage is the next page to request; it rises only after a successful response, and
     * pages holds the server's total for LoadUtil.canLoad.
     */
    private int currentPage = 1;
    private int pages = 0;
    private MyHandler mHandler;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept, so when the view is re-created the binding and init steps run
        // only once and the existing rows stay.
        if (null == contentView) {
            contentView = inflater.inflate(R.layout.fragment_un_pay, null);
            unbinder = ButterKnife.bind(this, contentView);
            initView();
            initData();
            setData();
            setListener();
        }
        EventBus.getDefault().register(this);
        // A reused contentView can still be attached to its previous parent, and Android throws
        // IllegalStateException when adding a view that already has one, so it is detached first.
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
    private Timer mTimer;
    public TimerTask mTimerTask;
    private void initView() {
        // Pulling starts a refresh only when the list can be pulled down, that is, when it is
        // scrolled to its top.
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

        // The handler must exist before RadioView is built, since RadioView is given it.
        mHandler = new MyHandler(this);
        customerTabLayout = (LinearLayout) contentView.findViewById(R.id.customer_tab_layout);
        radioView = new RadioView(getActivity(),customerTabLayout,mHandler);
    }
    /**
     * Static with a WeakReference so that delayed messages in the queue do not hold the fragment
     * strongly.
     */
    private static class MyHandler extends Handler {
        private WeakReference<UnPayFragment> mWeakReference;

        public MyHandler(UnPayFragment unPayFragment) {
            mWeakReference = new WeakReference<UnPayFragment>(unPayFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final UnPayFragment fragment = mWeakReference.get();
            switch (msg.what) {
                // Message 0 is posted 200 ms after the fragment becomes visible.
                case 0:
                    fragment.autoRefresh();
                    break;
                case 132:
                    fragment.customerRobListViewAdapter.notifyDataSetChanged();
                    break;
                // The bundle carries phone_number and position; an empty number ends handling,
                // otherwise the row is marked isClick and redrawn before the dialer opens.
                case CallDialog.SHOWACTIVITY:
                    Bundle bundle = msg.getData();
                    if (bundle != null) {
                        String phone_number = bundle.getString("phone_number", "");
                        if(StringCheck.StringNull(phone_number)){
                            return;
                        }
                        int position = bundle.getInt("position");
                        fragment.publishList.get(position).isClick=true;
                        fragment.customerRobListViewAdapter.notifyDataSetChanged();
                        PhoneInfo.diallPhone(fragment.getActivity(), phone_number);
                    }
                    break;
                // 1111 and 2222222 set ascending sort "1", 1111111 sets "0"; each then
                // auto-refreshes, so the list reloads from page 1 in the new order.
                case 1111:
                    fragment.time_sort="1";
                    fragment.autoRefresh();
                    break;
                case 1111111:

                    fragment.time_sort="0";
                    fragment.autoRefresh();
                    break;
                case 2222222:

                    fragment.time_sort="1";
                    fragment.autoRefresh();
                    break;
                default:
                    break;
            }
        }
    }
    private void setData() {
        customerRobListViewAdapter.setShowTopLineView(true);
        listview.setAdapter(customerRobListViewAdapter);
    }

    private void setListener() {
        listview.setOnLoadMoreListener(this);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("into_pay_detail_type", "3");//支付详情
                bundle.putInt("into_pay_detail_position", position);
                bundle.putString("orderNo", publishList.get(position).orderNo);
                bundle.putString("shop_id", publishList.get(position).creditId);
                showActivity(getActivity(), OrderDetailActivity.class, bundle);
            }
        });
        customerRobListViewAdapter.setmOnClickListener(this);
    }
    public void refresh() {
        // Returns while a request is in flight unless isClickRadioView is set. Example: after
        // three loads currentPage is 4; it is reset to 1, and on success the list is cleared, page
        // 1 is added, and currentPage becomes 2.
        if (!isClickRadioView&&refreshing) {
            return;
        }
        listview.CanLoadMore(false);
        refreshing = true;
        isRefresh = true;
        currentPage = 1;
        startPublishList();
    }

    @Override
    public void onLoadMore() {
        // currentPage is left as the last success set it, so this requests the following page; if
        // a request is running, the call is ignored.
        if (refreshing)
            return;
        isRefresh = false;
        refreshing = true;
        startPublishList();
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Each time the tab becomes visible, a new handler posts message 0, which reaches
            // autoRefresh and, through the refresh layout's onRefreshBegin, refresh().
            mHandler = new MyHandler(this);
            mHandler.sendEmptyMessageDelayed(0,200);
        }else{
            // 切走时取消请求，被取消的请求不再回调，这里结束刷新状态
            OkHttpUtils.getInstance().cancelTag(this);
            refreshing = false;
            // setUserVisibleHint can be called before onCreateView has bound the views, hence the
            // null check.
            if (frameRefreshLayout != null) {
                frameRefreshLayout.refreshComplete();
            }
        }
    }
    private void startPublishList() {
        // Rows per page is fixed at 10; tag(this) is what lets cancelTag(this) drop the request,
        // and HttpTools.Params adds the user id.
        Map map = new HashMap();
        map.put("page",String.valueOf(currentPage));
        map.put("rows", String.valueOf(10));
        map.put("sort", time_sort);
        map.put("orderStatus", orderStatus);
        OkHttpUtils.post().tag(this).url(InterFaceConst.GET_ORDER_LIST).params(HttpTools.Params(getActivity(),map,ac.getUser_id()))
                .build().execute(new FastCallback<ProtocolCreditionInfoList>(new FastJsonSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Clearing the flag and completing the pull lets the next refresh or load start;
                // LoadFaild is shown only when rows are already on screen, and NetworkError
                // handles the list's empty or filled state.
                dismissLoading();
                refreshing = false;
                frameRefreshLayout.refreshComplete();
                if (publishList.size() > 0) {
                    listview.LoadFaild();
                }
                LoadUtil.NetworkError(getActivity(), publishList, imageView, backgroundLayout);
            }
            @Override
            public void onResponse(ProtocolCreditionInfoList response, int id) {
                dismissLoading();
                if (response != null) {
                    // Only code "200" changes the list; other codes show the server's msg, and a
                    // null response leaves the list as it was.
                    if ("200".equals(response.code)) {
                        if (isRefresh)
                            publishList.clear();
                        pages = response.pages;
                        publishList.addAll(response.data);
                        // canLoad sees currentPage before the increment, so it compares the page
                        // just loaded against pages.
                        LoadUtil.canLoad(publishList, imageView, backgroundLayout, listview, currentPage, pages,
                                getResources().getDrawable(R.mipmap.un_order_un_pay));
                        currentPage++;
                    } else {
                        DDToast.makeText(getActivity(), response.msg);
                    }
                }
                // Runs on every outcome of a response, so the pull indicator and the refreshing
                // flag are always released.
                customerRobListViewAdapter.notifyDataSetChanged();
                frameRefreshLayout.refreshComplete();
                refreshing = false;
            }
        });
    }

    @Override
    public void onClickPosition(int position) {
       //2 未接单
        if ("2".equals(publishList.get(position).orderStatus)){
            if(getActivity().isFinishing()||StringCheck.StringNull(publishList.get(position).mobile)){
                return;
            }

            CallDialog callDialog = new CallDialog(getActivity(),mHandler,publishList.get(position).mobile,position);
            callDialog.show();

        }else{
            Bundle bundle = new Bundle();
            bundle.putString("orderNo", publishList.get(position).orderNo);
            bundle.putString("into_pay_detail_type", "3");//支付详情
            bundle.putInt("into_pay_detail_position", position);
            showActivity(getActivity(),PayDetailActivity.class,bundle);
        }

    }
    public void autoRefresh()
    {
        // The layout can be null when a handler message arrives before the view is bound;
        // autoRefresh(true) leads to onRefreshBegin and refresh().
        if (frameRefreshLayout!=null)
            frameRefreshLayout.autoRefresh(true);
    }
    private LinearLayout customerTabLayout;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mTimer!=null)
            mTimer.cancel();

        // Pairs with the register call in onCreateView.
        EventBus.getDefault().unregister(this);
    }
    @Subscribe
    public void onEvent(PayRobOrderEvent payRobOrderEvent) {
        // The event position is an index into publishList, the same value passed as
        // "into_pay_detail_position". When the last row is removed, canLoad redraws the empty
        // state with the un-paid image.
        if(payRobOrderEvent.type.equals("3")){
            if(publishList.size()>0){
                publishList.remove(payRobOrderEvent.position);
                customerRobListViewAdapter.notifyDataSetChanged();
            }
            if(publishList.size()==0){
                LoadUtil.canLoad(publishList, imageView, backgroundLayout, listview, currentPage, pages,
                        getResources().getDrawable(R.mipmap.un_order_un_pay));
            }
        }
    }

}
