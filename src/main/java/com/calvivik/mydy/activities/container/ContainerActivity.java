/*
 * Hosts one of several content fragments, chosen by a type string in the launching Intent,
 * together with a full-screen video player and a share panel. initView binds the views and then
 * reads the title, type and extras from the Intent; chooseFragmentAndShow maps the type to a
 * fragment, and replaceFragment puts it into fl_layout. The full-screen player sets the screen
 * orientation from the video's proportions and can open the share panel in fl_container, whose
 * callbacks first check login before sharing the stored item. Back presses and onStop consult the
 * full-screen flag to close the player.
 */
package com.calvivik.mydy.activities.container;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.StringUtils;
import com.calvivik.common.util.KLog;
import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.home.set_news.ProvideNewsActivity;
import com.calvivik.mydy.activities.home.tab1.HotLineVideoFragment;
import com.calvivik.mydy.activities.home.tab1.TSHSectionRadio;
import com.calvivik.mydy.activities.home.tab1.TSHSectionVideo;
import com.calvivik.mydy.activities.home.tab1.VideoFragment;
import com.calvivik.mydy.activities.home.tab2.TSHSectionNews;
import com.calvivik.mydy.activities.home.tab3.NewsTypeListFragment;
import com.calvivik.mydy.activities.share.ShareInterface;
import com.calvivik.mydy.activities.share.WxShareFragment;
import com.calvivik.mydy.activities.share.complaint.ComplaintFragment;
import com.calvivik.mydy.app.util.AppWindowManager;
import com.calvivik.mydy.base.TSHActivity;
import com.calvivik.mydy.entity.NewsListEntity;
import com.calvivik.mydy.uilib.view.IMyVideoView;
import com.calvivik.mydy.uilib.view.MyVideoView;
import com.calvivik.mydy.util.MobUtil;
import com.calvivik.mydy.util.MyAppUtils;
import com.calvivik.mydy.util.WxShareUtil;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 定义一个类用于展示各种具体的 Fragment
 */
public class ContainerActivity extends TSHActivity implements ShareInterface {

    /**
     * Filled by ContainerActivity_ViewBinding when ButterKnife.bind runs in initView, and set back
     * to null by unbind in onDestroy.
     */
    @BindView(R.id.tv_title)
    public TextView title;

    @BindView(R.id.fl_layout)
    public FrameLayout frameLayout;

    private Unbinder unbinder;

    /**
     * Extra keys that getIntentDataAndShow reads back; PARENT_KEY carries the channel or item id
     * that some fragment types need.
     */
    public static final String TITLE_EXTRA = "title";
    public static final String FRAGMENT_TYPE = "fragment_type";
    public static final String PARENT_KEY = "parent_key";

    @OnClick({R.id.vi_return})
    public void onClick(View view) {
        if (view.getId() == R.id.vi_return) {
            finish();
        }
    }

    @Override
    protected int setLayout() {
        AppWindowManager.fullWindow(this);
        return R.layout.activity_container;
    }

    @Override
    protected void initView() {
        // Binding must happen before getIntentDataAndShow, which writes to title.
        unbinder = ButterKnife.bind(this);
        myVideoView = (MyVideoView) bindViewByID(R.id.full_video);
        tvAudioVideoSwitch = (TextView) bindViewByID(R.id.tv_audio_video_switch);
        // Opens ProvideNewsActivity; the radio and hot-line types make this button visible if it
        // is GONE.
        tvAudioVideoSwitch.setOnClickListener(v -> startActivity(new Intent(ContainerActivity.this, ProvideNewsActivity.class)));
        // 全屏视频控件
        myVideoView.setOnClickListener(v -> myVideoView.setVisibility(View.GONE));
        // Must be set before any share callback, since addShareFragment and the share methods
        // change its visibility.
        flContainer = findViewById(R.id.fl_container);

        // Called last so that every view the fragment switch touches, such as tvAudioVideoSwitch,
        // has already been found.
        getIntentDataAndShow();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbind clears title, frameLayout and the return button's listener; calling it twice
        // throws IllegalStateException.
        unbinder.unbind();
        if (myVideoView != null) {
            // The player is released here as well as in hideFullVideoView, so it is freed even if
            // the activity ends while the player is open.
            myVideoView.release();
        }
    }

