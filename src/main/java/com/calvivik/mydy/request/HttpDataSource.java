/*
 * Gives callers a callback interface instead of Observables: every method returns void and
 * delivers its result through a listener passed in as the last argument. Most methods mirror one
 * Api call by name, but where Api takes a RequestBody they take a plain String body. Three
 * listener types appear: typed IRequestListener<T>, untyped RequestDataListener, and
 * RequestSuccessListener. Several channel, topic and keyword queries have no Api counterpart of
 * the same name and report through RequestDataListener.
 */
package com.calvivik.mydy.request;

import android.app.Activity;
import android.graphics.Bitmap;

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
import com.calvivik.mydy.request.http.IRequestListener;
import com.calvivik.mydy.request.http.RequestDataListener;
import com.calvivik.mydy.request.http.RequestSuccessListener;

import java.util.List;

public interface HttpDataSource {
    /**
     * Takes an Activity and only a type, and delivers a Bitmap, while the Api calls of the same
     * name take a type and phone, or a URL, and return a raw ResponseBody.
     */
    void downloadCaptchaImage(Activity activity, String type, IRequestListener<Bitmap> listener);

    /**
     * Differs from verifyCaptchaCode below: it takes an Activity and the code alone, and reports
     * through the untyped RequestDataListener.
     */
    void getVerifyCaptchaCode(Activity activity, String code, RequestDataListener listener);

    void verifyCaptchaCode(String code, String phone, IRequestListener<BaseEntity> listener);

    /**
     * Only this method uses RequestSuccessListener.
     */
    void getVersionInfo(RequestSuccessListener<BaseEntity<VersionInfoEntity>> listener);

    /**
     * The listener receives a bare String, whereas getNeedInfosBanner, which has the same Api
     * return type, hands over the whole BaseEntity wrapper.
     */
    void getPoliticsBanner(IRequestListener<String> listener);

    void getNeedInfosBanner(IRequestListener<BaseEntity<String>> listener);

    void getStartUpAd(IRequestListener<BaseEntity<StartAdEntity>> listener);

    void getHomeAd(IRequestListener<BaseEntity<List<HomeAdEntity>>> listener);


    void queryHomeListByNavId(final String channelId, final RequestDataListener listener);


    void getHomeXXQGTopic(final String channelId, final RequestDataListener listener);

    void getSecondaryTopicList(final String channelId, final RequestDataListener listener);

    /**
     * 获取专题列表
     */
    void getSpecialTopicList(String channelId, RequestDataListener listener);

    /**
     * 获取专题信息
     */
    void getSpecialTopicNewsByPage(String topid, String page, String pageSize, RequestDataListener listener);


    /***
     * 新版发现
     */
    void getHomeInformationNews(String channelId, RequestDataListener listener);

    void getHomeTopBannerNews(final String parent_id, IRequestListener<NewsListEntity> requestDataListener);

    void getBcColumns(String parentId, IRequestListener<BaseEntity<List<BroadCastColumnsEntity>>> requestDataListener);

    void getFusionNews(IRequestListener<BaseEntity<List<FusionNewsEntity>>> requestDataListener);

    void getTvColumns(final String parentId, IRequestListener<BaseEntity<List<TvColumnsEntity>>> requestDataListener);

    void getGhWechatSignForAndroid(String url, String json, IRequestListener<BaseEntity<String>> requestDataListener);

    void getMemberBalance(String url, String json, IRequestListener<UserInfoEntity> requestDataListener);

    void getPayCodeById(String url, IRequestListener<BaseEntity<String>> requestDataListener);

    /**
     * The Api counterpart's path has no leading slash, so its address depends on the base URL's
     * path.
     */
    void memberRechargeList(String json, IRequestListener<ChargeRecordEntity> requestDataListener);

    void logout(String json, IRequestListener<BaseEntity> requestDataListener);

    void sensitiveWordFiltering(String json, IRequestListener<BaseEntity> requestDataListener);

    void updateAllPushReadState(String json, IRequestListener<BaseEntity> requestDataListener);

    void updatePushReadState(String json, IRequestListener<BaseEntity> requestDataListener);

    void getComplaintList(IRequestListener<BaseEntity<List<ComplaintEntity>>> requestDataListener);

    void submitComplaint(String json, IRequestListener<BaseEntity> requestDataListener);

    void getCustomHomeTopApplication(String json, IRequestListener<HomeTopServiceEntity> requestDataListener);

    void getCustomSelectedApplication(String body, IRequestListener<ServicesDataEntity> listener);

    void saveCustomSelectedApplication(String body, IRequestListener<BaseEntity> listener);

    void getHotLineLive(IRequestListener<HotLineLiveVideoEntity> listener);

    /**
     * The Api method of the same name sends its first argument as the orderIndex query parameter.
     */
    void getHotLineVideos(String page, String pageSize, IRequestListener<HotLineRecordVideoEntity> listener);

    void getNewLive(IRequestListener<NewsLiveListEntity> listener);

    void addNewsCount(String json, IRequestListener<BaseEntity> requestDataListener);

    /**
     * The caller supplies the complete address, so no fixed path is involved.
     */
    void getVideoColumns(String url, IRequestListener<NewsNaviEntity> listener);


    /** 系统消息 */
    void getPushInfos(String memberId, IRequestListener<BaseEntity<List<PushEntity>>> listener);

    /**
     * Takes no arguments besides the listener and has no Api counterpart of the same name.
     */
    void getKeywordsList(final RequestDataListener listener);
}
