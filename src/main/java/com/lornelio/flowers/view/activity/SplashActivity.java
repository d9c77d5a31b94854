package com.lornelio.flowers.view.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.lornelio.flowers.R;
import com.lornelio.flowers.bean.ProtocolBeforeAndAfter;
import com.lornelio.flowers.db.DBUserOperation;
import com.lornelio.flowers.db.LoginUser;
import com.lornelio.flowers.files.Files;
import com.lornelio.flowers.http.FastJsonSerializator;
import com.lornelio.flowers.tools.AppConstant;
import com.lornelio.flowers.tools.DDLog;
import com.lornelio.flowers.tools.DataCleanManager;
import com.lornelio.flowers.utils.IdentitySetAndGetValue;
import com.lornelio.flowers.utils.PhoneInfo;
import com.lornelio.flowers.utils.PreferenceUtils;
import com.lornelio.flowers.view.base.BaseActivity;
import com.lornelio.flowers.view.base.DDApplication;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FastCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 启动页
 */



public class SplashActivity extends BaseActivity {

    private DDApplication app;
    private MyHandler mHandler;
    //是否切换原配置
    private static boolean isBefore = true;

    private List<LoginUser> userList = new ArrayList<>();
    private LoginUser user;
    private String version;
    private String oldVersion = "";
    private IdentitySetAndGetValue identitySetAndGetValue;
    private String beiUrLian;
    private String beiYu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        identitySetAndGetValue = new IdentitySetAndGetValue(this);

