// Stand-in for ShareSDK / MobSDK (cn.sharesdk, com.mob), written from the app's calls.
package cn.sharesdk.wechat.friends;

/**
 * Only the platform name exists here; in ShareSDK, Wechat is a full Platform that can share.
 */
public final class Wechat {
    public static final String NAME = "Wechat";

    private Wechat() {
    }
}
