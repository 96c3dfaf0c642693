/*
 * Shows a paged, pull-to-refresh list of NewsEntity items for one channel, fetched through
 * MainViewModel and drawn by SectionNewsAdapter from the shared dataList. The first onResume
 * starts the first fetch, and the refresh layout's listener starts later ones after setting
 * orderIndex, isRefresh and hasMoreData. Every response arrives in the newsList observer, which
 * replaces or appends data, toggles load-more, updates the empty view and stops the indicators.
 */
package com.calvivik.tradeunion.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import com.calvivik.tradeunion.BR
import com.calvivik.tradeunion.R
import com.calvivik.tradeunion.adapter.NewsRecyclerViewHandleUtil
import com.calvivik.tradeunion.adapter.SectionNewsAdapter
import com.calvivik.tradeunion.app.AppViewModelFactory
import com.calvivik.tradeunion.common.CommonApi
import com.calvivik.tradeunion.databinding.LayoutHomeVideoContentBinding
import com.calvivik.tradeunion.request.base.MVVMBaseFragment
import com.calvivik.tradeunion.request.bean.NewsEntity
import com.calvivik.tradeunion.viewmodel.MainViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class HomeVideoFragment : MVVMBaseFragment<LayoutHomeVideoContentBinding, MainViewModel>() {
    /**
     * Set by the first onResume, so the initial fetch runs once per fragment instance and not on
     * every return to the foreground.
     */
    private var isInit = false
    /**
     * Stays true from a refresh until the next load-more; while it is true, each response replaces
     * dataList instead of being appended to it.
     */
    private var isRefresh = false
    private var parentId: String = ""
    /**
     * SectionNewsAdapter is built on this list, which is changed in place and followed by a
     * notify, so it must not be reassigned.
     */
    private var dataList: MutableList<NewsEntity> = ArrayList()
    private var newRecyUtil: NewsRecyclerViewHandleUtil? = null
    private var newsAdapter: SectionNewsAdapter? = null
    private var orderIndex = "0" //栏目起始行（第一页orderIndex=0）
    private var pageSize =
        20 //每页记录数
    private var hasMoreData = true
    private var canRefresh = false //是否可以下拉刷新
    private val CAN_REFRESH_EXTRA = "CAN_REFRESH_EXTRA"

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.layout_home_video_content
    }

    /**
     * Called on an existing instance but returns a new fragment whose arguments carry the channel
     * id and refresh flag that initData reads.
     */
    fun newInstance(parentId: String?, canRefresh: Boolean): HomeVideoFragment {
        val fragment = HomeVideoFragment()
        val bundle = Bundle()
        bundle.putString(CommonApi.PARENT_ID_EXTRA, parentId)
        bundle.putBoolean(CAN_REFRESH_EXTRA, canRefresh)
        fragment.arguments = bundle
        return fragment
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewModel(): MainViewModel {
        val factory = AppViewModelFactory.getInstance(activity?.application)
        return ViewModelProviders.of(this, factory).get(MainViewModel::class.java)
    }

    override fun initData() {
        super.initData()
        arguments?.run {
            parentId = getString(CommonApi.PARENT_ID_EXTRA, "")
            canRefresh = getBoolean(CAN_REFRESH_EXTRA)
        }
        binding.refreshLayout.setEnableRefresh(canRefresh)
        newsAdapter = SectionNewsAdapter(dataList, context)
        binding.listView.adapter = newsAdapter

        //刷新监听事件
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                resetPageStatus()//刷新，重置状态
                showDialog("")
                getChannelContent()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                if (0 == dataList.size) { //如果加载更多的时候，子频道原无任何数据，把它归为刷新所加载的新数据
                    resetPageStatus()//刷新，重置状态
                    showDialog("")
                    getChannelContent()
                    return
                }
                isRefresh = false
                if (hasMoreData) {
                    // For channel "50545" orderIndex is used as a counter, so "0" becomes "1". For
                    // any other channel the next page starts from the orderIndex of the last
                    // loaded item.
                    orderIndex =
                        if (parentId.equals("50545")) ("${orderIndex.toInt() + 1}") else ("${dataList[dataList.size - 1].orderIndex}")
                    showDialog("")
                    getChannelContent()
                } else {
                    // With no more data no request is sent and only the load-more spinner is
                    // stopped.
                    finishRefreshAndLoadMore()
                }
            }
        })
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.uc.newsList.observe(this, androidx.lifecycle.Observer {
            if (isRefresh) dataList.clear()
            // A full page, such as 20 items when pageSize is 20, means more may follow; a shorter
            // page turns load-more off.
            if (it.size >= pageSize) {
                hasMoreData = true
                binding.refreshLayout.setEnableLoadMore(true)
            } else {
                hasMoreData = false
                binding.refreshLayout.setEnableLoadMore(false)
            }
            dataList.addAll(it)
            // An empty list turns load-more back on, so a pull-up reaches the empty-list branch in
            // onLoadMore and reloads from the first page.
            if (dataList.size == 0) {
                hasMoreData = true
                binding.refreshLayout.setEnableLoadMore(true)
            }
            setNoContentVisibility()
            newsAdapter?.notifyDataSetChanged()
            // Runs for every response, so whichever indicator started the request is stopped.
            finishRefreshAndLoadMore()
            dismissDialog()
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
        if (parentId != null)
            viewModel.getNewsApi("https://ws.tradeunion.example/app/jstv/nav/${parentId}", orderIndex, "20")
    }

    fun closeVideo() {
        newsAdapter?.destroy()
    }

    /**
     * Moves paging back to the first page and marks the next response as a replacement.
     */
    private fun resetPageStatus() {
        isRefresh = true
        orderIndex = "0"
        hasMoreData = true
        binding.refreshLayout.setEnableLoadMore(true)
    }

    private fun finishRefreshAndLoadMore() {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }

    private fun setNoContentVisibility() {
        if (dataList.size == 0) {
            binding.noContentLl.visibility = View.VISIBLE
        } else {
            binding.noContentLl.visibility = View.GONE
        }
    }
}
