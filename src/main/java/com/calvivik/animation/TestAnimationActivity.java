/*
 * Screen that only inflates the animation test layout when created and adds no behavior of its
 * own.
 */
package com.calvivik.animation;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 动画测试
 */
public class TestAnimationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_animation);

    }
}
