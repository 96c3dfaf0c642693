/*
 * Holds the app's server base addresses and the relative request paths used against them, all as
 * public static String fields. The base entries each name a host, and most end in '/' so that a
 * path can be appended. A few full addresses are built here when the class is initialized, by
 * joining NET_URL with a page or image name. Everything else is a relative action path with no
 * host, grouped by feature: news, applications, feedback, events, wallet and shop, praise and
 * exposure. Callers decide which base each path is joined to. MyApp reads NET_URL_BUS to configure
 * its HTTP client.
 */
package com.calvivik.mydy.app;

/**
 * Every field is public, static and not final, so any code can reassign one at run time. Fields
 * built from another field are evaluated once, in textual order, during class initialization, and
 * they do not follow later reassignments.
 */
public class HttpApi {
    /**
     * Portal root without an application segment. NET_URL below is the same root with 'mydy/'
     * appended.
     */
    public static String BASE_URL = "http://portal.example/";

    /**
     * Event base on its own host and port. The activity paths further down carry no host, so the
     * caller chooses the base they are joined to.
     */
    public static String EVENT_URL = "http://203.0.113.10:10005/mydy/";
    /**
     * Prefix for URL_USER through SPLASH_BG_URL and for LOGIN_PIC_URL. Those are concatenated once
     * at class initialization, so assigning a new NET_URL afterwards leaves them built on the old
     * value.
     */
    public static String NET_URL = "http://portal.example/mydy/";
    /**
     * MyApp appends 'dybus/' to this value to form the RxHttpUtils base URL. The trailing '/' is
     * what keeps 'dybus' a separate path segment. Without it the segment would run straight into
     * the port number.
     */
    public static String NET_URL_BUS = "http://transit.example:10004/";
    /**
     * Ends in the 'dytc/' segment, so any path joined to it falls under that segment.
     */
    public static String NET_URL_dytc = "http://parking.example/dytc/";
    /**
     * Unlike the other bases this has no trailing '/'. Plain concatenation of a path would
     * therefore merge into the last segment.
     */
    public static String WALLET_PAY_URL = "http://wallet.example/pay";
    public static String WEB_SOCKET_URL = "http://socket.example/wsk/web/ws";

    /**
     * REST接口成功
     */
    public static String NET_SUCCESS = "0";


    /**
     * Already a complete address containing NET_URL, not a relative action. It must not be joined
     * with a base again.
     */
    public static String URL_USER = NET_URL + "agreement.html";
    public static String URL_PRIVACY = NET_URL + "privacy.html";
    public static String PERSONAL_INFO_COLLECTION_LIST = NET_URL + "personalInfoCollectionList.html";
    public static String SDK_INFO_SHARING_LIST = NET_URL + "sdkInfoSharingList.html";
    /**
     * Startup background image. Like the agreement and privacy pages above, it is fixed against
     * NET_URL at class initialization.
     */
    public static String SPLASH_BG_URL = NET_URL + "upload/startup/bg.png";

    /**
     * Separate base on its own host and port, apart from the REST bases. No field in this class is
     * derived from it.
     */
    public static String NET_H5 = "http://203.0.113.20:8088/dyzs/";
    public static String ACTION_WEATHER = "weather/getWeatherToday"; //天气
    public static String ACTION_ADVERTISEMENT_1 = "advertisement/getAdvertisements"; //广告

    public static String ACTION_getSMS_CODE = "member/getSmsCode";
    public static String ACTION_LOGIN_BYSMS = "member//loginBySMS";
    public static String ACTION_LOGIN_BY_ID = "member/loginByMemberId";

    public static String ACTION_News_Channel = "jstv/nav/channel"; //频道
    /**
     * Starts and ends with '/', unlike the channel path above. Joined by plain concatenation to a
     * base ending in '/', it produces a double slash. Its trailing '/' lets an appended value land
     * as its own segment.
     */
    public static String ACTION_News = "/jstv/nav/"; //新闻列表

    public static String GET_VIDEO_COLUMNS = "jstv/getVideoColumns"; //轮播话题

