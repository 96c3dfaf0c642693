/*
 * Binds AskAffairActivity's four view fields from a source view and routes nav_back and commit_btn
 * clicks to its onViewClicked. The single-argument constructor uses the window's decor view as the
 * source, so the content view must already be set. unbind reverses all of it and may run only
 * once.
 */
package com.calvivik.mydy.activities.home.gov;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvivik.mydy.R;
import com.google.android.material.textfield.TextInputEditText;

public class AskAffairActivity_ViewBinding implements Unbinder {
  private AskAffairActivity target;

  /**
   * Holds the commit button so unbind can remove its listener.
   */
  private View view7f0901b3;

  /**
   * Holds the back button so unbind can remove its listener.
   */
  private View view7f0904bd;

  public AskAffairActivity_ViewBinding(AskAffairActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AskAffairActivity_ViewBinding(final AskAffairActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with a message naming the field and method, if the id is not in the
    // layout.
    view = Utils.findRequiredView(source, R.id.nav_back, "field 'mNavBack' and method 'onViewClicked'");
    target.mNavBack = Utils.castView(view, R.id.nav_back, "field 'mNavBack'", AppCompatImageView.class);
    view7f0904bd = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The text fields are only bound and get no listeners, so unbind just nulls them.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TextInputEditText.class);
    target.mDetailView = Utils.findRequiredViewAsType(source, R.id.detail_view, "field 'mDetailView'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.commit_btn, "field 'mCommitBtn' and method 'onViewClicked'");
    target.mCommitBtn = Utils.castView(view, R.id.commit_btn, "field 'mCommitBtn'", AppCompatButton.class);
    view7f0901b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AskAffairActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavBack = null;
    target.mTitleView = null;
    target.mDetailView = null;
    target.mCommitBtn = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // listener classes.
    view7f0904bd.setOnClickListener(null);
    view7f0904bd = null;
    view7f0901b3.setOnClickListener(null);
    view7f0901b3 = null;
  }
}
