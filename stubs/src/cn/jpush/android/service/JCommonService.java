// Stand-in for the JPush SDK (cn.jpush.android.service), written from the app's calls.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service JPush's connection hands its pushes to. There is no push server here: whoever plays
 * it starts the service with a push. A custom message (MESSAGE_RECEIVED, text in
 * "cn.jpush.android.MESSAGE") is broadcast to this app's receivers of that action, the text under
 * "extras".
 */
public class JCommonService extends Service {
    static final String MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent == null ? null : intent.getAction();
        if (MESSAGE_RECEIVED.equals(action)) {
            sendBroadcast(new Intent(MESSAGE_RECEIVED).setPackage(getPackageName())
                    .putExtra("extras", intent.getStringExtra("cn.jpush.android.MESSAGE")));
        }
        return START_NOT_STICKY;
    }
}
