/*
 * Backs a ListView of SortBeanEntity rows that show the entity's name and, on the first row of
 * each group, its sort letter as a header. getView pairs getSectionForPosition with
 * getPositionForSection: a row shows the letter only when it is the first index whose uppercased
 * first letter matches its own. Rows sharing a letter must be adjacent for each group to get a
 * single header.
 */
package com.calvivik.tradeunion.select.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.calvivik.tradeunion.R;
import com.calvivik.tradeunion.select.bean.SortBeanEntity;

import java.util.List;

public class SortAdapter extends BaseAdapter implements SectionIndexer {


    private List<SortBeanEntity> list = null;
    private Context mContext;

    public SortAdapter(Context mContext, List<SortBeanEntity> list) {
        this.mContext = mContext;
        this.list = list;
    }

    public int getCount() {
        return this.list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        final SortBeanEntity softBeanEntity = list.get(position);
        // Recycled rows reuse the TextViews cached in the ViewHolder tag, so findViewById runs
        // only when a new row is inflated.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.adapter_selecter_item, null);
            viewHolder.tvTitle = (TextView) view.findViewById(R.id.title_tv_id);
            viewHolder.tvLetter = (TextView) view.findViewById(R.id.category_tv_id);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        int section = getSectionForPosition(position);
        // With letters A, A, B: position 0 gives section 65 and the first index for 65 is 0, so
        // the header shows. Position 1 also maps to index 0, so its header is hidden.
        if (position == getPositionForSection(section)) {
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(softBeanEntity.getSortLetters());
        } else {
            viewHolder.tvLetter.setVisibility(View.GONE);
        }
        viewHolder.tvTitle.setText(this.list.get(position).getName());
        return view;
    }

    final static class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
    }


    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的char ascii值
     */
    public int getSectionForPosition(int position) {
        // Returns the char code of the first letter as it is, while getPositionForSection compares
        // uppercased letters.
        return list.get(position).getSortLetters().charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int section) {
        // Scans linearly from the start on every call and returns -1 when no entry matches.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

}
