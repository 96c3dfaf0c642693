/*
 * Adapts a list of RegionInfo owned by the caller to grid cells that show each name. It keeps the
 * list reference, so the caller changes that list and then calls notifyDataSetChanged, as the city
 * screen does for the located city.
 */
package com.calvivik.mydy.uilib.city.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvivik.mydy.R;
import com.calvivik.mydy.uilib.city.bean.RegionInfo;

import java.util.List;

/**
 * City-name buttons of the header grids (located city, history).
 */
public class CityGridViewAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<RegionInfo> list;

    public CityGridViewAdapter(Context mContext, List<RegionInfo> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Recycled cells are reused as they are and only the name text is reset, so any other
            // per-cell state would carry over.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.mkcity_item_grid, null);
        }
        TextView name = convertView.findViewById(R.id.mkCityGridName);
        name.setText(list.get(position).getName());
        return convertView;
    }
}
