/*
 * Emptiness checks that treat null as empty.
 */
package com.calvivik.lib.utils;

/**
 * String checks.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /** True for null or "". */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /** True for null or a string of only whitespace. */
    public static boolean isTrimEmpty(String s) {
        // trim strips all leading and trailing chars at or below a space, so tabs and newlines
        // alone also count as empty.
        return s == null || s.trim().length() == 0;
    }
}
