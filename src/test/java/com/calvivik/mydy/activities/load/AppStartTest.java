/*
 * Follows the app from launch to the home screen. It covers the splash on a first run, the terms
 * and permission dialogs, the version and menu requests, the skip button of the ad countdown, and
 * the automatic sign-in of a returning member by id. It also checks the open home shell: switching
 * its five tabs, turning a WeChat order posted on RxBus into a pay screen, sending an expired
 * session to login, and hosting the full-screen player with its share panel. launchAs seeds the
 * stored state a returning member leaves behind, then launches and waits for the skip button.
 */
package com.calvivik.mydy.activities.load;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.HomeActivity;
import com.calvivik.mydy.activities.home.HomeTab1Fragment;
import com.calvivik.mydy.activities.login.LoginActivity;
import com.calvivik.mydy.app.MyApp;
import com.calvivik.mydy.app.util.AppSPManager;
import com.calvivik.mydy.app.util.AppSession;
import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;
import com.calvivik.mydy.wxapi.MKWechartOrderFromNet;
import com.calvivik.mydy.wxapi.WXPayEntryActivity;
import com.calvivik.tradeunion.request.bean.WechatPayment;
import com.luck.picture.lib.rxbus2.RxBus;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void launcherOpensSplashThroughMyApp() {
        // The test application must be MyApp, so the app's own start-up code runs before any
        // activity.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);
        assertNotNull(MyApp.getInstance());
        Activity splash = AppDriver.launch();
        assertTrue(splash instanceof SplashActivity);
        assertNotNull(splash.findViewById(R.id.iv_bg));
        assertNotNull(splash.findViewById(R.id.tv_timer));
        assertNotNull(splash.findViewById(R.id.iv_ad_img));
    }

    @Test
    public void firstRunGoesThroughTermsAndPermissionsToHome() {
        HomeActivity home = AppDriver.home();
        // awaitRequest waits until the version check and the menu load have both reached the
        // backend.
        backend.awaitRequest("/sysConfig/getVersionInfo");
        backend.awaitRequest("/menuConfig/getMenus");
        assertNotNull(home.findViewById(R.id.mkIndexContainer));
        // the shell: five tabs kept alive, opening on the middle one; the bar switches them
        assertEquals(5, home.mViewPager.getAdapter().getCount());
        assertEquals(2, home.mViewPager.getCurrentItem());
        // Clicks on the tab layouts and the centre image move the pager to 4, then 0, then back to
        // 2.
        AppDriver.click(home.tab5Layout);
        assertEquals(4, home.mViewPager.getCurrentItem());
        AppDriver.click(home.tab1Layout);
        assertEquals(0, home.mViewPager.getCurrentItem());
        AppDriver.click(home.tab3Img);
        assertEquals(2, home.mViewPager.getCurrentItem());
    }

    @Test
    public void returningMemberSkipsTheAdCountdownAndIsSignedInById() {
        // backend.token gives a token the stub accepts for member 10001. The refused-login test
        // uses one the stub does not know.
        Activity splash = launchAs("10001", backend.token("10001"));
        TextView skip = splash.findViewById(R.id.tv_timer);
        AppDriver.settle(300); // counting down from 5
        // The countdown starts at 5, so after 300 ms the button must read 1 to 4 seconds. The
        // actual text is passed as the failure message.
        assertTrue(skip.getText().toString(), skip.getText().toString().matches("跳过\\([1-4]S\\)"));
        AppDriver.click(skip);
        AppDriver.next(splash, HomeActivity.class);
        Map<String, Object> login = backend.awaitRequest("/member/loginByMemberId");
        assertEquals("10001", ((Map<?, ?>) login.get("params")).get("memberId"));
        // The nickname is the one the stub holds for member 10001, so the session must be filled
        // from the sign-in answer.
        assertEquals("林晓", AppSession.getInstance().getTshUser().getNickName());
    }

    /** A slow menu load keeps the splash up past the countdown that the skip ended. */
    @Test
    public void skippingTheCountdownSignsInOnlyOnce() {
        // Delaying the menu load by 5 s keeps the splash open until the countdown that the skip
        // ended would have run out.
        backend.slow("/menuConfig/getMenus", 5000);
        Activity splash = launchAs("10001", backend.token("10001"));
        AppDriver.click(splash.findViewById(R.id.tv_timer));
        AppDriver.settle(5000); // past the 5 s countdown
        // Exactly one sign-in request must be sent: the skip and the end of the countdown must not
        // both sign in.
        assertEquals(1, backend.requests("/member/loginByMemberId").size());
    }

    @Test
    public void autoLoginTheServerRefusesOpensLogin() {
        Activity splash = launchAs("10001", "revoked-token");
        AppDriver.next(splash, LoginActivity.class);
        // A refused auto-login clears the stored member id, so the next start does not try it
        // again.
        assertEquals("", AppSPManager.getInstance().getString("tsh_memberId", ""));
    }

    @Test
    public void declinedTermsCloseTheAppBeforeAnyCheck() {
        Activity splash = AppDriver.launch();
        // Disagreeing with the terms must finish the splash, and 500 ms later no version check may
        // have been sent.
        AppDriver.click(AppDriver.inDialog(R.id.tv_certification_disagree));
        assertTrue(splash.isFinishing());
        AppDriver.settle(500);
        assertTrue(backend.requests("/sysConfig/getVersionInfo").isEmpty());
    }

    @Test
    public void homeRelaysAnExpiredTokenToLoginAndAWebPagePaymentToWeChatPay() {
        Activity splash = launchAs("10001", backend.token("10001"));
        HomeActivity home = AppDriver.next(splash, HomeActivity.class);
        // the trade-union web page hands a WeChat order to the bus; home pays it through WeChat
        WechatPayment payment = new WechatPayment();
        payment.setAppid("wxstubappid0000");
        payment.setPrepay_id("wx2024061200001");
        // The order is posted on the RxBus default instance, which the home screen listens on.
        RxBus.getDefault().post(payment);
        Intent pay = AppDriver.nextIntent(home);
        assertEquals(WXPayEntryActivity.class.getName(), pay.getComponent().getClassName());
        // The pay intent carries the order as an MKWechartOrderFromNet with the same prepay id.
        assertEquals("wx2024061200001", ((MKWechartOrderFromNet) pay.getSerializableExtra("ARGS_WECHAT_DYGH_PAY_DATA")).getPrepay_id());
        // the server forgets the session; the next signed-in request answers 2000x
        Backend.reset();
        AppDriver.click(home.tab4Layout);
        // The two clicks on tv_edit in the fourth tab send a signed-in request. Its rejection must
        // open login and clear the signed-in state.
        AppDriver.click(home.findViewById(R.id.tv_edit));
        AppDriver.click(home.findViewById(R.id.tv_edit));
        assertEquals(LoginActivity.class.getName(), AppDriver.nextIntent(home).getComponent().getClassName());
        assertFalse(com.calvivik.mydy.util.MyAppUtils.isUserLogin());
    }

    @Test
    public void homeHostsTheFullScreenPlayerAndItsShareOverlay() {
        HomeActivity home = AppDriver.home();
        AppDriver.click(home.tab1Layout);
        HomeTab1Fragment media = (HomeTab1Fragment) home.getPages().get(0);
        media.tshPageContainer.setCurrentItem(2); // 电视: the live channel plays on the page
        AppDriver.settle(500);
        View tv = media.getPages().get(2).getView();
        // Play comes first, so the video view and its full-screen button exist before full screen
        // is chosen.
        AppDriver.click(tv.findViewById(R.id.tv_video_play_bg));
        AppDriver.click(tv.findViewById(R.id.tv_video_view).findViewById(R.id.iv_fullscreen));
        View player = home.findViewById(R.id.full_video);
        assertEquals(View.VISIBLE, player.getVisibility());
        AppDriver.click(player.findViewById(R.id.iv_share));
        // The share panel opens in the home screen's fl_container, and cancel hides it with GONE.
        assertEquals(View.VISIBLE, home.findViewById(R.id.fl_container).getVisibility());
        AppDriver.click(home.findViewById(R.id.ll_copy_link));
        ClipboardManager clipboard = home.getSystemService(ClipboardManager.class);
        // The copied link is the article URL of the live item, id 100038.
        assertEquals("http://portal.example/mydy/news/article/0/100038", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        AppDriver.click(home.findViewById(R.id.bt_cancel_share));
        assertEquals(View.GONE, home.findViewById(R.id.fl_container).getVisibility());
        home.onBackPressed(); // back leaves full screen first
        assertEquals(View.GONE, player.getVisibility());
        assertFalse(home.isFinishing());
    }

    /** Opens the app after an earlier run that accepted the terms and signed this member in. */
    private static Activity launchAs(String memberId, String token) {
        // These flags mark the terms as accepted and the permission dialog as already shown, so
        // the splash skips both dialogs.
        AppSPManager.getInstance().putInt("CERTIFICATION_DIALOG", 1);
        AppSPManager.getInstance().putBoolean("is_display_permission_dialog", true);
        AppDriver.returningMember(memberId);
        AppSPManager.getInstance().putString("user_token", token);
        Activity splash = AppDriver.launch();
        View skip = splash.findViewById(R.id.tv_timer);
        // Waits up to 60 × 100 ms = 6 s for the skip button to show. It returns even if the button
        // never shows, which leaves the failure to the caller's assertions.
        for (int i = 0; i < 60 && skip.getVisibility() != View.VISIBLE; i++) AppDriver.settle(100);
        return splash;
    }
}
