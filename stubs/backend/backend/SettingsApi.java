// Stand-in for the app's backend, which can't be had: settings: phone change, pay password, feedback and FAQ,
// and the web pages the app opens in its WebViews: the data-use consent page and the update page with its installer.
package backend;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class SettingsApi {

    /** 未实名认证 */
    static final String NOT_CERTIFIED = "30000";

    private static final String HTML = "text/html;charset=UTF-8";
    private static final String APK = "application/vnd.android.package-archive";

    private final Store s;
    private final UserApi user;

    SettingsApi(Store s, UserApi user) {
        this.s = s;
        this.user = user;
    }

    void routes() {
        Backend.route("hostOne", "/base/queryProblemList", this::problemList);
        Backend.route("hostOne", "/base/insertFeedBack", this::insertFeedBack);
        Backend.route("hostOne", "/user/setPayPwd", this::setPayPwd);
        Backend.route("hostOne", "/user/updatePayPwd", this::updatePayPwd);
        Backend.route("hostOne", "/user/sendSmsVerifyCode", this::sendSmsVerifyCode);
        Backend.route("hostOne", "/user/updateMobile", this::updateMobile);
        Backend.route("hostOne", "/static/index.html", this::consentPage);
        URI update = URI.create(s.config.get("loadUrl").getAsString());
        Backend.route(update.getHost(), update.getPath(), this::updatePage);
        Backend.route("hostThree", "/download/flowers.apk", this::installer);
    }

    /** /base/queryProblemList：帮助中心的常见问题 */
    JsonObject problemList(Http.Req r) {
        JsonObject o = Http.reply(UserApi.OK, "成功");
        o.add("data", s.problems.deepCopy());
        return o;
    }

    /** /base/insertFeedBack：mobile, messages */
    JsonObject insertFeedBack(Http.Req r) {
        Store.User u = user.auth(r);
        if (u == null) {
            return UserApi.expired();
        }
        if (r.p("messages").isEmpty()) {
            return Http.reply(UserApi.BAD_PARAM, "请输入您的意见或建议");
        }
        JsonObject f = new JsonObject();
        f.addProperty("userId", u.userId);
        f.addProperty("mobile", u.mobile);
        f.addProperty("messages", r.p("messages"));
        f.addProperty("createTime", Backend.now());
        s.feedbacks.add(f);
        return Http.reply(UserApi.OK, "提交成功");
    }

    /** /user/setPayPwd：type 1 核对姓名和身份证号；type 2 再核对一次并设置 payPwd (MD5) */
    JsonObject setPayPwd(Http.Req r) {
        Store.User u = user.auth(r);
        if (u == null) {
            return UserApi.expired();
        }
        if (!"1".equals(u.isAuth)) {
            return Http.reply(NOT_CERTIFIED, "请先完成实名认证");
        }
        if (!u.realName.equals(r.p("name")) || !u.idCard.equalsIgnoreCase(r.p("idCard"))) {
            return Http.reply(UserApi.BAD_PARAM, "姓名或身份证号与实名认证信息不一致");
        }
        if ("1".equals(r.p("type"))) {
            return Http.reply(UserApi.OK, "身份验证通过");
        }
        if (!"2".equals(r.p("type")) || r.p("payPwd").isEmpty()) {
            return Http.reply(UserApi.BAD_PARAM, "请输入支付密码");
        }
        u.payPwd = r.p("payPwd").toLowerCase();
        return Http.reply(UserApi.OK, "支付密码设置成功");
    }

    /** /user/updatePayPwd：userId, oldPayPwd, payPwd (MD5) */
    JsonObject updatePayPwd(Http.Req r) {
        Store.User u = user.auth(r);
        if (u == null || !u.userId.equals(r.p("userId"))) {
            return UserApi.expired();
        }
        if (u.payPwd.isEmpty()) {
            return Http.reply(UserApi.BAD_PARAM, "尚未设置支付密码");
        }
        if (!u.payPwd.equalsIgnoreCase(r.p("oldPayPwd"))) {
            return Http.reply(UserApi.BAD_PASSWORD, "原支付密码错误");
        }
        if (r.p("payPwd").isEmpty()) {
            return Http.reply(UserApi.BAD_PARAM, "请输入新支付密码");
        }
        u.payPwd = r.p("payPwd").toLowerCase();
        return Http.reply(UserApi.OK, "支付密码修改成功");
    }

    /** /user/sendSmsVerifyCode：mobile（新手机号）；已注册的号码不发，其余同 /user/sendVerifyCode（图片验证码、频率） */
    JsonObject sendSmsVerifyCode(Http.Req r) {
        if (s.byMobile(r.p("mobile")) != null) {
            return Http.reply(UserApi.BAD_PARAM, "该手机号已注册，请更换其他手机号");
        }
        return user.sendVerifyCode(r);
    }

    /** /user/updateMobile：userId, mobile（原号）, newMobile, code（发到新号的短信验证码）；成功后旧 token 作废 */
    JsonObject updateMobile(Http.Req r) {
        Store.User u = user.auth(r);
        if (u == null) {
            return UserApi.expired();
        }
        if (!u.mobile.equals(r.p("mobile"))) {
            return Http.reply(UserApi.BAD_PARAM, "原手机号有误");
        }
        if (s.byMobile(r.p("newMobile")) != null) {
            return Http.reply(UserApi.BAD_PARAM, "该手机号已注册，请更换其他手机号");
        }
        if (!user.smsValid(r.p("newMobile"), r.p("code"))) {
            return Http.reply(UserApi.BAD_SMS, "验证码错误或已失效");
        }
        s.smsCodes.remove(r.p("newMobile"));
        System.out.println("[backend] user " + u.userId + " mobile " + u.mobile + " -> " + r.p("newMobile"));
        u.mobile = r.p("newMobile");
        s.expireToken(u);
        return Http.reply(UserApi.OK, "手机号更换成功，请使用新手机号重新登录");
    }

    /** 登录后的数据使用授权页（ControlManagementActivity），页面可经 JS 对象 client 重新加载 */
    Http.Body consentPage(Http.Req r) {
        return page("数据使用授权",
                "<p>为向您提供本地客户信息、抢单和客户跟进服务，我们将使用您的手机号、所在城市和认证资料。"
                        + "您可随时在“我的-设置”中注销账号。</p>"
                        + "<p><a href=\"javascript:client.reload()\">重新加载</a></p>");
    }

    /** 新版本下载页（配置 loadUrl），链接到安装包 */
    Http.Body updatePage(Http.Req r) {
        return page("趣享花展业新版本",
                "<p>最新版本 V" + s.config.get("nowVersionName").getAsString() + "</p>"
                        + "<p><a id=\"download\" href=\"/download/flowers.apk\">下载安装包</a></p>");
    }

    /** 新版本安装包：一个只带版本号的 zip（apk 即 zip） */
    Http.Body installer(Http.Req r) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("assets/version.txt"));
            zip.write(s.config.get("nowVersionName").getAsString().getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return new Http.Body(APK, bytes.toByteArray());
    }

    static Http.Body page(String title, String body) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>";
        return new Http.Body(HTML, html.getBytes(StandardCharsets.UTF_8));
    }

}
