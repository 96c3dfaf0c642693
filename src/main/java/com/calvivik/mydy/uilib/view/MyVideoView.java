/*
 * Wraps an IjkVideoView player in a FrameLayout and overlays it with inflated controls: play,
 * pause and replay buttons, a fullscreen toggle, share, a title, two seek bars, a loading view and
 * a fast-forward time readout. Playback starts through play(url, isRtmpStreamFlag, callback),
 * which resets the controls, sets the video path and registers player listeners. When the player
 * is prepared, a one-second Timer sends messages to the handler, and the handler refreshes the
 * time labels and seek bars. The same handler runs toggleControllerTask, which hides the control
 * menu after a delay; touches, seeks and button presses cancel and repost it. Fullscreen is
 * handled by the host HomeActivity or ContainerActivity, chosen by the Context's type, and reset()
 * stops the player, the timer and all pending handler work.
 */
package com.calvivik.mydy.uilib.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.StringUtils;
import com.dou361.ijkplayer.widget.IjkVideoView;
import com.calvivik.common.util.KLog;
import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.HomeActivity;
import com.calvivik.mydy.activities.container.ContainerActivity;
import com.calvivik.mydy.entity.NewsListEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Implements IMyVideoView by passing play, pause, reset, release and the state queries to the
 * inner IjkVideoView. The View.OnClickListener method has an empty body, because each control gets
 * its own lambda listener in initView.
 */
public class MyVideoView extends FrameLayout implements View.OnClickListener, IMyVideoView {


    /**
     * Used to inflate the overlay and, by checking its runtime type, to reach the host activity
     * that owns fullscreen display.
     */
    private final Context context;

    /**
     * Replaced on every start. In onPrepared the player is started and the loading view hidden
     * only when this is non-null.
     */
    private IMyVideoView.VideoCallBack mVideoCallBack;

    //视频播放容器
    private IjkVideoView ijkVideoView;
    //    ======底部菜单====== start ===========================
    //底部菜单布局
    private ConstraintLayout menuLayout;

    private LinearLayout bottomBarLeftContainer;

    //全屏/退出全屏按钮
    private ImageView ivFullScreen;
    //播放/暂停按钮
    private ImageView ivPlay;
    //重播按钮
    private LinearLayout llReplay;
    //暂停按钮
    private LinearLayout llPause;
    //视频播放时间
    private TextView tVPlayTime;
    //视频时长
    private TextView tvDuration;

    private SeekBar seekBar;
    private SeekBar fullScreenSeekBar;
    /**
     * 快进容器
     */
    private LinearLayout llForwardContainer;
    /**
     * 快进播放时间
     */
    private TextView tvForwardTime;

    /**
     * 快进总时长
     */
    private TextView tvForwardTotalTime;

    /**
     * 分享
     */
    private ImageView ivShareIcon;

    /**
     * 标题
     */
    private TextView tvTitle;

    /**
     * 返回
     */
    private ImageView returnImg;
    //    ======底部菜单====== end ===========================

    private LinearLayout loadingLayout;

    /**
     * Set by initIjkVideoView. While it is blank, the fullscreen and return buttons do nothing.
     */
    private String url;
    private int dragPos = 0;
    /**
     * 0 means the last user change on the fullscreen seek bar went forward and 1 means backward;
     * fullScreenSeekBarTouchEvent negates the jump when this is 1.
     */
    private int dragDirection = 1;
    private final int DRAG_DURATION = 150;

    // 按下时的纵坐标
    private int mStartY = 0;

    /**
     * Net count of user progress steps during one drag: plus one for each rise and minus one
     * otherwise. It is reset to 0 when tracking starts and stops.
     */
    private int progressCount = 0;

    /**
     * Previous user progress value. 0 is treated as unset, so the first change after it only
     * records the value.
     */
    private int lastProgress = 0;

    /**
     * The timer in onPrepared sends message 1 every 1000 ms, using literals that match these two
     * constants.
     */
    private static final int UPDATE_PROGRESS_WHAT = 1;
    private static final int UPDATE_PROGRESS_DURATION = 1000;

    /**
     * Passed to the share callback and to the host activity on a fullscreen toggle. Its title
     * fills tvTitle when playing fullscreen.
     */
    private NewsListEntity.Data dataBean;

