/*
 * Shows the legal publicity entries filed under one type id, which arrives in the intent together
 * with the screen title. Each time the screen resumes, and on pull-to-refresh,
 * getLegalPublicityList shows a loading dialog and asks the view model for that type's entries.
 * The legalPubDetailList observer then replaces the list, updates the recycler, ends the refresh
 * animation and closes the dialog. Tapping a row passes that entry's linkUrl to
 * CommonApi.loadApplicationByH5.
 */
package com.calvivik.tradeunion.activity.club.law

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.calvivik.tradeunion.BR
import com.calvivik.tradeunion.R
import com.calvivik.tradeunion.app.AppViewModelFactory
import com.calvivik.tradeunion.common.CommonApi
import com.calvivik.tradeunion.databinding.LayoutLawListActivityBinding
import com.calvivik.tradeunion.request.base.MVVMBaseActivity
import com.calvivik.tradeunion.request.bean.LegalPubDetailBean
import com.calvivik.tradeunion.request.util.UiUtils
import com.calvivik.tradeunion.viewmodel.ApplicationViewModel
import com.calvivik.ui.listener.OnMultiClickListener
import com.calvivik.ui.utils.RecyclerViewUtil
import java.util.HashMap

class LawListActivity : MVVMBaseActivity<LayoutLawListActivityBinding, ApplicationViewModel>() {
    /**
     * The observer clears and refills this same list instead of assigning a new one, so the object
     * handed to initRecyclerView is the one that changes.
     */
    private var dataList: MutableList<LegalPubDetailBean> = mutableListOf()
    /**
     * Read once in initData and sent as ghLegalPublicityTypeId with every request.
     */
    private var typeId = ""

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.layout_law_list_activity
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewModel(): ApplicationViewModel {
        val factory = AppViewModelFactory.getInstance(application)
        return ViewModelProviders.of(this, factory).get(ApplicationViewModel::class.java)
    }

    override fun onInitWindow() {

    }

    override fun onInitStatusBar() {
        UiUtils.setStatusFontColor(this, false)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Each emission replaces the whole list. After a refresh or resume only the latest result
        // is shown, and load-more is disabled to match.
        viewModel.uc.legalPubDetailList.observe(this) {
            dataList.clear()
            dataList.addAll(it)
            RecyclerViewUtil.updateRecyclerViewData(binding.refreshLayout.recyclerViewId)
            binding.refreshLayout.refreshLayoutId.finishRefresh()
            dismissDialog()
        }
    }

    override fun initData() {
        super.initData()
        binding.titleLayoutId.titleTvId.text= intent.getStringExtra(CommonApi.TITLE_EXTRA)
        // If the extra is missing, getStringExtra returns null, and Kotlin's toString on null
        // gives the text "null", so that text is what gets sent.
        typeId = intent.getStringExtra(CommonApi.PARENT_ID_EXTRA).toString()
        binding.titleLayoutId.ivReturn.setOnClickListener {
            finish()
        }
        binding.refreshLayout.refreshLayoutId.setEnableLoadMore(false)
        binding.refreshLayout.refreshLayoutId.setOnRefreshListener {
            getLegalPublicityList()
        }
        initRecyclerview()
    }

    private fun initRecyclerview(){
        RecyclerViewUtil.initRecyclerView(binding.refreshLayout.recyclerViewId,this,R.layout.layout_empty_data_list,R.layout.adapter_law_detail_item,dataList
        ) { holder, bean, position ->
                val llBottom: LinearLayout = holder.getView(R.id.item_ll)
                val nameTv: TextView = holder.getView(R.id.name_tv)
                nameTv.text = bean.legalPublicityTitle
                llBottom.setOnClickListener(object :OnMultiClickListener() {
                    override fun onMultiClick(v: View?) {
                        CommonApi.loadApplicationByH5(this@LawListActivity,bean.linkUrl,"",null)
                    }

                })
        }
    }

    override fun onResume() {
        super.onResume()
        // This also runs when the user comes back from an opened link, so the list is fetched
        // again on every return.
        getLegalPublicityList()
    }

    private fun getLegalPublicityList(){
        // This dialog is dismissed only in the legalPubDetailList observer.
        showDialog("")
        val map = HashMap<String,Any>()
        map["ghLegalPublicityTypeId"] = typeId
        viewModel.getLegalPublicityList(map)
    }

}
