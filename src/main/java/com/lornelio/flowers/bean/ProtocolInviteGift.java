package com.lornelio.flowers.bean;

/**
 * 邀请分享的链接、标题、副标题和图片
 */
public class ProtocolInviteGift {

    public String code;
    public String msg;
    public String inviteGiftUrl;
    public String inviteGiftTitle;
    public String inviteGiftSideTitle;
    public String inviteGiftImgUrl;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
