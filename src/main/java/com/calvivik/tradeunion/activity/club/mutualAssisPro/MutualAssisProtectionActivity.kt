/*
 * Runs the mutual-aid benefit application form: it fills read-only member details from the
 * session, hosts eight image upload slots and a remark box, and submits everything through
 * ApplicationViewModel. Each upload slot is a PicSelectFragment whose finish callback overwrites a
 * matching in-memory list of file names. Pressing save checks that every list is non-empty, joins
 * each list into a semicolon-separated string field and passes those fields to submitInfo, which
 * builds the request map. initData must run first, because it assigns the lateinit member info and
 * creates and attaches the fragments that the save handler and onActivityResult depend on.
 */
package com.calvivik.tradeunion.activity.club.mutualAssisPro

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.calvivik.tradeunion.BR
import com.calvivik.tradeunion.R
import com.calvivik.tradeunion.app.AppViewModelFactory
import com.calvivik.tradeunion.common.CommonApi
import com.calvivik.tradeunion.common.CommonSession
import com.calvivik.tradeunion.databinding.LayoutMutualAssisProtectionApplyBinding
import com.calvivik.tradeunion.fragment.PicSelectFragment
import com.calvivik.tradeunion.protocol.CommonWebPageActivity
import com.calvivik.tradeunion.request.base.MVVMBaseActivity
import com.calvivik.tradeunion.request.bean.GhMemberInfoEntity
import com.calvivik.tradeunion.request.util.UiUtils
import com.calvivik.tradeunion.util.EditTextScrollUtil
import com.calvivik.tradeunion.viewmodel.ApplicationViewModel
import com.calvivik.ui.listener.OnMultiClickListener

/**
 * Screen holding the claim form; the generic arguments tie it to the layout binding class and to
 * ApplicationViewModel, which carries out the submit request.
 */
class MutualAssisProtectionActivity : MVVMBaseActivity<LayoutMutualAssisProtectionApplyBinding, ApplicationViewModel>() {
    /**
     * Assigned once in initData from CommonSession; submitInfo reads ghMemberId from it, so
     * reading it before initData throws UninitializedPropertyAccessException.
     */
    private lateinit var ghMemberInfo: GhMemberInfoEntity //当前登录人的会员信息
    /**
     * Each document category pairs a fragment with a list; the fragment's upload callback clears
     * the list and refills it with the full set of names it reports, so the list always holds the
     * latest complete set and never a running total.
     */
    private var prospectusPicSelectFragment: PicSelectFragment? = null //计划书
    private val prospectusPicList: MutableList<String> = ArrayList()
    private var idCardPicSelectFragment: PicSelectFragment? = null //身份证正反面
    private val idCardPicList: MutableList<String> = ArrayList()
    private var admissionRecordPicSelectFragment: PicSelectFragment? = null //入院记录
    private val admissionRecordPicList: MutableList<String> = ArrayList()
    private var dischargeSummaryPicSelectFragment: PicSelectFragment? = null //出院小结
    private val dischargeSummaryPicList: MutableList<String> = ArrayList()
    private var pathologyReportPicSelectFragment: PicSelectFragment? = null //病理报告
    private val pathologyReportPicList: MutableList<String> = ArrayList()
    private var invoicePicSelectFragment: PicSelectFragment? = null //发票票据
    private val invoicePicList: MutableList<String> = ArrayList()
    private var bankCardPicSelectFragment: PicSelectFragment? = null //银行卡
    private val bankCardPicList: MutableList<String> = ArrayList()
    private var applicationPicSelectFragment: PicSelectFragment? = null //申请书（下载后盖章拍照上传）
    private val applicationPicList: MutableList<String> = ArrayList()

    /**
     * Joined forms of the eight lists, e.g. ["a.jpg","b.jpg"] becomes "a.jpg;b.jpg". The save
     * handler writes them and submitInfo reads them, so they hold meaningful values only between
     * those two steps.
     */
    private var prospectusImg = ""//计划书
    private var idCardImg = "" //身份证正反面
    private var admissionRecordImg = "" //入院记录
    private var dischargeSummaryImg = "" //出院小结
    private var pathologyReportImg = "" //病理报告
    private var invoiceImg = "" //发票票据
    private var bankCardImg = "" //银行卡
    private var applicationImg = "" //申请书（下载后盖章拍照上传）

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.layout_mutual_assis_protection_apply
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    /**
     * Gets the view model through the app factory, so it is tied to this activity's lifecycle and
     * survives configuration changes.
     */
    override fun initViewModel(): ApplicationViewModel {
        val factory = AppViewModelFactory.getInstance(application)
        return ViewModelProviders.of(this, factory)[ApplicationViewModel::class.java]
    }

