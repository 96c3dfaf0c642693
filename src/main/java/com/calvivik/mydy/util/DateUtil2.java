/*
 * Builds the compact timestamp pattern with the default locale and time zone.
 */
package com.calvivik.mydy.util;

import java.text.SimpleDateFormat;

public class DateUtil2 {

    /**
     * 例如 20240101120000；每次返回新实例，SimpleDateFormat 不是线程安全的
     */
    public static SimpleDateFormat format_yyyMMddHHmmss() {
        return new SimpleDateFormat("yyyyMMddHHmmss");
    }
}
