/*
 * Shows one question together with its answers. start puts a GovAffairData into the Intent under
 * "data". onCreate binds the views and reads that extra back, writes the question fields into the
 * header, and lists the answers through GovAnswerAdapter. When the adapter's callback fires with a
 * list of images, a full-screen banner overlay opens with those images and hides again when
 * tapped. The banner's image loader is set in two places, onResume and that callback, and
 * whichever ran last is in effect.
 */
package com.calvivik.mydy.activities.home.gov;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvivik.common.util.KLog;
import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.home.adapter.GovAnswerImageLoader;
import com.calvivik.mydy.activities.home.adapter.YouthBannerImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

public class GovAffairDetailActivity extends AppCompatActivity {

  @BindView(R.id.nav_back)
  AppCompatImageView mNavBack;
  @BindView(R.id.title_view)
  AppCompatTextView mTitleView;
  @BindView(R.id.detail_view)
  AppCompatTextView mDetailView;
  @BindView(R.id.name_view)
  AppCompatTextView mNameView;
  @BindView(R.id.time_view)
  AppCompatTextView mTimeView;
  @BindView(R.id.recycler_view)
  RecyclerView mRecyclerView;

  @BindView(R.id.banner)
  Banner banner;
  @BindView(R.id.ip_address_tv)
  TextView addressTv;
  @BindView(R.id.banner_container)
  FrameLayout bannerContainer;

  /**
   * The data is stored as a Serializable extra under the key "data", and onIntentData reads it
   * back with that same key.
   */
  public static void start(Context context, GovAffairData data) {
    Intent intent = new Intent(context, GovAffairDetailActivity.class);
    intent.putExtra("data", data);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_gov_affair_detail);
    ButterKnife.bind(this);
    // The back arrow runs the same path as the system back button.
    mNavBack.setOnClickListener(view -> onBackPressed());

    onIntentData();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // onResume runs after onCreate and again each time the screen returns to the foreground, each
    // time setting the banner's loader back to YouthBannerImageLoader. The answer callback sets
    // GovAnswerImageLoader again before it starts the banner.
    banner.setImageLoader(new YouthBannerImageLoader());
  }

  private void onIntentData() {
    if (getIntent() == null) {
      finish();
    }
    // If the extra is absent, data is null: onQuestionChanged returns without filling the header,
    // and the check below returns before any adapter is set.
    GovAffairData data = (GovAffairData) getIntent().getSerializableExtra("data");
    onQuestionChanged(data);

    // Without an answer list no adapter is installed, so the list area stays empty.
    if (data == null || data.ansList == null) {
      return;
    }
    onAdapter(data.ansList);
  }

  private void onAdapter(List<GovAffairAnswer> data) {
    GovAnswerAdapter adapter = new GovAnswerAdapter(data);

    // The index argument is unused here. Each callback shows the overlay and restarts the banner
    // with the given images, with auto-play turned off.
    adapter.setCallBack((index,bannerImgs) -> {
      bannerContainer.setVisibility(View.VISIBLE);
      banner.setImageLoader(new GovAnswerImageLoader());
      banner.setImages(bannerImgs);
      KLog.e(bannerImgs);
      banner.isAutoPlay(false);
      // Tapping an image or the dark background both hide the overlay. The banner is only hidden,
      // not stopped.
      banner.setOnBannerListener(new OnBannerListener() {
        @Override
        public void OnBannerClick(int pos) {
          bannerContainer.setVisibility(View.GONE);
        }
      });
      bannerContainer.setOnClickListener(view -> {
        bannerContainer.setVisibility(View.GONE);
      });
      banner.start();
    });
    // All answers arrive with the question in the Intent, so there is no further page to load.
    adapter.setEnableLoadMore(false);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    mRecyclerView.setAdapter(adapter);
  }

  private void onQuestionChanged(GovAffairData item) {
    if (item == null) {
      return;
    }
    mTitleView.setText(item.feedbackTitle);
    mDetailView.setText(item.feedbackContent);
    // The asker's nickname follows a fixed label; a null nickname is printed as null.
    mNameView.setText(String.format("提问人：%s", item.nickName));
    mTimeView.setText(item.feedbackTime);
    addressTv.setText(item.getCname());
  }
}
