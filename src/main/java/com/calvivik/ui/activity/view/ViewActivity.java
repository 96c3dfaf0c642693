/*
 * Only sets activity_test_view; all behaviour lives in the views that layout declares, so nothing
 * here needs changing for them.
 */
package com.calvivik.ui.activity.view;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.calvivik.ui.R;

/**
 * Custom view demo: the flowing TestViewGroup with a TestViewAttr inside.
 */
public class ViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_view);
    }
}
