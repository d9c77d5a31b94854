// Stand-in for the app's backend, which can't be had: the remote config, SMS / picture captcha, login, password and user-info endpoints.
package backend;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class UserApi {

    static final String OK = "200";
    /** 参数错误（手机号、邀请码等） */
    static final String BAD_PARAM = "10001";
    /** 短信验证码错误或过期 */
    static final String BAD_SMS = "10002";
    /** 账号或密码错误 */
    static final String BAD_PASSWORD = "10003";
    /** token 失效，app 的 TokenInterceptor 据此退出登录 */
    static final String TOKEN_EXPIRED = "10014";
    /** 需要图片验证码 */
    static final String NEED_PIC_CODE = "10022";

    private static final long HOUR = 3600_000L;

    private final Store s;

    UserApi(Store s) {
        this.s = s;
    }

    /** 远程配置，bean ProtocolBeforeAndAfter */
    JsonObject config(Http.Req r) {
        JsonObject c = s.config.deepCopy();
        if (!c.has("nowVersionName")) {
            c.addProperty("nowVersionName", "1.0.0");
        }
        return c;
    }

    /** /user/sendVerifyCode：mobile, picCode */
    JsonObject sendVerifyCode(Http.Req r) {
        String mobile = r.p("mobile");
        if (!validMobile(mobile)) {
            return Http.reply(BAD_PARAM, "请输入正确的手机号");
        }
        long now = System.currentTimeMillis();
        List<Long> sends = s.smsSends.computeIfAbsent(mobile, k -> new ArrayList<>());
        sends.removeIf(t -> now - t > HOUR);
        boolean needPic = bool("captchaAlways") || sends.size() >= num("sendsBeforeCaptcha", 3);
        if (needPic) {
            String picCode = r.p("picCode");
            if (picCode.isEmpty()) {
                return Http.reply(NEED_PIC_CODE, "请输入图片验证码");
            }
            String expected = s.captchas.get(mobile);
            if (expected == null || !expected.equalsIgnoreCase(picCode)) {
                return Http.reply(NEED_PIC_CODE, "图片验证码错误");
            }
            s.captchas.remove(mobile);
        }
        String code = Store.randomText("0123456789", 6);
        s.smsCodes.put(mobile, new Store.Sms(code, now));
        sends.add(now);
        System.out.println("[backend] SMS to " + mobile + ": 您的验证码是 " + code);
        return Http.reply(OK, "验证码已发送");
    }

    /** /user/authCode：mobile → PNG 图片验证码 */
    Object authCode(Http.Req r) throws IOException {
        String mobile = r.p("mobile");
        if (!validMobile(mobile)) {
            return Http.reply(BAD_PARAM, "请输入正确的手机号");
        }
        String text = Store.randomText(Captcha.ALPHABET, 4);
        s.captchas.put(mobile, text);
        System.out.println("[backend] captcha for " + mobile + ": " + text);
        return Captcha.png(text);
    }

    /** /base/login：loginMethod "1" 验证码登录（首次即注册），否则密码登录 */
    JsonObject login(Http.Req r) {
        String mobile = r.p("mobile");
        if (!validMobile(mobile)) {
            return Http.reply(BAD_PARAM, "请输入正确的手机号");
        }
        Store.User user = s.byMobile(mobile);
        if ("1".equals(r.p("loginMethod"))) {
            if (!smsValid(mobile, r.p("securityCode"))) {
                return Http.reply(BAD_SMS, "验证码错误或已失效");
            }
            Store.User inviter = null;
            if (user == null && !r.p("inviteCode").isEmpty()) {
                inviter = s.byInviteCode(r.p("inviteCode"));
                if (inviter == null) {
                    return Http.reply(BAD_PARAM, "邀请码不存在");
                }
            }
            s.smsCodes.remove(mobile);
            if (user == null) {
                user = s.register(mobile, inviter);
                System.out.println("[backend] registered " + mobile + " as user " + user.userId
                        + (inviter == null ? "" : ", invited by " + inviter.userId));
            }
        } else {
            if (user == null) {
                return Http.reply(BAD_PASSWORD, "该手机号尚未注册，请使用验证码登录");
            }
            if (user.password.isEmpty()) {
                return Http.reply(BAD_PASSWORD, "尚未设置登录密码，请使用验证码登录");
            }
            if (!user.password.equalsIgnoreCase(r.p("password"))) {
                return Http.reply(BAD_PASSWORD, "手机号或密码错误");
            }
        }
        String area = r.p("filterCity").isEmpty() ? r.p("loginArea") : r.p("filterCity");
        if (!r.p("loginArea").isEmpty()) {
            user.loginArea = r.p("loginArea");
        }
        if (user.city.isEmpty()) {
            user.city = area;
        }
        JsonObject o = Http.reply(OK, "登录成功");
        o.addProperty("token", s.issueToken(user));
        o.add("data", s.profile(user));
        return o;
    }

    /** /user/updatePwd：mobile, userId, password (MD5) */
    JsonObject updatePwd(Http.Req r) {
        Store.User user = s.byUserId(r.p("userId"));
        if (user == null || !user.mobile.equals(r.p("mobile"))) {
            return Http.reply(BAD_PARAM, "用户信息有误");
        }
        if (r.p("password").isEmpty()) {
            return Http.reply(BAD_PARAM, "请输入密码");
        }
        user.password = r.p("password").toLowerCase();
        return Http.reply(OK, "密码设置成功");
    }

    /** /user/getUserInfo：token, userId */
    JsonObject getUserInfo(Http.Req r) {
        Store.User user = auth(r);
        if (user == null) {
            return expired();
        }
        JsonObject o = Http.reply(OK, "成功");
        o.add("data", s.profile(user));
        return o;
    }

    /** /user/getUserCity：token, userId → data 为用户的展业城市 */
    JsonObject getUserCity(Http.Req r) {
        Store.User user = auth(r);
        if (user == null) {
            return expired();
        }
        JsonObject o = Http.reply(OK, "成功");
        o.addProperty("data", user.city);
        return o;
    }

    /** /sys/getSysTemInfo：sysTemCode → data{isOpen, systemMsg}；未配置的开关 data 为空 */
    JsonObject getSystemInfo(Http.Req r) {
        JsonObject o = Http.reply(OK, "成功");
        if (s.systemInfo.has(r.p("sysTemCode"))) {
            o.add("data", s.systemInfo.get(r.p("sysTemCode")).deepCopy());
        }
        return o;
    }

    /** 发给该手机号的短信验证码是 code 且未过期 */
    boolean smsValid(String mobile, String code) {
        Store.Sms sms = s.smsCodes.get(mobile);
        long life = num("codeMinutes", 5) * 60_000L;
        return sms != null && System.currentTimeMillis() - sms.time <= life && sms.code.equals(code);
    }

    /** token 对应的用户；token 未知、已失效或与 userId 不符时为 null */
    Store.User auth(Http.Req r) {
        Store.User user = s.tokens.get(r.p("token"));
        if (user == null || (!r.p("userId").isEmpty() && !user.userId.equals(r.p("userId")))) {
            return null;
        }
        return user;
    }

    static JsonObject expired() {
        return Http.reply(TOKEN_EXPIRED, "登录已失效，请重新登录");
    }

    private static boolean validMobile(String mobile) {
        return mobile.matches("1\\d{10}");
    }

    private boolean bool(String key) {
        return s.sms.has(key) && s.sms.get(key).getAsBoolean();
    }

    private int num(String key, int def) {
        return s.sms.has(key) ? s.sms.get(key).getAsInt() : def;
    }
}
