/*
 * Shows a pull-to-refresh list of FAQ entries and opens the tapped entry's link in an H5 page.
 * Every load, whether from onResume or a pull gesture, goes through getGhFaqList, which shows a
 * loading dialog and asks ApplicationViewModel to fetch. The result arrives through the
 * uc.ghFaqList LiveData observed in initViewObservable. That observer refills dataList, the same
 * list instance handed to the RecyclerView at setup, then redraws the list, ends the refresh
 * animation and hides the dialog.
 */
package com.calvivik.tradeunion.activity.my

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
import com.calvivik.tradeunion.databinding.LayoutCommonQuestionActivityBinding
import com.calvivik.tradeunion.request.base.MVVMBaseActivity
import com.calvivik.tradeunion.request.bean.GhFaqDetail
import com.calvivik.tradeunion.request.util.UiUtils
import com.calvivik.tradeunion.viewmodel.ApplicationViewModel
import com.calvivik.ui.adapter.CommonRecyclerViewAdapter
import com.calvivik.ui.listener.OnMultiClickListener
import com.calvivik.ui.utils.RecyclerViewUtil

class CommonQuestionActivity : MVVMBaseActivity<LayoutCommonQuestionActivityBinding, ApplicationViewModel>() {
    override fun initViewModel(): ApplicationViewModel {
        val factory = AppViewModelFactory.getInstance(application)
        return ViewModelProviders.of(this, factory).get(ApplicationViewModel::class.java)
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.layout_common_question_activity
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun onInitStatusBar() {
        UiUtils.setStatusFontColor(this, false)
    }

    override fun onInitWindow() {
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // The observer is bound to this activity's lifecycle, so results are delivered only while
        // it is at least started; each emission replaces the whole list rather than appending to
        // it.
        viewModel.uc.ghFaqList.observe(
                this,
                Observer<List<GhFaqDetail>> {
                    // Cleared and refilled in place because the update call below receives only
                    // the RecyclerView, so the adapter sees new items only through this same list
                    // object; an empty result leaves the list empty.
                    dataList.clear()
                    dataList.addAll(it)
                    RecyclerViewUtil.updateRecyclerViewData(binding.refreshLayout.recyclerViewId)
                    binding.refreshLayout.refreshLayoutId.finishRefresh()
                    dismissDialog()
                }
        )
    }

    override fun initData() {
        super.initData()
        binding.titleLayoutId.titleTvId.text = intent.getStringExtra(CommonApi.TITLE_EXTRA)
        binding.titleLayoutId.ivReturn.setOnClickListener { finish() }

        // Only pull-down refresh is enabled, because each fetch replaces the full list and there
        // are no further pages to append.
        binding.refreshLayout.refreshLayoutId.setEnableLoadMore(false)
        binding.refreshLayout.refreshLayoutId.setOnRefreshListener { getGhFaqList() }

        initRecyclerview()
    }

    override fun onResume() {
        super.onResume()
        // Fetching here rather than in initData reloads the list every time the screen comes back
        // to the foreground, including after the H5 page is closed.
        getGhFaqList()
    }

    private fun initRecyclerview() {
        // Each row binds the FAQ title to name_tv and puts the click handler on the item_ll row
        // container.
        RecyclerViewUtil.initRecyclerView(
                binding.refreshLayout.recyclerViewId,
                this, R.layout.layout_empty_data_list,
                R.layout.adapter_law_detail_item,
                dataList
        ) { holder: CommonRecyclerViewAdapter.CommonViewHolder, ghFaqDetail: GhFaqDetail, _: Int ->
            val mainLl = holder.getView(R.id.item_ll) as LinearLayout
            val nameTv = holder.getView(R.id.name_tv) as TextView
            nameTv.text = ghFaqDetail.ghFaqTitle

            // Opens the FAQ entry's page in the H5 container
            mainLl.setOnClickListener(object : OnMultiClickListener() {
                override fun onMultiClick(view: View?) {
                    CommonApi.loadApplicationByH5(this@CommonQuestionActivity, ghFaqDetail.linkUrl, "", null)
                }
            })
        }
    }

    /**
     * Declared below its users but initialized at construction, so it already exists when initData
     * passes it to the adapter.
     */
    private val dataList: MutableList<GhFaqDetail> = mutableListOf()

    private fun getGhFaqList() {
        // The dialog is dismissed only in the ghFaqList observer, once a result has been
        // delivered.
        showDialog("")
        viewModel.getGhFaqList()
    }

}
