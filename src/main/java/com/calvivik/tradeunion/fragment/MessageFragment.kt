/*
 * Shows a paged list of notices for the logged-in member, filtered by a spinner of notice types,
 * with a button that marks the selected type as read. Resuming or pulling to refresh calls
 * getDicAndReadStatusData, and its result arrives on messageTypeList, whose observer rebuilds the
 * spinner. Choosing a type resets paging and calls getGhNoticeByGhMemberId, and its results arrive
 * on messageList, which replaces or appends dataList and decides whether load-more stays enabled.
 * The fields type, page, isRefresh and hasMoreData are shared across these callbacks, and
 * allReadFlag restarts the type reload after a mark-read request.
 */
package com.calvivik.tradeunion.fragment

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.calvivik.lib.utils.StringUtils
import com.calvivik.tradeunion.BR
import com.calvivik.tradeunion.R
import com.calvivik.tradeunion.activity.main.TradeUnionMainActivity
import com.calvivik.tradeunion.adapter.MessageDropAdapter
import com.calvivik.tradeunion.app.AppViewModelFactory
import com.calvivik.tradeunion.common.CommonApi
import com.calvivik.tradeunion.common.CommonSession
import com.calvivik.tradeunion.databinding.LayoutMessageFragmentBinding
import com.calvivik.tradeunion.request.base.MVVMBaseFragment
import com.calvivik.tradeunion.request.bean.GhMemberEntity
import com.calvivik.tradeunion.request.bean.GhMessageInfoEntity
import com.calvivik.tradeunion.request.bean.MessageReadDictEntity
import com.calvivik.tradeunion.request.util.UiUtils
import com.calvivik.tradeunion.viewmodel.ApplicationViewModel
import com.calvivik.ui.listener.OnMultiClickListener
import com.calvivik.ui.utils.RecyclerViewUtil
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * Description:消息中心列表页
 */
class MessageFragment : MVVMBaseFragment<LayoutMessageFragmentBinding, ApplicationViewModel>() {

    private var isInit: Boolean = false
    /**
     * The same instance is handed to RecyclerViewUtil in initRecyclerview, and the observer only
     * clears and appends to it, so the list on screen and this field stay one object.
     */
    private var dataList: MutableList<GhMessageInfoEntity> = mutableListOf<GhMessageInfoEntity>()

    var typeList = mutableListOf<MessageReadDictEntity>()
    /**
     * Holds the dictValue of the selected notice type, or empty when no types came back; it is
     * sent with page requests and mark-read requests and passed to the notice page on click.
     */
    var type: String = ""

    private var hasMoreData: Boolean = true
    /**
     * True means the next messageList result replaces dataList; false means it is appended.
     */
    private var isRefresh: Boolean = true
    /**
     * One-based page number sent as pageNum.
     */
    private var page = 1


    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int = R.layout.layout_message_fragment

    override fun initVariableId(): Int = BR.viewModel

    override fun initViewModel(): ApplicationViewModel {
        //使用自定义的ViewModelFactory来创建ViewModel
        val factory = AppViewModelFactory.getInstance(activity?.application)
        return ViewModelProviders.of(this, factory).get(ApplicationViewModel::class.java)
    }

