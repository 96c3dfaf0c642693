/*
 * Presents a help menu screen with a title taken from the intent, three background images and
 * three clickable cards. Two of the cards open CommonWebPageActivity in PDF display mode. Each
 * passes one document address as both "url" and "pdfUrl", together with a "pdfTitle". The middle
 * card opens TroubleWorkerApplyActivity and gives it its own title. initData only wires images and
 * clicks to navigation; the screen keeps no fields.
 */
package com.calvivik.tradeunion.activity.club.trouble

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.calvivik.tradeunion.BR
import com.calvivik.tradeunion.R
import com.calvivik.tradeunion.app.AppViewModelFactory
import com.calvivik.tradeunion.common.CommonApi
import com.calvivik.tradeunion.databinding.LayoutTroubleHelpActivityBinding
import com.calvivik.tradeunion.protocol.CommonWebPageActivity
import com.calvivik.tradeunion.request.base.MVVMBaseActivity
import com.calvivik.tradeunion.request.util.UiUtils
import com.calvivik.tradeunion.viewmodel.ApplicationViewModel
import com.calvivik.ui.listener.OnMultiClickListener
import com.calvivik.ui.utils.GlideUtils

class TroubleHelpActivity : MVVMBaseActivity<LayoutTroubleHelpActivityBinding, ApplicationViewModel> (){


    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.layout_trouble_help_activity
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    /**
     * The view model is built through the application-wide AppViewModelFactory and scoped to this
     * activity.
     */
    override fun initViewModel(): ApplicationViewModel {
        val factory = AppViewModelFactory.getInstance(application)
        return ViewModelProviders.of(this, factory)[ApplicationViewModel::class.java]
    }

    /**
     * Passes true, where QuestionnaireActivity passes false.
     */
    override fun onInitStatusBar() {
        UiUtils.setStatusFontColor(this@TroubleHelpActivity, true)
    }

    override fun onInitWindow() {

    }

    override fun initData() {
        super.initData()
        binding.titleLayout.ivReturn.setOnClickListener { finish() }
        // A missing extra gives null, which leaves the title blank.
        binding.titleLayout.title.text = intent.getStringExtra(CommonApi.TITLE_EXTRA)

        GlideUtils.loadImage(this, R.mipmap.png_trouble_red_bg, binding.policyIvId)
        // The worker and publicity cards share the blue background; the policy card uses the red
        // one.
        GlideUtils.loadImage(this, R.mipmap.png_trouble_blue_bg, binding.troubleWorkerIvId)
        GlideUtils.loadImage(this, R.mipmap.png_trouble_blue_bg, binding.publicityIvId)

        // Each card reacts through OnMultiClickListener's onMultiClick, not through a plain click
        // lambda.
        binding.policyRl.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View) {
                val intent = Intent(this@TroubleHelpActivity, CommonWebPageActivity::class.java)
                // "url" and "pdfUrl" carry the same address, and "type" selects the PDF display
                // mode of CommonWebPageActivity.
                intent.putExtra("url", "https://docs.example/upload/ghInformation/KNZGSB.pdf")
                intent.putExtra("pdfUrl", "https://docs.example/upload/ghInformation/KNZGSB.pdf")
                intent.putExtra("type", CommonApi.WEB_TYPE_PDF_DISPLAY)
                intent.putExtra("pdfTitle", "帮扶政策")
                startActivity(intent)
            }
        })
        binding.troubleWorkerRl.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View) {
                val intent = Intent(this@TroubleHelpActivity, TroubleWorkerApplyActivity::class.java)
                // The title goes under TITLE_EXTRA, the same key this screen reads its own title
                // from.
                intent.putExtra(CommonApi.TITLE_EXTRA, "困难职工申请")
                startActivity(intent)
            }
        })

        binding.publicityRl.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View) {
                val intent = Intent(this@TroubleHelpActivity, CommonWebPageActivity::class.java)
                // Uses the same extras as the policy card; only the document address and pdfTitle
                // differ.
                intent.putExtra("url", "https://docs.example/upload/ghInformation/KNZGName.pdf")
                intent.putExtra("pdfUrl", "https://docs.example/upload/ghInformation/KNZGName.pdf")
                intent.putExtra("type", CommonApi.WEB_TYPE_PDF_DISPLAY)
                intent.putExtra("pdfTitle", "公示信息")
                startActivity(intent)
            }
        })
    }
}
