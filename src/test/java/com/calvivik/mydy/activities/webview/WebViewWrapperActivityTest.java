/*
 * Tests the web wrapper screen started directly. It loads its page into a bridge web view and
 * sends the page a message. Payment requests from the page open the payment screens, but leave the
 * payment unpaid when the user cancels. The page's messages arrive through the bridge's Java
 * interface as onData calls. An id of 1 with an order string leads to AliPayManagerActivity, and
 * an id of 0 with a prepay order leads to WXPayEntryActivity.
 */
package com.calvivik.mydy.activities.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.calvivik.mydy.R;
import com.calvivik.mydy.alipay.AliPayManagerActivity;
import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;
import com.calvivik.mydy.wxapi.WXPayEntryActivity;
import com.calvivik.tradeunion.request.bean.WechatPaymentResult;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.MainJavascriptInterface;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.rxbus2.RxBus;

@RunWith(RobolectricTestRunner.class)
public class WebViewWrapperActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /** Nothing in the app opens the wrapper; started as a screen of the app would be. */
    @Test
    public void pageLoadsInTheBridgeAndItsPaymentsStayUnpaid() {
        WebViewWrapperActivity wrapper = Robolectric.buildActivity(WebViewWrapperActivity.class,
                new Intent(AppDriver.context(), WebViewWrapperActivity.class)).setup().get();
        AppDriver.settle(300);
        BridgeWebView web = wrapper.findViewById(R.id.webView);
        assertEquals("https://h5.app.example/", shadowOf(web).getLastLoadedUrl());
        // The last script run on the page carries a data field of hello, so the screen has already
        // sent the page a message over the bridge.
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("\"data\":\"hello\""));
        // The Java side of the bridge is fetched by the name it was registered under, so the test
        // can send messages the way the page would.
        MainJavascriptInterface page = (MainJavascriptInterface) shadowOf(web).getJavascriptInterface("WebViewJavascriptBridge");

        page.send("onData", "{\"id\":\"1\",\"data\":\"app_id=2021000000000000&biz_content=parking\"}");
        AppDriver.settle(300);
        AppDriver.next(wrapper, AliPayManagerActivity.class);
        // With no payment made, the AliPay screen ends with a 支付取消 toast.
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());

        List<WechatPaymentResult> results = new ArrayList<>();
        // Subscribing before the second message is sent makes sure the result posted for it is
        // caught.
        RxBus.getDefault().toObservable(WechatPaymentResult.class).subscribe(results::add);
        page.send("onData", "{\"id\":\"0\",\"data\":{\"appid\":\"wxstubappid0000\",\"mch_id\":\"1900000109\",\"nonce_str\":\"n1\",\"sign\":\"s1\",\"prepay_id\":\"wx201\"}}");
        AppDriver.settle(300);
        // The payment screen is built from the intent the wrapper started, so it goes through its
        // normal setup.
        org.robolectric.android.controller.ActivityController<WXPayEntryActivity> pay =
                Robolectric.buildActivity(WXPayEntryActivity.class, AppDriver.nextIntent(wrapper)).setup();
        // Before paying, the prepay id is sent to the sign endpoint.
        assertTrue(backend.awaitRequest("/appPay/getWechatSignForIOS").get("params").toString().contains("prepay_id=wx201"));
        AppDriver.settle(300);
        // The -2 answer reaches the already open payment screen as a new intent.
        pay.newIntent(com.calvivik.mydy.wxapi.WXPayEntryActivityTest.weChatAnswers(-2)); // cancelled in WeChat
        AppDriver.settle(300);
        // Exactly one result is posted for the cancelled payment.
        assertEquals(1, results.size());
        assertEquals(Integer.valueOf(1), results.get(0).getCode()); // not paid
    }
}
