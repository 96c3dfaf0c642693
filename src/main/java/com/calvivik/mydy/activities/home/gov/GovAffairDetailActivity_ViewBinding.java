/*
 * Connects nine views of the GovAffairDetailActivity layout to the activity's fields by id, and
 * checks each against the field's type. No click listeners are attached here because the activity
 * sets its own, so unbind only has to null the fields. The constructor must run after the layout
 * is set, and unbind may run only once.
 */
package com.calvivik.mydy.activities.home.gov;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvivik.mydy.R;
import com.youth.banner.Banner;

public class GovAffairDetailActivity_ViewBinding implements Unbinder {
  private GovAffairDetailActivity target;

  /**
   * The decor view is the lookup root, so setContentView must have been called before this
   * constructor.
   */
  public GovAffairDetailActivity_ViewBinding(GovAffairDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GovAffairDetailActivity_ViewBinding(GovAffairDetailActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if the id is missing or the view is not of the given
    // class; the description string is used in that error message.
    target.mNavBack = Utils.findRequiredViewAsType(source, R.id.nav_back, "field 'mNavBack'", AppCompatImageView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", AppCompatTextView.class);
    target.mDetailView = Utils.findRequiredViewAsType(source, R.id.detail_view, "field 'mDetailView'", AppCompatTextView.class);
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'mNameView'", AppCompatTextView.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'mTimeView'", AppCompatTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // The banner and its container are bound even though they stay hidden until an answer's images
    // are opened.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.ip_address_tv, "field 'addressTv'", TextView.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'bannerContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // Taking the target and nulling the field before clearing means a second unbind throws
    // IllegalStateException instead of clearing again.
    GovAffairDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavBack = null;
    target.mTitleView = null;
    target.mDetailView = null;
    target.mNameView = null;
    target.mTimeView = null;
    target.mRecyclerView = null;
    target.banner = null;
    target.addressTv = null;
    target.bannerContainer = null;
  }
}
