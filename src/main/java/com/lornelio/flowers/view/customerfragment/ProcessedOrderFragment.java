/*
 * Shows a paged, pull-to-refresh list of the user's orders loaded from FIND_ORDER_LIST, sorted by
 * a value chosen through a RadioView tab strip. When the fragment becomes visible it posts message
 * 0 to MyHandler, which calls autoRefresh. The pull layout's onRefreshBegin then calls refresh,
 * which resets to page 1 and calls startPublishList; reaching the list end calls onLoadMore for
 * the next page. The response callback replaces or extends the list shared with the adapter,
 * advances currentPage and clears the refreshing flag that blocks overlapping requests. MyHandler
 * also applies sort changes and dial requests from CallDialog, and a PayRobOrderEvent of type "2"
 * forces a refresh.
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
import com.lornelio.flowers.adapter.CustomerOrderListViewAdapter;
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

public class ProcessedOrderFragment extends BaseSampleFragment implements LoadMoreListView.OnLoadMoreListener, CustomerOrderListViewAdapter.OnClickListener {

    /**
     * The inflated view is cached across view recreation, so inflation, binding and setup run only
     * on the first onCreateView and later calls return the same tree.
     */
    private View contentView;
    private RadioView radioView;
    private LinearLayout customerTabLayout;
    private CustomerOrderListViewAdapter customerRobListViewAdapter;

    /**
     * The adapter is built on this same list object, so the code mutates it in place and then
     * calls notifyDataSetChanged; list positions from the adapter index straight into it.
     */
    private List<ProtocolCreditionInfoList.Data> publisCustomerInfoList = new ArrayList<>();

    /**
     * refreshing is true while a request is in flight and makes onLoadMore, and refresh unless
     * isClickRadioView is set, return at once; isRefresh tells the response handler whether to
     * replace the list or append to it.
     */
    private boolean refreshing;
    private boolean isRefresh;
    private boolean isClickRadioView = false;
    /**
     * Sent as the "sort" parameter; MyHandler sets it to "1" or "0" before triggering a refresh.
     */
    private String time_sort = "1";
    private String orderStatus = "0";

    /**
     * currentPage is the next page to request: refresh resets it to 1 and each successful response
     * adds one; pages holds the server's page count for LoadUtil.canLoad.
     */
    private int currentPage = 1;
    private int pages = 0;
    private MyHandler mHandler;
    private Timer mTimer;
    public TimerTask mTimerTask;
    private DDApplication ac;


    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.hint_textView)
    TextView hintTextView;
    @BindView(R.id.text_view)
    TextView textView;
    @BindView(R.id.background_layout)
    LinearLayout backgroundLayout;
    @BindView(R.id.listview)
    LoadMoreListView listview;
    @BindView(R.id.frame_refresh_layout)
    PtrRefreshLayout frameRefreshLayout;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_already_rob, null);
            unbinder = ButterKnife.bind(this, contentView);
            initView();
            initData();
            setData();
            setListener();
        }
        // Registered on every onCreateView, matching the unregister in every onDestroyView, so
        // registration tracks the view's lifetime even when the cached view is reused.
        EventBus.getDefault().register(this);
        // A reused view may still be attached to the container from the previous view lifecycle,
        // and a View can have only one parent, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            parent.removeView(contentView);
        }
        return contentView;
    }

    private void initData() {
        // Needs the fragment attached to an activity; the application object supplies the user id
        // sent with every list request.
        ac = (DDApplication) getActivity().getApplication();
        customerRobListViewAdapter = new CustomerOrderListViewAdapter(getActivity(), publisCustomerInfoList);
    }

    private void initView() {
        frameRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull-down starts only when the list itself can be pulled, which
                // checkContentCanBePulledDown decides with listview as the content view.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listview, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh();
            }
        });
        mHandler = new MyHandler(this);
        customerTabLayout = (LinearLayout) contentView.findViewById(R.id.customer_tab_layout);
        radioView = new RadioView(getActivity(), customerTabLayout, mHandler);
        hintTextView.setText("一个客户都没有！");
        textView.setText("马上去抢客户");
    }

    private void setData() {
        customerRobListViewAdapter.setShowTopLineView(true);
        customerRobListViewAdapter.setProcessed(true);
        listview.setAdapter(customerRobListViewAdapter);
    }

    private void setListener() {
        listview.setOnLoadMoreListener(this);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("into_pay_detail_type", "2");
                // The clicked position indexes the shared list directly, and its order number and
                // credit id are passed on as "orderNo" and "shop_id".
                bundle.putString("orderNo", publisCustomerInfoList.get(position).orderNo);
                bundle.putString("shop_id", publisCustomerInfoList.get(position).creditId);
                showActivity(getActivity(), OrderDetailActivity.class, bundle);
            }
        });
        customerRobListViewAdapter.setmOnClickListener(this);

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != DDActivityManager.getInstance().getMainActivity()){
                    DDActivityManager.getInstance().getMainActivity().showTaoDan();
                }
            }
        });
    }

    public void refresh() {

        // 当前正在刷新数据则不执行刷新
        if (!isClickRadioView && refreshing) {
            return;
        }
        // Load-more is disabled while the list restarts from page 1; the response handler's call
        // to LoadUtil.canLoad decides whether to enable it again.
        listview.CanLoadMore(false);
        refreshing = true;
        isRefresh = true;
        currentPage = 1;
        startPublishList();
    }


    @Override
    public void onLoadMore() {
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
            // A fresh handler is made on each show, and the 200 ms delayed message 0 leads to
            // autoRefresh; this can run before the view exists, which autoRefresh allows for.
            mHandler = new MyHandler(this);
            mHandler.sendEmptyMessageDelayed(0, 200);
        } else {
            // 切走时取消请求，被取消的请求不再回调，这里结束刷新状态
            OkHttpUtils.getInstance().cancelTag(this);
            refreshing = false;
            // This hint can arrive before onCreateView has bound the layout, so the null check
            // avoids touching an unbound view.
            if (frameRefreshLayout != null) {
                frameRefreshLayout.refreshComplete();
            }
        }
    }

    /**
     * 我的抢单列表
     */
    private void startPublishList() {
        // Requests ten rows of page currentPage; for example, after two successful loads
        // currentPage is 3, so the next load-more asks for rows 21 to 30.
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", String.valueOf(currentPage));
        params.put("rows", String.valueOf(10));
        params.put("sort", time_sort);
        params.put("lastRecordId", "2");
        OkHttpUtils.post()
                .tag(this).url(InterFaceConst.FIND_ORDER_LIST)
                .params(HttpTools.Params(getActivity(), params, ac.getUser_id())).build()
                .execute(new FastCallback<ProtocolCreditionInfoList>(new FastJsonSerializator()) {

                    @Override
                    public void onError(Call arg0, Exception arg1, int arg2) {
                        // Clearing refreshing lets a later pull or load-more retry; currentPage is
                        // not advanced, so the retry requests the same page.
                        dismissLoading();
                        refreshing = false;
                        frameRefreshLayout.refreshComplete();
                        // The load-more footer shows a failure only when rows are already shown;
                        // with an empty list LoadUtil.NetworkError handles the empty state
                        // instead.
                        if (publisCustomerInfoList.size() > 0) {
                            listview.LoadFaild();
                        }
                        LoadUtil.NetworkError(getActivity(), publisCustomerInfoList, imageView, backgroundLayout);
                        //空白
                        hintTextView.setVisibility(View.GONE);
                        textView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(ProtocolCreditionInfoList infoList, int i) {
                        dismissLoading();
                        // A null body or a code other than "200" leaves the list and page
                        // unchanged, but the adapter is still notified and the refresh state is
                        // cleared below.
                        if (infoList != null) {
                            if (("200").equals(infoList.code)) {
                                if (isRefresh) {
                                    // Only a refresh replaces the rows; for example, page 1 with
                                    // 10 rows sets currentPage to 2, and onLoadMore then appends
                                    // page 2, giving 20 rows.
                                    publisCustomerInfoList.clear();
                                }
                                pages = infoList.pages;
                                publisCustomerInfoList.addAll(infoList.data);

                                // Receives currentPage before the increment below, so it compares
                                // the page just loaded with the server's page count.
                                LoadUtil.canLoad(publisCustomerInfoList, imageView, backgroundLayout, listview, currentPage, pages, getResources().getDrawable(R.mipmap.un_order_list));
                                if (publisCustomerInfoList.size() > 0) {
                                    //空白
                                    hintTextView.setVisibility(View.GONE);
                                    textView.setVisibility(View.GONE);
                                } else {
                                    //空白
                                    hintTextView.setVisibility(View.VISIBLE);
                                    textView.setVisibility(View.VISIBLE);
                                }

                                currentPage++;
                            } else {
                                DDToast.makeText(getActivity(), infoList.msg);
                            }
                        }
                        customerRobListViewAdapter.notifyDataSetChanged();
                        frameRefreshLayout.refreshComplete();
                        refreshing = false;
                    }
                });
    }

    @Override
    public void onClickPosition(String type, int position) {
        // Only the "call" action is handled; orders with orderStatus "2" open a dialer
        // confirmation, and all others open the pay detail screen.
        if ("call".equals(type)) {
            if ("2".equals(publisCustomerInfoList.get(position).orderStatus)) {
                // With status "2" but an empty mobile number, or a finishing activity, the click
                // does nothing.
                if (!getActivity().isFinishing() && !StringCheck.StringNull(publisCustomerInfoList.get(position).mobile)) {
                    // The dialog is given mHandler and the position, and later returns them in a
                    // CallDialog.SHOWACTIVITY message handled in MyHandler.
                    CallDialog dialog = new CallDialog(getActivity(), mHandler, publisCustomerInfoList.get(position).mobile, position);
                    dialog.show();
                }
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("orderNo", publisCustomerInfoList.get(position).orderNo);
                bundle.putString("into_pay_detail_type", "2");
                showActivity(getActivity(), PayDetailActivity.class, bundle);
            }
        }
    }

    public void autoRefresh() {
        if (frameRefreshLayout != null) {
            // Starts the pull layout's refresh, which calls back into onRefreshBegin and so into
            // refresh.
            frameRefreshLayout.autoRefresh(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer is cancelled only if one was assigned.
        if (null != mTimer) {
            mTimer.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(PayRobOrderEvent event) {
        // Only events whose type is "2" reload this list.
        if (event.type.equals("2")) {
            refresh();
        }
    }

    /**
     * Being static and holding the fragment through a WeakReference, pending delayed messages do
     * not hold the fragment alive; the fragment is fetched again for each message.
     */
    private static class MyHandler extends Handler {
        private WeakReference<ProcessedOrderFragment> mWeakReference;

        public MyHandler(ProcessedOrderFragment fragment) {
            mWeakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ProcessedOrderFragment fragment = mWeakReference.get();
            // Message 0 and the three sort codes all end in autoRefresh, differing only in the
            // time_sort value they set first; 132 just redraws the rows.
            switch (msg.what) {
                case 0:
                    fragment.autoRefresh();
                    break;
                case 132:
                    fragment.customerRobListViewAdapter.notifyDataSetChanged();
                    break;
                case 2222222:
                    fragment.time_sort = "1";
                    fragment.autoRefresh();
                    break;
                case 1111111:
                    fragment.time_sort = "0";
                    fragment.autoRefresh();
                    break;
                case 1111:
                    fragment.time_sort = "1";
                    fragment.autoRefresh();
                    break;
                case CallDialog.SHOWACTIVITY:

                    // The position came from the dialog, so it indexes the list as it was when the
                    // dialog opened; isClick is set and the rows are redrawn before the dialer
                    // starts.
                    Bundle data = msg.getData();
                    if (data != null) {
                        String phone = data.getString("phone_number", "");
                        if (!StringCheck.StringNull(phone)) {
                            fragment.publisCustomerInfoList.get(data.getInt("position")).isClick = true;
                            fragment.customerRobListViewAdapter.notifyDataSetChanged();
                            PhoneInfo.diallPhone(fragment.getActivity(), phone);
                        }
                    }
                    break;
            }
        }
    }
}
