package com.lornelio.flowers.db;

/**
 * 本地数据库user表中保存的登录用户
 */
public class LoginUser {

    private String token;
    private String user_id;
    private String phone;
    private String nickname;
    private String logo;
    private Boolean login;
    private String login_type;
    private String is_member;
    private String is_password;

    public int coinNum;
    public String isPush;
    public String isAuth;
    public String realName;
    public String idCard;
    public String enterpriseName;
    public String enterpriseAddress;
    public String idCardFaceUrl;
    public String idCardBackUrl;
    public String idCardPhotoUrl;
    public String workCardUrl;
    public String businessCardUrl;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setLogin(Boolean login) {
        this.login = login;
    }

    public String getLogin_type() {
        return login_type;
    }

    public void setLogin_type(String login_type) {
        this.login_type = login_type;
    }

    public void setIs_member(String is_member) {
        this.is_member = is_member;
    }

    public String getIs_password() {
        return is_password;
    }

    public void setIs_password(String is_password) {
        this.is_password = is_password;
    }
}
