/*
 * Opens a white-backed activity that draws under a transparent status bar, then immediately shows
 * an update dialog built by ComponentsUtil. onCreate sets the content view, calls fullWindow, and
 * then calls updateDialog with a fixed APK address and the blue dialog layout. Every callback of
 * the dialog has an empty body, so no choice in it causes anything in this activity.
 */
package com.calvivik.ui.activity.test;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.calvivik.ui.R;
import com.calvivik.ui.component.update.UpdateDialogNew;
import com.calvivik.ui.component.update.UpdateProgress;
import com.calvivik.ui.utils.ComponentsUtil;

import java.util.ArrayList;
import java.util.List;

public class UpdateActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event);
        fullWindow();
        updateDialog("http://updates.example:8003/appfiles/app-releaseV1_9.apk", R.layout.update_dialog_blue);
    }

    public void fullWindow() {
        // The later setSystemUiVisibility call sets the whole value rather than adding flags, so
        // SYSTEM_UI_FLAG_FULLSCREEN is replaced before fullWindow returns.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.WHITE));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        Window window = getWindow();
        // Translucent status bar
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // This flag is what lets setStatusBarColor below paint the bar. Together with the
        // transparent color and the layout flags above, content draws beneath the status bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }


    public void updateDialog(String uri, int layout) {
        // Three identical lines are passed as the dialog's description list.
        List<String> descString = new ArrayList<>();
        descString.add("·全新风格改版，全新UI体验，焕然 一新的视觉体验");
        descString.add("·全新风格改版，全新UI体验，焕然 一新的视觉体验");
        descString.add("·全新风格改版，全新UI体验，焕然 一新的视觉体验");

        // The empty string and true are passed through as given, and the callback's four methods
        // do nothing, so onAgree ignores the UpdateProgress it receives.
        ComponentsUtil.showUpdateVersionDialogNew(UpdateActivity.this, layout, descString, "com.calvivik.ui.fileprovider", "", true, uri, new UpdateDialogNew.UpdateCallBack2() {

            @Override
            public void onDisagree() {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onAgree(UpdateProgress progress) {

            }

            @Override
            public void onMarketUpdate() {

            }
        });
    }
}
