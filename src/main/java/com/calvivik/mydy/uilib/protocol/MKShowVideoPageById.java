/*
 * Shows one news item, read from an intent extra, in a WebView, with like, favourite, comment and
 * share actions around it. onCreate finds the views and reads the item. It then builds the page
 * URL from the item's article type and global id, wires the buttons and loads the page. It also
 * sends a view-count request, and a read-state request for items whose view type is "10". The like
 * and favourite buttons flip local flags and icons and post the new state, while
 * queryNewsLikeCollection sets the same flags from the server once at start. Fullscreen video is
 * moved out of the WebView into a separate frame, and the screen orientation flips on enter and on
 * exit. Every share callback except cancel sends a logged-out user to the login screen first.
 */
package com.calvivik.mydy.uilib.protocol;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.StringUtils;
import com.calvivik.common.util.KLog;
import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.container.ContainerActivity;
import com.calvivik.mydy.activities.dypark.common.MKLog;
import com.calvivik.mydy.activities.dypark.common.MKSoftInput;
import com.calvivik.mydy.activities.dypark.simpleJson.MKSimpleMSGJson;
import com.calvivik.mydy.activities.share.ShareInterface;
import com.calvivik.mydy.activities.share.WxShareFragment;
import com.calvivik.mydy.app.HttpApi;
import com.calvivik.mydy.app.util.AppSession;
import com.calvivik.mydy.app.util.AppWindowManager;
import com.calvivik.mydy.entity.BaseEntity;
import com.calvivik.mydy.entity.NewsListEntity;
import com.calvivik.mydy.entity.starstore.FavorCollectionListEntity;
import com.calvivik.mydy.entity.starstore.FavorCollectionSingleEntity;
import com.calvivik.mydy.request.MyHttpClient;
import com.calvivik.mydy.request.MyRepository;
import com.calvivik.mydy.request.http.IRequestListener;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataHandle;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataListener;
import com.calvivik.mydy.request.http.httpRequest.request.MKParams;
import com.calvivik.mydy.request.http.httpRequest.request.MKRequest;
import com.calvivik.mydy.tool.TSHAnim;
import com.calvivik.mydy.uilib.RotateAnimation;
import com.calvivik.mydy.uilib.adapter.EditTextChangedListener;
import com.calvivik.mydy.util.DevicesInfoUtil;
import com.calvivik.mydy.util.IPAddressUtil;
import com.calvivik.mydy.util.MobUtil;
import com.calvivik.mydy.util.MyAppUtils;
import com.calvivik.mydy.util.WxShareUtil;
import com.github.ybq.android.spinkit.SpinKitView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 新闻加载页面
 *
 */
public class MKShowVideoPageById extends AppCompatActivity implements ShareInterface {

    private static final String TAG = "MKShowNewsPageById";

    private WebView webView;//加载评论的布局
    /**
     * Kept so onKeyDown can call this same client's onHideCustomView to leave fullscreen video.
     */
    private WebChromeClient chromeClient;
    /**
     * Non-null only between onShowCustomView and onHideCustomView, so onKeyDown uses it to tell
     * whether fullscreen video is showing.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Read from the intent in onCreate. URL building, every request body and the share calls read
     * its fields, so it must be set before queryNewsDetailVersion3 runs.
     */
    public NewsListEntity.Data tshVideo; //传递过来的bean
    private LinearLayout btn_back;//返回按钮
    private ImageView tshStoreNews,newsGood;//收藏，点赞
    /**
     * These mirror the icons of the like and favourite buttons. Each tap flips one, and
     * queryNewsLikeCollection overwrites both with the server's values.
     */
    private boolean goodFlag=false,collectionFlag=false;//点赞收藏标识
    private EditText communicateED;//消息评论布局
    private Button commit;//评论提交
    private TextView toolbar_title;//标题
    /**
     * Page address chosen by queryNewsDetailVersion3 and empty until then. copyLinkShare copies
     * this value, not the item's href.
     */
    private String url="";
    private final String htmlData = "";


