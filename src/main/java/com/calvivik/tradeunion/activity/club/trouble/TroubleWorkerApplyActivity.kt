/*
 * Collects a hardship-worker application across four collapsible sections and submits it through
 * the view model. initData copies dictionary lists from the session, then one shared click
 * listener routes each row: most coded fields open a search-selection screen through the launcher
 * registered in init, two open an in-page two-level category picker, and the birthday opens a date
 * dialog. Every route writes the chosen code into a private string field and its label into the
 * matching view. submitApply later reads those fields together with the typed text, and it stops
 * at the first empty required item, so a request goes out only once every required item is filled.
 */
package com.calvivik.tradeunion.activity.club.trouble

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProviders
import com.calvivik.lib.utils.StringUtils
import com.calvivik.tradeunion.BR
import com.calvivik.tradeunion.R
import com.calvivik.tradeunion.app.AppViewModelFactory
import com.calvivik.tradeunion.common.CommonApi
import com.calvivik.tradeunion.common.CommonSession
import com.calvivik.tradeunion.databinding.LayoutTroubleWorkerApplyBinding
import com.calvivik.tradeunion.request.base.MVVMBaseActivity
import com.calvivik.tradeunion.request.bean.DictDataEntity
import com.calvivik.tradeunion.request.bean.NormalDictEntity
import com.calvivik.tradeunion.request.util.UiUtils
import com.calvivik.tradeunion.select.activity.MultiSelectSearchCommonActivity
import com.calvivik.tradeunion.select.activity.SingleSelectSearchActivity
import com.calvivik.tradeunion.util.EditTextScrollUtil
import com.calvivik.tradeunion.view.multiLevelDialog.CommonCategoryPickerDialog
import com.calvivik.tradeunion.viewmodel.ApplicationViewModel
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap

/**
 * 困难职工申请
 */
