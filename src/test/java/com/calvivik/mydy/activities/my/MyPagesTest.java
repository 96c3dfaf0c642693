/*
 * Exercises the screens reached from the fifth tab's rows for a signed-in member: profile editing,
 * avatar upload, account log-off, the about page and feedback. Each test opens the tab with
 * MemberTab and works the screen through its views and dialogs. It then checks both what the app
 * shows and what the backend rule recorded, either through awaited requests or the stored data
 * text. Member 10002 is used where a profile is written and reloaded, and 10003 where the account
 * is removed.
 */
package com.calvivik.mydy.activities.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calvivik.mydy.BuildConfig;
import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.HomeActivity;
import com.calvivik.mydy.activities.login.LoginActivity;
import com.calvivik.mydy.tool.imageSelector.selecter.ImageSelectorActivity;
import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MyPagesTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /**
     * Sets an EditText's text directly, so no key events are sent.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Nickname, sex, email and invite code saved on the profile come back from the server on reload. */
    @Test
    public void profileEditComesBackOnReload() {
        HomeActivity home = MemberTab.open(backend, "10002");
        TSHUserInfoActivity info = MemberTab.tap(home, R.id.lly_geRenXinXi, TSHUserInfoActivity.class);
        type(info, R.id.nick_name_tv, "王小一");
        type(info, R.id.et_email, "wang@mail.example");
        type(info, R.id.invite_code_ed, "DY2024");
        // The sex choice goes through a dialog opened by menuSex, and its girl button is found in
        // that dialog, not in the activity.
        AppDriver.click(info.findViewById(R.id.menuSex));
        AppDriver.click(AppDriver.inDialog(R.id.sexGirlBtn));
        // Committing first asks for confirmation, and nothing is checked as sent until
        // alert_confirm is tapped below.
        AppDriver.click(info.findViewById(R.id.commit));
        View alert = ((ViewGroup) AppDriver.inDialog(R.id.alert_confirm).getRootView().findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(alert.getBackground() != null && AppDriver.withText(alert, "middle_line") == null); // a dialog, its middle line a divider
        AppDriver.click(AppDriver.inDialog(R.id.alert_confirm));
        // The info update is awaited and then the activity must finish. The invite code goes out
        // in a separate saveInviteCode request whose params carry it.
        backend.awaitRequest("/member/updateMemberInfo");
        AppDriver.settle(500);
        assertTrue(info.isFinishing());
        assertEquals("DY2024", ((Map<?, ?>) backend.awaitRequest("/member/saveInviteCode").get("params")).get("invitationCode"));

        // Pops one start recorded on home, so the tap below reads the profile screen it starts
        // next.
        shadowOf(home).getNextStartedActivity();
        AppDriver.settle(1500); // the tab logs in again on return and shows the server's copy
        TSHUserInfoActivity reloaded = MemberTab.tap(home, R.id.lly_geRenXinXi, TSHUserInfoActivity.class);
        assertEquals("王小一", text(reloaded, R.id.nick_name_tv));
        assertEquals("女", text(reloaded, R.id.menuSex));
        assertEquals("wang@mail.example", text(reloaded, R.id.et_email));
        assertEquals("DY2024", text(reloaded, R.id.invite_code_ed));
        // Once an invite code is saved, the field comes back disabled.
        assertFalse(reloaded.findViewById(R.id.invite_code_ed).isEnabled());
    }

    /** A wrong email stops the save with the code's message. */
    @Test
    public void wrongEmailIsNotSaved() {
        HomeActivity home = MemberTab.open(backend, "10001");
        TSHUserInfoActivity info = MemberTab.tap(home, R.id.lly_geRenXinXi, TSHUserInfoActivity.class);
        // Text that is not an email address. The check on it runs only after the confirmation
        // dialog is accepted.
        type(info, R.id.et_email, "not-an-email");
        AppDriver.click(info.findViewById(R.id.commit));
        AppDriver.click(AppDriver.inDialog(R.id.alert_confirm));
        // The message is looked up as a view with that text in the activity's window, not as a
        // toast.
        assertNotNull(AppDriver.withText(info.getWindow().getDecorView(), "请输入正确的邮箱"));
        // No update request reached the backend, so the check stops the save before any request is
        // sent.
        assertTrue(backend.requests("/member/updateMemberInfo").isEmpty());
        assertFalse(info.isFinishing());
    }

    /** A picture chosen for the avatar is uploaded, becomes the member's avatar and is shown. */
    @Test
    public void avatarPictureIsUploaded() throws Exception {
        HomeActivity home = MemberTab.open(backend, "10001");
        TSHUserInfoActivity info = MemberTab.tap(home, R.id.lly_geRenXinXi, TSHUserInfoActivity.class);
        AppDriver.click(info.findViewById(R.id.userImgView));
        // The avatar tap starts the image selector for a result, and its intent is kept so the
        // reply can be delivered to it.
        Intent pick = AppDriver.nextIntent(info);
        assertEquals(ImageSelectorActivity.class.getName(), pick.getComponent().getClassName());
        // A 40 by 40 PNG written to the cache directory is the file reported as chosen.
        File picture = new File(info.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The selector's reply lists the file path under the select_result extra, as a one-element
        // ArrayList of strings.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(picture.getPath()))));
        backend.awaitRequest("/upload/uploadByStream");
        AppDriver.settle(500);
        // The member's stored avatar must now be a path under upload/avatar/.
        assertTrue(backend.data("members").contains("\"avatar\":\"upload/avatar/"));
        assertEquals("GET", backend.awaitRequest("/mydy/upload/avatar/").get("method")); // the new picture is shown
    }

    /** Log-off after the confirmation removes the account and opens the login screen. */
    @Test
    public void logOffRemovesTheAccount() {
        HomeActivity home = MemberTab.open(backend, "10003");
        TSHUserInfoActivity info = MemberTab.tap(home, R.id.lly_geRenXinXi, TSHUserInfoActivity.class);
        // Log-off also passes through the confirmation dialog before it runs.
        AppDriver.click(info.findViewById(R.id.bt_logout));
        AppDriver.click(AppDriver.inDialog(R.id.alert_confirm));
        AppDriver.next(info, LoginActivity.class);
        assertEquals("注销成功！", ShadowToast.getTextOfLatestToast());
        // The record for member 10003 must be gone from the backend's stored data.
        assertFalse(backend.data("members").contains("\"memberId\":\"10003\""));
    }

    /** The about page shows the app's version. */
    @Test
    public void aboutShowsTheVersion() {
        HomeActivity home = MemberTab.open(backend, "10001");
        TSHAboutUsActivity about = MemberTab.tap(home, R.id.lly_guanYu, TSHAboutUsActivity.class);
        // The label is the build's version name prefixed with V.
        assertEquals("V" + BuildConfig.VERSION_NAME, text(about, R.id.versionCode));
    }

    /** Empty feedback is refused with the code's message; typed feedback is stored for the member. */
    @Test
    public void feedbackIsSubmitted() {
        HomeActivity home = MemberTab.open(backend, "10001");
        TSHFeedbackActivity feedback = MemberTab.tap(home, R.id.lly_fanKui, TSHFeedbackActivity.class);
        // Submitting with nothing typed must be refused with a toast.
        AppDriver.click(feedback.findViewById(R.id.submit));
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.feedbackEditText, "希望增加字体放大功能");
        // The counter shows the typed length over the 500 limit, and the text typed above is 10
        // characters.
        assertEquals("10/500", text(feedback, R.id.feedbackNum));
        AppDriver.click(feedback.findViewById(R.id.submit));
        // The request is awaited before settling, so the checks below run after it was sent.
        Map<?, ?> posted = (Map<?, ?>) backend.awaitRequest("/feedback/saveFeedback").get("params");
        AppDriver.settle(500);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
        assertEquals("10001", posted.get("memberId"));
        // The feedback is sent with the member's id and a type of "3", and the content is checked
        // in the stored feedback data.
        assertEquals("3", posted.get("type"));
        assertTrue(backend.data("feedback").contains("\"feedbackContent\":\"希望增加字体放大功能\""));
    }
}