    private ImageView ivShare;//点击分享按钮
    private ImageView wxShare;//点击分享按钮
    private FrameLayout flContainer;//分享的容器
    /**
     * Holds the view the page hands over for fullscreen video while the WebView is hidden.
     */
    private FrameLayout flVideo;
    private SpinKitView loadingView;
    private String showType = "";

    /**
     * Order matters here. Every view is looked up before queryNewsDetailVersion3, because initView
     * attaches listeners to them and starts the page load. tshVideo is read from the intent just
     * before that call, because the URL is built from it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppWindowManager.fullWindowWithLightStatusBar(this);
        // Pan mode moves the window up instead of resizing the layout, so the comment box stays in
        // view when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_common_web_news);

        webView = findViewById(R.id.webview);
        btn_back= findViewById(R.id.btn_back);
        tshStoreNews=findViewById(R.id.tshStoreNews);
        newsGood=findViewById(R.id.newsGood);
        communicateED=findViewById(R.id.communicateED);
        toolbar_title=findViewById(R.id.toolbar_title);
        commit=findViewById(R.id.commit);
        ivShare = findViewById(R.id.iv_share);
        flContainer = findViewById(R.id.fl_container);
        flVideo = findViewById(R.id.fl_video);
        loadingView = findViewById(R.id.spin_kit);

        //点击分享
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The container is made visible first and the fragment is then put into it.
                // cancelShareFragment or a WeChat share hides it again.
                flContainer.setVisibility(View.VISIBLE);
                addShareFragment();
            }
        });

        communicateED.addTextChangedListener(new EditTextChangedListener(this));
        //关闭
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回上一级,如果不存在，就直接关闭
                if (webView.canGoBack()){
                    // Steps back through the page's own history first, so the activity closes only
                    // when the WebView has no earlier page.
                    webView.goBack();
                }else {
                    finish();
                }
            }
        });


        // This looks up the same iv_share view as ivShare, so the listener below replaces the one
        // set above. Both open the share panel the same way.
        wxShare = findViewById(R.id.iv_share);
        //点击分享
        wxShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flContainer.setVisibility(View.VISIBLE);
                addShareFragment();
            }
        });


        //得到传递的数据
        tshVideo = (NewsListEntity.Data)getIntent().getSerializableExtra("tshVideo");
        // queryNewsDetailVersion3 then builds the URL and loads the page. The read-state call runs
        // only for items whose view type is "10", and the view count is incremented on every open.
        showType = getIntent().getStringExtra("showType");

        //加载数据
        queryNewsDetailVersion3();

        //数据是消息推送的则要更改状态为已读
        if (tshVideo != null && "10".equals(tshVideo.getViewType())) {
            //更改为已读
            changePushReadState();
        }

        //增加计数
        addNewsCount();
    }

    /**
     * 显示分享弹窗
     */
    public void addShareFragment() {
        // A new WxShareFragment is built on each share tap and given this activity as its
        // ShareInterface, so the share callbacks below receive the user's choice.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        WxShareFragment fragment = new WxShareFragment();
        fragment.setShareInterface(this);
        // replace rather than add, so repeated taps leave a single share fragment in fl_container
        // instead of stacking copies. The fragment manager applies the commit asynchronously.
        ft.replace(R.id.fl_container, fragment);
        ft.commit();
    }



    /**
     * 更改推送的已读状态
     */
    private void changePushReadState() {
        // Any exception while building the body or starting the request is only logged, so a
        // failure here does not stop the page from opening.
        try {
            Map<String, String> map = new HashMap<>();
            map.put("memberId", AppSession.getInstance().getTshUser().getMemberId());
            map.put("globalId", tshVideo.getGlobalId());
            // The body is the two-key map serialised as a JSON object string, such as
            // {"memberId":"…","globalId":"…"}. The key order follows the HashMap.
            String testData = (new JSONObject(map)).toString();

            //更改为已读
            MyRepository.getInstance().updatePushReadState(testData, new IRequestListener<BaseEntity>() {

                @Override
                public void onSuccess(BaseEntity responseBean) {
                    if (responseBean != null) {
                        // Only code "0" counts as success, and even then it is only logged. The
                        // failure callback does nothing.
                        if (responseBean.getCode().equals("0")) {
                            KLog.e("######update changePushReadState success");
                        }
                    }
                }

                @Override
                public void onFailed(Object message) {
                }
            });
        } catch (Exception e) {
            KLog.e(e.getMessage());
        }
    }


