/*
 * Holds the shared steps for the event and praise screens: opening a services-tab app as a member,
 * tapping list rows by their text, reading the latest toast, picking dates in DatePickerDialog and
 * feeding a picture back from the gallery. Each helper works on the activity it is given and
 * leaves the app in the state a test checks next. pickPicture needs the picture grid's last cell
 * to be the add cell.
 */
package com.calvivik.mydy.activities.my.event;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.HomeActivity;
import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.Services;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.Supplier;

/** Ways through the event and praise screens, shared by their tests. */
public final class EventScreens {
    private EventScreens() {
    }

    /** Opens the app as this member and taps the services-tab app with this name. */
    public static <T extends Activity> T openApp(String memberId, String appName, Class<T> screen) {
        HomeActivity home = AppDriver.homeAs(memberId);
        Services.open(home, appName);
        T opened = AppDriver.next(home, screen);
        AppDriver.settle(800);
        return opened;
    }

    /** Taps the row of the list that shows this text. */
    public static void tapRow(Activity screen, int listId, String text) {
        ListView list = screen.findViewById(listId);
        // Each row is built with getView and a null convert view, then searched for the text. The
        // first matching row in adapter order is clicked.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (AppDriver.withText(row, text) != null) {
                // The index is passed as both position and id.
                list.performItemClick(row, i, i);
                AppDriver.settle(800);
                return;
            }
        }
        // No row showed the text, so the test fails here.
        throw new AssertionError("no row " + text);
    }

    public static String toast() {
        // With no toast shown yet, this returns the text "null" rather than a null reference.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** Taps a date button and picks the date in the dialog it opens (month 1-12). */
    public static void pickDate(Activity screen, int buttonId, int year, int month, int day) {
        AppDriver.click(screen.findViewById(buttonId));
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months run 0-11, so June, passed as 6, is set as 5.
        dialog.updateDate(year, month - 1, day);
        AppDriver.click(dialog.getButton(DatePickerDialog.BUTTON_POSITIVE));
    }

    /** Taps the "add" cell of a picture grid and picks a new picture in the gallery it opens. */
    public static void pickPicture(Activity screen, RecyclerView grid, Supplier<PopupWindow> pop) throws Exception {
        // Grants the media-images permission on the application before the picture flow starts.
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        View root = screen.getWindow().getDecorView();
        // Measures and lays out the window at 1080 by 1920. Without a layout pass the RecyclerView
        // has no view holders, and findViewHolderForAdapterPosition returns null.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // The last adapter position is the add cell, so a grid with one picture has two items and
        // the tap goes to position 1.
        AppDriver.click(grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1).itemView);
        // The popup is fetched through the supplier only after that tap.
        AppDriver.click(pop.get().getContentView().findViewById(R.id.tv_album));
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        // nanoTime keeps the file names apart when one test picks a picture twice.
        File picture = new File(screen.getCacheDir(), "photo" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The gallery's reply carries the file as a file URI in the intent data.
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }
}
