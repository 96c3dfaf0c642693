/*
 * Shows a paged list of NewsEntity items under a header image and a title, inside a
 * pull-to-refresh layout. The refresh and load-more callbacks reset or advance the paging fields
 * (isRefresh, orderIndex, hasMoreData) and then call getChannelContent. The observer on
 * viewModel.uc.newsList merges each delivered batch into dataList, decides whether load-more stays
 * enabled, redraws the RecyclerView and closes the indicators and dialog. dataList is the list
 * handed to the adapter in initRecyclerview, and it is changed in place rather than replaced. The
 * first load is triggered once, from onResume.
 */
package com.calvivik.tradeunion.activity.club.questionnaire

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.calvivik.tradeunion.BR
import com.calvivik.tradeunion.R
import com.calvivik.tradeunion.app.AppViewModelFactory
import com.calvivik.tradeunion.common.CommonApi
import com.calvivik.tradeunion.databinding.LayoutQuestionnaireActivityBinding
import com.calvivik.tradeunion.request.base.MVVMBaseActivity
import com.calvivik.tradeunion.request.bean.NewsEntity
import com.calvivik.tradeunion.request.util.UiUtils
import com.calvivik.tradeunion.viewmodel.ApplicationViewModel
import com.calvivik.ui.adapter.CommonRecyclerViewAdapter
import com.calvivik.ui.utils.GlideUtils
import com.calvivik.ui.utils.RecyclerViewUtil
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class QuestionnaireActivity : MVVMBaseActivity<LayoutQuestionnaireActivityBinding, ApplicationViewModel>() {
    private var isInit = false
    private var isRefresh = false
    /**
     * Passed to RecyclerViewUtil.initRecyclerView, then cleared and appended to by the observer.
     */
    private var dataList: MutableList<NewsEntity> = ArrayList()
    private var parentId = ""
    /**
     * The position for the next request, kept as a string; "0" after every reset.
     */
    private var orderIndex = "0"
    /**
     * A batch of at least this many items counts as a full page, so more may follow.
     */
    private var pageSize = 20
    private var hasMoreData = true

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.layout_questionnaire_activity
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewModel(): ApplicationViewModel {
        val factory = AppViewModelFactory.getInstance(application)
        return ViewModelProviders.of(this, factory)[ApplicationViewModel::class.java]
    }

    override fun onInitStatusBar() {
        UiUtils.setStatusFontColor(this@QuestionnaireActivity, false)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.uc.newsList.observe(this) { news ->
            if (isRefresh) {
                dataList.clear()
            }
            // For example, a batch of 20 keeps load-more on, while a batch of 7 turns it off and
            // sets hasMoreData to false.
            if (news.size >= pageSize) {
                hasMoreData = true
                binding.refreshLayout.refreshLayoutId!!.setEnableLoadMore(true)
            } else {
                hasMoreData = false
                binding.refreshLayout.refreshLayoutId!!.setEnableLoadMore(false)
            }
            dataList!!.addAll(news)
            // If nothing at all is loaded, load-more is turned back on so that a pull-up reaches
            // onLoadMore, whose empty-list branch starts again from the first page.
            if (dataList!!.size == 0) {
                hasMoreData = true
                binding.refreshLayout.refreshLayoutId!!.setEnableLoadMore(true)
            }
            RecyclerViewUtil.updateRecyclerViewData(binding.refreshLayout.recyclerViewId!!)
            finishRefreshAndLoadMore()
            dismissDialog()
        }
    }

    override fun onInitWindow() {

    }

    override fun initData() {
        super.initData()
        GlideUtils.loadImage(this, R.mipmap.png_questionnaire_bg, binding.imageId)
        binding.titleLayoutId.titleTvId!!.text = intent.getStringExtra(CommonApi.TITLE_EXTRA)
        binding.titleLayoutId.ivReturn.setOnClickListener { finish() }
        // A missing extra gives null, which toString turns into the text "null".
        parentId = intent.getStringExtra(CommonApi.PARENT_ID_EXTRA).toString()
        initRecyclerview()
        binding.refreshLayout.refreshLayoutId!!.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                resetPageStatus()
                showDialog("")
                getChannelContent()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // With no items there is no last entity to move on from, so load-more acts as a
                // refresh.
                if (dataList!!.size == 0) {
                    resetPageStatus()
                    showDialog("")
                    getChannelContent()
                } else {
                    isRefresh = false
                    // After a short batch, only the indicator is closed and getChannelContent is
                    // not called.
                    if (hasMoreData) {
                        // parentId is fixed once initData has run, so every load-more takes the
                        // same branch. For "50545", orderIndex counts pages: "0" becomes "1", then
                        // "2". For any other parentId it takes the orderIndex of the last loaded
                        // entity.
                        orderIndex =
                            if (parentId == "50545") {
                                ((orderIndex.toInt()) + 1).toString() + ""
                            } else {
                                dataList!![dataList!!.size - 1].orderIndex.toString() + ""
                            }
                        showDialog("")
                        getChannelContent()
                    } else {
                        finishRefreshAndLoadMore()
                    }
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Loads only on the first resume; later resumes keep the current list.
        if (!isInit) {
            getChannelContent()
            isInit = true
        }
    }

    /**
     * Closes the dialog and both indicators that the refresh and load-more callbacks open before
     * they call here.
     */
    private fun getChannelContent() {
        dismissDialog()
        binding.refreshLayout.refreshLayoutId.finishRefresh()
        binding.refreshLayout.refreshLayoutId.finishLoadMore()
    }


    /**
     * Links dataList to the RecyclerView, with an empty-state layout and an item layout. The
     * lambda runs for each item with its holder, entity and position.
     */
    private fun initRecyclerview() {
        RecyclerViewUtil.initRecyclerView(binding.refreshLayout.recyclerViewId!!,
            this@QuestionnaireActivity, R.layout.layout_empty_data_list,
            R.layout.adapter_questionnaire_item, dataList
        ) { holder: CommonRecyclerViewAdapter.CommonViewHolder, entity: NewsEntity, position: Int ->
            // Item views are looked up but not bound to the entity yet
            val rl: LinearLayout = holder.getView(R.id.item_ll) as LinearLayout
            val titleTv: TextView = holder.getView(R.id.title_tv_id) as TextView
            val timeTv: TextView = holder.getView(R.id.time_tv_id) as TextView
        }
    }


    /**
     * Returns paging to the first page: the next batch replaces the list, the position is "0", and
     * load-more stays on until a short batch arrives.
     */
    private fun resetPageStatus() {
        isRefresh = true
        orderIndex = "0"
        hasMoreData = true
        binding.refreshLayout.refreshLayoutId!!.setEnableLoadMore(true)
    }

    /**
     * Called by the observer after each batch, and by load-more when hasMoreData is false.
     */
    private fun finishRefreshAndLoadMore() {
        binding.refreshLayout.refreshLayoutId.finishRefresh()
        binding.refreshLayout.refreshLayoutId.finishLoadMore()
    }
}
