/*
 * Fills a list widget with the product lines of one order: each row shows name, unit price,
 * quantity and line total from an OrderDetailVoListBean. Row views are reused through a holder
 * stored in the view tag, so the four text views are found only once per inflated row.
 */
package com.calvivik.mydy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvivik.mydy.R;
import com.calvivik.mydy.entity.balance.ExpendOrderDetailItemEntity;

import java.util.List;

/**
 * 订单详情商品列表adapter
 * */
public class ExpendDetailAdapter extends BaseAdapter {
    private final Context context;
    private final LayoutInflater mInflater;
    /**
     * Held by reference, so caller changes to the list show on the next refresh; getCount calls
     * size on it, so it must not be null.
     */
    private final List<ExpendOrderDetailItemEntity.OrderDetailVoListBean> list;

    public ExpendDetailAdapter(Context context, List<ExpendOrderDetailItemEntity.OrderDetailVoListBean> list) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, so callers of getItem get an Integer, not the bean.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        DetailHolder holder;
        // Inflation and findViewById run only when there is no recycled row; recycled rows take
        // their holder back from the tag.
        if (convertView == null) {
            holder = new DetailHolder();
            convertView = mInflater.inflate(R.layout.adapter_expend_detail_good_item, null);
            holder.goodNameTv = convertView.findViewById(R.id.good_name_tv);
            holder.priceTv = convertView.findViewById(R.id.price_tv);
            holder.numberTv = convertView.findViewById(R.id.number_tv);
            holder.totalPriceTv = convertView.findViewById(R.id.total_price_tv);
            convertView.setTag(holder);
        } else {
            holder = (DetailHolder) convertView.getTag();
        }

        // Null fields become empty text so a recycled row does not keep the previous row's values.
        holder.goodNameTv.setText(list.get(i).getGoodsName() == null ? "" : list.get(i).getGoodsName());
        holder.numberTv.setText(list.get(i).getNumber() == null ? "" : list.get(i).getNumber());
        try {
            // Example: price "12.5" shows "12.50（元）". A non-numeric price throws
            // NumberFormatException, which is caught below, and then neither price nor total is
            // updated for this row.
            holder.priceTv.setText(list.get(i).getPrice() == null ? "" : String.format("%.2f", Double.valueOf(list.get(i).getPrice())) + "（元）");
            holder.totalPriceTv.setText(list.get(i).getTotalPrice() == null ? "" : String.format("%.2f", Double.valueOf(list.get(i).getTotalPrice())) + "（元）");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    private class DetailHolder {
        TextView goodNameTv;
        TextView priceTv;
        TextView numberTv;
        TextView totalPriceTv;
    }

}
