/*
 * Connects the views of the GovAffairActivity layout to the activity's fields. It attaches one
 * click listener to each of five views, and every listener forwards the tapped view to
 * target.onViewClicked. The constructor looks each view up by id under a root view and casts it to
 * the field's type. It keeps a reference to each clickable view so that unbind can later remove
 * that view's listener. unbind clears the fields and the listeners, and can run only once for each
 * binding.
 */
package com.calvivik.mydy.activities.home.gov;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvivik.mydy.R;
import com.google.android.material.textfield.TextInputEditText;

public class GovAffairActivity_ViewBinding implements Unbinder {
  private GovAffairActivity target;

  /**
   * These hold only the five views that received click listeners, so unbind can detach exactly
   * those listeners; views bound without a handler are not kept here.
   */
  private View navBackView;
  private View searchViewView;
  private View askViewView;
  private View recommendTabView;
  private View commonTabView;

  /**
   * Uses the window's decor view as the lookup root, so the activity must already have called
   * setContentView or every required lookup fails.
   */
  public GovAffairActivity_ViewBinding(GovAffairActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GovAffairActivity_ViewBinding(final GovAffairActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists under source; the description string
    // only becomes part of that exception's message.
    view = Utils.findRequiredView(source, R.id.nav_back, "field 'mNavBack' and method 'onViewClicked'");
    target.mNavBack = Utils.castView(view, R.id.nav_back, "field 'mNavBack'", AppCompatImageView.class);
    navBackView = view;
    // The debouncing listener drops further clicks that arrive before the previous click has
    // finished being handled, so a quick double tap reaches the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views share this one handler, which receives the tapped view as its
        // argument.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_view, "field 'mSearchView' and method 'onViewClicked'");
    target.mSearchView = Utils.castView(view, R.id.search_view, "field 'mSearchView'", TextInputEditText.class);
    searchViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ask_view, "field 'mAskView' and method 'onViewClicked'");
    target.mAskView = Utils.castView(view, R.id.ask_view, "field 'mAskView'", AppCompatTextView.class);
    askViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and cast in one call, and no separate reference to
    // them is kept.
    target.mAnswerQuestionsView = Utils.findRequiredViewAsType(source, R.id.answer_questions_view, "field 'mAnswerQuestionsView'", AppCompatTextView.class);
    target.mAskQuestionsView = Utils.findRequiredViewAsType(source, R.id.ask_questions_view, "field 'mAskQuestionsView'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.recommend_tab, "field 'mRecommendTab' and method 'onViewClicked'");
    target.mRecommendTab = Utils.castView(view, R.id.recommend_tab, "field 'mRecommendTab'", AppCompatTextView.class);
    recommendTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_tab, "field 'mCommonTab' and method 'onViewClicked'");
    target.mCommonTab = Utils.castView(view, R.id.common_tab, "field 'mCommonTab'", AppCompatTextView.class);
    commonTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // Bound as a plain View because the field needs no narrower type, so no cast is checked.
    target.mRecommendLine = Utils.findRequiredView(source, R.id.recommend_line, "field 'mRecommendLine'");
    target.mCommonLine = Utils.findRequiredView(source, R.id.common_line, "field 'mCommonLine'");
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is set to null first, so a second call to
    // unbind hits the null check and throws IllegalStateException.
    GovAffairActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavBack = null;
    target.mSearchView = null;
    target.mAskView = null;
    target.mAnswerQuestionsView = null;
    target.mAskQuestionsView = null;
    target.mRecommendTab = null;
    target.mCommonTab = null;
    target.mRecyclerView = null;
    target.mRecommendLine = null;
    target.mCommonLine = null;

    // Removing each listener drops the anonymous listener that refers to the activity, so the
    // views no longer reach the activity after unbind.
    navBackView.setOnClickListener(null);
    navBackView = null;
    searchViewView.setOnClickListener(null);
    searchViewView = null;
    askViewView.setOnClickListener(null);
    askViewView = null;
    recommendTabView.setOnClickListener(null);
    recommendTabView = null;
    commonTabView.setOnClickListener(null);
    commonTabView = null;
  }
}
