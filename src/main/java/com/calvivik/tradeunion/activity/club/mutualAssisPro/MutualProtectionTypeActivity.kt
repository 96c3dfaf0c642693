/*
 * Shows the mutual-protection menu of three tiles, each with a bundled background image loaded
 * through GlideUtils. The first tile opens CommonWebPageActivity in PDF display mode on a fixed
 * document. The second tile opens MutualAssisProtectionActivity only when CommonApi.isGhMember
 * returns true and shows a toast otherwise. The third tile only shows a toast.
 */
package com.calvivik.tradeunion.activity.club.mutualAssisPro

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProviders

import com.calvivik.tradeunion.BR
import com.calvivik.tradeunion.R
import com.calvivik.tradeunion.app.AppViewModelFactory
import com.calvivik.tradeunion.common.CommonApi
import com.calvivik.tradeunion.databinding.LayoutMutualProtectionActivityBinding
import com.calvivik.tradeunion.protocol.CommonWebPageActivity
import com.calvivik.tradeunion.request.base.MVVMBaseActivity
import com.calvivik.tradeunion.request.util.UiUtils
import com.calvivik.tradeunion.viewmodel.ApplicationViewModel
import com.calvivik.ui.listener.OnMultiClickListener
import com.calvivik.ui.utils.GlideUtils

class MutualProtectionTypeActivity :
    MVVMBaseActivity<LayoutMutualProtectionActivityBinding, ApplicationViewModel>() {
    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.layout_mutual_protection_activity
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewModel(): ApplicationViewModel {
        val factory = AppViewModelFactory.getInstance(application)
        return ViewModelProviders.of(this, factory).get(ApplicationViewModel::class.java)
    }

    override fun onInitStatusBar() {
        UiUtils.setStatusFontColor(this, false);
    }

    override fun onInitWindow() {

    }

    override fun initData() {
        super.initData()
        binding.titleLayout.ivReturn.setOnClickListener {
            finish()
        }
        binding.titleLayout.titleTvId.text = intent.getStringExtra(CommonApi.TITLE_EXTRA)

        // Each tile gets its own mipmap background, loaded into the ImageView inside that tile.
        GlideUtils.loadImage(this, R.mipmap.png_trouble_yellow_bg, binding.insuranceIntroductionIv)
        GlideUtils.loadImage(this, R.mipmap.png_trouble_purple_bg, binding.applicationIv)
        GlideUtils.loadImage(this, R.mipmap.png_trouble_red_bg, binding.caseAnalysisIv)

        binding.insuranceIntroductionRl.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View) {
                // The same document address goes in as both "url" and "pdfUrl", with
                // WEB_TYPE_PDF_DISPLAY under "type" and a title under "pdfTitle"; these keys are
                // plain string literals, so they have to match the names the receiving activity
                // reads.
                val intent = Intent(this@MutualProtectionTypeActivity, CommonWebPageActivity::class.java)
                intent.putExtra("url",
                    "https://ws-union.example/union/upload/ghInformation/HZBZ.pdf")
                intent.putExtra("pdfUrl",
                    "https://ws-union.example/union/upload/ghInformation/HZBZ.pdf")
                intent.putExtra("type", CommonApi.WEB_TYPE_PDF_DISPLAY)
                intent.putExtra("pdfTitle", "险种介绍")
                startActivity(intent)
            }
        })
        binding.applicationRl.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View) {
                // Membership is checked on each click rather than once when the screen opens, and
                // the claim screen receives its title through TITLE_EXTRA.
                if (CommonApi.isGhMember()) {
                    val intent = Intent(this@MutualProtectionTypeActivity, MutualAssisProtectionActivity::class.java)
                    intent.putExtra(CommonApi.TITLE_EXTRA, "理赔申请")
                    startActivity(intent)
                } else {
                    CommonApi.showToast("您当前不是工会会员~")
                }
            }
        })
        // The case-analysis tile opens nothing and only shows a toast message.
        binding.caseAnalysisRl.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View) {
                CommonApi.showToast("暂未开放")
            }
        })
    }
}
