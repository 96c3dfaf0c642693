/*
 * Exercises the wallet: the card list, pay codes drawn as QR and barcode, switching cards, and the
 * pay notice that opens the result. It also covers code renewal, the launcher shortcut, an expired
 * sign-in, and the bill and expense screens of both wallet screens. Tests read the codes the
 * backend issued from its payCodes data and compare them with what the pictures decode to. Most
 * taps go through tap, which waits first; server calls are awaited and then settled before views
 * are read.
 */
package com.calvivik.mydy.activities.my.mywallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.HomeActivity;
import com.calvivik.mydy.activities.login.LoginActivity;
import com.calvivik.mydy.activities.my.MemberTab;
import com.calvivik.mydy.app.MyApp;
import com.calvivik.mydy.app.util.AppSPManager;
import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps a view whose listener takes one tap a second (OnMultiClickListener, on the real clock). */
    private static void tap(View view) {
        // The wait comes before the click, so two taps in a row are always at least a second
        // apart.
        AppDriver.settle(1000);
        AppDriver.click(view);
    }

    /**
     * Counts the adapter's items, not the child views laid out on screen.
     */
    private static int rows(View list) {
        return ((RecyclerView) list).getAdapter().getItemCount();
    }

    /** The last pay code the wallet server issued. */
    private String lastPayCode() {
        // The backend keeps the issued codes in a JSON array whose last element is the latest. An
        // empty array would make the index -1 and throw.
        JsonArray codes = JsonParser.parseString(backend.data("payCodes")).getAsJsonArray();
        return codes.get(codes.size() - 1).getAsJsonObject().get("payCode").getAsString();
    }

    /**
     * Opens the first card's pay code, then waits for its code request plus 1.5 s for the pictures
     * to be drawn.
     */
    private PayCodeActivity payCodeOfFirstCard(TSHMyWalletNewActivity wallet) {
        RecyclerView cards = wallet.findViewById(R.id.recycler_view);
        tap(cards.getChildAt(0).findViewById(R.id.relative_layout));
        PayCodeActivity pay = AppDriver.next(wallet, PayCodeActivity.class);
        backend.awaitRequest("/walletPay/getPayCodeById");
        AppDriver.settle(1500);
        return pay;
    }

    /** The member's cards; a card opens its pay code (QR and barcode of the server's code),
     *  another card can be chosen; the pay notice opens the result, whose return closes the wallet. */
    @Test
    public void cardPayCodeAndPayNotice() throws Exception {
        HomeActivity home = MemberTab.open(backend, "10001");
        TSHMyWalletNewActivity wallet = MemberTab.tap(home, R.id.lly_wallet, TSHMyWalletNewActivity.class);
        RecyclerView cards = wallet.findViewById(R.id.recycler_view);
        assertEquals(2, rows(cards));
        assertEquals("市民卡", ((TextView) cards.getChildAt(0).findViewById(R.id.card_name_tv)).getText().toString());
        assertEquals("100.50元", ((TextView) cards.getChildAt(0).findViewById(R.id.card_money_tv)).getText().toString());

        PayCodeActivity pay = payCodeOfFirstCard(wallet);
        // The code request names the first card, K1.
        assertEquals("K1", ((Map<?, ?>) backend.awaitRequest("/walletPay/getPayCodeById").get("params")).get("cardId"));
        String code = lastPayCode();
        // Both the QR picture and the barcode picture must decode to the latest issued code.
        assertEquals(code, MemberTab.decode((ImageView) pay.findViewById(R.id.qr_code), code));
        assertEquals(code, MemberTab.decode((ImageView) pay.findViewById(R.id.bar_code_img), code));
        // The number under the code is masked to its first and last four characters: a code
        // ABCD12345678WXYZ reads "ABCD **** WXYZ".
        assertEquals(code.substring(0, 4) + " **** " + code.substring(code.length() - 4), text(pay, R.id.pay_no_tv));

        tap(pay.findViewById(R.id.exchange_tv));
        // The exchange button opens a dialog listing the cards; row 1 picks the second card.
        RecyclerView choices = AppDriver.dialog().findViewById(R.id.recycler_view);
        AppDriver.click(choices.getChildAt(1).findViewById(R.id.relative_layout));
        AppDriver.settle(1500);
        assertEquals("消费卡", text(pay, R.id.card_name_tv));
        // The second code issued, index 1 of the array, belongs to card K2, and the pictures are
        // redrawn from the latest one.
        assertEquals("K2", JsonParser.parseString(backend.data("payCodes")).getAsJsonArray().get(1).getAsJsonObject().get("cardId").getAsString());
        assertEquals(lastPayCode(), MemberTab.decode((ImageView) pay.findViewById(R.id.qr_code), lastPayCode()));

        // Waits until the pay screen has asked about member 10001's payment, then marks it paid so
        // that a later answer opens the result.
        backend.awaitRequest("/walletProId/10001");
        backend.setPaid("10001");
        PayResultActivity result = AppDriver.next(pay, PayResultActivity.class);
        assertEquals("支付成功", text(result, R.id.pay_result_tv));
        tap(result.findViewById(R.id.return_btn));
        assertTrue(result.isFinishing());
        // Returning from the result closes the wallet as well as the result screen.
        assertTrue(wallet.isFinishing());
    }

    /** While unpaid the code stays and is renewed every 20 s; no result page opens. */
    @Test
    public void unpaidCodeIsRenewed() throws Exception {
        HomeActivity home = MemberTab.open(backend, "10001");
        PayCodeActivity pay = payCodeOfFirstCard(MemberTab.tap(home, R.id.lly_wallet, TSHMyWalletNewActivity.class));
        String first = lastPayCode();
        // Counts the time requests made so far, so that only those after the 20 s idle are
        // compared.
        int asked = backend.requests("/walletPay/getServerCurMillis").size();
        // Idling the main looper for 20 s runs the scheduled renewal without a real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        AppDriver.settle(1500);
        assertTrue(backend.requests("/walletPay/getServerCurMillis").size() > asked);
        assertEquals(lastPayCode(), MemberTab.decode((ImageView) pay.findViewById(R.id.qr_code), lastPayCode()));
        // The renewed code differs from the first, and the picture shows the new one.
        assertTrue(!first.equals(lastPayCode()));
        // While unpaid, no result screen may be started.
        assertNull(shadowOf(pay).getNextStartedActivity());
    }

    /** The shortcut MyApp registers while a member is signed in (as a login does). */
    private static Intent payCodeShortcutOf(String memberId, BackendRule backend) {
        // Opening the member tab signs the member in before the shortcut is registered.
        MemberTab.open(backend, memberId);
        MyApp.getInstance().setShortManager();
        // The first dynamic shortcut is the pay code one; its intent is what the launcher would
        // send.
        return AppDriver.context().getSystemService(ShortcutManager.class).getDynamicShortcuts().get(0).getIntent();
    }

    /** The pay-code shortcut opens the first card's code; back signs in again and goes home. */
    @Test
    public void payCodeShortcut() throws Exception {
        // The pay screen is started straight from the shortcut intent, with no home screen beneath
        // it.
        PayCodeActivity pay = AppDriver.start(payCodeShortcutOf("10001", backend));
        AppDriver.settle(1500);
        backend.awaitRequest("/walletPay/getPayCodeById");
        AppDriver.settle(1000);
        assertEquals("市民卡", text(pay, R.id.card_name_tv));
        assertEquals(lastPayCode(), MemberTab.decode((ImageView) pay.findViewById(R.id.qr_code), lastPayCode()));
        pay.onBackPressed();
        AppDriver.next(pay, HomeActivity.class);
    }

    /** When the server no longer takes the stored sign-in, the pay code sends the member to log in. */
    @Test
    public void expiredSignInLeadsToLogin() {
        Intent shortcut = payCodeShortcutOf("10001", backend);
        // The stored token is overwritten after the shortcut was made, so the server refuses the
        // sign-in when the pay screen asks for its code.
        AppSPManager.getInstance().putString("user_token", "expired");
        PayCodeActivity pay = AppDriver.start(shortcut);
        AppDriver.next(pay, LoginActivity.class);
        // The stored member id is cleared on the way to login.
        assertEquals("", AppSPManager.getInstance().getString("tsh_memberId", ""));
    }

    /** The bill's expense and recharge tabs; an expense opens its order with the goods. */
    @Test
    public void billsAndExpenseDetail() {
        HomeActivity home = MemberTab.open(backend, "10001");
        TSHMyWalletNewActivity wallet = MemberTab.tap(home, R.id.lly_wallet, TSHMyWalletNewActivity.class);
        tap(wallet.findViewById(R.id.bill_tv));
        BillActivity bill = AppDriver.next(wallet, BillActivity.class);
        backend.awaitRequest("/member/memberRechargeList");
        AppDriver.settle(1000);
        RecyclerView expends = null, charges = null;
        // The bill's fragments are told apart by their type argument: expend is the expense list,
        // and any other value goes to recharges. A missing fragment leaves its list null, and rows
        // then throws.
        for (Fragment f : bill.getSupportFragmentManager().getFragments()) {
            RecyclerView list = f.getView().findViewById(R.id.recycler_view);
            if ("expend".equals(f.getArguments().getString("type"))) expends = list; else charges = list;
        }
        assertEquals(3, rows(expends));
        assertEquals(3, rows(charges));
        // Expenses are shown with a minus sign and recharges with a plus, each with two decimals.
        assertEquals("-18.50", ((TextView) expends.getChildAt(0).findViewById(R.id.money)).getText().toString());
        assertEquals("+20.00", ((TextView) charges.getChildAt(0).findViewById(R.id.money)).getText().toString());

        // The first expense is order E2.
        tap(expends.getChildAt(0).findViewById(R.id.info_ll));
        ExpendDetailActivity detail = AppDriver.next(bill, ExpendDetailActivity.class);
        AppDriver.settle(1000);
        assertEquals("E2", text(detail, R.id.order_number));
        assertEquals("20.00（元）", text(detail, R.id.order_fee));
        // The order fee and the paid fee differ: the order cost 20.00 and 18.50 was paid.
        assertEquals("18.50（元）", text(detail, R.id.paid_fee));
        assertEquals("钱包支付", text(detail, R.id.pay_type));
        // The order lists two goods rows.
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.list_view)).getChildCount());
    }

    /** Nothing in the app opens the old wallet (started as its own links would be): balance with
     *  the mask toggle; recharge records; an expense without order details shows the empty view. */
    @Test
    public void oldWalletBalanceAndRecords() {
        HomeActivity home = MemberTab.open(backend, "10001");
        // Started with an explicit intent, since no screen of the app leads to it.
        home.startActivity(new Intent(home, TSHMyWalletActivity.class));
        TSHMyWalletActivity wallet = AppDriver.next(home, TSHMyWalletActivity.class);
        backend.awaitRequest("/member/getMemberBalance");
        AppDriver.settle(500);
        assertEquals("128.50", text(wallet, R.id.balance_tv));
        // The eye toggle replaces the balance with five stars.
        tap(wallet.findViewById(R.id.is_can_see));
        assertEquals("*****", text(wallet, R.id.balance_tv));

        tap(wallet.findViewById(R.id.charge_ll));
        // Recharge and expense records share BalanceAccountActivity. The wallet stays underneath,
        // so its buttons can be tapped again for the second screen.
        BalanceAccountActivity charges = AppDriver.next(wallet, BalanceAccountActivity.class);
        AppDriver.settle(1000);
        assertEquals("充值记录", text(charges, R.id.title_tv));
        assertEquals(3, rows(charges.findViewById(R.id.recycler_view)));

        tap(wallet.findViewById(R.id.expend_ll));
        BalanceAccountActivity expends = AppDriver.next(wallet, BalanceAccountActivity.class);
        AppDriver.settle(1000);
        RecyclerView list = expends.findViewById(R.id.recycler_view);
        // The third expense, at index 2, has no order details.
        tap(list.getChildAt(2).findViewById(R.id.info_ll));
        ExpendDetailActivity detail = AppDriver.next(expends, ExpendDetailActivity.class);
        AppDriver.settle(1000);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.cl_empty).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.content_ll).getVisibility());
    }
}
