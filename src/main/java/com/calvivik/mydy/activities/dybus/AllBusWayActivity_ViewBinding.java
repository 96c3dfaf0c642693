/*
 * Binds AllBusWayActivity's views by id into its fields and routes back-button clicks to
 * onViewClicked through a DebouncingOnClickListener. Each id is looked up under the source view
 * and must exist with the expected type. unbind reverses all of it: it nulls the target and its
 * fields, detaches the listener and throws if called a second time.
 */
package com.calvivik.mydy.activities.dybus;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvivik.mydy.R;

public class AllBusWayActivity_ViewBinding implements Unbinder {
  private AllBusWayActivity target;

  private View backView;

  public AllBusWayActivity_ViewBinding(AllBusWayActivity target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public AllBusWayActivity_ViewBinding(final AllBusWayActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", LinearLayout.class);
    // Kept so unbind can detach the click listener.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", FrameLayout.class);
    target.gvBus = Utils.findRequiredViewAsType(source, R.id.gv_bus, "field 'gvBus'", GridView.class);
  }

  @Override
  public void unbind() {
    AllBusWayActivity target = this.target;
    // target is nulled by the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.gvBus = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
