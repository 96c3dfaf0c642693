/*
 * Probes external storage. When it is mounted, sdCardIsAvailable creates an empty file named
 * update plus the current millis plus .apk in the app's external files directory, checks whether
 * it is writable and reports the outcome as text through the callback.
 */
package com.calvivik.ui.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class EnvironmentUtil {
  public static  void sdCardIsAvailable(Context context,CallBack callBack) {
        /**
         * Environment.getExternalStorageState() : 手机sdcard的状态。
         * Environment.getExternalStorageDirectory().getPath() : 获取sdcard的路径。
         */
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
          String sdPath = Environment.getExternalStorageDirectory().getPath();
            String path = context.getExternalFilesDir(null).getAbsolutePath();
            String to  =  "update"+ System.currentTimeMillis() + ".apk";
            String downLoadFile=path+File.separator+to;
          KLog.e("downLoadFile::::"+path+to);
            // The probe file is created and not deleted by this method, so each call leaves a new
            // file behind.
            File file=new File(downLoadFile);
            try {
              file.createNewFile();
            } catch (IOException e) {
              e.printStackTrace();
            }
          boolean canWrite=file.canWrite();
          if (canWrite){
              callBack.success("canWrite:"+canWrite+"---"+downLoadFile);
          }else {
              callBack.success("canWrite:"+canWrite+"---"+downLoadFile);
          }

        }else {
            KLog.e("sd cannot write");
            // An unmounted state is also delivered through success, with the text "sd cannot
            // write".
            callBack.success("sd cannot write");
        }
    }

    public interface CallBack{
        void  success(String from);
        void fail(String from);
    }
}
