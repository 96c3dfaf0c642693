/*
 * Shows a form for editing a trade-union member's profile and submits the edited values for
 * verification. The form is filled from a GhMemberInfoEntity passed in the "info" extra. Sex
 * options come from the session dictionary and appear in a horizontal RecyclerView. The ID type is
 * picked in SingleSelectSearchActivity, and the result callback stores it. On submit the form is
 * validated, the user confirms in a dialog, and the map goes to
 * MainViewModel.submitGhMemberVerify. The activity closes when uc.editMemberFlag emits. The fields
 * idType, ghGroupId, sexValue and sex carry the selections between these steps.
 */
package com.calvivik.tradeunion.activity.my

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calvivik.dialog.customdialog.AlertDialog
import com.calvivik.lib.utils.StringUtils.isTrimEmpty
import com.calvivik.tradeunion.BR
import com.calvivik.tradeunion.R
import com.calvivik.tradeunion.app.AppViewModelFactory
import com.calvivik.tradeunion.common.CommonApi
import com.calvivik.tradeunion.common.CommonSession
import com.calvivik.tradeunion.databinding.LayoutGhMemberInfoActivityBinding
import com.calvivik.tradeunion.request.base.MVVMBaseActivity
import com.calvivik.tradeunion.request.bean.GhMemberInfoEntity
import com.calvivik.tradeunion.request.bean.NormalDictEntity
import com.calvivik.tradeunion.request.util.UiUtils
import com.calvivik.tradeunion.select.activity.SingleSelectSearchActivity
import com.calvivik.tradeunion.viewmodel.MainViewModel
import com.calvivik.ui.listener.OnMultiClickListener
import com.calvivik.ui.utils.RecyclerViewUtil

class GhMemberInfoActivity : MVVMBaseActivity<LayoutGhMemberInfoActivityBinding, MainViewModel>() {

    private lateinit var ghMemberInfo: GhMemberInfoEntity

    /**
     * Only set while a sex row is bound and its dictValue equals sexValue. It stays empty if no
     * dictionary entry matches, and submitApply then refuses to submit.
     */
    private var sex: String = ""
    /**
     * Row value currently marked as selected. If the entity has no ghSex, the dictionary entry
     * whose value is "0" is highlighted.
     */
    private var sexValue: String = "0"
    private var idType: String = ""
    private var ghGroupId: String = ""

    private var RESULT_CODE = 1000

    private var sexDictList: MutableList<NormalDictEntity> = mutableListOf()

    /**
     * Picker results are routed by the resultCode the picker returns. An empty or blank id resets
     * the selection to "" and puts the placeholder text back. When no data Intent comes back, the
     * current selections stay unchanged.
     */
    private val launcherActivity = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        val resultCode = it.resultCode
        val data = it.data

        if (data != null) {
            val id = data.getStringExtra("id")
            val name = data.getStringExtra("name")

            when (resultCode) {
                //证件类型
                10102 -> {
                    if (!isTrimEmpty(id)) {
                        idType = id!!
                        binding.cardTypeTvId.text = name
                    } else {
                        idType = ""
                        binding.cardTypeTvId.text = "请选择证件类型"
                    }
                }

                //工会分组
                10109 -> {
                    if (!isTrimEmpty(id)) {
                        ghGroupId = id!!
                        binding.groupTypeTvId.text = name
                    } else {
                        ghGroupId = ""
                        binding.groupTypeTvId.text = "请选择工会分组"
                    }
                }
            }
        }
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.layout_gh_member_info_activity
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun onInitWindow() {}

    override fun onInitStatusBar() {
        UiUtils.setStatusFontColor(this, false)
    }

    override fun initViewModel(): MainViewModel {
        // The factory is cast to ViewModelProvider.Factory so ViewModelProviders can build the
        // shared MainViewModel.
        val factory = AppViewModelFactory.getInstance(application)
        return ViewModelProviders.of(this, factory as ViewModelProvider.Factory)
            .get(MainViewModel::class.java)
    }

    override fun initData() {
        super.initData()

        // The screen title comes from the caller through CommonApi.TITLE_EXTRA.
        binding.titleLayoutId.titleTvId.text = intent.getStringExtra(CommonApi.TITLE_EXTRA)
        binding.titleLayoutId.ivReturn.setOnClickListener {
            finish()
        }

        operationData()

        setClickListener()
    }

    private fun operationData() {
        // Throws if the "info" extra is missing or of another type. Must run before any other use
        // of the lateinit ghMemberInfo.
        ghMemberInfo = intent.getSerializableExtra("info") as GhMemberInfoEntity

        binding.nameEdtId.setText(ghMemberInfo.ghMemberName)
        binding.ageEdtId.setText(ghMemberInfo.ghAge)
        binding.groupTypeTvId.text = ghMemberInfo.ghGroupName
        // The entity stores the ID type as a dictionary value, so its label is looked up for
        // display.
        binding.cardTypeTvId.text = CommonApi.getDictIDTypeLabelByValue(ghMemberInfo.idType)
        binding.cardNumEdtId.setText(ghMemberInfo.idCard)
        // The phone shown here comes from the logged-in account, not from the entity. The same
        // value is sent as ghPhone on submit.
        binding.phoneTvId.text = CommonApi.getMyDYMemberPhone()
        binding.workUnitEdtId.setText(ghMemberInfo.workUnit)
        binding.workJobEdtId.setText(ghMemberInfo.job)

        // Seeding idType and ghGroupId from the entity lets a submit without re-picking keep the
        // existing values.
        if (!isTrimEmpty(ghMemberInfo.idType)) {
            idType = ghMemberInfo.idType!!
        }
        if (!isTrimEmpty(ghMemberInfo.ghGroupId)) {
            ghGroupId = ghMemberInfo.ghGroupId!!
        }

        if (!isTrimEmpty(ghMemberInfo.ghSex)) {
            sexValue = ghMemberInfo.ghSex!!
        }

        // The session's sex list is used directly as the adapter data. If the list is absent, the
        // empty list makes the no-data layout show.
        if (CommonSession.getInstance().dictDataEntity?.sex != null) {
            sexDictList = CommonSession.getInstance().dictDataEntity.sex as MutableList<NormalDictEntity>
        }

        // Called after sexValue is seeded so the first bind highlights the member's current sex.
        initRecyclerView()
    }

