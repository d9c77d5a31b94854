/*
 * Shows a paged, pull-to-refresh list of credit listings filtered by the category passed in the
 * launching intent, plus a tip banner the user can close. onCreate binds the views and reads the
 * intent extras to derive the isDiscount and onlineLoan request flags. It then builds the adapter
 * over the shared publishList and schedules an automatic refresh. Both the pull-to-refresh and the
 * load-more paths go through startPublishList, which posts the current page and, on success,
 * clears the list (refresh only), appends the new rows and advances currentPage. The refreshing
 * flag keeps a pull and a load-more from running at the same time, and for the DISCOUNT category
 * each refresh also fetches the banner text.
 */
package com.lornelio.flowers.view.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornelio.flowers.R;
import com.lornelio.flowers.adapter.HomePublishListViewAdapter;
import com.lornelio.flowers.bean.ProtocolCreditionInfoList;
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
 * 降息贴列表
 */
public class DiscountShopListActivity extends BaseAppcompatActivity implements LoadMoreListView.OnLoadMoreListener {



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
    @BindView(R.id.discount_tip_textView)
    TextView discountTipTextView;
    @BindView(R.id.discount_tip_imageView)
    ImageView discountTipImageView;
    @BindView(R.id.discount_tip_relativeLayout)
    RelativeLayout discountTipRelativeLayout;

    /**
     * Application object, read for the current city and the user id that every list request sends.
     */
    private DDApplication ac;

    /**
     * Shared by reference with the adapter: the response callbacks mutate this list and then
     * notify the adapter, so it must not be replaced with a new instance.
     */
    private List<ProtocolCreditionInfoList.Data> publishList = new ArrayList<>();
    private HomePublishListViewAdapter homePublishListViewAdapter;
    /**
     * True while a list request is in flight; refresh and onLoadMore return early while it is set,
     * and both list callbacks clear it.
     */
    private boolean refreshing;

    /**
     * Chooses between a page-1 reload, which clears the list before appending, and a load-more,
     * which only appends.
     */
    private boolean isRefresh;
    /**
     * Page number sent in the next list request; refresh resets it to 1 and each successful
     * response adds one.
     */
    private int currentPage = 1;
    private int pages = 0;

    /**
     * Empty until initData reads the extras; an unrecognised or missing claCode leaves both flags
     * as empty strings, which are sent as-is.
     */
    private String claCode = "";
    private String isDiscount = "";
    private String onlineLoan = "";

