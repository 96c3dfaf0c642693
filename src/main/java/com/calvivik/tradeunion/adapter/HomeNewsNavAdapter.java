/*
 * Builds the horizontal news navigation tabs, one per NavigationBarEntity, showing its module
 * name. The public index field marks the selected tab. getView paints that position with a filled
 * rounded primary background and white text, and paints every other position transparent with grey
 * text. Callers change the selection by setting index and then making the widget redraw. Row views
 * are recycled through a ViewHolder stored in each view's tag.
 */
package com.calvivik.tradeunion.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvivik.tradeunion.R;
import com.calvivik.tradeunion.request.bean.NavigationBarEntity;

import java.text.SimpleDateFormat;
import java.util.List;

public class HomeNewsNavAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context mContext;
    public List<NavigationBarEntity> menuBeanList;
    private SimpleDateFormat format = new SimpleDateFormat("MM-dd");
    /**
     * Position of the highlighted tab, 0 by default; it is read in getView, so setting it alone
     * changes nothing until the rows are redrawn.
     */
    public int index = 0;


    public HomeNewsNavAdapter(Context context, List<NavigationBarEntity> menuBeanList) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.menuBeanList = menuBeanList;

    }


    @Override
    public int getCount() {
        return menuBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the NavigationBarEntity; callers needing the entity
        // must index menuBeanList.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        NavigationBarEntity bean = menuBeanList.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so the item's root layout params are not applied from a
            // container.
            convertView = mInflater.inflate(R.layout.adapter_navigation_item, null);
            holder.titleTv = (TextView) convertView.findViewById(R.id.title_tv_id);
            holder.itemLl = (LinearLayout) convertView.findViewById(R.id.item_ll);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Padding spaces on both sides widen the tab text inside the rounded background.
        holder.titleTv.setText("  " + bean.getModuleName() + "  ");
        // With index 2, position 2 gets the primary background and white text, and positions 0, 1
        // and 3 get the plain style.
        if (position == index) {
            holder.itemLl.setBackgroundResource(R.drawable.bg_color_primary_solid_radius32);
            holder.titleTv.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            // Both branches set background and color, because a recycled view may still carry the
            // selected style from another position.
            holder.itemLl.setBackgroundResource(R.color.transparent);
            holder.titleTv.setTextColor(Color.parseColor("#585858"));
        }
        return convertView;
    }


    private class ViewHolder {
        private TextView titleTv;
        private LinearLayout itemLl;
    }
}
