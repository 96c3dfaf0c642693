/*
 * Shows a paged list of notices of one type in a pull-to-refresh layout, loading 20 items per page
 * through the view model. Each resume or pull-down refresh resets the paging state, tells the
 * hosting main activity to refresh its unread count, and requests page 1, while load-more asks for
 * the next page. The observer on the view model's message list clears or extends dataList, which
 * the recycler adapter renders, and then decides whether more pages exist and stops the
 * animations. Requests are sent only for a logged-in user; otherwise the animations are simply
 * stopped.
 */
package com.calvivik.tradeunion.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.calvivik.tradeunion.BR
import com.calvivik.tradeunion.R
import com.calvivik.tradeunion.activity.main.TradeUnionMainActivity
import com.calvivik.tradeunion.app.AppViewModelFactory
import com.calvivik.tradeunion.common.CommonApi
import com.calvivik.tradeunion.databinding.LayoutFragmentMessageContentBinding
import com.calvivik.tradeunion.request.base.MVVMBaseFragment
import com.calvivik.tradeunion.request.bean.GhMessageInfoEntity
import com.calvivik.tradeunion.viewmodel.ApplicationViewModel
import com.calvivik.ui.utils.RecyclerViewUtil
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.calvivik.ui.listener.OnMultiClickListener