    /**
     * Set once the user closes the banner, so later banner responses keep it hidden for the rest
     * of this activity's life.
     */
    private boolean isColseCoin;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount_listview);

        initView();
        initData();
        setData();
        setListener();
    }

    private void initView() {
        // ButterKnife.bind reassigns listview along with every other annotated field, so
        // frameRefreshLayout can only be used after this bind.
        listview = findViewById(R.id.listview);
        ButterKnife.bind(this);
        // A pull is allowed only while the list can be pulled down, i.e. is scrolled to its top;
        // the refresh itself is delegated to refresh().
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
        ac = (DDApplication) getApplication();

        // The 150 ms post runs after onCreate returns, so by then the extras below have been read
        // and the adapter exists.
        frameRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                frameRefreshLayout.autoRefresh(true);
            }
        }, 150);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String title = bundle.getString("title", "");
            titleCenter.setText(title);

            claCode = bundle.getString("claCode", "");

            // LARGE_AMOUNT sends isDiscount 0 and onlineLoan 0, DISCOUNT sends 1 and 0,
            // ONLINE_LOAN sends 0 and 1.
            if ("LARGE_AMOUNT".equals(claCode)) {   //大额贴
                isDiscount = "0";
                onlineLoan = "0";
            } else if ("DISCOUNT".equals(claCode)) { //降息贴
                isDiscount = "1";
                onlineLoan = "0";
            } else if ("ONLINE_LOAN".equals(claCode)) {  //网络贷款贴
                isDiscount = "0";
                onlineLoan = "1";
            }
        }

        homePublishListViewAdapter = new HomePublishListViewAdapter(this, publishList);
        homePublishListViewAdapter.setOnlineLoan(onlineLoan);

    }

    private void setData() {
        listview.setAdapter(homePublishListViewAdapter);
    }

    private void setListener() {

        back.setOnClickListener(click);
        listview.setOnLoadMoreListener(this);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // The clicked position is used directly as an index into publishList to open the
                // detail page for that row's id and isDiscount value.
                skipToPage.toShopDetail(publishList.get(position).creditinfoId, publishList.get(position).isDiscount, "");
            }
        });

        discountTipImageView.setOnClickListener(click);

    }

    /**
     * One listener serves both the back button and the banner's close icon, dispatching on the
     * view id.
     */
    MyOnClickListener click = new MyOnClickListener() {
        @Override
        public void onMyClick(View v) {
            switch (v.getId()) {

                case R.id.back:
                    exit();
                    break;

                //关闭提示栏
                case R.id.discount_tip_imageView:
                    discountTipRelativeLayout.setVisibility(View.GONE);

                    isColseCoin = true;
                    break;
            }
        }
    };

    /**
     * 加载刷新
     */
    private void refresh() {
        if (refreshing) {
            return;
        }
        // Load-more is switched off while page 1 is reloaded.
        listview.CanLoadMore(false);
        refreshing = true;
        isRefresh = true;
        currentPage = 1;


        // Only the DISCOUNT category shows the banner, and its text is requested again on every
        // refresh.
        if ("DISCOUNT".equals(claCode)) {
            startSystemInfo();
        }

        startPublishList();

    }

    @Override
    public void onLoadMore() {

        // A load-more during a pending request is dropped; currentPage already holds the next page
        // to fetch, so it is not changed here.
        if (refreshing) {
            return;
        }
        isRefresh = false;
        refreshing = true;
        startPublishList();
    }

    /**
     * 降息提示
     */
    private void startSystemInfo() {

        Map<String, String> random_map = new HashMap<String, String>();
        random_map.put("sysTemCode", "DISCOUNT_AREA");

        OkHttpUtils
                .post()
                .tag(this)
                .url(InterFaceConst.GET_SYSTEM_INFO)
                .params(HttpTools.Params(this, random_map, ""))
                .build()
                .execute(new FastCallback<ProtocolMsg>(new FastJsonSerializator()) {
                    // Banner failures are ignored, leaving the banner in whatever state it was.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(ProtocolMsg response, int id) {
                        if (response != null && response.data != null) {

                            // The banner is shown only if the user has not closed it and the
                            // message is non-empty; otherwise it is hidden.
                            if (!isColseCoin) {
                                if (!TextUtils.isEmpty(response.data.systemMsg)) {
                                    discountTipRelativeLayout.setVisibility(View.VISIBLE);

                                    discountTipTextView.setText(response.data.systemMsg);
                                } else {
                                    discountTipRelativeLayout.setVisibility(View.GONE);
                                }
                            } else {
                                discountTipRelativeLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                });

    }

    /**
     * 请求列表
     */
    private void startPublishList() {

        Map<String, String> random_map = new HashMap<String, String>();
        random_map.put("page", String.valueOf(currentPage));
        // Page size is fixed at 10 rows.
        random_map.put("rows", String.valueOf(10));
        // A current city of 全国 is sent as an empty area, so the server receives no area filter.
        random_map.put("area", ac.getCurrentCity().equals("全国") ? "" : ac.getCurrentCity());
        random_map.put("onlineLoan", onlineLoan);
        random_map.put("isDiscount", isDiscount);


        // The LARGE_AMOUNT category also sends a minimum loan limit of 50000.
        if ("LARGE_AMOUNT".equals(claCode)) {
            random_map.put("loanStartLimit", "50000");
        }
        random_map.put("usrId", ac.user_id);

        OkHttpUtils
                .post()
                .tag(this)
                .url(InterFaceConst.HOME_CREDITIONINFO_LIST)
                .params(HttpTools.Params(this, random_map, ac.user_id))
                .build()
                .execute(new FastCallback<ProtocolCreditionInfoList>(new FastJsonSerializator()) {
                    // On failure currentPage is left unchanged, so the next attempt asks for the
                    // same page again; the list footer's failure state is used only when items are
                    // already shown.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoading();
                        refreshing = false;
                        frameRefreshLayout.refreshComplete();
                        if (publishList.size() > 0) {
                            listview.LoadFaild();
                        }
                        LoadUtil.NetworkError(DiscountShopListActivity.this, publishList, imageView, backgroundLayout);
                    }

                    @Override
                    public void onResponse(ProtocolCreditionInfoList response, int id) {

                        dismissLoading();
                        if (response != null) {

                            // Only code "200" counts as success; any other code shows the server
                            // message and leaves the list as it was.
                            if ("200".equals(response.code)) {
                                // Example: a refresh sends page 1, clears the list, appends up to
                                // 10 rows and sets currentPage to 2; the next load-more sends page
                                // 2, appends and sets it to 3.
                                if (isRefresh) {
                                    publishList.clear();
                                }
                                pages = response.pages;
                                publishList.addAll(response.data);


                                // An empty result after appending shows the hint text over the
                                // list.
                                if (publishList.size() <= 0) {
                                    hintTextView.setVisibility(View.VISIBLE);
                                    hintTextView.setText(getResources().getString(R.string.un_filter_area_hint));
                                }
                                Drawable drawable = getResources().getDrawable(R.mipmap.ren_icon);
                                LoadUtil.canLoad(publishList, imageView, backgroundLayout, listview, currentPage, pages, drawable);
                                currentPage = currentPage + 1;
                            } else {
                                DDToast.makeText(DiscountShopListActivity.this, response.msg);
                            }
                        }

                        // Runs on every response, including a null response or an error code, so
                        // the pull spinner always stops and refreshing is reset.
                        homePublishListViewAdapter.notifyDataSetChanged();

                        frameRefreshLayout.refreshComplete();
                        refreshing = false;
                    }

                });
    }
}
