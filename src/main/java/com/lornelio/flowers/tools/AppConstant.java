/*
 * Holds the app's shared constants as public static fields: int codes, server response codes,
 * status flags stored as short strings, and string keys. Most fields are final. LOCAL_VERSION,
 * UN_ROB, ALREADY_ROB, ISNOT_OWNER_ORDER and IS_OWNER_ORDER are not, so any code can reassign them
 * at run time and every reader sees the change. Many status groups reuse the same strings such as
 * "0", "1" and "2", so a value only has meaning together with the group it is compared against.
 * Several different names also hold the same string, as noted at those groups.
 */
package com.lornelio.flowers.tools;

/**
 * 常量类
 */


public class AppConstant {
    /**
     * SHE_BAO to ZHI_MA use the ints 3 to 6, and TAB_POSITION_MINE and TAB_POSITION_DETAILS below
     * reuse 3 and 4, so one switch cannot take constants from both groups as case labels.
     */
    public static final int SHE_BAO = 3;//社保
    public static final int GONG_JI_JIN = 4;//公积金
    public static final int WEI_LI_DAI = 5;//微粒贷
    public static final int ZHI_MA = 6;//芝麻分
    public static final int LIST_COUNT = 10;
    public static final int HOME_LIST_COUNT = 5;//首页房产车产大小额等列表展示个数

    /**
     * The server codes are strings, so they match only by equals on the exact text; an int such as
     * 50001 never equals them.
     */
    public static final String COIN_NOTENOUGH_CODE="50001";//显豆不足code
    public static final String AUTH_UN_CODE="30000";//未认证
    public static final String AUTH_ALREDY_CODE="40001";//已认证
    /**
     * PAY_ALREADY holds the same "40001" as AUTH_ALREDY_CODE, so a check against either also
     * matches the other; only the request it answers tells them apart.
     */
    public static final String PAY_ALREADY="40001";//已付款，不能重复付款
    public static final String PAY_ERROR="40005";
    public static final String TOKEN_FAILURE="10014";
    public static final String SUGGESS="200";
    public static final String ISVERTIFYIMG="10022";

    public static String LOCAL_VERSION="version";


    /**
     * AUTH_UN through AUTH_FAIL form one status set from "0" to "3"; NOT_AUTH is word-valued and
     * equals none of them.
     */
    public static final String AUTH_UN="0";//未认证
    public static final String AUTH_SECCESS="1";//认证成功
    public static final String AUTH_ING="2";//认证中
    public static final String AUTH_FAIL="3";//认证失败

    public static final String NOT_AUTH="NOT_AUTH";//默认状态


    /**
     * Compare these by value, not by name: CREDIT holds "CREDIT_CARD", and HOUSE_LOAN further down
     * holds the same "ESTATE_LOAN" as ESTATE_LOAN.
     */
    public static final String CAR_LOAN="CAR_LOAN";//车产车贷
    public static final String ESTATE_LOAN="ESTATE_LOAN";//房产房贷
    public static final String CREDIT="CREDIT_CARD";//信用卡
    public static final String SOCIAL_LOAN="SOCIAL_LOAN";//社保贷
    public static final String FUND_LOAN="FUND_LOAN";//公积金贷
    /**
     * MOBC_ZHI_MA and SESAME below both hold "SESAME".
     */
    public static final String MOBC_ZHI_MA="SESAME";//芝麻分
    public static final String MOBC_WEILI_DAI="WEILID";//微粒贷
    public static final String MOBC_BAO_XIAN="INSURANCE";//保险


    /**
     * These five hold exactly the strings of CAR_LOAN through FUND_LOAN above, so either name
     * matches the same value; changing one without its twin splits them.
     */
    public static final String MOBC_CHE_CHAN_DAI="CAR_LOAN";//车产车贷
    public static final String MOBC_FANG_CHAN_DAI="ESTATE_LOAN";//房产房贷
    public static final String MOBC_XIN_YONG_KA="CREDIT_CARD";//信用卡
    public static final String MOBC_SHE_BAO_DAI="SOCIAL_LOAN";//社保贷
    public static final String MOBC_GONG_JI_JIN_DAI="FUND_LOAN";//公积金贷

