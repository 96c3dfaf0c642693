/*
 * Backs a row of top tabs in which each item is a text label shown in a layout the caller chooses.
 * getView gives the row at index the select background and text colour and every other row the
 * default ones. The colours and background resources are public fields with setters and must be
 * set before the first row is drawn.
 */
package com.calvivik.mydy.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvivik.mydy.R;

import java.util.List;

/**
 * 顶部切换条目
 * */
public class TopFilterAdapter extends BaseAdapter {
    private final Context context;
    private final LayoutInflater mInflater;
    public List<String> list;
    public int layoutId;
    /**
     * Selected position, 0 by default, so the first tab starts highlighted; after changing it the
     * caller must refresh the list for rows to redraw.
     */
    public int index = 0;
    /**
     * Parsed with Color.parseColor in getView, for example "#FF0000"; an unset or malformed value
     * makes every row draw throw.
     */
    public String selectTextColor;
    public String defaultTextColor;
    /**
     * Drawable resource ids; left at 0, setBackgroundResource(0) clears the row background.
     */
    public int defaultViewResource;
    public int selectViewResource;

    public TopFilterAdapter(Context context, List<String> list, int layoutId) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
    }

    public String getSelectTextColor() {
        return selectTextColor;
    }

    public void setSelectTextColor(String selectTextColor) {
        this.selectTextColor = selectTextColor;
    }

    public String getDefaultTextColor() {
        return defaultTextColor;
    }

    public void setDefaultTextColor(String defaultTextColor) {
        this.defaultTextColor = defaultTextColor;
    }

    public int getDefaultViewResource() {
        return defaultViewResource;
    }

    public void setDefaultViewResource(int defaultViewResource) {
        this.defaultViewResource = defaultViewResource;
    }

    public int getSelectViewResource() {
        return selectViewResource;
    }

    public void setSelectViewResource(int selectViewResource) {
        this.selectViewResource = selectViewResource;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        String text = list.get(i);

        if (convertView == null) {
            holder = new ViewHolder();
            // The given layout must contain the views titleTv and selectBg; otherwise the holder
            // fields are null.
            convertView = mInflater.inflate(layoutId, null);

            holder.titleTv = convertView.findViewById(R.id.titleTv);
            holder.selectBg = convertView.findViewById(R.id.selectBg);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.titleTv.setText(text);
        // Both branches set background and colour so a recycled row loses its old highlight.
        // Example: with four labels and index 2, row 2 gets the select style and rows 0, 1 and 3
        // get the defaults.
        if (i == index) {
            holder.selectBg.setBackgroundResource(selectViewResource);
            holder.titleTv.setTextColor(Color.parseColor(selectTextColor));
        } else {
            holder.selectBg.setBackgroundResource(defaultViewResource);
            holder.titleTv.setTextColor(Color.parseColor(defaultTextColor));
        }
        return convertView;
    }


    private class ViewHolder {
        private TextView titleTv;
        /**
         * A TextView used only for its background.
         */
        private TextView selectBg;
    }
}
