// Stand-in for the JPush SDK (cn.jpush.android.service), written from the app's calls.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service JPush binds for its push connection. There is no push SDK or server here, so it
 * offers no binding and nothing is ever pushed.
 */
public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
