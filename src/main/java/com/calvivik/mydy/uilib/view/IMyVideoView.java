/*
 * Lets list items, live TV and full-screen playback drive one video view through the same calls,
 * while the view reports back through VideoCallBack.
 */
package com.calvivik.mydy.uilib.view;

import com.calvivik.mydy.entity.NewsListEntity;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 视频播放控制器：列表、电视直播和全屏播放都通过它控制 MyVideoView
 */
public interface IMyVideoView {

    /**
     * 开始播放；isRtmpStreamFlag 为 true 表示直播流（无进度条、无分享）
     */
    void play(String videoUrl, boolean isRtmpStreamFlag, VideoCallBack videoCallBack);

    void pause();

    void reset();

    void release();

    boolean isPlaying();

    boolean isLoading();

    /**
     * 播放状态回调
     */
    interface VideoCallBack {
        //播放器准备完毕
        void onPrepared(IMediaPlayer mp);

        //播放完成
        void onCompletion();

        //切换全屏前，当前播放器被销毁
        void onDestroyed();

        //点击分享按钮
        void onShared(NewsListEntity.Data data);
    }
}
