/*
 * Adds a fire-and-forget variant of the inherited update download.
 */
package com.calvivik.mydy.util;

import android.content.Context;

import com.calvivik.ui.component.update.DownLoadManager;

/**
 * The app's update download: the same as com.calvivik.ui.component.update.DownLoadManager
 * (downNewVersionApk to the SD card, downNewVersionApk2 to the app's files, progress on the main
 * thread, then the installer), plus downFile for the dialog that shows no progress.
 */
public class MyDownLoadManager extends DownLoadManager {

    /**
     * 下载 apk 并安装，不显示进度
     */
    public static void downFile(String url, Context context) {
        // All three callbacks are empty, so the caller learns nothing of progress, success or
        // completion; what follows the download is up to downNewVersionApk.
        downNewVersionApk(url, context, new DownLoadCallBack() {
            @Override
            public void progress(int progress) {
            }

            @Override
            public void onSuccess() {
            }

            @Override
            public void onCompleted() {
            }
        });
    }
}
