// Stand-in for the app's backend, which can't be had: the H5 host's own pages and pictures that the seed data and the
// answers name: a plain page each for the activity and festival pages, the customer-service chat (a stand-in for the chat
// service) and the invite QR's landing, and a plain one-colour picture for every picture under /img/ that is not served
// otherwise.
package backend;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Random;

import javax.imageio.ImageIO;

final class H5Pages {

    private H5Pages() {
    }

    static void routes() {
        Backend.route("hostThree", "/img/*", r -> picture(r.path));
        Backend.route("hostThree", "/activity.html", r -> SettingsApi.page("新用户福利", "<p>新用户注册认证即送金币</p>"));
        Backend.route("hostThree", "/festival.html", r -> SettingsApi.page("端午抢单节", "<p>活动期间抢单享优惠</p>"));
        Backend.route("hostThree", "/kefu/index.html", r -> SettingsApi.page("在线客服", "<p>客服在线时间 9:00-18:00</p>"));
        // 邀请二维码的落地页（InviteApi 的 inviteGiftUrl）：显示带来的邀请码
        Backend.route("hostThree", "/register.html", r -> SettingsApi.page("注册趣享花展业",
                "<p>邀请码：" + r.p("inviteCode").replace("&", "&amp;").replace("<", "&lt;") + "</p>"));
    }

    /** 占位图：一种纯色（按地址取色），大小和形状按用处：轮播横幅、会员标识、圆的悬浮球和会员图标、弹窗大图，其余方图 */
    static byte[] picture(String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        int w = 300, h = 300;
        if (name.startsWith("banner")) {
            w = 690;
        } else if (name.endsWith("_mark.png")) {
            w = 72;
            h = 36;
        } else if (name.startsWith("vip") || name.startsWith("float")) {
            w = 120;
            h = 120;
        } else if (name.startsWith("popup") || name.startsWith("refund")) {
            w = 560;
            h = 700;
        }
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor(new Random(path.hashCode()).nextFloat(), 0.45f, 0.95f));
        if (name.startsWith("float")) {
            // 悬浮球是圆的
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.fillOval(0, 0, w, h);
        } else {
            g.fillRect(0, 0, w, h);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