        if ("".equals(identitySetAndGetValue.getStartWindow())) {
            //尚未同意过协议时弹出用户协议提示框
            showWarrningAgreeDialog();
        } else {
            initData();
        }


    }

    private void initData() {
        app = (DDApplication) getApplication();

        mHandler = new MyHandler(this);
        //清理缓存
        isClearCache();

        //判断是否是自动登录
        if (isAutoLogin()) {
            initUserData();
        }

        //6.0之后需要申请动态权限
        isHasPermission();

    }

    private void initUserData() {
        userList = DBUserOperation.queryUser(this);
        if (userList.size() > 0) {
            user = userList.get(0);
            app.setToken(user.getToken());
            app.setUser_id(user.getUser_id());
            app.setMobile(user.getPhone());
            app.setNickname(user.getNickname());
            app.setUser_icon(user.getLogo());
            app.setLogin_type(user.getLogin_type());
            app.setIs_password(user.getIs_password());
            app.coinNum = user.coinNum ;
            app.setIsAuth(user.isAuth);
            app.setIsPush(user.isPush);
            app.realName = user.realName;
            app.idCard = user.idCard;
            app.enterpriseName = user.enterpriseName;
            app.enterpriseAddress = user.enterpriseAddress;
            app.idCardFaceUrl = user.idCardFaceUrl;
            app.idCardBackUrl = user.idCardBackUrl;
            app.idCardPhotoUrl = user.idCardPhotoUrl;
            app.workCardUrl = user.workCardUrl;
            app.businessCardUrl = user.businessCardUrl;

            String vips = identitySetAndGetValue.getvip();
            if(vips.indexOf(",") != -1){
                String[] split = vips.split(",");
                if(split[0]!= null&&!" ".equals(split[0])){
                    app.isVip = split[0];
                }else{
                    app.isVip = "";
                }
                if(split[1]!= null&&!" ".equals(split[1])){
                    app.isAuto = split[1];
                }else{
                    app.isAuto = "";
                }

                if(split[2]!= null&&!" ".equals(split[2])){
                    app.vipEndTime = split[2];
                }else{
                    app.vipEndTime = "";
                }

                if(split[3]!= null&&!" ".equals(split[3])){
                    app.vipGrade = split[3];
                }else{
                    app.vipGrade = "";
                }

                if(split[4]!= null&&!" ".equals(split[4])){
                    app.vipCreateTime = split[4];
                }else{
                    app.vipCreateTime = "";
                }

                app.markUrl = split[5];

                if(split[5]!= null&&!" ".equals(split[5])){
                    app.markUrl = split[5];
                }else{
                    app.markUrl = "";
                }

                if(split[6]!= null&&!" ".equals(split[6])){
                    app.vipIcon = split[6];
                }else{
                    app.vipIcon = "";
                }

            }else{
                app.isVip = "";
                app.isAuto = "";
                app.vipEndTime = "";
                app.vipGrade = "";
                app.vipCreateTime = "";
                app.markUrl = "";
                app.vipIcon = "";
            }

            app.setLogin(true);
            setAutoLogin(true);
            DDLog.e("info", "user数量：" + userList.size() + "====" + userList.get(0).getUser_id() + isAutoLogin());
        } else {
            setAutoLogin(false);
        }
    }

    /**
     * 是否已授予存储读写和定位权限
     */
    public void isHasPermission() {
        // 判断是否有这个权限
        if (XXPermissions.isHasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE
                , Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION)) {
            identitySetAndGetValue.setStartWindow("1");
            initSDKtoBegin();
            startBeforeAndAfter();
        } else {
            requestPermission();
        }
    }

    public void requestPermission() {
        XXPermissions.with(this)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , Manifest.permission.ACCESS_FINE_LOCATION)
                .request(new OnPermission() {

                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        identitySetAndGetValue.setStartWindow("1");
                        initSDKtoBegin();
                        //是否有存储权限
                        if (granted.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            Files.mkdirs(getApplicationContext());
                        }
                        if (isAll) {
                            startBeforeAndAfter();
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        identitySetAndGetValue.setStartWindow("1");
                        initSDKtoBegin();
                        startBeforeAndAfter();
                    }
                });
    }

    /**
     * 首先判断本地版本跟之前版本代码，判断是否需要清理本地缓存文件
     */
    private void isClearCache() {
        version = PhoneInfo.getAppVersionCode(this);
        oldVersion = PreferenceUtils.getPrefString(SplashActivity.this, AppConstant.LOCAL_VERSION, "0");
        if (!oldVersion.equals("0")) {//不等于0
            if (oldVersion.compareTo(version) < 0) {//是否之前版本比后面的版本小
                //首先清理一次缓存
                DataCleanManager.deleteDir(Glide.getPhotoCacheDir(this));
                PreferenceUtils.setPrefString(SplashActivity.this, AppConstant.LOCAL_VERSION, version);
            }
        }

    }

    private void skipaaaToIndex() {

        if (beiYu != null && !"null".equals(beiYu) && !"".equals(beiYu)) {

            if (beiUrLian != null && !"null".equals(beiUrLian) && !"".equals(beiUrLian)) {

                Intent intent = new Intent(SplashActivity.this, ProductWebViewActivity2.class);
                intent.putExtra("url", beiUrLian);
                intent.putExtra("tt", beiYu);

                startActivity(intent);
                finish();

            }

        }

    }

    private void startBeforeAndAfter() {
        String url = "https://config.example/92176/99440e85d8_070a6f31";
        OkHttpUtils.post()//
                .tag(this)//
                .url(url)//
                .build()//
                .execute(new FastCallback<ProtocolBeforeAndAfter>(new FastJsonSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        isBefore = false;
                        mHandler.sendEmptyMessageDelayed(2, 300); // 延迟
                    }

                    @Override
                    public void onResponse(ProtocolBeforeAndAfter response, int i) {
                        //成功
                        if (response != null) {//切换新配置
                            if ("BBBC".equals(response.getTosttt())) {
                                isBefore = true;
                            } else if ("AAAX".equals(response.getTosttt())) {
                                isBefore = false;
                            }
                            DDApplication.url_base = response.getHostOne();
                            DDApplication.url_upload = response.getHostTwo();
                            DDApplication.url_h5 = response.getHostThree();
                            DDApplication.url_fenxiao = response.getHostFour();
                            beiYu = response.getBei_yu();
                            beiUrLian = response.getBei_ur_lian();
                            PreferenceUtils.setPrefString(SplashActivity.this, "isAlreadyShowSwitchCity", "1");
                            app.isAlreadyHomeActiveDialog = false;
                        } else {
                            isBefore = false;
                        }
                        mHandler.sendEmptyMessageDelayed(2, 300); // 延迟
                    }
                });
    }

    private void splashExit1() {
        overridePendingTransition(R.anim.splash_in_from_right, R.anim.splash_out_from_left);
        finish();
    }

    private void splashExit() {
        overridePendingTransition(R.anim.splash_animation_in, R.anim.splash_animation_out);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_HOME:
            case KeyEvent.KEYCODE_CALL:
            case KeyEvent.KEYCODE_STAR:
            case KeyEvent.KEYCODE_SYM:
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            OkHttpUtils.getInstance().cancelTag(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 初始化推送和统计SDK
     */
    private void initSDKtoBegin() {
        JPushInterface.setDebugMode(true); //设置开启日志,发布时请关闭日志
        JPushInterface.init(this);         // 初始化 JPush   初始化极光推送
        //参数2：权限类型 UMConfigure.DEVICE_TYPE_PHONE说明是普通手机，UMConfigure.DEVICE_TYPE_BOX说明是设备盒子。
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, ""); //初始化友盟
        UMConfigure.setLogEnabled(false);//关闭友盟Log
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);//普通统计场景
    }

    //提示弹窗，请用户阅读《用户协议》《隐私政策》并同意，才可进入到APP内部。
    private void showWarrningAgreeDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.agredds, null);
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.Theme_Light_Dialog).create();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM); // 设置dialog显示在底部
        window.getDecorView().setPadding(0, 0, 0, 0); // 消除边距
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;   // 宽度
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;  // 高度
        dialog.setView(view);
        dialog.show();
        window.setAttributes(lp);

        TextView tvtitle = view.findViewById(R.id.tv_diatitle);
        tvtitle.setText(getResources().getString(R.string.app_name) + "用户信息保护说明");
        TextView tvstring = view.findViewById(R.id.tvstring);
        tvstring.setText("我们依据最新的法律，向你说明" + getResources().getString(R.string.app_name) + "软件的隐私政策，特向您推送本提示。请你阅读并充分理解，包括但不限于；我们需要收集您的设备信息（包括设备型号、操作系统版本、设备ID（Device ID）、唯一设备标识符软硬件特征信息、MAC地址，IMEI，IMSI），进行统计分析，需要读取存储卡权限来进行APP内部更新。在您同意《隐私政策》之后或者每次启动APP的时候，我们需要收集您的设备信息（设备型号、操作系统版本、设备ID（Device ID）、唯一设备标识符软硬件特征信息、MAC地址，IMEI，IMSI）来初始化友盟统计（用于记录崩溃日志和APP安装来源统计）和腾讯X5浏览器内核SDK（用于APP内部网页的渲染）；您可以查看《隐私政策》。");
        final TextView tv = view.findViewById(R.id.tv_grdia);
        final TextView tvcurrent = view.findViewById(R.id.tv_current);
        final TextView tvagree = view.findViewById(R.id.tv_agree);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String stringagree = "你可阅读《用户协议》和《隐私政策》了解信息。如果同意，请点击'同意'开始接受我们的服务。";
        spannableStringBuilder.append(stringagree);
        int startPosition = stringagree.indexOf("《");
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color._1964ff));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                Intent intentMessage = new Intent(SplashActivity.this,YhxyActivity.class);
                intentMessage.putExtra("title", "用户注册服务协议");
                startActivity(intentMessage);
            }
        }, startPosition, startPosition + 6, 0);

        int startPosition1 = stringagree.lastIndexOf("《");
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color._1964ff));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                BaseActivity.showActivity(SplashActivity.this, YszcActivity.class);
            }
        }, startPosition1, startPosition1 + 6, 0);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
        tv.setHighlightColor(ContextCompat.getColor(this, R.color._ffffff));
        tvagree.setOnClickListener(new View.OnClickListener() {//同意
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                //同意之后，将其设置为1，以后不再显示
                identitySetAndGetValue.setStartWindow("1");
                initData();
            }
        });
        tvcurrent.setOnClickListener(new View.OnClickListener() {//当前不
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.setCancelable(false);
    }


    /**
     * 使用handler
     */
    private static class MyHandler extends Handler {

        //持有弱引用activity，GC回收时会被回收
        private WeakReference<SplashActivity> mWeakReference;

        public MyHandler(SplashActivity activity) {
            mWeakReference = new WeakReference<SplashActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SplashActivity mActivity = mWeakReference.get();
            switch (msg.what) {
                case 2:

                    try {
                        if (mActivity.oldVersion.equals("0")) {
                            if (isBefore) {
                                mActivity.skipaaaToIndex();
                            } else {
                                showActivity(mActivity, GuideActivity.class);
                                mActivity.splashExit1();
                            }
                        } else {
                            if (isBefore) {
                                mActivity.skipaaaToIndex();
                            } else {
                                if (mActivity.app.login) {
                                    showActivity(mActivity, MainActivity.class);
                                    mActivity.splashExit();
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("tab_position", 2);
                                    showActivity(mActivity, LoginActivity.class, bundle);
                                    mActivity.splashExit();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
            }
        }
    }

}
