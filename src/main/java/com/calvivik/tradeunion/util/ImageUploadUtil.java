/*
 * Uploads an image by first having PictureHandleUtil.saveImg write it to a uniquely named temp
 * file, then posting that file's bytes with OkHttp and reporting the result through an
 * OnHttpCallBackListener. The request is asynchronous, so the method returns before the upload
 * finishes. The listener is then called on OkHttp's worker thread for both success and failure,
 * and the temp file is deleted in each network callback.
 */
package com.calvivik.tradeunion.util;

import android.util.Log;

import com.calvivik.tradeunion.common.CommonApi;
import com.calvivik.tradeunion.request.bean.BaseRespBean;
import com.calvivik.tradeunion.request.listener.OnHttpCallBackListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * @description : 图片上传工具
 */
public class ImageUploadUtil {
    /**
     * 使用OkHttp上传图片
     *
     * @param filePath     需要上传的图片路径
     * @param uploadDir    上传文件名
     * @param listener    请求回调
     */
    public static void uploadImageByFile(String filePath, String uploadDir, OnHttpCallBackListener listener) {
        // The image is first written to its own temp file next to the temp path and that file
        // is uploaded, so concurrent uploads do not share a file.
        File tempBase = new File(CommonApi.PIC_TEMP_URL);
        // A file name N in the temp path's directory becomes <random UUID>_N.
        String tempPath = new File(tempBase.getParentFile(), UUID.randomUUID() + "_" + tempBase.getName()).getPath();
        PictureHandleUtil.saveImg(filePath, tempPath);

        File uploadFile = new File(tempPath);

        // The name travels in the fileName header after passing through
        // PictureHandleUtil.doubleEncode.
        uploadDir = PictureHandleUtil.doubleEncode(uploadDir);
        // RequestBody管理数据实体
        // MediaType媒体类型，给服务器一个提示
        try {
            // 创建OkhttpClient对象
            OkHttpClient client = new OkHttpClient();
            // The body reads from the temp file when the request is sent, so the file is deleted
            // only inside the callbacks.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), uploadFile);
            // 创建Request对象

            Request.Builder builder = new Request.Builder();
            builder.addHeader("fileName", uploadDir);
            Request request = builder
                    .url("http://ws.tradeunion.example//mydy/upload/uploadByStream")
                    .post(requestBody)
                    .build();

            // 获取Call对象, 准备线程调度工作
            final Call call = client.newCall(request);
            // 开始请求
            call.enqueue(new Callback() {


                // 如果访问失败回调的方法、该方法是运行在子线程当中的
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("上传", "onFailure: " + e);
                    uploadFile.delete();
                    listener.onFail("上传失败");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Deleted before parsing, so the temp file is removed even if the response
                    // cannot be read.
                    uploadFile.delete();
                    try {
                        String responseBody = response.body().string();
                        Type type = new TypeToken<BaseRespBean>() {
                        }.getType();
                        BaseRespBean baseRespBean = new Gson().fromJson(responseBody, type);
                        // Success needs code "0". A null code, null body or null data throws and
                        // is reported through the catch below as a failure.
                        if(baseRespBean.getCode().equals("0")){
                            String imgUrl = baseRespBean.getData().toString();
                            Log.e("上传","图片服务器路径："+imgUrl);
                            listener.onSucceed(imgUrl);
                        }else {
                            listener.onFail("上传失败");
                        }
                    }catch (Exception e){
                        listener.onFail("上传失败");
                    }

                }
            });
        }catch (Exception e){
            // Errors raised while building or enqueueing the request reach the listener
            // synchronously on the caller's thread.
            listener.onFail("上传失败");
        }

    }


}
