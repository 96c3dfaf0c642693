/*
 * A dialog with one input field. onCreate inflates the layout over a transparent window, and
 * initDialog fills in the title, hint and button labels, keeping the layout's own text wherever a
 * value is null or blank. show then focuses the field and raises the soft keyboard after a delay.
 * Both buttons report through MKAlertListener, and only the right button delivers the typed text.
 */
package com.calvivik.mydy.uilib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calvivik.mydy.R;

public class EditAlertDialog extends Dialog {

    private String title ="";
    private String edtHintStr ="";
    private String leftBtnStr ="";
    private String rightBtnStr ="";
    private TextView alertTitleTv;
    private EditText contentEdt;
    private TextView alertLeftTv;
    private TextView alertRightTv;
    private View dialog;

    private MKAlertListener mkAlertListener;

    public EditAlertDialog(@NonNull Context context, String title, String edtHintStr, String leftBtnStr, String rightBtnStr,MKAlertListener mkAlertListener) {
        super(context);
        this.title = title;
        this.edtHintStr = edtHintStr;
        this.leftBtnStr = leftBtnStr;
        this.rightBtnStr = rightBtnStr;
        this.mkAlertListener = mkAlertListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent background lets the layout's own shape show instead of the default dialog
        // frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog = getLayoutInflater().inflate(R.layout.dialog_edit_alert, null);
        setContentView(dialog);
        initDialog();
    }

    private void initDialog() {
        alertTitleTv = findViewById(R.id.alert_title_tv);
        contentEdt = findViewById(R.id.content_edt);
        alertLeftTv = findViewById(R.id.alert_left_tv);
        alertRightTv = findViewById(R.id.alert_right_tv);

        // The check trims first, so a title of "  " keeps the layout's text.
        if(title != null&&!"".equals(title.trim())){
            alertTitleTv.setText(title);
        }
        if(edtHintStr != null&&!"".equals(edtHintStr.trim())){
            contentEdt.setHint(edtHintStr);
        }
        if(leftBtnStr != null&&!"".equals(leftBtnStr.trim())){
            alertLeftTv.setText(leftBtnStr);
        }
        if(rightBtnStr != null&&!"".equals(rightBtnStr.trim())){
            alertRightTv.setText(rightBtnStr);
        }

        alertLeftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener the left button does nothing, and does not even close the
                // dialog.
                if(mkAlertListener!=null){
                    dismiss();
                    mkAlertListener.onLeftClick();
                }
            }
        });

        alertRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mkAlertListener!=null){
                    dismiss();
                    // Blank input closes the dialog without calling onRightClick. Other input is
                    // passed untrimmed, so " ab " arrives as " ab ".
                    if(!"".equals(contentEdt.getText().toString().trim())){
                        mkAlertListener.onRightClick(contentEdt.getText().toString());
                    }
                }
            }
        });

    }

    /**
     * Both callbacks run after the dialog has already been dismissed.
     */
    public interface MKAlertListener{
        void onLeftClick();
        void onRightClick(String content);
    }

    @Override
    public void onBackPressed() {
        // Back closes the dialog directly and does not notify the listener.
        dismiss();
    }

    @Override
    public void show() {
        super.show();
        //需要界面显示后，强制获取焦点，否则无效
        new Handler().postDelayed(new Runnable() {
            public void run() {
                showKeyboard(contentEdt);
            }
        }, 300);
    }

    //强制显示键盘
    public  void showKeyboard(EditText editText) {
        // A null field is ignored.
        if (editText != null) {
            //设置可获得焦点
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            //请求获得焦点
            editText.requestFocus();
            //调用系统输入法
            InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flag 0 asks for the keyboard without the implicit or forced modes.
            inputManager.showSoftInput(editText, 0);

        }
    }

}
