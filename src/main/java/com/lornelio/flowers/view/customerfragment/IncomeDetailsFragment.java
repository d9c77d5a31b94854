/*
 * Shows a paged, pull-to-refresh list of payment records requested from GET_TRA_RECORD_LIST with
 * payType "1" for the current user. The content view is inflated and set up only once; initView
 * installs the refresh handler, and initData schedules an automatic refresh, which calls refresh()
 * and then startTraRecordList(). Scrolling to the end calls onLoadMore(), which requests the next
 * page through the same method. The refreshing, isRefresh and currentPage fields connect these
 * calls to the asynchronous response. Tapping a row opens PayRecordDetailActivity with that
 * record's id.
 */
package com.lornelio.flowers.view.customerfragment;

import android.os.Bundle;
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
import com.lornelio.flowers.adapter.IncomeDetailsAdapter;
import com.lornelio.flowers.bean.IncomeDetailsBean;
import com.lornelio.flowers.cube.PtrDefaultHandler;
import com.lornelio.flowers.cube.PtrFrameLayout;
import com.lornelio.flowers.cube.PtrRefreshLayout;
import com.lornelio.flowers.http.FastJsonSerializator;
import com.lornelio.flowers.http.HttpTools;
import com.lornelio.flowers.http.InterFaceConst;
import com.lornelio.flowers.tools.DDToast;
import com.lornelio.flowers.utils.LoadUtil;
import com.lornelio.flowers.view.activity.PayRecordDetailActivity;
import com.lornelio.flowers.view.base.BaseFragment;
import com.lornelio.flowers.view.base.DDApplication;
import com.lornelio.flowers.widget.LoadMoreListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class IncomeDetailsFragment extends BaseFragment implements LoadMoreListView.OnLoadMoreListener{

    private Unbinder unbinder;

    /**
     * Cached inflated view; while it is non-null, later onCreateView calls return it without
     * rebinding or starting a new request.
     */
    private View contentView;
    private int menuId;
    private DDApplication ac;
    private IncomeDetailsAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so rows are changed in place and then shown
     * with notifyDataSetChanged(); it must never be reassigned.
     */
    private List<IncomeDetailsBean.Data> rechargeList = new ArrayList<>();
    /**
     * True from the moment a request is sent until its callback finishes; refresh() and
     * onLoadMore() both return early while it is set, so at most one request runs at a time.
     */
    private boolean refreshing;
    /**
     * Records whether the request in flight reloads page 1 (true) or appends the next page
     * (false); the response reads it to decide whether to clear the list first.
     */
    private boolean isRefresh;
    /**
     * The next page to request: 1 after a refresh, incremented only after a successful response.
     * For example, a successful refresh sends page 1 and leaves 2, so the next load-more asks for
     * page 2.
     */
    private int currentPage = 1;
    /**
     * Total page count reported by the last successful response, passed to LoadUtil.canLoad.
     */
    private int pages;

    @BindView(R.id.image_view)
    ImageView imageView;
    @BindView(R.id.background_layout)
    LinearLayout backgroundLayout;
    @BindView(R.id.listview)
    LoadMoreListView listview;

    @BindView(R.id.frame_refresh_layout)
    PtrRefreshLayout frameRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_income_details, null);
            unbinder = ButterKnife.bind(this, contentView);
            initView();
            initData();
            setData();
            setListener();
        }
        return contentView;
    }

    private void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            menuId = bundle.getInt("menuId");
        }
        // A pull starts only when the list itself is scrolled to the top, because the check uses
        // listview rather than the content view supplied by the layout.
        frameRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listview, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                refresh();
            }
        });

    }


    private void initData() {
        ac = (DDApplication) getActivity().getApplication();
        // The posted runnable runs after onCreateView returns, so by then the adapter is attached
        // and listeners are set; ac is also assigned before any request reads the user id.
        frameRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                frameRefreshLayout.autoRefresh(true);

            }
        }, 150);
        adapter = new IncomeDetailsAdapter(getActivity(), "1", rechargeList);

    }

    private void setData() {
        listview.setAdapter(adapter);
    }


    private void setListener() {
        listview.setOnLoadMoreListener(this);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The clicked position is used directly as an index into rechargeList, the
                // adapter's backing list, and that record's id is passed to the detail screen as
                // "traId".
                bundle.putString("traId", rechargeList.get(position).id);
                showActivity(getActivity(), PayRecordDetailActivity.class, bundle);
            }
        });
    }


    private void refresh() {
        if (refreshing) {
            return;
        }
        // Load-more is switched off for the reload, and the page resets to 1 so the first page is
        // fetched again.
        listview.CanLoadMore(false);
        refreshing = true;
        isRefresh = true;
        currentPage = 1;
        startTraRecordList();
    }


    @Override
    public void onLoadMore() {
        if (refreshing) {
            return;
        }
        // currentPage already points at the next unseen page, so the request appends without
        // clearing the list.
        isRefresh = false;
        refreshing = true;
        startTraRecordList();
    }


    private void startTraRecordList() {
        Map params = new HashMap();
        //page,rows,userId,payType(1收入2支出)
        params.put("rows", "15");
        params.put("page", String.valueOf(currentPage));
        params.put("userId", ac.getUser_id());
        params.put("payType", "1");
        PostFormBuilder builder = OkHttpUtils.post();
        // The request is tagged with this fragment, which lets the OkHttpUtils tag-based cancel
        // find it; the raw params pass through HttpTools.Params together with the user id before
        // sending.
        builder.tag(this).url(InterFaceConst.GET_TRA_RECORD_LIST).params(HttpTools.Params(getActivity(), params, ac.getUser_id()))
                .build().execute(new FastCallback<IncomeDetailsBean>(new FastJsonSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The flag is cleared and the refresh header is closed before anything else, so
                // the user can pull again or retry loading more.
                dismissLoading();
                refreshing = false;
                frameRefreshLayout.refreshComplete();
                // A list that already has rows means an earlier page loaded, so the failure is
                // shown on the load-more footer; NetworkError also receives the list and the
                // empty-state views.
                if (rechargeList.size() > 0) {
                    listview.LoadFaild();
                }
                LoadUtil.NetworkError(getActivity(), rechargeList, imageView,backgroundLayout);

            }

            @Override
            public void onResponse(IncomeDetailsBean response, int id) {
                dismissLoading();
                // A null response or a code other than "200" leaves the list and currentPage
                // unchanged; a non-200 code also shows the server message in a toast.
                if (response != null) {
                    if ("200".equals(response.code)) {
                        if (isRefresh) {
                            // Only a refresh clears old rows, so page 1 replaces the list while
                            // later pages are appended.
                            rechargeList.clear();
                        }
                        pages = response.pages;

                        rechargeList.addAll(response.data);
                       // canLoad runs before the increment, so it sees the page just loaded. For
                       // example, after page 1 with pages = 3, it is given 1 and 3, and
                       // currentPage then becomes 2.
                       LoadUtil.canLoad(rechargeList,imageView,backgroundLayout,listview,currentPage,pages,15,getResources().getDrawable(R.mipmap.un_pay_record));
                        currentPage++;
                    } else {
                        DDToast.makeText(getActivity(), response.msg);
                    }
                }
                // The adapter is notified, the refresh is finished and the guard flag is cleared
                // on every response path, including the null and error-code cases.
                adapter.notifyDataSetChanged();

                frameRefreshLayout.refreshComplete();
                refreshing = false;

            }
        });
    }


}
