/*
 * Supplies the two pieces RecyclerViewBannerBase asks for: a non-reversed LinearLayoutManager in
 * the orientation the base passes, and an adapter built from the base's URL list and click
 * listener. Each page is a plain ImageView created in code, so no layout file is involved.
 */
package com.calvivik.mydy.tool.banners;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.library.banner.RecyclerViewBannerBase;

import java.util.List;

/**
 * Image banner of the traffic screens: one full-size picture per page, loaded from its URL; a tap
 * reports the page position.
 */
public class BannerNormalLayout extends RecyclerViewBannerBase<LinearLayoutManager, BannerNormalLayout.MKBannerAdapter> {

    public BannerNormalLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected LinearLayoutManager getLayoutManager(Context context, int orientation) {
        return new LinearLayoutManager(context, orientation, false);
    }

    @Override
    protected MKBannerAdapter getAdapter(Context context, List<String> list, OnBannerItemClickListener onBannerItemClickListener) {
        return new MKBannerAdapter(list, onBannerItemClickListener);
    }

    static class MKBannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<String> urls;
        private final OnBannerItemClickListener listener;

        MKBannerAdapter(List<String> urls, OnBannerItemClickListener listener) {
            this.urls = urls;
            this.listener = listener;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The ImageView is the whole item view; onBindViewHolder casts itemView back to
            // ImageView, so it must stay the root.
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Glide.with on the item view ties the load to that view's lifecycle, and binding a
            // new URL replaces the earlier request on the same ImageView.
            Glide.with(holder.itemView).load(urls.get(position)).into((ImageView) holder.itemView);
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    // The position is read at tap time rather than captured at bind time, so it is
                    // current after items shift; it can be NO_POSITION (-1) while an update is
                    // pending.
                    listener.onItemClick(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return urls.size();
        }
    }
}
