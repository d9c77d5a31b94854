/*
 * Runs the certification screen for a user's identity and company details. On creation it loads
 * the user's profile from the server, merges it with progress saved locally by
 * `identitySetAndGetValue`, saves the result and shows one of four panels depending on the auth
 * status in `ac`. The form has five steps: personal verification, required reading, company info,
 * area and company photos. Each step opens a child screen; its result sets a completion flag and
 * updates `ac`, local storage and the user DB, then `setUploadClickable` decides whether submit is
 * enabled. Submitting posts every collected field, clears the saved progress and finishes with
 * `RESULT_OK`. The shared application object `ac` is read and written by almost every method, so
 * the order in which fields are assigned decides which value wins.
 */
package com.lornelio.flowers.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornelio.flowers.R;
import com.lornelio.flowers.bean.AuthenticationBean;
import com.lornelio.flowers.bean.MessageEvent;
import com.lornelio.flowers.bean.ProtocolLogin;
import com.lornelio.flowers.bean.ProtocolMsg;
import com.lornelio.flowers.db.DBUserOperation;
import com.lornelio.flowers.dialog.ExitCertificationDialog;
import com.lornelio.flowers.http.ErrorHelper;
import com.lornelio.flowers.http.FastJsonSerializator;
import com.lornelio.flowers.http.HttpTools;
import com.lornelio.flowers.http.InterFaceConst;
import com.lornelio.flowers.tools.DDToast;
import com.lornelio.flowers.utils.IdentitySetAndGetValue;
import com.lornelio.flowers.utils.StringCheck;
import com.lornelio.flowers.view.base.BaseAppcompatActivity;
import com.lornelio.flowers.view.base.DDActivityManager;
import com.lornelio.flowers.view.base.DDApplication;
import com.lornelio.flowers.widget.MyOnClickListener;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.FastCallback;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Inherits `showLoading`, `dismissLoading`, `exit` and the static
 * `showActivity`/`showActivityForResult` launchers from `BaseAppcompatActivity`. Each loading
 * spinner shown here is dismissed in the network callback that follows it.
 */
public class IdentityCertificationTwoActivity extends BaseAppcompatActivity {

    @BindView(R.id.title_center)
    TextView titleCenter;
    /**
     * These two panels are looked up by hand in `initView` rather than bound, so they stay null
     * until `initView` has run.
     */
    private LinearLayout layoutCertificationIng;
    private LinearLayout layoutCertificationFail;

    /**
     * Application object that holds the session token, user id and every certification field;
     * assigned in `initData` and saved to the user DB after most changes.
     */
    private DDApplication ac;
    /**
     * Passed to `ExitCertificationDialog`; a message with `what == 1234` sent to it closes this
     * screen.
     */
    private MyHandler mHandler;

    /**
     * Shared launch extras. A fresh Bundle replaces it before the reading, company and photo
     * screens open; the personal-info and area launches pass whatever it last held, which is null
     * if none of those ran first.
     */
    private Bundle bundle;
    @BindView(R.id.sure_textView)
    TextView sureTextView;

    @BindView(R.id.upload_textView)
    TextView uploadTextView;
    @BindView(R.id.layout_certification_info)
    LinearLayout layoutCertificationInfo;


    /**
     * Company photo URLs. They start empty, are filled from local storage and then replaced by any
     * non-empty server values in `startUserInfo`. They are passed to the photo screen under keys
     * "1" to "5" in the order business card, work card, contract, logo, license.
     */
    private String businesscardUrl = "";
    private String workcardUrl = "";
    private String contractsignatureUrl = "";
    private String logophotoUrl = "";
    private String  businesslicenseUrl = "";
    /**
     * Rebuilt before every launch of the photo screen, holding only the non-empty URLs so that
     * screen can tell which slots are already filled.
     */
    private HashMap<String,String > filesUrl = new HashMap<String,String >();
    /**
     * The five step flags. Submit is enabled only when all five are true, and `exitCertification`
     * asks for confirmation when at least one is true.
     */
    private boolean is_corporate_photos = false;
    private boolean is_using_required = false;
    private boolean is_company_information = false;
    private boolean is_area = false;
    private boolean is_personal_information_authentication = false;

    /**
     * Set of required-reading items already read, keyed "0" to "3"; a returned map of size 4 means
     * every item was read.
     */
    private HashMap<String,Boolean > zsUrl = new HashMap<String,Boolean >();
    /**
     * Company form values: "0" is the name, "1" the district part and "2" the street part of the
     * address.
     */
    private HashMap<String,String > companyInformationMap = new HashMap<String,String >();
    /**
     * The address is stored locally as "district,street"; `CompanyQuyu` and `enterpriseAddress`
     * hold the two halves and `CompanyName` the name sent on submit.
     */
    private  String CompanyName = "";
    private  String CompanyQuyu = "";
    private  String enterpriseAddress = "";
    /**
     * Selected area text, sent to the server as `userLocation`.
     */
    private String area_string = "";

    private String isFaceCheck = "";


