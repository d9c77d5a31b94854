// Stand-in for the app's backend, which can't be had: the leads: home dashboard, lead list and filters, city change, lead detail, favourites, grab and pay.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

final class LeadApi {

    /** 未实名认证，不能抢单 */
    static final String NOT_CERTIFIED = "30000";
    /** 单子已被抢 / 订单已支付或已关闭 */
    static final String TAKEN = "40001";
    /** 订单有误，支付失败 */
    static final String PAY_ERROR = "40005";
    /** 金币不足 */
    static final String TOO_FEW_COINS = "50001";

    /** 单子状态：可抢 */
    static final String CAN_GRAB = "2";
    /** 单子状态：已被抢（下单即占住，付款前后都是） */
    static final String GRABBED = "3";

    /** 列表项的字段，同 ProtocolCreditionInfoList.Data */
    private static final String[] LIST_FIELDS = {"creditinfoId", "name", "mobile", "createTime", "updateTime", "amount", "status",
            "isRecommend", "carProduction", "loanStartLimit", "loanStartLimitF", "loanEndLimit", "isFund", "isCreditCard", "isSecurity",
            "isWeiliD", "loanTerm", "loanPurpose", "amountF", "incomeF", "income", "endIncome", "sesameCredit", "sesameCreditF",
            "endSesameCredit", "property", "businessLife", "blacklistReview", "city", "isDiscount", "endAmount", "isRealName", "identityType"};
    /** ProtocolCreditionInfoDetail.Data 里是 String 的收入字段（数据里是数） */
    private static final String[] DETAIL_TEXT_FIELDS = {"income", "incomeF", "endIncome"};

    private final Store s;
    private final UserApi user;
    private int orderSeq;

    LeadApi(Store s, UserApi user) {
        this.s = s;
        this.user = user;
    }

    void routes() {
        Backend.route("hostOne", "/base/queryBannerList", this::banners);
        Backend.route("hostOne", "/sys/notice/querySystemNoticeList", this::notices);
        Backend.route("hostOne", "/creditinfo/vip/queryCreditinfoOne", this::latest);
        Backend.route("hostOne", "/base/searchClassifyNew", this::classify);
        Backend.route("hostOne", "/creditinfo/vip/queryCreditinfoStat", this::todayStat);
        Backend.route("hostOne", "/creditinfo/queryCreditinfoList", this::list);
        Backend.route("hostOne", "/creditinfo/getCreditinfoById", this::detail);
        Backend.route("hostOne", "/collection/addMyCollection", this::toggleFavourite);
        Backend.route("hostOne", "/user/updateUserCityRecord", this::cityChange);
        Backend.route("hostOne", "/order/grabOrderNew", this::grab);
        Backend.route("hostOne", "/pay/payGoldNew", this::pay);
        Backend.route("hostOne", "/pay/getOrderInfo", this::orderInfo);
        Backend.route("hostOne", "/order/getOrderById", this::orderDetail);
        Backend.route("hostOne", "/refund/rules", this::refundRules);
    }

    /** 首页广告：rows → data[] ProtocolBanner（bannerType 0 轮播, 1 活动, 2 浮动广告, 3 弹窗） */
    JsonObject banners(Http.Req r) {
        int rows = number(r.p("rows"), 10);
        JsonArray data = new JsonArray();
        for (int i = 0; i < s.banners.size() && i < rows; i++) {
            data.add(s.banners.get(i).deepCopy());
        }
        return ok(data);
    }

    /** 运营上线一个活动（数据文件 campaigns 段，如首页一次性弹窗）：加进首页广告 */
    void campaignOnline(String id) {
        for (JsonElement e : s.campaigns) {
            if (text(e.getAsJsonObject(), "id").equals(id)) {
                s.banners.add(e.deepCopy());
            }
        }
    }

    /** 公告列表 → data[]{id,title,type,createTime,content} */
    JsonObject notices(Http.Req r) {
        return ok(s.notices.deepCopy());
    }

    /** 首页最新单子：city（空为全国）→ 该城市最新发布的一条，没有时 data 为空 */
    JsonObject latest(Http.Req r) {
        JsonObject newest = null;
        for (JsonObject lead : leads()) {
            if ((r.p("city").isEmpty() || sameCity(r.p("city"), text(lead, "city")))
                    && (newest == null || time(lead) > time(newest))) {
                newest = lead;
            }
        }
        JsonObject o = Http.reply(UserApi.OK, "成功");
        if (newest != null) {
            o.add("data", detailOf(newest, null));
        }
        return o;
    }

