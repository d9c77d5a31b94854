/*
 * Collects the server endpoint URLs the app calls, as string constants. The BEFORE_ entries, the
 * two https endpoints and MINE_FRAGEMNT_PATH are full literal URLs. Every other endpoint joins one
 * of four bases, read from DDApplication, with a path. Most of those paths start with '/', so the
 * bases are expected to have no trailing slash.
 */
package com.lornelio.flowers.http;

import com.lornelio.flowers.view.base.DDApplication;

/**
 * Interface fields are implicitly public static final. Callers read them as InterFaceConst.NAME or
 * by implementing the interface, and none can be reassigned.
 */
public interface InterFaceConst {

	// 旧版接口地址
	String BEFORE_BASE_URL = "http://service.example";
	/**
	 * This repeats BEFORE_BASE_URL with a "/test" segment added, but as a literal, not by
	 * concatenation, so the two must be edited together.
	 */
	String BEFORE_BASE_URL_ONE = "http://service.example/test";
	/**
	 * Each BEFORE_ path below spells out the full BEFORE_BASE_URL_ONE prefix. Moving that base
	 * means editing every one of these literals as well.
	 */
	String BEFORE_DENGLU_PATH = "http://service.example/test/user/login";
	/**
	 * This and the next two share the lhhBank segment and differ only in the final action: delete,
	 * getall and save.
	 */
	String BEFORE_FAST_MAIL_ADDRESS_DELE_PATH = "http://service.example/test/lhhBank/delete";
	/**
	 * Fields set from plain literals are compile-time constants, copied into calling classes when
	 * those classes compile. Changing one of these values means recompiling its callers too.
	 */
	String BEFORE_FAST_MAIL_ADDRESS_GET_PATH = "http://service.example/test/lhhBank/getall";
	String BEFORE_FAST_MAIL_ADDRESS_INSER_PATH = "http://service.example/test/lhhBank/save";
	/**
	 * This, the next constant and BEOFORE_LOGIN_PATH all sit under the mobileNote segment.
	 */
	String BEFORE_GET_PIC_VERTIFICATIONCODE_PATH = "http://service.example/test/mobileNote/beginAuthCode";
	String BEFORE_GET_VERTIFACATON_CODE_PATH = "http://service.example/test/mobileNote/sendBeginSmsCode";
	/**
	 * The five freight constants that follow split into two address calls (getAllAddress,
	 * insertAddress) and three freight calls (getAllFreight, insertFreight, updateSate).
	 */
	String BEFORE_HUO_YUN_ADDRESS_GET_PATH = "http://service.example/test/freight/getAllAddress";
	String BEFORE_HUO_YUN_ADDRESS_INSER_PATH = "http://service.example/test/freight/insertAddress";
	String BEFORE_HUO_YUN_ADDRESS_ORDER_GET_PATH = "http://service.example/test/freight/getAllFreight";
	String BEFORE_HUO_YUN_ADDRESS_ORDER_INSERT_PATH = "http://service.example/test/freight/insertFreight";
	String BEFORE_HUO_YUN_ADDRESS_ORDER_UPDATE_PATH = "http://service.example/test/freight/updateSate";
	/**
	 * Unlike BEFORE_DENGLU_PATH, which is under the user segment, this login path sits under
	 * mobileNote.
	 */
	String BEOFORE_LOGIN_PATH = "http://service.example/test/mobileNote/beginLogin";
	// 腾讯活体
	String GET_TENG_XUN_HUO_TI = "https://idasc.webank.com/api/server/getfaceid";
	// 腾讯OCR
	String GET_TENG_XUN_OCR = "https://ida.webank.com/ems-partner/cert/signature";
	/**
	 * A standalone literal on its own host, not built from any base constant.
	 */
	String MINE_FRAGEMNT_PATH = "http://mine.example/92176/99440e85d8_070a6f31";

