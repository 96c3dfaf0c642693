/*
 * Builds its message in code: plain text with two clickable spans that open the agreement URLs
 * through WebViewUtils. Two buttons dismiss the dialog and then report the choice to MKCallBack,
 * and the caller decides what agreeing or disagreeing does.
 */
package com.calvivik.mydy.uilib;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calvivik.common.util.ui.WebViewUtils;
import com.calvivik.mydy.R;

/**
 * 首次启动的用户协议与隐私政策弹窗：《用户协议》《隐私政策》可点击查看，"同意"继续，"不同意"退出
 */
public class TSHCertificationDialog extends Dialog {
    private final String userUrl;
    private final String privacyUrl;
    private final MKCallBack callBack;

    public TSHCertificationDialog(Context context, String userUrl, String privacyUrl, MKCallBack callBack) {
        super(context);
        this.userUrl = userUrl;
        this.privacyUrl = privacyUrl;
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, and the transparent window
        // background lets the layout's own shape show.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_tsh_certification);

        TextView content = findViewById(R.id.tv_certification_content);
        SpannableStringBuilder text = new SpannableStringBuilder("欢迎使用！请您仔细阅读");
        appendLink(text, "《用户协议》", userUrl);
        text.append("和");
        appendLink(text, "《隐私政策》", privacyUrl);
        text.append("，了解我们如何收集、使用和保护您的个人信息。点击\"同意\"即表示您已阅读并同意上述条款。");
        content.setText(text);
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        content.setMovementMethod(LinkMovementMethod.getInstance());

        // callBack is required, since it is called without a null check; dismiss runs first, so
        // the dialog is already closing when the callback runs.
        findViewById(R.id.tv_certification_agree).setOnClickListener(v -> {
            dismiss();
            callBack.onAgree();
        });
        findViewById(R.id.tv_certification_disagree).setOnClickListener(v -> {
            dismiss();
            callBack.onDisagree();
        });
    }

    private void appendLink(SpannableStringBuilder text, String label, String url) {
        // The span covers exactly the appended label, from the length before appending to the
        // length after: 《用户协议》 follows the 11-character opening, so it spans 11 to 17.
        int start = text.length();
        text.append(label);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebViewUtils.loadSystemWebView(getContext(), url);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public interface MKCallBack {
        void onAgree();

        void onDisagree();
    }
}
