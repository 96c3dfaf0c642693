/*
 * initData creates the four tab fragments and their click listeners, requests the dictionary and
 * asks for the unread count. The first tab appears only once the dictionary arrives and is stored
 * in CommonSession. Fragments are added on first selection and then only shown or hidden, so each
 * keeps its state. The full-screen player, the share panel and shareDataBean are shared with the
 * fragments through the public methods here, and every share action reads shareDataBean.
 */
package com.calvivik.tradeunion.activity.main;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.calvivik.mydy.app.util.AppWindowManager;
import com.calvivik.tradeunion.BR;
import com.calvivik.tradeunion.R;
import com.calvivik.tradeunion.activity.complaint.ComplaintActivity;
import com.calvivik.tradeunion.app.AppViewModelFactory;
import com.calvivik.tradeunion.common.CommonApi;
import com.calvivik.tradeunion.common.CommonSession;
import com.calvivik.tradeunion.databinding.LayoutMainActivityBinding;
import com.calvivik.tradeunion.fragment.HomeFragmentNew;
import com.calvivik.tradeunion.fragment.MapFragment;
import com.calvivik.tradeunion.fragment.MessageFragment;
import com.calvivik.tradeunion.fragment.MyFragment;
import com.calvivik.tradeunion.request.base.MVVMBaseActivity;
import com.calvivik.tradeunion.request.bean.NewsEntity;
import com.calvivik.tradeunion.request.util.UiUtils;
import com.calvivik.tradeunion.share.ShareInterface;
import com.calvivik.tradeunion.share.WxShareFragment;
import com.calvivik.tradeunion.util.MobUtil;
import com.calvivik.tradeunion.util.WxShareUtil;
import com.calvivik.tradeunion.video.IMyVideoView;
import com.calvivik.tradeunion.video.MyVideoView;
import com.calvivik.tradeunion.viewmodel.MainViewModel;

import java.util.HashMap;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * The trade-union module's shell: home, map, message and my tabs, the unread badge on the message tab
 * (refreshed when a MESSAGE_DURATION_CODE message reaches the handler), the share panel and the
 * full-screen video player of the news lists. It also loads the dictionaries the forms use.
 */
