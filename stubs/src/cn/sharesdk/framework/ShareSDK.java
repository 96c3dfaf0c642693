// Stand-in for ShareSDK / MobSDK (cn.sharesdk, com.mob), written from the app's calls.
package cn.sharesdk.framework;

import cn.sharesdk.framework.loopshare.LoopShareResultListener;

/** Hands out platforms by name; no share or sign-in service is reachable from this stand-in. */
public class ShareSDK {
    private static boolean sEnableAuthTag;

    public static Platform getPlatform(String name) {
        return name == null ? null : new Platform(name);
    }

    /**
     * Waits for a link that opened the app from a share; this stand-in receives none, so the
     * listener is never called.
     */
    public static void prepareLoopShare(LoopShareResultListener listener) {
    }

    public static void setEnableAuthTag(boolean enable) {
        sEnableAuthTag = enable;
    }
}
