/*
 * Shows a paged list of news entries for one channel. Entries are fetched through the view model,
 * shown through RecyclerViewUtil, and wrapped in a refresh/load-more layout. The first fetch runs
 * on the first onResume; the refresh and load-more callbacks set orderIndex and the paging flags
 * before calling getChannelContent. Each result reaches the newsList observer, which clears
 * dataList only when isRefresh is set, appends the page, decides whether load-more stays enabled
 * and ends the loading indicators. videoClickPosition is shared by the item click handler, the
 * scroll listener and closeVideo so the last clicked video row can be rebound.
 */
package com.calvivik.tradeunion.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvivik.tradeunion.BR
import com.calvivik.tradeunion.R
import com.calvivik.tradeunion.adapter.NewsRecyclerViewHandleUtil
import com.calvivik.tradeunion.app.AppViewModelFactory
import com.calvivik.tradeunion.common.CommonApi
import com.calvivik.tradeunion.databinding.LayoutFragmentCommonContentBinding
import com.calvivik.tradeunion.request.base.MVVMBaseFragment
import com.calvivik.tradeunion.request.bean.NewsEntity
import com.calvivik.tradeunion.viewmodel.MainViewModel
import com.calvivik.ui.adapter.CommonRecyclerViewAdapter
import com.calvivik.ui.utils.RecyclerViewUtil
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class CommonContentFragment : MVVMBaseFragment<LayoutFragmentCommonContentBinding, MainViewModel>() {

    /**
     * Channel id taken from the arguments in initData and appended to the request path in
     * getChannelContent.
     */
    private var parentId: String = ""
    private var canRefresh = false


    private val dataList: MutableList<NewsEntity> = mutableListOf()

    /**
     * Paging cursor sent with each request: "0" for the first page, otherwise the next page number
     * or the orderIndex of the last loaded item.
     */
    private var orderIndex = "0"
    /**
     * Compared with each returned page's size, so a page of 20 keeps load-more enabled while a
     * page of 7 marks the end.
     */
    private var pageSize: Int = 20
    private var hasMoreData = true;

    private var isInit = false
    /**
     * Set by resetPageStatus and cleared on load-more; the observer uses it to choose between
     * replacing and appending.
     */
    private var isRefresh: Boolean = false

    private val CAN_REFRESH_EXTRA = "CAN_REFRESH_EXTRA"

    private var newRecyUtil: NewsRecyclerViewHandleUtil? = null

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.layout_fragment_common_content
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    /**
     * Packs parentId and canRefresh into the arguments that initData reads back; the result is a
     * new fragment, not the receiver.
     */
    fun newInstance(parentId: String?, canRefresh: Boolean): CommonContentFragment {
        val args = Bundle()
        val fragment = CommonContentFragment()
        args.putString(CommonApi.PARENT_ID_EXTRA, parentId)
        args.putBoolean(CAN_REFRESH_EXTRA, canRefresh)
        fragment.arguments = args
        return fragment
    }

    override fun initViewModel(): MainViewModel {
        val factory = AppViewModelFactory.getInstance(activity?.application);
        return ViewModelProviders.of(this, factory).get(MainViewModel::class.java)
    }

    override fun initData() {
        super.initData()

        arguments?.let {
            parentId = it.getString(CommonApi.PARENT_ID_EXTRA, "")
            canRefresh = it.getBoolean(CAN_REFRESH_EXTRA)
        }


        // Only pull-to-refresh is switched here; load-more is enabled or disabled later by the
        // observer.
        binding.refreshLayout.setEnableRefresh(canRefresh)
        // 刷新
        // 加载
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                resetPageStatus()
                showDialog("")
                getChannelContent()

            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // With no items there is no last orderIndex to continue from, so load-more falls
                // back to a full reload.
                if (dataList.size == 0) {
                    resetPageStatus()
                    showDialog("")
                    getChannelContent()
                    return
                }
                isRefresh = false
                if (hasMoreData) {
                    // This channel pages by number instead of by the last item's order index
                    orderIndex = if (parentId == "50545") {
                        (orderIndex.toInt() + 1).toString()
                    } else {
                        // For example, if the last loaded item has orderIndex 1234, the next
                        // request is sent with "1234".
                        dataList.get(dataList.size - 1).orderIndex.toString()
                    }
                    showDialog("")
                    getChannelContent()
                } else {
                    finishRefreshAndLoadMore()
                }
            }
        })



        initRecyclerView()


    }

    private fun initRecyclerView() {
        RecyclerViewUtil.initRecyclerView(
            binding.recyclerView,
            activity,
            R.layout.layout_empty_data_list,
            R.layout.adapter_news_item,
            dataList
        ) { holder: CommonRecyclerViewAdapter.CommonViewHolder, newsEntity: NewsEntity?, position: Int ->
            newRecyUtil = NewsRecyclerViewHandleUtil(
                activity,
                holder,
                dataList,
                position
            ) {
                try {
                    // Reset the item whose video was playing before this click
                    if (videoClickPosition != -1 && videoClickPosition != position) {
                        binding.recyclerView.adapter?.notifyItemChanged(videoClickPosition, 0)
                    }
                    // Remembered so that later clicks, the scroll listener and closeVideo can
                    // rebind this row.
                    videoClickPosition = position
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
        }

        val layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)

        binding.recyclerView.layoutManager = layoutManager


        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Once scrolling stops, the row of the last clicked video is rebound.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    try {
                        if (videoClickPosition != -1) {
                            binding.recyclerView.adapter?.notifyItemChanged(videoClickPosition, 0)
                        }
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                }
            }
        })
    }

    override fun initViewObservable() {
        super.initViewObservable()

        viewModel.uc.newsList.observe(this, Observer {

            // A refresh replaces the list, but a load-more appends to it.
            if (isRefresh) {
                dataList.clear()
            }

            if (it.size >= pageSize) {
                hasMoreData = true;
                binding.refreshLayout.setEnableLoadMore(true)

            } else {
                hasMoreData = false;
                binding.refreshLayout.setEnableLoadMore(false)
            }
            dataList.addAll(it)

            // If the list is still empty, load-more stays on so that pulling up reaches the
            // empty-list reload in onLoadMore.
            if (dataList.size == 0) {
                hasMoreData = true;
                binding.refreshLayout.setEnableLoadMore(true)
            }
            // Hides the loading state in every case, whichever gesture started the request.
            RecyclerViewUtil.updateRecyclerViewData(binding.recyclerView)
            finishRefreshAndLoadMore()
            dismissDialog()
        })
    }


    override fun onResume() {
        super.onResume()
        // Only the first resume fetches automatically; later resumes keep the list already loaded.
        if (!isInit) {
            getChannelContent()
            isInit = true
        }
    }

    private fun getChannelContent() {
        parentId?.let {
            // The page size is sent as "20", the same as the default pageSize that the observer
            // checks against.
            viewModel.getNewsApi(
                "https://union-news.example/app/jstv/nav/${it}",
                orderIndex, "20"
            )
        }
    }

    /**
     * -1 means that no video row has been clicked yet.
     */
    private var videoClickPosition: Int = -1

    fun closeVideo() {
        try {
            // newRecyUtil is replaced on every bind, so only the helper created most recently is
            // destroyed.
            newRecyUtil?.destroy()
            if (videoClickPosition != -1) {
                binding.recyclerView.adapter?.notifyItemChanged(videoClickPosition, 0)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Called before a refresh so that the cursor restarts at "0" and the observer clears the old
     * items.
     */
    private fun resetPageStatus() {
        isRefresh = true
        orderIndex = "0"
        hasMoreData = true
        binding.refreshLayout.setEnableLoadMore(true)
    }

    private fun finishRefreshAndLoadMore() {
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
    }


}
