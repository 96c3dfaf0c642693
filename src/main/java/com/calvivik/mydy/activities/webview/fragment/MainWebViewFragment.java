/*
 * Loads an H5 page in a JsBridge web view and turns messages from that page into payment calls.
 * onCreateView inflates the layout and keeps the root view, then onActivityCreated runs
 * initWebView on it. initWebView installs a chrome client, registers an "onData" handler, exposes
 * the bridge object to JavaScript, loads the page and pushes test data to it. Incoming "onData"
 * JSON picks a payment branch by its "id" field and hands the order details to PayUtil.
 */
package com.calvivik.mydy.activities.webview.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.StringUtils;
import com.calvivik.mydy.R;
import com.calvivik.mydy.util.PayUtil;
import com.calvivik.mydy.wxapi.MKWechartOrderFromNet;
import com.calvivik.ui.utils.KLog;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.MainJavascriptInterface;
import com.github.lzyzsd.jsbridge.OnBridgeCallback;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import java.util.HashMap;
import java.util.Map;

public class MainWebViewFragment extends Fragment {
    private BridgeWebView webView;
    private Button button;
    private View wrapper;
    /**
     * Compared with equals against the parsed "id" value, so the page must send id as a JSON
     * string such as "1"; a bare number parses to a Double and matches neither branch.
     */
    private static final String ALI_PAY_TYPE = "1";
    private static final String WECHAT_PAY_TYPE = "0";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system attaches the returned view itself; the
        // root is kept in wrapper for initWebView.
        wrapper = inflater.inflate(R.layout.fragment_main_webview, container, false);
        webView = wrapper.findViewById(R.id.webView);
        return wrapper;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Looked up in the hosting activity's layout; initWebView reassigns this field from the
        // fragment's own view.
        button = getActivity().findViewById(R.id.button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        initWebView(wrapper);
    }

    private void initWebView(View wrapper) {
        webView = wrapper.findViewById(R.id.webView);
        button = wrapper.findViewById(R.id.button);
        //处理h5的文件选择请求
        webView.setWebChromeClient(new WebChromeClient() {
            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
                openFileChooser(uploadFile);
            }

            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
                openFileChooser(uploadFile);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                return true;
            }

            public void openFileChooser(ValueCallback<Uri> uploadFile) {

            }
        });

        // Stored in the bridge's callback map under "onData"; the same map is handed to the
        // JavaScript interface below, which is how page messages with that name reach this method.
        webView.getCallbacks().put("onData", new OnBridgeCallback() {
            @Override
            public void onCallBack(String data) {
                KLog.e("MainWebViewFragment", "####receive data:::" + data);
                Gson gson = new Gson();
                // Gson turns the untyped JSON into a map whose nested objects are LinkedTreeMap
                // instances and whose numbers are Double, which is why "data" is cast to
                // LinkedTreeMap below.
                Map map = gson.fromJson(data, new HashMap().getClass());
                KLog.e("MainWebViewFragment", "####receive data2:::" + map);
                // Example: {"id":"0","data":{"appid":"x",...}} takes this branch,
                // {"id":"1","data":"..."} takes the ALI_PAY_TYPE branch, and any other id is
                // ignored.
                if (WECHAT_PAY_TYPE.equals(map.get("id"))) {
                    LinkedTreeMap rbean = (LinkedTreeMap) map.get("data");
                    // A blank appid skips payment without any message; "data" must be a JSON
                    // object here or the cast throws.
                    if (!StringUtils.isTrimEmpty((String) rbean.get("appid"))) {
                        MKWechartOrderFromNet orderBean = new MKWechartOrderFromNet();
                        // Status fields are fixed success values and the trade type is "APP"; only
                        // appid, mch_id, nonce_str, sign and prepay_id come from the page.
                        orderBean.setReturn_msg("OK");
                        orderBean.setReturn_code("SUCCESS");
                        orderBean.setResult_code("SUCCESS");
                        orderBean.setAppid((String) rbean.get("appid"));
                        orderBean.setMch_id((String) rbean.get("mch_id"));
                        orderBean.setNonce_str((String) rbean.get("nonce_str"));
                        orderBean.setSign((String) rbean.get("sign"));
                        orderBean.setPrepay_id((String) rbean.get("prepay_id"));
                        orderBean.setTrade_type("APP");
                        PayUtil.DYGHPay.payByWechat(getActivity(), orderBean);
                    }
                } else if (ALI_PAY_TYPE.equals(map.get("id"))) {
                    // Here "data" must be a JSON string, passed unchanged to payByZFB.
                    PayUtil.DYGHPay.payByZFB(getActivity(), (String) map.get("data"));
                }
            }
        });

        // The page's script reaches Android through the object registered under the name
        // "WebViewJavascriptBridge".
        webView.addJavascriptInterface(new MainJavascriptInterface(webView.getCallbacks(), webView), "WebViewJavascriptBridge");
        webView.setGson(new Gson());

        webView.loadUrl("https://h5.app.example/");

        //  从网页中调 JS，由 Android 调用下面方法后接收到数据，开发者在网页上处理数据后再返回给 Android 端
        User user = new User();
        // Serialized to {"name":"test-name","testStr":"test-str"} and sent to the page handler
        // "functionInJs"; the page's reply is only logged.
        user.name = "test-name";
        user.testStr = "test-str";
        webView.callHandler("functionInJs", new Gson().toJson(user), new OnBridgeCallback() {
            @Override
            public void onCallBack(String data) {
                KLog.e(MainWebViewFragment.class.getSimpleName(), "-------onCallBack: " + data);
            }
        });
        // Sends the plain string "hello" to the page with no reply handler.
        webView.sendToWeb("hello");
    }

    /**
     * Field names become the JSON keys when Gson serializes it.
     */
    static class User {
        String name;
        String testStr;
    }
}
