/*
 * Supplies item views for an XMarqueeView scrolling strip of strings and reports taps by position.
 * onCreateView inflates a fresh item layout, and onBindView fills its TextView from the superclass
 * data list. On each bind it also attaches a click listener that passes the bound position to the
 * ItemClickCallBack given at construction.
 */
package com.calvivik.tradeunion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calvivik.tradeunion.R;
import com.stx.xmarqueeview.XMarqueeView;
import com.stx.xmarqueeview.XMarqueeViewAdapter;

import java.util.List;

public class MarqueeViewAdapter extends XMarqueeViewAdapter<String> {

    private final Context mContext;
    private final ItemClickCallBack callBack;

    public MarqueeViewAdapter(List<String> data, Context context, ItemClickCallBack _callBack) {
        // The list goes to the superclass, which exposes it to onBindView as mDatas.
        super(data);
        mContext = context;
        callBack = _callBack;
    }

    @Override
    public View onCreateView(XMarqueeView parent) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_marqueeview_item, null);
        return inflate;
    }

    @Override
    public void onBindView(View parent, View convertView, int position) {
        TextView tv = convertView.findViewById(R.id.marquee_tv_id);
        tv.setText(mDatas.get(position));
        // Replaced on every bind, so a reused view reports its current position; a null callBack
        // would fail only when clicked.
        convertView.setOnClickListener(v -> callBack.accept(position));
    }





    /**
     * Receives the index in the data list of the tapped item.
     */
    public interface ItemClickCallBack {
        void accept(int position);
    }
}
