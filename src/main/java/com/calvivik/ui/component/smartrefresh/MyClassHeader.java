/*
 * ClassicsHeader subclass adding no behavior; both constructors just forward the context, plus the
 * XML attribute set, to the parent.
 */
package com.calvivik.ui.component.smartrefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.header.ClassicsHeader;

public class MyClassHeader extends ClassicsHeader {
    public MyClassHeader(Context context) {
        super(context);
    }

    public MyClassHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
