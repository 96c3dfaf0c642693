/*
 * Shows one news item in a WebView and lets a logged-in member like, collect, comment on, share or
 * report it. The NewsEntity from the launching Intent picks the page URL in queryNewsDetail. That
 * method then loads the WebView and wires the action buttons through initView. Requests go through
 * MainViewModel, and its LiveData results return through the observers in initViewObservable,
 * which flip the like and collect icons, clear the comment box and render the comment list. Page
 * video goes full screen by moving the custom view into flVideo and toggling orientation. The
 * share panel is a fragment in flContainer that calls back through ShareInterface.
 */
package com.calvivik.tradeunion.protocol;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.calvivik.lib.utils.KLog;
import com.calvivik.tradeunion.BR;
import com.calvivik.tradeunion.R;
import com.calvivik.tradeunion.activity.complaint.ComplaintActivity;
import com.calvivik.tradeunion.app.AppViewModelFactory;
import com.calvivik.tradeunion.common.CommonApi;
import com.calvivik.tradeunion.common.CommonSession;
import com.calvivik.tradeunion.databinding.ActivityNewsCommonWebBinding;
import com.calvivik.tradeunion.request.base.MVVMBaseActivity;
import com.calvivik.tradeunion.request.bean.CommentItemEntity;
import com.calvivik.tradeunion.request.bean.NewsEntity;
import com.calvivik.tradeunion.request.bean.NewsOperationEntity;
import com.calvivik.tradeunion.request.util.UiUtils;
import com.calvivik.tradeunion.share.ShareInterface;
import com.calvivik.tradeunion.share.WxShareFragment;
import com.calvivik.mydy.app.util.AppWindowManager;
import com.calvivik.mydy.util.IPAddressUtil;
import com.calvivik.tradeunion.util.MobUtil;
import com.calvivik.tradeunion.util.RotateAnimation;
import com.calvivik.tradeunion.util.SoftInputUtil;
import com.calvivik.tradeunion.util.TSHAnim;
import com.calvivik.tradeunion.util.WxShareUtil;
import com.calvivik.tradeunion.viewmodel.MainViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the views found in initData, the article, the resolved page url and two flags that mirror
 * the server's like and collect state for the current member.
 */
public class CommonNewsWebPageActivity extends MVVMBaseActivity<ActivityNewsCommonWebBinding, MainViewModel> implements ShareInterface {

    private static final String TAG = "CommonNewsWebPageActivity";
    private LinearLayout btn_back;
    private WebView webView;
    private WebChromeClient chromeClient;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private ImageView tshStoreNews;
    private ImageView newsGood;
    /**
     * Article passed in the launching Intent; every request, share and complaint reads its ids,
     * title and href, and queryNewsDetail dereferences it, so the extra is required.
     */
    public NewsEntity bean;
    private EditText communicateED;
    /**
     * goodFlag and collectionFlag are set from the server in setNewsOperation and flipped locally
     * after each successful toggle; the next click sends cancel when the flag is true and add when
     * it is false.
     */
    private boolean goodFlag = false;
    private boolean collectionFlag = false;
    /**
     * Resolved page address set by queryNewsDetail and reused by every share callback; it stays
     * empty until that method runs.
     */
    private String url = "";
    private String htmlData = "";
    private Button commit;
    private TextView toolbar_title;
    private FrameLayout flContainer;
    private FrameLayout flVideo;

    private ImageView ivShare;

