package com.lornelio.flowers.bean;

/**
 * 登录和用户信息
 */
public class ProtocolLogin {

    public String code;
    public String msg;
    public String token;
    public Data data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        public String userId;
        public String nickName;
        public String newMobile;
        public String isPwd;
        public String isPayPwd;
        public String isPush;
        public int coinNum;
        // 认证：isAuth "0"未认证 "1"已认证 "2"审核中 "3"认证失败，mark为失败原因
        public String isAuth;
        public String isFaceCheck;
        public String mark;
        public String realName;
        public String idCard;
        public String enterpriseName;
        public String enterpriseAddress;
        public String companyAddress;
        public String userLocation;
        public String idCardFaceUrl;
        public String idCardBackUrl;
        public String idCardPhotoUrl;
        public String workCardUrl;
        public String businessCardUrl;
        public String contractPhoto;
        public String logoPhoto;
        public String businessLicensePhoto;
        // 会员
        public String isVip;
        public String isAuto;
        public String vipGrade;
        public String vipCreateTime;
        public String vipEndTime;
        public String vipIcon;
        public String markUrl;

        public String getUserId() {
            return userId;
        }
    }
}
