/*
 * Shows the detail of one order, named by the orderNo launch extra, and fetches it from
 * InterFaceConst.ORDER_DETAIL on create, on every resume, on pull-to-refresh and on a
 * PayRobOrderEvent of type "1". A reply with code "200" is stored in protocolCreditionInfoDetail
 * and drawn by initResponse. For orderStatus "0" it fills a compact closed-order layout; otherwise
 * it fills the full layout through setOrderLayout. Most of the rendering helpers read the stored
 * reply rather than their argument. One shared click listener sends taps to calling the publisher
 * through CallDialog and MyHandler, paying, favouriting, the chargeback screens and web pages.
 */
package com.lornelio.flowers.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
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
import com.lornelio.flowers.http.ErrorHelper;
import com.lornelio.flowers.http.FastJsonSerializator;
import com.lornelio.flowers.http.HttpTools;
import com.lornelio.flowers.http.InterFaceConst;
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
 * Calls DDActivityManager.onOderDetailActivityCreate in onCreate and onOderDetailActivityDestroy
 * in onDestroy. It registers with the default EventBus in initData and unregisters in onDestroy.
 * The ButterKnife-bound view fields below are only usable after ButterKnife.bind runs in onCreate.
 */
public class OrderDetailActivity extends BaseAppcompatActivity {

    private DDApplication ac;
    @BindView(R.id.title_right) ImageView titleright;
    @BindView(R.id.detail_scrollView) MyScrollView detailScrollView;
    @BindView(R.id.content_relativeLayout) RelativeLayout contentRelativeLayout;
    @BindView(R.id.back) ImageView back;
    @BindView(R.id.title_center) TextView titleCenter;
    @BindView(R.id.tuidan_Layout) FrameLayout tuidanLayout;
    @BindView(R.id.job_information_linearLayout) LinearLayout jobInformationLinearLayout;
    @BindView(R.id.property_information_linearLayout) LinearLayout propertyInformationLinearLayout;

    @BindView(R.id.publish_shi_imageView) ImageView publishShiTextView;
    @BindView(R.id.publish_she_imageView) ImageView publishSheTextView;
    @BindView(R.id.publish_zhe_imageView) ImageView publishZheTextView;
    @BindView(R.id.publish_gong_imageView) ImageView publishGongTextView;
    @BindView(R.id.publish_wei_imageView) ImageView publishWeiTextView;
    @BindView(R.id.publish_shenhe_imageView) ImageView publishShenHeTextView;
    @BindView(R.id.publish_tuijian_imageView) ImageView publishTuijianImageView;

    @BindView(R.id.close_publish_shi_imageView) ImageView closePublishShiTextView;
    @BindView(R.id.close_publish_she_imageView) ImageView closePublishSheTextView;
    @BindView(R.id.close_publish_zhe_imageView) ImageView closepublishZheTextView;
    @BindView(R.id.close_publish_gong_imageView) ImageView closePublishGongTextView;
    @BindView(R.id.close_publish_wei_imageView) ImageView closePublishWeiTextView;
    @BindView(R.id.close_publish_shenhe_imageView) ImageView closePublishShenHeImageView;
    @BindView(R.id.close_publish_tuijian_imageView) ImageView closePublishTuijianImageView;

    @BindView(R.id.publish_collect_linearLayout) LinearLayout publishCollectLinearLayout;
    @BindView(R.id.publish_collect_checkBox) CheckBox publishCollectCheckBox;
    @BindView(R.id.publish_into_detail_imageView) ImageView publishIntoDetailImageView;
    @BindView(R.id.publish_basic_info_layout) LinearLayout publishBasicInfoLayout;
    @BindView(R.id.publish_name_textView) TextView publishNameTextView;
    @BindView(R.id.remark_textView) TextView remarkTextView;
    @BindView(R.id.publish_time_textView) TextView publishTimeTextView;

    @BindView(R.id.close_publish_name_textView) TextView closePublishNameTextView;
    @BindView(R.id.publish_isrealname_textView)TextView publishIsrealnameTextView;
    @BindView(R.id.layout_publisher_detail_condition) LinearLayout publisherDetailConditionLinearLayout;
    @BindView(R.id.layout_office_worker) LinearLayout layoutOfficeWorker;
    @BindView(R.id.layout_freelancer) LinearLayout layoutFreelancer;
    @BindView(R.id.layout_bussiness_owner) LinearLayout layoutBussinessOwner;
    @BindView(R.id.publisher_phone_linearLayout) LinearLayout publisherPhoneLinearLayout;
    @BindView(R.id.publisher_phone_imageView) ImageView publisherPhoneImageView;
    @BindView(R.id.publisher_phone_textView) TextView publisherPhoneTextView;
    @BindView(R.id.publisher_browse_num_textView) TextView publisherBrowseNumTextView;
    @BindView(R.id.publisher_phone_hint_textView) TextView publisherPhoneHintTextView;
    @BindView(R.id.top_publisher_phone_linearLayout) LinearLayout topPublisherPhoneLinearLayout;
    @BindView(R.id.top_publisher_phone_imageView) ImageView topPublisherPhoneImageView;
    @BindView(R.id.top_publisher_phone_textView) TextView topPublisherPhoneTextView;
    @BindView(R.id.top_publisher_browse_num_textView) TextView topPublisherBrowseNumTextView;
    @BindView(R.id.top_publisher_phone_hint_textView) TextView topPublisherPhoneHintTextView;
    @BindView(R.id.safe_system_textView) TextView safeSystemTextView;
    @BindView(R.id.bottom_linearLayout) LinearLayout bottomLinearLayout;

    @BindView(R.id.rob_sure_textView) TextView robSureTextView;
    @BindView(R.id.rob_sure_layout) LinearLayout robSureLinerarLayout;
    @BindView(R.id.order_coin_hint_textView) TextView orderCoinHintTextView;
    @BindView(R.id.order_coin_textView) TextView orderCoinTextView;
    @BindView(R.id.frame_refresh_layout) PtrRefreshLayout frameRefreshLayout;

    @BindView(R.id.house_car_linearLayout) LinearLayout houseCarLinearLayout;
    @BindView(R.id.borrow_money_textView) TextView borrowMoneyTextView;
    @BindView(R.id.borrow_time_textView) TextView borrowTimeTextView;
    @BindView(R.id.use_textView) TextView useTextView;
    @BindView(R.id.condition_city_textView) TextView conditionCityTextView;
    @BindView(R.id.condition_profession_textView) TextView conditionProfessionTextView;
    @BindView(R.id.condition_sesame_textView) TextView conditionSesameTextView;
    @BindView(R.id.condition_income_textView) TextView conditionIncomeTextView;
    @BindView(R.id.condition_wage_textView) TextView conditionWageTextView;
    @BindView(R.id.condition_card_textView) TextView conditionCardTextView;
    @BindView(R.id.condition_car_textView) TextView conditionCarTextView;
    @BindView(R.id.condition_house_textView) TextView conditionHouseTextView;

    @BindView(R.id.supplement_info_gridView) MyGridView supplementInfoGridView;
    /**
     * setOrderLayout clears and refills this same list object and then calls notifyDataSetChanged
     * on the adapter that initData built from it.
     */
    private List<String> supplementInfoList;
    private HotCityGridAdapter supplementAdapter;
    @BindView(R.id.supplement_info_layout) LinearLayout supplementInfoLayout;

