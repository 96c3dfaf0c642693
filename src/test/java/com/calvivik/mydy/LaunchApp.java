/*
 * Starts one activity from a launcher intent under Robolectric and follows up to five activities
 * the screens start on their own. The last screen is then dumped. Two system properties choose the
 * starting class and the wait, in seconds, before each step. Between hops, settle runs the main
 * looper so timers and posted results can fire. The dump prints visible views with their id names
 * and texts, draws the window into a bitmap, lays any showing dialog over it, and writes a PNG
 * under target.
 */
package com.calvivik.mydy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.calvivik.mydy.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's run command: starts the app from its launcher the way a user opens it, follows the
 * screens it opens by itself, prints the visible screen's view tree and writes a screenshot.
 * mvn test -Dtest=LaunchApp [-Dactivity=com.calvivik.ui.activity.MainActivity] [-Dwait=3]
 * (default: the app's launcher, SplashActivity; the backend stand-in answers every HTTP call).
 * Not a *Test: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String name = System.getProperty("activity", "com.calvivik.mydy.activities.load.SplashActivity");
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(context, name);
        // Fractional seconds are allowed: wait=1.5 gives 1500 ms. A non-number throws
        // NumberFormatException before any activity starts.
        long waitMs = (long) (Double.parseDouble(System.getProperty("wait", "3")) * 1000);
        // setup() takes the activity through create, start, resume and visible before returning
        // it.
        Activity activity = start(intent);
        // follow the screens the app opens by itself (splash -> home ...)
        for (int hop = 0; hop < 5; hop++) {
            // At most five hops, so a chain of screens that keeps starting another still ends.
            settle(waitMs);
            // A missing intent, or one without a component such as an implicit intent, ends the
            // chain.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                break;
            }
            activity = start(next);
        }
        settle(waitMs);
        View root = activity.getWindow().getDecorView();
        System.out.println("=== " + activity.getClass().getName());
        print(root, "");
        // Math.max(1, ...) keeps createBitmap from throwing when the decor view reports zero width
        // or height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        // Only the latest dialog is considered; an older one still showing beneath it is neither
        // printed nor drawn.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) { // a dialog's own window lies over the screen
            View top = dialog.getWindow().getDecorView();
            System.out.println("=== dialog " + dialog.getClass().getName());
            print(top, "");
            // Black at alpha 0x99, about 60 percent, dims the screen behind the dialog.
            canvas.drawColor(0x99000000);
            // Centres the dialog: a 720x400 dialog on a 1080x1920 root shifts the canvas by 180
            // and 760.
            canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        File out = new File("target/launch.png");
        // Creates target when absent. The boolean result is ignored, and it is false when the
        // directory already exists.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        // The class is loaded by the name in the intent's component, the same way for the first
        // screen and for every followed one.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lets background work (HTTP, timers) finish and its results reach the main thread. */
    private static void settle(long millis) throws InterruptedException {
        // Each round idles 100 ms of looper time and sleeps 50 ms of real time so background
        // threads can post results. With wait=3 this makes at most about 60 rounds.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    private static void print(View view, String indent) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        if (view.getId() != View.NO_ID) {
            // getResourceEntryName throws for ids with no resource entry, such as ones set in
            // code, so those views print without a name.
            try {
                id = " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (Exception ignored) {
                id = "";
            }
        }
        // Buttons and EditTexts are TextViews too, so their text is printed as well.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
