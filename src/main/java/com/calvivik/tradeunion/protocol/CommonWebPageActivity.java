/*
 * Hosts a general-purpose WebView screen. The Intent that starts it carries a url, a type and
 * optional share, notice, PDF and activity extras. initData looks up the views and reads the
 * extras, then loadWeb configures the BridgeWebView clients and loads the page, adding member
 * headers or wrapping the address in a redirect page when the url calls for it. The page talks
 * back through the bridge "onData" handler, which either posts a payment request on RxBus or
 * launches a WeChat mini program; payment results come back through the static tradeUnionRxBusUtil
 * and reload the web view. The share panel fragment calls back into the ShareInterface methods,
 * and file picking, full-screen video and the back key share the callback fields held here.
 */
package com.calvivik.tradeunion.protocol;

import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.blankj.utilcode.util.AppUtils;
import com.calvivik.lib.utils.StringUtils;
import com.calvivik.tradeunion.BR;
import com.calvivik.tradeunion.R;
import com.calvivik.tradeunion.activity.complaint.ComplaintActivity;
import com.calvivik.tradeunion.app.AppViewModelFactory;
import com.calvivik.tradeunion.common.CommonApi;
import com.calvivik.tradeunion.databinding.ActivityCommonWebPageBinding;
import com.calvivik.tradeunion.dialog.WebViewQrCodeAlertDialog;
import com.calvivik.tradeunion.request.base.MVVMBaseActivity;
import com.calvivik.tradeunion.request.bean.NewsEntity;
import com.calvivik.tradeunion.request.bean.WechatPayment;
import com.calvivik.tradeunion.request.bean.WechatPaymentResult;
import com.calvivik.tradeunion.request.util.TradeUnionRxBusUtil;
import com.calvivik.tradeunion.request.util.UiUtils;
import com.calvivik.tradeunion.scancode.ScanCodeUtil;
import com.calvivik.tradeunion.share.ShareInterface;
import com.calvivik.tradeunion.share.WxShareFragment;
import com.calvivik.tradeunion.util.MobUtil;
import com.calvivik.tradeunion.util.WxShareUtil;
import com.calvivik.tradeunion.viewmodel.MainViewModel;
import com.calvivik.ui.utils.KLog;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.MainJavascriptInterface;
import com.github.lzyzsd.jsbridge.OnBridgeCallback;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.luck.picture.lib.rxbus2.RxBus;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Serves as the web container and as the ShareInterface for WxShareFragment, so every share action
 * the panel offers lands in one of the overrides below.
 */
public class CommonWebPageActivity extends MVVMBaseActivity<ActivityCommonWebPageBinding, MainViewModel> implements ShareInterface {

    private static final boolean ENABLE_WEB_VIEW_BRIDGE = true;
    ImageView btn_back;
    private WebViewProgressBar webview_progressbar;
    /**
     * The address actually loaded. For PDF display it is the bundled pdf.html asset with the
     * intent url as its query string, otherwise the intent url itself. It stays empty when no url
     * extra was given, and the share and copy actions then have nothing to use.
     */
    private String url = "";
    private ImageView closeIv;
    private TextView toolbar_title;
    private FrameLayout toolBar;
    private TextView copyLinkTv;
    private FrameLayout flVideo;
    private ImageView ivShare;
    private FrameLayout flContainer;
    /**
     * Ids handed to WxShareFragment.newInstance; a non-empty array also turns on the share icon
     * for menu application pages.
     */
    private String[] shareIds;
    private String pdfUrl = "";
    private String pdfTitle = "";
    /**
     * Last title written to the toolbar, reused as the share title for menu application pages.
     */
    private String urlTitle = "";

    /**
     * Read from the Intent and possibly null, which is why every comparison is written
     * constant-first; it decides the share icon, the PDF wrapping, the title source and which
     * content each share action sends.
     */
    private String type = "";

    private static final int FILE_CHOOSER_RESULT_CODE = 10000;
    private String noticeId = "";
    private String noticeType = "";
    /**
     * Pending multi-Uri file chooser callback from onShowFileChooser; it must be answered exactly
     * once and then cleared, or the page's file input stays blocked.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Pending single-Uri callback from the openFileChooser overloads, answered and cleared in
     * onActivityResult.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Null when the Intent has no news extra or the extra is not a NewsEntity; the news shares and
     * startComplaintActivity depend on it.
     */
    private NewsEntity dataBean;
    /**
     * Activity id passed to the payment result page; null or blank is normalised to empty before
     * use.
     */
    private String ghActivityId = "";
    private static final String WECHAT_PAYMENT_TYPE = "wechat_payment";

