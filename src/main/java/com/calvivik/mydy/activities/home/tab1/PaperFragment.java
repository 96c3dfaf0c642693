/*
 * Shows a single web page for one channel. initData asks MyRepository for the channel's home list,
 * and if the first item carries a non-blank URL in its extra JSON, the WebView is configured and
 * loads that URL. A failed request, an empty list or a blank URL leaves the WebView unconfigured
 * and blank.
 */
package com.calvivik.mydy.activities.home.tab1;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.calvivik.mydy.R;
import com.calvivik.mydy.base.TSHFragment;
import com.calvivik.mydy.entity.NewsListEntity;
import com.calvivik.mydy.request.MyRepository;
import com.calvivik.mydy.request.http.RequestDataListener;
import com.calvivik.mydy.uilib.protocol.MKWebViewSettings;

public class PaperFragment extends TSHFragment {
    /**
     * Key shared by getInstance when writing the channel and getArgumentsData when reading it.
     */
    private static final String CHANNEL = "currentChanel";
    private String currentChannel = "";
    private WebView webView;

    public static PaperFragment getInstance(String channel) {
        PaperFragment instance = new PaperFragment();
        Bundle bundle = new Bundle();
        bundle.putString(CHANNEL, channel);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills currentChannel before the view is created, so requestData sends the argument value
        // rather than the empty default.
        getArgumentsData();
    }

    private void getArgumentsData() {
        Bundle args = getArguments();
        if (args != null) {
            currentChannel = args.getString(CHANNEL, "");
        }
    }

    @Override
    protected void initView() {
        webView = (WebView) bindViewByID(R.id.web_view);
    }

    @Override
    protected void initData() {
        requestData();
    }

    private void requestData() {
        // The listener receives an untyped Object, so the result is used only if it is a
        // NewsListEntity; any other type is ignored.
        MyRepository.getInstance().queryHomeListByNavId(currentChannel, new RequestDataListener() {
            @Override
            public void onSuccess(Object object) {
                if (object instanceof NewsListEntity) {
                    NewsListEntity newsListEntity = (NewsListEntity) object;
                    // Only the first list item matters. Each check guards one step of the chain,
                    // so an empty list, a null extra JSON or a whitespace-only URL skips loading
                    // entirely.
                    if (newsListEntity.getData() != null && newsListEntity.getData().size() > 0 && newsListEntity.getData().get(0).getExtraJson() != null && !StringUtils.isTrimEmpty(newsListEntity.getData().get(0).getExtraJson().getUrl())) {
                        initWebView(newsListEntity.getData().get(0).getExtraJson().getUrl());
                    }
                }
            }

            // Failures are ignored and the WebView stays empty.
            @Override
            public void onFailed(Object object) {
            }
        });
    }

    private void initWebView(String url) {
        // Settings are applied here, only on the path that actually loads a page.
        MKWebViewSettings.initWebSettings(webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true cancels in-WebView navigation to any URL containing "webview";
                // returning false lets every other link load in place.
                if (!TextUtils.isEmpty(url) && url.contains("webview")) {
                    return true;
                } else {
                    return false;
                }
            }

            // This callback and the ones below only delegate to the base class and add no
            // behavior.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

        });
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }
        });
        // Loaded after both clients are attached, so links and redirects from this page pass
        // through the URL filter above.
        webView.loadUrl(url);
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_paper;
    }
}
