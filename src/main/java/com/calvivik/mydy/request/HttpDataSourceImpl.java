/*
 * Fetches news, topic, search, ad, push, complaint, payment and account data from the server and
 * hands each result to a caller-supplied listener instead of returning it. Requests take one of
 * two paths. The older path builds an MKRequest GET with MKParams, pairs it with an MKDataHandle
 * that names the expected entity class, and sends it through MyHttpClient.get. The other path
 * subscribes to observables from the injected Api on the io scheduler and mostly delivers results
 * on the Android main thread, with SuccessObserver supplying shared error handling. Captcha images
 * are read as raw bytes, decoded to a Bitmap on the io thread, and posted back through the
 * caller's Activity.
 */
package com.calvivik.mydy.request;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.allen.library.RxHttpUtils;
import com.calvivik.common.util.KLog;
import com.calvivik.mydy.app.HttpApi;
import com.calvivik.mydy.entity.BaseEntity;
import com.calvivik.mydy.entity.BroadCastColumnsEntity;
import com.calvivik.mydy.entity.ComplaintEntity;
import com.calvivik.mydy.entity.FusionNewsEntity;
import com.calvivik.mydy.entity.HomeAdEntity;
import com.calvivik.mydy.entity.NewsListEntity;
import com.calvivik.mydy.entity.NewsLiveListEntity;
import com.calvivik.mydy.entity.PushEntity;
import com.calvivik.mydy.entity.SearchEntity;
import com.calvivik.mydy.entity.StartAdEntity;
import com.calvivik.mydy.entity.TopicByPageEntity;
import com.calvivik.mydy.entity.TopicSecondaryEntity;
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
import com.calvivik.mydy.request.http.httpRequest.exception.MKHttpException;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataHandle;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataListener;
import com.calvivik.mydy.request.http.httpRequest.request.MKParams;
import com.calvivik.mydy.request.http.httpRequest.request.MKRequest;
import com.calvivik.mydy.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.utils.Utils;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Kept as one shared instance around a single Api. Each request method starts an asynchronous
 * request and returns at once, so callers learn the outcome only through the listener they pass
 * in.
 */
public class HttpDataSourceImpl implements HttpDataSource {

    /**
     * Set once by the constructor from the first getInstance argument. The Rx-based methods build
     * their observables from it. The MKRequest methods never touch it, and getVerifyCaptchaCode
     * builds its own Api through RxHttpUtils.
     */
    private final Api apiService;
    /**
     * Marked volatile so a thread reading it outside the lock in getInstance sees a fully
     * constructed object once another thread has assigned it. It is null until the first
     * getInstance call and again after destroyInstance.
     */
    private static volatile HttpDataSourceImpl INSTANCE=null;

    /**
     * Private, so the only way to obtain an instance is getInstance.
     */
    private HttpDataSourceImpl(Api apiService) {
        this.apiService = apiService;
    }

