/*
 * Binds ContainerActivity's title and frameLayout fields and routes clicks on the return button to
 * its onClick, with DebouncingOnClickListener dropping rapid repeat clicks; unbind undoes all of
 * it.
 */
package com.calvivik.mydy.activities.container;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvivik.mydy.R;

public class ContainerActivity_ViewBinding implements Unbinder {
  private ContainerActivity target;

  private View viReturnView;

  public ContainerActivity_ViewBinding(ContainerActivity target) {
    // The decor view is the search root, so ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public ContainerActivity_ViewBinding(final ContainerActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fl_layout, "field 'frameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.vi_return, "method 'onClick'");
    viReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ContainerActivity target = this.target;
    // target is nulled on the first unbind, so a second call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.frameLayout = null;

    viReturnView.setOnClickListener(null);
    viReturnView = null;
  }
}