class MessageContentFragment : MVVMBaseFragment<LayoutFragmentMessageContentBinding, ApplicationViewModel>() {
    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.layout_fragment_message_content
    }
    override fun initVariableId(): Int {
        return BR.viewModel
    }

    /**
     * This is an instance method, so it is called on an existing fragment; it returns a new
     * fragment whose arguments hold "type", which initData reads back.
     */
    fun newInstance(type:String): MessageContentFragment {
        //必须要new 我们的Fragment 对象
        val fragment = MessageContentFragment()
        // 创建 Bundle 对象
        val bundle = Bundle()
        // 向 Bundle 对象中存入参数
        bundle.putString("type",type)
        // 我们给 Fragment 设置参数
        fragment.arguments  = bundle
        // 返回 设置参数后的 frag 对象
        return fragment
    }

    override fun initViewModel(): ApplicationViewModel {
        val factory: AppViewModelFactory = AppViewModelFactory.getInstance(activity?.application)
        return ViewModelProviders.of(this, factory)[ApplicationViewModel::class.java]
    }

    private var isInit = false

    /**
     * This list is handed to the adapter in initRecyclerview, and the observer changes its
     * contents with clear and addAll before asking RecyclerViewUtil to update the view.
     */
    private var dataList: MutableList<GhMessageInfoEntity> = ArrayList()

    private var type:String = ""

    override fun initData() {
        super.initData()
        val bundle = arguments
        bundle?.let {
            // A missing bundle or key leaves type as an empty string, and that string is then sent
            // as ghNoticeType.
            type = it.getString("type","")
        }
        initRecyclerview()
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshUnReadCount()
                resetPageStatus()
                getGhNoticeByGhMemberId()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                //如果加载更多的数据，未曾下拉刷新过，则先下拉刷新一次
                if (dataList.size == 0){
                    refreshUnReadCount()
                    resetPageStatus()
                    getGhNoticeByGhMemberId()
                    return
                }
                // Clearing isRefresh makes the observer add the next page to dataList instead of
                // replacing it.
                isRefresh = false
                if (hasMoreData){
                    page ++
                    getGhNoticeByGhMemberId()
                }else{
                    // No request is sent when the last page has already arrived, so only the
                    // load-more animation is ended.
                    finishRefreshAndLoadMore()
                }

            }

        })
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.uc.messageList.observe(this, Observer { it ->
            if(isRefresh) {
                dataList.clear()
            }

            // This matches the pageSize of 20 sent in the request: a reply of 20 items keeps
            // load-more on, while a reply of 7 marks it as the last page and turns load-more off.
            var haveDataSize = 20

            //如果返回的数据小于20条，就将hasMoreData设置为false
            if (it.size < haveDataSize){
                hasMoreData = false
                //没有更多数据时，关闭加载更多
                binding.refreshLayout.setEnableLoadMore(false)
            } else {
                hasMoreData = true
                binding.refreshLayout.setEnableLoadMore(true)
            }
            dataList.addAll(it)
            //当数据为空的时候，开启加载更多功能
            if (dataList.size == 0){
                // After an empty result, load-more is turned back on, so pulling up reaches
                // onLoadMore's empty-list branch and requests page 1 again.
                hasMoreData = true
                binding.refreshLayout.setEnableLoadMore(true)
            }
            RecyclerViewUtil.updateRecyclerViewData(binding.recyclerView)
            finishRefreshAndLoadMore()
            // This closes the dialog that getGhNoticeByGhMemberId opened before it sent the
            // request.
            dismissDialog()

        })
    }



    private fun initRecyclerview(){
        RecyclerViewUtil.initRecyclerView(
            binding.recyclerView,
            activity,
            R.layout.layout_empty_message_data_list,
            R.layout.adapter_message_item_new,
            dataList
        ) { holder, entity, i ->
            val titleLayout = holder.getView(R.id.message_item_ll) as LinearLayout
            val messageTitleTv = holder.getView(R.id.message_title_tv) as TextView
            val messageTimeTv = holder.getView(R.id.message_time_tv_id) as TextView
            val readStatusTv = holder.getView(R.id.read_status_tv) as TextView
            val messageIconIV = holder.getView(R.id.message_icon_id) as ImageView
            messageTitleTv.text = entity.ghNoticeTitle
            messageTimeTv.text = entity.ghNoticeTime
            // Only the string "1" counts as read; any other value, null included, shows the unread
            // label and colour.
            if ("1" == entity.readStatus) {
                readStatusTv.text = "已读"
                readStatusTv.setBackgroundResource(R.drawable.bg_color_gray_solid_radius10)
            } else {
                readStatusTv.text = "未读"
                readStatusTv.setBackgroundResource(R.drawable.bg_color_primary_solid_radius10)
            }
            CommonApi.setImage(context, entity.iconUrl, messageIconIV)
            // Tapping the row passes the notice's URL, type and id to CommonApi.loadNoticeByH5.
            titleLayout.setOnClickListener(object : OnMultiClickListener() {
                override fun onMultiClick(v: View) {
                    CommonApi.loadNoticeByH5(
                        activity,
                        entity.ghNoticeUrl,
                        entity.noticeType,
                        entity.ghNoticeId
                    )
                }
            })
        }
    }

    /**
     * Because this runs on every resume, coming back to the fragment reloads page 1 and drops any
     * pages that were appended.
     */
    override fun onResume() {
        super.onResume()
        refreshUnReadCount()
        resetPageStatus()
        getGhNoticeByGhMemberId()
    }

    private fun refreshUnReadCount(){
        //刷新消息未读数量
        val context: Context? = context
        // The handler is sent MESSAGE_DURATION_CODE only when the context is
        // TradeUnionMainActivity; under any other host nothing happens.
        if (context is TradeUnionMainActivity) {
            val activity = context as TradeUnionMainActivity
            val mainHandler = activity.handler
            mainHandler.sendEmptyMessage(activity.MESSAGE_DURATION_CODE)
        }
    }

    private fun getGhNoticeByGhMemberId() {
        // When the user is not logged in, no request is made and no list reaches the observer, so
        // the animations have to be stopped here.
        if(CommonApi.isMYDYUserLogin()) {
            showDialog("")
            val infoMap: HashMap<String, Any> = HashMap()
            infoMap["pageNum"] = page.toString()
            infoMap["pageSize"] = "20"
            infoMap["ghMemberId"] = CommonApi.getGhMemberId()
            infoMap["ghNoticeType"] = type
            infoMap["memberId"] = CommonApi.getMyDYMemberId()
            viewModel.getGhNoticeByGhMemberId(infoMap)
        }else{
            finishRefreshAndLoadMore()
        }
    }

    /**
     * isRefresh decides whether the observer clears the list or appends to it, page is the 1-based
     * page number sent as pageNum, and hasMoreData controls whether load-more sends a request.
     */
    private var isRefresh = true
    private var page = 1
    private var hasMoreData = true

    /**
     * 重置分页状态
     */
    private fun resetPageStatus() {
        isRefresh = true
        page = 1
        hasMoreData = true
        // Load-more is turned back on here because an earlier short page may have turned it off.
        binding.refreshLayout.setEnableLoadMore(true)
    }

    /**
     * 结束下拉刷新及加载更多的动画
     */
    private fun finishRefreshAndLoadMore() {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }

}
