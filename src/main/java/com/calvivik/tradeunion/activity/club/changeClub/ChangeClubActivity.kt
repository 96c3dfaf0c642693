/*
 * Shows a form for a union member to apply to move to another union group. initData fills the
 * read-only member details from the session and wires the buttons. Picking a target opens
 * GroupSelectSearchActivity through launcherActivity, and its result sets ghGroupId and the target
 * label. Submitting checks the login and the chosen target, then passes the member id and
 * ghGroupId to the view model's applyChangeGroup.
 */
package com.calvivik.tradeunion.activity.club.changeClub

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProviders
import com.calvivik.lib.utils.StringUtils
import com.calvivik.tradeunion.BR
import com.calvivik.tradeunion.R
import com.calvivik.tradeunion.activity.group.GroupSelectSearchActivity
import com.calvivik.tradeunion.app.AppViewModelFactory
import com.calvivik.tradeunion.common.CommonApi
import com.calvivik.tradeunion.common.CommonSession
import com.calvivik.tradeunion.databinding.LayoutChangeClubActivityBinding
import com.calvivik.tradeunion.request.base.MVVMBaseActivity
import com.calvivik.tradeunion.request.bean.GhMemberInfoEntity
import com.calvivik.tradeunion.request.util.UiUtils
import com.calvivik.tradeunion.viewmodel.ApplicationViewModel
import com.calvivik.ui.listener.OnMultiClickListener
import java.util.HashMap

class ChangeClubActivity :
    MVVMBaseActivity<LayoutChangeClubActivityBinding, ApplicationViewModel>() {

    /**
     * Blank until a target group is chosen in the result callback, which also clears it again;
     * submitApply refuses to send while it is blank.
     */
    private var ghGroupId: String = ""
    private var RESULT_CODE: Int = 1000
    /**
     * Assigned in initData from the session; reading it before initData runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var ghMemberInfo: GhMemberInfoEntity

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.layout_change_club_activity
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun onInitWindow() {

    }

    override fun onInitStatusBar() {
        UiUtils.setStatusFontColor(this, false)
    }

    override fun initViewModel(): ApplicationViewModel? {
        val factory: AppViewModelFactory = AppViewModelFactory.getInstance(application)
        return ViewModelProviders.of(this, factory)
            .get(ApplicationViewModel::class.java)
    }

    /**
     * Fills the title from the launching intent's TITLE_EXTRA and wires the back arrow, the target
     * picker and the submit button.
     */
    override fun initData() {
        super.initData()
        binding.titleLayoutId.titleTvId.text =
            intent.getStringExtra(CommonApi.TITLE_EXTRA)
        binding.titleLayoutId.ivReturn.setOnClickListener(View.OnClickListener {
            finish()
        })
        // Must come before the binding lines below, which all read fields of this entity.
        ghMemberInfo = CommonSession.getInstance().getGhMemberInfoDetail()
        binding.nameTvId.text = ghMemberInfo.ghMemberName
        binding.sexTvId.text = CommonApi.getDictSexLabelByValue(ghMemberInfo.ghSex)
        binding.ageTvId.text = ghMemberInfo.ghAge
        binding.cardTypeTvId.text = CommonApi.getDictIDTypeLabelByValue(ghMemberInfo.idType)
        binding.cardNumTvId.text = ghMemberInfo.idCard
        binding.phoneTvId.text = CommonApi.getMyDYMemberPhone()
        binding.workUnitTvId.text = ghMemberInfo.workUnit
        binding.workJobTvId.text = ghMemberInfo.job
        binding.originalGroupTypeTvId.text = ghMemberInfo.ghGroupName

        binding.targetGroupLlId.setOnClickListener(object : OnMultiClickListener() {

            override fun onMultiClick(view: View) {
                val intent = Intent(this@ChangeClubActivity, GroupSelectSearchActivity::class.java)
                // The search screen gets its title and a TYPE_EXTRA of "9" through these extras.
                intent.putExtra(CommonApi.TITLE_EXTRA, "目的工会选择")
                intent.putExtra(
                    CommonApi.TYPE_EXTRA,
                    "9"
                )
                RESULT_CODE = 10109
                launcherActivity.launch(intent)
            }
        })

        binding.submitCardView.setOnClickListener(object : OnMultiClickListener() {

            override fun onMultiClick(view: View) {
                submitApply()
            }
        })
    }

    //转会申请提交
    private fun submitApply() {
        // The login check runs before the target check, so a logged-out user sees only the login
        // message even when no target is chosen.
        if (!CommonApi.isMYDYUserLogin()) {
            CommonApi.showToast("请退出重新登录我的丹阳")
            return
        }

        if (StringUtils.isTrimEmpty(ghGroupId)) {
            CommonApi.showToast("请选择目的工会")
            return
        }
        // The request carries only two keys: the member id from CommonApi and the chosen group id.
        val params: HashMap<String, Any> = HashMap<String, Any>()
        params["ghMemberId"] = CommonApi.getGhMemberId()
        params["ghGroupId"] = ghGroupId
        viewModel.applyChangeGroup(params)
    }

    // Receives the target union chosen in GroupSelectSearchActivity
    private val launcherActivity: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            var resultCode = it.resultCode
            var data = it.data
            // A result with no data intent, such as backing out of the search screen, leaves the
            // earlier selection unchanged.
            if (it.data != null) {
                var groupId: String? = data?.getStringExtra("id")
                var groupName: String? = data?.getStringExtra("name")
                // Only result code 10109 is accepted; for example, RESULT_OK (-1) is ignored even
                // when it carries data.
                if (resultCode == 10109) {
                    if (!StringUtils.isTrimEmpty(groupId)) {
                        ghGroupId = groupId!!
                        binding.targetGroupTypeTvId.text = groupName
                    } else {
                        // A blank returned id clears the selection and restores the prompt text,
                        // so a later submit is blocked by the empty-target check.
                        ghGroupId = ""
                        binding.targetGroupTypeTvId.text = "请选择目的工会"
                    }
                }
            }
        }


}