    /**
     * The asset keys differ from the loan keys above, e.g. "PROPERTY" versus "ESTATE_LOAN", so an
     * asset value never equals a loan value.
     */
    public static final String MOBC_FANG_CHAN="PROPERTY";//房产
    public static final String MOBC_CHE_CHAN="CAR_PRODUCTION";//车产
    public static final String MOBC_SHE_BAO="SOCIAL";//社保
    public static final String MOBC_GONG_JI_JIN="FUND";//公积金

    /**
     * In this set "0" is none, "1" reject and "2" accept; ESTATE_LOAN_REJECT to ESTATE_LOAN_NONE
     * below repeat the same three values.
     */
    public static final String CAR_LOAN_REJECT="1";//车贷车贷和房贷房贷是驳回状态
    public static final String CAR_LOAN_ACCEPT="2";//车贷车贷和房贷房贷是接受状态
    public static final String CAR_LOAN_NONE="0";//车贷车贷和房贷房贷是未成返

    /**
     * The gift types start at "2"; no constant in this group holds "1".
     */
    public static final String GIFTTYPE_VERTIFY="2";//认证过程赠送
    public static final String GIFTTYPE_RECHARGE="3";//查看资源赠送

    /**
     * ONLINE_RESOUCE and DISCOUNT_RESOUSE are both "1" and their NOT_ forms both "0", so a value
     * alone cannot tell the two flags apart.
     */
    public static final String ONLINE_RESOUCE="1";//线上
    public static final String DISCOUNT_RESOUSE="1";//0.1折
    public static final String NOT_ONLINE_RESOUCE="0";//非线上
    public static final String NOT_DISCOUNT_RESOUSE="0";//非0.1折

    public static final String SINGLE_CHOICE="0";//单选
    public static final String MULT_CHOICE="1";//多选
    /**
     * ZHIMA_LOAN_NONE has no HAVE partner here, while the FUND, SOCIAL and WEILI pairs all use "1"
     * for have and "0" for none.
     */
    public static final String ZHIMA_LOAN_NONE="0";
    public static final String FUND_LOAN_HAVE="1";
    public static final String FUND_LOAN_NONE="0";

    public static final String SOCIAL_LOAN_HAVE="1";
    public static final String SOCIAL_LOAN_NONE="0";

    /**商班族*/
    public static final String MOBC_SHANG_BAN_ZU="0";
    /**公务员*/
    public static final String MOBC_GONG_WU_YUAN="1";
    /**企业主*/
    public static final String MOBC_QI_YE_ZHU="2";
    /**自由职业者*/
    public static final String MOBC_ZI_YOU_ZHI_YE="3";

    /**
     * These repeat the MOBC_ occupation values "0" to "3" in the same order, so either set matches
     * the same stored value.
     */
    public static final String SHANG_BAN_ZU="0";
    public static final String GONG_WU_YUAN="1";
    public static final String QI_YE_ZHU="2";
    public static final String ZI_YOU_ZHI_YE_ZHE="3";

    /**
     * DISCOUNT_AMOUNT holds "DISCOUNT", not its own name; DISCOUNT_AREA below is a different
     * string.
     */
    public static final String LARGE_AMOUNT="LARGE_AMOUNT";//大额推荐
    public static final String DISCOUNT_AMOUNT="DISCOUNT";//0.1折推荐
    public static final String DISTRIBUTION="DISTRIBUTION";//线上推荐
    /**
     * Key spellings mix styles, e.g. "order_id" here and "orderNo" for ORDER_NO; lookups are case
     * and spelling sensitive, so write and read with the same constant.
     */
    public static final String ORDER_ID="order_id";
    public static final String AUTO_LOGIN="AUTO_LOGIN_XDY";
    public static final String AUTO_LOGIN_CONTROL="AUTO_LOGIN_CONTROL";