    private final List<CommentItemEntity> comments = new ArrayList<>();
    public LinearLayout commentContainer;
    public NestedScrollView scrollView;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_news_common_web;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public MainViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(MainViewModel.class);
    }

    /**
     * 注册UI事件
     */
    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //点赞UI变化更新
        viewModel.getUc().getThumbFlag().observe(this, t -> {
            // Fires after a like or unlike succeeds; the icon is flipped locally rather than
            // reloaded from the server.
            changeNewsGoodUIStatus();
        });
        //收藏UI变化更新
        viewModel.getUc().getCollectFlag().observe(this, t -> {
            // Same pattern for collect: one successful request means one local flip.
            changeCollectUIStatus();
        });
        //评论成功UI变化
        viewModel.getUc().getCommentNewsFlag().observe(this, t -> {
            // Runs once the view model reports the comment was accepted; the new comment is not
            // added to the visible list here.
            communicateED.setText("");
            SoftInputUtil.hide(this, communicateED);
            CommonApi.showToast("已经提交评论！");
        });

        viewModel.getUc().getNewsOperationBean().observe(this, newsOperationEntity -> {
            // Initial like, collect and comment data requested by queryNewsLikeCollection arrive
            // here.
            setNewsOperation(newsOperationEntity);
        });
    }

    @Override
    public void onInitStatusBar() {
        //设置状态栏的字体为深色
        UiUtils.setStatusFontColor(this, true);
    }

    @Override
    public void onInitWindow() {
    }

    @Override
    public void initData() {
        super.initData();
        //1.全屏显示状态
        AppWindowManager.fullWindow(this);
        //2. 设置状态栏的字体为深色
        AppWindowManager.setAndroidNativeLightStatusBar(this, true);
        // Pan mode shifts the window when the keyboard opens instead of resizing the layout,
        // keeping the bottom comment box visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_news_common_web);
        // All view lookups must finish before queryNewsDetail at the end of this method, since
        // that call loads the WebView and attaches click listeners to these views.
        this.webView = (WebView) findViewById(R.id.webview);
        this.btn_back = (LinearLayout) findViewById(R.id.btn_back);
        this.tshStoreNews = (ImageView) findViewById(R.id.tshStoreNews);
        this.newsGood = (ImageView) findViewById(R.id.newsGood);
        this.communicateED = (EditText) findViewById(R.id.communicateED);
        this.toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        this.commit = (Button) findViewById(R.id.commit);
        this.flContainer = findViewById(R.id.fl_container);
        this.flVideo = findViewById(R.id.fl_video);

        this.ivShare = (ImageView) findViewById(R.id.iv_share);

        this.commentContainer = findViewById(R.id.ll_commit);
        this.scrollView = findViewById(R.id.scroll);

        toolbar_title.setText("职工之家");

        // A new share fragment is built on every tap and replaces whatever flContainer holds; the
        // ShareInterface callbacks hide the container again.
        ivShare.setOnClickListener(view -> {
            flContainer.setVisibility(View.VISIBLE);
            addShareFragment();
        });

        btn_back.setOnClickListener(v -> {
            // The back arrow walks the WebView history first and closes the activity only when
            // there is no earlier page.
            if (webView.canGoBack()) {
                webView.goBack();
            } else this.finish();
        });

        bean = (NewsEntity) getIntent().getSerializableExtra(CommonApi.NEWS_BEAN_EXTRA);
        queryNewsDetail();
    }

    /**
     * The transaction is not added to the back stack, so the panel is dismissed only through the
     * ShareInterface callbacks that hide flContainer.
     */
    public void addShareFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        WxShareFragment shareFragment = new WxShareFragment();
        shareFragment.setShareInterface(this);
        transaction.replace(R.id.fl_container, shareFragment);
        transaction.commit();
    }

    /**
     * Loads the page, then attaches the collect, like and comment handlers, each of which does
     * nothing unless a member is logged in, and requests the current like, collect and comment
     * state.
     */
    private void initView(String htmlData) {
        loadWeb(htmlData);
        tshStoreNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonApi.isMYDYUserLogin()) {
                    // classType "2" is collect; addType is the opposite of the current flag, e.g.
                    // collectionFlag false sends "1" to add, and true sends "0" to cancel.
                    setNewsLikeCollection("2", collectionFlag ? "0" : "1");
                }
            }
        });
        newsGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonApi.isMYDYUserLogin()) {
                    // classType "1" is like, with addType chosen from goodFlag the same way.
                    setNewsLikeCollection("1", goodFlag ? "0" : "1");
                }
            }
        });
        // The result comes back through getNewsOperationBean and is applied in setNewsOperation.
        queryNewsLikeCollection();
        //提交评论
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonApi.isMYDYUserLogin()) {
                    commitNewsComment();
                }
            }
        });
    }

    /**
     * Any flag value other than "0" counts as set, so "1" or null both turn the icon on. Each
     * comment becomes an inflated row appended to commentContainer, and the scroll area is shown
     * only when at least one comment exists.
     */
    private void setNewsOperation(NewsOperationEntity entity) {
        goodFlag = !"0".equals(entity.getSupportFlag());
        newsGood.setImageResource(goodFlag ? R.mipmap.tsh_news_good_on : R.mipmap.tsh_news_good_off);
        collectionFlag = !"0".equals(entity.getCollectionFlag());
        tshStoreNews.setImageResource(collectionFlag ? R.mipmap.tsh_news_star_on : R.mipmap.tsh_news_star_off);
        if (entity != null && entity.getComments() != null && entity.getComments().size() != 0) {
            if (entity.getComments().size() > 0) {
                scrollView.setVisibility(View.VISIBLE);
                commentContainer.setVisibility(View.VISIBLE);
            } else {
                scrollView.setVisibility(View.GONE);
                commentContainer.setVisibility(View.GONE);
            }
            for (int i = 0; i < entity.getComments().size(); i++) {
                View view = getLayoutInflater().inflate(R.layout.adapter_news_comment_item, null);
                TextView nick_name_id = view.findViewById(R.id.nick_name_id);
                // Appending "" turns a null field into the text "null" instead of throwing; the
                // same is done for content, time and location below.
                String nickName = entity.getComments().get(i).getMemberName() + "";
                nick_name_id.setText(nickName);
                TextView tv_content_id = view.findViewById(R.id.tv_content_id);
                String content = entity.getComments().get(i).getCommentInfo() + "";
                tv_content_id.setText(content);
                ImageView iv_head = view.findViewById(R.id.head_icon_id);
                // Avatar paths arrive relative and are prefixed with the portal base before the
                // image is loaded.
                String avatar = "https://ws-union.portal.example/dygh" + entity.getComments().get(i).getAvatar();
                CommonApi.loadImageWithLogoOptions(this, avatar, iv_head);
                TextView tv_time_id = view.findViewById(R.id.tv_time_id);
                String time = entity.getComments().get(i).getCommentTime() + "";
                tv_time_id.setText(time);
                TextView tv_address_id = view.findViewById(R.id.ip_address_tv_id);
                // The location row is forced visible for every comment and shows getCname.
                tv_address_id.setVisibility(View.VISIBLE);
                String address = entity.getComments().get(i).getCname() + "";
                tv_address_id.setText(address);
                commentContainer.addView(view);
            }
        } else {
            scrollView.setVisibility(View.GONE);
            commentContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 改变点赞UI
     */
    private void changeNewsGoodUIStatus() {
        // Flips instead of reading server state, so the icon stays correct only while each
        // observed success matches exactly one click; the round animation plays in both
        // directions.
        goodFlag = !goodFlag;
        if (goodFlag) {
            newsGood.setImageResource(R.mipmap.tsh_news_good_on);
            TSHAnim.roundAction(this, newsGood);
        } else {
            newsGood.setImageResource(R.mipmap.tsh_news_good_off);
            TSHAnim.roundAction(this, newsGood);
        }
    }

    /**
     * 改变收藏UI
     */
    private void changeCollectUIStatus() {
        // A fresh RotateAnimation with repeat count 0 plays once on both collect and uncollect.
        collectionFlag = !collectionFlag;
        if (collectionFlag) {
            tshStoreNews.setImageResource(R.mipmap.tsh_news_star_on);
            RotateAnimation rotateAnimation = new RotateAnimation();
            rotateAnimation.setRepeatCount(0);
            tshStoreNews.startAnimation(rotateAnimation);
        } else {
            tshStoreNews.setImageResource(R.mipmap.tsh_news_star_off);
            RotateAnimation rotateAnimation = new RotateAnimation();
            rotateAnimation.setRepeatCount(0);
            tshStoreNews.startAnimation(rotateAnimation);
        }
    }

    public void loadWeb(String htmlData) {
        // Public entry point; all WebView setup and the load itself happen in initWebViewSettings.
        initWebViewSettings(htmlData);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void initWebViewSettings(String htmlData) {
        // Zoom and viewport flags set here are set to the same values again inside
        // initWebSettings.
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        initWebSettings(webView);
        // Downloads started by the page are handed to WebViewSettings.MyDownLoadListener.
        webView.setDownloadListener(new WebViewSettings.MyDownLoadListener(this));
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links outside http and https, such as app schemes, go to an ACTION_VIEW Intent;
                // a failure such as no app to handle them is only printed, and returning true
                // keeps the WebView from loading them.
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                } else {
                    // Returning false lets the WebView load ordinary web links itself.
                    return false;
                }

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                KLog.e("----------------" + webView.getHeight());

                // A page that ends up 300 px tall or shorter gets a height of 1.8 times the width,
                // e.g. a 1080 px wide view becomes 1944 px tall.
                if (webView.getHeight() <= 300) {
                    ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
                    layoutParams.height = (int) (webView.getWidth() * 1.8);
                    webView.setLayoutParams(layoutParams);
                }
            }
        });
        // The client is kept in chromeClient so onKeyDown can call onHideCustomView directly.
        webView.setWebChromeClient(chromeClient = new WebChromeClient() {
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

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Storing the callback marks full-screen video mode; onKeyDown and
                // onHideCustomView both test it.
                customViewCallback = callback;
                // fullScreen toggles orientation, so entering video from portrait requests
                // landscape.
                fullScreen();
                webView.setVisibility(View.GONE);
                flVideo.setVisibility(View.VISIBLE);
                flVideo.addView(view);
                super.onShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                // The same toggle runs on exit, returning to the earlier orientation if nothing
                // changed it in between.
                fullScreen();
                webView.setVisibility(View.VISIBLE);
                flVideo.setVisibility(View.GONE);
                flVideo.removeAllViews();
                super.onHideCustomView();
                CustomViewCallback callback = customViewCallback;
                // The field is cleared before the callback fires so a second back press no longer
                // routes here.
                customViewCallback = null;
                if (callback != null) {
                    callback.onCustomViewHidden();
                }
            }
        });

        // Only portal pages receive extra headers; any other host gets a plain load. memberId and
        // ghMemberId are added only when logged in, memberSource is always sent, and
        // appVersionCode is left out if reading it throws.
        if (isPortalUrl(htmlData)) {
            Map<String, String> hearders = new HashMap<String, String>();
            if (CommonApi.isMYDYUserLogin()) {
                String memberId = CommonApi.getMyDYMemberId();
                hearders.put("memberId", memberId);
                hearders.put("ghMemberId", CommonApi.getGhMemberId());
            }
            hearders.put("memberSource", "Android");
            try {
                hearders.put("appVersionCode", AppUtils.getAppVersionCode() + "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            webView.loadUrl(htmlData, hearders);
        } else {
            webView.loadUrl(htmlData);
        }
    }

    /**
     * Returns true only for two fixed scheme and host pairs, compared case-insensitively. A link
     * without a scheme or host returns false, and either host paired with the other scheme does
     * not match.
     */
    private static boolean isPortalUrl(String link) {
        Uri uri = Uri.parse(link);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (scheme == null || host == null) {
            return false;
        }
        return ("http".equalsIgnoreCase(scheme) && "ws.portal.example".equalsIgnoreCase(host))
                || ("https".equalsIgnoreCase(scheme) && "ws-union.portal.example".equalsIgnoreCase(host));
    }

    /**
     * Shared configuration applied before any load: JavaScript and DOM storage on, LOAD_NO_CACHE
     * so every visit refetches, pinch zoom without on-screen buttons, and scrollbars hidden.
     */
    public void initWebSettings(WebView web) {
        WebSettings settings = web.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");// 设置默认为utf-8
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 支持内容重新布局,提高webView加载网页的速度,同时防止页面中的文字或者其他元素重叠无法看见
        settings.setUseWideViewPort(true);// 是用Webview双击时,会将文字进行缩放
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);//显示缩放工具
        settings.setSupportZoom(true);//显示缩放按钮
        settings.setDisplayZoomControls(false);//缩放按钮消失
        //设置WebView属性，能够执行Javascript脚本
        settings.setJavaScriptEnabled(true);
        settings.setSavePassword(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        settings.setDomStorageEnabled(true);

        //设置可以访问文件
        web.getSettings().setAllowFileAccess(true);
        // setMixedContentMode exists only from Lollipop, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 允许 https 页面中加载 http 资源
            web.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        //隐藏滚动条
        web.setVerticalScrollBarEnabled(false);
        web.setVerticalScrollbarOverlay(false);
        web.setHorizontalScrollBarEnabled(false);
        web.setHorizontalScrollbarOverlay(false);


    }

    /**
     * Toggles orientation only: portrait requests landscape, and any other orientation requests
     * portrait.
     */
    private void fullScreen() {
        int orientation = this.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            KLog.e(TAG, "横屏");
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            KLog.e(TAG, "竖屏");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first leaves full-screen video, then steps back in the web history, and only
        // otherwise falls through to the default handling that closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && customViewCallback != null) {
            chromeClient.onHideCustomView();
            return true;
        }
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack(); //goBack()表示返回webView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 根据资讯id和资讯type去请求点赞收藏或评论
     */
    private void queryNewsLikeCollection() {
        // Requests likes, collects and comments for this article by global id, together with the
        // session member id and the article's parentId.
        String url = "http://ws.portal.example//mydy/jstv/getNewsOther/" + bean.getGlobalId();
        viewModel.getNewsOtherApi(url, CommonSession.getInstance().getMydyUser().getMemberId(), bean.getParentId());
    }


    /**
     * 点赞收藏操作
     *
     * @param classType
     * @param addType
     */
    private void setNewsLikeCollection(String classType, final String addType) {
        // Builds the article snapshot sent with the like or collect. Only the first thumbnail is
        // sent, or an empty string when the list is null or empty.
        final HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("memberId", CommonSession.getInstance().getMydyUser().getMemberId());
        params.put("memberName", CommonSession.getInstance().getMydyUser().getNickName());
        params.put("globalId", bean.getGlobalId());
        params.put("title", bean.getTitle());
        params.put("articleFrom", bean.getArticleFrom());
        if (bean.getThumbnailsJson() != null && bean.getThumbnailsJson().size() > 0) {
            params.put("thumbnail", bean.getThumbnailsJson().get(0));
        } else {
            params.put("thumbnail", "");
        }
        params.put("href", bean.getHref());
        params.put("publishTime", bean.getPublishTime());
        params.put("classType", classType);//1点赞 2收藏
        params.put("addType", addType);//1点赞收藏 0取消点赞收藏
        params.put("articleType", bean.getArticleType());
        params.put("parentId", bean.getParentId());
        viewModel.supportNewsCollectionApi(params, classType);
    }

    private void commitNewsComment() {
        // Text that is empty or only whitespace is rejected with a toast, and no request is sent.
        if (StringUtils.isTrimEmpty(communicateED.getText().toString())) {
            Toast.makeText(this, "请填写评论内容！", Toast.LENGTH_SHORT).show();
            return;
        }

        // Same article snapshot as for likes, plus the comment text.
        final HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("memberId", CommonSession.getInstance().getMydyUser().getMemberId());
        params.put("memberName", CommonSession.getInstance().getMydyUser().getNickName());
        params.put("globalId", bean.getGlobalId());
        params.put("title", bean.getTitle());
        params.put("articleFrom", bean.getArticleFrom());
        params.put("articleType", bean.getArticleType());
        if (bean.getThumbnailsJson() != null && bean.getThumbnailsJson().size() > 0) {
            params.put("thumbnail", bean.getThumbnailsJson().get(0));
        } else {
            params.put("thumbnail", "");
        }

        params.put("href", bean.getHref());
        params.put("publishTime", bean.getPublishTime());
        params.put("parentId", bean.getParentId()); // 子频道ID
        // The text is read at click time, so edits made before the request goes out are not sent.
        params.put("commentInfo", communicateED.getText().toString());

        Thread thread;
        // The client IP lookup runs off the main thread, and its success callback posts back
        // through commit so commentNewsApi runs on the UI thread with that IP. Exceptions thrown
        // by getNetIp are only printed.
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    IPAddressUtil.getNetIp(new IPAddressUtil.RequestCallback() {
                        @Override
                        public void success(final String cip) {
                            commit.post(new Runnable() {
                                @Override
                                public void run() {
                                    viewModel.commentNewsApi(cip, params);
                                }
                            });
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        thread.start();
    }

    /**
     * 根据资讯id和资讯type去请求资讯详情
     */
    private void queryNewsDetail() {
        // Known article types map to fixed portal endpoints ending in the global id, e.g. type
        // "10" with id 123 yields the article path ending in /123. Any other type uses the article
        // href; if that is null, nothing loads and no buttons are wired.
        String url = null;
        if ("40".equals(bean.getArticleType())) {
            // 视频
            url = "http://ws.portal.example//mydy/news/video/0/" + bean.getGlobalId();
        } else if ("30".equals(bean.getArticleType())) {
            url = "http://ws.portal.example//mydy/news/picset/0/" + bean.getGlobalId();// 图集
        } else if ("10".equals(bean.getArticleType())) {
            // 新闻
            url = "http://ws.portal.example//mydy/news/article/0/" + bean.getGlobalId();
        } else {
            url = bean.getHref();
        }
        if (url != null) {
            // Stored before loading so the share callbacks can use it.
            this.url = url;
            initView(url);
        }
    }

    /**
     * Every share action needs a logged-in member and returns silently otherwise; a completed
     * share hides the panel.
     */
    @Override
    public void weChatPersonShare() {
        //微信分享
        if (!CommonApi.isMYDYUserLogin()) {
            return;
        }
        WxShareUtil.getInstance(CommonNewsWebPageActivity.this).wxShareToPersonByNews(CommonNewsWebPageActivity.this, url, bean);
        flContainer.setVisibility(View.GONE);
    }

    @Override
    public void weChatMomentsShare() {
        //微信朋友圈
        if (!CommonApi.isMYDYUserLogin()) {
            return;
        }
        // Moments sharing is skipped when url is empty, and in that case the panel stays open.
        if (!com.calvivik.lib.utils.StringUtils.isEmpty(url)) {
            MobUtil.getInstance().shareWechatMomentsByNews(this, url, bean);
            flContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void qqShare() {
        if (!CommonApi.isMYDYUserLogin()) {
            return;
        }
        // The QQ, QZone and SinaWeibo actions differ only in the ShareTye passed.
        MobUtil.getInstance().myShareWithShareUrlByNews(this, this.url, bean, MobUtil.ShareTye.QQ);
        flContainer.setVisibility(View.GONE);
    }

    @Override
    public void qqZoneShare() {
        if (!CommonApi.isMYDYUserLogin()) {
            return;
        }
        MobUtil.getInstance().myShareWithShareUrlByNews(this, this.url, bean, MobUtil.ShareTye.QZone);
        flContainer.setVisibility(View.GONE);

    }

    @Override
    public void weiBoShare() {
        if (!CommonApi.isMYDYUserLogin()) {
            return;
        }
        MobUtil.getInstance().myShareWithShareUrlByNews(this, this.url, bean, MobUtil.ShareTye.SinaWeibo);
        flContainer.setVisibility(View.GONE);
    }

    @Override
    public void copyLinkShare() {
        if (!CommonApi.isMYDYUserLogin()) {
            return;
        }
        // The copied text is the url after changeWechatShareUrl, not the raw url; this action
        // never hides the panel.
        if (bean != null && !com.calvivik.lib.utils.StringUtils.isEmpty(url)) {
            CommonApi.clipboardManager(this, WxShareUtil.changeWechatShareUrl(this.url));
        }

    }

    @Override
    public void startComplaintActivity() {
        if (CommonApi.isMYDYUserLogin()) {
            // Passes the same article on to the complaint screen under the same extra key.
            if (bean == null) {
                return;
            }
            Intent intent = new Intent(this, ComplaintActivity.class);
            intent.putExtra(CommonApi.NEWS_BEAN_EXTRA, bean);
            CommonNewsWebPageActivity.this.startActivity(intent);
        }
    }

    @Override
    public void cancelShareFragment() {
        // Only hides the container; the fragment stays in place until the next addShareFragment
        // replaces it.
        flContainer.setVisibility(View.GONE);
    }
}
