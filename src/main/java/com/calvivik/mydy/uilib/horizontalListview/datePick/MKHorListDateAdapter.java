/*
 * Adapts a list of Calendars to a horizontal date list with two text fields per row: a month-day
 * string and a relative-day or weekday label. The public index marks the selected row, and getView
 * restyles each row against it, so a new index appears only once the list redraws. Recycled row
 * views carry their ViewHolder in the tag, which avoids repeated findViewById lookups.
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

public class MKHorListDateAdapter extends BaseAdapter {
    /**
     * Position drawn with the highlight background and color; callers assign it directly.
     */
    public int index = 0;
    private final LayoutInflater mInflater;
    private final Context mContext;
    /**
     * Read on every getCount and getView call, so replacing or changing this list also needs a
     * redraw; a null list makes getCount throw.
     */
    public List<Calendar> timeArr;
    private final SimpleDateFormat format = new SimpleDateFormat("MM-dd");

    public MKHorListDateAdapter(Context context,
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
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id does not stay tied to the same Calendar when timeArr
        // changes.
        return position;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        Calendar calendar = timeArr.get(position);

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.mk_horizontallistview_date_item, null);
            holder = new ViewHolder();

            holder.mkDateItem = (LinearLayout) convertView.findViewById(R.id.mkDateItem);
            holder.mkDateTime = (TextView) convertView.findViewById(R.id.mkDateTime);
            holder.mkDateWeek = (TextView) convertView.findViewById(R.id.mkDateWeek);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String dateStr = null;
        // Positions 0 to 2 always get the fixed labels regardless of the Calendar's value;
        // position 4, for example, falls through to DateUtil.getDayOfWeek.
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

        // Each branch resets the background and both text colors, because a reused row may still
        // carry the selected styling from another position.
        if (position == index) {
            holder.mkDateItem.setBackgroundResource(R.drawable.btn_white_bg);
            holder.mkDateTime.setTextColor(Color.parseColor("#438AFE"));
            holder.mkDateWeek.setTextColor(Color.parseColor("#438AFE"));
        } else {
            holder.mkDateItem.setBackgroundResource(R.color.transparent);
            holder.mkDateTime.setTextColor(Color.WHITE);
            holder.mkDateWeek.setTextColor(Color.WHITE);
        }
        return convertView;
    }

    private class ViewHolder {
        private LinearLayout mkDateItem;
        private TextView mkDateTime;
        private TextView mkDateWeek;
    }
}
