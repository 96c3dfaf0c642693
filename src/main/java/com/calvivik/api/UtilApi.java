/*
 * Declares the general utility operations the app exposes: image loading, warning and error
 * logging with or without a tag, copying, creating and deleting files, timing a block of code, and
 * running work through RxJava so results can reach the UI.
 */
package com.calvivik.api;

import android.content.Context;
import android.widget.ImageView;

import com.calvivik.ui.utils.CommonUtil;
import com.calvivik.ui.utils.RxJavaUtil;

import java.io.File;

/**
 * The two glideLoadImage overloads differ only by source type, String URL or Integer drawable id,
 * so a call with a literal null must cast to pick one.
 */
public interface UtilApi {

    /**
     * 使用Glide加载网络地址
     */
    void glideLoadImage(Context context, String url, ImageView imageView);

    /**
     * 使用Glide加载本地资源
     */
    void glideLoadImage(Context context, Integer drawableId, ImageView imageView);

    /**
     * 警告日志
     */
    void printWarningLog(Object data);

    /**
     * 警告日志（TAG）
     */
    void printWarningLog(String TAG, Object data);

    /**
     * 异常日志
     */
    void printErrorLog(Object data);

    /**
     * 异常日志（TAG）
     */
    void printErrorLog(String TAG, Object data);

    /**
     * 复制文件
     *
     * @param oldPath 原始地址
     * @param newPath 需要创建的地址
     */
    int fileCopySdcardFile(String oldPath, String newPath);

    /**
     * 创建文件
     */
    void fileCreate(Context mContext, String createDir);

    /**
     * 删除文件
     */
    void fileDelete(File file);

    /**
     * 计算程序运行时间
     */
    void calculateCodeExecutionTime(String TAG, CommonUtil.CallBack callBack);

    /**
     * 异步处理实现，可用于非UI线程中需要且进行UI操作
     *
     * @param <T>         any Object
     * @param rxJavaEvent RxJavaEvent
     */
    <T> void asyncExecuteCode(RxJavaUtil.RxJavaEvent<T> rxJavaEvent);
}