    @BindView(R.id.publish_apply_time_linearLayout) LinearLayout publishApplyTimeLinearLayout;
    @BindView(R.id.publish_apply_time_textView) TextView publishApplyTimeTextView;
    @BindView(R.id.publish_age_linearLayout) LinearLayout publishAgeLinearLayout;
    @BindView(R.id.publish_age_textView) TextView publishAgeTextView;
    @BindView(R.id.publish_sex_linearLayout) LinearLayout publishSexLinearLayout;
    @BindView(R.id.publish_sex_textView) TextView publishSexTextView;
    @BindView(R.id.publish_education_linearLayout) LinearLayout publishEducationLinearLayout;
    @BindView(R.id.publish_education_textView) TextView publishEducationTextView;
    @BindView(R.id.publish_idcard_linearLayout) LinearLayout publishIdcardLinearLayout;
    @BindView(R.id.publish_idcard_textView) TextView publishIdcardTextView;
    @BindView(R.id.kefu_qq_Layout) LinearLayout kefuqqlinearLayout;
    @BindView(R.id.kefu_qq_textView) TextView kefuqqtextView;
    @BindView(R.id.publish_phone_location_linearLayout) LinearLayout publishPhoneLocationLinearLayout;
    @BindView(R.id.publish_phone_location_textView) TextView publishPhoneLocationTextView;
    @BindView(R.id.publish_phone_autonym_linearLayout) LinearLayout publishPhoneAutonymLinearLayout;
    @BindView(R.id.publish_phone_autonym_textView) TextView publishPhoneAutonymTextView;
    @BindView(R.id.publish_old_location_linearLayout) LinearLayout publishOldLocationLinearLayout;
    @BindView(R.id.publish_old_location_textView) TextView publishOldLocationTextView;
    @BindView(R.id.publish_now_city_linearLayout) LinearLayout publishNowCityLinearLayout;
    @BindView(R.id.publish_now_city_textView) TextView publishNowCityTextView;
    @BindView(R.id.publish_zhima_linearLayout) LinearLayout publishZhimaLinearLayout;
    @BindView(R.id.publish_zhima_textView) TextView publishZhimaTextView;
    @BindView(R.id.publish_loan_times_linearLayout) LinearLayout publishLoanTimesLinearLayout;
    @BindView(R.id.publish_loan_times_textView) TextView publishLoanTimesTextView;
    @BindView(R.id.publish_credit_record_linearLayout) LinearLayout publishCreditRecordLinearLayout;
    @BindView(R.id.publish_credit_record_textView) TextView publishCreditRecordTextView;
    @BindView(R.id.publish_debt_record_linearLayout) LinearLayout publishDebtRecordLinearLayout;
    @BindView(R.id.publish_debt_record_textView) TextView publishDebtRecordTextView;

    @BindView(R.id.publish_working_identity_linearLayout) LinearLayout publishWorkingIdentityLinearLayout;
    @BindView(R.id.publish_working_identity_title_textView)TextView publishWorkingIdentityTextView;
    @BindView(R.id.publish_seniority_linearLayout) LinearLayout publishSeniorityLinearLayout;
    @BindView(R.id.publish_seniority_textView) TextView publishSeniorityTextView;
    @BindView(R.id.publish_monthly_income_linearLayout) LinearLayout publishMonthlyIncomeLinearLayout;
    @BindView(R.id.publish_monthly_income_textView) TextView publishMonthlyIncomeTextView;
    @BindView(R.id.publish_wage_linearLayout) LinearLayout publishWageLinearLayout;
    @BindView(R.id.publish_wage_textView) TextView publishWageTextView;
    @BindView(R.id.publish_accumulation_linearLayout) LinearLayout publishAccumulationLinearLayout;
    @BindView(R.id.publish_accumulation_fund_textView) TextView publishAccumulationFundTextView;
    @BindView(R.id.publish_social_linearLayout) LinearLayout publishSocialLinearLayout;
    @BindView(R.id.publish_social_security_textView) TextView publishSocialSecurityTextView;
    @BindView(R.id.publish_license_linearLayout) LinearLayout publishLicenseLinearLayout;
    @BindView(R.id.publish_license_textView) TextView publishLicenseTextView;
    @BindView(R.id.publish_year_comming_linearLayout) LinearLayout publishYearCommingLinearLayout;
    @BindView(R.id.publish_year_comming_textView) TextView publishYearCommingTextView;
    @BindView(R.id.publish_manage_time_linearLayout) LinearLayout publishManageTimeLinearLayout;
    @BindView(R.id.publish_manage_time_textView) TextView publishManageTimeTextView;
    @BindView(R.id.publish_company_name_linearLayout) LinearLayout publishCompanyNameLinearLayout;
    @BindView(R.id.publish_company_title_textView) TextView publishCompanyTitleTextView;
    @BindView(R.id.publish_company_name_textView) TextView publishCompanyNameTextView;
    @BindView(R.id.publish_company_name_hint_textView) TextView publishCompanyNameHintTextView;
    @BindView(R.id.publish_accumulation_manager_linearLayout) LinearLayout publishAccumulationManagerLinearLayout;
    @BindView(R.id.publish_accumulation_fund_manager_textView) TextView publishAccumulationFundManagerTextView;
    @BindView(R.id.publish_social_manager_linearLayout) LinearLayout publishSocialManagerLinearLayout;
    @BindView(R.id.publish_social_security_manager_textView) TextView publishSocialSecurityManagerTextView;
    @BindView(R.id.publish_average_monthly_linearLayout) LinearLayout publishAverageMonthlyLinearLayout;
    @BindView(R.id.publish_average_monthly_title_textView) TextView publishAverageMonthlyTextView;
    @BindView(R.id.publish_freelancer_wage_linearLayout) LinearLayout publishFreelancerWageLinearLayout;
    @BindView(R.id.publish_freelancer_wage_textView) TextView publishFreelancerWageTextView;
    @BindView(R.id.publish_freelancer_accumulation_linearLayout) LinearLayout publishFreelancerAccumulationLinearLayout;
    @BindView(R.id.publish_freelancer_accumulation_fund_textView) TextView publishFreelancerAccumulationFundTextView;
    @BindView(R.id.publish_freelancer_social_linearLayout) LinearLayout publishFreelancerSocialLinearLayout;
    @BindView(R.id.publish_freelancer_social_security_textView) TextView publishFreelancerSocialSecurityTextView;

    @BindView(R.id.publish_creditcard_linearLayout) LinearLayout publishCreditcardLinearLayout;
    @BindView(R.id.publish_creditcard_textView) TextView publishCreditcardTextView;
    @BindView(R.id.publish_other_loans_limit_linearLayout) LinearLayout publishOtherLoansLimitLinearLayout;
    @BindView(R.id.publish_other_loans_limit_textView) TextView publishOtherLoansLimitTextView;
    @BindView(R.id.publish_other_loans_linearLayout) LinearLayout publishOtherLoansLinearLayout;
    @BindView(R.id.publish_other_loans_textView) TextView publishOtherLoansTextView;
    @BindView(R.id.publish_house_linearLayout) LinearLayout publishHouseLinearLayout;
    @BindView(R.id.publish_house_textView) TextView publishHouseTextView;
    @BindView(R.id.publish_house_type_linearLayout) LinearLayout publishHouseTypeLinearLayout;
    @BindView(R.id.publish_house_type_textView) TextView publishHouseTypeTextView;
    @BindView(R.id.publish_car_linearLayout) LinearLayout publishCarLinearLayout;
    @BindView(R.id.publish_car_textView) TextView publishCarTextView;
    @BindView(R.id.publish_car_valuation_linearLayout) LinearLayout publishCarValuationLinearLayout;
    @BindView(R.id.publish_car_valuation_textView) TextView publishCarValuationTextView;
    @BindView(R.id.publish_personal_security_linearLayout) LinearLayout publishPersonalSecurityLinearLayout;
    @BindView(R.id.publish_personal_security_textView) TextView publishPersonalSecurityTextView;
    @BindView(R.id.publish_insurance_company_linearLayout) LinearLayout publishInsuranceCompanyLinearLayout;
    @BindView(R.id.publish_insurance_company_textView) TextView publishInsuranceCompanyTextView;
    @BindView(R.id.publish_insurance_value_linearLayout) LinearLayout publishInsuranceValueLinearLayout;
    @BindView(R.id.publish_insurance_value_textView) TextView publishInsuranceValueTextView;
    @BindView(R.id.safe_system_imageView) ImageView safeSystemImageView;
    @BindView(R.id.safe_system_layout) RelativeLayout safeSystemLayout;
    /**
     * Holds the last reply whose code was "200". It is null until the first such reply arrives,
     * and each later one replaces it wholesale. The favourite, rob and phone click branches check
     * it for null. The rendering helpers read it directly and rely on onResponse assigning it
     * before initResponse runs. startFetch_Collect edits its isCollection in place, so the next
     * tap sends the opposite action.
     */
    private ProtocolCreditionInfoDetail protocolCreditionInfoDetail;
    /**
     * Read from the "shop_id" launch extra and sent as the creditId parameter by
     * startFetch_Collect. The close-again button uses the creditinfoId from the reply instead.
     */
    private String creditinfoId = "";
    /**
     * Both extras are only passed along. The type goes to the shop detail page from the
     * close-again button, and type and position together go into the PayRobOrderEvent that onEvent
     * posts. The position stays 0 when no extras were given.
     */
    private String into_pay_detail_type = "";
    private int into_pay_detail_position = 0;
    /**
     * Created in initData before any CallDialog can open, because the phone and rob clicks hand it
     * to every CallDialog they create.
     */
    private MyHandler mHandler;
    private int safeSystemTag = 1;
    //退单相关
    @BindView(R.id.chargeback_state_textView) TextView chargebackStateTextView;
    @BindView(R.id.appeal_textView) TextView appealTextView;
    @BindView(R.id.appeal_Layout)LinearLayout appealLayout;
    /**
     * A scratch Bundle that is rebuilt by each click that launches another screen; nothing reads
     * it between clicks.
     */
    private Bundle bundle;
    /**
     * Comes from the "orderNo" extra and is the only parameter of the detail request. When it is
     * empty, setPublishPhone disables both phone rows and setCompanyVisible hides the company
     * hint. setRobButton then shows a disabled grey button and setCoinTextColor a grey coin value,
     * unless status equals AppConstant.UN_ROB.
     */
    private String orderNo = "";
    /**
     * name and time are taken by setOrderLayout from the latest open-order reply, with time being
     * grabTime as formatted by DateTimeUtil. The chargeback click hands both to
     * ApplyChargebackActivity. Before such a reply arrives, both are empty strings.
     */
    private String name = "";
    private String time = "";

