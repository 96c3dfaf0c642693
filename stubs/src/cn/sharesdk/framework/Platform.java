// Stand-in for ShareSDK / MobSDK (cn.sharesdk, com.mob), written from the app's calls.
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

/**
 * One share / sign-in platform. Without the vendor's client apps and service, every share and
 * every sign-in reports cancel, on the main thread.
 */
public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    private static final int ACTION_USER_INFOR = 8;
    private static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener listener;
    private boolean ssoDisabled;

    Platform(String name) {
        this.name = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * The flag is only stored and nothing reads it, whereas ShareSDK's SSOSetting(true) makes
     * sign-in skip the vendor's client app and sign in through a web page instead.
     */
    public void SSOSetting(boolean disabled) {
        ssoDisabled = disabled;
    }

    public void share(ShareParams params) {
        cancel(ACTION_SHARE);
    }

    public void showUser(String account) {
        cancel(ACTION_USER_INFOR);
    }

    private void cancel(final int action) {
        final PlatformActionListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onCancel(this, action));
        }
    }

    public static class ShareParams {
        String title;
        String text;
        String url;
        String titleUrl;
        String site;
        String siteUrl;
        Bitmap imageData;
        int shareType;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setSite(String site) {
            this.site = site;
        }

        public void setSiteUrl(String siteUrl) {
            this.siteUrl = siteUrl;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
