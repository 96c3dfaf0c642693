/*
 * Runs a membership application form: it collects name, sex, union group, work unit, age, job,
 * verification code, ID type and number, and two ID photos, then passes them as a map to
 * viewModel.applyGhMemberApi. Group and ID type come back from picker screens through
 * launcherActivity, where the returned result code decides which field is filled. Sex is chosen
 * from a horizontal list built from the session dictionary, and the selected value is written
 * while rows bind. Each photo slot is a PicSelectFragment whose upload callback refills a path
 * list that is joined at submit time. When the view model signals a conflict, a dialog either
 * closes the screen or opens an edit screen prefilled with the form data.
 */
package com.calvivik.tradeunion.activity.club.joinclub

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvivik.dialog.customdialog.AlertDialog
import com.calvivik.lib.utils.StringUtils
import com.calvivik.tradeunion.BR
import com.calvivik.tradeunion.R
import com.calvivik.tradeunion.activity.group.GroupSelectSearchActivity
import com.calvivik.tradeunion.activity.my.GhMemberInfoEditActivity
import com.calvivik.tradeunion.app.AppViewModelFactory
import com.calvivik.tradeunion.common.CommonApi
import com.calvivik.tradeunion.common.CommonSession
import com.calvivik.tradeunion.databinding.LayoutJoinClubActivityBinding
import com.calvivik.tradeunion.fragment.PicSelectFragment
import com.calvivik.tradeunion.request.base.MVVMBaseActivity
import com.calvivik.tradeunion.request.bean.GhMemberInfoEntity
import com.calvivik.tradeunion.request.bean.NormalDictEntity
import com.calvivik.tradeunion.request.util.UiUtils
import com.calvivik.tradeunion.select.activity.SingleSelectSearchActivity
import com.calvivik.tradeunion.viewmodel.ApplicationViewModel
import com.calvivik.ui.listener.OnMultiClickListener
import com.calvivik.ui.utils.RecyclerViewUtil
import java.io.Serializable

class JoinClubActivity : MVVMBaseActivity<LayoutJoinClubActivityBinding, ApplicationViewModel>() {

    /**
     * Index of the highlighted sex row. It starts at 0, so the first dictionary entry is
     * preselected as soon as the list binds.
     */
    private var sexPosition: Int = 0
    /**
     * Holds the dictValue of the row at sexPosition and is written only in the bind callback. It
     * stays empty when the dictionary has no sex entries, so submitApply stops at the sex prompt.
     */
    private var sex: String = ""
    /**
     * Holds the id returned by the ID type picker. Empty means nothing is chosen, which
     * submitApply rejects.
     */
    private var idType: String = ""
    /**
     * Holds the id returned by the group picker. A blank result resets it to empty.
     */
    private var ghGroupId: String = ""

    private var RESULT_CODE: Int = 1000

    /**
     * This list is handed to the list setup in initRecyclerView, so it has to be filled first, as
     * initData does.
     */
    private var sexDictList: List<NormalDictEntity> = ArrayList()

    private var idCardFrontPicSelectFragment: PicSelectFragment? = null
    /**
     * Each upload callback replaces this list's contents. At submit it is joined with ";", so
     * ["a.jpg","b.jpg"] becomes "a.jpg;b.jpg".
     */
    private var idCardFrontPicList: ArrayList<String> = arrayListOf()

    private var idCardOppositePicSelectFragment: PicSelectFragment? = null
    private var idCardOppositePicList: ArrayList<String> = arrayListOf()

    /**
     * Both image strings are set only in submitApply, just before they go into the request map.
     */
    private var idCardFrontImg: String = ""
    private var idCardOppositeImg: String = ""

