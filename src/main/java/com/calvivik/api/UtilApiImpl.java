/*
 * Singleton that implements UtilApi by forwarding each call unchanged to a static helper in the
 * utils package: GlideUtils, KLog, FileUtils, CommonUtil or RxJavaUtil. It holds no state besides
 * its own instance, so all behavior, including errors, comes from those helpers.
 */
package com.calvivik.api;

import android.content.Context;
import android.widget.ImageView;

import com.calvivik.ui.utils.CommonUtil;
import com.calvivik.ui.utils.FileUtils;
import com.calvivik.ui.utils.GlideUtils;
import com.calvivik.ui.utils.KLog;
import com.calvivik.ui.utils.RxJavaUtil;

import java.io.File;

public class UtilApiImpl implements UtilApi {
    private static UtilApiImpl instance;

    private UtilApiImpl() {
    }

    public static UtilApiImpl getInstance() {
        // Created on first use; the check repeated inside the lock keeps two racing threads from
        // making two instances.
        if (instance == null) {
            synchronized (UtilApiImpl.class) {
                if (instance == null) {
                    instance = new UtilApiImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public void glideLoadImage(Context context, String url, ImageView imageView) {
        GlideUtils.loadImage(context, url, imageView);
    }

    @Override
    public void glideLoadImage(Context context, Integer drawableId, ImageView imageView) {
        // The boxed Integer id is passed as is, so this overload is the one chosen for resource
        // ids.
        GlideUtils.loadImage(context, drawableId, imageView);
    }

    @Override
    public void printWarningLog(Object data) {
        KLog.w(data);
    }

    @Override
    public void printWarningLog(String TAG, Object data) {
        KLog.w(TAG, data);
    }

    @Override
    public void printErrorLog(Object data) {
        KLog.e(data);
    }

    @Override
    public void printErrorLog(String TAG, Object data) {
        KLog.e(TAG, data);
    }

    @Override
    public int fileCopySdcardFile(String oldPath, String newPath) {
        // The int result is the helper's own return value, passed back without interpretation.
        return FileUtils.copySdcardFile(oldPath, newPath);
    }

    @Override
    public void fileCreate(Context mContext, String createDir) {
        FileUtils.createFile(mContext, createDir);
    }

    @Override
    public void fileDelete(File file) {
        FileUtils.deleteFile(file);
    }

    @Override
    public void calculateCodeExecutionTime(String TAG, CommonUtil.CallBack callBack) {
        // The timing and the tag used are handled by CommonUtil.spendTime around the caller's
        // callback.
        CommonUtil.spendTime(TAG, callBack);
    }

    @Override
    public <T> void asyncExecuteCode(RxJavaUtil.RxJavaEvent<T> rxJavaEvent) {
        // Threading is decided by RxJavaUtil.doWithRxJava with the caller's event object.
        RxJavaUtil.doWithRxJava(rxJavaEvent);
    }
}