	 /**
	  * Copies DDApplication.url_base once, when this interface is initialized. A later
	  * reassignment of that field is not seen here or in any URL built from it. If the field is
	  * null at that moment, every derived URL starts with the text "null".
	  */
	 String BASEURL = DDApplication.url_base;
	 /**
	  * Used only by UPLOAD_MULT_IMAGE and UPLOAD_HEAD_IMAGE below. The other upload constant,
	  * UPLOAD_IMAGE_APPLY, uses BASEURL.
	  */
	 String BASEURL_UPLOAD = DDApplication.url_upload;
	 /**
	  * Used by USER_PROTOCOL_H5, RECHARGE_PROTOCOL_H5 and LIABILITY_PROTOCOL_H5.
	  * CONTROL_MANAGEMENT_H5 uses BASEURL instead.
	  */
	 String BASEURL_H5 = DDApplication.url_h5;
	 /**
	  * DISTRIBUTION_ACCOUNT_AMOUNT appends a plain path to this base. DISTRIBUTION_H5,
	  * POST_INCOME_DETAILS, POST_ORDER and POST_WITHDRAWAL append "/#/" routes, and the part after
	  * '#' stays on the client and is not sent in requests.
	  */
	 String BASEURL_Fx = DDApplication.url_fenxiao;

