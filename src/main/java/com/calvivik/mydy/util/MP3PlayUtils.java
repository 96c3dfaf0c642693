/*
 * Wraps a caller-supplied MediaPlayer to play one audio URL at a time. start resets the player,
 * loads the stored URL, prepares synchronously and plays. resetUrlAndPlay swaps the URL, stops any
 * earlier playback, marks the player as used and calls start. close stops and releases the player
 * only after resetUrlAndPlay has set that mark.
 */
package com.calvivik.mydy.util;

import android.media.MediaPlayer;

import com.calvivik.common.util.KLog;

import java.io.IOException;

public class MP3PlayUtils {
    private MediaPlayer mediaPlayer;
    private String url;

    public MP3PlayUtils(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    public MP3PlayUtils(MediaPlayer mediaPlayer, String url) {
        this.mediaPlayer = mediaPlayer;
        this.url = url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void start() {
        // A null or blank URL makes start do nothing.
        if (com.blankj.utilcode.util.StringUtils.isTrimEmpty(url)) return;
        if (mediaPlayer != null) {
            try {
                // setDataSource is only valid on a freshly created or reset player, so the player
                // is reset first.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(url);
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (IOException e) {
                // Only IOException is caught here; state errors thrown by the player reach the
                // caller.
                e.printStackTrace();
            }
        }
    }

    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying())
            mediaPlayer.pause();
    }

    public void resume() {
        if (mediaPlayer != null)
            mediaPlayer.start();
    }

    public void close() {
        if (mediaPlayer != null) {
            if (playFlag) {
                mediaPlayer.stop();
                mediaPlayer.release();
                playFlag = false;
            }
        }
    }

    /**
     * Set only by resetUrlAndPlay and cleared by close, so close does nothing on an object used
     * only through start.
     */
    private boolean playFlag = false;

    public void resetUrlAndPlay(String url) {
        try {
            if (mediaPlayer != null) {
                this.url = url;
                if (playFlag) {
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                } else {
                    mediaPlayer.reset();
                }
                playFlag = true;
                start();
            }
        } catch (Exception e) {
            KLog.e("####" + e.getCause());
            // Any failure above, including one from start, replaces the player with a new one and
            // tries once more; exceptions from this second start are not caught.
            mediaPlayer = new MediaPlayer();
            playFlag = true;
            start();
        }
    }

}
