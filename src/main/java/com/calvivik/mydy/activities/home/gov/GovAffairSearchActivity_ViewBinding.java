/*
 * Connects the back arrow, the search field and the result list of the GovAffairSearchActivity
 * layout to the activity's fields. No listeners are attached here, since the activity adds its own
 * after binding. unbind clears the three fields and may run only once.
 */
package com.calvivik.mydy.activities.home.gov;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvivik.mydy.R;
import com.google.android.material.textfield.TextInputEditText;

public class GovAffairSearchActivity_ViewBinding implements Unbinder {
  private GovAffairSearchActivity target;

  /**
   * Looks views up under the window's decor view, so the layout must be set first.
   */
  public GovAffairSearchActivity_ViewBinding(GovAffairSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GovAffairSearchActivity_ViewBinding(GovAffairSearchActivity target, View source) {
    this.target = target;

    target.mNavBack = Utils.findRequiredViewAsType(source, R.id.nav_back, "field 'mNavBack'", AppCompatImageView.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", TextInputEditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Nulling the target before clearing makes a second unbind throw IllegalStateException.
    GovAffairSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavBack = null;
    target.mSearchView = null;
    target.mRecyclerView = null;
  }
}
