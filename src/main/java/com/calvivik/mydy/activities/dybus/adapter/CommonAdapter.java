/*
 * getView reuses a recycled row through the CommonViewHolder in its tag, or inflates a new row,
 * then calls convert with that holder, the item and the position. The position field records the
 * row being filled, so getPosition is meaningful during convert.
 */
package com.calvivik.mydy.activities.dybus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView adapter over a list, one row layout for all items; subclasses fill a row in convert.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    private final List<T> data;
    private final int layoutId;
    private int position;

    public CommonAdapter(Context context, List<T> data, int layoutId) {
        this.mContext = context;
        this.data = data;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        // A null list reports no rows.
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Position of the row being filled.
     */
    public int getPosition() {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row always carries its holder, because the CommonViewHolder constructor
        // stores itself in the row's tag.
        CommonViewHolder holder = convertView == null
                ? new CommonViewHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false))
                : (CommonViewHolder) convertView.getTag();
        this.position = position;
        convert(holder, getItem(position), position);
        return holder.convertView;
    }

    public abstract void convert(CommonViewHolder holder, T item, int position);
}
