// Stand-in for ShareSDK / MobSDK (cn.sharesdk, com.mob), written from the app's calls.
package cn.sharesdk.framework.loopshare;

public interface LoopShareResultListener {
    void onResult(Object response);

    void onError(Throwable throwable);
}
