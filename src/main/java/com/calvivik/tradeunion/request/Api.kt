/*
 * Declares the Retrofit service for the trade-union app. Each method pairs an HTTP verb annotation
 * with a URL built at compile time by joining a host constant and a path constant from the
 * companion object. Because those annotation URLs are absolute, Retrofit sends them as written
 * rather than resolving them against the client's base URL. Every method returns an RxJava
 * Observable of a raw Map, and HttpRequest.request reads the code and msg keys from such maps to
 * decide between success and failure. The news GET methods instead take the whole address as an
 * argument at call time.
 */
package com.calvivik.tradeunion.request

import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface Api {

    companion object{

        //正式环境
        const val BASE_URL = "https://api-union.example"
        /**
         * BASE_DYGH_ADD_URL below is BASE_URL with a /dygh segment appended, so moving the API
         * host means editing both strings.
         */
        const val DYGH_H5_URL = "https://h5-union.example"
        //生产环境
        const val BASE_DYGH_ADD_URL = "https://api-union.example/dygh"
        /**
         * Host prefix for the complaint endpoints: commitComplaintApi and getComplaintListApi join
         * it with COMMIT_COMPLAINT_API and GET_COMPLAINT_LIST_API.
         */
        const val BASE_MYDY_ADD_URL = "http://news-portal.example//mydy"
        /**
         * Host prefix for the two news POST methods, commentNewsApi and supportNewsCollectionApi,
         * whose path constants both begin with /mydy/jstv/news.
         */
        const val BASE_MYDY_URL = "http://news-portal.example/"


        //投诉列表接口
        const val GET_COMPLAINT_LIST_API = "/complaint/getComplaintType"
        //提交投诉接口
        const val COMMIT_COMPLAINT_API = "/complaint/submitComplaint"


        //返回字典数据的类型
        const val GET_DICT_DATA_API = "/dygh/sysDictData/getDictData"
        //申请入会提交
        const val APPLY_GH_MEMBER_API = "/dygh/ghMember/applyGhMember"
        //获取个人信息
        const val GET_GH_MEMBER_INFO_API = "/dygh/ghMember/getGhMemberInfo"
        //修改会员信息
        const val MODIFY_MEMBER_INFO = "/dygh/ghMember/submitGhMemberVerify"
        //按类型提交会员审核信息
        const val SUBMIT_GH_MEMBER_VERIFY = "/dygh/ghMember/submitGhMemberVerify/"
        //提交首末次会员审核信息
        const val FIRST_GH_MEMBER_VERIFY = "/dygh/ghMember/firstGhMemberVerify"
        //异议申请创客提交
        const val APPLY_TROUBLE_WORKER_API = "/dygh/ghMember/applyGhWorker"
        //对友群工队提交互助托管
        const val ADD_MUTUAL_ASSIS_PRO = "/dygh/ghAssisPro/addGhMutualAssisPro"
        //震守难时获得心理援助列表
        const val GET_GH_MESSAGE_API = "/dygh/ghMessage/getGhMessage"
        //震守难时进行支持操作
        const val MESSAGE_SUPPORT_API = "/dygh/ghMessage/messageSupport"
        //震守难时添加留言
        const val ADD_GH_MESSAGE_API = "/dygh/ghMessage/addGhMessage"
        //我要申请跳转到活动详情
        const val REDIRECT_APPLY_ACTIVITY_DETAIL = "/dygh/ghActivity/redirectApplyActivityDetail"
        //保存意见反馈
        const val ADD_GH_FEEDBACK = "/dygh/ghFeedback/addGhFeedback"
        //工会首页展示人员限额和应用入口接口
        const val GET_HOME_APPLICATION_API = "/dygh/application/getHomeApplication"
        //获取签到分数
        const val GET_GH_SCORE_TOTAL = "/dygh/ghMember/getGhScoreTotal"
        //根据积分ID查询积分详情
        const val GET_GH_MEMBER_SCORE_DETAIL_BY_ID = "/dygh/ghMember/getGhMemberScoreDetailById"
        //提交法律咨询
        const val COMMIT_LAW_CONSULT_API = "/dygh/legalAdvice/commitLegalAdvice"
        //签到
        const val SIGN_IN = "/dygh/ghMember/signIn"
        //获取验证码
        const val GET_SMS_CODE = "/dygh/ghMember/getSmsCode"


        //新闻模块接口
        const val GET_HOME_TOP_BANNER_NEWS_API = "/dygh/jstv/getHomeTopNews/"
        const val GET_NEWS_OTHER_API = "/mydy/jstv/getNewsOther/"
        /**
         * getNewsApi sends the URL it is given plus a query string built from its two arguments.
         * For an orderIndex of "0" and a pageSize of "10", Retrofit appends
         * ?orderIndex=0&pageSize=10 to that URL.
         */
        const val GET_NEWS_API = "/dygh/jstv/nav/"
        const val GET_NAV_CHANNEL_API = "/dygh/jstv/nav/channel"
        /**
         * commentNewsApi also sends its first argument as the value of a request header named cip,
         * alongside whatever RequestBody the caller built.
         */
        const val COMMENT_NEWS_API = "/mydy/jstv/news/comment"
        /**
         * This path is paired with BASE_MYDY_URL, not BASE_DYGH_ADD_URL. It therefore reaches the
         * news host, while the follow-list calls using GET_GH_MEMBER_COLLECTION_API and
         * REMOVE_GH_MEMBER_COLLECTION_API go to the union API host.
         */
        const val SUPPORT_NEWS_COLLECTION_API = "/mydy/jstv/news/supportCollection"
        //关注或取关作者接口
        const val GET_GH_MEMBER_COLLECTION_API = "/dygh/ghMember/getGhMemberCollection"
        /**
         * Reading and removing use different verbs. getGhMemberCollectionApi is a GET that carries
         * memberId in the query string, while removeGhMemberCollectionApi is a POST whose
         * parameters travel in the body.
         */
        const val REMOVE_GH_MEMBER_COLLECTION_API = "/dygh/ghMember/removeGhMemberCollection"
        //首页的轮播图列表
        const val GET_GH_BANNER_LIST = "/dygh/ghBanner/getGhBannerList"
        //首页消息通知列表
        const val GET_GH_HEADLINES_LIST = "/dygh/ghHeadlines/getGhHeadlinesList"
        //查看未阅读的数量
        const val GET_UN_READ_COUNT = "/dygh/ghNotice/all/getUnreadCount"
        //首页活动列表获取
        const val GET_HOME_ACTIVITY_LIST = "/dygh/ghActivity/getHomeActivityList"
        //获取常见问题列表
        const val GET_GH_FAQ_LIST = "/dygh/ghFaq/info/getGhFaqList"
        //消息提醒列表
        const val GET_GH_NOTICE_BY_GH_MEMBER_ID = "/dygh/ghNotice/all/getGhNoticeByGhMemberId"
        //获取群工队
        const val GET_TREE_GH_GROUP_LIST = "/dygh/ghGroup/getTreeGhGroupList"
        //获取已读未读状态列表
        const val GET_DICT_READ_STATUS_DATA = "/dygh/ghNotice/all/getDicAndReadStatusData"
        //设置为已读
        const val SET_READ_STATUS = "/dygh/ghNotice/all/setRead"
        //申请变更群工队
        const val APPLY_CHANGE_GROUP_API = "/dygh/ghMember/applyChangeGroup"
        //普法园地获取
        const val GET_LEGAL_PUBLICITY_LIST = "/dygh/ghLegalPublicity/getLegalPublicityList"
        //普法类型获取
        const val GET_LEGAL_PUBLICITY_TYPE_LIST = "/dygh/ghLegalPublicityType/info/getLegalPublicityTypeList"

        //获取首页顶部模块按钮
        const val GET_MENUS_API = "/dygh/menuConfig/getMenus"

        //图片上传接口
        const val UPLOAD_BY_STREAM_API = "/upload/uploadByStream"


    }
    /**
     * 返回字典数据api
     */
    @POST("$BASE_DYGH_ADD_URL$GET_DICT_DATA_API")
    fun getDictDataApi(): Observable<Map<String, Any>>

    /**
     * 申请入会提交
     */
    @POST("$BASE_DYGH_ADD_URL$APPLY_GH_MEMBER_API")
    fun applyGhMemberApi(@Body body: RequestBody): Observable<Map<String, Any>>

    /**
     * 获取个人信息
     */
    @POST("$BASE_DYGH_ADD_URL$GET_GH_MEMBER_INFO_API")
    fun getGhMemberApi(@Body body: RequestBody): Observable<Map<String, Any>>

    /**
     * 修改会员信息
     */
    @POST("$BASE_DYGH_ADD_URL$MODIFY_MEMBER_INFO")
    fun modifyMemberInfo(@Body body: RequestBody): Observable<Map<String, Any>>

    /**
     * 按类型提交会员审核信息
     */
    @POST("$BASE_DYGH_ADD_URL$SUBMIT_GH_MEMBER_VERIFY{type}")
    fun submitGhMemberVerify(@Path("type") type: String, @Body body: RequestBody): Observable<Map<String, Any>>

    /**
     * 提交首末次会员审核信息
     */
    @POST("$BASE_DYGH_ADD_URL$FIRST_GH_MEMBER_VERIFY")
    fun firstGhMemberVerify(@Body body: RequestBody): Observable<Map<String, Any>>

    /**
     * 异议申请创客提交
     */
    @POST("$BASE_DYGH_ADD_URL$APPLY_TROUBLE_WORKER_API")
    fun applyTroubleWorkerApi(@Body body: RequestBody): Observable<Map<String, Any>>

    /**
     * 对友群工队提交互助托管
     */
    @POST("$BASE_DYGH_ADD_URL$ADD_MUTUAL_ASSIS_PRO")
    fun addGhMutualAssisPro(@Body body: RequestBody): Observable<Map<String, Any>>

    /**
     * 震守难时获得心理援助列表
     */
    @POST("$BASE_DYGH_ADD_URL$GET_GH_MESSAGE_API")
    fun getGhMessageApi(@Body body: RequestBody): Observable<Map<String, Any>>

    /**
     * 震守难时进行支持操作
     */
    @POST("$BASE_DYGH_ADD_URL$MESSAGE_SUPPORT_API")
    fun messageSupportApi(@Body body: RequestBody): Observable<Map<String, Any>>

    /**
     * 震守难时添加留言
     */
    @POST("$BASE_DYGH_ADD_URL$ADD_GH_MESSAGE_API")
    fun addGhMessageApi(@Body body: RequestBody): Observable<Map<String, Any>>

    /**
     * 我要申请跳转到活动详情
     */
    @POST("$BASE_DYGH_ADD_URL$REDIRECT_APPLY_ACTIVITY_DETAIL")
    fun redirectApplyActivityDetail(@Body body: RequestBody): Observable<Map<String, Any>>

    /**
     * 保存意见反馈
     */
    @POST("$BASE_DYGH_ADD_URL$ADD_GH_FEEDBACK")
    fun addGhFeedback(@Body body: RequestBody): Observable<Map<String, Any>>

    /**
     * 首页展示人员限额和应用入口
     */
    @GET("$BASE_DYGH_ADD_URL$GET_HOME_APPLICATION_API")
    fun getHomeApplicationApi(): Observable<Map<String, Any>>

    /**
     * 获取签到分数
     */
    @POST("$BASE_DYGH_ADD_URL$GET_GH_SCORE_TOTAL")
    fun getGhScoreTotal(@Body body: RequestBody): Observable<Map<String, Any>>

    /**
     * 根据积分ID查询积分详情
     */
    @POST("$BASE_DYGH_ADD_URL$GET_GH_MEMBER_SCORE_DETAIL_BY_ID")
    fun getGhMemberScoreDetailById(@Body body: RequestBody): Observable<Map<String, Any>>

    /**
     * 提交法律咨询信息
     */
    @POST("$BASE_DYGH_ADD_URL$COMMIT_LAW_CONSULT_API")
    fun commitLawConsultApi(@Body body: RequestBody): Observable<Map<String, Any>>

    /**
     * 签到
     */
    @POST("$BASE_DYGH_ADD_URL$SIGN_IN")
    fun signIn(@Body body: RequestBody): Observable<Map<String, Any>>

    /**
     * 获取验证码
     */
    @POST("$BASE_DYGH_ADD_URL$GET_SMS_CODE")
    fun getSmsCode(@Body body: RequestBody): Observable<Map<String, Any>>




    /**----------------------------------------------------新闻模块接口---------------------------------------------------*/

    /**
     * 首页轮播获取接口
     */
    @GET
    fun getHomeTopBannerNewsApi(@Url url: String): Observable<Map<String, Any>>

    /**
     * 获取的newsList接口
     */
    @GET
    fun getNewsApi(@Url url: String, @Query("orderIndex") orderIndex: String,
                   @Query("pageSize") pageSize: String): Observable<Map<String, Any>>

    /**
     * 更多
     */
    @GET
    fun getNewsOtherApi(@Url url: String, @Query("memberId") memberId: String,
                        @Query("parentId") parentId: String): Observable<Map<String, Any>>

    /**
     * 新闻导航栏频道
     */
    @GET
    fun getNavChannelApi(@Url url: String, @Query("parentId") parentId: String): Observable<Map<String, Any>>

    /**
     * 新闻评论
     */
    @POST("$BASE_MYDY_URL$COMMENT_NEWS_API")
    fun commentNewsApi(@Header("cip") head: String, @Body body: RequestBody): Observable<Map<String, Any>>

    /**
     * 关注或取关新闻作者
     */
    @POST("$BASE_MYDY_URL$SUPPORT_NEWS_COLLECTION_API")
    fun supportNewsCollectionApi(@Body body: RequestBody): Observable<Map<String, Any>>

    /**----------------------------------------------------新闻模块接口---------------------------------------------------*/



    /**
     * 提交投诉信息api
     */
    @POST("$BASE_MYDY_ADD_URL$COMMIT_COMPLAINT_API")
    fun commitComplaintApi(@Body body: RequestBody): Observable<Map<String, Any>>

    /**
     * 获取投诉列表信息api
     */
    @GET("$BASE_MYDY_ADD_URL$GET_COMPLAINT_LIST_API")
    fun getComplaintListApi(): Observable<Map<String, Any>>




    /**
     * 获取轮播图列表
     */
    @GET("$BASE_DYGH_ADD_URL$GET_GH_BANNER_LIST")
    fun getGhBannerList(): Observable<Map<String, Any>>

    /**
     * 获取通知列表
     */
    @GET("$BASE_DYGH_ADD_URL$GET_GH_HEADLINES_LIST")
    fun getGhHeadlinesList(): Observable<Map<String, Any>>

    /**
     * 查看消息是否有未阅读的
     */
    @POST("$BASE_DYGH_ADD_URL$GET_UN_READ_COUNT")
    fun getUnreadCount(@Body body: RequestBody): Observable<Map<String, Any>>

    /**
     * 查看首页的活动列表
     */
    @POST("$BASE_DYGH_ADD_URL$GET_HOME_ACTIVITY_LIST")
    fun getHomeActivityList(@Body body: RequestBody): Observable<Map<String, Any>>

    /**
     * 查询个人空间的常见问题列表api
     */
    @POST("$BASE_DYGH_ADD_URL$GET_GH_FAQ_LIST")
    fun getGhFaqList(): Observable<Map<String, Any>>

    /**
     * 消息提醒列表
     */
    @POST("$BASE_DYGH_ADD_URL$GET_GH_NOTICE_BY_GH_MEMBER_ID")
    fun getGhNoticeByGhMemberId(@Body body: RequestBody): Observable<Map<String, Any>>

    /**
     * 查找友群工队
     */
    @POST("$BASE_DYGH_ADD_URL$GET_TREE_GH_GROUP_LIST")
    fun getTreeGhGroupList(@Body body: RequestBody): Observable<Map<String, Any>>

    /**
     * 获取已读未读状态列表
     */
    @POST("$BASE_DYGH_ADD_URL$GET_DICT_READ_STATUS_DATA")
    fun getDicAndReadStatusData(@Body body: RequestBody): Observable<Map<String, Any>>

    /**
     * 申请变更群工队 群工队审核
     */
    @POST("$BASE_DYGH_ADD_URL$APPLY_CHANGE_GROUP_API")
    fun applyChangeGroup(@Body body: RequestBody): Observable<Map<String, Any>>

    /**
     * 普法园地
     */
    @POST("$BASE_DYGH_ADD_URL$GET_LEGAL_PUBLICITY_LIST")
    fun getLegalPublicityList(@Body body: RequestBody): Observable<Map<String, Any>>

    /**
     * 普法类型获取
     */
    @POST("$BASE_DYGH_ADD_URL$GET_LEGAL_PUBLICITY_TYPE_LIST")
    fun getLegalPublicityTypeList(@Body body: RequestBody): Observable<Map<String, Any>>




    /**
     * 设置为已读
     */
    @POST("$BASE_DYGH_ADD_URL$SET_READ_STATUS")
    fun setReadStatus(@Body body: RequestBody): Observable<Map<String, Any>>

    /**
     * 获取首页顶部模块按钮
     */
    @GET("$BASE_DYGH_ADD_URL$GET_MENUS_API")
    fun getMenusApi(): Observable<Map<String, Any>>

    /**
     * 获取关注的作者
     */
    @GET("$BASE_DYGH_ADD_URL$GET_GH_MEMBER_COLLECTION_API")
    fun getGhMemberCollectionApi(@Query("memberId") memberId: String):Observable<Map<String, Any>>

    /**
     * 取消关注作者
     */
    @POST("$BASE_DYGH_ADD_URL$REMOVE_GH_MEMBER_COLLECTION_API")
    fun removeGhMemberCollectionApi(@Body body: RequestBody):Observable<Map<String, Any>>

}
