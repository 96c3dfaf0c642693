/*
 * Runs a callback and logs, rather than rethrows, any Exception it throws; Errors still propagate.
 */
package com.calvivik.mydy.util;

import com.calvivik.common.util.KLog;

public class ExceptUtils {
    public static void runWithExceptionCatch(Exec exec) {
        try {
            exec.execution();
        } catch (Exception e) {
            KLog.e("###Exception:"+e.getMessage());
        }
    }
    public interface Exec{
        void execution();
    }
}
