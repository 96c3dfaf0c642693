/*
 * Wraps one row view, tags the row with itself so adapters can reuse it, and caches child views by
 * id so each is looked up once.
 */
package com.calvivik.mydy.activities.dybus.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Holds one list row and the child views already looked up in it.
 */
public class CommonViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    final View convertView;

    CommonViewHolder(View convertView) {
        this.convertView = convertView;
        convertView.setTag(this);
    }

    private View getView(int viewId) {
        View view = views.get(viewId);
        // When the row has no view for an id, null is cached, and SparseArray.get cannot tell that
        // from a missing entry, so the id is searched again next time.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public void setText(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }
}
