/*
 * Lets a union member edit identity details (document type, document number, front and back ID
 * card photos) and submit them with a verification code. initData takes the member entity from the
 * launching intent, or an empty one, fills the fields, and adds two PicSelectFragment instances
 * whose upload callbacks fill the two photo lists. The document-type row opens
 * SingleSelectSearchActivity through the result launcher, whose callback updates idType and its
 * label. submitApply checks the inputs, joins the photo lists and passes a parameter map to
 * MainViewModel.modifyMemberInfo, while onActivityResult hands results on to both photo fragments.
 */
package com.calvivik.tradeunion.activity.my

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.calvivik.lib.utils.StringUtils
import com.calvivik.tradeunion.BR
import com.calvivik.tradeunion.R
import com.calvivik.tradeunion.app.AppViewModelFactory
import com.calvivik.tradeunion.common.CommonApi
import com.calvivik.tradeunion.databinding.LayoutEditGhMemberInfoBinding
import com.calvivik.tradeunion.fragment.PicSelectFragment
import com.calvivik.tradeunion.request.base.MVVMBaseActivity
import com.calvivik.tradeunion.request.bean.GhMemberInfoEntity
import com.calvivik.tradeunion.request.util.UiUtils
import com.calvivik.tradeunion.select.activity.SingleSelectSearchActivity
import com.calvivik.tradeunion.viewmodel.MainViewModel
import com.calvivik.ui.listener.OnMultiClickListener

/**
 * 工会会员信息修改
 */

class GhMemberInfoEditActivity : MVVMBaseActivity<LayoutEditGhMemberInfoBinding, MainViewModel?>() {

    /**
     * Selected document type value; starts from the entity, is replaced by the picker result and
     * is cleared when the picker returns a blank id, which submitApply then rejects.
     */
    private var idType = ""
    private var idCard = ""
    /**
     * Assigned in initData before anything reads it; submitApply copies the fields the user cannot
     * edit here straight from it.
     */
    private lateinit var ghMemberInfo: GhMemberInfoEntity
    /**
     * Set to 10102 just before the picker is launched; the result callback compares against the
     * literal 10102 returned by the picker, not this field.
     */
    private var RESULT_CODE = 1000
    private var idCardFrontPicSelectFragment: PicSelectFragment? = null
    private var idCardOppositePicSelectFragment: PicSelectFragment? = null

    /**
     * Replaced wholesale by each fragment upload callback, so they hold the latest uploaded names
     * rather than adding to earlier ones.
     */
    private val idCardFrontPicList = arrayListOf<String>()         //身份证正面图片
    private val idCardOppositePicList = arrayListOf<String>()      //身份证反面图片
    /**
     * Rebuilt from the lists on every submit, never kept between attempts.
     */
    private var idCardFrontImg = ""                                //身份证正面图片临时
    private var idCardOppositeImg = ""                             //身份证反面图片临时

    override fun onInitWindow() {

    }

    override fun initContentView(savedInstanceState: Bundle?) = R.layout.layout_edit_gh_member_info

    override fun initVariableId() = com.calvivik.tradeunion.BR.viewModel

    override fun onInitStatusBar() {
        UiUtils.setStatusFontColor(this, false)
    }

    override fun initViewModel(): MainViewModel {
        val factory = AppViewModelFactory.getInstance(this.application)
        return ViewModelProviders.of(this, factory)[MainViewModel::class.java]
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Switches the send-code button between gray and gradient backgrounds according to the
        // event's current value.
        viewModel!!.uc.codeBgEvent
            .observe(this) { aBoolean: Boolean ->
                if (viewModel!!.uc.codeBgEvent.getValue()!!) {
                    binding.sendCodeTv.setBackgroundResource(R.drawable.phone_code_gray_bg)
                } else {
                    binding.sendCodeTv.setBackgroundResource(R.drawable.phone_code_gradient_bg)
                }
            }
    }

