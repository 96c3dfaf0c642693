/*
 * A configurable two-button alert built from the mk_dialog_alert layout. The constructors store
 * the texts and listener, onCreate inflates the view, and initDialog applies the non-empty texts.
 * initDialog also wires both buttons to dismiss and then call MKAlertListener. The dialog can act
 * as a one-button alert: if notShowCancelBtn is true by the time onCreate runs, initDialog hides
 * the cancel button and the divider.
 */
package com.calvivik.mydy.uilib;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calvivik.mydy.R;

public class TSHAlert extends Dialog {

    private View dialog;

    private final String title;
    private final String subTitle;
    private final MKAlertListener mkAlertListener;

    private TextView alert_title, alert_message, alert_confirm, alert_cancel;
    private View middleLine;

    private String positiveStr;
    private String negativeStr;
    /**
     * Set by the seven-argument constructor or by notShowCancelBtn(); the other constructors leave
     * it false.
     */
    private boolean notShowCancelBtn;

    public TSHAlert(Context context, String title, String subTitle, String positiveStr, String negativeStr, MKAlertListener mkAlertListener) {
        super(context);
        this.title = title;
        this.subTitle = subTitle;
        this.positiveStr = positiveStr;
        this.negativeStr = negativeStr;
        this.mkAlertListener = mkAlertListener;
    }

    public TSHAlert(Context context, String title, String subTitle, String positiveStr, String negativeStr, boolean notShowCancelBtn, MKAlertListener mkAlertListener) {
        super(context);
        this.title = title;
        this.subTitle = subTitle;
        this.positiveStr = positiveStr;
        this.negativeStr = negativeStr;
        this.mkAlertListener = mkAlertListener;
        this.notShowCancelBtn = notShowCancelBtn;
    }

    /**
     * Leaves both button labels null, so the layout's own button texts are used.
     */
    public TSHAlert(Context context, String title, String subTitle, MKAlertListener mkAlertListener) {
        super(context);
        this.title = title;
        this.subTitle = subTitle;
        this.mkAlertListener = mkAlertListener;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent window background lets only the layout's drawn shape show, not the default
        // dialog frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog = getLayoutInflater().inflate(R.layout.mk_dialog_alert, null);
        setContentView(dialog);
        initDialog();
    }

    private void initDialog() {
        alert_title = findViewById(R.id.alert_title);
        alert_message = findViewById(R.id.alert_message);
        alert_confirm = findViewById(R.id.alert_confirm);
        alert_cancel = findViewById(R.id.alert_cancel);
        middleLine = findViewById(R.id.middle_line);
        // This is checked before the texts are applied; a hidden cancel button still gets its text
        // and listener below but cannot be tapped.
        if (notShowCancelBtn) {
            alert_cancel.setVisibility(View.GONE);
            middleLine.setVisibility(View.GONE);
        }

        // Null or empty values are skipped, so a null subTitle keeps the layout's message text.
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

        alert_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener the tap neither dismisses nor calls back. Otherwise dismiss
                // comes first, so the callback runs as the dialog closes.
                if (mkAlertListener != null) {
                    dismiss();
                    mkAlertListener.onPositiveClick();
                }
            }
        });

        alert_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mkAlertListener != null) {
                    dismiss();
                    mkAlertListener.onNegativeClick();
                }
            }
        });
    }

    /**
     * Back dismisses without calling the listener.
     */
    public void onBackPressed() {
        dismiss();
    }

    /**
     * 不显示取消按钮显示一个确定按钮
     */
    public void notShowCancelBtn() {
        // Before onCreate, alert_cancel is still null, so only the flag is set and initDialog
        // applies it later. After onCreate, the button is hidden at once.
        notShowCancelBtn = true;
        try {
            if (null != alert_cancel)
                alert_cancel.setVisibility(View.GONE);
        } catch (Exception e) {

        }
    }

    public void show() {
        super.show();
    }


    public interface MKAlertListener {
        void onPositiveClick();

        void onNegativeClick();
    }
}
