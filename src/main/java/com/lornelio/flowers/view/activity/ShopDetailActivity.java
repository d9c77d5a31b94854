/*
 * Shows one loan request's detail screen, fills it from the server, and lets the user collect it,
 * grab it, pay for it with coins, call the borrower or read the chargeback rules. After the views
 * are bound, initData reads the intent extras and starts the detail request. A response with code
 * "200" is stored in protocolCreditionInfoDetail and drawn by initResponse, which hands off to the
 * set* helpers. Those helpers and most click handlers read that shared field, so they depend on a
 * detail having loaded first. A grab that succeeds chains straight into the coin payment request,
 * which opens the order screen and closes this one. The refresh flag, the collect checkbox's
 * enabled state and the loading dialog are each released in the network callbacks.
 */
package com.lornelio.flowers.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornelio.flowers.R;
import com.lornelio.flowers.adapter.HotCityGridAdapter;
import com.lornelio.flowers.bean.OrderDetailsBean;
import com.lornelio.flowers.bean.ProtocolCreditionInfoDetail;
import com.lornelio.flowers.bean.ProtocolMsg;
import com.lornelio.flowers.cube.PtrDefaultHandler;
import com.lornelio.flowers.cube.PtrFrameLayout;
import com.lornelio.flowers.cube.PtrRefreshLayout;
import com.lornelio.flowers.dialog.CallDialog;
import com.lornelio.flowers.dialog.ChargebackRuleDialog;
import com.lornelio.flowers.dialog.PrepaidPhoneRemindDialog;
import com.lornelio.flowers.http.ErrorHelper;
import com.lornelio.flowers.http.FastJsonSerializator;
import com.lornelio.flowers.http.HttpTools;
import com.lornelio.flowers.http.InterFaceConst;
import com.lornelio.flowers.listener.CollectionEvent;
import com.lornelio.flowers.listener.PayRobOrderEvent;
import com.lornelio.flowers.tools.AppConstant;
import com.lornelio.flowers.tools.DDToast;
import com.lornelio.flowers.tools.StringTools;
import com.lornelio.flowers.utils.DateTimeUtil;
import com.lornelio.flowers.utils.DipUtil;
import com.lornelio.flowers.utils.LNHSPUtils;
import com.lornelio.flowers.utils.PhoneInfo;
import com.lornelio.flowers.utils.PreferenceUtils;
import com.lornelio.flowers.utils.StringCheck;
import com.lornelio.flowers.view.base.BaseAppcompatActivity;
import com.lornelio.flowers.view.base.DDActivityManager;
import com.lornelio.flowers.view.base.DDApplication;
import com.lornelio.flowers.widget.MyGridView;
import com.lornelio.flowers.widget.MyOnClickListener;
import com.lornelio.flowers.widget.MyScrollView;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.FastCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Activity for one loan request's detail. Views are injected by ButterKnife. Every network call
 * goes through OkHttpUtils with this activity as the tag, and results come back through
 * FastCallback subclasses that parse the body with FastJsonSerializator.
 */
public class ShopDetailActivity extends BaseAppcompatActivity {

