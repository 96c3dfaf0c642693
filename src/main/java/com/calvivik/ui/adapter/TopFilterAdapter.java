/*
 * Shows a row of filter titles and highlights the one at index. Each row's text colour and
 * background come from one of two colour-string and resource pairs set through the setters.
 * getView reuses recycled rows through the tagged ViewHolder and picks the selected or default
 * pair by comparing position with index.
 */
package com.calvivik.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvivik.ui.R;

import java.util.List;

public class TopFilterAdapter extends BaseAdapter {
    /**
     * Both colour fields must hold strings that Color.parseColor accepts, such as "#RRGGBB",
     * before any row is drawn, because getView parses one of them for every row.
     */
    public String selectTextColor;
    public String defaultTextColor;
    /**
     * Background resource ids for the selectBg view; the default of 0 is passed straight to
     * setBackgroundResource.
     */
    public int defaultViewResource;
    public int selectViewResource;
    /**
     * Position of the highlighted title, starting at the first; changing it takes effect only when
     * the list redraws its rows.
     */
    public int index = 0;
    private LayoutInflater mInflater;
    private Context context;
    public List<String> list;
    public int layoutId;

    public TopFilterAdapter(Context context, List<String> list, int layoutId) {
        this.mInflater = LayoutInflater.from(context);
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
        return  list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the title string.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        String title = list.get(position);
        if (convertView == null) {
            viewHolder = new ViewHolder();

            // Only new rows are inflated and searched for their two views; recycled rows read the
            // holder from their tag.
            convertView = mInflater.inflate(layoutId, null);
            //控件
            viewHolder.titleTv = (TextView) convertView.findViewById(R.id.titleTv);
            viewHolder.selectBg = (TextView) convertView.findViewById(R.id.selectBg);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.titleTv.setText(title);
        // With index 2, the third row gets the selected background and colour and every other row
        // the defaults, so a recycled row never keeps an old highlight.
        if (position == index) {
            viewHolder.selectBg.setBackgroundResource(selectViewResource);

            viewHolder.titleTv.setTextColor(Color.parseColor(selectTextColor));
        } else {
            viewHolder.selectBg.setBackgroundResource(defaultViewResource);
            viewHolder.titleTv.setTextColor(Color.parseColor(defaultTextColor));
        }
        return convertView;
    }

    private class ViewHolder {

        private TextView titleTv, selectBg;
    }
}
