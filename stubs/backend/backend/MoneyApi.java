// Stand-in for the app's backend, which can't be had: coins and VIP: recharge, payment results, account records, VIP purchase and automatic grabbing.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class MoneyApi {

    /** 已支付 / 重复支付 */
    static final String PAID_ALREADY = "40001";
    /** 订单不存在、不属于该用户，或支付结果无效 */
    static final String PAY_ERROR = "40005";
    /** 未实名认证 */
    static final String NOT_CERTIFIED = "30000";
    /** 不是会员或会员已到期 */
    static final String NOT_VIP = "30001";

    private static final Gson GSON = new Gson();
    /** 充值流水列表（payType=2）含充值、退单返还、赠送、开通会员；消费列表（payType=1）含抢单和自动抢单 */
    private static final List<String> INCOME_TYPES = Arrays.asList("2", "3", "4", "6");
    private static final List<String> SPEND_TYPES = Arrays.asList("1", "7");

    private final Store s;
    private final UserApi user;

    MoneyApi(Store s, UserApi user) {
        this.s = s;
        this.user = user;
    }

    void routes() {
        Backend.route("hostOne", "/base/queryPaymentMethodList", this::paymentMethods);
        Backend.route("hostOne", "/alipay/insertPayRecord", r -> createOrder(r, "recharge", "alipay"));
        Backend.route("hostOne", "/alipay/getAlipayValidCode", r -> alipayOrder(r, "recharge"));
        Backend.route("hostOne", "/alipay/updateSynchronizationResult", r -> alipayResult(r, "recharge"));
        Backend.route("hostOne", "/weixin/new/appPay", r -> wechatOrder(r, "recharge"));
        Backend.route("hostOne", "/weixin/synchronizedNotify", r -> wechatResult(r, "recharge"));
        Backend.route("hostOne", "/vip/queryVipGradeList", this::vipGrades);
        Backend.route("hostOne", "/vip/alipay/insertPayRecord", r -> createOrder(r, "vip", "alipay"));
        Backend.route("hostOne", "/vip/alipay/getAlipayValidCode", r -> alipayOrder(r, "vip"));
        Backend.route("hostOne", "/vip/alipay/updateSynchronizationResult", r -> alipayResult(r, "vip"));
        Backend.route("hostOne", "/vip/weixin/vipWXPay", r -> wechatOrder(r, "vip"));
        Backend.route("hostOne", "/vip/weixin/vip_wxPay_notify", r -> wechatResult(r, "vip"));
        Backend.route("hostOne", "/pay/findTraRecordList", this::records);
        Backend.route("hostOne", "/pay/getTraRecordById", this::record);
        Backend.route("hostOne", "/sys/getPayDesc", this::payDesc);
        Backend.route("hostOne", "/vip/autoGrab/getAutoGrab", this::getAutoGrab);
        Backend.route("hostOne", "/vip/autoGrab/saveAutoGrab", this::saveAutoGrab);
        // 首页轮播图：充值活动页（linkType 1、3）的入口
    }

    /** /base/queryPaymentMethodList：rechargeGift="2" 时只列充值活动套餐 */
    JsonObject paymentMethods(Http.Req r) {
        boolean gift = "2".equals(r.p("rechargeGift"));
        JsonArray discounts = new JsonArray();
        for (JsonElement e : s.coinPackages) {
            JsonObject pkg = e.getAsJsonObject();
            if ("1".equals(text(pkg, "status")) && (!gift || "2".equals(text(pkg, "rechargeGift")))) {
                discounts.add(pkg.deepCopy());
            }
        }
        JsonArray methods = new JsonArray();
        for (JsonElement e : s.payment.getAsJsonArray("methods")) {
            if ("1".equals(text(e.getAsJsonObject(), "status"))) {
                methods.add(e.deepCopy());
            }
        }
        JsonObject o = Http.reply(UserApi.OK, "成功");
        o.addProperty("rechargeGift", text(s.payment, "rechargeGift"));
        o.add("tydPayDiscount", discounts);
        o.add("tydPaymentMethod", methods);
        return o;
    }

    /** /vip/queryVipGradeList */
    JsonObject vipGrades(Http.Req r) {
        JsonObject o = Http.reply(UserApi.OK, "成功");
        o.add("data", s.vipGrades.deepCopy());
        return o;
    }

    /** 充值或会员下单（支付宝）：rechargeId 为套餐或等级 id，返回顶层 orderNo */
    JsonObject createOrder(Http.Req r, String kind, String payMode) {
        Store.User u = user.auth(r);
        if (u == null) {
            return UserApi.expired();
        }
        Store.Payment p = newPayment(u, kind, payMode, r.p("rechargeId"));
        if (p == null) {
            return Http.reply(UserApi.BAD_PARAM, "vip".equals(kind) ? "会员套餐不存在" : "充值套餐不存在");
        }
        JsonObject o = Http.reply(UserApi.OK, "下单成功");
        o.addProperty("orderNo", p.orderNo);
        return o;
    }

    /** 支付宝预签名：out_trade_no 须是服务端为该用户下的待支付订单；data.body 为签名后的订单串 */
    JsonObject alipayOrder(Http.Req r, String kind) {
        Store.User u = user.auth(r);
        if (u == null) {
            return UserApi.expired();
        }
        Store.Payment p = payment(u, kind, "alipay", r.p("out_trade_no"));
        JsonObject refused = refuse(p != null && p.rechargeId.equals(r.p("rechargeId")) ? p : null);
        if (refused != null) {
            return refused;
        }
        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", p.orderNo);
        biz.addProperty("total_amount", amount(p.relMoney));
        biz.addProperty("subject", r.p("subject"));
        biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
        biz.addProperty("passback_params", r.p("body"));
        Map<String, String> order = new TreeMap<>();
        order.put("app_id", text(s.payment, "alipayAppId"));
        order.put("biz_content", biz.toString());
        order.put("charset", "utf-8");
        order.put("method", "alipay.trade.app.pay");
        order.put("sign_type", "RSA2");
        order.put("timestamp", Backend.now());
        order.put("version", "1.0");
        StringBuilder plain = new StringBuilder();
        StringBuilder encoded = new StringBuilder();
        for (Map.Entry<String, String> e : order.entrySet()) {
            plain.append(plain.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
            encoded.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8)).append('&');
        }
        String sign = Base64.getEncoder().encodeToString(digest("SHA-256", plain + text(s.payment, "alipayAppId")));
        encoded.append("sign=").append(URLEncoder.encode(sign, StandardCharsets.UTF_8));
        JsonObject data = new JsonObject();
        data.addProperty("orderNo", p.orderNo);
        data.addProperty("body", encoded.toString());
        JsonObject o = Http.reply(UserApi.OK, "成功");
        o.add("data", data);
        return o;
    }

    /**
     * 支付宝同步结果：只有支付宝答复成功（code 10000）且其 out_trade_no、total_amount 与服务端为该用户下的这笔订单相符时才入账
     */
    JsonObject alipayResult(Http.Req r, String kind) {
        Store.User u = user.auth(r);
        if (u == null) {
            return UserApi.expired();
        }
        Store.Payment p = payment(u, kind, "alipay", r.p("orderNo"));
        JsonObject refused = refuse(p);
        if (refused != null) {
            return refused;
        }
        JsonObject answer;
        try {
            answer = JsonParser.parseString(r.p("synchronizationResult")).getAsJsonObject()
                    .getAsJsonObject("alipay_trade_app_pay_response");
        } catch (JsonParseException | IllegalStateException | ClassCastException e) {
            answer = null;
        }
        if (answer == null || !"10000".equals(text(answer, "code")) || !p.orderNo.equals(text(answer, "out_trade_no"))
                || !amount(p.relMoney).equals(amount(text(answer, "total_amount")))) {
            return Http.reply(PAY_ERROR, "支付结果无效");
        }
        pay(u, p);
        return Http.reply(UserApi.OK, "支付成功");
    }

    /** 微信下单：data 为 orderNo 和调起微信支付的参数 */
    JsonObject wechatOrder(Http.Req r, String kind) {
        Store.User u = user.auth(r);
        if (u == null) {
            return UserApi.expired();
        }
        Store.Payment p = newPayment(u, kind, "wechat", r.p("rechargeId"));
        if (p == null) {
            return Http.reply(UserApi.BAD_PARAM, "vip".equals(kind) ? "会员套餐不存在" : "充值套餐不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("orderNo", p.orderNo);
        data.addProperty("appid", text(s.payment, "wechatAppId"));
        data.addProperty("partnerid", text(s.payment, "wechatPartnerId"));
        data.addProperty("prepayid", "wx" + Store.randomText("0123456789abcdef", 28));
        data.addProperty("noncestr", Store.randomText("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ", 32));
        data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        String plain = "appid=" + text(data, "appid") + "&noncestr=" + text(data, "noncestr") + "&package=Sign=WXPay&partnerid="
                + text(data, "partnerid") + "&prepayid=" + text(data, "prepayid") + "&timestamp=" + text(data, "timestamp");
        data.addProperty("sign", String.format("%032X", new BigInteger(1, digest("MD5", plain))));
        JsonObject o = Http.reply(UserApi.OK, "下单成功");
        o.add("data", data);
        return o;
    }

    /** 微信支付结果：payStatus "0" 为已支付，只认服务端为该用户下的待支付订单 */
    JsonObject wechatResult(Http.Req r, String kind) {
        Store.User u = user.auth(r);
        if (u == null) {
            return UserApi.expired();
        }
        Store.Payment p = payment(u, kind, "wechat", r.p("orderNo"));
        JsonObject refused = refuse(p);
        if (refused != null) {
            return refused;
        }
        if (!"0".equals(r.p("payStatus"))) {
            return Http.reply(PAY_ERROR, "订单未支付");
        }
        pay(u, p);
        return Http.reply(UserApi.OK, "支付成功");
    }

    /** /pay/findTraRecordList：rows, page, payType（"2" 充值类、"1" 消费类），新的在前 */
    JsonObject records(Http.Req r) {
        Store.User u = user.auth(r);
        if (u == null) {
            return UserApi.expired();
        }
        List<String> types = "2".equals(r.p("payType")) ? INCOME_TYPES : "1".equals(r.p("payType")) ? SPEND_TYPES : null;
        List<Store.Record> mine = new ArrayList<>();
        for (Store.Record rec : s.records) {
            if (rec.euserId.equals(u.userId) && (types == null || types.contains(rec.payType))) {
                mine.add(rec);
            }
        }
        mine.sort((a, b) -> Long.compare(Long.parseLong(b.createTime), Long.parseLong(a.createTime)));
        int rows = positive(r.p("rows"), 15);
        int page = positive(r.p("page"), 1);
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * rows; i < Math.min(mine.size(), page * rows); i++) {
            data.add(GSON.toJsonTree(mine.get(i)));
        }
        JsonObject o = Http.reply(UserApi.OK, "成功");
        o.addProperty("pages", (mine.size() + rows - 1) / rows);
        o.add("data", data);
        return o;
    }

    /** /pay/getTraRecordById：traId，只给本人的流水 */
    JsonObject record(Http.Req r) {
        Store.User u = user.auth(r);
        if (u == null) {
            return UserApi.expired();
        }
        for (Store.Record rec : s.records) {
            if (rec.id.equals(r.p("traId")) && rec.euserId.equals(u.userId)) {
                JsonObject o = Http.reply(UserApi.OK, "成功");
                o.add("data", GSON.toJsonTree(rec));
                return o;
            }
        }
        return Http.reply(UserApi.BAD_PARAM, "记录不存在");
    }

    /** /sys/getPayDesc：充值说明 */
    JsonObject payDesc(Http.Req r) {
        JsonObject data = new JsonObject();
        data.addProperty("systemName", "充值说明");
        data.addProperty("systemMsg", text(s.payment, "payDesc"));
        JsonObject o = Http.reply(UserApi.OK, "成功");
        o.add("data", data);
        return o;
    }

    /** /vip/autoGrab/getAutoGrab：userId, mobile → 已保存的自动抢单设置，未设置过时 data 为空 */
    JsonObject getAutoGrab(Http.Req r) {
        Store.User u = user.auth(r);
        if (u == null) {
            return UserApi.expired();
        }
        JsonObject o = Http.reply(UserApi.OK, "成功");
        Store.AutoGrab rule = autoGrab(u);
        if (rule != null) {
            o.add("data", GSON.toJsonTree(rule));
        }
        return o;
    }

    /** /vip/autoGrab/saveAutoGrab：开启须已认证、会员未到期，每日抢单数和单笔最高金币为正整数；服务端只保存，不自行抢单 */
    JsonObject saveAutoGrab(Http.Req r) {
        Store.User u = user.auth(r);
        if (u == null) {
            return UserApi.expired();
        }
        boolean on = "1".equals(r.p("isAuto"));
        if (on && !"1".equals(u.isAuth)) {
            return Http.reply(NOT_CERTIFIED, "请先完成实名认证");
        }
        if (on && !vipActive(u)) {
            return Http.reply(NOT_VIP, "自动抢单为会员专享，请先开通会员");
        }
        if (on && (positive(r.p("grabNum"), 0) == 0 || positive(r.p("orderAmxCoin"), 0) == 0)) {
            return Http.reply(UserApi.BAD_PARAM, "请输入每日抢单数和单笔订单最高金币");
        }
        Store.AutoGrab rule = autoGrab(u);
        if (rule == null) {
            rule = new Store.AutoGrab();
            rule.euserId = u.userId;
            s.autoGrabs.add(rule);
        }
        rule.isAuto = on ? "1" : "0";
        rule.grabNum = r.p("grabNum");
        rule.orderAmxCoin = r.p("orderAmxCoin");
        rule.city = r.p("city");
        rule.identityType = r.p("identityType");
        rule.isFund = r.p("isFund");
        rule.carProduction = r.p("carProduction");
        rule.isSecurity = r.p("isSecurity");
        rule.property = r.p("property");
        rule.isWeiliD = r.p("isWeiliD");
        rule.satrtLoanAmount = r.p("satrtLoanAmount");
        rule.endLoanAmount = r.p("endLoanAmount");
        u.isAuto = rule.isAuto;
        return Http.reply(UserApi.OK, on ? "自动抢单已开启" : "自动抢单已关闭");
    }

    /** 下一笔待支付订单；套餐或等级不存在时为 null */
    private Store.Payment newPayment(Store.User u, String kind, String payMode, String rechargeId) {
        JsonObject item = byId("vip".equals(kind) ? s.vipGrades : s.coinPackages, rechargeId);
        if (item == null || (!"vip".equals(kind) && !"1".equals(text(item, "status")))) {
            return null;
        }
        Store.Payment p = new Store.Payment();
        p.orderNo = ("vip".equals(kind) ? "VIP" : "CZ") + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
                + String.format("%04d", s.payments.size() + 1);
        p.euserId = u.userId;
        p.kind = kind;
        p.rechargeId = rechargeId;
        p.payMode = payMode;
        if ("vip".equals(kind)) {
            p.relMoney = text(item, "vipAmounts");
            p.name = text(item, "vipName");
        } else {
            p.relMoney = text(item, "relMoney");
            p.coin = item.get("coin").getAsInt();
            p.giveCoin = item.has("discount") ? item.get("discount").getAsInt() : 0;
        }
        p.createTime = Backend.now();
        s.payments.add(p);
        return p;
    }

    /** 服务端为该用户下的这笔订单，没有时为 null */
    private Store.Payment payment(Store.User u, String kind, String payMode, String orderNo) {
        for (Store.Payment p : s.payments) {
            if (p.orderNo.equals(orderNo) && p.euserId.equals(u.userId) && p.kind.equals(kind) && p.payMode.equals(payMode)) {
                return p;
            }
        }
        return null;
    }

    /** 不是服务端为该用户下的订单（null）或已支付时的错误应答；待支付时为 null */
    private static JsonObject refuse(Store.Payment p) {
        if (p == null) {
            return Http.reply(PAY_ERROR, "订单不存在");
        }
        return "1".equals(p.status) ? Http.reply(PAID_ALREADY, "订单已支付") : null;
    }

    /** 入账：充值加金币，会员开通或续期；都记一笔流水 */
    private void pay(Store.User u, Store.Payment p) {
        p.status = "1";
        p.payTime = Backend.now();
        if ("vip".equals(p.kind)) {
            JsonObject grade = byId(s.vipGrades, p.rechargeId);
            LocalDate today = LocalDate.now();
            LocalDate from = vipActive(u) ? LocalDate.parse(u.vipEndTime) : today;
            if (!vipActive(u)) {
                u.vipCreateTime = today.toString();
            }
            u.isVip = "1";
            u.vipGrade = p.rechargeId;
            u.vipEndTime = from.plusDays(Integer.parseInt(text(grade, "vipDays"))).toString();
            u.markUrl = text(grade, "markUrl");
            u.vipIcon = text(grade, "vipIcon");
            s.addRecord(u, "6", 0, 0, p.relMoney, p.orderNo, p.name);
        } else {
            u.coinNum += p.coin + p.giveCoin;
            s.addRecord(u, "2", p.coin, p.giveCoin, p.relMoney, p.orderNo, "");
        }
        System.out.println("[backend] paid " + p.orderNo + " (" + p.kind + ", " + p.payMode + ") for user " + u.userId);
    }

    /** 会员且未到期 */
    private static boolean vipActive(Store.User u) {
        return "1".equals(u.isVip) && !u.vipEndTime.isEmpty() && !LocalDate.parse(u.vipEndTime).isBefore(LocalDate.now());
    }

    private Store.AutoGrab autoGrab(Store.User u) {
        for (Store.AutoGrab rule : s.autoGrabs) {
            if (rule.euserId.equals(u.userId)) {
                return rule;
            }
        }
        return null;
    }

    private static JsonObject byId(JsonArray items, String id) {
        for (JsonElement e : items) {
            if (text(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** 金额统一为两位小数，如 "100.00"；不是数字时为 "" */
    private static String amount(String money) {
        try {
            return new BigDecimal(money.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return "";
        }
    }

    private static int positive(String number, int def) {
        try {
            int n = Integer.parseInt(number);
            return n > 0 ? n : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static byte[] digest(String algorithm, String text) {
        try {
            return MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