    /**
     * Back arrow in the title bar. Its click calls exit() through the shared click listener.
     */
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_center)
    TextView titleCenter;
    /**
     * Right title icon. Clicking it opens the same web page as safeSystemImageView.
     */
    @BindView(R.id.title_right)
    ImageView titleright;
    @BindView(R.id.publish_collect_checkBox)
    CheckBox publishCollectCheckBox;// 收藏按钮
    @BindView(R.id.publish_collect_linearLayout)
    LinearLayout publishCollectLinearLayout;// 收藏按钮父类布局
    @BindView(R.id.publish_into_detail_imageView)
    ImageView publishIntoDetailImageView;
    /**
     * Collect tip overlay. It is hidden by addCollectCloseView or after the first successful
     * collect toggle, and the preference key "is_click_collect_tip" records that it was dismissed.
     */
    @BindView(R.id.add_collect_frameLayout)
    FrameLayout addCollectFrameLayout;
    @BindView(R.id.add_collect_close_image)
    View addCollectCloseView;

    /**
     * Scroll container. Its scroll offset decides which of the two phone bars is shown, and the
     * pull-to-refresh check tests this view rather than the content view that the library passes
     * in.
     */
    @BindView(R.id.detail_scrollView)
    MyScrollView detailScrollView;

    @BindView(R.id.content_relativeLayout)
    RelativeLayout contentRelativeLayout;
    /**
     * Both detail callbacks call refreshComplete on this layout, so the pull header is retracted
     * whether the request succeeds or fails.
     */
    @BindView(R.id.frame_refresh_layout)
    PtrRefreshLayout frameRefreshLayout;//下拉刷新

    @BindView(R.id.publish_basic_info_layout)
    LinearLayout publishBasicInfoLayout;
    @BindView(R.id.publish_tuijian_imageView)
    ImageView publishTuijianImageView;//正规参考
    @BindView(R.id.publish_time_textView)
    TextView publishTimeTextView;//更新时间
    @BindView(R.id.publish_apply_time_linearLayout)
    LinearLayout publishApplyTimeLinearLayout;
    @BindView(R.id.publish_apply_time_textView)
    TextView publishApplyTimeTextView;//申请时间
    @BindView(R.id.remark_textView)
    TextView remarkTextView;
    @BindView(R.id.publish_name_textView)
    TextView publishNameTextView;//姓名 先生/女士
    @BindView(R.id.publish_shi_imageView)
    ImageView publishShiTextView;//实名
    @BindView(R.id.publish_she_imageView)
    ImageView publishSheTextView;//社保
    @BindView(R.id.publish_zhe_imageView)
    ImageView publishZheTextView;//折扣
    @BindView(R.id.publish_gong_imageView)
    ImageView publishGongTextView;//公积金
    @BindView(R.id.publish_wei_imageView)
    ImageView publishWeiTextView;//微类
    @BindView(R.id.publish_shenhe_imageView)
    ImageView publishShenHeTextView;// 审核
    @BindView(R.id.borrow_money_textView)
    TextView borrowMoneyTextView;//借款人要求 借款金额
    @BindView(R.id.borrow_time_textView)
    TextView borrowTimeTextView;//借款期限
    @BindView(R.id.use_textView)
    TextView useTextView;//资金用途
    @BindView(R.id.condition_city_textView)
    TextView conditionCityTextView;//城市
    @BindView(R.id.condition_profession_textView)
    TextView conditionProfessionTextView;//职业
    @BindView(R.id.condition_sesame_textView)
    TextView conditionSesameTextView;//芝麻
    @BindView(R.id.condition_income_textView)
    TextView conditionIncomeTextView;//收入
    @BindView(R.id.condition_wage_textView)
    TextView conditionWageTextView;//工龄
    @BindView(R.id.condition_card_textView)
    TextView conditionCardTextView;//信用卡
    @BindView(R.id.condition_car_textView)
    TextView conditionCarTextView;//汽车
    @BindView(R.id.condition_house_textView)
    TextView conditionHouseTextView;//房产

    /**
     * Hidden only when nationalArea is "1" and both the car text and the house text contain the
     * unknown marker (see initResponse).
     */
    @BindView(R.id.house_car_linearLayout)
    LinearLayout houseCarLinearLayout;// 房车布局 未知房车布局隐藏

    /**
     * Parent of the detailed condition rows.
     */
    @BindView(R.id.layout_publisher_detail_condition)
    LinearLayout publisherDetailConditionLinearLayout;
    @BindView(R.id.publisher_phone_linearLayout)
    LinearLayout publisherPhoneLinearLayout;// 发布人电话按钮
    @BindView(R.id.publisher_phone_imageView)
    ImageView publisherPhoneImageView;
    @BindView(R.id.publisher_phone_hint_textView)
    TextView publisherPhoneHintTextView;// 点击拨打电话
    @BindView(R.id.publisher_phone_textView)
    TextView publisherPhoneTextView;// 电话号码
    @BindView(R.id.publisher_browse_num_textView)
    TextView publisherBrowseNumTextView;//浏览人数

    @BindView(R.id.publish_age_textView)
    TextView publishAgeTextView;//年龄
    @BindView(R.id.publish_sex_textView)
    TextView publishSexTextView;//性别
    @BindView(R.id.publish_education_textView)
    TextView publishEducationTextView;//学历
    @BindView(R.id.publish_phone_autonym_textView)
    TextView publishPhoneAutonymTextView;//实名验证
    @BindView(R.id.publish_phone_location_linearLayout)
    LinearLayout publishPhoneLocationLinearLayout;
    @BindView(R.id.publish_phone_location_textView)
    TextView publishPhoneLocationTextView;//归属地
    /**
     * Badge block whose top margin is set after layout so that it sits just below the top of
     * publishBasicInfoLayout.
     */
    @BindView(R.id.safe_system_layout)
    RelativeLayout safeSystemLayout;
    @BindView(R.id.publish_old_location_textView)
    TextView publishOldLocationTextView;//原籍
    @BindView(R.id.publish_idcard_textView)
    TextView publishIdcardTextView;//身份证号码
    @BindView(R.id.publish_isrealname_textView)
    TextView publishIsrealnameTextView;//是否实名认证
    @BindView(R.id.publish_zhima_textView)
    TextView publishZhimaTextView;//芝麻信用
    @BindView(R.id.publish_loan_times_textView)
    TextView publishLoanTimesTextView; //借贷次数
    @BindView(R.id.kefu_qq_textView)
    TextView kefuqqtextView;
    @BindView(R.id.kefu_qq_Layout)
    LinearLayout kefuqqlinearLayout;
    @BindView(R.id.publish_credit_record_textView)
    TextView publishCreditRecordTextView;//信用记录
    @BindView(R.id.publish_debt_record_textView)
    TextView publishDebtRecordTextView;//负债记录
    @BindView(R.id.publish_working_identity_linearLayout)
    LinearLayout publishWorkingIdentityLinearLayout;
    @BindView(R.id.publish_working_identity_title_textView)
    TextView publishWorkingIdentityTextView;//工作身份
    @BindView(R.id.publish_seniority_linearLayout)
    LinearLayout publishSeniorityLinearLayout;
    @BindView(R.id.publish_seniority_textView)
    TextView publishSeniorityTextView;//工作年限
    @BindView(R.id.publish_monthly_income_linearLayout)
    LinearLayout publishMonthlyIncomeLinearLayout;
    @BindView(R.id.publish_monthly_income_textView)
    TextView publishMonthlyIncomeTextView;//月收入
    @BindView(R.id.publish_wage_textView)
    TextView publishWageTextView;//营业年限
    @BindView(R.id.publish_accumulation_fund_textView)
    TextView publishAccumulationFundTextView;   //公积金
    @BindView(R.id.publish_social_security_textView)
    TextView publishSocialSecurityTextView; //社保
    @BindView(R.id.publish_license_textView)
    TextView publishLicenseTextView;    //营业执照
    @BindView(R.id.publish_year_comming_textView)
    TextView publishYearCommingTextView;     // 年营业额
    @BindView(R.id.publish_manage_time_textView)
    TextView publishManageTimeTextView;     // 经营年限
    @BindView(R.id.publish_accumulation_fund_manager_textView)
    TextView publishAccumulationFundManagerTextView;
    @BindView(R.id.publish_social_security_manager_textView)
    TextView publishSocialSecurityManagerTextView;
    @BindView(R.id.publish_average_monthly_title_textView)
    TextView publishAverageMonthlyTextView;
    @BindView(R.id.publish_freelancer_wage_textView)
    TextView publishFreelancerWageTextView;
    @BindView(R.id.publish_freelancer_accumulation_fund_textView)
    TextView publishFreelancerAccumulationFundTextView;
    @BindView(R.id.publish_freelancer_social_security_textView)
    TextView publishFreelancerSocialSecurityTextView;
    @BindView(R.id.publish_creditcard_textView)
    TextView publishCreditcardTextView;
    @BindView(R.id.publish_other_loans_textView)
    TextView publishOtherLoansTextView;
    @BindView(R.id.publish_house_linearLayout)
    LinearLayout publishHouseLinearLayout;
    @BindView(R.id.publish_house_textView)
    TextView publishHouseTextView;
    @BindView(R.id.publish_house_type_linearLayout)
    LinearLayout publishHouseTypeLinearLayout;
    @BindView(R.id.publish_house_type_textView)
    TextView publishHouseTypeTextView;
    @BindView(R.id.publish_car_linearLayout)
    LinearLayout publishCarLinearLayout;
    @BindView(R.id.publish_car_textView)
    TextView publishCarTextView;
    @BindView(R.id.publish_car_valuation_linearLayout)
    LinearLayout publishCarValuationLinearLayout;
    @BindView(R.id.publish_car_valuation_textView)
    TextView publishCarValuationTextView;
    @BindView(R.id.publish_personal_security_linearLayout)
    LinearLayout publishPersonalSecurityLinearLayout;
    @BindView(R.id.publish_personal_security_textView)
    TextView publishPersonalSecurityTextView;
    @BindView(R.id.publish_company_name_linearLayout)
    LinearLayout publishCompanyNameLinearLayout;
    @BindView(R.id.publish_company_name_textView)
    TextView publishCompanyNameTextView;
    @BindView(R.id.publish_company_name_hint_textView)
    TextView publishCompanyNameHintTextView;
    @BindView(R.id.publish_insurance_company_linearLayout)
    LinearLayout publishInsuranceCompanyLinearLayout;
    @BindView(R.id.publish_insurance_company_textView)
    TextView publishInsuranceCompanyTextView;
    @BindView(R.id.publish_insurance_value_linearLayout)
    LinearLayout publishInsuranceValueLinearLayout;
    @BindView(R.id.publish_insurance_value_textView)
    TextView publishInsuranceValueTextView;
    @BindView(R.id.publish_company_title_textView)
    TextView publishCompanyTitleTextView;

    /**
     * Enabled, white and blue only while the order status equals AppConstant.UN_ROB. Otherwise
     * setRobButton greys it out and disables it.
     */
    @BindView(R.id.rob_sure_textView)
    TextView robSureTextView;       // 抢订单按钮
    @BindView(R.id.rob_sure_layout)
    LinearLayout robSureLinerarLayout;// 抢订单布局
    /**
     * Shows data.cion as text. Its colour follows the same status test as the grab button.
     */
    @BindView(R.id.order_coin_textView)
    TextView orderCoinTextView;// 金币数量
    @BindView(R.id.order_coin_hint_textView)
    TextView orderCoinHintTextView;// 金币
    @BindView(R.id.bottom_linearLayout)
    LinearLayout bottomLinearLayout;

    /**
     * Second copy of the phone bar. It is pinned at the top and shown only once the scroll offset
     * reaches the top of the inline bar.
     */
    @BindView(R.id.top_publisher_phone_linearLayout)
    LinearLayout topPublisherPhoneLinearLayout;// 发布人电话按钮
    @BindView(R.id.top_publisher_phone_imageView)
    ImageView topPublisherPhoneImageView;
    @BindView(R.id.top_publisher_phone_hint_textView)
    TextView topPublisherPhoneHintTextView;// 点击拨打电话
    @BindView(R.id.top_publisher_phone_textView)
    TextView topPublisherPhoneTextView;// 电话号码
    @BindView(R.id.top_publisher_browse_num_textView)
    TextView topPublisherBrowseNumTextView;//浏览人数

    /**
     * Grid of supplementary condition chips. It is fed from supplementInfoList through
     * supplementAdapter.
     */
    @BindView(R.id.supplement_info_gridView)
    MyGridView supplementInfoGridView;      // 补充信息
    private HotCityGridAdapter supplementAdapter;
    /**
     * Backing list for supplementAdapter. initResponse clears and refills it in place, then calls
     * notifyDataSetChanged. The list object itself is never replaced.
     */
    private List<String> supplementInfoList;
    @BindView(R.id.supplement_info_layout)
    LinearLayout supplementInfoLayout;
    @BindView(R.id.chargeback_state_textView)
    TextView chargebackStateTextView;
    @BindView(R.id.publish_sex_linearLayout)
    LinearLayout publishSexLinearLayout;
    @BindView(R.id.publish_education_linearLayout)
    LinearLayout publishEducationLinearLayout;
    @BindView(R.id.publish_now_city_linearLayout)
    LinearLayout publishNowCityLinearLayout;
    @BindView(R.id.publish_now_city_textView)
    TextView publishNowCityTextView;               // 现居城市
    @BindView(R.id.publish_old_location_linearLayout)
    LinearLayout publishOldLocationLinearLayout;
    @BindView(R.id.publish_idcard_linearLayout)
    LinearLayout publishIdcardLinearLayout;
    @BindView(R.id.publish_zhima_linearLayout)
    LinearLayout publishZhimaLinearLayout;
    @BindView(R.id.publish_loan_times_linearLayout)
    LinearLayout publishLoanTimesLinearLayout;

    @BindView(R.id.publish_credit_record_linearLayout)
    LinearLayout publishCreditRecordLinearLayout;
    @BindView(R.id.publish_debt_record_linearLayout)
    LinearLayout publishDebtRecordLinearLayout;
    /**
     * Exactly one of the office-worker, business-owner and freelancer layouts is shown for
     * identityType "0"/"1", "2" or "3". Any other value leaves their visibility unchanged.
     */
    @BindView(R.id.layout_office_worker)
    LinearLayout layoutOfficeWorker;               // 上班族
    @BindView(R.id.layout_bussiness_owner)
    LinearLayout layoutBussinessOwner;             // 个体
    @BindView(R.id.layout_freelancer)
    LinearLayout layoutFreelancer;                 // 自由职业
    @BindView(R.id.publish_age_linearLayout)
    LinearLayout publishAgeLinearLayout;
    @BindView(R.id.publish_phone_autonym_linearLayout)
    LinearLayout publishPhoneAutonymLinearLayout;
    @BindView(R.id.job_information_linearLayout)
    LinearLayout jobInformationLinearLayout;
    @BindView(R.id.publish_wage_linearLayout)
    LinearLayout publishWageLinearLayout;
    @BindView(R.id.publish_accumulation_linearLayout)
    LinearLayout publishAccumulationLinearLayout;
    @BindView(R.id.publish_social_linearLayout)
    LinearLayout publishSocialLinearLayout;
    @BindView(R.id.publish_license_linearLayout)
    LinearLayout publishLicenseLinearLayout;
    @BindView(R.id.publish_year_comming_linearLayout)
    LinearLayout publishYearCommingLinearLayout;

    @BindView(R.id.publish_manage_time_linearLayout)
    LinearLayout publishManageTimeLinearLayout;
    @BindView(R.id.publish_accumulation_manager_linearLayout)
    LinearLayout publishAccumulationManagerLinearLayout;

    @BindView(R.id.publish_social_manager_linearLayout)
    LinearLayout publishSocialManagerLinearLayout;

    @BindView(R.id.publish_average_monthly_linearLayout)
    LinearLayout publishAverageMonthlyLinearLayout;

    @BindView(R.id.publish_freelancer_wage_linearLayout)
    LinearLayout publishFreelancerWageLinearLayout;
    @BindView(R.id.publish_freelancer_accumulation_linearLayout)
    LinearLayout publishFreelancerAccumulationLinearLayout;

    @BindView(R.id.publish_freelancer_social_linearLayout)
    LinearLayout publishFreelancerSocialLinearLayout;
    @BindView(R.id.publish_creditcard_linearLayout)
    LinearLayout publishCreditcardLinearLayout;
    /**
     * Container for the asset rows: other loans, credit card, house, car and insurance.
     */
    @BindView(R.id.property_information_linearLayout)
    LinearLayout propertyInformationLinearLayout;

    @BindView(R.id.publish_other_loans_linearLayout)
    LinearLayout publishOtherLoansLinearLayout;
    @BindView(R.id.publish_other_loans_limit_textView)
    TextView publishOtherLoansLimitTextView;//限额
    @BindView(R.id.publish_other_loans_limit_linearLayout)
    LinearLayout publishOtherLoansLimitLinearLayout;
    @BindView(R.id.accept_loans_linearLayout)
    LinearLayout acceptLoansLinearLayout;//接收贷款
    @BindView(R.id.publish_accept_loans_textView)
    TextView publishAcceptLoansTextView;//接收贷款
    @BindView(R.id.appeal_textView)
    TextView appealTextView;//退单规则

    @BindView(R.id.safe_system_imageView)
    ImageView safeSystemImageView;//公安系统
    @BindView(R.id.safe_system_textView)
    TextView safeSystemTextView;

    /**
     * Handler given to CallDialog. On a SHOWACTIVITY message it dials the number carried in the
     * message.
     */
    private MyHandler mHandler;
    /**
     * Shown when the grab or pay response code is "50001". Its cancel button opens
     * RechargeActivity and then dismisses the dialog.
     */
    private PrepaidPhoneRemindDialog prepaidPhoneRemindDialog;//预付手机的对话框

    /**
     * Id of the loan request, taken from the "shop_id" extra. It is sent as creditinfoId or
     * creditId and is also handed to the order screen. It stays "" when the intent has no extras.
     */
    private String creditinfoId = "";
    /**
     * Sent back together with into_pay_detail_position in PayRobOrderEvent after a paid grab, and
     * again when an event of type "1" arrives.
     */
    private String into_pay_detail_type = "";   // 用户判断从哪里进入的详情
    private int into_pay_detail_position = 0;
    /**
     * Parsed from the string extra "position" with Integer.parseInt, so that extra must be a
     * decimal integer string. It is posted in CollectionEvent when collecting is cancelled.
     */
    private int collection_position = 0; // 收藏或者取消收藏后用于刷新item
    private String isLowPrice = "";
    /**
     * Application object cast to DDApplication. It supplies the user id and mobile number for the
     * requests.
     */
    private DDApplication ac;
    /**
     * Last successful detail response. It is null until a response with code "200" arrives.
     * Collect toggles write isCollection on its data, so the next click sends the opposite action.
     */
    private ProtocolCreditionInfoDetail protocolCreditionInfoDetail;

    /**
     * True while a pull-to-refresh request is in flight, so repeated pulls do not start parallel
     * requests. It is cleared in onError and when a non-null result arrives.
     */
    private boolean refreshing;

    private int safeSystemTag = 1;
    /**
     * Discount flag from the "isDiscount" extra. It is forwarded unchanged to the detail and grab
     * requests.
     */
    private String isDiscount = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_detail);
        // Binding must happen before initView, because initView writes to the injected views.
        ButterKnife.bind(ShopDetailActivity.this);
        initView();
        // initData creates prepaidPhoneRemindDialog and the handler, and setListener attaches a
        // listener to that dialog, so initData has to run before setListener.
        initData();
        setData();
        setListener();

    }

    /**
     * Sets static texts and visibilities and wires the pull-to-refresh handler to refresh().
     */
    private void initView() {
        // Builds styled text from an HTML snippet so that one word is drawn in a different colour.
        Spanned spanned = Html.fromHtml("退单功能仅对<font color='#0062ff'> VIP </font>用户开放.");
        chargebackStateTextView.setText(spanned);//设置文本不能被点击
        // The notice is display-only, so the view is disabled.
        chargebackStateTextView.setEnabled(false);
        titleCenter.setText(getResources().getString(R.string.detail_title));
        publishCollectCheckBox.setVisibility(View.VISIBLE);
        // Shows the collect checkbox and hides the entry arrow, which this screen does not use.
        publishIntoDetailImageView.setVisibility(View.GONE);

        frameRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Passes detailScrollView instead of the content argument, so a pull starts a
                // refresh only when the scroll view itself can be pulled down.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, detailScrollView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Goes through refresh(), so the in-flight guard applies to pull gestures too.
                refresh();
            }
        });

    }

    /**
     * Creates the dialog and the handler, registers with EventBus and the activity manager, reads
     * the extras, then starts the first detail fetch behind the loading indicator.
     */
    private void initData() {
        //点击充值的对话框
        prepaidPhoneRemindDialog = new PrepaidPhoneRemindDialog(ShopDetailActivity.this);
        mHandler = new MyHandler(ShopDetailActivity.this);

        ac = (DDApplication) getApplication();
        //注册eventbus
        EventBus.getDefault().register(this);
        // Records this instance as the current detail screen. A later successful payment looks it
        // up through getShopDetailActivity() to close it.
        DDActivityManager.getInstance().onShopDetailActivityCreate(this);
        Bundle bundle = this.getIntent().getExtras();
        // With no extras, every field keeps its initializer, so the request goes out with an empty
        // creditinfoId and the positions stay 0.
        if (bundle != null) {
            creditinfoId = bundle.getString("shop_id", "");//订单id
            into_pay_detail_type = bundle.getString("into_pay_detail_type", "");      // 判断进入订单类型
            into_pay_detail_position = bundle.getInt("into_pay_detail_position", 0);  // 当前item位置
            isDiscount = bundle.getString("isDiscount", "");
            // For example, an extra "3" gives collection_position 3, and a missing extra falls
            // back to "0", which gives 0.
            collection_position = Integer.parseInt(bundle.getString("position", "0")); // 收藏列表里的位置
        }
        supplementInfoList = new ArrayList<String>();
        supplementAdapter = new HotCityGridAdapter(this, supplementInfoList);

        // The loading indicator is dismissed in both onError and onResponse of the detail request.
        showLoading();
        startCreditionDetaiInfo();

    }

    private void setData() {
        // Attaches the adapter built in initData. The grid stays empty until initResponse fills
        // the list.
        supplementInfoGridView.setAdapter(supplementAdapter);
    }

    /**
     * Reloads the detail unless a reload is already running. The flag is set before the request
     * starts and cleared by its callbacks.
     */
    private void refresh() {
        if (refreshing) return;
        refreshing = true;
        startCreditionDetaiInfo();
    }

    private void setListener() {
        back.setOnClickListener(click);
        publishCollectLinearLayout.setOnClickListener(click);
        publisherPhoneLinearLayout.setOnClickListener(click);
        topPublisherPhoneLinearLayout.setOnClickListener(click);
        robSureTextView.setOnClickListener(click);
        // Swaps the two phone bars. If the inline bar's top is 600 px, a scrollY of 599 shows the
        // inline bar and hides the top one, while 600 or more does the opposite.
        detailScrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                int top = publisherPhoneLinearLayout.getTop();
                if (scrollY < top) {
                    publisherPhoneLinearLayout.setVisibility(View.VISIBLE);
                    topPublisherPhoneLinearLayout.setVisibility(View.GONE);
                } else if (scrollY >= top) {
                    // INVISIBLE rather than GONE keeps the inline bar's space. The content below
                    // does not shift, and getTop keeps reporting the same position for the next
                    // comparison.
                    publisherPhoneLinearLayout.setVisibility(View.INVISIBLE);
                    topPublisherPhoneLinearLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        addCollectCloseView.setOnClickListener(click);
        safeSystemImageView.setOnClickListener(click);
        titleright.setOnClickListener(click);
        appealTextView.setOnClickListener(click);//退款规则

        prepaidPhoneRemindDialog.setOnCancelClickListener(new PrepaidPhoneRemindDialog.OnCancelClickListener() {
            @Override
            public void onCancelClick() {
                // The dialog's cancel action is what leads to the recharge screen. The dialog is
                // dismissed after the new screen is launched.
                BaseAppcompatActivity.showActivity(ShopDetailActivity.this, RechargeActivity.class);
                prepaidPhoneRemindDialog.dismiss();

            }
        });
    }

    /**
     * 获得借款详情
     */
    private void startCreditionDetaiInfo() {
        /**
         * creditinfoId：借款人id userId： 用户id
         */
        Map<String, String> map = new HashMap<>();
        // Request parameters are the loan id, the current user id and the discount flag.
        // HttpTools.Params receives creditinfoId as its third argument here, while the other
        // requests pass the user id.
        map.put("creditinfoId", creditinfoId);
        map.put("userId", ac.getUser_id());
        map.put("isDiscount", isDiscount);

        OkHttpUtils.post()
                .tag(this)
                .url(InterFaceConst.CREDITIONINFO_DETAIL)
                .params(HttpTools.Params(this, map, creditinfoId))
                .build()
                .execute(new FastCallback<ProtocolCreditionInfoDetail>(new FastJsonSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Clears the loading indicator and reports the failure through
                        // ErrorHelper. It also resets the refresh guard and retracts the pull
                        // header, so the user can pull again.
                        dismissLoading();
                        ErrorHelper.getMessage(id, e.getMessage(), ShopDetailActivity.this);
                        refreshing = false;
                        frameRefreshLayout.refreshComplete();

                    }

                    @Override
                    public void onResponse(ProtocolCreditionInfoDetail result, int id) {
                        dismissLoading();
                        if (result != null) {
                            // Only code "200" replaces the stored detail and redraws the page. Any
                            // other code shows the server message and leaves the previous data and
                            // views as they were.
                            if ("200".equals(result.code)) {
                                protocolCreditionInfoDetail = result;
                                initResponse(protocolCreditionInfoDetail.data);//加载借款详情

                            } else {
                                DDToast.makeText(ShopDetailActivity.this, result.msg);
                            }
                            // Reached for any non-null result, successful or not. A null result
                            // leaves the refresh guard set.
                            refreshing = false;
                        }
                        // Runs even for a null result, so the pull header never stays stuck open.
                        frameRefreshLayout.refreshComplete();

                    }
                });
    }

    /**
     * 收藏或取消收藏
     */
    private void startFetch_Collect(final String type) {
        /**
         * creditId：借款人id userId： 用户id
         */
        Map<String, String> map_collection = new HashMap<>();
        // type "1" means collect and "0" means cancel. Only the user id and the loan id are sent,
        // so type decides only how the screen is updated on success.
        map_collection.put("userId", ac.getUser_id());
        map_collection.put("creditId", creditinfoId);


        OkHttpUtils
                .post()
                .tag(this)
                .url(InterFaceConst.COLLECTION_CANCEL_PATH)
                .params(HttpTools.Params(this, map_collection, ac.getUser_id()))
                .build()
                .execute(new FastCallback<ProtocolMsg>(new FastJsonSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoading();
                        // Re-enables the checkbox that the click handler disabled before sending,
                        // so the user can try again after a failure.
                        publishCollectCheckBox.setEnabled(true);
                        ErrorHelper.getMessage(id, e.getMessage(), ShopDetailActivity.this);

                    }

                    @Override
                    public void onResponse(ProtocolMsg result, int id) {
                        dismissLoading();
                        if (result != null) {
                            if (result.getCode().equals("200")) {
                                // On success the checkbox and the cached isCollection are set to
                                // match the action. A later click reads that cached value to pick
                                // the opposite action.
                                if (type.equals("1")) {
                                    publishCollectCheckBox.setChecked(true);
                                    protocolCreditionInfoDetail.data.isCollection = "1";
                                    DDToast.makeText(ShopDetailActivity.this, getResources().getString(R.string.collect_success));
                                } else {
                                    publishCollectCheckBox.setChecked(false);
                                    protocolCreditionInfoDetail.data.isCollection = "0";
                                    DDToast.makeText(ShopDetailActivity.this, getResources().getString(R.string.cancel_collect_success));
                                    // Only cancelling posts CollectionEvent, carrying the list
                                    // position from the extras so a subscriber can update that
                                    // item.
                                    EventBus.getDefault().post(new CollectionEvent(collection_position));
                                }

                                // The first successful toggle hides the tip overlay and stores "1"
                                // under "is_click_collect_tip". After that the empty-string check
                                // no longer matches.
                                if ("".equals(PreferenceUtils.getPrefString(ShopDetailActivity.this, "is_click_collect_tip", ""))) {
                                    addCollectFrameLayout.setVisibility(View.GONE);
                                    PreferenceUtils.setPrefString(ShopDetailActivity.this, "is_click_collect_tip", "1");
                                }

                            } else {
                                DDToast.makeText(ShopDetailActivity.this, result.getMsg());
                            }
                        }
                        // Re-enabled for every non-null or null response, success or error code
                        // alike.
                        publishCollectCheckBox.setEnabled(true);

                    }
                });
    }

    /**
     * 抢单
     */
    private void startGrobOrder() {
        /**
         * creditinfoId：借款人id userId： 用户id
         */
        Map<String, String> map_grob = new HashMap<>();
        // Asks the server to assign this loan request to the user. The order number in a
        // successful reply is then paid for at once by startComitOrder.
        map_grob.put("creditinfoId", creditinfoId);
        map_grob.put("userId", ac.getUser_id());
        map_grob.put("isDiscount", isDiscount);

        OkHttpUtils.post()
                .tag(this)
                .url(InterFaceConst.GRAB_ORDER)
                .params(HttpTools.Params(this, map_grob, ac.getUser_id()))
                .build()
                .execute(new FastCallback<ProtocolMsg>(new FastJsonSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Clears the loading indicator that the grab click showed before calling
                        // this method.
                        dismissLoading();
                        ErrorHelper.getMessage(id, e.getMessage(), ShopDetailActivity.this);
                    }

                    @Override
                    public void onResponse(ProtocolMsg result, int id) {
                        if (result != null) {
                            if ("200".equals(result.code)) {
                                // Success does not dismiss the loading indicator. It stays on
                                // through the chained payment request, whose callbacks dismiss it.
                                startComitOrder(result.orderNo, "", "0");
                            } else if ("30000".equals(result.code)) {
                                dismissLoading();
                                DDToast.makeText(ShopDetailActivity.this, result.msg);
                                BaseAppcompatActivity.showActivity(ShopDetailActivity.this, IdentityCertificationTwoActivity.class);
                            } else if ("50001".equals(result.code)) {
                                dismissLoading();
                                DDToast.makeText(ShopDetailActivity.this, result.msg);
                                prepaidPhoneRemindDialog.show();
                            } else if ("40001".equals(result.code)) {//积分不足
                                DDToast.makeText(ShopDetailActivity.this, result.msg);

                                showLoading();
                                startCreditionDetaiInfo(); //更新金币数量

                            } else {
                                dismissLoading();
                                DDToast.makeText(ShopDetailActivity.this, result.msg);
                            }
                        }
                    }
                });
    }

    /**
     * 金币下单
     */
    private void startComitOrder(final String orderNo, final String formartype, final String paytype) {
        /**
         * orderNo：订单号 userId： 用户id mobile：手机号  payType: 支付方式
         */
        Map<String, String> map_paygold = new HashMap<>();
        // Pays for the grabbed order with coins. payType comes from the caller and is "0" from
        // startGrobOrder, and versionType is fixed at "1". The user id and order number are passed
        // to HttpTools.Params.
        map_paygold.put("orderNo", orderNo);
        map_paygold.put("userId", ac.getUser_id());
        map_paygold.put("mobile", ac.getMobile());
        map_paygold.put("payType", paytype);
        map_paygold.put("versionType", "1");

        OkHttpUtils
                .post()
                .tag(this)
                .url(InterFaceConst.ORDER_PAY_GOLD)
                .params(HttpTools.Params(this, map_paygold, ac.getUser_id(), orderNo))
                .build()
                .execute(new FastCallback<ProtocolMsg>(new FastJsonSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only clears the indicator and reports the error. The
                        // order number from the grab is not retried.
                        dismissLoading();
                        ErrorHelper.getMessage(id, e.getMessage(), ShopDetailActivity.this);
                    }

                    @Override
                    public void onResponse(ProtocolMsg result, int id) {
                        dismissLoading();
                        if (result != null) {
                            // Any exception thrown while handling the response is caught and
                            // printed, so the activity stays open in whatever state it reached.
                            try {
                                if (result.getCode().equals("200")) {

                                    //关闭之前的订单详情
                                    if (DDActivityManager.getInstance().getShopDetailActivity() != null) {
                                        // Closes the detail screen registered in the activity
                                        // manager, which can be this same instance, before the
                                        // order screen is opened.
                                        DDActivityManager.getInstance().getShopDetailActivity().exit();
                                    }


                                    // The order screen receives type "2", the new order number and
                                    // the loan id under the same keys this screen reads.
                                    Bundle bundle = new Bundle();
                                    bundle.putString("into_pay_detail_type", "2");
                                    bundle.putString("orderNo", orderNo);
                                    bundle.putString("shop_id", creditinfoId);
                                    BaseAppcompatActivity.showActivity(ShopDetailActivity.this, OrderDetailActivity.class, bundle);
                                    DDToast.makeText(ShopDetailActivity.this, R.string.pay_detail_success);
                                    // Tells the list that opened this screen which entry point and
                                    // position led to the paid order.
                                    EventBus.getDefault().post(new PayRobOrderEvent(into_pay_detail_type, into_pay_detail_position));
                                    exit();
                                } else if ("50001".equals(result.code)) {
                                    // Insufficient balance: the recharge reminder is shown instead
                                    // of the order screen.
                                    dismissLoading();
                                    prepaidPhoneRemindDialog.show();
                                } else if (result.getCode().equals("40005")) {
                                    DDToast.makeText(ShopDetailActivity.this, result.getMsg());
                                } else if (result.getCode().equals("40001")) {//积分不足
                                    DDToast.makeText(ShopDetailActivity.this, result.getMsg());
                                    //重新获取数据
                                    skipToPage.toShopDetail(creditinfoId, isDiscount, "");
                                    // After "40001" the detail is fetched again so the coin price
                                    // and status are up to date. No loading indicator is shown for
                                    // this reload.
                                    startCreditionDetaiInfo();
                                } else {
                                    DDToast.makeText(ShopDetailActivity.this, result.getMsg());
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }


    /**
     * 加载借款详情
     */

    private void initResponse(ProtocolCreditionInfoDetail.Data data) {

        // Fills every section from a successful detail. It is called with
        // protocolCreditionInfoDetail.data, so the helpers below that read the stored field see
        // the same object. The content and bottom bar stay hidden until this first runs.
        contentRelativeLayout.setVisibility(View.VISIBLE);
        bottomLinearLayout.setVisibility(View.VISIBLE);
        // The remark row is shown only when mark is non-empty according to StringCheck.StringNull.
        if (!StringCheck.StringNull(data.mark)) {
            remarkTextView.setVisibility(View.VISIBLE);
            remarkTextView.setText(data.mark);
        } else {
            remarkTextView.setVisibility(View.GONE);

        }
        // updateTime is a timestamp formatted to date and minutes by DateTimeUtil. createTime is
        // formatted the same way further down.
        publishTimeTextView.setText(DateTimeUtil.getStampToyyyyMMddhhmm(data.updateTime));
        // A missing or empty name is replaced by a generic honorific placeholder.
        if (data.name != null && !"".equals(data.name) && !"".equals(data.name)) {
            publishNameTextView.setText(data.name);
        } else {
            publishNameTextView.setText("先生/女士");
        }
        borrowMoneyTextView.setText(StringTools.Monthlyincome2(data.loanStartLimitF, data.loanEndLimit));
        borrowTimeTextView.setText(StringTools.executeLoanTerm(data.loanTerm));
        useTextView.setText(StringTools.getLoanPurposeTextText(data.loanPurpose));
        conditionCityTextView.setText(StringTools.getCityText(data.city));
        conditionProfessionTextView.setText(StringTools.getProfessionText(data.identityType));
        conditionSesameTextView.setText(StringTools.getSesameText(data.sesameCreditF, data.endSesameCredit));
        // identityType "2" shows the amount range amountF to endAmount. Other non-empty types show
        // the income range, and an empty type shows "无".
        if ("2".equals(protocolCreditionInfoDetail.data.identityType)) {
            conditionIncomeTextView.setText(StringTools.getAmountPlacesPrice(data.amountF, data.endAmount));
        } else {
            if (!StringCheck.StringNull(data.identityType)) {
                conditionIncomeTextView.setText(StringTools.Monthlyincome(data.incomeF, data.endIncome));
            } else {
                conditionIncomeTextView.setText("无");
            }
        }


        // For identityType "3" the work-length text comes from businessLifeF. Every other type
        // uses businessLife.
        if ("3".equals(protocolCreditionInfoDetail.data.identityType)) {
            conditionWageTextView.setText(StringTools.getCreditBusinessLifeText(data.businessLifeF));
        } else {
            conditionWageTextView.setText(StringTools.getCreditBusinessLifeText(data.businessLife));
        }
        conditionCardTextView.setText(StringTools.getCreditCardText(data.isCreditCard));


        // The house/car row is dropped only when nationalArea is "1" and both formatted texts
        // contain "未知". If either is known, both texts are shown.
        if ("1".equals(data.nationalArea) && StringTools.getCarProductionText(data.carProduction).contains("未知") && StringTools.getPropertyText(data.property).contains("未知")) {
            houseCarLinearLayout.setVisibility(View.GONE);
        } else {
            houseCarLinearLayout.setVisibility(View.VISIBLE);
            conditionCarTextView.setText(StringTools.getCarProductionText(data.carProduction));
            conditionHouseTextView.setText(StringTools.getPropertyText(data.property));
        }

        // Runs after the sesame and credit card texts are set, because it styles the text already
        // in those views.
        StringTools.setConditionTextColor(conditionSesameTextView, conditionCardTextView);
        // Picks the job layout by identityType.
        setMoreInformationLayout();


        // From here on, the detailed condition rows are filled. Several of them are checked
        // afterwards by setNullInfoVisibleGone using the text set here.
        publishApplyTimeTextView.setText(DateTimeUtil.getStampToyyyyMMddhhmm(data.createTime));
        publishSexTextView.setText(StringTools.getSexText(data.sex));
        publishAgeTextView.setText(StringTools.getAgeText2(data.age));
        publishEducationTextView.setText(StringTools.getEducationText(data.education));
        publishPhoneLocationTextView.setText(StringTools.getPhoneBelongs(data.mobileCity));
        publishPhoneAutonymTextView.setText(StringTools.getMobileRealText(data.mobileRealName));
        publishNowCityTextView.setText(StringTools.getNowAddress(data.city));
        publishOldLocationTextView.setText(StringTools.getYuanJiAddress(data.householdCity));
        publishIdcardTextView.setText(data.idCard);
        if ("1".equals(protocolCreditionInfoDetail.data.isRealName)) {
            //实名认证
            publishIsrealnameTextView.setVisibility(View.VISIBLE);
        } else {
            publishIsrealnameTextView.setVisibility(View.GONE);
        }

        publishZhimaTextView.setText(StringTools.getSesameText(data.sesameCreditF, data.endSesameCredit));
        Log.d("jjdfhjd", data.sesameCredit + "***&&&**" + data.endSesameCredit);
        publishLoanTimesTextView.setText(data.multiPoint);
        publishCreditRecordTextView.setText(StringTools.getCreditRecordText2(data.creditHistory));
        // A null QQ number is shown as an empty string rather than passed straight to setText.
        kefuqqtextView.setText(data.qqNo == null ? "" : data.qqNo);
        publishDebtRecordTextView.setText(StringTools.getDebtRecordText(data.liabilities));
        publishWorkingIdentityTextView.setText(StringTools.getMoreProfessionText2(data.identityType));
        publishSeniorityTextView.setText(StringTools.getWorkText(data.workYears));
        StringTools.Monthlyincome(data.incomeF, data.endIncome);
        // If the income formatter returns an empty string, "无" is shown instead. The same rule is
        // used for the business-owner monthly row below.
        publishMonthlyIncomeTextView.setText("".equals(StringTools.Monthlyincome(data.incomeF, data.endIncome)) ? "无" : StringTools.Monthlyincome(data.incomeF, data.endIncome));
        publishWageTextView.setText(StringTools.getBusinessLifeText2(data.businessLife));//营业年限

        // Fund and social security are written to three row sets (office worker, business owner,
        // freelancer), because only one of those layouts is visible at a time.
        publishAccumulationFundTextView.setText(StringTools.getFundText2(data.isFund));//公积金
        publishSocialSecurityTextView.setText(StringTools.getSecurityText2(data.isSecurity));//社保
        publishLicenseTextView.setText(StringTools.getHavaOrNotText(data.isLicense));//营业执照
        publishYearCommingTextView.setText(StringTools.getAmountPlacesPrice(data.amountF, data.endAmount));//年营业额
        publishManageTimeTextView.setText(StringTools.getManageTimeText(data.operationYears));//经营年限

        publishAccumulationFundManagerTextView.setText(StringTools.getFundText2(data.isFund));//公积金
        publishSocialSecurityManagerTextView.setText(StringTools.getSecurityText2(data.isSecurity));
        publishAverageMonthlyTextView.setText("".equals(StringTools.Monthlyincome(data.incomeF, data.endIncome)) ? "无" : StringTools.Monthlyincome(data.incomeF, data.endIncome));

        publishFreelancerWageTextView.setText(StringTools.getBusinessLifeText2(data.businessLifeF));//工作年限
        publishFreelancerAccumulationFundTextView.setText(StringTools.getFundText2(data.isFund));
        publishFreelancerSocialSecurityTextView.setText(StringTools.getSecurityText2(data.isSecurity));

        publishCreditcardTextView.setText(StringTools.getDetailCreditCardText(data.isCreditCard));
        if ("未知" == StringTools.getHavaOrNotText2(data.isWeiliD)) {
            publishOtherLoansTextView.setText("未知" == StringTools.getHavaOrNotText2(data.isWeiliD) ? StringTools.getHavaOrNotText2(data.isWeiliD) : StringTools.getHavaOrNotText2(data.isWeiliD) + StringTools.getWeiLiText(data.weiliDLimitF, data.endWeiliDLimit));
        } else if ("无" == StringTools.getHavaOrNotText2(data.isWeiliD)) {
            publishOtherLoansTextView.setText("无" == StringTools.getHavaOrNotText2(data.isWeiliD) ? StringTools.getHavaOrNotText2(data.isWeiliD) : StringTools.getHavaOrNotText2(data.isWeiliD) + StringTools.getWeiLiText(data.weiliDLimitF, data.endWeiliDLimit));
        } else {
            publishOtherLoansTextView.setText("无" == StringTools.getHavaOrNotText2(data.isWeiliD) ? StringTools.getHavaOrNotText2(data.isWeiliD) : StringTools.getHavaOrNotText2(data.isWeiliD) + StringTools.getWeiLiText(data.weiliDLimitF, data.endWeiliDLimit));
        }


        publishHouseTextView.setText(StringTools.getMorePropertyText2(data.property));
        // The property type text is built from both propertyType and property.
        publishHouseTypeTextView.setText(StringTools.getPropertyTypeText2(data.propertyType, data.property));
        publishCarTextView.setText(StringTools.getMoreCarProductionText2(data.carProduction));

        Log.d("fdsfsdfsd", data.carProduction + "&&&&%%%%%%%" + data.property + "&&&&%%%%%%%" + data.propertyType);

        publishCarValuationTextView.setText(StringTools.getCarValueText(data.carProductionType));

        publishPersonalSecurityTextView.setText(StringTools.getIsInsuranceText2(data.isInsurance));
        publishInsuranceCompanyTextView.setText(data.insuranceCompany);
        publishInsuranceValueTextView.setText(StringTools.getInsuranceValText(data.insuranceVal));


        // cion is converted with String.valueOf, so a null wrapper value would display as the text
        // "null".
        orderCoinTextView.setText(String.valueOf(data.cion));

        // Must run after the setText calls above, because it decides row visibility from the text
        // already in each view.
        setNullInfoVisibleGone();
        setJiTuiJian();
        // Sets the checkbox from isCollection. It runs on every reload, so the server value wins
        // over any earlier local toggle.
        setCollect();

        setCompanyVisible();
        setPublishPhone();
        // The grab button and the coin colours are both derived from data.status, so they change
        // together on each load.
        setRobButton();
        setCoinTextColor();

        //先清除在添加
        supplementInfoList.clear();
        if (!TextUtils.isEmpty(data.additionCondition)) {
            supplementInfoLayout.setVisibility(View.VISIBLE);
            // Splits on commas, so "a,b" becomes two chips. A value without a comma becomes one
            // chip. Java's split drops trailing empty parts, so "a," also gives a single chip.
            if (data.additionCondition.contains(",")) {
                String condition = data.additionCondition;
                List<String> list = Arrays.asList(condition.split(","));

                supplementInfoList.addAll(list);
            } else {
                supplementInfoList.add(data.additionCondition);
            }

        } else {
            supplementInfoLayout.setVisibility(View.GONE);
        }
        supplementAdapter.notifyDataSetChanged();


        // getTop is not meaningful before layout, so the margin is set in a global layout
        // callback. The callback removes itself, so each call to initResponse adjusts the margin
        // once.
        publishBasicInfoLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                publishBasicInfoLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                RelativeLayout.LayoutParams relativeLayoutParamsSafeSystemLayout = (RelativeLayout.LayoutParams) safeSystemLayout.getLayoutParams();
                // The margin is the basic info block's top plus 7 dp, converted to pixels by
                // DipUtil.dip2px.
                relativeLayoutParamsSafeSystemLayout.topMargin = publishBasicInfoLayout.getTop() + DipUtil.dip2px(ShopDetailActivity.this, 7);
                safeSystemLayout.setLayoutParams(relativeLayoutParamsSafeSystemLayout);
            }
        });
    }


    /**
     * Writes the company name and shows its hint label. It needs protocolCreditionInfoDetail to be
     * loaded.
     */
    private void setCompanyVisible() {
        publishCompanyNameTextView.setText(protocolCreditionInfoDetail.data.companyName);
        publishCompanyNameHintTextView.setVisibility(View.VISIBLE);
    }

    private void setAcceptLoans() {
        if (!"1".equals(protocolCreditionInfoDetail.data.isMortgageHouse) && !"1".equals(protocolCreditionInfoDetail.data.isMortgageCar) && (StringCheck.StringNull(protocolCreditionInfoDetail.data.isSecurity) || "0".equals(protocolCreditionInfoDetail.data.isSecurity)) && (StringCheck.StringNull(protocolCreditionInfoDetail.data.isFund) || "0".equals(protocolCreditionInfoDetail.data.isFund))) {
            acceptLoansLinearLayout.setVisibility(View.GONE);
        } else {
            acceptLoansLinearLayout.setVisibility(View.VISIBLE);
            StringBuffer loans = new StringBuffer();
            if ("1".equals(protocolCreditionInfoDetail.data.isMortgageHouse)) {
                loans.append("房产贷、");
            }
            if ("1".equals(protocolCreditionInfoDetail.data.isMortgageCar)) {
                loans.append("车产贷、");
            }
            if (!StringCheck.StringNull(protocolCreditionInfoDetail.data.isSecurity) && !"0".equals(protocolCreditionInfoDetail.data.isSecurity)) {
                loans.append("社保贷、");
            }
            if (!StringCheck.StringNull(protocolCreditionInfoDetail.data.isFund) && !"0".equals(protocolCreditionInfoDetail.data.isFund)) {
                loans.append("公积金贷");
            }
            if (loans.toString().endsWith("、")) {
                loans.deleteCharAt(loans.length() - 1);
            }
            publishAcceptLoansTextView.setText(loans.toString());
        }


    }

    /**
     * Shows one job layout for identityType "0" or "1", "2", or "3". Any other value, including
     * empty, leaves all three as they were before.
     */
    private void setMoreInformationLayout() {

        if ("0".equals(protocolCreditionInfoDetail.data.identityType) || "1".equals(protocolCreditionInfoDetail.data.identityType)) {
            layoutOfficeWorker.setVisibility(View.VISIBLE);
            layoutBussinessOwner.setVisibility(View.GONE);
            layoutFreelancer.setVisibility(View.GONE);

        } else if ("2".equals(protocolCreditionInfoDetail.data.identityType)) {
            layoutOfficeWorker.setVisibility(View.GONE);
            layoutBussinessOwner.setVisibility(View.VISIBLE);
            layoutFreelancer.setVisibility(View.GONE);

        } else if ("3".equals(protocolCreditionInfoDetail.data.identityType)) {
            layoutOfficeWorker.setVisibility(View.GONE);
            layoutBussinessOwner.setVisibility(View.GONE);
            layoutFreelancer.setVisibility(View.VISIBLE);
        }
        setJobPropertyVisible();
    }

    /**
     * 设置 工作 资产信息是否需要显示
     */
    private void setJobPropertyVisible() {

        //工作
        if (StringCheck.StringNull(protocolCreditionInfoDetail.data.identityType)
                && StringCheck.StringNull(protocolCreditionInfoDetail.data.workYears)
                && StringCheck.StringNull(String.valueOf(protocolCreditionInfoDetail.data.incomeF == null ? "" : protocolCreditionInfoDetail.data.incomeF))
                && StringCheck.StringNull(protocolCreditionInfoDetail.data.businessLife)
                && StringCheck.StringNull(protocolCreditionInfoDetail.data.businessLifeF)
                && StringCheck.StringNull(String.valueOf(protocolCreditionInfoDetail.data.amountF == null ? "" : protocolCreditionInfoDetail.data.amountF))
                && StringCheck.StringNull(protocolCreditionInfoDetail.data.isFund)
                && StringCheck.StringNull(protocolCreditionInfoDetail.data.isLicense)
                && StringCheck.StringNull(protocolCreditionInfoDetail.data.operationYears)
                && StringCheck.StringNull(protocolCreditionInfoDetail.data.isSecurity)) {
            jobInformationLinearLayout.setVisibility(View.VISIBLE);
        } else {
            jobInformationLinearLayout.setVisibility(View.VISIBLE);
        }

        //资产
        if (StringCheck.StringNull(protocolCreditionInfoDetail.data.isWeiliD)
                && StringCheck.StringNull(protocolCreditionInfoDetail.data.isInsurance)
                && StringCheck.StringNull(protocolCreditionInfoDetail.data.isCreditCard)
                && StringCheck.StringNull(protocolCreditionInfoDetail.data.property)
                && StringCheck.StringNull(protocolCreditionInfoDetail.data.propertyType)
                && StringCheck.StringNull(protocolCreditionInfoDetail.data.carProduction)
                && StringCheck.StringNull(protocolCreditionInfoDetail.data.carProductionType)
                && StringCheck.StringNull(protocolCreditionInfoDetail.data.insuranceCompany)
                && StringCheck.StringNull(protocolCreditionInfoDetail.data.insuranceVal)) {
            propertyInformationLinearLayout.setVisibility(View.VISIBLE);
        } else {
            propertyInformationLinearLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides each listed row whose value view is empty according to StringTools. It reads the view
     * text, so it depends on initResponse having already set that text.
     */
    private void setNullInfoVisibleGone() {
        ProtocolCreditionInfoDetail.Data data = protocolCreditionInfoDetail.data;


        StringTools.setNullInfoVisibleGone(publishSexTextView.getText().toString(), publishSexLinearLayout);
        StringTools.setNullInfoVisibleGone(publishEducationTextView.getText().toString(), publishEducationLinearLayout);

        StringTools.setNullInfoVisibleGone(publishIdcardTextView.getText().toString(), publishIdcardLinearLayout);
        StringTools.setNullInfoVisibleGone(publishPhoneAutonymTextView.getText().toString(), publishPhoneAutonymLinearLayout);
        StringTools.setNullInfoVisibleGone(publishLoanTimesTextView.getText().toString(), publishLoanTimesLinearLayout);
        StringTools.setNullInfoVisibleGone(kefuqqtextView.getText().toString(), kefuqqlinearLayout);

        StringTools.setNullInfoVisibleGone(publishInsuranceCompanyTextView.getText().toString(), publishInsuranceCompanyLinearLayout);
        StringTools.setNullInfoVisibleGone(publishInsuranceValueTextView.getText().toString(), publishInsuranceValueLinearLayout);

    }

    /**
     * 设置抢单按钮状态
     */
    private void setRobButton() {
        // Enabled blue "can grab" state for AppConstant.UN_ROB. Any other status gets the disabled
        // grey "already taken" state, so a second grab cannot start from this button.
        if (AppConstant.UN_ROB.equals(protocolCreditionInfoDetail.data.status)) {
            robSureTextView.setEnabled(true);
            robSureTextView.setTextColor(getResources().getColor(R.color.white));
            robSureTextView.setText(R.string.order_can_rob);
            robSureLinerarLayout.setBackground(getResources().getDrawable(R.drawable.circle_blue_button));
        } else {
            robSureTextView.setEnabled(false);
            robSureTextView.setTextColor(getResources().getColor(R.color._999999));
            robSureTextView.setText(R.string.order_already_rob_other);
            robSureLinerarLayout.setBackground(getResources().getDrawable(R.drawable.circle_dddddd_button));
        }
    }


    /**
     * 设置底部币的文字颜色
     */
    private void setCoinTextColor() {
        // White text for a grab-able order and grey otherwise. It uses the same status test as
        // setRobButton.
        if (AppConstant.UN_ROB.equals(protocolCreditionInfoDetail.data.status)) {
            orderCoinTextView.setTextColor(getResources().getColor(R.color.white));
            orderCoinHintTextView.setTextColor(getResources().getColor(R.color.white));
        } else {
            orderCoinTextView.setTextColor(getResources().getColor(R.color._999999));
            orderCoinHintTextView.setTextColor(getResources().getColor(R.color._999999));
        }
    }

    /**
     * 借款人电话
     */
    private void setPublishPhone() {
        // Fills the inline and top phone bars the same way. Both bars are disabled here, so their
        // OnClickListener does not fire while they stay in that state.
        publisherPhoneHintTextView.setVisibility(View.VISIBLE);
        publisherPhoneLinearLayout.setEnabled(false);
        publisherPhoneTextView.setText(protocolCreditionInfoDetail.data.mobile);
        // The browse count is written only when onlineView is non-empty. Otherwise the text from
        // the layout or the last load stays.
        if (!TextUtils.isEmpty(protocolCreditionInfoDetail.data.onlineView)) {
            publisherBrowseNumTextView.setText(protocolCreditionInfoDetail.data.onlineView + "人正在浏览");
        }

        topPublisherPhoneHintTextView.setVisibility(View.VISIBLE);
        topPublisherPhoneLinearLayout.setEnabled(false);
        topPublisherPhoneTextView.setText(protocolCreditionInfoDetail.data.mobile);
        if (!TextUtils.isEmpty(protocolCreditionInfoDetail.data.onlineView)) {
            topPublisherBrowseNumTextView.setText(protocolCreditionInfoDetail.data.onlineView + "人正在浏览");
        }
    }

    private void setCollect() {

        // Only "1" counts as collected. null, "0" and any other value leave the box unchecked.
        if ("1".equals(protocolCreditionInfoDetail.data.isCollection)) {
            publishCollectCheckBox.setChecked(true);
        } else {
            publishCollectCheckBox.setChecked(false);
        }
    }

    /**
     * 设置积推荐标签
     */
    private void setJiTuiJian() {
        // Shows each badge only when its flag qualifies: "1" for real name, trust-loan,
        // recommended and review, and the StringTools label checks for security, discount and
        // fund.
        if ("1".equals(protocolCreditionInfoDetail.data.isRealName)) {//实名
            publishShiTextView.setVisibility(View.VISIBLE);
        } else {
            publishShiTextView.setVisibility(View.GONE);
        }

        if (StringTools.getSecurityLabel(protocolCreditionInfoDetail.data.isSecurity)) {//社保
            publishSheTextView.setVisibility(View.VISIBLE);
        } else {
            publishSheTextView.setVisibility(View.GONE);
        }

        if (StringTools.getSecurityLabel(protocolCreditionInfoDetail.data.isDiscount)) {//折扣
            publishZheTextView.setVisibility(View.VISIBLE);
        } else {
            publishZheTextView.setVisibility(View.GONE);
        }

        //公积金
        if (StringTools.getFundLabel(protocolCreditionInfoDetail.data.isFund)) {
            publishGongTextView.setVisibility(View.VISIBLE);
        } else {
            publishGongTextView.setVisibility(View.GONE);
        }
        if ("1".equals(protocolCreditionInfoDetail.data.isWeiliD)) {
            publishWeiTextView.setVisibility(View.VISIBLE);
        } else {
            publishWeiTextView.setVisibility(View.GONE);
        }
        if ("1".equals(protocolCreditionInfoDetail.data.isRecommend)) {
            publishTuijianImageView.setVisibility(View.VISIBLE);
        } else {
            publishTuijianImageView.setVisibility(View.GONE);
        }

        if ("1".equals(protocolCreditionInfoDetail.data.blacklistReview)) {
            publishShenHeTextView.setVisibility(View.VISIBLE);
        } else {
            publishShenHeTextView.setVisibility(View.GONE);
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 25 returning RESULT_OK shows the loading indicator. Any exception from
        // showing it is printed and swallowed.
        if (resultCode == RESULT_OK && requestCode == 25) {
            try {
                showLoading();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * One listener shared by every clickable view, dispatched by view id.
     */
    MyOnClickListener click = new MyOnClickListener() {

        @Override
        public void onMyClick(View v) {
            switch (v.getId()) {
                case R.id.back:
                    exit();
                    break;
                case R.id.add_collect_close_image:
                    addCollectFrameLayout.setVisibility(View.GONE);
                    // Closing the tip stores the same preference flag as a successful collect, so
                    // the tip is treated as seen.
                    PreferenceUtils.setPrefString(ShopDetailActivity.this, "is_click_collect_tip", "1");
                    break;
                case R.id.publish_collect_linearLayout:
                    try {
                        // The stored AUTO_LOGIN_CONTROL flag and isAutoLogin() must both be true.
                        // Otherwise the login screen opens and no request is sent.
                        boolean AutoLogin = LNHSPUtils.getBoolean(ShopDetailActivity.this, "AUTO_LOGIN_CONTROL", false);
                        if (isAutoLogin() && AutoLogin) {
                            // Disabled before the request so a double tap cannot send two toggles.
                            // The collect callbacks re-enable it.
                            publishCollectCheckBox.setEnabled(false);
                            if (protocolCreditionInfoDetail != null) {
                                // A cached "1" sends a cancel ("0"). Anything else sends a collect
                                // ("1").
                                if ("1".equals(protocolCreditionInfoDetail.data.isCollection)) {
                                    startFetch_Collect("0");
                                } else {
                                    startFetch_Collect("1");
                                }
                            }
                        } else {
                            BaseAppcompatActivity.showActivity(ShopDetailActivity.this, LoginActivity.class);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.rob_sure_textView:      //订单抢
                    // The analytics event is recorded on every tap, before the status check.
                    MobclickAgent.onEvent(ShopDetailActivity.this, "detail-buy");

                    // Grabbing starts only for an un-grabbed order, and the loading indicator
                    // shown here stays through the grab and payment chain. A user who is not
                    // logged in goes to login with tab_position 4.
                    if (AppConstant.UN_ROB.equals(protocolCreditionInfoDetail.data.status)) {
                        boolean AutoLogin = LNHSPUtils.getBoolean(ShopDetailActivity.this, "AUTO_LOGIN_CONTROL", false);
                        if (isAutoLogin() && AutoLogin) {
                            showLoading();
                            startGrobOrder();
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putInt("tab_position", 4);
                            BaseAppcompatActivity.showActivity(ShopDetailActivity.this, LoginActivity.class, bundle);
                        }
                    }
                    break;
                case R.id.publisher_phone_linearLayout:
                // Both phone bars share this case. The call dialog opens only when the activity is
                // not finishing and the mobile number is non-empty.
                case R.id.top_publisher_phone_linearLayout:
                    if (!isFinishing() && !StringCheck.StringNull(protocolCreditionInfoDetail.data.mobile)) {
                        // The dialog gets mHandler, so the dial action comes back through
                        // MyHandler.handleMessage.
                        CallDialog callDialog = new CallDialog(ShopDetailActivity.this, mHandler, protocolCreditionInfoDetail.data.mobile, 0);
                        callDialog.show();
                    }
                    break;
                case R.id.safe_system_imageView:
                    // The badge image and the title icon record the same analytics event and open
                    // WebActivity with the same page address.
                    MobclickAgent.onEvent(ShopDetailActivity.this, "Detailspage-gongan");     //详情页中 公安登录按钮被点击
                    Bundle webBundle = new Bundle();
                    webBundle.putString("home_url", InterFaceConst.CONTROL_MANAGEMENT_H5);
                    BaseAppcompatActivity.showActivity(ShopDetailActivity.this, WebActivity.class, webBundle);
                    break;
                case R.id.title_right:
                    MobclickAgent.onEvent(ShopDetailActivity.this, "Detailspage-gongan");     //详情页中 公安登录按钮被点击
                    Bundle webBundleRight = new Bundle();
                    webBundleRight.putString("home_url", InterFaceConst.CONTROL_MANAGEMENT_H5);
                    BaseAppcompatActivity.showActivity(ShopDetailActivity.this, WebActivity.class, webBundleRight);
                    break;
                case R.id.appeal_textView:
                    MobclickAgent.onEvent(ShopDetailActivity.this, "Detailspage-Return rule");
                    // Loads the chargeback rules from the server and shows them in a dialog.
                    startRefundRule();
                    break;
                default:
            }
        }
    };

    /**
     * Static nested handler that holds the activity only through a WeakReference, so pending
     * messages do not keep a finished activity reachable.
     */
    private static class MyHandler extends Handler {
        private WeakReference<ShopDetailActivity> mWeakReference;

        public MyHandler(ShopDetailActivity activity) {
            mWeakReference = new WeakReference<ShopDetailActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The reference can be cleared once the activity has been collected, so activity may
            // be null here.
            final ShopDetailActivity activity = mWeakReference.get();
            switch (msg.what) {
                case CallDialog.SHOWACTIVITY:
                    Bundle data = msg.getData();
                    if (data == null) {
                        return;
                    }
                    // The number arrives in the message bundle under "phone_number". Empty or null
                    // numbers are ignored.
                    String phoneNumber = data.getString("phone_number", "");
                    if (!StringCheck.StringNull(phoneNumber)) {
                        PhoneInfo.diallPhone(activity, phoneNumber);
                    }
                    break;
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Unregistering and clearing the manager's entry here balance the registration done in
        // initData.
        super.onDestroy();
        //反注册eventbus
        EventBus.getDefault().unregister(this);
        DDActivityManager.getInstance().onShopDetailActivityDestroy();
    }

    @Subscribe
    public void onEvent(PayRobOrderEvent event) {
        // An event of type "1" is answered with a new PayRobOrderEvent carrying this screen's own
        // entry type and list position.
        if (event.type.equals("1")) {
            //判断该界面被销毁前，前面一个界面的位置
            EventBus.getDefault().post(new PayRobOrderEvent(into_pay_detail_type, into_pay_detail_position));
        }
    }

    /**
     * 退款规则
     */
    private void startRefundRule() {
        // Sends rules "1" with the user id. On code "200" the description of the first rule item
        // is shown in ChargebackRuleDialog, so the data list must contain at least one item. Any
        // other code shows the server message.
        Map<String, String> map = new HashMap<>();
        map.put("rules", "1");

        OkHttpUtils
                .post()
                .tag(this)
                .url(InterFaceConst.GET_REFUND_RELES)
                .params(HttpTools.Params(this, map, ac.getUser_id()))
                .build()
                .execute(new FastCallback<OrderDetailsBean>(new FastJsonSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        // Errors are only reported, because this request is started without a
                        // loading indicator.
                        ErrorHelper.getMessage(id, e.getMessage(), ShopDetailActivity.this);
                    }

                    @Override
                    public void onResponse(OrderDetailsBean result, int id) {
                        dismissLoading();
                        if (result != null) {
                            if ("200".equals(result.getCode())) {

                                ChargebackRuleDialog dialog = new ChargebackRuleDialog(ShopDetailActivity.this, result.getData().get(0).getRuleDescription());
                                dialog.show();
                            } else {
                                DDToast.makeText(ShopDetailActivity.this, result.getMsg());
                            }
                        }
                    }
                });
    }
}