    /**
     * The order matters: views must be bound before `initView` sets the title, `setListener` needs
     * the bound views, and `initData` runs last because it starts the network calls whose
     * callbacks use all of them. All of this runs before any click can be delivered.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity_two_certification);
        //使用ButterKnife框架，绑定数据
        ButterKnife.bind(this);
        // 初始化View
        initView();
        // 设置监听器
        setListener();
        // 初始化数据
        initData();
    }

    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.personal_information_authentication_layout)
    LinearLayout mPersonalInformationAuthenticationLayout;//个人信息认证
    @BindView(R.id.personal_information_authentication_tv)
    TextView mPersonalInformationAuthenticationTv;

    @BindView(R.id.using_required_layout)
    RelativeLayout mUsingRequiredLayout;//使用必读
    @BindView(R.id.using_required_tv)
    TextView mUsingRequiredTv;

    @BindView(R.id.company_information_layout)
    LinearLayout mCompanyInformationLayout;//公司信息
    @BindView(R.id.company_tv)
    TextView mCompanytv;

    @BindView(R.id.area_layout)
    LinearLayout mAreaLayout;//所在区域
    @BindView(R.id.area_tv)
    TextView     mAreaTv;
    @BindView(R.id.area_img)
    ImageView   mAreaImg;

    @BindView(R.id.corporate_photos_layout)
    LinearLayout mCorporatePhotosLayout;//企业照片
    @BindView(R.id.corporate_photos_tv)
    TextView mCorporatePhotosTv;

    @BindView(R.id.again_certification_textView)
    TextView againCertificationTextView;

    @BindView(R.id.go_rob_order_textView)
    TextView goRobOrderTextView;
    @BindView(R.id.certification_fail_reason_textView)
    TextView certificationFailReasonTextView;
    @BindView(R.id.layout_certification_success)
    LinearLayout layoutCertificationSuccess;
    @BindView(R.id.give_coin_textView)
    TextView giveCoinTextView;

    /**
     * One listener serves every tappable view and dispatches on the view id.
     */
    MyOnClickListener click = new MyOnClickListener() {
        @Override
        public void onMyClick(View v) {
            switch (v.getId()) {
                case R.id.back:
                    // The title-bar back button follows the same confirmation rules as the
                    // hardware back key.
                    exitCertification();
                    break;
                case R.id.sure_textView:
                    // Shown on the success and in-review panels; closes the screen with no
                    // confirmation.
                    exit();
                    break;
                case R.id.go_rob_order_textView://去抢单
                    // Closes the personal info screen and calls `showTaoDan` on the main screen,
                    // but only for those that `DDActivityManager` currently holds; then this
                    // screen exits.
                    if (DDActivityManager.getInstance().getPersonalInfoActivity() != null) {
                        DDActivityManager.getInstance().getPersonalInfoActivity().exit();
                    }
                    if (DDActivityManager.getInstance().getMainActivity() != null) {
                        DDActivityManager.getInstance().getMainActivity().showTaoDan();
                    }
                    exit();
                    break;
                // 从新认证按钮
                case R.id.again_certification_textView:
                    // Retry after rejection: brings the form back and hides the status panels. The
                    // step flags keep their current values, so submit is enabled again only when
                    // all five are already true.
                    layoutCertificationInfo.setVisibility(View.VISIBLE);
                    layoutCertificationIng.setVisibility(View.GONE);
                    layoutCertificationFail.setVisibility(View.GONE);
                    initResponse();
                    setUploadClickable();
                break;
                case R.id.upload_textView:
                    // Records an analytics event, then shows loading; both callbacks of
                    // `startCommit` dismiss it. The face-check argument is always "1", and
                    // `ac.enterpriseAddress` is sent both as the enterprise address and as the
                    // company address.
                    MobclickAgent.onEvent(IdentityCertificationTwoActivity.this, "my-ID-sure");
                    showLoading();
                    startCommit(ac.realName,ac.idCard,CompanyName,ac.enterpriseAddress,ac.idCardFaceUrl,
                            ac.idCardBackUrl,workcardUrl,businesscardUrl,"1",ac.faceVideoUrl,contractsignatureUrl,logophotoUrl,businesslicenseUrl,area_string,ac.enterpriseAddress,ac.idCardPhotoUrl);
                    break;
                case R.id.personal_information_authentication_layout://个人信息认证
                    // Opens verification only while the label still asks for an upload. Completion
                    // does not come back through `onActivityResult`; it arrives as an EventBus
                    // message handled in `onEvent`.
                    if ("去上传".equals(mPersonalInformationAuthenticationTv.getText().toString().trim())){
                        //个人信息认证
                        BaseAppcompatActivity.showActivity(IdentityCertificationTwoActivity.this, IdVerificationActivity.class, bundle);
                    }
                    break;
                case R.id.using_required_layout://使用必读
                    // Opens the reading screen only while the step shows "未完成". It pre-marks items
                    // already read: all four if `ac` says the step is done, otherwise each item
                    // whose own stored flag is "1". For example, if only the first and third
                    // stored flags are "1", zsUrl becomes {"0":true, "2":true}.
                    if ("未完成".equals(mUsingRequiredTv.getText().toString().trim())) {
                        bundle = new Bundle();
                        if (ac.is_using_required) {
                            zsUrl.clear();
                            zsUrl.put("0",true);
                            zsUrl.put("1",true);
                            zsUrl.put("2",true);
                            zsUrl.put("3",true);
                        } else {
                            zsUrl.clear();
                            if ("1".equals(identitySetAndGetValue.getIsusingrequiredOne())){
                                zsUrl.put("0",true);
                            }
                            if ("1".equals(identitySetAndGetValue.getIsusingrequiredTwo())){
                                zsUrl.put("1",true);
                            }
                            if ("1".equals(identitySetAndGetValue.getIsusingrequiredThree())){
                                zsUrl.put("2",true);
                            }
                            if ("1".equals(identitySetAndGetValue.getIsusingrequiredFive())){
                                zsUrl.put("3",true);
                            }
                        }
                        bundle.putSerializable("zsUrl", zsUrl);
                        // Request code 15 is handled in `onActivityResult`.
                        BaseAppcompatActivity.showActivityForResult(IdentityCertificationTwoActivity.this, UsingRequiredActivity.class,bundle,15);
                    }
                    break;
                case R.id.company_information_layout://公司信息
                case R.id.company_tv:
                    bundle = new Bundle();
                    companyInformationMap.clear();
                    // Pre-fills the company form from local storage. The saved address
                    // "district,street" is split on the comma, so "A,B" puts "A" under "1" and "B"
                    // under "2".
                    String companyNames = identitySetAndGetValue.getCompanyName(IdentityCertificationTwoActivity.this);
                    String companyAddree = identitySetAndGetValue.getCompanyAddress(IdentityCertificationTwoActivity.this);
                    if (companyNames != null && !"".equals(companyNames)){
                        companyInformationMap.put("0",companyNames);
                    }
                    if (companyAddree != null && !"".equals(companyAddree)){
                        String[] strings = companyAddree.split(",");
                        companyInformationMap.put("1", strings[0]);
                        companyInformationMap.put("2", strings[1]);
                    }
                    bundle.putSerializable("CompanyInformationMap", companyInformationMap);
                    // Request code 13 is handled in `onActivityResult`.
                    BaseAppcompatActivity.showActivityForResult(IdentityCertificationTwoActivity.this, CompanyInformationActivity.class,bundle,13);
                    break;
                case R.id.corporate_photos_layout://企业照片
                case R.id.corporate_photos_tv:
                    bundle = new Bundle();
                    filesUrl.clear();
                    // Only non-empty URLs are added, using the keys "1" to "5" that
                    // `onActivityResult` expects back under code 11.
                    if (!StringCheck.StringNull(businesscardUrl)){
                        filesUrl.put("1", businesscardUrl);
                    }
                    if (!StringCheck.StringNull(workcardUrl)){
                        filesUrl.put("2", workcardUrl);
                    }
                    if (!StringCheck.StringNull(contractsignatureUrl)){
                        filesUrl.put("3", contractsignatureUrl);
                    }
                    if (!StringCheck.StringNull(logophotoUrl)){
                        filesUrl.put("4", logophotoUrl);
                    }
                    if (!StringCheck.StringNull(businesslicenseUrl)){
                        filesUrl.put("5", businesslicenseUrl);
                    }

                    bundle.putSerializable("filesUrl", filesUrl);
                    BaseAppcompatActivity.showActivityForResult(IdentityCertificationTwoActivity.this, CorporatePhotosActivity.class,bundle,11);
                    break;
                case R.id.area_tv:
                case R.id.area_layout:
                case R.id.area_img:
                    // The picker opens only while the placeholder text is shown, so once an area
                    // is chosen it cannot be changed from here until that text comes back. Request
                    // code 14.
                    if ("请选择所在区域".equals(mAreaTv.getText().toString().trim())) {
                        BaseAppcompatActivity.showActivityForResult(IdentityCertificationTwoActivity.this, AreaActivity.class, bundle, 14);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Local store of in-progress certification values. It is created in `initView`, before any
     * network callback can read it.
     */
    private IdentitySetAndGetValue identitySetAndGetValue;

    /**
     * Registers with EventBus so `onEvent` can receive the verification result; `onDestroy`
     * unregisters.
     */
    private void initView() {
        titleCenter.setText("实名认证");
        layoutCertificationIng = (LinearLayout) findViewById(R.id.layout_certification_ing);
        layoutCertificationFail = (LinearLayout) findViewById(R.id.layout_certification_fail);
        //注册EventBus
        EventBus.getDefault().register(this);
        identitySetAndGetValue = new IdentitySetAndGetValue(this);
    }

    /**
     * `ac` and `mHandler` must be set before the requests start, because the callbacks and
     * `exitCertification` use them. Only the user-info request shows the loading spinner.
     */
    private void initData() {
        ac = (DDApplication) getApplication();
        mHandler = new MyHandler(IdentityCertificationTwoActivity.this);
        startSystemInfo();
        showLoading();
        startUserInfo();
    }

    /**
     * Attaches the single `click` listener to every tappable view; the switch inside `click`
     * decides what each one does.
     */
    private void setListener() {
        back.setOnClickListener(click);
        uploadTextView.setOnClickListener(click);
        sureTextView.setOnClickListener(click);
        againCertificationTextView.setOnClickListener(click);
        goRobOrderTextView.setOnClickListener(click);
        mPersonalInformationAuthenticationLayout.setOnClickListener(click);
        mAreaLayout.setOnClickListener(click);
        mCorporatePhotosLayout.setOnClickListener(click);
        mUsingRequiredLayout.setOnClickListener(click);
        mCorporatePhotosTv.setOnClickListener(click);
        mCompanytv.setOnClickListener(click);
        mAreaTv.setOnClickListener(click);
        mAreaImg.setOnClickListener(click);

    }
    /**
     * Static, with a weak reference to the activity, so messages still waiting in the queue do not
     * keep a finished activity in memory.
     */
    private static class MyHandler extends Handler {

        private WeakReference<IdentityCertificationTwoActivity> mWeakReference;

        public MyHandler(IdentityCertificationTwoActivity activity) {
            mWeakReference = new WeakReference<IdentityCertificationTwoActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            IdentityCertificationTwoActivity activity = mWeakReference.get();
            // 1234 is the only code handled; it closes the screen by calling `exit`.
            if (msg.what == 1234){
                activity.exit();
            }
        }
    }
    /**
     * Fetches the profile and builds `ac` in three layers. First the server values go in, with
     * null turned into "". Then each non-empty locally saved value overrides them. Then non-empty
     * server values for photos, address, area and company name override again. The merged `ac` is
     * saved to the DB and `getInfo` picks the panel.
     */
    private void startUserInfo() {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("token", ac.token);
        paramsMap.put("userId", ac.user_id);
        PostFormBuilder builder = OkHttpUtils.post()
                .tag(this)
                .url(InterFaceConst.GET_USER_INFO);
        builder.params(HttpTools.Params(this, paramsMap, ac.getUser_id()))
                .build()
                .execute(new FastCallback<ProtocolLogin>(new FastJsonSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the panel is never chosen, so the screen shows only its
                        // layout defaults.
                        dismissLoading();
                        ErrorHelper.getMessage(id, e.getMessage(), IdentityCertificationTwoActivity.this);
                    }

                    @Override
                    public void onResponse(ProtocolLogin bean, int id) {
                        dismissLoading();
                        if (bean == null) {
                            return;
                        }
                        // A code other than "200" shows the server message; no panel is chosen.
                        if (!"200".equals(bean.code)) {
                            DDToast.makeText(IdentityCertificationTwoActivity.this, bean.msg);
                        } else if (bean.data == null) {
                            return;
                        } else {
                            // First layer: copy the server profile, with every null string stored
                            // as "".
                            ac.setIs_password(bean.data.isPwd);
                            ac.coinNum = bean.data.coinNum;
                            ac.setIsAuth(bean.data.isAuth);
                            ac.setIsPush(bean.data.isPush);
                            ac.setNickname(bean.data.nickName);
                            ac.realName = bean.data.realName==null?"":bean.data.realName;
                            ac.idCard = bean.data.idCard==null?"":bean.data.idCard;
                            ac.enterpriseName = bean.data.enterpriseName==null?"":bean.data.enterpriseName;
                            ac.enterpriseAddress = bean.data.enterpriseAddress==null?"":bean.data.enterpriseAddress;
                            ac.idCardFaceUrl = bean.data.idCardFaceUrl==null?"":bean.data.idCardFaceUrl;
                            ac.idCardBackUrl = bean.data.idCardBackUrl==null?"":bean.data.idCardBackUrl;
                            ac.idCardPhotoUrl = bean.data.idCardPhotoUrl==null?"":bean.data.idCardPhotoUrl;
                            ac.workCardUrl = bean.data.workCardUrl==null?"":bean.data.workCardUrl;
                            ac.businessCardUrl = bean.data.businessCardUrl==null?"":bean.data.businessCardUrl;

                            //个人信息认证
                            String nameCertificationAndroid = identitySetAndGetValue.getIsFaceCheck(IdentityCertificationTwoActivity.this);
                            // Second layer: non-empty local progress wins over the server for
                            // identity fields. The face-check flag is applied only when it is "1".
                            if ("1".equals(nameCertificationAndroid)){
                                is_personal_information_authentication = true;
                                ac.isFaceCheck = nameCertificationAndroid;
                            }
                            String realName = identitySetAndGetValue.getrealName();
                            if (realName != null && !"".equals(realName)){
                                ac.realName = realName;
                            }
                            String idCard = identitySetAndGetValue.getidCard();
                            if (idCard != null && !"".equals(idCard)){
                                ac.idCard = idCard;
                            }
                            String faceVideoUrl = identitySetAndGetValue.getFaceVideoUrl(IdentityCertificationTwoActivity.this);
                            if (faceVideoUrl != null && !"".equals(faceVideoUrl)){
                                ac.faceVideoUrl = faceVideoUrl;
                            }
                            String idCardFaceUrl = identitySetAndGetValue.getIdCardFaceUrl();
                            if (idCardFaceUrl != null && !"".equals(idCardFaceUrl)){
                                ac.idCardFaceUrl = idCardFaceUrl;
                            }
                            String idCardBackUrl = identitySetAndGetValue.getIdCardBackUrl();
                            if (idCardBackUrl != null && !"".equals(idCardBackUrl)){
                                ac.idCardBackUrl = idCardBackUrl;
                            }
                            String idCardPhotoUrl = identitySetAndGetValue.getIdCardPhotoUrl();
                            if (idCardPhotoUrl != null && !"".equals(idCardPhotoUrl)){
                                ac.idCardPhotoUrl = idCardPhotoUrl;
                            }
                            //企业照片
                            String workcardUrls = identitySetAndGetValue.getWorkcardUrl(IdentityCertificationTwoActivity.this);
                            // Non-empty locally saved photo URLs go into both `ac` and this
                            // screen's fields, which are what gets submitted.
                            if (workcardUrls != null && !"".equals(workcardUrls)){
                                ac.workCardUrl = workcardUrls;
                                workcardUrl = workcardUrls;
                            }
                            String businesscardUrls = identitySetAndGetValue.getBusinesscardUrls(IdentityCertificationTwoActivity.this);
                            if (businesscardUrls != null && !"".equals(businesscardUrls)){
                                ac.businessCardUrl = businesscardUrls;
                                businesscardUrl = businesscardUrls;
                            }
                            String contractsignatureUrls = identitySetAndGetValue.getContractsignatureUrl(IdentityCertificationTwoActivity.this);
                            if (contractsignatureUrls != null && !"".equals(contractsignatureUrls)){
                                ac.contractsignatureUrl = contractsignatureUrls;
                                contractsignatureUrl = contractsignatureUrls;
                            }
                            String logophotoUrls = identitySetAndGetValue.getLogophotoUrl(IdentityCertificationTwoActivity.this);
                            if (logophotoUrls != null && !"".equals(logophotoUrls)){
                                ac.logophotoUrl = logophotoUrls;
                                logophotoUrl = logophotoUrls;
                            }
                            String businesslicenseUrls = identitySetAndGetValue.getBusinesslicenseUrl(IdentityCertificationTwoActivity.this);
                            if (businesslicenseUrls != null && !"".equals(businesslicenseUrls)){
                                ac.businesslicenseUrl = businesslicenseUrls;
                                businesslicenseUrl = businesslicenseUrls;
                            }
                            //公司地址与所在区域
                            String companyAddreedd = identitySetAndGetValue.getCompanyAddress(IdentityCertificationTwoActivity.this);
                            // The saved company address uses the "district,street" form written in
                            // `onActivityResult`.
                            if (companyAddreedd != null && !"".equals(companyAddreedd)){
                                ac.enterpriseAddress = companyAddreedd;
                            }
                            String area_strings = identitySetAndGetValue.getArea_string(IdentityCertificationTwoActivity.this);
                            if (area_strings != null && !"".equals(area_strings)){
                                ac.area_string = area_strings;
                                area_string = area_strings;
                            }
                            //公司名称与使用必读
                            String companyName = identitySetAndGetValue.getCompanyName(IdentityCertificationTwoActivity.this);
                            // The saved company name fills both `ac.enterpriseName`, which
                            // `getInfo` checks, and `CompanyName`, which is submitted.
                            if (companyName != null && !"".equals(companyName)){
                                ac.enterpriseName = companyName;
                                CompanyName = companyName;
                            }
                            String isUsingRequireds = identitySetAndGetValue.getIsUsingRequired(IdentityCertificationTwoActivity.this);
                            // Here the stored flag can only switch the step on; a stored "0"
                            // leaves `ac.is_using_required` as it was.
                            if (isUsingRequireds != null && !"".equals(isUsingRequireds)){
                                if ("1".equals(isUsingRequireds)){
                                    ac.is_using_required = true;
                                }
                            }

                            String isCorporatePhotos = identitySetAndGetValue.getIsCorporatePhotos(IdentityCertificationTwoActivity.this);
                            // "1" sets both the shared flag and this screen's flag; any other
                            // non-empty value clears only the shared one.
                            if (isCorporatePhotos != null && !"".equals(isCorporatePhotos)){
                                if ("1".equals(isCorporatePhotos)) {
                                    ac.is_corporate_photos = true;
                                    is_corporate_photos = true;
                                } else {
                                    ac.is_corporate_photos = false;
                                }
                            }

                            // Third layer: a non-empty server URL replaces the local one. For
                            // example, local "a" with server "b" gives "b", while local "a" with
                            // server "" keeps "a".
                            if (bean.data.workCardUrl != null && !"".equals(bean.data.workCardUrl)){
                                ac.workCardUrl = bean.data.workCardUrl==null?"":bean.data.workCardUrl;
                                workcardUrl = bean.data.workCardUrl==null?"":bean.data.workCardUrl;
                            }
                            if (bean.data.businessCardUrl != null && !"".equals(bean.data.businessCardUrl)){
                                ac.businessCardUrl = bean.data.businessCardUrl==null?"":bean.data.businessCardUrl;
                                businesscardUrl = bean.data.businessCardUrl==null?"":bean.data.businessCardUrl;
                            }
                            if (bean.data.contractPhoto != null && !"".equals(bean.data.contractPhoto)){
                                ac.contractsignatureUrl = bean.data.contractPhoto==null?"":bean.data.contractPhoto;
                                contractsignatureUrl = bean.data.contractPhoto==null?"":bean.data.contractPhoto;
                            }
                            if (bean.data.logoPhoto != null && !"".equals(bean.data.logoPhoto)){
                                ac.logophotoUrl = bean.data.logoPhoto==null?"":bean.data.logoPhoto;
                                logophotoUrl = bean.data.logoPhoto==null?"":bean.data.logoPhoto;
                            }
                            if (bean.data.businessLicensePhoto != null && !"".equals(bean.data.businessLicensePhoto)){
                                ac.businesslicenseUrl = bean.data.businessLicensePhoto==null?"":bean.data.businessLicensePhoto;
                                businesslicenseUrl = bean.data.businessLicensePhoto==null?"":bean.data.businessLicensePhoto;
                            }

                            if (bean.data.companyAddress != null && !"".equals(bean.data.companyAddress)){
                                ac.enterpriseAddress = bean.data.companyAddress==null?"":bean.data.companyAddress;
                            }
                            if (bean.data.userLocation != null && !"".equals(bean.data.userLocation)){
                                ac.area_string = bean.data.userLocation==null?"":bean.data.userLocation;
                                area_string = bean.data.userLocation==null?"":bean.data.userLocation;
                            }

                            // The server company name replaces only `CompanyName`;
                            // `ac.enterpriseName` keeps the value chosen in the first two layers.
                            if (bean.data.enterpriseName != null && !"".equals(bean.data.enterpriseName)){
                                CompanyName = bean.data.enterpriseName==null?"":bean.data.enterpriseName;
                            }
                            ac.isVip = bean.data.isVip==null?"":bean.data.isVip;
                            ac.isAuto = bean.data.isAuto==null?"":bean.data.isAuto;
                            ac.vipEndTime = bean.data.vipEndTime==null?"":bean.data.vipEndTime;
                            ac.vipGrade = bean.data.vipGrade==null?"":bean.data.vipGrade;
                            ac.vipCreateTime = bean.data.vipCreateTime==null?"":bean.data.vipCreateTime;
                            ac.markUrl = bean.data.markUrl==null?"":bean.data.markUrl;
                            ac.vipIcon = bean.data.vipIcon==null?"":bean.data.vipIcon;

                            // The merged state is saved before the panel is chosen, so later reads
                            // from the DB see the same values.
                            DBUserOperation.updateUser(IdentityCertificationTwoActivity.this, ac);
                            getInfo(bean);
                        }
                    }
                });
    }


    /**
     * Chooses the panel from `ac`'s auth status: "1" shows success, "2" shows in review, "3" shows
     * rejected and fetches the reason. Any other value, including null, shows the form and
     * restores each step's completion from `ac`.
     */
    @SuppressLint("StringFormatMatches")
    private void getInfo(ProtocolLogin bean) {
        if ("1".equals(ac.getIsAuth())) {
            layoutCertificationInfo.setVisibility(View.GONE);
            layoutCertificationIng.setVisibility(View.GONE);
            layoutCertificationFail.setVisibility(View.GONE);
            layoutCertificationSuccess.setVisibility(View.VISIBLE);
        } else if ("2".equals(ac.getIsAuth())) {
            layoutCertificationInfo.setVisibility(View.GONE);
            layoutCertificationIng.setVisibility(View.VISIBLE);
            layoutCertificationFail.setVisibility(View.GONE);
            layoutCertificationSuccess.setVisibility(View.GONE);
        } else if ("3".equals(ac.getIsAuth())) {
            // The spinner is dismissed by either callback of `startFailReason`.
            showLoading();
            layoutCertificationInfo.setVisibility(View.GONE);
            layoutCertificationIng.setVisibility(View.GONE);
            layoutCertificationFail.setVisibility(View.VISIBLE);
            layoutCertificationSuccess.setVisibility(View.GONE);
            startFailReason();
        } else {
            layoutCertificationInfo.setVisibility(View.VISIBLE);
            // Each restored step sets its flag, turns its label to "已完成" and gives it the grey
            // background, matching what the result handlers do.
            if ("1".equals(ac.isFaceCheck)) {
                is_personal_information_authentication = true;
                mPersonalInformationAuthenticationTv.setText("已完成");
                mPersonalInformationAuthenticationTv.setBackgroundResource(R.drawable.circle_bbbbbb_12_5);
            }
            if (ac.is_using_required){
                is_using_required = true;
                mUsingRequiredTv.setText("已完成");
                mUsingRequiredTv.setBackgroundResource(R.drawable.circle_bbbbbb_12_5);
            }

            if (ac.is_corporate_photos){
                is_corporate_photos = true;
                mCorporatePhotosTv.setText("已完成");
                mCorporatePhotosTv.setBackgroundResource(R.drawable.circle_bbbbbb_12_5);
            }

            if (ac.area_string != null && !"".equals(ac.area_string)) {
                is_area = true;
                area_string = ac.area_string;
                mAreaTv.setText(area_string);
            }
            // The company step counts as done only when both the address and the name are
            // non-empty.
            if (ac.enterpriseAddress != null && !"".equals(ac.enterpriseAddress)
                    && ac.enterpriseName != null && !"".equals(ac.enterpriseName)) {
                is_company_information = true;
                mCompanytv.setText(ac.enterpriseName);
                mCompanytv.setTextColor(getResources().getColor(R.color._222222));
            }
            // Recomputed once all restored flags are known.
            setUploadClickable();
        }
        initEnable();
    }

    /**
     * Loads the rejection mark and shows it on the fail panel. It copies the rejected submission
     * into `ac`, then clears the saved progress so a new attempt starts from an empty form, and
     * saves `ac`.
     */
    private void startFailReason() {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("userId", ac.getUser_id());
        PostFormBuilder builder = OkHttpUtils.post()
                .tag(this)
                .url(InterFaceConst.GET_AUTH_MARK);
        builder.params(HttpTools.Params(this, paramsMap, ac.getUser_id()))
                .build()
                .execute(new FastCallback<ProtocolLogin>(new FastJsonSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On error the fail panel chosen by `getInfo` stays up, without a reason.
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(ProtocolLogin bean, int id) {
                        dismissLoading();
                        if (bean == null) {
                            return;
                        }
                        // A code other than "200" only shows the message; the fail panel set by
                        // `getInfo` stays.
                        if (!"200".equals(bean.getCode())) {
                            DDToast.makeText(IdentityCertificationTwoActivity.this, bean.getMsg());
                        } else {
                            layoutCertificationInfo.setVisibility(View.GONE);
                            layoutCertificationIng.setVisibility(View.GONE);
                            layoutCertificationFail.setVisibility(View.VISIBLE);
                            if (bean.data != null){
                                // Fills the reason text only when data is present. With no data
                                // the panel shows an empty reason and no values are cleared.
                                certificationFailReasonTextView.setText(bean.data.mark);

                                // Copies the rejected submission into `ac`. Most of these values
                                // are replaced with empty ones just below.
                                ac.realName = bean.data.realName==null?"":bean.data.realName;
                                ac.idCard = bean.data.idCard==null?"":bean.data.idCard;
                                ac.enterpriseName = bean.data.enterpriseName==null?"":bean.data.enterpriseName;
                                ac.enterpriseAddress = bean.data.enterpriseAddress==null?"":bean.data.enterpriseAddress;
                                ac.idCardFaceUrl = bean.data.idCardFaceUrl==null?"":bean.data.idCardFaceUrl;
                                ac.idCardBackUrl = bean.data.idCardBackUrl==null?"":bean.data.idCardBackUrl;
                                ac.idCardPhotoUrl = bean.data.idCardPhotoUrl==null?"":bean.data.idCardPhotoUrl;
                                ac.idCardPhotoUrl = bean.data.idCardPhotoUrl==null?"":bean.data.idCardPhotoUrl;
                                ac.workCardUrl = bean.data.workCardUrl==null?"":bean.data.workCardUrl;
                                ac.businessCardUrl = bean.data.businessCardUrl==null?"":bean.data.businessCardUrl;

                                ac.workCardUrl = bean.data.workCardUrl==null?"":bean.data.workCardUrl;
                                ac.businessCardUrl = bean.data.businessCardUrl==null?"":bean.data.businessCardUrl;
                                ac.contractsignatureUrl = bean.data.contractPhoto==null?"":bean.data.contractPhoto;
                                ac.logophotoUrl = bean.data.logoPhoto==null?"":bean.data.logoPhoto;
                                ac.businesslicenseUrl = bean.data.businessLicensePhoto==null?"":bean.data.businessLicensePhoto;
                                //公司地址与所在区域
                                if (bean.data.companyAddress != null && !"".equals(bean.data.companyAddress)){
                                    ac.enterpriseAddress = bean.data.companyAddress==null?"":bean.data.companyAddress;
                                }
                                if (bean.data.userLocation != null && !"".equals(bean.data.userLocation)){
                                    ac.area_string = bean.data.userLocation==null?"":bean.data.userLocation;
                                }
                                //新清空数据
                                ac.area_string = "";
                                // Clearing step. Local storage loses the area, face-check state
                                // and video, company name and address, every reading flag, the
                                // photo flag and all photo URLs. In `ac`, name, id, company,
                                // address, area and the two step flags are reset. The photo URLs
                                // in `ac` keep the server values.
                                identitySetAndGetValue.setArea_string("");
                                ac.isFaceCheck = "0";
                                identitySetAndGetValue.setIsFaceCheck("0");
                                identitySetAndGetValue.setFaceVideoUrl("");
                                ac.enterpriseName = "";
                                identitySetAndGetValue.setCompanyName("");
                                identitySetAndGetValue.setCompanyAddress("");
                                identitySetAndGetValue.setIsUsingRequired("0");
                                identitySetAndGetValue.setIsusingrequiredOne("0");
                                identitySetAndGetValue.setIsusingrequiredTwo("0");
                                identitySetAndGetValue.setIsusingrequiredThree("0");
                                identitySetAndGetValue.setIsusingrequiredFive("0");
                                identitySetAndGetValue.setIsCorporatePhotos("0");
                                ac.realName = "";
                                ac.idCard = "";
                                identitySetAndGetValue.setBusinesscardUrls("");
                                identitySetAndGetValue.setWorkcardUrl("");
                                identitySetAndGetValue.setContractsignatureUrl("");
                                identitySetAndGetValue.setLogophotoUrl("");
                                identitySetAndGetValue.setBusinesslicenseUrl("");
                                contractsignatureUrl ="";
                                logophotoUrl = "";
                                businesslicenseUrl = "";
                                workcardUrl = "";
                                businesscardUrl = "";
                                ac.enterpriseAddress = "";
                                ac.is_using_required = false;
                                ac.is_corporate_photos = false;
                                // Saves the cleared state so that reopening the screen does not
                                // restore the old progress.
                                DBUserOperation.updateUser(IdentityCertificationTwoActivity.this,ac);
                            }
                        }
                    }
                });
    }

    /**
     * Submits the certification. It sends user id and mobile plus all sixteen arguments as form
     * fields, and the request is tagged with this activity. The callbacks capture the arguments,
     * so `ac` gets exactly the values that were sent.
     */
    private void startCommit(String realName,String idCard,String enterpriseName,String enterpriseAddresss,
                             String idCardFaceUrl, String idCardBackUrl, String workCardUrl,String businessCardUrl,
                             String isFaceCheck,String faceVideoUrl,String contractPhoto,String logoPhoto,String businessLicensePhoto,
                             String userLocation,String companyAddress,String idCardPhotoUrl) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("userId", ac.getUser_id());
        paramsMap.put("mobile", ac.getMobile());
        paramsMap.put("realName", realName);
        paramsMap.put("idCard", idCard);
        paramsMap.put("enterpriseName", enterpriseName);
        paramsMap.put("enterpriseAddress", enterpriseAddresss);
        paramsMap.put("idCardFaceUrl", idCardFaceUrl);
        paramsMap.put("idCardBackUrl", idCardBackUrl);
        paramsMap.put("workCardUrl", workCardUrl);
        paramsMap.put("businessCardUrl", businessCardUrl);
        paramsMap.put("isFaceCheck", isFaceCheck);
        paramsMap.put("faceVideoUrl", faceVideoUrl);
        paramsMap.put("contractPhoto", contractPhoto);
        paramsMap.put("logoPhoto", logoPhoto);
        paramsMap.put("businessLicensePhoto", businessLicensePhoto);
        paramsMap.put("userLocation", userLocation);
        paramsMap.put("companyAddress", companyAddress);
        paramsMap.put("idCardPhotoUrl", idCardPhotoUrl);
        PostFormBuilder builder = OkHttpUtils.post()
                .tag(this)
                .url(InterFaceConst.INSERT_AUTH_RECORD);
        builder.params(HttpTools.Params(this, paramsMap, ac.getUser_id(), ac.getMobile()))
                .build()
                .execute(new FastCallback<ProtocolMsg>(new FastJsonSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure nothing changes, so the user can submit again.
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(ProtocolMsg bean, int id) {
                        dismissLoading();
                        if (bean == null) {
                            return;
                        }
                        // A code other than "200" shows the server message and keeps the form as
                        // it is.
                        if (!"200".equals(bean.getCode())) {
                            DDToast.makeText(IdentityCertificationTwoActivity.this, bean.getMsg());
                        } else {
                            // "2" is the in-review status that `getInfo` shows next time this
                            // screen opens.
                            ac.setIsAuth("2");
                            ac.realName = realName;
                            ac.idCard = idCard;
                            ac.enterpriseName = enterpriseName;
                            ac.enterpriseAddress = enterpriseAddresss;
                            // Splits "district,street". "X,Y" gives district "X" and street "Y";
                            // without a comma, the street part becomes "".
                            String[] strings = enterpriseAddresss.split(",");
                            CompanyQuyu = strings[0];
                            enterpriseAddress = strings.length > 1 ? strings[1] : "";
                            ac.idCardFaceUrl = idCardFaceUrl;
                            ac.idCardBackUrl = idCardBackUrl;
                            ac.idCardPhotoUrl = idCardPhotoUrl;
                            ac.isFaceCheck = isFaceCheck;
                            ac.faceVideoUrl = faceVideoUrl;
                            ac.idCardPhotoUrl = idCardPhotoUrl;
                            ac.workCardUrl = workCardUrl;
                            workcardUrl = workCardUrl;
                            ac.businessCardUrl = businessCardUrl;
                            businesscardUrl = businessCardUrl;

                            // These take this screen's current photo fields, which are cleared a
                            // few lines below.
                            ac.contractsignatureUrl = contractsignatureUrl;
                            ac.logophotoUrl = logophotoUrl;
                            ac.businesslicenseUrl = businesslicenseUrl;
                            ac.enterpriseAddress = companyAddress;
                            CompanyName = companyAddress;
                            ac.area_string = userLocation;
                            area_string = userLocation;
                            //新清空数据
                            ac.area_string = "";
                            // Clears the saved progress and this screen's photo fields so a later
                            // attempt starts empty. The in-review status written above is kept.
                            identitySetAndGetValue.setArea_string("");
                            ac.isFaceCheck = "0";
                            identitySetAndGetValue.setIsFaceCheck("0");
                            identitySetAndGetValue.setFaceVideoUrl("");
                            ac.enterpriseName = "";
                            identitySetAndGetValue.setCompanyName("");
                            identitySetAndGetValue.setCompanyAddress("");
                            identitySetAndGetValue.setIsUsingRequired("0");
                            identitySetAndGetValue.setIsusingrequiredOne("0");
                            identitySetAndGetValue.setIsusingrequiredTwo("0");
                            identitySetAndGetValue.setIsusingrequiredThree("0");
                            identitySetAndGetValue.setIsusingrequiredFive("0");
                            identitySetAndGetValue.setIsCorporatePhotos("0");
                            identitySetAndGetValue.setBusinesscardUrls("");
                            businesscardUrl = "";
                            identitySetAndGetValue.setWorkcardUrl("");
                            workcardUrl = "";
                            identitySetAndGetValue.setContractsignatureUrl("");
                            contractsignatureUrl = "";
                            identitySetAndGetValue.setLogophotoUrl("");
                            logophotoUrl = "";
                            identitySetAndGetValue.setBusinesslicenseUrl("");
                            businesslicenseUrl = "";
                            ac.enterpriseAddress = "";
                            ac.is_using_required = false;
                            // Saves `ac`, then `out` finishes with `RESULT_OK`.
                            DBUserOperation.updateUser(IdentityCertificationTwoActivity.this, ac);
                            out();
                        }
                    }
                });
    }

    /**
     * Gives the calling screen `RESULT_OK` and closes this one.
     */
    private void out() {
        setResult(RESULT_OK);
        finish();
    }

    private  void initEnable() {
    }

    private void initResponse() {
    }
    /**
     * Decides how leaving works. A user already verified ("1") leaves at once. Otherwise, if any
     * step flag is set, a confirmation dialog opens; it gets `mHandler`, whose message 1234 closes
     * the screen. With no progress at all, the screen closes directly.
     */
    private void exitCertification() {
        if ("1".equals(ac.isAuth)) {
            exit();
        } else { //2 3 0情况
            if (is_corporate_photos || is_using_required || is_company_information || is_area || is_personal_information_authentication){
                // Showing a dialog on a window that is finishing would fail, so the dialog is
                // skipped then.
                if (!isFinishing()) {
                    ExitCertificationDialog  mail_dialog = new ExitCertificationDialog(
                            this, mHandler, getResources().getString(R.string.exit_certification_title));
                    mail_dialog.show();
                }
            } else {
                exit();
            }
        }

    }


    @Override
    protected void onResume() {
        super.onResume();

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Consumes the back key so it goes through the same confirmation as the title-bar
            // button; other keys get the default handling.
            case KeyEvent.KEYCODE_BACK: //退出认证
                exitCertification();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Dispatches on the request code only; `resultCode` is not checked. When `data` is null, for
     * example when the child screen closes without setting a result, no state changes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 11:// CorporatePhotosActivity
                if (data != null){

                    is_corporate_photos = data.getBooleanExtra("is_corporate_photos",false);
                    // The returned keys "1" to "5" match `filesUrl`. Each key present overwrites
                    // the field, `ac` and local storage; keys that are missing leave the old URL.
                    HashMap<String, String> linkedHashMap_url = (HashMap<String, String >)data.getExtras().getSerializable("linkedHashMap_url");
                    if (linkedHashMap_url.size()> 0){
                        if (linkedHashMap_url.containsKey("1")) {
                            businesscardUrl = linkedHashMap_url.get("1");
                            ac.businessCardUrl = linkedHashMap_url.get("1");
                            identitySetAndGetValue.setBusinesscardUrls(businesscardUrl);
                        }
                        if (linkedHashMap_url.containsKey("2")) {
                            workcardUrl = linkedHashMap_url.get("2");
                            ac.workCardUrl = linkedHashMap_url.get("2");
                            identitySetAndGetValue.setWorkcardUrl(workcardUrl);
                        }
                        if (linkedHashMap_url.containsKey("3")) {
                            contractsignatureUrl = linkedHashMap_url.get("3");
                            ac.contractsignatureUrl = linkedHashMap_url.get("3");
                            identitySetAndGetValue.setContractsignatureUrl(linkedHashMap_url.get("3"));
                        }
                        if (linkedHashMap_url.containsKey("4")) {
                            logophotoUrl = linkedHashMap_url.get("4");
                            ac.logophotoUrl = linkedHashMap_url.get("4");
                            identitySetAndGetValue.setLogophotoUrl(linkedHashMap_url.get("4"));
                        }
                        if (linkedHashMap_url.containsKey("5")) {
                            businesslicenseUrl = linkedHashMap_url.get("5");
                            ac.businesslicenseUrl = linkedHashMap_url.get("5");
                            identitySetAndGetValue.setBusinesslicenseUrl(linkedHashMap_url.get("5"));
                        }
                    }

                    // The returned flag, not how many URLs came back, decides the step. Done
                    // stores "1" and saves `ac`; not done stores "0" and shows the red "未完成"
                    // label.
                    if (is_corporate_photos){
                        ac.is_corporate_photos = is_corporate_photos;
                        mCorporatePhotosTv.setText("已完成");
                        identitySetAndGetValue.setIsCorporatePhotos("1");
                        mCorporatePhotosTv.setBackgroundResource(R.drawable.circle_bbbbbb_12_5);
                        DBUserOperation.updateUser(IdentityCertificationTwoActivity.this, ac);
                    } else {
                        mCorporatePhotosTv.setText("未完成");
                        identitySetAndGetValue.setIsCorporatePhotos("0");
                        mCorporatePhotosTv.setBackgroundResource(R.drawable.circle_identity_back_e63c3f);
                    }
                    setUploadClickable();
                }
                break;
            case 13:// CompanyInformationActivity
                if (data != null){
                    // The flag is kept as returned, even if the map below turns out too small to
                    // use.
                    is_company_information = data.getBooleanExtra("is_company_information",false);
                    companyInformationMap = (HashMap<String, String >)data.getExtras().getSerializable("company_information_url");
                    String meet = "";
                    // Used only when the map has at least three entries. `meet` joins the parts
                    // with commas, so {"0":"N","1":"D","2":"S"} gives "N,D,S"; only whether it is
                    // empty matters. The address is saved as "D,S".
                    if (companyInformationMap.size() >= 3){
                        if (companyInformationMap.containsKey("0")){
                            meet = meet + companyInformationMap.get("0")+",";
                            CompanyName = companyInformationMap.get("0");
                        }
                        if (companyInformationMap.containsKey("1")){
                            meet = meet + companyInformationMap.get("1") + ",";
                            CompanyQuyu = companyInformationMap.get("1");
                        }
                        if (companyInformationMap.containsKey("2")) {
                            meet = meet + companyInformationMap.get("2");
                            enterpriseAddress = companyInformationMap.get("2");
                        }
                    }
                    if (!"".equals(meet)){
                        mCompanytv.setText(CompanyName);
                        ac.enterpriseName = CompanyName;
                        identitySetAndGetValue.setCompanyName(CompanyName);
                        identitySetAndGetValue.setCompanyAddress(CompanyQuyu+","+enterpriseAddress);
                        ac.enterpriseAddress = CompanyQuyu+","+enterpriseAddress;
                        DBUserOperation.updateUser(IdentityCertificationTwoActivity.this, ac);
                    } else {
                        // With no usable result the label goes back to the input prompt.
                        mCompanytv.setText("请输入");
                    }
                    setUploadClickable();
                }
                break;
            case 14:// AreaActivity
                if (data != null) {
                    // The returned flag decides the step. When no area is chosen the placeholder
                    // comes back, which lets the area views open the picker again.
                    is_area = data.getBooleanExtra("is_area", false);
                    area_string = data.getExtras().getString("area_string");
                    setUploadClickable();
                    if (is_area) {
                        mAreaTv.setText(area_string);
                        ac.area_string = area_string;
                        identitySetAndGetValue.setArea_string(ac.area_string);
                        DBUserOperation.updateUser(IdentityCertificationTwoActivity.this, ac);
                    } else {
                        mAreaTv.setText("请选择所在区域");
                    }
                }
                break;
            case 15:// UsingRequiredActivity
                if (data != null) {
                    // The returned flag drives submit, but only the map size drives the label and
                    // what is saved.
                    is_using_required = data.getBooleanExtra("is_using_required", false);
                    zsUrl = (HashMap<String, Boolean >) data.getExtras().getSerializable("using_required_url");
                    // Four entries means every item was read: mark done, save "1", save `ac`.
                    if (zsUrl.size() == 4){
                        mUsingRequiredTv.setText("已完成");
                        mUsingRequiredTv.setBackgroundResource(R.drawable.circle_bbbbbb_12_5);
                        ac.is_using_required = true;
                        identitySetAndGetValue.setIsUsingRequired("1");
                        DBUserOperation.updateUser(IdentityCertificationTwoActivity.this, ac);
                    } else if (zsUrl.size() > 0 && zsUrl.size()<4){
                        if (zsUrl.containsKey("0")){
                            identitySetAndGetValue.setIsusingrequiredOne("1");
                        }
                        if (zsUrl.containsKey("1")){
                            identitySetAndGetValue.setIsusingrequiredTwo("1");
                        }
                        if (zsUrl.containsKey("2")){
                            identitySetAndGetValue.setIsusingrequiredThree("1");
                        }
                        if (zsUrl.containsKey("3")){
                            identitySetAndGetValue.setIsusingrequiredFive("1");
                        }
                        identitySetAndGetValue.setIsUsingRequired("0");
                        mUsingRequiredTv.setText("未完成");
                        mUsingRequiredTv.setBackgroundResource(R.drawable.circle_identity_back_e63c3f);
                    }
                    setUploadClickable();
                }
                break;
        }

    }

    private  void setUploadClickable(){
        // All five flags must be true. For example, with four true and the area still unset, the
        // button stays disabled and shows the unclickable background.
        if (is_corporate_photos&&is_using_required&&is_company_information&&is_area&&is_personal_information_authentication){
            uploadTextView.setEnabled(true);
            uploadTextView.setBackground(getResources().getDrawable(R.drawable.circle_red_button));
        }else {
            uploadTextView.setEnabled(false);
            uploadTextView.setBackground(getResources().getDrawable(R.drawable.circle_red_unclick_button));
        }
    }


    @Override
    protected void onDestroy() {
        // Sends the refresh broadcast both in-process and system-wide with the same intent, so
        // receivers of either kind get it.
        Intent intent=new Intent("android.intent.action.CART_BROADCAST");
        intent.putExtra("data","refresh");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        sendBroadcast(intent);
        MobclickAgent.onEvent(IdentityCertificationTwoActivity.this, "my-ID-back");
        //反注册EventBus
        EventBus.getDefault().unregister(this);
        // Unregisters before `super.onDestroy`, so no event is delivered to a destroyed screen.
        super.onDestroy();
    }


    /**
     * 使用EventBus，接收到消息后执行
     */
    @Subscribe
    public void onEvent(MessageEvent event) {
        // Only a message equal to this class's simple name counts; it marks personal verification
        // as done. The face-check flag and the identity and video URLs already in `ac` are saved
        // locally and to the DB, so `startUserInfo` restores them next time.
        String msg = event.message;
        if (msg.equals("IdentityCertificationTwoActivity") || msg == "IdentityCertificationTwoActivity") {
            is_personal_information_authentication = true;
            mPersonalInformationAuthenticationTv.setText("已完成");
            mPersonalInformationAuthenticationTv.setBackgroundResource(R.drawable.circle_bbbbbb_12_5);
            setUploadClickable();
            ac.isFaceCheck = "1";
            identitySetAndGetValue.setIsFaceCheck("1");
            identitySetAndGetValue.setFaceVideoUrl(ac.faceVideoUrl);
            identitySetAndGetValue.setIdCardBackUrl(ac.idCardBackUrl);
            identitySetAndGetValue.setIdCardFaceUrl(ac.idCardFaceUrl);
            identitySetAndGetValue.setIdCardPhotoUrl(ac.idCardPhotoUrl);
            DBUserOperation.updateUser(IdentityCertificationTwoActivity.this,ac);
        }
    }
    /**
     * Set by `startSystemInfo`: true when the server returns data for the requested switch, and
     * false on error or when it returns none.
     */
    private boolean Authentication = false;

    /**
     * Asks for the "OCR_AUTH_SWITCH" system setting with no user id. Any non-null data counts as
     * on; the value inside it is not read.
     */
    private void startSystemInfo() {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("sysTemCode", "OCR_AUTH_SWITCH");
        PostFormBuilder builder = OkHttpUtils.post()
                .tag(this)
                .url(InterFaceConst.GET_SYSTEM_INFO);
        builder.params(HttpTools.Params(this, paramsMap, ""))
                .build()
                .execute(new FastCallback<AuthenticationBean>(new FastJsonSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Authentication = false;
                    }

                    @Override
                    public void onResponse(AuthenticationBean bean, int id) {
                        // A null bean or null data both count as off, the same as a network error.
                        if (bean != null && bean.getData() != null){
                            Authentication = true;
                        } else {
                            Authentication = false;
                        }
                    }
                });
    }
}
