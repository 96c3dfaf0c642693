/*
 * File helpers: copySdcardFile copies one file to another in 1024-byte chunks and returns 0 on
 * success or -1 on any exception. createFile creates a file in the app's external files directory
 * and then deletes it. deleteFile removes a file if it exists.
 */
package com.calvivik.ui.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public  class FileUtils {
    public static int copySdcardFile(String fromFile, String toFile) {

        try {
            InputStream fosFrom = new FileInputStream(fromFile);
            OutputStream fosTo = new FileOutputStream(toFile);
            byte bt[] = new byte[1024];
            int len;
            // read returns -1 at end of stream, which ends the loop. Only len bytes of each chunk
            // are written, so a short last read copies no stale bytes.
            while ((len = fosFrom.read(bt)) > 0) {
                KLog.e("read len:",len);
                fosTo.write(bt, 0, len);
            }
            KLog.e("read over");
            fosFrom.close();
            fosTo.close();
            return 0;

        } catch (Exception ex) {
            return -1;
        }
    }
    public static void createFile(Context context, String file) {
        String path = context.getExternalFilesDir(null).getPath() + File.separator + file;
        File mFile = new File(path);
        KLog.e(" file delete",mFile.getAbsolutePath());
        try {
            mFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (mFile.exists()) {
            mFile.delete();
        }
    }
    public static void deleteFile(File fileName){
        if (fileName.exists()){
            fileName.delete();
        }
    }
}
