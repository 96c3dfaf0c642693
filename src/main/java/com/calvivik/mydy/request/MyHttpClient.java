/*
 * Builds one shared OkHttpClient in a static initializer and offers static helpers that enqueue
 * asynchronous calls on it. Every call passes through three application interceptors in the order
 * they were added. The first checks text and JSON bodies for login-expiry codes, then clears user
 * data and posts an event. The second stamps identity and version headers and logs elapsed time,
 * and the third is the logging interceptor. The cookie jar, 1 MiB cache, timeouts and TLS settings
 * are shared by every helper, which differ only in the callback class that receives the result.
 */
package com.calvivik.mydy.request;

import com.calvivik.common.util.KLog;
import com.calvivik.mydy.app.util.AppSPManager;
import com.calvivik.mydy.entity.rxbusevent.TokenBusEventEntity;
import com.calvivik.mydy.request.http.httpRequest.cookie.SimpleCookieJar;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataHandle;
import com.calvivik.mydy.request.http.httpRequest.request.MKRequest;
import com.calvivik.mydy.request.http.httpRequest.response.MKFileCallback;
import com.calvivik.mydy.request.http.httpRequest.response.MKJsonCallback;
import com.calvivik.mydy.request.http.httpRequest.response.MKStringCallback;
import com.calvivik.mydy.request.http.httpRequest.util.MKHttpsUtil;
import com.calvivik.mydy.util.AppRxBusUtil;
import com.calvivik.mydy.util.DevicesInfoUtil;
import com.calvivik.mydy.util.MyAppUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import me.goldze.mvvmhabit.http.interceptor.logging.Level;
import me.goldze.mvvmhabit.http.interceptor.logging.LoggingInterceptor;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.platform.Platform;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求客户端
 */
public class MyHttpClient {
    /**
     * In seconds, and applied alike to connect, read and write, so a stalled call fails after 15 s
     * in any of those phases.
     */
    private static final int TIME_OUT = 15;
    private static final OkHttpClient mOkHttpClient;
    /**
     * A single bus helper, used by the first interceptor to post TokenBusEventEntity whenever an
     * expiry code is seen.
     */
    private static final AppRxBusUtil appRxBusUtil = new AppRxBusUtil();