    public static final String SELECT_NONE="";//筛选条件无选择

    public static final String USER_ALIAS="userAlias";
    public static final String PHONE_NUMBER="phone_number";
    public static final String TOKEN_FAILURE_MSG="token_failure_msg";
    public static final String  IS_SHOP_DETAIL="isShopDetail";

    public static final String IS_CORPORATE_PHOTOS="is_corporate_photos";
    public static final String IS_COMPANY_INFORMATION="is_company_information";
    public static final String IS_UPLOAD_ID_CARD="is_upload_id_card";
    public static final String IS_UPLOAD_PROFESSION="is_upload_profession";
    public static final String IS_USING_REQUIRED="is_using_required";

    public static final String FACE_AUTH_MSG="FACE_AUTH_MSG";

    public static final String PAY_MSG="pay_msg";
    /**
     * PAY_CODE is an int, unlike the string codes above, so it compares with == rather than
     * equals.
     */
    public static final int PAY_CODE=3231;
    public static final String IS_HAVE_PAY_PWD="is_have_pay_pwd";

    public static final String IS_CLICK_COLLECT_TIP="is_click_collect_tip";
    public static final String IS_MANUAL_SELECT_CITY="is_manual_select_city";
    public static final String POSITION="position";
    public static final String CURRENT_CITY="current_city";
    public static final  String  LOCATION_CITY="location_city";

    /** 推送消息类型 */
    public static final String MESSAGE_COLLECT = "message_collect";
    public static final String MESSAGE_EVENT = "message_event";
    public static final String MESSAGE_NOTIFICATION = "message_notification";


    public static final String CITY_DATA="china_city_data.json";
    public static final String DETAIL_CANCEL_CONNER="0";
    public static final String DETAIL_CONNER="1";
    /**
     * These four are not final, so they are not compile-time constants: they cannot be switch case
     * labels and may be reassigned at run time.
     */
    public static String UN_ROB = "2";
    public static String ALREADY_ROB = "3";
    public static String ISNOT_OWNER_ORDER = "0";
    public static String IS_OWNER_ORDER = "1";
    public static final String ORDER_NO = "orderNo";
    public static final String ORDER_STATUS = "orderStatus";
    public static final String PAYMODE = "paymode";
    /**
     * The values differ from the names: ALL_LOAN holds "ALL" and CAN_ROP_LOAN holds "CAN_GRAB".
     */
    public static final String ALL_LOAN = "ALL";
    public static final String CAN_ROP_LOAN = "CAN_GRAB";
    public static final String IS_DISCOUNT = "isDiscount";
    public static final String IS_AREA = "is_area";
    /**
     * DEFAULT_SORT, LOW_PRICE and TAOYOUDAN all hold "1", so they compare equal to one another.
     */
    public static final String DEFAULT_SORT = "1";
    public static final String LOW_PRICE = "1";
    public static final String NOT_LOW_PRICE = "0";
    public static final String TAOYOUDAN = "1";
    /**
     * The VIP pair runs opposite to the plain pair: CONFORM is "0" and CONFORM_NO "1", but VIP_NO
     * is "2" and VIP "3".
     */
    public static final String SINGLE_BACK_CONFORM = "0";
    public static final String SINGLE_BACK_CONFORM_NO = "1";
    public static final String SINGLE_BACK_CONFORM_VIP_NO = "2";
    public static final String SINGLE_BACK_CONFORM_VIP = "3";
    /**
     * Pay types use "1" to "4", "6" and "7"; nothing here holds "5", and AUTOMATIC "7" is listed
     * before VIPRECHARGE "6".
     */
    public static final String PAYTYPE_PAY = "1";//支付订单
    public static final String PAYTYPE_RECHARGE = "2"; //充值
    public static final String PAYTYPE_SINGLE_BACK = "3";//退单
    public static final String PAYTYPE_GIVING = "4";//赠送
    public static final String PAYTYPE_AUTOMATIC = "7";//自动赠送
    public static final String PAYTYPE_VIPRECHARGE = "6"; //vip充值

