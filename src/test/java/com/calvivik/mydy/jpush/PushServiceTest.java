/*
 * Checks that a JPush message intent handed to PushService ends up on screen as a toast. The test
 * opens the app to its home screen, builds and starts the service with the intent, waits while the
 * background work runs, then reads the text from the latest toast's own view.
 */
package com.calvivik.mydy.jpush;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /** JPush's connection (played by the test) hands pushes to the app's PushService. */
    private static void push(Intent push) {
        // create() followed by startCommand(0, 1) starts the service the way the system does, with
        // flags 0 and start id 1. settle(300) then gives the receiver time to post its toast
        // before the test looks for it.
        Robolectric.buildService(PushService.class, push).create().startCommand(0, 1);
        AppDriver.settle(300);
    }

    @Test
    public void aPushedMessageReachesTheReceiverWhichShowsIt() {
        AppDriver.home();
        push(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").putExtra("cn.jpush.android.MESSAGE", "您的停车账单已生成"));
        android.view.View shown = ShadowToast.getLatestToast().getView(); // utilcode's toast shows the text in its own view
        assertEquals("您的停车账单已生成", ((android.widget.TextView) shown.findViewById(android.R.id.message)).getText().toString());
    }
}
