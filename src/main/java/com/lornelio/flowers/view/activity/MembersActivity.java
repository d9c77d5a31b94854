/*
 * Shows a member screen: avatar, display text and badge images come from ac, and a list of entries
 * fetched from the server fills a horizontal RecyclerView. onCreate runs initView, initData,
 * setData and setListener in that order, so the adapter exists before setListener attaches its
 * item callback and before the request's response can refill mDateList. Taps on header views open
 * OpeningMemberActivity or one of two reused dialogs. A MessageEvent whose message is
 * "OpeningMemberActivity" re-renders the header from ac. onDestroy sends a "refresh" broadcast,
 * leaves EventBus and cancels requests tagged with this activity.
 */
package com.lornelio.flowers.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lornelio.flowers.R;
import com.lornelio.flowers.adapter.MembersAdapter;
import com.lornelio.flowers.bean.MembersBean;
import com.lornelio.flowers.bean.MessageEvent;
import com.lornelio.flowers.dialog.HuiYuanDialog;
import com.lornelio.flowers.dialog.HuiYuanTwoDialog;
import com.lornelio.flowers.http.FastJsonSerializator;
import com.lornelio.flowers.http.HttpTools;
import com.lornelio.flowers.http.InterFaceConst;
import com.lornelio.flowers.utils.StringCheck;
import com.lornelio.flowers.view.base.BaseAppcompatActivity;
import com.lornelio.flowers.view.base.DDActivityManager;
import com.lornelio.flowers.widget.CircleImageView;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 会员特权
 */
