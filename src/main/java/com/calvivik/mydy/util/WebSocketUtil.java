/*
 * Each getInstance call opens a new connection over one OkHttp client shared by every instance,
 * which pings every 30 seconds. Messages come in on OkHttp's thread and are forwarded as they
 * arrive, while retries run through a main-thread Handler. The webSocket field decides whether a
 * failure may reconnect. cancel and close clear it first, so a failure from the socket they shut
 * down is ignored, and they also drop any retry already waiting.
 */
package com.calvivik.mydy.util;

import android.os.Handler;
import android.os.Looper;

import com.calvivik.common.util.KLog;
import com.calvivik.mydy.entity.rxbusevent.WebSocketEventEntity;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * 付款结果通知的 WebSocket 连接。每条收到的文本消息以 WebSocketEventEntity 发到 RxBus；
 * 连接失败时每 5 秒重连，直到 setStopFlag(true)。
 */
public class WebSocketUtil {
    private static final long RECONNECT_DELAY = 5000;
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .pingInterval(30, TimeUnit.SECONDS)
            .build();

    private final String url;
    private final AppRxBusUtil appRxBusUtil = new AppRxBusUtil();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * volatile because OkHttp callbacks read it on their own thread while callers change it.
     */
    private volatile WebSocket webSocket;
    private volatile boolean stopFlag = false;

    private WebSocketUtil(String url) {
        this.url = url;
    }

    /**
     * 打开一条到 url 的新连接
     */
    public static WebSocketUtil getInstance(String url) {
        WebSocketUtil util = new WebSocketUtil(url);
        util.connect();
        return util;
    }

    private void connect() {
        // Checked here as well, so a retry that was already running when stopFlag was set opens no
        // new socket.
        if (stopFlag) {
            return;
        }
        webSocket = client.newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket socket, String text) {
                KLog.e("WebSocket onMessage:" + text);
                appRxBusUtil.sendMessage(new WebSocketEventEntity(text));
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                KLog.e("WebSocket onFailure:" + t.getMessage());
                // Only a failure of the current socket reconnects. A socket replaced by a newer
                // connect, or cleared by cancel or close, is left alone.
                if (socket == webSocket && !stopFlag) {
                    handler.postDelayed(WebSocketUtil.this::connect, RECONNECT_DELAY);
                }
            }
        });
    }

    /**
     * 立即断开连接
     */
    public void cancel() {
        WebSocket socket = webSocket;
        webSocket = null; // 主动断开后不重连
        handler.removeCallbacksAndMessages(null);
        if (socket != null) {
            socket.cancel();
        }
    }

    /**
     * 正常关闭连接
     */
    public void close() {
        WebSocket socket = webSocket;
        webSocket = null;
        handler.removeCallbacksAndMessages(null);
        if (socket != null) {
            // 1000 is the WebSocket code for a normal closure.
            socket.close(1000, "close");
        }
    }

    /**
     * 为 true 时不再重连
     */
    public void setStopFlag(boolean stopFlag) {
        this.stopFlag = stopFlag;
        if (stopFlag) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
