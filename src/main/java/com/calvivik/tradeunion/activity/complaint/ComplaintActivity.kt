/*
 * Shows a list of complaint reasons for a news item passed in the launching intent, and submits
 * the one the user confirms. onResume shows a loading dialog and asks MainViewModel for the list.
 * The complaintList observer copies that list into dataList, which the recycler adapter from
 * initRecyclerView reads, then refreshes the view and hides the dialog. Tapping a row opens a
 * confirm dialog whose positive button builds a request map from the news item and the row's
 * complaintId. When complaintFlag emits, the screen closes one second later.
 */
package com.calvivik.tradeunion.activity.complaint

import android.app.AlertDialog
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.calvivik.tradeunion.BR
import com.calvivik.tradeunion.R
import com.calvivik.tradeunion.app.AppViewModelFactory
import com.calvivik.tradeunion.common.CommonApi
import com.calvivik.tradeunion.databinding.ActivityComplaintBinding
import com.calvivik.tradeunion.request.base.MVVMBaseActivity
import com.calvivik.tradeunion.request.bean.ComplaintEntity
import com.calvivik.tradeunion.request.bean.NewsEntity
import com.calvivik.tradeunion.request.util.UiUtils
import com.calvivik.tradeunion.viewmodel.MainViewModel
import com.calvivik.ui.utils.KLog
import com.calvivik.ui.utils.RecyclerViewUtil

class ComplaintActivity : MVVMBaseActivity<ActivityComplaintBinding, MainViewModel>() {

    /**
     * Backing list shared with the recycler adapter, so it is cleared and refilled in place rather
     * than replaced.
     */
    private val dataList: MutableList<ComplaintEntity> = ArrayList()
    /**
     * News item read in initData, and null when the extra is absent; in that case commitComplaint
     * sends nothing.
     */
    private var dataBean: NewsEntity? = null

    override fun initContentView(savedInstanceState: Bundle?): Int = R.layout.activity_complaint

    override fun initVariableId(): Int = BR.viewModel

    override fun initViewModel(): MainViewModel {
        val factory = AppViewModelFactory.getInstance(application)
        return ViewModelProviders.of(this, factory).get(MainViewModel::class.java)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.uc.complaintList.observe(this, Observer {
            // Clearing before adding means each reload from onResume shows only the latest list,
            // not an accumulation.
            dataList.clear()
            dataList.addAll(it)
            RecyclerViewUtil.updateRecyclerViewData(binding.recyclerViewId)
            dismissDialog()
        })

        // Any emission closes the screen; posting on the recycler view delays finish by 1000 ms.
        viewModel.uc.complaintFlag.observe(this, Observer {
            binding.recyclerViewId.postDelayed({
                //延迟关闭
                finish()
            }, 1000)
        })
    }

    override fun onInitWindow() {

    }

    override fun onInitStatusBar() {
        UiUtils.setStatusFontColor(this, false)
    }

    override fun initData() {
        super.initData()
        // A nullable cast, so a missing extra yields null instead of throwing.
        dataBean = intent.getSerializableExtra(CommonApi.NEWS_BEAN_EXTRA) as NewsEntity?
        binding.titleBar.findViewById<ImageView>(R.id.iv_return)
            .setOnClickListener { this@ComplaintActivity.finish() }
        initRecyclerView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen reloads the list; the complaintList
        // observer dismisses this dialog.
        showDialog("")
        viewModel.getComplaintList()
    }

    /**
     *  初始化列表
     */
    private fun initRecyclerView() {
        RecyclerViewUtil.initRecyclerView(binding.recyclerViewId,
            this,
            R.layout.layout_empty_data_list,
            R.layout.adapter_complaint_item,
            dataList) { holder, t, _ ->

            val contentLl = holder.getView<LinearLayout>(R.id.ll_content)
            holder.getView<TextView>(R.id.content_tv).text = t.complaintInfo

            contentLl.setOnClickListener {
                // Each row passes its own complaintId, which becomes the complaintId field of the
                // submission.
                showNormalDialog(t.complaintId)

            }
        }
    }

    /**
     * 弹框选择
     */
    private fun showNormalDialog(bean: String) {
        val dialog = AlertDialog.Builder(this)
        dialog.setTitle("是否投诉")
        dialog.setMessage("")
        dialog.setPositiveButton("立即投诉"
        ) { _, _ ->
            commitComplaint(bean)
        }
        dialog.setNegativeButton("取消"
        ) { _, _ ->

        }
        dialog.show()
    }

    /**
     * 提交动态的投诉
     */
    private fun commitComplaint(bean: String?) {
        // The map is built only when a news item was supplied; otherwise tapping the confirm
        // button does nothing.
        if (dataBean != null) {
            try {
                val map = HashMap<String, Any?>()
                map["globalId"] = dataBean!!.globalId
                map["memberId"] = CommonApi.getMyDYMemberId()
                map["complaintId"] = bean
                map["title"] = dataBean!!.title
                map["articleFrom"] = dataBean!!.articleFrom
                // Only the first thumbnail is sent, and the thumbnail key is left out entirely
                // when the list is null or empty.
                if (dataBean!!.thumbnailsJson != null && dataBean!!.thumbnailsJson!!.size > 0) map["thumbnail"] =
                    dataBean!!.thumbnailsJson!![0]
                map["href"] = dataBean!!.href
                map["publishTime"] = dataBean!!.publishTime
                map["publisher"] = dataBean!!.publisher
                map["articleType"] = dataBean!!.articleType
                // The outcome comes back through complaintFlag, which closes the screen.
                viewModel.commitComplaint(map as HashMap<String, Any>)

            } catch (e: Exception) {
                // Errors while building the map are logged and the loading dialog is dismissed,
                // and the screen stays open.
                KLog.e("" + e.message)
                dismissDialog()
            }
        }
    }
}
