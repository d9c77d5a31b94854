// Stand-in for the app's backend, which can't be had: the Mine tab, personal info, messages, push settings and customer service.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

final class MineApi {

    private final Store s;
    private final UserApi user;

    MineApi(Store s, UserApi user) {
        this.s = s;
        this.user = user;
    }

    void routes() {
        Backend.route("hostOne", "/user/updateEuser", this::updateUserInfo);
        Backend.route("hostOne", "/user/updateUserArea", this::updateCity);
        Backend.route("hostTwo", "/tyd/imageUpload", this::uploadHeadImage);
        Backend.route("hostOne", "/sys/getRobotAppKey", this::robotKey);
        Backend.route("hostOne", "/sys/getWechatImgNew", this::weixinInfo);
        Backend.route("hostOne", "/sys/findOnlineServiceUrl", this::onlineService);
        Backend.route("hostOne", "/vip/systemMsg/querySystemMsgs", this::messages);
        Backend.route("hostOne", "/push/getUserSetting", this::pushSetting);
        Backend.route("hostOne", "/push/setUserPush", this::setPushSetting);
        // 消息配图和公众号二维码
        for (JsonElement e : s.messages) {
            String url = text(e.getAsJsonObject(), "actiUrl");
            if (!url.isEmpty()) {
                serve(url, picture(url));
            }
        }
        if (s.weixinInfo.has("systemImgUrl") && s.weixinInfo.has("account")) {
            serve(s.weixinInfo.get("systemImgUrl").getAsString(), qrCode(s.weixinInfo.get("account").getAsString()));
        }
    }

    /** /user/updateEuser（USER_UPDATE_INFO）：isPush "1"/"0", userId */
    JsonObject updateUserInfo(Http.Req r) {
        Store.User u = user.auth(r);
        if (u == null) {
            return UserApi.expired();
        }
        if (!r.p("isPush").matches("[01]")) {
            return Http.reply(UserApi.BAD_PARAM, "参数错误");
        }
        u.isPush = r.p("isPush");
        return Http.reply(UserApi.OK, "1".equals(u.isPush) ? "已开启消息推送" : "已关闭消息推送");
    }

    /** /user/updateUserArea（UPDATE_CITY）：token, userId, city（一个城市） */
    JsonObject updateCity(Http.Req r) {
        Store.User u = user.auth(r);
        if (u == null) {
            return UserApi.expired();
        }
        String city = r.p("city");
        if (city.isEmpty() || city.contains(",")) {
            return Http.reply(UserApi.BAD_PARAM, "请选择一个城市");
        }
        u.city = city;
        return Http.reply(UserApi.OK, "修改成功");
    }

    /** /tyd/imageUpload（UPLOAD_HEAD_IMAGE）：token, userId, 一张图片 file → url，即新头像 */
    JsonObject uploadHeadImage(Http.Req r) throws IOException {
        Store.User u = user.auth(r);
        if (u == null) {
            return UserApi.expired();
        }
        if (r.files.size() != 1 || ImageIO.read(new ByteArrayInputStream(r.files.get(0).bytes)) == null) {
            return Http.reply(UserApi.BAD_PARAM, "请上传一张图片");
        }
        String name = u.userId + "_" + (s.images.size() + 1) + ".png";
        String url = s.config.get("hostTwo").getAsString().replaceFirst("/$", "") + "/tyd/head/" + name;
        s.images.put(name, r.files.get(0).bytes);
        Backend.route("hostTwo", "/tyd/head/" + name, q -> s.images.get(name));
        u.headImg = url;
        JsonObject o = Http.reply(UserApi.OK, "头像上传成功");
        o.addProperty("url", url);
        return o;
    }

    /** /sys/getRobotAppKey（GET_ROBOT_KEY）→ data.appKey */
    JsonObject robotKey(Http.Req r) {
        JsonObject o = Http.reply(UserApi.OK, "成功");
        o.add("data", s.robot.deepCopy());
        return o;
    }

    /** /sys/getWechatImgNew（GET_WEI_XIN_INFO）→ data{systemName, systemMsg "说明1#说明2"（公众号名写在「」里）, systemImgUrl} */
    JsonObject weixinInfo(Http.Req r) {
        JsonObject d = new JsonObject();
        for (String key : new String[]{"systemName", "systemMsg", "systemImgUrl"}) {
            d.addProperty(key, text(s.weixinInfo, key));
        }
        JsonObject o = Http.reply(UserApi.OK, "成功");
        o.add("data", d);
        return o;
    }

