/*
 * Builds and shows a bottom dialog that explains permissions, without itself being a Dialog. Each
 * showDialog call creates an anonymous DialogTemplate. When that template is shown, its initView
 * reads the tips text, tips color, permission entries and cancelFlag held here, adds one row per
 * entry, and wires the two buttons to DialogBtnCallBack. The setters therefore affect only dialogs
 * created by later showDialog calls.
 */
package com.calvivik.mydy.uilib.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvivik.mydy.R;
import com.calvivik.mydy.entity.DialogPermissionEntity;

public class PermissionDialog {

    private final Context context;
    private final DialogBtnCallBack dialogBtnCallBack;
    private final DialogPermissionEntity[] permissionBeanList;
    /**
     * Null or empty tips leave the layout's default text.
     */
    private String permissionTips = "";
    /**
     * A value of 0 keeps the layout's color, so a color int of 0 cannot be applied.
     */
    private int permissionTipsColor = 0;
    private DialogTemplate dialogTemplate;
    /**
     * Controls whether the cancel button is shown, not whether the dialog can be cancelled.
     */
    private boolean cancelFlag = true;
    /**
     * Returned from onSetCancelAble. Because it is true, DialogTemplate turns cancelling off, so
     * neither back nor a tap outside closes the dialog.
     */
    private final boolean cancelAbleFlag = true;



    private PermissionDialog(Context context) {
        this.context = context;
        this.dialogBtnCallBack = null;
        this.permissionBeanList = null;
    }

    /**
     * cancelFlag keeps its default of true, so the cancel button is shown.
     */
    public PermissionDialog(Context context, DialogBtnCallBack dialogBtnCallBack, DialogPermissionEntity[] permissionBeanList) {
        this.context = context;
        this.dialogBtnCallBack = dialogBtnCallBack;
        this.permissionBeanList = permissionBeanList;
    }

    public PermissionDialog(Context context, DialogBtnCallBack dialogBtnCallBack, DialogPermissionEntity[] permissionBeanList, boolean cancelFlag) {
        this.context = context;
        this.dialogBtnCallBack = dialogBtnCallBack;
        this.permissionBeanList = permissionBeanList;
        this.cancelFlag = cancelFlag;
    }



    /**
     * 备用文字顶部设置
     */
    public void setPermissionTips(String permissionTips) {
        this.permissionTips = permissionTips;
    }


    public void setPermissionTipsColor(int permissionTipsColor) {
        this.permissionTipsColor = permissionTipsColor;
    }

    public void showDialog(){
        // A new template is created on each call; the one held before is replaced in the field but
        // not dismissed here.
        dialogTemplate = new DialogTemplate(context) {
            @Override
            public int onSetLayoutId() {
                return R.layout.dialog_permission_tips;
            }

            @Override
            public void initView() {
                LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll_permission_container);
                TextView tvPermissionTips = (TextView) findViewById(R.id.dialog_tv_permission_tips);
                if(permissionTips!=null&&permissionTips.length()!=0){
                    //tips提示文字
                    tvPermissionTips.setText(permissionTips);
                }
                if(permissionTipsColor!=0){
                    //tips颜色
                    tvPermissionTips.setTextColor(permissionTipsColor);
                }

                // Rows are added in array order, and each inflates its own item with an icon,
                // title and description.
                for(DialogPermissionEntity bean : permissionBeanList){
                    // Inflating with no parent drops the row root's layout attributes, so the
                    // container's defaults apply when it is added.
                    View itemView = LayoutInflater.from(context).inflate(R.layout.dialog_permission_item, null);
                    ImageView imageView = (ImageView) itemView.findViewById(R.id.dialog_permission_icon_id);
                    TextView textViewName = (TextView) itemView.findViewById(R.id.dialog_permission_name_id);
                    TextView textViewDes = (TextView) itemView.findViewById(R.id.dialog_permission_desc_id);

                    imageView.setImageResource(bean.getIconRes());
                    textViewName.setText(bean.getTitle());
                    textViewDes.setText(bean.getDesc());
                    linearLayout.addView(itemView);
                }


                View dialogCancel = findViewById(R.id.dialog_cancel);
                // Each button reports through its callback first and then closes the dialog.
                dialogCancel.setOnClickListener( view -> {
                    cancelCallBack();
                    dismiss();
                });
                findViewById(R.id.dialog_make_sure).setOnClickListener( view -> {
                    confirmCallBack();
                    dismiss();
                });
                if(!cancelFlag){
                    dialogCancel.setVisibility(View.GONE);
                }else{
                    dialogCancel.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void confirmCallBack() {
                // With no callback, the buttons only close the dialog.
                if(dialogBtnCallBack != null){
                    dialogBtnCallBack.confirmCallBack();
                }
            }

            @Override
            public void cancelCallBack() {
                if(dialogBtnCallBack != null){
                    dialogBtnCallBack.cancelCallBack();
                }
            }

            @Override
            public boolean onSetCancelAble() {
                return cancelAbleFlag;
            }

            @Override
            public int onSetGravity() {
                return Gravity.BOTTOM;
            }
        };
        // Zero padding removes the window's default inset, so the full-width size set in
        // DialogTemplate reaches the screen edges.
        dialogTemplate.getWindow().getDecorView().setPadding(0,0,0,0);
        dialogTemplate.show();
    }


    public interface DialogBtnCallBack {
        void confirmCallBack();
        void cancelCallBack();
    }
}
