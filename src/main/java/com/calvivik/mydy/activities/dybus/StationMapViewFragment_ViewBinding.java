/*
 * Binds the fragment's three annotated view fields by layout id from the inflated root. unbind
 * nulls those fields and drops the target, so a second unbind throws IllegalStateException.
 */
package com.calvivik.mydy.activities.dybus;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.calvivik.mydy.R;

public class StationMapViewFragment_ViewBinding implements Unbinder {
  private StationMapViewFragment target;

  public StationMapViewFragment_ViewBinding(StationMapViewFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has a different type, and
    // names the field in the message.
    target.mapview = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapview'", MapView.class);
    target.rvStationList = Utils.findRequiredViewAsType(source, R.id.rv_station_list, "field 'rvStationList'", RecyclerView.class);
    target.tvRedBborder = Utils.findRequiredViewAsType(source, R.id.tv_red_border, "field 'tvRedBborder'", TextView.class);
  }

  @Override
  public void unbind() {
    StationMapViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapview = null;
    target.rvStationList = null;
    target.tvRedBborder = null;
  }
}