    override fun initData() {
        super.initData()
        binding.titleLayoutId.titleTvId.text = intent.getStringExtra(CommonApi.TITLE_EXTRA)
        binding.titleLayoutId.ivReturn.setOnClickListener { v: View? -> finish() }
        // With no "info" extra the screen still works, but on an empty entity, so the copied
        // fields come from a fresh GhMemberInfoEntity.
        if (intent.getSerializableExtra("info") != null) {
            ghMemberInfo = intent.getSerializableExtra("info") as GhMemberInfoEntity
        } else {
            ghMemberInfo = GhMemberInfoEntity()
        }
        // The phone shown, and later submitted, comes from CommonApi rather than from the passed
        // entity.
        binding.phoneTvId.text = CommonApi.getMyDYMemberPhone()

        idType = ghMemberInfo.idType.toString()
        binding.cardTypeTvId.text = CommonApi.getDictIDTypeLabelByValue(idType)

        idCard = ghMemberInfo.idCard.toString()
        binding.cardNumEdtId.setText(idCard)

        idCardFrontPicSelectFragment = PicSelectFragment.newInstance(
            1,
            CommonApi.MEMBER_INFO_ID_CARD_FRONT_PIC, 17
        )
        // Each upload finish overwrites the front list with the file names the fragment reports.
        idCardFrontPicSelectFragment?.setPicUpLoadFinishCallBack(object :
            PicSelectFragment.PicUpLoadFinishCallBack {
            override fun picUpload(fileNames: MutableList<String>) {
                idCardFrontPicList.clear()
                idCardFrontPicList.addAll(fileNames)
            }
        })

        idCardOppositePicSelectFragment = PicSelectFragment.newInstance(
            1,
            CommonApi.MEMBER_INFO_ID_CARD_OPPOSITE_PIC, 18
        )
        idCardOppositePicSelectFragment?.setPicUpLoadFinishCallBack(object :
            PicSelectFragment.PicUpLoadFinishCallBack {
            override fun picUpload(fileNames: MutableList<String>) {
                idCardOppositePicList.clear()
                idCardOppositePicList.addAll(fileNames)
            }
        })

        // Both fragments go in one transaction, so the two photo areas appear together.
        val tr = supportFragmentManager.beginTransaction()
        tr.add(R.id.idcard_front_img_layout, idCardFrontPicSelectFragment!!)
        tr.add(R.id.idcard_opposite_img_layout, idCardOppositePicSelectFragment!!)
        tr.commit()

        // OnMultiClickListener is used here and for submit in place of a plain click listener; the
        // picker is launched with type "2" and a title extra.
        binding.idcardLlId.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View) {
                val intent = Intent(
                    this@GhMemberInfoEditActivity,
                    SingleSelectSearchActivity::class.java
                )
                intent.putExtra(CommonApi.TITLE_EXTRA, "证件类型")
                intent.putExtra(CommonApi.TYPE_EXTRA, "2")
                RESULT_CODE = 10102
                launcherActivity.launch(intent)
            }
        })
        binding.submitCardView.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View) {
                submitApply()
            }
        })
    }

    /**
     * Checks run in a fixed order (login, verification code, document type, document number, front
     * photo, back photo), and the first failure shows a toast and stops without sending anything.
     */
    private fun submitApply() {
        if (!CommonApi.isMYDYUserLogin()) {
            CommonApi.showToast("请退出重新登录我的丹阳")
            return
        }
        if (StringUtils.isTrimEmpty(binding.codeEdtId.text.toString())) {
           CommonApi.showToast("请输入验证码")
            return
        }
        if (StringUtils.isTrimEmpty(idType)) {
            CommonApi.showToast("请选择证件类型")
            return
        }
        if (StringUtils.isTrimEmpty(binding.cardNumEdtId.text.toString())) {
            CommonApi.showToast("请输入证件号码")
            return
        }
        // Cleared before validation so a failed attempt leaves no joined string from an earlier
        // call.
        idCardFrontImg = ""
        idCardOppositeImg = ""

        if (idCardFrontPicList.size == 0) {
            CommonApi.showToast("请上传身份证正面图片")
            return
        }

        if (idCardOppositePicList.size == 0) {
            CommonApi.showToast("请上传身份证反面图片")
            return
        }

        // Joins names with ";" and drops the trailing separator, e.g. ["a.jpg", "b.jpg"] gives
        // "a.jpg;b.jpg"; one name gives that name alone.
        val backPicSb = StringBuilder()
        for (url in idCardFrontPicList) {
            backPicSb.append(url).append(";")
        }
        if (backPicSb.isNotEmpty()) backPicSb.deleteCharAt(backPicSb.length - 1)
        idCardFrontImg = backPicSb.toString()

        val backPicSb1 = StringBuilder()
        for (url in idCardOppositePicList) {
            backPicSb1.append(url).append(";")
        }
        if (backPicSb1!!.isNotEmpty()) backPicSb1.deleteCharAt(backPicSb1.length - 1)
        idCardOppositeImg = backPicSb1.toString()

        // Entity fields and edited fields go into one map; the document number is read from the
        // edit box at submit time, not from the idCard field.
        val map = HashMap<String, Any?>()
        map["memberId"] = ghMemberInfo.memberId
        map["ghMemberName"] = ghMemberInfo.ghMemberName
        map["ghSex"] = ghMemberInfo.ghSex
        map["ghPhone"] = CommonApi.getMyDYMemberPhone()
        map["ghAge"] = ghMemberInfo.ghAge
        map["ghGroupId"] = ghMemberInfo.ghGroupId
        map["phoneCode"] = binding.codeEdtId.text.toString()

        map["idType"] = idType
        map["idCard"] = binding.cardNumEdtId.text.toString()
        map["workUnit"] = ghMemberInfo.workUnit
        map["job"] = ghMemberInfo.job

        map["idCardPicCorrect"] = idCardFrontImg
        map["idCardPicAnti"] = idCardOppositeImg

        // The dialog opens before the request; this class never closes it.
        showDialog("")
        viewModel!!.modifyMemberInfo(map as HashMap<String, Any>)
    }

    //******************************选择证件类型*******************************
    private val launcherActivity = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    )

    {
        // Runs when SingleSelectSearchActivity returns; results with no data intent are ignored
        // entirely.
        val resultCode: Int = it.resultCode
        val data: Intent? = it.data

        if (null != it.data) {
            val id: String? = data!!.getStringExtra("id")
            val name: String? = data.getStringExtra("name")
            // Only result code 10102 is applied; a blank id resets the type and puts the prompt
            // text back on the label.
            if (resultCode == 10102) {
                if (!StringUtils.isTrimEmpty(id)) {
                    idType = id!!
                    binding.cardTypeTvId.text = name
                } else {
                    idType = ""
                    binding.cardTypeTvId.text = "请选择证件类型"
                }
            }
        }
    }
    //******************************END*******************************

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results are handed to whichever fragments sit in the two photo containers, so each
        // PicSelectFragment can handle its own picker result; a missing fragment is skipped.
        super.onActivityResult(requestCode, resultCode, data)
        var fm: Fragment? = supportFragmentManager.findFragmentById(R.id.idcard_front_img_layout)
        fm?.onActivityResult(requestCode, resultCode, data)

        fm = supportFragmentManager.findFragmentById(R.id.idcard_opposite_img_layout)
        fm?.onActivityResult(requestCode, resultCode, data)
    }
}
