/*
 * SmartRefreshLayout subclass adding no behavior; both constructors just forward the context, plus
 * the XML attribute set, to the parent.
 */
package com.calvivik.ui.component.smartrefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MySmartRefreshLayout extends SmartRefreshLayout {
    public MySmartRefreshLayout(Context context) {
        super(context);
    }

    public MySmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
