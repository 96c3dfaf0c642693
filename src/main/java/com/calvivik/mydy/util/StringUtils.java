/*
 * Null-safe emptiness checks, random numbers and letter-digit strings drawn from one shared
 * Random, masking of long strings, and the two picture locations. The locations are static fields
 * set once when the class loads, so LOCAL_ADDR keeps the external storage path of that moment and
 * ends with a separator, ready for a name to be appended.
 */
package com.calvivik.mydy.util;

import android.os.Environment;

import com.calvivik.mydy.app.HttpApi;

import java.io.File;
import java.util.Random;

/**
 * String helpers, plus where event pictures live on the server (URL_ADDR) and on the device
 * (LOCAL_ADDR).
 */
public class StringUtils {
    /**
     * 服务器上活动图片的地址前缀：URL_ADDR + 活动名 + "/" [+ 角色名 + "/"] + 文件名
     */
    public static String URL_ADDR = HttpApi.NET_URL + "upload/event/";
    /**
     * 本地活动图片（压缩后）的保存目录
     */
    public static String LOCAL_ADDR = Environment.getExternalStorageDirectory().getPath()
            + File.separator + "mydy" + File.separator + "event" + File.separator;

    /**
     * 62 characters, so each position of getRandomStr is one of 62 equally likely values.
     */
    private static final String RANDOM_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final Random RANDOM = new Random();

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * null, 空串或只有空白字符时为 true
     */
    public static boolean isTrimEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * min 到 max（含）之间的随机整数
     */
    public static int getRandomNum(int min, int max) {
        // nextInt needs a positive bound, so max must be at least min. For example,
        // getRandomNum(3, 5) draws nextInt(3), which is 0 to 2, and returns 3 to 5.
        return min + RANDOM.nextInt(max - min + 1);
    }

    /**
     * length 位由字母和数字组成的随机串
     */
    public static String getRandomStr(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(RANDOM_CHARS.charAt(RANDOM.nextInt(RANDOM_CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * 只显示前 4 位和后 4 位，中间用 * 代替，如 "1234567890123456" 显示为 "1234 **** 3456"；
     * 8 位及以下原样返回
     */
    public static String hideExtraString(String str) {
        // Beyond 8 characters the two kept ends never overlap, so "123456789" becomes "1234 ****
        // 6789".
        if (str == null || str.length() <= 8) {
            return str;
        }
        return str.substring(0, 4) + " **** " + str.substring(str.length() - 4);
    }
}
