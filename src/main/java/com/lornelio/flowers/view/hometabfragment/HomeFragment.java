/*
 * Builds and refreshes the home tab: a banner carousel, a notice marquee, a draggable floating ad,
 * a one-time promotion dialog, shortcut buttons and a card for the latest loan order. Content
 * comes from several independent POST requests tagged with this fragment. Each callback fills
 * shared lists and views. The four requests that take part in pull-to-refresh each set a flag and
 * call refreshwc, which ends the spinner once all four flags are true. The same request round runs
 * on first creation, on pull-down, when the tab is shown again and when a local "refresh"
 * broadcast arrives. The city lookup always runs before the latest-order query, because that query
 * reads the city it saves.
 */
package com.lornelio.flowers.view.hometabfragment;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.lornelio.flowers.R;
import com.lornelio.flowers.bean.ProtocolBanner;
import com.lornelio.flowers.bean.ProtocolCreditionInfoDetail;
import com.lornelio.flowers.bean.ProtocolHome;
import com.lornelio.flowers.bean.ProtocolLogin;
import com.lornelio.flowers.bean.ProtocolMsg;
import com.lornelio.flowers.bean.ProtocolNoticeList;
import com.lornelio.flowers.bean.UserCityBean;
import com.lornelio.flowers.cube.PtrDefaultHandler;
import com.lornelio.flowers.cube.PtrFrameLayout;
import com.lornelio.flowers.cube.PtrRefreshLayout;
import com.lornelio.flowers.db.DBUserOperation;
import com.lornelio.flowers.dialog.HomeActiveDialog;
import com.lornelio.flowers.dialog.HomeDialog;
import com.lornelio.flowers.dialog.OcrCheckDialog;
import com.lornelio.flowers.http.ErrorHelper;
import com.lornelio.flowers.http.FastJsonSerializator;
import com.lornelio.flowers.http.HttpTools;
import com.lornelio.flowers.http.InterFaceConst;
import com.lornelio.flowers.tools.AppConstant;
import com.lornelio.flowers.tools.DDLog;
import com.lornelio.flowers.tools.DDToast;
import com.lornelio.flowers.tools.StringTools;
import com.lornelio.flowers.utils.DateTimeUtil;
import com.lornelio.flowers.utils.DipUtil;
import com.lornelio.flowers.utils.IdentitySetAndGetValue;
import com.lornelio.flowers.utils.LNHSPUtils;
import com.lornelio.flowers.utils.PreferenceUtils;
import com.lornelio.flowers.utils.ScreenUtil;
import com.lornelio.flowers.utils.StringCheck;
import com.lornelio.flowers.view.activity.AcquisitionToolsActivity;
import com.lornelio.flowers.view.activity.AutomaticGrabSingleActivity;
import com.lornelio.flowers.view.activity.CreditInstrumentsActivity;
import com.lornelio.flowers.view.activity.DistributionActivity;
import com.lornelio.flowers.view.activity.IdentityCertificationTwoActivity;
import com.lornelio.flowers.view.activity.InvitationPoliteActivity;
import com.lornelio.flowers.view.activity.LoginActivity;
import com.lornelio.flowers.view.activity.MembersActivity;
import com.lornelio.flowers.view.activity.MessageActivity;
import com.lornelio.flowers.view.activity.NoticeDetailActivity;
import com.lornelio.flowers.view.activity.RechargeRewardActivity;
import com.lornelio.flowers.view.activity.RechargeRewardOneActivity;
import com.lornelio.flowers.view.activity.WebActivity;
import com.lornelio.flowers.view.base.BaseFragment;
import com.lornelio.flowers.view.base.DDActivityManager;
import com.lornelio.flowers.view.base.DDApplication;
import com.lornelio.flowers.widget.LoadMoreListView;
import com.lornelio.flowers.widget.MarqueeView;
import com.lornelio.flowers.widget.MyScrollView;
import com.lornelio.flowers.widget.SonnyJackDragView;
import com.lornelio.flowers.widget.bannerview.MZBannerView;
import com.lornelio.flowers.widget.bannerview.MZHolderCreator;
import com.lornelio.flowers.widget.bannerview.MZViewHolder;
import com.gcssloop.widget.RCImageView;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FastCallback;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, LoadMoreListView.OnScrollTopListener {
    @BindView(R.id.xiaoxi_img)
    ImageView mXiaoxiImg;
    @BindView(R.id.gengduo_tv)
    TextView mGengduoTv;
    @BindView(R.id.gy_shu_one_tv)
    TextView mGyShuOneTv;
    @BindView(R.id.gy_shu_two_tv)
    TextView mGyShuTwoTv;
    @BindView(R.id.headline_upDownViewSwitcher)
    MarqueeView mHeadlineUpDownViewSwitcher;
    @BindView(R.id.zidong_qiangdan)
    ImageView mZidongQiangdan;
    @BindView(R.id.liji_qiangdan)
    ImageView mLijiQiangdan;
    @BindView(R.id.xindai_gongju)
    ImageView mXindaiGongju;
    @BindView(R.id.zhanye_gongju)
    ImageView mZhanyeGongju;
    @BindView(R.id.huiyuan_taocan)
    ImageView mHuiyuanTaocan;
    @BindView(R.id.tuiguang_zhuanqian)
    ImageView mTuiguangZhuanqian;
    @BindView(R.id.upDownView_linearLayout)
    LinearLayout mUpDownViewLinearLayout;
    @BindView(R.id.banner_relLayout)
    RelativeLayout mBannerRelLayout;
    @BindView(R.id.xiaoxi_Layout)
    RelativeLayout mXiaoxiLayout;
    @BindView(R.id.order_already_rob_imageView)
    ImageView orderAlreadyRobImageView;

    /**
     * Root view kept after the view is destroyed, so onCreateView can return the same inflated,
     * bound hierarchy instead of rebuilding it.
     */
    private View contentView;//内容的view
    /**
     * Image URLs of bannerType "0" entries in server order; this is the page list handed to
     * mBanner.
     */
    private List<String> lbtList = new ArrayList<>();//轮播图片
    /**
     * The same bannerType "0" entries as lbtList, appended in the same loop, so a banner page
     * position also indexes that page's link data here.
     */
    private List<ProtocolBanner> lbtList2 = new ArrayList<>();//轮播图片 带跳转页面 字段
    /**
     * Notices shown by the marquee; the marquee's click position indexes this list to pick the
     * notice opened in the detail screen.
     */
    private List<ProtocolNoticeList.Data> toutiaoList = new ArrayList<>();//头条消息
    /**
     * Copy of the last notice response data, cleared and refilled together with toutiaoList.
     */
    private List<ProtocolNoticeList.Data> toutiaoDataList = new ArrayList<>();
    /**
     * Collects bannerType "1" entries. The banner callback appends without clearing, so only
     * initCacheData empties it before each request round.
     */
    private List<ProtocolBanner> activitiesList = new ArrayList<>();
    private Unbinder unbinder;
    private HomeDialog homeDialog;
    private HomeActiveDialog homeActiveDialog;
    private SonnyJackDragView mSonnyJackDragView;
    /**
     * Last oldy value seen by OnScrolltop; the ball animation runs only when the reported oldy
     * differs from this.
     */
    private int oldY = 0;
    private int weiZhi;
    private ImageView mFloatingBallImageView;//可拖动 浮球
    /**
     * URL of the floating ad currently built. Because it starts empty, the first bannerType "2"
     * entry creates the ball; a later response with the same URL keeps the existing ball.
     */
    private String floatImageUrl = "";
    /**
     * Written by startSystetuiguangyouqian and true only when the server's isOpen is "0".
     * setBannerJumpPage reads it before opening the distribution page.
     */
    private boolean Promotionrich = false;
    /**
     * VIP flag from the latest startUserInfo(String) response; the auto-grab button needs it to be
     * "1".
     */
    private String isVip = "";

    @BindView(R.id.new_danzi_linearLayout)
    LinearLayout newdanzilinearLayout;
    @BindView(R.id.publish_name_textView)
    TextView publishNameTextView;
    @BindView(R.id.publish_shenhe_imageView)
    ImageView publishShenHeTextView;
    @BindView(R.id.publish_shi_imageView)
    ImageView publishShiTextView;
    @BindView(R.id.publish_she_imageView)
    ImageView publishSheTextView;
    @BindView(R.id.publish_zhe_imageView)
    ImageView publishzheTextView;
    @BindView(R.id.publish_gong_imageView)
    ImageView publishGongTextView;
    @BindView(R.id.publish_wei_imageView)
    ImageView publishWeiTextView;
    @BindView(R.id.publish_tuijian_imageView)
    ImageView publishTuijianTextView;
    @BindView(R.id.use_textView)
    TextView useTextView;
    @BindView(R.id.condition_city_textView)
    TextView conditionCityTextView;
    @BindView(R.id.condition_profession_textView)
    TextView conditionProfessionTextView;
    @BindView(R.id.condition_sesame_textView)
    TextView conditionSesameTextView;
    @BindView(R.id.condition_income_textView)
    TextView conditionIncomeTextView;
    @BindView(R.id.condition_wage_textView)
    TextView conditionWageTextView;
    @BindView(R.id.condition_card_textView)
    TextView conditionCardTextView;
    @BindView(R.id.condition_car_textView)
    TextView conditionCarTextView;
    @BindView(R.id.condition_house_textView)
    TextView conditionHouseTextView;
    @BindView(R.id.borrow_money_textView)
    TextView borrowMoneyTextView;
    @BindView(R.id.borrow_time_textView)
    TextView borrowTimeTextView;
    @BindView(R.id.publish_time_textView)
    TextView publishTimeTextView;

    @BindView(R.id.zuixin_danzi_layout)
    LinearLayout zuixindanzilayout;
    @BindView(R.id.detail_scrollView)
    MyScrollView detailScrollView;
    @BindView(R.id.home_list_item_linearLayout)
    LinearLayout homeListItemLinearLayout;
    /**
     * Id of the order on the latest-order card, paired with isDiscount below. Only startnewsdanzi
     * writes them, and both must be non-null before a tap on the card opens its detail.
     */
    private String creditinfoId;
    private String isDiscount;
    private IdentitySetAndGetValue identitySetAndGetValue;
    @BindView(R.id.frame_refresh_layout)
    PtrRefreshLayout frameRefreshLayout;

    @BindView(R.id.banner)
    MZBannerView mBanner;
    /**
     * Link type and URL of the bannerType "3" promotion, stored when its dialog is shown so
     * MyHandler can route the tap afterwards.
     */
    public String redirectType;
    public String htmlUrl;
    private DDApplication ac;

    /**
     * Created once per inflated view and passed to HomeActiveDialog, which can post messages back
     * through it.
     */
    private MyHandler mHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Inflation, binding and the first data load happen only while contentView is null, so
        // later calls reuse the same view and do not repeat the requests; any exception during
        // setup is printed and swallowed.
        try {
            if (getActivity() != null) {
                ac = (DDApplication) getActivity().getApplicationContext();
                if (contentView == null) {
                    contentView = inflater.inflate(R.layout.fragment_home, null);
                    // ButterKnife must bind before initView and initListener, which use the bound
                    // fields. setData must run before initListener, because it creates homeDialog
                    // and initListener attaches homeDialog's cancel handler.
                    unbinder = ButterKnife.bind(this, contentView);
                    mHandler = new MyHandler(this);
                    initView(inflater);
                    initData();
                    setData();
                    initListener();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A reused contentView may still hang under the container of a previous view, and an
        // Android view can have only one parent, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            parent.removeView(contentView);
        }
        return contentView;
    }

    /**
     * Holds the fragment only through a WeakReference, so a queued message does not keep the
     * fragment reachable. On message 0x3478 it records an analytics event, routes to the promotion
     * target held in redirectType and htmlUrl, and dismisses homeActiveDialog 200 ms later from a
     * Timer task.
     */
    private static class MyHandler extends Handler {

        private WeakReference<HomeFragment> mWeakReference;

        public MyHandler(HomeFragment homeFragment) {
            mWeakReference = new WeakReference<>(homeFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final HomeFragment homeFragment = mWeakReference.get();
            if (msg.what == 0x3478) {
                MobclickAgent.onEvent(homeFragment.getActivity(), "home-pop");
                homeFragment.setBannerJumpPage(homeFragment.redirectType, homeFragment.htmlUrl);
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        homeFragment.homeActiveDialog.dismiss();
                    }
                }, 200);
            }
        }
    }

    /**
     * Creates the identity helper that startUserInfo uses later, sets the banner indicator
     * drawables and installs the pull-to-refresh handler.
     */
    private void initView(LayoutInflater inflater) {
        identitySetAndGetValue = new IdentitySetAndGetValue(getActivity());
        mBanner.setIndicatorRes(R.drawable.home_banner_dot_normal, R.drawable.home_banner_dot_selected);
        // 下拉刷新
        frameRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Whether a pull may start is decided by checkContentCanBePulledDown on
                // detailScrollView, not on the content view passed in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, detailScrollView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull reruns the whole request round; the spinner stops only when refreshwc
                // sees all four completion flags.
                refresh();
            }
        });
    }

    /**
     * Path taken for pull-to-refresh and for the local refresh broadcast: it clears the cached
     * lists and reissues every home request.
     */
    private void refresh() {
        initCacheData();
        boolean isAutoLogin = LNHSPUtils.getBoolean(getActivity(), "AUTO_LOGIN_CONTROL", false);
        if (ac.isLogin() && isAutoLogin) {
            startUserInfo("2");//"2" 时不弹出人脸认证提示
            // The "2" call feeds refresh3 and the local isVip without the face prompt. This
            // no-argument call copies the full profile into the application object and sets no
            // flag.
            startUserInfo();
        } else {
            // No callback will set refresh3 for a logged-out user, so it is marked done here;
            // otherwise refreshwc would wait forever and the spinner would not stop.
            refresh3 = true;
        }
        startBanner();
        if (ac.isLogin()) {
            // startUserCity always ends by calling startnewsdanzi, which is what sets refresh5 on
            // this branch.
            startUserCity();
        } else {
            // The city and latest-order requests are skipped without login, so their flag is set
            // directly for the same reason as refresh3.
            refresh5 = true;
        }
        startSystetuiguangyouqian();
        startNoticeList();

    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Runs once from onCreateView, before any pull has started. It issues the same requests as
        // refresh but sets no completion flags itself, because no pull-to-refresh is waiting yet.
        initCacheData();
        startBanner();
        startNoticeList();
        if (ac.isLogin()) {
            startUserCity();
        }
        boolean isAutoLogin = LNHSPUtils.getBoolean(getActivity(), "AUTO_LOGIN_CONTROL", false);
        if (ac.isLogin() && isAutoLogin) {
            startUserInfo("1");//"1" 时按认证状态弹出人脸认证提示
            startUserInfo();
        }
        startSystetuiguangyouqian();
    }

    /**
     * 清空缓存
     */
    private void initCacheData() {
        // Empties every list the banner and notice callbacks fill, so a new round starts from
        // nothing; activitiesList is cleared nowhere else.
        lbtList.clear();
        lbtList2.clear();
        activitiesList.clear();
        toutiaoList.clear();
        toutiaoDataList.clear();
    }

    private void setData() {
        // Built once here, before initListener attaches its cancel handler. The auto-grab click
        // shows it to logged-in, verified users whose isVip is not "1".
        homeDialog = new HomeDialog(getActivity(), "自动抢单功能针对会员用户使用，开通会员系统将为您自动抢符合您设置抢单条件的最新订单");
    }

    // 初始化事件
    private void initListener() {
        // Every shortcut button and the latest-order card share this fragment's onClick, which
        // switches on the view id.
        mXiaoxiImg.setOnClickListener(this);
        mGengduoTv.setOnClickListener(this);
        mHuiyuanTaocan.setOnClickListener(this);
        mTuiguangZhuanqian.setOnClickListener(this);
        mZidongQiangdan.setOnClickListener(this);
        mLijiQiangdan.setOnClickListener(this);
        mXindaiGongju.setOnClickListener(this);
        mZhanyeGongju.setOnClickListener(this);
        zuixindanzilayout.setOnClickListener(this);
        mHeadlineUpDownViewSwitcher.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View textView) {
                // Taps are ignored until notices have loaded. The position indexes toutiaoList
                // directly, the same list given to the marquee.
                if (toutiaoList != null && toutiaoList.size() > 0) {
                    MobclickAgent.onEvent(getActivity(), "home-announcement");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("notice", (Serializable) toutiaoList.get(position));
                    showActivity(getActivity(), NoticeDetailActivity.class, bundle);
                }
            }
        });
        homeDialog.setOnCancelClickListener(new HomeDialog.OnCancelClickListener() {
            @Override
            public void onCancelClick() {
                // The dialog's cancel callback opens MembersActivity rather than just closing.
                showActivity(getActivity(), MembersActivity.class);
            }
        });

    }

    /**
     * 请求一轮播图数据
     */
    private void startBanner() {
        // Sends rows=10 and sorts the returned entries by bannerType into carousel (0), activity
        // (1), floating ad (2) and popup promotion (3). On a 200 code the raw response is cached
        // under home_banner. Whether the call succeeds, fails or returns another code, refresh1 is
        // set and refreshwc is called, so the banner request never holds up the refresh spinner.
        Map<String, String> params = new HashMap<>();
        params.put("rows", String.valueOf(10));
        OkHttpUtils.post().tag(this).url(InterFaceConst.HOME_BANNER)
                .params(HttpTools.Params(getActivity(), params, "")).build().execute(new FastCallback<ProtocolHome>(new FastJsonSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                refresh1 = true;
                refreshwc();
            }

            @Override
            public void onResponse(final ProtocolHome response, int id) {
                if (response != null && "200".equals(response.code)) {
                    PreferenceUtils.setPrefString(getActivity(), "home_banner", JSON.toJSONString(response));
                    try {
                        // Both lists are cleared together and filled in the same loop, so index i
                        // in lbtList and in lbtList2 always refers to the same entry.
                        lbtList.clear();
                        lbtList2.clear();
                        for (final ProtocolBanner protocolBanner : response.data) {
                            if ("0".equals(protocolBanner.bannerType)) {//首页轮播图
                                lbtList.add(protocolBanner.bannerImgUrl);
                                lbtList2.add(protocolBanner);
                            } else if ("1".equals(protocolBanner.bannerType)) {
                                // Unlike the carousel lists, this one is not cleared in the
                                // callback and relies on initCacheData before the request.
                                activitiesList.add(protocolBanner);
                            } else if ("2".equals(protocolBanner.bannerType)) {//浮动广告
                                // The ball and its drag view are rebuilt only when the ad URL
                                // changes; an unchanged URL leaves the existing ball in place.
                                if (!floatImageUrl.equals(protocolBanner.bannerImgUrl)) {
                                    floatImageUrl = protocolBanner.bannerImgUrl;
                                    mFloatingBallImageView = new ImageView(getActivity());
                                    mFloatingBallImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    Glide.with(getActivity()).load(protocolBanner.bannerImgUrl).into(mFloatingBallImageView);
                                    mFloatingBallImageView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            MobclickAgent.onEvent(getActivity(), "home-floating");
                                            // The final protocolBanner is captured, so a tap
                                            // routes with this entry's own linkType and url.
                                            setBannerJumpPage(protocolBanner.linkType, protocolBanner.url);
                                        }
                                    });
                                    // Puts the ball at the right edge and lifts it above the
                                    // bottom by the _80dp and _110dp dimensions. For example, with
                                    // a 1080x1920 px screen, _80dp = 240 px and _110dp = 330 px
                                    // give left = 1080 - 240 = 840 and top = 1920 - 240 - 330 =
                                    // 1350.
                                    mSonnyJackDragView = new SonnyJackDragView.Builder()
                                            .setActivity(getActivity())
                                            .setSize(getResources().getDimensionPixelSize(R.dimen._80dp))
                                            .setDefaultLeft(ScreenUtil.getScreenWidth(getActivity()) - getResources().getDimensionPixelSize(R.dimen._80dp))
                                            .setDefaultTop(ScreenUtil.getScreenHeight(getActivity()) - getResources().getDimensionPixelSize(R.dimen._80dp) - getResources().getDimensionPixelSize(R.dimen._110dp))
                                            .setNeedNearEdge(true)
                                            .setView(mFloatingBallImageView)
                                            .build();
                                }
                            } else if ("3".equals(protocolBanner.bannerType) && "1".equals(PreferenceUtils.getPrefString(getActivity(), "isAlreadyShowSwitchCity", "0")) && !ac.isAlreadyHomeActiveDialog && !getActivity().isFinishing()) {
                                // The popup appears only when the isAlreadyShowSwitchCity
                                // preference is "1", the application's isAlreadyHomeActiveDialog
                                // is false and the activity is not finishing. Resetting the
                                // preference to "0" and setting the application flag stop later
                                // banner loads from showing it again.
                                redirectType = protocolBanner.linkType;
                                htmlUrl = protocolBanner.url;
                                PreferenceUtils.setPrefString(getActivity(), "isAlreadyShowSwitchCity", "0");
                                // mHandler is handed to the dialog; MyHandler reads redirectType
                                // and htmlUrl, which are set just above.
                                homeActiveDialog = new HomeActiveDialog(getActivity(), mHandler, protocolBanner.bannerImgUrl);
                                homeActiveDialog.show();
                                ac.isAlreadyHomeActiveDialog = true;
                            }
                        }

                    } catch (Exception e) {
                        // An exception while handling one entry ends the loop, but the carousel is
                        // still set from the entries collected before it.
                        e.printStackTrace();
                    }
                    // Reached only for a 200 response; setGalleryAdapter does nothing when no type
                    // "0" entry arrived.
                    setGalleryAdapter(lbtList);
                }
                refresh1 = true;
                refreshwc();
            }
        });
    }

    @Override
    public void OnScrolltop(int scrolly, int oldy) {
        // While a floating ball exists, each change in oldy re-reads getWeiZhi and slides the ball
        // to translationX 0 over 500 ms. The ball starts from minus half its width when weiZhi is
        // 1 and from plus half its width when weiZhi is 2. For example, a 160 px wide ball with
        // weiZhi 1 animates from -80 to 0, and with weiZhi 2 from 80 to 0. Any other weiZhi leaves
        // the ball still.
        if (mSonnyJackDragView != null) {
            if (oldy != oldY) {
                oldY = oldy;
                weiZhi = mSonnyJackDragView.getWeiZhi();
                if (weiZhi == 1) {
                    ObjectAnimator moveIn = ObjectAnimator.ofFloat(mFloatingBallImageView, "translationX", -mFloatingBallImageView.getWidth() / 2, 0);
                    moveIn.setDuration(500);
                    moveIn.start();
                } else if (weiZhi == 2) {
                    ObjectAnimator moveIn = ObjectAnimator.ofFloat(mFloatingBallImageView, "translationX", mFloatingBallImageView.getWidth() / 2, 0);
                    moveIn.setDuration(500);
                    moveIn.start();
                }
            }
        } else {
            ScreenUtil.getHeight(getActivity());
        }
    }

    /**
     * 公告列表
     */
    private void startNoticeList() {
        // Fetches the notice list with no extra parameters. On error the marquee row is hidden. A
        // response with data shows the row only when it holds at least one notice, caches the
        // response under home_toutiao and restarts the marquee. A null response or null data
        // leaves the row's visibility unchanged. Every path sets refresh2.
        HashMap<String, String> params = new HashMap<>();
        OkHttpUtils.post().tag(this).url(InterFaceConst.HOME_NOTICE_LIST)
                .params(HttpTools.Params(getActivity(), params, "")).build().execute(new FastCallback<ProtocolNoticeList>(new FastJsonSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
                mUpDownViewLinearLayout.setVisibility(View.GONE);
                refresh2 = true;
                refreshwc();
            }

            @Override
            public void onResponse(ProtocolNoticeList response, int id) {
                dismissLoading();
                if (response != null && response.data != null) {
                    toutiaoList.clear();
                    toutiaoDataList.clear();
                    toutiaoDataList.addAll(response.data);
                    if (response.data.size() > 0) {
                        mUpDownViewLinearLayout.setVisibility(View.VISIBLE);
                    } else {
                        mUpDownViewLinearLayout.setVisibility(View.GONE);
                    }
                    PreferenceUtils.setPrefString(getActivity(), "home_toutiao", JSON.toJSONString(response));
                    toutiaoList.addAll(response.data);
                    // startWithList receives toutiaoList itself, so the click listener's positions
                    // line up with the notices shown.
                    mHeadlineUpDownViewSwitcher.startWithList(toutiaoList);
                }
                refresh2 = true;
                refreshwc();
            }
        });
    }

    /**
     * 获取个人信息  判断是否提交过ocr证件
     */
    private void startUserInfo(final String isOcrCheck) {
        // Fetches the profile to refresh the VIP flag and decide whether to show the identity
        // prompt. The prompt request runs only when isOcrCheck is "1" and either isFaceCheck is
        // "0" with isAuth "0", "1" or "3", or isFaceCheck is "1" with isAuth "3". For example,
        // isFaceCheck "0" with isAuth "1" on the first-load call triggers it; isFaceCheck "1" with
        // isAuth "1" does not; any call with "2" never does. Errors go to ErrorHelper, and every
        // path sets refresh3.
        Map<String, String> params = new HashMap<>();
        params.put("token", ac.token);
        params.put("userId", ac.user_id);
        OkHttpUtils.post().tag(this).url(InterFaceConst.GET_USER_INFO).params(HttpTools.Params(getActivity(), params, ac.getUser_id())).build().execute(new FastCallback<ProtocolLogin>(new FastJsonSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
                ErrorHelper.getMessage(id, e.getMessage(), getActivity());
                refresh3 = true;
                refreshwc();
            }

            @Override
            public void onResponse(ProtocolLogin response, int id) {
                dismissLoading();
                if (response != null) {
                    if ("200".equals(response.code)) {
                        // The VIP flag goes to both the application object and this fragment's
                        // isVip, which the auto-grab click checks; null becomes "".
                        ac.isVip = response.data.isVip == null ? "" : response.data.isVip;
                        isVip = response.data.isVip == null ? "" : response.data.isVip;
                        if (("0".equals(response.data.isFaceCheck) && ("3".equals(response.data.isAuth) || "0".equals(response.data.isAuth) || "1".equals(response.data.isAuth)) || "1".equals(response.data.isFaceCheck) && "3".equals(response.data.isAuth)) && "1".equals(isOcrCheck)) {
                            startSystemInfo();
                        }
                    } else {
                        // A non-200 code shows the server's msg as a toast but still counts toward
                        // refresh completion below.
                        DDToast.makeText(getActivity(), response.msg);
                    }
                }
                refresh3 = true;
                refreshwc();
            }
        });
    }

    private OcrCheckDialog ocrCheckDialog;

    /**
     * 显示 系统 弹窗信息
     */
    private void startSystemInfo() {
        // Asks for the FACE_AUTH_MSG system text and shows it in a dialog only when it is
        // non-empty. The dialog's confirm button closes it and opens identity certification. An
        // error or empty text shows nothing, and this request does not touch the refresh flags.
        Map<String, String> params = new HashMap<>();
        params.put("sysTemCode", "FACE_AUTH_MSG");
        OkHttpUtils.post().tag(this).url(InterFaceConst.GET_SYSTEM_INFO).params(HttpTools.Params(getActivity(), params, "")).build().execute(new FastCallback<ProtocolMsg>(new FastJsonSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(ProtocolMsg response, int id) {
                if (response != null && response.data != null) {
                    if (!TextUtils.isEmpty(response.data.systemMsg)) {
                        ocrCheckDialog = new OcrCheckDialog(getActivity(), response.data.systemMsg);
                        ocrCheckDialog.getConnerSure().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ocrCheckDialog.dismiss();
                                //跳转 实名认证
                                showActivity(getActivity(), IdentityCertificationTwoActivity.class);
                            }
                        });
                        ocrCheckDialog.show();
                    }
                }
            }
        });
    }

    /*
    * 最新单子
    * */
    private void startnewsdanzi() {
        // Loads the latest order for the city saved under current_city (empty when none has been
        // saved) with flag 0, and fills the card with name, relative time, amount range, term,
        // purpose, each requirement line and the label icons. The card is hidden when the request
        // fails, the response is null or data is null; a non-200 code leaves it as it was. Every
        // path sets refresh5. Only startUserCity's callbacks call this, so the city is already
        // saved.
        final String city = PreferenceUtils.getPrefString(getActivity(), "current_city", "");
        Map<String, String> params = new HashMap<>();
        params.put("flag", "0");
        params.put("city", city);
        params.put("usrId", ac.user_id);
        OkHttpUtils.post().tag(this).url(InterFaceConst.NEWS_DZ_RECHARGE_RECORD).params(HttpTools.Params(getActivity(), params, ac.user_id)).build().execute(new FastCallback<ProtocolCreditionInfoDetail>(new FastJsonSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
                newdanzilinearLayout.setVisibility(View.GONE);
                refresh5 = true;
                refreshwc();
            }

            @Override
            public void onResponse(ProtocolCreditionInfoDetail response, int id) {
                dismissLoading();
                if (response != null) {
                    if ("200".equals(response.code)) {
                        final ProtocolCreditionInfoDetail.Data data = response.data;
                        if (data != null) {
                            // A null or empty name falls back to a generic salutation.
                            if ((data.name == null || "".equals(data.name) || "".equals(data.name))) {
                                publishNameTextView.setText("先生/女士");
                            } else {
                                publishNameTextView.setText(data.name);
                            }
                            publishTimeTextView.setText(DateTimeUtil.testPassedTime(data.updateTime));
                            borrowMoneyTextView.setText(StringTools.Monthlyincome2(data.loanStartLimitF, data.loanEndLimit));
                            borrowTimeTextView.setText(StringTools.executeLoanTerm(data.loanTerm));
                            useTextView.setText(StringTools.getLoanPurposeTextText(data.loanPurpose));
                            // creditinfoId and isDiscount are kept for the card's click, which
                            // passes them to the detail page.
                            creditinfoId = data.creditinfoId;//单子ID
                            isDiscount = data.isDiscount;
                            //加载详情信息
                            conditionCityTextView.setText(StringTools.getCityText(data.city));/*城市要求*/
                            conditionProfessionTextView.setText(StringTools.getProfessionText(data.identityType));/*身份要求*/
                            conditionSesameTextView.setText(StringTools.getSesameText(data.sesameCreditF, data.endSesameCredit));/*芝麻信用要求*/
                            Log.d("dsadeqww", data.sesameCreditF+"   "+data.endSesameCredit);
                            // The income line depends on identityType: "2" shows the amountF to
                            // endAmount range; any other value for which StringCheck.StringNull
                            // returns false shows the incomeF to endIncome range; everything else
                            // gets a fixed unknown-income text.
                            if ("2".equals(data.identityType)){
                                conditionIncomeTextView.setText(StringTools.getAmountPlacesPrice(data.amountF,data.endAmount));
                            }else if (!StringCheck.StringNull(data.identityType)) {
                                conditionIncomeTextView.setText(StringTools.Monthlyincome(data.incomeF, data.endIncome));
                            } else {
                                conditionIncomeTextView.setText("收入未知");
                            }
                            conditionWageTextView.setText(StringTools.getCreditBusinessLifeText(data.businessLife));/*工作时间要求*/
                            conditionCardTextView.setText(StringTools.getCreditCardText(data.isCreditCard));/*信用卡要求*/
                            conditionCarTextView.setText(StringTools.getCarProductionText(data.carProduction));/*车产要求*/
                            conditionHouseTextView.setText(StringTools.getPropertyText(data.property));/*房产要求*/

                            StringTools.setConditionsTextColor(conditionSesameTextView, conditionCardTextView);

                            // An order whose status equals AppConstant.UN_ROB hides both
                            // homeListItemLinearLayout and orderAlreadyRobImageView; any other
                            // status shows both.
                            if (AppConstant.UN_ROB.equals(data.status)) {
                                homeListItemLinearLayout.setVisibility(View.GONE);
                                orderAlreadyRobImageView.setVisibility(View.GONE);
                            } else {
                                homeListItemLinearLayout.setVisibility(View.VISIBLE);
                                orderAlreadyRobImageView.setVisibility(View.VISIBLE);
                            }

                            //该单身份证实名认证
                            if ("1".equals(data.isRealName)) {//已实名
                                publishShiTextView.setVisibility(View.VISIBLE);
                            } else {
                                publishShiTextView.setVisibility(View.GONE);
                            }
                            // isSecurity and isDiscount both go through getSecurityLabel and
                            // isFund through getFundLabel, while the real-name, isWeiliD,
                            // recommend and blacklist labels compare against "1" directly.
                            if (StringTools.getSecurityLabel(data.isSecurity)) {
                                publishSheTextView.setVisibility(View.VISIBLE);
                            } else {
                                publishSheTextView.setVisibility(View.GONE);
                            }
                            if (StringTools.getSecurityLabel(data.isDiscount)) {
                                publishzheTextView.setVisibility(View.VISIBLE);
                            } else {
                                publishzheTextView.setVisibility(View.GONE);
                            }
                            //是否有公积金
                            if (StringTools.getFundLabel(data.isFund)) {
                                publishGongTextView.setVisibility(View.VISIBLE);
                            } else {
                                publishGongTextView.setVisibility(View.GONE);
                            }
                            if ("1".equals(data.isWeiliD)) {
                                publishWeiTextView.setVisibility(View.VISIBLE);
                            } else {
                                publishWeiTextView.setVisibility(View.GONE);
                            }
                            //是否推荐
                            if ("1".equals(data.isRecommend)) {
                                publishTuijianTextView.setVisibility(View.VISIBLE);
                            } else {
                                publishTuijianTextView.setVisibility(View.GONE);
                            }
                            //黑名单审核 blacklist_review：1-是 0-否
                            if ("1".equals(data.blacklistReview)) {
                                publishShenHeTextView.setVisibility(View.VISIBLE);
                            } else {
                                publishShenHeTextView.setVisibility(View.GONE);
                            }
                            // The card becomes visible only after every field above has been
                            // filled.
                            newdanzilinearLayout.setVisibility(View.VISIBLE);

                        } else {
                            newdanzilinearLayout.setVisibility(View.GONE);
                        }
                    }
                } else {
                    newdanzilinearLayout.setVisibility(View.GONE);
                }
                refresh5 = true;
                refreshwc();
            }
        });
    }


    /**
     * 设置轮播图
     */
    private void setGalleryAdapter(List<String> list) {
        // Does nothing for a null or empty list. Otherwise it installs the page click handler,
        // sets the pages with padded view holders and starts autoplay. Any exception is printed
        // and swallowed.
        try {
            if (list != null && list.size() > 0) {
                mBanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                    @Override
                    public void onPageClick(View view, int position) {
                        // Event names count from 1: tapping page position 0 records home-banner1,
                        // and position 2 records home-banner3.
                        MobclickAgent.onEvent(getActivity(), "home-banner" + (position + 1));
                        if (lbtList2 != null && lbtList2.size() > 0) {
                            String linkType = lbtList2.get(position).linkType;
                            String htmlUrl = lbtList2.get(position).url;
                            // Routing happens only when the entry's linkType is not null, not
                            // empty and not the literal text "null". The position indexes
                            // lbtList2, which runs in parallel with the page list.
                            if (linkType != null && !"".equals(linkType) && !"null".equals(linkType)) {
                                setBannerJumpPage(lbtList2.get(position).linkType, lbtList2.get(position).url);
                            }
                        }
                    }
                });
                // Pages come from lbtList, the same list startBanner passes in.
                mBanner.setPages(lbtList,new MZHolderCreator<BannerPaddingViewHolder>() {
                    @Override
                    public BannerPaddingViewHolder createViewHolder() {
                        return new BannerPaddingViewHolder();
                    }
                });
                if (mBanner != null) {
                    mBanner.start();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置轮播图跳转 方式
     * 0：URL 跳转
     * 1：跳转至拉新页面
     * 2：跳转至邀邀请有礼页面
     * 3：跳转至提单返现页面
     */
    private void setBannerJumpPage(String linkType, String htmlUrl) {
        // Central router for banner, floating-ball and popup links. A null linkType, or any value
        // other than "0" to "3", does nothing. Types "1", "2" and "3" open RechargeRewardActivity,
        // InvitationPoliteActivity or RechargeRewardOneActivity for a logged-in user with
        // AUTO_LOGIN_CONTROL set, and LoginActivity otherwise.
        boolean isAutoLogin;
        if (linkType == null) {
            return;
        }
        switch (linkType) {
            case "0":
                // A type "0" link with no URL does nothing.
                if (TextUtils.isEmpty(htmlUrl)) {
                    break;
                }
                // A URL containing DDApplication.url_fenxiao is routed in-app instead of to
                // WebActivity. A logged-in user reaches DistributionActivity with the
                // DISTRIBUTION_H5 address after postFlag is set to "yes"; a logged-out user is
                // sent to login.
                if (htmlUrl.contains(DDApplication.url_fenxiao)) {
                    isAutoLogin = LNHSPUtils.getBoolean(getActivity(), "AUTO_LOGIN_CONTROL", false);
                    if (ac.isLogin() && isAutoLogin) {
                        // Until startSystetuiguangyouqian answers, Promotionrich stays false, so
                        // an early tap gets the not-yet-available toast.
                        if (Promotionrich) {
                            Bundle bundle = new Bundle();
                            PreferenceUtils.setPrefString(getActivity(), "postFlag", "yes");
                            bundle.putString("home_url", InterFaceConst.DISTRIBUTION_H5);
                            showActivity(getActivity(), DistributionActivity.class, bundle);
                        } else {
                            DDToast.makeText(getContext(), "此功能暂未上线，敬请期待。");
                        }
                    } else {
                        showActivity(getActivity(), LoginActivity.class);
                    }
                } else {
                    // Any other URL opens as-is in WebActivity under the home_url key.
                    Bundle bundle = new Bundle();
                    bundle.putString("home_url", htmlUrl);
                    showActivity(getActivity(), WebActivity.class, bundle);
                }
                break;
            case "1"://拉新页面
                isAutoLogin = LNHSPUtils.getBoolean(getActivity(), "AUTO_LOGIN_CONTROL", false);
                if (ac.isLogin() && isAutoLogin) {
                    showActivity(getActivity(), RechargeRewardActivity.class);
                } else {
                    showActivity(getActivity(), LoginActivity.class);
                }
                break;
            case "2"://邀请有礼
                isAutoLogin = LNHSPUtils.getBoolean(getActivity(), "AUTO_LOGIN_CONTROL", false);
                if (ac.isLogin() && isAutoLogin) {
                    showActivity(getActivity(), InvitationPoliteActivity.class);
                } else {
                    showActivity(getActivity(), LoginActivity.class);
                }
                break;
            case "3"://返现
                isAutoLogin = LNHSPUtils.getBoolean(getActivity(), "AUTO_LOGIN_CONTROL", false);
                if (ac.isLogin() && isAutoLogin) {
                    showActivity(getActivity(), RechargeRewardOneActivity.class);
                } else {
                    showActivity(getActivity(), LoginActivity.class);
                }
                break;
        }

    }

    @Override
    public void onClick(View v) {
        // The auto-login flag is read once per click and combined with ac.isLogin() for every
        // login-gated button; a logged-out tap opens LoginActivity instead. The more, grab-now,
        // credit-tools and latest-order entries act without that check.
        boolean isAutoLogin = LNHSPUtils.getBoolean(getActivity(), "AUTO_LOGIN_CONTROL", false);
        switch (v.getId()) {
            case R.id.xiaoxi_img:
                MobclickAgent.onEvent(getActivity(), "home-notice");
                if (ac.isLogin() && isAutoLogin) {
                    showActivity(getActivity(), MessageActivity.class);
                } else {
                    showActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.gengduo_tv:
                MobclickAgent.onEvent(getActivity(), "home-more");
                // Hands off to the main activity's showTaoDan, passing this view's tag cast to
                // String.
                DDActivityManager.getInstance().getMainActivity().showTaoDan((String) v.getTag());
                break;
            case R.id.huiyuan_taocan://会员套餐
                MobclickAgent.onEvent(getActivity(), "home-package");
                if (ac.isLogin() && isAutoLogin) {
                    showActivity(getActivity(), MembersActivity.class);
                } else {
                    showActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.tuiguang_zhuanqian://推广赚钱
                MobclickAgent.onEvent(getActivity(), "home-making");
                if (ac.isLogin() && isAutoLogin) {
                    showActivity(getActivity(), InvitationPoliteActivity.class);
                } else {
                    showActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.liji_qiangdan://立即抢单
                MobclickAgent.onEvent(getActivity(), "home-immediately");
                DDActivityManager.getInstance().getMainActivity().showTaoDan((String) v.getTag());//跳转到套单页面
                break;
            case R.id.zidong_qiangdan://自动抢单
                MobclickAgent.onEvent(getActivity(), "home-sheet");
                // Opening AutomaticGrabSingleActivity needs a logged-in user whose ac.getIsAuth()
                // is "1" and whose isVip here is "1"; a verified non-VIP sees homeDialog instead.
                if (ac.isLogin() && isAutoLogin) {
                    if ("1".equals(ac.getIsAuth())) {
                        if ("1".equals(isVip)) {
                            showActivity(getActivity(), AutomaticGrabSingleActivity.class);
                        } else {
                            homeDialog.show();
                        }
                    } else {
                        DDToast.makeText(getContext(), "您尚未填写实名资料");
                        // An unverified user first gets the toast; 2000 ms later message 24 on
                        // mHandlers opens identity certification, so the toast appears before the
                        // screen changes.
                        mHandlers.sendEmptyMessageDelayed(24, 2000);
                    }
                } else {
                    showActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.xindai_gongju://信贷工具
                MobclickAgent.onEvent(getActivity(), "home-instuments");
                // Credit tools open without any login check.
                showActivity(getActivity(), CreditInstrumentsActivity.class);
                break;
            case R.id.zhanye_gongju://展业工具
                MobclickAgent.onEvent(getActivity(), "home-Exhibitontool");
                if (ac.isLogin() && isAutoLogin) {
                    showActivity(getActivity(), AcquisitionToolsActivity.class);
                } else {
                    showActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.zuixin_danzi_layout:
                MobclickAgent.onEvent(getActivity(), "home-notice");
                // Both values come only from a successful startnewsdanzi, so the tap is ignored
                // until an order has loaded.
                if (null != creditinfoId && null != isDiscount) {
                    skipToPage.toShopDetail(creditinfoId, isDiscount, "");//跳转到详情
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Hides the floating ball and drops it together with its drag view, and unregisters the
        // receiver registered in onActivityCreated. contentView is kept, so a later onCreateView
        // reuses it without rebinding or reloading.
        super.onDestroyView();
        if (mFloatingBallImageView != null) {
            mFloatingBallImageView.setVisibility(View.GONE);
        }
        mFloatingBallImageView = null;
        mSonnyJackDragView = null;
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshReceiver);
    }

    /**
     * Handler bound to the thread that creates the fragment. Only message 24, sent by the
     * auto-grab click, does anything: it opens identity certification with request code 12.
     */
    private Handler mHandlers = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 24://跳转实名认证
                    MobclickAgent.onEvent(getActivity(), "my-ID");
                    showActivityForResult(getActivity(), IdentityCertificationTwoActivity.class, 12);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 推广广告
     */
    private void startSystetuiguangyouqian() {
        // Queries the DISTRIBUTION system setting and stores in Promotionrich whether the
        // distribution entry is open. Only an isOpen of "0" sets it true; an error, null data, an
        // empty isOpen or any other value sets it false. This request is not one of the refresh
        // flags.
        Map<String, String> params = new HashMap<>();
        params.put("sysTemCode", "DISTRIBUTION");
        OkHttpUtils.post().tag(this).url(InterFaceConst.GET_SYSTEM_INFO).params(HttpTools.Params(getActivity(), params, "")).build().execute(new FastCallback<ProtocolMsg>(new FastJsonSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                Promotionrich = false;
            }

            @Override
            public void onResponse(ProtocolMsg response, int id) {
                if (response != null && response.data != null) {
                    if (!TextUtils.isEmpty(response.data.isOpen)) {
                        if ("0".equals(response.data.isOpen)) {//0-开通  1-不开通
                            Promotionrich = true;
                        } else {
                            Promotionrich = false;
                        }
                    } else {
                        Promotionrich = false;
                    }
                } else {
                    Promotionrich = false;
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Runs when the tab is switched. Showing the tab makes the floating ball visible again and
        // reruns the request round like refresh, except that flags for skipped requests are not
        // preset; hiding the tab only hides the ball.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (mFloatingBallImageView != null) {
                mFloatingBallImageView.setVisibility(View.VISIBLE);
            }
            // The lists are emptied before the new requests so their callbacks fill them from
            // scratch rather than appending.
            initCacheData();
            boolean isAutoLogin = LNHSPUtils.getBoolean(getActivity(), "AUTO_LOGIN_CONTROL", false);
            if (ac.isLogin() && isAutoLogin) {
                startUserInfo("2");//"2" 时不弹出人脸认证提示
                startUserInfo();
            }
            startBanner();
            if (ac.isLogin()) {
                startUserCity();
            }
            startSystetuiguangyouqian();
            startNoticeList();
        } else {
            if (mFloatingBallImageView != null) {
                mFloatingBallImageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Created and registered in onActivityCreated, unregistered in onDestroyView.
     */
    private BroadcastReceiver refreshReceiver;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered through LocalBroadcastManager, so only broadcasts sent inside this app reach
        // it. An intent with action android.intent.action.CART_BROADCAST and extra data equal to
        // "refresh" runs the full refresh; any other data value is ignored.
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.CART_BROADCAST");
        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String msg = intent.getStringExtra("data");
                if ("refresh".equals(msg)) {
                    refresh();
                }
            }
        };
        localBroadcastManager.registerReceiver(refreshReceiver, intentFilter);
    }

    @Override
    public void onResume() {
        // Restarts banner autoplay and the notice marquee, which onPause stops. Both are
        // null-checked because they are bound fields.
        super.onResume();
        //开始轮播
        if (mBanner != null) {
            mBanner.start();
        }
        //开始轮播
        if (mHeadlineUpDownViewSwitcher != null) {
            mHeadlineUpDownViewSwitcher.startFlipping();
        }
    }

    @Override
    public void onPause() {
        // Pauses both animations while the fragment is not in the foreground; onResume starts them
        // again.
        super.onPause();
        //结束轮播
        if (mBanner != null) {
            mBanner.pause();
        }
        //结束轮播
        if (mHeadlineUpDownViewSwitcher != null) {
            mHeadlineUpDownViewSwitcher.stopFlipping();
        }
    }


    /**
     * Completion flags for the four requests that gate the spinner: refresh1 for the banner,
     * refresh2 for notices, refresh3 for startUserInfo with an argument, refresh5 for the latest
     * order. Each is set on that request's success and error paths, or by refresh directly when
     * the request is skipped.
     */
    private boolean refresh1 = false;
    private boolean refresh2 = false;
    private boolean refresh3 = false;
    private boolean refresh5 = false;

    /**
     * Ends the pull-to-refresh only when all four flags are true, then clears them together for
     * the next round. For example, if the banner and notices are done but the profile is still
     * pending, nothing happens. When the profile and order callbacks arrive, the later of them
     * completes the refresh and resets all four to false.
     */
    public void refreshwc() {
        if (refresh1 && refresh2 && refresh3 && refresh5) {
            frameRefreshLayout.refreshComplete();//刷新完成
            refresh1 = refresh2 = refresh3 = refresh5 = false;
        }

    }

    /**
     * 获取个人信息
     */
    private void startUserInfo() {
        // Copies the full profile into the shared DDApplication object, mapping null to "" for
        // most string fields, marks the user logged in and persists the user with DBUserOperation.
        // Errors are ignored and refreshwc is never called. A 200 response with null data returns
        // before anything changes, and a non-200 code shows the server msg.
        Map<String, String> params = new HashMap<>();
        params.put("token", ac.token);
        params.put("userId", ac.user_id);
        OkHttpUtils.post().tag(this).url(InterFaceConst.GET_USER_INFO)
                .params(HttpTools.Params(getActivity(), params, ac.getUser_id())).build().execute(new FastCallback<ProtocolLogin>(new FastJsonSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(ProtocolLogin response, int id) {
                if (response != null) {
                    if ("200".equals(response.code)) {
                        if (response.data==null){
                            return;
                        }
                        ac.newMobile = response.data.newMobile;
                        ac.setIs_password(response.data.isPwd);
                        ac.coinNum = response.data.coinNum;
                        ac.setIsAuth(response.data.isAuth);
                        ac.setIsPush(response.data.isPush);
                        ac.realName = response.data.realName == null ? "" : response.data.realName;
                        ac.idCard = response.data.idCard == null ? "" : response.data.idCard;
                        ac.enterpriseName = response.data.enterpriseName == null ? "" : response.data.enterpriseName;
                        ac.enterpriseAddress = response.data.enterpriseAddress == null ? "" : response.data.enterpriseAddress;
                        ac.idCardFaceUrl = response.data.idCardFaceUrl == null ? "" : response.data.idCardFaceUrl;
                        ac.idCardBackUrl = response.data.idCardBackUrl == null ? "" : response.data.idCardBackUrl;
                        ac.idCardPhotoUrl = response.data.idCardPhotoUrl == null ? "" : response.data.idCardPhotoUrl;
                        ac.workCardUrl = response.data.workCardUrl == null ? "" : response.data.workCardUrl;
                        ac.businessCardUrl = response.data.businessCardUrl == null ? "" : response.data.businessCardUrl;
                        ac.setLogin(true);
                        ac.isVip = response.data.isVip == null ? "" : response.data.isVip;
                        ac.isAuto = response.data.isAuto == null ? "" : response.data.isAuto;
                        ac.vipEndTime = response.data.vipEndTime == null ? "" : response.data.vipEndTime;
                        ac.vipGrade = response.data.vipGrade == null ? "" : response.data.vipGrade;
                        ac.vipCreateTime = response.data.vipCreateTime == null ? "" : response.data.vipCreateTime;
                        ac.markUrl = response.data.markUrl == null ? "" : response.data.markUrl;
                        ac.vipIcon = response.data.vipIcon == null ? "" : response.data.vipIcon;
                        // The field order is fixed: isVip, isAuto, vipEndTime, vipGrade,
                        // vipCreateTime, markUrl, vipIcon. Some separators are " ," and the string
                        // ends with a space, so isVip "1", isAuto "0" and everything else empty
                        // gives "1,0 ,,, , , ". Whatever reads it back must match this layout.
                        String vip = ac.isVip + "," + ac.isAuto + " ," + ac.vipEndTime + "," +
                                ac.vipGrade + "," + ac.vipCreateTime + " ," + ac.markUrl + " ," + ac.vipIcon + " ";
                        identitySetAndGetValue.setvip(vip);
                        DDLog.i("vip", vip);
                        DBUserOperation.updateUser(getActivity(), ac);
                        PreferenceUtils.setPrefString(getActivity(), "is_have_pay_pwd", response.data.isPayPwd);
                    } else {
                        DDToast.makeText(getActivity(), response.msg);
                    }
                }

            }
        });
    }

    /**
     * 获取用户所在城市
     */
    private void startUserCity() {
        // Asks the server for the user's city and saves it under current_city only when it is
        // non-null, non-empty and not the text "null"; otherwise the previously saved city stays.
        // Both callbacks then call startnewsdanzi, so the order query always follows the lookup
        // and refresh5 is reached even when this request fails.
        Map<String, String> params = new HashMap<>();
        params.put("token", ac.token);
        params.put("userId", ac.user_id);
        OkHttpUtils.post().tag(this).url(InterFaceConst.QUERY_CITY_ID).params(HttpTools.Params(getActivity(), params, ac.user_id)).build().execute(new FastCallback<UserCityBean>(new FastJsonSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
                startnewsdanzi();
            }

            @Override
            public void onResponse(UserCityBean response, int id) {
                dismissLoading();
                if (null != response) {
                    if ("200".equals(response.code)) {
                        String city = response.getData();
                        if (city != null){
                            if (!"".equals(city)&&!"null".equals(city)){
                                PreferenceUtils.setPrefString(getActivity(), "current_city", city);
                            }
                        }
                    }
                }
                startnewsdanzi();
            }
        });
    }


    /**
     * Page view holder for mBanner. As an inner class it uses the fragment's getActivity() for the
     * dp conversion. createView inflates banner_item_padding and gives the image 15 dp margins on
     * the left and right. onBind loads the page's URL with Glide, showing home_default_banner
     * until the image arrives.
     */
    public class BannerPaddingViewHolder implements MZViewHolder<String> {
        private RCImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item_padding, null);
            mImageView = (RCImageView) view.findViewById(R.id.banner_image);
            // The image fills its parent in both directions, so the 15 dp margins are what leave a
            // gap on each side of every page.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params.leftMargin=DipUtil.dip2px(getActivity(),15f);
            params.rightMargin=DipUtil.dip2px(getActivity(),15f);
            mImageView.setLayoutParams(params);
            return view;
        }

        @Override
        public void onBind(Context context, int position, String data) {
            // 数据绑定
            Glide.with(context).load(data).placeholder(R.mipmap.home_default_banner).into(mImageView);
        }
    }






}
