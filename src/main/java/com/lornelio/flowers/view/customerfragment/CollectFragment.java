/*
 * Shows the user's collected entries as a paged list from the collection endpoint, ten rows at a
 * time, with pull-to-refresh, load-more, a time sort toggle, a 全部/标准单/低价单 popup choice and filter
 * values copied from the parent CustomerFragment. Every fetch goes through refresh() or
 * onLoadMore() into startPublishList(), whose callbacks fill publishList, update the empty hint
 * and clear the refreshing flag. Sort taps and visibility changes do not fetch directly: they post
 * messages to MyHandler, which calls autoRefresh() on the refresh layout. A CollectionEvent posted
 * on EventBus removes one entry locally without a new request.
 */
package com.lornelio.flowers.view.customerfragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lornelio.flowers.R;
import com.lornelio.flowers.adapter.CollectionListViewAdapter;
import com.lornelio.flowers.bean.ProtocolCreditionInfoList;
import com.lornelio.flowers.cube.PtrDefaultHandler;
import com.lornelio.flowers.cube.PtrFrameLayout;
import com.lornelio.flowers.cube.PtrRefreshLayout;
import com.lornelio.flowers.http.FastJsonSerializator;
import com.lornelio.flowers.http.HttpTools;
import com.lornelio.flowers.http.InterFaceConst;
import com.lornelio.flowers.listener.CollectionEvent;
import com.lornelio.flowers.tools.DDLog;
import com.lornelio.flowers.tools.DDToast;
import com.lornelio.flowers.utils.LoadUtil;
import com.lornelio.flowers.utils.PreferenceUtils;
import com.lornelio.flowers.utils.StringCheck;
import com.lornelio.flowers.view.base.BaseSampleFragment;
import com.lornelio.flowers.view.base.DDActivityManager;
import com.lornelio.flowers.view.base.DDApplication;
import com.lornelio.flowers.view.hometabfragment.CustomerFragment;
import com.lornelio.flowers.widget.LoadMoreListView;
import com.lornelio.flowers.widget.LocationPopupWindow;
import com.lornelio.flowers.widget.MyOnClickListener;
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
 * Registers itself as the list's load-more listener in setListener, so reaching the end of the
 * list calls onLoadMore().
 */
