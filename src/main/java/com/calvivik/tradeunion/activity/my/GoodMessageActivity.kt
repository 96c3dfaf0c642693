/*
 * Shows the union message board as a pull-to-refresh list and lets members like or unlike an
 * entry. The list is requested every time the screen resumes and on each pull refresh. The
 * goodMessageList observer refills dataList in place, redraws the RecyclerView, stops the refresh
 * spinner and closes the loading dialog. When a thumb icon is tapped, its row index is stored in
 * currentThumbPosition before the request is sent, so the currentMessageBoardBean observer can
 * swap in the updated entry and redraw only that row. Non-members get a toast instead of being
 * able to add or like.
 */
package com.calvivik.tradeunion.activity.my

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.calvivik.lib.utils.StringUtils
import com.calvivik.tradeunion.BR
import com.calvivik.tradeunion.R
import com.calvivik.tradeunion.app.AppViewModelFactory
import com.calvivik.tradeunion.common.CommonApi
import com.calvivik.tradeunion.databinding.LayoutGoodMessageActivityBinding
import com.calvivik.tradeunion.dialog.LargePicShowDialog
import com.calvivik.tradeunion.request.base.MVVMBaseActivity
import com.calvivik.tradeunion.request.bean.MessageBoardEntity
import com.calvivik.tradeunion.request.util.UiUtils
import com.calvivik.tradeunion.viewmodel.ApplicationViewModel
import com.calvivik.ui.listener.OnMultiClickListener
import com.calvivik.ui.utils.RecyclerViewUtil

/**
 * 好评留言板
 */