    public static final String PAYMODE_ALIPAY = "1";//支付宝支付
    public static final String PAYMODE_WEIXIN = "2";//微信支付
    public static final String PAYMODE_JINBI = "3";//金币支付
    public static final String PAYMODE_YOUBI = "4";//优币支付
    /**
     * PAYMETHOD_ values start at "0" and are a separate set from PAYMODE_, so "1" means UCOIN here
     * but ALIPAY there.
     */
    public static final String PAYMETHOD_COIN = "0";
    public static final String PAYMETHOD_UCOIN = "1";
    public static final String ONLINE_LOAN = "ONLINE_LOAN";
    public static final String AA_AFTER ="AAAX" ;
    public static final String BB_BEFORE = "BBBC";
    /**
     * ORDER_UNPAY and ORDER_UN_PAY differ only by one underscore and both hold "1"; the list
     * filter set and the payment state set share "0" to "2".
     */
    public static final String ORDER_ALL = "0";//全部订单
    public static final String ORDER_UNPAY = "1";//待抢单
    public static final String ORDER_ALREADY = "2";//已购买

    public static final String ORDER_UN_PAY = "1";//待支付
    public static final String ORDER_PAY_FAIL = "0";//支付失败

    public static final String ORDER_ALREADY_PAY = "2";//已支付
    /**
     * 60 * 1000 = 60000 is computed in int and widened to long; read as milliseconds it is one
     * minute.
     */
    public static final long STANDARD_TIME=60*1000;//以一分钟为标准


    public static final String TIME_UP = "0";//升序
    public static final String TIME_DOWN = "1";//降序


    /**
     * CUSTOMER_STATUS through MORTGAGE_TYPE hold their own names as values.
     */
    public static final String CUSTOMER_STATUS = "CUSTOMER_STATUS";
    public static final String INCOME = "INCOME";
    public static final String QUALIFICATION = "QUALIFICATION"; //我的资格
    public static final String LOAN_LIMIT = "LOAN_LIMIT"; //贷款额度
    public static final String MORTGAGE_TYPE = "MORTGAGE_TYPE";
    public static final String HOUSE_LOAN = "ESTATE_LOAN"; //房屋抵押贷款

    public static final String ESTATE_LOAN_REJECT="1";//房贷房贷是驳回状态
    public static final String ESTATE_LOAN_ACCEPT="2";//房贷房贷是接受状态
    public static final String ESTATE_LOAN_NONE="0";//房贷房贷是未成返
    public static final String WEILI_LOAN_HAVE="1";
    public static final String WEILI_LOAN_NONE="0";
    /** 基础参数 */
    public static final String WITHDRAW_TYPE_ING="0";//申请中
    public static final String WITHDRAW_TYPE_SUCCESS="1";//提现成功
    public static final String WITHDRAW_TYPE_FAIL="2";//提现失败

    /**
     * Refund states skip "3"; no constant here holds it.
     */
    public static final String REFUND_STATE_UN="0";//未退单
    public static final String REFUND_STATE_ING="1";//退单中
    public static final String REFUND_STATE_AGAIN_ING="2";//重新退单中
    public static final String REFUND_STATE_FAIL="4";//退单失败
    public static final String REFUND_STATE_AGAIN_FAIL="5";//重新退单失败

    /**
     * ACCOUNT_FAILURE "10004" and TOKEN_FAILURE "10014" differ in one digit, so check which one a
     * branch needs.
     */
    public static final String ACCOUNT_FAILURE="10004";

    public static final String DISCOUNT_AREA="DISCOUNT_AREA";


    public static final String IS_ALREADY_SHOW_SWITCH_CITY = "isAlreadyShowSwitchCity";//首页库里跳过来是否已经提示过是否切换城市


    public static final String ACCOUNT_COIN="account_coin";


