/*
 * Backs a spinner of message categories, each a MessageReadDictEntity. getView draws the closed
 * spinner with a fixed layout showing the selected category's label. getDropDownView inflates the
 * drop-down resource given at construction and shows each label beside an unread-count badge. The
 * counts, methods and items all read from the list given at construction, and that list is kept by
 * reference.
 */
package com.calvivik.tradeunion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.calvivik.tradeunion.R;
import com.calvivik.tradeunion.request.bean.MessageReadDictEntity;

import java.util.List;

public class MessageDropAdapter extends ArrayAdapter<MessageReadDictEntity> {
    private Context context;
    private List<MessageReadDictEntity> items;
    private int selectedResource;
    private int dropResource;
    private int selectedPosition = 0;


    public MessageDropAdapter(Context context, int resource, int dropResource, List<MessageReadDictEntity> items) {
        super(context, resource,dropResource,items);
        this.context=context;
        this.selectedResource=resource;
        this.dropResource=dropResource;
        this.items=items;
    }

    /**
     * Overridden to read the list kept here rather than the superclass's copy of it.
     */
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public MessageReadDictEntity getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Inflated against the parent without attaching, so layout params come from the spinner
        // while the spinner still adds the view itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_spinner_selected_item, parent, false);
        }
        TextView tv1 = convertView.findViewById(R.id.type_name_tv);
        tv1.setText(items.get(position).getDictLabel());
        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(dropResource, parent, false);
        }
        // Looked up on every call, so the drop-down layout must contain both ids or setText fails.
        TextView tv2 = convertView.findViewById(R.id.message_type_tv);
        TextView tv3 = convertView.findViewById(R.id.message_count_tv);
        tv2.setText(items.get(position).getDictLabel());

        try{
            // The unread count is a string: "5" shows 5, "150" shows "99+", and "0", a negative
            // number or a blank value hides the badge.
            if (!StringUtils.isTrimEmpty(items.get(position).getUnreadCount()) && Integer.valueOf(items.get(position).getUnreadCount()) > 0 && Integer.valueOf(items.get(position).getUnreadCount()) <= 99){
                tv3.setVisibility(View.VISIBLE);
                tv3.setText(items.get(position).getUnreadCount());
            }else if (!StringUtils.isTrimEmpty(items.get(position).getUnreadCount()) && Integer.valueOf(items.get(position).getUnreadCount()) > 99){
                tv3.setVisibility(View.VISIBLE);
                tv3.setText("99+");
            }else{
                // The badge is cleared and hidden, not left as is, because a recycled drop-down
                // row may still show another category's count.
                tv3.setVisibility(View.GONE);
                tv3.setText("");
            }
        }catch (Exception e){
            e.printStackTrace();
            tv3.setVisibility(View.GONE);
            tv3.setText("");
        }

        return convertView;
    }
}