    public static String ACTION_feedback = "feedback/saveFeedback";

    public static String ACTION_main_menu_map = "menuConfig/getMenus";//主页的功能列表
    public static String ACTION_service_items = "application/getAllApplication";//所有应用

    public static String SAVE_CUSTOM_SELECTED_APPLICATION = "application/saveCustomSelectedApplication"; //自定义我的应用
    //自定义主页顶部应用
    public static String GET_CUSTOM_HOME_TOP_APPLICATION = "application/getCustomHomeTopApplication";
    public static String GET_CUSTOM_SELECTED_APPLICATION = "application/getCustomSelectedApplication"; //所有应用+我的应用

    /**
     * Ends with '/' while ACTION_article_detail_new does not. The two are not interchangeable
     * where a caller appends a segment.
     */
    public static String ACTION_article_detail = "jstv/getArticleInfo/"; //文章、直播：不能推荐热点新闻

    public static String ACTION_article_detail_new = "jstv/getArticleInfoNew"; //文章、直播： 仅最后一段能推荐

    /**
     * Trailing '/' here as well, so this path expects a value concatenated after it.
     */
    public static String ACTION_article_like_collection_his = "jstv/getNewsOther/"; //获取点赞收藏历史

    public static String ACTION_article_like_collection_set = "jstv/news/supportCollection"; //点赞或收藏

    public static String ACTION_article_comment = "jstv/news/comment"; //文章评论

    /**
     * Ends with '/', so a search value concatenated onto it becomes the final path segment.
     */
    public static String ACTION_article_search = "jstv/search/"; //搜索

    public static String ACTION_need_infos = "feedback/getNeedInfos";

    public static String ACTION_search_infos = "feedback/searchFeedbackList";

    public static String ACTION_article_member_collection = "member/getMemberCollection"; //个人中心-我的收藏

    public static String GET_NETWORK_POLITICS = "feedback/getNetworkPolitics";

    public static String ACTION_update_memberinfo = "member/updateMemberInfo";

    public static String ACTION_upload_base64 = "upload/uploadByBase64"; //base64 图片上传

    /**
     * Begins with '/', while ACTION_upload_base64 above does not. Code that joins either one to a
     * base must handle both forms.
     */
    public static String ACTION_upload_file = "/upload/uploadByStream"; //文件流 图片上传

    public static String ACTION_TAB3_MENUS = "application/getHomeApplication"; //标签3菜单

    public static String ACTION_BAIDU_TEXT_CHECK = "baidubce/textCensor"; //文字内容审核

    public static String ACTION_BAIDU_IMG_CHECK = "baidubce/imgCensor"; //图片内容审核

    public static String ACTION_query_bills = "order/getOrderListByPlateNumber"; //账单查询

    //APP菜单中搜索
    public static String ACTION_SEARCH_APP = "application/search";

//============================活动========================================

    /**
     * 保存活动
     */
    public static String EVENT_INFO_SAVE = "activity/saveEventInfo";

    /**
     * 获取活动列表
     */
    public static String EVENT_INFO_LIST = "activity/getEventInfoList";

    /**
     * 按活动名称获取活动信息
     */
    public static String EVENT_INFO_NAME_GET = "activity/getEventInfoByName";

    /**
     * 根据活动ID获取活动信息
     */
    public static String EVENT_INFO_ID_GET = "activity/getEventInfoById";

    /**
     * 根据活动编号获取报名信息
     */
    public static String EVENT_REGIST_USER_LIST = "activity/getRegistUserList";

    /**
     * 根据活动编号获取报名信息
     */
    public static String EVENT_REGIST_USER_SELF_LIST = "activity/getRegistUserSelfList";

    /**
     * 根据活动报名ID获取报名信息
     */
    public static String EVENT_REGIST_USER_ID = "activity/getRegistUserById";

    /**
     * 保存报名信息
     */
    public static String REGIST_USER_SAVE = "activity/saveRegistUser";

    /**
     * 导出活动报名信息
     */
    public static String EXPORT_REGIST_USER = "activity/exportRegistUser";