    //加收藏
    @BindView(R.id.add_collect_frameLayout) FrameLayout addCollectFrameLayout;
    @BindView(R.id.add_collect_close_image) View addCollectCloseView;

    //关闭的订单
    @BindView(R.id.layout_order_close_detail) LinearLayout orderCloseLinearLayout;
    @BindView(R.id.close_again_textView) TextView closeAgainTextView;
    @BindView(R.id.close_borrow_money_textView) TextView closeBorrowMoneyTextView;
    @BindView(R.id.close_borrow_time_textView) TextView closeBorrowTimeTextView;
    @BindView(R.id.close_use_textView) TextView closeUseTextView;
    @BindView(R.id.close_order_coin_textView) TextView closeOrderCoinTextView;

    @BindView(R.id.accept_loans_linearLayout) LinearLayout acceptLoansLinearLayout;
    @BindView(R.id.publish_accept_loans_textView) TextView publishAcceptLoansTextView;

    private static class MyHandler extends Handler {
        private WeakReference<OrderDetailActivity> mWeakReference;
        public MyHandler(OrderDetailActivity orderDetailActivity) {
            mWeakReference = new WeakReference<>(orderDetailActivity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            OrderDetailActivity orderDetailActivity = mWeakReference.get();
            switch (msg.what) {
                case CallDialog.SHOWACTIVITY:
                    // MyHandler is a static nested class that holds the activity only through a
                    // WeakReference, so a message still queued after the activity finishes does
                    // not keep it reachable through this handler. Only CallDialog.SHOWACTIVITY is
                    // handled. The number is read from the "phone_number" key with an empty
                    // default, and PhoneInfo.diallPhone is called only when StringCheck.StringNull
                    // returns false for it.
                    Bundle data = msg.getData();
                    if (data != null) {
                        String phone_numberString = data.getString("phone_number", "");
                        if (!StringCheck.StringNull(phone_numberString)) {
                            PhoneInfo.diallPhone(orderDetailActivity, phone_numberString);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * The order of calls matters. The layout must be set before ButterKnife.bind can find the
     * views, and initView and initData need the bound views. setData attaches the adapter that
     * initData created, and setListener wires the clicks last. initData already starts the first
     * detail request, and onResume starts another as the activity comes to the foreground.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        DDActivityManager.getInstance().onOderDetailActivityCreate(this);
        ButterKnife.bind(this);
        initView();
        initData();
        setData();
        setListener();
    }

    /**
     * Sets the fixed parts of the screen before any data arrives: it hides tuidanLayout, sets the
     * title, shows the favourite checkbox, hides publishIntoDetailImageView and installs the
     * pull-to-refresh handler.
     */
    private void initView() {
        tuidanLayout.setVisibility(View.GONE);
        titleCenter.setText(getResources().getString(R.string.detail_title));
        publishCollectCheckBox.setVisibility(View.VISIBLE);
        publishIntoDetailImageView.setVisibility(View.GONE);
        // checkCanDoRefresh asks checkContentCanBePulledDown about detailScrollView rather than
        // the content view passed in, so that the scroll view decides when a pull may start. A
        // refresh that has begun goes through refresh, so the refreshing guard applies.
        frameRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, detailScrollView, header);
            }
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh();
            }
        });
    }

    /**
     * ac is fetched before the request because the request parameters use ac.getUser_id(). When
     * there are no extras, creditinfoId, into_pay_detail_type and orderNo stay empty strings and
     * the position stays 0. Each key also falls back to its default when it is missing.
     */
    private void initData() {
        mHandler = new MyHandler(this);
        ac = (DDApplication) getApplication();
        EventBus.getDefault().register(this);
        Bundle bundleExtras = getIntent().getExtras();
        if (bundleExtras != null) {
            creditinfoId = bundleExtras.getString("shop_id", "");
            into_pay_detail_type = bundleExtras.getString("into_pay_detail_type", "");
            into_pay_detail_position = bundleExtras.getInt("into_pay_detail_position", 0);
            orderNo = bundleExtras.getString("orderNo","");
        }
        // The list and adapter must exist before setData binds the adapter and before any reply
        // can refill the list in setOrderLayout.
        supplementInfoList = new ArrayList<>();
        supplementAdapter = new HotCityGridAdapter(this, supplementInfoList);
        // showLoading pairs with the dismissLoading call in both callbacks of the request started
        // next.
        showLoading();
        startOrderDetaiInfo();
    }

    private void setData() {
        supplementInfoGridView.setAdapter(supplementAdapter);
    }

    /**
     * Set by refresh and cleared by the error callback and by any non-null reply, so a second pull
     * while a pull-triggered request is pending returns early instead of sending another request.
     * Requests from onCreate, onResume and onEvent bypass this flag.
     */
    private boolean refreshing;