public class TradeUnionMainActivity extends MVVMBaseActivity<LayoutMainActivityBinding, MainViewModel> implements ShareInterface {
    /**
     * There is no polling: the badge refreshes only when this code is sent, here from initData and
     * onResume, or by other code holding the handler.
     */
    public final int MESSAGE_DURATION_CODE = 1001;
    /**
     * Tied to the main looper, so the refresh runs on the UI thread whichever thread sends the
     * message.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == MESSAGE_DURATION_CODE) {
                refreshUnreadCount();
            }
        }
    };
    /**
     * True while the full-screen player is up. Outside code sets it, and hideFullVideoView clears
     * it. It decides what back, onStop and the share actions do.
     */
    private boolean fullScreenVideoFlag;
    /**
     * Records that the player turned the screen to landscape, so hideFullVideoView turns it back
     * only in that case.
     */
    private boolean videoHorizontalFlag;
    private NewsEntity shareDataBean;
    /**
     * The order matches tabViews: 0 home, 1 map, 2 message, 3 my. closeActivityVideo relies on
     * index 0 being HomeFragmentNew.
     */
    private final Fragment[] tabs = new Fragment[4];
    private TextView[] tabViews;
    /**
     * -1 means no tab is shown yet, so the first selectTab(0) is never skipped.
     */
    private int currentTab = -1;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.layout_main_activity;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public MainViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(MainViewModel.class);
    }

    @Override
    public void onInitStatusBar() {
        UiUtils.setStatusFontColor(this, false);
    }

    @Override
    public void initData() {
        super.initData();
        tabs[0] = new HomeFragmentNew();
        tabs[1] = new MapFragment();
        tabs[2] = new MessageFragment();
        tabs[3] = new MyFragment();
        tabViews = new TextView[]{binding.tabHomeTv, binding.tabMapTv, binding.tabMessageTv, binding.tabMyTv};
        for (int i = 0; i < tabViews.length; i++) {
            final int index = i;
            tabViews[i].setOnClickListener(v -> selectTab(index));
        }
        viewModel.getDictDataApi();
        // First badge refresh; it does nothing until the user is logged in.
        handler.sendEmptyMessage(MESSAGE_DURATION_CODE);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.getUc().getDictDataBean().observe(this, dict -> {
            // Each later dictionary update runs selectTab(0) again, which returns at once while
            // tab 0 is current.
            CommonSession.getInstance().setDictDataEntity(dict);
            selectTab(0); // the home page's member check shows the dictionary's labels
        });
        viewModel.getUc().getUnReadCount().observe(this, count -> {
            // The badge hides for a null, zero or negative count, and above 99 it reads "99+".
            binding.unreadCountTv.setVisibility(count != null && count > 0 ? View.VISIBLE : View.GONE);
            binding.unreadCountTv.setText(count != null && count > 99 ? "99+" : String.valueOf(count));
        });
    }

    /** Shows tab index, adding its fragment the first time. */
    private void selectTab(int index) {
        // Reselecting the current tab commits nothing and leaves the home videos playing.
        if (index == currentTab) {
            return;
        }
        // Leaving the home tab stops its list videos.
        if (currentTab == 0) {
            closeActivityVideo();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            if (i == index) {
                // show for a fragment added before and add only the first time, so each fragment
                // is attached once and keeps its state while hidden.
                if (tabs[i].isAdded()) {
                    transaction.show(tabs[i]);
                } else {
                    transaction.add(R.id.fl_content_id, tabs[i]);
                }
            } else if (tabs[i].isAdded()) {
                transaction.hide(tabs[i]);
            }
            tabViews[i].setTextColor(i == index ? Color.parseColor("#D81E06") : Color.parseColor("#585858"));
        }
        // The commit runs later on the main thread, but currentTab changes right away.
        transaction.commit();
        currentTab = index;
    }

    private void refreshUnreadCount() {
        // Without a login no request is sent, and the badge keeps its last value.
        if (!CommonApi.isMYDYUserLogin()) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("ghMemberId", CommonApi.getGhMemberId());
        map.put("memberId", CommonApi.getMyDYMemberId());
        viewModel.getUnreadCount(map);
    }

    public void setShareDataBean(NewsEntity shareDataBean) {
        this.shareDataBean = shareDataBean;
    }

    public boolean isFullScreenVideoFlag() {
        return fullScreenVideoFlag;
    }

    public void setFullScreenVideoFlag(boolean fullScreenVideoFlag) {
        this.fullScreenVideoFlag = fullScreenVideoFlag;
    }

    public MyVideoView getVideoView() {
        return binding.fullVideoId;
    }

    /** Stops the players of the home page's news lists. */
    public void closeActivityVideo() {
        ((HomeFragmentNew) tabs[0]).closeVideo();
    }

    /** Plays url full screen from progress percent (live streams pass -1); landscape videos turn the screen. */
    public void showFullVideoView(String url, int progress, boolean rtmpStreamVideo) {
        binding.fullVideoId.setVisibility(View.VISIBLE);
        binding.fullVideoId.setDataBean(shareDataBean);
        binding.fullVideoId.play(url, rtmpStreamVideo, new IMyVideoView.VideoCallBack() {
            @Override
            public void onPrepared(IMediaPlayer player) {
                // Only width greater than height counts as landscape; a square video stays
                // portrait.
                videoHorizontalFlag = player.getVideoWidth() > player.getVideoHeight();
                if (videoHorizontalFlag) {
                    switchScreenOrientation();
                }
                if (progress > 0) {
                    // progress is a percent: 40 with a duration of 120000 seeks to 48000. Only
                    // positive values seek, so 0 and the -1 of live streams start from the
                    // beginning.
                    binding.fullVideoId.seekTo(progress * binding.fullVideoId.getVideoDuration() / 100);
                }
            }

            @Override
            public void onCompletion() {
            }

            @Override
            public void onDestroyed() {
            }

            @Override
            public void onShared(NewsEntity bean) {
                shareDataBean = bean;
                addShareFragment();
            }
        });
    }

    public void hideFullVideoView() {
        // Playback stops before the view hides, and the orientation is restored only if this
        // activity turned it to landscape.
        binding.fullVideoId.release();
        fullScreenVideoFlag = false;
        binding.fullVideoId.setVisibility(View.GONE);
        if (videoHorizontalFlag) {
            switchScreenOrientation();
            videoHorizontalFlag = false;
        }
    }

    private void switchScreenOrientation() {
        // Toggles by the requested orientation rather than the current one. Landscape goes back to
        // portrait with the status bar restored; anything else goes to landscape with the status
        // bar hidden.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            AppWindowManager.fullWindowWithDarkStatusBar(this);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            hideStatusBar();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    public void addShareFragment() {
        binding.flShareId.setVisibility(View.VISIBLE);
        WxShareFragment shareFragment = new WxShareFragment();
        shareFragment.setShareInterface(this);
        // replace swaps in a new panel, so opening it twice does not stack panels.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_share_id, shareFragment).commit();
    }

    /** The item to share, once the full-screen player is closed; null without login or item. */
    private String shareUrl() {
        // Sharing from full screen closes the player first, even when the share then stops for
        // lack of a login or an item.
        if (fullScreenVideoFlag) {
            hideFullVideoView();
        }
        if (!CommonApi.isMYDYUserLogin() || shareDataBean == null) {
            return null;
        }
        // The panel hides only when the share goes ahead; otherwise it stays open.
        binding.flShareId.setVisibility(View.GONE);
        return CommonApi.getUrlByBeanType(shareDataBean);
    }

    @Override
    public void weChatPersonShare() {
        String url = shareUrl();
        if (url != null) {
            WxShareUtil.getInstance(this).wxShareToPersonByNews(this, url, shareDataBean);
        }
    }

    @Override
    public void weChatMomentsShare() {
        String url = shareUrl();
        if (url != null) {
            MobUtil.getInstance().shareWechatMomentsByNews(this, url, shareDataBean);
        }
    }

    @Override
    public void qqShare() {
        String url = shareUrl();
        if (url != null) {
            MobUtil.getInstance().myShareWithShareUrlByNews(this, url, shareDataBean, MobUtil.ShareTye.QQ);
        }
    }

    @Override
    public void qqZoneShare() {
        String url = shareUrl();
        if (url != null) {
            MobUtil.getInstance().myShareWithShareUrlByNews(this, url, shareDataBean, MobUtil.ShareTye.QZone);
        }
    }

    @Override
    public void weiBoShare() {
        String url = shareUrl();
        if (url != null) {
            MobUtil.getInstance().myShareWithShareUrlByNews(this, url, shareDataBean, MobUtil.ShareTye.SinaWeibo);
        }
    }

    @Override
    public void copyLinkShare() {
        // Unlike the other actions, copying works without a login and leaves the panel and the
        // player as they are.
        if (shareDataBean != null) {
            CommonApi.clipboardManager(this, WxShareUtil.changeWechatShareUrl(CommonApi.getUrlByBeanType(shareDataBean)));
        }
    }

    @Override
    public void startComplaintActivity() {
        // Same checks as the shares: full-screen video is closed, and a login and an item are
        // needed before the complaint page opens with the item.
        if (shareUrl() == null) {
            return;
        }
        Intent intent = new Intent(this, ComplaintActivity.class);
        intent.putExtra(CommonApi.NEWS_BEAN_EXTRA, shareDataBean);
        startActivity(intent);
    }

    @Override
    public void cancelShareFragment() {
        binding.flShareId.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // In full screen, back only closes the player and stays on this page.
        if (fullScreenVideoFlag) {
            hideFullVideoView();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The count is requested again each time the page comes back to the front.
        handler.sendEmptyMessage(MESSAGE_DURATION_CODE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Home list videos always stop when the page leaves the screen. A full-screen video is not
        // released, so the player is still there on return.
        closeActivityVideo();
        if (fullScreenVideoFlag) {
            binding.fullVideoId.playBtnClickListener();
        }
    }

    @Override
    protected void onDestroy() {
        // Pending badge refreshes are dropped so none runs after the page is gone, and the player
        // is released before the base class tears down.
        handler.removeCallbacksAndMessages(null);
        binding.fullVideoId.release();
        super.onDestroy();
    }

    public int getMESSAGE_DURATION_CODE() {
        return MESSAGE_DURATION_CODE;
    }
}