public class CollectFragment extends BaseSampleFragment implements LoadMoreListView.OnLoadMoreListener {
    /**
     * 时间排序点击次数，奇数升序，偶数降序
     */
    public static int timeClickCount;
    /**
     * getParameterAndRefresh swaps this image depending on whether any filter value is set.
     */
    @BindView(R.id.tao_dan_filer_imageView)
    ImageView mFilterImageView;
    @BindView(R.id.all_arrow_imageView)
    ImageView allArrowImageView;
    @BindView(R.id.time_checkBox)
    CheckBox timeCheckBox;
    @BindView(R.id.time_radioButton)
    RadioButton timeRadioButton;
    @BindView(R.id.frame_refresh_layout) PtrRefreshLayout frameRefreshLayout;
    @BindView(R.id.listview) LoadMoreListView listview;
    @BindView(R.id.imageView) ImageView imageView;
    @BindView(R.id.background_layout)
    LinearLayout backgroundLayout;
    @BindView(R.id.customer_tab_layout) LinearLayout customerTabLayout;
    @BindView(R.id.all_layout) LinearLayout allLayout;
    @BindView(R.id.filter_linearLayout) LinearLayout filterLinearLayout;
    @BindView(R.id.time_layout) LinearLayout timeLayout;
    /**
     * Button under the empty hint; it is shown, with the text 马上去收藏, only when no filter is set.
     */
    @BindView(R.id.text_view)
    TextView textView;
    @BindView(R.id.hint_textView)
    TextView hintTextView;
    @BindView(R.id.all_title_textView) TextView allTitleTextView;
    /**
     * Inflated once and kept across onCreateView calls, so the views, adapter and list data
     * survive view recreation.
     */
    private View contentView;
    Unbinder unbinder;
    /**
     * True while a request is in flight; refresh() and onLoadMore() check it, and both callbacks
     * and leaving the page reset it.
     */
    private boolean refreshing;
    private Drawable up_tab, down_tab;
    private CollectionListViewAdapter homePublishListViewAdapter;
    private List<ProtocolCreditionInfoList.Data> publishList = new ArrayList<>();
    /**
     * Chooses between replacing and appending: refresh() sets it true so the next success clears
     * publishList first, and onLoadMore() sets it false.
     */
    private boolean isRefresh;
    /**
     * When true, lets refresh() start even while another request is in flight.
     */
    private boolean isClickRadioView = false;
    /**
     * Page number for the next request; refresh() resets it to 1 and each successful response adds
     * one.
     */
    private int currentPage = 1;
    /**
     * Page count reported by the last successful response, passed to LoadUtil.canLoad together
     * with currentPage.
     */
    private int pages = 0;
    /**
     * Sent as sort; it starts as "1", the value an even tap count sets, and MyHandler switches it
     * to "0" on odd counts.
     */
    private String time_sort = "1";
    private LocationPopupWindow mComprehensivePopupWindow;
    private View comprehensiveLayout;
    private MyHandler mHandler;
    /**
     * 全局应用，存用户信息
     */
    private DDApplication app;
    /**
     * 抵押
     */
    public String mortgageType = "";
    /**
     * 最小
     */
    public String loanStartLimit = "";
    /**
     * 最大
     */
    public String loanEndLimit = "";
    /**
     * 身份证认证
     */
    public String identityType = "";
    /**
     * Like the other filter fields, copied from the parent CustomerFragment in
     * getParameterAndRefresh and sent with every request.
     */
    public String customerStatus = "";
    /**
     * 资质
     */
    public String qualification = "";
    /**
     * 芝麻
     */
    public String sesameCredit = "";
    /**
     * 是否信用卡
     */
    public String isCreditCard = "";
    /**
     * Sent under the key inCome rather than incomeCredit.
     */
    public String incomeCredit = "";
    /**
     * 抵押上次筛选
     */
    public String mortgageType_last = "";
    /**
     * 最小上次筛选
     */
    public String loanStartLimit_last = "";
    /**
     * 最大上次筛选
     */
    public String loanEndLimit_last = "";
    /**
     * 身份证上次筛选
     */
    public String identityType_last = "";
    /**
     * The fields ending in _last hold the filter values from the previous getParameterAndRefresh
     * call; that method compares against them to decide whether to refresh.
     */
    public String customerStatus_last = "";
    /**
     * 资质上次筛选
     */
    public String qualification_last = "";
    /**
     * 芝麻上次筛选
     */
    public String sesameCredit_last = "";
    /**
     * 是否信用卡上次筛选
     */
    public String isCreditCard_last = "";
    public String incomeCredit_last = "";
    /**
     * 综合文字
     */
    private String mComprehesiveContent = "全部";
    /**
     * 综合文字传递的值
     */
    private String mComprehensiveIntValue = "";
    MyOnClickListener click = new MyOnClickListener() {
        @Override
        public void onMyClick(View v) {
            switch (v.getId()) {
                case R.id.filter_linearLayout://筛选
                    // Casting a parent of another type throws, and a null parent fails on
                    // openDrawer; either exception is caught and printed, so the tap then does
                    // nothing.
                    try {
                        ((CustomerFragment) getParentFragment()).openDrawer();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.time_layout://时间
                    // timeClickCount is static, so the count, and with it the sort direction, is
                    // shared by every instance and outlives the fragment; the first tap makes it
                    // 1, an odd count.
                    timeClickCount++;
                    PreferenceUtils.setPrefString(getActivity(), "radiotattus", "2"); // 把是否选中的状态存到sharepreference
                    // The count is stored as text, for example "3" after three taps.
                    PreferenceUtils.setPrefString(getActivity(), "upordown", timeClickCount + "");
                    Message message = new Message();
                    // Odd counts post 1111111, which makes MyHandler set sort to "0"; even counts
                    // post 2222222 for "1". An uptime of 0 lies in the past, so the message is
                    // handled as soon as the main looper reaches it, after this click returns.
                    if (timeClickCount % 2 == 1) {
                        message.what = 1111111;
                        mHandler.sendMessageAtTime(message, 0);
                        timeCheckBox.setCompoundDrawables(up_tab, null, null, null);
                    } else {
                        message.what = 2222222;
                        mHandler.sendMessageAtTime(message, 0);
                        timeCheckBox.setCompoundDrawables(down_tab, null, null, null);
                    }
                    timeRadioButton.setChecked(false);
                    // 0xffE63C3F is an opaque ARGB color.
                    timeRadioButton.setTextColor(0xffE63C3F);
                    break;
                case R.id.all_layout://综合
                    // The popup opens first and the tab is then drawn as active; the popup's
                    // dismiss listener later restores the tab look through changeColorAndPic.
                    showComprehensiveDialog();
                    clickTextTabChanged(allTitleTextView, allArrowImageView, R.mipmap.dai_chao_jian_tou_lan_xia);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation, binding and setup run only for the first view; later calls reuse contentView
        // with its adapter and data.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_already_collect, null);
            unbinder = ButterKnife.bind(this, contentView);
            // initData has to run before setData and setListener, which use the adapter and popup
            // window it creates.
            initData();
            initView();
            setData();
            setListener();
        }
        // Registers on every call; onDestroyView unregisters, so each registration is matched.
        EventBus.getDefault().register(this);
        // A reused contentView may still be attached to its old container, and a view that has a
        // parent cannot be added again, so it is detached first.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            parent.removeView(contentView);
        }
        return contentView;
    }

    private void initData() {
        mHandler = new MyHandler(this);
        this.app = (DDApplication) getActivity().getApplication();
        // The popup layout is inflated once here and reused each time showComprehensiveDialog
        // opens it.
        comprehensiveLayout = LayoutInflater.from(getActivity()).inflate(R.layout.customer_collection_all, null);
        mComprehensivePopupWindow = new LocationPopupWindow(comprehensiveLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The adapter is given this same publishList instance, so changes to the list show after
        // notifyDataSetChanged.
        homePublishListViewAdapter = new CollectionListViewAdapter(getActivity(), publishList);
        this.homePublishListViewAdapter.setShowTopLineView(true);
    }

    private void initView() {
        frameRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The list view is passed as the content to test, so the list's own scroll
                // position decides whether a pull may start.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listview, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull gesture starts a first-page reload.
                refresh();
            }
        });
        up_tab = getActivity().getResources().getDrawable(
                R.mipmap.up_tab);
        // setCompoundDrawables, used for the time checkbox, draws with these bounds; without
        // setBounds the icons would have no size and would not appear.
        up_tab.setBounds(0, 0, up_tab.getMinimumWidth(), up_tab.getMinimumHeight());
        down_tab = getActivity().getResources().getDrawable(
                R.mipmap.down_tab);
        down_tab.setBounds(0, 0, down_tab.getMinimumWidth(), down_tab.getMinimumHeight());
    }

    private void setData() {
        listview.setAdapter(homePublishListViewAdapter);
    }

    private void setListener() {
        listview.setOnLoadMoreListener(this);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked index is passed as a string under position, next to the entry's
                // creditinfoId, isDiscount and isLowPrice.
                Map<String, String> paras = new HashMap<>();
                paras.put("position", String.valueOf(position));
                skipToPage.toShopDetail(publishList.get(position).tydCreditinfo.creditinfoId, publishList.get(position).tydCreditinfo.isDiscount, publishList.get(position).tydCreditinfo.isLowPrice, paras);
            }
        });
        filterLinearLayout.setOnClickListener(click);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only acts when a main activity is registered with DDActivityManager; otherwise
                // the tap does nothing.
                if(DDActivityManager.getInstance().getMainActivity()!=null){
                    DDActivityManager.getInstance().getMainActivity().showHome();
                }
            }
        });
        allLayout.setOnClickListener(click);
        mComprehensivePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs however the popup closes: a choice, a background tap or an outside touch.
                // mComprehesiveContent starts as 全部 and only takes radio button texts, so the tab
                // keeps the _e63c3f color unless that text is empty.
                changeColorAndPic(mComprehesiveContent, allTitleTextView, allArrowImageView, R.mipmap.dai_chao_jian_tou_hei_shang, R.mipmap.dai_chao_jian_tou_lan_shang);
            }
        });
        timeLayout.setOnClickListener(click);
    }

    public void refresh() {
        // While a request is in flight and isClickRadioView is false, a second refresh is dropped.
        if (!isClickRadioView && refreshing) {
            return;
        }
        // Load more is disabled during the reload; the success path later hands the list view,
        // current page and page count to LoadUtil.canLoad.
        listview.CanLoadMore(false);
        refreshing = true;
        isRefresh = true;
        currentPage = 1;
        startPublishList();
    }

    @Override
    public void onLoadMore() {
        // Dropped while any request is in flight. currentPage is not changed here, because it
        // already points at the page after the last one loaded.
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
        // Each time the page becomes visible, a new MyHandler replaces the old one and posts
        // message 0 to run 200 ms later, which calls autoRefresh().
        if (isVisibleToUser) {
            mHandler = new MyHandler(this);
            mHandler.sendEmptyMessageDelayed(0, 200);
        } else {
            // 切走时取消请求，被取消的请求不再回调，这里结束刷新状态
            OkHttpUtils.getInstance().cancelTag(this);
            refreshing = false;
            // This can run before onCreateView has bound the views, hence the null check.
            if (frameRefreshLayout != null) {
                frameRefreshLayout.refreshComplete();
            }
        }
    }


    private void startPublishList() {

        Map<String, String> paras = new HashMap<>();
        paras.put("page", String.valueOf(currentPage));
        // Page size is fixed at ten rows.
        paras.put("rows", String.valueOf(10));
        paras.put("sort", time_sort);
        paras.put("mortgageType", mortgageType);
        paras.put("loanStartLimit", loanStartLimit);
        paras.put("loanEndLimit", loanEndLimit);
        paras.put("identityType", identityType);
        paras.put("customerStatus", customerStatus);
        paras.put("qualification", qualification);
        paras.put("sesameCredit", sesameCredit);
        paras.put("isCreditCard", isCreditCard);
        paras.put("inCome", incomeCredit);
        // isLowPrice is sent only when StringCheck.StringNull does not flag
        // mComprehensiveIntValue; the 全部 choice stores an empty string there.
        if (!StringCheck.StringNull(mComprehensiveIntValue)) {
            paras.put("isLowPrice", mComprehensiveIntValue);
        }
        paras.put("isDiscount", "1");
        // Tagged with this fragment so setUserVisibleHint can cancel the request when the page is
        // left.
        PostFormBuilder builder = OkHttpUtils.post().tag(this).url(InterFaceConst.GET_COLLECTION_LIST);
        // HttpTools.Params builds the final form from paras and the user id held by the
        // application object.
        builder.params(HttpTools.Params(getActivity(), paras, app.getUser_id())).build().execute(new FastCallback<ProtocolCreditionInfoList>(new FastJsonSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
                refreshing = false;
                frameRefreshLayout.refreshComplete();
                // The load-failed footer is shown only when entries are already listed, such as
                // when page 2 fails; an empty list is left to LoadUtil.NetworkError.
                if (publishList.size() > 0) {
                    listview.LoadFaild();
                }

                LoadUtil.NetworkError(getActivity(), publishList, imageView, backgroundLayout);
            }

            @Override
            public void onResponse(ProtocolCreditionInfoList response, int id) {
                dismissLoading();
                if (response != null) {
                    // Only code "200" changes the list; any other code shows response.msg as a
                    // toast and keeps the current entries.
                    if ("200".equals(response.code)) {
                        // A refresh replaces the list, while a load-more response is appended
                        // after the existing entries.
                        if (isRefresh) {
                            publishList.clear();
                        }
                        pages = response.pages;
                        publishList.addAll(response.data);
                        // With nothing to show, the hint depends on the filters: none set gives
                        // un_collection_hint with the button, any filter set gives un_filter_hint
                        // without it. mComprehensiveIntValue is not part of this check.
                        if (publishList.size() <= 0) {
                            if (StringCheck.StringNull(mortgageType) && StringCheck.StringNull(loanStartLimit) && StringCheck.StringNull(loanEndLimit) && StringCheck.StringNull(identityType) && StringCheck.StringNull(customerStatus) && StringCheck.StringNull(qualification) && StringCheck.StringNull(sesameCredit) && StringCheck.StringNull(isCreditCard)&& StringCheck.StringNull(incomeCredit)) {
                                hintTextView.setVisibility(View.VISIBLE);
                                hintTextView.setText(getResources().getString(R.string.un_collection_hint));
                                textView.setVisibility(View.VISIBLE);
                                textView.setText("马上去收藏");
                            } else {
                                hintTextView.setVisibility(View.VISIBLE);
                                hintTextView.setText(getResources().getString(R.string.un_filter_hint));
                                textView.setVisibility(View.GONE);
                            }

                        }
                        // Called before currentPage is advanced. Example: after refresh() sets
                        // page 1 and the server reports 3 pages, canLoad gets 1 and 3, then
                        // currentPage becomes 2 for the next onLoadMore.
                        LoadUtil.canLoad(publishList, imageView, backgroundLayout, listview, currentPage, pages, getResources().getDrawable(R.mipmap.ren_icon));
                        currentPage++;
                    } else {
                        DDToast.makeText(getActivity(), response.msg);
                    }
                }
                // These run for every response, including a null body or a non-200 code, so the
                // refresh indicator always stops and refreshing is cleared.
                homePublishListViewAdapter.notifyDataSetChanged();
                frameRefreshLayout.refreshComplete();
                refreshing = false;
            }
        });

    }

    /**
     * 全局刷新
     */
    private void cleanDataAndRequest() {
        // Clearing and notifying first removes the previous choice's entries at once instead of
        // leaving them visible until the response arrives.
        publishList.clear();
        homePublishListViewAdapter.notifyDataSetChanged();
        refresh();
    }

    /**
     * 综合弹窗
     */
    private void showComprehensiveDialog() {
        // The listeners are set again on each open, replacing those from the previous open on the
        // same popup layout.
        final RadioGroup comprehensiveGroup = (RadioGroup) comprehensiveLayout.findViewById(R.id.dai_chao_zong_he_group);
        ImageView mBackgroundView = (ImageView) comprehensiveLayout.findViewById(R.id.dai_chao_zong_he_bei_jing);
        // A RadioGroup only reports a change of the checked button, so picking the entry that is
        // already checked does not fire this and does not reload.
        comprehensiveGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = (RadioButton) comprehensiveGroup.findViewById(checkedId);
                String content = rb.getText().toString();
                allTitleTextView.setText(content);
                mComprehesiveContent = content;
                // Maps the chosen text to isLowPrice: 全部 to "", 标准单 to "0", 低价单 to "1"; any other
                // text changes the label but keeps the previous value.
                if ("全部".equals(mComprehesiveContent)) {
                    mComprehensiveIntValue = "";
                } else if ("标准单".equals(mComprehesiveContent)) {
                    mComprehensiveIntValue = "0";
                } else if ("低价单".equals(mComprehesiveContent)) {
                    mComprehensiveIntValue = "1";
                }
                cleanDataAndRequest();
                mComprehensivePopupWindow.dismiss();
            }
        });

        mBackgroundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mComprehensivePopupWindow.dismiss();
            }
        });

        // A background drawable is set before showing, because on older Android versions a popup
        // without one does not close on outside touches.
        mComprehensivePopupWindow.setBackgroundDrawable(getResources().getDrawable(R.mipmap.tou_ming_du_40));
        mComprehensivePopupWindow.setTouchable(true);
        // Focusable plus outside-touchable lets an outside touch or the back key close the popup,
        // which fires the dismiss listener set in setListener.
        mComprehensivePopupWindow.setFocusable(true);
        mComprehensivePopupWindow.setOutsideTouchable(true);
        mComprehensivePopupWindow.update();

        // Anchored below the tab bar, so the popup and its background image cover the list area.
        mComprehensivePopupWindow.showAsDropDown(customerTabLayout);
    }

    /**
     * 改变颜色图标
     *
     * @param text
     * @param tx
     * @param iconid
     * @param defailtIconRed
     * @param defailtIconBlue
     */
    private void changeColorAndPic(String text, TextView tx, ImageView iconid, int defailtIconRed, int defailtIconBlue) {
        // Empty text gives the _222222 color and the first icon; any other text gives the _e63c3f
        // color and the second icon.
        if (TextUtils.isEmpty(text)) {
            tx.setTextColor(getActivity().getResources().getColor(R.color._222222));
            iconid.setImageResource(defailtIconRed);
        } else {
            tx.setTextColor(getActivity().getResources().getColor(R.color._e63c3f));
            iconid.setImageResource(defailtIconBlue);
        }
    }

    /**
     * 点击变化颜色图标
     *
     * @param textView
     * @param imageView
     * @param arrorid
     */
    private void clickTextTabChanged(TextView textView, ImageView imageView, int arrorid) {
        // Unlike changeColorAndPic, this always applies the _e63c3f color and the given arrow,
        // whatever the tab text is.
        textView.setTextColor(getActivity().getResources().getColor(R.color._e63c3f));
        imageView.setImageResource(arrorid);
    }

    /**
     * Holds the fragment only through a weak reference, so a pending delayed message does not keep
     * a destroyed fragment in memory.
     */
    private static class MyHandler extends Handler {
        private WeakReference<CollectFragment> mWeakReference;

        public MyHandler(CollectFragment mFragment) {
            mWeakReference = new WeakReference<CollectFragment>(mFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CollectFragment mFragment = mWeakReference.get();
            // 0 comes from setUserVisibleHint; 1111111 and 2222222 come from the time tab and set
            // the sort value before refreshing.
            switch (msg.what) {
                case 0:
                    mFragment.autoRefresh();
                    break;
                case 1111111:
                    mFragment.time_sort = "0";
                    mFragment.autoRefresh();
                    break;
                case 2222222:
                    mFragment.time_sort = "1";
                    mFragment.autoRefresh();
                    break;
            }
        }
    }

    /**
     * Does nothing when the views are not bound, as when a visibility message arrives before
     * onCreateView.
     */
    public void autoRefresh() {
        if (frameRefreshLayout != null) {
            frameRefreshLayout.autoRefresh(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // contentView is kept, so the next onCreateView reuses it and registers again.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取筛选中的参数并且刷新请求
     */
    public void getParameterAndRefresh() {
        // Does nothing without a parent fragment; a parent of another type makes the casts below
        // throw.
        if (null != getParentFragment()) {
            customerStatus = ((CustomerFragment) getParentFragment()).customerStatus;
            loanStartLimit = ((CustomerFragment) getParentFragment()).loanStartLimit;
            loanEndLimit = ((CustomerFragment) getParentFragment()).loanEndLimit;
            mortgageType = ((CustomerFragment) getParentFragment()).mortgageType;
            // These two values are converted with toString() before being stored.
            identityType = ((CustomerFragment) getParentFragment()).identityType.toString();
            qualification = ((CustomerFragment) getParentFragment()).qualification.toString();
            sesameCredit = ((CustomerFragment) getParentFragment()).sesameCredit;
            isCreditCard = ((CustomerFragment) getParentFragment()).isCreditCard;
            incomeCredit = ((CustomerFragment) getParentFragment()).incomeCredit;
            DDLog.e("info","customerStatus:"+customerStatus+"\n"+"loanStartLimit:"+loanStartLimit+"\n"+"loanEndLimit:"+loanEndLimit+"\n"+"mortgageType:"+mortgageType+"\n"+"identityType:"+identityType+"\n"+"qualification:"+qualification+"\n"+"sesameCredit:"+sesameCredit+"\n"+"isCreditCard:"+isCreditCard+"\n"+"incomeCredit:"+incomeCredit);

            // The filter icon shows one image when all nine filter values are flagged by
            // StringCheck.StringNull and the other when any one is set.
            if (StringCheck.StringNull(customerStatus) && StringCheck.StringNull(loanStartLimit) && StringCheck.StringNull(loanEndLimit) && StringCheck.StringNull(mortgageType) && StringCheck.StringNull(identityType) &&
                    StringCheck.StringNull(qualification) && StringCheck.StringNull(sesameCredit) && StringCheck.StringNull(isCreditCard) && StringCheck.StringNull(incomeCredit)) {
                mFilterImageView.setImageResource(R.mipmap.shou_cang_shai_xuan_hei);
            } else {
                mFilterImageView.setImageResource(R.mipmap.shou_cang_shai_xuan_hong);
            }

            // Refreshes only when some value differs from the previous call. Example: sesameCredit
            // changing from "" to "1" differs from sesameCredit_last, so autoRefresh runs; a later
            // call with the same values does not refresh.
            if (!customerStatus_last.equals(customerStatus) || !(loanStartLimit_last.equals(loanStartLimit)) || !(loanEndLimit_last.equals(loanEndLimit)) || !(mortgageType_last.equals(mortgageType)) ||
                    !(identityType_last.equals(identityType)) || !(qualification_last.equals(qualification)) || !(sesameCredit_last.equals(sesameCredit)) || !(isCreditCard_last.equals(isCreditCard))||!(incomeCredit_last.equals(incomeCredit))) {
                autoRefresh();
            }
            // The snapshot is taken after the comparison, so it always holds the values just
            // applied.
            customerStatus_last = customerStatus;
            loanStartLimit_last = loanStartLimit;
            loanEndLimit_last = loanEndLimit;
            mortgageType_last = mortgageType;
            identityType_last = identityType;
            qualification_last = qualification;
            sesameCredit_last = sesameCredit;
            isCreditCard_last = isCreditCard;
            incomeCredit_last = incomeCredit;

        }
    }

    @Subscribe
    public void onEvent(CollectionEvent collectionEvent) {
        // Removes the entry at the event's position locally, with no request to the server.
        if (publishList.size() > 0) {
            publishList.remove(collectionEvent.position);
            homePublishListViewAdapter.notifyDataSetChanged();
        }
        // Same empty hint as the response path; it appears as soon as the last listed entry is
        // removed.
        if (publishList.size() == 0) {
            if (StringCheck.StringNull(mortgageType) && StringCheck.StringNull(loanStartLimit) && StringCheck.StringNull(loanEndLimit) && StringCheck.StringNull(identityType) && StringCheck.StringNull(customerStatus) && StringCheck.StringNull(qualification) && StringCheck.StringNull(sesameCredit) && StringCheck.StringNull(isCreditCard) && StringCheck.StringNull(incomeCredit)) {
                hintTextView.setVisibility(View.VISIBLE);
                hintTextView.setText(getResources().getString(R.string.un_collection_hint));
                textView.setVisibility(View.VISIBLE);
                textView.setText("马上去收藏");
            } else {
                hintTextView.setVisibility(View.VISIBLE);
                hintTextView.setText(getResources().getString(R.string.un_filter_hint));
                textView.setVisibility(View.GONE);

            }
            // currentPage and pages still hold the values left by the last successful response.
            LoadUtil.canLoad(publishList, imageView, backgroundLayout, listview, currentPage, pages, getResources().getDrawable(R.mipmap.ren_icon));
        }
    }
}