    private void refresh() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        startOrderDetaiInfo();
    }

    private void setListener() {
        back.setOnClickListener(click);
        publishCollectLinearLayout.setOnClickListener(click);
        publisherPhoneLinearLayout.setOnClickListener(click);
        topPublisherPhoneLinearLayout.setOnClickListener(click);
        robSureTextView.setOnClickListener(click);
        closeAgainTextView.setOnClickListener(click);
        // Swaps two copies of the publisher phone row. While scrollY is below the inline row's
        // top, the inline copy shows and the pinned copy is gone; from that top onward the pinned
        // copy shows. For example, with top2 = 480, scrollY 479 keeps the inline row and 480
        // switches to the pinned one.
        detailScrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                int top2 = publisherPhoneLinearLayout.getTop();
                if (scrollY < top2) {
                    publisherPhoneLinearLayout.setVisibility(View.VISIBLE);
                    topPublisherPhoneLinearLayout.setVisibility(View.GONE);
                } else if (scrollY >= top2) {
                    // INVISIBLE rather than GONE keeps the inline row's space in the layout. Its
                    // getTop therefore stays the same threshold for later scroll events, and the
                    // content below does not shift.
                    publisherPhoneLinearLayout.setVisibility(View.INVISIBLE);
                    topPublisherPhoneLinearLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        safeSystemImageView.setOnClickListener(click);
        titleright.setOnClickListener(click);
        chargebackStateTextView.setOnClickListener(click);
        appealTextView.setOnClickListener(click);
    }

    /**
     * A single MyOnClickListener instance serves every view wired in setListener and dispatches on
     * the view id.
     */
    MyOnClickListener click = new MyOnClickListener() {
        @Override
        public void onMyClick(View v) {
            switch (v.getId()) {
                case R.id.back:
                    exit();
                    break;
                // Favouriting needs both isAutoLogin() and the AUTO_LOGIN_CONTROL preference to be
                // true; otherwise LoginActivity opens. The checkbox is disabled while the request
                // runs and is re-enabled by either callback. The action is the opposite of the
                // stored isCollection: "1" sends "0", and any other value sends "1". With no reply
                // stored yet, no request is sent.
                case R.id.publish_collect_linearLayout:
                    try {
                        boolean autoLogin = LNHSPUtils.getBoolean(OrderDetailActivity.this, "AUTO_LOGIN_CONTROL", false);
                        if (isAutoLogin() && autoLogin) {
                            publishCollectCheckBox.setEnabled(false);
                            if (protocolCreditionInfoDetail != null) {
                                if ("1".equals(protocolCreditionInfoDetail.data.isCollection)) {
                                    startFetch_Collect("0");
                                } else {
                                    startFetch_Collect("1");
                                }
                            }
                        } else {
                            showActivity(OrderDetailActivity.this, LoginActivity.class);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // The safe-system image and the title-right image log the same analytics event and
                // both open WebActivity with InterFaceConst.CONTROL_MANAGEMENT_H5 as home_url.
                case R.id.safe_system_imageView:
                    MobclickAgent.onEvent(OrderDetailActivity.this, "Detailspage-gongan");
                    bundle = new Bundle();
                    bundle.putString("home_url", InterFaceConst.CONTROL_MANAGEMENT_H5);
                    showActivity(OrderDetailActivity.this, WebActivity.class, bundle);
                    break;
                case R.id.title_right:
                    MobclickAgent.onEvent(OrderDetailActivity.this,"Detailspage-gongan");
                    bundle = new Bundle();
                    bundle.putString("home_url", InterFaceConst.CONTROL_MANAGEMENT_H5);
                    showActivity(OrderDetailActivity.this, WebActivity.class, bundle);
                    break;

                // Acts for an order whose status is not UN_ROB and whose orderNo is set, matching
                // the labels setRobButton chooses. orderStatus "2" opens a CallDialog for the
                // reply's mobile, if the screen is not finishing and a number exists. "1" opens
                // PayDetailActivity with the reply's orderNo, into_pay_detail_type "1" and
                // isDiscount. Other orderStatus values fall through to break.
                case R.id.rob_sure_textView:
                    if (protocolCreditionInfoDetail == null) {
                        break;
                    }
                    if (AppConstant.UN_ROB.equals(protocolCreditionInfoDetail.data.status)) {//可以抢单
                    } else {
                        if (!StringCheck.StringNull(orderNo)) {
                            if ("2".equals(protocolCreditionInfoDetail.data.orderStatus)){
                                if (!isFinishing() && !StringCheck.StringNull(protocolCreditionInfoDetail.data.mobile)) {
                                    new CallDialog(OrderDetailActivity.this, mHandler, protocolCreditionInfoDetail.data.mobile, 0).show();
                                }
                            }else if ("1".equals(protocolCreditionInfoDetail.data.orderStatus)){
                                bundle = new Bundle();
                                bundle.putString("orderNo", protocolCreditionInfoDetail.data.orderNo);
                                bundle.putString("into_pay_detail_type", "1");
                                bundle.putString("isDiscount", protocolCreditionInfoDetail.data.isDiscount);
                                showActivity(OrderDetailActivity.this, PayDetailActivity.class, bundle);
                            }
                        }
                    }
                    break;
                // Both phone rows share this branch because the scroll listener shows one or the
                // other. setPublishPhone enables the rows only when orderNo is set and orderStatus
                // is "2". The return leaves onMyClick directly, which has the same effect as break
                // here because nothing follows the switch.
                case R.id.publisher_phone_linearLayout:
                case R.id.top_publisher_phone_linearLayout:
                    if (isFinishing() || protocolCreditionInfoDetail == null) {
                        return;
                    }
                    if (!StringCheck.StringNull(protocolCreditionInfoDetail.data.mobile)) {
                        new CallDialog(OrderDetailActivity.this, mHandler,  protocolCreditionInfoDetail.data.mobile, 0).show();
                    }
                    break;
                // Opens ApplyChargebackActivity with orderNo, the name and formatted grab time
                // captured by setOrderLayout, and singleState "1". In setOrderLayout only the
                // branch for isRefund "0" with singleState "0" enables this view; the others
                // disable it.
                case R.id.chargeback_state_textView:
                    MobclickAgent.onEvent(OrderDetailActivity.this, "Detailspage-Chargeback");
                    bundle = new Bundle();
                    bundle.putString("orderNo", orderNo);
                    bundle.putString("time", time);
                    bundle.putString("name", name);
                    bundle.putString("singleState", "1");
                    showActivity(OrderDetailActivity.this, ApplyChargebackActivity.class, bundle);
                    break;
                // Fetches the refund rules; the dialog showing them opens only once the reply
                // arrives.
                case R.id.appeal_textView:
                    MobclickAgent.onEvent(OrderDetailActivity.this, "Detailspage-Return rule");//退单规则 appeal
                    startRefundRule();
                    break;
                case R.id.add_collect_close_image:
                    addCollectFrameLayout.setVisibility(View.GONE);
                    PreferenceUtils.setPrefString(OrderDetailActivity.this, "is_click_collect_tip", "1");
                    break;
                // Reopens the shop detail through skipToPage.toShopDetail with the creditinfoId
                // and isDiscount from the reply, an empty third argument, and the launch
                // into_pay_detail_type as an extra parameter. In the code shown, this button's
                // layout is made visible only by initResponse for an order with orderStatus "0".
                case R.id.close_again_textView:
                    Map<String, String> otherParams = new HashMap<>();
                    otherParams.put("into_pay_detail_type", into_pay_detail_type);
                    skipToPage.toShopDetail(protocolCreditionInfoDetail.data.creditinfoId, protocolCreditionInfoDetail.data.isDiscount, "", otherParams);

                    break;
            }
        }
    };

    /**
     * 详情信息列表
     */
    private void startOrderDetaiInfo() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("orderNo",orderNo);
        // Posts orderNo plus the common parameters that HttpTools.Params builds with the user id,
        // tagged with this activity. On a "200" code the reply is stored before initResponse,
        // because the rendering helpers read the stored field. Any other code shows the reply's
        // msg as a toast and leaves the earlier reply on screen. Both callbacks hide the loading
        // indicator and end the pull animation through refreshComplete.
        OkHttpUtils.post().tag(this).url(InterFaceConst.ORDER_DETAIL).params(HttpTools.Params(this, hashMap, ac.getUser_id())).build().execute(new FastCallback<ProtocolCreditionInfoDetail>(new FastJsonSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
                ErrorHelper.getMessage(id, e.getMessage(), OrderDetailActivity.this);
                refreshing = false;
                frameRefreshLayout.refreshComplete();
            }

            @Override
            public void onResponse(final ProtocolCreditionInfoDetail response, int id) {
                dismissLoading();
                if (response != null) {
                    if ("200".equals(response.code)) {
                        protocolCreditionInfoDetail = response;
                        initResponse(protocolCreditionInfoDetail.data);
                    } else {
                        DDToast.makeText(OrderDetailActivity.this, response.msg);
                    }
                    refreshing = false;
                }
                frameRefreshLayout.refreshComplete();
            }
        });
    }

    /**
     * 收藏 取消收藏
     */
    private void startFetch_Collect(final String actionType) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("creditId", creditinfoId);
        // Only creditId is sent; the callback keeps actionType to decide the new state on success.
        // For "1" the checkbox is checked and the stored isCollection becomes "1"; otherwise it is
        // unchecked and isCollection becomes "0". A non-"200" code shows the server msg and leaves
        // the checkbox and isCollection unchanged.
        OkHttpUtils.post().tag(this).url(InterFaceConst.COLLECTION_CANCEL_PATH).params(HttpTools.Params(this, hashMap, ac.getUser_id())).build().execute(new FastCallback<ProtocolMsg>(new FastJsonSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
                publishCollectCheckBox.setEnabled(true);
                ErrorHelper.getMessage(id, e.getMessage(), OrderDetailActivity.this);
            }
            @Override
            public void onResponse(ProtocolMsg response, int id) {
                dismissLoading();
                if (response != null) {
                    if (response.getCode().equals("200")) {
                        if (actionType.equals("1")) {
                            publishCollectCheckBox.setChecked(true);
                            protocolCreditionInfoDetail.data.isCollection = "1";//已收藏
                            DDToast.makeText(OrderDetailActivity.this, getResources().getString(R.string.collect_success));
                        } else {
                            publishCollectCheckBox.setChecked(false);
                            protocolCreditionInfoDetail.data.isCollection = "0";//未收藏
                            DDToast.makeText(OrderDetailActivity.this, getResources().getString(R.string.cancel_collect_success));
                        }
                        // While the is_click_collect_tip preference still holds its default, a
                        // successful action hides the favourite tip overlay and stores "1". Later
                        // successes therefore skip this step.
                        if ("".equals(PreferenceUtils.getPrefString(OrderDetailActivity.this, "is_click_collect_tip", ""))) {
                            addCollectFrameLayout.setVisibility(View.GONE);
                            PreferenceUtils.setPrefString(OrderDetailActivity.this, "is_click_collect_tip", "1");
                        }
                    } else {
                        DDToast.makeText(OrderDetailActivity.this, response.getMsg());
                    }
                }
                publishCollectCheckBox.setEnabled(true);
            }
        });
    }

    /**
     * orderStatus "0" shows the closed-order layout and hides the refreshable detail and the
     * bottom bar. Any other value, null included, shows the full detail through setOrderLayout.
     * Only the chosen layout's views get new text, so the hidden layout keeps what it held before.
     */
    private void initResponse(ProtocolCreditionInfoDetail.Data data){
        if ("0".equals(data.orderStatus)) {
            orderCloseLinearLayout.setVisibility(View.VISIBLE);
            frameRefreshLayout.setVisibility(View.GONE);
            bottomLinearLayout.setVisibility(View.GONE);
            setOrderCloseLayout(data);
        }else {
            orderCloseLinearLayout.setVisibility(View.GONE);
            frameRefreshLayout.setVisibility(View.VISIBLE);
            bottomLinearLayout.setVisibility(View.VISIBLE);
            setOrderLayout(data);
        }
    }

    /**
     * Fills the open-order layout from data, mostly by passing raw reply fields through
     * StringTools formatters. Several branches and helpers read protocolCreditionInfoDetail.data
     * instead of data. They are the same object, because onResponse passes the stored reply's
     * data.
     */
    private void setOrderLayout(ProtocolCreditionInfoDetail.Data data){
        name = data.name;
        // grabTime is formatted here only for the chargeback screen. publishTimeTextView below
        // shows updateTime, and the apply-time row shows createTime.
        time = DateTimeUtil.getStampToyyyy年MM月dd日HHMM(data.grabTime);

        if(!StringCheck.StringNull(data.mark)){
            remarkTextView.setVisibility(View.VISIBLE);
            remarkTextView.setText(data.mark);
        }
        else {
            remarkTextView.setVisibility(View.GONE);
        }
        publishTimeTextView.setText(DateTimeUtil.getStampToyyyyMMddhhmm(data.updateTime));

        // A null or empty name is replaced by a fixed salutation text; setOrderCloseLayout applies
        // the same rule.
        if (data.name != null && !"".equals(data.name) && !"".equals(data.name)) {
            publishNameTextView.setText(data.name);
        } else {
            publishNameTextView.setText("先生/女士");
        }

        borrowMoneyTextView.setText(StringTools.Monthlyincome2(data.loanStartLimitF, data.loanEndLimit));//借贷金额
        borrowTimeTextView.setText(StringTools.executeLoanTerm(data.loanTerm));//借贷期限
        useTextView.setText(StringTools.getLoanPurposeTextText(data.loanPurpose));//借贷用途

        conditionCityTextView.setText(StringTools.getCityText(data.city));
        conditionProfessionTextView.setText(StringTools.getProfessionText(data.identityType));
        conditionSesameTextView.setText(StringTools.getSesameText(data.sesameCreditF,data.endSesameCredit));

        // The income row depends on identityType. "2" shows the amountF to endAmount range. Any
        // other type for which StringCheck.StringNull is false shows the incomeF to endIncome
        // range. Otherwise the row shows the fixed text 无.
        if ("2".equals(protocolCreditionInfoDetail.data.identityType)){//雇主
            conditionIncomeTextView.setText(StringTools.getAmountPlacesPrice(data.amountF,data.endAmount));
        }else if (!StringCheck.StringNull(data.identityType)){
            conditionIncomeTextView.setText(StringTools.Monthlyincome(data.incomeF,data.endIncome));//收入
        }else {
            conditionIncomeTextView.setText("无");//收入
        }
        // Type "3" reads businessLifeF for this row, and every other type reads businessLife. The
        // freelancer section further down makes the same split between the two fields.
        if ("3".equals(protocolCreditionInfoDetail.data.identityType)){
            conditionWageTextView.setText(StringTools.getCreditBusinessLifeText(data.businessLifeF));
        }else {
            conditionWageTextView.setText(StringTools.getCreditBusinessLifeText(data.businessLife));
        }
        conditionCardTextView.setText(StringTools.getCreditCardText(data.isCreditCard));

        // The house and car row is hidden only when nationalArea is "1" and both the car text and
        // the property text contain 未知. Otherwise both texts are set and the row is shown. Because
        // the texts are set only in the else branch, a hidden row keeps whatever text it had
        // before.
        if("1".equals(data.nationalArea)&&StringTools.getCarProductionText(data.carProduction).contains("未知")&&StringTools.getPropertyText(data.property).contains("未知")){
            houseCarLinearLayout.setVisibility(View.GONE);
        }else{
            houseCarLinearLayout.setVisibility(View.VISIBLE);
            conditionCarTextView.setText(StringTools.getCarProductionText(data.carProduction));//车
            conditionHouseTextView.setText(StringTools.getPropertyText(data.property));//房
        }
        // Runs after the sesame and card texts are set, so StringTools.setConditionTextColor
        // receives both views with their current values in place.
        StringTools.setConditionTextColor(conditionSesameTextView, conditionCardTextView);

        // Picks the visible identity section before the per-section texts below are filled. The
        // texts for all three sections are set whichever one shows.
        setMoreInformationLayout();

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
            publishIsrealnameTextView.setVisibility(View.VISIBLE);
        } else {
            publishIsrealnameTextView.setVisibility(View.GONE);
        }
        kefuqqtextView.setText(data.qqNo == null ? "" : data.qqNo);

        // The sesame range appears twice, in the condition summary and in the credit section, and
        // both come from the same StringTools.getSesameText call.
        publishZhimaTextView.setText(StringTools.getSesameText(data.sesameCreditF,data.endSesameCredit));
        publishLoanTimesTextView.setText(data.multiPoint);
        publishCreditRecordTextView.setText(StringTools.getCreditRecordText2(data.creditHistory));
        publishDebtRecordTextView.setText(StringTools.getDebtRecordText(data.liabilities));

        publishWorkingIdentityTextView.setText(StringTools.getMoreProfessionText(data.identityType));
        publishSeniorityTextView.setText(StringTools.getWorkText(data.workYears));
        // Monthlyincome is evaluated twice so that an empty result can be replaced by 无. The
        // average-monthly row for business owners follows the same rule.
        publishMonthlyIncomeTextView.setText("".equals(StringTools.Monthlyincome(data.incomeF, data.endIncome)) ? "无" : StringTools.Monthlyincome(data.incomeF, data.endIncome));
        publishWageTextView.setText(StringTools.getBusinessLifeText2(data.businessLife));
        publishAccumulationFundTextView.setText(StringTools.getFundText2(data.isFund));
        publishSocialSecurityTextView.setText(StringTools.getSecurityText2(data.isSecurity));
        publishLicenseTextView.setText(StringTools.getHavaOrNotText(data.isLicense));
        publishYearCommingTextView.setText(StringTools.getAmountPlacesPrice(data.amountF,data.endAmount));
        publishManageTimeTextView.setText(StringTools.getManageTimeText(data.operationYears));

        // The business-owner and freelancer sections repeat the isFund and isSecurity texts of the
        // office-worker section, so these values appear whichever section is visible.
        publishAccumulationFundManagerTextView.setText(StringTools.getFundText2(data.isFund));
        publishSocialSecurityManagerTextView.setText(StringTools.getSecurityText2(data.isSecurity));
        publishAverageMonthlyTextView.setText("".equals(StringTools.Monthlyincome(data.incomeF, data.endIncome))? "无" : StringTools.Monthlyincome(data.incomeF, data.endIncome));
        publishFreelancerWageTextView.setText(StringTools.getBusinessLifeText2(data.businessLifeF));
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
        publishHouseTypeTextView.setText(StringTools.getPropertyTypeText2(data.propertyType,data.property));
        publishCarTextView.setText(StringTools.getMoreCarProductionText2(data.carProduction));
        publishCarValuationTextView.setText(StringTools.getCarValueText(data.carProductionType));
        publishPersonalSecurityTextView.setText(StringTools.getIsInsuranceText2(data.isInsurance));
        publishInsuranceCompanyTextView.setText(data.insuranceCompany);
        publishInsuranceValueTextView.setText(StringTools.getInsuranceValText(data.insuranceVal));

        orderCoinTextView.setText(String.valueOf(data.cion));

        // These calls must come after the setText block. setNullInfoVisibleGone decides row
        // visibility from the texts just written. The other helpers read the stored reply for the
        // badges, favourite state, company name, phone rows, rob button and coin colour.
        setNullInfoVisibleGone();
        setJiTuiJian();
        setCollect();
        setCompanyVisible();
        setPublishPhone();
        setRobButton();
        setCoinTextColor();

        // Rebuilds the supplement grid from the comma-separated additionCondition. For example,
        // "a,b,c" gives three cells and "a" gives one; String.split drops trailing empty pieces,
        // so "a,b," gives two. An empty or null value hides the section. The adapter is notified
        // in every case, so a previous list is replaced.
        supplementInfoList.clear();
        if (!TextUtils.isEmpty(data.additionCondition)) {
            supplementInfoLayout.setVisibility(View.VISIBLE);
            if (data.additionCondition.contains(",")) {
                List<String> stringList = Arrays.asList(data.additionCondition.split(","));
                supplementInfoList.addAll(stringList);
            } else {
                supplementInfoList.add(data.additionCondition);
            }
        } else {
            supplementInfoLayout.setVisibility(View.GONE);
        }
        supplementAdapter.notifyDataSetChanged();

        // The chargeback state is a table over isRefund and singleState. Only isRefund "0" with
        // singleState "0" enables the text and appends a link; every other handled pair shows a
        // status message and disables the text. Each handled branch makes the appeal text and
        // layout visible. Pairs not handled here leave the view as it was.
        if ("0".equals(data.isRefund)) {
            if ("0".equals(data.singleState)) {
                chargebackStateTextView.setText("此订单仅有一次申请机会 ");
                // The colour span covers indices 0 to 4, which is the whole four-character link
                // text, and the underline covers the full length. append keeps both spans and adds
                // the link after the text set just above.
                SpannableString spannableString = new SpannableString("我要退单");
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color._e63c3f)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                chargebackStateTextView.append(spannableString);
                chargebackStateTextView.setEnabled(true);
                appealTextView.setVisibility(View.VISIBLE);
                appealLayout.setVisibility(View.VISIBLE);
            } else if ("1".equals(data.singleState) || "2".equals(data.singleState)) {
                chargebackStateTextView.setText("退单申请审核中，请耐心等待");
                chargebackStateTextView.setEnabled(false);
                appealTextView.setVisibility(View.VISIBLE);
                appealLayout.setVisibility(View.VISIBLE);
            } else if ("4".equals(data.singleState)) {
                // singleNote is added after a line break; states "4" and "5" produce the same
                // message.
                chargebackStateTextView.setText("退单申请未通过\n原因：" + data.singleNote);
                chargebackStateTextView.setEnabled(false);
                appealTextView.setVisibility(View.VISIBLE);
                appealLayout.setVisibility(View.VISIBLE);
            } else if ("5".equals(data.singleState)) {
                chargebackStateTextView.setText("退单申请未通过\n原因：" + data.singleNote);
                chargebackStateTextView.setEnabled(false);
                appealTextView.setVisibility(View.VISIBLE);
                appealLayout.setVisibility(View.VISIBLE);
            }

        } else if ("1".equals(data.isRefund)) {
            if ("1".equals(data.singleState) || "2".equals(data.singleState)) {
                chargebackStateTextView.setText("退单申请审核中，请耐心等待");
                chargebackStateTextView.setEnabled(false);
                appealTextView.setVisibility(View.VISIBLE);
                appealLayout.setVisibility(View.VISIBLE);
            } else if ("4".equals(data.singleState)) {
                chargebackStateTextView.setText("退单申请未通过\n原因：" + data.singleNote);
                chargebackStateTextView.setEnabled(false);
                appealTextView.setVisibility(View.VISIBLE);
                appealLayout.setVisibility(View.VISIBLE);
            } else if ("5".equals(data.singleState)) {
                chargebackStateTextView.setText("退单申请未通过\n原因：" + data.singleNote);
                chargebackStateTextView.setEnabled(false);
                appealTextView.setVisibility(View.VISIBLE);
                appealLayout.setVisibility(View.VISIBLE);
            } else {
                chargebackStateTextView.setText("此订单超过48小时，无法退单，敬请谅解");
                chargebackStateTextView.setEnabled(false);
                appealTextView.setVisibility(View.VISIBLE);
                appealLayout.setVisibility(View.VISIBLE);
            }
        } else if ("2".equals(data.isRefund)) {
            Spanned spanned = Html.fromHtml("退单功能仅对<font color='#0062ff'> VIP </font>用户开放.");
            chargebackStateTextView.setText(spanned);
            chargebackStateTextView.setEnabled(false);
            appealTextView.setVisibility(View.VISIBLE);
            appealLayout.setVisibility(View.VISIBLE);
        } else if ("3".equals(data.isRefund)) {
            chargebackStateTextView.setText("退单次数已用尽\n续费会员可增加退单次数");
            chargebackStateTextView.setEnabled(false);
            appealTextView.setVisibility(View.VISIBLE);
            appealLayout.setVisibility(View.VISIBLE);
        }

        // Positions safeSystemLayout after the next layout pass, when publishBasicInfoLayout has a
        // measured top. The listener removes itself first so it runs once, and each reply adds a
        // fresh one. The margin is that top plus DipUtil.dip2px for 7.0; for example, a top of 300
        // and a dip2px result of 21 give a topMargin of 321.
        publishBasicInfoLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                publishBasicInfoLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)safeSystemLayout.getLayoutParams();
                params.topMargin = publishBasicInfoLayout.getTop() + DipUtil.dip2px(OrderDetailActivity.this, 7.0F);
                safeSystemLayout.setLayoutParams(params);
            }
        });
    }

    /**
     * Fills the compact closed-order layout. Unlike the open layout, the amount comes from
     * loanStartLimit through executeMiriadePrice, and the coin price is placed inside a fixed
     * label. setCloseJiTuiJian then sets this layout's badges from the stored reply.
     */
    private void setOrderCloseLayout(ProtocolCreditionInfoDetail.Data data){
        if (data.name != null && !"".equals(data.name) && !"".equals(data.name)) {
            closePublishNameTextView.setText(data.name);
        } else {
            closePublishNameTextView.setText("先生/女士");
        }
        closeBorrowMoneyTextView.setText(StringTools.executeMiriadePrice(data.loanStartLimit));
        closeBorrowTimeTextView.setText(StringTools.executeLoanTerm(data.loanTerm));
        closeUseTextView.setText(StringTools.getLoanPurposeTextText(data.loanPurpose));
        closeOrderCoinTextView.setText("抢单价："+data.cion+"金币");
        setCloseJiTuiJian();
    }

    /**
     * identityType "2" shows the enterprise field and every other type shows companyName, with 无
     * for null. The hint beside it shows only when orderNo is set and orderStatus is not "2"; an
     * empty orderNo or orderStatus "2" hides it.
     */
    private void setCompanyVisible() {
        if("2".equals(protocolCreditionInfoDetail.data.identityType)){
            publishCompanyNameTextView.setText(protocolCreditionInfoDetail.data.enterprise != null ? protocolCreditionInfoDetail.data.enterprise : "无");
        }else {
            publishCompanyNameTextView.setText(protocolCreditionInfoDetail.data.companyName != null ? protocolCreditionInfoDetail.data.companyName : "无");
        }
        if (!StringCheck.StringNull(orderNo)) {
            if ("2".equals(protocolCreditionInfoDetail.data.orderStatus)){
                publishCompanyNameHintTextView.setVisibility(View.GONE);
            }else {
                publishCompanyNameHintTextView.setVisibility(View.VISIBLE);
            }
        }else {
            publishCompanyNameHintTextView.setVisibility(View.GONE);
        }
    }

    /**
     * 接款机构
     */
    private void setAcceptLoans(){
        if(!"1".equals(protocolCreditionInfoDetail.data.isMortgageHouse)&&!"1".equals(protocolCreditionInfoDetail.data.isMortgageCar)
               &&(StringCheck.StringNull(protocolCreditionInfoDetail.data.isSecurity)||"0".equals(protocolCreditionInfoDetail.data.isSecurity))
                &&(StringCheck.StringNull(protocolCreditionInfoDetail.data.isFund)||"0".equals(protocolCreditionInfoDetail.data.isFund))){
            acceptLoansLinearLayout.setVisibility(View.GONE);
        }else {
            acceptLoansLinearLayout.setVisibility(View.VISIBLE);
            StringBuffer stringBuffer = new StringBuffer();
            if ("1".equals(protocolCreditionInfoDetail.data.isMortgageHouse))stringBuffer.append("房产贷、");
            if ("1".equals(protocolCreditionInfoDetail.data.isMortgageCar))stringBuffer.append("车产贷、");
            if (!StringCheck.StringNull(protocolCreditionInfoDetail.data.isSecurity)&&!"0".equals(protocolCreditionInfoDetail.data.isSecurity))stringBuffer.append("社保贷、");
            if (!StringCheck.StringNull(protocolCreditionInfoDetail.data.isFund)&&!"0".equals(protocolCreditionInfoDetail.data.isFund))stringBuffer.append("公积金贷");
            if (stringBuffer.toString().endsWith("、"))stringBuffer.deleteCharAt(stringBuffer.length()-1);
            publishAcceptLoansTextView.setText(stringBuffer.toString());
        }
    }

    //按身份类型切换下面更多信息布局
    private void setMoreInformationLayout() {
        // identityType "0" or "1" shows the office-worker section, "2" the business-owner section
        // and "3" the freelancer section. Any other value, empty included, changes none of the
        // three, so they keep their earlier visibility.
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

    //工作和财产信息布局，两种情况下都显示
    private void setJobPropertyVisible() {
        if (StringCheck.StringNull(protocolCreditionInfoDetail.data.identityType) && StringCheck.StringNull(protocolCreditionInfoDetail.data.workYears) && (StringCheck.StringNull(String.valueOf(protocolCreditionInfoDetail.data.incomeF == null ? "" : protocolCreditionInfoDetail.data.incomeF))
              && StringCheck.StringNull(protocolCreditionInfoDetail.data.businessLife) && StringCheck.StringNull(protocolCreditionInfoDetail.data.businessLifeF) && StringCheck.StringNull(String.valueOf(protocolCreditionInfoDetail.data.amountF != null ? protocolCreditionInfoDetail.data.amountF : ""))
              && StringCheck.StringNull(protocolCreditionInfoDetail.data.isFund) && StringCheck.StringNull(protocolCreditionInfoDetail.data.isLicense) && StringCheck.StringNull(protocolCreditionInfoDetail.data.operationYears)
                && StringCheck.StringNull(protocolCreditionInfoDetail.data.isSecurity))) {
            jobInformationLinearLayout.setVisibility(View.VISIBLE);
        } else {
            jobInformationLinearLayout.setVisibility(View.VISIBLE);
        }
        if (StringCheck.StringNull(protocolCreditionInfoDetail.data.isWeiliD) && StringCheck.StringNull(protocolCreditionInfoDetail.data.isInsurance) && StringCheck.StringNull(protocolCreditionInfoDetail.data.isCreditCard)
                && StringCheck.StringNull(protocolCreditionInfoDetail.data.property)&& StringCheck.StringNull(protocolCreditionInfoDetail.data.propertyType) && StringCheck.StringNull(protocolCreditionInfoDetail.data.carProduction)
                && StringCheck.StringNull(protocolCreditionInfoDetail.data.carProductionType) && StringCheck.StringNull(protocolCreditionInfoDetail.data.insuranceCompany) && StringCheck.StringNull(protocolCreditionInfoDetail.data.insuranceVal)
                && StringCheck.StringNull(protocolCreditionInfoDetail.data.creditHistory)) {
            propertyInformationLinearLayout.setVisibility(View.VISIBLE);
        } else {
            propertyInformationLinearLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * StringTools.setNullInfoVisibleGone is given each row together with the text its TextView
     * currently holds. So this method must run after setOrderLayout has written those texts.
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
     * 抢单状态布局变化
     */
    private void setRobButton() {
        // UN_ROB gives an enabled blue button labelled R.string.order_can_rob. Otherwise an empty
        // orderNo gives a disabled grey button with R.string.order_already_rob_other. With orderNo
        // set, orderStatus "2" and "1" give enabled blue buttons with order_already_rob_mine and
        // order_un_pay; the rob click turns these into a call or the pay screen. Other orderStatus
        // values leave the button unchanged.
        if (AppConstant.UN_ROB.equals(protocolCreditionInfoDetail.data.status)) {
            robSureTextView.setEnabled(true);
            robSureTextView.setTextColor(getResources().getColor(R.color.white));
            robSureTextView.setText(R.string.order_can_rob);
            robSureLinerarLayout.setBackground(getResources().getDrawable(R.drawable.circle_blue_button));
        }else if (StringCheck.StringNull(orderNo)){
            robSureTextView.setEnabled(false);
            robSureTextView.setTextColor(getResources().getColor(R.color._999999));
            robSureTextView.setText(R.string.order_already_rob_other);
            robSureLinerarLayout.setBackground(getResources().getDrawable(R.drawable.circle_dddddd_button));
        } else {
            if ("2".equals(protocolCreditionInfoDetail.data.orderStatus)) {
                robSureTextView.setEnabled(true);
                robSureLinerarLayout.setBackground(getResources().getDrawable(R.drawable.circle_blue_button));
                robSureTextView.setTextColor(getResources().getColor(R.color.white));
                robSureTextView.setText(R.string.order_already_rob_mine);
            }else if ("1".equals(protocolCreditionInfoDetail.data.orderStatus)){
                robSureTextView.setEnabled(true);
                robSureLinerarLayout.setBackground(getResources().getDrawable(R.drawable.circle_blue_button));
                robSureTextView.setTextColor(getResources().getColor(R.color.white));
                robSureTextView.setText(R.string.order_un_pay);
            }
        }

    }

    /**
     * 预估抢单价变色
     */
    private void setCoinTextColor() {
        // The hint text is white in every branch; only the coin value changes. It turns _999999
        // grey when the order is not UN_ROB and either orderNo is empty or orderStatus is "2", and
        // it is white otherwise.
        if (AppConstant.UN_ROB.equals(protocolCreditionInfoDetail.data.status)) {
            orderCoinTextView.setTextColor(getResources().getColor(R.color.white));
            orderCoinHintTextView.setTextColor(getResources().getColor(R.color.white));
        } else {
            if (StringCheck.StringNull(orderNo)) {
                orderCoinTextView.setTextColor(getResources().getColor(R.color._999999));
                orderCoinHintTextView.setTextColor(getResources().getColor(R.color.white));
            } else {
                if ("2".equals(protocolCreditionInfoDetail.data.orderStatus)) {//目前抢单
                    orderCoinTextView.setTextColor(getResources().getColor(R.color._999999));
                    orderCoinHintTextView.setTextColor(getResources().getColor(R.color.white));
                } else {
                    orderCoinTextView.setTextColor(getResources().getColor(R.color.white));
                    orderCoinHintTextView.setTextColor(getResources().getColor(R.color.white));
                }
            }
        }
    }

    /**
     * Only a set orderNo with orderStatus "2" enables both phone rows, makes their hints INVISIBLE
     * and switches both icons to detail_phone_red_icon. Every other case shows the hints and
     * disables the rows. Both copies are updated together because the scroll listener swaps
     * between them. The number is written to both rows in every case, and both browse counts are
     * made invisible.
     */
    private void setPublishPhone() {
        if (StringCheck.StringNull(orderNo)) {
            publisherPhoneHintTextView.setVisibility(View.VISIBLE);
            publisherPhoneLinearLayout.setEnabled(false);
            topPublisherPhoneHintTextView.setVisibility(View.VISIBLE);
            topPublisherPhoneLinearLayout.setEnabled(false);
        } else {
            if ("2".equals(protocolCreditionInfoDetail.data.orderStatus)) {
                publisherPhoneHintTextView.setVisibility(View.INVISIBLE);
                publisherPhoneLinearLayout.setEnabled(true);
                publisherPhoneImageView.setImageResource(R.mipmap.detail_phone_red_icon);
                topPublisherPhoneHintTextView.setVisibility(View.INVISIBLE);
                topPublisherPhoneLinearLayout.setEnabled(true);
                topPublisherPhoneImageView.setImageResource(R.mipmap.detail_phone_red_icon);
            }else {
                publisherPhoneHintTextView.setVisibility(View.VISIBLE);
                publisherPhoneLinearLayout.setEnabled(false);
                topPublisherPhoneHintTextView.setVisibility(View.VISIBLE);
                topPublisherPhoneLinearLayout.setEnabled(false);
            }
        }
        publisherPhoneTextView.setText(protocolCreditionInfoDetail.data.mobile);
        publisherBrowseNumTextView.setVisibility(View.INVISIBLE);

        topPublisherPhoneTextView.setText(protocolCreditionInfoDetail.data.mobile);
        topPublisherBrowseNumTextView.setVisibility(View.INVISIBLE);
    }

    /**
     * 收藏
     */
    private void setCollect() {
        // Mirrors the stored isCollection; only "1" checks the box.
        if ("1".equals(protocolCreditionInfoDetail.data.isCollection)) {
            publishCollectCheckBox.setChecked(true);
        } else {
            publishCollectCheckBox.setChecked(false);
        }
    }

    /**
     * 几推荐
     */
    private void setJiTuiJian() {
        // Sets one badge per reply flag on the open layout. isRealName, isWeiliD, isRecommend and
        // blacklistReview show their badge only for "1". isSecurity and isDiscount both go through
        // StringTools.getSecurityLabel, and isFund through StringTools.getFundLabel.
        if ("1".equals(protocolCreditionInfoDetail.data.isRealName)) {
            publishShiTextView.setVisibility(View.VISIBLE);
        } else {
            publishShiTextView.setVisibility(View.GONE);
        }
        if (StringTools.getSecurityLabel(protocolCreditionInfoDetail.data.isSecurity)) {
            publishSheTextView.setVisibility(View.VISIBLE);
        } else {
            publishSheTextView.setVisibility(View.GONE);
        }

        if (StringTools.getSecurityLabel(protocolCreditionInfoDetail.data.isDiscount)) {
            publishZheTextView.setVisibility(View.VISIBLE);
        } else {
            publishZheTextView.setVisibility(View.GONE);
        }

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

    /**
     * Applies the same flag-to-badge rules as setJiTuiJian to the badge views of the closed-order
     * layout.
     */
    private void setCloseJiTuiJian() {
        if ("1".equals(protocolCreditionInfoDetail.data.isRealName)) {
            closePublishShiTextView.setVisibility(View.VISIBLE);
        } else {
            closePublishShiTextView.setVisibility(View.GONE);
        }
        if (StringTools.getSecurityLabel(protocolCreditionInfoDetail.data.isSecurity)) {
            closePublishSheTextView.setVisibility(View.VISIBLE);
        } else {
            closePublishSheTextView.setVisibility(View.GONE);
        }

        if (StringTools.getSecurityLabel(protocolCreditionInfoDetail.data.isDiscount)) {
            closepublishZheTextView.setVisibility(View.VISIBLE);
        } else {
            closepublishZheTextView.setVisibility(View.GONE);
        }

        if (StringTools.getFundLabel(protocolCreditionInfoDetail.data.isFund)) {
            closePublishGongTextView.setVisibility(View.VISIBLE);
        } else {
            closePublishGongTextView.setVisibility(View.GONE);
        }

        if ("1".equals(protocolCreditionInfoDetail.data.isWeiliD)) {
            closePublishWeiTextView.setVisibility(View.VISIBLE);
        } else {
            closePublishWeiTextView.setVisibility(View.GONE);
        }

        if ("1".equals(protocolCreditionInfoDetail.data.isRecommend)) {
            closePublishTuijianImageView.setVisibility(View.VISIBLE);
        } else {
            closePublishTuijianImageView.setVisibility(View.GONE);
        }

        if ("1".equals(protocolCreditionInfoDetail.data.blacklistReview)) {
            closePublishShenHeImageView.setVisibility(View.VISIBLE);
        } else {
            closePublishShenHeImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Posts rules "1". On a "200" reply it shows the ruleDescription of the first element of the
     * returned data in a ChargebackRuleDialog; other codes show the msg as a toast.
     */
    private void startRefundRule() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("rules", "1");
        OkHttpUtils.post().tag(this).url(InterFaceConst.GET_REFUND_RELES).params(HttpTools.Params(this, hashMap, ac.getUser_id())).build().execute(new FastCallback<OrderDetailsBean>(new FastJsonSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ErrorHelper.getMessage(id, e.getMessage(), OrderDetailActivity.this);
            }

            @Override
            public void onResponse(OrderDetailsBean response, int id) {
                dismissLoading();
                if (response != null) {
                    if ("200".equals(response.getCode())) {
                        new ChargebackRuleDialog(OrderDetailActivity.this, response.getData().get(0).getRuleDescription()).show();
                    } else {
                        DDToast.makeText(OrderDetailActivity.this, response.getMsg());
                    }
                }

            }
        });
    }

    /**
     * For request code 25 with RESULT_OK, only the loading indicator is shown; the try block keeps
     * an exception from showLoading from escaping result delivery.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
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
     * Unregisters from EventBus, balancing the register in initData, and reports the destruction
     * to DDActivityManager, pairing with the create call in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        DDActivityManager.getInstance().onOderDetailActivityDestroy();
    }

    /**
     * A PayRobOrderEvent with type "1" reloads the detail behind the loading indicator. It then
     * posts a new PayRobOrderEvent built from the into_pay_detail_type and
     * into_pay_detail_position received at launch. Events of other types are ignored.
     */
    @Subscribe
    public void onEvent(PayRobOrderEvent event) {
        if (event.type.equals("1")){
            showLoading();
            startOrderDetaiInfo();
            EventBus.getDefault().post(new PayRobOrderEvent(into_pay_detail_type, into_pay_detail_position));
        }
    }

    /**
     * Reloads the detail each time the activity returns to the foreground, including after the
     * pay, chargeback, login and web screens opened from here. This path skips showLoading and the
     * refreshing guard.
     */
    @Override
    protected void onResume() {
        super.onResume();
        startOrderDetaiInfo();
    }
}
