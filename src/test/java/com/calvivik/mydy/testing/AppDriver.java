/*
 * All helpers are static and share no state of their own: launch starts SplashActivity, home
 * answers the two first-run dialogs and follows the splash screen to HomeActivity, next and
 * nextIntent poll the activities a screen started, dialog and inDialog poll the shown dialogs, and
 * click and withText drive views. Every wait goes through settle. settle alternates idling the
 * paused main looper with short real sleeps, so HTTP threads and timers can finish. The polling
 * loops count their passes, so their time limits come from settle's real time.
 */
package com.calvivik.mydy.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvivik.mydy.activities.HomeActivity;
import com.calvivik.mydy.app.util.AppSPManager;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Drives the app the way a user does: opens it from the launcher, answers the first-run dialogs,
 * follows the screens it starts and taps views. Background work (HTTP to the backend stand-in,
 * timers) runs on real threads, so waiting idles the main looper while real time passes.
 */
public final class AppDriver {
    private AppDriver() {
    }

    /**
     * Returns the application Robolectric built for the current test. The other helpers use it as
     * the context for preferences, files and intents.
     */
    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Idles the main looper for about this long, letting background threads finish. */
    public static void settle(long millis) {
        // Each pass moves the looper clock 100 ms ahead but sleeps only about 20 ms of real time.
        // For example, settle(300) runs about 15 passes and advances the looper by about 1.5 s, so
        // delayed posts run sooner than their delay. The do-while always makes at least one pass,
        // even for 0.
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and stops waiting early, so the interrupt is not
                // lost.
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
    }

    /** Starts an activity the way the system would for this intent. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            // The intent must name an explicit component, because its class is loaded by name. An
            // unknown class becomes an AssertionError that fails the test.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup() runs the activity through create, start, postCreate, resume and visible, so
            // the returned activity is already on screen.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the app from its launcher icon: the splash screen. */
    public static Activity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(context(), "com.calvivik.mydy.activities.load.SplashActivity");
        return start(intent);
    }

    /** Waits (up to 10 s) for the activity to start another one, then starts that one. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        // 100 passes of settle(100) give the bound of about 10 s. getNextStartedActivity removes
        // the intent it returns, so each started activity is seen only once.
        for (int i = 0; i < 100; i++) {
            Intent intent = shadowOf(from).getNextStartedActivity();
            if (intent != null) {
                // A different target fails at once, with the intent's extras in the message,
                // instead of waiting for the expected screen.
                if (!intent.getComponent().getClassName().equals(expected.getName())) {
                    throw new AssertionError("started " + intent.getComponent().getClassName() + ", not " + expected.getName() + " " + intent.getExtras());
                }
                T started = start(intent);
                if (from.isFinishing()) { // a device destroys what finished once the next screen shows
                    // Pause, stop and destroy run in that order after the next screen is set up,
                    // so the finished screen's teardown code runs as it would on a device.
                    Instrumentation device = InstrumentationRegistry.getInstrumentation();
                    device.callActivityOnPause(from);
                    device.callActivityOnStop(from);
                    device.callActivityOnDestroy(from);
                }
                // Lets the new screen's start-up requests and timers run before the caller uses
                // the screen.
                settle(300);
                return started;
            }
            settle(100);
        }
        throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
    }

    /** Waits (up to 10 s) for the activity to start another one and returns the intent, not starting it. */
    public static Intent nextIntent(Activity from) {
        // Uses the same 10 s poll as next, but leaves it to the caller to inspect or start the
        // intent.
        for (int i = 0; i < 100; i++) {
            Intent intent = shadowOf(from).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            settle(100);
        }
        throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
    }

    /** The dialog on top, once it shows (waits up to 5 s). */
    public static Dialog dialog() {
        // isShowing is checked because the latest dialog can already be dismissed. 50 passes of
        // settle(100) make about 5 s.
        for (int i = 0; i < 50; i++) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                return dialog;
            }
            settle(100);
        }
        throw new AssertionError("no dialog showed");
    }

    /** The view with this id in the topmost showing dialog that holds one (waits up to 5 s). */
    public static View inDialog(int id) {
        for (int i = 0; i < 50; i++) {
            java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
            // Searches from the newest shown dialog back to the oldest, so an id that appears in
            // several dialogs resolves to the topmost one still showing. Dismissed dialogs are
            // skipped.
            for (int d = shown.size() - 1; d >= 0; d--) {
                View view = shown.get(d).isShowing() ? shown.get(d).findViewById(id) : null;
                if (view != null) {
                    return view;
                }
            }
            settle(100);
        }
        throw new AssertionError("no dialog with view " + id + " showed");
    }

    /** Taps a view and lets what it starts run. */
    public static void click(View view) {
        if (!view.performClick()) {
            view.callOnClick();
        }
        // Lets the requests and screens the click started run before the caller checks their
        // effects.
        settle(300);
    }

    /** The first visible view under root whose text is exactly this. */
    public static View withText(View root, String text) {
        // The search is depth first, taking children in index order, so the first match in layout
        // order wins. The match must equal the whole text. Only the candidate's own visibility is
        // checked, not its parents'.
        if (root.getVisibility() == View.VISIBLE && root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Returns null when no view in the tree matches. Services.open turns that null into an
        // assertion failure.
        return null;
    }

    /** The app remembers a signed-in member by this key (MyAppUtils.appInit) and logs in by it on start. */
    public static void returningMember(String memberId) {
        // Writes through the app's own preference helper. It must run before launch for the app to
        // find the id on start.
        AppSPManager.getInstance().putString("tsh_memberId", memberId);
    }

    /** Like home(), for a member who signed in on an earlier run: the app logs in by the stored id. */
    public static HomeActivity homeAs(String memberId) {
        returningMember(memberId);
        // Also stores, under user_token, the token Backend would issue to that member at login.
        AppSPManager.getInstance().putString("user_token", stubs.backend.Backend.token(memberId));
        return home();
    }

    /**
     * Opens the app as on its first run and answers the first-run dialogs (terms: agree;
     * permissions: confirm), then waits for the home screen.
     */
    public static HomeActivity home() {
        Activity splash = launch();
        // Each click answers one dialog before the next dialog is looked for, so the terms dialog
        // must be answered before the permissions dialog can be found.
        click(inDialog(com.calvivik.mydy.R.id.tv_certification_agree));
        click(inDialog(com.calvivik.mydy.R.id.dialog_make_sure));
        // The splash screen must then start HomeActivity within about 10 s; starting any other
        // screen fails the test.
        return next(splash, HomeActivity.class);
    }
}
