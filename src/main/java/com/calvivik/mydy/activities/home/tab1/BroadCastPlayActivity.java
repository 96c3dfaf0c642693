/*
 * Plays one broadcast stream full screen, opened from BroadCastFragment with a URL and a title.
 * initData loads the background images and starts the icon spin, then reads the extras and hands
 * the URL to the IjkVideoView with a buffering snackbar. onResume starts the progress frame
 * animation, onDestroy stops playback, and the close button just finishes the activity.
 */
package com.calvivik.mydy.activities.home.tab1;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.StringUtils;
import com.dou361.ijkplayer.widget.IjkVideoView;
import com.dou361.ijkplayer.widget.PlayerView;
import com.calvivik.mydy.R;
import com.calvivik.mydy.app.util.AppWindowManager;
import com.calvivik.mydy.base.TSHActivity;
import com.calvivik.mydy.util.GlideUtils;
import com.calvivik.mydy.util.SnackbarUtil;

/**
 * description : 广播播放页面
 */
public class BroadCastPlayActivity extends TSHActivity {
    /**
     * Extra keys that the fragment uses when starting this activity.
     */
    public static final String URL_EXTRA = "url_extra";
    public static final String TITTLE_EXTRA = "tittle_extra";
    private String url,title;
    private ImageView bgImg;
    private ConstraintLayout clContainer;
    /**
     * One full turn of the icon takes 8000 ms.
     */
    private static final int ROTATION_DURATION = 8000;
    private ImageView close,rotationIcon,ivPlayProgress;
    private TextView titleText;
    private IjkVideoView newIjkVideoView;
    @Override
    protected int setLayout() {
        // requestWindowFeature only takes effect before the content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        AppWindowManager.fullScreen(this);
        return R.layout.activity_broad_cast_play;
    }

    @Override
    protected void initView() {
        bgImg = findViewById(R.id.iv_bg);
        close = findViewById(R.id.iv_close);
        rotationIcon = findViewById(R.id.iv_play_icon);
        titleText = findViewById(R.id.title_name);
        ivPlayProgress = findViewById(R.id.iv_play_progress);
        clContainer = findViewById(R.id.cl_container);
        newIjkVideoView = findViewById(R.id.video_view_2);
        close.setOnClickListener(v->{
            BroadCastPlayActivity.this.finish();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume; the running check inside keeps the frames from restarting.
        initPlayProgressAnimation();
    }

    private void initPlayProgressAnimation() {
        if (ivPlayProgress.getDrawable()instanceof AnimationDrawable){
            AnimationDrawable animationDrawable = (AnimationDrawable) ivPlayProgress.getDrawable();
            if (!animationDrawable.isRunning()){
                animationDrawable.start();
            }
        }
    }

    @Override
    protected void initData() {
        GlideUtils.loadImage(BroadCastPlayActivity.this,R.mipmap.broadcast_play_bg,bgImg);
        GlideUtils.loadImage(BroadCastPlayActivity.this,R.mipmap.radio_rotation_icon,rotationIcon);
        showRotationAnimation();
        // Extras must be read before the title is set and before initAudioPlayerNew, which needs
        // url.
        getExtraData();
        if (!StringUtils.isTrimEmpty(title)){
            titleText.setText(title);
        }
        initAudioPlayerNew();
    }
    private void getExtraData() {
        Intent intent = getIntent();
        if (intent != null){
            url = intent.getStringExtra(URL_EXTRA);
            title = intent.getStringExtra(TITTLE_EXTRA);
        }
    }

    private void showRotationAnimation() {
        ObjectAnimator objectAnimator = ObjectAnimator
                .ofFloat(rotationIcon, "rotation", 0f, 360f);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setDuration(ROTATION_DURATION);
        // 100000 repeats at 8 s each is about 222 hours of rotation.
        objectAnimator.setRepeatCount(100000);
        objectAnimator.start();
    }
    private PlayerView playerView;

    private void initAudioPlayerNew(){
        // Plays only when the URL extra is non-empty; otherwise no stream starts and no snackbar
        // appears.
        if (!com.calvivik.mydy.util.StringUtils.isEmpty(url)){
            newIjkVideoView.setVideoURI(Uri.parse(url));
            newIjkVideoView.start();
            SnackbarUtil.LongSnackbar(clContainer,"正在缓冲数据中,请稍等...", 3).show();
        }
    }
    private void initAudioPlayer() {
        if (!com.calvivik.mydy.util.StringUtils.isEmpty(url)){
            playerView = new PlayerView(this)
                    .setTitle("广播")
                    .setScaleType(0) //缩放类型
                    .hideMenu(true)  //影藏选项菜单
                    .forbidTouch(false) //是否禁用触摸事件
                    .setPlaySource(url) //加入播放地址
                    .hideBack(true)
                    .startPlay();

            SnackbarUtil.LongSnackbar(clContainer,"正在缓冲数据中,请稍等...", 3).show();
        }
    }

    /**
     * The null checks let this run even when a player was never set up.
     */
    private void destroyPlayView(){
        if (playerView != null){
            playerView.stopPlay();
            playerView.onDestroy();
        }
        if (newIjkVideoView != null){
            newIjkVideoView.stopPlayback();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyPlayView();
    }

}
