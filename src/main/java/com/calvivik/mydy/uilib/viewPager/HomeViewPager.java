/*
 * A ViewPager that adds one boolean, leftRightSlideFlag, set and read through its accessors;
 * paging, touch handling and layout are inherited unchanged from ViewPager.
 */
package com.calvivik.mydy.uilib.viewPager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class HomeViewPager extends ViewPager {
    /**
     * Defaults to false until setLeftRightSlideFlag is called.
     */
    boolean leftRightSlideFlag;


    public boolean isLeftRightSlideFlag() {
        return leftRightSlideFlag;
    }

    public void setLeftRightSlideFlag(boolean leftRightSlideFlag) {
        this.leftRightSlideFlag = leftRightSlideFlag;
    }

    public HomeViewPager(Context context) {
        super(context);
    }

    public HomeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


}
