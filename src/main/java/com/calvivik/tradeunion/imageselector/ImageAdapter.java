/*
 * Displays local image file paths with an add-image entry kept in the last slot. refresh takes the
 * paths, appends that entry and redraws. Tapping the last cell calls LastClickListener.lastClick,
 * and tapping another cell's delete icon removes that path and redraws. The adapter keeps and
 * edits the very list it was given, and getImages returns that same list, entry included.
 */
package com.calvivik.tradeunion.imageselector;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calvivik.tradeunion.R;

import java.io.File;
import java.util.ArrayList;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {

    private final String addImage = MKConstant.IMG_ADD;
    private final LastClickListener clickListener;
    private final LayoutInflater mInflater;

    private final Context mContext;
    /**
     * Null until refresh runs; getItemCount then returns 0, so no cell is bound before that.
     */
    private ArrayList<String> mImages;

    public ImageAdapter(Context context, LastClickListener clickListener) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.clickListener = clickListener;
    }

    public ArrayList<String> getImages() {
        return mImages;
    }

    public interface LastClickListener {

        void lastClick();

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.mInflater.inflate(R.layout.adapter_image_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        String image = mImages.get(position);
        Glide.with(mContext).load(new File(image)).into(holder.ivImage);
        // the last item is the "add image" entry
        if (position == mImages.size() - 1) {
            // Both branches set visibility and listeners explicitly because a recycled view may
            // still carry those of the cell it showed before.
            holder.deleteImage.setVisibility(View.GONE);
            holder.ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.lastClick();
                }
            });
        } else {
            holder.deleteImage.setVisibility(View.VISIBLE);
            holder.deleteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the index at bind time; redrawing every cell rebinds all
                    // listeners, so after removing index 0 from [a, b, add] the cell now showing b
                    // gets index 0.
                    mImages.remove(position);
                    notifyDataSetChanged();
                }
            });
            // An empty listener replaces any lastClick handler left over from recycling, so only
            // the true last cell calls lastClick.
            holder.ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (this.mImages == null) {
            return 0;
        }
        return this.mImages.size();
    }


    /**
     * Appends the add entry to the caller's own list and keeps that list, so the list passed in
     * should not already hold the entry.
     */
    public void refresh(ArrayList<String> img) {
        img.add(this.addImage);
        this.mImages = img;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView deleteImage;
        ImageView ivImage;

        public ViewHolder(View itemView) {
            super(itemView);
            this.ivImage = (ImageView) itemView.findViewById(R.id.iv_image_id);
            this.deleteImage = (ImageView) itemView.findViewById(R.id.deleteImageId);
        }
    }
}
