/*
 * Shows the user's orders as a paged list with pull-to-refresh and load-more, and lets each row
 * either place a call, open payment or order details, or change the order's follow-up status
 * through a dialog. refresh() and onLoadMore() set the paging flags and call startPublishList(),
 * whose callback replaces or extends publishList and advances currentPage. MyHandler messages
 * (delayed visibility refresh, RadioView, CallDialog) end in autoRefresh(), which asks the pull
 * layout to refresh, and that path leads back to refresh(). Status editing runs in order:
 * onClickPosition() stores position and orderNo, startStateList() fills updateStateList for the
 * dialog grid, and the dialog buttons call startModifyState(), which reads those stored fields.
 * Every request is tagged with this fragment, so hiding it cancels them all with one cancelTag
 * call.
 */
package com.lornelio.flowers.view.customerfragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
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
import com.lornelio.flowers.adapter.UpdateStateGridViewAdapter;
import com.lornelio.flowers.bean.ProtocolCreditionInfoList;
import com.lornelio.flowers.bean.ProtocolUpdateState;
import com.lornelio.flowers.cube.PtrDefaultHandler;
import com.lornelio.flowers.cube.PtrFrameLayout;
import com.lornelio.flowers.cube.PtrRefreshLayout;
import com.lornelio.flowers.dialog.CallDialog;
import com.lornelio.flowers.dialog.MultipleStatusDialog;
import com.lornelio.flowers.dialog.UpdateStateDialog;
import com.lornelio.flowers.http.ErrorHelper;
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
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.FastCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 新订单
 */
public class NewOrderFragment extends BaseSampleFragment implements LoadMoreListView.OnLoadMoreListener, CustomerOrderListViewAdapter.OnClickListener {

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
    /**
     * Cached root view; onCreateView inflates and wires it only once and returns the same tree on
     * later calls.
     */
    private View contentView;

