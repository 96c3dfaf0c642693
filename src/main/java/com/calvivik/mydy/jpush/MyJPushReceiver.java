/*
 * Broadcast receiver that logs each delivery and shows the "extras" string from the intent as a
 * short toast.
 */
package com.calvivik.mydy.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.ToastUtils;
import com.calvivik.common.util.KLog;

/**
 * 消息(本地)接收的Receiver
 **/
public class MyJPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        KLog.e("######MyJPushReceiver onReceive");
        // If the intent is null or has no "extras" string, only the log line above runs and no
        // toast appears.
        if(intent != null){
            String msg = intent.getStringExtra("extras");
            if(msg != null) {
                ToastUtils.showShort(msg);
            }
        }
    }
}
