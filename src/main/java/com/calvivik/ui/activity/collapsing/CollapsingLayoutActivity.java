/*
 * Sets only the content layout. The collapsing behaviour comes entirely from
 * activity_collapsing_layout, so changes to it belong in that layout file.
 */
package com.calvivik.ui.activity.collapsing;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.calvivik.ui.R;

/**
 * Collapsing toolbar demo: the header collapses into the title bar as the content scrolls up.
 */
public class CollapsingLayoutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collapsing_layout);
    }
}
