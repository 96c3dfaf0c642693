// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), written from the app's calls.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

/** A text line shown below the content while more is loading. */
public class ClassicsFooter extends TextView implements RefreshFooter {
    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        setText("正在加载...");
    }

    /** Size in dp of the progress mark; here it sizes the text. */
    public ClassicsFooter setDrawableSize(float size) {
        // Sizes only the text, to 0.7 × size; the library's sizes the arrow and progress images.
        setTextSize(size * 0.7f);
        return this;
    }
}
