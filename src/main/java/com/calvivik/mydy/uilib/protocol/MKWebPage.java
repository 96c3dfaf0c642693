/*
 * Shows one address in a WebView with a title bar, an optional share sheet and, by intent flags,
 * full-screen video and code reading from long-pressed pictures. onCreate reads the extras once
 * into fields and sets up the views and clients before loading; the share callbacks later reuse
 * url, title and dataBean. Back leaves full-screen video first, then steps back through web
 * history, and only then closes the page.
 */
package com.calvivik.mydy.uilib.protocol;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.container.ContainerActivity;
import com.calvivik.mydy.activities.share.ShareInterface;
import com.calvivik.mydy.activities.share.WxShareFragment;
import com.calvivik.mydy.app.util.AppWindowManager;
import com.calvivik.mydy.entity.NewsListEntity;
import com.calvivik.mydy.request.MyHttpClient;
import com.calvivik.mydy.uilib.dialog.WebViewQrCodeAlertDialog;
import com.calvivik.mydy.util.MobUtil;
import com.calvivik.mydy.util.MyAppUtils;
import com.calvivik.mydy.util.WxShareUtil;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 通用H5页面. Extras: "URL", "title", "shareFlag" (share button), "data-bean" (the article being
 * shown, for sharing and complaint), "shareIds" (platforms offered), "isRedTitle" (red title bar),
 * "isLiveVideo" ("true": the page's video may go full screen) and "isIdentityImg" (a long press
 * on an image reads the QR code in it).
 */
public class MKWebPage extends AppCompatActivity implements ShareInterface {

    protected WebView webView;
    private FrameLayout flContainer;
    private FrameLayout flVideo;
    /**
     * Set once in onCreate from the extras; share and copy send this start address, not any page
     * the user has navigated to since.
     */
    private String url;
    private String title;
    private NewsListEntity.Data dataBean;
    private String[] shareIds;
    /**
     * Stays null unless isLiveVideo is the string "true"; onKeyDown checks for that before looking
     * for full-screen video.
     */
    private FullScreenChromeClient chromeClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppWindowManager.fullWindowWithLightStatusBar(this);
        setContentView(R.layout.activity_mk_web_page);
        webView = findViewById(R.id.webview);
        flContainer = findViewById(R.id.fl_container);
        flVideo = findViewById(R.id.fl_video);
        TextView titleView = findViewById(R.id.toolbar_title);

        Intent intent = getIntent();
        url = intent.getStringExtra("URL");
        title = intent.getStringExtra("title");
        // Null when no article was passed; sharing then falls back to a plain title-and-link
        // share, and complaint does nothing.
        dataBean = (NewsListEntity.Data) intent.getSerializableExtra("data-bean");
        shareIds = intent.getStringArrayExtra("shareIds");
        titleView.setText(title);
        // isRedTitle and shareFlag are boolean extras while isLiveVideo below is a string compared
        // with "true"; an extra of the wrong type reads as off.
        if (intent.getBooleanExtra("isRedTitle", false)) {
            findViewById(R.id.toolbar).setBackgroundResource(R.color.color_red_title);
            titleView.setTextColor(getResources().getColor(R.color.white));
        }
        View shareView = findViewById(R.id.iv_share);
        shareView.setVisibility(intent.getBooleanExtra("shareFlag", false) ? View.VISIBLE : View.GONE);
        shareView.setOnClickListener(v -> addShareFragment());
        findViewById(R.id.btn_back).setOnClickListener(v -> {
            // Steps back in web history first and closes the page only when there is none.
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        });

