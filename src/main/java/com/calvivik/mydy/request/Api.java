/*
 * Declares the HTTP endpoints as a Retrofit interface, so Retrofit generates the implementation
 * and each method only describes a request. Every call returns an RxJava Observable, which sends
 * the request when it is subscribed and emits the parsed body once. Fixed-path methods put their
 * parameters in the query (@Query) or the path (@Path). The @Url methods take the whole address
 * from the caller. The @Body methods expect a RequestBody that the caller has already built.
 * Acknowledgement calls return a raw BaseEntity, data calls mostly return BaseEntity<T>, and some
 * return the entity type directly.
 */
package com.calvivik.mydy.request;

import com.calvivik.mydy.entity.BaseEntity;
import com.calvivik.mydy.entity.BroadCastColumnsEntity;
import com.calvivik.mydy.entity.ComplaintEntity;
import com.calvivik.mydy.entity.FusionNewsEntity;
import com.calvivik.mydy.entity.HomeAdEntity;
import com.calvivik.mydy.entity.NewsListEntity;
import com.calvivik.mydy.entity.NewsLiveListEntity;
import com.calvivik.mydy.entity.PushEntity;
import com.calvivik.mydy.entity.StartAdEntity;
import com.calvivik.mydy.entity.TvColumnsEntity;
import com.calvivik.mydy.entity.VersionInfoEntity;
import com.calvivik.mydy.entity.balance.ChargeRecordEntity;
import com.calvivik.mydy.entity.hotline.HotLineLiveVideoEntity;
import com.calvivik.mydy.entity.hotline.HotLineRecordVideoEntity;
import com.calvivik.mydy.entity.newsnav.NewsNaviEntity;
import com.calvivik.mydy.entity.services.HomeTopServiceEntity;
import com.calvivik.mydy.entity.services.ServicesDataEntity;
import com.calvivik.mydy.entity.user.UserInfoEntity;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface Api {

    /**
     * 下载验证码图片
     */
    @GET("/captcha/captchaImage")
    @Streaming
    Observable<ResponseBody> downloadCaptchaImage(@Query("type") String type, @Query("phone") String phone);

    /**
     * 下载图片(验证码图片)
     */
    @GET
    @Streaming
    Observable<ResponseBody> downloadCaptchaImage(@Url String url);

    /**
     * 校验验证码
     */
    @GET("/mydy/captcha/verifyCaptchaCode")
    Observable<BaseEntity> verifyCaptchaCode(@Query("code") String code, @Query("phone") String phone);

    /**
     * 获取版本信息
     */
    @GET("/mydy/sysConfig/getVersionInfo")
    Observable<BaseEntity<VersionInfoEntity>> getVersionInfo();


    /**
     * 获取政务Banner图片url
     */
    @GET("/mydy/appImgConfig/getPoliticsBanner")
    Observable<BaseEntity<String>> getPoliticsBanner();


    /**
     * 获取需求信息Banner图片
     */
    @GET("/mydy/appImgConfig/getNeedInfosBanner")
    Observable<BaseEntity<String>> getNeedInfosBanner();

    /**
     * 获取启动广告
     */
    @GET("/mydy/jstv/getStartUpAd")
    Observable<BaseEntity<StartAdEntity>> getStartUpAd();


    /**
     * 获取首页Banner
     */
    @GET("/mydy/jstv/getHomeAd")
    Observable<BaseEntity<List<HomeAdEntity>>> getHomeAd();




    /**
     * 新版新闻列表
     */
    @GET("/mydy/jstv/getHomeTopNews/{parent_id}")
    Observable<NewsListEntity> getHomeTopNewsBanner(@Path("parent_id") String parent_id);

    /**
     * 广播频道
     */
    @GET("/mydy/jstv/getBcColumns/{parentId}")
    Observable<BaseEntity<List<BroadCastColumnsEntity>>> getBcColumns(@Path("parentId") String parentId);

    /**
     * FusionNews
     */
    @GET("/mydy/appImgConfig/getFusionNews")
    Observable<BaseEntity<List<FusionNewsEntity>>> getFusionNews();

    /**
     * 电视频道
     */
    @GET("/mydy/jstv/getTvColumns/{parentId}")
    Observable<BaseEntity<List<TvColumnsEntity>>> getTvColumns(@Path("parentId") String parentId);

    /**
     * 获取微信签名
     */
    @POST
    Observable<BaseEntity<String>> getGhWechatSignForAndroid(@Url String url, @Body RequestBody json);


    /**
     * 获取会员信息数据
     */
    @POST
    Observable<UserInfoEntity> getMemberBalance(@Url String url, @Body RequestBody json);


    /**
     * 获取充值二维码
     */
    @POST
    Observable<BaseEntity<String>> getPayCodeById(@Url String url);


    /**
     * 查询充值记录
     */
    @POST("mydy/member/memberRechargeList")
    Observable<ChargeRecordEntity> memberRechargeList(@Body RequestBody json);


    /**
     * 注销会员
     */
    @POST("/mydy/member/logOffMember")
    Observable<BaseEntity> logout(@Body RequestBody json);


    /**
     * 敏感词过滤
     */
    @POST("/mydy/baidubce/textCensor")
    Observable<BaseEntity> sensitiveWordFiltering(@Body RequestBody json);


    /**
     * 获取投诉列表
     */
    @GET("/mydy/complaint/getComplaintType")
    Observable<BaseEntity<List<ComplaintEntity>>> getComplaintList();


    /**
     * 提交投诉
     */
    @POST("/mydy/complaint/submitComplaint")
    Observable<BaseEntity> submitComplaint(@Body RequestBody body);


    /**
     * 获取常用应用综合入口配置数据
     */
    @POST("/mydy/application/getCustomHomeTopApplication")
    Observable<HomeTopServiceEntity> getCustomHomeTopApplication(@Body RequestBody json);


    /**
     * 获取个人已选择应用数据
     */
    @POST("/mydy/application/getCustomSelectedApplication")
    Observable<ServicesDataEntity> getCustomSelectedApplication(@Body RequestBody body);


    /**
     * 保存个人已选择应用数据
     */
    @POST("/mydy/application/saveCustomSelectedApplication")
    Observable<BaseEntity> saveCustomSelectedApplication(@Body RequestBody body);

    /**
     * 获取热线直播流
     */
    @GET("/mydy/jstv/getHotlineLive")
    Observable<HotLineLiveVideoEntity> getHotLineLive();

    /**
     * 获取热线视频
     */
    @GET("/mydy/jstv/getHotlineVideos")
    Observable<HotLineRecordVideoEntity> getHotLineVideos(@Query("orderIndex") String orderIndex, @Query("pageSize") String pageSize);

    /**
     * 获取直播列表
     */
    @GET("mydy/jstv/getNewLive")
    Observable<NewsLiveListEntity> getNewLive();


    /**
     * 接口增加新闻阅读数
     */
    @POST("/mydy/jstv/news/addViews")
    Observable<BaseEntity> addNewsCount(@Body RequestBody body);


    /**
     * 获取新闻导航
     */
    @GET
    Observable<NewsNaviEntity> getVideoColumns(@Url String url);


    /** 推送模块 */
    /**
     * 获取推送列表
     */
    @GET("/mydy/jPush/getPushInfos")
    Observable<BaseEntity<List<PushEntity>>> getPushInfos(@Query("memberId") String memberId);

    /**
     * 更新全部推送状态
     */
    @POST("/mydy/jPush/updateAllPushReadState")
    Observable<BaseEntity> updateAllPushReadState(@Body RequestBody body);

    /**
     * 更新推送消息状态
     */
    @POST("/mydy/jPush/updatePushReadState")
    Observable<BaseEntity> updatePushReadState(@Body RequestBody body);
}