    /**
     * Tab positions are the ints 2 to 4, paired with the string key TAB_POSITION; nothing here
     * names 0 or 1.
     */
    public static final int TAB_POSITION_CUSTOMER=2;
    public static final int TAB_POSITION_MINE=3;
    public static final int TAB_POSITION_DETAILS=4;
    public static final String TAB_POSITION="tab_position";


    /**
     * CHE_CHAN and FANG_CHAN are ints, unlike the string keys MOBC_CHE_CHAN and MOBC_FANG_CHAN, so
     * they never equal those.
     */
    public static final int CHE_CHAN=2;
    public static final int FANG_CHAN=1;

    public static final String OCR_AUTH_SWITCH="OCR_AUTH_SWITCH";//是否走OCR认证

    public static final String IDENTITY_TYPE="IDENTITY_TYPE";//身份类型返回类型

    /**
     * Each upload kind, ID card and profession, has three separate keys: FILE, URL and NAME.
     */
    public static final String UPLOAD_ID_CARD_FILE_LIST="upload_id_card_file_list";
    public static final String UPLOAD_ID_CARD_URL_LIST="upload_id_card_url_list";//上传的身份证url
    public static final String UPLOAD_ID_CARD_NAME_LIST="upload_id_card_name_list";//上传的身份证图片name
    public static final String UPLOAD_PROFESSION_FILE_LIST="upload_profession_file_list";//0:解雇图片，1：在职图片，2：退休图片，3:毕业证   上传的流
    public static final String UPLOAD_PROFESSION_URL_LIST="upload_profession_url_list";//0:解雇图片，1：在职图片，2：退休图片，3:毕业证   上传的URL

    public static final String UPLOAD_PROFESSION_NAME_LIST="upload_profession_name_list";//0:解雇图片，1：在职图片，2：退休图片，3:毕业证   上传的图片name

    public static final String SESAME="SESAME";//芝麻认证
    public static final String HOME_BANNER="home_banner";//首页数据缓存
    public static final String HOME_TOUTIAO="home_toutiao";//首页数据缓存
    public static final String HOME_PUBLISH="home_publish";//首页数据缓存
    public static final String HOME_CATEGORY="home_category";//首页数据缓存
    public static final String HOME_URL="home_url";//首页链接

    /**
     * creditinfoId is lower camel case and holds "shop_id", so its name does not give its value.
     */
    public static final String creditinfoId="shop_id";//产品ID
    public static final String MOBILE="mobile";
    /**
     * The dialog codes run 13430 to 13433, each dismiss code one above its show code, so all four
     * stay distinct.
     */
    public static final int SHOWDialog_sms=13430;
    public static final int SHOWDialog_sms_dissmiss=13431;

    public static final int SHOWDialog_home_active=13432;
    public static final int SHOWDialog_home_active_dissmiss=13433;


    public static final String USERID = "userId";
    /**
     * INTO_PAY_DETAIL_TYPE is the key; the DETAIL, ALL and UNPAY values "1" to "3" go with it.
     */
    public static final String INTO_PAY_DETAIL_POSITION="into_pay_detail_position";
    public static final String INTO_PAY_DETAIL_TYPE="into_pay_detail_type";
    public static final String INTO_PAY_DETAIL_TYPE_DETAIL="1";
    public static final String INTO_PAY_DETAIL_TYPE_ALL="2";
    public static final String INTO_PAY_DETAIL_TYPE_UNPAY="3";


    /**
     * Values differ from names: INTO_AUTHENTICATION_TYPE holds "into_authentication_into", and
     * INTO_SETTIMG_PWD_TYPE is spelled SETTIMG while its value reads "setting".
     */
    public static final String INTO_AUTHENTICATION_TYPE="into_authentication_into";
    public static final String INTO_SETTIMG_PWD_TYPE="into_setting_pwd_into";

    public static final String LOADING_ING="loading_ing";
    public static final String LOADING_SUCCESS="loading_success";

    public static final String FACE_DETECTION_NOT = "0";
    public static final String FACE_DETECTION_HAS = "1";


}
