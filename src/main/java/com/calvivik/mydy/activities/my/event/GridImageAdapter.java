/*
 * Adapter for a picture grid backed by the caller's LocalMedia list. getItemCount and isAddItem
 * together decide whether an extra trailing "add" cell exists. Binding chooses between that cell
 * and a picture cell whose delete button removes from the shared list. Tap and delete handlers
 * read the holder's current position when clicked, not the position given at bind time. setList
 * and setSelectMax do not refresh the grid, so callers must notify afterwards.
 */
package com.calvivik.mydy.activities.my.event;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calvivik.mydy.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动图片网格：已选图片（可删除、点击预览），未满 selectMax 时最后一格为"添加"。
 * readOnly 时只显示图片。列表与调用方共用同一个 List，删除会直接改动调用方的列表。
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private final LayoutInflater inflater;
    private final onAddPicClickListener addPicClickListener;
    private final boolean readOnly;
    /**
     * Starts as an empty list so that counting works before setList. setList keeps the reference
     * without copying it.
     */
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Changing this value takes effect only at the next notify, because setSelectMax does not
     * refresh.
     */
    private int selectMax = 9;
    private OnItemClickListener onItemClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public GridImageAdapter(Context context, onAddPicClickListener addPicClickListener) {
        this(context, addPicClickListener, false);
    }

    public GridImageAdapter(Context context, onAddPicClickListener addPicClickListener, boolean readOnly) {
        this.inflater = LayoutInflater.from(context);
        this.addPicClickListener = addPicClickListener;
        this.readOnly = readOnly;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The add cell always sits one past the last picture. Example: three pictures put it at
     * position 3.
     */
    private boolean isAddItem(int position) {
        return !readOnly && position == list.size();
    }

    @Override
    public int getItemCount() {
        // With selectMax 9, three pictures give 4 cells and nine give 9, with no add cell. In
        // readOnly mode the count is always the list size.
        return !readOnly && list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (isAddItem(position)) {
            // Holders are recycled, so a picture loaded earlier must be cleared or it would show
            // behind the add label.
            holder.image.setImageDrawable(null);
            holder.add.setVisibility(View.VISIBLE);
            holder.delete.setVisibility(View.GONE);
            // addPicClickListener is called without a null check, so it must be non-null whenever
            // readOnly is false.
            holder.itemView.setOnClickListener(v -> addPicClickListener.onAddPicClick());
            return;
        }
        holder.add.setVisibility(View.GONE);
        holder.delete.setVisibility(readOnly ? View.GONE : View.VISIBLE);
        Glide.with(holder.itemView).load(list.get(position).getPath()).into(holder.image);
        holder.delete.setOnClickListener(v -> {
            // The position is read at tap time because earlier removals shift the indices.
            int index = holder.getAdapterPosition();
            // The guard skips holders that are no longer attached, and an index that would fall
            // past the end of the list.
            if (index != RecyclerView.NO_POSITION && index < list.size()) {
                list.remove(index);
                // A full refresh rebinds every cell. It also brings the add cell back once the
                // count drops below selectMax.
                notifyDataSetChanged();
            }
        });
        holder.itemView.setOnClickListener(v -> {
            int index = holder.getAdapterPosition();
            if (onItemClickListener != null && index != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(index, v);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView add;
        final TextView delete;

        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.fiv);
            add = view.findViewById(R.id.tv_add);
            delete = view.findViewById(R.id.tv_del);
        }
    }
}
