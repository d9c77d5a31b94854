// Stand-in for the app's backend, which can't be had: the H5 host's own pages and pictures that the seed data and the
// answers name: a plain page each for the activity and festival pages, the customer-service chat (a stand-in for the chat
// service) and the invite QR's landing, and one blank picture for every picture under /img/ that is not served otherwise.
package backend;

import java.util.Base64;

final class H5Pages {

    /** 1×1 的透明 PNG */
    private static final byte[] BLANK = Base64.getDecoder()
            .decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=");

    private H5Pages() {
    }

    static void routes() {
        Backend.route("hostThree", "/img/*", r -> BLANK);
        Backend.route("hostThree", "/activity.html", r -> SettingsApi.page("新用户福利", "<p>新用户注册认证即送金币</p>"));
        Backend.route("hostThree", "/festival.html", r -> SettingsApi.page("端午抢单节", "<p>活动期间抢单享优惠</p>"));
        Backend.route("hostThree", "/kefu/index.html", r -> SettingsApi.page("在线客服", "<p>客服在线时间 9:00-18:00</p>"));
        // 邀请二维码的落地页（InviteApi 的 inviteGiftUrl）：显示带来的邀请码
        Backend.route("hostThree", "/register.html", r -> SettingsApi.page("注册趣享花展业",
                "<p>邀请码：" + r.p("inviteCode").replace("&", "&amp;").replace("<", "&lt;") + "</p>"));
    }
}
