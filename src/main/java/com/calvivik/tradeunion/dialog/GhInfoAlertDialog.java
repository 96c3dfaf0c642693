/*
 * Shows the stored trade-union member record for the user to check, in a centred dialog with three
 * exits. Close submits verify type "1" and confirm submits type "3", each with only the member id,
 * through the shared MainViewModel. Edit instead opens the member-info screen with the whole
 * record and submits nothing. Each exit dismisses the dialog. Neither an outside touch nor the
 * back key can close it, so one of these three buttons must be used.
 */
package com.calvivik.tradeunion.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvivik.tradeunion.R;
import com.calvivik.tradeunion.activity.my.GhMemberInfoActivity;
import com.calvivik.tradeunion.common.CommonApi;
import com.calvivik.tradeunion.request.bean.GhMemberInfoEntity;
import com.calvivik.tradeunion.viewmodel.MainViewModel;

import java.util.HashMap;

/**
 * 工会认证弹窗
 */
public class GhInfoAlertDialog extends Dialog {

    private final Context context;

    /**
     * Supplies every displayed field except the phone and provides the id sent on close and
     * confirm. It must be non-null before onCreate runs.
     */
    private GhMemberInfoEntity ghMemberInfoEntity;

    private MainViewModel mainViewModel;

    public GhInfoAlertDialog(Context context, GhMemberInfoEntity ghMemberInfoEntity,MainViewModel mainViewModel) {
        super(context, R.style.dialog_bottom_full);
        this.context = context;
        this.ghMemberInfoEntity = ghMemberInfoEntity;
        this.mainViewModel=mainViewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_gh_info_sure);
        // 设置window属性
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.ebt_dialog_animation); // 添加动画
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Together with the empty onBackPressed below, this leaves only the three buttons able to
        // close the dialog.
        setCancelable(false);

        TextView memberNameTv = findViewById(R.id.member_name_tv);
        TextView sexTv = findViewById(R.id.sex_tv);
        TextView ageTv = findViewById(R.id.age_tv);
        TextView idCardTypeTv = findViewById(R.id.id_card_type_tv);
        TextView idCardNumTv = findViewById(R.id.id_card_num_tv);
        TextView phoneTv = findViewById(R.id.phone_tv);
        TextView groupNameTv = findViewById(R.id.gh_group_name_tv);
        TextView workUnitTv = findViewById(R.id.gh_work_unit_tv);
        TextView jobTv = findViewById(R.id.gh_work_job_tv);
        TextView changeNumTv = findViewById(R.id.change_num_tv);

        TextView confirmTv = findViewById(R.id.confirm_tv);
        TextView editTv = findViewById(R.id.edit_tv);
        ImageView closeIv = findViewById(R.id.close_iv);

        memberNameTv.setText(ghMemberInfoEntity.getGhMemberName());
        // Sex and ID type are stored as dictionary values and turned into display labels through
        // CommonApi. Raw codes never reach the view.
        sexTv.setText(CommonApi.getDictSexLabelByValue(ghMemberInfoEntity.getGhSex()));
        ageTv.setText(ghMemberInfoEntity.getGhAge());
        idCardTypeTv.setText(CommonApi.getDictIDTypeLabelByValue(ghMemberInfoEntity.getIdType()));
        idCardNumTv.setText(ghMemberInfoEntity.getIdCard());
        // The phone comes from CommonApi, not from the member record, so an edit to the record's
        // data does not change this line.
        phoneTv.setText(CommonApi.getMyDYMemberPhone());
        groupNameTv.setText(ghMemberInfoEntity.getGhGroupName());
        workUnitTv.setText(ghMemberInfoEntity.getWorkUnit());
        jobTv.setText(ghMemberInfoEntity.getJob());
        // Shows the number of verification attempts left, as the record reports it.
        changeNumTv.setText(ghMemberInfoEntity.getRestVerifyCount());
        closeIv.setOnClickListener(v->{
            HashMap<String, Object> stringObjectHashMap = new HashMap<String, Object>();
            stringObjectHashMap.put("ghMemberId", ghMemberInfoEntity.getGhMemberId());
            // Close still reports to the server, as type "1", rather than just hiding the dialog.
            mainViewModel.submitGhMemberVerify("1",stringObjectHashMap);
            dismiss();
        });

        editTv.setOnClickListener(v -> {
            Intent intent = new Intent(context, GhMemberInfoActivity.class);
            // The record travels whole as the "info" extra, so the editing screen starts from the
            // same values shown here. For this putExtra overload to compile, the entity must be
            // Serializable or Parcelable.
            intent.putExtra("info", ghMemberInfoEntity);
            intent.putExtra(CommonApi.TITLE_EXTRA, "个人信息");
            context.startActivity(intent);
            dismiss();
        });

        confirmTv.setOnClickListener(v -> {
            HashMap<String, Object> stringObjectHashMap = new HashMap<String, Object>();
            stringObjectHashMap.put("ghMemberId", ghMemberInfoEntity.getGhMemberId());
            mainViewModel.submitGhMemberVerify("3",stringObjectHashMap);
            dismiss();
        });



    }

    /**
     * Left empty so the back key cannot dismiss the dialog.
     */
    @Override
    public void onBackPressed() {
    }
}