public class MembersActivity extends BaseAppcompatActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.title_right)
    TextView titleright;
    @BindView(R.id.touxiang_circleImageView)
    CircleImageView touxiang;
    @BindView(R.id.mine_nickname_textView)
    TextView nickname;
    @BindView(R.id.mine_huiyuan_img)
    ImageView huiyuanimg;
    @BindView(R.id.daoqi_tv)
    TextView daoqitv;
    @BindView(R.id.kaitong_huiyuan_img)
    ImageView kaitonghuiyuanimg;
    @BindView(R.id.zidong_qiangdan_tv)
    TextView zidongqiangdantv;
    @BindView(R.id.tuidan_wuyou_tv)
    TextView tuidanwuyoutv;
    @BindView(R.id.zhanye_haibao_tv)
    TextView zhanyehaibaotv;
    @BindView(R.id.xinyong_chaxun_tv)
    TextView xinyongchaxuntv;
    @BindView(R.id.tuiguang_daikuan_tv)
    TextView tuiguangdaikuantv;
    @BindView(R.id.banka_fanyong_tv)
    TextView bankafanyongtv;
    @BindView(R.id.liji_kaitong_tv)
    TextView lijikaitongtv;
    @BindView(R.id.member_recyclerView)
    RecyclerView memberrecyclerView;

    private HuiYuanDialog huiYuanDialog;
    private HuiYuanTwoDialog huiYuantwoDialog;
    private MembersAdapter membersAdapter;

    /**
     * Handed to MembersAdapter once in initData and never reassigned; startVipLevel clears and
     * refills this same list and then calls notifyDataSetChanged.
     */
    private List<MembersBean.DataBean> mDateList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_members);
        // Must follow setContentView so every @BindView field is filled before initView and
        // initData touch them.
        ButterKnife.bind(this);

        initView();
        initData();
        setData();
        setListener();
    }

    private void initView() {
        // Paired with dismissLoading, which every path of startVipLevel's callback calls, on error
        // and on any response code.
        showLoading();
        titleCenter.setText("会员");
        titleright.setText("权益说明");
        titleright.setTextColor(getResources().getColor(R.color._666666));

        // Horizontal and not reversed, so entries scroll left to right in list order.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        memberrecyclerView.setLayoutManager(linearLayoutManager);
    }

    private void initData() {
        // Matched by the unregister in onDestroy; without it onEvent would never be delivered.
        EventBus.getDefault().register(this);
        Glide.with(this).load(ac.getUser_icon()).placeholder(R.mipmap.head_icon).into(touxiang);
        // Uses ac.newMobile unless StringCheck.StringNull flags it, else falls back to
        // ac.getMobile(); the + "" turns a null into the text "null" instead of passing null to
        // setText.
        if (StringCheck.StringNull(ac.newMobile)){
            nickname.setText(ac.getMobile()+"");
        }else {
            nickname.setText(ac.newMobile+"");
        }

        // "1".equals is null-safe, so a null ac.isVip takes the else branch; only the exact string
        // "1" counts as member and gets the renew image on kaitonghuiyuanimg.
        if ("1".equals(ac.isVip)) {
            Glide.with(this).load(ac.markUrl).placeholder(R.mipmap.wu_member).into(huiyuanimg);
            huiyuanimg.setVisibility(View.VISIBLE);
            Glide.with(this).load(R.mipmap.liji_xvfei).into(kaitonghuiyuanimg);
        } else {
            if (ac.markUrl != null && !"".equals(ac.markUrl)) {
                Glide.with(this).load(ac.markUrl).into(huiyuanimg);
                huiyuanimg.setVisibility(View.VISIBLE);
            }
            huiyuanimg.setVisibility(View.GONE);
            Glide.with(this).load(R.mipmap.kaitong_huiyuan).into(kaitonghuiyuanimg);
        }

        // The expiry text is only changed for members; for anyone else daoqitv keeps the
        // visibility the layout gave it.
        if ("1".equals(ac.isVip)) {
            if (ac.vipEndTime != null && !"".equals(ac.vipEndTime)) {
                daoqitv.setVisibility(View.VISIBLE);
                daoqitv.setText(ac.vipEndTime);
            } else {
                daoqitv.setVisibility(View.GONE);
            }
        }

        // Each dialog is built once and reused; onViewClicked sets the image on huiYuanDialog just
        // before each show.
        huiYuanDialog = new HuiYuanDialog(this);
        huiYuantwoDialog = new HuiYuanTwoDialog(this);

        membersAdapter = new MembersAdapter(this, mDateList);
        memberrecyclerView.setAdapter(membersAdapter);

    }

    private void setData() {
        startVipLevel();
    }

    private void setListener() {
        // The tapped index is passed to OpeningMemberActivity as the int extra "position"; the
        // callback's return type is Void, so it returns null.
        membersAdapter.setItemOnclickListener(new MembersAdapter.OnClickListen() {
            @Override
            public Void Onclick(int index) {
                Bundle bundle = new Bundle();
                bundle.putInt("position", index);
                showActivity(MembersActivity.this, OpeningMemberActivity.class, bundle);
                return null;
            }
        });
    }

    /**
     * One handler for ten ids; the binding class attaches it to each and the switch routes by id.
     */
    @OnClick({R.id.back, R.id.kaitong_huiyuan_img, R.id.title_right, R.id.tuidan_wuyou_tv, R.id.zhanye_haibao_tv,
            R.id.zidong_qiangdan_tv, R.id.liji_kaitong_tv, R.id.xinyong_chaxun_tv, R.id.tuiguang_daikuan_tv, R.id.banka_fanyong_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                MobclickAgent.onEvent(this, "Returnofmembership");
                exit();
                break;
            // Both ids fall through to one branch: the analytics event name depends on whether
            // ac.isVip is "1", but the target screen is the same.
            case R.id.liji_kaitong_tv:
            case R.id.kaitong_huiyuan_img:
                if ("1".equals(ac.isVip)) {
                    MobclickAgent.onEvent(this, "Immediaterenewal");
                } else {
                    MobclickAgent.onEvent(this, "openmembership");
                }
                // No bundle here, so unlike a list tap OpeningMemberActivity gets no "position"
                // extra.
                showActivity(MembersActivity.this, OpeningMemberActivity.class);
                break;
            case R.id.zidong_qiangdan_tv:
                huiYuanDialog.setimgUrl(R.mipmap.zidong_qiangdan_vip);
                huiYuanDialog.show();
                break;
            case R.id.tuidan_wuyou_tv:
                huiYuanDialog.setimgUrl(R.mipmap.tuidan_wuyou_vip);
                huiYuanDialog.show();
                break;
            case R.id.zhanye_haibao_tv:
                huiYuanDialog.setimgUrl(R.mipmap.tuiguang_haibao_vip);
                huiYuanDialog.show();
                break;
            case R.id.xinyong_chaxun_tv:
            case R.id.tuiguang_daikuan_tv:
            case R.id.banka_fanyong_tv:
                break;
            case R.id.title_right:
                huiYuantwoDialog.show();
                break;
        }
    }

    /**
     * 会员特权
     */
    private void startVipLevel() {
        // The map goes through HttpTools.Params as form parameters; tagging with this lets
        // cancelTag in onDestroy drop the call if the screen closes first.
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("sysTemCode", "FACE_AUTH_MSG");
        PostFormBuilder post = OkHttpUtils.post().tag(this).url(InterFaceConst.MEMBERS_VIP_LEVEL);
        post.params(HttpTools.Params(this, dataMap, "")).build().execute(new FastCallback<MembersBean>(new FastJsonSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
            }

            @Override
            public void onResponse(MembersBean response, int id) {
                // Success needs non-null data and a code of exactly "200"; for example a code of
                // "500" or null data only dismisses loading and leaves the previous list on
                // screen.
                if (response.getData() != null && response.getCode() != null && "200".equals(response.getCode())) {
                    dismissLoading();
                    mDateList.clear();
                    mDateList.addAll(response.getData());
                    membersAdapter.notifyDataSetChanged();
                } else {
                    dismissLoading();
                }
            }
        });
    }

    /**
     * Repeats the header rendering from initData, but the display text always comes from
     * ac.getMobile() here and never from ac.newMobile.
     */
    @Subscribe
    public void onEvent(MessageEvent event) {
        if (event.message.equals("OpeningMemberActivity")) {
            Glide.with(this).load(ac.getUser_icon()).placeholder(R.mipmap.head_icon).into(touxiang);
            nickname.setText(ac.getMobile() + "");
            if ("1".equals(ac.isVip)) {
                Glide.with(this).load(ac.markUrl).placeholder(R.mipmap.wu_member).into(huiyuanimg);
                huiyuanimg.setVisibility(View.VISIBLE);
                Glide.with(this).load(R.mipmap.liji_xvfei).into(kaitonghuiyuanimg);
            } else {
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

    /**
     * The same intent goes through LocalBroadcastManager for in-process receivers and through
     * sendBroadcast for globally registered ones, so both kinds get "refresh".
     * removeAllStickyEvents clears sticky events on the whole default bus, not only those for this
     * class.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Intent intent = new Intent("android.intent.action.CART_BROADCAST");
        intent.putExtra("data", "refresh");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        sendBroadcast(intent);
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
        MobclickAgent.onEvent(this, "Returnofmembership");
        OkHttpUtils.getInstance().cancelTag(this);
        DDActivityManager.getInstance().onSettingActivityDestroy();
    }
}
