/*
 * Custom view that logs its constructors and its measure, layout and draw passes, and fills its
 * whole canvas with one background color. The two-argument constructor, used for XML inflation,
 * hands its attribute set to a helper. A separate parser walks the raw attributes and logs each
 * one. It resolves a layout_width resource reference to pixels and reads a hex test_color into the
 * color that onDraw paints.
 */
package com.calvivik.ui.activity.view.test;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.calvivik.ui.R;
import com.calvivik.ui.utils.KLog;

public class TestViewAttr extends View {

    FrameLayout frameLayout;
    /**
     * ARGB color painted by onDraw; it keeps this default unless a test_color attribute is parsed.
     */
    int bgColor = 0xffaaaaaa;

    public TestViewAttr(Context context) {
        super(context);
    }

    public TestViewAttr(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Only this constructor passes the attributes on; the three- and four-argument
        // constructors just log, and every constructor leaves bgColor at its default.
        testTypeArray(context, attrs);

    }


    public TestViewAttr(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        KLog.e("TestViewAttr3!!!");
    }

    public TestViewAttr(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        KLog.e("TestViewAttr4!!!");
    }


    private void testAttr(Context context, AttributeSet attrs) {

        KLog.e("count:" + attrs.getAttributeCount());
        KLog.e("TestViewAttr2!!!:::" + attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "class"));

        // Attributes are visited by index, in the order the AttributeSet reports them, and each is
        // logged before the name checks.
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String attrName = attrs.getAttributeName(i);
            KLog.e("key:" + attrName + "->" + attrs.getAttributeValue(i));
            if (attrName.equals("layout_width")) {
                KLog.e("width:" + context.getResources().getDimensionPixelSize(R.dimen.W300));
                KLog.e("width value:" + attrs.getAttributeValue(i).substring(1));
                // the raw value is a resource reference like "@123", so the id follows the first character
                KLog.e("--------------layout width value:" +
                        context.getResources().getDimensionPixelSize(Integer.valueOf(attrs.getAttributeValue(i).substring(1))));

            } else if (attrName.equals("test_color")) {
                // The text after the leading character is parsed as a long, because ARGB values
                // above 0x7fffffff overflow Integer.parseInt; the cast keeps the low 32 bits. For
                // example, "#ff00ff00" parses to 4278255360 and becomes 0xff00ff00, which is
                // -16711936.
                bgColor = (int) Long.parseLong(attrs.getAttributeValue(i).substring(1), 16);

                KLog.e("test_color value:" + Integer.toHexString(bgColor));
            } else if (attrName.equals("test_text")) {
                KLog.e("test_text:" + attrs.getAttributeValue(i));
            } else if (attrName.equals("id")) {
                // The 0 passed here is returned when the value cannot be read as an integer.
                KLog.e("KKKKAEY id:" + attrs.getAttributeIntValue(i, 0));
            }

        }
    }

    private void testTypeArray(Context context, AttributeSet attrs) {



    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        KLog.e("...........onMeasure!!!");
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // For each axis, the log shows only whether the mode is EXACTLY, so AT_MOST and
        // UNSPECIFIED both appear as false.
        KLog.e("------widthMode:" + (widthMode == MeasureSpec.EXACTLY) + "-----heightMode:" + (heightMode == MeasureSpec.EXACTLY) + "-------widthSize:" + widthSize + "-----heightSize:" + heightSize);

        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);


        KLog.e("...........onLayout!!!");


    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        KLog.e("...........onDraw!!!");
        // drawColor fills the entire clip with bgColor, so nothing else is drawn.
        canvas.drawColor(bgColor);
    }


}
