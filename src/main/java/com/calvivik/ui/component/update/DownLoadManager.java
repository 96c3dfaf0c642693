/*
 * The three public download methods only choose the target file and share download, which starts a
 * new thread per call, streams the response body into that file and posts progress and the outcome
 * to the main looper. On success the file goes to the system installer through the FileProvider
 * authority in providerPath. Every call targets update.apk in its folder, so a new download
 * overwrites the last one; the delete methods remove every .apk in either folder.
 */
package com.calvivik.ui.component.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an update APK on a worker thread, reports progress (0–100) on the main thread and
 * opens the installer when the file is complete. downNewVersionApk stores it on the SD card,
 * downNewVersionApk2/New in the app's external files folder.
 */
public class DownLoadManager {

    private static final String APK_NAME = "update.apk";
    /** FileProvider authority used to hand the APK to the installer. */
    private static String providerPath = "com.calvivik.ui.fileprovider";

    public interface DownLoadCallBack {
        void progress(int progress);

        void onSuccess();

        /** Called last, after success or failure. */
        void onCompleted();
    }

    /**
     * Static and shared by every call; set it before a download completes, since install reads it
     * then.
     */
    public static void setProviderPath(String path) {
        providerPath = path;
    }

    public static void downNewVersionApk(String url, Context context, DownLoadCallBack callBack) {
        // From Android 10 shared storage can't be written, so the package goes to the app's own folder.
        File dir = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? context.getExternalFilesDir(null) : sdCardDir();
        // Below Android 10 the file is update/update.apk under the external storage root.
        download(url, context, new File(dir, APK_NAME), callBack);
    }

    /**
     * Always the app's external files folder, whatever the Android version.
     */
    public static void downNewVersionApk2(String url, Context context, DownLoadCallBack callBack) {
        download(url, context, new File(context.getExternalFilesDir(null), APK_NAME), callBack);
    }

    /**
     * Same target and behaviour as downNewVersionApk2.
     */
    public static void downNewVersionApkNew(String url, Context context, DownLoadCallBack callBack) {
        download(url, context, new File(context.getExternalFilesDir(null), APK_NAME), callBack);
    }

    public static void deleteUpdateFilesFromSdCard() {
        deleteApk(sdCardDir());
    }

    public static void deleteUpdateFilesFromAndroidApplicationData(Context context) {
        // getExternalFilesDir can return null when storage is unavailable; deleteApk then does
        // nothing.
        deleteApk(context.getExternalFilesDir(null));
    }

    private static File sdCardDir() {
        return new File(Environment.getExternalStorageDirectory(), "update");
    }

    private static void deleteApk(File dir) {
        // A null folder, or one listFiles cannot read or that does not exist, returns quietly.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Only .apk files directly in the folder go; subfolders and the folder itself stay.
            if (file.getName().endsWith(".apk")) {
                file.delete();
            }
        }
    }

    private static void download(String url, Context context, File target, DownLoadCallBack callBack) {
        // Callbacks are posted through the main looper, so they run on the UI thread whatever
        // thread called download.
        Handler main = new Handler(Looper.getMainLooper());
        // The application context is captured instead of the caller's, so the worker keeps no
        // activity alive, and install starts from it with NEW_TASK.
        Context appContext = context.getApplicationContext();
        new Thread(() -> {
            boolean done = false;
            HttpURLConnection connection = null;
            try {
                // When the chosen folder was null the target has no parent, and the resulting
                // exception ends the call as a failure.
                target.getParentFile().mkdirs();
                connection = (HttpURLConnection) new URL(url).openConnection();
                // 15 s to connect and 30 s between reads; a timeout throws and counts as a
                // failure.
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(30000);
                // -1 when the server sends no length; progress then stays 0 until the final 100.
                long total = connection.getContentLengthLong();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    long read = 0;
                    int lastProgress = -1;
                    int len;
                    while ((len = in.read(buffer)) > 0) {
                        out.write(buffer, 0, len);
                        read += len;
                        // Percentage in long arithmetic so large files cannot overflow: 4,096,000
                        // of 8,192,000 bytes gives 50.
                        int progress = total > 0 ? (int) (read * 100 / total) : 0;
                        // Posts only when the whole percent changes, about 101 posts at most
                        // instead of one per 8 KB chunk.
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            // progress is a new effectively final local each pass, so every posted
                            // lambda keeps its own value.
                            main.post(() -> callBack.progress(progress));
                        }
                    }
                }
                done = true;
            } catch (Exception e) {
                // Any failure, including an HTTP error status (getInputStream throws for 400 and
                // above), removes the partial file.
                target.delete();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            // Copied into an effectively final local so the posted lambda can read it.
            boolean success = done;
            // One post carries both outcome and onCompleted, and it queues behind every progress
            // post already sent to the same handler.
            main.post(() -> {
                if (success) {
                    callBack.progress(100);
                    callBack.onSuccess();
                    // Install starts after onSuccess returns; a failed download skips onSuccess
                    // and only gets onCompleted.
                    install(appContext, target);
                }
                callBack.onCompleted();
            });
        }).start();
    }

    private static void install(Context context, File apk) {
        // A content URI from the provider instead of a file URI; the read grant on the intent lets
        // the installer open it.
        Uri uri = FileProvider.getUriForFile(context, providerPath, apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is required because the context is the application context, not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
