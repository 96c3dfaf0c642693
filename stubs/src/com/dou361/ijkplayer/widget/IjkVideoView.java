// Stand-in for the dou361 ijkplayer widgets (com.dou361.ijkplayer), written from the app's calls.
package com.dou361.ijkplayer.widget;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * A video view without a decoder (ijkplayer is native): given a URL it reports prepared, then
 * keeps the play / pause / position state the app drives. Nothing is shown and no video ends.
 */
public class IjkVideoView extends FrameLayout {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final IMediaPlayer player = new IMediaPlayer() {
        @Override
        public int getVideoWidth() {
            return 0;
        }

        @Override
        public int getVideoHeight() {
            return 0;
        }

        @Override
        public void reset() {
            stopPlayback();
        }
    };
    private Uri uri;
    private boolean prepared;
    private boolean playing;
    private int position;
    private IMediaPlayer.OnPreparedListener preparedListener;
    private IMediaPlayer.OnCompletionListener completionListener;
    private IMediaPlayer.OnErrorListener errorListener;

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoPath(String path) {
        setVideoURI(path == null ? null : Uri.parse(path));
    }

    public void setVideoURI(final Uri uri) {
        this.uri = uri;
        prepared = false;
        position = 0;
        if (uri == null) {
            return;
        }
        mainHandler.post(() -> {
            if (uri == this.uri) {
                prepared = true;
                if (preparedListener != null) {
                    preparedListener.onPrepared(player);
                }
            }
        });
    }

    public void start() {
        playing = uri != null;
    }

    public void pause() {
        playing = false;
    }

    public void stopPlayback() {
        uri = null;
        prepared = false;
        playing = false;
        position = 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Length in ms: 0 once prepared (no decoder reads it), -1 before. */
    public int getDuration() {
        return prepared ? 0 : -1;
    }

    public int getCurrentPosition() {
        return position;
    }

    public void seekTo(int msec) {
        position = Math.max(0, msec);
    }

    /** Chooses surface or texture rendering; there is nothing to render here. */
    public void setRender(int render) {
    }

    public void release(boolean clearTargetState) {
        stopPlayback();
    }

    public void releaseWithoutStop() {
        prepared = false;
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        errorListener = listener;
    }
}
