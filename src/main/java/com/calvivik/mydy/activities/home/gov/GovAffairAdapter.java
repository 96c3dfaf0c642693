/*
 * Shows each GovAffairData as one row of adapter_item_gov_affair, with its feedback title and its
 * answer count.
 */
package com.calvivik.mydy.activities.home.gov;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvivik.mydy.R;

import java.util.List;

public class GovAffairAdapter extends BaseQuickAdapter<GovAffairData, BaseViewHolder> {

  public GovAffairAdapter(List<GovAffairData> data) {
    super(R.layout.adapter_item_gov_affair, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, GovAffairData item) {
    helper.setText(R.id.content_view, item.feedbackTitle);
    // The count is placed into the %s of a format, so a count of 3 is shown as 3 followed by the
    // answer label.
    helper.setText(R.id.count_view, String.format("%s回答", item.answerCount));
  }
}