    /** 筛选条件：classifyCode 只取该组（淘单页的分类标签），不传时全部（右侧筛选） */
    JsonObject classify(Http.Req r) {
        JsonArray data = new JsonArray();
        for (JsonElement e : s.classifications) {
            if (r.p("classifyCode").isEmpty() || r.p("classifyCode").equals(text(e.getAsJsonObject(), "classifyCode"))) {
                data.add(e.deepCopy());
            }
        }
        return ok(data);
    }

    /** 今日新增客户数和贷款需求总额，从今天发布的单子算 */
    JsonObject todayStat(Http.Req r) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        int customers = 0;
        long amount = 0;
        for (JsonObject lead : leads()) {
            if (time(lead) >= c.getTimeInMillis()) {
                customers++;
                amount += whole(lead, "amount");
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("todayCustomer", String.valueOf(customers));
        d.addProperty("todayLoanAmount", String.valueOf(amount));
        JsonObject o = Http.reply(UserApi.OK, "成功");
        o.add("data", d);
        return o;
    }

    /**
     * 单子列表：page, rows, area（城市，空为全国）, mortgageType（分类标签）和右侧筛选 customerStatus、loanStartLimit、
     * loanEndLimit、identityType、qualification、sesameCredit、isCreditCard、inCome（淘单页），isDiscount（折扣专区）。
     * 多选的条件（逗号分隔）满足其一即可，各项条件同时满足；按发布时间新的在前
     */
    JsonObject list(Http.Req r) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject lead : leads()) {
            if (matches(lead, r)) {
                found.add(lead);
            }
        }
        found.sort(Comparator.comparingLong(LeadApi::time).reversed());
        int rows = Math.max(1, number(r.p("rows"), 10));
        int page = Math.max(1, number(r.p("page"), 1));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * rows; i < found.size() && i < page * rows; i++) {
            data.add(listItemOf(found.get(i)));
        }
        JsonObject o = ok(data);
        o.addProperty("pages", (found.size() + rows - 1) / rows);
        o.addProperty("count", found.size());
        return o;
    }

    /** 单子详情：creditinfoId, userId → 借款人资料和抢单价 cion；联系方式购买后在订单详情里才完整 */
    JsonObject detail(Http.Req r) {
        JsonObject lead = lead(r.p("creditinfoId"));
        if (lead == null) {
            return Http.reply(UserApi.BAD_PARAM, "该单子不存在");
        }
        JsonObject d = detailOf(lead, null);
        Store.User viewer = s.byUserId(r.p("userId"));
        d.addProperty("isCollection", viewer != null && favourite(viewer, text(lead, "creditinfoId")) != null ? "1" : "0");
        JsonObject o = Http.reply(UserApi.OK, "成功");
        o.add("data", d);
        return o;
    }

    /** 收藏 / 取消收藏（同一接口切换）：creditId（详情页还带 userId） */
    JsonObject toggleFavourite(Http.Req r) {
        Store.User u = user.auth(r);
        if (u == null) {
            return UserApi.expired();
        }
        String creditId = r.p("creditId");
        if (lead(creditId) == null) {
            return Http.reply(UserApi.BAD_PARAM, "该单子不存在");
        }
        Store.Favourite f = favourite(u, creditId);
        if (f != null) {
            s.favourites.remove(f);
            return Http.reply(UserApi.OK, "已取消收藏");
        }
        f = new Store.Favourite();
        f.euserId = u.userId;
        f.creditId = creditId;
        f.createTime = String.valueOf(System.currentTimeMillis());
        s.favourites.add(f);
        return Http.reply(UserApi.OK, "收藏成功");
    }

    /** 申请变更展业城市：token, userId, curCity（现城市）, expectCity（定位城市），等后台审核 */
    JsonObject cityChange(Http.Req r) {
        Store.User u = user.auth(r);
        if (u == null) {
            return UserApi.expired();
        }
        if (r.p("expectCity").isEmpty()) {
            return Http.reply(UserApi.BAD_PARAM, "未获取到定位城市");
        }
        Store.CityRequest c = new Store.CityRequest();
        c.euserId = u.userId;
        c.curCity = r.p("curCity");
        c.expectCity = r.p("expectCity");
        c.createTime = String.valueOf(System.currentTimeMillis());
        s.cityRequests.add(c);
        return Http.reply(UserApi.OK, "申请已提交");
    }

    /** 抢单：creditinfoId, userId → 生成待支付订单（占住单子），顶层 orderNo */
    JsonObject grab(Http.Req r) {
        Store.User u = user.auth(r);
        if (u == null) {
            return UserApi.expired();
        }
        JsonObject lead = lead(r.p("creditinfoId"));
        if (lead == null) {
            return Http.reply(UserApi.BAD_PARAM, "该单子不存在");
        }
        return grab(u, lead);
    }

    JsonObject grab(Store.User u, JsonObject lead) {
        if (!"1".equals(u.isAuth)) {
            return Http.reply(NOT_CERTIFIED, "请先完成实名认证");
        }
        if (!CAN_GRAB.equals(text(lead, "status"))) {
            return Http.reply(TAKEN, "手慢了，该单已被抢");
        }
        int price = (int) whole(lead, "cion");
        if (u.coinNum < price) {
            return Http.reply(TOO_FEW_COINS, "金币不足，请先充值");
        }
        Store.Order order = new Store.Order();
        order.orderNo = "D" + System.currentTimeMillis() + String.format("%03d", ++orderSeq % 1000);
        order.euserId = u.userId;
        order.creditId = text(lead, "creditinfoId");
        order.isDiscount = text(lead, "isDiscount");
        order.orderStatus = "1";
        order.coin = price;
        order.createTime = String.valueOf(System.currentTimeMillis());
        s.orders.add(order);
        lead.addProperty("status", GRABBED);
        JsonObject o = Http.reply(UserApi.OK, "抢单成功");
        o.addProperty("orderNo", order.orderNo);
        return o;
    }

    /** 金币支付订单：orderNo, userId, payType（"0" 金币, "1" 优币） */
    JsonObject pay(Http.Req r) {
        Store.User u = user.auth(r);
        if (u == null) {
            return UserApi.expired();
        }
        Store.Order order = order(r.p("orderNo"));
        if (order == null || !order.euserId.equals(u.userId)) {
            return Http.reply(PAY_ERROR, "订单不存在");
        }
        return pay(u, order, r.p("payType"));
    }

    JsonObject pay(Store.User u, Store.Order order, String payType) {
        if ("2".equals(order.orderStatus)) {
            return Http.reply(TAKEN, "该订单已支付");
        }
        if (!"1".equals(order.orderStatus)) {
            return Http.reply(TAKEN, "该订单已关闭");
        }
        boolean uCoins = "1".equals(payType);
        if ((uCoins ? u.uCoinNum : u.coinNum) < order.coin) {
            return Http.reply(TOO_FEW_COINS, uCoins ? "优币不足" : "金币不足，请先充值");
        }
        if (uCoins) {
            u.uCoinNum -= order.coin;
        } else {
            u.coinNum -= order.coin;
        }
        order.orderStatus = "2";
        order.payTime = String.valueOf(System.currentTimeMillis());
        JsonObject lead = lead(order.creditId);
        Store.Record record = s.addRecord(u, "1", order.coin, 0, "", order.orderNo, lead == null ? "" : text(lead, "name"));
        record.payMethod = uCoins ? "1" : "0";
        return Http.reply(UserApi.OK, "支付成功");
    }

    /** 待支付订单：orderNo → 余额、价格和客户概要 */
    JsonObject orderInfo(Http.Req r) {
        Store.User u = user.auth(r);
        if (u == null) {
            return UserApi.expired();
        }
        Store.Order order = order(r.p("orderNo"));
        if (order == null || !order.euserId.equals(u.userId)) {
            return Http.reply(PAY_ERROR, "订单不存在");
        }
        JsonObject lead = lead(order.creditId);
        JsonObject d = new JsonObject();
        d.addProperty("coinNum", u.coinNum);
        d.addProperty("uCoinNum", u.uCoinNum);
        d.addProperty("coin", order.coin);
        d.addProperty("name", text(lead, "name"));
        d.addProperty("mobile", "2".equals(order.orderStatus) ? text(lead, "mobile") : maskPhone(text(lead, "mobile")));
        d.addProperty("createTime", text(lead, "createTime"));
        d.addProperty("loanTerm", text(lead, "loanTerm"));
        d.addProperty("loanStartLimit", text(lead, "loanStartLimit"));
        JsonObject o = Http.reply(UserApi.OK, "成功");
        o.add("data", d);
        return o;
    }

    /** 订单详情：orderNo → 单子全部资料（付款后含完整电话）和订单字段 */
    JsonObject orderDetail(Http.Req r) {
        Store.User u = user.auth(r);
        if (u == null) {
            return UserApi.expired();
        }
        Store.Order order = order(r.p("orderNo"));
        if (order == null || !order.euserId.equals(u.userId)) {
            return Http.reply(PAY_ERROR, "订单不存在");
        }
        JsonObject lead = lead(order.creditId);
        JsonObject d = detailOf(lead, order);
        d.addProperty("isCollection", favourite(u, order.creditId) != null ? "1" : "0");
        d.addProperty("orderNo", order.orderNo);
        d.addProperty("orderStatus", order.orderStatus);
        d.addProperty("grabTime", order.createTime);
        d.addProperty("creditinfoId", order.creditId);
        d.addProperty("isDiscount", order.isDiscount);
        d.addProperty("isRefund", OrderApi.refundState(s, u, order));
        d.addProperty("singleState", order.singleState);
        d.addProperty("singleNote", order.singleNote);
        JsonObject o = Http.reply(UserApi.OK, "成功");
        o.add("data", d);
        return o;
    }

    /** 退单规则：rules "1" 规则（ruleDescription 为规则图片地址），"2" 退单原因，字段同 ChargebackBean.DataBean */
    JsonObject refundRules(Http.Req r) {
        JsonArray data = new JsonArray();
        for (JsonElement e : s.refundRules) {
            JsonObject rule = e.getAsJsonObject();
            if (r.p("rules").equals(text(rule, "rules")) && !"0".equals(text(rule, "isShow"))) {
                data.add(rule.deepCopy());
            }
        }
        return ok(data);
    }

    /** 单子是否符合列表请求的各项条件 */
    private boolean matches(JsonObject lead, Http.Req r) {
        if (!r.p("area").isEmpty() && !sameCity(r.p("area"), text(lead, "city"))) {
            return false;
        }
        if ("1".equals(r.p("isDiscount")) && !"1".equals(text(lead, "isDiscount"))) {
            return false;
        }
        if (!r.p("mortgageType").isEmpty() && !has(lead, r.p("mortgageType"))) {
            return false;
        }
        if (!anyOf(lead, r.p("customerStatus")) || !anyOf(lead, r.p("qualification"))) {
            return false;
        }
        if (!r.p("identityType").isEmpty() && !Arrays.asList(r.p("identityType").split(",")).contains(text(lead, "identityType"))) {
            return false;
        }
        long amount = whole(lead, "amount");
        if ((!r.p("loanStartLimit").isEmpty() && amount < number(r.p("loanStartLimit"), 0L))
                || (!r.p("loanEndLimit").isEmpty() && amount > number(r.p("loanEndLimit"), Long.MAX_VALUE))) {
            return false;
        }
        if (!r.p("sesameCredit").isEmpty() && number(text(lead, "sesameCredit"), 0L) < number(r.p("sesameCredit"), 0L)) {
            return false;
        }
        if (!r.p("isCreditCard").isEmpty() && "1".equals(r.p("isCreditCard")) == isNone(text(lead, "isCreditCard"))) {
            return false;
        }
        return r.p("inCome").isEmpty() || whole(lead, "income") >= number(r.p("inCome"), 0L);
    }

    /** 逗号分隔的条件代码，单子符合其一（空为不限） */
    private static boolean anyOf(JsonObject lead, String codes) {
        if (codes.isEmpty()) {
            return true;
        }
        for (String code : codes.split(",")) {
            if (has(lead, code.trim())) {
                return true;
            }
        }
        return false;
    }

    /** 单子是否符合一个条件代码（分类标签、客户资产、客户资质） */
    private static boolean has(JsonObject lead, String code) {
        switch (code) {
            case "ALL":
                return true;
            case "CAN_GRAB":
                return CAN_GRAB.equals(text(lead, "status"));
            case "FUND_LOAN":
            case "FUND":
                return "1".equals(text(lead, "isFund"));
            case "SOCIAL_LOAN":
            case "SOCIAL":
                return "1".equals(text(lead, "isSecurity"));
            case "CAR_LOAN":
            case "CAR_PRODUCTION":
                return owns(text(lead, "carProduction"));
            case "ESTATE_LOAN":
            case "PROPERTY":
                return owns(text(lead, "property"));
            case "DISCOUNT":
                return "1".equals(text(lead, "isDiscount"));
            case "INSURANCE":
                return "1".equals(text(lead, "isInsurance"));
            case "WEILID":
                return "1".equals(text(lead, "isWeiliD"));
            case "REAL_NAME":
                return "1".equals(text(lead, "isRealName"));
            case "RECOMMEND":
                return "1".equals(text(lead, "isRecommend"));
            default:
                return false;
        }
    }

    /** 房产、车产："1" 有（不接受抵押）, "3" 有（接受抵押） */
    private static boolean owns(String v) {
        return "1".equals(v) || "3".equals(v);
    }

    private static boolean isNone(String v) {
        return v.isEmpty() || "0".equals(v);
    }

    /** 列表项：列表 bean 的字段，电话打码 */
    private static JsonObject listItemOf(JsonObject lead) {
        JsonObject d = new JsonObject();
        for (String k : LIST_FIELDS) {
            if (lead.has(k)) {
                d.add(k, lead.get(k).deepCopy());
            }
        }
        d.addProperty("mobile", maskPhone(text(lead, "mobile")));
        return d;
    }

    /** 详情：单子全部资料；电话、身份证号只对付了款的订单完整 */
    private static JsonObject detailOf(JsonObject lead, Store.Order order) {
        JsonObject d = lead.deepCopy();
        for (String k : DETAIL_TEXT_FIELDS) {
            if (d.has(k)) {
                d.addProperty(k, d.get(k).getAsString());
            }
        }
        if (order == null || !"2".equals(order.orderStatus)) {
            d.addProperty("mobile", maskPhone(text(lead, "mobile")));
            String id = text(lead, "idCard");
            d.addProperty("idCard", id.length() > 10 ? id.substring(0, 6) + "********" + id.substring(id.length() - 4) : id);
        }
        return d;
    }

    /** 同一城市："上海"与"上海市"一样 */
    private static boolean sameCity(String a, String b) {
        return a.replaceFirst("市$", "").equals(b.replaceFirst("市$", ""));
    }

    private static String maskPhone(String mobile) {
        return mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
    }

    private Store.Favourite favourite(Store.User u, String creditId) {
        for (Store.Favourite f : s.favourites) {
            if (f.euserId.equals(u.userId) && f.creditId.equals(creditId)) {
                return f;
            }
        }
        return null;
    }

    Store.Order order(String orderNo) {
        for (Store.Order o : s.orders) {
            if (o.orderNo.equals(orderNo)) {
                return o;
            }
        }
        return null;
    }

    JsonObject lead(String creditinfoId) {
        for (JsonObject lead : leads()) {
            if (text(lead, "creditinfoId").equals(creditinfoId)) {
                return lead;
            }
        }
        return null;
    }

    private List<JsonObject> leads() {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : s.leads) {
            all.add(e.getAsJsonObject());
        }
        return all;
    }

    private static JsonObject ok(JsonArray data) {
        JsonObject o = Http.reply(UserApi.OK, "成功");
        o.add("data", data);
        return o;
    }

    private static String text(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static long whole(JsonObject o, String key) {
        return number(text(o, key), 0L);
    }

    private static long time(JsonObject lead) {
        return whole(lead, "createTime");
    }

    private static int number(String v, int def) {
        return (int) number(v, (long) def);
    }

    private static long number(String v, long def) {
        try {
            return v.isEmpty() ? def : Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** 该用户对该单子的订单，没有时为 null */
    Store.Order orderOf(Store.User u, String creditId) {
        for (Store.Order o : s.orders) {
            if (o.euserId.equals(u.userId) && o.creditId.equals(creditId)) {
                return o;
            }
        }
        return null;
    }
}
