/*
 * Feeds an XMarqueeView with strings. onCreateView inflates one item layout. onBindView writes the
 * string at the given position into it and adds a click listener that reports that position to the
 * ItemClickCallBack passed to the constructor.
 */
package com.calvivik.mydy.activities.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calvivik.mydy.R;
import com.stx.xmarqueeview.XMarqueeView;
import com.stx.xmarqueeview.XMarqueeViewAdapter;

import java.util.List;

public class MarqueeViewAdapter extends XMarqueeViewAdapter<String> {
    private final Context mContext;
    private final ItemClickCallBack callBack;

    public MarqueeViewAdapter(List<String> datas, Context context,ItemClickCallBack callBack) {
        super(datas);
        this.mContext = context;
        this.callBack = callBack;
    }

    @Override
    public View onCreateView(XMarqueeView parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.marqueeview_item, null);
    }

    @Override
    public void onBindView(View parent, View view, final int position) {
        TextView tv_one = view.findViewById(R.id.marquee_tv_one);
        tv_one.setText(mDatas.get(position));

        // setOnClickListener replaces any earlier listener, so a reused item view always reports
        // its latest position; callBack must be non-null because a click calls it unconditionally.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.accept(position);
            }
        });
    }

    public interface ItemClickCallBack{
        void accept(int position);
    }
}
