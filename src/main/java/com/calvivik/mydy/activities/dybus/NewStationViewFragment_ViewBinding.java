/*
 * Generated ButterKnife binding for NewStationViewFragment. The constructor finds the two list
 * views and the scroll view by id and assigns them to the fragment's fields, and it fails when a
 * view is missing or has another type.
 */
package com.calvivik.mydy.activities.dybus;

import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvivik.mydy.R;

public class NewStationViewFragment_ViewBinding implements Unbinder {
    private NewStationViewFragment target;

    public NewStationViewFragment_ViewBinding(NewStationViewFragment target, View source) {
        this.target = target;

        target.lvStationHorizon = Utils.findRequiredViewAsType(source, R.id.lv_station_horizon, "field 'lvStationHorizon'", MyListView.class);
        target.lvBusHorizon = Utils.findRequiredViewAsType(source, R.id.lv_bus, "field 'lvBusHorizon'", MyListView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    }

    @Override
    public void unbind() {
        NewStationViewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any later unbind call throw instead of clearing fields
        // twice.
        this.target = null;

        target.lvStationHorizon = null;
        target.lvBusHorizon = null;
        target.scrollView = null;
    }
}
