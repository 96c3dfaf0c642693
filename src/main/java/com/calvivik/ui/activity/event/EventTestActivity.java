/*
 * Reads both extras once in onCreate and shows them on two lines of tv_event, the Parcelable
 * through its toString.
 */
package com.calvivik.ui.activity.event;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calvivik.ui.R;
import com.calvivik.ui.bean.DemoParcelBean;

/**
 * Shows the extras MainActivity passes: the string "testString" and the Parcelable "parcelTest".
 */
public class EventTestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event);
        Intent intent = getIntent();
        String testString = intent.getStringExtra("testString");
        // A missing extra comes back null, and string concatenation shows it as the text "null".
        DemoParcelBean parcelTest = intent.getParcelableExtra("parcelTest");
        ((TextView) findViewById(R.id.tv_event)).setText(testString + "\n" + parcelTest);
    }
}
