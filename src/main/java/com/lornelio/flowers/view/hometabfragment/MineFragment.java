/*
 * Shows the "mine" tab: the user's avatar, nickname, coin count, VIP mark, certification status
 * and distribution income figures, and sends each tap to the matching screen. onCreateView
 * inflates and binds the layout once, then fires network requests for the WeChat dialog text, a
 * robot key, the distribution switch, the distribution amounts and, when logged in with auto-login
 * on, the user profile. The profile response is written into the shared DDApplication object, and
 * initResponse draws the header purely from that object. The distribution switch response sets
 * Promotionrich, which gates three distribution entries in the click listener. onHiddenChanged
 * re-fetches data when the tab is shown again, and onPause cancels every request tagged with this
 * fragment.
 */
package com.lornelio.flowers.view.hometabfragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.lornelio.flowers.R;
import com.lornelio.flowers.bean.DistributionBean;
import com.lornelio.flowers.bean.KFBean;
import com.lornelio.flowers.bean.ProtocolLogin;
import com.lornelio.flowers.bean.ProtocolMsg;
import com.lornelio.flowers.bean.ProtocolWeiXinInfo;
import com.lornelio.flowers.db.DBUserOperation;
import com.lornelio.flowers.dialog.WeiXinDialog;
import com.lornelio.flowers.http.FastJsonSerializator;
import com.lornelio.flowers.http.HttpTools;
import com.lornelio.flowers.http.InterFaceConst;
import com.lornelio.flowers.tools.DDLog;
import com.lornelio.flowers.tools.DDToast;
import com.lornelio.flowers.utils.IdentitySetAndGetValue;
import com.lornelio.flowers.utils.LNHSPUtils;
import com.lornelio.flowers.utils.PreferenceUtils;
import com.lornelio.flowers.utils.StringCheck;
import com.lornelio.flowers.view.activity.AccountActivity;
import com.lornelio.flowers.view.activity.AcquisitionToolsActivity;
import com.lornelio.flowers.view.activity.CreditInstrumentsActivity;
import com.lornelio.flowers.view.activity.DistributionActivity;
import com.lornelio.flowers.view.activity.FeedBackActivity;
import com.lornelio.flowers.view.activity.IdentityCertificationTwoActivity;
import com.lornelio.flowers.view.activity.InvitationPoliteActivity;
import com.lornelio.flowers.view.activity.KFWebViewActivity;
import com.lornelio.flowers.view.activity.LoginActivity;
import com.lornelio.flowers.view.activity.MembersActivity;
import com.lornelio.flowers.view.activity.MembersEquityActivity;
import com.lornelio.flowers.view.activity.MessageActivity;
import com.lornelio.flowers.view.activity.MessageSettingActivity;
import com.lornelio.flowers.view.activity.PersonalInfoActivity;
import com.lornelio.flowers.view.activity.SettingActivity;
import com.lornelio.flowers.view.base.BaseFragment;
import com.lornelio.flowers.view.base.DDApplication;
import com.lornelio.flowers.widget.CircleImageView;
import com.lornelio.flowers.widget.MyOnClickListener;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class MineFragment extends BaseFragment {
    /**
     * ButterKnife fills these fields when ButterKnife.bind runs in onCreateView. Until then they
     * are null, so network callbacks that touch them depend on the bind having happened first.
     */
    @BindView(R.id.message_frameLayout)
    FrameLayout messageFrameLayout;
    @BindView(R.id.setting_img)
    ImageView settingImg;
    @BindView(R.id.mine_head_circleImageView)
    CircleImageView mineHeadCircleImageView;
    @BindView(R.id.mine_nickname_textView)
    TextView mineNicknameTextView;
    @BindView(R.id.mine_certification_status_textView)
    TextView mineCertificationStatusTextView;
    @BindView(R.id.certification_tv)
    TextView certificationHintTextView;
    @BindView(R.id.invite_reward_tv)
    TextView inviteRewardRelativeLayout;
    @BindView(R.id.acquisition_posters_tv)
    TextView acquisitionposterstv;
    @BindView(R.id.dian_img)
    ImageView dianimg;
    @BindView(R.id.weixin_tv)
    TextView weixinRelativeLayout;
    @BindView(R.id.help_tv)
    TextView helpRelativeLayout;
    @BindView(R.id.message_tv)
    TextView messageSettingeRelativeLayout;
    @BindView(R.id.service_tv)
    TextView serviceImg;
    @BindView(R.id.information_linearLayout)
    LinearLayout informationLinearLayout;
    @BindView(R.id.mine_huiyuan_img)
    ImageView minehuiyuanimg;
    @BindView(R.id.mine_huiyuan_two_img)
    ImageView huiyuanquanyitv;
    @BindView(R.id.credit_tv)
    TextView credittv;
    @BindView(R.id.member_tv)
    TextView membertv;
    @BindView(R.id.zongshouru_tv)
    TextView zongshourutv;
    @BindView(R.id.tixian_tv)
    TextView tixiantv;
    @BindView(R.id.shouru_mingxi_layout)
    LinearLayout mShouruMingxiLayout;
    @BindView(R.id.dingdan_leibiao_layout)
    LinearLayout mDingdanLeibiaoLayout;
    @BindView(R.id.zhanghu_tv)
    TextView zhanghutv;
    @BindView(R.id.zhanghu)
    TextView zhanghu;
    @BindView(R.id.sf_tv)
    TextView sftv;
    @BindView(R.id.zongshouru_Layout)
    LinearLayout zongshouruLayout;
    @BindView(R.id.tixian_Layout)
    LinearLayout tixianLayout;
    @BindView(R.id.zhanhu_Layout)
    LinearLayout zhanhuLayout;
    /**
     * Cached root view. Keeping it across onCreateView calls means inflation, binding and the
     * initial requests run only once per fragment instance.
     */
    private View contentView;
    /**
     * Application-wide holder for login state and profile fields, shared with other screens. It is
     * reassigned on every onCreateView call.
     */
    private DDApplication ac;
    private ImageView mePicture;
    /**
     * Guard flag used by initLoginView. Once it is true, later calls to initLoginView return at
     * once.
     */
    private boolean refreshing = false;
    /**
     * The four WeChat dialog strings start empty and are filled by startWeiXinInfo. A tap on the
     * WeChat entry before that response arrives shows the dialog with empty text.
     */
    private String weChatProgramOneContent = "";
    private String weChatProgramTwoContent = "";
    private String weChaImageUrl = "";
    private String weChatTitle = "";
    /**
     * Distribution switch. It is false by default and on every error or missing field. It becomes
     * true only when the server reports isOpen as "0".
     */
    private boolean Promotionrich = false;
    private Bundle bundle;
    private Unbinder unbinder;
    /**
     * Receives the comma-joined VIP summary built in startUserInfos.
     */
    private IdentitySetAndGetValue identitySetAndGetValue;
    /**
     * Filled from the appKey returned by startRobotKey.
     */
    private String accessKey;

    public MineFragment() {

    }

    /**
     * Reuses contentView on later calls. The view is detached from any old parent first, because a
     * View may have only one parent and attaching it again would throw IllegalStateException.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ac = (DDApplication) getActivity().getApplication();
        if (contentView == null) {
            // Inflated with a null root, so the fragment machinery attaches the returned view to
            // the container itself.
            contentView = inflater.inflate(R.layout.fragment_mine, null);
            unbinder = ButterKnife.bind(this, contentView);

            initView();
            initData();
            setListener();
        }
        // After a fragment's view is destroyed and recreated, the cached view can still be
        // attached to the previous container. Removing it here lets the new container add it.
        ViewGroup viewGroup = (ViewGroup) contentView.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(contentView);
        }
        return contentView;
    }

    private void initView() {
        // An authenticated profile request is sent only when ac.isLogin() is true and the
        // AUTO_LOGIN_CONTROL preference is also true. Either one alone is not enough.
        boolean auto_login = LNHSPUtils.getBoolean(getActivity(), "AUTO_LOGIN_CONTROL", false);
        if (ac.isLogin() && auto_login) {
            // Starts before identitySetAndGetValue is created on the next lines. The response
            // callback only runs after this method returns, so the field is set by the time the
            // callback uses it.
            startUserInfos();
        }
        identitySetAndGetValue = new IdentitySetAndGetValue(getContext());
        // Both distribution requests run here whatever the login state. The amount request sends
        // ac.getMobile() even when the user is not logged in.
        startSystetuiguangyouqian();
        startSystefenxiaojine();

    }

    /**
     * These two requests need no user identity, so they pass an empty string as the third argument
     * to HttpTools.Params.
     */
    private void initData() {
        startWeiXinInfo();
        startRobotKey();
    }

    /**
     * Every view shares the single click listener, which dispatches on view id. zongshouru_Layout
     * and zhanghu are registered but have no case, so taps on them reach default and do nothing.
     */
    private void setListener() {
        messageFrameLayout.setOnClickListener(click);
        informationLinearLayout.setOnClickListener(click);
        huiyuanquanyitv.setOnClickListener(click);
        weixinRelativeLayout.setOnClickListener(click);
        helpRelativeLayout.setOnClickListener(click);
        settingImg.setOnClickListener(click);
        inviteRewardRelativeLayout.setOnClickListener(click);
        messageSettingeRelativeLayout.setOnClickListener(click);
        serviceImg.setOnClickListener(click);
        acquisitionposterstv.setOnClickListener(click);
        credittv.setOnClickListener(click);
        membertv.setOnClickListener(click);
        mShouruMingxiLayout.setOnClickListener(click);
        mDingdanLeibiaoLayout.setOnClickListener(click);
        certificationHintTextView.setOnClickListener(click);
        zhanghu.setOnClickListener(click);
        zhanhuLayout.setOnClickListener(click);
        sftv.setOnClickListener(click);
        zongshouruLayout.setOnClickListener(click);
        tixianLayout.setOnClickListener(click);
    }

    //获取微信信息
    private void startWeiXinInfo() {
        // The server's systemMsg is split on '#' into the two dialog paragraphs. For "abc#def",
        // one is "abc" and two is "def". For "abc#", split("#") drops the trailing empty piece, so
        // one is "abc", while split("#", -1) keeps it, so two is "". Without a '#', only paragraph
        // one changes and two keeps its previous value.
        Map<String, String> param = new HashMap<>();
        OkHttpUtils.post().tag(this).url(InterFaceConst.GET_WEI_XIN_INFO)
                .params(HttpTools.Params(getActivity(), param, "")).build()
                .execute(new FastCallback<ProtocolWeiXinInfo>(new FastJsonSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The loading indicator is dismissed on both the error and the response
                        // path, so a failed request does not leave it showing.
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(ProtocolWeiXinInfo response, int id) {
                        dismissLoading();
                        if (response != null) {
                            // Comparing with the literal first means a null code simply falls
                            // through to the toast branch.
                            if ("200".equals(response.code)) {
                                weChatTitle = response.data.systemName;
                                if (response.data.systemMsg.contains("#")) {
                                    weChatProgramOneContent = response.data.systemMsg.split("#")[0];
                                    weChatProgramTwoContent = response.data.systemMsg.split("#", -1)[1];
                                } else {
                                    weChatProgramOneContent = response.data.systemMsg;
                                }
                                weChaImageUrl = response.data.systemImgUrl;
                            } else {
                                DDToast.makeText(getActivity(), response.msg);
                            }
                        }
                    }
                });
    }

    /**
     * Posts token and userId, then copies the profile into ac. Most string fields are turned from
     * null into "" so later comparisons and concatenation never see null. The order matters: ac is
     * filled first because DBUserOperation.updateUser and initResponse both read from it.
     */
    private void startUserInfos() {
        Map<String, String> params = new HashMap<>();
        params.put("token", ac.token);
        params.put("userId", ac.user_id);
        OkHttpUtils.post().tag(this).url(InterFaceConst.GET_USER_INFO)
                .params(HttpTools.Params(getActivity(), params, ac.getUser_id())).build()
                .execute(new FastCallback<ProtocolLogin>(new FastJsonSerializator()) {

                    // Errors are ignored, so the header keeps whatever initResponse last drew.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(ProtocolLogin response, int id) {
                        if (response != null) {
                            if ("200".equals(response.code)) {
                                // A success code with no data returns without touching ac, the
                                // database or the screen.
                                if (response.data == null) {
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
                                // Marks the session logged in only after a successful profile
                                // response.
                                ac.setLogin(true);
                                ac.isVip = response.data.isVip == null ? "" : response.data.isVip;
                                ac.isAuto = response.data.isAuto == null ? "" : response.data.isAuto;
                                ac.vipEndTime = response.data.vipEndTime == null ? "" : response.data.vipEndTime;
                                ac.vipGrade = response.data.vipGrade == null ? "" : response.data.vipGrade;
                                ac.vipCreateTime = response.data.vipCreateTime == null ? "" : response.data.vipCreateTime;
                                ac.markUrl = response.data.markUrl == null ? "" : response.data.markUrl;
                                ac.vipIcon = response.data.vipIcon == null ? "" : response.data.vipIcon;
                                // Joined with uneven separators: a space comes before the comma
                                // after isAuto, vipCreateTime and markUrl, and there is a trailing
                                // space. For isVip "1", isAuto "0", vipEndTime "E", vipGrade "G",
                                // vipCreateTime "C", markUrl "M" and vipIcon "I", the result is
                                // "1,0 ,E,G,C ,M ,I ". Anything that parses it must expect exactly
                                // that.
                                String temp = ac.isVip + "," + ac.isAuto + " ," + ac.vipEndTime + "," + ac.vipGrade + "," + ac.vipCreateTime + " ," + ac.markUrl + " ," + ac.vipIcon + " ";
                                identitySetAndGetValue.setvip(temp);
                                DDLog.i("vip", temp);
                                DBUserOperation.updateUser(getActivity(), ac);
                                // Stores the pay-password flag in preferences so other screens can
                                // read it without a new request.
                                PreferenceUtils.setPrefString(getActivity(), "is_have_pay_pwd", response.data.isPayPwd);
                                // Redraws the header now that ac holds fresh values.
                                initResponse();
                            } else {
                                DDToast.makeText(getActivity(), response.msg);
                            }
                        }
                    }
                });
    }

    /**
     * Fetches an app key with no user parameters and stores it in accessKey. A success response
     * with null data leaves the previous key in place.
     */
    private void startRobotKey() {
        Map<String, String> param = new HashMap<>();
        OkHttpUtils.post().tag(this).url(InterFaceConst.GET_ROBOT_KEY)
                .params(HttpTools.Params(getActivity(), param, "")).build()
                .execute(new FastCallback<ProtocolMsg>(new FastJsonSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(ProtocolMsg response, int id) {
                        dismissLoading();
                        if (response != null) {
                            if ("200".equals(response.code)) {
                                if (response.data == null) {
                                    return;
                                }
                                accessKey = response.data.appKey;
                            } else {
                                DDToast.makeText(getActivity(), response.msg);
                            }
                        }
                    }
                });

    }

    /**
     * Reads only from ac, with no network call, so it can run on every resume. It shows whatever
     * ac holds at that moment.
     */
    private void initResponse() {
        Glide.with(getActivity()).load(ac.getUser_icon()).dontAnimate().placeholder(R.mipmap.head_icon).into(mineHeadCircleImageView);
        // When StringCheck.StringNull(ac.newMobile) is true, the nickname line shows the login
        // mobile from ac.getMobile() instead.
        if (StringCheck.StringNull(ac.newMobile)) {
            mineNicknameTextView.setText(ac.getMobile());
        } else {
            mineNicknameTextView.setText(ac.newMobile);
        }
        // Coin count is shown through String.valueOf. For example, a coinNum of 30 is shown as
        // "30".
        zhanghutv.setText(String.valueOf(ac.coinNum));
        // Only isVip "1" shows the VIP mark loaded from markUrl; any other value hides it. Both
        // branches load the same banner image into the membership image.
        if ("1".equals(ac.isVip)) {
            minehuiyuanimg.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(ac.markUrl).dontAnimate().placeholder(R.mipmap.wu_member).into(minehuiyuanimg);
            Glide.with(getActivity()).load(R.mipmap.mine_back_img_three).dontAnimate().placeholder(R.mipmap.mine_back_img_three).into(huiyuanquanyitv);
        } else {
            minehuiyuanimg.setVisibility(View.GONE);
            Glide.with(getActivity()).load(R.mipmap.mine_back_img_three).dontAnimate().placeholder(R.mipmap.mine_back_img_three).into(huiyuanquanyitv);
        }

        // Maps isAuth "1", "2", "0" and "3" to certified, in review, not certified and failed. For
        // "0" the second label instead says orders can be grabbed after approval. Any other value,
        // empty included, leaves both labels as they were.
        if ("1".equals(ac.getIsAuth())) {
            mineCertificationStatusTextView.setText("已认证");
            sftv.setText("已认证");
        } else if ("2".equals(ac.getIsAuth())) {
            mineCertificationStatusTextView.setText("认证中");
            sftv.setText("认证中");
        } else if ("0".equals(ac.getIsAuth())) {
            mineCertificationStatusTextView.setText("未认证");
            sftv.setText("通过后可抢单");
        } else if ("3".equals(ac.getIsAuth())) {
            mineCertificationStatusTextView.setText("认证失败");
            sftv.setText("认证失败");
        }
    }

    /**
     * Only the first call gets past the guard and sets refreshing. Later calls return immediately.
     */
    private void initLoginView() {
        if (refreshing) {
            return;
        }
        refreshing = true;
    }

    /**
     * 点击事件
     */
    MyOnClickListener click = new MyOnClickListener() {
        @Override
        public void onMyClick(View v) {
            // A new Bundle is made for each tap, so a home_url put for one entry never carries
            // over to the next tap.
            Bundle bundle = new Bundle();
            switch (v.getId()) {
                case R.id.message_frameLayout://消息
                    // The red-dot badge is hidden on tap before the login check, so it disappears
                    // even when the user is sent to login.
                    dianimg.setVisibility(View.GONE);
                    boolean auto_login = LNHSPUtils.getBoolean(getActivity(), "AUTO_LOGIN_CONTROL", false);
                    // Same login rule as initView: both the session flag and the auto-login
                    // preference must be true, otherwise the login screen opens.
                    if (ac.isLogin() && auto_login) {
                        showActivity(getActivity(), MessageActivity.class);
                    } else {
                        showActivity(getActivity(), LoginActivity.class);
                    }
                    break;
                case R.id.setting_img:
                    MobclickAgent.onEvent(getActivity(), "my-set");
                    showActivity(getActivity(), SettingActivity.class);//设置
                    break;
                case R.id.mine_huiyuan_two_img://会员
                    // Both branches open the same membership rights screen, so VIP state does not
                    // change where this tap goes.
                    if ("1".equals(ac.isVip)) {
                        showActivity(getActivity(), MembersEquityActivity.class);
                    } else {
                        showActivity(getActivity(), MembersEquityActivity.class);
                    }
                    break;
                case R.id.invite_reward_tv://邀请
                    MobclickAgent.onEvent(getActivity(), "my-Invitationactivities");
                    showActivity(getActivity(), InvitationPoliteActivity.class);
                    break;
                case R.id.information_linearLayout://个人信息
                    MobclickAgent.onEvent(getActivity(), "my-information");
                    showActivity(getActivity(), PersonalInfoActivity.class);
                    break;
                case R.id.message_tv://消息设置
                    MobclickAgent.onEvent(getActivity(), "my-personal");
                    showActivity(getActivity(), MessageSettingActivity.class);
                    break;
                case R.id.service_tv://客服
                    analysisCustomerService();
                    break;
                case R.id.help_tv://反馈与帮助
                    MobclickAgent.onEvent(getActivity(), "my-help");
                    showActivity(getActivity(), FeedBackActivity.class);
                    break;
                case R.id.weixin_tv://微信
                    // Showing a dialog on a finishing activity can throw a BadTokenException, so
                    // the dialog is shown only while the activity is alive.
                    if (!getActivity().isFinishing()) {
                        MobclickAgent.onEvent(getActivity(), "my-WeChat");
                        WeiXinDialog dialog = new WeiXinDialog(getActivity(), weChatTitle, weChatProgramOneContent, weChatProgramTwoContent, weChaImageUrl);
                        dialog.show();
                    }
                    break;
                case R.id.acquisition_posters_tv://海报
                    // Reuses the auto_login local declared in the message case. The preference is
                    // read again so the check reflects its current value.
                    auto_login = LNHSPUtils.getBoolean(getActivity(), "AUTO_LOGIN_CONTROL", false);
                    if (ac.isLogin() && auto_login) {
                        showActivity(getActivity(), AcquisitionToolsActivity.class);
                    } else {
                        showActivity(getActivity(), LoginActivity.class);
                    }
                    break;
                case R.id.credit_tv://信用
                    showActivity(getActivity(), CreditInstrumentsActivity.class);
                    break;
                case R.id.member_tv://套餐
                    MobclickAgent.onEvent(getActivity(), "home-package");
                    auto_login = LNHSPUtils.getBoolean(getActivity(), "AUTO_LOGIN_CONTROL", false);
                    if (ac.isLogin() && auto_login) {
                        showActivity(getActivity(), MembersActivity.class);
                    } else {
                        showActivity(getActivity(), LoginActivity.class);
                    }
                    break;
                case R.id.shouru_mingxi_layout://收入明细
                    // Available only when the distribution switch is on. The postFlag preference
                    // is written as "yes" before DistributionActivity opens with the
                    // income-details URL in home_url.
                    if (Promotionrich) {
                        PreferenceUtils.setPrefString(getActivity(), "postFlag", "yes");
                        MobclickAgent.onEvent(getActivity(), "Incomedetalis");
                        bundle.putString("home_url", InterFaceConst.POST_INCOME_DETAILS);
                        showActivity(getActivity(), DistributionActivity.class, bundle);
                    } else {
                        DDToast.makeText(getContext(), "此功能暂未上线，敬请期待。");
                    }
                    break;
                case R.id.dingdan_leibiao_layout://订单列表
                    // Same gate and postFlag write as income details, but DistributionActivity
                    // receives the order list URL instead.
                    if (Promotionrich) {
                        PreferenceUtils.setPrefString(getActivity(), "postFlag", "yes");
                        MobclickAgent.onEvent(getActivity(), "orderlist");
                        bundle.putString("home_url", InterFaceConst.POST_ORDER);
                        showActivity(getActivity(), DistributionActivity.class, bundle);
                    } else {
                        DDToast.makeText(getContext(), "此功能暂未上线，敬请期待。");
                    }
                    break;
                // The certification hint and the status label share this case through
                // fall-through. Both start the certification screen with request code 12, whose
                // result reaches onActivityResult.
                case R.id.certification_tv://认证
                case R.id.sf_tv:
                    MobclickAgent.onEvent(getActivity(), "my-ID");
                    showActivityForResult(getActivity(), IdentityCertificationTwoActivity.class, 12);
                    break;
                case R.id.zhanhu_Layout://账户
                    MobclickAgent.onEvent(getActivity(), "my-account");
                    showActivity(getActivity(), AccountActivity.class);
                    break;
                case R.id.tixian_Layout:
                    // The withdrawal entry uses the same Promotionrich gate. When it is off, the
                    // user gets the not-yet-available toast instead.
                    if (Promotionrich) {
                        MobclickAgent.onEvent(getActivity(), "cashwithdrawal");
                        PreferenceUtils.setPrefString(getActivity(), "postFlag", "yes");
                        bundle.putString("home_url", InterFaceConst.POST_WITHDRAWAL);
                        showActivity(getActivity(), DistributionActivity.class, bundle);
                    } else {
                        DDToast.makeText(getContext(), "此功能暂未上线，敬请期待。");
                    }
                    break;


                default:
                    break;
            }
        }
    };

    /**
     * Runs when the tab is shown or hidden with show/hide. On becoming visible, the profile and
     * amounts are refreshed only for a logged-in, auto-login user.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            boolean auto_login = LNHSPUtils.getBoolean(getActivity(), "AUTO_LOGIN_CONTROL", false);
            if (ac.isLogin() && auto_login) {
                startUserInfos();
                startSystefenxiaojine();
            }
            // The WeChat text is fetched again only while paragraph one or the image URL is still
            // empty, so a successful earlier fetch is not repeated.
            if (StringCheck.StringNull(weChatProgramOneContent) || StringCheck.StringNull(weChaImageUrl)) {
                startWeiXinInfo();
            }
            // The distribution switch is refreshed on every show, so Promotionrich follows the
            // server's current setting.
            startSystetuiguangyouqian();
            initLoginView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.isVisible()) {
            initResponse();
            initLoginView();
        }
    }

    /**
     * Every request in this class is tagged with this fragment, so cancelTag(this) stops all six
     * kinds. Responses still in flight will not update views or state after pause.
     */
    @Override
    public void onPause() {
        OkHttpUtils.getInstance().cancelTag(this);
        super.onPause();
    }

    /**
     * Posts flag "0" using the two-argument HttpTools.Params overload. On a "200" response it
     * opens KFWebViewActivity with the returned url and an online customer service title;
     * otherwise it toasts the server message.
     */
    private void analysisCustomerService() {
        Map<String, String> param = new HashMap<>();
        param.put("flag", "0");
        OkHttpUtils.post()
                .tag(this)
                .url(InterFaceConst.SHOPPING_CUSTORMER_SERVICE_PATH)
                .params(HttpTools.Params(getActivity(), param))
                .build()
                .execute(new FastCallback<KFBean>(new FastJsonSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Promotionrich = false;
                    }

                    @Override
                    public void onResponse(KFBean response, int id) {
                        DDLog.i("response", "  " + response);
                        // getCode is called without a null check on response, unlike the other
                        // callbacks in this class.
                        if ("200".equals(response.getCode())) {
                            String url = response.getData().getUrl();
                            Intent intent = new Intent(getContext(), KFWebViewActivity.class);
                            intent.putExtra("url", url);
                            intent.putExtra("webviewTitle", "在线客服");
                            startActivity(intent);
                        } else {
                            Toast.makeText(getActivity(), response.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获取分销功能开关
     */
    private void startSystetuiguangyouqian() {
        Map<String, String> params = new HashMap<>();
        params.put("sysTemCode", "DISTRIBUTION");
        OkHttpUtils.post().tag(this).url(InterFaceConst.GET_SYSTEM_INFO)
                .params(HttpTools.Params(getActivity(), params, "")).build().execute(new FastCallback<ProtocolMsg>(new FastJsonSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                Promotionrich = false;
            }

            @Override
            public void onResponse(ProtocolMsg response, int id) {
                if (response != null) {
                    if (response.data != null) {
                        if (!TextUtils.isEmpty(response.data.isOpen) && "0".equals(response.data.isOpen)) {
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

    /**
     * 获取分销账户金额
     */
    private void startSystefenxiaojine() {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", ac.getMobile());
        OkHttpUtils.post().tag(this).url(InterFaceConst.DISTRIBUTION_ACCOUNT_AMOUNT)
                .params(HttpTools.Params(getActivity(), params, "" + ac.getMobile())).build().execute(new FastCallback<DistributionBean>(new FastJsonSerializator()) {
            @Override
            public void onResponse(DistributionBean response, int id) {
                if (response != null && response.getData() != null) {
                    DistributionBean.DataBean dataBean = response.getData();
                    double totalMoney = dataBean.getTotalMoney();
                    double residue = dataBean.getResidue();
                    zongshourutv.setText("" + totalMoney);
                    tixiantv.setText("" + residue);
                } else {
                    zongshourutv.setText("0");
                    tixiantv.setText("0");
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }
}
