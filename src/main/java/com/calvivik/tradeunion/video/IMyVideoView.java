/*
 * Contract between the news lists and a video player. play takes the address, whether it is an
 * RTMP stream, and the callback for that playback; pause, reset and release step the player down.
 * onPrepared hands over the ijkplayer instance itself.
 */
package com.calvivik.tradeunion.video;

import com.calvivik.tradeunion.request.bean.NewsEntity;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * A player that the news lists drive: one plays at a time, and its callbacks tell the host when
 * playback is ready, ends, is torn down or asks to be shared.
 */
public interface IMyVideoView {
    boolean isPlaying();

    boolean isLoading();

    void pause();

    void reset();

    void release();

    void play(String videoUrl, boolean isRtmpStreamFlag, VideoCallBack callBack);

    interface VideoCallBack {
        void onPrepared(IMediaPlayer player);

        void onCompletion();

        void onDestroyed();

        void onShared(NewsEntity bean);
    }
}
