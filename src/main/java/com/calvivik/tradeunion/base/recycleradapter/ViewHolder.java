/*
 * Each view is looked up by id once and kept in a SparseArray, so repeated getView calls skip
 * findViewById. get reuses a row view when one is passed and inflates the layout otherwise. It
 * always wraps the view in a new holder with an empty cache, so caching pays off only within one
 * holder.
 */
package com.calvivik.tradeunion.base.recycleradapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row's holder: inflates the row layout and finds its views once.
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;
    private int position;

    public ViewHolder(View itemView, int position) {
        super(itemView);
        this.convertView = itemView;
        this.position = position;
    }

    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            // attachToRoot false takes layout params from parent without adding the row, leaving
            // the adding to the list.
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        }
        return new ViewHolder(convertView, position);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The unchecked cast means a wrong T fails with ClassCastException where the caller uses
        // the result, not here.
        return (T) view;
    }

    public View getConvertView() {
        return convertView;
    }

    public void updatePosition(int position) {
        this.position = position;
    }
}