    /**
     * Double-checked locking. The apiService argument is used only when no instance exists yet. A
     * later call with a different Api gets back the existing instance, which still holds the first
     * Api.
     */
    public static HttpDataSourceImpl getInstance(Api apiService) {
        if (INSTANCE == null) {
            synchronized (HttpDataSourceImpl.class) {
                // Checked again inside the lock so that two threads that both saw null outside it
                // cannot each build an instance; only the first one through assigns INSTANCE.
                if (INSTANCE == null) {
                    INSTANCE = new HttpDataSourceImpl(apiService);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Clears the shared reference so the next getInstance call builds a new instance with whatever
     * Api it is given. Objects that already hold the old instance keep using it.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }
    
    /**
     * Always asks for the first page of a channel's news list: orderIndex 0 with 20 items.
     */
    @Override
    public void queryHomeListByNavId(String channelId, RequestDataListener requestDataListener) {
        // The channel id is appended with no separator or encoding. For example, channelId "7"
        // gives NET_URL + ACTION_News + "7", so the id must already be in the exact form the path
        // expects.
        String conId = HttpApi.NET_URL + HttpApi.ACTION_News + channelId;
        MKParams params = new MKParams();
        params.put("orderIndex", "0");//信息流分页使用,存放的是每页最后一条的orderindex值
        params.put("pageSize", "20");//信息流分页使用, 每页的标题条数
        MKRequest mkRequest = MKRequest.createGetRequest(conId, params);
        // The handle carries NewsListEntity.class as the type the response should arrive as. The
        // anonymous listener adapts MKDataListener callbacks to the caller's RequestDataListener.
        MKDataHandle handle = new MKDataHandle(NewsListEntity.class, new MKDataListener() {
            @Override
            public void onSuccess(Object object) {
                // This cast throws ClassCastException if the handle delivers any other type, so a
                // mismatched response never reaches requestDataListener.
                NewsListEntity entity = (NewsListEntity) object;
                requestDataListener.onSuccess(object);
            }

            @Override
            public void onFailure(Object object) {
                // Failures are only logged. requestDataListener has no failure callback here and
                // receives nothing, so a caller waiting for a result gets no signal on error.
                KLog.e(object);
            }
        });
        // Sends the GET and returns immediately; the response arrives later through the handle.
        MyHttpClient.get(mkRequest, handle);
    }

    /**
     * Fetches a special topic's news list with no query parameters. The id is appended directly to
     * the SPECIAL_TOPIC_LIST path, and the result is forwarded as a NewsListEntity.
     */
    @Override
    public void getSpecialTopicList(String id, RequestDataListener requestDataListener) {
        String conId = HttpApi.NET_URL + HttpApi.SPECIAL_TOPIC_LIST + id;
        MKRequest mkRequest = MKRequest.createGetRequest(conId, new MKParams());
        MKDataHandle handle = new MKDataHandle(NewsListEntity.class, new MKDataListener() {
            @Override
            public void onSuccess(Object object) {
                NewsListEntity entity = (NewsListEntity) object;
                requestDataListener.onSuccess(object);
            }

            @Override
            public void onFailure(Object object) {
                KLog.e(object);
            }
        });
        MyHttpClient.get(mkRequest, handle);
    }

    /**
     * Fetches the secondary list for a topic id, expecting a TopicSecondaryEntity.
     */
    @Override
    public void getSecondaryTopicList(String id, RequestDataListener requestDataListener) {
        String conId = HttpApi.NET_URL + HttpApi.SECONDARY_TOPIC_LIST + id;
        MKRequest mkRequest = MKRequest.createGetRequest(conId, new MKParams());
        MKDataHandle handle = new MKDataHandle(TopicSecondaryEntity.class, new MKDataListener() {
            @Override
            public void onSuccess(Object object) {
                TopicSecondaryEntity entity = null;
                // Unlike the bare cast in queryHomeListByNavId, this instanceof check drops any
                // other object, including null, without a callback and without an exception.
                if (object instanceof TopicSecondaryEntity) {
                    entity = (TopicSecondaryEntity) object;
                    requestDataListener.onSuccess(entity);
                }
            }

            @Override
            public void onFailure(Object object) {
                KLog.e(object);
            }
        });
        MyHttpClient.get(mkRequest, handle);
    }

    /**
     * Loads a later page of a special topic. The caller passes the orderIndex of the last item it
     * already has as lastIndex, and the server continues after it.
     */
    @Override
    public void getSpecialTopicNewsByPage(String id, String lastIndex, String pageSize, RequestDataListener requestDataListener) {
        String conId = HttpApi.NET_URL + HttpApi.SPECIAL_TOPIC_NEWS_BY_PAGE + id;
        MKParams params = new MKParams();
        params.put("orderIndex", lastIndex);//信息流分页使用,存放的是每页最后一条的orderindex值
        params.put("pageSize", "20");//信息流分页使用, 每页的标题条数
        MKRequest mkRequest = MKRequest.createGetRequest(conId, params);
        // The result is a TopicByPageEntity, a different shape from the NewsListEntity that
        // getSpecialTopicList returns for the same topic.
        MKDataHandle handle = new MKDataHandle(TopicByPageEntity.class, new MKDataListener() {
            @Override
            public void onSuccess(Object object) {
                TopicByPageEntity entity = null;
                if (object instanceof TopicByPageEntity) {
                    entity = (TopicByPageEntity) object;
                    requestDataListener.onSuccess(entity);
                }
            }

            @Override
            public void onFailure(Object object) {
                // A failed page load is logged only, so the caller's paging state stays as it was.
                KLog.e(object);
            }
        });
        MyHttpClient.get(mkRequest, handle);
    }

    /**
     * The orderIndex travels in the URL path rather than as a query parameter. For example, "35"
     * yields NET_URL + HOME_INFOMATION_NEWS + "35".
     */
    @Override
    public void getHomeInformationNews(String orderIndex, RequestDataListener requestDataListener) {
        String conId = HttpApi.NET_URL + HttpApi.HOME_INFOMATION_NEWS + orderIndex;
        MKRequest mkRequest = MKRequest.createGetRequest(conId, new MKParams());
        MKDataHandle handle = new MKDataHandle(NewsListEntity.class, new MKDataListener() {
            @Override
            public void onSuccess(Object object) {
                NewsListEntity entity = null;
                if (object instanceof NewsListEntity) {
                    entity = (NewsListEntity) object;
                    requestDataListener.onSuccess(entity);
                }
            }

            @Override
            public void onFailure(Object object) {
                KLog.e(object);
            }
        });
        // Non-NewsListEntity results are ignored by the instanceof guard above, the same as on the
        // failure path.
        MyHttpClient.get(mkRequest, handle);
    }

    /**
     * The page size string is appended to the HOME_XXQG_TOPIC path as given.
     */
    @Override
    public void getHomeXXQGTopic(String onePageSize, RequestDataListener requestDataListener) {
        String conId = HttpApi.NET_URL + HttpApi.HOME_XXQG_TOPIC + onePageSize;
        MKRequest mkRequest = MKRequest.createGetRequest(conId, new MKParams());
        MKDataHandle handle = new MKDataHandle(NewsListEntity.class, new MKDataListener() {
            @Override
            public void onSuccess(Object object) {
                NewsListEntity entity = null;
                if (object instanceof NewsListEntity) {
                    entity = (NewsListEntity) object;
                    requestDataListener.onSuccess(entity);
                }
            }

            @Override
            public void onFailure(Object object) {
                KLog.e(object);
            }
        });
        MyHttpClient.get(mkRequest, handle);
    }

    /**
     * Takes no input and requests the search keyword list as a SearchEntity.
     */
    @Override
    public void getKeywordsList(RequestDataListener requestDataListener) {
        String conId = HttpApi.NET_URL + HttpApi.HOME_SEARCH_KEYWORDS_LIST;
        MKRequest mkRequest = MKRequest.createGetRequest(conId, new MKParams());
        MKDataHandle handle = new MKDataHandle(SearchEntity.class, new MKDataListener() {
            @Override
            public void onSuccess(Object object) {
                SearchEntity entity = null;
                if (object instanceof SearchEntity) {
                    entity = (SearchEntity) object;
                    requestDataListener.onSuccess(entity);
                }
            }

            @Override
            public void onFailure(Object object) {
                // Only MKHttpException failures are logged, with their message and cause; any
                // other failure object produces no log and no callback.
                if (object instanceof MKHttpException) {
                    MKHttpException exception = (MKHttpException) object;
                    KLog.e(exception.getEmsg() + "---" + exception.getCause());
                }
            }
        });
        MyHttpClient.get(mkRequest, handle);
    }

    /**
     * Builds a separate Api through RxHttpUtils.createApi instead of using apiService. With no
     * observeOn, onNext runs on the io thread, which is why the result is posted back through the
     * activity.
     */
    @Override
    public void getVerifyCaptchaCode(Activity activity, String url, RequestDataListener requestDataListener) {
        RxHttpUtils.createApi(Api.class)
                .downloadCaptchaImage(url).subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            // bytes() reads the whole body into memory and may throw IOException.
                            // In that case neither decoding nor the callback happens.
                            byte[] bytes = body.bytes();
                            // Logs the array reference and its length, then up to twenty byte
                            // values printed as signed ints.
                            KLog.e(bytes+"  len="+bytes.length);
                            for (int i=0;i<bytes.length;i++){
                                // Stops at index 20, so at most indexes 0 to 19 are logged. A body
                                // of, say, 8 bytes is logged in full.
                                if(i==20){
                                    break;
                                }
                                KLog.e("" + (int) bytes[i]);
                            }

                            // BitmapFactory.decodeByteArray returns null when the bytes are not a
                            // decodable image, so the listener can receive null. Decoding happens
                            // here on the io thread, not on the UI thread.
                            final Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                            // runOnUiThread moves delivery to the activity's main thread, so the
                            // listener can touch views.
                            activity.runOnUiThread(() -> requestDataListener.onSuccess(bitmap));
                        } catch (IOException e) {

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Download errors are logged only, and no callback reaches
                        // requestDataListener.
                        KLog.e(e.getMessage() + e.getCause());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }



    /**
     * Wraps a string in a body with a null media type, so the body carries no Content-Type of its
     * own. OkHttp encodes the string as UTF-8.
     */
    private final RequestBody xmlStrToBodyData(String xml) {
        return RequestBody.create((MediaType)null, xml);
    }


    /**
     * Does the same download and decode as getVerifyCaptchaCode, but through the injected
     * apiService, without byte logging, and with a typed IRequestListener<Bitmap>.
     */
    @Override
    public void downloadCaptchaImage(Activity activity, String url, IRequestListener<Bitmap> iRequestListener) {
        apiService
                .downloadCaptchaImage(url)
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            byte[] bytes = body.bytes();
                            final Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                            // The subscription has no observeOn, so this hop to the activity's UI
                            // thread is what puts the bitmap callback on the main thread.
                            activity.runOnUiThread(() -> iRequestListener.onSuccess(bitmap));
                        } catch (IOException e) {

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the error is logged. iRequestListener is never called on failure.
                        KLog.e(e.getMessage() + e.getCause());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Passes the whole BaseEntity wrapper to a RequestSuccessListener. Errors go to
     * SuccessObserver, which logs them and shows a network-error toast; the listener is never
     * called then.
     */
    @Override
    public void getVersionInfo(RequestSuccessListener<BaseEntity<VersionInfoEntity>> requestSuccessListener) {
        apiService
                .getVersionInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SuccessObserver<BaseEntity<VersionInfoEntity>>() {
                    @Override
                    public void onNext(BaseEntity<VersionInfoEntity> baseEntity) {
                        requestSuccessListener.onSuccess(baseEntity);
                    }
                });
    }

    /**
     * The banner url comes from the caller. The plain Observer only logs failures, so no toast
     * appears and the listener is not called.
     */
    @Override
    public void getHomeTopBannerNews(String url, IRequestListener<NewsListEntity> iRequestListener) {
        apiService.getHomeTopNewsBanner(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NewsListEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NewsListEntity newsListEntity) {
                        if(newsListEntity instanceof NewsListEntity){
                            iRequestListener.onSuccess(newsListEntity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        KLog.e(e.getMessage() + e.getCause());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Unlike most methods here, this one unwraps the response and passes only getData(), the
     * String payload, rather than the BaseEntity wrapper.
     */
    @Override
    public void getPoliticsBanner(IRequestListener<String> iRequestListener) {
        apiService.getPoliticsBanner()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<String> notBlankStringBaseEntity) {
                        iRequestListener.onSuccess(notBlankStringBaseEntity.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors from this plain Observer are logged only, without the toast that
                        // SuccessObserver shows.
                        KLog.e(e.getMessage() + e.getCause());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Submits the form string unchanged alongside the url and returns the raw BaseEntity. On error
     * only the message is logged, without its cause.
     */
    @Override
    public void verifyCaptchaCode(String url, String form, IRequestListener<BaseEntity> iRequestListener) {
        apiService.verifyCaptchaCode(url, form)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        iRequestListener.onSuccess(baseEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        KLog.e(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The full wrapper with its list of FusionNewsEntity items is delivered on the main thread.
     * Failures fall back to SuccessObserver's log and toast.
     */
    @Override
    public void getFusionNews(IRequestListener<BaseEntity<List<FusionNewsEntity>>> iRequestListener) {
        apiService
                .getFusionNews()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SuccessObserver<BaseEntity<List<FusionNewsEntity>>>() {
                    @Override
                    public void onNext(BaseEntity<List<FusionNewsEntity>> listBaseEntity) {
                        iRequestListener.onSuccess(listBaseEntity);
                    }
                });
    }

    /**
     * Hands the banner wrapper through untouched, so reading getData() is left to the caller.
     */
    @Override
    public void getNeedInfosBanner(IRequestListener<BaseEntity<String>> iRequestListener) {
        apiService
                .getNeedInfosBanner()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SuccessObserver<BaseEntity<String>>() {
                    @Override
                    public void onNext(BaseEntity<String> stringBaseEntity) {
                        iRequestListener.onSuccess(stringBaseEntity);
                    }
                });
    }

    /**
     * The channelId goes to Api.getTvColumns unchanged, and the list of TV columns comes back in
     * its wrapper.
     */
    @Override
    public void getTvColumns(String channelId, IRequestListener<BaseEntity<List<TvColumnsEntity>>> iRequestListener) {
        apiService.getTvColumns(channelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SuccessObserver<BaseEntity<List<TvColumnsEntity>>>() {
                    @Override
                    public void onNext(BaseEntity<List<TvColumnsEntity>> listBaseEntity) {
                        iRequestListener.onSuccess(listBaseEntity);
                    }
                });
    }

    /**
     * Fetches push messages for one userId. Results come on the main thread and errors become the
     * shared toast.
     */
    @Override
    public void getPushInfos(String userId, IRequestListener<BaseEntity<List<PushEntity>>> iRequestListener) {
        apiService.getPushInfos(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SuccessObserver<BaseEntity<List<PushEntity>>>() {
                    @Override
                    public void onNext(BaseEntity<List<PushEntity>> listBaseEntity) {
                        iRequestListener.onSuccess(listBaseEntity);
                    }
                });
    }

    /**
     * The caller supplies the complete JSON text. It is sent as an application/json body without
     * being parsed or checked here.
     */
    @Override
    public void updatePushReadState(String json, IRequestListener<BaseEntity> iRequestListener) {
        apiService.updatePushReadState(getRequestBody(json))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SuccessObserver<BaseEntity>() {
                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        iRequestListener.onSuccess(baseEntity);
                    }
                });
    }

    /**
     * Shared by every method that posts a JSON body. It tags the string as application/json, and
     * OkHttp encodes it as UTF-8.
     */
    private RequestBody getRequestBody(String json) {
        return RequestBody.create(MediaType.parse("application/json"), json);
    }

    /**
     * Same flow as updatePushReadState but calls the Api's mark-all endpoint, with the JSON again
     * built by the caller.
     */
    @Override
    public void updateAllPushReadState(String json, IRequestListener<BaseEntity> iRequestListener) {
        apiService.updateAllPushReadState(getRequestBody(json))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SuccessObserver<BaseEntity>() {
                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        iRequestListener.onSuccess(baseEntity);
                    }
                });
    }

    /**
     * Mirrors getTvColumns, but requests BroadCastColumnsEntity items for the channel.
     */
    @Override
    public void getBcColumns(String channelId, IRequestListener<BaseEntity<List<BroadCastColumnsEntity>>> iRequestListener) {
        apiService.getBcColumns(channelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SuccessObserver<BaseEntity<List<BroadCastColumnsEntity>>>() {
                    @Override
                    public void onNext(BaseEntity<List<BroadCastColumnsEntity>> listBaseEntity) {
                        iRequestListener.onSuccess(listBaseEntity);
                    }
                });
    }

    /**
     * Builds the JSON body here from one field rather than taking ready-made JSON.
     */
    @Override
    public void sensitiveWordFiltering(String text, IRequestListener<BaseEntity> iRequestListener) {
        Map<String,String> map = new HashMap<>();
        map.put("text", text);
        // JSONObject escapes the text, so quotes or newlines in it cannot break the body. For
        // example, text "hi" becomes {"text":"hi"}.
        JSONObject jsonObject = new JSONObject(map);
        String json = jsonObject.toString();
        apiService.sensitiveWordFiltering(getRequestBody(json))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SuccessObserver<BaseEntity>() {
                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        iRequestListener.onSuccess(baseEntity);
                    }
                });
    }

    /**
     * Sends the phone number as the only field of a JSON body.
     */
    @Override
    public void logout(String userPhoneNumber, IRequestListener<BaseEntity> iRequestListener) {
        Map<String,String> map = new HashMap<>();
        map.put("phone", userPhoneNumber);
        // For example, "13800000000" becomes {"phone":"13800000000"}.
        JSONObject jsonObject = new JSONObject(map);
        String json = jsonObject.toString();
        apiService.logout(getRequestBody(json))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SuccessObserver<BaseEntity>() {
                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        iRequestListener.onSuccess(baseEntity);
                    }
                });
    }

    /**
     * Fetches the start-up ad. On failure the caller gets no callback, only the shared toast.
     */
    @Override
    public void getStartUpAd(IRequestListener<BaseEntity<StartAdEntity>> iRequestListener) {
        apiService.getStartUpAd()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SuccessObserver<BaseEntity<StartAdEntity>>() {
                    @Override
                    public void onNext(BaseEntity<StartAdEntity> startAdEntityBaseEntity) {
                        iRequestListener.onSuccess(startAdEntityBaseEntity);
                    }
                });
    }

    /**
     * Posts caller-built JSON to the news count endpoint and passes the reply through unchanged.
     */
    @Override
    public void addNewsCount(String json, IRequestListener<BaseEntity> iRequestListener) {
        apiService.addNewsCount(getRequestBody(json))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SuccessObserver<BaseEntity>() {
                    @Override
                    public void onNext(BaseEntity testBaseEntity) {
                        iRequestListener.onSuccess(testBaseEntity);
                    }
                });
    }

