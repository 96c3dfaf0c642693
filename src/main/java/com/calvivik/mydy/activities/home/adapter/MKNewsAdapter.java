/*
 * Backs a list view with one row per title string and highlights the row whose position equals the
 * public index field. Rows are recycled through a ViewHolder kept in the view's tag. Changing
 * index only affects rows bound afterwards.
 */
package com.calvivik.mydy.activities.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvivik.mydy.R;

import java.text.SimpleDateFormat;
import java.util.List;

public class MKNewsAdapter extends BaseAdapter {
    private final LayoutInflater mInflater;
    private final Context mContext;
    public List<String> titleArr;
    /**
     * Highlighted position, starting at the first row; it is not range-checked, so a value outside
     * 0 to size-1 highlights nothing.
     */
    public int index = 0;

    private final SimpleDateFormat format = new SimpleDateFormat("MM-dd");
    public MKNewsAdapter(Context context, List<String> titleArr){
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.titleArr = titleArr;
    }


    @Override
    public int getCount() {
        return titleArr.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position boxed as an Integer, not the title string.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        String title = titleArr.get(i);
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.mk_top_filter_item, null);
            holder.titleTv = (TextView) view.findViewById(R.id.titleTv);
            holder.selectBg = (TextView) view.findViewById(R.id.selectBg);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.titleTv.setText(title);
        // Both branches set a background because a recycled row may still carry the previous
        // highlight; with index 2, row 2 turns white and rows 0, 1 and 3 get tsh_color.
        if (i == index) {
            holder.selectBg.setBackgroundResource(R.color.white);
        } else {
            holder.selectBg.setBackgroundResource(R.color.tsh_color);
        }
        return view;
    }

    private class ViewHolder {
        private TextView titleTv;
        private TextView selectBg;
    }
}
