/*
 * Lists the member's saved items and lets them be deleted from an edit mode. onResume and
 * pull-to-refresh ask the view model for the list; each collectionList emission refills dataList
 * in place, and handleData re-marks the items. Edit state is held in editFlag, allSelectFlag and
 * each item's showCheckBox and checkedFlag, while the count shown to the user is a string in
 * selectedCountObservable. After the dialog is confirmed, the checked items' globalIds are sent
 * joined by commas, and a removeCollectFlag emission then toggles edit mode and reloads.
 */
package com.calvivik.tradeunion.activity.my

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.calvivik.dialog.customdialog.AlertDialog
import com.calvivik.lib.utils.StringUtils
import com.calvivik.tradeunion.BR
import com.calvivik.tradeunion.R
import com.calvivik.tradeunion.app.AppViewModelFactory
import com.calvivik.tradeunion.common.CommonApi
import com.calvivik.tradeunion.databinding.LayoutCollectionActivityBinding
import com.calvivik.tradeunion.request.base.MVVMBaseActivity
import com.calvivik.tradeunion.request.bean.NewsEntity
import com.calvivik.tradeunion.request.util.UiUtils
import com.calvivik.tradeunion.viewmodel.ApplicationViewModel
import com.calvivik.ui.listener.OnMultiClickListener
import com.calvivik.ui.utils.RecyclerViewUtil

/**
 * 我的收藏
 */
class CollectionActivity : MVVMBaseActivity<LayoutCollectionActivityBinding, ApplicationViewModel>() {
    /**
     * True while rows show their select column and the bottom bar is visible; only
     * switchTitleOperation flips it.
     */
    private var editFlag = false
    /**
     * Tracks the select-all toggle and is reset to false whenever edit mode flips.
     */
    private var allSelectFlag = false
    /**
     * This instance is handed to the adapter in initRecyclerview, so it is cleared and refilled
     * rather than replaced.
     */
    private val dataList: MutableList<NewsEntity> = mutableListOf()
    /**
     * Holds the globalIds the user checked, so handleData can re-check them after a reload; an
     * item with a null globalId never enters it.
     */
    private val selectedIdList: ArrayList<String> = ArrayList()
    private var msgDialog: AlertDialog? = null
    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.layout_collection_activity
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewModel(): ApplicationViewModel {
        val factory = AppViewModelFactory.getInstance(application)
        return ViewModelProviders.of(this, factory as ViewModelProvider.Factory).get(
                ApplicationViewModel::class.java)
    }

    override
    fun onInitStatusBar() {
        UiUtils.setStatusFontColor(this, false)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.uc.collectionList.observe(this, Observer<List<NewsEntity>> { list ->
            dataList.clear()
            dataList.addAll(list)
            handleData()
        })
        // Runs after a removal succeeds: it flips edit mode, clears the selection and fetches the
        // list again.
        viewModel.uc.removeCollectFlag.observe(this) {
            switchTitleOperation()
            getGhMemberCollectionApi()
        }
    }

    override fun initData() {
        super.initData()
        binding.titleLayout.ivReturn.setOnClickListener { finish() }
        binding.titleLayout.titleTvId.text = "我的收藏"
        binding.titleLayout.operationTvId.text = "编辑"
        binding.titleLayout.operationTvId.visibility = View.VISIBLE
        // Flipping edit mode rewrites showCheckBox on every item, so the adapter is refreshed here
        // to show or hide the select column.
        binding.titleLayout.operationTvId.setOnClickListener {
            switchTitleOperation()
            RecyclerViewUtil.updateRecyclerViewData(binding.refreshLayout.recyclerViewId)
        }
        binding.selectAllTextTv.setOnClickListener { switchEditStatus() }
        binding.deleteLl.setOnClickListener {
            // The count is kept as a string, so an empty selection is detected by comparing
            // against "0".
            if ("0" == viewModel.selectedCountObservable.get()) {
                CommonApi.showToast("无可删除数据，请先选择！")
            } else {
                showMsgDialog()
            }
        }
        //不开启加载更多
        binding.refreshLayout.refreshLayoutId.setEnableLoadMore(false)
        //刷新
        binding.refreshLayout.refreshLayoutId.setOnRefreshListener { getGhMemberCollectionApi() }
        initRecyclerview()
    }

    /**
     * Reloads each time the screen returns to the foreground; the loading dialog opened by
     * getGhMemberCollectionApi is closed in handleData.
     */
    override fun onResume() {
        super.onResume()
        getGhMemberCollectionApi()
    }

    private fun getGhMemberCollectionApi() {
        showDialog("")
        viewModel.getGhMemberCollectionApi(CommonApi.getMyDYMemberId())
    }

