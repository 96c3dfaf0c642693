/*
 * Feeds a horizontal date strip in which each Calendar in timeArr becomes one row showing its
 * month-day and a label, plus a price text that this adapter only recolors. The caller sets index
 * to the selected position, and getView compares each position against it to choose highlighted or
 * plain styling. A row therefore reflects a new index only after the list redraws, for example
 * through notifyDataSetChanged. Row views are recycled, with their ViewHolder kept in the view's
 * tag.
 */
package com.calvivik.mydy.uilib.horizontalListview.datePick;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvivik.mydy.R;
import com.calvivik.mydy.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class MKAirplaneDateAdapter extends BaseAdapter {
    /**
     * Selected position, assigned directly by callers with no range check; a value outside
     * 0..getCount()-1 leaves every row unhighlighted.
     */
    public int index = 0;
    private final LayoutInflater mInflater;
    private final Context mContext;
    public List<Calendar> timeArr;
    /**
     * Formats only month and day, so a Calendar on 5 March yields "03-05" and the year is dropped.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("MM-dd");

    public MKAirplaneDateAdapter(Context context,
                                 List<Calendar> timeArr) {
        mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.timeArr = timeArr;
    }

    @Override
    public int getCount() {
        return this.timeArr.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the Calendar; callers that need the date read timeArr
        // directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        Calendar calendar = timeArr.get(position);

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.mk_airplane_date_item, null);
            holder = new ViewHolder();

            holder.mkDateItem = (LinearLayout) convertView.findViewById(R.id.mkDateItem);
            holder.mkDateTime = (TextView) convertView.findViewById(R.id.mkDateTime);
            holder.mkDateWeek = (TextView) convertView.findViewById(R.id.mkDateWeek);
            holder.mkPrice = (TextView) convertView.findViewById(R.id.mkPrice);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String dateStr = null;
        // The first three labels are fixed strings chosen purely by position, whatever date the
        // Calendar holds; from position 3 on, DateUtil supplies the weekday name.
        if (position == 0) {
            dateStr = "今天";
        } else if (position == 1) {
            dateStr = "明天";
        } else if (position == 2) {
            dateStr = "后天";
        } else {
            dateStr = DateUtil.getDayOfWeek(calendar);
        }
        holder.mkDateTime.setText(format.format(calendar.getTime()));
        holder.mkDateWeek.setText(dateStr);

        // Both branches set every styled property because a recycled row keeps the colors of the
        // position it showed last; without the else branch, stale highlights would remain.
        if (position == index) {
            holder.mkDateItem.setBackgroundResource(R.drawable.btn_white_bg);
            holder.mkDateTime.setTextColor(Color.parseColor("#438AFE"));
            holder.mkDateWeek.setTextColor(Color.parseColor("#438AFE"));
            holder.mkPrice.setTextColor(Color.parseColor("#438AFE"));
        } else {
            holder.mkDateItem.setBackgroundResource(R.color.transparent);
            holder.mkDateTime.setTextColor(Color.WHITE);
            holder.mkDateWeek.setTextColor(Color.WHITE);
            holder.mkPrice.setTextColor(Color.WHITE);
        }
        return convertView;
    }

    private class ViewHolder {
        private LinearLayout mkDateItem;
        private TextView mkDateTime;
        private TextView mkDateWeek;
        private TextView mkPrice;
    }
}
