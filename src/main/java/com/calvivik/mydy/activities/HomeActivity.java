/*
 * Runs the app's main screen: a five-page ViewPager of tab fragments with swiping turned off, a
 * bottom bar that drives it, a full-screen video overlay and a container for a share panel.
 * Bottom-bar clicks, programmatic page selection, setCurrentItem and a 10086 activity result all
 * switch tabs through mViewPager.setCurrentItem plus modifyImgAndText. Clicks on any tab but the
 * first, and selection of pages 1 to 4, also stop the audio and video held by the first tab's
 * child pages. initView registers RxBus subscriptions that open login screens and start payment;
 * onDestroy removes them, and scan and camera-permission results are sent back out on the same
 * bus. shareDataBean, set by the overlay's share callback, is the state every ShareInterface
 * method reads.
 */
package com.calvivik.mydy.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.StringUtils;
import com.calvivik.common.util.KLog;
import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.container.ContainerActivity;
import com.calvivik.mydy.activities.home.HomeLiveVideoFragmentNew;
import com.calvivik.mydy.activities.home.HomeTab1Fragment;
import com.calvivik.mydy.activities.home.HomeTab2Fragment;
import com.calvivik.mydy.activities.home.HomeTab3Fragment;
import com.calvivik.mydy.activities.home.HomeTab4Fragment;
import com.calvivik.mydy.activities.home.HomeTab5Fragment;
import com.calvivik.mydy.activities.home.tab1.BroadCastFragment;
import com.calvivik.mydy.activities.home.tab1.TSHSectionVideo;
import com.calvivik.mydy.activities.home.tab1.TVListFragment;
import com.calvivik.mydy.activities.home.tab1.Tab1VideoFragmentNew;
import com.calvivik.mydy.activities.share.ShareInterface;
import com.calvivik.mydy.activities.share.WxShareFragment;
import com.calvivik.mydy.app.HttpApi;
import com.calvivik.mydy.app.util.AppConstant;
import com.calvivik.mydy.app.util.AppSession;
import com.calvivik.mydy.app.util.AppWindowManager;
import com.calvivik.mydy.app.util.CommonPageFactory;
import com.calvivik.mydy.base.TSHActivity;
import com.calvivik.mydy.entity.NewsListEntity;
import com.calvivik.mydy.entity.newsnav.NewsNaviItemEntity;
import com.calvivik.mydy.entity.rxbusevent.CameraPermissionEventEntity;
import com.calvivik.mydy.entity.rxbusevent.ScanCodeEventEntity;
import com.calvivik.mydy.entity.rxbusevent.TokenBusEventEntity;
import com.calvivik.mydy.entity.services.ServiceItemEntity;
import com.calvivik.mydy.entity.services.ServicesDataEntity;
import com.calvivik.mydy.request.MyHttpClient;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataHandle;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataListener;
import com.calvivik.mydy.request.http.httpRequest.request.MKParams;
import com.calvivik.mydy.request.http.httpRequest.request.MKRequest;
import com.calvivik.mydy.tool.TSHAnim;
import com.calvivik.mydy.tool.log.TSHLog;
import com.calvivik.mydy.uilib.NoSwipeViewPager;
import com.calvivik.mydy.uilib.TSHToast;
import com.calvivik.mydy.uilib.view.IMyVideoView;
import com.calvivik.mydy.uilib.view.MyVideoView;
import com.calvivik.mydy.uilib.viewPager.TSHViewPagerAdapter;
import com.calvivik.mydy.util.AppRxBusUtil;
import com.calvivik.mydy.util.MobUtil;
import com.calvivik.mydy.util.MyAppUtils;
import com.calvivik.mydy.util.MyDownLoadManager;
import com.calvivik.mydy.util.PayUtil;
import com.calvivik.mydy.util.ToastUtils;
import com.calvivik.mydy.util.WxShareUtil;
import com.calvivik.mydy.wxapi.MKWechartOrderFromNet;
import com.calvivik.tradeunion.request.bean.UserTokenEventEntity;
import com.calvivik.tradeunion.request.bean.WechatPayment;
import com.calvivik.tradeunion.request.util.TradeUnionRxBusUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class HomeActivity extends TSHActivity implements ShareInterface {
    /**
     * Static handle to the live activity, assigned in initView and set back to null in onDestroy.
     */
    public static Activity instance;
    /**
     * Host for the share panel, made visible by addShareFragment and hidden after a personal or
     * moments share or by cancelShareFragment.
     */
    private FrameLayout flContainer;
    public LinearLayout tab1Layout;
    public LinearLayout tab2Layout;
    public LinearLayout tab3Layout;
    public LinearLayout tab4Layout;
    public LinearLayout tab5Layout;
    public ImageView tab1Img;
    public ImageView tab2Img;
    public ImageView tab3Img;
    public ImageView tab4Img;
    public ImageView tab5Img;
    public TextView tab1Text;
    public TextView tab2Text;
    public TextView tab4Text;
    public TextView tab5Text;
    /**
     * Swiping is turned off in initView, so pages change only through setCurrentItem calls made by
     * this class or its callers.
     */
    public NoSwipeViewPager mViewPager;
    private HomeClickListener homeClickListener;
    /**
     * Read by onBackPressed, closeFullVideo and the share methods to decide whether the overlay
     * must be closed first; this class only ever sets it false, in hideFullVideoView, so true
     * arrives only through the public setter.
     */
    private boolean fullScreenVideoFlag = false;
    /**
     * Keys 0 to 4 hold the five tab fragments in bar order; the adapter, closeRadio, closeVideo,
     * onActivityResult and updateHomePageSelfDefineMenuData all look fragments up by these keys.
     */
    private final Map<Integer, Fragment> pages = new HashMap<>();
    private final AppRxBusUtil appRxBusUtil = new AppRxBusUtil();
    private TradeUnionRxBusUtil tradeUnionRxBusUtil = new TradeUnionRxBusUtil();
    private MyVideoView myVideoView;
    /**
     * True when the overlay's current video is wider than it is tall; set in onPrepared and used
     * by hideFullVideoView to rotate back once.
     */
    private boolean videoHorizontalFlag;

    /**
     * Returns the live map itself, so callers see and can change the same entries the pager uses.
     */
    public Map<Integer, Fragment> getPages() {
        return pages;
    }

    @Override
    protected int setLayout() {
        return R.layout.actiivty_index;
    }


    /**
     * Time in milliseconds of the last back press that showed the exit hint; starting at 0 means
     * the first press is always far more than 3000 ms later and never exits.
     */
    private long flagTime = 0;

    /**
     * Binds the bar and overlay views before loadPages, because the page listener and
     * modifyImgAndText write to those views.
     */
    @Override
    protected void initView() {
        homeClickListener = new HomeClickListener();
        mViewPager = bindViewByID(R.id.mkIndexContainer);

        tab1Layout = bindViewByID(R.id.tab1);
        tab2Layout = bindViewByID(R.id.tab2);
        tab3Layout = bindViewByID(R.id.tab3);
        tab4Layout = bindViewByID(R.id.tab4);
        tab5Layout = bindViewByID(R.id.tab5);

        tab1Img = bindViewByID(R.id.tab1_img);
        tab2Img = bindViewByID(R.id.tab2_img);
        tab3Img = bindViewByID(R.id.tab3_img);
        tab4Img = bindViewByID(R.id.tab4_img);
        tab5Img = bindViewByID(R.id.tab5_img);

        tab1Text = bindViewByID(R.id.tab1_text);
        tab2Text = bindViewByID(R.id.tab2_text);
        tab4Text = bindViewByID(R.id.tab4_text);
        tab5Text = bindViewByID(R.id.tab5_text);
        myVideoView = bindViewByID(R.id.full_video);

        flContainer = findViewById(R.id.fl_container);

        // A tap on the overlay only hides the view, as HomeClickListener shows; releasing the
        // player and clearing the full-screen flag happen only in hideFullVideoView.
        myVideoView.setOnClickListener(homeClickListener);

        tab1Layout.setOnClickListener(homeClickListener);
        tab2Layout.setOnClickListener(homeClickListener);
        // The centre tab listens on its image rather than its layout, which is why
        // HomeClickListener matches R.id.tab3_img for it.
        tab3Img.setOnClickListener(homeClickListener);
        tab4Layout.setOnClickListener(homeClickListener);
        tab5Layout.setOnClickListener(homeClickListener);

        loadPages();

        // Posted with a 100 ms delay so it runs after initView returns; the push flag is cleared
        // before the page opens, so one push opens its page once.
        tab3Img.postDelayed(() -> {
            if (AppSession.isjPushFlag()) {
                AppSession.setJPushFlag(false);
                CommonPageFactory.loadH5FromJPush(this, AppSession.getjPushHref(), null);
            }
        }, 100);

        instance = this;
        // Any exception here skips the remaining window and app setup steps but is swallowed, so
        // the bus registrations below still run.
        try {

            AppWindowManager.fullWindow(this);
            AppWindowManager.setAndroidNativeLightStatusBar(this, false);
            MyAppUtils.appInit(this.getApplicationContext());
            MyDownLoadManager.deleteUpdateFilesFromAndroidApplicationData(this);

        } catch (Exception ignored) {

        }
        // A TokenBusEventEntity on the app bus sends the user to the login screen from this
        // activity.
        appRxBusUtil.registerRxBus(TokenBusEventEntity.class, (t) -> {
            MyAppUtils.startLoginActivity(HomeActivity.this);
        });
        // Copies each field of the WechatPayment event into an MKWechartOrderFromNet, the type
        // PayUtil.DYGHPay.payByWechat takes, so the payment is launched with this activity as
        // context.
        appRxBusUtil.registerRxBus(WechatPayment.class, (t) -> {
            MKWechartOrderFromNet mkWechartOrderFromNet = new MKWechartOrderFromNet();
            mkWechartOrderFromNet.setReturn_code(t.getReturn_code());
            mkWechartOrderFromNet.setReturn_msg(t.getReturn_msg());
            mkWechartOrderFromNet.setAppid(t.getAppid());
            mkWechartOrderFromNet.setMch_id(t.getMch_id());
            mkWechartOrderFromNet.setNonce_str(t.getNonce_str());
            mkWechartOrderFromNet.setSign(t.getSign());
            mkWechartOrderFromNet.setResult_code(t.getResult_code());
            mkWechartOrderFromNet.setPrepay_id(t.getPrepay_id());
            mkWechartOrderFromNet.setTrade_type(t.getTrade_type());
            mkWechartOrderFromNet.setPay_config_id(t.getPay_config_id());
            PayUtil.DYGHPay.payByWechat(this, mkWechartOrderFromNet);
        });
        mViewPager.setCanSwipe(false);
        // Unlike the app-bus login above, this one starts login with the context carried in the
        // event rather than this activity.
        tradeUnionRxBusUtil.registerRxBus(UserTokenEventEntity.class, (entity) -> {
            MyAppUtils.tradeUnionStartLoginActivity(entity.getContext());
        });
    }

    @Override
    protected void initData() {

    }


    /**
     * Releases the overlay player and unregisters both bus subscriptions, so no handler above can
     * fire after the activity is gone.
     */
    @Override
    public void onDestroy() {

        super.onDestroy();

        instance = null;

        if (myVideoView != null) {
            myVideoView.release();
        }

        if (appRxBusUtil != null) {
            appRxBusUtil.removeRxBus();
        }

        if (tradeUnionRxBusUtil != null) {
            tradeUnionRxBusUtil.removeRxBus();
        }
    }

    /**
     * Builds the five tab fragments in fixed key order and hands the map to the pager's adapter.
     */
    private void loadPages() {
        pages.put(0, new HomeTab1Fragment());
        pages.put(1, new HomeTab2Fragment());
        pages.put(2, new HomeTab3Fragment());
        pages.put(3, new HomeTab4Fragment());
        pages.put(4, new HomeTab5Fragment());

        mViewPager.setAdapter(new TSHViewPagerAdapter(getSupportFragmentManager(), pages));
        // A limit equal to the page count (5) keeps every tab fragment alive once created, so the
        // lookups through pages and instantiateItem reach existing fragments.
        mViewPager.setOffscreenPageLimit(pages.size());
        // The centre tab is the start page; the listener below is attached afterwards, so
        // onPageSelected does not run for this first selection.
        mViewPager.setCurrentItem(2, false);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Animates the chosen tab's icon for positions 0, 1, 3 and 4, and stops media for
            // every position except 0, where the first tab's own players live.
            @Override
            public void onPageSelected(int position) {
                modifyImgAndText(position);
                mViewPager.setCurrentItem(position, false);
                switch (position) {
                    case 0:
                        TSHAnim.roundAction(HomeActivity.this, tab1Img);
                        break;
                    case 1:
                        TSHAnim.roundAction(HomeActivity.this, tab2Img);
                        closeRadioAndVideo();
                        break;
                    case 2:
                        closeRadioAndVideo();
                        break;
                    case 3:
                        TSHAnim.roundAction(HomeActivity.this, tab4Img);
                        closeRadioAndVideo();
                        break;
                    case 4:
                        TSHAnim.roundAction(HomeActivity.this, tab5Img);
                        closeRadioAndVideo();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Replaces whatever fragment is in fl_container with a new WxShareFragment wired back to this
     * activity, so its buttons call the ShareInterface methods below; the commit is applied
     * asynchronously by the FragmentManager.
     */
    public void addShareFragment() {
        flContainer.setVisibility(View.VISIBLE);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        WxShareFragment wxShareFragment = new WxShareFragment();
        wxShareFragment.setShareInterface(this);
        transaction.replace(R.id.fl_container, wxShareFragment);
        transaction.commit();
    }


    /**
     * Stops the radio first, then the embedded videos, then the full-screen overlay.
     */
    private void closeRadioAndVideo() {
        closeRadio();
        closeVideo();
        closeFullVideo();
    }

    /**
     * Public tab switch for callers outside the bar; positions outside 0 to 4 do nothing, appKey
     * is used only for position 1, and no media is stopped here, unlike the click handler.
     * Positions 1, 3 and 4 request a light status bar, position 0 a dark one, and position 2
     * leaves it as it is.
     */
    public void setCurrentItem(int position, String appKey) {
        switch (position) {
            case 0:
                mViewPager.setCurrentItem(0, false);
                modifyImgAndText(0);
                AppWindowManager.setAndroidNativeLightStatusBar(this, false);
                TSHAnim.roundAction(this, tab1Img);
                break;
            case 1:
                modifyImgAndText(1);
                mViewPager.setCurrentItem(1, false);
                AppWindowManager.setAndroidNativeLightStatusBar(this, true);
                TSHAnim.roundAction(HomeActivity.this, tab2Img);


                // Obtains the page-1 fragment through the adapter so the callback below can read
                // its newsNavis list and drive its tshPageContainer2; the cast depends on
                // loadPages putting a HomeTab2Fragment at key 1.
                HomeTab2Fragment someFragment = (HomeTab2Fragment) mViewPager.getAdapter().instantiateItem(mViewPager, 1);

                // 按 appKey 查询应用名称，再切换到同名的栏目
                String urls = HttpApi.NET_URL + HttpApi.GET_APPNAME_BY_key;
                MKParams mkParams = new MKParams();
                mkParams.put("appKey", appKey);

                MKRequest mkRequest = MKRequest.createGetRequest(urls, mkParams);
                // Runs the lookup asynchronously; each outcome other than a single matching app
                // name ends in the same centred error toast.
                MyHttpClient.get(mkRequest, new MKDataHandle(ServicesDataEntity.class, new MKDataListener() {
                    @Override
                    public void onSuccess(Object entity) {
                        ServicesDataEntity body = (ServicesDataEntity) entity;
                        List<ServiceItemEntity> data = body.getData();
                        // Only a response with exactly one item is used; zero or several items
                        // count as a menu mismatch.
                        if (data.size() == 1) {
                            ServiceItemEntity serviceItemEntity = data.get(0);
                            String nodeName = serviceItemEntity.getAppName();
                            // -1 marks no match; the loop keeps the first navigation entry whose
                            // node name equals the app name. With node names A, B, C and app name
                            // B, index becomes 1 and the inner pager jumps to its second page
                            // without animation.
                            int index = -1;
                            int len = someFragment.newsNavis.size();
                            for (int i = 0; i < len; i++) {
                                NewsNaviItemEntity newsNaviItemEntity = someFragment.newsNavis.get(i);
                                if (newsNaviItemEntity.getNodeName().equals(nodeName)) {
                                    index = i;
                                    break;
                                }
                            }

                            if (index != -1) {
                                someFragment.tshPageContainer2.setCurrentItem(index, false);
                            } else {
                                ToastUtils.showAtCenter(HomeActivity.this, "菜单配置有误");
                            }
                        } else {
                            ToastUtils.showAtCenter(HomeActivity.this, "菜单配置有误");
                        }

                    }

                    // A failed request shows the same toast as a mismatch, so the user cannot tell
                    // the two apart.
                    @Override
                    public void onFailure(Object entity) {
                        ToastUtils.showAtCenter(HomeActivity.this, "菜单配置有误");
                    }
                }));

                break;
            case 2:
                modifyImgAndText(2);
                mViewPager.setCurrentItem(2, false);
                break;
            case 3:
                modifyImgAndText(3);
                mViewPager.setCurrentItem(3, false);
                AppWindowManager.setAndroidNativeLightStatusBar(this, true);
                TSHAnim.roundAction(HomeActivity.this, tab4Img);
                break;
            case 4:
                modifyImgAndText(4);
                mViewPager.setCurrentItem(4, false);
                AppWindowManager.setAndroidNativeLightStatusBar(this, true);
                TSHAnim.roundAction(HomeActivity.this, tab5Img);
                break;
        }
    }

    public boolean isFullScreenVideoFlag() {
        return fullScreenVideoFlag;
    }

    /**
     * Setter for the flag described at its field.
     */
    public void setFullScreenVideoFlag(boolean fullScreenVideoFlag) {
        this.fullScreenVideoFlag = fullScreenVideoFlag;
    }

    /**
     * Single listener for the bar tabs and the overlay, dispatched by view id; every tab except
     * the first also stops media, and all tabs here request a dark status bar.
     */
    private class HomeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tab1:
                    mViewPager.setCurrentItem(0, false);
                    modifyImgAndText(0);
                    AppWindowManager.setAndroidNativeLightStatusBar(HomeActivity.this, false);
                    TSHAnim.roundAction(HomeActivity.this, tab1Img);
                    break;
                case R.id.tab2:
                    modifyImgAndText(1);
                    mViewPager.setCurrentItem(1, false);
                    AppWindowManager.setAndroidNativeLightStatusBar(HomeActivity.this, false);
                    TSHAnim.roundAction(HomeActivity.this, tab2Img);
                    closeRadioAndVideo();
                    break;
                // The centre tab neither animates its icon nor changes the status bar.
                case R.id.tab3_img:
                    modifyImgAndText(2);
                    mViewPager.setCurrentItem(2, false);
                    closeRadioAndVideo();
                    break;
                case R.id.tab4:
                    modifyImgAndText(3);
                    mViewPager.setCurrentItem(3, false);
                    AppWindowManager.setAndroidNativeLightStatusBar(HomeActivity.this, false);
                    TSHAnim.roundAction(HomeActivity.this, tab4Img);
                    closeRadioAndVideo();
                    break;
                case R.id.tab5:
                    modifyImgAndText(4);
                    mViewPager.setCurrentItem(4, false);
                    AppWindowManager.setAndroidNativeLightStatusBar(HomeActivity.this, false);
                    TSHAnim.roundAction(HomeActivity.this, tab5Img);
                    closeRadioAndVideo();
                    break;
                // Hides the overlay view only; the player keeps its state until hideFullVideoView
                // releases it.
                case R.id.full_video:
                    myVideoView.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Marks exactly one tab as selected: its icon gets the selected resource and, for tabs with a
     * label, its text gets tab_color_on. The centre tab has no label, so for position 2 all four
     * labels use the off colour; other positions change nothing.
     */
    private void modifyImgAndText(int position) {
        switch (position) {
            case 0:
                tab1Img.setImageResource(R.mipmap.high_icon_select);
                tab2Img.setImageResource(R.drawable.mkin_index_tab2_off);
                tab3Img.setImageResource(R.mipmap.bottom_bar_main_gray_icon);
                tab4Img.setImageResource(R.drawable.mkin_index_tab4_off);
                tab5Img.setImageResource(R.drawable.mkin_index_tab5_off);
                tab1Text.setTextColor(AppConstant.tab_color_on);
                tab2Text.setTextColor(AppConstant.tab_color_off);
                tab4Text.setTextColor(AppConstant.tab_color_off);
                tab5Text.setTextColor(AppConstant.tab_color_off);
                break;
            case 1:
                tab1Img.setImageResource(R.mipmap.high_icon_noselect);
                tab2Img.setImageResource(R.drawable.mkin_index_tab2_on);
                tab3Img.setImageResource(R.mipmap.bottom_bar_main_gray_icon);
                tab4Img.setImageResource(R.drawable.mkin_index_tab4_off);
                tab5Img.setImageResource(R.drawable.mkin_index_tab5_off);
                tab1Text.setTextColor(AppConstant.tab_color_off);
                tab2Text.setTextColor(AppConstant.tab_color_on);
                tab4Text.setTextColor(AppConstant.tab_color_off);
                tab5Text.setTextColor(AppConstant.tab_color_off);
                break;
            case 2:
                tab1Img.setImageResource(R.mipmap.high_icon_noselect);
                tab2Img.setImageResource(R.drawable.mkin_index_tab2_off);
                tab3Img.setImageResource(R.mipmap.bottom_bar_main_icon);
                tab4Img.setImageResource(R.drawable.mkin_index_tab4_off);
                tab5Img.setImageResource(R.drawable.mkin_index_tab5_off);
                tab1Text.setTextColor(AppConstant.tab_color_off);
                tab2Text.setTextColor(AppConstant.tab_color_off);
                tab4Text.setTextColor(AppConstant.tab_color_off);
                tab5Text.setTextColor(AppConstant.tab_color_off);
                break;
            case 3:
                tab1Img.setImageResource(R.mipmap.high_icon_noselect);
                tab2Img.setImageResource(R.drawable.mkin_index_tab2_off);
                tab3Img.setImageResource(R.mipmap.bottom_bar_main_gray_icon);
                tab4Img.setImageResource(R.drawable.mkin_index_tab4_on);
                tab5Img.setImageResource(R.drawable.mkin_index_tab5_off);
                tab1Text.setTextColor(AppConstant.tab_color_off);
                tab2Text.setTextColor(AppConstant.tab_color_off);
                tab4Text.setTextColor(AppConstant.tab_color_on);
                tab5Text.setTextColor(AppConstant.tab_color_off);
                break;
            case 4:
                tab1Img.setImageResource(R.mipmap.high_icon_noselect);
                tab2Img.setImageResource(R.drawable.mkin_index_tab2_off);
                tab3Img.setImageResource(R.mipmap.bottom_bar_main_gray_icon);
                tab4Img.setImageResource(R.drawable.mkin_index_tab4_off);
                tab5Img.setImageResource(R.drawable.mkin_index_tab5_on);
                tab1Text.setTextColor(AppConstant.tab_color_off);
                tab2Text.setTextColor(AppConstant.tab_color_off);
                tab4Text.setTextColor(AppConstant.tab_color_off);
                tab5Text.setTextColor(AppConstant.tab_color_on);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Second press within 3000 ms finishes the activity. With a hint shown at 10,000 ms, a
        // press at 12,500 ms (2,500 ms later) exits, while a press at 13,500 ms shows the hint
        // again and restarts the window. This check comes first, so it finishes even while the
        // overlay is open.
        if ((System.currentTimeMillis() - flagTime) < 3000) {
            HomeActivity.this.finish();
        } else {
            // While the overlay is open, an ordinary press closes it and returns without arming
            // the exit timer.
            if (isFullScreenVideoFlag()) {
                hideFullVideoView();
                return;
            }
            TSHToast.t(this, "再次点击退出应用");
            flagTime = System.currentTimeMillis();
        }
    }

    /**
     * Stops all media whenever the activity leaves the screen, including when another activity
     * opens on top of it.
     */
    @Override
    protected void onStop() {
        super.onStop();
        closeRadioAndVideo();
    }

    /**
     * Passes control to the overlay's play-button handler only while the full-screen flag is set;
     * the flag itself is not changed here.
     */
    private void closeFullVideo() {
        if (isFullScreenVideoFlag()) {
            getMyVideoView().playBtnClickListener();
        }
    }

    /**
     * Walks the first tab's child pages by keys 0 to size-1 and closes only the first
     * BroadCastFragment found, since the loop breaks after it.
     */
    private void closeRadio() {
        Fragment tab1Fragment = pages.get(0);
        if (tab1Fragment != null && tab1Fragment instanceof HomeTab1Fragment) {
            Map<Integer, Fragment> pages1 = ((HomeTab1Fragment) tab1Fragment).getPages();
            if (pages1.size() > 0) {
                for (int i = 0; i < pages1.size(); i++) {
                    if (pages1.get(i) instanceof BroadCastFragment) {
                        BroadCastFragment fragment = (BroadCastFragment) pages1.get(i);
                        fragment.closeRadio();
                        break;
                    }
                }
            }
        }

    }

    /**
     * Returns early when key 0 is missing or is not a HomeTab1Fragment, then walks the same child
     * keys as closeRadio.
     */
    private void closeVideo() {
        Fragment tab1Fragment = pages.get(0);
        if (tab1Fragment == null) {
            return;
        } else {
            if (tab1Fragment instanceof HomeTab1Fragment) {
            } else {
                return;
            }
        }

        Map<Integer, Fragment> pages1 = ((HomeTab1Fragment) tab1Fragment).getPages();
        if (pages1.size() > 0) {
            // No break here: every TSHSectionVideo is stopped and every TVListFragment releases
            // its live video.
            for (int i = 0; i < pages1.size(); i++) {
                if (pages1.get(i) instanceof TSHSectionVideo) {
                    TSHSectionVideo section = (TSHSectionVideo) pages1.get(i);
                    if (section != null) {
                        section.stopAllVideoViews();
                    }
                } else if (pages1.get(i) instanceof TVListFragment) {
                    TVListFragment tvListFragment = (TVListFragment) pages1.get(i);
                    if (tvListFragment != null) {
                        tvListFragment.releaseLiveVideo();
                    }
                }
            }
        }
    }

    /**
     * For request 10086 with result code 0 and a non-null Intent, switches to the first tab, then
     * moves its inner pager to the child page whose current channel equals the select_type extra.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10086) {
            if (resultCode == 0) {
                if (data == null) {
                    return;
                }
                String homeActType = data.getStringExtra("select_type");
                mViewPager.setCurrentItem(0, false);
                modifyImgAndText(0);
                AppWindowManager.setAndroidNativeLightStatusBar(HomeActivity.this, false);
                TSHAnim.roundAction(HomeActivity.this, tab1Img);
                Fragment tab1Fragment = pages.get(0);
                if (tab1Fragment instanceof HomeTab1Fragment) {
                    HomeTab1Fragment fragment = (HomeTab1Fragment) tab1Fragment;
                    // This local map shadows the field: inside this block pages means the first
                    // tab's child pages, not the five tab fragments.
                    Map<Integer, Fragment> pages = fragment.getPages();
                    if (pages.size() > 0) {
                        // The first child page whose channel matches wins. With child 0 a
                        // Tab1VideoFragmentNew on channel A and child 1 a TVListFragment on
                        // channel B, select_type B moves tshPageContainer to 1; a null select_type
                        // matches nothing, but the switch to the first tab has already happened.
                        for (int i = 0; i < pages.size(); i++) {
                            if (pages.get(i) instanceof Tab1VideoFragmentNew) {
                                Tab1VideoFragmentNew tab1VideoFragment = ((Tab1VideoFragmentNew) pages.get(i));

                                if (homeActType != null && homeActType.equals(tab1VideoFragment.getCurrentChannel())) {
                                    fragment.tshPageContainer.setCurrentItem(i, false);
                                    break;
                                }
                            } else if (pages.get(i) instanceof HomeLiveVideoFragmentNew) {
                                HomeLiveVideoFragmentNew homeLiveVideoFragment = (HomeLiveVideoFragmentNew) pages.get(i);

                                if (homeActType != null && homeActType.equals(homeLiveVideoFragment.getCurrentChanel())) {
                                    fragment.tshPageContainer.setCurrentItem(i, false);
                                    break;
                                }
                            } else if (pages.get(i) instanceof TVListFragment) {
                                TVListFragment tvListFragment = (TVListFragment) pages.get(i);
                                if (homeActType != null && homeActType.equals(tvListFragment.getCurrentChannel())) {
                                    fragment.tshPageContainer.setCurrentItem(i, false);
                                    break;
                                }
                            } else if (pages.get(i) instanceof BroadCastFragment) {
                                BroadCastFragment fragment1 = (BroadCastFragment) pages.get(i);
                                if (homeActType != null && homeActType.equals(fragment1.getCurrentChannel())) {
                                    fragment.tshPageContainer.setCurrentItem(i, false);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }

        // Forwards the SCAN_RESULT extra as a ScanCodeEventEntity on the app bus; a null Intent
        // ends in the catch, so no event is sent.
        if (requestCode == 10060 && Activity.RESULT_OK == resultCode) {
            try {
                String result = data.getStringExtra("SCAN_RESULT");

                appRxBusUtil.sendMessage(new ScanCodeEventEntity(result));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Logs every permission and result pair and remembers whether ACCESS_FINE_LOCATION was among
     * the requested permissions.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            // Stays empty unless fine location was requested, which keeps the location dialog
            // below from showing for other permissions.
            String permission = "";
            for (int i = 0; i < permissions.length; i++) {
                TSHLog.e(permissions[i] + " / " + grantResults[i]);
                if (permissions[i] != null && permissions[i].equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    permission = permissions[i];
                }
            }
            boolean access = true;
            // Only request code 1 can clear access; for any other code it stays true and the
            // dialog is never shown.
            if (requestCode == 1) {
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        access = false;
                    }
                }
            }
            if (!access && !StringUtils.isTrimEmpty(permission)) {
                MyAppUtils.showAccessLocationPermissionExceptionDialog(this);
            }

            // Reports only the first result as a CameraPermissionEventEntity; an empty result
            // array throws, lands in the catch and sends no event.
            if (requestCode == 1000) {
                //只有相机
                if (grantResults != null && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    appRxBusUtil.sendMessage(new CameraPermissionEventEntity(true));
                } else {
                    appRxBusUtil.sendMessage(new CameraPermissionEventEntity(false));

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Item currently offered for sharing; written by the overlay's onShared callback and the
     * setter, and read by showFullVideoView and each share method.
     */
    private NewsListEntity.Data shareDataBean;

    public NewsListEntity.Data getShareDataBean() {
        return shareDataBean;
    }

    public void setShareDataBean(NewsListEntity.Data shareDataBean) {
        this.shareDataBean = shareDataBean;
    }

    public MyVideoView getMyVideoView() {
        return myVideoView;
    }

    /**
     * Releases the player before hiding it, and rotates back only when onPrepared rotated for a
     * wide video, clearing that flag so the next hide does not rotate again.
     */
    public void hideFullVideoView() {
        if (myVideoView == null) return;
        myVideoView.release();
        setFullScreenVideoFlag(false);
        myVideoView.setVisibility(View.GONE);
        if (videoHorizontalFlag) {
            switchScreenOrientation();
            videoHorizontalFlag = false;
        }
    }

    /**
     * Logs the x position of down and move events; returning false leaves each event unconsumed,
     * so the overlay's click listener still receives taps.
     */
    private void setIjkVideoViewTouch() {
        KLog.e("setIjkVideoViewTouch", "111");
        myVideoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KLog.e("setIjkVideoViewTouch", "222");
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        KLog.e("move", "X POISITON:" + event.getX());
                        break;
                    case MotionEvent.ACTION_DOWN:
                        KLog.e("down", "X POISITON:" + event.getX());
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Toggles the requested orientation between portrait and landscape, changing the status bar
     * before rotating; any other requested orientation is left as it is.
     */
    public void switchScreenOrientation() {
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            AppWindowManager.fullWindowWithDarkStatusBar(this);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            hideStatusBar();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Asks the centre tab fragment to reload its custom top menu; the instanceof check skips the
     * call when key 2 is missing or of another type.
     */
    public void updateHomePageSelfDefineMenuData() {
        if (pages.get(2) instanceof HomeTab3Fragment) {
            HomeTab3Fragment homeTab3Fragment = (HomeTab3Fragment) pages.get(2);
            homeTab3Fragment.getCustomHomeTopApplication();
        }
    }

    /**
     * Shows the overlay and plays videoUrl with the current share bean attached; this method does
     * not set the full-screen flag.
     */
    public void showFullVideoView(String videoUrl, int lastProgress, boolean isFirstView) {
        if (myVideoView == null) return;
        myVideoView.setVisibility(View.VISIBLE);
        myVideoView.setDataBean(getShareDataBean());
        myVideoView.play(videoUrl, isFirstView, new IMyVideoView.VideoCallBack() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                int width = mp.getVideoWidth();
                int height = mp.getVideoHeight();
                // Landscape is chosen from the first frame size: 1920 by 1080 sets the flag and
                // rotates, while 1080 by 1920 stays portrait.
                videoHorizontalFlag = width > height;
                if (videoHorizontalFlag) {
                    switchScreenOrientation();
                }
                // lastProgress is a percentage of the duration: 40 with a 250,000 ms video seeks
                // to 40 * 250,000 / 100 = 100,000 ms; 0 or less plays from the start.
                if (lastProgress > 0) {
                    myVideoView.seekTo(lastProgress * myVideoView.getVideoDuration() / 100);
                }
            }

            @Override
            public void onCompletion() {

            }

            @Override
            public void onDestroyed() {

            }

            // A share tap in the overlay stores its item and opens the share panel, which later
            // calls back into the ShareInterface methods below.
            @Override
            public void onShared(NewsListEntity.Data beanNew) {
                setShareDataBean(beanNew);
                addShareFragment();
            }
        });
    }

    /**
     * Order matters: close the overlay, require login, require a bean with a non-empty href,
     * share, then hide the panel; the panel stays open when login is started or the href is
     * missing.
     */
    @Override
    public void weChatPersonShare() {
        if (isFullScreenVideoFlag()) {
            hideFullVideoView();
        }
        if (!MyAppUtils.isUserLogin()) {
            MyAppUtils.startLoginActivity(this);
            return;
        }
        if (getShareDataBean() == null || com.calvivik.mydy.util.StringUtils.isEmpty(getShareDataBean().getHref())) {
            return;
        }
        WxShareUtil.getInstance(this).wxShareToPerson(this, getShareDataBean());
        flContainer.setVisibility(View.GONE);
    }

    @Override
    public void weChatMomentsShare() {
        if (isFullScreenVideoFlag()) {
            hideFullVideoView();
        }
        if (!MyAppUtils.isUserLogin()) {
            MyAppUtils.startLoginActivity(this);
            return;
        }
        if (getShareDataBean() == null || com.calvivik.mydy.util.StringUtils.isEmpty(getShareDataBean().getHref())) {
            return;
        }
        WxShareUtil.getInstance(this).wxShareToCircleOfFriends(this, getShareDataBean());
        flContainer.setVisibility(View.GONE);
    }

    /**
     * Unlike the two shares above, there is no href check and the panel is not hidden; the bean is
     * passed to MobUtil as it is, even when null.
     */
    @Override
    public void qqShare() {
        if (isFullScreenVideoFlag()) {
            hideFullVideoView();
        }
        if (!MyAppUtils.isUserLogin()) {
            MyAppUtils.startLoginActivity(this);
            return;
        }
        MobUtil.getInstance().myShare(this, getShareDataBean(), MobUtil.ShareTye.QQ);
    }

    @Override
    public void qqZoneShare() {
        if (isFullScreenVideoFlag()) {
            hideFullVideoView();
        }
        if (!MyAppUtils.isUserLogin()) {
            MyAppUtils.startLoginActivity(this);
            return;
        }
        MobUtil.getInstance().myShare(this, getShareDataBean(), MobUtil.ShareTye.QZone);
    }

    @Override
    public void weiBoShare() {
        if (isFullScreenVideoFlag()) {
            hideFullVideoView();
        }
        if (!MyAppUtils.isUserLogin()) {
            MyAppUtils.startLoginActivity(this);
            return;
        }
        MobUtil.getInstance().myShare(this, getShareDataBean(), MobUtil.ShareTye.SinaWeibo);
    }

    /**
     * Copies the href to the clipboard when one is present; there is no login check, the overlay
     * stays open and the panel is not hidden.
     */
    @Override
    public void copyLinkShare() {
        if (getShareDataBean() != null && getShareDataBean().getHref() != null) {
            MyAppUtils.clipboardManager(this, getShareDataBean().getHref());
        }
    }


    /**
     * Closes the overlay and requires login, then opens the complaint page in ContainerActivity
     * with the share bean passed as a Serializable under data-bean.
     */
    @Override
    public void startComplaintActivity() {
        if (isFullScreenVideoFlag()) {
            hideFullVideoView();
        }
        if (!MyAppUtils.isUserLogin()) {
            MyAppUtils.startLoginActivity(HomeActivity.this);
            return;
        }
        if (getShareDataBean() == null) {
            return;
        }
        Bundle data = new Bundle();
        data.putSerializable("data-bean", getShareDataBean());
        ContainerActivity.startAct(this, "投诉", ContainerActivity.FragmentTypeEnum.COMPLAINT, data);
    }


    /**
     * Only hides the container; the WxShareFragment stays attached until the next addShareFragment
     * replaces it.
     */
    @Override
    public void cancelShareFragment() {
        flContainer.setVisibility(View.GONE);
    }
}
