/*
 * Shows a pull-to-refresh list of NewsEntity rows for the parent id passed in the intent, fetched
 * page by page through MainViewModel.getNewsApi. The first fetch happens once in onResume. Refresh
 * and load-more gestures adjust the shared paging fields (orderIndex, isRefresh, hasMoreData) and
 * fetch again. Every response comes back through the viewModel.uc.newsList observer, which merges
 * it into dataList, switches load-more on or off, redraws the RecyclerView and closes both the
 * refresh animation and the progress dialog.
 */
package com.calvivik.tradeunion.activity.club.literarycollection

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders

import com.calvivik.tradeunion.BR
import com.calvivik.tradeunion.R
import com.calvivik.tradeunion.app.AppViewModelFactory
import com.calvivik.tradeunion.common.CommonApi
import com.calvivik.tradeunion.databinding.LayoutCommonRecyclerviewRefreshActivityBinding
import com.calvivik.tradeunion.request.base.MVVMBaseActivity
import com.calvivik.tradeunion.request.bean.NewsEntity
import com.calvivik.tradeunion.request.util.UiUtils
import com.calvivik.tradeunion.viewmodel.MainViewModel
import com.calvivik.ui.adapter.CommonRecyclerViewAdapter
import com.calvivik.ui.listener.OnMultiClickListener
import com.calvivik.ui.utils.RecyclerViewUtil
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 文集分类
 */