    /**
     * 利用registerForActivityResult代替startActivityForResult
     */
    private val launcherActivity = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // The picker's returned resultCode decides which field is updated. A result without data
        // changes nothing, and a result code other than the two handled ones leaves both fields
        // untouched.
        val resultCode = it.resultCode
        val data = it.data
        if (it.data != null) {
            val id = data!!.getStringExtra("id")
            val name = data.getStringExtra("name")
            when (resultCode) {
                //工会分组
                CommonApi.GROUP_TYPE_RESULT_CODE -> {
                    // A blank or null id clears the stored value and restores the prompt text, so
                    // an earlier choice does not survive an empty pick.
                    if (!StringUtils.isTrimEmpty(id)){
                        ghGroupId = id!!
                        binding.groupTypeTvId.text = name
                    } else {
                        ghGroupId = ""
                        binding.groupTypeTvId.text = "请选择工会分组"
                    }
                }
                //证件类型
                CommonApi.ID_CARD_RESULT_CODE -> {
                    // Follows the same rule as the group branch. For example, id "1" with name X
                    // sets idType to "1" and shows X.
                    if (!StringUtils.isTrimEmpty(id)){
                        idType = id!!
                        binding.cardTypeTvId.text = name
                    } else {
                        idType = ""
                        binding.cardTypeTvId.text = "请选择证件类型"
                    }
                }

            }
        }
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.layout_join_club_activity
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun onInitWindow() {
    }

    override fun onInitStatusBar() {
        UiUtils.setStatusFontColor(this, false)
    }

    /**
     * The ViewModel is fetched through the app factory, so it is created with the application
     * passed in.
     */
    override fun initViewModel(): ApplicationViewModel {
        //使用自定义的ViewModelFactory来创建ViewModel
        val factory = AppViewModelFactory.getInstance(application)
        return ViewModelProviders.of(this, factory).get(ApplicationViewModel::class.java)
    }

