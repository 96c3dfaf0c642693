/*
 * Adapts a list of GhGroupEntity objects into list rows, each showing only the group name. A row
 * view is inflated only when no recycled view is offered, and its TextView is cached in a
 * ViewHolder set as the view's tag. Later calls reuse that tag instead of searching the layout
 * again. The list is kept by reference, so edits to it show up once the widget asks for rows
 * again.
 */
package com.calvivik.tradeunion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvivik.tradeunion.R;
import com.calvivik.tradeunion.request.bean.GhGroupEntity;

import java.util.List;

public class GroupCommonSearchAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Held by reference, not copied; a null list would fail on the first getCount call.
     */
    private List<GhGroupEntity> list = null;

    public GroupCommonSearchAdapter(Context mContext, List<GhGroupEntity> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        GhGroupEntity mContent = list.get(position);
        ViewHolder holder = null;
        // No recycled row was offered: inflate one and cache its TextView in a holder stored as
        // the tag; otherwise the tag already holds that holder.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.adapter_search_list_item, null);
            holder.tvTitle = (TextView) view.findViewById(R.id.gh_group_name_tv);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Runs for new and recycled rows alike, so a reused row always gets this position's name.
        holder.tvTitle.setText(list.get(position).getGhGroupName());
        return view;
    }

    final class ViewHolder {

        TextView tvTitle;
    }
}
