/*
 * Shows a two-button alert: a title, a message and a left and a right button, laid out from
 * ebt_dialog_alert. The constructor only stores the texts, colours and listener. onCreate inflates
 * the layout and initDialog copies the stored values onto the views. A button click first
 * dismisses the dialog and then calls the matching AlertListener method. The back key always
 * closes it.
 */
package com.calvivik.dialog.customdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calvivik.dialog.R;

public class AlertDialog extends Dialog {

    private View dialog;
    private TextView alert_title, alert_message, alert_left, alert_right;
    private String title, subTitle;
    private String leftStr, rightStr;
    private String colorLeft, colorRight;
    private AlertListener alertListener;

    /**
     * colorLeft and colorRight are colour strings passed to Color.parseColor, such as "#FF0000". A
     * value it cannot parse makes that call throw an IllegalArgumentException when the dialog is
     * created.
     */
    public AlertDialog(Context context, String title, String subTitle, String leftStr, String rightStr, String colorLeft, String colorRight, AlertListener alertListener) {
        super(context);
        this.title = title;
        this.subTitle = subTitle;
        this.leftStr = leftStr;
        this.rightStr = rightStr;
        this.alertListener = alertListener;
        this.colorLeft = colorLeft;
        this.colorRight = colorRight;
    }

    /**
     * Sets only the title, message and listener. The button texts and colours stay null, so the
     * buttons keep the text and colour defined in the layout.
     */
    public AlertDialog(Context context, String title, String subTitle, AlertListener alertListener) {
        super(context);
        this.title = title;
        this.subTitle = subTitle;
        this.alertListener = alertListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the window background transparent so only the inflated layout's own background is
        // drawn.
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog = getLayoutInflater().inflate(R.layout.ebt_dialog_alert, null);
        this.setContentView(dialog);
        initDialog();
    }

    private void initDialog() {
        alert_title = dialog.findViewById(R.id.alert_title);
        alert_message = dialog.findViewById(R.id.alert_message);
        alert_left = dialog.findViewById(R.id.alert_left);
        alert_right = dialog.findViewById(R.id.alert_right);
        // A null or empty string leaves the layout's default text in place, and the same rule
        // holds for the three checks below.
        if (title != null && !title.equals("")) {
            alert_title.setText(title);
        }
        if (subTitle != null && !subTitle.equals("")) {
            alert_message.setText(subTitle);
        }
        if (leftStr != null && !leftStr.equals("")) {
            alert_left.setText(leftStr);
        }
        if (rightStr != null && !rightStr.equals("")) {
            alert_right.setText(rightStr);
        }
        // Colours are applied only when given. Otherwise the text colour from the layout stays.
        if (colorLeft != null && !"".equals(colorLeft)) {
            alert_left.setTextColor(Color.parseColor(colorLeft));
        }
        if (colorRight != null && !"".equals(colorRight)) {
            alert_right.setTextColor(Color.parseColor(colorRight));
        }
        alert_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener a click does nothing at all, and the dialog does not close.
                // The dialog is dismissed before the callback runs, so the callback can safely
                // open another dialog.
                if (null != alertListener) {
                    AlertDialog.this.dismiss();
                    alertListener.onLeftClick();
                }
            }
        });
        alert_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != alertListener) {
                    AlertDialog.this.dismiss();
                    alertListener.onRightClick();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        this.dismiss();
    }

    @Override
    public void show() {
        super.show();
    }

    public interface AlertListener {

        void onLeftClick();

        void onRightClick();

    }
}
