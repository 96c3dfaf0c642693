/*
 * Adapter over a caller-owned list of history strings, plus one extra trailing cell for clearing
 * the history. getCount adds one for that cell, getItem returns null for it, and getView draws it
 * in a lighter grey. Click handlers can recognise it by a null getItem result.
 */
package com.calvivik.mydy.uilib.horizontalListview;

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
 * Cells of the query-history row ("A -- B"), followed by one last cell that clears the history;
 * its position equals datas.size().
 */
public class MKHorListAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<String> datas;

    public MKHorListAdapter(Context context, List<String> datas) {
        this.mContext = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return position < datas.size() ? datas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.mk_horlistview_item, parent, false);
        }
        TextView item = convertView.findViewById(R.id.mkHorListItem);
        // Both branches set the text and the colour, so a recycled view moved between a history
        // cell and the clear cell never keeps the old look.
        if (position < datas.size()) {
            item.setText(datas.get(position));
            item.setTextColor(Color.parseColor("#333333"));
        } else {
            item.setText("清除历史");
            item.setTextColor(Color.parseColor("#999999"));
        }
        return convertView;
    }
}
