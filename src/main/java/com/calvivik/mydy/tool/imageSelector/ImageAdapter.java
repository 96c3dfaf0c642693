/*
 * Shows a list of local image paths as a grid of thumbnails whose final cell is an add-image
 * placeholder. A caller hands its list to refresh, which appends the placeholder and keeps that
 * same list object, so caller and adapter share it and both change it afterwards. Each cell loads
 * its path as a File through Glide. The last cell hides its delete icon and reports taps through
 * LastClickListener; every other cell removes its own entry and redraws the list.
 */
package com.calvivik.mydy.tool.imageSelector;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calvivik.mydy.R;

import java.io.File;
import java.util.ArrayList;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {
    private final Context mContext;
    private ArrayList<String> mImages;
    private final LayoutInflater mInflater;
    private final LastClickListener clickListener;
    /**
     * Sentinel that refresh appends, so the last position is always the add cell once refresh has
     * run.
     */
    private final String addImage = MKConstant.IMG_ADD;

    public ImageAdapter(Context context, LastClickListener clickListener) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.clickListener=clickListener;
    }

    public ArrayList<String> getImages(){
        return mImages;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.adapter_image, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Holders are recycled, so every branch below resets visibility and listeners rather than
        // relying on what an earlier bind left.
        String image = mImages.get(position);
        Glide.with(mContext).load(new File(image)).into(holder.ivImage);
        if (position == mImages.size()-1){
            holder.deleteImage.setVisibility(View.GONE);
            holder.ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.lastClick();
                }
            });
        }else{
            holder.deleteImage.setVisibility(View.VISIBLE);
            holder.deleteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position captured at bind time stays correct only because
                    // notifyDataSetChanged rebinds every row and replaces these listeners.
                    mImages.remove(position);
                    notifyDataSetChanged();
                }
            });
            // Replaces the add-cell listener that a recycled holder may still carry, so tapping an
            // ordinary thumbnail does nothing.
            holder.ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Before the first refresh no list exists, and the grid shows zero cells.
        return mImages == null ? 0 : mImages.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage,deleteImage;
        public ViewHolder(View itemView) {
            super(itemView);
            ivImage = (ImageView) itemView.findViewById(R.id.iv_image);
            deleteImage=(ImageView) itemView.findViewById((R.id. deleteImage));
        }
    }

    /**
     * Mutates the caller's list; passing a list that already ends with the placeholder adds a
     * second one, so callers remove it before calling again.
     */
    public void refresh(ArrayList<String> images) {
        images.add(addImage);
        mImages = images;
        notifyDataSetChanged();
    }

    public interface LastClickListener{
        void lastClick();
    }
}
