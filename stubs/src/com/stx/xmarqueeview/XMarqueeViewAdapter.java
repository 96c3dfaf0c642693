// Stand-in for XMarqueeView (com.stx.xmarqueeview), written from the app's calls.
package com.stx.xmarqueeview;

import android.view.View;

import java.util.List;

/** Makes and binds one view per item for an XMarqueeView. */
public abstract class XMarqueeViewAdapter<T> {
    protected List<T> mDatas;
    private XMarqueeView marqueeView;

    public XMarqueeViewAdapter(List<T> datas) {
        mDatas = datas;
    }

    public List<T> getData() {
        return mDatas;
    }

    public void setData(List<T> datas) {
        mDatas = datas;
    }

    /** Rebuilds the marquee's items from the current data. */
    public void notifyDataChanged() {
        if (marqueeView != null) {
            marqueeView.refresh();
        }
    }

    int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    void attach(XMarqueeView view) {
        marqueeView = view;
    }

    public abstract View onCreateView(XMarqueeView parent);

    public abstract void onBindView(View parent, View view, int position);
}
