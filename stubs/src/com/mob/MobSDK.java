// Stand-in for ShareSDK / MobSDK (cn.sharesdk, com.mob), written from the app's calls.
package com.mob;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Keeps the context and the user's privacy choice; there is no Mob service behind it. */
public class MobSDK {
    private static Context sContext;
    private static boolean sPolicyGranted;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    /** Records the choice on the device and reports it done, on the main thread. */
    public static void submitPolicyGrantResult(boolean granted, final OperationCallback<Void> callback) {
        sPolicyGranted = granted;
        if (callback != null) {
            // onFailure is never called here; there is no request that could fail.
            new Handler(Looper.getMainLooper()).post(() -> callback.onComplete(null));
        }
    }
}