class GoodMessageActivity : MVVMBaseActivity<LayoutGoodMessageActivityBinding,ApplicationViewModel>() {
    /**
     * Holds the one image-preview dialog, so a later tap can dismiss the dialog already showing
     * before it opens a new one.
     */
    private var largePicDialog: LargePicShowDialog? = null
    /**
     * This list is only ever cleared and refilled, never reassigned, because the same instance is
     * handed to RecyclerViewUtil.initRecyclerView as the adapter data.
     */
    private val dataList: MutableList<MessageBoardEntity> = ArrayList()
    /**
     * Row index of the last tapped thumb icon, or -1 before any tap.
     */
    var currentThumbPosition = -1
    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.layout_good_message_activity
    }
    override fun onInitWindow() {
    }
    override fun initVariableId(): Int {
        return BR.viewModel
    }
    override fun initViewModel(): ApplicationViewModel {
        val factory = AppViewModelFactory.getInstance(application)
        return  ViewModelProviders.of(this,factory)[ApplicationViewModel::class.java]
    }
    override fun onInitStatusBar() {
        UiUtils.setStatusFontColor(this, false)
    }
    override fun initViewObservable() {
        super.initViewObservable()
        // Each emission replaces the whole list rather than appending to it, so a refresh never
        // duplicates rows.
        viewModel!!.uc.goodMessageList.observe(this) { list ->
            dataList.clear()
            dataList.addAll(list as Collection<MessageBoardEntity>)
            RecyclerViewUtil.updateRecyclerViewData(binding.refreshLayout.recyclerViewId)
            // Ends both the pull-refresh animation and the dialog opened by goodsMessageList,
            // whichever of them started this load.
            binding.refreshLayout.refreshLayoutId.finishRefresh()
            dismissDialog()
        }
        //点赞
        viewModel!!.uc.currentMessageBoardBean.observe(this) { entity ->
            try {
                // Puts the updated entry at the saved row. If the index is out of range, such as
                // -1, the set throws and the catch below only logs it.
                dataList[currentThumbPosition] = entity
                val adapter = binding.refreshLayout.recyclerViewId.adapter
                // Passing a non-null payload asks the adapter for a partial update of this single
                // row instead of rebinding the whole list.
                adapter?.notifyItemChanged(currentThumbPosition, 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun initData() {
        super.initData()
        binding.titleLayout.ivReturn.setOnClickListener { finish() }
        binding.titleLayout.titleTvId.text = "留言板"
        binding.titleLayout.operationTvId.text = "新增"
        binding.titleLayout.operationTvId.visibility = View.VISIBLE
        binding.titleLayout.operationTvId.setOnClickListener {
            if (CommonApi.isGhMember()) {
                startActivity(LeaveMessageActivity::class.java)
            } else {
                CommonApi.showToast("您当前不是工会会员~")
            }
        }
        initRecyclerview()
        binding.refreshLayout.refreshLayoutId.setEnableLoadMore(false)
        // Reading the property runs its getter, which sends the request; the Unit value it returns
        // is ignored.
        binding.refreshLayout.refreshLayoutId.setOnRefreshListener { goodsMessageList }
    }
    override fun onResume() {
        super.onResume()
        // Reloading on every resume makes a message posted in LeaveMessageActivity appear as soon
        // as the user comes back.
        goodsMessageList
    }
    /**
     * This is a Unit property used like a method: every read shows a dialog and fires a new list
     * request for the current member.
     */
    private val goodsMessageList: Unit
        get() {
            showDialog("")
            val map = hashMapOf<String, Any>()
            map["ghMemberId"] = CommonApi.getGhMemberId()
            viewModel!!.getGoodMessageListApi(map)
        }

    private fun initRecyclerview() {
        RecyclerViewUtil.initRecyclerView(binding.refreshLayout.recyclerViewId, this,R.layout.layout_empty_data_list,
                R.layout.adapter_good_message_item,
                dataList
        ) { holder, entity, i ->
            val personNameTv = holder.getView<TextView>(R.id.person_name_tv_id)
            val messageTimeTv = holder.getView<TextView>(R.id.message_time_tv_id)
            val messageContentTv = holder.getView<TextView>(R.id.message_content_tv_id)
            val messageImgIv = holder.getView<ImageView>(R.id.message_img_iv_id)
            val thumbIv = holder.getView<ImageView>(R.id.thumb_iv_id)
            val thumbNumTv = holder.getView<TextView>(R.id.thumb_num_tv_id)
            try {
                if (StringUtils.isTrimEmpty(entity.phone)) {
                    personNameTv.text = ""
                } else {
                    // Masks the middle of the phone number, so "13812345678" shows as
                    // "138****5678". A phone shorter than 7 characters makes substring throw, and
                    // the catch then skips the rest of this row's binding.
                    personNameTv.text = "${entity.phone!!.substring(0,3)}****${entity.phone!!.substring(7)}"
                }
                messageTimeTv.text = entity.createTime
                messageContentTv.text = entity.content
                // A blank or "0" count is hidden with INVISIBLE rather than GONE, so the icon
                // keeps its place in the layout.
                if (StringUtils.isTrimEmpty(entity.count) || entity.count == "0") {
                    thumbNumTv.visibility = View.INVISIBLE
                    thumbNumTv.text = ""
                } else {
                    thumbNumTv.visibility = View.VISIBLE
                    thumbNumTv.text = entity.count
                }
                CommonApi.setImage(this,entity.img,messageImgIv)
                // A supportFlag of exactly "1" shows the red icon; any other value, including
                // null, shows the gray one.
                if (entity.supportFlag == "1") {
                    thumbIv.setImageResource(R.mipmap.png_thumb_red_icon)
                } else {
                    thumbIv.setImageResource(R.mipmap.png_thumb_gray_icon)
                }
                thumbIv.setOnClickListener(object : OnMultiClickListener() {
                    override fun onMultiClick(v: View?) {
                        // The adapter position i is captured at bind time and saved so the like
                        // result can be written back to this row.
                        currentThumbPosition = i
                        messageBoardThumb(entity)
                    }
                })
                messageImgIv.setOnClickListener(View.OnClickListener {
                    // An entry without an image ignores the click.
                    val img = entity.img ?: return@OnClickListener
                    val imageList: MutableList<String> = ArrayList()
                    imageList.add(img)
                    if (largePicDialog != null && largePicDialog!!.isShowing) {
                        largePicDialog?.dismiss()
                    }
                    largePicDialog = LargePicShowDialog(this, imageList)
                    largePicDialog?.showDialog()
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    //点赞
    fun messageBoardThumb(bean: MessageBoardEntity) {
        if (CommonApi.isGhMember()) {
            // Sends the opposite of the current state: a flag of "1" sends addType "0", and
            // anything else sends "1".
            val type: String = if (bean.supportFlag == "1") {
                "0"
            } else {
                "1"
            }
            val map = HashMap<String, Any?>()
            map["ghMessageBoardId"] = bean.ghMessageBoardId
            map["ghMemberId"] = CommonApi.getGhMemberId()
            map["addType"] = type
            // The cast is unchecked at runtime, so a null ghMessageBoardId is passed through as a
            // null value.
            viewModel!!.messageSupportApi(map as HashMap<String, Any>,type,bean)
        } else {
            CommonApi.showToast("您当前不是工会会员~")
        }
    }
}
