/*
 * Builds one OkHttpClient and a Retrofit instance on top of it at construction, then hands out
 * Retrofit service proxies through create and runs their observables through execute. Each call
 * passes through the application interceptors in the order added: persistent cookies,
 * BaseInterceptor with the given headers, CacheInterceptor, a response inspector, the member/token
 * header writer and logging. The inspector wraps everything after it, so it sees the final
 * response and can raise a token event on the shared RxBus helper. The shared instance from
 * SingletonHolder uses the default URL and no extra headers.
 */
package com.calvivik.tradeunion.request.httpclient

import android.content.Context

import com.blankj.utilcode.util.AppUtils
import com.calvivik.lib.http.cookie.CookieJarImpl
import com.calvivik.lib.http.interceptor.BaseInterceptor
import com.calvivik.lib.http.interceptor.CacheInterceptor
import com.calvivik.lib.http.interceptor.logging.Level
import com.calvivik.lib.http.interceptor.logging.LoggingInterceptor
import com.calvivik.lib.utils.KLog
import com.calvivik.lib.utils.StringUtils
import com.calvivik.tradeunion.application.BaseApplication
import com.calvivik.tradeunion.common.CommonApi
import com.calvivik.tradeunion.common.CommonSPManager
import com.calvivik.tradeunion.request.PersistentCookieStore
import com.calvivik.tradeunion.request.bean.UserTokenEventEntity
import com.calvivik.tradeunion.request.util.HttpsUtils
import com.calvivik.tradeunion.request.util.TradeUnionRxBusUtil

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

import okhttp3.Cache
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * desc:rxjava和retrofit封装
 */
class MyRetrofitClient(url: String? = "https://ws-tradeunion.example", headers: Map<String, String>? = null) {
    /**
     * In seconds, and used only for the connect and write timeouts, so the read timeout keeps
     * OkHttp's default.
     */
    private val DEFAULT_TIMEOUT = 20//超时时间 20s
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes.
     */
    private val CACHE_SIZE = 10 * 1024 * 1024
    private lateinit var retrofit: Retrofit
    private val tradeUnionRxBusUtil: TradeUnionRxBusUtil = TradeUnionRxBusUtil()
    private var httpCacheDirectory: File? = null
    private var cache: Cache? = null
    private lateinit var okHttpClient: OkHttpClient


    /**
     * Retrofit returns a proxy that implements the service interface. A null class is rejected
     * here with a RuntimeException rather than passed on to Retrofit.
     */
    fun <T> create(service: Class<T>?): T {
        if (service == null) {
            throw RuntimeException("Api service is null!")
        }
        return retrofit.create(service)
    }