    static {
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
        // Delegates to the platform default HttpsURLConnection verifier, so hostname checks match
        // what HttpsURLConnection itself would accept.
        okHttpBuilder.hostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        });
        // 添加拦截器
        okHttpBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // Any non-IO failure in this block, such as a null body, is rethrown wrapped in an
                // IOException, the only checked type intercept may throw.
                try {
                    Response originalResponse = chain.proceed(chain.request());

                    ResponseBody responseBody = originalResponse.body();
                    // contentType() can be null, and a null type skips the early return, so its
                    // body is read as text; for example image/png returns untouched, while
                    // text/html and application/json are read.
                    MediaType mediaType = responseBody.contentType();
                    // Binary bodies (pictures, files) pass on unread: rebuilt from a String they break.
                    if (mediaType != null && !"text".equals(mediaType.type()) && !mediaType.subtype().contains("json")) {
                        return originalResponse;
                    }
                    // string() consumes the body stream, which is why a new body is built from
                    // content before returning; otherwise callbacks would find it already read.
                    String content = responseBody.string();
                    try {
                        JSONObject jsonObject = new JSONObject(content);
                        // Any code from 20001 to 20004 counts as an expired login: for example
                        // {"code":20003} clears stored user data and posts a token event, and the
                        // response still goes to the caller. A non-JSON body or a missing or
                        // non-numeric code throws JSONException, which is only printed.
                        if(20001 == jsonObject.getInt("code") || 20002 == jsonObject.getInt("code")
                                || 20003 == jsonObject.getInt("code")
                                || 20004 == jsonObject.getInt("code")){
                            //清除本地存储数据
                            MyAppUtils.clearUserData();
                            //发送登录失效事件
                            appRxBusUtil.sendMessage(new TokenBusEventEntity());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Rebuilt with the original media type, so downstream parsing sees the same
                    // Content-Type.
                    responseBody = ResponseBody.create(mediaType, content);
                    return originalResponse.newBuilder().body(responseBody).build();
                }catch (Exception e){
                    //出错时抛出原始异常
                    throw e instanceof IOException ? (IOException) e : new IOException(e);
                }

            }
        });
        // Stamps each outgoing request with member identity and version headers, then times the
        // rest of the chain.
        okHttpBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                long startTime = System.currentTimeMillis();
                String userId = "";
                int versionCode = -1;
                String token = "";
                // If any lookup throws, token falls back to empty, but userId and versionCode keep
                // whatever was set before the failure; versionCode stays -1 only when its own
                // lookup or the earlier userId lookup failed.
                try {
                    userId = MyAppUtils.getUserId();
                    versionCode = DevicesInfoUtil.getAppVersionCode();
                    token = AppSPManager.getInstance().getString("user_token","");
                } catch (Exception e) {
                    e.printStackTrace();
                    token = "";
                }


                // addHeader appends User-Agent next to any existing value, whereas header()
                // replaces existing values for the other four names.
                Request request = chain.request()
                        .newBuilder()
                        .addHeader("User-Agent", "MK-Shadow-Mobile")
                        .header("memberSource", "Android")
                        .header("memberId",userId )
                        .header("appVersionCode",versionCode+"" )
                        .header("Authorization",token+"" )
                        .build();

                Response response = chain.proceed(request);

                long springEndTime = System.currentTimeMillis();
                // The elapsed time is logged in seconds; for example, a start at 1000 ms and an
                // end at 2530 ms logs 1.53.
                KLog.w("###" + "起始时间戳:" + startTime + "ms" + "---" + request.url().toString() +
                        "耗时：" + (springEndTime - startTime) / 1000.0 + "秒");
                Response responseNetwork = response.networkResponse();
                Response responseCache = response.cacheResponse();
                return response;
            }
        });

        //网络请求日志拦截器
        LoggingInterceptor logging = new LoggingInterceptor.Builder()
                .loggable(false)
                .setLevel(Level.BASIC)
                .log(Platform.INFO)
                .request("EBT-Request")
                .response("EBT-Response")
                .build();
        // Added last, so it is the innermost of the three and sees the request after the headers
        // have been stamped.
        okHttpBuilder.addInterceptor(logging);

        //配置缓存地址
        okHttpBuilder.cache(new Cache(new File("cache.cache"), 1024 * 1024 * 1));

        // Cookies set by one call are kept by SimpleCookieJar and offered to every later call made
        // with this client.
        okHttpBuilder.cookieJar(new SimpleCookieJar());
        //超时时间
        okHttpBuilder.connectTimeout(TIME_OUT, TimeUnit.SECONDS);
        okHttpBuilder.readTimeout(TIME_OUT, TimeUnit.SECONDS);
        okHttpBuilder.writeTimeout(TIME_OUT, TimeUnit.SECONDS);
        okHttpBuilder.followRedirects(true);
        // The socket factory and trust manager come as a pair from MKHttpsUtil and configure TLS
        // for every https call.
        okHttpBuilder.sslSocketFactory(MKHttpsUtil.initSSLSocketFactory(), MKHttpsUtil.initTrustManager());

        mOkHttpClient = okHttpBuilder.build();
    }

    /**
     * Exposes the shared client, so other code can issue calls through the same interceptors,
     * cookie jar and cache.
     */
    public static OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /**
     * get请求
     */

    public static Call get(MKRequest request, MKDataHandle dataListener) {
        // enqueue returns at once, and OkHttp later invokes MKJsonCallback, which wraps
        // dataListener, on a background thread. The returned Call lets the caller cancel the
        // request.
        Call call = mOkHttpClient.newCall(request.getRequest());
        call.enqueue(new MKJsonCallback(dataListener));
        return call;
    }

    /**
     * get请求
     */
    public static Call getString(MKRequest request, MKDataHandle dataListener) {
        // Same flow as get, but the response goes to MKStringCallback; the HTTP verb is whatever
        // request.getRequest() built.
        Call call = mOkHttpClient.newCall(request.getRequest());
        call.enqueue(new MKStringCallback(dataListener));
        return call;
    }

    /**
     * post请求
     */

    public static Call postStringResult(MKRequest request, MKDataHandle dataListener) {
        // Identical in body to getString; the verb is set by the MKRequest, not by this method.
        Call call = mOkHttpClient.newCall(request.getRequest());
        call.enqueue(new MKStringCallback(dataListener));
        return call;
    }

    /**
     * Identical in body to get; the MKRequest decides the verb and the body.
     */
    public static Call post(MKRequest request, MKDataHandle dataListener) {
        Call call = mOkHttpClient.newCall(request.getRequest());
        call.enqueue(new MKJsonCallback(dataListener));
        return call;
    }

    /**
     * A binary body whose type is neither text nor JSON passes the first interceptor unread, so
     * the stream reaches MKFileCallback intact.
     */
    public static Call downloadFile(MKRequest request, MKDataHandle dataListener) {
        Call call = mOkHttpClient.newCall(request.getRequest());
        call.enqueue(new MKFileCallback(dataListener));
        return call;
    }
}
