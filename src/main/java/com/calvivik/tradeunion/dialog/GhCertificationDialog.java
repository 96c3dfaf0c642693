/*
 * Shows a centred, non-cancelable confirmation of a trade-union certification. The single codeInfo
 * string carries member name, group name and phone, separated by "/". Only the confirm button
 * closes the dialog.
 */
package com.calvivik.tradeunion.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.calvivik.tradeunion.R;

import java.util.Arrays;
import java.util.List;

/**
 * 工会认证成功弹窗
 */
public class GhCertificationDialog extends Dialog {

    private final Context context;

    private String codeInfo;

    public GhCertificationDialog(Context context, String codeInfo) {
        super(context, R.style.dialog_bottom_full);
        this.context = context;
        this.codeInfo = codeInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_gh_certification);
        // 设置window属性
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.ebt_dialog_animation); // 添加动画
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        setCancelable(false);

        TextView memberNameTv = findViewById(R.id.member_name_tv);
        TextView groupNameTv = findViewById(R.id.gh_group_name_tv);
        TextView phoneTv = findViewById(R.id.phone_tv);
        TextView sureTv = findViewById(R.id.sure_tv);

        try {
            // Worked example: "Li/Group A/138" gives name Li, group Group A and phone 138. With
            // fewer than three parts, get throws. The catch keeps any fields already set and
            // leaves the rest blank. A null codeInfo also lands in the catch.
            List<String> nameList = Arrays.asList(codeInfo.split("/"));
            memberNameTv.setText(nameList.get(0));
            groupNameTv.setText(nameList.get(1));
            phoneTv.setText(nameList.get(2));
        } catch (Exception e) {
            e.printStackTrace();
        }

        sureTv.setOnClickListener(v -> {
            dismiss();
        });
    }
}
