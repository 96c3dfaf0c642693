/*
 * Sends one upload request and turns its result into listener calls, updating the session user
 * first when the server code is NET_SUCCESS.
 */
package com.calvivik.mydy.util;

import android.content.Context;

import com.calvivik.mydy.app.HttpApi;
import com.calvivik.mydy.app.util.AppConstant;
import com.calvivik.mydy.app.util.AppSession;
import com.calvivik.mydy.entity.user.UserInfoEntity;
import com.calvivik.mydy.request.MyHttpClient;
import com.calvivik.mydy.request.http.IRequestListener;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataHandle;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataListener;
import com.calvivik.mydy.request.http.httpRequest.response.MKJsonCallback;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 头像上传：把 AppConstant.TSH_TEMP_PIC_PATH 处的图片以文件流上传，文件名放在 fileName 请求头。
 * 服务器返回更新后的会员信息，成功时写回 AppSession。
 */
public class StoreImgUtil {

    public static void storeFileToWebWithText(Context context, String fileName, final IRequestListener listener) {
        // The picture must already be at this fixed path; the file is read only when the request
        // is sent, not here.
        File file = new File(AppConstant.TSH_TEMP_PIC_PATH);
        Request request = new Request.Builder()
                .url(HttpApi.NET_URL + HttpApi.ACTION_upload_file)
                .header("fileName", fileName)
                .post(RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        // MKRequest 没有文件流请求，直接用 MyHttpClient 的 client（带公共请求头）发送
        MyHttpClient.getOkHttpClient().newCall(request).enqueue(new MKJsonCallback(new MKDataHandle(UserInfoEntity.class, new MKDataListener() {
            @Override
            public void onSuccess(Object obj) {
                UserInfoEntity entity = (UserInfoEntity) obj;
                if (HttpApi.NET_SUCCESS.equals(entity.getCode())) {
                    // The session is updated before the listener runs, so the listener already
                    // sees the new user.
                    AppSession.getInstance().setTshUser(entity.getData());
                    listener.onSuccess(entity);
                } else {
                    // A reply with any other code still parses as UserInfoEntity and is passed to
                    // onFailed whole.
                    listener.onFailed(entity);
                }
            }

            @Override
            public void onFailure(Object obj) {
                // Failures reported through MKDataListener are passed on unchanged.
                listener.onFailed(obj);
            }
        })));
    }
}
