/*
 * Walks the pay-password reset: it sends an SMS code to the member's phone, rejects a wrong code
 * and accepts the code the backend issued. It then sets a new password on MKModifyPwd_Forget,
 * checking each validation toast and that the new password ends up in parkUsers.
 */
package com.calvivik.mydy.activities.dypark.index5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.HomeActivity;
import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;
import com.calvivik.mydy.testing.Services;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MKForgetPwdTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /**
     * Fills the new-password and confirm fields and submits, settling so the toast for that case
     * is shown before it is read.
     */
    private static void twice(MKModifyPwd_Forget page, String first, String second) {
        ((EditText) page.findViewById(R.id.edt2)).setText(first);
        ((EditText) page.findViewById(R.id.edt3)).setText(second);
        AppDriver.click(page.findViewById(R.id.commit));
        AppDriver.settle(500);
    }

    @Test
    public void payPasswordIsResetAfterTheSmsCode() {
        HomeActivity home = AppDriver.homeAs("10001");
        Services.open(home, "支付密码找回");
        MKForgetPwd forget = AppDriver.next(home, MKForgetPwd.class);
        AppDriver.settle(500);
        AppDriver.click(forget.findViewById(R.id.sendMSMCode));
        AppDriver.settle(500);
        assertEquals("验证码已发送至13800000001", ShadowToast.getTextOfLatestToast());

        EditText code = forget.findViewById(R.id.inputMSMCode);
        // Picks a code sure to differ from the one issued: 111111 if the real code happens to be
        // 000000, otherwise 000000.
        code.setText("000000".equals(backend.smsCode("13800000001")) ? "111111" : "000000");
        AppDriver.click(forget.findViewById(R.id.next));
        AppDriver.settle(500);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // The issued code is read back from the backend, so the second attempt always matches.
        code.setText(backend.smsCode("13800000001"));
        AppDriver.click(forget.findViewById(R.id.next));
        MKModifyPwd_Forget modify = AppDriver.next(forget, MKModifyPwd_Forget.class);

        // Five digits fail the length check. Then 654321 against 654320 fails the match check, and
        // only an equal pair of six digits is accepted.
        twice(modify, "65432", "65432");
        assertEquals("密码长度小于6位", ShadowToast.getTextOfLatestToast());
        twice(modify, "654321", "654320");
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        twice(modify, "654321", "654321");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.data("parkUsers").contains("\"memberPwd\":\"654321\""));
    }
}