    /** /sys/findOnlineServiceUrl（SHOPPING_CUSTORMER_SERVICE_PATH）：flag → data.url（数据文件 onlineService 按 flag） */
    JsonObject onlineService(Http.Req r) {
        String url = text(s.onlineService, r.p("flag"));
        if (url.isEmpty()) {
            return Http.reply(UserApi.BAD_PARAM, "暂无在线客服");
        }
        JsonObject d = new JsonObject();
        d.addProperty("url", url);
        JsonObject o = Http.reply(UserApi.OK, "成功");
        o.add("data", d);
        return o;
    }

    /** /vip/systemMsg/querySystemMsgs（POST_MESSAGE）：rows, page, userId → 发给所有人和该用户的消息，新的在前，分页 */
    JsonObject messages(Http.Req r) {
        Store.User u = user.auth(r);
        if (u == null) {
            return UserApi.expired();
        }
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : s.messages) {
            JsonObject m = e.getAsJsonObject();
            String to = text(m, "userId");
            if (to.isEmpty() || to.equals(u.userId)) {
                mine.add(m);
            }
        }
        mine.sort((a, b) -> Long.compare(Long.parseLong(text(b, "createTime")), Long.parseLong(text(a, "createTime"))));
        int rows = number(r.p("rows"), 10);
        int page = number(r.p("page"), 1);
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * rows; i < Math.min(mine.size(), page * rows); i++) {
            JsonObject m = mine.get(i).deepCopy();
            m.remove("userId");
            data.add(m);
        }
        JsonObject o = Http.reply(UserApi.OK, "成功");
        o.addProperty("pages", (mine.size() + rows - 1) / rows);
        o.add("data", data);
        return o;
    }

    /** /push/getUserSetting（PUSH_GET_USER_SETTING）：userId → data{isPush, city, loanTerm, loanStartLimit, loanEndLimit, property, carProduction, isSecurity, isFund, isWeiliD, sesameCredit} */
    JsonObject pushSetting(Http.Req r) {
        Store.User u = user.auth(r);
        if (u == null) {
            return UserApi.expired();
        }
        JsonObject d = new Gson().toJsonTree(s.pushSettings.getOrDefault(u.userId, new Store.PushSetting())).getAsJsonObject();
        d.remove("userId");
        d.addProperty("isPush", u.isPush);
        JsonObject o = Http.reply(UserApi.OK, "成功");
        o.add("data", d);
        return o;
    }

    /** /push/setUserPush（PUSH_SET_USER_SETTING）：userId 和与 getUserSetting 同名的各项，全部保存 */
    JsonObject setPushSetting(Http.Req r) {
        Store.User u = user.auth(r);
        if (u == null) {
            return UserApi.expired();
        }
        String[] flags = {r.p("isPush"), r.p("property"), r.p("carProduction"), r.p("isSecurity"), r.p("isFund"), r.p("isWeiliD"), r.p("sesameCredit")};
        for (String flag : flags) {
            if (!flag.matches("[01]")) {
                return Http.reply(UserApi.BAD_PARAM, "参数错误");
            }
        }
        if (!r.p("loanStartLimit").matches("\\d*") || !r.p("loanEndLimit").matches("\\d*")) {
            return Http.reply(UserApi.BAD_PARAM, "借款金额有误");
        }
        Store.PushSetting p = new Store.PushSetting();
        p.userId = u.userId;
        p.city = r.p("city");
        p.loanTerm = r.p("loanTerm");
        p.loanStartLimit = r.p("loanStartLimit");
        p.loanEndLimit = r.p("loanEndLimit");
        p.property = flags[1];
        p.carProduction = flags[2];
        p.isSecurity = flags[3];
        p.isFund = flags[4];
        p.isWeiliD = flags[5];
        p.sesameCredit = flags[6];
        s.pushSettings.put(u.userId, p);
        u.isPush = flags[0];
        return Http.reply(UserApi.OK, "设置成功");
    }

    private void serve(String url, byte[] png) {
        URI u = URI.create(url);
        Backend.route(u.getHost(), u.getPath(), r -> png);
    }

    /** 消息配图：按地址着色的渐变图 */
    private static byte[] picture(String url) {
        BufferedImage img = new BufferedImage(320, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        Color c = new Color(url.hashCode() & 0xffffff);
        g.setPaint(new GradientPaint(0, 0, c, 320, 160, c.brighter().brighter()));
        g.fillRect(0, 0, 320, 160);
        g.dispose();
        return png(img);
    }

    /** 公众号二维码 */
    private static byte[] qrCode(String text) {
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < m.getWidth(); x++) {
                for (int y = 0; y < m.getHeight(); y++) {
                    img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xffffff);
                }
            }
            return png(img);
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static int number(String v, int def) {
        return v.matches("[1-9]\\d{0,5}") ? Integer.parseInt(v) : def;
    }
}
