/*
 * Shows one text row per complaint reason. The adapter keeps the caller's list as given and reads
 * it on every count and bind. Each row's click closes over the entity it was bound to, and passes
 * that entity rather than a position to the listener.
 */
package com.calvivik.mydy.activities.share.complaint;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvivik.mydy.R;
import com.calvivik.mydy.entity.ComplaintEntity;

import java.util.List;

/**
 * Rows of complaint reasons; a tap hands the chosen reason to the listener.
 */
public class MyItemRecyclerViewAdapter extends RecyclerView.Adapter<MyItemRecyclerViewAdapter.ItemViewHolder> {

    /**
     * This is the caller's list, not a copy. Adding or removing items shows up only after the
     * caller notifies the adapter.
     */
    private final List<ComplaintEntity> mValues;
    private final OnItemClickListener mListener;

    public MyItemRecyclerViewAdapter(List<ComplaintEntity> items, OnItemClickListener listener) {
        mValues = items;
        mListener = listener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_complaint, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        ComplaintEntity item = mValues.get(position);
        holder.contentView.setText(item.getComplaintName());
        // The listener is called without a null check, so the constructor must receive a non-null
        // one. Recycled holders get a new click lambda on each bind, so a tap always reports the
        // row's current item.
        holder.itemView.setOnClickListener(v -> mListener.onItemClick(item));
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public interface OnItemClickListener {
        void onItemClick(ComplaintEntity item);
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        final TextView contentView;

        ItemViewHolder(View view) {
            super(view);
            contentView = view.findViewById(R.id.content);
        }
    }
}
