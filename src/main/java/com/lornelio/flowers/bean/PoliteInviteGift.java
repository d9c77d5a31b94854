package com.lornelio.flowers.bean;

import java.util.List;

/**
 * 邀请有礼：邀请码、邀请福利、奖励规则、好友福利
 */
public class PoliteInviteGift {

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

        private String inviteCode;
        private List<InvitaWelfareBean> invitaWelfare;
        private RewardRulesBean rewardRules;
        private FriendWelfareBean friendWelfare;

        public String getInviteCode() {
            return inviteCode;
        }

        public List<InvitaWelfareBean> getInvitaWelfare() {
            return invitaWelfare;
        }

        public RewardRulesBean getRewardRules() {
            return rewardRules;
        }

        public FriendWelfareBean getFriendWelfare() {
            return friendWelfare;
        }

        public static class InvitaWelfareBean {

            private String note;

            public String getNote() {
                return note;
            }
        }

        public static class RewardRulesBean {

            private String systemMsg;

            public String getSystemMsg() {
                return systemMsg;
            }
        }

        public static class FriendWelfareBean {

            private String systemMsg;

            public String getSystemMsg() {
                return systemMsg;
            }
        }
    }
}