    /**
     * Every entry of bundle is copied into the Intent extras, so its PARENT_KEY or data-bean entry
     * reaches chooseFragmentAndShow through getExtras. Example: TSH_MP4_VIDEO with parent_key "42"
     * shows VideoFragment.newInstance("42", "").
     */
    public static void startAct(Context context, String title, FragmentTypeEnum fragmentTypeEnum, Bundle bundle) {
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtra(TITLE_EXTRA, title);
        intent.putExtra(FRAGMENT_TYPE, fragmentTypeEnum.getType());
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Same as startAct but expects a result and passes no extra bundle, so the mp4 video and
     * complaint types, which depend on those entries, add no fragment.
     */
    public static void startActForResult(Activity activity, int requestCode, String title, FragmentTypeEnum fragmentTypeEnum) {
        Intent intent = new Intent(activity, ContainerActivity.class);
        intent.putExtra(TITLE_EXTRA, title);
        intent.putExtra(FRAGMENT_TYPE, fragmentTypeEnum.getType());
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 根据类型选择对应的 Fragment
     *
     * @param type 类型
     */
    private void chooseFragmentAndShow(String type) {
        KLog.e("choose type", type);
        // Switching on a null String throws NullPointerException, which getIntentDataAndShow
        // catches and logs, so a missing type leaves the container empty; an unmatched type also
        // adds nothing.
        switch (type) {
            case FragmentTypeEnum.FRAGMENT_TYPE_NEWS_STR: {
                replaceFragment(fragment = NewsTypeListFragment.getInstance(""));
                break;
            }
            case FragmentTypeEnum.TSH_SECTION_NES_STR: { // 首页专区新闻列表
                fragment = new TSHSectionNews();
                ((TSHSectionNews) fragment).setNeedLoadFirstShow(true);
                // The channel id is applied only when it has non-blank text, but the fragment is
                // added either way.
                if (null != bundle) {
                    String id = bundle.getString(PARENT_KEY);
                    if (!StringUtils.isTrimEmpty(id)) {
                        ((TSHSectionNews) fragment).setCurrentChanel(id);
                    }
                }
                replaceFragment(fragment);
                break;
            }
            case FragmentTypeEnum.FRAGMENT_SECTION_VIDEO_STR: { // 首页专区视频页
                fragment = new TSHSectionVideo();
                if (null != bundle) {
                    String id = bundle.getString(PARENT_KEY);
                    if (!StringUtils.isTrimEmpty(id)) {
                        ((TSHSectionVideo) fragment).setCurrentChanel(id);
                    }
                }
                replaceFragment(fragment);
                break;
            }
            case FragmentTypeEnum.TSH_SECTION_RADIO_STR: { // 首页专区音频页
                fragment = new TSHSectionRadio();
                if (null != bundle) {
                    String id = bundle.getString(PARENT_KEY);
                    if (!StringUtils.isTrimEmpty(id)) {
                        ((TSHSectionRadio) fragment).setCurrentChanel(id);
                    }
                }
                // Only the radio and hot-line types reveal the switch button; nothing in this
                // class hides it again.
                if (tvAudioVideoSwitch.getVisibility() == View.GONE) {
                    tvAudioVideoSwitch.setVisibility(View.VISIBLE);
                }
                replaceFragment(fragment);
                break;
            }
            case FragmentTypeEnum.TSH_MP4_VIDEO_STR: { // 视频页
                // Unlike the section types, no fragment is added without a non-blank PARENT_KEY.
                if (null != bundle) {
                    String id = bundle.getString(PARENT_KEY);
                    if (!StringUtils.isTrimEmpty(id)) {
                        fragment = VideoFragment.newInstance(id, "");
                        replaceFragment(fragment);
                    }
                }
                break;
            }

            case FragmentTypeEnum.COMPLAINT_STR: {
                if (null != bundle) {
                    try {
                        // The data-bean entry is put by startComplaintActivity. A missing value
                        // ends without a fragment, and a wrongly typed one fails the cast, which
                        // is caught and logged. This case does not update the fragment field.
                        NewsListEntity.Data dataBean = (NewsListEntity.Data) bundle.getSerializable("data-bean");
                        if (null == dataBean) {
                            return;
                        } else {
                            replaceFragment(ComplaintFragment.newInstance(dataBean));
                        }
                    } catch (Exception e) {
                        KLog.e("" + e.getMessage());
                    }
                }
                break;
            }

            case FragmentTypeEnum.HOT_LINE_VIDEO_FRAGMENT_STR: {
                fragment = new HotLineVideoFragment();
                if (tvAudioVideoSwitch.getVisibility() == View.GONE) {
                    tvAudioVideoSwitch.setVisibility(View.VISIBLE);
                }
                replaceFragment(fragment);
                break;
            }
        }
    }

    /**
     * 从意图中获取相关数据并显示
     */
    private void getIntentDataAndShow() {
        Intent intent = getIntent();
        try {
            // All reads happen inside try, so any exception from here on is only logged and the
            // screen stays without content.
            title.setText(intent.getStringExtra(TITLE_EXTRA));
            fragmentType = intent.getStringExtra(FRAGMENT_TYPE);
            // Holds all extras, including title and type, plus the PARENT_KEY read later.
            bundle = intent.getExtras();
            chooseFragmentAndShow(fragmentType);
        } catch (Exception e) {
            KLog.e(e.getMessage());
        }
    }

    /**
     * 替换显示的 Fragment
     */
    private void replaceFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes whatever fragment fl_layout held before; commit is asynchronous, so the
        // new fragment attaches after this method returns.
        transaction.replace(R.id.fl_layout, fragment);
        transaction.commit();
    }

    private Fragment fragment;
    private MyVideoView myVideoView;
    /**
     * Read by onBackPressed and onStop; hideFullVideoView resets it to false through the setter.
     */
    private boolean fullScreenVideoFlag = false; //全屏
    /**
     * Set in onPrepared when the video is wider than tall, and tells hideFullVideoView to rotate
     * back.
     */
    private boolean videoHorizontalFlag; // 横屏视频

    /**
     * Each constant's type string equals one of the _STR constants below, which exist because
     * switch case labels must be compile-time constants and getType() is not.
     */
    public enum FragmentTypeEnum {

        // 新闻列表
        FRAGMENT_TYPE_NEWS("fragment_type_news"),

        // 首页专区视频
        TSH_SECTION_VIDEO("fragment_section_video"),

        // 首页专区新闻列表
        TSH_SECTION_NES("fragment_section_news"),

        // 首页专区音频
        TSH_SECTION_RADIO("fragment_section_radio"),

        // 视频列表
        TSH_MP4_VIDEO("fragment_mp4_video"),

        // 投诉
        COMPLAINT("fragment_complaint"),

        // 热线视频
        HOT_LINE_VIDEO_FRAGMENT("hot_line_video_fragment");


        public static final String FRAGMENT_TYPE_NEWS_STR = "fragment_type_news";
        public static final String TSH_SECTION_NES_STR = "fragment_section_news";
        public static final String FRAGMENT_SECTION_VIDEO_STR = "fragment_section_video";
        public static final String TSH_SECTION_RADIO_STR = "fragment_section_radio";
        public static final String TSH_MP4_VIDEO_STR = "fragment_mp4_video";
        public static final String COMPLAINT_STR = "fragment_complaint";
        public static final String HOT_LINE_VIDEO_FRAGMENT_STR = "hot_line_video_fragment";
        public static final int FRAGMENT_TYPE_NEWS_REQUEST_CODE = 10086;

        private final String type;

        FragmentTypeEnum(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    private NewsListEntity.Data shareDataBean;

    public boolean isFullScreenVideoFlag() {
        return fullScreenVideoFlag;
    }

    public void setFullScreenVideoFlag(boolean fullScreenVideoFlag) {
        this.fullScreenVideoFlag = fullScreenVideoFlag;
    }

    public MyVideoView getMyVideoView() {
        return myVideoView;
    }

    /**
     * Order is release, clear the flag, hide, then rotate back only if onPrepared rotated for a
     * landscape video, so portrait videos leave the orientation untouched.
     */
    public void hideFullVideoView() {
        if (myVideoView == null) return;
        myVideoView.release();
        setFullScreenVideoFlag(false);
        myVideoView.setVisibility(View.GONE);
        if (videoHorizontalFlag) {
            switchScreenOrientation();
            videoHorizontalFlag = false;
        }
    }

    public void switchScreenOrientation() {
        // Toggles only between the two fixed orientations; any other requested orientation, such
        // as unspecified, is left as it is.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            AppWindowManager.fullWindowWithDarkStatusBar(this);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            hideStatusBar();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    public void showFullVideoView(String url, final int progress) {
        if (myVideoView == null) return;
        myVideoView.setVisibility(View.VISIBLE);
        myVideoView.setDataBean(getShareDataBean());
        myVideoView.play(url, false, new IMyVideoView.VideoCallBack() {
            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                int width = iMediaPlayer.getVideoWidth();
                int height = iMediaPlayer.getVideoHeight();
                // Orientation follows the video's own proportions: 1280x720 counts as landscape
                // and triggers a rotation, 720x1280 does not.
                videoHorizontalFlag = width > height;
                if (videoHorizontalFlag) {
                    switchScreenOrientation();
                }
                if (progress > 0) {
                    // progress is a percentage of the duration. Multiplying before dividing keeps
                    // integer precision: 25 * 200 / 100 = 50, whereas 25 / 100 * 200 would give 0.
                    myVideoView.seekTo(progress * myVideoView.getVideoDuration() / 100);
                }
            }

            @Override
            public void onShared(NewsListEntity.Data dataBean) {
                // The item is stored first because the share callbacks read it back through
                // getShareDataBean.
                setShareDataBean(dataBean);
                addShareFragment();
            }

            @Override
            public void onCompletion() {

            }

            @Override
            public void onDestroyed() {

            }
        });
    }

    public NewsListEntity.Data getShareDataBean() {
        return shareDataBean;
    }

    public void setShareDataBean(NewsListEntity.Data shareDataBean) {
        this.shareDataBean = shareDataBean;
    }

    public void addShareFragment() {
        // Shown here and hidden again by cancelShareFragment or after a WeChat share; a new
        // WxShareFragment replaces any earlier one on each call.
        flContainer.setVisibility(View.VISIBLE);
        FragmentTransaction shareTransaction = getSupportFragmentManager().beginTransaction();
        final WxShareFragment shareFragment = new WxShareFragment();
        shareFragment.setShareInterface(this);
        shareTransaction.replace(R.id.fl_container, shareFragment);
        shareTransaction.commit();
    }

    @Override
    public void weChatPersonShare() {
        // Each share action first sends a user who is not logged in to the login screen and stops.
        if (!MyAppUtils.isUserLogin()) {
            MyAppUtils.startLoginActivity(this);
            return;
        }
        // WeChat sharing needs a non-empty link; without one nothing happens and the panel stays
        // visible.
        if (getShareDataBean() == null || com.calvivik.mydy.util.StringUtils.isEmpty(getShareDataBean().getHref())) {
            return;
        }
        WxShareUtil.getInstance(this).wxShareToPerson(this, getShareDataBean());
        flContainer.setVisibility(View.GONE);
    }

    @Override
    public void weChatMomentsShare() {
        if (!MyAppUtils.isUserLogin()) {
            MyAppUtils.startLoginActivity(this);
            return;
        }
        if (getShareDataBean() == null || com.calvivik.mydy.util.StringUtils.isEmpty(getShareDataBean().getHref())) {
            return;
        }
        WxShareUtil.getInstance(this).wxShareToCircleOfFriends(this, getShareDataBean());
        flContainer.setVisibility(View.GONE);
    }

    @Override
    public void qqShare() {
        if (!MyAppUtils.isUserLogin()) {
            MyAppUtils.startLoginActivity(this);
            return;
        }
        // The item goes straight to MobUtil with the QQ type, and the panel's visibility is left
        // unchanged.
        MobUtil.getInstance().myShare(this, getShareDataBean(), MobUtil.ShareTye.QQ);
    }

    @Override
    public void qqZoneShare() {
        if (!MyAppUtils.isUserLogin()) {
            MyAppUtils.startLoginActivity(this);
            return;
        }
        MobUtil.getInstance().myShare(this, getShareDataBean(), MobUtil.ShareTye.QZone);
    }

    @Override
    public void weiBoShare() {
        if (!MyAppUtils.isUserLogin()) {
            MyAppUtils.startLoginActivity(this);
            return;
        }
        MobUtil.getInstance().myShare(this, getShareDataBean(), MobUtil.ShareTye.SinaWeibo);
    }

    @Override
    public void copyLinkShare() {
        if (!MyAppUtils.isUserLogin()) {
            MyAppUtils.startLoginActivity(this);
            return;
        }
        // Only a null link is rejected here; the text copied is the item's href.
        if (getShareDataBean() == null || getShareDataBean().getHref() == null) {
            return;
        }
        MyAppUtils.clipboardManager(this, getShareDataBean().getHref());
    }


    @Override
    public void startComplaintActivity() {
        if (!MyAppUtils.isUserLogin()) {
            MyAppUtils.startLoginActivity(this);
            return;
        }
        if (null == getShareDataBean()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("data-bean", getShareDataBean());
        // Opens a new ContainerActivity whose COMPLAINT case reads this item back from the
        // data-bean key.
        startAct(this, "投诉", FragmentTypeEnum.COMPLAINT, bundle);
    }

    @Override
    public void cancelShareFragment() {
        flContainer.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // While the full-screen player is flagged open, back closes it instead of leaving the
        // activity.
        if (isFullScreenVideoFlag()) {
            hideFullVideoView();
        } else {
            super.onBackPressed();
        }
    }

    private String fragmentType;
    private FrameLayout flContainer;
    private Bundle bundle;
    private TextView tvAudioVideoSwitch; // 热线

    @Override
    protected void onStop() {
        super.onStop();
        // When the activity stops while the player is flagged open, the player's play-button
        // handler is triggered.
        closeFullVideo();
    }

    private void closeFullVideo() {
        if (isFullScreenVideoFlag()) {
            getMyVideoView().playBtnClickListener();
        }
    }
}
