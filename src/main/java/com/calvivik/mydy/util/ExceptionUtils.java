/*
 * The same catch-and-log wrapper as ExceptUtils, but it logs only the exception message, with no
 * prefix.
 */
package com.calvivik.mydy.util;

import com.calvivik.common.util.KLog;

public class ExceptionUtils {

    public interface Accept {
        void accept();
    }

    public static void catchException(Accept exec) {
        try {
            exec.accept();
        } catch (Exception e) {
            KLog.e(e.getMessage());
        }
    }

}