    /**
     * 附件上传
     */
    public static String ACTION_upload_event_file = "upload/eventUploadByStream"; //文件流 图片上传

    /**
     * 根据活动图片ID获取活动图片信息
     */
    public static String EVENT_PIC_ID_GET = "activity/getEventPicById";

    /**
     * 根据活动图片名称获取活动图片信息
     */
    public static String EVENT_PIC_NAME_GET = "activity/getPicByPicName";

    /**
     * 验证是否报名确认权限
     */
    public static String IS_USER_EVENT_ADMIN = "member/isUserEventAdmin";

    /**
     * 验证今日是否已报名
     */
    public static String IS_USER_REGIST_TODAY = "activity/isUserRegistToday";


    /**
     * 支付接口
     */
    public static String MKPAY_ALI_BILL = "tcPay/aliPay";

//================================本地项目=================================
    //专题列表
    public static String SPECIAL_TOPIC_LIST = "/jstv/specialTopicList/";

    /**
     * 2级话题
     */
    public static String SECONDARY_TOPIC_LIST = "/jstv/specialTopicList2/";

    /**
     * 根据话题id 获取二级话题/专栏
     */
    public static String GET_TOPIC_SON_LIST = "/jstv/getTopicSonList/";

    //根据专题获取专题里新闻分页
    public static String SPECIAL_TOPIC_NEWS_BY_PAGE = "/jstv/specialTopicNewsByPage/";

    /**
     * Leading and trailing '/', the same form as the other jstv paths in this local-project group.
     * Keep that form when adding siblings so the joining code gives consistent results.
     */
    public static String HOME_TOP_BANNER_NEWS = "/jstv/getHomeTopNews/"; //首页banner上轮播新闻（话题）


    /**
     * Same slash form as HOME_TOP_BANNER_NEWS, so both join to a base the same way.
     */
    public static String HOME_INFOMATION_NEWS = "/jstv/getHomeInformations/"; //首页 资讯新闻列表，根据banner下的tab显示新闻列表


    /**
     * Same slash form as the other home jstv paths above.
     */
    public static String HOME_XXQG_TOPIC = "/jstv/getHomeXXQGTopic/"; //首页 ：学习强国的：资讯新闻列表，根据banner下的tab显示新闻列表

    /**
     * Starts with '/' but has no trailing '/', unlike the jstv paths just above it.
     */
    public static String HOME_SEARCH_KEYWORDS_LIST = "/searchKeywords/getKeywordsList"; //获取搜索热词

    //获取车牌查询验证码
    public static String LOGIN_PIC_URL = NET_URL + "captcha/captchaImage?type=char";

    //车牌查询用
    public static String LOGIN_VERIFICATION_PIC = "captcha/captchaImage";
    /**
     * 获取停车信息
     */
    public static String GET_PARKING_LIST = "park/parkingInfo";

    /**
     * 车牌查询
     */
    public static String LOGIN_PIC_PASS_WORD = "captcha/verifyCaptchaCode";

    /**
     * 充值金额列表
     */
    public static String MEMBER_CHARGE_LIST = "member/memberRechargeList";

    /**
     * 可用余额列表
     */
    public static String MEMBER_CARD_LIST = "member/getMemberBalanceList";

    /**
     * Member spending list. Together with the two paths below and the recharge and balance-list
     * entries above, it makes up the member account group.
     */
    public static String MEMBER_EXPEND_LIST = "member/memberExpendList";

    /**
     * Has the same 'member/' prefix and no leading slash, like the other account paths around it.
     */
    public static String EXPEND_ORDER_DETAIL = "member/expendOrderDetailList";

    /**
     * Single member balance, as opposed to MEMBER_CARD_LIST, which returns a list of balances.
     */
    public static String MEMBER_BALANCE = "member/getMemberBalance";

    /**
     * 根据id获取付款码
     */
    public static String GET_PAY_CODE_BY_ID = "/walletPay/getPayCodeById";

