/*
 * Shows the invite-for-rewards screen and fills it from a chain of POST requests. On creation it
 * starts two independent requests: one for the counters (accumulated coins, registered, certified
 * and not certified) and one for the invitation details. When the details request succeeds, it
 * fills the welfare and rules texts and starts two more requests: one for the invited mobiles,
 * which are split by certification into rows, and one for the share link fields. The callbacks
 * write shared state (mDateList, invitationPoliteDialogBean and the share fields), and the dialogs
 * opened on tap read it, so a tap before a response arrives sees whatever has been filled so far.
 * Tapping the invite image fetches the link again and opens a dialog with a randomly chosen share
 * image; a bitmap it returns is saved once storage permission is granted.
 */
package com.lornelio.flowers.view.activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.flowers.R;
import com.lornelio.flowers.bean.ExamineDetailsDialogBean;
import com.lornelio.flowers.bean.InvitationPoliteDialogBean;
import com.lornelio.flowers.bean.PoliteInviteCountGift;
import com.lornelio.flowers.bean.PoliteInviteGift;
import com.lornelio.flowers.bean.PoliteInviteMobile;
import com.lornelio.flowers.bean.ProtocolInviteGift;
import com.lornelio.flowers.dialog.InvitationDialog;
import com.lornelio.flowers.dialog.InvitationPoliteDialog;
import com.lornelio.flowers.dialog.InvitationPoliteExamineDetailsDialog;
import com.lornelio.flowers.http.ErrorHelper;
import com.lornelio.flowers.http.FastJsonSerializator;
import com.lornelio.flowers.http.HttpTools;
import com.lornelio.flowers.http.InterFaceConst;
import com.lornelio.flowers.tools.DDToast;
import com.lornelio.flowers.utils.BitMapToFlieUtils;
import com.lornelio.flowers.utils.QRCodeUtil;
import com.lornelio.flowers.utils.SaveImgUtil;
import com.lornelio.flowers.view.base.BaseActivity;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.FastCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.Call;

/**
 * 有礼邀请
 */