class LiteraryCollectionActivity :
    MVVMBaseActivity<LayoutCommonRecyclerviewRefreshActivityBinding, MainViewModel>() {
    /**
     * Backing list passed to RecyclerViewUtil.initRecyclerView; the observer clears and fills it
     * in place before each redraw.
     */
    private val dataList = mutableListOf<NewsEntity>()
    private var parentId: String? = ""
    /**
     * Paging cursor sent with each request, with "0" meaning the first page; load-more either
     * increments it or replaces it with the last row's orderIndex, depending on parentId.
     */
    private var orderIndex = "0"
    /**
     * Threshold for deciding whether more pages exist: a response with at least this many items
     * keeps load-more enabled, although the request itself passes the literal "20".
     */
    private var pageSize: Int = 20
    /**
     * Set by resetPageStatus and cleared on load-more; when true, the observer empties dataList
     * before appending, so a refresh replaces the list instead of extending it.
     */
    private var isRefresh: Boolean = false
    /**
     * Becomes false once a response is shorter than pageSize; onLoadMore then only ends the
     * animation instead of fetching.
     */
    private var hasMoreData: Boolean = true
    /**
     * Makes onResume run the initial fetch only once per activity instance, not every time the
     * screen comes back to the foreground.
     */
    private var isInit: Boolean = false

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.layout_common_recyclerview_refresh_activity
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewModel(): MainViewModel {
        val factory = AppViewModelFactory.getInstance(application)
        return ViewModelProviders.of(this, factory).get(MainViewModel::class.java)
    }

    override fun onInitStatusBar() {
        UiUtils.setStatusFontColor(this, false);
    }

    override fun onInitWindow() {

    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Handles both refresh and load-more results. For example, a refresh returning 20 items
        // clears the list, keeps load-more on and shows 20 rows; a following load-more returning 7
        // items appends them, giving 27 rows, and turns load-more off.
        viewModel.uc.newsList.observe(this) {
            if (isRefresh) {
                dataList.clear()
            }
            if (it.size >= pageSize) {
                hasMoreData = true
                binding.refreshLayoutId.refreshLayoutId.setEnableLoadMore(true)
            } else {
                hasMoreData = false
                binding.refreshLayoutId.refreshLayoutId.setEnableLoadMore(false)
            }
            dataList.addAll(it)
            // If the list is still empty after appending, load-more is re-enabled so that pulling
            // up goes through the dataList.size == 0 branch of onLoadMore and retries from the
            // first page.
            if (dataList.size == 0) {
                hasMoreData = true
                binding.refreshLayoutId.refreshLayoutId.setEnableLoadMore(true)
            }
            RecyclerViewUtil.updateRecyclerViewData(binding.refreshLayoutId.recyclerViewId)
            // Both animations are stopped because the observer cannot tell whether the response
            // answered a refresh or a load-more.
            finishRefreshAndLoadMore()
            dismissDialog()
        }

    }


    override fun initData() {
        super.initData()
        binding.titleLayoutId.titleTvId.text = intent.getStringExtra(CommonApi.TITLE_EXTRA)
        binding.titleLayoutId.ivReturn.setOnClickListener {
            finish()
        }
        // parentId both builds the request path in getChannelContent and picks the paging mode in
        // onLoadMore.
        parentId = intent.getStringExtra(CommonApi.PARENT_ID_EXTRA).toString()

        initRecyclerview()

        binding.refreshLayoutId.refreshLayoutId
            .setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    //刷新数据代替下拉刷新和上拉加载动画
                    resetPageStatus()
                    showDialog("")
                    getChannelContent()
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    when {
                        // With nothing loaded, load-more behaves like a refresh: paging resets and
                        // the first page is requested.
                        dataList.size == 0 -> {
                            resetPageStatus()
                            showDialog("")
                            getChannelContent()
                        }
                        else -> {
                            isRefresh = false
                            if (hasMoreData) {
                                // For this one parentId the cursor advances as a page counter, for
                                // example "0" to "1" to "2"; for any other parentId it takes the
                                // orderIndex of the last row shown.
                                orderIndex = if (parentId == "50545") { //该栏目按序号递增翻页
                                    (orderIndex.toInt() + 1).toString()
                                } else {
                                    dataList.get(dataList.size - 1).orderIndex.toString() //取最后一条的orderIndex
                                }

                                showDialog("")
                                getChannelContent()
                            } else {
                                // No further pages: only the load-more animation is closed,
                                // because no request will reach the observer to close it.
                                finishRefreshAndLoadMore()
                            }
                        }
                    }

                }
            })
    }

    override fun onResume() {
        super.onResume()
        if (!isInit) {
            getChannelContent()
            isInit = true
        }
    }

    private fun getChannelContent() {
        if (parentId != null) {
            // Appends parentId to the base path and sends the current orderIndex with a page size
            // of "20"; the result arrives through uc.newsList.
            viewModel.getNewsApi("https://ws-union.example/union/jstv/nav/" + parentId, orderIndex, "20")
        }

    }

    /**
     * Binds each row with the first thumbnail (or an empty path when the item has none), the
     * title, and a click handed to CommonApi.judgeClickType with the item; layout_empty_data_list
     * is given as the empty-state layout.
     */
    private fun initRecyclerview() {
        RecyclerViewUtil.initRecyclerView(
            binding.refreshLayoutId.recyclerViewId,
            this,
            R.layout.layout_empty_data_list,
            R.layout.adapter_literary_collection_item,
            dataList
        ) { holder: CommonRecyclerViewAdapter.CommonViewHolder, itemData: NewsEntity, _: Int ->
            val itemLl = holder.getView(R.id.item_ll) as LinearLayout
            val newsImageId = holder.getView(R.id.news_image_id) as ImageView
            val newsTitleTvId = holder.getView(R.id.news_title__tv_id) as TextView
            val thumbnails = itemData.thumbnailsJson
            if (thumbnails != null && thumbnails.size > 0) {
                CommonApi.setImage(this, thumbnails[0], newsImageId)
            } else {
                CommonApi.setImage(this, "", newsImageId)
            }
            newsTitleTvId.text = itemData.title

            itemLl.setOnClickListener(object : OnMultiClickListener() {
                override fun onMultiClick(v: View) {
                    CommonApi.judgeClickType(this@LiteraryCollectionActivity, itemData)
                }
            })
        }
    }


    /**
     * 重置基础参数
     */
    private fun resetPageStatus() {
        // Runs before every first-page request: it marks the next response as a replacement,
        // rewinds the cursor and assumes more data until a short response says otherwise.
        isRefresh = true
        orderIndex = "0"
        hasMoreData = true
        binding.refreshLayoutId.refreshLayoutId.setEnableLoadMore(true)
    }

    private fun finishRefreshAndLoadMore() {
        binding.refreshLayoutId.refreshLayoutId.finishRefresh()
        binding.refreshLayoutId.refreshLayoutId.finishLoadMore()
    }


}
