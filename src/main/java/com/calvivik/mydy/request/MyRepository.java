/*
 * Forwards every data request to a single HttpDataSource, built on first use from the Retrofit Api
 * service. It implements HttpDataSource itself, so callers use it in place of the data source.
 * Each method passes its arguments and listener on unchanged and returns nothing, so results
 * arrive only through the listener. The lazily built singleton is the only state here, and
 * destroyInstance drops it so the next getInstance calls RetrofitClient and
 * HttpDataSourceImpl.getInstance again.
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

/**
 * 数据仓库 数据调用站
 */
public class MyRepository implements HttpDataSource {

    /**
     * volatile, so under double-checked locking a thread that reads a non-null INSTANCE outside
     * the lock also sees its fully assigned mHttpDataSource.
     */
    private volatile static MyRepository INSTANCE = null;
    /**
     * Set once in the constructor; every method below forwards to it.
     */
    private final HttpDataSource mHttpDataSource;

    /**
     * Private, so instances come only from getInstance.
     */
    private MyRepository(HttpDataSource httpDataSource) {
        mHttpDataSource = httpDataSource;
    }

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each building a repository.
     */
    public static MyRepository getInstance() {
        if (INSTANCE == null) {
            synchronized (MyRepository.class) {
                if (INSTANCE == null) {
                    Api apiService = RetrofitClient.getInstance().create(Api.class);
                    INSTANCE = new MyRepository(HttpDataSourceImpl.getInstance(apiService));
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Not synchronized, and it clears only this reference, so code still holding the old
     * repository keeps using its old data source.
     */
    public static void destroyInstance(){
        INSTANCE = null;
    }

    /**
     * Takes a RequestDataListener rather than a typed IRequestListener; how the result is parsed
     * is left to mHttpDataSource.
     */
    @Override//根据 navId 进行 新闻列表
    public void queryHomeListByNavId(String navId,RequestDataListener requestDataListener) {
        mHttpDataSource.queryHomeListByNavId(navId,requestDataListener);
    }

    @Override //获取专题列表
    public void getSpecialTopicList(String navId, RequestDataListener mRequestDataListener) {
        mHttpDataSource.getSpecialTopicList(navId,mRequestDataListener);
    }

    @Override //获取次级专题列表
    public void getSecondaryTopicList(String navId, RequestDataListener mRequestDataListener) {
        mHttpDataSource.getSecondaryTopicList(navId,mRequestDataListener);
    }

    /**
     * currentPage and pageSize travel as strings with no parsing or range check; for example, "2"
     * and "20" reach the data source verbatim.
     */
    @Override
    public void getSpecialTopicNewsByPage(String navId, String currentPage, String pageSize, RequestDataListener mRequestDataListener) {
        mHttpDataSource.getSpecialTopicNewsByPage(navId, currentPage, pageSize, mRequestDataListener);
    }

    /**
     * The typed listener receives a NewsListEntity, unlike the RequestDataListener methods above.
     */
    @Override
    public void getHomeTopBannerNews(String navId, IRequestListener<NewsListEntity> requestListListener) {
        mHttpDataSource.getHomeTopBannerNews(navId, requestListListener);
    }

    @Override
    public void getHomeInformationNews(String navId, RequestDataListener mRequestDataListener) {
        mHttpDataSource.getHomeInformationNews(navId, mRequestDataListener);
    }

    @Override
    public void getHomeXXQGTopic(String navId, RequestDataListener mRequestDataListener) {
        mHttpDataSource.getHomeXXQGTopic(navId, mRequestDataListener);
    }

    @Override
    public void getKeywordsList(RequestDataListener mRequestDataListener) {
        mHttpDataSource.getKeywordsList(mRequestDataListener);
    }

    /**
     * The Activity is only handed along; this class stores no reference to it.
     */
    @Override
    public void getVerifyCaptchaCode(Activity mActivity, String mobileNum, RequestDataListener mRequestDataListener) {
        mHttpDataSource.getVerifyCaptchaCode(mActivity, mobileNum, mRequestDataListener);
    }

    /**
     * The result arrives as a Bitmap through the typed listener; imageUrl is forwarded unchanged.
     */
    @Override
    public void downloadCaptchaImage(Activity mActivity, String imageUrl, IRequestListener<Bitmap> requestListListener) {
        mHttpDataSource.downloadCaptchaImage(mActivity, imageUrl, requestListListener);
    }

    /**
     * The only method here that takes a RequestSuccessListener, typed on
     * BaseEntity<VersionInfoEntity>.
     */
    @Override
    public void getVersionInfo(RequestSuccessListener<BaseEntity<VersionInfoEntity>> requestSuccessListener) {
        mHttpDataSource.getVersionInfo(requestSuccessListener);
    }

    @Override
    public void getPoliticsBanner(IRequestListener<String> requestListListener) {
        mHttpDataSource.getPoliticsBanner(requestListListener);
    }

    /**
     * The listener is typed on raw BaseEntity, as in the update, filtering, logout and submit
     * calls below.
     */
    @Override
    public void verifyCaptchaCode(String mobileNum, String captchaCode, IRequestListener<BaseEntity> requestListListener) {
        mHttpDataSource.verifyCaptchaCode(mobileNum, captchaCode, requestListListener);
    }

    @Override
    public void getFusionNews(IRequestListener<BaseEntity<List<FusionNewsEntity>>> requestListListener) {
        mHttpDataSource.getFusionNews(requestListListener);
    }

    @Override
    public void getNeedInfosBanner(IRequestListener<BaseEntity<String>> requestListListener) {
        mHttpDataSource.getNeedInfosBanner(requestListListener);
    }

    /**
     * topicId is forwarded as given; the same parameter name appears in several calls below, and
     * each passes its string on unchanged.
     */
    @Override
    public void getTvColumns(String topicId, IRequestListener<BaseEntity<List<TvColumnsEntity>>> requestListListener) {
        mHttpDataSource.getTvColumns(topicId,requestListListener);
    }

    @Override
    public void getPushInfos(String topicId, IRequestListener<BaseEntity<List<PushEntity>>> requestListListener) {
        mHttpDataSource.getPushInfos( topicId, requestListListener);
    }

    @Override
    public void updatePushReadState(String topicId, IRequestListener<BaseEntity> requestListListener) {
        mHttpDataSource.updatePushReadState( topicId, requestListListener);
    }

    @Override
    public void updateAllPushReadState(String topicId, IRequestListener<BaseEntity> requestListListener) {
        mHttpDataSource.updateAllPushReadState( topicId, requestListListener);
    }

    @Override
    public void getBcColumns(String topicId, IRequestListener<BaseEntity<List<BroadCastColumnsEntity>>> requestListListener) {
        mHttpDataSource.getBcColumns( topicId, requestListListener);
    }

    @Override
    public void sensitiveWordFiltering(String topicId, IRequestListener<BaseEntity> requestListListener) {
        mHttpDataSource.sensitiveWordFiltering( topicId, requestListListener);
    }

    /**
     * Only forwards the call; this method clears no local user state itself.
     */
    @Override
    public void logout(String topicId, IRequestListener<BaseEntity> requestListListener) {
        mHttpDataSource.logout( topicId, requestListListener);
    }

    @Override
    public void getStartUpAd(IRequestListener<BaseEntity<StartAdEntity>> requestListListener) {
        mHttpDataSource.getStartUpAd( requestListListener);
    }

    @Override
    public void addNewsCount(String id, IRequestListener<BaseEntity> requestListListener) {
        mHttpDataSource.addNewsCount( id, requestListListener);
    }

    @Override
    public void getHomeAd(IRequestListener<BaseEntity<List<HomeAdEntity>>> requestListListener) {
        mHttpDataSource.getHomeAd( requestListListener);
    }

    @Override
    public void getComplaintList(IRequestListener<BaseEntity<List<ComplaintEntity>>> requestListListener) {
        mHttpDataSource.getComplaintList(requestListListener);
    }

    /**
     * body is a prebuilt string handed over as is; no serialization happens in this class.
     */
    @Override
    public void submitComplaint(String body, IRequestListener<BaseEntity> requestListListener) {
        mHttpDataSource.submitComplaint( body, requestListListener);
    }

    @Override
    public void saveCustomSelectedApplication(String body, IRequestListener<BaseEntity> requestListListener) {
        mHttpDataSource.saveCustomSelectedApplication(body,requestListListener);
    }

    /**
     * userId is forwarded unchanged; the two custom-application calls differ only in their result
     * entity.
     */
    @Override
    public void getCustomHomeTopApplication(String userId, IRequestListener<HomeTopServiceEntity> requestListListener) {
        mHttpDataSource.getCustomHomeTopApplication(userId,requestListListener);
    }

    @Override
    public void getCustomSelectedApplication(String userId, IRequestListener<ServicesDataEntity> requestListListener) {
        mHttpDataSource.getCustomSelectedApplication(userId,requestListListener);
    }

    @Override
    public void getHotLineLive(IRequestListener<HotLineLiveVideoEntity> requestListListener) {
        mHttpDataSource.getHotLineLive(requestListListener);
    }

    /**
     * Paging values are strings passed through unchecked, as in getSpecialTopicNewsByPage.
     */
    @Override
    public void getHotLineVideos( String currentPage, String pageSize,IRequestListener<HotLineRecordVideoEntity> requestListListener) {
        mHttpDataSource.getHotLineVideos(currentPage, pageSize,requestListListener);
    }

    @Override
    public void getVideoColumns(String topicId, IRequestListener<NewsNaviEntity> requestListListener) {
        mHttpDataSource.getVideoColumns(topicId, requestListListener);
    }

    @Override
    public void getNewLive(IRequestListener<NewsLiveListEntity> requestListListener) {
        mHttpDataSource.getNewLive(requestListListener);
    }

    @Override
    public void memberRechargeList(String userId, IRequestListener<ChargeRecordEntity> requestListListener) {
        mHttpDataSource.memberRechargeList(userId,requestListListener);
    }

    /**
     * token is an explicit argument alongside userId, and both are forwarded untouched.
     */
    @Override
    public void getMemberBalance(String userId, String token, IRequestListener<UserInfoEntity> requestListListener) {
        mHttpDataSource.getMemberBalance( userId, token, requestListListener);
    }

    @Override
    public void getPayCodeById(String body, IRequestListener<BaseEntity<String>> requestListListener) {
        mHttpDataSource.getPayCodeById( body, requestListListener);
    }

    /**
     * appId and url are forwarded unchanged, and the result arrives as BaseEntity<String>.
     */
    @Override
    public void getGhWechatSignForAndroid(String appId, String url, IRequestListener<BaseEntity<String>> requestListListener) {
        mHttpDataSource.getGhWechatSignForAndroid(appId, url, requestListListener);
    }
}
