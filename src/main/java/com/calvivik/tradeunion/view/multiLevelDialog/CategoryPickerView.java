/*
 * A drawn wheel in which selected is the row at the centre and offset is the finger's unfinished
 * drag in pixels. Whenever the drag passes half a row, selected moves, which keeps offset within
 * about half a row. onDraw paints the selected row and up to three rows either side, shifted by
 * offset and larger toward the centre. Nothing is drawn or draggable until setSelected picks a
 * valid index. categoey is updated only by setSelected and on finger lift.
 */
package com.calvivik.tradeunion.view.multiLevelDialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.calvivik.tradeunion.request.bean.NormalDictEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of dictionary entries: the middle row is the selection (categoey); dragging moves it
 * row by row (wrapping round when looped) and lifting the finger reports it.
 */
public class CategoryPickerView extends View {
    private static final int VISIBLE_ROWS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The wheel's own copy of the rows; setData clears and refills it, so later changes to the
     * caller's list do not reach the wheel.
     */
    private final List<NormalDictEntity> data = new ArrayList<>();
    /**
     * -1 means no selection; both drawing and dragging stop at it.
     */
    private int selected = -1;
    private float offset;
    private float lastY;
    private boolean canScroll = true;
    private boolean isLoop = false;
    private onSelectListener listener;
    /**
     * Public so callers can read the current choice without waiting for onSelect.
     */
    public NormalDictEntity categoey;

    public interface onSelectListener {
        void onSelect(NormalDictEntity text);
    }

    public CategoryPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<NormalDictEntity> list) {
        // Only the rows change here. selected and offset keep their values, and setSelected is
        // what ties the choice to the new rows.
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        invalidate();
    }

    /** Selects row index; -1 (or a list without it) leaves nothing selected. */
    public void setSelected(int index) {
        // With 4 rows, index 2 selects the third row; 4 or -1 gives -1 and categoey null.
        selected = index >= 0 && index < data.size() ? index : -1;
        categoey = selected >= 0 ? data.get(selected) : null;
        offset = 0;
        invalidate();
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.listener = listener;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
    }

    private float rowHeight() {
        // Five rows share the height, so a 500 px view gives 100 px rows.
        return getHeight() / (float) VISIBLE_ROWS;
    }

    private int indexAt(int i) {
        if (isLoop && !data.isEmpty()) {
            // The double modulo keeps the result non-negative: with 10 rows, -1 becomes ((-1 % 10)
            // + 10) % 10 = 9, and 12 becomes 2. Without looping, the index passes through and
            // onDraw skips it when it is out of range.
            return ((i % data.size()) + data.size()) % data.size();
        }
        return i;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (selected < 0) {
            return;
        }
        float row = rowHeight();
        float center = getHeight() / 2f;
        // With integer division this runs from -3 to 3: the five visible rows plus one beyond each
        // edge, so a row sliding in during a drag is already drawn.
        for (int i = -VISIBLE_ROWS / 2 - 1; i <= VISIBLE_ROWS / 2 + 1; i++) {
            int index = indexAt(selected + i);
            if (index < 0 || index >= data.size()) {
                continue;
            }
            float y = center + i * row + offset;
            // near is 1 at the centre and falls to 0 at a distance of center+1. In a 500 px view,
            // a row 100 px off gives 1 - 100/251 ≈ 0.60, so a text size of 100 × (0.35 + 0.12) =
            // 47 px, against 55 px at the centre.
            float near = 1 - Math.min(1f, Math.abs(y - center) / (center + 1));
            paint.setTextSize(row * (0.35f + 0.2f * near));
            // The highlight follows the centre slot, not a data index, so whichever row sits there
            // is red.
            paint.setColor(i == 0 ? Color.parseColor("#D81E06") : Color.parseColor("#999999"));
            String label = data.get(index).getDictLabel();
            // drawText takes the baseline, so adding a third of the text size roughly centres the
            // glyphs on y.
            canvas.drawText(label == null ? "" : label, getWidth() / 2f, y + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canScroll || selected < 0) {
            // When scrolling is off or nothing is selected, the default View handling applies and
            // no choice is reported.
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Returning true on DOWN is what makes MOVE and UP arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // With 100 px rows, dragging down 130 px makes offset 130. That passes 50, so
                // selected moves one row back and offset becomes 30: the earlier row now sits at
                // the centre, drawn 30 px low. The loops handle fast drags that cross several rows
                // at once.
                offset += event.getY() - lastY;
                lastY = event.getY();
                float row = rowHeight();
                // Without looping, canMove stops at the first and last rows; offset then keeps
                // growing until the finger lifts.
                while (offset > row / 2 && canMove(-1)) {
                    selected = indexAt(selected - 1);
                    offset -= row;
                }
                while (offset < -row / 2 && canMove(1)) {
                    selected = indexAt(selected + 1);
                    offset += row;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing offset snaps the wheel straight onto the selected row, with no
                // animation.
                offset = 0;
                categoey = data.get(selected);
                invalidate();
                if (listener != null) {
                    // onSelect fires on every lift and on cancel, including a tap that moved
                    // nothing.
                    listener.onSelect(categoey);
                }
                return true;
            default:
                return true;
        }
    }

    private boolean canMove(int step) {
        int next = selected + step;
        // Looping allows any step; otherwise the next index must lie inside the rows.
        return isLoop || (next >= 0 && next < data.size());
    }
}
