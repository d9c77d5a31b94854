package com.lornelio.flowers.bean;

import java.util.List;

/**
 * 邀请的好友手机号及认证状态
 */
public class PoliteInviteMobile {

    private String code;
    private String msg;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String isAuth;
        private String mobile;

        public String getIsAuth() {
            return isAuth;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