        // Settings and the download listener are set before loadUrl, so the first page already
        // uses them.
        MKWebViewSettings.initWebSettings(webView);
        webView.setDownloadListener(new MKWebViewSettings.MyDownLoadListener(this));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                // Other schemes (tel:, weixin:, app links) go to the system; web links stay here.
                if (link.startsWith("http://") || link.startsWith("https://")) {
                    return false;
                }
                // ACTION_VIEW throws when no app handles the scheme; the error is printed, and
                // returning true still keeps the WebView from loading the link.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
        // Without this chrome client nothing handles onShowCustomView, so a page video cannot take
        // the full screen.
        if ("true".equals(intent.getStringExtra("isLiveVideo"))) {
            chromeClient = new FullScreenChromeClient();
            webView.setWebChromeClient(chromeClient);
        }
        if (intent.getBooleanExtra("isIdentityImg", false)) {
            webView.setOnLongClickListener(v -> identifyImage());
        }
        webView.loadUrl(url);
    }

    /**
     * A page video asking for full screen is moved into fl_video in landscape, and back again.
     */
    private class FullScreenChromeClient extends WebChromeClient {
        /**
         * Non-null exactly while a video is in full screen; onKeyDown uses it to tell that state
         * apart.
         */
        private CustomViewCallback customViewCallback;

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            customViewCallback = callback;
            // Hiding the WebView and showing fl_video gives the video view the whole content area;
            // landscape is then forced.
            webView.setVisibility(View.GONE);
            flVideo.setVisibility(View.VISIBLE);
            flVideo.addView(view);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        @Override
        public void onHideCustomView() {
            flVideo.removeAllViews();
            flVideo.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // The field is cleared before the callback runs, so a second hide call or a later back
            // press finds nothing and does not notify twice.
            CustomViewCallback callback = customViewCallback;
            customViewCallback = null;
            if (callback != null) {
                callback.onCustomViewHidden();
            }
        }
    }

    /**
     * On a long-pressed image the picture is fetched and searched for a QR code; the sheet then
     * offers to open the code's link (when one was found) and to save the picture.
     */
    private boolean identifyImage() {
        WebView.HitTestResult result = webView.getHitTestResult();
        // SRC_IMAGE_ANCHOR_TYPE covers linked images; text, links and empty areas return false, so
        // the normal long-press handling goes on.
        if (result == null || (result.getType() != WebView.HitTestResult.IMAGE_TYPE
                && result.getType() != WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)) {
            return false;
        }
        String imageUrl = result.getExtra();
        // The download and decoding run off the main thread; only the dialog is posted back to it.
        new Thread(() -> {
            try (Response response = MyHttpClient.getOkHttpClient().newCall(new Request.Builder().url(imageUrl).build()).execute()) {
                byte[] bytes = response.body().bytes();
                // decodeByteArray gives null for bytes that are not an image; readQrCode then
                // throws, the catch below swallows it and no dialog appears.
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                String text = readQrCode(bitmap);
                // A null text means no code was found; the dialog is told so and still gets the
                // bitmap.
                runOnUiThread(() -> new WebViewQrCodeAlertDialog(MKWebPage.this, text != null, text, bitmap).show());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
        return true;
    }

    /**
     * Copies all ARGB pixels into one array (width times height ints, e.g. 1000 x 800 gives
     * 800,000) and asks ZXing for any supported barcode; any failure, including no code found,
     * returns null.
     */
    private static String readQrCode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Full-screen video is left first; chromeClient is null unless live video was enabled.
        if (keyCode == KeyEvent.KEYCODE_BACK && chromeClient != null && chromeClient.customViewCallback != null) {
            chromeClient.onHideCustomView();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * replace, not add, keeps at most one share fragment in fl_container however often the icon is
     * tapped; without shareIds the no-argument fragment is used.
     */
    public void addShareFragment() {
        flContainer.setVisibility(View.VISIBLE);
        WxShareFragment fragment = shareIds == null ? new WxShareFragment() : WxShareFragment.newInstance(shareIds);
        fragment.setShareInterface(this);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fl_container, fragment);
        ft.commit();
    }

    /**
     * Sharing needs a logged-in user; a guest is sent to login and nothing is shared.
     */
    private boolean needLogin() {
        if (!MyAppUtils.isUserLogin()) {
            MyAppUtils.startLoginActivity(this);
            return true;
        }
        return false;
    }

    @Override
    public void weChatPersonShare() {
        if (needLogin()) return;
        WxShareUtil.getInstance(this).wxShareToPerson(this, url, title);
        flContainer.setVisibility(View.GONE);
    }

    @Override
    public void weChatMomentsShare() {
        if (needLogin()) return;
        WxShareUtil.getInstance(this).wxShareToCircleOfFriends(this, url, title);
        flContainer.setVisibility(View.GONE);
    }

    @Override
    public void qqShare() {
        share(MobUtil.ShareTye.QQ);
    }

    @Override
    public void qqZoneShare() {
        share(MobUtil.ShareTye.QZone);
    }

    @Override
    public void weiBoShare() {
        share(MobUtil.ShareTye.SinaWeibo);
    }

    private void share(MobUtil.ShareTye type) {
        if (needLogin()) return;
        if (dataBean != null) {
            // With an article the share is built from it and the url; without one, title and url
            // are shared with empty text and image arguments.
            MobUtil.getInstance().myShareWithShareUrl(this, url, dataBean, type);
        } else {
            MobUtil.getInstance().share(this, title, "", url, "", type);
        }
        flContainer.setVisibility(View.GONE);
    }

    @Override
    public void copyLinkShare() {
        if (needLogin()) return;
        MyAppUtils.clipboardManager(this, url);
    }

    @Override
    public void startComplaintActivity() {
        if (needLogin()) return;
        // A complaint is about an article, so pages opened without one have nothing to report.
        if (dataBean == null) return;
        Bundle bundle = new Bundle();
        bundle.putSerializable("data-bean", dataBean);
        // The article goes to the complaint screen under the same "data-bean" key this page read
        // it from.
        ContainerActivity.startAct(this, "投诉", ContainerActivity.FragmentTypeEnum.COMPLAINT, bundle);
    }

    @Override
    public void cancelShareFragment() {
        // Only the container is hidden; the fragment stays attached until the next open replaces
        // it.
        flContainer.setVisibility(View.GONE);
    }
}
