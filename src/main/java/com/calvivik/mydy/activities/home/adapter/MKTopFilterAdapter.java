/*
 * Backs a tab strip of navigation nodes, one cell per NewsNaviItemEntity showing its node name,
 * with the cell at index drawn as selected. The three-argument constructor picks the live layout
 * and red-text style; the default style only swaps selectBg's colour. On first inflation a cell's
 * title width is set from the list size, so two to five tabs fill one screen. Recycled cells keep
 * the width they got then.
 */
package com.calvivik.mydy.activities.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvivik.mydy.R;
import com.calvivik.mydy.entity.newsnav.NewsNaviItemEntity;

import java.text.SimpleDateFormat;
import java.util.List;

public class MKTopFilterAdapter extends BaseAdapter {
    private final LayoutInflater mInflater;
    private final Context mContext;
    public List<NewsNaviItemEntity> TSHNewsNavi;
    /**
     * Selected position, defaulting to the first cell; getView compares each position against it.
     */
    public int index = 0;
    /**
     * Fixed at construction, so every cell of one adapter uses the same layout and colour scheme.
     */
    private boolean isLiveNew =false;

    private final SimpleDateFormat format = new SimpleDateFormat("MM-dd");
    public MKTopFilterAdapter(Context context, List<NewsNaviItemEntity> TSHNewsNavi){
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.TSHNewsNavi = TSHNewsNavi;
    }

    public MKTopFilterAdapter(Context context, List<NewsNaviItemEntity> TSHNewsNavi,boolean isLiveNew){
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.isLiveNew = isLiveNew;
        this.TSHNewsNavi = TSHNewsNavi;
    }

    @Override
    public int getCount() {
        return TSHNewsNavi.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        NewsNaviItemEntity newsNaviItemEntity = TSHNewsNavi.get(i);
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            if(isLiveNew){
                view = mInflater.inflate(R.layout.mk_top_filter_item_live_new, null);
            }else{
                view = mInflater.inflate(R.layout.mk_top_filter_item, null);
            }

            holder.titleTv = (TextView) view.findViewById(R.id.titleTv);
            changeTitleTextViewWidth(holder.titleTv);
            holder.selectBg = (TextView) view.findViewById(R.id.selectBg);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The name is padded with two spaces on each side; the padding is part of the text, so it
        // counts against any fixed width.
        holder.titleTv.setText("  "+newsNaviItemEntity.getNodeName()+"  ");
        // In the live style, selection changes both text colour and background, so both are reset
        // on every bind for recycled cells; the default style changes only the background.
        if (isLiveNew) {
            if (i == index) {
                holder.titleTv.setTextColor(Color.parseColor("#FA5247"));
                holder.selectBg.setBackgroundResource(R.color.colorPrimary);
            } else {
                holder.titleTv.setTextColor(Color.parseColor("#000000"));
                holder.selectBg.setBackgroundResource(R.color.white);
            }
        }else{
            if (i == index) {
                holder.selectBg.setBackgroundResource(R.color.white);
            } else {
                holder.selectBg.setBackgroundResource(R.color.tsh_color);
            }
        }


        return view;
    }

    /**
     * 根据集合的数量，设置标题tag的宽度，让布局fix到一屏
     */
    private void changeTitleTextViewWidth(TextView titleTv) {
        // Sizes 2 to 5 map to fixed dimensions; for example, 4 tabs give each title W180. Any
        // other size, such as 1 or 6, leaves width at 0 and the layout's own width stands.
        int width = 0;
        if(TSHNewsNavi!=null && TSHNewsNavi.size()>0){
            switch (TSHNewsNavi.size()){
                case 2:
                    width =  mContext.getResources().getDimensionPixelSize(R.dimen.W360);
                    break;
                case 3:
                    width =  mContext.getResources().getDimensionPixelSize(R.dimen.W250);
                    break;
                case 4:
                    width =  mContext.getResources().getDimensionPixelSize(R.dimen.W180);
                    break;
                case 5:
                    width =  mContext.getResources().getDimensionPixelSize(R.dimen.W150);
                    break;
            }
            if(width!=0){
                ViewGroup.LayoutParams layoutParams = titleTv.getLayoutParams();
                // The width is written only when the params are LinearLayout.LayoutParams; other
                // param types are left untouched.
                if(layoutParams instanceof LinearLayout.LayoutParams){
                    ((LinearLayout.LayoutParams) layoutParams).width  =  width;
                    // Setting the params again makes the view pick up the changed width on the
                    // next layout pass.
                    titleTv.setLayoutParams(layoutParams);
                }
            }

        }

    }

    private class ViewHolder {
        private TextView titleTv;
        private TextView selectBg;
    }
}