    /**
     * 查询新闻详情
     */
    private void queryNewsDetailVersion3() {
        //获取数据
        final String urlart=HttpApi.NET_URL+"news/article/0/";//文章
        final String urlvideo = HttpApi.NET_URL+"news/video/0/";//视频
        final String urlpicset=HttpApi.NET_URL+"news/picset/0/";//图集
        String url ="";

        // The article type picks the path: "40" gives the video path, "30" the picture-set path,
        // and anything else, null included, the article path. For example, type "30" with global
        // id g1 becomes NET_URL + "news/picset/0/g1".
        if ("40".equals(tshVideo.getArticleType())){//视频
            url=urlvideo + tshVideo.getGlobalId();
        }else if ("30".equals(tshVideo.getArticleType())){//图集
            url = urlpicset + tshVideo.getGlobalId();
        }else {//默认文章
            url = urlart+tshVideo.getGlobalId();
        }
        // Kept in the field for copyLinkShare, while the local copy goes on to initView.
        this.url = url;

        initView(url);
    }



    private void initView(String url) {

        // The page load starts before the listeners are attached, and none of them depend on it.
        loadWeb(url);
        //新闻收藏
        tshStoreNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //未登录，则去登陆
                if (MyAppUtils.isUserLogin()) {
                    // The flag flips before any request, so the icon changes at once.
                    // setNewsLikeCollection only logs the response, so the icon follows the local
                    // flag whatever the server answers.
                    collectionFlag = !collectionFlag;
                    // The star icon follows the new flag. After the animation, classType "2" is
                    // sent with addType "1" when the flag turned on and "0" when it turned off.
                    if (collectionFlag) {
                        tshStoreNews.setImageResource(R.drawable.tsh_news_star_on);
                        //动画旋转
                        RotateAnimation animation1 = new RotateAnimation();
                        animation1.setRepeatCount(0);
                        tshStoreNews.startAnimation(animation1);

                    }else {
                        tshStoreNews.setImageResource(R.drawable.tsh_news_star_off);
                        //旋转动画
                        RotateAnimation animation1 = new RotateAnimation();
                        animation1.setRepeatCount(0);
                        tshStoreNews.startAnimation(animation1);
                    }

                    //收藏或者取消收藏
                    setNewsLikeCollection("2",(collectionFlag ?"1":"0"));
                }else {
                    //跳转到登陆
                    MyAppUtils.startLoginActivity(MKShowVideoPageById.this);
                }
            }
        });
        //点赞
        newsGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //未登录，则去登陆
                if (MyAppUtils.isUserLogin()) {
                    // Same pattern as the star: flip the flag, swap the icon and play
                    // TSHAnim.roundAction. Then classType "1" is sent with addType "1" for a like
                    // or "0" for an unlike.
                    goodFlag=!goodFlag;

                    if (goodFlag) {
                        newsGood.setImageResource(R.drawable.tsh_news_good_on);
                        //点赞动画
                        TSHAnim.roundAction(MKShowVideoPageById.this,newsGood);
                    }else {
                        newsGood.setImageResource(R.drawable.tsh_news_good_off);
                        //点赞动画
                        TSHAnim.roundAction(MKShowVideoPageById.this,newsGood);
                    }
                    //点赞或者取消点赞
                    setNewsLikeCollection("1",(goodFlag ?"1":"0"));
                }else {
                    //跳转到登陆
                    MyAppUtils.startLoginActivity(MKShowVideoPageById.this);
                }
            }
        });

        // The saved like and favourite state is fetched only for a logged-in user, because the
        // query sends the member id. Otherwise both flags stay false.
        if (MyAppUtils.isUserLogin()) {
            //查询点赞收藏
            queryNewsLikeCollection();
        }

        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login is checked on each tap. A logged-out user is sent to the login screen and
                // nothing is posted.
                if (MyAppUtils.isUserLogin()) {
                    //提交评论
                    commitNewsComment();
                }else {
                    //跳转到登陆
                    MyAppUtils.startLoginActivity(MKShowVideoPageById.this);
                }

            }
        });

    }

    /**
     * 加载web
     */
    public void loadWeb(String url){
        // Thin wrapper: all settings, both clients and the load itself happen in
        // initWebViewSettings.
        initWebViewSettings(url);
    }

    /**
     * Configures the WebView, installs the download listener and both clients, then loads the URL,
     * adding extra headers only for the app's own servers.
     */
    private void initWebViewSettings(String url) {

        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(true);//设置支持页面缩放
        webSettings.setBuiltInZoomControls(true);//设置支持放大缩小
        webSettings.setUseWideViewPort(true);//缩放比例 1
        webSettings.setLoadWithOverviewMode(true);//缩放至屏幕的大小

        // Runs after the four calls above and sets some of the same options. setUseWideViewPort
        // ends up false because the later call wins.
        initWebSettings(webView);
        webView.setDownloadListener(new MKWebViewSettings.MyDownLoadListener(this));
        // 设置覆盖加载URL
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any scheme other than http or https is handed to the system as a VIEW intent
                // instead of being loaded in the page.
                if(!url.startsWith("http://")&&!url.startsWith("https://"))
                {
                    try{
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        // Clearing the component and selector leaves only the action, category and
                        // data to choose the receiving app. The BROWSABLE category limits the
                        // choice to activities that accept links from a browser.
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                    }catch(Exception e)
                    {
                        e.printStackTrace();
                    }
                    // Returns true even when no app could take the link (the exception is only
                    // printed), so the WebView never tries to load that scheme itself.
                    return true;
                }else {
                    return false;//返回true，拦截URL responses; 返回false，让WebView 处理
                }
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        // Assigned in the same expression so onKeyDown can reach this client later. Only the two
        // custom-view callbacks add behaviour; the others just call super.
        webView.setWebChromeClient(chromeClient = new WebChromeClient(){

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
                // Saved before anything else so onKeyDown and onHideCustomView can tell that
                // fullscreen is active.
                customViewCallback = callback;
                //填写啊view到webview上去
                fullScreen();
                // The WebView is hidden and the player view moves into flVideo. The fullScreen
                // call above has already flipped the orientation, so portrait becomes landscape,
                // for example.
                webView.setVisibility(View.GONE);
                flVideo.setVisibility(View.VISIBLE);
                flVideo.addView(view);
                super.onShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                // fullScreen flips the orientation back, so landscape returns to portrait. flVideo
                // is emptied so the next onShowCustomView starts from a clear frame.
                fullScreen();
                webView.setVisibility(View.VISIBLE);
                flVideo.setVisibility(View.GONE);
                flVideo.removeAllViews();
                super.onHideCustomView();
                // The field is cleared before the callback is invoked. onKeyDown then stops
                // treating fullscreen as active, and a second hide finds null and calls nothing.
                CustomViewCallback callback = customViewCallback;
                customViewCallback = null;
                if (callback != null) {
                    callback.onCustomViewHidden();
                }
            }
        });


        //自家服务器的页面带上用户信息请求头
        if (url.contains(HttpApi.BASE_URL) || url.contains("https://news-backend.example")) {
            // Only URLs containing the app's base URL or the listed backend host get headers. Any
            // other page is loaded plainly.
            Map<String, String> extraHeaders = new HashMap<String, String>();
            // memberId is sent only when there is a session user and its member id has non-blank
            // text. memberSource is always "Android" here.
            if (AppSession.getInstance().getUser() != null && !StringUtils.isTrimEmpty(AppSession.getInstance().getTshUser().getMemberId())) {
                extraHeaders.put("memberId", AppSession.getInstance().getTshUser().getMemberId());
            }
            extraHeaders.put("memberSource", "Android");
            try {
                // If the version code lookup throws, the header is left out and the load still
                // goes ahead.
                extraHeaders.put("appVersionCode", DevicesInfoUtil.getAppVersionCode() + "");
            } catch (Exception e) {

            }
            webView.loadUrl(url, extraHeaders);
        } else {
            webView.loadUrl(url);
        }
    }

    /**
     *初始化webView的设置，将webView的设置函数封装在其中。
     */
    public void initWebSettings(WebView webView){
        // Shared settings: UTF-8 default text, text autosizing from API 19 with the normal layout
        // below it, zoom with hidden on-screen controls, JavaScript and DOM storage on, password
        // saving off.
        WebSettings webSettings= webView.getSettings();
        //设置字符编码
        webSettings.setDefaultTextEncodingName("UTF-8");
        if (Build.VERSION.SDK_INT >= 19) {
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        // 设置此属性，可任意比例缩放
        webSettings.setUseWideViewPort(false);
        //增加此方法，webView可以自适应手机屏幕
        webSettings.setLoadWithOverviewMode(true);
        //设置支持页面缩放
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        //是否不显示缩放按钮,默认为false（显示）
        webSettings.setDisplayZoomControls(false);

        // 打开javascript
        webSettings.setJavaScriptEnabled(true);
        // 设置是否保存密码
        webSettings.setSavePassword(false);
        // 设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 添加DOM存储API功能
        webSettings.setDomStorageEnabled(true);
        //5.0以上
        if (Build.VERSION.SDK_INT >= 21) {
            // From API 21, compatibility mode lets the WebView decide by resource type whether
            // http content may load inside an https page.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setVerticalScrollBarEnabled(false);//隐藏y轴侧方的滚动条
        webView.setVerticalScrollbarOverlay(false);
        webView.setHorizontalScrollBarEnabled(false);//隐藏x轴下方的滚动条
        webView.setHorizontalScrollbarOverlay(false);

    }

    /**
     * 全屏模式（FrameLayout）
     */
    private void fullScreen() {
        // Toggles rather than sets the orientation. A portrait configuration asks for landscape
        // and any other value asks for portrait, so one call on enter and one on exit bring the
        // screen back to where it began.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            //如果是竖屏模式，则设置成横屏模式
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            Log.e("MKShowVideoPageById", "横屏");
        } else {//ORIENTATION_LANDSCAPE
            //否则的话就设置为竖屏模式
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            Log.e("MKShowVideoPageById", "竖屏");
        }
    }


    //重写按键点击事件,使其webview支持返回
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes fullscreen video through the stored client. Only when no video is
        // showing does it step back in page history, and on the first page it falls through to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && customViewCallback != null) {
            chromeClient.onHideCustomView();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            // 返回前一个页面
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    //查询新闻点赞收藏详情
    private void queryNewsLikeCollection() {
        //请求接口
        final String url = HttpApi.NET_URL + HttpApi.ACTION_article_like_collection_his+ tshVideo.getGlobalId();
        MKLog.e(TAG+"查询新闻点赞收藏详情");

        //接口需要的参数
        MKParams commParams = new MKParams();
        // The member id comes from the session user. This request is only made when isUserLogin()
        // returned true.
        commParams.put("memberId", AppSession.getInstance().getTshUser().getMemberId());

        //请求到数据
        MyHttpClient.get(MKRequest.createGetRequest(url, commParams), new MKDataHandle(FavorCollectionSingleEntity.class, new MKDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                FavorCollectionSingleEntity responseEntity = (FavorCollectionSingleEntity) responseObj;
                MKLog.success("查询新闻点赞收藏详情", responseEntity.getCode(), responseEntity.getMsg());
                //判断是否成功
                if (responseEntity.getCode().equals(HttpApi.NET_SUCCESS)) {
                    // Only a code equal to NET_SUCCESS updates the state. supportFlag and
                    // collectionFlag map "0" to false and any other string to true, so supportFlag
                    // "1" turns goodFlag on, for example. Each icon is then set to match its flag.
                    FavorCollectionListEntity entity = responseEntity.getData();
                    //赞
                    goodFlag= entity.getSupportFlag().equals("0")?false:true;
                    newsGood.setImageResource(goodFlag ? R.drawable.tsh_news_good_on:R.drawable.tsh_news_good_off);
                    //藏
                    collectionFlag= entity.getCollectionFlag().equals("0")?false:true;
                    tshStoreNews.setImageResource(collectionFlag ? R.drawable.tsh_news_star_on:R.drawable.tsh_news_star_off);
                }
            }

            @Override
            public void onFailure(Object beanObj) {
                MKLog.fail("查询新闻点赞收藏详情");
            }
        }));
    }

    //新闻点赞(收藏)/取消点赞(收藏)，classType（点赞：1；收藏：2），addType（赞(藏)：1；取消赞(藏)：0）
    private void setNewsLikeCollection(final String classType, final String addType) {
        //请求接口
        final String url = HttpApi.NET_URL + HttpApi.ACTION_article_like_collection_set;
        // The body is posted as JSON built from the item's fields plus the two codes. For example,
        // un-favouriting sends classType "2" with addType "0".
        MKLog.e(TAG+"新闻点赞(收藏)/取消点赞(收藏)");

        //需要的参数
        Map<String, String> params = new HashMap<String, String>();
        params.put("memberId", AppSession.getInstance().getTshUser().getMemberId());
        params.put("memberName", AppSession.getInstance().getTshUser().getNickName());
        params.put("globalId", tshVideo.getGlobalId());
        params.put("title", tshVideo.getTitle());
        params.put("articleFrom", tshVideo.getArticleFrom());
        //因为一个新闻有多张图片，所以要判断
        if(tshVideo.getThumbnailsJson() != null && tshVideo.getThumbnailsJson().size()>0){
            // Only the first thumbnail is sent. A null or empty list sends an empty string
            // instead.
            params.put("thumbnail", (String) tshVideo.getThumbnailsJson().get(0));
        }else{
            params.put("thumbnail", "");
        }

        params.put("href", tshVideo.getHref());
        params.put("publishTime",tshVideo.getPublishTime());
        params.put("classType", classType);
        params.put("addType", addType);
        params.put("articleType", tshVideo.getArticleType());

        //请求到数据
        MyHttpClient.post(MKRequest.createPostJSONRequest(url, params), new MKDataHandle(MKSimpleMSGJson.class, new MKDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                MKSimpleMSGJson responseEntity = (MKSimpleMSGJson) responseObj;
                // The response is only logged and the success branch is empty, so the flags and
                // icons stay as the tap left them.
                MKLog.success("新闻点赞(收藏)/取消点赞(收藏)", responseEntity.getCode(), responseEntity.getMsg());
                //判断是否成功
                if (responseEntity.getCode().equals(HttpApi.NET_SUCCESS)) {
                }
            }

            @Override
            public void onFailure(Object beanObj) {
                MKLog.fail("新闻点赞(收藏)/取消点赞(收藏)");
            }
        }));
    }


    //提交评论
    private void commitNewsComment() {
        //认证
        if (StringUtils.isTrimEmpty(communicateED.getText().toString())) {
            // isTrimEmpty rejects whitespace-only text, so "   " shows this prompt and nothing is
            // sent.
            Toast.makeText(MKShowVideoPageById.this, "请填写评论内容！",Toast.LENGTH_SHORT).show();
            return;
        }

        //请求接口
        final String url = HttpApi.NET_URL + HttpApi.ACTION_article_comment;
        MKLog.e("MKShowNewsPageById新闻评论");

        //需要的参数
        final Map<String, String> params = new HashMap<String, String>();
        // The map is filled on the UI thread before the worker starts. The comment text is read
        // once here, so later edits do not change what is sent.
        params.put("memberId", AppSession.getInstance().getTshUser().getMemberId());
        params.put("memberName", AppSession.getInstance().getTshUser().getNickName());
        params.put("globalId", tshVideo.getGlobalId());
        params.put("title", tshVideo.getTitle());
        params.put("articleFrom", tshVideo.getArticleFrom());
        params.put("articleType", tshVideo.getArticleType());
        //因为一个新闻有多张图片，所以要判断
        if(tshVideo.getThumbnailsJson() != null && tshVideo.getThumbnailsJson().size()>0){
            params.put("thumbnail", (String) tshVideo.getThumbnailsJson().get(0));
        }else{
            params.put("thumbnail", "");
        }
        params.put("href", tshVideo.getHref());
        params.put("publishTime",tshVideo.getPublishTime());
        //获取评论
        params.put("commentInfo",communicateED.getText().toString());
        //先获取外网IP再提交评论
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // getNetIp is called off the UI thread. Its success callback posts to
                    // communicateED, so the request and every toast run on the UI thread.
                    IPAddressUtil.getNetIp(new IPAddressUtil.RequestCallback() {
                        @Override
                        public void success(String ipAddress) {
                            communicateED.post(new Runnable() {
                                @Override
                                public void run() {
                                    // affairPostRequest takes the IP address alongside the URL and
                                    // params. The comment is posted only from inside success, so
                                    // nothing is sent unless an address arrives.
                                    MyHttpClient.post(MKRequest.affairPostRequest(url, params, ipAddress), new MKDataHandle(MKSimpleMSGJson.class, new MKDataListener() {
                                        @Override
                                        public void onSuccess(Object responseObj) {
                                            MKSimpleMSGJson responseEntity = (MKSimpleMSGJson) responseObj;
                                            MKLog.success("新闻评论", responseEntity.getCode(), responseEntity.getMsg());
                                            //判断是否成功
                                            if (responseEntity.getCode().equals(HttpApi.NET_SUCCESS)) {
                                                //删除数据
                                                communicateED.setText("");

                                                //隐藏软键盘
                                                MKSoftInput.hide(MKShowVideoPageById.this,communicateED);
                                                // On success the box is cleared, the keyboard hidden
                                                // and a confirmation shown. Any other code shows the
                                                // server's msg instead.
                                                Toast.makeText(MKShowVideoPageById.this, "已经提交评论！", Toast.LENGTH_SHORT).show();
                                            } else {
                                                Toast.makeText(MKShowVideoPageById.this, "" + responseEntity.getMsg(), Toast.LENGTH_SHORT).show();
                                            }
                                        }

                                        @Override
                                        public void onFailure(Object beanObj) {
                                            MKLog.fail("新闻评论");
                                            // Transport failures show a generic network message,
                                            // and the typed comment stays in the box because it is
                                            // cleared only on success.
                                            Toast.makeText(MKShowVideoPageById.this, "网络异常", Toast.LENGTH_SHORT).show();
                                        }
                                    }));
                                }
                            });
                        }
                    });
                } catch (Exception e) {
                    // Exceptions thrown while starting the IP lookup are only printed; the user
                    // sees no message.
                    e.printStackTrace();
                }
            }
        }).start();
    }


    //新闻访问量增加一
    private void addNewsCount() {
        // Same pattern as changePushReadState: a JSON string body, a success code of "0" that is
        // only logged, and every exception caught and logged.
        try {
            final Map<String, String> map = new HashMap<>();
            map.put("memberId", AppSession.getInstance().getTshUser().getMemberId());
            map.put("globalId", tshVideo.getGlobalId());
            map.put("title", tshVideo.getTitle());
            map.put("articleFrom", tshVideo.getArticleFrom());
            // Here the first thumbnail is read directly. With a null or empty list this throws,
            // and the catch below skips the whole count request.
            map.put("thumbnail", (String) tshVideo.getThumbnailsJson().get(0));
            map.put("href", tshVideo.getHref());
            map.put("publishTime",tshVideo.getPublishTime());
            // publisher is always sent as an empty string.
            map.put("publisher", "");
            map.put("articleType", tshVideo.getArticleType());

            String testData = (new JSONObject(map)).toString();

            MyRepository.getInstance().addNewsCount(testData, new IRequestListener<BaseEntity>() {

                @Override
                public void onSuccess(BaseEntity responseBean) {
                    if (responseBean != null) {
                        if (responseBean.getCode().equals("0")) {
                            KLog.e("######update addNewsCount success");
                        }
                    }
                }

                @Override
                public void onFailed(Object message) {
                }
            });
        } catch (Exception e) {
            KLog.e(e.getMessage());
        }
    }

    /**
     * 微信好友分享
     */
    @Override
    public void weChatPersonShare() {
        //未登录，则去登陆
        if (!MyAppUtils.isUserLogin()){
            MyAppUtils.startLoginActivity(this);
            return;
        }
        // Both WeChat shares need a non-empty href. When it is empty nothing is shared and the
        // panel stays open.
        if (!com.calvivik.mydy.util.StringUtils.isEmpty(tshVideo.getHref())) {
            //微信分享
            WxShareUtil.getInstance(this).wxShareToPerson(MKShowVideoPageById.this, tshVideo);
            // The panel is hidden once the WeChat share starts. The QQ, QZone and Weibo paths
            // below leave it visible.
            flContainer.setVisibility(View.GONE);
        }

    }

    /**
     * 微信朋友圈
     */
    @Override
    public void weChatMomentsShare() {
        if (!MyAppUtils.isUserLogin()){
            MyAppUtils.startLoginActivity(this);
            return;
        }
        if (!com.calvivik.mydy.util.StringUtils.isEmpty(tshVideo.getHref())){
            //微信分享
            WxShareUtil.getInstance(this).wxShareToCircleOfFriends(MKShowVideoPageById.this, tshVideo);
            flContainer.setVisibility(View.GONE);
        }
    }

    /**
     * qq分享
     */
    @Override
    public void qqShare() {
        if (!MyAppUtils.isUserLogin()){
            MyAppUtils.startLoginActivity(this);
            return;
        }
        // The share type passed to MobUtil is the only difference between the QQ, QZone and Weibo
        // callbacks.
        MobUtil.getInstance().myShare(MKShowVideoPageById.this, tshVideo, MobUtil.ShareTye.QQ);
    }

    /**
     * qq空间分享
     */
    @Override
    public void qqZoneShare() {
        if (!MyAppUtils.isUserLogin()){
            MyAppUtils.startLoginActivity(this);
            return;
        }
        MobUtil.getInstance().myShare(MKShowVideoPageById.this, tshVideo, MobUtil.ShareTye.QZone);
    }

    /**
     * 微博分享
     */
    @Override
    public void weiBoShare() {
        if (!MyAppUtils.isUserLogin()){
            MyAppUtils.startLoginActivity(this);
            return;
        }
        MobUtil.getInstance().myShare(MKShowVideoPageById.this, tshVideo, MobUtil.ShareTye.SinaWeibo);
    }

    /**
     * 复制链接分享
     */
    @Override
    public void copyLinkShare() {
        if (!MyAppUtils.isUserLogin()){
            MyAppUtils.startLoginActivity(this);
            return;
        }
        // Copies the page URL built from the article type, not the item's href. An empty URL
        // copies nothing.
        if (tshVideo != null && !com.calvivik.mydy.util.StringUtils.isEmpty(url)){
            MyAppUtils.clipboardManager(this,url);
        }
    }

    /**
     * 启动投诉界面
     */
    @Override
    public void startComplaintActivity() {
        if (!MyAppUtils.isUserLogin()){
            MyAppUtils.startLoginActivity(this);
            return;
        }
        // Login is checked before the null check, so a logged-out user goes to the login screen
        // even when there is no item.
        if (tshVideo == null) return;
        //传递参数到碎片
        Bundle bundle = new Bundle();
        // The item is passed under the key "data-bean" to the complaint screen that
        // ContainerActivity opens.
        bundle.putSerializable("data-bean",tshVideo);
        ContainerActivity.startAct(this, "投诉", ContainerActivity.FragmentTypeEnum.COMPLAINT,bundle);
    }

    /**
     * 取消分享
     */
    @Override
    public void cancelShareFragment() {
        // Only hides the container. The fragment is not removed here and is replaced on the next
        // share tap.
        flContainer.setVisibility(View.GONE);
    }

}