class TroubleWorkerApplyActivity :
    MVVMBaseActivity<LayoutTroubleWorkerApplyBinding, ApplicationViewModel>() {
    /**
     * Single picker instance shared by both category dialogs; each show method dismisses a visible
     * one before replacing it, so at most one is open at a time from this screen.
     */
    private var categoryDialog: CommonCategoryPickerDialog? = null

    //    证件类型字典
    private val identityTypeDictList: MutableList<NormalDictEntity> = ArrayList()

    //    性别
    private val sexDictList: MutableList<NormalDictEntity> = ArrayList()

    //    民族
    private val nationalityDictList: MutableList<NormalDictEntity> = ArrayList()

    //    政治面貌字典
    private val politicalDictList: MutableList<NormalDictEntity> = ArrayList()

    //    健康状态
    private val healthStatusDictList: MutableList<NormalDictEntity> = ArrayList()

    //    工作状态
    private val workStatusDictList: MutableList<NormalDictEntity> = ArrayList()

    //    婚姻状况
    private val marriageStatusDictList: MutableList<NormalDictEntity> = ArrayList()

    //    住房类型
    private val houseTypeDictList: MutableList<NormalDictEntity> = ArrayList()

    //    住房面积
    private val houseAreaDictList: MutableList<NormalDictEntity> = ArrayList()

    //    主要致困原因
    private val mainPovertyReasonDictList: MutableList<NormalDictEntity> = ArrayList()

    //    次要致困原因
    private val secondaryPovertyReasonDictList: MutableList<NormalDictEntity> = ArrayList()

    /**
     * Selected dictionary codes, not labels; an empty string means nothing is chosen yet, and that
     * is what submitApply tests. The result callback and the category handlers write these fields,
     * and a blank result resets them to empty.
     */
    private var sex: String = ""
    /**
     * Set only by the date dialog as yyyy-MM-dd text, and reset to empty when that dialog is
     * cancelled.
     */
    private var birthday: String = ""
    private var idType: String = ""
    private var nationality: String = ""
    private var politicalStatus: String = ""
    private var healthStatus: String = ""
    private var workStatus: String = ""
    private var maritalStatus: String = ""
    private var houseType: String = ""
    private var houseArea: String = ""
    /**
     * Built by the category picker as the left code, a hyphen, then the right code, for example
     * "2-5"; houseType is built the same way.
     */
    private var mainPovertyReason: String = ""
    /**
     * Filled from the multi-select screen; submitApply sends it without checking it, so it may go
     * out empty.
     */
    private var secondaryPovertyReason: String = ""

    /**
     * Expanded state of each section. Each flag starts true, so the first tap on a section title
     * collapses that section and switches it to the down arrow.
     */
    private var basicInfoFlag = true
    private var houseInfoFlag = true
    private var inAndOutComeInfoFlag = true
    private var povertyInfoFlag = true

    /**
     * No window changes are made for this screen.
     */
    override fun onInitWindow() {

    }

    override fun onInitStatusBar() {
        UiUtils.setStatusFontColor(this, false)
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewModel(): ApplicationViewModel {
        // The factory builds ApplicationViewModel from the application instance;
        // ViewModelProviders scopes the result to this activity, so it survives configuration
        // changes.
        val factory: AppViewModelFactory =
            AppViewModelFactory.getInstance(application)
        return ViewModelProviders.of(this, factory)
            .get(ApplicationViewModel::class.java)
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.layout_trouble_worker_apply
    }

    /**
     * Dictionaries are loaded before any listener is attached, so the category pickers already
     * have their lists on the first tap. initBasicInformation appends to the lists, so a second
     * call would duplicate the entries.
     */
    override fun initData() {
        super.initData()
        val intent = intent
        // The back arrow closes the screen without submitting, and nothing entered is saved.
        binding.titleLayout.ivReturn.setOnClickListener { finish() }
        // The title comes from the caller's intent extra; when the extra is absent, getStringExtra
        // returns null and the title shows empty.
        binding.titleLayout.titleTvId.text = intent.getStringExtra(CommonApi.TITLE_EXTRA)

        initBasicInformation()

//        各模块展开/收起
        setPageShowStatus()

//      基本信息
        binding.basicInformationLayout.cardTypeLlId.setOnClickListener(click)
        // Every selection row shares the single click instance, which dispatches on the view id.
        binding.basicInformationLayout.sexLl.setOnClickListener(click)
        binding.basicInformationLayout.birthdayLlId.setOnClickListener(click)
        binding.basicInformationLayout.nationalityLl.setOnClickListener(click)
        binding.basicInformationLayout.politicalStatusLl.setOnClickListener(click)
        binding.basicInformationLayout.healthStatusLl.setOnClickListener(click)
        binding.basicInformationLayout.workStatusLl.setOnClickListener(click)
        binding.basicInformationLayout.marriageStatusLl.setOnClickListener(click)

//      住房情况
        binding.houseInformationLayout.houseTypeLlId.setOnClickListener(click)
        binding.houseInformationLayout.houseAreaLl.setOnClickListener(click)

//      致困原因
        binding.povertyInformationLayout.mainPoorReasonLl.setOnClickListener(click)
        binding.povertyInformationLayout.secondPoorReasonLl.setOnClickListener(click)

//        提交申请
        binding.submitCardView.setOnClickListener(click)

        // Only the comment box gets the touch handler, which lets it scroll its own text inside
        // the scrolling page.
        binding.povertyInformationLayout.povertyCommentEdtId.setOnTouchListener(OnTouch())
    }

    /**
     * 页面显示与隐藏
     */
    private fun setPageShowStatus() {
//      基本信息（默认为显示状态）
        binding.basicInformationLayout.titleLayout.setOnClickListener {
            // Flip first, then apply. After the flip, true means expanded, so the content is shown
            // with the up arrow; false hides it with GONE, which also frees its space, and shows
            // the down arrow. The other three sections repeat this with their own flag and views.
            basicInfoFlag = !basicInfoFlag
            if (basicInfoFlag) {
                binding.basicInformationLayout.baseInfoContentLl.visibility = View.VISIBLE
                binding.basicInformationLayout.upDownTickIvId.setImageResource(R.mipmap.png_white_up_tick_icon)
            } else {
                binding.basicInformationLayout.baseInfoContentLl.visibility = View.GONE
                binding.basicInformationLayout.upDownTickIvId.setImageResource(R.mipmap.png_white_down_tick_icon)
            }
        }

//      住房情况（默认为显示状态）
        binding.houseInformationLayout.titleLayout.setOnClickListener {
            houseInfoFlag = !houseInfoFlag
            if (houseInfoFlag) {
                binding.houseInformationLayout.houseContentLl.visibility = View.VISIBLE
                binding.houseInformationLayout.upDownTickIvId.setImageResource(R.mipmap.png_white_up_tick_icon)
            } else {
                binding.houseInformationLayout.houseContentLl.visibility = View.GONE
                binding.houseInformationLayout.upDownTickIvId.setImageResource(R.mipmap.png_white_down_tick_icon)
            }
        }

//      收支情况（默认为显示状态）
        binding.incomeInformationLayout.titleLayout.setOnClickListener {
            inAndOutComeInfoFlag = !inAndOutComeInfoFlag
            if (inAndOutComeInfoFlag) {
                binding.incomeInformationLayout.incomeContentLl.visibility = View.VISIBLE
                binding.incomeInformationLayout.upDownTickIvId.setImageResource(R.mipmap.png_white_up_tick_icon)
            } else {
                binding.incomeInformationLayout.incomeContentLl.visibility = View.GONE
                binding.incomeInformationLayout.upDownTickIvId.setImageResource(R.mipmap.png_white_down_tick_icon)
            }
        }

//      致困原因（默认为显示状态）
        binding.povertyInformationLayout.titleLayout.setOnClickListener {
            // Collapsing a section only hides it: its fields keep their text and are still read
            // and validated on submit.
            povertyInfoFlag = !povertyInfoFlag
            if (povertyInfoFlag) {
                binding.povertyInformationLayout.povertyContentLl.visibility = View.VISIBLE
                binding.povertyInformationLayout.upDownTickIvId.setImageResource(R.mipmap.png_white_up_tick_icon)
            } else {
                binding.povertyInformationLayout.povertyContentLl.visibility = View.GONE
                binding.povertyInformationLayout.upDownTickIvId.setImageResource(R.mipmap.png_white_down_tick_icon)
            }
        }
    }

    /**
     * 基本信息字典
     */
    private fun initBasicInformation() {
        // Lists come from the session singleton. If it holds no DictDataEntity, every list stays
        // empty and the two category pickers will not open.
        val dictDataEntity: DictDataEntity? =
            CommonSession.getInstance().getDictDataEntity()
        if (dictDataEntity != null) {
//            证件类型
            val idType = dictDataEntity.idType
            // Each category is copied only when present; a null category leaves its list empty.
            if (idType != null) {
                identityTypeDictList.addAll(idType)
            }
//            性别
            val sex = dictDataEntity.sex
            if (sex != null) {
                sexDictList.addAll(sex)
            }
//            民族
            val nationality = dictDataEntity.nationality
            if (nationality != null) {
                nationalityDictList.addAll(nationality)
            }
//            政治面貌
            val politicalStatus = dictDataEntity.politicalStatus
            if (politicalStatus != null) {
                politicalDictList.addAll(politicalStatus)
            }
//            健康状态
            val healthStatus = dictDataEntity.healthStatus
            if (healthStatus != null) {
                healthStatusDictList.addAll(healthStatus)
            }

//            工作状态
            val workStatus = dictDataEntity.workStatus
            if (workStatus != null) {
                workStatusDictList.addAll(workStatus)
            }

//            婚姻状况
            val maritalStatus = dictDataEntity.maritalStatus
            if (maritalStatus != null) {
                marriageStatusDictList.addAll(maritalStatus)
            }

//            住房类型
            val houseType = dictDataEntity.houseType
            // This list and the main poverty reason list feed the in-page category pickers.
            if (houseType != null) {
                houseTypeDictList.addAll(houseType)
            }

//            住房面积
            val houseArea = dictDataEntity.houseArea
            if (houseArea != null) {
                houseAreaDictList.addAll(houseArea)
            }

//            主要致困原因
            val mainPovertyReason = dictDataEntity.mainPovertyReason
            // The reasons go to the picker as one list; how its left and right columns are formed
            // is decided inside CommonCategoryPickerDialog.
            if (mainPovertyReason != null) {
                mainPovertyReasonDictList.addAll(mainPovertyReason)
            }

//            次要致困原因
            val secondaryPovertyReason = dictDataEntity.secondaryPovertyReason
            if (secondaryPovertyReason != null) {
                secondaryPovertyReasonDictList.addAll(secondaryPovertyReason)
            }
        }
    }

    /**
     * 选择时间
     */
    private fun showDatePickerDialog() {
        // Starts at today's date; this Calendar is both the dialog's initial selection and the
        // object the listener writes the pick into.
        val calendar = Calendar.getInstance()
        val datePickerDialog = DatePickerDialog(
            this,
            AlertDialog.THEME_HOLO_LIGHT,
            DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                calendar[year, month] = dayOfMonth
                // The listener sets year, month and day on the calendar. Month is zero-based, so
                // year 1980, month index 4 and day 7 format as 1980-05-07. The same text is shown
                // in the view and stored in birthday.
                val sdf = SimpleDateFormat("yyyy-MM-dd")
                binding.basicInformationLayout.birthdayTvId.text = sdf.format(calendar.time)
                birthday = sdf.format(calendar.time)
            },
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH],
            calendar[Calendar.DAY_OF_MONTH]
        )
        // Cancelling clears any earlier birthday, so submit will ask for the date again.
        datePickerDialog.setOnCancelListener {
            binding.basicInformationLayout.birthdayTvId.text = ""
            birthday = ""
        }
        // The back key and outside taps cannot dismiss the dialog; it closes only through its own
        // buttons.
        datePickerDialog.setCancelable(false)
        datePickerDialog.show()
    }

    /**
     * 主要致困
     */
    private fun showMainPovertyReasonDialog() {
        // A picker already on screen is closed first, so the tap always opens a fresh dialog.
        if (categoryDialog?.isShowing == true) categoryDialog?.dismissDialog()
        // With no dictionary entries no dialog is created, and the tap does nothing.
        if (mainPovertyReasonDictList.size > 0) {
            try {
                categoryDialog =
                    CommonCategoryPickerDialog(
                        this,
                        object : CommonCategoryPickerDialog.ResultHandler {
                            // Receives the left and right picks, either of which may be null.
                            // Labels are joined with a space and values with a hyphen: left label
                            // A with value "2" and right label B with value "5" give the text "A
                            // B" and the stored code "2-5". With only a left pick the code is just
                            // "2"; a right pick without a left one gives "-5".
                            override fun handle(
                                categoryModelL: NormalDictEntity?,
                                categoryModelR: NormalDictEntity?
                            ) {
                                var annualIncomeString = ""
                                var annualIncomeValue = ""

                                if (categoryModelL?.dictLabel != null) annualIncomeString +=
                                    categoryModelL.dictLabel
                                if (categoryModelR?.dictLabel != null) annualIncomeString += " " + categoryModelR.dictLabel

                                if (categoryModelL?.dictValue != null) annualIncomeValue +=
                                    categoryModelL.dictValue
                                if (categoryModelR?.dictValue != null) annualIncomeValue += "-" + categoryModelR.dictValue

                                binding.povertyInformationLayout.mainPoorReasonTvId.text =
                                    annualIncomeString
                                // Only the code is kept in a field; the label lives only in the
                                // text view.
                                mainPovertyReason = annualIncomeValue
                            }

                            // Cancelling the picker leaves the previous selection as it was.
                            override fun cancel() {}
                        },
                        mainPovertyReasonDictList
                    )
                categoryDialog?.setIsLoop(false)
                categoryDialog?.show()
            } catch (e: Exception) {
                // Any failure while building or showing the picker is printed and swallowed, and
                // the field stays as it was.
                e.printStackTrace()
            }
        }
    }

    /**
     * 住房类型
     */
    private fun showHouseTypeDialog() {
        // Same flow as the main poverty reason picker, but it reads the house type list and writes
        // houseType and its text view.
        if (categoryDialog?.isShowing == true) categoryDialog?.dismissDialog()
        if (houseTypeDictList.size > 0) {
            try {
                categoryDialog =
                    CommonCategoryPickerDialog(
                        this,
                        object : CommonCategoryPickerDialog.ResultHandler {
                            override fun handle(
                                categoryModelL: NormalDictEntity?,
                                categoryModelR: NormalDictEntity?
                            ) {
                                var annualIncomeString = ""
                                var annualIncomeValue = ""

                                if (categoryModelL?.dictLabel != null) annualIncomeString +=
                                    categoryModelL.dictLabel
                                if (categoryModelR?.dictLabel != null) annualIncomeString += " " + categoryModelR.dictLabel

                                if (categoryModelL?.dictValue != null) annualIncomeValue +=
                                    categoryModelL.dictValue
                                if (categoryModelR?.dictValue != null) annualIncomeValue += "-" + categoryModelR.dictValue

                                binding.houseInformationLayout.houseTypeTvId.text =
                                    annualIncomeString
                                houseType = annualIncomeValue
                            }

                            override fun cancel() {}
                        },
                        houseTypeDictList
                    )
                categoryDialog?.setIsLoop(false)
                categoryDialog?.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 校验并提交申请
     */
    private fun submitApply() {
//      基本信息
        if (StringUtils.isTrimEmpty(binding.basicInformationLayout.nameTvId.text.toString())) {
            // Checks run in screen order and return on the first miss, so the user sees one toast
            // naming the first missing item and nothing is sent.
            CommonApi.showToast("请填写姓名")
            return
        }
        // Coded fields are checked through their stored codes, not through their text views, so a
        // label shown without a stored code still fails here.
        if (StringUtils.isTrimEmpty(idType)) {
            CommonApi.showToast("请选择证件类型")
            return
        }
        // Typed fields are read straight from the views and must only be non-blank; for example,
        // the age and phone text are not checked for any format.
        if (StringUtils.isTrimEmpty(binding.basicInformationLayout.cardNumEdtId.text.toString())) {
            CommonApi.showToast("请填写证件号码")
            return
        }
        if (StringUtils.isTrimEmpty(sex)) {
            CommonApi.showToast("请选择性别")
            return
        }
        if (StringUtils.isTrimEmpty(birthday)) {
            CommonApi.showToast("请选择出生日期")
            return
        }
        if (StringUtils.isTrimEmpty(binding.basicInformationLayout.ageEdtId.text.toString())) {
            CommonApi.showToast("请填写年龄")
            return
        }
        if (StringUtils.isTrimEmpty(nationality)) {
            CommonApi.showToast("请选择民族")
            return
        }
        if (StringUtils.isTrimEmpty(politicalStatus)) {
            CommonApi.showToast("请选择政治面貌")
            return
        }
        if (StringUtils.isTrimEmpty(healthStatus)) {
            CommonApi.showToast("请选择健康状况")
            return
        }
        if (StringUtils.isTrimEmpty(workStatus)) {
            CommonApi.showToast("请选择工作状态")
            return
        }
        if (StringUtils.isTrimEmpty(binding.basicInformationLayout.companyEdtId.text.toString())) {
            CommonApi.showToast("请填写工作单位")
            return
        }

        if (StringUtils.isTrimEmpty(maritalStatus)) {
            CommonApi.showToast("请选择婚姻状况")
            return
        }
        if (StringUtils.isTrimEmpty(binding.basicInformationLayout.locationEdtId.text.toString())) {
            CommonApi.showToast("请填写家庭住址")
            return
        }
        if (StringUtils.isTrimEmpty(binding.basicInformationLayout.phoneEdtId.text.toString())) {
            CommonApi.showToast("请填写手机号")
            return
        }

//      住房情况
        if (StringUtils.isTrimEmpty(houseType)) {
            CommonApi.showToast("请选择住房类型")
            return
        }
        if (StringUtils.isTrimEmpty(binding.houseInformationLayout.houseNumEdtId.text.toString())) {
            CommonApi.showToast("请填写住房数量")
            return
        }
        // House area comes from the search screen, while house type comes from the in-page picker.
        if (StringUtils.isTrimEmpty(houseArea)) {
            CommonApi.showToast("请选择住房面积")
            return
        }

//      收支情况
        if (StringUtils.isTrimEmpty(binding.incomeInformationLayout.monthIncomeEdtId.text.toString())) {
            CommonApi.showToast("请填写本人月收入")
            return
        }
        if (StringUtils.isTrimEmpty(binding.incomeInformationLayout.yearIncomeEdtId.text.toString())) {
            CommonApi.showToast("请填写家庭年度总收入")
            return
        }

        if (StringUtils.isTrimEmpty(binding.incomeInformationLayout.familyPersonEdtId.text.toString())) {
            CommonApi.showToast("请填写家庭人口")
            return
        }
        if (StringUtils.isTrimEmpty(binding.incomeInformationLayout.monthAverageIncomeEdtId.text.toString())) {
            CommonApi.showToast("请填写家庭月人均收入")
            return
        }
        if (StringUtils.isTrimEmpty(binding.incomeInformationLayout.otherIncomeEdtId.text.toString())) {
            CommonApi.showToast("请填写家庭其他非薪资收入")
            return
        }
        if (StringUtils.isTrimEmpty(binding.incomeInformationLayout.yearOutcomeEdtId.text.toString())) {
            CommonApi.showToast("请填写年度必要支出")
            return
        }

//      致困情况
        if (StringUtils.isTrimEmpty(mainPovertyReason)) {
            CommonApi.showToast("请选择主要致困原因")
            return
        }

        if (StringUtils.isTrimEmpty(binding.povertyInformationLayout.povertyCommentEdtId.text.toString())) {
            CommonApi.showToast("请填写困难情况简述")
            return
        }
        // Keys are the request field names. Each value is a string, either typed or held in a
        // field, and selected items are sent as codes rather than labels.
        val params: HashMap<String, Any> = HashMap<String, Any>()

        // memberId comes from CommonApi, not from the form.
        params["memberId"] = CommonApi.getMyDYMemberId()
        // The name is read from nameTvId, the same view checked first during validation.
        params["workerName"] = binding.basicInformationLayout.nameTvId.text.toString()
        params["idType"] = idType
        params["idCard"] = binding.basicInformationLayout.cardNumEdtId.text.toString()
        params["sex"] = sex
        params["birthday"] = birthday
        params["age"] = binding.basicInformationLayout.ageEdtId.text.toString()
        params["nationality"] = nationality
        params["politicalStatus"] = politicalStatus
        params["healthStatus"] = healthStatus
        params["workStatus"] = workStatus
        params["workUnit"] = binding.basicInformationLayout.companyEdtId.text.toString()
        params["maritalStatus"] = maritalStatus
        params["homeAddress"] = binding.basicInformationLayout.locationEdtId.text.toString()
        params["workerTel"] = binding.basicInformationLayout.phoneEdtId.text.toString()
        params["houseType"] = houseType
        params["houseCount"] = binding.houseInformationLayout.houseNumEdtId.text.toString()
        params["houseArea"] = houseArea
        params["workerIncome"] = binding.incomeInformationLayout.monthIncomeEdtId.text.toString()
        params["familyYearIncome"] = binding.incomeInformationLayout.yearIncomeEdtId.text.toString()
        params["familyMembers"] = binding.incomeInformationLayout.familyPersonEdtId.text.toString()
        params["familyMonthIncome"] =
            binding.incomeInformationLayout.monthAverageIncomeEdtId.text.toString()
        params["familyOtherIncome"] =
            binding.incomeInformationLayout.otherIncomeEdtId.text.toString()
        params["yearNecessaryExpenditure"] =
            binding.incomeInformationLayout.yearOutcomeEdtId.text.toString()
        params["mainPovertyReason"] = mainPovertyReason
        params["secondaryPovertyReason"] = secondaryPovertyReason
        params["povertyComment"] = binding.povertyInformationLayout.povertyCommentEdtId.text.toString()

        // Sending is handed to the view model; this method does nothing with the outcome.
        viewModel.applyTroubleWorkerApi(params)
    }

    /**
     * Assigned in the init block below. Registration must happen before the activity is started,
     * and doing it at construction time meets that.
     */
    private val launcherActivity: ActivityResultLauncher<Intent>
    /**
     * One listener instance serves every clickable row and the submit button.
     */
    private val click: OnClick = OnClick()
    /**
     * Written with a per-field code before each launch; the result callback branches on
     * result.resultCode from the returned ActivityResult.
     */
    private var RESULT_CODE = 1000

    inner class OnClick : View.OnClickListener {
        /**
         * Ids not listed here fall through and do nothing.
         */
        override fun onClick(view: View) {
            when (view.id) {
//              性别
                R.id.sex_ll -> {
                    // Every search-screen launch follows this pattern: a title, a TYPE_EXTRA
                    // string that differs per field, a code stored in RESULT_CODE, then launch.
                    // The answer arrives in the callback registered in init.
                    val intent = Intent(
                        this@TroubleWorkerApplyActivity,
                        SingleSelectSearchActivity::class.java
                    )
                    intent.putExtra(CommonApi.TITLE_EXTRA, "性别")
                    intent.putExtra(CommonApi.TYPE_EXTRA, "0")
                    RESULT_CODE = 10100
                    launcherActivity.launch(intent)
                }

//              生日日期
                R.id.birthday_ll_id -> {
                    // Birthday uses the in-page date dialog instead of a search screen.
                    showDatePickerDialog()
                }

//                证件类型
                R.id.card_type_ll_id -> {
                    val intent = Intent(
                        this@TroubleWorkerApplyActivity,
                        SingleSelectSearchActivity::class.java
                    )
                    intent.putExtra(CommonApi.TITLE_EXTRA, "证件类型")
                    intent.putExtra(CommonApi.TYPE_EXTRA, "2")
                    RESULT_CODE = 10102
                    launcherActivity.launch(intent)
                }

                //                民族
                R.id.nationality_ll -> {
                    val intent = Intent(
                        this@TroubleWorkerApplyActivity,
                        SingleSelectSearchActivity::class.java
                    )
                    intent.putExtra(CommonApi.TITLE_EXTRA, "民族")
                    intent.putExtra(CommonApi.TYPE_EXTRA, "3")
                    RESULT_CODE = 10103
                    launcherActivity.launch(intent)
                }

//                政治面貌
                R.id.political_status_ll -> {
                    val intent = Intent(
                        this@TroubleWorkerApplyActivity,
                        SingleSelectSearchActivity::class.java
                    )
                    intent.putExtra(CommonApi.TITLE_EXTRA, "政治面貌")
                    intent.putExtra(CommonApi.TYPE_EXTRA, "4")
                    RESULT_CODE = 10104
                    launcherActivity.launch(intent)

                }
//              健康状况
                R.id.health_status_ll -> {
                    val intent = Intent(
                        this@TroubleWorkerApplyActivity,
                        SingleSelectSearchActivity::class.java
                    )
                    intent.putExtra(CommonApi.TITLE_EXTRA, "健康状况")
                    intent.putExtra(CommonApi.TYPE_EXTRA, "5")
                    RESULT_CODE = 10105
                    launcherActivity.launch(intent)
                }

//                工作状态
                R.id.work_status_ll -> {
                    val intent = Intent(
                        this@TroubleWorkerApplyActivity,
                        SingleSelectSearchActivity::class.java
                    )
                    intent.putExtra(CommonApi.TITLE_EXTRA, "工作状态")
                    intent.putExtra(CommonApi.TYPE_EXTRA, "6")
                    RESULT_CODE = 10106
                    launcherActivity.launch(intent)
                }

//                婚姻状况
                R.id.marriage_status_ll -> {
                    val intent = Intent(
                        this@TroubleWorkerApplyActivity,
                        SingleSelectSearchActivity::class.java
                    )
                    intent.putExtra(CommonApi.TITLE_EXTRA, "婚姻状况")
                    intent.putExtra(CommonApi.TYPE_EXTRA, "7")
                    RESULT_CODE = 10107
                    launcherActivity.launch(intent)
                }

//              住房类型
                R.id.house_type_ll_id -> {
                    // House type and the main poverty reason use the two-level category picker
                    // instead of a search screen.
                    showHouseTypeDialog()
                }

//                住房面积
                R.id.house_area_ll -> {
                    val intent = Intent(
                        this@TroubleWorkerApplyActivity,
                        SingleSelectSearchActivity::class.java
                    )
                    intent.putExtra(CommonApi.TITLE_EXTRA, "住房面积")
                    intent.putExtra(CommonApi.TYPE_EXTRA, "8")
                    RESULT_CODE = 10108
                    launcherActivity.launch(intent)
                }

//                主要致困原因
                R.id.main_poor_reason_ll -> {
                    showMainPovertyReasonDialog()
                }

//                次要致困原因
                R.id.second_poor_reason_ll -> {
                    // This is the only multi-select screen; its answer is handled by the 10101
                    // branch of the callback.
                    val intent = Intent(
                        this@TroubleWorkerApplyActivity,
                        MultiSelectSearchCommonActivity::class.java
                    )
                    intent.putExtra(CommonApi.TITLE_EXTRA, "次要致困原因")
                    intent.putExtra(CommonApi.TYPE_EXTRA, "1")
                    RESULT_CODE = 10101
                    launcherActivity.launch(intent)
                }
                R.id.submit_card_view -> {
                    // Submit validates first and calls the API only when every required item is
                    // filled.
                    submitApply()
                }
            }
        }

    }

    /**
     * 页面单选多选回调监听
     */
    init {
        // Registered during construction, before the activity reaches STARTED, as the Activity
        // Result API requires.
        launcherActivity = this.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            val resultCode: Int = result.resultCode
            val data: Intent? = result.data
            // A result without data leaves every field unchanged.
            if (data != null) {
                // The chosen code is read from the id extra and its display text from the name
                // extra.
                val id = data.getStringExtra("id")
                val name = data.getStringExtra("name")
                when (resultCode) {
//                     性别
                    10100 -> {
                        // A non-blank id is stored and its name shown; a blank or missing id
                        // clears both, so the field counts as unselected on submit. Each branch
                        // below repeats this for its own field.
                        if (!StringUtils.isTrimEmpty(id)) {
                            sex = id!!
                            binding.basicInformationLayout.sexTvId.text = name
                        } else {
                            sex = ""
                            binding.basicInformationLayout.sexTvId.text = ""
                        }
                    }
//                    证件类型
                    10102 -> {
                        if (!StringUtils.isTrimEmpty(id)) {
                            idType = id!!
                            binding.basicInformationLayout.cardTypeTvId.text = name
                        } else {
                            idType = ""
                            binding.basicInformationLayout.cardTypeTvId.text = ""
                        }
                    }
//                    民族
                    10103 -> {
                        if (!StringUtils.isTrimEmpty(id)) {
                            nationality = id!!
                            binding.basicInformationLayout.nationalityTvId.text = name
                        } else {
                            nationality = ""
                            binding.basicInformationLayout.nationalityTvId.text = ""
                        }
                    }
//                  政治面貌
                    10104 -> {
                        if (!StringUtils.isTrimEmpty(id)) {
                            politicalStatus = id!!
                            binding.basicInformationLayout.politicalStatusTvId.text = name
                        } else {
                            politicalStatus = ""
                            binding.basicInformationLayout.politicalStatusTvId.text = ""
                        }
                    }

//                    健康状态
                    10105 -> {
                        if (!StringUtils.isTrimEmpty(id)) {
                            healthStatus = id!!
                            binding.basicInformationLayout.healthStatusTvId.text = name
                        } else {
                            healthStatus = ""
                            binding.basicInformationLayout.healthStatusTvId.text = ""
                        }
                    }

//                  工作状态
                    10106 -> {
                        if (!StringUtils.isTrimEmpty(id)) {
                            workStatus = id!!
                            binding.basicInformationLayout.workStatusLlTvId.text = name
                        } else {
                            workStatus = ""
                            binding.basicInformationLayout.workStatusLlTvId.text = ""
                        }
                    }

//                    婚姻状态
                    10107 -> {
                        if (!StringUtils.isTrimEmpty(id)) {
                            maritalStatus = id!!
                            binding.basicInformationLayout.marriageStatusTvId.text = name
                        } else {
                            maritalStatus = ""
                            binding.basicInformationLayout.marriageStatusTvId.text = ""
                        }
                    }

//                    住房面积
                    10108 -> {
                        if (!StringUtils.isTrimEmpty(id)) {
                            houseArea = id!!
                            binding.houseInformationLayout.houseAreaTvId.text = name
                        } else {
                            houseArea = ""
                            binding.houseInformationLayout.houseAreaTvId.text = ""
                        }
                    }

//                    次要致困原因
                    10101 -> {
                        // The multi-select result is taken as single id and name strings exactly
                        // as returned, and stored unchanged.
                        if (!StringUtils.isTrimEmpty(id)) {
                            secondaryPovertyReason = id!!
                            binding.povertyInformationLayout.secondPoorReasonTvId.text = name
                        } else {
                            secondaryPovertyReason = ""
                            binding.povertyInformationLayout.secondPoorReasonTvId.text = ""
                        }
                    }
                }
            }
        }
    }

    /**
     * Lets a long comment scroll inside its box while the page around it also scrolls.
     */
    inner class OnTouch : View.OnTouchListener {
        override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
            when (view.id){
                R.id.poverty_comment_edt_id -> {
                    // Applies only when the box has text to scroll vertically; otherwise the
                    // parent keeps the drag and the page scrolls.
                    if (EditTextScrollUtil.canVerticalScroll(binding.povertyInformationLayout.povertyCommentEdtId)) {
                        // Stops the parent from taking the move events for the rest of this
                        // gesture.
                        view.parent.requestDisallowInterceptTouchEvent(true)
                        if (motionEvent.action == MotionEvent.ACTION_UP) { //如果手指离开屏幕则取消禁止父布局拦截事件
                            view.parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
            }
            // Returning false leaves the event to the EditText itself, so cursor placement, focus
            // and its own scrolling still work.
            return false
        }

    }
}
