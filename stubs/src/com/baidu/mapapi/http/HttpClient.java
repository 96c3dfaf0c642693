// Stand-in for the Baidu map SDK (com.baidu.mapapi), written from the app's calls.
package com.baidu.mapapi.http;

import android.net.Uri;
import android.os.Build;

/** Request parameters the SDK adds to its service calls. */
public class HttpClient {
    /**
     * The token the SDK's key check hands out. There is no licence server behind this stand-in,
     * so no token is ever granted.
     */
    public static String getAuthToken() {
        return null;
    }

    /** Device description appended to each request as query parameters. */
    public static String getPhoneInfo() {
        return "&os=android&sv=" + Uri.encode(String.valueOf(Build.VERSION.RELEASE))
                + "&mb=" + Uri.encode(String.valueOf(Build.MODEL));
    }
}
