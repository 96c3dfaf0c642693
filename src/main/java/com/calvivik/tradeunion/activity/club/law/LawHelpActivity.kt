/*
 * Shows legal publicity categories in a pull-to-refresh list, plus four fixed entries that open
 * PDF documents in CommonWebPageActivity. The category list is requested on every onResume and on
 * each pull, and the legalPubTypeList observer replaces dataList with what it receives. Tapping a
 * category stores typeId and typeName, then requests its sub-categories. The legalPubSecTypeList
 * observer reads those two fields to open LawTypeActivity when sub-categories exist, or
 * LawListActivity when there are none. A loading dialog is shown before each request and dismissed
 * in the matching observer.
 */
package com.calvivik.tradeunion.activity.club.law

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.calvivik.tradeunion.BR
import com.calvivik.tradeunion.R
import com.calvivik.tradeunion.app.AppViewModelFactory
import com.calvivik.tradeunion.common.CommonApi
import com.calvivik.tradeunion.databinding.LayoutLawHelpActivityBinding
import com.calvivik.tradeunion.protocol.CommonWebPageActivity
import com.calvivik.tradeunion.request.base.MVVMBaseActivity
import com.calvivik.tradeunion.request.bean.LegalPubTypeBean
import com.calvivik.tradeunion.request.util.UiUtils
import com.calvivik.tradeunion.viewmodel.ApplicationViewModel
import com.calvivik.ui.listener.OnMultiClickListener
import com.calvivik.ui.utils.GlideUtils
import com.calvivik.ui.utils.RecyclerViewUtil

/**
 * 描述：法律援助
 **/
class LawHelpActivity : MVVMBaseActivity<LayoutLawHelpActivityBinding, ApplicationViewModel>() {
    private val dataList = mutableListOf<LegalPubTypeBean>()
    /**
     * Name and id of the last tapped category. They are set before the sub-category request so the
     * observer can pass them to the next screen.
     */
    private var typeName = ""
    private var typeId = ""
    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.layout_law_help_activity
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewModel(): ApplicationViewModel {
        val factory = AppViewModelFactory.getInstance(getApplication())
        return ViewModelProviders.of(this, factory).get(ApplicationViewModel::class.java)
    }

    override fun onInitWindow() {

    }

    override fun onInitStatusBar() {
        UiUtils.setStatusFontColor(this, false)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.uc.legalPubTypeList.observe(this, Observer { list ->
            dataList.clear()
            dataList.addAll(list)
            RecyclerViewUtil.updateRecyclerViewData(binding.refreshLayout.recyclerViewId)
            // Ends the pull-to-refresh animation and hides the dialog shown by
            // getLegalPublicityTypeList.
            binding.refreshLayout.refreshLayoutId.finishRefresh()
            dismissDialog()
        })
        viewModel.uc.legalPubSecTypeList.observe(this) {
            // A non-empty sub-category list leads to LawTypeActivity and an empty one goes
            // straight to LawListActivity. Both receive the tapped category's id as parent id and
            // its name as title.
            if (it.size > 0) {
                val intent = Intent(this, LawTypeActivity::class.java)
                intent.putExtra(CommonApi.PARENT_ID_EXTRA, typeId)
                intent.putExtra(CommonApi.TITLE_EXTRA, typeName)
                startActivity(intent)
            } else {
                val intent = Intent(this, LawListActivity::class.java)
                intent.putExtra(CommonApi.PARENT_ID_EXTRA, typeId)
                intent.putExtra(CommonApi.TITLE_EXTRA, typeName)
                startActivity(intent)
            }
            // Hides the dialog shown when the category row was tapped.
            dismissDialog()
        }
    }

