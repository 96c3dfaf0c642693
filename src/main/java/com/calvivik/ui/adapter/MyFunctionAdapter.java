/*
 * Fills a ListView or GridView with function entries, each showing an icon, a title and a divider.
 * getView reuses a recycled row through the FunctionHolder kept in its tag, then binds the bean at
 * that position. The divider is hidden only on the final row.
 */
package com.calvivik.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvivik.ui.R;
import com.calvivik.ui.bean.MyFunctionBean;

import java.util.List;

public class MyFunctionAdapter extends BaseAdapter{

    private List<MyFunctionBean> functionBeans;
    private Context context;
    private int layout;

    public MyFunctionAdapter(Context c, List<MyFunctionBean> mList, int l){
        functionBeans = mList;
        context = c;
        layout = l;
    }

    @Override
    public int getCount(){
        return functionBeans.size();
    }

    @Override
    public Object getItem(int position){
        return null;
    }

    @Override
    public long getItemId(int position){
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){

        MyFunctionBean functionBean = functionBeans.get(position);

        FunctionHolder holder;

        // A new row is inflated and its three child views are looked up once; recycled rows skip
        // this and reuse the tagged holder.
        if (convertView == null) {
            holder = new FunctionHolder();//view的集合
            convertView = LayoutInflater.from(context).inflate(layout,null);
            holder.functionImg = (ImageView) convertView.findViewById(R.id.imgView);
            holder.functionTv = (TextView) convertView.findViewById(R.id.titleTv);
            holder.itemListDivider = convertView.findViewById(R.id.item_divider);
            convertView.setTag(holder);
        } else {
            //取出holder
            holder = (FunctionHolder) convertView.getTag();
        }

        // functionRes is used as a drawable resource id for the icon.
        holder.functionImg.setImageResource(functionBean.getFunctionRes());
        holder.functionTv.setText(functionBean.getFunctionName());
        // Hides the divider under the last entry only; with 4 entries, position 3 hides it and
        // positions 0 to 2 show it.
        if (position == functionBeans.size() - 1) {
            holder.itemListDivider.setVisibility(View.GONE);
        } else {
            holder.itemListDivider.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    private class FunctionHolder{
        private View itemListDivider;
        ImageView functionImg;
        TextView functionTv;
    }

}
