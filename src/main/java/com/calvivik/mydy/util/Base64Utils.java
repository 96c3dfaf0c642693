/*
 * Converts text to and from Base64 through UTF-8 bytes.
 */
package com.calvivik.mydy.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class Base64Utils {

    public static String encodeToString(String str) {
        // NO_WRAP keeps the output on one line with no trailing newline.
        String input = Base64.encodeToString(str.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        return input;
    }

    public static String decodeToString(String base64Str) {
        // Flag 0 is Base64.DEFAULT. Malformed input makes decode throw IllegalArgumentException,
        // and the decoded bytes are read in the platform default charset.
        String result = new String(android.util.Base64.decode(base64Str.getBytes(StandardCharsets.UTF_8), 0));
        return result;
    }
}
