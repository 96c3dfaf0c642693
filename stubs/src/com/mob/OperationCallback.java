// Stand-in for ShareSDK / MobSDK (cn.sharesdk, com.mob), written from the app's calls.
package com.mob;

public abstract class OperationCallback<T> {
    public abstract void onComplete(T result);

    public abstract void onFailure(Throwable throwable);
}
