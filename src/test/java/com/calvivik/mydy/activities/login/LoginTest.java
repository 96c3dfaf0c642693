/*
 * Drives the login screen end to end against the test backend. Each test reaches LoginActivity as
 * a guest from the fifth tab, loads a captcha for a phone number, then submits codes that the
 * backend issued for that number. openLogin must run first, and enterCaptchaAndSmsCode depends on
 * its captcha request, because both codes are read back from the backend by phone. The phone
 * number selects the seeded member, so it decides where login ends: home for 13800000003, the
 * invite-code screen for 13800000002.
 */
package com.calvivik.mydy.activities.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.HomeActivity;
import com.calvivik.mydy.activities.my.mywallet.PayCodeActivity;
import com.calvivik.mydy.app.util.AppSPManager;
import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void smsLoginSignsInAndOpensHome() {
        LoginActivity login = openLogin("13800000003");
        Bitmap captcha = ((BitmapDrawable) ((ImageView) login.findViewById(R.id.tu)).getDrawable()).getBitmap();
        assertEquals("100x40", captcha.getWidth() + "x" + captcha.getHeight()); // the served picture decodes
        enterCaptchaAndSmsCode(login, "13800000003");
        AppDriver.click(login.findViewById(R.id.logIn));
        AppDriver.next(login, HomeActivity.class);
        // Member 10003 belongs to phone 13800000003, and after login both its id and a non-empty
        // token must be stored.
        assertEquals("10003", AppSPManager.getInstance().getString("tsh_memberId", ""));
        assertFalse(AppSPManager.getInstance().getString("user_token", "").isEmpty());
        // the launcher's 付款码 shortcut now opens the pay code
        assertEquals(PayCodeActivity.class.getName(), login.getSystemService(ShortcutManager.class)
                .getDynamicShortcuts().get(0).getIntent().getComponent().getClassName());
    }

    @Test
    public void memberWithoutInviterSavesAnInviteCode() {
        LoginActivity login = openLogin("13800000002");
        enterCaptchaAndSmsCode(login, "13800000002");
        AppDriver.click(login.findViewById(R.id.logIn));
        // This phone's member has no inviter, so login stops at InviteCodeActivity instead of
        // home.
        InviteCodeActivity invite = AppDriver.next(login, InviteCodeActivity.class);
        // Tapping confirm with the field empty must be refused with a toast.
        AppDriver.click(invite.findViewById(R.id.sure_btn));
        assertEquals("请填写邀请码", ShadowToast.getTextOfLatestToast());
        ((EditText) invite.findViewById(R.id.invite_code_edt)).setText("DY5566");
        AppDriver.settle(1000);
        AppDriver.click(invite.findViewById(R.id.sure_btn));
        AppDriver.next(invite, HomeActivity.class);
        // The saved member record must carry both the typed code and status "1", matched as
        // adjacent fields in the stored JSON text.
        assertTrue(backend.data("members").contains("\"invitationCode\":\"DY5566\",\"invitationStatus\":\"1\""));
    }

    @Test
    public void wrongCodesAreRefusedAndWeChatLoginIsCancelled() {
        LoginActivity login = openLogin("13800000001");
        ((EditText) login.findViewById(R.id.et_pic_code)).setText("abcd");
        AppDriver.click(login.findViewById(R.id.sMSCodeBtn));
        backend.awaitRequest("/captcha/verifyCaptchaCode");
        AppDriver.settle(1000);
        assertEquals("图片验证码错误！", ShadowToast.getTextOfLatestToast());
        // Valid codes are entered next, so in the login attempt below only the SMS code is wrong.
        enterCaptchaAndSmsCode(login, "13800000001");
        ((EditText) login.findViewById(R.id.smsCodeEdt)).setText("000000");
        AppDriver.click(login.findViewById(R.id.logIn));
        backend.awaitRequest("/member/loginBySMS");
        AppDriver.settle(1000);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        AppDriver.click(login.findViewById(R.id.wechat_login));
        assertEquals("微信登录取消！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void smsCountdownRunsOutAfterLeavingToReadTheCodeAndTheButtonWorksAgain() {
        LoginActivity login = openLogin("13800000001");
        enterCaptchaAndSmsCode(login, "13800000001");
        Instrumentation device = InstrumentationRegistry.getInstrumentation();
        // Pause and stop model leaving the app while the countdown runs, and the 10 s idled on the
        // main looper pass while the activity is stopped.
        device.callActivityOnPause(login); // off to the messages app
        device.callActivityOnStop(login);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        device.callActivityOnRestart(login);
        device.callActivityOnStart(login);
        device.callActivityOnResume(login);
        // After another 61 s from resuming, 71 s of looper time in all, the label must be back to
        // its initial text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        TextView smsButton = login.findViewById(R.id.sMSCodeBtn);
        assertEquals("获取验证码", smsButton.getText().toString());
        // A second tap must start the countdown again, proving the button accepts taps once more.
        AppDriver.click(smsButton);
        assertTrue(smsButton.getText().toString().startsWith("倒计时:"));
    }

    /** A guest taps the profile header on the 我的 tab, types the phone and gets a captcha image. */
    private LoginActivity openLogin(String phone) {
        // Page index 4 is the fifth tab's fragment, and for a guest its header container opens the
        // login screen.
        HomeActivity home = AppDriver.home();
        AppDriver.click(home.tab5Layout);
        AppDriver.click(home.getPages().get(4).getView().findViewById(R.id.ll_container));
        LoginActivity login = AppDriver.next(home, LoginActivity.class);
        ((EditText) login.findViewById(R.id.phoneEdt)).setText(phone);
        // Tapping the image view requests a captcha for the typed phone, so the phone must be set
        // first.
        AppDriver.click(login.findViewById(R.id.tu));
        backend.awaitRequest("/captcha/captchaImage");
        ImageView captcha = login.findViewById(R.id.tu);
        // Polls up to 50 times with settle(100) until the image is drawn, and returns after the
        // 50th try whether or not it is drawn.
        for (int i = 0; i < 50 && captcha.getDrawable() == null; i++) AppDriver.settle(100);
        return login;
    }

    /**
     * Both codes come from the backend rule by phone. The captcha code is read after openLogin's
     * image request, and the SMS code only after the getSmsCode request has been awaited, so the
     * order of these steps matters.
     */
    private void enterCaptchaAndSmsCode(LoginActivity login, String phone) {
        ((EditText) login.findViewById(R.id.et_pic_code)).setText(backend.captchaCode(phone));
        AppDriver.click(login.findViewById(R.id.sMSCodeBtn));
        backend.awaitRequest("/member/getSmsCode");
        ((EditText) login.findViewById(R.id.smsCodeEdt)).setText(backend.smsCode(phone));
    }
}
