/*
 * Sets up process-wide state when the app starts, in this order: it publishes the instance through
 * static fields, initializes the shared utilities, builds the HTTP client for RxHttpUtils,
 * registers a home-screen shortcut and installs the crash handler. Each step sits in its own try
 * block, so a failure in one step does not stop the later ones. The auth token is kept in the
 * default SharedPreferences under KEY_TOKEN. The request interceptor reads that token for every
 * call and replaces it whenever a response carries a new one.
 */
package com.calvivik.mydy.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.allen.library.RxHttpUtils;
import com.allen.library.config.OkHttpConfig;
import com.allen.library.cookie.store.SPCookieStore;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.calvivik.common.util.KLog;
import com.calvivik.mydy.BuildConfig;
import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.dybus.util.BusPreferencesUtils;
import com.calvivik.mydy.activities.exception.ExceptionActivity;
import com.calvivik.mydy.activities.login.LoginActivity;
import com.calvivik.mydy.activities.my.mywallet.PayCodeActivity;
import com.calvivik.mydy.tool.log.TSHLog;
import com.calvivik.mydy.util.MyAppUtils;
import com.calvivik.tradeunion.application.BaseApplication;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.crash.CaocConfig;
import me.goldze.mvvmhabit.utils.Utils;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class MyApp extends BaseApplication {
    /**
     * Weak references let finished activities be garbage collected; entries whose referent is
     * already gone are skipped in onTerminate.
     */
    private final List<WeakReference<Activity>> activities = new ArrayList<>();
    /**
     * Assigned in onCreate and null before that; saveToken and getToken read preferences through
     * it, so they depend on onCreate having run.
     */
    public static MyApp mContext;

    public static MyApp getInstance() {
        return mContext;
    }

    public static Application mainApplication;
    private static MyApp mAppManger;

    /**
     * Default headers handed to OkHttpConfig; the X-Auth-Token entry is a snapshot taken when
     * initHttp runs, while the interceptor attaches the current stored token on each request.
     */
    Map<String, Object> headerMaps = new HashMap<>();
    private static final String KEY_TOKEN = "key_token";

    @Override
    public void onCreate() {
        super.onCreate();
        // Exceptions are swallowed so that later initialization steps still run.
        try {
            mContext = this;
            mAppManger = this;

            TSHLog.DEBUG_MODEL = true;

            Utils.init(this);//初始化
        } catch (Exception e) {
        }
        try {
            initHttp();
        } catch (Exception e) {
        }
        try {
            KLog.init(true);
        } catch (Exception e) {
        }
        try {
            // 添加动态快捷方式
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // setShortManager repeats its own N_MR1 check, so on API levels M to N it does
                // nothing.
                setShortManager();
            }
        } catch (Exception e) {
        }
        try {
            initExceptionCatch();
        } catch (Exception e) {
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate so that classes in secondary dex files can be loaded during
        // startup.
        MultiDex.install(this);
    }

    public void initHttp() {
        headerMaps.put("device", "android");
        headerMaps.put("X-Auth-Token", getToken());


        // Full request and response bodies are logged only in debug builds; release builds log
        // nothing.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor()
                .setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        // 保存响应头中返回的令牌
        Interceptor interceptor = chain -> {

            // header() replaces any existing X-Auth-Token with the token stored now, which is ""
            // if none has been saved.
            Response originalResponse = chain.proceed(chain.request().newBuilder().header("X-Auth-Token", getToken()).build());
            // Only a non-empty response token overwrites the stored one. For example, a response
            // with X-Auth-Token "abc" is saved, and the next request sends "abc"; a response
            // without the header leaves "abc" in place.
            if (!TextUtils.isEmpty(originalResponse.header("X-Auth-Token"))) {
                saveToken(originalResponse.header("X-Auth-Token"));
            }
            return originalResponse;
        };
        // Cookies are persisted through SPCookieStore, and the read, write and connect timeouts
        // are each set to 10.
        OkHttpClient okHttpClient = new OkHttpConfig.Builder(this)
                .setHeaders(headerMaps)
                .setCache(true)
                .setAddInterceptor(loggingInterceptor)
                .setAddInterceptor(interceptor)
                .setCookieType(new SPCookieStore(this))
                .setReadTimeout(10)
                .setWriteTimeout(10)
                .setConnectTimeout(10)
                .setDebug(false)
                .build();


        // Relative request paths resolve against HttpApi.NET_URL_BUS with "dybus/" appended.
        RxHttpUtils.getInstance()
                .init(this)
                .config()
                .setBaseUrl(HttpApi.NET_URL_BUS + "dybus/")
                .setOkClient(okHttpClient);

    }


    public void saveToken(String token) {
        try {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApp.mContext);
            // apply() commits asynchronously, and any failure is ignored.
            sharedPreferences.edit().putString(KEY_TOKEN, token).apply();
        } catch (Exception e) {

        }
    }


    public String getToken() {
        String token = "";
        try {
            BusPreferencesUtils.getString(this, KEY_TOKEN, "");
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApp.mContext);
            // Falls back to "" when no token has been saved or when reading throws.
            token = sharedPreferences.getString(KEY_TOKEN, "");
        } catch (Exception e) {
        }
        return token;
    }


    public void addActivity(Activity activity) {
        activities.add(new WeakReference<>(activity));
    }


    @Override
    public void onTerminate() {
        super.onTerminate();
        // Finishes every activity that is still reachable before the process is terminated.
        for (WeakReference<Activity> reference : activities) {
            Activity activity = reference.get();
            if (activity != null) {
                activity.finish();
            }
        }
        System.exit(0);
    }


    /**
     * 初始化百度地图
     */
    private void initBaiduMap() {
        try {
            SDKInitializer.initialize(this);//初始化百度地图的授权和加载
            SDKInitializer.setCoordType(CoordType.BD09LL);//坐标系设置为：百度坐标系
        } catch (Exception e) {
        }
    }


    /**
     * 全局异常捕捉
     */
    private void initExceptionCatch() {
        // Uncaught exceptions open ExceptionActivity with error details and a restart button, and
        // the minimum time between crashes is set to 2000 ms.
        CaocConfig.Builder.create()
                .enabled(true) //是否启动全局异常捕获
                .showErrorDetails(true) //是否显示错误详细信息
                .showRestartButton(true) //是否显示重启按钮
                .trackActivities(true) //是否跟踪Activity
                .minTimeBetweenCrashesMs(2000) //崩溃的间隔时间(毫秒)
                .errorDrawable(R.mipmap.ic_launcher) //错误图标
                .restartActivity(ExceptionActivity.class) //重新启动后的activity
                .errorActivity(ExceptionActivity.class) //发生错误跳转的activity
                .apply();
    }


    /**
     * 快捷方式
     */
    public void setShortManager() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            Intent intent;

            // The target is chosen from the login state at the moment of the call, so the shortcut
            // reflects whether the user was logged in when the app started.
            if (!MyAppUtils.isUserLogin()) {
                intent = new Intent(this, LoginActivity.class);
            } else {
                intent = new Intent(this, PayCodeActivity.class);
                intent.putExtra("source", "short_cut");
            }
            //创建快捷方式的intent
            intent.setAction(Intent.ACTION_VIEW);
            //创建快捷方式列表
            List<ShortcutInfo> infoList = new ArrayList<>();
            //快捷方式的管理类
            ShortcutManager shortcutManager = this.getSystemService(ShortcutManager.class);
            // Because the id "pay_money" is fixed, adding the shortcut again on a later start
            // updates the existing dynamic shortcut instead of creating a second one.
            ShortcutInfo shortcutInfo = new ShortcutInfo.Builder(this, "pay_money")
                    //快捷方式名称和图标
                    .setShortLabel("付款码")
                    .setIcon(Icon.createWithResource(this, R.mipmap.short_cut_pay_icon))
                    .setIntent(intent)
                    .build();
            infoList.add(shortcutInfo);
            shortcutManager.addDynamicShortcuts(infoList);
        }
    }


}
