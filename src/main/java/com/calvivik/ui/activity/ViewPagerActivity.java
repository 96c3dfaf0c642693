/*
 * Builds a ViewPager2 in code as the whole content and gives it a ViewPagerAdapter over a new list
 * of three fragments. The order of fragments in the list is the page order.
 */
package com.calvivik.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.calvivik.ui.adapter.ViewPagerAdapter;
import com.calvivik.ui.activity.fragment.Fragment3;
import com.calvivik.ui.activity.fragment.Fragment4;
import com.calvivik.ui.activity.fragment.Fragment5;

import java.util.ArrayList;
import java.util.List;

/**
 * Swipeable pages (Fragment3–5); each page loads its data the first time it is shown.
 */
public class ViewPagerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewPager2 viewPager = new ViewPager2(this);
        // A view without an id has no saved state, so the pager gets a fixed id to restore its
        // current page after recreation.
        viewPager.setId(android.R.id.list);
        setContentView(viewPager);
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new Fragment3());
        fragmentList.add(new Fragment4());
        fragmentList.add(new Fragment5());
        viewPager.setAdapter(new ViewPagerAdapter(this, fragmentList));
    }
}
