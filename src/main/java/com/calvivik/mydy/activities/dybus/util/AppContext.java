/*
 * Sets up process-wide state when the app starts. A static block gives every SmartRefreshLayout a
 * default header and footer. onCreate publishes the instance through static fields, configures the
 * RxHttpUtils HTTP client and the Baidu map SDK, and sets a picture directory path. The auth token
 * lives in the default SharedPreferences: an interceptor sends the stored token with each request
 * and saves any new one the server returns. Activities registered with addActivity are held weakly
 * and finished in onTerminate.
 */
package com.calvivik.mydy.activities.dybus.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.allen.library.RxHttpUtils;
import com.allen.library.config.OkHttpConfig;
import com.allen.library.cookie.store.SPCookieStore;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.calvivik.mydy.R;
import com.calvivik.mydy.app.util.AppConstant;
import com.calvivik.mydy.tool.log.TSHLog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class AppContext extends Application {
    /**
     * Assigned in onCreate, so getInstance returns null until the Application has been created.
     */
    public static AppContext mContext;
    public static Application mainApplication;
    private static final String KEY_TOKEN = "key_token";
    /**
     * Weak references let destroyed activities be garbage-collected, and onTerminate skips the
     * cleared ones.
     */
    private final List<WeakReference<Activity>> activities = new ArrayList<>();
    private static AppContext mAppManger;
    public static AppContext getInstance() {
        return mContext;
    }
    static {
        // Runs once when the class loads, before any layout is built, so each SmartRefreshLayout
        // gets these defaults unless it sets its own.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.train_toolbar, android.R.color.white);//全局设置主题颜色
                return new ClassicsHeader(context);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first because saveToken and getToken read preferences through mContext, and
        // initHttp calls getToken.
        mContext = this;
        mAppManger = this;
        TSHLog.DEBUG_MODEL = true;
        initHttp();
        initBaiduMap();
        AppConstant.TSH_TEMP_PIC_PATH = getExternalFilesDir(null).getPath() + File.separator + "dyParkCarPic";
    }

    /**
     * These are the fixed headers for the client. The token here is the value stored when initHttp
     * runs, which is an empty string on first launch.
     */
    Map<String, Object> headerMaps = new HashMap<>();
    public void initHttp() {
        headerMaps.put("device", "android");
        headerMaps.put("X-Auth-Token", getToken());
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor()
                .setLevel(HttpLoggingInterceptor.Level.BODY);
        // 保存服务器返回的新 token
        Interceptor addInterceptor = chain -> {

            // header() replaces any X-Auth-Token already on the request with the token read from
            // preferences at send time. A token saved from an earlier response is therefore used
            // without rebuilding the client.
            Response response = chain.proceed(chain.request().newBuilder().header("X-Auth-Token", getToken()).build());
            // Only a non-empty token header overwrites the stored one, so responses without the
            // header keep the old token.
            if (!TextUtils.isEmpty(response.header("X-Auth-Token"))) {
                saveToken(response.header("X-Auth-Token"));
            }
            return response;
        };
        // The logging interceptor records full request and response bodies. The token interceptor
        // is added after it.
        OkHttpClient client = new OkHttpConfig.Builder(this)
                .setHeaders(headerMaps)
                .setCache(true)
                .setAddInterceptor(interceptor)
                .setAddInterceptor(addInterceptor)
                .setCookieType(new SPCookieStore(this))
                .setReadTimeout(10)
                .setWriteTimeout(10)
                .setConnectTimeout(10)
                .setDebug(false)
                .build();

        // The client built above becomes the one RxHttpUtils uses for requests against its base
        // URL.
        RxHttpUtils.getInstance().init(this).config()
                .setBaseUrl("http://api.transit.example:2888/dybus/")
                .setOkClient(client);
    }

    public void saveToken(String token) {
        // apply() writes to disk asynchronously, but it updates the in-memory preferences at once,
        // so the next getToken already sees the new value.
        PreferenceManager.getDefaultSharedPreferences(mContext).edit().putString(KEY_TOKEN, token).apply();
    }

    public String getToken() {
        BusPreferencesUtils.getString(this, KEY_TOKEN, "");
        // Returns an empty string when no token has been saved.
        return PreferenceManager.getDefaultSharedPreferences(mContext).getString(KEY_TOKEN, "");
    }
    public void addActivity(Activity activity) {
        activities.add(new WeakReference<>(activity));
    }



    @Override
    public void onTerminate() {
        super.onTerminate();
        // Finishes each registered activity that is still reachable, then ends the process.
        for (WeakReference<Activity> reference : activities) {
            Activity activity = reference.get();
            if (activity != null) {
                activity.finish();
            }
        }
        System.exit(0);
    }
    private void initBaiduMap(){
        SDKInitializer.initialize(this);
        //设置坐标类型，包括BD09LL和GCJ02两种坐标
        SDKInitializer.setCoordType(CoordType.BD09LL);
    }
}
