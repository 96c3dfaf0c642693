/*
 * Shows the signed-in member's score history as a list, with a separate score value in pointTv. On
 * every onResume and on each pull-to-refresh, getGhMemberScoreDetailById sends the member ids to
 * MainViewModel. It only does this when both CommonApi checks pass. Results come back on two
 * LiveData fields of viewModel.uc, which initViewObservable observes. The list observer refills
 * dataList, the same list object handed to RecyclerViewUtil in initRecyclerview, and then asks the
 * RecyclerView to redraw.
 */
package com.calvivik.tradeunion.activity.score

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.calvivik.lib.utils.StringUtils
import com.calvivik.tradeunion.BR
import com.calvivik.tradeunion.R
import com.calvivik.tradeunion.app.AppViewModelFactory
import com.calvivik.tradeunion.common.CommonApi
import com.calvivik.tradeunion.databinding.LayoutMyScoreBinding
import com.calvivik.tradeunion.request.base.MVVMBaseActivity
import com.calvivik.tradeunion.request.bean.ScoreDetailBean
import com.calvivik.tradeunion.request.util.UiUtils
import com.calvivik.tradeunion.viewmodel.MainViewModel
import com.calvivik.ui.adapter.CommonRecyclerViewAdapter
import com.calvivik.ui.component.customtitle.CustomTitleBar
import com.calvivik.ui.utils.GlideUtils
import com.calvivik.ui.utils.RecyclerViewUtil
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class MyScoreActivity :MVVMBaseActivity<LayoutMyScoreBinding, MainViewModel>() {
    private val customTitleBar:CustomTitleBar by lazy { binding.bar }
    private val pointBg:ImageView by lazy { binding.pointImg }
    private val recyclerView: RecyclerView by lazy { binding.recyclerView }
    private val refreshLayout:SmartRefreshLayout by lazy { binding.refreshLayout }
    private val pointTv:TextView by lazy { binding.pointTv }
    private val pointRuleLl:LinearLayout by lazy { binding.pointRuleLl }
    /**
     * Declared val, so it is never reassigned; it is only cleared and refilled, which keeps it the
     * same object that initRecyclerview passed to RecyclerViewUtil.
     */
    private val dataList:MutableList<ScoreDetailBean> = mutableListOf()
    override fun onInitWindow() {

    }
    override fun initContentView(savedInstanceState: Bundle?): Int {
         return R.layout.layout_my_score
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

    override fun initData() {
        super.initData()
        customTitleBar.setTitleClickListener {
           if (it.id==R.id.iv_return){
               finish()
           }
        }
        GlideUtils.loadImage(this, R.mipmap.my_point_bg, pointBg)
         initRecyclerview()
        // The spinner is closed at once, before the request is made, so the new data arrives later
        // through the observer.
        refreshLayout?.setOnRefreshListener {
            refreshLayout?.finishRefresh()
            getGhMemberScoreDetailById()
        }
    }

    override fun onResume() {
        super.onResume()
        // Loading here, rather than once in initData, fetches the data again each time the screen
        // returns to the foreground.
        getGhMemberScoreDetailById()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.uc.scoreDetailBeanList.observe(this, Observer<List<ScoreDetailBean>> {
            showDialog("")
            // The whole list is replaced, not appended to, so repeated loads from onResume and
            // refresh never duplicate rows.
            dataList.clear()
            dataList.addAll(it)
            RecyclerViewUtil.updateRecyclerViewData(recyclerView)
            dismissDialog()
        })

        // The value is shown exactly as the view model emits it, with no formatting.
        viewModel.uc.todayScore.observe(this, Observer {
            binding.pointTv.text  =  it
        })

    }


    private  fun initRecyclerview(){

        RecyclerViewUtil.initRecyclerView(recyclerView, this, R.layout.layout_empty_data_list, R.layout.adapter_point_detail_item, dataList
        ) { holder: CommonRecyclerViewAdapter.CommonViewHolder, data: ScoreDetailBean, _: Int ->
                val titleTv = holder.getView(R.id.point_title_tv) as TextView
                val timeTv = holder.getView(R.id.time_tv) as TextView
                val addedTv = holder.getView(R.id.point_tv) as TextView
                titleTv.text = data.scoreSourceName
                timeTv.text = data.createTime
                try {
                // A blank score shows "+0". Any other value is parsed as a Double and truncated to
                // an Int, so "12.7" becomes "+12" and "5" becomes "+5". A value that will not
                // parse, such as "abc", throws and is caught below, and the row then shows "+0".
                if (StringUtils.isTrimEmpty(data.score)){
                    addedTv.text = "+0"
                }else{
                    addedTv.text = "+"+data.score?.toDouble()?.toInt()
                }
                }catch (e:Exception){
                    e.printStackTrace()
                    addedTv.text = "+0"
                }
        }

    }

    private fun getGhMemberScoreDetailById(){
        // When either check fails, no request is sent and the list keeps whatever it last showed.
        if (CommonApi.isMYDYUserLogin()&&CommonApi.isGhMember()){
            val paramsMap = HashMap<String,Any>()
            paramsMap.put("memberId",CommonApi.getMyDYMemberId())
            paramsMap.put("ghMemberId", CommonApi.getGhMemberId())
            viewModel.getGhMemberScoreDetailById(paramsMap)
        }
    }

}
