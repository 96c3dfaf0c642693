/*
 * Shows a static information screen. The base activity inflates the layout returned by
 * initContentView and binds the view model under the variable id from initVariableId. initData
 * then wires the back button, sets the title and loads three bundled images through GlideUtils.
 * The screen requests no data.
 */
package com.calvivik.tradeunion.activity.my

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.calvivik.tradeunion.BR
import com.calvivik.tradeunion.R
import com.calvivik.tradeunion.app.AppViewModelFactory
import com.calvivik.tradeunion.databinding.LayoutAboutUsActivityBinding
import com.calvivik.tradeunion.request.base.MVVMBaseActivity
import com.calvivik.tradeunion.request.util.UiUtils
import com.calvivik.tradeunion.viewmodel.ApplicationViewModel
import com.calvivik.ui.utils.GlideUtils

class AboutUsActivity : MVVMBaseActivity<LayoutAboutUsActivityBinding, ApplicationViewModel>() {
    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.layout_about_us_activity
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewModel(): ApplicationViewModel {
        val factory = AppViewModelFactory.getInstance(application)
        // The factory is cast to ViewModelProvider.Factory so that ViewModelProviders.of returns
        // the activity-scoped ApplicationViewModel, which is kept across configuration changes.
        return ViewModelProviders.of(this, factory as ViewModelProvider.Factory).get(
                ApplicationViewModel::class.java)
    }

    override
    fun onInitStatusBar() {
        UiUtils.setStatusFontColor(this, false)
    }

    override fun initData() {
        super.initData()
        binding.titleLayout.ivReturn.setOnClickListener { finish() }
        binding.titleLayout.titleTvId.text = "关于我们"
        GlideUtils.loadImage(this,R.mipmap.png_about_us_bg,binding.bgIv)
        GlideUtils.loadImage(this,R.mipmap.png_mydy_qr_code,binding.appQrCodeIv)
        GlideUtils.loadImage(this,R.mipmap.png_dygh_qr_code,binding.publicQrCodeIv)
    }

    override fun onInitWindow() {}
}