public class InvitationPoliteActivity extends BaseActivity {
    /**
     * Views are bound by ButterKnife.bind in onCreate and are null until that call, so any code
     * touching them, including the response callbacks, must run after it.
     */
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.cumulative_rewards_textview)
    TextView cumulativeRewardsTextview;
    @BindView(R.id.registered_number_textview)
    TextView registeredNumberTextview;
    @BindView(R.id.certified_number_textview)
    TextView certifiedNumberTextview;
    @BindView(R.id.unauthorized_number_textview)
    TextView unauthorizedNumberTextview;
    @BindView(R.id.view_details_textview)
    TextView viewDetailsTextview;
    @BindView(R.id.immediately_invited_img)
    ImageView immediatelyInvitedImg;
    @BindView(R.id.welfare_textview)
    TextView welfareTextview;
    @BindView(R.id.invitation_one_sample_textview)
    TextView invitationOneSampleTextview;
    @BindView(R.id.invitation_two_sample_textview)
    TextView invitationTwoSampleTextview;
    @BindView(R.id.invitation_three_sample_textview)
    TextView invitationThreeSampleTextview;
    @BindView(R.id.invitation_four_and_above_sample_textview)
    TextView invitationFourAndAboveSampleTextview;
    @BindView(R.id.invitation_sample_textview)
    TextView invitationSampleTextview;
    @BindView(R.id.friends_gold_textview)
    TextView friendsGoldTextview;
    @BindView(R.id.activity_rules_img)
    ImageView activityRulesImg;
    /**
     * Rows for the details dialog, each pairing one certified mobile with one not-certified
     * mobile; rebuilt by the mobile-list response and also cleared when the invitation details
     * arrive.
     */
    List<ExamineDetailsDialogBean> mDateList = new ArrayList<ExamineDetailsDialogBean>();
    private InvitationPoliteExamineDetailsDialog invitationPoliteExamineDetailsDialog;
    private InvitationPoliteDialog invitationPoliteDialog;
    /**
     * Filled piecemeal by the invitation details response (the rules text and up to five sample
     * texts) and handed to the rules dialog on tap; its fields stay unset until that response
     * succeeds.
     */
    private InvitationPoliteDialogBean invitationPoliteDialogBean = new InvitationPoliteDialogBean();//活动规则文案获取
    /**
     * Mobiles from the last list response, split by isAuth; both lists are cleared and refilled
     * together on each non-null list.
     */
    List<String> certified = new ArrayList<>();
    List<String> unauthorized = new ArrayList<>();
    /**
     * Written by both invite-link requests from the same response fields, so whichever response
     * arrives last wins.
     */
    private String shareTitle, shareSideTitle, shareImgUrl, shareUrl;
    List<String> tpList = new ArrayList<>();//图片链接

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation_polite);
        // Binding has to come before initView, which writes titleCenter, and before initData,
        // whose callbacks write the other views.
        ButterKnife.bind(this);
        initView();
        setData();
        // Only starts the requests; results arrive later through callbacks, so until then the
        // views show their layout text.
        initData();
        setListener();
    }


    private void initView() {
        titleCenter.setText(getResources().getString(R.string.invite_reward_title));
        tpList.add("http://img.share-host.example/image/share/1.png");
        tpList.add("http://img.share-host.example/image/share/2.png");
        tpList.add("http://img.share-host.example/image/share/3.png");
        tpList.add("http://img.share-host.example/image/share/4.png");
        tpList.add("http://img.share-host.example/image/share/5.png");
    }

    private void setData() {
    }

    private void setListener() {
    }

    private void initData() {
        // One loading indicator covers every request; each onError and onResponse calls
        // dismissLoading, so it disappears on whichever callback comes first, even while other
        // requests are still pending.
        showLoading();
        // The two requests run independently and neither waits for the other, so their callbacks
        // may arrive in either order.
        startInviteInfoCount();//有礼邀请  数统计
        startInviteInfo();//有礼邀请
    }

    @OnClick({R.id.back, R.id.view_details_textview, R.id.immediately_invited_img, R.id.activity_rules_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.view_details_textview:
                // Logs an analytics event for the details tap before the dialog is built.
                MobclickAgent.onEvent(this, "Invitattionactivitties-4");
                // A new dialog is built on each tap from mDateList as it is at that moment; if the
                // list response has not come back yet, the dialog gets an empty or earlier list.
                invitationPoliteExamineDetailsDialog = new InvitationPoliteExamineDetailsDialog(InvitationPoliteActivity.this, mDateList);
                invitationPoliteExamineDetailsDialog.show();
                break;
            case R.id.immediately_invited_img://立即邀请
                // Does not reuse the cached share fields: it requests the link again and opens the
                // invite dialog only when that request returns code 200.
                startInviteUrlTP();
                break;
            case R.id.activity_rules_img://活动规则
                // A new rules dialog is built on each tap from the bean as filled so far.
                invitationPoliteDialog = new InvitationPoliteDialog(InvitationPoliteActivity.this, invitationPoliteDialogBean);
                invitationPoliteDialog.show();
                break;
        }
    }

    //有礼邀请
    private void startInviteInfo() {
        HashMap<String, String> map = new HashMap<>();
        PostFormBuilder builder = OkHttpUtils
                .post()
                .tag(this)
                .url(InterFaceConst.USER_INVITE_GIFT);
        // Posts only what HttpTools.Params builds from an empty map and the current user id.
        builder.params(HttpTools.Params(InvitationPoliteActivity.this, map, ac.getUser_id()))
                .build()
                .execute(new FastCallback<PoliteInviteGift>(new FastJsonSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoading();
                        ErrorHelper.getMessage(id, e.getMessage(), InvitationPoliteActivity.this);
                    }

                    @Override
                    public void onResponse(PoliteInviteGift response, int id) {
                        dismissLoading();
                        // A null response is ignored without any message; a non-200 code shows the
                        // server message through DDToast.
                        if (null != response) {
                            String code = response.getCode();
                            if ("200".equals(code)) {
                                PoliteInviteGift.DataBean data = response.getData();
                                String inviteCode = data.getInviteCode();//邀请码
                                // The invite code feeds the mobile-list request, which is started
                                // before the rest of this response is shown.
                                startInviteInfoMobile(inviteCode);

                                List<PoliteInviteGift.DataBean.InvitaWelfareBean> invitaWelfare = data.getInvitaWelfare();//邀请福利列表
                                PoliteInviteGift.DataBean.RewardRulesBean rewardRules = data.getRewardRules();//奖励规则
                                invitationPoliteDialogBean.InvitationRules = rewardRules.getSystemMsg();//活动规则文案

                                // This fixed text is set whatever the response contains.
                                String note = "每周一至周日，累计福利送不停";
                                welfareTextview.setText(note);

                                // Entries are mapped by position to five text views and to the
                                // matching dialog-bean fields. Entries past index 4 are ignored,
                                // and with fewer entries the remaining views keep their layout
                                // text.
                                for (int i = 0; i < invitaWelfare.size(); i++) {
                                    String note2 = invitaWelfare.get(i).getNote();
                                    if (i == 0) {
                                        //设置邀请一位好友赠送文案    //    设置文案需要显示成橘色的一块
                                        textviewcolor(note2, invitationOneSampleTextview);
                                        invitationPoliteDialogBean.InvitationSampleOne = note2;
                                    } else if (1 == i) {
                                        textviewcolor(note2, invitationTwoSampleTextview);
                                        invitationPoliteDialogBean.InvitationSampleTwo = note2;
                                    } else if (2 == i) {
                                        textviewcolor(note2, invitationThreeSampleTextview);
                                        invitationPoliteDialogBean.InvitationSampleThree = note2;
                                    } else if (3 == i) {
                                        textviewcolor(note2, invitationFourAndAboveSampleTextview);
                                        invitationPoliteDialogBean.InvitationSampleFour = note2;
                                    } else if (4 == i) {
                                        textviewcolor(note2, invitationSampleTextview);
                                        invitationPoliteDialogBean.InvitationSample = note2;
                                    }
                                }

                                PoliteInviteGift.DataBean.FriendWelfareBean friendWelfare = data.getFriendWelfare();//好友福利列表
                                String systemMsg = friendWelfare.getSystemMsg();//好友福利文案
                                // Goes through textviewcolor, so any part of the friend welfare
                                // text inside '#' markers is highlighted.
                                textviewcolor(systemMsg, friendsGoldTextview);

                                // The detail rows are emptied here; the mobile-list response
                                // started above refills them when it arrives.
                                mDateList.clear();
                                // The link fetch is chained after the details, so the share fields
                                // are cached only once the details request has succeeded.
                                startInviteUrl();//获取有礼邀请链接
                            } else {
                                DDToast.makeText(InvitationPoliteActivity.this, response.getMsg());
                            }
                        }
                    }
                });
    }

    //有礼邀请  数统计
    private void startInviteInfoCount() {
        HashMap<String, String> map = new HashMap<>();
        PostFormBuilder builder = OkHttpUtils
                .post()
                .tag(this)
                .url(InterFaceConst.USER_INVITE_COUNT_GIFT);
        builder.params(HttpTools.Params(InvitationPoliteActivity.this, map, ac.getUser_id()))
                .build()
                .execute(new FastCallback<PoliteInviteCountGift>(new FastJsonSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoading();
                        ErrorHelper.getMessage(id, e.getMessage(), InvitationPoliteActivity.this);
                    }

                    @Override
                    public void onResponse(PoliteInviteCountGift response, int id) {
                        dismissLoading();
                        if (null != response) {
                            String code = response.getCode();
                            if ("200".equals(code)) {
                                PoliteInviteCountGift.DataBean data = response.getData();
                                String userInviteCoin = data.getUserInviteCoin();//累积奖励
                                // A missing or empty coin value shows zero; '累计奖励：#0金币#' splits
                                // into two parts because the trailing empty part is dropped, so
                                // '0金币' is highlighted.
                                if (null == userInviteCoin || "".equals(userInviteCoin)) {
                                    textviewcolor("累计奖励：#0金币#", cumulativeRewardsTextview);
                                } else {
                                    // Example: the coin value 35 gives '累计奖励：#35金币', which has one
                                    // '#'; it splits into two parts, so '35金币' is highlighted.
                                    textviewcolor("累计奖励：#" + userInviteCoin + "金币", cumulativeRewardsTextview);
                                }

                                int registeredCount = data.getRegisteredCount();//已注册数量
                                // The int is concatenated with an empty string so that setText
                                // receives text; passing the bare int would make TextView look it
                                // up as a string resource id.
                                registeredNumberTextview.setText(registeredCount + "");

                                int authSuccessCount = data.getAuthSuccessCount();//已认证数量
                                certifiedNumberTextview.setText(authSuccessCount + "");

                                int notAuthCount = data.getNotAuthCount();//未认证数量
                                unauthorizedNumberTextview.setText(notAuthCount + "");
                            } else {
                                DDToast.makeText(InvitationPoliteActivity.this, response.getMsg());
                            }
                        }
                    }
                });
    }

    //有礼邀请   列表
    private void startInviteInfoMobile(String inviteCode) {
        Map<String, String> map = new HashMap<>();
        map.put("inviteCode", inviteCode);
        PostFormBuilder builder = OkHttpUtils
                .post()
                .tag(this)
                .url(InterFaceConst.USER_INVITE_MOBILE_GIFT);
        // The third argument here is the invite code, where the other requests pass the user id.
        builder.params(HttpTools.Params(InvitationPoliteActivity.this, map, inviteCode))
                .build()
                .execute(new FastCallback<PoliteInviteMobile>(new FastJsonSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoading();
                        ErrorHelper.getMessage(id, e.getMessage(), InvitationPoliteActivity.this);
                    }

                    @Override
                    public void onResponse(PoliteInviteMobile response, int id) {
                        dismissLoading();
                        if (null != response) {
                            String code = response.getCode();
                            if ("200".equals(code)) {
                                List<PoliteInviteMobile.DataBean> data = response.getData();
                                // On null data nothing is rebuilt, so certified, unauthorized and
                                // mDateList keep their current contents.
                                if (null == data || "".equals(data)) {

                                } else {
                                    certified.clear();
                                    unauthorized.clear();
                                    for (int i = 0; i < data.size(); i++) {
                                        PoliteInviteMobile.DataBean dataBean = data.get(i);
                                        String isAuth = dataBean.getIsAuth();
                                        // Only the exact string '1' counts as certified; any other
                                        // value, including null, puts the mobile in the
                                        // unauthorized list.
                                        if ("1".equals(isAuth)) {
                                            certified.add(dataBean.getMobile());
                                        } else {
                                            unauthorized.add(dataBean.getMobile());
                                        }
                                    }

                                    // The two lists are zipped into as many rows as the longer
                                    // list has, with the shorter side padded with empty strings.
                                    // Example: certified [A, B, C] and unauthorized [D] give rows
                                    // (A, D), (B, ''), (C, '').
                                    mDateList.clear();
                                    // Ties take this branch, so lists of equal size give rows with
                                    // both columns filled.
                                    if (certified.size() >= unauthorized.size()) {
                                        for (int j = 0; j < certified.size(); j++) {
                                            // j <= size - 1 means j < size; with an empty
                                            // unauthorized list the test is j <= -1, so every row
                                            // gets an empty unauthorized column.
                                            if (j <= unauthorized.size() - 1) {
                                                ExamineDetailsDialogBean examineDetailsDialogBean = new ExamineDetailsDialogBean();
                                                examineDetailsDialogBean.certified = certified.get(j);
                                                examineDetailsDialogBean.unauthorized = unauthorized.get(j);
                                                mDateList.add(examineDetailsDialogBean);
                                            } else {
                                                ExamineDetailsDialogBean examineDetailsDialogBean = new ExamineDetailsDialogBean();
                                                examineDetailsDialogBean.certified = certified.get(j);
                                                examineDetailsDialogBean.unauthorized = "";
                                                mDateList.add(examineDetailsDialogBean);
                                            }
                                        }

                                    } else {
                                        // Here unauthorized is strictly longer; if certified is
                                        // empty, the test is n <= -1 and every row gets an empty
                                        // certified column.
                                        for (int n = 0; n < unauthorized.size(); n++) {
                                            if (n <= certified.size() - 1) {
                                                ExamineDetailsDialogBean examineDetailsDialogBean1 = new ExamineDetailsDialogBean();
                                                examineDetailsDialogBean1.certified = certified.get(n);
                                                examineDetailsDialogBean1.unauthorized = unauthorized.get(n);
                                                mDateList.add(examineDetailsDialogBean1);
                                            } else {
                                                ExamineDetailsDialogBean examineDetailsDialogBean = new ExamineDetailsDialogBean();
                                                examineDetailsDialogBean.certified = "";
                                                examineDetailsDialogBean.unauthorized = unauthorized.get(n);
                                                mDateList.add(examineDetailsDialogBean);
                                            }

                                        }
                                    }
                                }
                            } else {
                                DDToast.makeText(InvitationPoliteActivity.this, response.getMsg());
                            }
                        }
                    }
                });
    }

    private void startInviteUrl() {
        HashMap<String, String> map = new HashMap<>();
        PostFormBuilder builder = OkHttpUtils
                .post()
                .tag(this)
                .url(InterFaceConst.GET_INVITE_URL);
        builder.params(HttpTools.Params(InvitationPoliteActivity.this, map, ac.getUser_id()))
                .build()
                .execute(new FastCallback<ProtocolInviteGift>(new FastJsonSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoading();
                        ErrorHelper.getMessage(id, e.getMessage(), InvitationPoliteActivity.this);
                    }

                    @Override
                    public void onResponse(ProtocolInviteGift response, int id) {
                        dismissLoading();
                        if (null != response) {
                            String code = response.getCode();
                            if ("200".equals(code)) {
                                // Only caches the four share fields; no dialog is opened here.
                                shareUrl = response.inviteGiftUrl;
                                shareTitle = response.inviteGiftTitle;
                                shareSideTitle = response.inviteGiftSideTitle;
                                shareImgUrl = response.inviteGiftImgUrl;
                            } else {
                                DDToast.makeText(InvitationPoliteActivity.this, response.getMsg());
                            }
                        }
                    }
                });
    }

    private void startInviteUrlTP() {
        HashMap<String, String> map = new HashMap<>();
        PostFormBuilder builder = OkHttpUtils
                .post()
                .tag(this)
                .url(InterFaceConst.GET_INVITE_URL);
        builder.params(HttpTools.Params(InvitationPoliteActivity.this, map, ac.getUser_id()))
                .build()
                .execute(new FastCallback<ProtocolInviteGift>(new FastJsonSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoading();
                        ErrorHelper.getMessage(id, e.getMessage(), InvitationPoliteActivity.this);
                    }

                    @Override
                    public void onResponse(ProtocolInviteGift response, int id) {
                        dismissLoading();
                        if (null != response) {
                            String code = response.getCode();
                            if ("200".equals(code)) {
                                shareUrl = response.inviteGiftUrl;
                                shareTitle = response.inviteGiftTitle;
                                shareSideTitle = response.inviteGiftSideTitle;
                                shareImgUrl = response.inviteGiftImgUrl;
                                String imgUrl;
                                //随机选取分享图片
                                Random random = new Random();
                                // nextInt(4) returns 0 to 3, so the share image is one of the
                                // first four entries of tpList.
                                int i = random.nextInt(4);
                                imgUrl = tpList.get(i);
                                InvitationDialog dialog = new InvitationDialog(InvitationPoliteActivity.this);
                                // The dialog hands back a bitmap through this listener; a null
                                // bitmap is ignored, and any other bitmap is saved to storage.
                                dialog.setOnClickListener(new InvitationDialog.OnClickListener() {
                                    @Override
                                    public void onClick(Bitmap bitmap) {
                                        if (bitmap != null) {
                                            savebitmap(bitmap);
                                        }
                                    }
                                });
                                dialog.show();
                                // The chosen image and the shareUrl just received are passed to
                                // the dialog after show() is called.
                                dialog.setImgurl(imgUrl, shareUrl);
                            } else {
                                DDToast.makeText(InvitationPoliteActivity.this, response.getMsg());
                            }
                        }
                    }
                });
    }

    public void savebitmap(Bitmap bmp) {
        // Asks for external write permission before writing. The save runs only when every
        // requested permission is granted (isAll); a denial shows a toast instead.
        XXPermissions.with(this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        if (isAll) {
                            // The bitmap is first turned into a file by BitMapToFlieUtils, and
                            // SaveImgUtil then saves that file with a '.png' suffix.
                            File file = BitMapToFlieUtils.getFile(bmp);
                            SaveImgUtil.create(InvitationPoliteActivity.this).saveImage(file, ".png", true);
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        Toast.makeText(InvitationPoliteActivity.this, "保存文件失败，请打开存储权限！", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Settings for generateQrcodeAndDisplay: a 120 by 120 bitmap, error-correction level H, margin
     * 1, and the ARGB colours 0xff000000 (opaque black) and 0xffffffff (opaque white).
     */
    private int width = 120, height = 120;
    private String error_correction_level = "H";
    private String margin = "1";
    private int color_black = 0xff000000;
    private int color_white = 0xffffffff;

    /**
     * Passes content, UTF-8 encoding and the settings above to QRCodeUtil.createQRCodeBitmap,
     * together with null, 0.2F and null, and returns the bitmap it builds.
     */
    private Bitmap generateQrcodeAndDisplay(String content) {
        // 自定义二维码配置
        return QRCodeUtil.createQRCodeBitmap(
                content,
                width,
                height,
                "UTF-8",
                error_correction_level,
                margin,
                color_black,
                color_white,
                null,
                0.2F,
                null);
    }

    /**
     * Shows summary in textView, with the part marked by '#' in R.color._ff9d00. String.split
     * drops trailing empty parts, so 'a#b#' and 'a#b' both give two parts, and 'a#b#c' gives three
     * with the middle part coloured. Four or more parts are joined with no colour. With fewer
     * parts, or with no '#', the summary is shown as given, markers included. summary must not be
     * null, because indexOf is called on it.
     */
    public void textviewcolor(String summary, TextView textView) {
        int k = -1;
        k = summary.indexOf("#");
        if (k != -1) {
            String split[] = summary.split("#");
            if (split.length == 3) {
                String color = split[1];
                String str = split[0] + split[1] + split[2];
                SpannableString spannable = new SpannableString(str);
                ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(this, R.color._ff9d00));
                // m is the first index at which the middle part occurs in the joined text. The
                // span is exclusive at both ends, so text inserted at its edges does not take the
                // colour. Example: 'Invite #2# friends' joins to 'Invite 2 friends', m = 7, and
                // the span covers 7 to 8.
                int m = str.indexOf(color);
                spannable.setSpan(span, m, color.length() + m, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置部分字体的颜色，其余不变
                textView.setText(new SpannableStringBuilder(spannable));
            } else if (split.length == 2) {
                String color = split[1];
                String str = split[0] + split[1];
                SpannableString spannable = new SpannableString(str);
                ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(this, R.color._ff9d00));
                // With two parts the highlight runs from the text after the '#' to the end.
                // Example: 'Total: #35 coins' gives m = 7 and colours '35 coins'.
                int m = str.indexOf(color);
                spannable.setSpan(span, m, color.length() + m, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置部分字体的颜色，其余不变
                textView.setText(new SpannableStringBuilder(spannable));
            } else if (split.length > 2) {
                // Four or more parts: the '#' characters are dropped and the text is shown with no
                // colour, so 'a#b#c#d' becomes 'abcd'.
                String str = "";
                for (int i = 0; i < split.length; i++) {
                    str += split[i];
                }
                textView.setText(new SpannableStringBuilder(str));
            } else {
                // Reached when '#' is present but split yields at most one part, as with 'abc#'
                // (one part) or '#' (none).
                textView.setText(summary);
            }
        } else {
            textView.setText(summary);
        }
    }
}
