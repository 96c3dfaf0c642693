/*
 * Shows ChannelVoEntity node names as text cells and highlights one of them. getItemId stores
 * whatever position it is asked about in clickValue. getView then paints the cell at that position
 * with the highlight color and every other cell white.
 */
package com.calvivik.mydy.activities.menu;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvivik.mydy.R;
import com.calvivik.mydy.entity.ChannelVoEntity;

import java.util.List;

public class TopicSonListAdapter extends BaseAdapter {

    private final List<ChannelVoEntity> channelVoEntityList;
    private final LayoutInflater layoutInflater ;
    /**
     * Starts at 0, so the first cell is highlighted before any getItemId call.
     */
    private int clickValue = 0;
    public TopicSonListAdapter(Context context,List<ChannelVoEntity> channelVoEntityList) {
        this.channelVoEntityList = channelVoEntityList;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return channelVoEntityList.size();
    }

    @Override
    public Object getItem(int position) {
        return channelVoEntityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        this.clickValue = position;
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if(convertView == null){
            convertView   =layoutInflater.inflate(R.layout.adapter_header_gridview_item,null);
        }

        TextView textView = (TextView) convertView.findViewById(R.id.textView);

        textView.setText(channelVoEntityList.get(position).getNodeName());
        // Both branches set a color, which matters because convertView may be a recycled cell that
        // was painted for another position.
        if(clickValue == position){
            textView.setBackgroundColor(Color.parseColor("#EEE9E9"));
        }else {
            textView.setBackgroundColor(Color.WHITE);
        }

        return convertView;
    }
}