    /**
     * 获取当服务当前时间
     */
    public static String GET_SERVER_CURMILLS = "/walletPay/getServerCurMillis";

    /**
     * 提交验证信息
     */
    public static String SUBMIT_SHOP_APPROVE = "shop/submitShopApprove";

    /**
     * 验证商家信息
     */
    public static String GET_SHOP_INFO = "shop/getShopInfo";

    /**
     * 兑换优惠券列表
     */
    public static String GET_CONVERT_COUPON_LIST = "shop/getConvertCouponList";

    /**
     * 核销优惠券
     */
    public static String VERIFICATION_COUPON = "shop/writeOffCoupon";


    /**
     * 指定政务服务核销,获取可核销列表
     */
    public static String GET_APPOINT_GOV_WRITE_OFF_LIST = "shop/getAppointGovWriteOffList";


    /**
     * 我的钱包通过项目id获取付款二维码
     */
    public static String PAY_PROJECT_ID = "/walletProId/";


    /**
     * 文明道义-稿件列表
     */
    public static String WMDY_ARTICLE_LIST = "news/wmdy/wxlist";

    /**
     * 保存邀请码接口
     */
    public static String SAVE_INVITE_CODE_URL = "member/saveInviteCode";

    /**
     * 退出登录
     */
    public static String MEMBER_SIGN_OUT = "member/logout";

    /**
     * 根据应用代码获取应用名称
     */
    public static String GET_APPNAME_BY_key = "application/getAppNameByKey";

    /**
     * 保存表扬信息
     */
    public static String PRAISE_INFO_SAVE = "praise/savePraiseInfo";

    /**
     * 获取表扬信息列表
     */
    public static String PRAISE_INFO_LIST = "praise/getPraiseInfoList";

    /**
     * 根据信息id获取表扬信息
     */
    public static String GET_PRAISE_INFO = "praise/getPraiseInfoById";

    /**
     * 获取曝光台新闻列表
     */
    public static String PUBLISHMENT_INFO_LIST = "praise/getPublishmentList";

    /**
     * 根据用户id、系统管理令牌获取用户信息
     */
    public static String GET_MEMBER_INFO = "praise/getMemberInfoById";

    /**
     * 保存曝光台新闻
     */
    public static String PRAISE_PUBLISHMENT_SAVE = "praise/savePublishment";

    /**
     * 根据曝光台新闻id获取曝光台新闻
     */
    public static String GET_PUBLISHMENT_INFO = "praise/getPublishmentById";

    /**
     * 删除曝光台信息
     */
    public static String PUBLISHMENT_DELETE = "praise/deletePublishment";


    /**
     * 对新闻点赞
     */
    public static String NEWS_GOOD = "praise/newsGood";

    /**
     * 保存新闻评论
     */
    public static String NEWS_COMMENT_SAVE = "praise/saveNewsComment";

    /**
     * 获取评论点赞信息
     */
    public static String GOOD_COMMENT_INFO_GET = "praise/getGoodCommentInfo";


    /**
     * 获取评论追加信息列表
     */
    public static String COMMENT_ADDITION_INFO_LIST = "praise/getCommentAdditionInfo";


    /**
     * 保存追加信息
     */
    public static String COMMENT_ADDITION_SAVE = "praise/saveCommentAddition";


    /**
     * 获取评论审核列表
     */
    public static String EXAMING_LIST = "praise/getExamingList";


    /**
     * 评论审核通过
     */
    public static String COMMENT_EXAM_PASS = "praise/commentExamingPass";

    /**
     * 评论审核
     */
    public static String COMMENT_EXAMING = "praise/examComment";


    /**
     * 显示邀请码
     */
    public static String SHOW_INVITE_CODE = "member/showInviteCode";


    /**
     * 热点舆情列表查询
     */
    public static String EXPOSURE_LIST = "feedback/exposureList";


    /**
     * 热点舆情保存
     */
    public static String EXPOSURE_SAVE = "feedback/exposureSave";


    /**
     * 热点舆情查询
     */
    public static String EXPOSURE_SEARCH = "feedback/exposureSearch";
}
