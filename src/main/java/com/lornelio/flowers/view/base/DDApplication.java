package com.lornelio.flowers.view.base;

import android.app.Application;
import android.preference.PreferenceManager;

import com.lornelio.flowers.db.DBHelper;
import com.lornelio.flowers.db.DBUserOperation;
import com.lornelio.flowers.tools.AppConstant;
import com.lornelio.flowers.tools.TokenInterceptor;
import com.lornelio.flowers.utils.IdentitySetAndGetValue;
import com.lornelio.flowers.utils.LNHSPUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.commonsdk.UMConfigure;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 应用入口：保存当前登录用户的会话信息和服务器地址
 */
public class DDApplication extends Application {
    // 友盟AppKey（占位，发布前替换为正式Key）
    private static final String UMENG_APPKEY = "umeng_appkey_placeholder";

    // 服务器地址，由启动页读取远程配置后设置（hostOne..hostFour）
    public static String url_base;
    public static String url_upload;
    public static String url_h5;
    public static String url_fenxiao;

    // 登录信息
    public boolean login;
    public String user_id = "";
    public String token = "";
    public String mobile = "";
    public String newMobile = "";
    private String nickname = "";
    private String user_icon = "";
    private String login_type = "";
    private String is_password = "";
    public String isAuth = "";
    public String isPush = "";
    public int coinNum;
    public boolean isColseCoin;

    // 实名、企业认证资料
    public String realName = "";
    public String idCard = "";
    public String enterpriseName = "";
    public String enterpriseAddress = "";
    public String area_string = "";
    public String idCardFaceUrl = "";
    public String idCardBackUrl = "";
    public String idCardPhotoUrl = "";
    public String workCardUrl = "";
    public String businessCardUrl = "";
    public String businesslicenseUrl = "";
    public String contractsignatureUrl = "";
    public String logophotoUrl = "";
    public String faceVideoUrl = "";
    public String isFaceCheck = "";
    public boolean is_using_required;
    public boolean is_corporate_photos;

    // 会员信息
    public String isVip = "";
    public String isAuto = "";
    public String vipEndTime = "";
    public String vipGrade = "";
    public String vipCreateTime = "";
    public String markUrl = "";
    public String vipIcon = "";

    // 定位信息
    private String currentCity = "全国";
    public String latitude = "";
    public String longitude = "";

    // 首页活动弹窗本次启动是否已弹出
    public boolean isAlreadyHomeActiveDialog;

    @Override
    public void onCreate() {
        super.onCreate();
        // 拷贝本地用户数据库
        DBHelper.initDB(this);
        // 网络请求，token失效时统一跳转登录
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .addInterceptor(new TokenInterceptor(this))
                .build();
        OkHttpUtils.initClient(okHttpClient);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // 用户已同意过隐私政策时每次启动初始化友盟（首次由启动页在用户同意后初始化）
        if (!"".equals(new IdentitySetAndGetValue(this).getStartWindow())) {
            UMConfigure.init(this, UMENG_APPKEY, "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        }
    }

    /**
     * 退出登录：删除本地用户记录，关闭自动登录，清空会话信息
     */
    public void logOut() {
        DBUserOperation.deleteUser(this, user_id);
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putBoolean(AppConstant.AUTO_LOGIN, false).commit();
        LNHSPUtils.putBoolean(this, AppConstant.AUTO_LOGIN_CONTROL, false);
        login = false;
        user_id = "";
        token = "";
        mobile = "";
        newMobile = "";
        nickname = "";
        user_icon = "";
        login_type = "";
        is_password = "";
        isAuth = "";
        isPush = "";
        coinNum = 0;
        realName = "";
        idCard = "";
        enterpriseName = "";
        enterpriseAddress = "";
        area_string = "";
        idCardFaceUrl = "";
        idCardBackUrl = "";
        idCardPhotoUrl = "";
        workCardUrl = "";
        businessCardUrl = "";
        businesslicenseUrl = "";
        contractsignatureUrl = "";
        logophotoUrl = "";
        faceVideoUrl = "";
        isFaceCheck = "";
        is_using_required = false;
        is_corporate_photos = false;
        isVip = "";
        isAuto = "";
        vipEndTime = "";
        vipGrade = "";
        vipCreateTime = "";
        markUrl = "";
        vipIcon = "";
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUser_icon() {
        return user_icon;
    }

    public void setUser_icon(String user_icon) {
        this.user_icon = user_icon;
    }

    public void setLogin_type(String login_type) {
        this.login_type = login_type;
    }

    public String getIs_password() {
        return is_password;
    }

    public void setIs_password(String is_password) {
        this.is_password = is_password;
    }

    public String getIsAuth() {
        return isAuth;
    }

    public void setIsAuth(String isAuth) {
        this.isAuth = isAuth;
    }

    public String getIsPush() {
        return isPush;
    }

    public void setIsPush(String isPush) {
        this.isPush = isPush;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }
}