    override fun onInitStatusBar() {
        UiUtils.setStatusFontColor(this, false)
    }

    override fun initData() {
        super.initData()

        // The title comes from the launching intent; if the extra is absent, getStringExtra
        // returns null and the title shows as empty.
        binding.titleLayout.titleTvId.text = intent.getStringExtra(CommonApi.TITLE_EXTRA)
        binding.titleLayout.ivReturn.setOnClickListener { finish() }

        // Member info is read here and reused for both the display fields and the submit request;
        // nothing in this class refreshes it after this point.
        ghMemberInfo = CommonSession.getInstance().ghMemberInfoDetail

        binding.memberNameTv.text = ghMemberInfo.ghMemberName
        // Sex and ID type are stored as dictionary values and turned into display labels through
        // CommonApi, while the phone number comes from a separate CommonApi getter rather than
        // from ghMemberInfo.
        binding.sexTv.text = CommonApi.getDictSexLabelByValue(ghMemberInfo.ghSex)
        binding.idCardTypeTv.text = CommonApi.getDictIDTypeLabelByValue(ghMemberInfo.idType)
        binding.idCardNumTv.text = ghMemberInfo.idCard
        binding.phoneTv.text = CommonApi.getMyDYMemberPhone()
        binding.ghGroupNameTv.text = ghMemberInfo.ghGroupName
        binding.ageTv.text = ghMemberInfo.ghAge
        binding.ghWorkUnitTv.text = ghMemberInfo.workUnit
        binding.ghWorkJobTv.text = ghMemberInfo.job

        // The touch listener lets the multi-line remark box scroll inside its scrolling parent;
        // see OnTouch below.
        binding.remarkEdt.setOnTouchListener(onTouch)
        binding.remarkEdt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // Updates the counter after each edit, e.g. 12 characters typed shows "12/30". This
            // counts characters only and does not block input beyond 30.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val len = s.toString().length
                binding.lengthTv.text = "${len}/30"
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // OnMultiClickListener wraps both the link text and the save button; the PDF viewer is
        // opened with the same address under "url" and "pdfUrl", the PDF display type and a fixed
        // title.
        binding.alertTv.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(view: View?) {
                val intent =
                    Intent(this@MutualAssisProtectionActivity, CommonWebPageActivity::class.java)
                intent.putExtra(
                    "url",
                    "https://files.example/upload/ghInformation/HZJGFSQS.pdf"
                )
                intent.putExtra(
                    "pdfUrl",
                    "https://files.example/upload/ghInformation/HZJGFSQS.pdf"
                )
                intent.putExtra(
                    "type",
                    CommonApi.WEB_TYPE_PDF_DISPLAY
                )
                intent.putExtra(
                    "pdfTitle",
                    "互助金给付申请书"
                )
                startActivity(intent)
            }
        })

                // Save handler: validates, joins the lists and submits, in that order. Any failed
                // check shows one toast and returns before any field is rebuilt or submitInfo is
                // called.
                binding.saveBtn.setOnClickListener(object : OnMultiClickListener() {
                    override fun onMultiClick(view: View?) {
                        // The joined fields are cleared first so every attempt rebuilds them from
                        // the current lists and never carries values over from an earlier press.
                        prospectusImg = ""
                        idCardImg = ""
                        admissionRecordImg = ""
                        dischargeSummaryImg = ""
                        pathologyReportImg = ""
                        invoiceImg = ""
                        bankCardImg = ""
                        applicationImg = ""

                        // The checks run in form order and stop at the first empty category, so
                        // with several categories empty only the first one's toast appears.
                        if (prospectusPicList.size == 0) {
                            CommonApi.showToast("请上传计划书图片")
                            return
                        }

                        if (idCardPicList.size == 0) {
                            CommonApi.showToast("请上传身份证图片")
                            return
                        }

                        if (admissionRecordPicList.size == 0) {
                            CommonApi.showToast("请上传入院记录图片")
                            return
                        }

                        if (dischargeSummaryPicList.size == 0) {
                            CommonApi.showToast("请上传出院小结图片")
                            return
                        }

                        if (pathologyReportPicList.size == 0) {
                            CommonApi.showToast("请上传病理报告图片")
                            return
                        }

                        if (invoicePicList.size == 0) {
                            CommonApi.showToast("请上传费用单据图片")
                            return
                        }

                        if (bankCardPicList.size == 0) {
                            CommonApi.showToast("请上传银行卡图片")
                            return
                        }

                        if (applicationPicList.size == 0) {
                            CommonApi.showToast("请上传申请书盖公章图片")
                            return
                        }

                        // Each category uses the same join: append every name plus ";" and then
                        // drop the final ";". For ["x","y"] the builder goes "x;" then "x;y;" and
                        // ends as "x;y". The isNotEmpty guard only matters for an empty list,
                        // which the checks above already reject.
                        val builder =
                            StringBuilder()
                        for (pic_ in prospectusPicList) {
                            builder.append(pic_)
                            builder.append(";")
                        }
                        //去除最后一个;
                        if (builder.isNotEmpty()) {
                            // Removes the trailing separator left by the last loop pass; without
                            // this the server would receive a value ending in ";".
                            builder.deleteCharAt(builder.length - 1)
                        }
                        prospectusImg = builder.toString()

                        val idCardPic =
                            StringBuilder()
                        for (pic_ in idCardPicList) {
                            idCardPic.append(pic_)
                            idCardPic.append(";")
                        }
                        //去除最后一个;
                        if (idCardPic.isNotEmpty()) {
                            idCardPic.deleteCharAt(idCardPic.length - 1)
                        }
                        idCardImg = idCardPic.toString()

                        val admissionRecordPic =
                            StringBuilder()
                        for (pic_ in admissionRecordPicList) {
                            admissionRecordPic.append(pic_)
                            admissionRecordPic.append(";")
                        }
                        //去除最后一个;
                        if (admissionRecordPic.isNotEmpty()) {
                            admissionRecordPic.deleteCharAt(admissionRecordPic.length - 1)
                        }
                        admissionRecordImg = admissionRecordPic.toString()

                        val dischargeSummaryPic =
                            StringBuilder()
                        for (pic_ in dischargeSummaryPicList) {
                            dischargeSummaryPic.append(pic_)
                            dischargeSummaryPic.append(";")
                        }
                        //去除最后一个;
                        if (dischargeSummaryPic.isNotEmpty()) {
                            dischargeSummaryPic.deleteCharAt(dischargeSummaryPic.length - 1)
                        }
                        dischargeSummaryImg = dischargeSummaryPic.toString()

                        val pathologyReportPic =
                            StringBuilder()
                        for (pic_ in pathologyReportPicList) {
                            pathologyReportPic.append(pic_)
                            pathologyReportPic.append(";")
                        }
                        //去除最后一个;
                        if (pathologyReportPic.isNotEmpty()) {
                            pathologyReportPic.deleteCharAt(pathologyReportPic.length - 1)
                        }
                        pathologyReportImg = pathologyReportPic.toString()


                        val invoicePic =
                            StringBuilder()
                        for (pic_ in invoicePicList) {
                            invoicePic.append(pic_)
                            invoicePic.append(";")
                        }
                        //去除最后一个;
                        if (invoicePic.isNotEmpty()) {
                            invoicePic.deleteCharAt(invoicePic.length - 1)
                        }
                        invoiceImg = invoicePic.toString()

                        val bankCardPic =
                            StringBuilder()
                        for (pic_ in bankCardPicList) {
                            bankCardPic.append(pic_)
                            bankCardPic.append(";")
                        }
                        //去除最后一个;
                        if (bankCardPic.isNotEmpty()) {
                            bankCardPic.deleteCharAt(bankCardPic.length - 1)
                        }
                        bankCardImg = bankCardPic.toString()

                        val applicationPic =
                            StringBuilder()
                        for (pic_ in applicationPicList) {
                            applicationPic.append(pic_)
                            applicationPic.append(";")
                        }
                        //去除最后一个;
                        if (applicationPic.isNotEmpty()) {
                            applicationPic.deleteCharAt(applicationPic.length - 1)
                        }
                        applicationImg = applicationPic.toString()

                        // Runs only after all eight fields are filled, so submitInfo can read them
                        // without its own checks.
                        submitInfo()
                    }
                })

        // The hint text gets one colored span: indexes 15 up to 20 (exclusive end) cover the five
        // characters "《申请书》", shown in #993333 while the rest keeps the default color.
        val alertSStr = SpannableString("请复制链接至电脑端下载(打印)《申请书》并填写个人信息，盖章后拍照上传")
        alertSStr.setSpan(ForegroundColorSpan(Color.parseColor("#993333")), 15, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.alertTv.text = alertSStr

        //计划书
        prospectusPicSelectFragment =
            PicSelectFragment.newInstance(
                1,
                CommonApi.PROSPECTUS_PIC,
                17
            )
        // newInstance is given a category constant from CommonApi and a distinct number per slot,
        // 17 through 24 across the eight fragments; the callback registered here feeds that slot's
        // list.
        prospectusPicSelectFragment?.setPicUpLoadFinishCallBack(object :
            PicSelectFragment.PicUpLoadFinishCallBack {
            override fun picUpload(fileNames: MutableList<String>) {
                // Clearing before addAll makes the list mirror what the fragment reports rather
                // than accumulating names across repeated uploads.
                prospectusPicList.clear()
                prospectusPicList.addAll(fileNames)
            }
        })



        //身份证正反面
        idCardPicSelectFragment =
            PicSelectFragment.newInstance(
                1,
                CommonApi.IDCARD_PIC,
                18
            )
        idCardPicSelectFragment?.setPicUpLoadFinishCallBack(object :
            PicSelectFragment.PicUpLoadFinishCallBack {
            override fun picUpload(fileNames: MutableList<String>) {
                idCardPicList.clear()
                idCardPicList.addAll(fileNames)
            }
        })

        //入院记录
        admissionRecordPicSelectFragment =
            PicSelectFragment.newInstance(
                1,
                CommonApi.ADMISSION_RECORD_PIC,
                19
            )
        admissionRecordPicSelectFragment?.setPicUpLoadFinishCallBack(object :
            PicSelectFragment.PicUpLoadFinishCallBack {
            override fun picUpload(fileNames: MutableList<String>) {
                admissionRecordPicList.clear()
                admissionRecordPicList.addAll(fileNames)
            }
        })


        //出院小结
        dischargeSummaryPicSelectFragment =
            PicSelectFragment.newInstance(
                1,
                CommonApi.DISCHARGE_SUMMARY_PIC,
                20
            )
        dischargeSummaryPicSelectFragment?.setPicUpLoadFinishCallBack(object :
            PicSelectFragment.PicUpLoadFinishCallBack {
            override fun picUpload(fileNames: MutableList<String>) {
                dischargeSummaryPicList.clear()
                dischargeSummaryPicList.addAll(fileNames)
            }
        })


        //病理报告
        pathologyReportPicSelectFragment =
            PicSelectFragment.newInstance(
                1,
                CommonApi.PATHOLOGY_REPORT_PIC,
                21
            )
        pathologyReportPicSelectFragment?.setPicUpLoadFinishCallBack(object :
            PicSelectFragment.PicUpLoadFinishCallBack {
            override fun picUpload(fileNames: MutableList<String>) {
                pathologyReportPicList.clear()
                pathologyReportPicList.addAll(fileNames)
            }
        })


        //发票票据
        invoicePicSelectFragment =
            PicSelectFragment.newInstance(
                1,
                CommonApi.INVOICE_PIC,
                22
            )
        invoicePicSelectFragment?.setPicUpLoadFinishCallBack(object :
            PicSelectFragment.PicUpLoadFinishCallBack {
            override fun picUpload(fileNames: MutableList<String>) {
                invoicePicList.clear()
                invoicePicList.addAll(fileNames)
            }
        })

        //银行卡
        bankCardPicSelectFragment =
            PicSelectFragment.newInstance(
                1,
                CommonApi.BANK_CARD_PIC,
                23
            )
        bankCardPicSelectFragment?.setPicUpLoadFinishCallBack(object :
            PicSelectFragment.PicUpLoadFinishCallBack {
            override fun picUpload(fileNames: MutableList<String>) {
                bankCardPicList.clear()
                bankCardPicList.addAll(fileNames)
            }
        })

        // 申请书（下载后盖章拍照上传）
        applicationPicSelectFragment =
            PicSelectFragment.newInstance(
                1,
                CommonApi.APPLICATION_PIC,
                24
            )
        applicationPicSelectFragment?.setPicUpLoadFinishCallBack(object :
            PicSelectFragment.PicUpLoadFinishCallBack {
            override fun picUpload(fileNames: MutableList<String>) {
                applicationPicList.clear()
                applicationPicList.addAll(fileNames)
            }
        })

        // All eight fragments are added in one transaction, each into its own container id;
        // onActivityResult later finds them by these same ids, so a container id changed here must
        // be changed there too.
        val ft = supportFragmentManager.beginTransaction()
        ft.add(R.id.prospectus_img_layout, prospectusPicSelectFragment!!)
        ft.add(R.id.id_card_img_layout, idCardPicSelectFragment!!)
        ft.add(R.id.admission_record_img_layout, admissionRecordPicSelectFragment!!)
        ft.add(R.id.discharge_summary_img_layout, dischargeSummaryPicSelectFragment!!)
        ft.add(R.id.pathology_report_img_layout, pathologyReportPicSelectFragment!!)
        ft.add(R.id.invoice_img_layout, invoicePicSelectFragment!!)
        ft.add(R.id.bank_card_img_layout, bankCardPicSelectFragment!!)
        ft.add(R.id.application_img_layout, applicationPicSelectFragment!!)
        // commit is asynchronous, so the fragments are attached on a later pass of the main
        // thread, not at the moment this call returns.
        ft.commit()
    }

    /**
     * Builds the request map from the member id, the eight joined image strings and the remark
     * text, then hands it to the view model.
     */
    private fun submitInfo() {
        // A dialog is shown before the request starts; its dismissal and the handling of the
        // result are not done in this class.
        showDialog("")
        val paramsMap = HashMap<String, Any>()
        // The !! throws NullPointerException if the member has no ghMemberId, before any request
        // is made.
        paramsMap["ghMemberId"] = ghMemberInfo.ghMemberId!!//会员ID
        paramsMap["prospectusImg"] = prospectusImg
        paramsMap["idCardImg"] = idCardImg
        paramsMap["admissionRecordImg"] = admissionRecordImg
        paramsMap["dischargeSummaryImg"] = dischargeSummaryImg
        paramsMap["pathologyReportImg"] = pathologyReportImg
        paramsMap["invoiceImg"] = invoiceImg
        paramsMap["bankCardImg"] = bankCardImg
        paramsMap["applicationImg"] = applicationImg
        // The remark is sent as typed; an empty box sends an empty string, not a missing key.
        paramsMap["remark"] = binding.remarkEdt.text.toString()
        // Map values are typed as Any so the member id can keep whatever type the entity declares,
        // while all the other entries are strings.
        viewModel.addGhMutualAssisPro(paramsMap)
    }


    /**
     * 将返回结果转发给各图片上传Fragment
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The base call runs first, then the same result goes to each of the eight upload
        // fragments in turn. Nothing here checks requestCode, so every fragment receives every
        // result delivered to this activity.
        super.onActivityResult(requestCode, resultCode, data)
        // findFragmentById returns null if a container holds no fragment, for example before the
        // commit in initData has run; the ?. calls then skip that slot.
        val fragment1 = supportFragmentManager.findFragmentById(R.id.prospectus_img_layout)
        fragment1?.onActivityResult(requestCode, resultCode, data)

        val fragment2 = supportFragmentManager.findFragmentById(R.id.id_card_img_layout)
        fragment2?.onActivityResult(requestCode, resultCode, data)

        val fragment3 = supportFragmentManager.findFragmentById(R.id.admission_record_img_layout)
        fragment3?.onActivityResult(requestCode, resultCode, data)

        val fragment4 = supportFragmentManager.findFragmentById(R.id.discharge_summary_img_layout)
        fragment4?.onActivityResult(requestCode, resultCode, data)

        val fragment5 = supportFragmentManager.findFragmentById(R.id.pathology_report_img_layout)
        fragment5?.onActivityResult(requestCode, resultCode, data)

        val fragment6 = supportFragmentManager.findFragmentById(R.id.invoice_img_layout)
        fragment6?.onActivityResult(requestCode, resultCode, data)

        val fragment7 = supportFragmentManager.findFragmentById(R.id.bank_card_img_layout)
        fragment7?.onActivityResult(requestCode, resultCode, data)

        val fragment8 = supportFragmentManager.findFragmentById(R.id.application_img_layout)
        fragment8?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onInitWindow() {

    }

    /**
     * One shared listener instance; it is attached only to the remark box in initData.
     */
    private val onTouch = OnTouch()

    /**
     * Inner class so it can reach binding and check whether the remark box can still scroll.
     */
    inner class OnTouch : View.OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (v.id) {
                // While the remark box has more text than fits, the parent is told not to take the
                // touch stream, so a vertical drag scrolls the text instead of the page; on
                // ACTION_UP the parent may intercept again. When the box cannot scroll, the parent
                // keeps normal interception.
                R.id.remark_edt -> if (EditTextScrollUtil.canVerticalScroll(binding.remarkEdt)) {
                    //通知父布局和祖父布局不拦截事件
                    v.parent.requestDisallowInterceptTouchEvent(true)
                    //当手指离开的时候
                    if (event.action == MotionEvent.ACTION_UP) {
                        //通知父布局，祖父布局，可以拦截事件了
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
            // Returning false leaves the event unconsumed, so the EditText still handles focus,
            // cursor placement and its own scrolling.
            return false
        }
    }
}