    private fun initRecyclerview() {
        // The bind lambda runs for each shown row, and its click handlers change info in place, so
        // the check state survives rebinding.
        RecyclerViewUtil.initRecyclerView(binding.refreshLayout.recyclerViewId,
                this,
                R.layout.layout_empty_data_list,
                R.layout.adapter_collection_item,
                dataList) { holder, info, position ->
            val tvContentTitle: TextView = holder.getView(R.id.content_title_tv_id)
            val tvCollectTime: TextView = holder.getView(R.id.collect_time_tv_id)
            val ivSelect: ImageView = holder.getView(R.id.iv_select_id)
            val selectLl: LinearLayout = holder.getView(R.id.select_ll)
            val itemLl: LinearLayout = holder.getView(R.id.collection_item_ll)
            tvContentTitle.text = info.title
            // A blank or whitespace-only recordTime shows nothing rather than a label with no
            // time.
            if (StringUtils.isTrimEmpty(info.recordTime)) {
                tvCollectTime.text = ""
            } else {
                tvCollectTime.text = "收藏时间：" + info.recordTime
            }
            if (info.showCheckBox) {
                selectLl.visibility = View.VISIBLE
            } else {
                selectLl.visibility = View.GONE
            }
            if (info.checkedFlag) {
                ivSelect.setImageResource(R.mipmap.png_circle_selected_icon)
            } else {
                ivSelect.setImageResource(R.mipmap.png_circle_unselected_icon)
            }
            // Toggles this row and updates its icon directly, without a list refresh. It keeps
            // selectedIdList in step and then recounts every checkedFlag.
            selectLl.setOnClickListener {
                info.checkedFlag = !info.checkedFlag
                if (info.checkedFlag) {
                    ivSelect.setImageResource(R.mipmap.png_circle_selected_icon)
                    info.globalId?.let { selectedIdList.add(it) }
                } else {
                    ivSelect.setImageResource(R.mipmap.png_circle_unselected_icon)
                    selectedIdList.remove(info.globalId)
                }
                notifyDeleteItemCount()
            }
            // A row tap passes the item to CommonApi.judgeClickType whether or not edit mode is
            // on.
            itemLl.setOnClickListener(object : OnMultiClickListener() {
                override fun onMultiClick(view: View?) {
                    CommonApi.judgeClickType(this@CollectionActivity, info)
                }
            })
        }
    }

    /**
     * Toggles select-all for every row. For example, with three items where one has a null
     * globalId, selecting all sets the count to "3", but selectedIdList holds only two ids.
     */
    private fun switchEditStatus() {
        selectedIdList.clear()
        allSelectFlag = !allSelectFlag
        if (allSelectFlag) {
            binding.selectAllTextTv.text = "全部取消"
            for (i in dataList.indices) {
                dataList[i].showCheckBox = true
                dataList[i].checkedFlag = true
                dataList[i].globalId?.let { selectedIdList.add(it) }
            }
            viewModel.selectedCountObservable.set("" + dataList.size)
        } else {
            binding.selectAllTextTv.text = "全选"
            for (i in dataList.indices) {
                dataList[i].showCheckBox = true
                dataList[i].checkedFlag = false
            }
            viewModel.selectedCountObservable.set("0")
        }
        RecyclerViewUtil.updateRecyclerViewData(binding.refreshLayout.recyclerViewId)
    }

    /**
     * 通知已选择数量已改变
     */
    private fun notifyDeleteItemCount() {
        // The count comes from checkedFlag rather than selectedIdList.size, so items without a
        // globalId are counted as well.
        var count = 0
        for (i in dataList.indices) {
            if (dataList[i].checkedFlag) {
                count++
            }
        }
        viewModel.selectedCountObservable.set("" + count)
    }

    /**
     * 展示消息提示弹框
     */
    private fun showMsgDialog() {
        // Any confirmation already on screen is dismissed before a new one is built, so only one
        // is shown.
        if (null != msgDialog && msgDialog!!.isShowing) msgDialog!!.dismiss()
        msgDialog = AlertDialog(this, "提示信息", "是否删除选中内容?",
                "确定", "取消", "#FA4750",
                "#666666", object : AlertDialog.AlertListener {
            override fun onLeftClick() {
                try {
                    // This local list shadows the field and is rebuilt from checkedFlag, so the
                    // request matches what is shown as checked. Checked ids a and b give "a,b,"
                    // and then "a,b".
                    val selectedIdList = ArrayList<String>()
                    for (i in dataList.indices) {
                        if (dataList[i].checkedFlag) dataList[i].globalId?.let { selectedIdList.add(it) }
                    }
                    // If no checked item has a globalId, no request is sent and edit mode stays
                    // on.
                    if (selectedIdList.size > 0) {
                        var globalIds = ""
                        for (globalId in selectedIdList) {
                            globalIds += "$globalId,"
                        }
                        // The size check above guarantees at least one trailing comma to drop.
                        globalIds = globalIds.substring(0, globalIds.length - 1)
                        val map: HashMap<String, Any> = HashMap()
                        map["memberId"] = CommonApi.getMyDYMemberId()
                        map["globalIds"] = globalIds
                        viewModel.removeGhMemberCollection(map)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onRightClick() {}
        })
        msgDialog!!.show()
    }

    /**
     * Unchecks every item and resets select-all and the count to "0". It does not refresh the
     * adapter itself; the title button handler refreshes it, and after a removal the reload does.
     */
    private fun switchTitleOperation() {
        selectedIdList.clear()
        editFlag = !editFlag
        binding.titleLayout.operationTvId.text = if (editFlag) "取消" else "编辑"
        viewModel.bottomBarVisibleObservable.set(if (editFlag) View.VISIBLE else View.GONE)
        for (i in dataList.indices) {
            dataList[i].showCheckBox = editFlag
            dataList[i].checkedFlag = false
        }
        allSelectFlag = false
        binding.selectAllTextTv.text = "全选"
        viewModel.selectedCountObservable.set("0")
    }


    /**
     * 处理数据
     */
    private fun handleData() {
        // Applies the current edit mode to the fresh items and re-checks those whose globalId is
        // in selectedIdList, so a refresh during editing keeps the user's selection.
        for (i in dataList.indices) {
            dataList[i].showCheckBox = editFlag
            for (id in selectedIdList) {
                if (dataList[i].globalId == id) dataList[i].checkedFlag = true
            }
        }
        RecyclerViewUtil.updateRecyclerViewData(binding.refreshLayout.recyclerViewId)
        // This runs for both the resume load and a pull-to-refresh, so it closes the loading
        // dialog and also ends the refresh spinner.
        dismissDialog()
        binding.refreshLayout.refreshLayoutId.finishRefresh()
    }

    override fun onInitWindow() {}
}
