/*
 * Lists the legal publicity types under a parent type id, which arrives in the intent together
 * with the screen title. Each time the screen resumes, and on pull-to-refresh,
 * getLegalPublicityTypeList shows a loading dialog and asks the view model for the types. The
 * legalPubTypeList observer then replaces the list, updates the recycler, ends the refresh
 * animation and closes the dialog. Tapping a type opens LawListActivity, which fetches that type's
 * entries.
 */
package com.calvivik.tradeunion.activity.club.law

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.calvivik.tradeunion.BR
import com.calvivik.tradeunion.R
import com.calvivik.tradeunion.app.AppViewModelFactory
import com.calvivik.tradeunion.common.CommonApi
import com.calvivik.tradeunion.databinding.LayoutLawTypeActivityBinding
import com.calvivik.tradeunion.request.base.MVVMBaseActivity
import com.calvivik.tradeunion.request.bean.LegalPubTypeBean
import com.calvivik.tradeunion.request.util.UiUtils
import com.calvivik.tradeunion.viewmodel.ApplicationViewModel
import com.calvivik.ui.utils.RecyclerViewUtil
import java.util.HashMap

class LawTypeActivity : MVVMBaseActivity<LayoutLawTypeActivityBinding, ApplicationViewModel>() {
    /**
     * Cleared and refilled in place by the observer, so this is the same list given to
     * initRecyclerView.
     */
    private var dataList: MutableList<LegalPubTypeBean> = mutableListOf()
    /**
     * Holds the parent id received from the intent. Each listed child's own ghLegalPublicityTypeId
     * is what gets forwarded to LawListActivity.
     */
    private var typeId = ""
    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.layout_law_type_activity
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
        // Each emission replaces the whole list rather than adding to it, which is why load-more
        // is disabled.
        viewModel.uc.legalPubTypeList.observe(this) {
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
        // A missing extra makes getStringExtra return null, and Kotlin's toString on null gives
        // the text "null", so typeId becomes that text.
        typeId = intent.getStringExtra(CommonApi.PARENT_ID_EXTRA).toString()
        binding.titleLayoutId.ivReturn.setOnClickListener {
            finish()
        }
        binding.refreshLayout.refreshLayoutId.setEnableLoadMore(false)
        binding.refreshLayout.refreshLayoutId.setOnRefreshListener {
            getLegalPublicityTypeList()
        }
        initRecyclerview()
    }

    private fun initRecyclerview(){
        RecyclerViewUtil.initRecyclerView(binding.refreshLayout.recyclerViewId,this,R.layout.layout_empty_data_list,R.layout.adapter_law_type_second_item,dataList
        ) { holder, bean, position ->
                val llBottom: LinearLayout = holder.getView(R.id.item_ll)
                val typeNameTv: TextView = holder.getView(R.id.type_name_tv)
                typeNameTv.text = bean.legalPublicityTypeName
                // The child screen gets the tapped entry's typeId, with its name as its title.
                llBottom.setOnClickListener {
                    val intent = Intent(this,LawListActivity::class.java)
                    intent.putExtra(CommonApi.PARENT_ID_EXTRA,bean.ghLegalPublicityTypeId)
                    intent.putExtra(CommonApi.TITLE_EXTRA,bean.legalPublicityTypeName)
                    startActivity(intent)
                }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on the first show and again after coming back from LawListActivity, so the
        // types are fetched anew on each return.
        getLegalPublicityTypeList()
    }

    private fun getLegalPublicityTypeList(){
        // Only the legalPubTypeList observer dismisses this dialog.
        showDialog("")
        val map = HashMap<String,Any>()
        map["ghLegalPublicityTypeId"] = typeId
        // The request map uses the same key as LawListActivity's request, but here it carries the
        // parent id. The fixed "1" is passed to the view model unchanged.
        viewModel.getLegalPublicityTypeList(map,"1")
    }

}
