/*
 * Shows the user's membership page: avatar, mobile number, member badge, expiry date and a
 * join-or-renew button, plus benefit rows that send the user elsewhere. onCreate binds the views,
 * registers on the default EventBus, builds the dialogs and fires a system-info request. It then
 * fills the header from the shared ac object and only then wires the dialog listener. Clicks all
 * go through onViewClicked, which checks login, then real-name status, then membership before
 * opening another screen or a dialog. EventBus posts let other screens close this page or make it
 * redraw the header after membership changes, and onDestroy unregisters it.
 */
package com.lornelio.flowers.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lornelio.flowers.R;
import com.lornelio.flowers.bean.MessageEvent;
import com.lornelio.flowers.bean.ProtocolMsg;
import com.lornelio.flowers.dialog.HomeDialog;
import com.lornelio.flowers.dialog.HuiYuanDialog;
import com.lornelio.flowers.dialog.HuiYuanTwoDialog;
import com.lornelio.flowers.http.FastJsonSerializator;
import com.lornelio.flowers.http.HttpTools;
import com.lornelio.flowers.http.InterFaceConst;
import com.lornelio.flowers.tools.DDToast;
import com.lornelio.flowers.utils.LNHSPUtils;
import com.lornelio.flowers.view.base.BaseAppcompatActivity;
import com.lornelio.flowers.widget.CircleImageView;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/*会员权益*/
public class MembersEquityActivity extends BaseAppcompatActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.title_right)
    TextView titleright;
    @BindView(R.id.touxiang_circleImageView)
    CircleImageView touxiang;
    @BindView(R.id.mine_nickname_textView)
    TextView nickname;//昵称
    @BindView(R.id.mine_huiyuan_img)
    ImageView huiyuanimg;//会员图标
    @BindView(R.id.kaitong_huiyuan_img)
    ImageView kaitonghuiyuanimg;//立即续费
    @BindView(R.id.zidong_qiangdan_layout)
    RelativeLayout zidongqiangdanlayout;//自动抢单
    @BindView(R.id.tuidan_wuyou_layout)
    RelativeLayout tuidanwuyoulayout;//推单无忧
    @BindView(R.id.zhanye_haibao_layout)
    RelativeLayout zhanyehaibaolayout;//展业海报
    @BindView(R.id.xinyong_chaxun_layout)
    RelativeLayout xinyongchaxunlayout;//信用查询
    @BindView(R.id.tuiguang_daikuan_layout)
    RelativeLayout tuiguangdaikuanlayout;//推广贷款
    @BindView(R.id.banka_fanyong_layout)
    RelativeLayout bankafanyonglayout;//办卡返佣
    @BindView(R.id.daoqi_tv)
    TextView daoqitv;//到期时间

    private HuiYuanDialog huiYuanDialog;
    /**
     * Created once in initData and reused; tapping the title's right-hand text shows it.
     */
    private HuiYuanTwoDialog huiYuantwoDialog;
    /**
     * Shown only to logged-in, verified non-members who tap automatic order grabbing; its cancel
     * button leads to the membership purchase screen.
     */
    private HomeDialog homeDialog;

    /**
     * Written only by the system-info request: true when the server reports isOpen as "0", false
     * on error, on missing data or on any other value, and false until a response arrives.
     */
    private boolean Promotionrich = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_members_equity);
        ButterKnife.bind(this);

        // Order matters here: the views must already be bound, and initData must create homeDialog
        // before setListener attaches a listener to it.
        initView();
        initData();
        setData();
        setListener();

    }

    private void initView() {
        titleCenter.setText("会员");
        titleright.setText("权益说明");
        titleright.setTextColor(getResources().getColor(R.color._666666));
        // Registering here is what lets the two @Subscribe onEvent methods receive posts;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    private void initData() {
        huiYuanDialog = new HuiYuanDialog(this);
        huiYuantwoDialog = new HuiYuanTwoDialog(this);
        homeDialog = new HomeDialog(this, "自动抢单功能针对会员用户使用，开通会员系统将为您自动抢符合您设置抢单条件的最新订单");
        //开通推广有钱
        startSystetuiguangyouqian();
    }

    private void setData() {
        // The header is filled from ac: a member gets the badge image with a placeholder and the
        // renew artwork, anyone else gets the join artwork.
        Glide.with(this).load(ac.getUser_icon()).placeholder(R.mipmap.head_icon).into(touxiang);
        nickname.setText("" + ac.getMobile());

        if (ac.isVip.equals("1")) {
            Glide.with(this).load(ac.markUrl).placeholder(R.mipmap.wu_member).into(huiyuanimg);
            huiyuanimg.setVisibility(View.VISIBLE);
            Glide.with(this).load(R.mipmap.liji_xvfei).into(kaitonghuiyuanimg);
        } else {
            //非会员
            if (ac.markUrl != null && !"".equals(ac.markUrl)) {
                Glide.with(this).load(ac.markUrl).into(huiyuanimg);
                huiyuanimg.setVisibility(View.VISIBLE);
            }
            huiyuanimg.setVisibility(View.GONE);
            Glide.with(this).load(R.mipmap.kaitong_huiyuan).into(kaitonghuiyuanimg);
        }
        // The expiry text is changed only for members: it is shown when vipEndTime is non-empty
        // and hidden otherwise, and non-members keep the layout's default.
        if ("1".equals(ac.isVip)) {
            if (ac.vipEndTime != null && !"".equals(ac.vipEndTime)) {
                daoqitv.setVisibility(View.VISIBLE);
                daoqitv.setText(ac.vipEndTime);
            } else {
                daoqitv.setVisibility(View.GONE);
            }
        }
    }

    private void setListener() {
        homeDialog.setOnCancelClickListener(new HomeDialog.OnCancelClickListener() {
            @Override
            public void onCancelClick() {
                showActivity(MembersEquityActivity.this, OpeningMemberActivity.class);
            }
        });
    }

    /**
     * Each bound click view routes here, and the branch is picked by the clicked view's id.
     */
    @OnClick({R.id.back, R.id.kaitong_huiyuan_img, R.id.title_right, R.id.zidong_qiangdan_layout, R.id.tuidan_wuyou_layout,
            R.id.zhanye_haibao_layout, R.id.xinyong_chaxun_layout, R.id.tuiguang_daikuan_layout,
            R.id.banka_fanyong_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                exit();
                break;
            case R.id.kaitong_huiyuan_img://立即续费
                showActivity(this, OpeningMemberActivity.class);
                break;
            case R.id.title_right:
                huiYuantwoDialog.show();
                break;
            case R.id.zidong_qiangdan_layout://自动抢单
                // The flag defaults to false, so a missing preference counts as logged out; both
                // it and ac.isLogin() must be true to go further.
                boolean aBoolean = LNHSPUtils.getBoolean(this, "AUTO_LOGIN_CONTROL", false);
                if (!ac.isLogin() || !aBoolean) {
                    showActivity(this, LoginActivity.class);
                } else {
                    // Real-name status is checked before membership: for example, isAuth "1" with
                    // isVip "0" shows homeDialog, while isAuth "0" shows a toast and opens
                    // identity certification two seconds later through message 24.
                    if ("1".equals(ac.getIsAuth())) {
                        if ("1".equals(ac.isVip)) {
                            showActivity(this, AutomaticGrabSingleActivity.class);
                        } else {
                            homeDialog.show();
                        }
                    } else {
                        DDToast.makeText(this, "您尚未填写实名资料");
                        mHandlers.sendEmptyMessageDelayed(24, 2000);
                    }
                }
                break;
            case R.id.tuidan_wuyou_layout:
                // Posted before exit so another subscriber can switch to its customer page; this
                // activity's own MessageEvent handler ignores it because the text is not
                // "OpeningMemberActivity".
                EventBus.getDefault().post(new MessageEvent("CustomerFragment"));
                exit();
                break;
            case R.id.zhanye_haibao_layout:
                boolean aBoolean1 = LNHSPUtils.getBoolean(this, "AUTO_LOGIN_CONTROL", false);
                if (!ac.isLogin() || !aBoolean1) {
                    showActivity(this, LoginActivity.class);
                } else {
                    showActivity(this, AcquisitionToolsActivity.class);
                }
                break;
        }
    }

    /**
     * Created while the activity is being built, so the delayed message is handled on the main
     * thread after the toast has had time to show; the certification screen opens for a result
     * with request code 12.
     */
    private Handler mHandlers = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 24:
                    MobclickAgent.onEvent(MembersEquityActivity.this, "my-ID");

                    showActivityForResult(MembersEquityActivity.this, IdentityCertificationTwoActivity.class, 12);
                    break;
            }
        }
    };

    @Subscribe
    public void onEvent(String msg) {
        if (msg != null) {
            if ("MembersEquityActivity".equals(msg)) {
                finish();

            }
        }
    }

    @Subscribe
    public void onEvent(MessageEvent messageEvent) {
        if (messageEvent.message.equals("OpeningMemberActivity")) {
            Glide.with(this).load(ac.getUser_icon()).placeholder(R.mipmap.head_icon).into(touxiang);
            nickname.setText("" + ac.getMobile());
            if ("1".equals(ac.isVip)) {
                Glide.with(this).load(ac.markUrl).placeholder(R.mipmap.wu_member).into(huiyuanimg);
                huiyuanimg.setVisibility(View.VISIBLE);
                Glide.with(this).load(R.mipmap.liji_xvfei).into(kaitonghuiyuanimg);
            } else {
                //非会员
                if (ac.markUrl != null && !"".equals(ac.markUrl)) {
                    Glide.with(this).load(ac.markUrl).into(huiyuanimg);
                    huiyuanimg.setVisibility(View.VISIBLE);
                }
                huiyuanimg.setVisibility(View.GONE);
                Glide.with(this).load(R.mipmap.kaitong_huiyuan).into(kaitonghuiyuanimg);
            }
            if ("1".equals(ac.isVip)) {
                if (ac.vipEndTime != null && !"".equals(ac.vipEndTime)) {
                    daoqitv.setVisibility(View.VISIBLE);
                    daoqitv.setText(ac.vipEndTime);
                } else {
                    daoqitv.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This clears sticky events on the whole default bus, not just those meant for this
        // activity.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

    //开通推广有钱
    private void startSystetuiguangyouqian() {
        // Asks the server whether the DISTRIBUTION system is open; the answer only updates
        // Promotionrich and changes nothing on screen.
        Map<String, String> temp = new HashMap<>();
        temp.put("sysTemCode", "DISTRIBUTION");
        PostFormBuilder builder = OkHttpUtils.post().tag(this).url(InterFaceConst.GET_SYSTEM_INFO);
        builder.params(HttpTools.Params(this, temp, "")).build().execute(new FastCallback<ProtocolMsg>(new FastJsonSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Promotionrich = false;
            }

            @Override
            public void onResponse(ProtocolMsg response, int id) {
                if (response != null && response.data != null) {
                    // For example, isOpen "0" gives true, while "1", "" or null give false.
                    if (!TextUtils.isEmpty(response.data.isOpen) && "0".equals(response.data.isOpen)) {
                        Promotionrich = true;
                    } else {
                        Promotionrich = false;
                    }
                } else {
                    Promotionrich = false;
                }
            }
        });
    }
}