    /**
     * Returns the home ad list in its wrapper, on the main thread.
     */
    @Override
    public void getHomeAd(IRequestListener<BaseEntity<List<HomeAdEntity>>> iRequestListener) {
        apiService.getHomeAd()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SuccessObserver<BaseEntity<List<HomeAdEntity>>>() {
                    @Override
                    public void onNext(BaseEntity<List<HomeAdEntity>> listBaseEntity) {
                        iRequestListener.onSuccess(listBaseEntity);
                    }
                });
    }

    /**
     * Loads the complaint list. It takes no input, so every call requests the same resource.
     */
    @Override
    public void getComplaintList(IRequestListener<BaseEntity<List<ComplaintEntity>>> iRequestListener) {
        apiService.getComplaintList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SuccessObserver<BaseEntity<List<ComplaintEntity>>>() {
                    @Override
                    public void onNext(BaseEntity<List<ComplaintEntity>> listBaseEntity) {
                        iRequestListener.onSuccess(listBaseEntity);
                    }
                });
    }

    /**
     * Submits a complaint whose JSON the caller has already built.
     */
    @Override
    public void submitComplaint(String json, IRequestListener<BaseEntity> iRequestListener) {
        apiService.submitComplaint(getRequestBody(json))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SuccessObserver<BaseEntity>() {
                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        iRequestListener.onSuccess(baseEntity);
                    }
                });
    }

    /**
     * Saves the caller's service selection, sent as caller-built JSON.
     */
    @Override
    public void saveCustomSelectedApplication(String json, IRequestListener<BaseEntity> iRequestListener) {
        apiService.saveCustomSelectedApplication(getRequestBody(json))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SuccessObserver<BaseEntity>() {
                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        iRequestListener.onSuccess(baseEntity);
                    }
                });
    }

    /**
     * A POST with a JSON body that returns a HomeTopServiceEntity directly, with no BaseEntity
     * wrapper around it.
     */
    @Override
    public void getCustomHomeTopApplication(String json, IRequestListener<HomeTopServiceEntity> iRequestListener) {
        apiService.getCustomHomeTopApplication(getRequestBody(json))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SuccessObserver<HomeTopServiceEntity>() {
                    @Override
                    public void onNext(HomeTopServiceEntity homeTopServiceEntity) {
                        iRequestListener.onSuccess(homeTopServiceEntity);
                    }
                });
    }

    /**
     * Mirrors getCustomHomeTopApplication but returns the selected services as a
     * ServicesDataEntity.
     */
    @Override
    public void getCustomSelectedApplication(String json, IRequestListener<ServicesDataEntity> iRequestListener) {
        apiService.getCustomSelectedApplication(getRequestBody(json))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SuccessObserver<ServicesDataEntity>() {
                    @Override
                    public void onNext(ServicesDataEntity servicesDataEntity) {
                        iRequestListener.onSuccess(servicesDataEntity);
                    }
                });
    }

    /**
     * Takes no arguments and returns the hotline live entry as an unwrapped entity.
     */
    @Override
    public void getHotLineLive(IRequestListener<HotLineLiveVideoEntity> iRequestListener) {
        apiService.getHotLineLive()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SuccessObserver<HotLineLiveVideoEntity>() {
                    @Override
                    public void onNext(HotLineLiveVideoEntity hotLineLiveVideoEntity) {
                        iRequestListener.onSuccess(hotLineLiveVideoEntity);
                    }
                });
    }

    /**
     * pageSize and pageNo are both Strings and are passed to the Api in this order, so swapping
     * them at a call site still compiles but asks for the wrong page.
     */
    @Override
    public void getHotLineVideos(String pageSize, String pageNo, IRequestListener<HotLineRecordVideoEntity> iRequestListener) {
        apiService.getHotLineVideos(pageSize, pageNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SuccessObserver<HotLineRecordVideoEntity>() {
                    @Override
                    public void onNext(HotLineRecordVideoEntity hotLineRecordVideoEntity) {
                        iRequestListener.onSuccess(hotLineRecordVideoEntity);
                    }
                });

    }

    /**
     * Gets the video columns for a channel as a NewsNaviEntity.
     */
    @Override
    public void getVideoColumns(String channelId, IRequestListener<NewsNaviEntity> iRequestListener) {
        apiService.getVideoColumns(channelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SuccessObserver<NewsNaviEntity>() {
                    @Override
                    public void onNext(NewsNaviEntity newsNaviEntity) {
                        iRequestListener.onSuccess(newsNaviEntity);
                    }
                });
    }

    /**
     * Fetches the news live list. Results reach the listener on the main thread.
     */
    @Override
    public void getNewLive(IRequestListener<NewsLiveListEntity> iRequestListener) {
        apiService.getNewLive()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SuccessObserver<NewsLiveListEntity>() {
                    @Override
                    public void onNext(NewsLiveListEntity newsLiveListEntity) {
                        iRequestListener.onSuccess(newsLiveListEntity);
                    }
                });
    }

    /**
     * Posts caller-built JSON and returns the recharge records as a ChargeRecordEntity.
     */
    @Override
    public void memberRechargeList(String json, IRequestListener<ChargeRecordEntity> iRequestListener) {
        apiService.memberRechargeList(getRequestBody(json))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SuccessObserver<ChargeRecordEntity>() {
                    @Override
                    public void onNext(ChargeRecordEntity chargeRecordEntity) {
                        iRequestListener.onSuccess(chargeRecordEntity);
                    }
                });
    }

    /**
     * Sends userId as its own Api argument next to the JSON body, and returns the balance inside a
     * UserInfoEntity.
     */
    @Override
    public void getMemberBalance(String userId, String json, IRequestListener<UserInfoEntity> iRequestListener) {
        apiService.getMemberBalance(userId, getRequestBody(json))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SuccessObserver<UserInfoEntity>() {
                    @Override
                    public void onNext(UserInfoEntity userInfoEntity) {
                        iRequestListener.onSuccess(userInfoEntity);
                    }
                });
    }

    /**
     * Passes the order id to the Api and returns the payment code string in its BaseEntity
     * wrapper.
     */
    @Override
    public void getPayCodeById(String orderId, IRequestListener<BaseEntity<String>> iRequestListener) {
        apiService.getPayCodeById(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SuccessObserver<BaseEntity<String>>() {
                    @Override
                    public void onNext(BaseEntity<String> alipayOrderEntity) {
                        iRequestListener.onSuccess(alipayOrderEntity);
                    }
                });
    }

    /**
     * Sends orderId separately together with a JSON body, and returns the signed payload string in
     * a BaseEntity.
     */
    @Override
    public void getGhWechatSignForAndroid(String orderId, String json, IRequestListener<BaseEntity<String>> iRequestListener) {
        apiService.getGhWechatSignForAndroid(orderId, getRequestBody(json))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SuccessObserver<BaseEntity<String>>() {
                    @Override
                    public void onNext(BaseEntity<String> wechatPayOrderEntityBaseEntity) {
                        iRequestListener.onSuccess(wechatPayOrderEntityBaseEntity);
                    }
                });
    }

    /**
     * Shared base for the Rx calls that want uniform failure handling. Subclasses supply only
     * onNext. As an inner class, each instance keeps a reference to the enclosing
     * HttpDataSourceImpl.
     */
    private abstract class SuccessObserver<T> implements Observer<T> {
        /**
         * The Disposable is not stored, and nothing in this class disposes a subscription, so each
         * request runs until it succeeds or fails.
         */
        @Override
        public void onSubscribe(Disposable d) {

        }

        /**
         * Declared abstract again so that every anonymous subclass must say where the result goes.
         */
        @Override
        public abstract void onNext(T t);

        /**
         * Runs on the main thread because every chain that uses this class applies
         * observeOn(AndroidSchedulers.mainThread()), which lets the toast be shown from here. The
         * listener is never told about the failure.
         */
        @Override
        public void onError(Throwable e) {
            KLog.e("api response error:" + e.getMessage());
            ToastUtils.showLong(Utils.getContext(), "网络异常！");
        }

        /**
         * Left empty because each of these calls delivers a single result through onNext, and
         * completion needs no further action.
         */
        @Override
        public void onComplete() {

        }
    }
}
