// Stand-in for the app's backend, which can't be had: invitations, distribution and posters, the distribution
// H5 page of hostFour and the poster pictures of img.share-host.example.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class InviteApi {

    /** 海报图片所在的主机（app 里写死的分享图地址） */
    static final String IMG_HOST = "img.share-host.example";
    /** 会员专享海报，非会员不给看 */
    static final String VIP_ONLY = "40006";

    private final Store s;
    private final UserApi user;
    /** 已画好的图片，按路径 */
    private final Map<String, byte[]> pictures = new HashMap<>();

    InviteApi(Store s, UserApi user) {
        this.s = s;
        this.user = user;
    }

    void routes() {
        Backend.route("hostOne", "/user/inviteGift", this::inviteGift);
        Backend.route("hostOne", "/user/getUserInviteCount", this::inviteCount);
        Backend.route("hostOne", "/user/getUserInviteMobile", this::inviteMobile);
        Backend.route("hostOne", "/user/getInviteUrl", this::inviteUrl);
        Backend.route("hostOne", "/vip/posterTool/queryPosterToolList", this::posterList);
        Backend.route("hostOne", "/vip/posterTool/queryPoster", this::poster);
        Backend.route("hostOne", "/vip/posterTool/posterNumStat", this::posterNumStat);
        Backend.route("hostOne", "/vip/posterTool/savePostersShare", this::savePostersShare);
        Backend.route("hostFour", "/dist/myAccount", this::myAccount);
        Backend.route("hostFour", "/", this::distributionPage);
        Backend.route("hostFour", "/index.html", this::distributionPage);
        for (int i = 1; i <= 5; i++) {
            Backend.route(IMG_HOST, "/image/share/" + i + ".png", this::picture);
        }
        for (JsonElement e : s.posters) {
            Backend.route(IMG_HOST, "/image/poster/" + e.getAsJsonObject().get("id").getAsString() + ".png", this::picture);
        }
    }

    /** /user/inviteGift→ 邀请码、福利档位、活动规则、好友福利 */
    JsonObject inviteGift(Http.Req r) {
        Store.User u = user.auth(r);
        if (u == null) {
            return UserApi.expired();
        }
        JsonObject d = new JsonObject();
        d.addProperty("inviteCode", u.inviteCode);
        JsonArray welfare = new JsonArray();
        for (JsonElement e : s.inviteGift.getAsJsonArray("welfare")) {
            JsonObject w = new JsonObject();
            w.addProperty("note", e.getAsJsonObject().get("note").getAsString());
            welfare.add(w);
        }
        d.add("invitaWelfare", welfare);
        d.add("rewardRules", msg(s.inviteGift.get("rewardRules").getAsString()));
        d.add("friendWelfare", msg(s.inviteGift.get("friendWelfare").getAsString()));
        JsonObject o = Http.reply(UserApi.OK, "成功");
        o.add("data", d);
        return o;
    }

    /** /user/getUserInviteCount→ 累计奖励金币和邀请的注册、已认证、未认证人数 */
    JsonObject inviteCount(Http.Req r) {
        Store.User u = user.auth(r);
        if (u == null) {
            return UserApi.expired();
        }
        List<Store.User> invitees = invitees(u);
        int certified = 0;
        for (Store.User i : invitees) {
            if ("1".equals(i.isAuth)) {
                certified++;
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("userInviteCoin", String.valueOf(reward(certified)));
        d.addProperty("registeredCount", invitees.size());
        d.addProperty("authSuccessCount", certified);
        d.addProperty("notAuthCount", invitees.size() - certified);
        JsonObject o = Http.reply(UserApi.OK, "成功");
        o.add("data", d);
        return o;
    }

    /** /user/getUserInviteMobile：inviteCode → 该邀请码带来的用户（手机号中间四位隐去）和认证状态 */
    JsonObject inviteMobile(Http.Req r) {
        Store.User owner = s.byInviteCode(r.p("inviteCode"));
        if (owner == null || owner != user.auth(r)) {
            return UserApi.expired();
        }
        JsonArray data = new JsonArray();
        for (Store.User i : invitees(owner)) {
            JsonObject m = new JsonObject();
            m.addProperty("isAuth", i.isAuth);
            m.addProperty("mobile", i.mobile.substring(0, 3) + "****" + i.mobile.substring(7));
            data.add(m);
        }
        JsonObject o = Http.reply(UserApi.OK, "成功");
        o.add("data", data);
        return o;
    }

    /** /user/getInviteUrl→ 带邀请码的注册页链接（app 据此生成二维码）及分享文案 */
    JsonObject inviteUrl(Http.Req r) {
        Store.User u = user.auth(r);
        if (u == null) {
            return UserApi.expired();
        }
        JsonObject o = Http.reply(UserApi.OK, "成功");
        o.addProperty("inviteGiftUrl", s.config.get("hostThree").getAsString() + "/register.html?inviteCode=" + u.inviteCode);
        o.addProperty("inviteGiftTitle", s.inviteGift.get("title").getAsString());
        o.addProperty("inviteGiftSideTitle", s.inviteGift.get("sideTitle").getAsString());
        o.addProperty("inviteGiftImgUrl", "http://" + IMG_HOST + "/image/share/1.png");
        return o;
    }

    /** /vip/posterTool/queryPosterToolList：isVip（分类：0 免费、1 会员专享）, userId, page, rows → 分页的海报 */
    JsonObject posterList(Http.Req r) {
        Store.User u = user.auth(r);
        if (u == null) {
            return UserApi.expired();
        }
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : s.posters) {
            if (e.getAsJsonObject().get("isVip").getAsString().equals(r.p("isVip"))) {
                all.add(e.getAsJsonObject());
            }
        }
        int rows = Math.max(1, num(r.p("rows"), 10));
        int page = Math.max(1, num(r.p("page"), 1));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * rows; i < Math.min(all.size(), page * rows); i++) {
            JsonObject p = new JsonObject();
            p.addProperty("id", all.get(i).get("id").getAsInt());
            p.addProperty("isVip", all.get(i).get("isVip").getAsString());
            p.addProperty("posterName", all.get(i).get("posterName").getAsString());
            p.addProperty("posterImgUrl", pictureUrl(all.get(i)));
            data.add(p);
        }
        JsonObject o = Http.reply(UserApi.OK, data.size() == 0 ? "暂无海报" : "成功");
        o.addProperty("pages", (all.size() + rows - 1) / rows);
        o.add("data", data);
        return o;
    }

    /** ACQUISITION_TOOLS_DETAILS /vip/posterTool/queryPoster：id, userId → 海报和该用户的名片 */
    JsonObject poster(Http.Req r) {
        Store.User u = user.auth(r);
        if (u == null) {
            return UserApi.expired();
        }
        JsonObject p = posterById(r.p("id"));
        if (p == null) {
            return Http.reply(UserApi.BAD_PARAM, "海报不存在");
        }
        if ("1".equals(p.get("isVip").getAsString()) && !"1".equals(u.isVip)) {
            return Http.reply(VIP_ONLY, "请开通会员使用");
        }
        Store.Card card = s.cards.get(u.userId);
        JsonObject d = new JsonObject();
        d.addProperty("id", p.get("id").getAsString());
        d.addProperty("posterName", p.get("posterName").getAsString());
        d.addProperty("posterImgUrl", pictureUrl(p));
        d.addProperty("shareName", card != null ? card.shareName : u.realName.isEmpty() ? u.nickName : u.realName);
        d.addProperty("shareMobile", card != null ? card.shareMobile : u.mobile);
        JsonObject o = Http.reply(UserApi.OK, "成功");
        o.add("data", d);
        return o;
    }

    /** ACQUISITION_TOOLS_NUMBER_STATISTICS /vip/posterTool/posterNumStat：id, userId → 海报使用次数加一 */
    JsonObject posterNumStat(Http.Req r) {
        Store.User u = user.auth(r);
        if (u == null) {
            return UserApi.expired();
        }
        JsonObject p = posterById(r.p("id"));
        if (p == null) {
            return Http.reply(UserApi.BAD_PARAM, "海报不存在");
        }
        p.addProperty("useNum", (p.has("useNum") ? p.get("useNum").getAsInt() : 0) + 1);
        return Http.reply(UserApi.OK, "成功");
    }

    /** /vip/posterTool/savePostersShare：shareName, shareMobile, userId → 保存印在海报上的名片 */
    JsonObject savePostersShare(Http.Req r) {
        Store.User u = user.auth(r);
        if (u == null) {
            return UserApi.expired();
        }
        if (r.p("shareName").isEmpty() || !r.p("shareMobile").matches("1\\d{10}")) {
            return Http.reply(UserApi.BAD_PARAM, "请输入正确的姓名和手机号");
        }
        Store.Card card = new Store.Card();
        card.shareName = r.p("shareName");
        card.shareMobile = r.p("shareMobile");
        s.cards.put(u.userId, card);
        return Http.reply(UserApi.OK, "保存成功");
    }

    /** /dist/myAccount：mobile → 分销总收入 totalMoney、可提现 residue（及明细，供分销页面用） */
    JsonObject myAccount(Http.Req r) {
        JsonObject account = s.distribution.getAsJsonObject("accounts").getAsJsonObject(r.p("mobile"));
        JsonArray incomes = account == null ? new JsonArray() : account.getAsJsonArray("incomes");
        JsonArray withdrawals = account == null ? new JsonArray() : account.getAsJsonArray("withdrawals");
        BigDecimal total = sum(incomes);
        JsonObject d = new JsonObject();
        d.addProperty("totalMoney", total.doubleValue());
        d.addProperty("residue", total.subtract(sum(withdrawals)).doubleValue());
        d.add("incomes", incomes.deepCopy());
        d.add("withdrawals", withdrawals.deepCopy());
        JsonObject o = Http.reply(UserApi.OK, "成功");
        o.add("data", d);
        return o;
    }

    /** 分销 H5（#/home、#/incomedetails、#/orders、#/tixian 由页面自己按 hash 显示） */
    Object distributionPage(Http.Req r) throws IOException {
        return new Http.Body("text/html;charset=UTF-8", Files.readAllBytes(Paths.get(System.getProperty("backend.data",
                "stubs/backend/data.json")).resolveSibling("distribution.html")));
    }

    /** 海报图片：img.share-host.example 上的 PNG，按路径画一次 */
    Object picture(Http.Req r) throws IOException {
        byte[] png = pictures.get(r.path);
        if (png == null) {
            png = drawPoster(r.path.hashCode());
            pictures.put(r.path, png);
        }
        return png;
    }

    /** 用这个人的邀请码注册的用户，按注册先后 */
    private List<Store.User> invitees(Store.User u) {
        List<Store.User> list = new ArrayList<>();
        for (Store.User i : s.users) {
            if (u.userId.equals(i.invitedBy)) {
                list.add(i);
            }
        }
        return list;
    }

    /** 累计奖励：第 n 位认证成功的好友按第 n 档发金币，超出档位的按最后一档 */
    private int reward(int certified) {
        List<Integer> coins = new ArrayList<>();
        for (JsonElement e : s.inviteGift.getAsJsonArray("welfare")) {
            if (e.getAsJsonObject().has("coin")) {
                coins.add(e.getAsJsonObject().get("coin").getAsInt());
            }
        }
        int sum = 0;
        for (int n = 1; n <= certified && !coins.isEmpty(); n++) {
            sum += coins.get(Math.min(n, coins.size()) - 1);
        }
        return sum;
    }

    private JsonObject posterById(String id) {
        for (JsonElement e : s.posters) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String pictureUrl(JsonObject poster) {
        return "http://" + IMG_HOST + "/image/poster/" + poster.get("id").getAsString() + ".png";
    }

    private static JsonObject msg(String text) {
        JsonObject m = new JsonObject();
        m.addProperty("systemMsg", text);
        return m;
    }

    private static BigDecimal sum(JsonArray items) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement e : items) {
            sum = sum.add(e.getAsJsonObject().get("money").getAsBigDecimal());
        }
        return sum.setScale(2, RoundingMode.HALF_UP);
    }

    private static int num(String v, int def) {
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** 竖版海报底图：渐变底色和几块色块，下方留白放二维码 */
    private static byte[] drawPoster(int seed) throws IOException {
        int w = 750, h = 1334;
        java.util.Random r = new java.util.Random(seed);
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        Color top = new Color(40 + r.nextInt(60), 90 + r.nextInt(80), 200 + r.nextInt(55));
        g.setPaint(new GradientPaint(0, 0, top, 0, h, new Color(255, 120 + r.nextInt(80), 60)));
        g.fillRect(0, 0, w, h);
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(255, 255, 255, 40 + r.nextInt(60)));
            int d = 80 + r.nextInt(240);
            g.fillOval(r.nextInt(w), r.nextInt(h / 2), d, d);
        }
        g.setColor(Color.WHITE);
        g.fillRoundRect(w / 2 - w / 8 - 10, h - h / 20 - w / 4 - 10, w / 4 + 20, w / 4 + 20, 16, 16);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
