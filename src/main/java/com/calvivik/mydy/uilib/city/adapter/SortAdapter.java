/*
 * Feeds a sorted CityModel list to a ListView and acts as its SectionIndexer. A section is the
 * upper-case char value of a city's index letter. getView uses getSectionForPosition and
 * getPositionForSection to decide whether a row opens its group, and the side index bar uses
 * getPositionForSection to jump. The list is held by reference, so refiltering it in place and
 * calling notifyDataSetChanged refreshes the rows.
 */
package com.calvivik.mydy.uilib.city.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.calvivik.mydy.R;
import com.calvivik.mydy.uilib.city.bean.CityModel;

import java.util.List;

/**
 * City list grouped by index letter; the letter header shows on the first city of each group, so
 * the list must already be sorted (PinyinComparator).
 */
public class SortAdapter extends BaseAdapter implements SectionIndexer {
    private final Context mContext;
    private final List<CityModel> list;

    public SortAdapter(Context mContext, List<CityModel> list) {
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
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.mkcity_item_sort, null);
            viewHolder.tvLetter = view.findViewById(R.id.mkCityCatalog);
            viewHolder.tvTitle = view.findViewById(R.id.mkCityName);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // 每组第一个城市显示字母标题，复用的行要重新隐藏
        int section = getSectionForPosition(position);
        // For example, if 南京, 南通 and 宁波 all fall under 'N', only 南京's position equals the first
        // 'N' position, so only 南京 shows "N".
        if (position == getPositionForSection(section)) {
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            // The section is a char value, so casting it back gives the letter text.
            viewHolder.tvLetter.setText(String.valueOf((char) section));
        } else {
            viewHolder.tvLetter.setVisibility(View.GONE);
        }
        viewHolder.tvTitle.setText(list.get(position).getName());
        return view;
    }

    static final class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * 当前位置城市的分组字母（大写 char 值），没有字母时为 '#'
     */
    @Override
    public int getSectionForPosition(int position) {
        String letter = list.get(position).getLetter();
        // For example, a letter of " n " gives 'N'.
        return letter == null || letter.trim().isEmpty() ? '#' : Character.toUpperCase(letter.trim().charAt(0));
    }

    /**
     * 第一个属于该字母分组的城市的位置，没有时返回 -1
     */
    @Override
    public int getPositionForSection(int section) {
        // Scans from the top, so the first match starts the group only because the list is sorted.
        for (int i = 0; i < getCount(); i++) {
            if (getSectionForPosition(i) == section) {
                return i;
            }
        }
        return -1;
    }
}
