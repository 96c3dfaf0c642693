/*
 * Holds one row view and keeps the result of each findViewById call per view id in a SparseArray.
 */
package com.calvivik.mydy.base.recycleradapter;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of MyRecyclerViewAdapter; getView finds a view of the row once and keeps it.
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();

    public ViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // A failed lookup stores null, which reads back as null and starts a new search on the
        // next call, so in effect only views that were found get cached.
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // at the caller's assignment, not here.
        return (T) view;
    }
}
