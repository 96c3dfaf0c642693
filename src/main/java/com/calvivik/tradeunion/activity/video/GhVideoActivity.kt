/*
 * Lists the video channel categories and opens a news list for the channel the user taps. Both
 * onResume and pull-to-refresh call getChannelList. That method shows a loading dialog, reads the
 * menu stored under key "113" in CommonSession's baseMenuMap, and passes its jstvMenuId to the
 * view model. The result arrives on uc.naviList, and its observer refills dataList, redraws the
 * list, stops the refresh spinner and dismisses the dialog. Tapping a row starts
 * CommonNewsActivity with that row's id and nodeName as extras.
 */
package com.calvivik.tradeunion.activity.video

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.calvivik.tradeunion.BR
import com.calvivik.tradeunion.R
import com.calvivik.tradeunion.activity.news.CommonNewsActivity
import com.calvivik.tradeunion.app.AppViewModelFactory
import com.calvivik.tradeunion.common.CommonApi
import com.calvivik.tradeunion.common.CommonSession
import com.calvivik.tradeunion.request.base.MVVMBaseActivity
import com.calvivik.tradeunion.request.bean.NavigationBarEntity
import com.calvivik.tradeunion.databinding.LayoutGhVideoActivityBinding
import com.calvivik.tradeunion.request.util.UiUtils
import com.calvivik.tradeunion.viewmodel.MainViewModel
import com.calvivik.ui.adapter.CommonRecyclerViewAdapter
import com.calvivik.ui.utils.RecyclerViewUtil

class GhVideoActivity :MVVMBaseActivity<LayoutGhVideoActivityBinding, MainViewModel>(){
    /**
     * Only cleared and refilled by the naviList observer; the same object is passed to
     * initRecyclerview.
     */
    private val dataList:MutableList<NavigationBarEntity> = mutableListOf()

    override fun onInitWindow() {

    }
    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.layout_gh_video_activity
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewModel(): MainViewModel {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(application)).get(MainViewModel::class.java)
    }

    override fun onInitStatusBar() {
        UiUtils.setStatusFontColor(this, false)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // This observer is where the dialog and spinner close after a request succeeds. It
        // replaces the list contents, so reloads never duplicate channels.
        viewModel.uc.naviList.observe(this,{
            dataList.clear()
            dataList.addAll(it)
            RecyclerViewUtil.updateRecyclerViewData(binding.refreshLayout.recyclerViewId)
            binding.refreshLayout.refreshLayoutId.finishRefresh()
            dismissDialog()
        })

    }

    override fun initData() {
        super.initData()
        binding.titleLayout.ivReturn.setOnClickListener {
            finish()
        }
        binding.titleLayout.titleTvId.text = "工会视频"
        initRecyclerview()
        CommonApi.setImageWithSystem(this,R.mipmap.png_gh_video_banner,binding.bannerIv)
        // Only pull-to-refresh is enabled; each refresh fetches the whole channel list again
        // through getChannelList.
        binding.refreshLayout.refreshLayoutId.setEnableLoadMore(false)
        binding.refreshLayout.refreshLayoutId.setOnRefreshListener {
            getChannelList()
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on the first display and again every time the activity resumes, so the channel
        // list is reloaded each time.
        getChannelList()
    }

    private fun getChannelList(){
        // The dialog is shown before the menu lookup, so when key "113" is absent or has no
        // jstvMenuId no request is made and the dialog and spinner are closed here.
        showDialog("")
        var menu = CommonSession.getInstance().baseMenuMap["113"]
        if (menu?.jstvMenuId == null) {
            binding.refreshLayout.refreshLayoutId.finishRefresh()
            dismissDialog()
            return
        }
        // The let block only runs with a non-null jstvMenuId, and that id is sent with the fixed
        // endpoint.
        menu?.jstvMenuId?.let { viewModel.getNavChannelApi("https://ws.union-portal.example/union/jstv/nav/channel",it) }
    }

    private fun initRecyclerview(){
        RecyclerViewUtil.initRecyclerView(binding.refreshLayout.recyclerViewId, this, R.layout.layout_empty_data_list, R.layout.adapter_gh_video_type_item, dataList
        ) { holder: CommonRecyclerViewAdapter.CommonViewHolder, data: NavigationBarEntity, _: Int ->
                var itemLl:LinearLayout = holder.getView(R.id.item_ll) as LinearLayout
                val typeNameTv = holder.getView(R.id.type_name_tv_id) as TextView
                val typeNameIv = holder.getView(R.id.type_icon_iv) as ImageView
                // The listener is set again on each bind and captures this row's data. A recycled
                // view therefore opens the item it was bound to most recently.
                itemLl.setOnClickListener {
                    startActivity(Intent(this@GhVideoActivity,CommonNewsActivity::class.java).putExtra(CommonApi.PARENT_ID_EXTRA,data.id).putExtra(CommonApi.TITLE_EXTRA,data.nodeName))
                }
                // The click listener is attached before this block, so it still works if setting
                // the name or loading the image throws. Any exception is only printed.
                try {
                    typeNameTv.text = data.nodeName
                    CommonApi.setImage(this@GhVideoActivity, data.nodePic,typeNameIv)
                }catch (e:Exception){
                    e.printStackTrace()
                }
        }

    }

}
