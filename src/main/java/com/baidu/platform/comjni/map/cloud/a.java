/*
 * Builds signed request URLs for three kinds of cloud query, sends them through an HTTP client,
 * and hands parsed results or error numbers to one registered listener. The public a(String),
 * b(String) and c(String) record the request kind in b and whether to add the auth token in d;
 * then e builds the URL and d(String) sends it. f(String) later parses the response text into the
 * result type that b selects. The listener c is read and written only while lock a is held, so
 * swapping it cannot overlap a callback.
 */
package com.baidu.platform.comjni.map.cloud;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.cloud.CloudListener;
import com.baidu.mapapi.cloud.CloudRgcResult;
import com.baidu.mapapi.cloud.CloudSearchResult;
import com.baidu.mapapi.cloud.DetailSearchResult;
import com.baidu.mapapi.http.AsyncHttpClient;
import com.baidu.mapapi.http.HttpClient;
import com.baidu.mapsdkplatform.comjni.util.AppMD5;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

public class a implements ICloudCenter {

    /**
     * Guards the listener field c; every read and write of c in this class happens between lock
     * and unlock on it.
     */
    protected final Lock a = new ReentrantLock();
    private CloudListener c;
    /**
     * Request kind set by the public request methods and read again when the response is parsed,
     * so it must stay unchanged until that response arrives.
     */
    private int b;
    /**
     * Whether e appends the auth token; the search and detail requests set it false, the c(String)
     * request sets it true.
     */
    private boolean d = true;
    /**
     * Starts true and nothing in this class changes it, so e appends a sign to every URL it
     * builds.
     */
    private boolean e = true;
    private AsyncHttpClient f = new AsyncHttpClient();
    String h;
    Handler g = new Handler(Looper.getMainLooper());

    /**
     * Reports an error through the listener callback that matches the current request kind,
     * passing an empty result object. If b holds any other value, or no listener is set, nothing
     * is reported.
     */
    private void a(int errorNumber) { // 当参数异常或者请求出错的情况，通知接口一个错误码编号
        switch (b) {
            case 10001:
                CloudSearchResult searchResult = new CloudSearchResult();
                a.lock();
                try {
                    if (c != null) {
                        c.onGetSearchResult(searchResult, errorNumber);
                    }
                } finally {
                    a.unlock();
                }
                break;
            case 10002:
                DetailSearchResult detailResult = new DetailSearchResult();
                a.lock();
                try {
                    if (c != null) {
                        c.onGetDetailSearchResult(detailResult, errorNumber);
                    }
                } finally {
                    a.unlock();
                }
                break;
            case 10003:
                CloudRgcResult rgcResult = new CloudRgcResult();
                a.lock();
                try {
                    if (c != null) {
                        c.onGetCloudRgcResult(rgcResult, errorNumber);
                    }
                } finally {
                    a.unlock();
                }
                break;
        }
    }

    /**
     * Static entry that forwards an error number to a(int) on the given instance.
     */
    static void access$6900(a client, int errorNumber) {
        client.a(errorNumber);
    }

    /**
     * 判断当前线程是否是主线程
     * @return 是否主线程
     */
    final boolean a() {
        boolean mainThread = Looper.myLooper() == Looper.getMainLooper();
        return mainThread;
    }

    /**
     * 发送检索请求
     *
     * @return boolean 返回是否已发出请求
     */
    private boolean d(String reqURL) {
        if (reqURL == null) {
            return false;
        }
        // Returns true once the GET is handed to f with the callback object, before any response
        // exists, so true does not mean the query succeeded.
        f.get(reqURL, new b(this));
        return true;
    }

    /**
     * 构造检索的Url
     */
    private String e(String path) {
        // An empty or null path gives null without telling the listener, so the public request
        // method just returns false.
        if(path == null || path.equals("")) {
            return null;
        }
        String token = HttpClient.getAuthToken();
        if (token == null) {
            // The listener hears -4 first, then null makes d(String) return false, so no request
            // goes out without a token.
            a(-4);
            return null;
        }
        StringBuilder paramStr = new StringBuilder();
        if(d) {
            // "&token=" has 7 characters, so insert(7, v) lands right after it; for an encoded
            // token v the builder reads "&token=v".
            paramStr.insert(0, "&token=").insert(7, AppMD5.encodeUrlParamsValue(token));
            path += paramStr.toString();
        }
        path += HttpClient.getPhoneInfo();
        if(e) {
            // 重组url
            Uri preUri = Uri.parse(path).buildUpon().build();
            String url = preUri.getEncodedQuery();
            String signStr = "&sign=" + AppMD5.getSignMD5String(url);
            path += signStr;
        }
        return path;
    }

    /**
     * 解析返回数据
     * @param result 返回结果
     */
    final void f(String result) {
        // If the response is not valid JSON, the listener gets error -1 and nothing is parsed.
        JSONObject originalData = null;
        try {
            originalData = new JSONObject(result);
        } catch (JSONException e) {
            e.printStackTrace();
            a(-1);
            return;
        }
        switch (b) {
            case 10001:
                CloudSearchResult searchResult = new CloudSearchResult();
                // A parse error here is only printed; the listener is still called with the partly
                // filled result, and its status field becomes the error number.
                try {
                    searchResult.parseFromJSON(originalData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                a.lock();
                try {
                    if (c != null) {
                        c.onGetSearchResult(searchResult, searchResult.status);
                    }
                } finally {
                    a.unlock();
                }
                break;
            case 10002:
                DetailSearchResult detailResult = new DetailSearchResult();
                try {
                    detailResult.parseFromJSON(originalData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                a.lock();
                try {
                    if (c != null) {
                        c.onGetDetailSearchResult(detailResult, detailResult.status);
                    }
                } finally {
                    a.unlock();
                }
                break;
            case 10003:
                CloudRgcResult rgcResult = new CloudRgcResult();
                try {
                    rgcResult.parseFromJSON(originalData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                a.lock();
                try {
                    if (c != null) {
                        c.onGetCloudRgcResult(rgcResult, rgcResult.status);
                    }
                } finally {
                    a.unlock();
                }
                break;
        }
    }

    @Override
    public void a(CloudListener listener) {
        a.lock();
        // Taking the lock means a new listener is never set while a callback is being made on the
        // old one.
        this.c = listener;
        a.unlock();
    }

    @Override
    public boolean a(String url) {
        // b and d are set before building the URL because e reads d and any error it reports is
        // routed by b.
        b = 10001;
        d = false;
        return d(e(url));
    }

    @Override
    public boolean b(String url) {
        b = 10002;
        d = false;
        return d(e(url));
    }

    @Override
    public boolean c(String url) {
        b = 10003;
        d = true;
        return d(e(url));
    }
}
