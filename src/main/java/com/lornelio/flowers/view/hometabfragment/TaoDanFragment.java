/*
 * Hosts a list screen whose tabs come from a server list of conditions, with a filter drawer on
 * the right and a banner showing the user's city. onCreateView inflates the layout once and then
 * runs initData, initView, setData and setListener in that order: the application object must be
 * set before initView reads it, and setData fires the tab request whose response builds one
 * TheAllFragment per condition and wires the indicator. Drawer taps change check flags in place on
 * the shared group list; getSureParameter gathers them into the public filter fields and compares
 * them with the *_last snapshot to decide whether to switch tabs and call autoRefresh. Location
 * fixes arrive through MyHandler, which stores the city in static fields and may show a dialog
 * that offers to record a city change.
 */
package com.lornelio.flowers.view.hometabfragment;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.lornelio.flowers.R;
import com.lornelio.flowers.adapter.CustomerSlideChoiceListViewAdapter;
import com.lornelio.flowers.bean.ClassifySon;
import com.lornelio.flowers.bean.ProtocolClassifyChoice;
import com.lornelio.flowers.bean.ProtocolLogin;
import com.lornelio.flowers.bean.TaoDanZYBean;
import com.lornelio.flowers.bean.UserCityBean;
import com.lornelio.flowers.dialog.PositioningChangesDialog;
import com.lornelio.flowers.http.ErrorHelper;
import com.lornelio.flowers.http.FastJsonSerializator;
import com.lornelio.flowers.http.HttpTools;
import com.lornelio.flowers.http.InterFaceConst;
import com.lornelio.flowers.listener.ChoiceGridViewListener;
import com.lornelio.flowers.listener.TaoDanEvent;
import com.lornelio.flowers.tools.DDLog;
import com.lornelio.flowers.tools.DDToast;
import com.lornelio.flowers.utils.AMapUtil;
import com.lornelio.flowers.utils.DipUtil;
import com.lornelio.flowers.utils.PreferenceUtils;
import com.lornelio.flowers.utils.StringCheck;
import com.lornelio.flowers.view.activity.PositioningInstructionsActivity;
import com.lornelio.flowers.view.base.BaseFragment;
import com.lornelio.flowers.view.base.DDApplication;
import com.lornelio.flowers.view.taodanfragment.TheAllFragment;
import com.lornelio.flowers.widget.indicator.IndicatorViewPager;
import com.lornelio.flowers.widget.indicator.ScrollIndicatorView;
import com.lornelio.flowers.widget.indicator.slidebar.ColorBar;
import com.lornelio.flowers.widget.indicator.transition.OnTransitionTextListener;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FastCallback;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Listens for clicks on the city banner and the drawer buttons. As ChoiceGridViewListener it also
 * receives grid taps from the drawer adapter through getChoiceContent.
 */
public class TaoDanFragment extends BaseFragment implements View.OnClickListener, ChoiceGridViewListener {

