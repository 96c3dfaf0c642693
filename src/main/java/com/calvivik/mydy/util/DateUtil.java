/*
 * Date helpers that compute calendar boundaries and offsets from the current moment and format
 * them with a caller-chosen SimpleDateFormat, usually one of the shared instances below. Most
 * methods start from Calendar.getInstance() and shift with add, set or roll. They then either
 * format the result or return the Calendar itself. Weeks run from Monday to Sunday. The range
 * builders step a cursor one day or one month at a time and stop by comparing YMD1 or YM strings,
 * so the time of day is ignored in the stop test.
 */
package com.calvivik.mydy.util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateUtil {
    /**
     * Shared static formatters, passed in as sdf or format. Each one uses the default locale and
     * time zone.
     */
    public static SimpleDateFormat YMD1 = new SimpleDateFormat("yyy-MM-dd");
    public static SimpleDateFormat YMD2 = new SimpleDateFormat("yyy年MM月dd日");

    public static SimpleDateFormat YM = new SimpleDateFormat("yyy-MM");
    public static SimpleDateFormat Y_point_M = new SimpleDateFormat("yyy.MM");
    public static SimpleDateFormat YMDH = new SimpleDateFormat("yyy-MM-dd HH");
    public static SimpleDateFormat YMDHMS = new SimpleDateFormat("yyy-MM-dd HH:mm:ss");
    public static SimpleDateFormat EXPORT_DATE = new SimpleDateFormat("yyy年MM月dd HH:mm");
    public static SimpleDateFormat MD1 = new SimpleDateFormat("MM/dd");
    public static SimpleDateFormat MD2 = new SimpleDateFormat("MM.dd");
    public static SimpleDateFormat Y = new SimpleDateFormat("yyy");
    public static SimpleDateFormat M = new SimpleDateFormat("MM");
    public static SimpleDateFormat D = new SimpleDateFormat("dd");
    public static SimpleDateFormat HM12 = new SimpleDateFormat("hh:mm");
    public static SimpleDateFormat HM24 = new SimpleDateFormat("HH:mm");

    /**
     * 获取当前的格式化后时间
     *
     * @return
     */
    public static String getCurrentTime(SimpleDateFormat sdf) {
        return sdf.format(Calendar.getInstance().getTime());
    }

    public static String getTimeByDate(Date date, SimpleDateFormat sdf) {
        return sdf.format(date);
    }

    /**
     * 获取本周第一天时间
     *
     * @return
     */
    public static String getFirstDayOfWeek(SimpleDateFormat sdf) {
        Calendar calendar = Calendar.getInstance();
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. Subtracting 1 and mapping Sunday's
        // 0 to 7 gives Monday=1 through Sunday=7. Adding 1−dayOfWeek then moves back to Monday: on
        // a Wednesday (3) the shift is −2, and on a Sunday (7) it is −6. The time of day is kept.
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (dayOfWeek == 0) {
            dayOfWeek = 7;
        }
        calendar.add(Calendar.DATE, -dayOfWeek + 1);
        return sdf.format(calendar.getTime());
    }

    /**
     * 获取本周第一天Calendar
     *
     * @return
     */
    public static Calendar getFirstDayOfWeek_Calendar() {
        Calendar calendar = Calendar.getInstance();
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (dayOfWeek == 0) {
            dayOfWeek = 7;
        }
        // Applies the same shift back to Monday as getFirstDayOfWeek, but returns the Calendar
        // unformatted, with the current time of day.
        calendar.add(Calendar.DATE, -dayOfWeek + 1);
        return calendar;
    }

    /**
     * 获取本周最后一天时间（近七天的）
     *
     * @param sdf
     * @return
     */
    public static String getLastDayOfWeek(SimpleDateFormat sdf) {

        Calendar calendar = Calendar.getInstance();
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (dayOfWeek == 0) {
            dayOfWeek = 7;
        }
        // Adding 7−dayOfWeek moves forward to Sunday: a Wednesday (3) moves +4 and a Sunday (7)
        // stays put.
        calendar.add(Calendar.DATE, -dayOfWeek + 7);
        return sdf.format(calendar.getTime());

    }

    /**
     * 获取本月第一天时间
     *
     * @return
     */
    public static String getFirstDayOfMonth(SimpleDateFormat sdf) {
        Calendar calendar = Calendar.getInstance();//获得日历
        calendar.add(Calendar.MONTH, 0);//设置为当前月
        // Only the day changes, so the current hour and minute remain in the result.
        calendar.set(Calendar.DAY_OF_MONTH, 1);//设置为1号,即操作后日期将跳到当前月第一天
        return sdf.format(calendar.getTime());
    }

    /**
     * 获取本月第一天Calendar
     *
     * @return
     */
    public static Calendar getFirstDayOfMonth_Calendar() {
        Calendar calendar = Calendar.getInstance();//获得日历
        calendar.add(Calendar.MONTH, 0);//设置为当前月
        calendar.set(Calendar.DAY_OF_MONTH, 1);//设置为1号,即操作后日期将跳到当前月第一天
        return calendar;
    }

    /**
     * 获取本月最后一天时间
     *
     * @return
     */
    public static String getLastDayOfMonth(SimpleDateFormat sdf) {

        Calendar calendar = Calendar.getInstance();//获得日历
        calendar.add(Calendar.MONTH, 1);//设置为下个月
        // Day 0 is read leniently as the day before the 1st. Moving one month ahead and then
        // setting day 0 therefore lands on the last day of the current month. From the 31st of a
        // 31-day month, add clamps to the next month's last day, and day 0 steps back to that
        // 31st.
        calendar.set(Calendar.DAY_OF_MONTH, 0);//设置为0号,即操作后日期将跳到上个月最后一天

        return sdf.format(calendar.getTime());
    }

    /**
     * 获取本年第一天时间
     *
     * @return
     */
    public static String getFirstDayOfYear(SimpleDateFormat sdf) {
        Calendar calendar = Calendar.getInstance();
        // clear() resets every field, so setting only YEAR gives midnight on the first day of that
        // year.
        calendar.clear();
        calendar.set(Calendar.YEAR, Integer.valueOf(getCurrentTimeSimpleYear()));//设置当前年
        return sdf.format(calendar.getTime());
    }

    /**
     * 获取本年第一天Calendar
     *
     * @return
     */
    public static Calendar getFirstDayOfYear_Calendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, Integer.valueOf(getCurrentTimeSimpleYear()));//设置当前年
        return calendar;
    }

    /**
     * 获取本年最后一天时间
     *
     * @return
     */
    public static String getLastDayOfYear(SimpleDateFormat sdf) {

        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, Integer.valueOf(getCurrentTimeSimpleYear()));//设置当前年
        // roll changes DAY_OF_YEAR without carrying into YEAR, so −1 from day 1 wraps to day 365
        // or 366 of the same year.
        calendar.roll(Calendar.DAY_OF_YEAR, -1);
        return sdf.format(calendar.getTime());
    }

    /**
     * 获取当前时间（yyyy表示年）
     *
     * @return
     */
    private static String getCurrentTimeSimpleYear() {
        //获得当前时间
        Date now = Calendar.getInstance().getTime();
        //视图格式化为只显示到年(yyyy)
        SimpleDateFormat df = new SimpleDateFormat("yyyy");
        // Formatted as a four-digit year and parsed back by Integer.valueOf in the year methods.
        String nowYear = df.format(now);

        return nowYear;
    }

    /**
     * 今天往前推N月
     *
     * @param monthsAgoSize
     * @param format
     * @return
     */
    public static String getMonthsAgoTime(int monthsAgoSize, SimpleDateFormat format) {
        Calendar cal = Calendar.getInstance();
        // add clamps the day when the target month is shorter. One month before the 31st of a
        // 31-day month lands on the last day of the shorter month before it.
        cal.add(Calendar.MONTH, -monthsAgoSize);//减去n个
        return format.format(cal.getTime());
    }

    /**
     * 获取当今往前推N年的 时间
     *
     * @param yearsAgoSize
     * @return
     */
    public static String getOneYearAgoTimeSimple(int yearsAgoSize, SimpleDateFormat format) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.YEAR, -yearsAgoSize);//减去n个年
        return format.format(cal.getTime());

    }

    /**
     * 按天生成起止日期之间的时间数据
     *
     * @param startDate
     * @param endDate
     * @return
     */
    public static List<String> getTimeArr(Date startDate, Date endDate, SimpleDateFormat sdf) {
        List<String> list = new ArrayList<>();
        Calendar startCal = Calendar.getInstance();
        startCal.setTime(startDate);

        Calendar endCal = Calendar.getInstance();
        endCal.setTime(endDate);

        sdf.format(startDate);
        sdf.format(endDate);
        String startStr2 = YMD1.format(startDate);
        String endStr2 = YMD1.format(endDate);
        // The start is always added first, so a start on or after the end's day yields a
        // one-element list.
        list.add(sdf.format(startCal.getTime()));
        String a = "";
        // Each pass adds one day and appends it, and the loop stops once the cursor's YMD1 string
        // reaches the end's. A start at 23:00 and an end at 01:00 two days later gives three
        // entries. Comparing the strings lexically orders them by date because every field is
        // zero-padded to a fixed width.
        while (startStr2.compareTo(endStr2) < 0) {
            //相差1天
            startCal.add(Calendar.DAY_OF_MONTH, 1);
            a = sdf.format(startCal.getTime());
            startStr2 = YMD1.format(startCal.getTime());
            list.add(a);
        }

        return list;
    }

    /**
     * 生成从今天起往后days天的Calendar列表
     *
     * @param days
     * @return
     */
    public static List<Calendar> getTimeArr(int days) {
        List<Calendar> list = new ArrayList<>();
        //初始化
        for (int i = 0; i <= days; i++) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_MONTH, i);
            list.add(calendar);
        }

        return list;
    }

    /**
     * 根据月，获得所有时间数据（yyyy-MM）
     *
     * @param startDate
     * @param endDate
     * @param sdf
     * @return
     */
    public static List<String> getMonthTimeArr(Date startDate, Date endDate, SimpleDateFormat sdf) {
        List<String> list = new ArrayList<>();
        Calendar startCal = Calendar.getInstance();
        startCal.setTime(startDate);

        Calendar endCal = Calendar.getInstance();
        endCal.setTime(endDate);

        sdf.format(startDate);
        String startStr2 = YM.format(startDate);
        String endStr2 = YM.format(endDate);
        list.add(sdf.format(startCal.getTime()));
        String a = "";
        // The same loop as the daily getTimeArr but in whole months, stopping on YM strings, so
        // the days within the start and end months are ignored. Because add clamps the day, a
        // start on the 31st drops to a shorter month's last day and keeps that day afterwards.
        while (startStr2.compareTo(endStr2) < 0) {
            //相差1月
            startCal.add(Calendar.MONTH, 1);
            a = sdf.format(startCal.getTime());
            startStr2 = YM.format(startCal.getTime());
            list.add(a);
        }

        return list;
    }

    /**
     * 根据天数，获得几号前的数据
     *
     * @param dayAgoSize
     * @param format
     * @return
     */
    public static String getDaysAgoStr(int dayAgoSize, SimpleDateFormat format) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -dayAgoSize);//减去n天
        return format.format(cal.getTime());
    }

    /**
     * 根据天数，获得几号前的数据(Calendar格式)
     *
     * @param dayAgoSize
     * @param format
     * @return
     */
    public static Calendar getDaysAgoDate(int dayAgoSize, SimpleDateFormat format) {
        // Returns the shifted Calendar itself, dayAgoSize days before now at the current time of
        // day. A negative count moves forward.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -dayAgoSize);//减去n天
        return cal;
    }


    /**
     * 根据月份数，获得几月前的数据
     *
     * @param monthAgoSize
     * @param format
     * @return
     */
    public static String getMonthsAgoStr(int monthAgoSize, SimpleDateFormat format) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, -monthAgoSize);//减去n个
        return format.format(cal.getTime());
    }

    /**
     * 根据月份数，获得几月前的数据(Calendar格式)
     *
     * @param monthAgoSize
     * @param format
     * @return
     */
    public static Calendar getMonthsAgoDate(int monthAgoSize, SimpleDateFormat format) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, -monthAgoSize);//减去n个
        return cal;
    }

    /**
     * 根据年数，获得几年前的数据
     *
     * @param yearAgoSize
     * @param format
     * @return
     */
    public static String getYearsAgoStr(int yearAgoSize, SimpleDateFormat format) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.YEAR, -yearAgoSize);//减去n年
        return format.format(cal.getTime());
    }

    /**
     * 根据年数，获得几年前的数据(Calendar格式)
     *
     * @param yearAgoSize
     * @param format
     * @return
     */
    public static Calendar getYearsAgoDate(int yearAgoSize, SimpleDateFormat format) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.YEAR, -yearAgoSize);//减去n年
        return cal;
    }


    //获取星期几
    public static String getDayOfWeek(Calendar calendar) {
        String[] weekOfDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        // DAY_OF_WEEK is 1 for Sunday, so index 0 picks the first label and index 6 the last.
        int index = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return weekOfDays[index];
    }
}
