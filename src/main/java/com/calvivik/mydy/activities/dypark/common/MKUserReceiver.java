/*
 * Posts the signed-in member id as JSON to the parking auto-login endpoint. On a usable reply, it
 * stores the returned user info in AppSession and broadcasts REFRESH_USER so that listening pages
 * reload it. Failures are only logged.
 */
package com.calvivik.mydy.activities.dypark.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calvivik.mydy.activities.dypark.MKParkApi;
import com.calvivik.mydy.app.util.AppSession;
import com.calvivik.mydy.entity.parking.dylogin.LoginEntity;
import com.calvivik.mydy.request.MyHttpClient;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataHandle;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataListener;
import com.calvivik.mydy.request.http.httpRequest.request.MKRequest;
import com.calvivik.mydy.util.MyAppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Answers QUERY_USER (sent after a plate is bound or a bill paid): reloads the parking member of the
 * signed-in member from the parking server, keeps it as the session's parking user and tells the
 * parking pages with REFRESH_USER.
 */
public class MKUserReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The application context is kept for the reply callback, which can run after onReceive
        // has returned and the receiver's own context is no longer valid.
        final Context app = context.getApplicationContext();
        String memberId = MyAppUtils.getUserId();
        // The action is checked first; an empty member id sends no request.
        if (!MKParkApi.QUERY_USER.equals(intent.getAction()) || memberId.isEmpty()) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("memberId", memberId);
        MyHttpClient.post(MKRequest.createPostJSONRequest(MKParkApi.NET_URL + MKParkApi.USER_AUTO_LOGIN, params),
                new MKDataHandle<>(LoginEntity.class, new MKDataListener<LoginEntity>() {
                    @Override
                    public void onSuccess(LoginEntity data) {
                        MKLog.e("查询用户：", data.getCode() + "/" + data.getMessage());
                        // Both code "0" and non-null data are required. Any other reply leaves the
                        // session user unchanged and sends no refresh.
                        if ("0".equals(data.getCode()) && data.getData() != null) {
                            AppSession.getInstance().setUser(data.getData().getUserInfo());
                            app.sendBroadcast(new Intent(MKParkApi.REFRESH_USER));
                        }
                    }

                    @Override
                    public void onFailure(Object reasonObj) {
                        MKLog.e("查询用户：", "onFailure");
                    }
                }));
    }
}