    @BindView(R.id.pledge_horizontalScrollView)
    HorizontalScrollView pledgeHorizontalScrollView;
    /**
     * for drawerLayout
     */
    private DrawerLayout mDrawerLayout;
    /**
     * Cached root view, kept across onCreateView calls so the UI is built and the first requests
     * are sent only once per fragment instance.
     */
    private View contentView;
    /**
     * for listview
     */
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.zong_ren_shu_tv)
    TextView mZongRenShuTv;
    @BindView(R.id.zong_qian_shu_tv)
    TextView mZongQianShuTv;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Pager pages, one per entry of menuList and in the same order. getFragmentForPage and the
     * refresh paths index into it with view pager positions, so it has to stay parallel to
     * menuList.
     */
    private List<Fragment> mFragment = new ArrayList<>();
    private CustomerSlideChoiceListViewAdapter listViewAdapter;
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    /**
     * Drawer groups filled by startChoiceList() with no argument. The list is handed to
     * listViewAdapter by reference, so check flags set here show in the drawer after
     * notifyDataSetChanged.
     */
    private List<ProtocolClassifyChoice.Data> list = new ArrayList<>();
    /**
     * customerStatus 认证类型的code值
     * loanStartLimit 最小贷款金额
     * loanEndLimit 最大贷款金额
     * mortgageType 抵押类型
     * identityType 身份类型（务工、经商）
     * qualification 资格认证（芝麻分、征信、信用卡）
     * sesameCredit 芝麻分
     * isCreditCard 征信
     * incomeCredit 收入
     */
    public StringBuffer customerStatus = new StringBuffer();
    public String loanStartLimit = "";
    public String loanEndLimit = "";
    /**
     * 输入框中的值
     */
    private String loanStartLimit_edit = "";
    private String loanEndLimit_edit = "";
    public String mortgageType = "";
    public String mortgageType_click = "";
    public StringBuffer identityType = new StringBuffer();
    public StringBuffer qualification = new StringBuffer();
    public String sesameCredit = "";
    public String isCreditCard = "";
    public String incomeCredit = "";
    /**
     * Snapshot of the filters applied by the previous setCurrentItemAndRefresh call. That method
     * moves and refreshes a page only when at least one current value differs from its snapshot,
     * then overwrites the snapshot. All start empty, so the first apply that produces any
     * non-empty value triggers a refresh.
     */
    public String mortgageType_last = "";
    public String loanStartLimit_last = "";
    public String loanEndLimit_last = "";
    public String identityType_last = "";
    public String customerStatus_last = "";
    public String qualification_last = "";
    public String sesameCredit_last = "";
    public String isCreditCard_last = "";
    public String incomeCredit_last = "";
    /**
     * for indicator
     */
    private IndicatorViewPager indicatorViewPager;
    @BindView(R.id.customer_indicator)
    ScrollIndicatorView customerIndicator;
    @BindView(R.id.location_linearLayout)
    LinearLayout locationLinearLayout;
    @BindView(R.id.location_textView)
    TextView locationTextView;
    @BindView(R.id.filter_linearLayout)
    LinearLayout filterLinearLayout;
    @BindView(R.id.reset_textView)
    TextView resetTextView;
    @BindView(R.id.sure_textView)
    TextView sureTextView;
    /**
     * Tab conditions taken from the first group of the MORTGAGE_TYPE response. A condition's
     * position in this list is its page index, and getCategoryType and the tab adapter both rely
     * on that.
     */
    private List<ProtocolClassifyChoice.Data.ClassifyCondition> menuList = new ArrayList<>();
    /**
     * Application object holding login state, token, user id, coordinates and current city. It is
     * set in initData, which has to run before any method here that reads it.
     */
    private DDApplication ac;

    @BindView(R.id.pledge_content_linearLayout)
    LinearLayout pledgeContentLinearLayout;
    @BindView(R.id.pledge_content_imageView)
    ImageView pledgeContentImageView;
    @BindView(R.id.dwsm_tv)
    TextView dwsmtv;
    /**
     * Static, so the last location fix outlives this fragment instance and can be written from the
     * static MyHandler. district holds the city name after StringFilter has stripped its suffix,
     * and it is compared with currentCity to decide whether to offer the city-change dialog.
     */
    private static String locationCity = "";
    private static String district;
    private static double latitude;
    private static double longitude;
    /**
     * The user's registered city, read from preferences under current_city and updated from the
     * server. Every check below treats null, empty and the literal text "null" as no city.
     */
    private String currentCity = "";
    private PositioningChangesDialog positioningChangesDialog;
    Unbinder unbinder;
    private static final int REFRESH_DATA = 334;
    /**
     * Created before initView runs, because initView passes it to the location utility and posts a
     * delayed message to it.
     */
    private MyHandler mHandler;
    /**
     * Set when the user closes the city-change dialog or when the city record request gets a
     * response. After that, neither startUserCity nor MyHandler shows the dialog again for this
     * instance.
     */
    private boolean isdwts = false;

    /**
     * Builds the view only on the first call and reuses it afterwards. A cached view may still be
     * attached to its old parent, so it is detached first; returning a view that already has a
     * parent would make the container's addView throw.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null == contentView) {
            contentView = inflater.inflate(R.layout.fragment_taodan, null);
            unbinder = ButterKnife.bind(this, contentView);
            mHandler = new MyHandler(this);
            initData();
            initView();
            setData();
            setListener();
        }
        ViewGroup viewGroup = (ViewGroup) contentView.getParent();
        if (null != viewGroup) {
            viewGroup.removeView(contentView);
        }
        return contentView;
    }

    /**
     * Shows the stored city straight away, or a placeholder if there is none. It then requests the
     * user info and the city, and starts location at once if fine-location permission is already
     * held, or asks for permission otherwise.
     */
    private void initView() {
        positioningChangesDialog = new PositioningChangesDialog(getContext());
        mDrawerLayout = contentView.findViewById(R.id.drawer_layout);
        // Locked closed so a swipe cannot open the drawer; it opens only through openDrawer in
        // onClick.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        viewpager = contentView.findViewById(R.id.viewpager);
        currentCity = PreferenceUtils.getPrefString(getActivity(), "current_city", "");
        // Only a real city name reaches the application object and the banner. setLocationTextView
        // shortens a comma-separated value to its first part.
        if (null != currentCity && !"".equals(currentCity) && !"null".equals(currentCity)) {
            ac.setCurrentCity(currentCity);
            setLocationTextView(currentCity);
        } else {
            setLocationTextView("(认证城市)");
        }

        dwsmtv.setVisibility(View.VISIBLE);
        startUserInfo();
        startUserCity();
        if (XXPermissions.isHasPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            AMapUtil.initLocation(getActivity(), ac, mHandler);
        } else {
            requestPermission();
        }
        mHandler.sendEmptyMessageDelayed(REFRESH_DATA, 200);
    }

    /**
     * Requests storage and fine location together. Location starts from hasPermission without
     * checking the all flag. noPermission does nothing, so after a denial mHandler receives no fix
     * and the banner keeps whatever it showed.
     */
    public void requestPermission() {
        XXPermissions.with(getActivity())
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        AMapUtil.initLocation(getActivity(), ac, mHandler);
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean never) {

                    }
                });
    }

    /**
     * Links the indicator to the view pager after menuList and mFragment have been filled; it is
     * called only from the tab response. The bar is 2 dp tall and 50 dp wide and has the same
     * colour as the selected tab text.
     */
    private void initCustomerNav() {
        final ColorBar colorBar = new ColorBar(getActivity(), 0xFFE63C3F, DipUtil.dip2px(getActivity(), 2));
        colorBar.setWidth(DipUtil.dip2px(getActivity(), 50));
        customerIndicator.setScrollBar(colorBar);
        customerIndicator.setOnTransitionListener(new OnTransitionTextListener().setColor(0xFFE63C3F, getResources().getColor(R.color._222222)));
        // Keeps one page on each side of the visible one alive, so neighbouring TheAllFragment
        // pages are not rebuilt on every swipe.
        viewpager.setOffscreenPageLimit(1);
        indicatorViewPager = new IndicatorViewPager(customerIndicator, viewpager);
        indicatorViewPager.setAdapter(new MyAdapter(getChildFragmentManager()));
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                if ("ALL".equals(menuList.get(currentItem).claCode)) {
                    MobclickAgent.onEvent(getActivity(),"lists-all");
                }else if ("CAN_GRAB".equals(menuList.get(currentItem).claCode)) {
                    MobclickAgent.onEvent(getActivity(),"list-keqiang");
                }else if ("FUND_LOAN".equals(menuList.get(currentItem).claCode)) {
                    MobclickAgent.onEvent(getActivity(),"list-fund");
                }else if ("SOCIAL_LOAN".equals(menuList.get(currentItem).claCode)) {
                    MobclickAgent.onEvent(getActivity(),"list-social");
                }else if ("CAR_LOAN".equals(menuList.get(currentItem).claCode)) {
                    MobclickAgent.onEvent(getActivity(),"list-car");
                }else if ("ESTATE_LOAN".equals(menuList.get(currentItem).claCode)) {
                    MobclickAgent.onEvent(getActivity(),"list-house");
                }else if ("ESTATE_LOAN".equals(menuList.get(currentItem).claCode)) {
                    MobclickAgent.onEvent(getActivity(),"list-zhekou");
                }
            }
        });
    }

    /**
     * Must run first in onCreateView, because initView and setData both dereference ac. The
     * adapter is built over the list field itself, so later addAll calls on list reach it without
     * creating a new adapter.
     */
    private void initData() {
        ac = (DDApplication) getActivity().getApplication();
        fragmentList = new ArrayList<>();
        listViewAdapter = new CustomerSlideChoiceListViewAdapter(getActivity(), list);
    }

    /**
     * Shows the loading overlay and requests the tab conditions. The statistics request runs only
     * for a logged-in user, and both callbacks dismiss the overlay.
     */
    private void setData() {
        listview.setAdapter(listViewAdapter);
        showLoading();
        startChoiceList("MORTGAGE_TYPE");
        if (ac.isLogin()) {
            startziyuanjinetongji();
        }
    }

    /**
     * Confirming the city dialog records the detected city on the server. Closing it sets isdwts
     * so the dialog is not offered again.
     */
    private void setListener() {
        positioningChangesDialog.setOnClickListener(new PositioningChangesDialog.OnClickListener() {
            @Override
            public void OnClick() {
                showLoading();
                startupdateUserCityRecord();
            }
        });
        positioningChangesDialog.setColseOnClickListener(new PositioningChangesDialog.OnColseClickListener() {
            @Override
            public void OnColseClick() {
                isdwts = true;
                positioningChangesDialog.dismiss();
            }
        });
        locationLinearLayout.setOnClickListener(this);
        dwsmtv.setOnClickListener(this);
        listViewAdapter.setChoiceGridViewListener(this);
        filterLinearLayout.setOnClickListener(this);
        resetTextView.setOnClickListener(this);
        sureTextView.setOnClickListener(this);

        // The drawer only opens through onClick, but any close, including the one started by the
        // confirm button, ends in onDrawerClosed and applies the filters.
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                MobclickAgent.onEvent(getActivity(), "list-filter");
                // On open, the MORTGAGE_TYPE group is synced to the visible tab: only the
                // condition whose claCode matches the current page's condition stays checked. For
                // example, with the third tab visible and its code CAR_LOAN, only a MORTGAGE_TYPE
                // condition with claCode CAR_LOAN is checked, and all the others are cleared.
                for (ProtocolClassifyChoice.Data data : list) {
                    if (data.classifyCode.equals("MORTGAGE_TYPE")) {
                        List<ProtocolClassifyChoice.Data.ClassifyCondition> tydClassifyCondition = data.tydClassifyCondition;
                        for (int i = 0; i < tydClassifyCondition.size(); i++) {
                            if (!menuList.isEmpty() && menuList.get(viewpager.getCurrentItem()).claCode.equals(tydClassifyCondition.get(i).claCode)) {
                                tydClassifyCondition.get(i).isChecked = true;
                            } else {
                                tydClassifyCondition.get(i).isChecked = false;
                            }
                        }
                        listViewAdapter.notifyDataSetChanged();
                    }
                }

            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                // After the confirm button this is a second getSureParameter run. It rebuilds the
                // same values, so the snapshot check in setCurrentItemAndRefresh keeps the page
                // from being refreshed twice.
                getSureParameter();
                mDrawerLayout.closeDrawers();
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    /**
     * 获取你想要的定制条件
     */
    private void startChoiceList(final String classifyCode) {
        Map<String, String> params_ = new HashMap<>();
        params_.put("classifyCode", classifyCode);
        params_.put("isDesc", "1");
        OkHttpUtils.post().tag(this).
                url(InterFaceConst.GET_CHOICE_LIST).
                params(HttpTools.Params(getActivity(), params_, ""))
                .build().execute(new FastCallback<ProtocolClassifyChoice>(new FastJsonSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
            }

            @Override
            public void onResponse(ProtocolClassifyChoice response, int id) {
                dismissLoading();
                if (null != response) {
                    if ("200".equals(response.code) && null != response.data && response.data.size() > 0) {
                        menuList.clear();
                        menuList.addAll(response.data.get(0).tydClassifyCondition);
                        for (int i = 0; i < menuList.size(); i++) {
                            mFragment.add(TheAllFragment.newInstance(menuList.get(i).claCode));
                            DDLog.i("menuList", "" + menuList.get(i).claCode);
                        }
                        initCustomerNav();
                        // Registration comes only after the pages exist, because a sticky
                        // TaoDanEvent is delivered at registration and its handler indexes
                        // menuList and mFragment.
                        if (!EventBus.getDefault().isRegistered(TaoDanFragment.this)) {
                            EventBus.getDefault().register(TaoDanFragment.this);
                        }
                    } else {
                        DDToast.makeText(getActivity(), response.msg);
                    }
                }
            }
        });
    }

    /**
     * Runs when the fragment becomes visible again. For a logged-in user it refreshes the
     * statistics, city and user info. It restarts location only if an earlier fix produced a
     * district and permission is held, and it retries the tab request if the tabs never loaded.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (ac.isLogin()) {
                startziyuanjinetongji();
                startUserCity();
                startUserInfo();
            }
            if (null != district && !"".equals(district) && !"null".equals(district)) {
                if (XXPermissions.isHasPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                    AMapUtil.initLocation(getActivity(), ac, mHandler);
                }
            }
            if (null == menuList || menuList.size() <= 0) {
                showLoading();
                startChoiceList("MORTGAGE_TYPE");
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Linear search of menuList by claCode. It returns the first match, or 0 when nothing matches,
     * so an unknown code lands on the first page. For example, with codes ALL, CAN_GRAB and
     * CAR_LOAN, CAR_LOAN gives 2, and the fallback text passed by getSureParameter gives 0 unless
     * some condition uses it as its code.
     */
    private int getCategoryType(String mType) {
        int categoryType = 0;
        for (int i = 0; i < menuList.size(); i++) {
            if (mType.equals(menuList.get(i).claCode)) {
                categoryType = i;
                break;
            }
        }
        return categoryType;
    }

    /**
     * 获取条件选择列表
     */
    private void startChoiceList() {
        Map<String, String> params_ = new HashMap<>();
        OkHttpUtils.post().tag(this).
                url(InterFaceConst.GET_CHOICE_LIST).
                params(HttpTools.Params(getActivity(), params_, ""))
                .build().execute(new FastCallback<ProtocolClassifyChoice>(new FastJsonSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
                ErrorHelper.getMessage(id, e.getMessage(), getActivity());
            }

            @Override
            public void onResponse(ProtocolClassifyChoice response, int id) {
                dismissLoading();
                if (null == response) {
                    return;
                }
                if ("200".equals(response.code)) {
                    // Groups are appended, not replaced. The filter button calls this only while
                    // list is empty, so that path never adds them twice.
                    list.addAll(response.data);
                    for (int a = 0; a < response.data.size(); a++) {
                        if ("QUALIFICATION".equals(response.data.get(a).classifyCode)) {
                            for (int b = 0; b < response.data.get(a).tydClassifyCondition.size(); b++) {
                                if ("SESAME".equals(response.data.get(a).tydClassifyCondition.get(b).claCode)
                                        || "CREDIT_CARD".equals(response.data.get(a).tydClassifyCondition.get(b).claCode)
                                        || "INCOME".equals(response.data.get(a).tydClassifyCondition.get(b).claCode)) {
                                    response.data.get(a).tydClassifyCondition.get(b).tydClassifySon.get(0).isSelected = true;
                                }
                            }
                        }
                    }
                    listViewAdapter.notifyDataSetChanged();
                } else {
                    DDToast.makeText(getActivity(), response.msg);
                }
            }
        });
    }

    /**
     * 今日资源金额统计
     */
    private void startziyuanjinetongji() {
        Map<String, String> params = new HashMap<>();
        params.put("usrId", ac.user_id);
        OkHttpUtils.post().tag(this).
                url(InterFaceConst.ZIYUAN_JETJ_RECHARGE_RECORD).params(HttpTools.Params(getActivity(), params,
                ac.user_id)).
                build().
                execute(new FastCallback<TaoDanZYBean>(new FastJsonSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoading();
                        ErrorHelper.getMessage(id, e.getMessage(), getActivity());
                    }

                    @Override
                    public void onResponse(final TaoDanZYBean baen, int id) {

                        dismissLoading();
                        if (null != baen) {
                            if ("200".equals(baen.getCode())) {
                                final TaoDanZYBean.DataBean data = baen.getData();
                                mZongRenShuTv.setText("" + data.getTodayCustomer());
                                DDLog.i("msdkd", "msdkd1  " + data.getTodayCustomer());
                                String s = addComma("" + data.getTodayLoanAmount());
                                mZongQianShuTv.setText("" + s);
                                DDLog.i("msdkd", "msdkd2  " + data.getTodayLoanAmount());

                            } else {
                                DDLog.i("msdkd", "msdkd3  " + baen.getMsg());
                            }
                        }


                    }
                });
    }

    /**
     * Parses the text as a double and formats it with the grouping separator every three digits
     * and no fraction digits. For example, 1234567 becomes 1,234,567, and 1234.6 becomes 1,235
     * under DecimalFormat's default half-even rounding. It uses the default locale's symbols and
     * throws NumberFormatException for text that is not a number.
     */
    public static String addComma(String str) {
        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.applyPattern("#,###");
        return decimalFormat.format(Double.parseDouble(str));
    }

    /**
     * The adapter calls this with the group index in list and the condition index within that
     * group. In a single-choice group (isChecks "0"), tapping the checked item clears it, and
     * tapping any other item checks it and clears the rest. In any other group the tapped item
     * simply toggles. Only items that become checked are reported to analytics.
     */
    @Override
    public void getChoiceContent(final int proentry, final int childpos) {
        final ProtocolClassifyChoice.Data data = list.get(proentry);
        final List<ProtocolClassifyChoice.Data.ClassifyCondition> tydClassifyCondition = data.tydClassifyCondition;
        //单选
        if ("0".equals(data.isChecks)) {
            for (int i = 0; i < tydClassifyCondition.size(); i++) {
                if (i != childpos) {
                    tydClassifyCondition.get(i).isChecked = false;
                } else {
                    if (tydClassifyCondition.get(i).isChecked) {
                        tydClassifyCondition.get(i).isChecked = false;
                        // Unchecking the loan preset also empties the typed amounts, so the boxes
                        // do not keep the old preset's bounds.
                        if ("LOAN_LIMIT".equals(data.classifyCode)) {
                            listViewAdapter.setRestEditText();
                        }
                    } else {
                        tydClassifyCondition.get(i).isChecked = true;
                        setFilterMobclick(tydClassifyCondition, i);
                    }
                }
            }
        } else {
            //多选
            if (tydClassifyCondition.get(childpos).isChecked) {
                tydClassifyCondition.get(childpos).isChecked = false;
            } else {
                tydClassifyCondition.get(childpos).isChecked = true;
                setFilterMobclick(tydClassifyCondition, childpos);
            }
        }
        // Copies the checked preset's bounds into the fields and the min and max boxes, or clears
        // them when nothing is checked. For example, checking a preset with bounds 1 and 5 writes
        // those into both boxes, and a later getSureParameter sees the boxes equal to the preset
        // and keeps it checked.
        if ("LOAN_LIMIT".equals(data.classifyCode)) {
            loanStartLimit = "";
            loanEndLimit = "";
            for (int i = 0; i < tydClassifyCondition.size(); i++) {
                if (tydClassifyCondition.get(i).isChecked) {
                    loanStartLimit = tydClassifyCondition.get(i).loanStartLimit;
                    loanEndLimit = tydClassifyCondition.get(i).loanEndLimit;
                    break;
                }
            }
            listViewAdapter.setMinPriceEditValue(loanStartLimit);
            listViewAdapter.setMaxPriceEditValue(loanEndLimit);
        }
        listViewAdapter.notifyDataSetChanged();

    }

    //筛选条件统计
    private void setFilterMobclick(List<ProtocolClassifyChoice.Data.ClassifyCondition> classifyCondition, int i) {
        DDLog.e("info", "claCode:" + classifyCondition.get(i).claCode);
        if ("0".equals(classifyCondition.get(i).claCode)) {
            // 打工
            MobclickAgent.onEvent(getActivity(), "list-filter-work");
        } else if ("2".equals(classifyCondition.get(i).claCode)) {
            // 经商
            MobclickAgent.onEvent(getActivity(), "list-filter-business");
        } else if ("1".equals(classifyCondition.get(i).claCode)) {
            // 公职
            MobclickAgent.onEvent(getActivity(), "list-filter-government");
        } else if ("3".equals(classifyCondition.get(i).claCode)) {
            // 无业
            MobclickAgent.onEvent(getActivity(), "list-filter-free");
        } else if ("PROPERTY".equals(classifyCondition.get(i).claCode)) {
            // 房产抵押
            MobclickAgent.onEvent(getActivity(), "list-filter-house");
        } else if ("CAR_PRODUCTION".equals(classifyCondition.get(i).claCode)) {
            // 车辆抵押
            MobclickAgent.onEvent(getActivity(), "list-filter-car");
        } else if ("WEILID".equals(classifyCondition.get(i).claCode)) {
            // 无抵押
            MobclickAgent.onEvent(getActivity(), "list-filter-loan");
        } else if ("INSURANCE".equals(classifyCondition.get(i).claCode)) {
            // 保单抵押
            MobclickAgent.onEvent(getActivity(), "list-filter-secure");
        } else if ("SOCIAL".equals(classifyCondition.get(i).claCode)) {
            // 社保抵押
            MobclickAgent.onEvent(getActivity(), "list-filter-social");
        } else if ("FUND".equals(classifyCondition.get(i).claCode)) {
            // 公积金抵押
            MobclickAgent.onEvent(getActivity(), "list-filter-fund");
        }
    }

    /**
     * The filter button opens the drawer and fetches the groups if they never loaded. Reset clears
     * all checks and sub-option selections and empties the filter fields but leaves the *_last
     * snapshot alone, so the next apply is compared with the previously applied filters. Confirm
     * applies the filters and closes the drawer.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.location_linearLayout:
                startUserInfos();
                break;
            case R.id.filter_linearLayout:
                mDrawerLayout.openDrawer(Gravity.RIGHT);
                if (list.size() <= 0) {
                    showLoading();
                    startChoiceList();
                }
                break;
            case R.id.reset_textView:
                MobclickAgent.onEvent(getActivity(), "");
                for (int i = 0; i < list.size(); i++) {
                    for (int j = 0; j < list.get(i).tydClassifyCondition.size(); j++) {
                        list.get(i).tydClassifyCondition.get(j).isChecked = false;
                        // Also clears the sub-options that startChoiceList() preselected. After a
                        // reset, SESAME, CREDIT_CARD and INCOME contribute no sub-value until the
                        // user picks one again.
                        if ("QUALIFICATION".equals(list.get(i).classifyCode)) {
                            for (ProtocolClassifyChoice.Data.ClassifyCondition classifyCondition : list.get(i).tydClassifyCondition) {
                                if ("SESAME".equals(classifyCondition.claCode)) {
                                    for (ClassifySon classifySon : classifyCondition.tydClassifySon) {
                                        classifySon.isSelected = false;
                                    }
                                }
                                if ("CREDIT_CARD".equals(classifyCondition.claCode) || "INCOME".equals(classifyCondition.claCode)) {
                                    for (ClassifySon classifySon : classifyCondition.tydClassifySon) {
                                        classifySon.isSelected = false;
                                    }
                                }
                            }
                        }
                    }
                }
                listViewAdapter.notifyDataSetChanged();
                // The typed amounts are emptied in the adapter too; otherwise getSureParameter
                // would read them back into the loan limits.
                listViewAdapter.setRestEditText();
                customerStatus = new StringBuffer();
                loanStartLimit = "";
                loanEndLimit = "";
                mortgageType = "";
                identityType = new StringBuffer();
                qualification = new StringBuffer();
                sesameCredit = "";
                isCreditCard = "";
                incomeCredit = "";
                break;
            case R.id.sure_textView:
                MobclickAgent.onEvent(getActivity(), "list-filter-ensure");
                getSureParameter();
                mDrawerLayout.closeDrawers();
                break;
            case R.id.dwsm_tv:
                showActivity(getActivity(), PositioningInstructionsActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * 获取筛选条件的结果
     */
    private void getSureParameter() {
        customerStatus = new StringBuffer();
        loanStartLimit = "";
        loanEndLimit = "";
        mortgageType = "";
        identityType = new StringBuffer();
        qualification = new StringBuffer();
        sesameCredit = "";
        isCreditCard = "";
        incomeCredit = "";
        /**
         * 当loanStartLimit值大于loanEndLimit时交换两者
         */
        loanStartLimit_edit = listViewAdapter.getMinPriceEditValue();
        loanEndLimit_edit = listViewAdapter.getMaxPriceEditValue();
        // The swap needs both boxes filled. With 50000 typed as the minimum and 10000 as the
        // maximum, the values are swapped and written back, giving 10000 to 50000. Integer.valueOf
        // throws NumberFormatException on non-numeric text or values outside the int range.
        if (!StringCheck.StringNull(loanStartLimit_edit)
                &&
                !StringCheck.StringNull(loanEndLimit_edit)) {
            if (Integer.valueOf(loanStartLimit_edit) > Integer.valueOf(loanEndLimit_edit)) {
                String s = loanEndLimit_edit;
                loanEndLimit_edit = loanStartLimit_edit;
                loanStartLimit_edit = s;
                listViewAdapter.setMinPriceEditValue(loanStartLimit_edit);
                listViewAdapter.setMaxPriceEditValue(loanEndLimit_edit);
            }
        }
        // The typed amounts are the default limits. The LOAN_LIMIT branch below replaces them only
        // with a preset that still matches them.
        loanStartLimit = loanStartLimit_edit;
        loanEndLimit = loanEndLimit_edit;
        for (int a = 0; a < list.size(); a++) {
            String classifyCode = list.get(a).classifyCode;
            List<ProtocolClassifyChoice.Data.ClassifyCondition> tydClassifyCondition = list.get(a).tydClassifyCondition;
            if ("CUSTOMER_STATUS".equals(classifyCode)) {
                if ("0".equals(list.get(a).isChecks)) {
                    //单选
                    for (int i = 0; i < tydClassifyCondition.size(); i++) {
                        if (tydClassifyCondition.get(i).isChecked) {
                            customerStatus.append(tydClassifyCondition.get(i).claCode);
                            break;
                        }
                    }
                } else {
                    //多选
                    for (int i = 0; i < tydClassifyCondition.size(); i++) {
                        if (tydClassifyCondition.get(i).isChecked) {
                            customerStatus.append(tydClassifyCondition.get(i).claCode).append(",");
                        }
                    }
                    if (customerStatus.length() > 0) {
                        customerStatus.deleteCharAt(customerStatus.length() - 1);
                    }
                }
            } else if ("LOAN_LIMIT".equals(classifyCode)) {
                // A checked preset is kept only while the boxes still show its bounds. Once either
                // box differs, the typed values win and the preset is unchecked. For example,
                // preset 1 to 5 checked and the maximum box changed to 8 gives 1 and 8, with the
                // preset cleared. A null upper bound is compared as empty.
                for (int i = 0; i < tydClassifyCondition.size(); i++) {
                    if (tydClassifyCondition.get(i).isChecked) {
                        loanStartLimit = tydClassifyCondition.get(i).loanStartLimit;
                        loanEndLimit = tydClassifyCondition.get(i).loanEndLimit == null ? "" : tydClassifyCondition.get(i).loanEndLimit;
                        if (!loanStartLimit_edit.equals(loanStartLimit)
                                ||
                                !loanEndLimit_edit.equals(loanEndLimit)) {
                            loanStartLimit = loanStartLimit_edit;
                            loanEndLimit = loanEndLimit_edit;
                            tydClassifyCondition.get(i).isChecked = false;
                            listViewAdapter.notifyDataSetChanged();
                            break;
                        } else {
                            break;
                        }
                    }
                }
            } else if ("MORTGAGE_TYPE".equals(classifyCode)) {
                // Takes the first checked condition's code. Every unchecked condition before it
                // sets the value to ALL, so with no check in a non-empty group the result is ALL.
                // If the group has no conditions, the value stays empty.
                for (int i = 0; i < tydClassifyCondition.size(); i++) {
                    if (tydClassifyCondition.get(i).isChecked) {
                        mortgageType = tydClassifyCondition.get(i).claCode;
                        break;
                    }
                    mortgageType_click = "ALL";
                    mortgageType = mortgageType_click;
                }
            } else if ("IDENTITY_TYPE".equals(classifyCode)) {
                if ("0".equals(list.get(a).isChecks)) {
                    //单选
                    for (int i = 0; i < tydClassifyCondition.size(); i++) {
                        if (tydClassifyCondition.get(i).isChecked) {
                            identityType.append(tydClassifyCondition.get(i).claCode);
                            break;
                        }
                    }
                } else {
                    //多选
                    for (int i = 0; i < tydClassifyCondition.size(); i++) {
                        if (tydClassifyCondition.get(i).isChecked) {
                            identityType.append(tydClassifyCondition.get(i).claCode).append(",");
                        }
                    }
                    if (identityType.length() > 0) {
                        identityType.deleteCharAt(identityType.length() - 1);
                    }
                }
            } else if ("QUALIFICATION".equals(classifyCode)) {
                //多选
                for (int i = 0; i < tydClassifyCondition.size(); i++) {
                    if (tydClassifyCondition.get(i).isChecked) {
                        qualification.append(tydClassifyCondition.get(i).claCode).append(",");
                    }
                    if ("SESAME".equals(tydClassifyCondition.get(i).claCode)) {
                        for (ClassifySon classifySon : tydClassifyCondition.get(i).tydClassifySon) {
                            if (classifySon.isSelected) {
                                sesameCredit = classifySon.classifySonCode;
                                break;
                            }
                        }
                    }
                    if ("CREDIT_CARD".equals(tydClassifyCondition.get(i).claCode)) {
                        for (ClassifySon classifySon : tydClassifyCondition.get(i).tydClassifySon) {
                            if (classifySon.isSelected) {
                                isCreditCard = classifySon.classifySonCode;
                                break;
                            }
                        }
                    }
                    if ("INCOME".equals(tydClassifyCondition.get(i).claCode)) {

                        for (ClassifySon classifySon : tydClassifyCondition.get(i).tydClassifySon) {
                            if (classifySon.isSelected) {
                                incomeCredit = classifySon.classifySonCode;
                                break;
                            }
                        }
                    }
                }
                // Removes the trailing comma, so two checked codes give "A,B" rather than "A,B,".
                if (qualification.length() > 0) {
                    qualification.deleteCharAt(qualification.length() - 1);
                }
            }
            DDLog.e("info", "mortgageType_click:" + mortgageType_click);
        }
        // mortgageType is empty only when list has no MORTGAGE_TYPE group with conditions. The
        // fallback text then matches a tab only if a condition has it as its claCode; otherwise
        // getCategoryType picks page 0.
        if (mortgageType.equals("")) {
            setCurrentItemAndRefresh("全部");
        } else {
            setCurrentItemAndRefresh(mortgageType);
        }

    }

    /**
     * Compares the nine filter values with the previous snapshot. Only when one differs does it
     * jump to the tab for claCode without animation and call autoRefresh on that page, so
     * confirming the same choices twice does not reload. The snapshot is overwritten on every
     * call, whether or not anything changed.
     */
    public void setCurrentItemAndRefresh(String claCode) {
        if (!customerStatus_last.equals(customerStatus.toString()) ||
                !loanStartLimit_last.equals(loanStartLimit) ||
                !loanEndLimit_last.equals(loanEndLimit) ||
                !mortgageType_last.equals(mortgageType) ||
                !identityType_last.equals(identityType.toString()) ||
                !qualification_last.equals(qualification.toString()) ||
                !sesameCredit_last.equals(sesameCredit) ||
                !isCreditCard_last.equals(isCreditCard) ||
                !incomeCredit_last.equals(incomeCredit)) {
            viewpager.setCurrentItem(getCategoryType(claCode), false);
            // mFragment stays empty until the tab request succeeds, so before that only the pager
            // position is set.
            if (mFragment.size() > 0) {
                ((TheAllFragment) mFragment.get(getCategoryType(claCode))).autoRefresh();
            }
        }
        DDLog.e("OkHttp", "customerStatus:" + customerStatus
                + "\nloanStartLimit:" + loanStartLimit
                + "\nloanEndLimit:" + loanEndLimit
                + "\nmortgageType:" + mortgageType
                + "\nidentityType:" + identityType
                + "\nqualification:" + qualification
                + "\nsesameCredit:" + sesameCredit
                + "\nisCreditCard:" + isCreditCard
                + "\nincomeCredit:" + incomeCredit
        );
        DDLog.e("OkHttp", "customerStatus_last:" + customerStatus_last
                + "\nloanStartLimit_last:" + loanStartLimit_last
                + "\nloanEndLimit_last:" + loanEndLimit_last
                + "\nmortgageType_last:" + mortgageType_last
                + "\nidentityType_last:" + identityType_last
                + "\nqualification_last:" + qualification_last
                + "\nsesameCredit_last:" + sesameCredit_last
                + "\nisCreditCard_last:" + isCreditCard_last
                + "\nincomeCredit_last:" + incomeCredit_last);
        customerStatus_last = customerStatus.toString();
        loanStartLimit_last = loanStartLimit;
        loanEndLimit_last = loanEndLimit;
        mortgageType_last = mortgageType;
        identityType_last = identityType.toString();
        qualification_last = qualification.toString();
        sesameCredit_last = sesameCredit;
        isCreditCard_last = isCreditCard;
        incomeCredit_last = incomeCredit;
    }

    /**
     * Unlike setCurrentItemAndRefresh, it always jumps and refreshes, with no snapshot comparison.
     * It serves tab requests that arrive from outside through TaoDanEvent.
     */
    public void setCategoryCurrentItemAndRefresh(String claCode) {
        viewpager.setCurrentItem(getCategoryType(claCode), false);
        if (mFragment.size() > 0) {
            ((TheAllFragment) mFragment.get(getCategoryType(claCode))).autoRefresh();
        }
    }

    /**
     * Sticky subscription, so an event posted before registration is delivered once registration
     * happens after the tabs load. The event's title is used as a claCode; an unknown title leads
     * to page 0.
     */
    @Subscribe(sticky = true)
    public void onEvent(TaoDanEvent event) {
        DDLog.e("info", event.title);
        setCategoryCurrentItemAndRefresh(event.title);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes every sticky event on the default bus, not only TaoDanEvent. An event that was
        // already handled is then not delivered again to a later instance when it registers.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reads menuList and mFragment whenever it is asked, so it must be set only after both are
     * filled in the same order. Tab titles come from conditionName, with 15 dp of padding on each
     * side.
     */
    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public MyAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return menuList.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                // Inflates only when no recycled view is given. The layout's root must be a
                // TextView for the cast below to hold.
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.customer_top_tab, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(menuList.get(position).conditionName);
            int avFixedHorLeftAndRightWidth = DipUtil.dip2px(getActivity(), 15);
            textView.setPadding(avFixedHorLeftAndRightWidth, 0, avFixedHorLeftAndRightWidth, 0);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            return mFragment.get(position);
        }
    }

    /**
     * 过滤多余信息
     *
     * @throws PatternSyntaxException
     */
    public String StringFilter(String str) throws PatternSyntaxException {
        String delReg = "";
        if (str.contains("市")) {
            delReg = "市";
            Pattern p = Pattern.compile(delReg);
            Matcher m = p.matcher(str);
            return m.replaceAll("").trim();
        } else if (str.contains("地区")) {
            delReg = "地区";
            Pattern p = Pattern.compile(delReg);
            Matcher m = p.matcher(str);
            return m.replaceAll("").trim();
        } else if (str.contains("州")) {
            delReg = "州";
            Pattern p = Pattern.compile(delReg);
            Matcher m = p.matcher(str);
            return m.replaceAll("").trim();
        } else if (str.contains("特别行政区")) {
            delReg = "特别行政区";
            Pattern p = Pattern.compile(delReg);
            Matcher m = p.matcher(str);
            return m.replaceAll("").trim();
        } else if (str.contains("省")) {
            delReg = "省";
            Pattern p = Pattern.compile(delReg);
            Matcher m = p.matcher(str);
            return m.replaceAll("").trim();
        } else if (str.contains("维吾尔自治区")) {
            delReg = "维吾尔自治区";
            Pattern p = Pattern.compile(delReg);
            Matcher m = p.matcher(str);
            return m.replaceAll("").trim();
        } else if (str.contains("自治区")) {
            delReg = "自治区";
            Pattern p = Pattern.compile(delReg);
            Matcher m = p.matcher(str);
            return m.replaceAll("").trim();
        }
        // 没有可去掉的后缀时原样返回
        return str;
    }

    /**
     * 更新用户经纬度
     */
    private void startUpdateCityjw(double latitude, double longitude) {
        ac.latitude = "" + latitude;
        ac.longitude = "" + longitude;
    }

    /**
     * 设置文本判断，有逗号显示省
     * 没有逗号，显示城市
     */
    private void setLocationTextView(String locationTextView) {
        // A comma-separated value shows only its first entry followed by an ellipsis, so "A,B" is
        // displayed as "A...". Text without a comma is shown as it is.
        if (locationTextView.contains(",")) {
            String[] split = locationTextView.split(",");
            this.locationTextView.setText(split[0] + "...");
        } else {
            this.locationTextView.setText(locationTextView);
        }
    }

    /**
     * 用户信息
     */
    private void startUserInfo() {
        Map<String, String> params_ = new HashMap<>();
        params_.put("token", ac.token);
        params_.put("userId", ac.user_id);
        OkHttpUtils.post().tag(this).
                url(InterFaceConst.GET_USER_INFO).
                params(HttpTools.Params(getActivity(), params_, ac.getUser_id()))
                .build().execute(new FastCallback<ProtocolLogin>(new FastJsonSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
            }

            @Override
            public void onResponse(ProtocolLogin response, int id) {
                dismissLoading();
                if (null == response) {
                    return;
                }
                if ("200".equals(response.code)) {
                    ac.isVip = null == response.data.isVip ? "" : response.data.isVip;
                    if ("1".equals(response.data.isFaceCheck)) {
                        if ("1".equals(response.data.isAuth)) {
                            startUserCitys();
                        } else {
                            setLocationTextView("(认证城市)");
                        }
                    } else {
                        setLocationTextView("(认证城市)");
                    }
                } else {
                    DDToast.makeText(getActivity(), response.msg);
                }
            }
        });
    }

    /**
     * Sends the same city request as startUserCity. With a usable city it also writes the city
     * into the banner directly, without the comma shortening of setLocationTextView, and it never
     * shows the change dialog.
     */
    private void startUserCitys() {
        Map<String, String> params_ = new HashMap<>();
        params_.put("token", ac.token);
        params_.put("userId", ac.user_id);
        OkHttpUtils.post().tag(this).
                url(InterFaceConst.QUERY_CITY_ID).
                params(HttpTools.Params(getActivity(), params_, ac.user_id))
                .build().execute(new FastCallback<UserCityBean>(new FastJsonSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
            }

            @Override
            public void onResponse(UserCityBean response, int id) {
                dismissLoading();
                if (null == response) {
                    return;
                }
                if ("200".equals(response.code)) {
                    String defaultCurrentCity = response.getData();
                    if (null != defaultCurrentCity && !"".equals(defaultCurrentCity) && !"null".equals(defaultCurrentCity)) {
                        currentCity = defaultCurrentCity;
                        PreferenceUtils.setPrefString(getActivity(), "current_city", currentCity);
                        if (null != currentCity && !"".equals(currentCity) && !"null".equals(currentCity)) {
                            locationTextView.setText(currentCity);
                        }
                    }
                } else {
                    DDToast.makeText(getContext(), response.msg);
                }
            }
        });
    }

    /**
     * Runs when the city banner is tapped and only informs the user. A failed request, a non-200
     * code, or a missing face check or auth all end with a toast saying verification is needed
     * before the city shows. A null response ends silently.
     */
    private void startUserInfos() {
        Map<String, String> params_ = new HashMap<>();
        params_.put("token", ac.token);
        params_.put("userId", ac.user_id);
        OkHttpUtils.post().tag(this).
                url(InterFaceConst.GET_USER_INFO).
                params(HttpTools.Params(getActivity(), params_, ac.getUser_id()))
                .build().execute(new FastCallback<ProtocolLogin>(new FastJsonSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                DDToast.makeText(getContext(), "认证后才能显示所在城市");
            }

            @Override
            public void onResponse(ProtocolLogin response, int id) {
                dismissLoading();
                if (null == response) {
                    return;
                }
                if ("200".equals(response.code)) {
                    ac.isVip = null == response.data.isVip ? "" : response.data.isVip;
                    if ("1".equals(response.data.isFaceCheck)) {
                        if (!"1".equals(response.data.isAuth)) {
                            DDToast.makeText(getContext(), "认证后才能显示所在城市");
                        }
                    } else {
                        DDToast.makeText(getContext(), "认证后才能显示所在城市");
                    }
                } else {
                    DDToast.makeText(getContext(), "认证后才能显示所在城市");
                }
            }
        });
    }

    /**
     * 用户所在定位城市
     */
    private void startUserCity() {
        Map<String, String> params_ = new HashMap<>();
        params_.put("token", ac.token);
        params_.put("userId", ac.user_id);
        OkHttpUtils.post().tag(this).
                url(InterFaceConst.QUERY_CITY_ID).
                params(HttpTools.Params(getActivity(), params_, ac.user_id))
                .build().execute(new FastCallback<UserCityBean>(new FastJsonSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
            }

            @Override
            public void onResponse(UserCityBean response, int id) {
                dismissLoading();
                if (null == response) {
                    return;
                }
                if ("200".equals(response.code)) {
                    String defaultCurrentCity = response.getData();
                    if (null != defaultCurrentCity && !"".equals(defaultCurrentCity) && !"null".equals(defaultCurrentCity)) {
                        currentCity = defaultCurrentCity;
                        PreferenceUtils.setPrefString(getActivity(), "current_city", currentCity);
                    }
                    // MyHandler runs this same test. Whichever arrives last, the city response or
                    // the location fix, sees both values and can show the dialog.
                    if (null != district && !"".equals(district) && !"null".equals(district) &&
                            null != currentCity && !"".equals(currentCity) && !"null".equals(currentCity) &&
                            !district.equals(currentCity) &&
                            !isdwts) {
                        positioningChangesDialog.show();
                    }
                } else {
                    DDToast.makeText(getContext(), response.msg);
                }
            }
        });
    }

    /**
     * 记录定位更新的城市
     */
    private void startupdateUserCityRecord() {
        Map<String, String> params_ = new HashMap<>();
        params_.put("token", ac.token);
        params_.put("userId", ac.user_id);
        params_.put("curCity", currentCity);
        params_.put("expectCity", district);
        OkHttpUtils.post().tag(this).
                url(InterFaceConst.UPDATE_USERCITY_RECORD).
                params(HttpTools.Params(getActivity(), params_, ac.user_id, currentCity, district))
                .build().execute(new FastCallback<UserCityBean>(new FastJsonSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
                if (positioningChangesDialog != null) {
                    positioningChangesDialog.dismiss();
                }
            }

            @Override
            public void onResponse(UserCityBean response, int id) {
                dismissLoading();
                if (null != response) {
                    if ("200".equals(response.code)) {
                        response.getData();
                        DDToast.makeText(getContext(), "申请已提交，请耐心等候");
                    } else {
                        DDToast.makeText(getContext(), response.msg);
                    }
                }
                if (positioningChangesDialog != null) {
                    positioningChangesDialog.dismiss();
                }
                // Set after the response is handled, so later fixes and city responses do not show
                // the dialog again.
                isdwts = true;
            }
        });
    }

    /**
     * 手机定位刷新定时器
     */
    private static class MyHandler extends Handler {
        private WeakReference<TaoDanFragment> mWeakReference;

        public MyHandler(TaoDanFragment fragment) {
            mWeakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TaoDanFragment fragment = mWeakReference.get();
            switch (msg.what) {
                case AMapUtil.LOCATION_SUCCESS://定位
                    AMapLocation aMapLocation = (AMapLocation) msg.obj;
                    locationCity = aMapLocation.getCity();
                    district = aMapLocation.getCity();
                    // The stripped name is what the dialog test below compares with currentCity.
                    district = fragment.StringFilter(district);
                    PreferenceUtils.getPrefString(fragment.getActivity(),
                            "is_manual_select_city", "");
                    latitude = aMapLocation.getLatitude();
                    longitude = aMapLocation.getLongitude();

                    if (null != district && !"".equals(district) && !"null".equals(district) &&
                            null != fragment.currentCity && !"".equals(fragment.currentCity) && !"null".equals(fragment.currentCity) &&
                            !district.equals(fragment.currentCity) &&
                            !fragment.isdwts) {
                        fragment.positioningChangesDialog.show();
                    }

                    // The size check is needed because the first fix can arrive before the tab
                    // request has built any pages.
                    if (fragment.mFragment.size() != 0) {
                        ((TheAllFragment) fragment.mFragment.get(fragment.viewpager.getCurrentItem())).autoRefresh();
                    }
                    if (!StringCheck.StringNull(fragment.ac.user_id)) {
                        fragment.startUpdateCityjw(latitude, longitude);
                    }
                    break;
                case AMapUtil.LOCATION_FAILED://刷新列表
                    // Here there is no size check; the catch covers an empty page list, along with
                    // any other exception thrown while refreshing.
                    try {
                        ((TheAllFragment) fragment.mFragment.get(fragment.viewpager.getCurrentItem())).autoRefresh();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
