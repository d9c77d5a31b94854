package com.lornelio.flowers.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lornelio.flowers.R;
import com.lornelio.flowers.bean.ProtocolLogin;
import com.lornelio.flowers.bean.UserCityBean;
import com.lornelio.flowers.http.FastJsonSerializator;
import com.lornelio.flowers.http.HttpTools;
import com.lornelio.flowers.http.InterFaceConst;
import com.lornelio.flowers.tools.DDToast;
import com.lornelio.flowers.utils.StringCheck;
import com.lornelio.flowers.view.base.BaseAppcompatActivity;
import com.lornelio.flowers.view.base.DDActivityManager;
import com.lornelio.flowers.widget.MyOnClickListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 个人信息：头像、手机号、实名认证、公司、会员、业务城市
 */
public class PersonalInfoActivity extends BaseAppcompatActivity {

    private ImageView back;
    private TextView titleCenter;
    private ImageView headImageView;
    private TextView mobileTextView;
    private TextView realNameTextView;
    private TextView certificationTextView;
    private LinearLayout certificationLayout;
    private TextView companyTextView;
    private TextView vipTextView;
    private TextView cityTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        DDActivityManager.getInstance().onPersonalInfoActivityCreate(this);  //向管理器登记当前实例
        initView();
        setListener();
        setUserInfo();
        startUserCity();
    }

    private void initView() {
        back = findViewById(R.id.back);
        titleCenter = findViewById(R.id.title_center);
        headImageView = findViewById(R.id.head_imageView);
        mobileTextView = findViewById(R.id.mobile_textView);
        realNameTextView = findViewById(R.id.real_name_textView);
        certificationTextView = findViewById(R.id.certification_textView);
        certificationLayout = findViewById(R.id.certification_layout);
        companyTextView = findViewById(R.id.company_textView);
        vipTextView = findViewById(R.id.vip_textView);
        cityTextView = findViewById(R.id.city_textView);
        titleCenter.setText("个人信息");
    }

    private void setListener() {
        back.setOnClickListener(click);
        certificationLayout.setOnClickListener(click);
    }

    @Override
    protected void onResume() {
        super.onResume();
        startUserInfo();
    }

    MyOnClickListener click = new MyOnClickListener() {
        @Override
        public void onMyClick(View v) {
            switch (v.getId()) {
                case R.id.back:
                    exit();
                    break;
                case R.id.certification_layout://实名认证
                    showActivity(PersonalInfoActivity.this, IdentityCertificationTwoActivity.class);
                    break;
            }
        }
    };

    private void setUserInfo() {
        if (!isDestroy(this)) {
            Glide.with(this).load(ac.getUser_icon()).dontAnimate().placeholder(R.mipmap.head_icon).into(headImageView);
        }
        mobileTextView.setText(StringCheck.StringNull(ac.newMobile) ? ac.getMobile() : ac.newMobile);
        realNameTextView.setText(StringCheck.StringNull(ac.realName) ? "未填写" : ac.realName);
        if ("1".equals(ac.getIsAuth())) {
            certificationTextView.setText("已认证");
        } else if ("2".equals(ac.getIsAuth())) {
            certificationTextView.setText("认证中");
        } else if ("3".equals(ac.getIsAuth())) {
            certificationTextView.setText("认证失败");
        } else {
            certificationTextView.setText("未认证");
        }
        companyTextView.setText(StringCheck.StringNull(ac.enterpriseName) ? "未填写" : ac.enterpriseName);
        if ("1".equals(ac.isVip)) {
            vipTextView.setText(StringCheck.StringNull(ac.vipEndTime) ? "会员" : "会员（" + ac.vipEndTime + "到期）");
        } else {
            vipTextView.setText("未开通");
        }
    }

    private void startUserInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("token", ac.token);
        params.put("userId", ac.user_id);
        OkHttpUtils.post().tag(this).url(InterFaceConst.GET_USER_INFO)
                .params(HttpTools.Params(this, params, ac.getUser_id())).build()
                .execute(new FastCallback<ProtocolLogin>(new FastJsonSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(ProtocolLogin response, int id) {
                        if (response == null) {
                            return;
                        }
                        if ("200".equals(response.code)) {
                            if (response.data == null) {
                                return;
                            }
                            ac.newMobile = response.data.newMobile;
                            ac.coinNum = response.data.coinNum;
                            ac.setIsAuth(response.data.isAuth);
                            ac.realName = response.data.realName == null ? "" : response.data.realName;
                            ac.enterpriseName = response.data.enterpriseName == null ? "" : response.data.enterpriseName;
                            ac.isVip = response.data.isVip == null ? "" : response.data.isVip;
                            ac.vipEndTime = response.data.vipEndTime == null ? "" : response.data.vipEndTime;
                            setUserInfo();
                        } else {
                            DDToast.makeText(PersonalInfoActivity.this, response.msg);
                        }
                    }
                });
    }

    /**
     * 业务城市
     */
    private void startUserCity() {
        Map<String, String> params = new HashMap<>();
        params.put("token", ac.token);
        params.put("userId", ac.user_id);
        OkHttpUtils.post().tag(this).url(InterFaceConst.QUERY_CITY_ID)
                .params(HttpTools.Params(this, params, ac.user_id)).build()
                .execute(new FastCallback<UserCityBean>(new FastJsonSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(UserCityBean response, int id) {
                        if (response != null && "200".equals(response.code)) {
                            String city = response.getData();
                            cityTextView.setText(StringCheck.StringNull(city) ? "认证后显示" : city);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DDActivityManager.getInstance().onPersonalInfoActivityDestroy();
    }
}
