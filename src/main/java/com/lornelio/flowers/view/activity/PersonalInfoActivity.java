package com.lornelio.flowers.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lornelio.flowers.R;
import com.lornelio.flowers.bean.ProtocolLogin;
import com.lornelio.flowers.bean.ProtocolMsg;
import com.lornelio.flowers.bean.ProtocolUpload;
import com.lornelio.flowers.bean.UserCityBean;
import com.lornelio.flowers.db.DBUserOperation;
import com.lornelio.flowers.dialog.UploadImageDialog;
import com.lornelio.flowers.http.ErrorHelper;
import com.lornelio.flowers.http.FastJsonSerializator;
import com.lornelio.flowers.http.HttpTools;
import com.lornelio.flowers.http.InterFaceConst;
import com.lornelio.flowers.takephoto.model.TResult;
import com.lornelio.flowers.tools.DDToast;
import com.lornelio.flowers.utils.PhoneInfo;
import com.lornelio.flowers.utils.StringCheck;
import com.lornelio.flowers.view.base.DDActivityManager;
import com.lornelio.flowers.widget.MyOnClickListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FastCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 个人信息：头像、手机号、实名认证、公司、会员、业务城市；可修改头像（拍照或相册，上传即保存）和业务城市
 */
public class PersonalInfoActivity extends TakePhotoActivity {

    private static final int REQUEST_CITY = 13;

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
    private LinearLayout headLayout;
    private LinearLayout cityLayout;
    private UploadImageDialog uploadImageDialog;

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
        headLayout = findViewById(R.id.head_layout);
        cityLayout = findViewById(R.id.city_layout);
        titleCenter.setText("个人信息");
    }

    private void setListener() {
        back.setOnClickListener(click);
        certificationLayout.setOnClickListener(click);
        headLayout.setOnClickListener(click);
        cityLayout.setOnClickListener(click);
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
                case R.id.head_layout://头像
                    if (!isFinishing()) {
                        uploadImageDialog = new UploadImageDialog(PersonalInfoActivity.this, getTakePhoto("head"), 1, true);
                        uploadImageDialog.show();
                    }
                    break;
                case R.id.city_layout://业务城市
                    showActivityForResult(PersonalInfoActivity.this, CityListSelectActivity.class, REQUEST_CITY);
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
    public void takeSuccess(TResult result) {
        String path = result.getImages().get(0).getCompressPath();
        Map<String, File> files = new HashMap<>();
        files.put(PhoneInfo.getuuid(32) + path, new File(path));
        showLoading();
        startUploadHead(files);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        DDToast.makeText(this, msg);
    }

    /**
     * 上传头像，成功即为新头像
     */
    private void startUploadHead(Map<String, File> files) {
        Map<String, String> params = new HashMap<>();
        params.put("token", ac.token);
        params.put("userId", ac.user_id);
        OkHttpUtils.post().tag(this).params(HttpTools.Params(this, params, ac.getUser_id()))
                .filesUnkey("file", files).url(InterFaceConst.UPLOAD_HEAD_IMAGE).build()
                .execute(new FastCallback<ProtocolUpload>(new FastJsonSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoading();
                        ErrorHelper.getMessage(id, e.getMessage(), PersonalInfoActivity.this);
                    }

                    @Override
                    public void onResponse(ProtocolUpload response, int id) {
                        dismissLoading();
                        if (response == null) {
                            return;
                        }
                        DDToast.makeText(PersonalInfoActivity.this, response.msg);
                        if ("200".equals(response.code)) {
                            ac.setUser_icon(response.url);
                            DBUserOperation.updateUser(PersonalInfoActivity.this, ac);
                            setUserInfo();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CITY && resultCode == RESULT_OK && data != null) {
            showLoading();
            startUpdateCity(data.getStringExtra("cityname"));
        }
    }

    /**
     * 修改业务城市
     */
    private void startUpdateCity(final String city) {
        Map<String, String> params = new HashMap<>();
        params.put("token", ac.token);
        params.put("userId", ac.user_id);
        params.put("city", city);
        OkHttpUtils.post().tag(this).url(InterFaceConst.UPDATE_CITY)
                .params(HttpTools.Params(this, params, ac.getUser_id())).build()
                .execute(new FastCallback<ProtocolMsg>(new FastJsonSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoading();
                        ErrorHelper.getMessage(id, e.getMessage(), PersonalInfoActivity.this);
                    }

                    @Override
                    public void onResponse(ProtocolMsg response, int id) {
                        dismissLoading();
                        if (response == null) {
                            return;
                        }
                        DDToast.makeText(PersonalInfoActivity.this, response.getMsg());
                        if ("200".equals(response.getCode())) {
                            cityTextView.setText(city);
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
