package com.lornelio.flowers.utils;

import android.content.Context;

/**
 * 个人信息认证、企业信息等资料的本地保存（SharedPreferences），未保存时返回""
 */
public class IdentitySetAndGetValue {
    private static final String SP_NAME = "identity";
    private Context context;

    public IdentitySetAndGetValue(Context context) {
        this.context = context.getApplicationContext();
    }

    private static String get(Context context, String key) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    private void set(String key, String value) {
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    // 所在地区
    public void setArea_string(String value) {
        set("area_string", value);
    }

    public String getArea_string(Context context) {
        return get(context, "area_string");
    }

    // 名片照片
    public void setBusinesscardUrls(String value) {
        set("businesscardUrls", value);
    }

    public String getBusinesscardUrls(Context context) {
        return get(context, "businesscardUrls");
    }

    // 营业执照照片
    public void setBusinesslicenseUrl(String value) {
        set("businesslicenseUrl", value);
    }

    public String getBusinesslicenseUrl(Context context) {
        return get(context, "businesslicenseUrl");
    }

    // 公司地址
    public void setCompanyAddress(String value) {
        set("companyAddress", value);
    }

    public String getCompanyAddress(Context context) {
        return get(context, "companyAddress");
    }

    // 公司名称
    public void setCompanyName(String value) {
        set("companyName", value);
    }

    public String getCompanyName(Context context) {
        return get(context, "companyName");
    }

    // 合同签约照片
    public void setContractsignatureUrl(String value) {
        set("contractsignatureUrl", value);
    }

    public String getContractsignatureUrl(Context context) {
        return get(context, "contractsignatureUrl");
    }

    // 人脸识别视频
    public void setFaceVideoUrl(String value) {
        set("faceVideoUrl", value);
    }

    public String getFaceVideoUrl(Context context) {
        return get(context, "faceVideoUrl");
    }

    // 企业照片是否已上传
    public void setIsCorporatePhotos(String value) {
        set("isCorporatePhotos", value);
    }

    public String getIsCorporatePhotos(Context context) {
        return get(context, "isCorporatePhotos");
    }

    // 是否已人脸识别
    public void setIsFaceCheck(String value) {
        set("isFaceCheck", value);
    }

    public String getIsFaceCheck(Context context) {
        return get(context, "isFaceCheck");
    }

    // 使用须知是否已确认
    public void setIsUsingRequired(String value) {
        set("isUsingRequired", value);
    }

    public String getIsUsingRequired(Context context) {
        return get(context, "isUsingRequired");
    }

    // 公司logo照片
    public void setLogophotoUrl(String value) {
        set("logophotoUrl", value);
    }

    public String getLogophotoUrl(Context context) {
        return get(context, "logophotoUrl");
    }

    // 工牌照片
    public void setWorkcardUrl(String value) {
        set("workcardUrl", value);
    }

    public String getWorkcardUrl(Context context) {
        return get(context, "workcardUrl");
    }

    // 身份证反面照片
    public void setIdCardBackUrl(String value) {
        set("idCardBackUrl", value);
    }

    public String getIdCardBackUrl() {
        return get(context, "idCardBackUrl");
    }

    // 身份证正面照片
    public void setIdCardFaceUrl(String value) {
        set("idCardFaceUrl", value);
    }

    public String getIdCardFaceUrl() {
        return get(context, "idCardFaceUrl");
    }

    // 手持身份证照片
    public void setIdCardPhotoUrl(String value) {
        set("idCardPhotoUrl", value);
    }

    public String getIdCardPhotoUrl() {
        return get(context, "idCardPhotoUrl");
    }

    // 使用须知第一项
    public void setIsusingrequiredOne(String value) {
        set("isusingrequiredOne", value);
    }

    public String getIsusingrequiredOne() {
        return get(context, "isusingrequiredOne");
    }

    // 使用须知第二项
    public void setIsusingrequiredTwo(String value) {
        set("isusingrequiredTwo", value);
    }

    public String getIsusingrequiredTwo() {
        return get(context, "isusingrequiredTwo");
    }

    // 使用须知第三项
    public void setIsusingrequiredThree(String value) {
        set("isusingrequiredThree", value);
    }

    public String getIsusingrequiredThree() {
        return get(context, "isusingrequiredThree");
    }

    // 使用须知第五项
    public void setIsusingrequiredFive(String value) {
        set("isusingrequiredFive", value);
    }

    public String getIsusingrequiredFive() {
        return get(context, "isusingrequiredFive");
    }

    // 用户协议是否已同意（"1"已同意）
    public void setStartWindow(String value) {
        set("startWindow", value);
    }

    public String getStartWindow() {
        return get(context, "startWindow");
    }

    // 身份证号
    public void setidCard(String value) {
        set("idCard", value);
    }

    public String getidCard() {
        return get(context, "idCard");
    }

    // 真实姓名
    public void setrealName(String value) {
        set("realName", value);
    }

    public String getrealName() {
        return get(context, "realName");
    }

    // 会员信息，逗号分隔
    public void setvip(String value) {
        set("vip", value);
    }

    public String getvip() {
        return get(context, "vip");
    }
}
