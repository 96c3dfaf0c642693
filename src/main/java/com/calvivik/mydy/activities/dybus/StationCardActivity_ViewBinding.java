/*
 * Binds the StationCardActivity's back button, title, toolbar and result list to its view fields,
 * sends back-button clicks to onViewClicked, and undoes both in unbind. The back button view is
 * kept in its own field so unbind can remove its listener once the activity's fields are cleared.
 */
package com.calvivik.mydy.activities.dybus;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvivik.mydy.R;

public class StationCardActivity_ViewBinding implements Unbinder {
  private StationCardActivity target;

  /**
   * Holds the back button view so unbind can detach its click listener; it is null once unbind has
   * run.
   */
  private View view7f090124;

  public StationCardActivity_ViewBinding(StationCardActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public StationCardActivity_ViewBinding(final StationCardActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", LinearLayout.class);
    view7f090124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", FrameLayout.class);
    target.lvResult = Utils.findRequiredViewAsType(source, R.id.lv_result, "field 'lvResult'", ListView.class);
  }

  @Override
  public void unbind() {
    StationCardActivity target = this.target;
    // A second call throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.lvResult = null;

    view7f090124.setOnClickListener(null);
    view7f090124 = null;
  }
}