    private fun setClickListener() {
        //证件类型
        binding.idTypeLlId.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(view: View) {
                val intent = Intent(this@GhMemberInfoActivity, SingleSelectSearchActivity::class.java)
                intent.putExtra(CommonApi.TITLE_EXTRA, "证件类型")
                intent.putExtra(CommonApi.TYPE_EXTRA, "2")
                RESULT_CODE = 10102
                launcherActivity.launch(intent)
            }
        })

        //提交申请
        binding.submitCardView.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(view: View) {
                submitApply()
            }
        })
    }

    override fun initViewObservable() {
        super.initViewObservable()

        // Any emission finishes the activity. The emitted value is ignored.
        viewModel.uc.editMemberFlag.observe(this) { y ->
            // 编辑工会会员成功
            finish()
        }
    }

    private fun initRecyclerView() {
        RecyclerViewUtil.initRecyclerView(
            binding.recyclerViewId,
            this,
            R.layout.layout_no_data_with_white,
            R.layout.adapter_sex_item,
            sexDictList
        ) { holder, bean, i ->
            val itemLl = holder.getView(R.id.sex_item_ll) as LinearLayout
            val itemMarkIV = holder.getView(R.id.sex_select_iv) as ImageView

            val titleTV = holder.getView(R.id.sex_tv_id) as TextView
            titleTV.setText(bean.dictLabel)

            // Example: with sexValue "1" and rows valued "0" and "1", only the second row gets the
            // selected icon and sex becomes "1".
            if (sexValue == bean.dictValue) {
                itemMarkIV.setImageResource(R.mipmap.png_circle_selected_icon)
                sex = bean.dictValue.toString()
            } else {
                itemMarkIV.setImageResource(R.mipmap.png_circle_unselected_icon)
            }

            // A tap only changes sexValue and refreshes the list. The rebind that follows moves
            // the icon and updates sex. Rows with a blank dictValue ignore taps.
            itemLl.setOnClickListener {
                if (!isTrimEmpty(bean.dictValue)) {
                    sexValue = bean.dictValue!!

                    RecyclerViewUtil.updateRecyclerViewData(binding.recyclerViewId)
                }
            }
        }

        // The list is laid out horizontally, with the sex options side by side.
        binding.recyclerViewId.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
    }

    /**
     * 提交申请
     */
    private fun submitApply() {
        //先验证有效性
        if (!CommonApi.isMYDYUserLogin()) {
            CommonApi.showToast("请退出重新登录我的丹阳")
            return
        }
        if (isTrimEmpty(binding.nameEdtId.text.toString())) {
            CommonApi.showToast("请输入姓名")
            return
        }
        if (isTrimEmpty(sex)) {
            CommonApi.showToast("请选择性别")
            return
        }
        if (isTrimEmpty(binding.workUnitEdtId.text.toString())) {
            CommonApi.showToast("请输入工作单位")
            return
        }
        if (isTrimEmpty(idType)) {
            CommonApi.showToast("请选择证件类型")
            return
        }
        if (isTrimEmpty(binding.cardNumEdtId.text.toString())) {
            CommonApi.showToast("请输入证件号码")
            return
        }

        // Submission happens only through the confirmation dialog's right button.
        showAlertDialog("提示信息", "请认真核对手机号码和证件信息是否正确，信息不匹配或会影响部分会员功能，是否需要修改")
    }


    /**
     * 提交修改申请内部处理
     */
    private fun showAlertDialog(title: String, subTitle: String) {
        val alertDialog = AlertDialog(this,  title,  subTitle,
            object : AlertDialog.AlertListener {
                // Builds the request from the current form text plus the account's member ids and
                // phone. All values are sent as strings, and empty optional fields are sent as "".
                override fun onRightClick() {
                    val map: HashMap<String, Any> = HashMap()
                    map["memberId"] = CommonApi.getMyDYMemberId()
                    map["ghMemberId"] = CommonApi.getGhMemberId()

                    map["ghMemberName"] = binding.nameEdtId.text.toString()
                    map["ghPhone"] = CommonApi.getMyDYMemberPhone()
                    map["ghSex"] = sex
                    map["ghAge"] = binding.ageEdtId.text.toString()

                    map["ghGroupId"] = ghGroupId
                    map["idType"] = idType

                    map["workUnit"] = binding.workUnitEdtId.text.toString()
                    map["job"] = binding.workJobEdtId.text.toString()
                    map["idCard"] = binding.cardNumEdtId.text.toString()

                    // A loading dialog is shown before the request. On success, editMemberFlag
                    // closes the screen.
                    showDialog("")
                    viewModel.submitGhMemberVerify("2", map)
                }

                // The left button sends nothing, so the form stays editable.
                override fun onLeftClick() {

                }
            })

        alertDialog.show()
    }

}
