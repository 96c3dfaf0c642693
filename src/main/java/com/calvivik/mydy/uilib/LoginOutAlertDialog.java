/*
 * A two-button confirm dialog inflated from the mk_dialog_logout layout. The constructor stores
 * optional texts, onCreate builds the view, and initDialog applies the texts and wires the
 * buttons. Each button dismisses the dialog and then reports the tap through MKAlertListener. A
 * text that is null or empty leaves the layout's own text in place, and the four-argument
 * constructor leaves both button labels null, so the layout's button texts show.
 */
package com.calvivik.mydy.uilib;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calvivik.mydy.R;

public class LoginOutAlertDialog extends Dialog {

    private View dialog;

    private final String title;
    private final String subTitle;
    private final MKAlertListener mkAlertListener;

    private TextView alert_title, alert_message, alert_confirm, alert_cancel;

    private String positiveStr;
    private String negativeStr;

    public LoginOutAlertDialog(Context context, String title, String subTitle, String positiveStr, String negativeStr, MKAlertListener mkAlertListener) {
        super(context);
        this.title = title;
        this.subTitle = subTitle;
        this.positiveStr = positiveStr;
        this.negativeStr = negativeStr;
        this.mkAlertListener = mkAlertListener;
    }

    public LoginOutAlertDialog(Context context, String title, String subTitle, MKAlertListener mkAlertListener) {
        super(context);
        this.title = title;
        this.subTitle = subTitle;
        this.mkAlertListener = mkAlertListener;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog = getLayoutInflater().inflate(R.layout.mk_dialog_logout, null);
        setContentView(dialog);
        initDialog();
    }

    private void initDialog() {
        alert_title = findViewById(R.id.alert_title);
        alert_message = findViewById(R.id.alert_message);
        alert_confirm = findViewById(R.id.alert_confirm);
        alert_cancel = findViewById(R.id.alert_cancel);
        // Each of these four checks skips null and empty values, so passing "" as title keeps
        // whatever title the layout defines.
        if (title != null && !title.equals("")) {
            alert_title.setText(title);
        }

        if (subTitle != null && !subTitle.equals("")) {
            alert_message.setText(subTitle);
        }

        if (positiveStr != null && !positiveStr.equals("")) {
            alert_confirm.setText(positiveStr);
        }

        if (negativeStr != null && !negativeStr.equals("")) {
            alert_cancel.setText(negativeStr);
        }

        // Dismiss runs before the callback, so the listener's work happens while this dialog is
        // already closing. With a null listener the tap neither dismisses nor calls back.
        alert_confirm.setOnClickListener(view -> {
            if (mkAlertListener != null) {
                dismiss();
                mkAlertListener.onPositiveClick();
            }
        });

        alert_cancel.setOnClickListener(view -> {
            if (mkAlertListener != null) {
                dismiss();
                mkAlertListener.onNegativeClick();
            }
        });

    }

    /**
     * Back only dismisses and calls neither listener method.
     */
    public void onBackPressed() {
        dismiss();
    }

    public void show() {
        super.show();
    }


    public interface MKAlertListener {
        void onPositiveClick();

        void onNegativeClick();
    }
}
