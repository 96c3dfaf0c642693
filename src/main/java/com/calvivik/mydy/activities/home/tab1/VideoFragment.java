/*
 * Channel-specific TSHSectionVideo page. newInstance hands the channel id to setCurrentChanel and
 * discards type, so two calls differing only in type give identical fragments.
 */
package com.calvivik.mydy.activities.home.tab1;

/**
 * 视频页：按栏目 id 显示该栏目的视频列表（列表、播放与 TSHSectionVideo 相同）
 */
public class VideoFragment extends TSHSectionVideo {

    /**
     * @param channelId 栏目 id
     * @param type      未使用
     */
    public static VideoFragment newInstance(String channelId, String type) {
        VideoFragment fragment = new VideoFragment();
        fragment.setCurrentChanel(channelId);
        return fragment;
    }
}
