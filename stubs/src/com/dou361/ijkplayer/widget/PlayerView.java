// Stand-in for the dou361 ijkplayer widgets (com.dou361.ijkplayer), written from the app's calls.
package com.dou361.ijkplayer.widget;

import android.app.Activity;

/**
 * The full player screen, here without a decoder or views: it keeps the source and whether it
 * was started or stopped.
 */
public class PlayerView {
    private final Activity activity;
    private String title;
    private String source;
    private boolean playing;

    public PlayerView(Activity activity) {
        this.activity = activity;
    }

    public PlayerView setTitle(String title) {
        this.title = title;
        return this;
    }

    public PlayerView setScaleType(int scaleType) {
        return this;
    }

    public PlayerView hideMenu(boolean hide) {
        return this;
    }

    public PlayerView forbidTouch(boolean forbid) {
        return this;
    }

    public PlayerView hideBack(boolean hide) {
        return this;
    }

    public PlayerView setPlaySource(String url) {
        source = url;
        return this;
    }

    public PlayerView startPlay() {
        playing = source != null;
        return this;
    }

    public PlayerView stopPlay() {
        playing = false;
        return this;
    }

    public void onDestroy() {
        playing = false;
        source = null;
    }
}