    /**
     * Rows of the order list, handed to the adapter in initData; code that changes it then calls
     * notifyDataSetChanged on that adapter.
     */
    private List<ProtocolCreditionInfoList.Data> publishList = new ArrayList<ProtocolCreditionInfoList.Data>();
    private CustomerOrderListViewAdapter customerRobListViewAdapter;
    private RadioView radioView;
    /**
     * Replaced each time the fragment becomes visible; RadioView keeps the instance from initView,
     * but every instance weakly points at this same fragment.
     */
    private MyHandler mHandler;
    private DDApplication ac;
    private boolean isClickRadioView = false;
    private LinearLayout customerTabLayout;
    /**
     * Sent as the "sort" form field; MyHandler sets it to "0" for message 1111111 and to "1" for
     * 1111 or 2222222 before refreshing.
     */
    private String time_sort = "1";//排序规则
    private String orderStatus = "0";//订单状态
    /**
     * Next page to request, starting at 1; refresh() resets it to 1 and a "200" response
     * increments it, so after the first refresh it is 2 and the next load-more asks for page 2.
     */
    private int currentPage = 1;
    /**
     * Total page count from the last successful list response, passed with currentPage to
     * LoadUtil.canLoad.
     */
    private int pages = 0;
    /**
     * True for a page-1 reload, whose response clears publishList first; false for load-more,
     * whose response appends.
     */
    private boolean isRefresh;
    /**
     * In-flight guard for the list request; set before sending and cleared in both callbacks and
     * when the fragment is hidden.
     */
    private boolean refreshing;
    private MultipleStatusDialog statusDialog;
    private UpdateStateDialog updateStateDialog;
    private UpdateStateGridViewAdapter updateStateGridViewAdapter;
    /**
     * Status options shown in the dialog grid; after a grid tap exactly one item has isChecked
     * set.
     */
    private List<ProtocolUpdateState.Data> updateStateList = new ArrayList<ProtocolUpdateState.Data>();
    /**
     * orderNo and position identify the row being edited; onClickPosition sets them before the
     * dialog opens, and startModifyState reads them for the request and for updating the row.
     */
    private String orderNo = "";
    private int position = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: initData creates the adapter and dialog that setData and setListener use,
        // and initView needs the bound views from ButterKnife.bind.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_already_rob, null);
            unbinder = ButterKnife.bind(this, contentView);
            initView();
            initData();
            setData();
            setListener();
        }
        // Registered on every onCreateView and unregistered in onDestroyView, so the two calls
        // stay paired even when the cached view is reused.
        EventBus.getDefault().register(this);

        // A reused view may still be attached to its old container, and Android throws if a view
        // with a parent is added to another one, so it is detached first.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            parent.removeView(contentView);
        }
        return contentView;
    }

    private void initData() {
        // Source of the user id that every request adds to its form fields.
        ac = (DDApplication) getActivity().getApplication();
        customerRobListViewAdapter = new CustomerOrderListViewAdapter(getActivity(), publishList);
        updateStateDialog = new UpdateStateDialog(getActivity());
        updateStateGridViewAdapter = new UpdateStateGridViewAdapter(getActivity(), updateStateList);
    }

    private void initView() {
        frameRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Passes listview as the content to test, so a pull starts only when the list
                // itself can be pulled down.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listview, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull gesture and autoRefresh() both reach the network through this call to
                // refresh().
                refresh();
            }
        });
        mHandler = new MyHandler(this);
        customerTabLayout = (LinearLayout) contentView.findViewById(R.id.customer_tab_layout);
        // RadioView gets the handler so its tab selections arrive as MyHandler messages.
        radioView = new RadioView(getActivity(), customerTabLayout, mHandler);

        // Empty-state prompt; the list callbacks show it only when a successful load leaves no
        // rows.
        hintTextView.setText("一个客户都没有！");
        textView.setText("马上去抢客户");
    }

    private void setData() {
        customerRobListViewAdapter.setShowTopLineView(true);
        listview.setAdapter(customerRobListViewAdapter);
        // The dialog grid is backed by updateStateList, which startStateList refills.
        updateStateDialog.getGridview().setAdapter(updateStateGridViewAdapter);
    }

    private void setListener() {

        listview.setOnLoadMoreListener(this);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.d("dfsfeeq3q2",publishList.get(position).loanStartLimitF+"&&**&**"+ publishList.get(position).loanEndLimit);
                Bundle bundle = new Bundle();
                // OrderDetailActivity receives type "2", the row's orderNo, and its creditId under
                // the key "shop_id".
                bundle.putString("into_pay_detail_type", "2");
                bundle.putString("orderNo", publishList.get(position).orderNo);
                bundle.putString("shop_id", publishList.get(position).creditId);
                showActivity(getActivity(), OrderDetailActivity.class, bundle);
            }
        });

        // Row buttons report back through onClickPosition with a type string and the row index.
        customerRobListViewAdapter.setmOnClickListener(this);

        // 马上去抢客户 按钮监听
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The main activity may not be registered with the manager, so the jump is skipped
                // when it is null.
                if (DDActivityManager.getInstance().getMainActivity() != null) {
                    DDActivityManager.getInstance().getMainActivity().showTaoDan();
                }
            }
        });


        updateStateDialog.getGridview().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single selection: tapping index 2 of four options leaves only index 2 checked
                // and clears the rest.
                for (int i = 0; i < updateStateList.size(); i++) {
                    if (i == position) {
                        updateStateList.get(i).isChecked = true;
                    } else {
                        updateStateList.get(i).isChecked = false;
                    }
                }
                updateStateGridViewAdapter.notifyDataSetChanged();

            }
        });
        updateStateDialog.getProcessedTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading();
                // The "processed" action sends lastRecordId "2" with no status; startModifyState's
                // callback checks for that same "2" to remove the row instead of updating it.
                String lastRecordId = "2";
                startModifyState(lastRecordId, "");

            }
        });
        updateStateDialog.getUpdateTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String id = "";
                String updateStatus = "";
                // Takes the first checked option; with the grid's single selection that is the one
                // the user tapped.
                for (int i = 0; i < updateStateList.size(); i++) {
                    if (updateStateList.get(i).isChecked) {
                        id = updateStateList.get(i).id;
                        updateStatus = updateStateList.get(i).updateStatus;
                        break;
                    }
                }
                // With nothing checked, updateStatus stays empty, so the user gets a toast and no
                // request is sent.
                if (TextUtils.isEmpty(updateStatus)) {

                    DDToast.makeText(getActivity(), "请选择更进状态标签");
                    return;
                }
                showLoading();
                startModifyState(id, updateStatus);
            }
        });


    }


    public void refresh() {
        // While isClickRadioView is false, a list request already in flight blocks a new refresh.
        if (!isClickRadioView && refreshing) {
            return;
        }
        // Load-more is switched off while page 1 reloads, so scrolling to the bottom can't request
        // a page that is about to be discarded.
        listview.CanLoadMore(false);
        refreshing = true;
        isRefresh = true;
        currentPage = 1;
        startPublishList();
    }

    @Override
    public void onLoadMore() {
        // Skipped during any list request; currentPage is left as is, so this asks for the page
        // after the last successful one.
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
            // The 200 ms delay sends message 0, which calls autoRefresh; its null check covers a
            // hint that arrives before onCreateView has built the view.
            mHandler = new MyHandler(this);
            //延迟刷新
            mHandler.sendEmptyMessageDelayed(0, 200);
        } else {
            // 切走时取消请求，被取消的请求不再回调，这里结束刷新状态
            OkHttpUtils.getInstance().cancelTag(this);
            refreshing = false;
            // The layout is null when the fragment is hidden before its view exists.
            if (frameRefreshLayout != null) {
                frameRefreshLayout.refreshComplete();
            }
        }
    }

    private void startPublishList() {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(currentPage));
        // Fixed page size of 10 rows; lastRecordId is always "1" for this list query.
        map.put("rows", String.valueOf(10));
        map.put("sort", time_sort);
        map.put("lastRecordId", "1");
        PostFormBuilder postFormBuilder = OkHttpUtils
                .post()
                .tag(this)
                .url(InterFaceConst.FIND_ORDER_LIST);
        // The form fields go through HttpTools.Params together with the user id before being
        // attached to the request.
        Map<String, String> params = HttpTools.Params(getActivity(), map, ac.getUser_id());
        postFormBuilder
                .params(params)
                .build()
                .execute(new FastCallback<ProtocolCreditionInfoList>(new FastJsonSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoading();
                        refreshing = false;
                        frameRefreshLayout.refreshComplete();
                        // The load-failed footer state only makes sense when rows are already
                        // shown; LoadUtil.NetworkError then updates the image and background for
                        // the error.
                        if (publishList.size() > 0) {
                            listview.LoadFaild();
                        }
                        LoadUtil.NetworkError(getActivity(), publishList
                                , imageView, backgroundLayout);
                        // The empty-list prompt is hidden on error so it doesn't appear alongside
                        // the network-error state.
                        hintTextView.setVisibility(View.GONE);
                        textView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(ProtocolCreditionInfoList response, int id) {
                        dismissLoading();
                        // A null response or a non-"200" code skips the data update but still
                        // reaches the notify, refreshComplete and flag reset below, so the spinner
                        // always stops.
                        if (response != null) {
                            if ("200".equals(response.code)) {
                                if (isRefresh) {
                                    //如果是下拉刷新，清空所有数据
                                    publishList.clear();
                                }
                                // pages is taken from every successful response, so canLoad
                                // compares against the latest total.
                                pages = response.pages;
                                publishList.addAll(response.data);
                                // 是否能够加载
                                LoadUtil.canLoad(publishList
                                        , imageView
                                        , backgroundLayout
                                        , listview
                                        , currentPage
                                        , pages
                                        , getResources().getDrawable(R.mipmap.un_order_list)

                                );

                                // Prompt is shown only when the list ends up empty after a
                                // successful load.
                                if (publishList.size() > 0) {
                                    hintTextView.setVisibility(View.GONE);
                                    textView.setVisibility(View.GONE);
                                } else {
                                    hintTextView.setVisibility(View.VISIBLE);
                                    textView.setVisibility(View.VISIBLE);
                                }
                                // The page advances only on success; a failed load-more leaves
                                // currentPage unchanged, so the next attempt asks for the same
                                // page.
                                ++currentPage;
                            } else {
                                DDToast.makeText(getActivity(), response.msg);
                            }
                        }
                        customerRobListViewAdapter.notifyDataSetChanged();
                        frameRefreshLayout.refreshComplete();
                        refreshing = false;
                    }
                });
    }


    /**
     * Loads the status options and pre-checks the one whose id equals lastid, the row's current
     * lastRecordId; only the first match is marked.
     */
    private void startStateList(final String lastid) {
        HashMap<String, String> params = new HashMap<>();
        // No fields of its own beyond what HttpTools.Params adds.
        OkHttpUtils.post().tag(this).url(InterFaceConst.GET_QUERY_STATE).params(HttpTools.Params(getActivity(), params, ac.getUser_id())).build().execute(new FastCallback<ProtocolUpdateState>(new FastJsonSerializator()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                dismissLoading();
            }

            @Override
            public void onResponse(ProtocolUpdateState response, int i) {
                dismissLoading();
                if (response != null) {
                    if ("200".equals(response.code)) {
                        updateStateList.clear();
                        updateStateList.addAll(response.data);
                        for (int j = 0; j < updateStateList.size(); j++) {

                            if (lastid.equals(updateStateList.get(j).id)) {
                                updateStateList.get(j).isChecked = true;
                                break;
                            }
                        }
                        updateStateGridViewAdapter.notifyDataSetChanged();
                    } else {

                        DDToast.makeText(getActivity(), response.msg);
                    }
                }
                customerRobListViewAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * The request and the success handling both rely on orderNo and position set by
     * onClickPosition.
     */
    private void startModifyState(final String lastRecordId, final String updateStatus) {
        Map<String, String> map = new HashMap<>();

        map.put("orderNo", orderNo);
        map.put("lastRecordId", lastRecordId);
        PostFormBuilder postFormBuilder = OkHttpUtils
                .post()
                .tag(this)
                .url(InterFaceConst.ORDER_UPDATE_STATE);
        Map<String, String> params = HttpTools.Params(getActivity(), map, ac.getUser_id());
        postFormBuilder
                .params(params)
                .build()
                .execute(new FastCallback<ProtocolUpdateState>(new FastJsonSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoading();
                        ErrorHelper.getMessage(id, e.getMessage(), getActivity());
                    }

                    @Override
                    public void onResponse(ProtocolUpdateState response, int id) {
                        // If the fragment has left its activity, the callback returns before
                        // touching any view.
                        if (getActivity() == null) {
                            return;
                        }
                        dismissLoading();
                        if (response != null) {

                            if ("200".equals(response.code)) {
                                //成功处理
                                if (lastRecordId.equals("2")) {

                                    // Processed orders leave the list; LoadUtil.canLoad and the
                                    // prompt check then react to the smaller list, so removing the
                                    // only row shows the empty prompt.
                                    publishList.remove(position);
                                    // 加载提示处理
                                    LoadUtil.canLoad(
                                            publishList
                                            , imageView
                                            , backgroundLayout
                                            , listview
                                            , currentPage
                                            , pages
                                            , getResources().getDrawable(R.mipmap.un_order_list));
                                    // 处理提示文字
                                    if (publishList.size() > 0) {
                                        hintTextView.setVisibility(View.GONE);
                                        textView.setVisibility(View.GONE);
                                    } else {
                                        hintTextView.setVisibility(View.VISIBLE);
                                        textView.setVisibility(View.VISIBLE);
                                    }
                                    customerRobListViewAdapter.notifyDataSetChanged();

                                    // Confirmation dialogs are shown only while the host activity
                                    // is not finishing.
                                    if (!NewOrderFragment.this.getActivity().isFinishing()) {
                                        statusDialog = new MultipleStatusDialog(getContext(), R.mipmap.status_duihao, "已标记为已处理");
                                        statusDialog.show();
                                        statusDialog.delayDismissDialog(statusDialog);
                                    }
                                } else {

                                    // Updates the row in place with the chosen status and option
                                    // id, so it redraws without reloading the list.
                                    publishList.get(position).updateStatus = updateStatus;
                                    publishList.get(position).lastRecordId = lastRecordId;
                                    customerRobListViewAdapter.notifyDataSetChanged();
                                    if (!NewOrderFragment.this.getActivity().isFinishing()) {
                                        statusDialog = new MultipleStatusDialog(getContext(), R.mipmap.status_duihao, "更新状态成功");
                                        statusDialog.show();
                                        statusDialog.delayDismissDialog(statusDialog);
                                    }
                                }

                                // The dialog closes only on a "200" response; on failure it stays
                                // open so the user can try again.
                                updateStateDialog.dismiss();
                            } else {
                                DDToast.makeText(getActivity(), response.msg);
                            }
                        }
                    }
                });
    }

    @Override
    public void onClickPosition(String type, int position) {
        if ("call".equals(type)) {
            if ("2".equals(publishList.get(position).orderStatus)) {

                if (!NewOrderFragment.this.getActivity().isFinishing()&&!StringCheck.StringNull(publishList.get(position).mobile))
                    new CallDialog(getActivity(), mHandler, publishList.get(position).mobile, position).show();
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("orderNo", publishList.get(position).orderNo);
                bundle.putString("into_pay_detail_type", "2");
                showActivity(getActivity(), PayDetailActivity.class, bundle);
            }
        } else {

            // Stored for startModifyState; the dialog opens at once and its grid fills when
            // startStateList's response arrives.
            this.position = position;
            String lastRecordId = publishList.get(position).lastRecordId;
            orderNo = publishList.get(position).orderNo;
            startStateList(lastRecordId);
            updateStateDialog.show();


        }


    }

    /**
     * Static with a WeakReference, so delayed messages queued on it don't keep the fragment alive.
     */
    private static class MyHandler extends Handler {
        private WeakReference<NewOrderFragment> mWeakReference;

        public MyHandler(NewOrderFragment fragment) {
            mWeakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            NewOrderFragment fragment = mWeakReference.get();
            switch (msg.what) {
                // 1111111 switches sort to "0" and 1111 or 2222222 switch it to "1", each followed
                // by a refresh; 0 refreshes without changing the sort.
                case 1111111:
                    fragment.time_sort = "0";
                    fragment.autoRefresh();
                    break;
                case 1111:
                case 2222222:
                    fragment.time_sort = "1";
                    fragment.autoRefresh();
                    break;
                case 0:
                    fragment.autoRefresh();
                    break;
                //通知刷新
                case 132:
                    fragment.customerRobListViewAdapter.notifyDataSetChanged();
                    break;
                // CallDialog sends the number and row index in the message data; an empty number
                // does nothing.
                case CallDialog.SHOWACTIVITY://拨号
                    Bundle data = msg.getData();
                    if (data != null) {
                        String phone_number = data.getString("phone_number", "");
                        if (!StringCheck.StringNull(phone_number)) {
                            //跳转至拨号界面
                            fragment.publishList.get(data.getInt("position")).isClick = true;
                            fragment.customerRobListViewAdapter.notifyDataSetChanged();
                            PhoneInfo.diallPhone(fragment.getActivity(), phone_number);
                        }
                    }
                    break;
            }

        }
    }

    /**
     * Does nothing until the view is built, because frameRefreshLayout is bound in onCreateView.
     */
    public void autoRefresh() {
        if (frameRefreshLayout != null) {
            frameRefreshLayout.autoRefresh(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(PayRobOrderEvent event) {
        // Only events with type "2" reload the list; other types are ignored.
        if (event.type.equals("2")) {
            refresh();
        }

    }

}
