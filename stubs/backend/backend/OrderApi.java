// Stand-in for the app's backend, which can't be had: the agent's customers: order lists, follow-up states, order detail and refund applications.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

final class OrderApi {

    /** 订单不存在或不是该用户的 */
    static final String NO_ORDER = "40005";
    /** 不能退单（未付款、超过 48 小时、非会员、次数用完、已申请过） */
    static final String NO_REFUND = "40006";

    /** 跟进状态 "已处理"：从新客户移到已处理 */
    static final String PROCESSED = "2";

    private final Store s;
    private final UserApi user;

    OrderApi(Store s, UserApi user) {
        this.s = s;
        this.user = user;
    }

    void routes() {
        Backend.route("hostOne", "/order/findOrderList", this::myOrders);
        Backend.route("hostOne", "/record/queryState", this::states);
        Backend.route("hostOne", "/order/updateState", this::updateState);
        Backend.route("hostOne", "/single/saveBack", this::applyRefund);
    }

    /**
     * 我的客户：page, rows, sort（"0" 抢单时间早的在前，其余新的在前）, lastRecordId（"2" 已处理，其余为新客户）；
     * 已关闭的订单不列出。电话只对已付款的订单完整
     */
    JsonObject myOrders(Http.Req r) {
        Store.User u = user.auth(r);
        if (u == null) {
            return UserApi.expired();
        }
        boolean processed = PROCESSED.equals(r.p("lastRecordId"));
        List<Store.Order> mine = new ArrayList<>();
        for (Store.Order order : s.orders) {
            if (order.euserId.equals(u.userId) && !"0".equals(order.orderStatus)
                    && processed == PROCESSED.equals(order.lastRecordId)) {
                mine.add(order);
            }
        }
        Comparator<Store.Order> byTime = Comparator.comparingLong(o -> number(o.createTime, 0L));
        mine.sort("0".equals(r.p("sort")) ? byTime : byTime.reversed());
        int rows = Math.max(1, (int) number(r.p("rows"), 10L));
        int page = Math.max(1, (int) number(r.p("page"), 1L));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * rows; i < mine.size() && i < page * rows; i++) {
            Store.Order order = mine.get(i);
            JsonObject lead = lead(order.creditId);
            JsonObject d = new JsonObject();
            d.addProperty("orderNo", order.orderNo);
            d.addProperty("creditId", order.creditId);
            d.addProperty("orderStatus", order.orderStatus);
            d.addProperty("mobile", "2".equals(order.orderStatus) ? text(lead, "mobile") : maskPhone(text(lead, "mobile")));
            d.addProperty("creditName", text(lead, "name"));
            d.addProperty("createTime", order.createTime);
            for (String k : new String[]{"loanStartLimitF", "loanEndLimit", "loanTerm", "loanPurpose"}) {
                d.addProperty(k, text(lead, k));
            }
            d.addProperty("updateStatus", order.updateStatus);
            d.addProperty("lastRecordId", order.lastRecordId);
            data.add(d);
        }
        JsonObject o = Http.reply(UserApi.OK, "成功");
        o.add("data", data);
        o.addProperty("pages", (mine.size() + rows - 1) / rows);
        o.addProperty("count", mine.size());
        return o;
    }

    /** 跟进状态标签（数据文件 orderStates 段）→ data[]{id, updateStatus} */
    JsonObject states(Http.Req r) {
        if (user.auth(r) == null) {
            return UserApi.expired();
        }
        JsonObject o = Http.reply(UserApi.OK, "成功");
        o.add("data", s.orderStates.deepCopy());
        return o;
    }

    /** 更新跟进状态：orderNo, lastRecordId（状态标签的 id；"2" 标记为已处理，标签不变） */
    JsonObject updateState(Http.Req r) {
        Store.User u = user.auth(r);
        if (u == null) {
            return UserApi.expired();
        }
        Store.Order order = order(u, r.p("orderNo"));
        if (order == null) {
            return Http.reply(NO_ORDER, "订单不存在");
        }
        String id = r.p("lastRecordId");
        if (PROCESSED.equals(id)) {
            order.lastRecordId = PROCESSED;
            return Http.reply(UserApi.OK, "已标记为已处理");
        }
        for (JsonElement e : s.orderStates) {
            JsonObject state = e.getAsJsonObject();
            if (text(state, "id").equals(id)) {
                order.lastRecordId = id;
                order.updateStatus = text(state, "updateStatus");
                return Http.reply(UserApi.OK, "更新状态成功");
            }
        }
        return Http.reply(UserApi.BAD_PARAM, "请选择跟进状态");
    }

    /**
     * SETTING_CHARGEBACK 申请退单：orderNo, refundId（所选退单原因的 id，逗号分隔）, refundRules（原因文字）, remark（补充说明），
     * 另带 userId 和 singleState（app 传 "1"）。可申请时（见 refundState）订单进入审核（singleState "1"），每单只有一次机会
     */
    JsonObject applyRefund(Http.Req r) {
        Store.User u = user.auth(r);
        if (u == null) {
            return UserApi.expired();
        }
        Store.Order order = order(u, r.p("orderNo"));
        if (order == null) {
            return Http.reply(NO_ORDER, "订单不存在");
        }
        if (!"0".equals(order.singleState)) {
            return Http.reply(NO_REFUND, "该订单已申请过退单，每单仅有一次申请机会");
        }
        switch (refundState(s, u, order)) {
            case "0":
                break;
            case "2":
                return Http.reply(NO_REFUND, "退单功能仅对VIP用户开放");
            case "3":
                return Http.reply(NO_REFUND, "退单次数已用尽，续费会员可增加退单次数");
            case "1":
                return Http.reply(NO_REFUND, "此订单超过48小时，无法退单");
            default:
                return Http.reply(NO_REFUND, "订单未支付，不能退单");
        }
        List<String> ids = r.p("refundId").isEmpty() ? new ArrayList<>() : Arrays.asList(r.p("refundId").split(","));
        if (ids.isEmpty()) {
            return Http.reply(UserApi.BAD_PARAM, "请选择退单原因");
        }
        StringBuilder reasons = new StringBuilder();
        for (String id : ids) {
            JsonObject reason = reason(id.trim());
            if (reason == null) {
                return Http.reply(UserApi.BAD_PARAM, "请选择退单原因");
            }
            reasons.append(reasons.length() > 0 ? "," : "").append(text(reason, "refundRules"));
        }
        order.singleState = "1";
        order.singleNote = "";
        order.refundId = r.p("refundId");
        order.refundRules = reasons.toString();
        order.remark = r.p("remark");
        return Http.reply(UserApi.OK, "退单申请已提交");
    }

    /**
     * 订单能否退单（订单详情的 isRefund）："" 未付款, "2" 非会员, "3" 会员退单次数已用完, "1" 付款超过 48 小时, "0" 可申请。
     * 申请过的订单（singleState 非 "0"）都算用掉一次
     */
    static String refundState(Store s, Store.User u, Store.Order order) {
        long paid = number(order.payTime, 0L);
        if (!"2".equals(order.orderStatus) || paid == 0) {
            return "";
        }
        if (!"1".equals(u.isVip)) {
            return "2";
        }
        int used = 0;
        for (Store.Order o : s.orders) {
            if (o.euserId.equals(u.userId) && !"0".equals(o.singleState) && !o.singleState.isEmpty()) {
                used++;
            }
        }
        int quota = 0;
        for (JsonElement e : s.vipGrades) {
            JsonObject g = e.getAsJsonObject();
            if (text(g, "id").equals(u.vipGrade)) {
                quota = (int) number(text(g, "vipRefund"), 0L);
            }
        }
        if ("0".equals(order.singleState) && used >= quota) {
            return "3";
        }
        if (System.currentTimeMillis() - paid > 48 * 3_600_000L) {
            return "1";
        }
        return "0";
    }

    /** 退单原因（退单规则 rules "2" 的一条），没有时为 null */
    private JsonObject reason(String id) {
        for (JsonElement e : s.refundRules) {
            JsonObject rule = e.getAsJsonObject();
            if ("2".equals(text(rule, "rules")) && text(rule, "id").equals(id)) {
                return rule;
            }
        }
        return null;
    }

    /** 该用户的订单，没有时为 null */
    private Store.Order order(Store.User u, String orderNo) {
        for (Store.Order o : s.orders) {
            if (o.orderNo.equals(orderNo) && o.euserId.equals(u.userId)) {
                return o;
            }
        }
        return null;
    }

    private JsonObject lead(String creditinfoId) {
        for (JsonElement e : s.leads) {
            if (text(e.getAsJsonObject(), "creditinfoId").equals(creditinfoId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String maskPhone(String mobile) {
        return mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
    }

    private static String text(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static long number(String v, long def) {
        try {
            return v.isEmpty() ? def : Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
