/*
 * Writes Logcat lines through one static switch that starts off and that init sets. Every public
 * overload funnels into print, which drops everything while the switch is off, takes a tag from
 * the call stack when none is given, and prints the message through String.valueOf, so a null
 * message logs the text null.
 */
package com.calvivik.common.util;

import android.util.Log;

/**
 * Logcat helper: KLog.e(msg) or KLog.e(tag, values...). Nothing is written until init(true).
 * Without a tag, the calling class's simple name is used as the tag.
 */
public class KLog {
    private static boolean isShowLog = false;

    public static void init(boolean showLog) {
        isShowLog = showLog;
    }

    public static void e(Object msg) {
        print(Log.ERROR, null, msg);
    }

    public static void e(String tag, Object... objects) {
        print(Log.ERROR, tag, join(objects));
    }

    public static void w(Object msg) {
        print(Log.WARN, null, msg);
    }

    private static String join(Object... objects) {
        // A null varargs array, as from e(tag, (Object[]) null), logs the text null; otherwise
        // values are space-separated, e.g. (1, null) gives "1 null".
        if (objects == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (Object object : objects) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(object);
        }
        return sb.toString();
    }

    private static void print(int priority, String tag, Object msg) {
        if (!isShowLog) {
            return;
        }
        if (tag == null) {
            tag = callerName();
        }
        Log.println(priority, tag, String.valueOf(msg));
    }

    private static String callerName() {
        // The first frames are KLog's own (callerName, print, e or w), so the first other class is
        // the caller; com.x.MainActivity gives tag MainActivity, and an inner class keeps its $
        // suffix.
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            String className = element.getClassName();
            if (!className.equals(KLog.class.getName())) {
                return className.substring(className.lastIndexOf('.') + 1);
            }
        }
        return "KLog";
    }
}
