/*
 * Static, stateless helpers that turn raw strings into display or request values: a
 * single-trade-ID filter, minute counts shown as day/hour/minute text, double URL encoding, a
 * gender label, and a seconds timestamp formatted with the caller's pattern, plus a manufacturer
 * check. The parsing methods catch their own exceptions and return a fixed fallback string instead
 * of throwing.
 */
package com.calvivik.mydy.util;

import android.net.Uri;
import android.os.Build;

import com.calvivik.mydy.activities.dypark.common.MKLog;
import com.calvivik.mydy.tool.log.TSHLog;

import java.text.SimpleDateFormat;
import java.util.Date;

//java 公用类
public class JavaCommonUtil {

    /**
     * 针对交易id只能传一个做的循环
     * 如果传多个就复制不传
     */
    public static String TradeOrderIdFlag(String tradeOrderID){
        String str = tradeOrderID;
        if(tradeOrderID != null){
            String tradeids[] = tradeOrderID.split(",");
            int conut = 0;
            for (int i = 0; i < tradeids.length; i++) {
                String orderId = tradeids[i];
                if (orderId != null && !orderId.equals("")) {
                    conut++;
                }
            }
            // More than one non-empty comma-separated ID blanks the result; otherwise the input
            // comes back unchanged. So "a,b" gives "", while "a," and ",a" each count one ID and
            // are returned as is.
            if(conut > 1)
                str = "";
        }else{
            str = "";
        }
        return str;
    }

    public static boolean isMIUI() {
        String manufacturer = Build.MANUFACTURER;
        TSHLog.e("检测MIUI",manufacturer);
        if ("xiaomi".equalsIgnoreCase(manufacturer)) {
            return true;
        }
        return false;
    }

    /**
     * 时间转换
     */
    public static String transformTime(String time) {
        String timeStr = "时间未知";
        try {
            // Input is a count of minutes; null or non-numeric text keeps the fallback. Example:
            // "1500" is 1 day, 1 hour and 0 minutes, giving "1天1小时"; "0" gives an empty string
            // because every zero part is dropped.
            int timeNum = Integer.valueOf(time);
            int dayNum = timeNum / (24 * 60);
            int hourNum = timeNum % (24 * 60) / 60;
            int minuteNum = timeNum % 60;
            timeStr = ((dayNum == 0) ? "" : dayNum + "天")
                    + ((hourNum == 0) ? "" : hourNum + "小时") + ((minuteNum == 0) ? "" : minuteNum + "分钟");
        } catch (Exception e) {

        }
        return timeStr;
    }

    /**
     * 时间转换，可叠加时间
     */
    public static String transformTime(String time, int secondes) {
        String timeStr = "时间未知";
        try {
            // Seconds are integer-divided before being added, so 119 seconds add only 1 minute.
            int timeNum = Integer.valueOf(time) + secondes / 60;
            int dayNum = timeNum / (24 * 60);
            int hourNum = timeNum % (24 * 60) / 60;
            int minuteNum = timeNum % 60;
            timeStr = ((dayNum == 0) ? "" : dayNum + "天")
                    + ((hourNum == 0) ? "" : hourNum + "小时") + ((minuteNum == 0) ? "" : minuteNum + "分钟");
        } catch (Exception e) {

        }
        return timeStr;
    }

    public static String doubleEncode(String string) {
        if (string == null || string.equals("")) return "";
        // Encodes twice, so a space becomes %20 and then %2520.
        return Uri.encode(Uri.encode(string, "utf-8"), "utf-8");
    }

    /**
     * 性别转换,性别传进来是一个字符串，0：男，1：女，2，空
     */
    public static String sex_change(String gender) {
        String sex = "";
        // A null gender throws NullPointerException from the string switch; codes other than "0"
        // and "1" give an empty string.
        switch (gender) {
            case "0":
                sex = "男";
                break;
            case "1":
                sex = "女";
                break;
        }
        return sex;
    }

    /**
     * 时间戳转换为格式化时间
     *
     * @param time     时间戳，10位，单位秒
     * @param sdf      SimpleDateFormat
     */
    public static String changeTimeCount(String time, SimpleDateFormat sdf) {
        String sTime = "";
        MKLog.e("时间", time);
        try {
            Date date = new Date();
            // Seconds become milliseconds; null or non-numeric input, or a null formatter, is
            // caught and gives an empty string.
            date.setTime(Long.valueOf(time) * 1000);
            sTime = sdf.format(date);
        } catch (Exception e) {
            sTime = "";
        }
        return sTime;
    }
}
