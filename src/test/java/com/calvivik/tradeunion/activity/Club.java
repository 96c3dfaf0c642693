/*
 * Helpers that reach the trade-union module's club and "my" screens through Union.open, and that
 * answer the pickers and image selector those screens start for a result. Robolectric only records
 * such starts. So startFor takes the intent from the shadow, the picker is built from it and
 * driven, and its result code and intent are handed back to the form with receiveResult. Fixed
 * settle times cover background loads and the screens' one-tap-per-second guard.
 */
package com.calvivik.tradeunion.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;
import com.calvivik.mydy.tool.imageSelector.selecter.ImageSelectorActivity;
import com.calvivik.tradeunion.R;
import com.calvivik.tradeunion.Union;
import com.calvivik.tradeunion.activity.main.TradeUnionMainActivity;
import com.calvivik.tradeunion.fragment.MyFragment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Test support of the club services and "my" pages: reaching them and filling their pickers. */
public final class Club {
    private Club() {
    }

    /** The module opened by this member, on its "my" tab. */
    public static View myTab(BackendRule backend, String memberId) {
        return my(Union.open(backend, memberId));
    }

    /** The module's "my" tab, switched to. */
    public static View my(TradeUnionMainActivity main) {
        AppDriver.click(main.findViewById(R.id.tab_my_tv));
        AppDriver.settle(1000);
        // requireView throws if the fragment has no view yet, so the settle above must come first.
        return Union.fragment(main, MyFragment.class).requireView();
    }

    /** The screen the home page's app grid opens for this app name. */
    public static <T extends Activity> T app(BackendRule backend, String memberId, String name, Class<T> screen) {
        TradeUnionMainActivity main = Union.open(backend, memberId);
        // The app name is looked up only inside the home menu pager.
        Union.tap(AppDriver.withText(main.findViewById(R.id.menu_view_pager), name));
        T opened = AppDriver.next(main, screen);
        AppDriver.settle(1000);
        return opened;
    }

    /** Taps the view and answers the picker it opens for a result with the rows of these texts (a tree's path). */
    public static void pick(Activity form, View row, String... path) {
        ShadowActivity.IntentForResult started = startFor(form, row);
        // The picker is built from the recorded intent, since nothing started it.
        Activity picker = AppDriver.start(started.intent);
        AppDriver.settle(1000);
        // Each text is tapped in turn, going down a tree from parent to leaf.
        for (String text : path) {
            Union.tap(AppDriver.withText(picker.getWindow().getDecorView(), text));
        }
        View sure = picker.findViewById(R.id.sure_tv);
        // A picker that finished on its last tap skips the confirm button. One still open with a
        // sure_tv button is confirmed. Any other picker returns whatever result it holds.
        if (!picker.isFinishing() && sure != null) {
            AppDriver.click(sure);
        }
        // The picker's result code and intent go back to the form under its recorded request
        // intent.
        shadowOf(form).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppDriver.settle(300);
    }

    /** Leaves the module (of any of its views) and opens it again from the services tab, where it loads anew. */
    public static TradeUnionMainActivity reopen(View anyOfIt) {
        ((Activity) anyOfIt.getContext()).finish();
        // Only the module's activity is finished. The static home from the last Union.open is
        // reused to tap the app again, so open must have run earlier in the same test.
        Union.tap(AppDriver.withText(Union.home.getWindow().getDecorView(), "职工之家"));
        TradeUnionMainActivity main = AppDriver.next(Union.home, TradeUnionMainActivity.class);
        AppDriver.settle(1500);
        return main;
    }

    /** Starts the picker the row opens for a result (as the screen does) and returns its start. */
    public static ShadowActivity.IntentForResult startFor(Activity form, View row) {
        // Drains result-starts left from earlier taps, so the start returned belongs to this tap.
        while (shadowOf(form).getNextStartedActivityForResult() != null) {
            continue; // earlier starts
        }
        AppDriver.settle(1000); // most rows take one tap a second (OnMultiClickListener)
        Union.tap(row);
        // Null if the tap started nothing for a result.
        return shadowOf(form).getNextStartedActivityForResult();
    }

    /** Drags a finger over the screen from one height to another (pushing a list's end up loads more). */
    public static void drag(Activity screen, float fromY, float toY) {
        // Sends events to the decor view at x 100: a down, then ten moves 20 ms apart spaced
        // evenly between the heights, then an up at 220 ms. For example, from 1500 to 500 the
        // moves fall at 1400, 1300 and so on down to 500.
        View window = screen.getWindow().getDecorView();
        long t = android.os.SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 10, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, 100, toY, 0));
        AppDriver.settle(1500);
    }

    /** Taps the "add picture" cell, picks a new photo in the image selector and waits for its upload. */
    public static void photo(BackendRule backend, Activity host, View addCell) throws IOException {
        // The current upload count is the baseline to wait past and also names the file, so a
        // second photo is saved as photo1.png.
        int uploads = backend.requests("/uploadByStream").size();
        ShadowActivity.IntentForResult start = startFor(host, addCell);
        File file = new File(host.getCacheDir(), "photo" + uploads + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a 40×30 PNG to the cache, so the picked Uri points at a real file.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The selector itself starts another screen for a result. That start is answered with
        // RESULT_OK and the file's Uri, and the selector's own result is then passed to the host.
        Activity selector = Robolectric.buildActivity(ImageSelectorActivity.class, start.intent).setup().get();
        shadowOf(selector).receiveResult(shadowOf(selector).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        shadowOf(host).receiveResult(start.intent, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        // Waits up to 50 × 100 ms for one more upload request than the baseline. It does not fail
        // if none arrives.
        for (int i = 0; i < 50 && backend.requests("/uploadByStream").size() == uploads; i++) {
            AppDriver.settle(100);
        }
        AppDriver.settle(1000); // the form's next tap comes a second after the pick (OnMultiClickListener)
    }
}
