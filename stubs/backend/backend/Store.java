// Stand-in for the app's backend, which can't be had: its in-memory state, seeded from stubs/backend/data.json at start.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.Reader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Store {

    private static final Gson GSON = new Gson();
    static final SecureRandom RANDOM = new SecureRandom();

    /** 用户；字段名与 app 的 ProtocolLogin.Data 一致（mobile、password、payPwd、inviteCode 等只在服务端） */
    static final class User {
        String userId = "";
        String mobile = "";
        String password = "";
        String payPwd = "";
        String inviteCode = "";
        String invitedBy = "";
        String loginArea = "";
        String city = "";
        String createTime = "";
        int coinNum;
        int uCoinNum;
        String isAuth = "0";
        String isPush = "1";
        String nickName = "";
        String realName = "";
        String idCard = "";
        String enterpriseName = "";
        String enterpriseAddress = "";
        String idCardFaceUrl = "";
        String idCardBackUrl = "";
        String idCardPhotoUrl = "";
        String workCardUrl = "";
        String businessCardUrl = "";
        String contractPhoto = "";
        String logoPhoto = "";
        String businessLicensePhoto = "";
        String companyAddress = "";
        String userLocation = "";
        String isVip = "0";
        String isAuto = "0";
        String vipEndTime = "";
        String vipGrade = "";
        String vipCreateTime = "";
        String markUrl = "";
        String vipIcon = "";
        String isFaceCheck = "0";
        String mark = "";
        /** 头像地址（UPLOAD_HEAD_IMAGE 上传后） */
        String headImg = "";
        transient String token;
    }

    /** 订单：抢单生成，付金币后为已购客户；字段名同 app 的 ProtocolCreditionInfoList.Data（订单列表、订单详情） */
    static final class Order {
        String orderNo = "";
        String euserId = "";
        String creditId = "";
        String isDiscount = "0";
        /** "1" 待支付, "2" 已支付, "0" 已关闭 */
        String orderStatus = "1";
        int coin;
        String createTime = "";
        String payTime = "";
        /** 跟进状态：GET_QUERY_STATE 的 id；"2" = 已处理 */
        String lastRecordId = "1";
        String updateStatus = "";
        /** 退单："0" 可申请, "1"/"2" 审核中, "4"/"5" 被驳回 */
        String singleState = "0";
        String singleNote = "";
        /** 退单申请（SETTING_CHARGEBACK）：所选原因的 id 和文字（逗号分隔）、补充说明；字段名同 ApplyChargebackActivity 提交的参数 */
        String refundId = "";
        String refundRules = "";
        String remark = "";
    }

    /** 账户流水；字段名同 app 的 ProtocolTraRecordList.Data */
    static final class Record {
        String id = "";
        String euserId = "";
        /** "1" 抢单支付, "2" 充值, "3" 退单返还, "4" 赠送, "6" 开通会员, "7" 自动抢单 */
        String payType = "";
        /** "0" 金币, "1" U币 */
        String payMethod = "0";
        String giftType = "";
        int coin;
        int giveCoin;
        String relMoney = "";
        String orderNo = "";
        String name = "";
        String createTime = "";
    }

    /** 海报名片：印在展业海报上的姓名、电话（EditCardActivity 保存，ACQUISITION_TOOLS_SAVE_SHARE_INFORMATION） */
    static final class Card {
        String shareName = "";
        String shareMobile = "";
    }

    /** 推送订阅条件，PUSH_GET_USER_SETTING / PUSH_SET_USER_SETTING；字段名同 app 的 MessageSettingActivity.PushSetting.Data（isPush 在 User 上） */
    static final class PushSetting {
        String userId = "";
        String city = "";
        String loanTerm = "";
        String loanStartLimit = "";
        String loanEndLimit = "";
        /** 以下 "1" 有, "0" 不限 */
        String property = "0";
        String carProduction = "0";
        String isSecurity = "0";
        String isFund = "0";
        String isWeiliD = "0";
        String sesameCredit = "0";
    }

    /** 实名认证申请（INSERT_AUTH_RECORD）；字段名同 app 提交的参数，status "2" 审核中, "1" 通过, "3" 驳回（mark 为原因） */
    static final class AuthRecord {
        String id = "";
        String userId = "";
        String mobile = "";
        String realName = "";
        String idCard = "";
        String enterpriseName = "";
        String enterpriseAddress = "";
        String idCardFaceUrl = "";
        String idCardBackUrl = "";
        String idCardPhotoUrl = "";
        String workCardUrl = "";
        String businessCardUrl = "";
        String isFaceCheck = "";
        String faceVideoUrl = "";
        String contractPhoto = "";
        String logoPhoto = "";
        String businessLicensePhoto = "";
        String userLocation = "";
        String companyAddress = "";
        String status = "2";
        String mark = "";
        String createTime = "";
    }

    /** 充值和开通会员的支付订单：服务端下单时生成，app 报来已支付的结果后才入账 */
    static final class Payment {
        String orderNo = "";
        String euserId = "";
        /** "recharge" 充值金币, "vip" 开通会员 */
        String kind = "";
        /** 充值套餐 id 或会员等级 id */
        String rechargeId = "";
        /** "alipay" 或 "wechat" */
        String payMode = "";
        String relMoney = "";
        int coin;
        int giveCoin;
        String name = "";
        /** "0" 待支付, "1" 已支付 */
        String status = "0";
        String createTime = "";
        String payTime = "";
    }

    /** 自动抢单设置；字段名同 app 的 AUTOMATIC_GRAB_SINGLE_SAVE_INFORMATION 参数 */
    static final class AutoGrab {
        String euserId = "";
        String isAuto = "0";
        String grabNum = "";
        String orderAmxCoin = "";
        String city = "";
        String identityType = "";
        String isFund = "0";
        String carProduction = "0";
        String isSecurity = "0";
        String property = "0";
        String isWeiliD = "0";
        String satrtLoanAmount = "";
        String endLoanAmount = "";
    }

    /** 已发送的短信验证码 */
    static final class Sms {
        final String code;
        final long time;

        Sms(String code, long time) {
            this.code = code;
            this.time = time;
        }
    }

    JsonObject config;
    JsonObject sms;
    /** 新用户注册即送的金币 */
    int registerCoin;
    /** GET_SYSTEM_INFO 的各项开关和文字，按 sysTemCode */
    JsonObject systemInfo;
    final List<User> users = new ArrayList<>();
    JsonArray leads, classifications, banners, notices, coinPackages, vipGrades;
    /** 帮助中心的常见问题 {problemTitle, problemMsg}；用户提交的意见反馈 {userId, mobile, messages, createTime} */
    JsonArray problems, feedbacks;
    final List<Order> orders = new ArrayList<>();
    /** 客户的跟进状态标签 {id, updateStatus}（GET_QUERY_STATE）；id "1" 新客户、"2" 已处理不在其中 */
    JsonArray orderStates;
    final List<Record> records = new ArrayList<>();
    /** 邀请有礼的福利档位和文案；展业海报（含使用次数 useNum）；分销账户（按手机号的收入、提现） */
    JsonObject inviteGift, distribution;
    JsonArray posters;
    /** userId → 海报名片 */
    final Map<String, Card> cards = new HashMap<>();
    /** 系统消息 (POST_MESSAGE)，userId 为空的发给所有人；微信公众号、在线客服地址、客服机器人 key */
    JsonArray messages;
    JsonObject weixinInfo, onlineService, robot;
    final Map<String, PushSetting> pushSettings = new HashMap<>();
    final List<AuthRecord> authRecords = new ArrayList<>();
    /** 上传的图片（认证照片、头像），按文件名（返回的链接的最后一段） */
    final Map<String, byte[]> images = new LinkedHashMap<>();
    /** 支付方式、充值活动文字、充值说明、支付宝/微信商户号 */
    JsonObject payment;
    final List<Payment> payments = new ArrayList<>();
    final List<AutoGrab> autoGrabs = new ArrayList<>();

    final Map<String, User> tokens = new HashMap<>();
    final Map<String, Sms> smsCodes = new HashMap<>();
    final Map<String, String> captchas = new HashMap<>();
    final Map<String, List<Long>> smsSends = new HashMap<>();

    /** 收藏：COLLECTION_CANCEL_PATH 切换，字段同 app 的收藏列表 */
    static final class Favourite {
        String euserId = "";
        String creditId = "";
        String createTime = "";
    }

    /** 展业城市变更申请（UPDATE_USERCITY_RECORD），等后台审核："0" 待审核 */
    static final class CityRequest {
        String euserId = "";
        String curCity = "";
        String expectCity = "";
        String status = "0";
        String createTime = "";
    }

    final List<Favourite> favourites = new ArrayList<>();
    final List<CityRequest> cityRequests = new ArrayList<>();
    /** 退单规则（rules "1" 规则图片）和退单原因（rules "2"），字段同 ChargebackBean.DataBean */
    JsonArray refundRules;
    /** 还没上线的运营活动（首页广告，字段同 ProtocolBanner）；上线后加进 banners */
    JsonArray campaigns;

    static Store load(Path file) throws IOException {
        JsonObject seed;
        try (Reader in = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            seed = GSON.fromJson(in, JsonObject.class);
        }
        Store s = new Store();
        s.config = obj(seed, "config");
        s.sms = obj(seed, "sms");
        s.registerCoin = seed.has("registerCoin") ? seed.get("registerCoin").getAsInt() : 0;
        s.systemInfo = obj(seed, "systemInfo");
        for (JsonElement e : arr(seed, "users")) {
            User u = GSON.fromJson(e, User.class);
            u.password = u.password.isEmpty() ? "" : md5(u.password);
            u.payPwd = u.payPwd.isEmpty() ? "" : md5(u.payPwd);
            s.users.add(u);
        }
        for (JsonElement e : arr(seed, "orders")) {
            seedOrderTimes(e.getAsJsonObject());
            s.orders.add(GSON.fromJson(e, Order.class));
        }
        s.orderStates = arr(seed, "orderStates");
        for (JsonElement e : arr(seed, "records")) {
            s.records.add(GSON.fromJson(e, Record.class));
        }
        s.leads = arr(seed, "leads");
        seedLeadTimes(s.leads);
        for (JsonElement e : arr(seed, "favourites")) {
            s.favourites.add(GSON.fromJson(e, Favourite.class));
        }
        s.refundRules = arr(seed, "refundRules");
        s.campaigns = arr(seed, "campaigns");
        s.classifications = arr(seed, "classifications");
        s.banners = arr(seed, "banners");
        s.notices = arr(seed, "notices");
        s.coinPackages = arr(seed, "coinPackages");
        s.vipGrades = arr(seed, "vipGrades");
        s.problems = arr(seed, "problems");
        s.feedbacks = arr(seed, "feedbacks");
        s.inviteGift = obj(seed, "inviteGift");
        s.posters = arr(seed, "posters");
        s.distribution = obj(seed, "distribution");
        s.messages = arr(seed, "messages");
        s.weixinInfo = obj(seed, "weixinInfo");
        s.onlineService = obj(seed, "onlineService");
        s.robot = obj(seed, "robot");
        for (JsonElement e : arr(seed, "pushSettings")) {
            PushSetting p = GSON.fromJson(e, PushSetting.class);
            s.pushSettings.put(p.userId, p);
        }
        s.payment = obj(seed, "payment");
        for (JsonElement e : arr(seed, "autoGrabs")) {
            s.autoGrabs.add(GSON.fromJson(e, AutoGrab.class));
        }
        return s;
    }

    /**
     * 单子的发布时间：数据文件里写 daysAgo（几天前发布，0 为今天），载入时换成毫秒时间戳 createTime / updateTime，
     * 今天的单子按在表中的次序每条早几分钟，但不早于今天零点
     */
    private static void seedLeadTimes(JsonArray leads) {
        long now = System.currentTimeMillis();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(java.util.Calendar.HOUR_OF_DAY, 0);
        c.set(java.util.Calendar.MINUTE, 0);
        c.set(java.util.Calendar.SECOND, 0);
        c.set(java.util.Calendar.MILLISECOND, 0);
        long today = c.getTimeInMillis();
        for (int i = 0; i < leads.size(); i++) {
            JsonObject lead = leads.get(i).getAsJsonObject();
            if (!lead.has("daysAgo")) {
                continue;
            }
            int days = lead.remove("daysAgo").getAsInt();
            long time = days == 0 ? Math.max(today, now - (i + 1) * 7 * 60_000L)
                    : today - days * 86_400_000L + 10 * 3_600_000L + i * 60_000L;
            lead.addProperty("createTime", String.valueOf(time));
            lead.addProperty("updateTime", String.valueOf(time));
        }
    }

    /** 订单的抢单、付款时间：数据文件里可写 grabHoursAgo、paidHoursAgo（几小时前），载入时换成毫秒时间戳 createTime、payTime */
    private static void seedOrderTimes(JsonObject order) {
        long now = System.currentTimeMillis();
        if (order.has("grabHoursAgo")) {
            order.addProperty("createTime", String.valueOf(now - order.remove("grabHoursAgo").getAsLong() * 3_600_000L));
        }
        if (order.has("paidHoursAgo")) {
            order.addProperty("payTime", String.valueOf(now - order.remove("paidHoursAgo").getAsLong() * 3_600_000L));
        }
    }

    User byMobile(String mobile) {
        for (User u : users) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    User byInviteCode(String code) {
        for (User u : users) {
            if (u.inviteCode.equalsIgnoreCase(code)) {
                return u;
            }
        }
        return null;
    }

    User byUserId(String userId) {
        for (User u : users) {
            if (u.userId.equals(userId)) {
                return u;
            }
        }
        return null;
    }

    /** 首次登录即注册，送注册奖励金币（赠送流水 giftType "4"） */
    User register(String mobile, User inviter) {
        User u = new User();
        int max = 10000;
        for (User o : users) {
            max = Math.max(max, Integer.parseInt(o.userId));
        }
        u.userId = String.valueOf(max + 1);
        u.mobile = mobile;
        do {
            u.inviteCode = randomText("ABCDEFGHJKMNPQRSTUVWXYZ23456789", 6);
        } while (byInviteCode(u.inviteCode) != null);
        u.invitedBy = inviter == null ? "" : inviter.userId;
        u.createTime = Backend.now();
        users.add(u);
        if (registerCoin > 0) {
            u.coinNum = registerCoin;
            addRecord(u, "4", registerCoin, 0, "", "", "注册奖励").giftType = "4";
        }
        return u;
    }

    /** 登录时签发新 token，旧 token 作废 */
    String issueToken(User u) {
        if (u.token != null) {
            tokens.remove(u.token);
        }
        u.token = new BigInteger(128, RANDOM).toString(16);
        tokens.put(u.token, u);
        return u.token;
    }

    void expireToken(User u) {
        if (u.token != null) {
            tokens.remove(u.token);
            u.token = null;
        }
    }

    /** 记一笔账户流水，编号顺延 */
    Record addRecord(User u, String payType, int coin, int giveCoin, String relMoney, String orderNo, String name) {
        Record r = new Record();
        r.id = String.valueOf(30001 + records.size());
        r.euserId = u.userId;
        r.payType = payType;
        r.coin = coin;
        r.giveCoin = giveCoin;
        r.relMoney = relMoney;
        r.orderNo = orderNo;
        r.name = name;
        // app 按毫秒时间戳显示流水时间（DateTimeUtil.getStampToyyyyMMddhhmm）
        r.createTime = String.valueOf(System.currentTimeMillis());
        records.add(r);
        return r;
    }

    /** 个人资料，字段同 ProtocolLogin.Data */
    JsonObject profile(User u) {
        JsonObject d = GSON.toJsonTree(u).getAsJsonObject();
        for (String hidden : new String[]{"mobile", "password", "payPwd", "inviteCode", "invitedBy", "loginArea", "city", "createTime", "uCoinNum"}) {
            d.remove(hidden);
        }
        d.addProperty("newMobile", u.mobile);
        d.addProperty("isPwd", u.password.isEmpty() ? "0" : "1");
        d.addProperty("isPayPwd", u.payPwd.isEmpty() ? "0" : "1");
        if ("1".equals(u.isVip) && u.vipIcon.isEmpty()) {
            d.addProperty("vipIcon", vipGradeField(u.vipGrade, "vipIcon"));
        }
        return d;
    }

    private String vipGradeField(String grade, String key) {
        for (JsonElement e : vipGrades) {
            JsonObject g = e.getAsJsonObject();
            if (g.get("id").getAsString().equals(grade) && g.has(key)) {
                return g.get(key).getAsString();
            }
        }
        return "";
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String randomText(String alphabet, int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
        }
        return sb.toString();
    }

    private static JsonObject obj(JsonObject seed, String key) {
        return seed.has(key) ? seed.getAsJsonObject(key) : new JsonObject();
    }

    private static JsonArray arr(JsonObject seed, String key) {
        return seed.has(key) ? seed.getAsJsonArray(key) : new JsonArray();
    }
}
