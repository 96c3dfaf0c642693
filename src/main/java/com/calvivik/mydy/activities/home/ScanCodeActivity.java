/*
 * Shows a QR code for a registration link made from the server base URL, "member/register/" and
 * the logged-in member id, and offers ways to share that link. Tapping the share icon puts a
 * WxShareFragment into fl_container and makes it visible; the fragment calls back through the
 * ShareInterface methods here, each of which sends url through WeChat, the Mob sharing helper or
 * the clipboard. url stays empty when there is no user or member id, and then no code is drawn.
 */
package com.calvivik.mydy.activities.home;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.StringUtils;
import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.share.ShareInterface;
import com.calvivik.mydy.activities.share.WxShareFragment;
import com.calvivik.mydy.app.HttpApi;
import com.calvivik.mydy.app.util.AppWindowManager;
import com.calvivik.mydy.thirdpartylib.CodeUtils;
import com.calvivik.mydy.util.GlideUtils;
import com.calvivik.mydy.util.MobUtil;
import com.calvivik.mydy.util.MyAppUtils;
import com.calvivik.mydy.util.ToastUtils;
import com.calvivik.mydy.util.WxShareUtil;

/**
 * 邀请好友注册二维码
 */
public class ScanCodeActivity extends AppCompatActivity implements View.OnClickListener, ShareInterface {
    //扫码背景图
    private ImageView scanCodeIv;
    //标题
    private TextView title;
    private final String REGISTER_URL = HttpApi.NET_URL + "member/register/";
    private FrameLayout flContainer;
    private ImageView ivShare;
    private ImageView qrCode;

    /**
     * Empty until onCreate finds a member id; the WeChat shares skip an empty value.
     */
    private String url = "";
    //分享给好友文案
    private final String SHARE_TITLE = "我的丹阳App注册下载";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window and status-bar setup happens before setContentView.
        AppWindowManager.fullWindow(this);
        AppWindowManager.setAndroidNativeLightStatusBar(this, true);
        setContentView(R.layout.activity_scan_code);
        initView();
        if (MyAppUtils.getUserInfo() != null && !StringUtils.isTrimEmpty(MyAppUtils.getUserInfo().getMemberId())) {
            // For example, member id "123" gives NET_URL + "member/register/123".
            url = REGISTER_URL + MyAppUtils.getUserInfo().getMemberId();
            Bitmap bmp = CodeUtils.createQrcode(url, 1000);
            qrCode.setImageBitmap(bmp);
        }
    }

    private void initView() {
        scanCodeIv = (ImageView) findViewById(R.id.iv_scan_code);
        title = (TextView) findViewById(R.id.toolbar_title);
        flContainer = (FrameLayout) findViewById(R.id.fl_container);
        ivShare = (ImageView) findViewById(R.id.iv_share);
        ivShare.setOnClickListener(this);
        qrCode = (ImageView) findViewById(R.id.iv_qr_code);
        GlideUtils.loadImage(this, R.mipmap.scan_code_bg, scanCodeIv);
        title.setText("邀请好友");
        findViewById(R.id.btn_back).setOnClickListener(view -> finish());
    }

    @Override
    public void weChatPersonShare() {
        // When url is blank nothing is sent and the share panel stays open.
        if (!StringUtils.isTrimEmpty(url))
        {
            WxShareUtil.getInstance(this).wxShareToPerson(this, url, SHARE_TITLE);
            flContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void weChatMomentsShare() {
        if (!StringUtils.isTrimEmpty(url))
        {
            WxShareUtil.getInstance(this).wxShareToCircleOfFriends(this, url, SHARE_TITLE);
            flContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void qqShare() {
        // Unlike the WeChat methods, the QQ, QZone and Weibo shares check for no blank url and
        // leave the panel visible.
        MobUtil.getInstance().share(ScanCodeActivity.this, SHARE_TITLE, "", url, "", MobUtil.ShareTye.QQ);
    }

    @Override
    public void qqZoneShare() {
        MobUtil.getInstance().share(ScanCodeActivity.this, SHARE_TITLE, "", url, "", MobUtil.ShareTye.QZone);
    }

    @Override
    public void weiBoShare() {
        MobUtil.getInstance().share(ScanCodeActivity.this, SHARE_TITLE, "", url, "", MobUtil.ShareTye.SinaWeibo);
    }

    @Override
    public void copyLinkShare() {
        // Copies the link even if it is empty, then hides the panel.
        MyAppUtils.clipboardManager(ScanCodeActivity.this, url);
        flContainer.setVisibility(View.GONE);
    }

    @Override
    public void startComplaintActivity() {
        // The fragment is told at setup to hide its complaint item; this toast covers the call if
        // it still comes.
        ToastUtils.showShort(this, "该页面不可投诉！");
    }

    @Override
    public void cancelShareFragment() {
        flContainer.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                addShareFragment();
                break;
        }
    }

    public void addShareFragment() {
        flContainer.setVisibility(View.VISIBLE);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        WxShareFragment wxShareFragment = new WxShareFragment();
        wxShareFragment.setShareInterface(this);
        wxShareFragment.setShouldShowComplaintItemFlag(false);
        // replace rather than add, so repeated taps keep a single share fragment in the container.
        transaction.replace(R.id.fl_container, wxShareFragment);
        transaction.commit();
    }
}