    /**
     * Subscribes and disposes on io threads and delivers results on the Android main thread. A
     * null subscriber fails at the !! with a NullPointerException. The method always returns null,
     * so results arrive only through the subscriber.
     */
    fun <T> execute(observable: Observable<T>, subscriber: Observer<T>?): T? {
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber!!)
        return null
    }

    /**
     * Being a Kotlin object, the default instance is built on the first read of instance, not when
     * the class loads.
     */
    private object SingletonHolder {
        val INSTANCE = MyRetrofitClient()
    }

    companion object {
        /**
         * Read when the companion initializes, so the application context must be available before
         * the first constructor call; the init block depends on it.
         */
        private val mContext:Context = BaseApplication.getAppContext()

        /**
         * 获取单例
         */
        val instance: MyRetrofitClient
            get() = SingletonHolder.INSTANCE
    }

    init {
        // A blank url such as "  " falls back to the default base URL.
        val myBaseUrl: String? = if (StringUtils.isTrimEmpty(url)) "https://ws-tradeunion.example" else url
        //缓存文件根目录
        if (httpCacheDirectory == null) {
            httpCacheDirectory = File(mContext.cacheDir, "ebt_cache")
        }
        //创建缓存
        try {
            if (cache == null) {
                cache = Cache(httpCacheDirectory, CACHE_SIZE.toLong())
            }
        } catch (e: Exception) {
            KLog.e("Could not create http cache", e)
        }

        //创建ssl
        val sslParams = HttpsUtils.getSslSocketFactory()
        //设置统一的请求头部参数
        val builder: OkHttpClient.Builder = OkHttpClient.Builder()
                .cookieJar(CookieJarImpl(PersistentCookieStore(mContext)))
                .addInterceptor(BaseInterceptor(headers))
                .addInterceptor(CacheInterceptor(mContext))
                .sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager)
                .addInterceptor { chain ->
                    try {
                        // proceed runs the header and logging interceptors added after this one,
                        // so this is the final response.
                        val response = chain.proceed(chain.request())
                        val responseBody = response.body()
                        val mediaType = responseBody!!.contentType()
                        // string() consumes the body, which is why a fresh body is built from
                        // content before returning.
                        val content = responseBody.string()
                        try {
                            val jsonobject = JSONObject(content)
                            // A body whose code is 20001, 20002, 20003 or 20004 posts a
                            // UserTokenEventEntity. Non-JSON bodies or a missing code throw
                            // JSONException, which is only printed, and the response passes
                            // through unchanged.
                            if (20001 == jsonobject.getInt("code") || 20002 == jsonobject.getInt("code") || 20003 == jsonobject.getInt("code") || 20004 == jsonobject.getInt("code")) {
                                tradeUnionRxBusUtil.sendMessage(UserTokenEventEntity(mContext))
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                        // Keeps the original media type, so converters downstream still parse the
                        // body as before.
                        val newResponse = ResponseBody.create(mediaType, content)
                        response.newBuilder().body(newResponse).build()
                    } catch (e: Exception) {
                        // Any failure while reading or rebuilding, including a null body, is
                        // passed on to the caller as an IOException.
                        throw if (e is IOException) e else IOException(e)
                    }
                }
                .addInterceptor { chain ->
                    //网络拦截器
                    val request = chain.request()
                    // If reading the member id throws, userId becomes "" and the version and token
                    // keep -1 and "". If the version lookup throws, the token is not read and
                    // stays "".
                    var userId: String
                    var appVersionCode = -1
                    var user_token = ""
                    try {
                        userId = CommonApi.getMyDYMemberId()

                        try {
                            appVersionCode = AppUtils.getAppVersionCode()
                            user_token = CommonSPManager.getInstance().getString(CommonSPManager.USER_TOKEN, "")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    } catch (e: Exception) {
                        userId = ""
                        e.printStackTrace()
                    }

                    // header() replaces any existing header of the same name, so these values
                    // override same-named headers set by BaseInterceptor, which runs earlier.
                    val newRequest = request.newBuilder()
                            .header("Content-Type", "application/json; charset=utf-8")//设置接口数据相应编码类型为json
                            .header("memberSource", "Android") //客户端来源
                            .header("memberId", userId)  //统一设置请求头存放用户信息
                            .header("ghMemberId", CommonApi.getGhMemberId())  //统一设置请求头存放用户信息
                            .header("appVersionCode", "$appVersionCode") //统一header设置版本号
                            .header("Authorization", user_token) //统一header设置user_token
                            .build()
                    chain.proceed(newRequest)
                }
                .addInterceptor(LoggingInterceptor.Builder()//构建者模式
                        .loggable(true) //是否开启日志打印
                        .setLevel(Level.BASIC) //打印的等级
                        .log(5) // 打印类型
                        .request("Request") // request的Tag
                        .response("Response")// Response的Tag
                        .build())
                .connectTimeout(DEFAULT_TIMEOUT.toLong(), TimeUnit.SECONDS)//设置连接超时
                .writeTimeout(DEFAULT_TIMEOUT.toLong(), TimeUnit.SECONDS)//设置写入超时
                .connectionPool(ConnectionPool(8, 15, TimeUnit.SECONDS))

        okHttpClient = builder.build()


        // The RxJava2 adapter lets service methods return Observable, which is what execute
        // consumes. Gson converts bodies.
        retrofit = Retrofit.Builder()
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(myBaseUrl)
                .build()
    }
}
