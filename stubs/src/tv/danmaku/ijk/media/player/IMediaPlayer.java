// Stand-in for ijkplayer (tv.danmaku.ijk), written from the app's calls.
package tv.danmaku.ijk.media.player;

/**
 * Declares only a few of ijkplayer's IMediaPlayer methods and listener interfaces; the real
 * interface has many more.
 */
public interface IMediaPlayer {
    int getVideoWidth();

    int getVideoHeight();

    void reset();

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }
}
