/*
 * Shows a drop-down PopupWindow that lists titles with matching icons and reports the tapped row.
 * The constructor inflates the container, attaches an inner adapter that reads titles and imgRes
 * by the same position, and sizes the window; show then anchors it below a view. A row tap first
 * calls CallBack.select with the position, then dismisses the window after a short delay posted on
 * a Handler.
 */
package com.calvivik.mydy.uilib.mks;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvivik.mydy.R;

import java.util.ArrayList;

public class MKPopCommon extends PopupWindow {
    private final Context context;
    private final View popContainer;
    private final ArrayList<String> titles;
    private final ArrayList< Integer> imgRes;
    private final ListView pop_listView;
    private final CallBack callBack;
    private int lastIndex;


    /**
     * titles and imgRes are parallel lists, and imgRes needs at least as many entries as titles or
     * getView throws IndexOutOfBoundsException. A width or height of zero or less falls back to
     * MATCH_PARENT or WRAP_CONTENT; for example, (300, 0) gives a window 300 px wide whose height
     * fits its rows.
     */
    public MKPopCommon(Context context,  ArrayList<String> titles, ArrayList< Integer> imgRes, int width, int height, CallBack callBack) {
        this.titles = titles;
        this.imgRes = imgRes;
        this.context = context;
        this.lastIndex = lastIndex;
        this.callBack = callBack;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popContainer = inflater.inflate(R.layout.mkviews_mkpopcommon_layout, null);

        setContentView(popContainer);

        pop_listView = (ListView) popContainer.findViewById(R.id.pop_listView);
        pop_listView.setDivider(null);

        initPopList();

        if (width > 0) {
            this.setWidth(width);
        } else {
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        }
        if (height > 0) {
            this.setHeight(height);
        } else {
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // Focusable lets the popup take key events such as back, and outside-touchable together
        // with a non-null background lets taps outside the window dismiss it.
        this.setTouchable(true);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.update();
    }

    private void initPopList() {
        MKPopCommonAdapter adapter = new MKPopCommonAdapter();
        pop_listView.setAdapter(adapter);
        pop_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A null callBack is allowed; the popup then only closes.
                if (callBack != null) {
                    callBack.select(position);
                }
                // Dismissal is posted 100 ms later through a Handler on the thread handling the
                // click, so it runs after the click handler and the callback have returned.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, 100);
            }
        });
    }

    /**
     * Offsets are applied relative to the anchor's bottom-left corner.
     */
    public void show(View anchor, int xoff, int yoff) {
        this.showAsDropDown(anchor, xoff, yoff);
    }

    public void hide() {
        this.dismiss();
    }

    /**
     * Receives the zero-based index of the tapped row.
     */
    public interface CallBack {
        void select(int index);
    }

    private class MKPopCommonAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The row count comes from titles alone, so any extra imgRes entries are ignored.
            return titles.size();
        }

        @Override
        public Object getItem(int position) {
            return titles.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MKPopCommonHolder holder;
            if (convertView == null) {
                holder = new MKPopCommonHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_mkpopcommon_layout, null);
                holder.textView = (TextView) convertView.findViewById(R.id.pop_checkText);
                holder.pop_window_sp = (View) convertView.findViewById(R.id.pop_window_sp);
                holder.popImg = (ImageView) convertView.findViewById(R.id.popImg);
                convertView.setTag(holder);
            } else {
                holder = (MKPopCommonHolder) convertView.getTag();
            }
            // Both icon and text are set on every call, because a recycled row still shows the
            // previous position's content.
            holder.popImg.setImageResource(imgRes.get(position));
            holder.textView.setText(titles.get(position));
            return convertView;
        }

        private class MKPopCommonHolder {
            TextView textView;
            ImageView imageView;
            ImageView popImg;
            View pop_window_sp;
        }
    }

}
