package com.lornelio.flowers.bean;

/**
 * 邀请有礼：累积奖励和邀请人数
 */
public class PoliteInviteCountGift {

    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String userInviteCoin;
        private int registeredCount;
        private int authSuccessCount;
        private int notAuthCount;

        public String getUserInviteCoin() {
            return userInviteCoin;
        }

        public int getRegisteredCount() {
            return registeredCount;
        }

        public int getAuthSuccessCount() {
            return authSuccessCount;
        }

        public int getNotAuthCount() {
            return notAuthCount;
        }
    }
}