	// 发送验证码
	String SEND_AUTHCODE = BASEURL + "/user/sendVerifyCode";
	/**
	 * Same path as SEND_AUTHCODE, with "uCoin" appended to the last segment.
	 */
	String UCOIN_SEND_AUTHCODE = BASEURL + "/user/sendVerifyCodeuCoin";
	String USER_AUTHCODE = BASEURL + "/user/authCode";
	/**
	 * Resolves to exactly the same URL as SEND_AUTHCODE, so either name reaches the same endpoint.
	 * GET_NOTICE_DETAIL and GET_ROBOT_KEY also share one path.
	 */
	String SEND_USER_AUTHCODE = BASEURL + "/user/sendVerifyCode";
	// 登录
	String LOGIN = BASEURL + "/base/login";
	// 修改密码
	String USER_UPDATE_PWD = BASEURL + "/user/updatePwd";
	// 用户资料
	String USER_UPDATE_INFO = BASEURL + "/user/updateEuser";
	// 首页轮播
	String HOME_BANNER = BASEURL + "/base/queryBannerList";
	//首页公告通知
	String HOME_NOTICE_LIST = BASEURL + "/sys/notice/querySystemNoticeList";
	//首页资源信息列表
	String HOME_CREDITIONINFO_LIST = BASEURL + "/creditinfo/queryCreditinfoList";
	//资源信息详情
	String CREDITIONINFO_DETAIL = BASEURL + "/creditinfo/getCreditinfoById";
	//资源信息订单详情
	String ORDER_DETAIL = BASEURL + "/order/getOrderById";
	//收藏/取消收藏
	String COLLECTION_CANCEL_PATH = BASEURL + "/collection/addMyCollection";
	//提交认证信息
	String INSERT_AUTH_RECORD = BASEURL + "/auth/insertAuthRecord";
	//图片上传
	String UPLOAD_IMAGE_APPLY = BASEURL + "v1/upload-image/upload-images-file";
	//提交反馈
	String INSERT_FEED_BACK = BASEURL + "/base/insertFeedBack";
	//获取订单列表
	String GET_ORDER_LIST = BASEURL + "/order/queryMyOrderList";
	//我的资源--收藏列表
	String GET_COLLECTION_LIST = BASEURL + "/collection/queryMyCollectionList";
	//获取分类列表
	String GET_CHOICE_LIST = BASEURL + "/base/searchClassifyNew";
	// 获取问题列表
	String GET_PROBLEM_LIST = BASEURL + "/base/queryProblemList";
	//充值记录列表
	String GET_TRA_RECORD_LIST = BASEURL + "/pay/findTraRecordList";
	//交易记录详情
	String GET_TRA_RECORD_BY_ID = BASEURL + "/pay/getTraRecordById";
	//添加客服微信
	String GET_WEI_XIN_INFO = BASEURL + "/sys/getWechatImgNew";
	//支付说明
	String GET_PAY_DESC = BASEURL + "/sys/getPayDesc";
	//抢单接口
	String GRAB_ORDER = BASEURL + "/order/grabOrderNew";
	//查询支付渠道金额
	String QUERY_PAYMENT_COIN = BASEURL + "/base/queryPaymentMethodList";
	//插入充值记录
	String GET_RECHARGE_RECORD = BASEURL + "/alipay/insertPayRecord";
	//获取支付宝验证码
	String GET_ALIPAY_VALID_CODE = BASEURL + "/alipay/getAlipayValidCode";
	//支付宝同步异步结果
	String UPDATE_SYNCHRONIZATION_RESULT = BASEURL + "/alipay/updateSynchronizationResult";
	//获取微信验证码
	String GET_WEIXIN_VALID_CODE = BASEURL + "/weixin/new/appPay";
	//微信同步异步结果
	String UPDATE_WX_SYNCHRONIZATION_RESULT = BASEURL + "/weixin/synchronizedNotify";
	//获取接单详情
	String GET_ORDER_INFO = BASEURL+"/pay/getOrderInfo";
	//资源核查单支付
	String ORDER_GRABORDER = BASEURL + "/pay/pay";
	//用鳞币支付
	String ORDER_PAY_GOLD = BASEURL + "/pay/payGoldNew";
	//用户获取用户信息-刷新头像
	String GET_USER_INFO = BASEURL+"/user/getUserInfo";
	//修改城市
	String UPDATE_CITY = BASEURL+"/user/updateUserArea";
	//获取用户认证详情
	String GET_AUTH_MARK = BASEURL+"/auth/getTydAuthMark";
	//多张图片上传
	String UPLOAD_MULT_IMAGE = BASEURL_UPLOAD + "/tyd/imageUploads";
	//上传头像
	String UPLOAD_HEAD_IMAGE = BASEURL_UPLOAD + "/tyd/imageUpload";
	// 用户协议H5
	String USER_PROTOCOL_H5 =BASEURL_H5 + "/useagreement.html";
	// 充值协议
	String RECHARGE_PROTOCOL_H5 = BASEURL_H5 + "/czexplain.html";
	// 设置支付密码
	String SET_PAY_PWD = BASEURL + "/user/setPayPwd";
	// 修改支付密码
	String UPDATE_PAY_PWD = BASEURL + "/user/updatePayPwd";
	//邀请好友领奖励
	String USER_INVITE_GIFT = BASEURL + "/user/inviteGift";
	//获取邀请数
	String USER_INVITE_COUNT_GIFT = BASEURL + "/user/getUserInviteCount";
	//所有邀请人手机号
	String USER_INVITE_MOBILE_GIFT = BASEURL + "/user/getUserInviteMobile";
	//我的邀请等级列表 、 奖励统计
	String GET_INVITE_LIST = BASEURL + "/user/queryMyInviteList";
	//获取提现列表
	String GET_WITHDRAW_LIST = BASEURL + "/user/queryUserapplyWithdrawCash";
	//申请提现
	String APPLY_WITHDRAW_CASH = BASEURL + "/user/applyWithdrawCash";
	// 获取赠送鳞币列表
	String GET_GIFT_COIN_INFO = BASEURL + "/user/getGiftCoinInfo";
	//会员是否接收推送
	String PUSH_GET_USER_SETTING = BASEURL + "/push/getUserSetting";
	//设置是否接收推送
	String PUSH_SET_USER_SETTING = BASEURL + "/push/setUserPush";
	//获取机器人信息
	String GET_ROBOT_KEY = BASEURL + "/sys/getRobotAppKey";
	//模糊查询消息通知
	String GET_NOTICE_DETAIL = BASEURL + "/sys/getRobotAppKey";
	//获取系统信息
	String GET_SYSTEM_INFO = BASEURL + "/sys/getSysTemInfo";
	//获取用户邀请链接
	String GET_INVITE_URL = BASEURL + "/user/getInviteUrl";
	//免责协议
	String LIABILITY_PROTOCOL_H5 = BASEURL_H5+"/liability/index.html";
	//查询订单状态
	String GET_QUERY_STATE = BASEURL + "/record/queryState";
	//改变订单结果(申请退回,提交充值)
	String ORDER_UPDATE_STATE = BASEURL + "/order/updateState";
	// 退回
	String SETTING_CHARGEBACK = BASEURL + "/single/saveBack";
	// 退款规则
	String GET_REFUND_RELES = BASEURL + "/refund/rules";
	//退回询问
	String FIND_ORDER_LIST = BASEURL + "/order/findOrderList";
	//身份证OCR检查
	String IDCARD_OCR_CHECK = BASEURL + "/auth/idCardOcrCheck";
	//提交腾讯见证认证结果
	String POST_WITNESS_THAN = BASEURL + "/auth/faceAuth";
	//获取腾讯OCR资料
	String GET_TENG_XUN_OCR_ZILIAO = BASEURL + "/auth/getSign";
	//获取上传提示
	String GET_CARD_UPLOAD_TIPS = BASEURL + "/sys/getCardUploadTips";
	//盯控管理
	String CONTROL_MANAGEMENT_H5 = BASEURL + "/static/index.html";
	//分销中心
	String DISTRIBUTION_H5 = BASEURL_Fx + "/#/home";
	//会员等级
	String MEMBERS_VIP_LEVEL = BASEURL + "/vip/queryVipGradeList";
	//支付宝验证码
	String VIP_ALIPAY_VALID_CODE = BASEURL + "/vip/alipay/getAlipayValidCode";
	//支付宝同步异步结果
	String VIP_UPDATE_SYNCHRONIZATION_RESULT = BASEURL + "/vip/alipay/updateSynchronizationResult";
	//微信验证码
	String VIP_WEIXIN_VALID_CODE = BASEURL + "/vip/weixin/vipWXPay";
	//微信同步异步结果
	String VIP_UPDATE_WX_SYNCHRONIZATION_RESULT = BASEURL + "/vip/weixin/vip_wxPay_notify";
	//插入充值记录
	String VIP_GET_RECHARGE_RECORD = BASEURL + "/vip/alipay/insertPayRecord";
	//查询会员支付渠道金额
	String VIP_QUERY_PAYMENT_COIN = BASEURL + "/vip/Payment/queryPaymentMethod";
	//电子围栏充值记录
	String NEWS_DZ_RECHARGE_RECORD = BASEURL + "/creditinfo/vip/queryCreditinfoOne";
	//支付接电统计
	String ZIYUAN_JETJ_RECHARGE_RECORD = BASEURL + "/creditinfo/vip/queryCreditinfoStat";
	//获取系统消息列表
	String POST_MESSAGE = BASEURL + "/vip/systemMsg/querySystemMsgs";
	//获取采集工具列表
	String ACQUISITION_TOOLS_LIST = BASEURL + "/vip/posterTool/queryPosterToolList";
	//获取采集工具详情
	String ACQUISITION_TOOLS_DETAILS = BASEURL + "/vip/posterTool/queryPoster";
	//获取采集工具点击次数
	String ACQUISITION_TOOLS_NUMBER_STATISTICS = BASEURL + "/vip/posterTool/posterNumStat";
	//获取采集工具保存分享信息
	String ACQUISITION_TOOLS_SAVE_SHARE_INFORMATION = BASEURL + "/vip/posterTool/savePostersShare";
	//自动抢单查询单条信息
	String AUTOMATIC_GRAB_SINGLE_QUERY_INFORMATION = BASEURL + "/vip/autoGrab/getAutoGrab";
	//自动抢单保存信息
	String AUTOMATIC_GRAB_SINGLE_SAVE_INFORMATION = BASEURL + "/vip/autoGrab/saveAutoGrab";
	//分销中心我的账户金额
	String DISTRIBUTION_ACCOUNT_AMOUNT = BASEURL_Fx + "/dist/myAccount";
	//分销中心收益明细
	String POST_INCOME_DETAILS = BASEURL_Fx + "/#/incomedetails";
	//分销中心订单
	String POST_ORDER = BASEURL_Fx + "/#/orders";
	//分销中心提现
	String POST_WITHDRAWAL = BASEURL_Fx + "/#/tixian";
	//修改手机号
	String POST_CHANGEPHONE = BASEURL + "/user/updateMobile";
	//发送短信验证码
	String POST_SENDSMSVERIFYCODE = BASEURL + "/user/sendSmsVerifyCode";
	//获取讯飞令牌
	String OBTAIN_TOKEN = BASEURL + "/auth/getflToken";
	//获取静态活体结果
	String OBTAIN_LIVING_CHECK = BASEURL + "/auth/flComparison";
	//获取当前用户城市id
	String QUERY_CITY_ID = BASEURL + "/user/getUserCity";
	//修改当前用户城市
	String UPDATE_USERCITY_RECORD = BASEURL + "/user/updateUserCityRecord";
	//商城客服
	String SHOPPING_CUSTORMER_SERVICE_PATH = BASEURL + "/sys/findOnlineServiceUrl";
}