    override fun initData() {
        super.initData()
        binding.titleLayoutId.titleTvId.text = intent.getStringExtra(CommonApi.TITLE_EXTRA)
        binding.titleLayoutId.ivReturn.setOnClickListener { finish() }
        GlideUtils.loadImage(this, R.mipmap.png_law_help_bg, binding.imageId)
        binding.lawHelpRl.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                // Each of the four entries passes the same document address as both "url" and
                // "pdfUrl", along with the PDF display type and a fixed title. Only the address
                // and the title differ between them.
                val intent = Intent(this@LawHelpActivity, CommonWebPageActivity::class.java)
                intent.putExtra("url", "https://docs.example/upload/ghInformation/FLYZ.pdf")
                intent.putExtra("pdfUrl", "https://docs.example/upload/ghInformation/FLYZ.pdf")
                intent.putExtra("type", CommonApi.WEB_TYPE_PDF_DISPLAY)
                intent.putExtra("pdfTitle", "法律援助")
                startActivity(intent)
            }
        })
        binding.lawGswqRl.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                val intent = Intent(this@LawHelpActivity, CommonWebPageActivity::class.java)
                intent.putExtra("url", "https://docs.example/upload/ghInformation/GSWQ.pdf")
                intent.putExtra("pdfUrl", "https://docs.example/upload/ghInformation/GSWQ.pdf")
                intent.putExtra("type", CommonApi.WEB_TYPE_PDF_DISPLAY)
                intent.putExtra("pdfTitle", "工伤维权")
                startActivity(intent)
            }
        })
        binding.lawGzwqRl.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                val intent = Intent(this@LawHelpActivity, CommonWebPageActivity::class.java)
                intent.putExtra("url", "https://docs.example/upload/ghInformation/GZWQ.pdf")
                intent.putExtra("pdfUrl", "https://docs.example/upload/ghInformation/GZWQ.pdf")
                intent.putExtra("type", CommonApi.WEB_TYPE_PDF_DISPLAY)
                intent.putExtra("pdfTitle", "工资维权")
                startActivity(intent)
            }
        })
        binding.lawServiceRl.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                val intent = Intent(this@LawHelpActivity, CommonWebPageActivity::class.java)
                intent.putExtra("url", "https://docs.example/upload/ghInformation/LSLXB.pdf")
                intent.putExtra("pdfUrl", "https://docs.example/upload/ghInformation/LSLXB.pdf")
                intent.putExtra("type", CommonApi.WEB_TYPE_PDF_DISPLAY)
                intent.putExtra("pdfTitle", "法律服务")
                startActivity(intent)
            }

        })
        // Load-more is turned off, so pulling down is the only gesture that reloads the list.
        binding.refreshLayout.refreshLayoutId.setEnableLoadMore(false)
        binding.refreshLayout.refreshLayoutId.setOnRefreshListener {
            getLegalPublicityTypeList()
        }
        initRecyclerview()
    }

    private fun initRecyclerview() {
        RecyclerViewUtil.initRecyclerView(
            binding.refreshLayout.recyclerViewId,
            this,
            R.layout.layout_empty_data_list,
            R.layout.adapter_law_service_item,
            dataList
        ) { holder, t, position ->
            val llItemLl = holder.getView<LinearLayout>(R.id.item_ll)
            val titleTv = holder.getView<TextView>(R.id.title_tv)
            val introductionTv = holder.getView<TextView>(R.id.introduction_tv)
            titleTv.text = t.legalPublicityTypeName
            introductionTv.text = t.profile
            llItemLl.setOnClickListener {
                val ghLegalPublicityTypeId = t.ghLegalPublicityTypeId
                // Rows without an id do nothing when tapped. Otherwise the dialog is shown and the
                // id and name are stored before the request. If the name is null, typeName keeps
                // the value from the previous tap.
                if (ghLegalPublicityTypeId != null) {
                    showDialog("")
                    typeId = t.ghLegalPublicityTypeId!!
                    if (t.legalPublicityTypeName != null) {
                        typeName = t.legalPublicityTypeName!!
                    }
                    getLegalPublicitySecondaryTypeList(ghLegalPublicityTypeId)
                }
            }
        }
    }

    /**
     * Reloads every time the screen becomes visible, including on return from the sub-category
     * screens or a PDF.
     */
    override fun onResume() {
        super.onResume()
        getLegalPublicityTypeList()
    }

    private fun getLegalPublicityTypeList() {
        showDialog("")
        val map = HashMap<String, Any>()
        // An empty id with "1" is the top-level request. getLegalPublicitySecondaryTypeList sends
        // a real id with "2" through the same view-model method.
        map["ghLegalPublicityTypeId"] = ""
        viewModel.getLegalPublicityTypeList(map, "1")
    }

    private fun getLegalPublicitySecondaryTypeList(s: String) {
        // No dialog is shown here because the tapping row has already called showDialog, and the
        // legalPubSecTypeList observer dismisses it.
        val map = HashMap<String, Any>()
        map["ghLegalPublicityTypeId"] = s
        viewModel.getLegalPublicityTypeList(map, "2")
    }
}