    override fun initData() {
        super.initData()
        binding.ivReturn.setOnClickListener {
            // Clears the cached member info with an empty entity before closing the activity.
            CommonSession.getInstance().setGhMemberInfo(GhMemberEntity())
            activity?.finish()
        }
        initRecyclerview()
        binding.contentLayout.refreshLayoutId.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                getDicAndReadStatusData()
                refreshUnReadCount()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // With nothing loaded, a pull-up is treated as a full reload. The messageList
                // observer re-enables load-more when the list is empty so that this branch can be
                // reached.
                if (dataList.size == 0) {
                    getDicAndReadStatusData()
                    refreshUnReadCount()
                } else {
                    // Stays false until resetPageStatus, so each later page is appended.
                    isRefresh = false
                    if (hasMoreData) {
                        ++page
                        getGhNoticeByGhMemberId()
                    } else {
                        // No further pages, so only the indicators are stopped.
                        finishRefreshAndLoadMore()
                    }
                }
            }
        })
        binding.operationTvId.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(view: View?) {
                // ghNoticeId is sent empty, so the request carries only a type. Its result is
                // observed on allReadFlag.
                if (CommonApi.isMYDYUserLogin() && !StringUtils.isTrimEmpty(type)) {
                    var mapParams = HashMap<String, Any>()
                    mapParams["ghMemberId"] = CommonApi.getGhMemberId()
                    mapParams["ghNoticeType"] = type
                    mapParams["ghNoticeId"] = ""
                    mapParams["memberId"] = CommonApi.getMyDYMemberId()
                    viewModel.setReadStatus(mapParams)
                }
            }
        })
    }

    override fun initViewObservable() {
        super.initViewObservable()
        //观察livedata数据变化
        viewModel.uc.messageList.observe(this,androidx.lifecycle.Observer{
            if (isRefresh) {
                dataList.clear()
            }
            // 20 matches the pageSize in getGhNoticeByGhMemberId. A full page of 20 keeps
            // load-more on; a page of 7 is taken as the last one.
            if (it.size < 20) {
                hasMoreData = false
                binding.contentLayout.refreshLayoutId.setEnableLoadMore(false)
            } else {
                hasMoreData = true
                binding.contentLayout.refreshLayoutId.setEnableLoadMore(true)
            }
            dataList.addAll(it)
            // An empty list overrides the check above, so the pull-up gesture stays available to
            // trigger a reload.
            if (dataList.size == 0) {
                hasMoreData = true
                binding.contentLayout.refreshLayoutId.setEnableLoadMore(true)
            }
            RecyclerViewUtil.updateRecyclerViewData(binding.contentLayout.recyclerViewId)
            finishRefreshAndLoadMore()
            dismissDialog()
        })
        viewModel.uc.messageTypeList
            .observe(this, androidx.lifecycle.Observer<List<MessageReadDictEntity>> {
                typeList.clear()
                typeList.addAll(it)
                // A new adapter and listener are built on every emission, wrapping the shared
                // typeList.
                val adapter = MessageDropAdapter(requireContext(),R.layout.adapter_spinner_selected_item,R.layout.adapter_message_drop_item,typeList)
                binding.messageSpinnerTv.adapter = adapter
                binding.messageSpinnerTv.onItemSelectedListener =
                    object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(
                            parentView: AdapterView<*>,
                            selectedItemView: View?,
                            position: Int,
                            id: Long
                        ) {
                            // Any change of type starts again from page 1 and replaces the list.
                            type = typeList.get(position).dictValue.toString()
                            resetPageStatus()
                            getGhNoticeByGhMemberId()
                        }

                        override fun onNothingSelected(parentView: AdapterView<*>?) {

                        }
                    }

                // Keeps the previously chosen type if it is still offered, otherwise falls back to
                // the first one. No request is made in this branch, so the notice fetch depends on
                // the spinner calling onItemSelected.
                if (typeList.size > 0) {
                    var isExist = false
                    for (i in 0..(typeList.size - 1)) {
                        if (type == typeList.get(i).dictValue) {
                            binding.messageSpinnerTv.setSelection(i)
                            isExist = true
                            break
                        }
                    }
                    if (!isExist) {
                        type = typeList.get(0).dictValue.toString()
                        binding.messageSpinnerTv.setSelection(0)
                    }
                } else {
                    // With no types, the notices are still requested, with an empty ghNoticeType.
                    type = ""
                    resetPageStatus()
                    getGhNoticeByGhMemberId()
                }

            })
        viewModel.uc.allReadFlag.observe(this, Observer<Boolean> {
            // Only a true value triggers the reload of types and the unread count.
            if (it) {
                getDicAndReadStatusData()
                refreshUnReadCount()
            }
        })
    }

    private fun initRecyclerview() {
        RecyclerViewUtil.initRecyclerView(
            binding.contentLayout.recyclerViewId,
            activity,
            R.layout.layout_empty_message_data_list,
            R.layout.adapter_message_item,
            dataList
        ) { holder, entity, position ->
            val messageItemLl = holder.getView<LinearLayout>(R.id.message_item_ll)
            val titleTv = holder.getView<TextView>(R.id.message_title_tv)
            val timeTv = holder.getView<TextView>(R.id.message_time_tv_id)
            val unreadView = holder.getView<View>(R.id.unread_view_id)
            titleTv.text = entity.ghNoticeTitle
            timeTv.text = entity.ghNoticeTime
            // Only the string "1" hides the unread dot; any other value, null included, shows it.
            if ("1" == entity.readStatus) {
                unreadView.visibility = View.GONE
            } else {
                unreadView.visibility = View.VISIBLE
            }
            messageItemLl.setOnClickListener(object : OnMultiClickListener() {
                override fun onMultiClick(view: View?) {
                    // Passes the fragment's currently selected type, not a type read from the
                    // entity.
                    CommonApi.loadNoticeByH5(
                        activity,
                        entity.ghNoticeUrl,
                        type,
                        entity.ghNoticeId
                    )
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // Types, and through them the notice list, are reloaded every time the fragment resumes.
        getDicAndReadStatusData()
        refreshUnReadCount()
        UiUtils.setStatusFontColor(activity, false)
        // The navigation bar color can only be set from API 21 on.
        if (Build.VERSION.SDK_INT >= 21) {
            activity?.window?.navigationBarColor = Color.parseColor("#F6F6F6")
        }
    }

    private fun refreshUnReadCount() {
        // Only when hosted by TradeUnionMainActivity is the unread count refreshed, by posting
        // that activity's message code to its handler.
        if (context is TradeUnionMainActivity) {
            val mainActivity = context as TradeUnionMainActivity
            mainActivity.handler.sendEmptyMessage(mainActivity.getMESSAGE_DURATION_CODE())
        }
    }

    public fun getGhNoticeByGhMemberId() {
        if (CommonApi.isMYDYUserLogin()) {
            // The dialog is dismissed in the messageList observer. If the user is not logged in,
            // only the refresh indicators are stopped.
            showDialog("")
            var mapParams = HashMap<String, Any>()
            // Page values are sent as strings.
            mapParams["pageNum"] = page.toString()
            mapParams["pageSize"] = "20"
            mapParams["ghMemberId"] = CommonApi.getGhMemberId()
            mapParams["ghNoticeType"] = type
            mapParams["memberId"] = CommonApi.getMyDYMemberId()
            viewModel.getGhNoticeByGhMemberId(mapParams)
        } else {
            finishRefreshAndLoadMore()
        }
    }

    private fun getDicAndReadStatusData() {
        if (CommonApi.isMYDYUserLogin()) {
            var mapParams = HashMap<String, Any>()
            mapParams["ghMemberId"] = CommonApi.getGhMemberId()
            mapParams["memberId"] = CommonApi.getMyDYMemberId()
            viewModel.getDicAndReadStatusData(mapParams)
        } else {
            finishRefreshAndLoadMore()
        }
    }

    /**
     * Call this before requesting page 1 for a new type, so the result replaces the list and
     * load-more is enabled again.
     */
    fun resetPageStatus() {
        isRefresh = true
        page = 1
        hasMoreData = true
        binding.contentLayout.refreshLayoutId.setEnableLoadMore(true)
    }

    /**
     * Both are finished so that whichever gesture started the request stops its indicator.
     */
    private fun finishRefreshAndLoadMore() {
        binding.contentLayout.refreshLayoutId.finishRefresh()
        binding.contentLayout.refreshLayoutId.finishLoadMore()
    }

}
