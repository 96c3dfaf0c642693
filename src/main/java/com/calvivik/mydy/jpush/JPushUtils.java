/*
 * Helper for local JPush-related messaging. sendBroadCast wraps a string in a broadcast intent
 * aimed explicitly at MyJPushReceiver, which reads the string back and shows it to the user.
 */
package com.calvivik.mydy.jpush;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.calvivik.common.util.KLog;

/**
 * 极光推送工具类
 **/
public class JPushUtils {

    private final static int TAG_INDEX = 1;
    private static String usrId;

    /**
     * 发送广播
     */
    public static void sendBroadCast(Context ct, String s) {
        Intent intent = new Intent("com.calvivik.mydy.jpush.MyJPushReceiver.RECEIVE_MESSAGE");
        // The "extras" key must match the key MyJPushReceiver reads, or the receiver gets null and
        // shows nothing.
        intent.putExtra("extras", s);
        KLog.e("###### sendJPushBroadCast");
        // Setting the component makes the intent explicit. Delivery then goes only to this
        // receiver class in the com.calvivik.mydy package, whatever the action string.
        ComponentName mComponentName = new ComponentName("com.calvivik.mydy", "com.calvivik.mydy.jpush.MyJPushReceiver");
        intent.setComponent(mComponentName);
        ct.sendBroadcast(intent);
    }

    public static void setJPushTags(final Context mContext , final String phone){
    }

    public static void clearJPushTags(final Context mContext){
    }
}