    // 底部菜单显示默认自动隐藏时间
    private static final int HIDDEN_TIME = 4000;

    /**
     * Created with the no-argument constructor, so it runs on the constructing thread's Looper.
     * The Timer thread posts through it so that view updates happen on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_PROGRESS_WHAT:
                    if (ijkVideoView != null) {

                        int currentPosition = ijkVideoView.getCurrentPosition();
                        if (currentPosition > 0) {
                            //进度条
                            tVPlayTime.setText(formatTime(currentPosition));
                            tvForwardTime.setText(formatTime(currentPosition));
                            // Converts position to a percentage. For example, 30000 ms played of
                            // 120000 ms gives 25.
                            int progress = (int) (((float) currentPosition / ijkVideoView.getDuration()) * 100);
                            seekBar.setProgress(progress);
                            fullScreenSeekBar.setProgress(progress);
                        } else {
                            // A position of zero or less, for example before the first frame,
                            // shows 00:00.
                            tVPlayTime.setText("00:00");
                            tvForwardTime.setText("00:00");
                            seekBar.setProgress(0);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Formats the millisecond count as the minutes and seconds of a Date. Lengths of an hour or
     * more therefore wrap: with a whole-hour time-zone offset, 3,725,000 ms shows 02:05.
     */
    private String formatTime(long time) {
        SimpleDateFormat format = new SimpleDateFormat("mm:ss");
        String s = format.format(new Date(time));
        return s;
    }

    /**
     * Volatile because it is read through isLoading() and written from player callbacks. It
     * becomes true in onPrepared and false on a new path, pause or reset, so it reports whether
     * the player has been prepared.
     */
    private volatile boolean isLoading;

    /**
     * A new Timer is created on each prepare. cancelTimer stops it but keeps the reference.
     */
    private Timer timer;

    /**
     * Set on each start. For a live stream it hides the progress bars, time labels and share icon,
     * skips the progress timer, and enters fullscreen with position -1.
     */
    private boolean isRtmpStreamFlag;//是否是直播流

    /**
     * Each constructor stores the context and builds the overlay through initView, so every child
     * view exists before any other method runs.
     */
    public MyVideoView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public MyVideoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflated without a parent, so the root's layout_ attributes are ignored and addView
        // gives it the FrameLayout defaults, which fill this view.
        @SuppressLint("ResourceType") View view = LayoutInflater.from(context).inflate(R.layout.my_video_view_bottom_menu, null);

        //视频播放视图
        ijkVideoView = view.findViewById(R.id.ijk_video_view);
        loadingLayout = view.findViewById(R.id.ll_loading);
        //视频按键
        menuLayout = view.findViewById(R.id.pop_layout);
        bottomBarLeftContainer = view.findViewById(R.id.bottom_bar_left_container);
        ivFullScreen = view.findViewById(R.id.iv_fullscreen);//全屏、退出全屏
        seekBar = view.findViewById(R.id.seekbar);
        fullScreenSeekBar = view.findViewById(R.id.seekbar_full_screen);//全屏模式下的进度条
        tVPlayTime = view.findViewById(R.id.textView_playtime);
        tvDuration = view.findViewById(R.id.textView_totaltime);
        ivPlay = view.findViewById(R.id.imageView_play);//播放、暂停
        //快进
        llForwardContainer = view.findViewById(R.id.ll_forward_container);
        tvForwardTime = view.findViewById(R.id.tv_forward_time);
        tvForwardTotalTime = view.findViewById(R.id.tv_total_time);
        //返回按钮
        returnImg = view.findViewById(R.id.iv_return);
        // Hidden until a prepare happens while the host activity is in fullscreen mode.
        returnImg.setVisibility(GONE);
        ivShareIcon = view.findViewById(R.id.iv_share);
        llReplay = view.findViewById(R.id.ll_replay);
        llPause = view.findViewById(R.id.ll_pause);

        tvTitle = view.findViewById(R.id.tv_title);

        ConstraintLayout videoTouchAreaLayout = view.findViewById(R.id.container);


        //视频分享
        ivShareIcon.setOnClickListener(v -> onShared());

        //全屏/退出全屏
        ivFullScreen.setOnClickListener(v -> fullScreenBtnClickListener());

        // Uses the same handler as the fullscreen button, so in fullscreen it leaves fullscreen.
        returnImg.setOnClickListener(v -> fullScreenBtnClickListener());

