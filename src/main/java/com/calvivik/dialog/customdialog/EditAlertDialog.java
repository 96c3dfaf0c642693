/*
 * Asks the user for one line of text, with a title, a hint and confirm and cancel buttons.
 * onCreate inflates ebt_dialog_edit_dialog_alert, applies the cancelable flag and lets initDialog
 * copy the stored strings onto the views and attach the button handlers. show opens the dialog and
 * then, 300 ms later, focuses the input and asks the system to show the soft keyboard. Both
 * buttons hide the keyboard, dismiss and then call AlertListener, and confirm passes the text that
 * was typed.
 */
package com.calvivik.dialog.customdialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.calvivik.dialog.R;
import com.calvivik.ui.utils.KeyboardktUtils;

public class EditAlertDialog extends Dialog {

    private View dialog;
    private TextView alert_title, alert_cancel,alert_confirm;
    private EditText content_edit;
    private String title, editHintStr;
    private String positiveStr, negativeStr;
    /**
     * Passed to setCancelable in onCreate; onBackPressed is empty, so a true value allows only a
     * touch outside the dialog to close it. A null value throws when it is unboxed there.
     */
    private Boolean isAbleCancel = true;
    private AlertListener alertListener;
    private KeyboardktUtils keyboardktUtils = new KeyboardktUtils();

    public EditAlertDialog(Context context, String title, String editHintStr, String positiveStr, String negativeStr, AlertListener alertListener, Boolean isAbleCancel) {
        super(context);
        this.title = title;
        this.editHintStr = editHintStr;
        this.positiveStr = positiveStr;
        this.negativeStr = negativeStr;
        this.alertListener = alertListener;
        this.isAbleCancel = isAbleCancel;
    }
    /**
     * Leaves the button texts null, so the layout's default labels are used.
     */
    public EditAlertDialog(Context context, String title, String editHintStr, AlertListener alertListener, Boolean isAbleCancel) {
        super(context);
        this.title = title;
        this.editHintStr = editHintStr;
        this.alertListener = alertListener;
        this.isAbleCancel = isAbleCancel;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog = getLayoutInflater().inflate(R.layout.ebt_dialog_edit_dialog_alert, null);
        // Called before setContentView, so the flag applies from the first show.
        setCancelable(isAbleCancel);
        this.setContentView(dialog);
        initDialog();
    }

    private void initDialog() {
        alert_title = dialog.findViewById(R.id.alert_title);
        content_edit = dialog.findViewById(R.id.content_edit);
        alert_confirm = dialog.findViewById(R.id.alert_confirm);
        alert_cancel = dialog.findViewById(R.id.alert_cancel);

        if (title != null && !title.equals("")) {
            alert_title.setText(title);
        }
        if (editHintStr != null && !editHintStr.equals("")) {
            content_edit.setHint(editHintStr);
        }
        if (positiveStr != null && !positiveStr.equals("")) {
            alert_confirm.setText(positiveStr);
        }
        if (negativeStr != null && !negativeStr.equals("")) {
            alert_cancel.setText(negativeStr);
        }
        // With a null listener neither button reacts. Otherwise the keyboard is hidden while
        // content_edit is still attached, then the dialog closes, and then the typed text
        // (possibly empty) is handed over.
        alert_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != alertListener) {
                    keyboardktUtils.hideKeyboard(content_edit);
                    EditAlertDialog.this.dismiss();
                    alertListener.onPositiveClick(content_edit.getText().toString());
                }
            }
        });
        alert_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != alertListener) {
                    keyboardktUtils.hideKeyboard(content_edit);
                    EditAlertDialog.this.dismiss();
                    alertListener.onNegativeClick();
                }
            }
        });
    }


    /**
     * Left empty so the back key never closes this dialog.
     */
    @Override
    public void onBackPressed() {

    }


    /**
     * 显示键盘
     */
    public void showKeyboard(EditText et) {
        // Does nothing for a null field. The field stays null if the timer fires before onCreate
        // has run.
        if (et != null) {
            // 设置可获得焦点
            et.setFocusable(true);
            et.setFocusableInTouchMode(true);
            // 请求获得焦点
            et.requestFocus();
            // 调用系统输入法
            InputMethodManager inputManager = (InputMethodManager)
                    getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(et, 0);
        }
    }

    @Override
    public void show() {
        // The 300 ms delay gives the window time to attach before focus is requested and
        // showSoftInput is called.
        super.show();
        // 获得焦点
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard(content_edit);
            }
        }, 300);
    }

    public interface AlertListener {
        void onPositiveClick(String news);
        void onNegativeClick();
    }
}
