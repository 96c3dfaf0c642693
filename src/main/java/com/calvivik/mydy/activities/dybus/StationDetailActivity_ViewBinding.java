/*
 * Binds the StationDetailActivity's thirteen view fields to the views with matching ids and
 * forwards clicks on the back, map, exchange-direction and refresh views to onViewClicked. unbind
 * clears those fields and listeners. Each lookup throws if its id is missing from the layout, so
 * the layout and the fields must stay in step.
 */
package com.calvivik.mydy.activities.dybus;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvivik.mydy.R;

public class StationDetailActivity_ViewBinding implements Unbinder {
  private StationDetailActivity target;

  /**
   * Keeps the four clickable views so that unbind can remove their listeners after the activity's
   * fields are set to null.
   */
  private View ivBtnBackView;
  private View ivBtnMapView;
  private View tvExchangeDirectionView;
  private View tvRefreshView;

  public StationDetailActivity_ViewBinding(StationDetailActivity target) {
    // Searches from the window's decor view, so ids anywhere in the activity layout are found.
    this(target, target.getWindow().getDecorView());
  }

  public StationDetailActivity_ViewBinding(final StationDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is looked up once, cast into its field, stored here and given a
    // listener. The message names both the field and the method, for the exception thrown when the
    // id is absent.
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "field 'ivBtnBack' and method 'onViewClicked'");
    target.ivBtnBack = Utils.castView(view, R.id.iv_btn_back, "field 'ivBtnBack'", ImageView.class);
    ivBtnBackView = view;
    // The debouncing listener drops rapid repeat clicks, so a fast double tap runs onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_btn_map, "field 'ivBtnMap' and method 'onViewClicked'");
    target.ivBtnMap = Utils.castView(view, R.id.iv_btn_map, "field 'ivBtnMap'", ImageView.class);
    ivBtnMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Binds as a RelativeLayout to match the field's type in the activity; castView throws if the
    // view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPriceStation = Utils.findRequiredViewAsType(source, R.id.tv_price_station, "field 'tvPriceStation'", TextView.class);
    target.stationDetailContainer = Utils.findRequiredViewAsType(source, R.id.station_detail_container, "field 'stationDetailContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_exchange_direction, "field 'tvExchangeDirection' and method 'onViewClicked'");
    target.tvExchangeDirection = Utils.castView(view, R.id.tv_exchange_direction, "field 'tvExchangeDirection'", TextView.class);
    tvExchangeDirectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onViewClicked'");
    target.tvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    tvRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottomBar'", LinearLayout.class);
    target.tvStartStation = Utils.findRequiredViewAsType(source, R.id.tv_start_station, "field 'tvStartStation'", TextView.class);
    target.tvEndStation = Utils.findRequiredViewAsType(source, R.id.tv_end_station, "field 'tvEndStation'", TextView.class);
  }

  @Override
  public void unbind() {
    StationDetailActivity target = this.target;
    // Calling unbind twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBtnBack = null;
    target.tvTitle = null;
    target.ivBtnMap = null;
    target.toolbar = null;
    target.tvDuration = null;
    target.tvTime = null;
    target.tvPriceStation = null;
    target.stationDetailContainer = null;
    target.tvExchangeDirection = null;
    target.tvRefresh = null;
    target.bottomBar = null;
    target.tvStartStation = null;
    target.tvEndStation = null;

    // Each listener is removed and its view reference dropped, so the views no longer hold
    // listeners that reference the activity.
    ivBtnBackView.setOnClickListener(null);
    ivBtnBackView = null;
    ivBtnMapView.setOnClickListener(null);
    ivBtnMapView = null;
    tvExchangeDirectionView.setOnClickListener(null);
    tvExchangeDirectionView = null;
    tvRefreshView.setOnClickListener(null);
    tvRefreshView = null;
  }
}