        //播放/暂停
        ivPlay.setOnClickListener(v -> playBtnClickListener());

        // The replay and pause overlays act exactly like the play button.
        llReplay.setOnClickListener(v->playBtnClickListener());

        llPause.setOnClickListener(v->playBtnClickListener());

        //进度调
        initBottomSeekBarChangeListener(seekBar);

        // The menu starts hidden; the first tap or prepare shows it.
        menuLayout.setVisibility(View.GONE);

        // Returning true consumes every event, so the following move and up events of a gesture
        // keep coming to this listener.
        videoTouchAreaLayout.setOnTouchListener((view1, motionEvent) -> {
            touchAreaLayoutTouchEvent(motionEvent);
            return true;
        });

        // Consuming the events here stops the SeekBar's own dragging. Instead the position jumps
        // on release by an amount based on the swipe distance.
        fullScreenSeekBar.setOnTouchListener((view1, motionEvent) -> {
            fullScreenSeekBarTouchEventNew(motionEvent);
            return true;
        });

        addView(view);
    }

    private void onShared() {
        if (mVideoCallBack != null) {
            mVideoCallBack.onShared(getDataBean());
        }
    }

    /**
     * 底部进度条监听器
     *
     * @param seekBar
     */
    private void initBottomSeekBarChangeListener(SeekBar seekBar) {

        // Only changes made by the user seek. Changes set by the progress handler pass fromUser
        // false, which avoids a feedback loop.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Maps the percentage back to milliseconds. For example, progress 40 of a
                    // 90000 ms video seeks to 36000 ms.
                    int newPosition = (progress * ijkVideoView.getDuration()) / 100;
                    ijkVideoView.seekTo(newPosition);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Keeps the menu visible while dragging; onStopTrackingTouch restarts the hide
                // countdown.
                handler.removeCallbacks(toggleControllerTask);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                handler.postDelayed(toggleControllerTask, HIDDEN_TIME);
            }
        });
    }

    /**
     * 显示/隐藏全屏图标状态
     *
     * @param isShow true表示退出全屏，反之。
     */
    public void showFullScreenIcon(boolean isShow) {
        // When true, shows the exit-fullscreen icon; when false, the enter-fullscreen icon.
        if (ivFullScreen == null) return;
        if (isShow) {
            ivFullScreen.setImageResource(R.mipmap.exit_full_screen_icon);
        } else {
            ivFullScreen.setImageResource(R.mipmap.full_screen_icon);
        }
    }


    /**
     * 视频播放区域触屏事件
     */
    public void touchAreaLayoutTouchEvent(MotionEvent event) {
        // Every touch-down toggles the menu. Up and move are only logged.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                showOrHiddenController();
                dragPos = (int) event.getX();
                KLog.e("container down:", event.getX());
                break;
            case MotionEvent.ACTION_UP:
                KLog.e("container up:", event.getX());
                break;
            case MotionEvent.ACTION_MOVE:
                KLog.e("container move:", event.getX());
                break;
        }
    }

    private int startSlidePosX = 0;

    /**
     * 视频播放器自定义进度条触屏事件
     *
     * @param event
     */
    public void fullScreenSeekBarTouchEventNew(MotionEvent event) {
        int currentProgress;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startSlidePosX = (int) event.getX();
                handler.removeCallbacks(toggleControllerTask);
                if (menuLayout.getVisibility() == View.GONE) {
                    showMenuLayout();
                }
                break;
            case MotionEvent.ACTION_UP:
                int upPosX = (int) event.getX();
                int offsetX = upPosX - startSlidePosX;
                int duration = 0;
                // Swipe distance in pixels sets the jump: 30 or less gives none, up to 200 gives
                // 10 s, up to 300 gives 30 s, up to 400 gives 45 s, and beyond that 60 s.
                if (Math.abs(offsetX) > 30 && Math.abs(offsetX) <= 200) {
                    duration = 10000;
                } else if (Math.abs(offsetX) > 200 && Math.abs(offsetX) <= 300) {
                    duration = 30000;
                } else if (Math.abs(offsetX) > 300 && Math.abs(offsetX) <= 400) {
                    duration = 45000;
                } else if (Math.abs(offsetX) > 400) {
                    duration = 60000;
                } else {
                    duration = 0;
                }

                // 滑动方向：向右为快进，向左为快退
                int direction = 1;
                // A left swipe or zero offset counts as rewinding. Zero offset is harmless because
                // its jump is already 0.
                if (offsetX <= 0) {
                    direction = -1;
                }
                KLog.e("MyVideoView", "up:::" + offsetX * direction);
                // Starts from the bar's percentage converted to ms. For example, 50 of 200000 ms
                // is 100000, and a 250 px right swipe gives 130000.
                currentProgress = ((seekBar.getProgress() * ijkVideoView.getDuration() / 100) + direction * duration);

                // A target at or past the end becomes the start point minus 6 s. For example,
                // 190000 + 10000 against a 200000 ms length seeks to 184000.
                if (currentProgress >= ijkVideoView.getDuration()) {
                    currentProgress = ((seekBar.getProgress() * ijkVideoView.getDuration() / 100) - 6000);
                } else if (currentProgress < 0) {
                    currentProgress = 0;
                }

                // Shows the readout for 1 s and seeks only when the swipe passed the 30 px
                // threshold.
                if (duration != 0) {
                    llForwardContainer.setVisibility(VISIBLE);
                    llForwardContainer.postDelayed(() -> {
                        llForwardContainer.setVisibility(GONE);
                    }, 1000L);
                    ijkVideoView.seekTo(currentProgress);
                }

                // Removes the task before reposting it, so only one hide countdown is pending.
                handler.removeCallbacks(toggleControllerTask);
                handler.postDelayed(toggleControllerTask, HIDDEN_TIME);

                break;
            case MotionEvent.ACTION_MOVE:
                currentProgress = (int) event.getX();
                break;
        }
    }


    /**
     * 全屏和返回按钮点击事件回调
     */
    private void fullScreenBtnClickListener() {
        if (StringUtils.isTrimEmpty(url)) return;
        if (ijkVideoView == null) return;
        if (mVideoCallBack != null) {
            mVideoCallBack.onDestroyed();
        }
        if (context instanceof HomeActivity) {
            HomeActivity homeActivity = (HomeActivity) context;
            homeActivity.setShareDataBean(dataBean);
            // The activity's flag decides direction: if already fullscreen it hides the fullscreen
            // view, otherwise it opens one.
            if (homeActivity.isFullScreenVideoFlag()) {
                //退出全屏
                homeActivity.hideFullVideoView();
            } else {
                //显示全屏
                reset();
                homeActivity.setFullScreenVideoFlag(true);
                if (homeActivity.getMyVideoView() != null) {
                    homeActivity.getMyVideoView().showFullScreenIcon(true);
                }
                if (isRtmpStreamFlag) {
                    // Live streams pass -1 as the position and true as the live flag.
                    homeActivity.showFullVideoView(url, -1, true);
                } else {
                    // Passes the seek bar's 0 to 100 percentage, not milliseconds.
                    int currentPosition = seekBar.getProgress();
                    homeActivity.showFullVideoView(url, currentPosition, false);
                }
            }
        } else if (context instanceof ContainerActivity) {
            ContainerActivity containerActivity = (ContainerActivity) context;
            containerActivity.setShareDataBean(dataBean);
            if (containerActivity.isFullScreenVideoFlag()) {
                //退出全屏
                containerActivity.hideFullVideoView();
            } else {
                //显示全屏
                if (ijkVideoView.isPlaying()) {
                    reset();
                }
                containerActivity.setFullScreenVideoFlag(true);
                if (containerActivity.getMyVideoView() != null) {
                    containerActivity.getMyVideoView().showFullScreenIcon(true);
                }
                int currentPosition = seekBar.getProgress();
                containerActivity.showFullVideoView(url, currentPosition);
            }
        }
    }

    /**
     * 播放窗口点击事件回调
     */
    private void ijkVideoClickListener() {
        if (ijkVideoView == null) return;
        if (ijkVideoView.isPlaying()) {
            pause();
        } else {
            play();
        }
    }

    /**
     * 播放窗口播放/暂停点击事件回调
     */
    public void playBtnClickListener() {
        if (ijkVideoView.isPlaying()) {
            ijkVideoView.pause();
            llPause.setVisibility(VISIBLE);
            ivPlay.setImageResource(R.mipmap.radio_play_new_icon);
        } else {
            ijkVideoView.start();
            llReplay.setVisibility(GONE);
            llPause.setVisibility(GONE);
            ivPlay.setImageResource(R.mipmap.radio_pause);
        }
        handler.removeCallbacks(toggleControllerTask);
        handler.postDelayed(toggleControllerTask,HIDDEN_TIME);

    }

    /**
     * 展示暂停状态UI
     */
    private void showPauseUi() {
        menuLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 展示播放状态UI
     */
    private void showPlayUi() {
        menuLayout.setVisibility(View.GONE);
    }

    /**
     * 播放
     */
    private void play() {
        ijkVideoView.start();
        showPlayUi();
    }

    /**
     * 销毁时调用
     */
    private void destroy() {
        if (ijkVideoView.isPlaying()) {
            ijkVideoView.pause();
            ijkVideoView.destroyDrawingCache();
        }
    }

    /**
     * 视频暂停
     */
    @Override
    public void pause() {
        ijkVideoView.pause();
        showPauseUi();
        isLoading= false;
    }

    /**
     * 视频重置
     * */
    @Override
    public void reset() {
        if (ijkVideoView == null) return;
        ijkVideoView.pause();
        ijkVideoView.releaseWithoutStop();
        ijkVideoView.stopPlayback();
        ijkVideoView.destroyDrawingCache();
        ijkVideoView.release(true);
        ijkVideoView.setOnPreparedListener(null);
        showPauseUi();
        isLoading = false;
        cancelTimer();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 视频资源释放
     */
    @Override
    public void release() {
        reset();
    }

    @Override
    public boolean isPlaying() {
        return ijkVideoView.isPlaying();
    }

    @Override
    public boolean isLoading() {
        return isLoading;
    }

    /**
     * Returns -1 when there is no player view; otherwise the player's duration in ms.
     */
    public int getVideoDuration() {
        return ijkVideoView != null ? ijkVideoView.getDuration() : -1;
    }

    /**
     * A cancelled Timer cannot take new tasks, which is why onPrepared creates a fresh one after
     * calling this.
     */
    private void cancelTimer() {
        if (null == timer) return;
        timer.cancel();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Position in milliseconds; ignored when there is no player.
     */
    public void seekTo(int position) {
        if (ijkVideoView == null) return;
        ijkVideoView.seekTo(position);
    }

    /**
     * Posted with HIDDEN_TIME. showMenuLayout reposts it and hideMenuLayout removes it, so a shown
     * menu hides itself 4 s later unless something reposts the task.
     */
    private final Runnable toggleControllerTask = () -> {
        showOrHiddenController();
    };

    /**
     * 显示或隐藏底部菜单（定时任务）
     */
    private void showOrHiddenController() {
        if (menuLayout.getVisibility() == VISIBLE) {
            hideMenuLayout();
        } else {
            showMenuLayout();
        }
    }

    /**
     * 显示底部菜单
     */
    private void showMenuLayout() {
        menuLayout.setVisibility(VISIBLE);

        //重新进行定时任务
        handler.removeCallbacks(toggleControllerTask);
        handler.postDelayed(toggleControllerTask, HIDDEN_TIME);
        if (!isRtmpStreamFlag){
            //显示底部进度条
            fullScreenSeekBar.setVisibility(VISIBLE);
        } else {
            llForwardContainer.setVisibility(GONE);
            fullScreenSeekBar.setVisibility(GONE);
        }

    }

    /**
     * 隐藏底部菜单
     */
    private void hideMenuLayout() {
        handler.removeCallbacks(toggleControllerTask);
        menuLayout.setVisibility(GONE);
        //隐藏快进容器
        llForwardContainer.setVisibility(GONE);
    }


    /**
     * Tracks drag direction and step count on a seek bar. It compares each user change with
     * lastProgress, which fullScreenSeekBarTouchEvent reads on release.
     */
    private void initFullScreenSeekBarChangeListener(SeekBar seekBar) {

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    if (lastProgress == 0) {
                        lastProgress = progress;
                    }

                    if (menuLayout.getVisibility() == GONE) {
                        showMenuLayout();
                    }
                    if (progress > lastProgress) {
                        dragDirection = 0;
                        progressCount ++;
                    } else {
                        dragDirection = 1;
                        progressCount --;
                    }
                    lastProgress = progress;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                handler.removeCallbacks(toggleControllerTask);
                progressCount = 0;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                handler.postDelayed(toggleControllerTask, HIDDEN_TIME);
                progressCount = 0;
            }
        });
    }


    /**
     * On release, converts the net step count into a jump. 3 to 10 steps gives 10 s, 11 to 15
     * gives 30 s, 16 to 25 gives 40 s, 26 to 35 gives 60 s, fewer than 3 gives none, and more than
     * 35 keeps the initial 60 s.
     */
    public void fullScreenSeekBarTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                break;
            case MotionEvent.ACTION_UP:
                int currentProgress ;
                int duration = 60000;
                if (Math.abs(progressCount) >= 3 && Math.abs(progressCount) <= 10) {
                    duration = 10000;
                } else if (Math.abs(progressCount) > 10 && Math.abs(progressCount) <= 15) {
                    duration = 30000;
                } else if (Math.abs(progressCount) > 15 && Math.abs(progressCount) <= 25) {
                    duration = 40000;
                } else if (Math.abs(progressCount) > 25 && Math.abs(progressCount) <= 35) {
                    duration = 60000;
                } else if (Math.abs(progressCount) < 35) {
                    duration = 0;
                }
                // dragDirection 1 marks a backward drag, so the jump is subtracted.
                if (dragDirection == 1) {
                    duration = -duration;
                }
                currentProgress = ((seekBar.getProgress() * ijkVideoView.getDuration() / 100) + duration);

                if (currentProgress >= ijkVideoView.getDuration()) {
                    // A target at or past the end falls back to the start point minus 10 s.
                    currentProgress = ((seekBar.getProgress() * ijkVideoView.getDuration() / 100) - 10000);
                } else if (currentProgress < 0) {
                    currentProgress = 0;
                }

                // The seek depends on progressCount, not the jump. A count of 2 therefore seeks to
                // the unchanged start point.
                if (progressCount != 0) {
                    llForwardContainer.setVisibility(VISIBLE);
                    llForwardContainer.postDelayed(() -> {
                        llForwardContainer.setVisibility(GONE);
                    }, 1000L);
                    ijkVideoView.seekTo(currentProgress);
                }

                break;
            case MotionEvent.ACTION_MOVE:

                break;
        }
    }

    @Override
    public void play(String videoUrl, boolean isRtmpStreamFlag, VideoCallBack videoCallBack) {
        startPlayVideo(videoUrl, isRtmpStreamFlag, videoCallBack);
    }

    /**
     * Calls setRender with the same value used when a video is started and when it is prepared.
     */
    public void reloadRenderView() {
        ijkVideoView.setRender(1);
    }

    public void setDataBean(NewsListEntity.Data dataBean) {
        this.dataBean = dataBean;
    }

    public NewsListEntity.Data getDataBean() {
        return dataBean;
    }

    /**
     * Stores the callback and live flag before the listeners are registered, because those
     * listeners read both. It also returns the controls to the playing state.
     */
    private void startPlayVideo(String videoUrl, boolean isRtmpStreamFlag,VideoCallBack videoCallBack) {
        this.mVideoCallBack = videoCallBack;
        this.isRtmpStreamFlag = isRtmpStreamFlag;

        loadingLayout.setVisibility(GONE);
        menuLayout.setVisibility(GONE);

        //播放按钮
        ivPlay.setImageResource(R.mipmap.radio_pause);
        llReplay.setVisibility(GONE);
        llPause.setVisibility(GONE);

        //是否是直播流
        if (isRtmpStreamFlag) {
            //是直播流 影藏分享按钮
            ivShareIcon.setVisibility(INVISIBLE);
            //影藏 进度条及播放时间
            bottomBarLeftContainer.setVisibility(INVISIBLE);
        } else {
            bottomBarLeftContainer.setVisibility(VISIBLE);
        }
        KLog.e("------initIjkVideoView---------");
        initIjkVideoView(videoUrl);
    }

    /**
     * 播放视频
     */
    private void initIjkVideoView(String url) {
        this.url = url;
        ijkVideoView.setVideoPath(this.url);

        ijkVideoView.setRender(1);
        //播放器处于准备状态
        loadingLayout.setVisibility(VISIBLE);
        isLoading = false;

        ijkVideoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                // On completion, rewinds to 10 ms, shows the replay overlay and keeps the menu up
                // by cancelling the hide task, then notifies the callback.
                ijkVideoView.seekTo(10);
                ivPlay.setImageResource(R.mipmap.radio_play_new_icon);
                llReplay.setVisibility(VISIBLE);
                handler.removeCallbacks(toggleControllerTask);
                menuLayout.setVisibility(VISIBLE);
                if (mVideoCallBack != null) {
                    mVideoCallBack.onCompletion();
                }
            }
        });
        ijkVideoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
                // On error, hides the loading view and resets the underlying media player.
                loadingLayout.setVisibility(GONE);
                iMediaPlayer.reset();
                return false;
            }
        });
        ijkVideoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                isLoading = true;
                // With a callback, starts playback, hides the loading view 800 ms later, reports
                // onPrepared and toggles the menu, which shows it when hidden.
                if (mVideoCallBack != null) {
                    ijkVideoView.setRender(1);
                    ijkVideoView.start();
                    //取消添加预加载View
                    loadingLayout.postDelayed(() -> {
                        loadingLayout.setVisibility(GONE);
                    }, 800L);
                    //播放器准备完毕，回调onPrepared
                    mVideoCallBack.onPrepared(iMediaPlayer);
                    KLog.e("-------------------width:" + iMediaPlayer.getVideoWidth() + "--------------height" + iMediaPlayer.getVideoHeight());
                    showOrHiddenController();

                }

                // In fullscreen mode the host shows the title and the return button; otherwise the
                // return button stays hidden.
                if (context instanceof HomeActivity) {
                    if (((HomeActivity) context).isFullScreenVideoFlag()) {
                        if (getDataBean() != null && !StringUtils.isTrimEmpty(getDataBean().getTitle())) {
                            String title = getDataBean().getTitle();
                            tvTitle.setText("" + title);
                        }
                        //显示返回按钮
                        returnImg.setVisibility(VISIBLE);
                        showOrHideShareIcon();

                    } else {
                        //隐藏返回按钮
                        returnImg.setVisibility(GONE);
                    }
                } else if (context instanceof ContainerActivity) {
                    if (((ContainerActivity) context).isFullScreenVideoFlag()) {
                        if (getDataBean() != null && !StringUtils.isTrimEmpty(getDataBean().getTitle())) {
                            String title = getDataBean().getTitle();
                            tvTitle.setText("" + title);
                        }
                        //显示返回按钮
                        returnImg.setVisibility(VISIBLE);
                        showOrHideShareIcon();
                    } else {
                        //隐藏返回按钮
                        returnImg.setVisibility(GONE);
                    }
                }

                // Only non-live streams get duration labels and the one-second progress refresh.
                if (!isRtmpStreamFlag) {
                    //设置视频时长
                    tvDuration.setText(formatTime(ijkVideoView.getDuration()));
                    tvForwardTotalTime.setText(formatTime(ijkVideoView.getDuration()));
                    //定时器，每隔一秒进行进度条的刷新
                    cancelTimer();
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            //发送指令至handler
                            handler.sendEmptyMessage(1);
                        }
                    }, 0, 1000);
                }
            }
        });
    }

    /**
     * Live streams hide the share icon with GONE; other videos show it.
     */
    private void showOrHideShareIcon() {
        if(isRtmpStreamFlag){
            //直播流,隐藏分享按钮
            ivShareIcon.setVisibility(GONE);
        }else{
            //显示分享按钮
            ivShareIcon.setVisibility(VISIBLE);
        }
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartY = (int) ev.getY();
                //                requestDisallowInterceptTouchEvent:true 表示请求父类不要干扰事件
                this.getParent().requestDisallowInterceptTouchEvent(true);
                break;

            case MotionEvent.ACTION_MOVE:
                float gap = ev.getY() - mStartY;
                gap = Math.abs(gap);
//                requestDisallowInterceptTouchEvent:false 让父类拦截事件
                this.getParent().requestDisallowInterceptTouchEvent(gap > 80 ? false : true);
                break;

            case MotionEvent.ACTION_CANCEL:
                //交给父类拦截
                this.getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_UP:
                //交给父类拦截
                this.getParent().requestDisallowInterceptTouchEvent(false);
                break;

        }
        return super.onInterceptTouchEvent(ev);
    }
}