    public NewsEntity getDataBean() {
        return dataBean;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlTitle() {
        return urlTitle;
    }

    WebViewQrCodeAlertDialog webViewQrCodeAlertDialog;
    BridgeWebView webView;
    private WebChromeClient chromeClient;
    /**
     * Non-null only while a full-screen custom view (such as a video) is shown; onKeyDown uses
     * this to decide whether back should leave full screen first.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * Mini program page path, set by getWxMiniUrl or by a "ghActivity" bridge message and read by
     * startWxMinProgram; it keeps its previous value when neither sets it.
     */
    private String wxMinUrl = "";



    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_common_web_page;
    }

    /**
     * 初始化ViewModel的id
     *
     * @return BR的id
     */
    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public MainViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(MainViewModel.class);
    }

    @Override
    public void onInitWindow() {

    }

    @Override
    public void onInitStatusBar() {
        // Passes false to UiUtils.setStatusFontColor for the status bar text colour.
        UiUtils.setStatusFontColor(this,false);
    }

    @Override
    public void initData() {
        super.initData();

        initView();

        // Any WechatPaymentResult sent through sendMessageToWeb reaches this listener, which loads
        // the payment result page in this web view. The listener is removed again in onDestroy.
        tradeUnionRxBusUtil.registerRxBus(WechatPaymentResult.class, wechatPaymentResult -> {
            KLog.e("#################CommonWebPageActivity WechatPaymentResult tradeUnionRxBusUtil::" + wechatPaymentResult);
            // Without this, a null id would be concatenated into the query as the text "null".
            if (StringUtils.isTrimEmpty(ghActivityId)) {
                ghActivityId = "";
            }
            webView.loadUrl("https://h5.tradeportal.example/paySuccess?status=" + wechatPaymentResult.getCode() + "&ghActivityId=" + ghActivityId);
        });

    }

    private void initView() {
        webview_progressbar = (WebViewProgressBar) findViewById(R.id.webview_progressbar);
        webView = (BridgeWebView) findViewById(R.id.web_view_bridge);
        btn_back = (ImageView) findViewById(R.id.btn_back);
        closeIv = (ImageView) findViewById(R.id.close_iv);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        toolBar = (FrameLayout) findViewById(R.id.toolbar);
        copyLinkTv = (TextView) findViewById(R.id.copy_link_tv);
        // The copy-link text starts hidden; the PDF branch below hides it again.
        copyLinkTv.setVisibility(View.GONE);
        flVideo = (FrameLayout) findViewById(R.id.fl_video);
        flContainer = (FrameLayout) findViewById(R.id.fl_container);

        ivShare = (ImageView) findViewById(R.id.iv_share);
        // Shows the container first, then replaces its fragment, so repeated taps swap in a fresh
        // panel instead of stacking them.
        ivShare.setOnClickListener(v -> {
            flContainer.setVisibility(View.VISIBLE);
            addShareFragment();
        });

        // The back arrow walks the web history first and only closes the screen when there is
        // nothing left to go back to.
        btn_back.setOnClickListener(v -> {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                }
        );
        closeIv.setOnClickListener(v -> {
                    finish();
                }
        );

        //获取intent中要跳转的地址
        String urlStr = getIntent().getStringExtra("url");
        // The cast throws when the extra is some other Serializable type; dataBean then stays null
        // instead of crashing the screen.
        try {
            dataBean = (NewsEntity) getIntent().getSerializableExtra(CommonApi.NEWS_BEAN_EXTRA);
        } catch (Exception e) {
            dataBean = null;
            KLog.e("exception:" + e.getMessage());
        }
        type = getIntent().getStringExtra("type");
        shareIds = getIntent().getStringArrayExtra("shareIds");
        noticeId = getIntent().getStringExtra("noticeId");
        noticeType = getIntent().getStringExtra("noticeType");
        pdfUrl = getIntent().getStringExtra("pdfUrl");
        pdfTitle = getIntent().getStringExtra("pdfTitle");
        ghActivityId = getIntent().getStringExtra("ghActivityId");
        // pdfTitle becomes both the toolbar title and the share title, so a missing extra is
        // turned into an empty string.
        if (StringUtils.isTrimEmpty(pdfTitle)) {
            pdfTitle = "";
        }

        // News pages always get the share icon. Notice pages are marked read on entry. Menu
        // application pages get the icon only when share ids were supplied. PDF pages get the icon
        // and keep copy-link hidden.
        if (CommonApi.WEB_TYPE_NEWS_H5.equals(type)) {
            ivShare.setVisibility(View.VISIBLE);
        } else if (CommonApi.WEB_TYPE_NOTICE.equals(type)) {
            //如果是公告信息，进来自动标为已读
            setReadStatus();
        } else if (CommonApi.WEB_TYPE_MENU_APPLICATION.equals(type) && shareIds != null && shareIds.length > 0) {
            //为了区分应用下的web页面和外部
            ivShare.setVisibility(View.VISIBLE);
        }else if(CommonApi.WEB_TYPE_PDF_DISPLAY.equals(type)){
            copyLinkTv.setVisibility(View.GONE);
            ivShare.setVisibility(View.VISIBLE);
        }

        copyLinkTv.setOnClickListener(v -> {
            // urlStr is the raw intent url, not the PDF-wrapped address, so copy-link copies what
            // the caller passed.
            if (StringUtils.isTrimEmpty(urlStr)) {
                return;
            }

            CommonApi.clipboardManager(CommonWebPageActivity.this, urlStr);
        });

        // When no url extra is present, the web view is neither configured nor loaded.
        if (urlStr != null) {
            if(CommonApi.WEB_TYPE_PDF_DISPLAY.equals(type)){
                url = "file:///android_asset/pdf.html" + "?" + urlStr;
            }else{
                url = urlStr;
            }
            loadWeb();
        }
    }

    /**
     * Uses the id-specific fragment when share ids exist and the default panel otherwise; in both
     * cases this activity is the callback target.
     */
    public void addShareFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        WxShareFragment wxShareFragment;
        if (shareIds != null && shareIds.length > 0) {
            wxShareFragment = WxShareFragment.newInstance(shareIds);
        } else {
            wxShareFragment = new WxShareFragment();
        }

        wxShareFragment.setShareInterface(this);
        transaction.replace(R.id.fl_container, wxShareFragment);
        transaction.commit();
    }

    private void setReadStatus() {
        // Reports the notice as read only for a logged-in member; noticeType and noticeId come
        // straight from the extras and may be null.
        if (CommonApi.isMYDYUserLogin()) {
            HashMap<String, Object> requestMap = new HashMap<>();
            requestMap.put("ghMemberId", CommonApi.getGhMemberId());
            requestMap.put("ghNoticeType", noticeType);
            requestMap.put("ghNoticeId", noticeId);
            requestMap.put("memberId", CommonApi.getMyDYMemberId());
            viewModel.setReadStatus(requestMap);
        }
    }

    /**
     * 加载web后自己携带参数访问自己的服务器
     */
    public void loadWeb() {
        // All loading work happens in initWebViewSettings, which both configures the clients and
        // issues the first load from url.
        initWebViewSettings();
    }


    @Override
    protected void onResume() {
        super.onResume();
        KLog.e("onResume");
    }

    @Override
    protected void onStop() {
        super.onStop();
        KLog.e("onResume");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        KLog.e("onDestroy");
        // Drops the payment result listener registered in initData.
        tradeUnionRxBusUtil.removeRxBus();
    }

    /**
     * 测试用：延迟向网页发送模拟的支付结果
     */
    private void sendMessageToWebForTesting() {
            binding.btnBack.postDelayed(() -> {
                WechatPaymentResult wechatPaymentResult = new WechatPaymentResult();
                wechatPaymentResult.setCode(0);
                wechatPaymentResult.setMsg("微信支付测试成功！");
                webView.sendToWeb(new Gson().toJson(wechatPaymentResult));
            }, 5000);
    }


    /**
     * Static and shared by every instance, so code outside this screen can post to it without
     * holding an activity reference.
     */
    public static final TradeUnionRxBusUtil tradeUnionRxBusUtil = new TradeUnionRxBusUtil();

    /**
     * 向网页发送消息
     */
    public static final void sendMessageToWeb(Object o) {
        // Routes any object to the listener registered in initData; only WechatPaymentResult
        // objects are handled there.
        tradeUnionRxBusUtil.sendMessage(o);
    }

    private void initWebViewSettings() {
        WebViewSettings.initWebSettings(webView);

        //清理缓存
        webView.clearCache(true);
        webView.clearHistory();
        // 下载文件
        webView.setDownloadListener(new WebViewSettings.MyDownLoadListener(this));

        //长按图片识别二维码保存截图相关
        webView.setOnLongClickListener(v -> {
            WebView.HitTestResult htr = ((WebView) v).getHitTestResult();//获取所选中元素的信息
            if (htr != null) {

                int type = htr.getType();
                if (type == WebView.HitTestResult.IMAGE_TYPE// 图片类型
                        || type == WebView.HitTestResult.IMAGE_ANCHOR_TYPE
                        || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    String extra = htr.getExtra();//点击后的链接或者图片地址
                    Log.e("TAG", "image -- " + htr.getExtra());
                    ScanCodeUtil scanCodeUtil = new ScanCodeUtil(htr.getExtra(), new ScanCodeUtil.IdentifyCallback() {
                        @Override
                        public void success(String text, Bitmap bitmap) {
                            btn_back.post(() -> {
                                        // A recognised QR code opens a dialog whose action loads
                                        // the decoded text in this same web view.
                                        webViewQrCodeAlertDialog = new WebViewQrCodeAlertDialog(CommonWebPageActivity.this, true, text, bitmap, url -> {
                                            webView.loadUrl(url);
                                        });
                                        webViewQrCodeAlertDialog.show();
                                    }
                            );

                        }

                        @Override
                        public void fail(Bitmap bitmap) {
                            btn_back.post(() -> {
                                        // When no code is found, the dialog still shows the
                                        // bitmap, but its action does nothing.
                                        webViewQrCodeAlertDialog = new WebViewQrCodeAlertDialog(CommonWebPageActivity.this, false, "", bitmap, url -> {
                                        });
                                        webViewQrCodeAlertDialog.show();
                                    }
                            );

                        }
                    });
                }
            }
            // Returning false lets the WebView's normal long-press handling continue after the
            // scan has started.
            return false;
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Non-web schemes are handed to the system through ACTION_VIEW. If no app can open
                // them, the exception is swallowed and true is still returned, so the WebView
                // never tries to load the scheme itself.
                if (!(url.startsWith("http://") || url.startsWith("https://"))) {
                    //处理非http或https开头的链接地址
                    try {
                        // 以下固定写法

                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return true; // 没有安装该app时，返回true，表示拦截自定义链接，但不跳转，避免弹出上面的错误页面
                    }
                    return true;
                }
                // Activity links are intercepted, reloaded with member headers, and have their
                // mini program path captured first. Returning true cancels the WebView's own load
                // of the bare url.
                if (url.contains("is_dygh_activity=1")) {
                    Map<String, String> extraHeaders = new HashMap<>();
                    if (CommonApi.isMYDYUserLogin()) {
                        extraHeaders.put("memberId", CommonApi.getMyDYMemberId());
                        extraHeaders.put("ghMemberId", CommonApi.getGhMemberId());
                    }
                    // memberSource and appVersionCode are always sent, while the member ids are
                    // added only when logged in; a failing version lookup only drops that one
                    // header.
                    extraHeaders.put("memberSource", "Android");
                    try {
                        extraHeaders.put("appVersionCode", "" + AppUtils.getAppVersionCode());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    getWxMiniUrl(url);

                    webView.loadUrl(url, extraHeaders);
                    return true;
                }
                // Ordinary web links are left to the WebView.
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                //开始加载url页面
                webview_progressbar.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                //加载完成
                webview_progressbar.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }
        });
        // The client is kept in chromeClient so onKeyDown can call its onHideCustomView directly.
        webView.setWebChromeClient(chromeClient = new WebChromeClient() {
                                       @Override
                                       public boolean onJsAlert(WebView view, String url, String message,
                                                                JsResult result) {
                                           // Alerts that mention a mini program launch WeChat
                                           // instead of showing a dialog; result.cancel releases
                                           // the waiting JavaScript before returning true.
                                           if (message.contains("小程序") || message.contains("Mini Program")) {
                                               startWxMinProgram();
                                               result.cancel();
                                               return true;
                                           }
                                           result.cancel();
                                           return super.onJsAlert(view, url, message, result);
                                       }

                                       @Override
                                       public void onProgressChanged(WebView view, int newProgress) {
                                           //加载中
                                           webview_progressbar.setProgress(newProgress);
                                           super.onProgressChanged(view, newProgress);
                                       }

                                       @Override
                                       public void onReceivedTitle(WebView view, String title) {
                                           //接收到标题
                                           super.onReceivedTitle(view, title);
                                           Log.e("CommonWebPageActivity", "title::::" + title);
                                           // Posted to the web view's thread. For PDF pages the
                                           // intent title wins over the HTML title of the viewer
                                           // page, since the viewer's own title is not the
                                           // document's.
                                           webView.post(new Runnable() {
                                               @Override
                                               public void run() {
                                                   if(CommonApi.WEB_TYPE_PDF_DISPLAY.equals(type)){
                                                       urlTitle = pdfTitle;
                                                       toolbar_title.setText(pdfTitle);
                                                   }else{
                                                       urlTitle = title;
                                                       toolbar_title.setText(title);
                                                   }
                                               }
                                           });
                                       }

                                       @Override
                                       public void onReceivedIcon(WebView view, Bitmap icon) {
                                           //接收到webicon
                                           super.onReceivedIcon(view, icon);
                                       }

                                       @Override
                                       public void onShowCustomView(View view, CustomViewCallback callback) {
                                           // Stores the callback, rotates the screen, and swaps
                                           // the web view for the video container that holds the
                                           // supplied view.
                                           customViewCallback = callback;
                                           fullScreen();
                                           webView.setVisibility(View.GONE);
                                           flVideo.setVisibility(View.VISIBLE);
                                           flVideo.addView(view);
                                           super.onShowCustomView(view, callback);
                                       }

                                       @Override
                                       public void onHideCustomView() {
                                           // fullScreen flips the current orientation, so calling
                                           // it again here rotates the screen back from the
                                           // landscape set on entry.
                                           fullScreen();
                                           webView.setVisibility(View.VISIBLE);
                                           flVideo.setVisibility(View.GONE);
                                           flVideo.removeAllViews();
                                           super.onHideCustomView();
                                           // The field is cleared before the callback runs, so
                                           // onKeyDown stops treating the screen as full screen
                                           // and the callback fires only once.
                                           CustomViewCallback callback = customViewCallback;
                                           customViewCallback = null;
                                           if (callback != null) {
                                               callback.onCustomViewHidden();
                                           }
                                       }

                                       // Each of the three overloads stores the single-Uri
                                       // callback and opens the same image picker; the answer is
                                       // delivered from onActivityResult.
                                       public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                                           uploadMessage = uploadMsg;
                                           openImageChooserActivity();
                                       }

                                       public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                                           uploadMessage = uploadMsg;
                                           openImageChooserActivity();
                                       }

                                       public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                                           uploadMessage = uploadMsg;
                                           openImageChooserActivity();
                                       }

                                       @Override
                                       public boolean onShowFileChooser(
                                               WebView webView, ValueCallback<Uri[]> filePathCallback,
                                               WebChromeClient.FileChooserParams fileChooserParams) {

                                           // Returning true commits to answering filePathCallback
                                           // later. The accept types in fileChooserParams are
                                           // ignored, so the picker always asks for images.
                                           uploadMessageAboveL = filePathCallback;
                                           openImageChooserActivity();

                                           return true;
                                       }
                                   }
        );
        //接收网页通过桥发送的数据
        webView.getCallbacks().put("onData", (OnBridgeCallback) data -> {
            KLog.e("Fragment", "####receive data:::" + data);
            // Parsing into a raw HashMap makes Gson return nested objects as LinkedTreeMap and
            // numbers as Double, which is why "data" is cast to LinkedTreeMap below.
            HashMap<String, Object> dataMap = new Gson().fromJson(data, new HashMap<String, Object>().getClass());
            KLog.e(TAG, "####receive data2:::" + dataMap);
            if (WECHAT_PAYMENT_TYPE.equals(dataMap.get("payType"))) {
                LinkedTreeMap<String, Object> data1 = (LinkedTreeMap<String, Object>) dataMap.get("data");
                // A payment without appid is dropped before anything is posted.
                if (com.blankj.utilcode.util.StringUtils.isTrimEmpty((String) data1.get("appid"))) {
                    return;
                }

                WechatPayment wechatPayment = new WechatPayment();

                // The status fields and trade type are fixed values; only the ids, nonce, sign and
                // config id come from the page. For example, data {"appid":"a","prepay_id":"p"}
                // gives a request with appid "a", prepay_id "p" and null mch_id, nonce_str, sign
                // and pay_config_id.
                wechatPayment.setReturn_msg("OK");
                wechatPayment.setReturn_code("SUCCESS");
                wechatPayment.setResult_code("SUCCESS");
                wechatPayment.setAppid((String) data1.get("appid"));
                wechatPayment.setMch_id((String) data1.get("mch_id"));
                wechatPayment.setNonce_str((String) data1.get("nonce_str"));
                wechatPayment.setSign((String) data1.get("sign"));
                wechatPayment.setPrepay_id((String) data1.get("prepay_id"));
                wechatPayment.setTrade_type("APP");
                wechatPayment.setPay_config_id((String) data1.get("pay_config_id"));
                // Goes to the library's default RxBus; the listener that performs the payment is
                // elsewhere, and its result returns through sendMessageToWeb.
                RxBus.getDefault().post(wechatPayment);

            } 
            else if("ghActivity".equals(dataMap.get("type"))) {
                LinkedTreeMap<String, Object> data1 = (LinkedTreeMap<String, Object>) dataMap.get("data");
                // The page supplies the mini program path directly here, replacing any path taken
                // from the url.
                wxMinUrl = (String) data1.get("miniUrl");
                startWxMinProgram();
            }
        });
        // Registers the bridge object under the name the page's bridge script calls, feeding
        // messages into the callbacks map that holds "onData".
        webView.addJavascriptInterface(new MainJavascriptInterface(webView.getCallbacks(), webView), "WebViewJavascriptBridge");
        webView.setGson(new Gson());

        // Pages on the two listed hosts get the member headers on the first load. Activity links
        // are first routed through the redirect page, which receives memberId and the original url
        // as its url parameter.
        if (url.contains("http://ws.tradeportal.example/") || url.contains("https://ws-app.tradeportal.example")) {
            Map<String, String> extraHeaders = new HashMap<>();
            if (CommonApi.isMYDYUserLogin()) {
                extraHeaders.put("memberId", CommonApi.getMyDYMemberId());
                extraHeaders.put("ghMemberId", CommonApi.getGhMemberId());
            }
            extraHeaders.put("memberSource", "Android");
            try {
                extraHeaders.put("appVersionCode", "" + AppUtils.getAppVersionCode());
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (url.contains("is_dygh_activity=1")) {
                getWxMiniUrl(url);

                webView.loadUrl("https://h5.tradeportal.example/activityRedirect?memberId="
                        + CommonApi.getMyDYMemberId() + "&url=" + url, extraHeaders);
            } else {
                webView.loadUrl(url, extraHeaders);
            }

        } else {

            // Other hosts get no headers but the same redirect treatment for activity links.
            if (url.contains("is_dygh_activity=1")) {
                getWxMiniUrl(url);

                webView.loadUrl("https://h5.tradeportal.example/activityRedirect?memberId="
                        + CommonApi.getMyDYMemberId() + "&url=" + url);
            } else {
                webView.loadUrl(url);
            }

        }

    }


    private class User {
        private String testStr;
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTestStr() {
            return testStr;
        }

        public void setTestStr(String testStr) {
            this.testStr = testStr;
        }
    }

    /**
     * Flips the requested orientation based on the current configuration: portrait becomes
     * landscape and anything else becomes portrait. Entering and leaving full screen therefore
     * both call it.
     */
    private void fullScreen() {
        //根据当前屏幕方向切换横竖屏
        Configuration mConfiguration = this.getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向
        if (ori == Configuration.ORIENTATION_PORTRAIT) {
            //设置横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            Log.e("CommonWebPageActivity", "横屏");
        } else {
            //设置竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            Log.e("CommonWebPageActivity", "竖屏");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first leaves full-screen video, then walks web history, and only then falls through
        // to the default behaviour that closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && customViewCallback != null) {
            chromeClient.onHideCustomView();
            return true;
        }
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void weChatPersonShare() {
        // Every share action does nothing for a guest. Types other than news, menu application and
        // PDF also do nothing and leave the share panel open.
        if (!CommonApi.isMYDYUserLogin()) {
            return;
        }
        if (CommonApi.WEB_TYPE_NEWS_H5.equals(type)) {
            WxShareUtil.getInstance(this).wxShareToPersonByNews(this, url, dataBean);
            flContainer.setVisibility(View.GONE);
        } else if (CommonApi.WEB_TYPE_MENU_APPLICATION.equals(type)) {
            WxShareUtil.getInstance(this).wxShareToPersonByApplication(this, url, urlTitle);
            flContainer.setVisibility(View.GONE);
        } else if(CommonApi.WEB_TYPE_PDF_DISPLAY.equals(type)){
            // PDF pages share the original PDF address and title rather than the local viewer
            // address.
            WxShareUtil.getInstance(this).wxShareToPersonByApplication(this, pdfUrl, pdfTitle);
            flContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void weChatMomentsShare() {
        if (!CommonApi.isMYDYUserLogin()) {
            return;
        }
        if (CommonApi.WEB_TYPE_NEWS_H5.equals(type)) {
            // Moments, QQ, QZone and Weibo follow the same type branching as the personal share,
            // differing only in the MobUtil call or share target.
            MobUtil.getInstance().shareWechatMomentsByNews(this, url, dataBean);
            flContainer.setVisibility(View.GONE);
        } else if (CommonApi.WEB_TYPE_MENU_APPLICATION.equals(type)) {
            MobUtil.getInstance().shareWechatMomentsByApplication(this, url, urlTitle);
            flContainer.setVisibility(View.GONE);
        } else if(CommonApi.WEB_TYPE_PDF_DISPLAY.equals(type)){
            MobUtil.getInstance().shareWechatMomentsByApplication(this, pdfUrl, pdfTitle);
            flContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void qqShare() {
        if (!CommonApi.isMYDYUserLogin()) {
            return;
        }
        if (CommonApi.WEB_TYPE_NEWS_H5.equals(type)) {
            MobUtil.getInstance().myShareWithShareUrlByNews(this, url, dataBean, MobUtil.ShareTye.QQ);
            flContainer.setVisibility(View.GONE);
        } else if (CommonApi.WEB_TYPE_MENU_APPLICATION.equals(type)) {
            MobUtil.getInstance().myShareWithShareUrlByApplication(this, url, urlTitle, MobUtil.ShareTye.QQ);
            flContainer.setVisibility(View.GONE);
        } else if(CommonApi.WEB_TYPE_PDF_DISPLAY.equals(type)){
            MobUtil.getInstance().myShareWithShareUrlByApplication(this, pdfUrl, pdfTitle, MobUtil.ShareTye.QQ);
            flContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void qqZoneShare() {
        if (!CommonApi.isMYDYUserLogin()) {
            return;
        }
        if (CommonApi.WEB_TYPE_NEWS_H5.equals(type)) {
            MobUtil.getInstance().myShareWithShareUrlByNews(this, url, dataBean, MobUtil.ShareTye.QZone);
            flContainer.setVisibility(View.GONE);
        } else if (CommonApi.WEB_TYPE_MENU_APPLICATION.equals(type)) {
            MobUtil.getInstance().myShareWithShareUrlByApplication(this, url, urlTitle, MobUtil.ShareTye.QZone);
            flContainer.setVisibility(View.GONE);
        } else if(CommonApi.WEB_TYPE_PDF_DISPLAY.equals(type)){
            MobUtil.getInstance().myShareWithShareUrlByApplication(this, pdfUrl, pdfTitle, MobUtil.ShareTye.QZone);
            flContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void weiBoShare() {
        if (!CommonApi.isMYDYUserLogin()) {
            return;
        }
        if (CommonApi.WEB_TYPE_NEWS_H5.equals(type)) {
            MobUtil.getInstance().myShareWithShareUrlByNews(this, url, dataBean, MobUtil.ShareTye.SinaWeibo);
            flContainer.setVisibility(View.GONE);
        } else if (CommonApi.WEB_TYPE_MENU_APPLICATION.equals(type)) {
            MobUtil.getInstance().myShareWithShareUrlByApplication(this, url, urlTitle, MobUtil.ShareTye.SinaWeibo);
            flContainer.setVisibility(View.GONE);
        } else if(CommonApi.WEB_TYPE_PDF_DISPLAY.equals(type)){
            MobUtil.getInstance().myShareWithShareUrlByApplication(this, pdfUrl, pdfTitle, MobUtil.ShareTye.SinaWeibo);
            flContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void copyLinkShare() {
        if (!CommonApi.isMYDYUserLogin()) {
            return;
        }
        // Nothing is copied when no page was loaded. PDF pages copy pdfUrl, which may itself be
        // empty, and every other type copies the loaded url.
        if (StringUtils.isEmpty(url)) {
            return;
        } else {
            if(CommonApi.WEB_TYPE_PDF_DISPLAY.equals(type)){
                CommonApi.clipboardManager(this, pdfUrl);
                return;
            }
        }

        CommonApi.clipboardManager(this, url);
    }

    @Override
    public void startComplaintActivity() {
        if (!CommonApi.isMYDYUserLogin()) {
            return;
        }

        // A complaint needs the news entity, so non-news pages cannot open the complaint screen
        // even for a logged-in member.
        if (getDataBean() == null) {
            return;
        }

        Intent intent = new Intent(this, ComplaintActivity.class);
        intent.putExtra(CommonApi.NEWS_BEAN_EXTRA, getDataBean());
        startActivity(intent);
    }

    @Override
    public void cancelShareFragment() {
        // Only hides the container; the fragment itself stays attached until the next
        // addShareFragment replaces it.
        flContainer.setVisibility(View.GONE);
    }

    private void openImageChooserActivity() {
        // GET_CONTENT with CATEGORY_OPENABLE limits results to images that can be opened as
        // streams; FILE_CHOOSER_RESULT_CODE links the answer back to onActivityResult.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // 如果uploadMessage为空，说明点击空白，直接返回
            if (null == uploadMessage && null == uploadMessageAboveL) {
                return;
            }
            // A cancelled picker or a missing Intent yields null, which tells the page that no
            // file was chosen.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            // The multi-Uri callback takes precedence and builds its own result from the Intent;
            // the single Uri computed above is used only for the older callback.
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }

    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null) {
            return;
        }

        Uri[] results = null;
        // On success, every ClipData item is collected first, but a non-null data string then
        // replaces the array with that one Uri. For example, three clip items plus a data string
        // deliver a one-element array.
        if (resultCode == RESULT_OK && intent != null) {
            String dataString = intent.getDataString();
            ClipData clipData = intent.getClipData();
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }
            if (dataString != null) {
                results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // Always answered, with null on cancel, and then cleared so a later chooser can start.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    private void startWxMinProgram(){
        String appId = "YOUR_WECHAT_APP_ID"; // 填应用AppId
        // Builds a launch request for the release build of the mini program and opens the page
        // held in wxMinUrl.
        IWXAPI api = WXAPIFactory.createWXAPI(this, appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 小程序类型：正式版
        req.path = wxMinUrl;  //传值注意格式
        api.sendReq(req);
    }

    /**
     * 根据拉起小程序的URL地址获取要拉起小程序的页面
     */
    private void getWxMiniUrl(String url) {
        // Only urls carrying is_dygh_path change wxMinUrl. For example,
        // "...?is_dygh_path=act&ghActivityId=7&x=1" gives "pages/act/index?ghActivityId=7&x=1":
        // everything from the first occurrence of "ghActivityId" to the end of the url is
        // appended, including any later parameters.
        if(CommonApi.hasParameter(url, "is_dygh_path")) {
            wxMinUrl = "";
            wxMinUrl = "pages/"+CommonApi.getParameterValue(url, "is_dygh_path")+"/index?";
            //设置小程序页面参数
            if(CommonApi.hasParameter(url, "ghActivityId")) {
                int index = url.indexOf("ghActivityId");
                wxMinUrl += url.substring(index);
            }
        }
    }
}
