/*
 * Binds a horizontal strip whose adapter positions are shifted by one: position 0 and the last
 * position are invisible spacer cells, and position p shows station p-1. On the first bind of a
 * real station, the indexes of stations that have a bus are collected into bus_indexs, and later
 * binds reuse them to pick the red dot or the black circle. Clicks reach the registered listener
 * with the station index, not the adapter position.
 */
package com.calvivik.mydy.activities.dybus.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.dybus.StationDetailActivity;
import com.calvivik.mydy.activities.dybus.StationMapViewFragment;
import com.calvivik.mydy.entity.bus.BusListItemEntity;
import com.calvivik.mydy.entity.bus.StationDetailListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The horizontal station strip under the line map: one blank entry at each end, then the stations
 * in order, a red dot on each station where a bus is.
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.StationHolder> {

    /**
     * Indexes in the station list of the stations with a bus; refilled on the next bind once cleared.
     */
    public final List<Integer> bus_indexs = new ArrayList<>();
    private final StationDetailActivity context;
    private final List<StationDetailListItem> stationList;
    private final List<BusListItemEntity> busList;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public RecyclerViewAdapter(StationDetailActivity context, List<StationDetailListItem> stationList,
                               List<BusListItemEntity> busList, StationMapViewFragment fragment) {
        this.context = context;
        this.stationList = stationList;
        this.busList = busList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // Two extra positions hold the blank end cells, so an empty station list still yields two
        // invisible cells.
        return stationList.size() + 2;
    }

    @NonNull
    @Override
    public StationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View cell = LayoutInflater.from(context).inflate(R.layout.adapter_item_new_station_horizon, parent, false);
        // The row is full width for the list mode; here each cell is as wide as the red border.
        cell.getLayoutParams().width = context.getResources().getDimensionPixelSize(R.dimen.W192);
        return new StationHolder(cell);
    }

    @Override
    public void onBindViewHolder(@NonNull StationHolder holder, int position) {
        // Maps the adapter position to a station index. With 5 stations there are 7 positions;
        // position 0 maps to -1 and position 6 maps to 5, and both fall out of range and draw as
        // blanks.
        final int index = position - 1;
        if (index < 0 || index >= stationList.size()) {
            // INVISIBLE keeps the blank cell's width in the layout. The click listener is cleared
            // because a recycled holder may still carry a station's click.
            holder.itemView.setVisibility(View.INVISIBLE);
            holder.itemView.setOnClickListener(null);
            return;
        }
        // The scan runs only while the list is empty, so one fill serves later binds. If no bus
        // matches any station, the list stays empty and the stations × buses scan repeats on every
        // bind. A null bus list leaves every marker black.
        if (bus_indexs.isEmpty() && busList != null) {
            for (int i = 0; i < stationList.size(); i++) {
                for (BusListItemEntity bus : busList) {
                    if (bus.getStationId() == stationList.get(i).getStationId()) {
                        bus_indexs.add(i);
                        break;
                    }
                }
            }
        }
        holder.itemView.setVisibility(View.VISIBLE);
        holder.name.setText(stationList.get(index).getStationName());
        holder.marker.setImageResource(bus_indexs.contains(index) ? R.drawable.red_dot : R.drawable.black_circle);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onItemClick(v, index);
        });
    }

    static class StationHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final ImageView marker;

        StationHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_station_name);
            marker = itemView.findViewById(R.id.iv_marker);
        }
    }
}