    override fun initData() {
        super.initData()
        //验证码计时后的textview背景色
        viewModel.uc.codeBgEvent.observe(
                this, Observer {
        // The verification-code background follows codeBgEvent: true shows the gray background and
        // false shows the gradient.
        if (viewModel.uc.codeBgEvent.value!!) binding.sendCodeTv.setBackgroundResource(R.drawable.phone_code_gray_bg)
        else binding.sendCodeTv.setBackgroundResource(R.drawable.phone_code_gradient_bg)
        }
                )
        //标题
        binding.titleLayoutId.titleTvId.text = intent.getStringExtra(CommonApi.TITLE_EXTRA)
        //返回按钮
        binding.titleLayoutId.ivReturn.setOnClickListener { finish() }
        //手机号码
        binding.phoneTvId.text = CommonApi.getMyDYMemberPhone()

        //数据字典
        CommonSession.getInstance().dictDataEntity?.sex?.let {
            // If the dictionary or its sex list is null, sexDictList stays empty and the list
            // shows the no-data layout.
            sexDictList = it
        }
        //性别数据初始化
        initRecyclerView()

        //身份证正面图片
        val idCardFrontPicTag = CommonApi.MEMBER_INFO_ID_CARD_FRONT_PIC
        // The two photo fragments use separate tags and separate third arguments (17 and 18), so
        // their uploads stay apart.
        idCardFrontPicSelectFragment = PicSelectFragment.newInstance(1, idCardFrontPicTag, 17)
        //添加照片选择页面
        idCardFrontPicSelectFragment?.setPicUpLoadFinishCallBack(object : PicSelectFragment.PicUpLoadFinishCallBack{
            override fun picUpload(fileNames : MutableList<String>) {
                // Clearing before addAll makes the list mirror the latest upload result instead of
                // adding to earlier ones.
                idCardFrontPicList.clear()
                idCardFrontPicList.addAll(fileNames)
            }
        })
        //身份证反面图片
        val idCardOppositePicTag = CommonApi.MEMBER_INFO_ID_CARD_OPPOSITE_PIC
        idCardOppositePicSelectFragment = PicSelectFragment.newInstance(1, idCardOppositePicTag, 18)
        //添加照片选择页面
        idCardOppositePicSelectFragment?.setPicUpLoadFinishCallBack(object : PicSelectFragment.PicUpLoadFinishCallBack{
            override fun picUpload(fileNames : MutableList<String>) {
                idCardOppositePicList.clear()
                idCardOppositePicList.addAll(fileNames)

            }
        })
        //添加两个选择照片布局
        val supportFragmentManager = supportFragmentManager
        // Both fragments are added in one transaction into their layout containers.
        // onActivityResult later finds them by these same container ids.
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.add(R.id.idcard_front_img_layout, idCardFrontPicSelectFragment!!)
        fragmentTransaction.add(R.id.idcard_opposite_img_layout, idCardOppositePicSelectFragment!!)
        fragmentTransaction.commit()

        //证件类型选择
        binding.idcardLlId.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View) {
                // The picker's answer arrives in launcherActivity, which routes it by
                // CommonApi.ID_CARD_RESULT_CODE to the ID type field.
                val intent = Intent(this@JoinClubActivity, SingleSelectSearchActivity::class.java)
                intent.putExtra(CommonApi.TITLE_EXTRA, "证件类型")
                intent.putExtra(CommonApi.TYPE_EXTRA, "2")
                RESULT_CODE = CommonApi.ID_CARD_RESULT_CODE
                launcherActivity.launch(intent)
            }
        })

        //工会分组选择
        binding.groupLlId.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View) {
                // The group picker's answer is routed in launcherActivity by
                // CommonApi.GROUP_TYPE_RESULT_CODE.
                val intent = Intent(this@JoinClubActivity, GroupSelectSearchActivity::class.java)
                intent.putExtra(CommonApi.TITLE_EXTRA, "工会选择")
                intent.putExtra(CommonApi.TYPE_EXTRA, "9")
                RESULT_CODE = CommonApi.GROUP_TYPE_RESULT_CODE
                launcherActivity.launch(intent)
            }
        })

        //提交审核
        binding.submitCardView.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View) {
                submitApply()
            }
        })
    }

    /**
     * 保存
     */
    private fun submitApply() {
        // Checks run in a fixed order: login, name, sex, group, work unit, code, ID type, ID
        // number. The first failure shows one toast and returns. Age, job and photos are not
        // required and are sent as they stand, possibly empty.
        if (!CommonApi.isMYDYUserLogin()) {
            CommonApi.showToast("请退出重新登录我的丹阳")
            return
        }
        //姓名
        if (StringUtils.isTrimEmpty(binding.nameEdtId.text.toString())) {
            CommonApi.showToast("请输入姓名")
            return
        }
        //性别
        if (StringUtils.isTrimEmpty(sex)) {
            CommonApi.showToast("请选择性别")
            return
        }
        //工会分组
        if (StringUtils.isTrimEmpty(ghGroupId)) {
            CommonApi.showToast("请选择工会分组")
            return
        }
        //工作单位
        if (StringUtils.isTrimEmpty(binding.workUnitEdtId.text.toString())) {
            CommonApi.showToast("请输入工作单位")
            return
        }

        //验证码
        if (StringUtils.isTrimEmpty(binding.codeEdtId.text.toString())) {
            CommonApi.showToast("请输入验证码")
            return
        }

        //证件类型
        if (StringUtils.isTrimEmpty(idType)) {
            CommonApi.showToast("请选择证件类型")
            return
        }

        //证件号
        if (StringUtils.isTrimEmpty(binding.cardNumEdtId.text.toString())) {
            CommonApi.showToast("请输入证件号码")
            return
        }

        // The map is built only after every check passes.
        val paramMap = HashMap<String, Any>()
        paramMap["memberId"] = CommonApi.getMyDYMemberId()
        paramMap["ghMemberName"] = binding.nameEdtId.text.toString()
        paramMap["ghSex"] = sex
        // The phone number comes from CommonApi, the same value shown in phoneTvId, and not from
        // an editable field.
        paramMap["ghPhone"] = CommonApi.getMyDYMemberPhone()
        paramMap["ghAge"] = binding.ageEdtId.text.toString()
        paramMap["ghGroupId"] = ghGroupId
        paramMap["idType"] = idType
        paramMap["idCard"] = binding.cardNumEdtId.text.toString()
        paramMap["workUnit"] = binding.workUnitEdtId.text.toString()
        paramMap["job"] = binding.workJobEdtId.text.toString()
        // An empty photo list joins to an empty string, so the request carries no image names for
        // that side.
        idCardFrontImg = idCardFrontPicList.joinToString(";")
        idCardOppositeImg = idCardOppositePicList.joinToString(";")
        paramMap["idCardPicCorrect"] = idCardFrontImg
        paramMap["idCardPicAnti"] = idCardOppositeImg
        paramMap["phoneCode"] = binding.codeEdtId.text.toString()
        //入会申请接口
        viewModel.applyGhMemberApi(paramMap)
    }

    override fun initViewObservable() {

        //当前申请人信息存在冲突，可提交更多信息申诉，是否需要申诉
        viewModel.uc.joinClubFlag.observe(this, Observer<Boolean>() {
            showAlertDialog("提示", "当前申请入会信息存在冲突，可提交更多信息申诉，是否需要申诉")
        })
    }

    private fun showAlertDialog(title: String, subTitle: String) {
        // The left button closes this screen. The right button opens the edit screen with the
        // current form data.
        val dialog = AlertDialog(
                this@JoinClubActivity, title, subTitle, "取消",
                "申诉", "", "#FA4750",
                object : AlertDialog.AlertListener {
                    override fun onLeftClick() {
                        finish()
                    }

                    override fun onRightClick() {
                        val intent = Intent(this@JoinClubActivity, GhMemberInfoEditActivity::class.java)
                        // The entity copies the form fields except the photos and the verification
                        // code.
                        val entity = GhMemberInfoEntity()
                        entity.memberId = CommonApi.getMyDYMemberId()
                        entity.ghMemberName = binding.nameEdtId.text.toString()
                        entity.ghSex = sex
                        entity.ghPhone = CommonApi.getMyDYMemberPhone()
                        entity.ghAge = binding.ageEdtId.text.toString()
                        entity.ghGroupId = ghGroupId
                        entity.idType = idType
                        entity.idCard = binding.cardNumEdtId.text.toString()
                        entity.workUnit = binding.workUnitEdtId.text.toString()
                        entity.job = binding.workJobEdtId.text.toString()
                        intent.putExtra("info", entity as Serializable)
                        intent.putExtra(CommonApi.TITLE_EXTRA, "信息修改")
                        startActivity(intent)
                        // This screen finishes after the edit screen starts, so back navigation
                        // skips the form.
                        finish()
                    }
                })
        // Touching outside cannot dismiss the dialog, so the user has to pick one of the two
        // buttons.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    private fun initRecyclerView() {
        RecyclerViewUtil.initRecyclerView(
                binding.recyclerViewId,
                this,
                R.layout.layout_no_data_with_white,
                R.layout.adapter_sex_item,
                sexDictList,
                { holder, bean, position ->
                    //性别
                    val sexItemLl = holder.getView(R.id.sex_item_ll) as LinearLayout
                    // The bind callback runs for each visible row, using the dictionary entry and
                    // its position.
                    val sexSelectIv = holder.getView(R.id.sex_select_iv) as ImageView
                    val sexTv = holder.getView(R.id.sex_tv_id) as TextView
                    sexTv.text = bean.dictLabel
                    // Binding the selected row also writes sex, so sex always follows whichever
                    // row was last bound as selected.
                    if (position == sexPosition) {
                        sexSelectIv.setImageResource(R.mipmap.png_circle_selected_icon)
                        sex = bean.dictValue.toString()
                    } else {
                        sexSelectIv.setImageResource(R.mipmap.png_circle_unselected_icon)
                    }
                    sexItemLl.setOnClickListener(View.OnClickListener {
                        // A click only moves sexPosition and refreshes the list. Rebinding then
                        // moves the icon and updates sex.
                        sexPosition = position
                        RecyclerViewUtil.updateRecyclerViewData(binding.recyclerViewId)
                    })


                })
        // The layout manager is set to horizontal after setup, so the sex options sit side by
        // side.
        binding.recyclerViewId.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded to both photo fragments, found by their container ids. Each
        // fragment receives results meant for the other and for the pickers too.
        val fragment = supportFragmentManager.findFragmentById(R.id.idcard_front_img_layout)
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
        val fragment2 = supportFragmentManager.findFragmentById(R.id.idcard_opposite_img_layout)
        if (fragment2 != null) {
            fragment2.onActivityResult(requestCode, resultCode, data)
        }
    }
}
