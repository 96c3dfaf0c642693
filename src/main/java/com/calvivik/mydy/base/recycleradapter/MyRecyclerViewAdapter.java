/*
 * Base adapter over a list the caller owns, with two kinds of row. When the list is empty it
 * reports one item of the empty type and inflates a placeholder. Otherwise it reports one item per
 * element, and the subclass binds each one. getItemCount, getItemViewType and onBindViewHolder all
 * read the same list reference, so the caller must notify the adapter after changing that list.
 */
package com.calvivik.mydy.base.recycleradapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calvivik.mydy.R;

import java.util.List;

/**
 * Adapter that shows one empty-state row when the list is empty and one row of layoutId per item
 * otherwise; subclasses fill each row in bindViewCallBack.
 */
public abstract class MyRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The type depends on whether the list is empty, not on the position, so one adapter never
     * mixes empty rows and data rows.
     */
    private static final int EMPTY_TYPE = -1;
    private static final int VIEW_TYPE = -2;

    protected Context mContext;
    protected List<T> mDatas;
    protected int mLayoutId;
    private int emptyLayout;

    /**
     * type: rows placed before the data in a click position; every caller passes 0 and no click
     * handling lives here, so it is not kept.
     */
    public MyRecyclerViewAdapter(Context context, int layoutId, List<T> datas, int type) {
        mContext = context;
        mLayoutId = layoutId;
        // Keeps the list by reference without copying it, and does not store the type argument.
        mDatas = datas;
    }

    /**
     * 如果有自定义空列表样式
     * @param layoutId 空列表的布局Id
     */
    public void setEmptyLayout(int layoutId) {
        emptyLayout = layoutId;
    }

    @Override
    public int getItemViewType(int position) {
        return mDatas.size() <= 0 ? EMPTY_TYPE : VIEW_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == EMPTY_TYPE) {
            // emptyLayout stays 0 until setEmptyLayout is called, and 0 selects the shared default
            // layout; the setting only affects empty rows created after it.
            View view = inflater.inflate(emptyLayout == 0 ? R.layout.layout_empty_data_list : emptyLayout, parent, false);
            return new MyEmptyHolder(view);
        }
        return new ViewHolder(inflater.inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            // The position indexes the list directly: with 3 items, positions 0 to 2 map to
            // elements 0 to 2, with no header offset.
            bindViewCallBack((ViewHolder) holder, mDatas.get(position), position);
        } else {
            // A custom empty layout may not contain noDataTip, hence the null check.
            View tip = holder.itemView.findViewById(R.id.noDataTip);
            if (tip != null) {
                tip.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows nothing at all, not the empty row, so getItemViewType and
        // onBindViewHolder are never reached with a null list.
        if (mDatas == null) {
            return 0;
        }
        // An empty list still counts as one item so that the empty row can be shown.
        return mDatas.size() > 0 ? mDatas.size() : 1;
    }

    /**
     * Called only for data rows, with the element at pos.
     */
    public abstract void bindViewCallBack(ViewHolder holder, T t, int pos);

    public static class MyEmptyHolder extends RecyclerView.ViewHolder {
        public MyEmptyHolder(View itemView) {
            super(itemView);
        }
    }
}
