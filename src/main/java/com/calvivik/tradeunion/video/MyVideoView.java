/*
 * Wraps an IjkVideoView inflated from a layout with an overlay of controls, and drives playback of
 * on-demand videos and live streams. A caller starts it through play(url, flag, callback):
 * startPlayVideo resets the overlay, initIjkVideoView sets the path and listeners, and onPrepared
 * starts playback, fills titles and, for non-live videos, starts a Timer whose ticks reach the
 * Handler that refreshes the time labels and both seek bars. Touches toggle the menu overlay,
 * which hideMenuRunnable hides again after HIDDEN_TIME. Full-screen switching is handed to
 * whichever of three host activity types the context is. reset and release stop the player, the
 * Timer and all queued Handler work.
 */
package com.calvivik.tradeunion.video;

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

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.StringUtils;
import com.dou361.ijkplayer.widget.IjkVideoView;
import com.calvivik.lib.utils.KLog;
import com.calvivik.tradeunion.R;
import com.calvivik.tradeunion.activity.club.worker.BestWorkerActivity;
import com.calvivik.tradeunion.activity.main.TradeUnionMainActivity;
import com.calvivik.tradeunion.activity.news.CommonNewsActivity;
import com.calvivik.tradeunion.request.bean.NewsEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class MyVideoView extends FrameLayout implements View.OnClickListener, IMyVideoView {
    /**
     * Kept for the host-activity checks: full-screen handling and the title logic in onPrepared
     * cast it to one of three activity types, and do nothing activity-specific for any other
     * context.
     */
    private final Context context;
    private IjkVideoView ijkVideoView;
    private ImageView ivFullScreen;
    private SeekBar seekBar;
    private SeekBar fullScreenSeekBar;
    private LinearLayout bottomBarLeftContainer;
    private TextView tVplayTime;
    private TextView tvDuration;
    private ImageView ivPlay;
    private VideoCallBack mVideoCallBack;
    private String url;
    private Timer timer;
    private LinearLayout loadingLayout;
    private ConstraintLayout menuLayout;
    private LinearLayout llForwardContainer;
    private TextView tvForwardTime;
    private TextView tvForwardTotalTime;
    private ImageView returnImg;
    private ImageView ivShareIcon;
    /**
     * Turns true only in onPrepared and false on init, pause and reset, so isLoading() reports
     * that the player has prepared and not since been paused or reset.
     */
    private volatile boolean isLoading;
    /**
     * Set to the x of each touch-down on the touch area.
     */
    private int dragPos = 0;
    /**
     * 1 when the last user change on the full-screen bar was not a rise, 0 when it rose;
     * fullScreenSeekBarTouchEvent turns 1 into a backward jump.
     */
    private int dragDirection = 1;
    private NewsEntity dataBean;
    private final int DRAG_DURATION = 150;
    private LinearLayout llReplay;
    private LinearLayout llPause;
    /**
     * Y of the last touch-down, compared on each move in onInterceptTouchEvent.
     */
    private int mStartY = 0;
    /**
     * Net count of user progress steps on the full-screen bar, up for each rise and down
     * otherwise; zeroed when tracking starts or stops.
     */
    private int progressCount = 0;
    /**
     * Previous user progress on the full-screen bar; 0 counts as not yet set.
     */
    private int lastProgress = 0;
    /**
     * Marks a live stream: it hides share and the bottom-left bar, skips the duration labels and
     * Timer in onPrepared, and makes the full-screen handoff pass -1 instead of a progress value.
     */
    private boolean isRtmpStreamFlag;
    /**
     * X of the touch-down on the full-screen bar; ACTION_UP subtracts it to get the swipe width.
     */
    private int startSlidePosX = 0;
    private TextView tvTitle;

    public MyVideoView(Context context) {
        super(context);
        this.context = context;
        // Field initializers such as handler and hideMenuRunnable have already run here, since
        // Java runs them right after the super call, so every constructor can build the view tree
        // safely from them.
        initView();
    }

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public MyVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * UI隐藏时间ms
     */
    private static final int HIDDEN_TIME = 4000;

    /**
     * 进度更新间隔ms
     */
    private static final int UPDATE_PROGRESS_DURATION = 1000;
    /**
     * The only message code handler acts on; each Timer tick sends it once per
     * UPDATE_PROGRESS_DURATION.
     */
    private static final int UPDATE_PROGRESS_WHAT = 1;//更新进度调度标记

    /**
     * UI更新操作释放资源
     */
    private void cancelTimer() {
        // No Timer exists until the first non-live prepare.
        if (timer == null) {
            return;
        }
        // The field keeps the cancelled Timer, which cannot schedule again, so onPrepared makes a
        // new one after calling this; cancelling twice has no further effect.
        timer.cancel();
    }

    /**
     * 全屏 非全屏切换
     */
    private void fullScreenBtnClickListener() {
        // A blank url means no video has been loaded, so there is nothing to hand over.
        if (StringUtils.isTrimEmpty(url)) {
            return;
        }
        if (ijkVideoView == null) return;
        // The callback here is the one given to the last play call, which ran because url is set.
        mVideoCallBack.onDestroyed();
        // The three host branches below run identical steps; a context of any other type gets only
        // the onDestroyed call.
        if (context instanceof TradeUnionMainActivity) {
            TradeUnionMainActivity tradeUnionMainActivity = (TradeUnionMainActivity) context;
            tradeUnionMainActivity.setShareDataBean(dataBean);
            boolean isFullScreenVideoFlag = tradeUnionMainActivity.isFullScreenVideoFlag();
            // When the host is already full screen this button exits it; otherwise this inline
            // player is torn down and the host plays the same url full screen.
            if (isFullScreenVideoFlag) {
                tradeUnionMainActivity.hideFullVideoView();
            } else {
                reset();//非全屏点击的时候，关闭activity的视频播放器
                tradeUnionMainActivity.closeActivityVideo();
                tradeUnionMainActivity.setFullScreenVideoFlag(true);
                if (tradeUnionMainActivity.getVideoView() != null) {
                    tradeUnionMainActivity.getVideoView().showFullScreenIcon(true);
                }
                // Live streams have no position to resume, so -1 is passed; for others the bottom
                // seek bar's raw progress is passed, e.g. 40 for a bar at 40 of 100.
                if (isRtmpStreamFlag) {
                    tradeUnionMainActivity.showFullVideoView(url, -1, true);
                } else {
                    int progress = seekBar.getProgress();
                    tradeUnionMainActivity.showFullVideoView(url, progress, false);
                }
            }
        } else if (context instanceof CommonNewsActivity) {
            CommonNewsActivity tradeUnionMainActivity = (CommonNewsActivity) context;

            tradeUnionMainActivity.setShareDataBean(dataBean);
            boolean isFullScreenVideoFlag = tradeUnionMainActivity.isFullScreenVideoFlag();
            if (isFullScreenVideoFlag) {
                tradeUnionMainActivity.hideFullVideoView();
            } else {
                reset();//非全屏点击的时候，关闭activity的视频播放器
                tradeUnionMainActivity.closeActivityVideo();
                tradeUnionMainActivity.setFullScreenVideoFlag(true);
                if (tradeUnionMainActivity.getVideoView() != null) {
                    tradeUnionMainActivity.getVideoView().showFullScreenIcon(true);
                }
                if (isRtmpStreamFlag) {
                    tradeUnionMainActivity.showFullVideoView(url, -1, true);
                } else {
                    int progress = seekBar.getProgress();
                    tradeUnionMainActivity.showFullVideoView(url, progress, false);
                }
            }
        } else if (context instanceof BestWorkerActivity) {
            BestWorkerActivity tradeUnionMainActivity = (BestWorkerActivity) context;

            tradeUnionMainActivity.setShareDataBean(dataBean);
            boolean isFullScreenVideoFlag = tradeUnionMainActivity.isFullScreenVideoFlag();
            if (isFullScreenVideoFlag) {
                tradeUnionMainActivity.hideFullVideoView();
            } else {
                reset();//非全屏点击的时候，关闭activity的视频播放器
                tradeUnionMainActivity.closeActivityVideo();
                tradeUnionMainActivity.setFullScreenVideoFlag(true);
                if (tradeUnionMainActivity.getVideoView() != null) {
                    tradeUnionMainActivity.getVideoView().showFullScreenIcon(true);
                }
                if (isRtmpStreamFlag) {
                    tradeUnionMainActivity.showFullVideoView(url, -1, true);
                } else {
                    int progress = seekBar.getProgress();
                    tradeUnionMainActivity.showFullVideoView(url, progress, false);
                }
            }
        }
    }

    /**
     * 视频播放点击事件
     */
    private void ijkVideoClickListener() {
        // Toggles playback; the private play() and pause() also flip the menu overlay, hidden
        // while playing and shown while paused.
        if (ijkVideoView == null) return;
        if (ijkVideoView.isPlaying()) {
            pause();
        } else {
            play();
        }
    }

    private void showPauseUi() {
        menuLayout.setVisibility(VISIBLE);
    }

    private void showPlayUi() {
        menuLayout.setVisibility(GONE);
    }

    /**
     * 播放
     */
    private void play() {
        ijkVideoView.start();
        showPlayUi();
    }

    /**
     * Acts only while playing; a paused or stopped player is left as it is.
     */
    private void destroy() {
        if (ijkVideoView.isPlaying()) {
            ijkVideoView.pause();
            ijkVideoView.destroyDrawingCache();
        }
    }

    @Override
    public void pause() {
        // Shows the menu overlay through showPauseUi without queuing hideMenuRunnable, so it stays
        // until touched.
        ijkVideoView.pause();
        showPauseUi();
        isLoading = false;
    }

    @Override
    public void reset() {
        // Pauses, releases and stops the player, then drops the prepared listener so no later
        // onPrepared restarts playback or creates a Timer.
        if (ijkVideoView == null) return;
        ijkVideoView.pause();
        ijkVideoView.releaseWithoutStop();
        ijkVideoView.stopPlayback();
        ijkVideoView.destroyDrawingCache();
        ijkVideoView.release(true);
        ijkVideoView.setOnPreparedListener(null);
        showPauseUi();
        isLoading = false;
        // The Timer is cancelled before the queue is cleared, so tick messages already posted are
        // removed too, along with any queued hideMenuRunnable.
        cancelTimer();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void release() {
        reset();
    }

    /**
     * Formats the value as a date's minute and second fields in the default time zone; with a
     * whole-hour offset 125000 ms gives 02:05, and 3725000 ms, over an hour, also gives 02:05.
     */
    private String formatTime(long timeMs) {
        return new SimpleDateFormat("mm:ss").format(new Date(timeMs));
    }

    @Override
    public boolean isPlaying() {
        return ijkVideoView.isPlaying();
    }

    @Override
    public boolean isLoading() {
        return isLoading;
    }

    @Override
    public void play(String videoUrl, boolean isRtmpStreamFlag, VideoCallBack callBack) {
        startPlayVideo(videoUrl, isRtmpStreamFlag, callBack);
    }

    public void reloadRenderView() {
        // Reapplies render setting 1, the same value initIjkVideoView and onPrepared set.
        ijkVideoView.setRender(1);
    }

    public int getVideoDuration() {
        // Returns -1 when no player exists; otherwise whatever the player reports.
        if (ijkVideoView != null) {
            return ijkVideoView.getDuration();
        }
        return -1;
    }

    /**
     * 根据拖动进度条的次数和方向快进或后退
     */
    public void fullScreenSeekBarTouchEvent(MotionEvent event) {
        // Only ACTION_UP acts; the step count collected by the full-screen bar's change listener
        // picks the jump: under 3 steps none, 3 to 10 gives 10 s, 11 to 15 gives 30 s, 16 to 25
        // gives 40 s, and above 25 the 60 s default.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int absCount = Math.abs(progressCount);
            int slidePosition = 60 * 1000;//保存快进的时间
            if (absCount >= 3 && absCount <= 10) {
                slidePosition = 10 * 1000;
            } else if (absCount > 10 && absCount <= 15) {
                slidePosition = 30 * 1000;
            } else if (absCount > 15 && absCount <= 25) {
                slidePosition = 40 * 1000;
            } else if (absCount < 3) {
                slidePosition = 0;
            }
            // dragDirection 1 means the last change was not a rise, so the jump goes back.
            int offset = dragDirection == 1 ? -slidePosition : slidePosition;
            // Progress is read as a percent of the duration. Example: progress 40, duration 300000
            // ms and 12 forward steps give 120000 + 30000 = 150000 ms. This is int arithmetic, so
            // progress times duration must stay under Integer.MAX_VALUE.
            int positionValue = (seekBar.getProgress() * ijkVideoView.getDuration() / 100) + offset;
            if (positionValue >= ijkVideoView.getDuration()) {
                // When the jump would reach or pass the end, this branch converts the percent to
                // milliseconds the same way and subtracts 10000. The result can still land below
                // zero, since the clamp to 0 is only in the other branch.
                positionValue = (seekBar.getProgress() * ijkVideoView.getDuration() / 100) - 10000;
            } else if (positionValue < 0) {
                positionValue = 0;
            }

            // Any non-zero count seeks, including counts of 1 or 2 whose offset is 0, which seek
            // to the bar's current position; the jump label shows for one second.
            if (progressCount != 0) {
                llForwardContainer.setVisibility(View.VISIBLE);
                llForwardContainer.postDelayed(() -> {
                    llForwardContainer.setVisibility(View.GONE);
                }, 1000);
                ijkVideoView.seekTo(positionValue);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        //初始化播放器
        View pop_ijk_layout = LayoutInflater.from(context).inflate(R.layout.layout_my_video_view_bottom_menu, null);
        // Inflated with no root, so the layout's root layout attributes are ignored and addView
        // below gives it FrameLayout's default match-parent size.
        ijkVideoView = pop_ijk_layout.findViewById(R.id.ijk_video_view);
        loadingLayout = pop_ijk_layout.findViewById(R.id.ll_loading);
        menuLayout = pop_ijk_layout.findViewById(R.id.pop_layout);
        bottomBarLeftContainer = pop_ijk_layout.findViewById(R.id.bottom_bar_left_container);
        //底部的view
        ivFullScreen = pop_ijk_layout.findViewById(R.id.iv_fullscreen);
        seekBar = pop_ijk_layout.findViewById(R.id.seekbar);
        fullScreenSeekBar = pop_ijk_layout.findViewById(R.id.seekbar_full_screen);
        tVplayTime = pop_ijk_layout.findViewById(R.id.textView_playtime);
        tvDuration = pop_ijk_layout.findViewById(R.id.textView_totaltime);
        ivPlay = pop_ijk_layout.findViewById(R.id.imageView_play);
        llForwardContainer = pop_ijk_layout.findViewById(R.id.ll_forward_container);
        tvForwardTime = pop_ijk_layout.findViewById(R.id.tv_forward_time);
        tvForwardTotalTime = pop_ijk_layout.findViewById(R.id.tv_total_time);

        //头部菜单
        returnImg = pop_ijk_layout.findViewById(R.id.iv_return);
        // Starts hidden; onPrepared shows it only while the host activity is in full-screen mode,
        // where it acts like the full-screen button.
        returnImg.setVisibility(View.GONE);
        ivShareIcon = pop_ijk_layout.findViewById(R.id.iv_share);
        llReplay = pop_ijk_layout.findViewById(R.id.ll_replay);
        llPause = pop_ijk_layout.findViewById(R.id.ll_pause);
        tvTitle = pop_ijk_layout.findViewById(R.id.tv_title);
        ConstraintLayout touchAreaLayout = pop_ijk_layout.findViewById(R.id.container);
        ivShareIcon.setOnClickListener(v -> {
            onShared();
        });
        ivFullScreen.setOnClickListener(v -> fullScreenBtnClickListener());
        returnImg.setOnClickListener(v -> {//头部返回按钮
            fullScreenBtnClickListener();
        });
        // The play icon and both overlays share one toggle.
        ivPlay.setOnClickListener(v -> playBtnClickListener());
        llReplay.setOnClickListener(v -> playBtnClickListener());
        llPause.setOnClickListener(v -> playBtnClickListener());

        initBottomSeekBarChangeListener(seekBar);
        // Starts hidden; startPlayVideo hides it again and onPrepared toggles it visible when a
        // callback is set.
        menuLayout.setVisibility(View.GONE);
        // Returning true consumes every event, so the container's own touch handling never runs;
        // only touch-down has an effect, toggling the menu.
        touchAreaLayout.setOnTouchListener((v, event) -> {
            touchAreaLayoutTouchEvent(event);
            return true;
        });
        // Also consumes every event, so the bar's own thumb drag never runs and its progress
        // changes only through the Handler's ticks; swipes become fixed jumps instead.
        fullScreenSeekBar.setOnTouchListener((v, event) -> {
            fullScreenSeekBarTouchEventNew(event);
            return true;
        });
        addView(pop_ijk_layout);
    }

    /**
     * Passes the current NewsEntity to the callback; nothing happens before play has set one.
     */
    private void onShared() {
        if (mVideoCallBack != null) {
            mVideoCallBack.onShared(getDataBean());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Keeps a touch for this view unless it turns vertical: on down the parent is told not to
        // intercept, and on move the parent may intercept again once the finger is over 80 px
        // above or below the down point, e.g. down at y 100 and move to y 190. Up and cancel
        // always release the parent. Returning the superclass result lets child views still get
        // the events.
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mStartY = (int) ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float moveY = ev.getY();
                float differY = Math.abs(moveY - mStartY);
                getParent().requestDisallowInterceptTouchEvent(differY > 80 ? false : true);
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Dragging pauses the menu's auto-hide and queues it again when the finger lifts.
     */
    private void initBottomSeekBarChangeListener(SeekBar bottomSeekBar) {
        bottomSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                handler.postDelayed(hideMenuRunnable, HIDDEN_TIME);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                handler.removeCallbacks(hideMenuRunnable);
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Handler updates pass fromUser false, so they never feed back into a seek.
                // Progress is a percent: 25 on a 200000 ms video seeks to 50000 ms.
                if (fromUser) {//判断是否是用户拖动触发的变动
                    int sub = progress * ijkVideoView.getDuration() / 100;
                    ijkVideoView.seekTo(sub);
                }
            }
        });
    }

    /**
     * 显示切换全屏图标
     *
     * @param isFullScreenFlag
     */
    public void showFullScreenIcon(boolean isFullScreenFlag) {
        // Called on the host's video view during the full-screen switch; true picks the exit icon.
        if (ivFullScreen == null) {
            return;
        }
        if (isFullScreenFlag) {
            ivFullScreen.setImageResource(R.mipmap.exit_full_screen_icon);
        } else {
            ivFullScreen.setImageResource(R.mipmap.full_screen_icon);
        }
    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * this view; the Timer thread only sends messages here so label and bar updates happen on that
     * thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case UPDATE_PROGRESS_WHAT:
                    if (ijkVideoView == null) return;
                    long playTime = ijkVideoView.getCurrentPosition();
                    if (playTime > 0) {
                        tVplayTime.setText(formatTime(playTime));
                        tvForwardTime.setText(formatTime(playTime));
                        // Converts the position to a percent of the duration, e.g. 45000 of 300000
                        // ms gives 15; both bars get the same value.
                        int progress = (int) (playTime / (float) ijkVideoView.getDuration() * 100);
                        seekBar.setProgress(progress);
                        fullScreenSeekBar.setProgress(progress);
                    } else {
                        tVplayTime.setText("00:00");
                        tvForwardTime.setText("00:00");
                        seekBar.setProgress(0);
                        fullScreenSeekBar.setProgress(0);
                    }
                    break;
            }
        }
    };

    /**
     * Only touch-down changes state: it toggles the menu and records its x in dragPos; move and up
     * are only logged.
     */
    public void touchAreaLayoutTouchEvent(MotionEvent event) {
        float downX, moveX, upX;
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                showOrHiddenController();//显示或隐藏顶部和底部底部菜单栏
                downX = event.getX();
                dragPos = (int) downX;
                KLog.e("container down:", downX);
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = event.getX();
                KLog.e("container move:", moveX);
                break;
            case MotionEvent.ACTION_UP:
                upX = event.getX();
                KLog.e("container up:", upX);
                break;
        }
    }

    /**
     * Turns a horizontal swipe on the full-screen bar into a fixed jump. Touch-down records the x,
     * stops the auto-hide and shows the menu if hidden.
     */
    public void fullScreenSeekBarTouchEventNew(MotionEvent event) {
        int action = event.getAction();
        float downX, upX;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                startSlidePosX = (int) downX;
                handler.removeCallbacks(hideMenuRunnable);
                if (menuLayout.getVisibility() == View.GONE) {
                    showMenuLayout();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                upX = event.getX();
                int endSlidePosX = (int) upX;
                int diffSlidePosX = endSlidePosX - startSlidePosX;//可得到左右滑动的大小值
                int slidePosition = 0;//保存快进的时间

                // Swipe width picks the jump: 30 px or less none, up to 200 px 10 s, up to 300 px
                // 30 s, up to 400 px 45 s, beyond that 60 s. Example: down at x 100 and up at x
                // 350 give width 250 and a 30 s forward jump.
                if (Math.abs(diffSlidePosX) > 30 && Math.abs(diffSlidePosX) <= 200) {//判定为快进10s
                    slidePosition = 10 * 1000;
                } else if (Math.abs(diffSlidePosX) > 200 && Math.abs(diffSlidePosX) <= 300) {
                    slidePosition = 30 * 1000;
                } else if (Math.abs(diffSlidePosX) > 300 && Math.abs(diffSlidePosX) <= 400) {
                    slidePosition = 45 * 1000;
                } else if (Math.abs(diffSlidePosX) > 400) {
                    slidePosition = 60 * 1000;
                }
                int symbol = diffSlidePosX > 0 ? 1 : -1;//正数表示快进，负数表示后退
                KLog.e("MyVideoView", "up:::" + (diffSlidePosX * symbol));
                // Example: progress 40 of a 300000 ms video with a 30 s forward jump gives 120000
                // + 30000 = 150000 ms.
                int positionValue = (seekBar.getProgress() * ijkVideoView.getDuration() / 100) + symbol * slidePosition;//最终的时间值
                if (positionValue >= ijkVideoView.getDuration()) {
                    // This end case converts the percent to milliseconds as the normal path does
                    // and subtracts 6000.
                    positionValue = (seekBar.getProgress() * ijkVideoView.getDuration() / 100) - 6000;
                } else if (positionValue < 0) {
                    positionValue = 0;
                }

                // Short swipes do not seek; a zero width gives symbol -1 but slidePosition 0, so
                // it skips here too.
                if (slidePosition != 0) {
                    llForwardContainer.setVisibility(View.VISIBLE);
                    llForwardContainer.postDelayed(() -> {
                        llForwardContainer.setVisibility(View.GONE);
                    }, 1000);
                    ijkVideoView.seekTo(positionValue);
                }

                // Auto-hide restarts on every lift, even when no jump happened.
                handler.removeCallbacks(hideMenuRunnable);
                handler.postDelayed(hideMenuRunnable, HIDDEN_TIME);
                break;
        }
    }

    /**
     * Toggles rather than hides, so it hides the menu only if the menu is visible when it fires;
     * show and hide both remove the queued copy first, so their own calls leave at most one
     * queued.
     */
    private final Runnable hideMenuRunnable = () -> showOrHiddenController();

    private void showOrHiddenController() {
        if (menuLayout.getVisibility() == View.VISIBLE) {
            hideMenuLayout();
        } else {
            showMenuLayout();
        }
    }

    /**
     * Also hides the jump label so it does not outlive the menu.
     */
    private void hideMenuLayout() {
        handler.removeCallbacks(hideMenuRunnable);
        menuLayout.setVisibility(View.GONE);
        llForwardContainer.setVisibility(View.GONE);
    }

    /**
     * Queues the auto-hide for HIDDEN_TIME, 4000 ms, after showing.
     */
    private void showMenuLayout() {
        handler.removeCallbacks(hideMenuRunnable);
        menuLayout.setVisibility(View.VISIBLE);
        handler.postDelayed(hideMenuRunnable, HIDDEN_TIME);
    }

    /**
     * Pausing shows the pause overlay and the play icon; starting hides the replay and pause
     * overlays and shows the pause icon. Either way the auto-hide restarts. Unlike pause(), this
     * leaves isLoading and the menu visibility unchanged.
     */
    public void playBtnClickListener() {
        if (ijkVideoView.isPlaying()) {
            ijkVideoView.pause();
            llPause.setVisibility(View.VISIBLE);
            ivPlay.setImageResource(R.mipmap.radio_play_new_icon);
        } else {
            ijkVideoView.start();
            llReplay.setVisibility(View.GONE);
            llPause.setVisibility(View.GONE);
            ivPlay.setImageResource(R.mipmap.radio_pause);
        }
        handler.removeCallbacks(hideMenuRunnable);
        handler.postDelayed(hideMenuRunnable, HIDDEN_TIME);
    }

    /**
     * Passes the position straight to the player; nothing happens before the player exists.
     */
    public void seekTo(int position) {
        if (ijkVideoView == null) return;
        ijkVideoView.seekTo(position);
    }

    @Override
    public void onClick(View v) {

    }

    public NewsEntity getDataBean() {
        return dataBean;
    }

    public void setDataBean(NewsEntity dataBean) {
        this.dataBean = dataBean;
    }

    /**
     * Stores the callback and live flag, then resets the overlay to a playing look before loading:
     * loading and menu hidden, pause icon, no replay or pause overlay.
     */
    private void startPlayVideo(String videoUrl, boolean isRtmpStreamFlag, VideoCallBack callBack) {
        mVideoCallBack = callBack;
        this.isRtmpStreamFlag = isRtmpStreamFlag;
        this.loadingLayout.setVisibility(View.GONE);
        this.menuLayout.setVisibility(View.GONE);
        this.ivPlay.setImageResource(R.mipmap.radio_pause);
        llReplay.setVisibility(View.GONE);
        llPause.setVisibility(View.GONE);

        // Live streams hide the share icon and the bottom-left bar; non-live calls show the bar
        // again but leave the share icon as it was, which onPrepared sets in full-screen mode.
        if (isRtmpStreamFlag) {//直播流
            ivShareIcon.setVisibility(View.INVISIBLE);
            bottomBarLeftContainer.setVisibility(View.INVISIBLE);
        } else {
            bottomBarLeftContainer.setVisibility(View.VISIBLE);
        }

        KLog.e("------initIjkVideoView---------");
        initIjkVideoView(videoUrl);
    }

    @SuppressLint("SetTextI18n")
    private void initIjkVideoView(String videoUrl) {
        // Sets the source and listeners only; playback starts in onPrepared, and isLoading stays
        // false until then.
        url = videoUrl;

        ijkVideoView.setVideoPath(url);
        ijkVideoView.setRender(1);
        loadingLayout.setVisibility(View.VISIBLE);
        isLoading = false;
        ijkVideoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            //播放完成监听
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                // Seeks to 10 ms so replay plays from the start; the menu is shown with its
                // auto-hide cancelled, so it stays up with the replay overlay.
                ijkVideoView.seekTo(10);
                ivPlay.setImageResource(R.mipmap.radio_play_new_icon);
                llReplay.setVisibility(View.VISIBLE);

                handler.removeCallbacks(hideMenuRunnable);
                menuLayout.setVisibility(View.VISIBLE);
                if (mVideoCallBack != null) {
                    mVideoCallBack.onCompletion();
                }
            }
        });
        ijkVideoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            //播放异常回调
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
                // Hides the loading layout and resets the player that failed.
                loadingLayout.setVisibility(View.GONE);
                iMediaPlayer.reset();
                return false;
            }
        });
        ijkVideoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                // Start, the delayed loading hide, the callback and the menu toggle run only when
                // a callback was given to play.
                isLoading = true;
                if (mVideoCallBack != null) {
                    ijkVideoView.setRender(1);
                    ijkVideoView.start();
                    // The loading layout stays up 800 ms after start.
                    loadingLayout.postDelayed(() -> {
                        loadingLayout.setVisibility(View.GONE);
                    }, 800);
                    mVideoCallBack.onPrepared(iMediaPlayer);
                    KLog.e("-------------------width:" + iMediaPlayer.getVideoWidth() + "--------------height" + iMediaPlayer.getVideoHeight());
                    // startPlayVideo hid the menu, so this toggle normally shows it and queues its
                    // auto-hide.
                    showOrHiddenController();
                }
                // In full-screen mode the host's player shows the title when one is present, the
                // return button and, for non-live videos, the share icon; the three activity
                // branches are identical.
                if (context instanceof TradeUnionMainActivity) {
                    TradeUnionMainActivity tradeUnionMainActivity = (TradeUnionMainActivity) context;
                    boolean isFullScreenVideoFlag = tradeUnionMainActivity.isFullScreenVideoFlag();
                    if (isFullScreenVideoFlag) {//如果处于全屏播放状态，显示标题
                        if (getDataBean() != null && !StringUtils.isTrimEmpty(getDataBean().getTitle())) {
                            String title = getDataBean().getTitle();
                            tvTitle.setText("" + title);
                        }
                        returnImg.setVisibility(View.VISIBLE);
                        showOrHideShareIcon();
                    } else {
                        returnImg.setVisibility(View.GONE);
                    }
                } else if (context instanceof CommonNewsActivity) {
                    CommonNewsActivity tradeUnionMainActivity = (CommonNewsActivity) context;
                    boolean isFullScreenVideoFlag = tradeUnionMainActivity.isFullScreenVideoFlag();
                    if (isFullScreenVideoFlag) {//如果处于全屏播放状态，显示标题
                        if (getDataBean() != null && !StringUtils.isTrimEmpty(getDataBean().getTitle())) {
                            String title = getDataBean().getTitle();
                            tvTitle.setText("" + title);
                        }
                        returnImg.setVisibility(View.VISIBLE);
                        showOrHideShareIcon();
                    } else {
                        returnImg.setVisibility(View.GONE);
                    }
                } else if (context instanceof BestWorkerActivity) {
                    BestWorkerActivity tradeUnionMainActivity = (BestWorkerActivity) context;
                    boolean isFullScreenVideoFlag = tradeUnionMainActivity.isFullScreenVideoFlag();
                    if (isFullScreenVideoFlag) {//如果处于全屏播放状态，显示标题
                        if (getDataBean() != null && !StringUtils.isTrimEmpty(getDataBean().getTitle())) {
                            String title = getDataBean().getTitle();
                            tvTitle.setText("" + title);
                        }
                        returnImg.setVisibility(View.VISIBLE);
                        showOrHideShareIcon();
                    } else {
                        returnImg.setVisibility(View.GONE);
                    }
                }

                // Live streams stop here, so they get no duration labels and no progress ticks.
                if (isRtmpStreamFlag) {//直播流
                    return;
                }
                //底部
                tvDuration.setText(formatTime(ijkVideoView.getDuration()));//总时长

                tvForwardTotalTime.setText(formatTime(ijkVideoView.getDuration()));//总时长
                // Any previous Timer is cancelled before a new one is created on prepare. The first
                // tick fires at once, and then one tick every UPDATE_PROGRESS_DURATION ms.
                cancelTimer();
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        handler.sendEmptyMessage(UPDATE_PROGRESS_WHAT);
                    }
                }, 0, UPDATE_PROGRESS_DURATION);
            }
        });
    }

    /**
     * Share is offered only for non-live videos.
     */
    private void showOrHideShareIcon() {
        if (isRtmpStreamFlag) {
            ivShareIcon.setVisibility(View.GONE);
        } else {
            ivShareIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Counts user steps on a bar for fullScreenSeekBarTouchEvent: each rise adds one and sets
     * dragDirection 0, anything else subtracts one and sets 1. Both tracking callbacks zero the
     * count.
     */
    private void initFullScreenSeekBarChangeListener(SeekBar seekBar) {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                handler.postDelayed(hideMenuRunnable, HIDDEN_TIME);
                progressCount = 0;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                handler.removeCallbacks(hideMenuRunnable);
                progressCount = 0;
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {//判断是否是用户拖动触发的变动
                    // 0 marks no baseline, so the first change becomes its own baseline and counts
                    // as a backward step: a first change to 40 leaves progressCount at -1 and
                    // dragDirection 1.
                    if (lastProgress == 0) {
                        lastProgress = progress;
                    }
                    if (menuLayout.getVisibility() == View.GONE) {
                        showMenuLayout();
                    }
                    if (progress > lastProgress) {
                        dragDirection = 0;
                        progressCount++;
                    } else {
                        dragDirection = 1;
                        progressCount--;
                    }
                    lastProgress = progress;
                }
            }
        });
    }
}
