/*
 * Lists MKMenuBean entries as rows that show each bean's image resource and name, with a separator
 * view between rows. getView reuses recycled rows through an MKHolder stored in the view's tag, so
 * findViewById runs only when a row is first inflated.
 */
package com.calvivik.mydy.activities.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvivik.mydy.R;

import java.util.List;

public class MKMenuTab5Adapter extends BaseAdapter {

    private final List<MKMenuBean> menuBeans;
    private final Context context;

    public MKMenuTab5Adapter(Context c, List<MKMenuBean> lb) {
        menuBeans = lb;
        context = c;
    }

    @Override
    public int getCount() {
        return menuBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup vg) {
        MKHolder holder;
        if(view == null){
            holder = new MKHolder();
            view = LayoutInflater.from(context).inflate(R.layout.adapter_menu_tab5, null);
            holder.menuImg = (ImageView) view.findViewById(R.id.imgView);
            holder.menuTv = (TextView) view.findViewById(R.id.titleTv);
            holder.sp = view.findViewById(R.id.sp);
            view.setTag(holder);
        }else {
            holder = (MKHolder) view.getTag();
        }

        MKMenuBean b = menuBeans.get(i);

        holder.menuImg.setImageResource(b.getMenuImgRes());
        holder.menuTv.setText(b.getMenuName());

        // Hides the separator only on the final row: with 4 beans, position 3 gets GONE and
        // positions 0 to 2 get VISIBLE. It is set on every bind because a recycled view may carry
        // the other state.
        holder.sp.setVisibility(i==menuBeans.size()-1?View.GONE:View.VISIBLE);

        return view;
    }



    /**
     * Caches the three child views of one row, so rebinding skips the lookups.
     */
    private class MKHolder{
       ImageView menuImg;
       TextView menuTv;
       View sp;
    }


}
