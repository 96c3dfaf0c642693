/*
 * Shows a list of activities on the home screen, optionally paged, using pull-to-refresh and
 * pull-up-to-load. Gestures and the first resume call getHomeActivityList, which asks
 * MainViewModel for one page. The activityList observer then merges the result into dataList, the
 * list the RecyclerView adapter draws from, and stops the refresh animations. The fields
 * isRefresh, page and hasMoreData are shared between the gesture handlers and that observer, and
 * must be set before each request. Tapping an item either asks the view model for a detail address
 * or opens the item's own web address.
 */
package com.calvivik.tradeunion.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.calvivik.lib.utils.StringUtils
import com.calvivik.tradeunion.BR
import com.calvivik.tradeunion.R
import com.calvivik.tradeunion.app.AppViewModelFactory
import com.calvivik.tradeunion.common.CommonApi
import com.calvivik.tradeunion.databinding.LayoutFragmentCommonContentBinding
import com.calvivik.tradeunion.request.base.MVVMBaseFragment
import com.calvivik.tradeunion.request.bean.GhActivityBean
import com.calvivik.tradeunion.viewmodel.MainViewModel
import com.calvivik.ui.adapter.CommonRecyclerViewAdapter
import com.calvivik.ui.listener.OnMultiClickListener
import com.calvivik.ui.utils.RecyclerViewUtil
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import java.math.BigDecimal
import java.util.ArrayList
import java.util.HashMap

/**
 * 首页 - 活动
 */
class HomeActivityFragment : MVVMBaseFragment<LayoutFragmentCommonContentBinding, MainViewModel>() {

    /**
     * 是否需要分页
     */
    private var canPage = false

    /**
     * Guards onResume so the list is fetched only on the first resume; later updates come from the
     * refresh gestures.
     */
    private var isInit = false;

    /**
     * The same list object is handed to the adapter in initRecyclerview, so it is changed in place
     * and never replaced.
     */
    private val dataList: MutableList<GhActivityBean> = ArrayList()

    /**
     * 请求参数
     */
    private var page = 1
    /**
     * Page size sent with each request: initData sets it to 20 when paging is on and 10 when it is
     * off.
     */
    private var size = 10

    /**
     * 是否还有更多数据
     */
    private var hasMoreData: Boolean = true

    /**
     * false - 加载更多
     * true - 刷新
     */
    private var isRefresh = true;

    /**
     * Activity id read by the activityUrl observer when it opens a web page; the item click
     * handler sets it before asking the view model for an address.
     */
    var ghActivityId = ""

    /**
     * Builds a new fragment whose arguments carry the paging flag; initData reads that flag back.
     */
    fun newInstance(canPage: Boolean): HomeActivityFragment {
        val homeActivityFragment = HomeActivityFragment()
        val bundle = Bundle()
        bundle.putBoolean("canPage", canPage)
        homeActivityFragment.arguments = bundle
        return homeActivityFragment
    }

    override fun initContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.layout_fragment_common_content
    }

    override fun initViewModel(): MainViewModel {
        val factory =
            AppViewModelFactory.getInstance(activity?.application)
        return ViewModelProviders.of(
            this,
            factory
        )[MainViewModel::class.java]
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        super.initData()
        // Reads the paging flag before anything uses it; with no arguments, canPage keeps its
        // default of false.
        val bundle = arguments
        if (bundle != null) {
            canPage = bundle.getBoolean("canPage")
        }
        if (canPage) {
            size = 20
            binding.refreshLayout.setEnableLoadMore(true)
        } else {
            size = 10
            binding.refreshLayout.setEnableLoadMore(false)
        }
        initRecyclerview()

        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                //下拉刷新
                resetPageStatus()
                getHomeActivityList()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                if (canPage) {
                    //上拉加载
                    if (dataList.size == 0) {
                        resetPageStatus()
                        getHomeActivityList()
                    } else {
                        // Marks the next result as an appended page, so the observer keeps the
                        // rows it already has.
                        isRefresh = false
                        if (hasMoreData) {
                            page += 1
                            getHomeActivityList()
                        } else {
                            // No further pages, so only the loading animation is stopped and no
                            // request is sent.
                            finishRefreshAndLoadMore()
                        }
                    }
                } else {
                    // Without paging, a pull-up never fetches and only stops the animation.
                    finishRefreshAndLoadMore()
                }
            }
        })
    }

    private fun finishRefreshAndLoadMore() {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.uc.activityList.observe(this, Observer<List<GhActivityBean>> {
            // With paging, a full page means more may follow. For example, 20 rows gives
            // hasMoreData true and load-more stays on, while 7 rows gives false and load-more is
            // switched off. A refresh clears the old rows before new ones are added.
            if (canPage) {
                hasMoreData = if (isRefresh) {
                    dataList.clear()
                    it.size >= 20
                } else {
                    it.size >= 20
                }

                if (!hasMoreData) {
                    binding.refreshLayout.setEnableLoadMore(false)
                } else {
                    binding.refreshLayout.setEnableLoadMore(true)
                }

                dataList.addAll(it)
                // An empty list after merging turns load-more back on, so a pull-up can retry
                // through the empty-list branch of onLoadMore.
                if (dataList.size == 0) {
                    hasMoreData = true
                    binding.refreshLayout.setEnableLoadMore(true)
                }
            } else {
                // Without paging, each result replaces the whole list.
                dataList.clear()
                dataList.addAll(it)
            }

            // Tells the adapter that dataList changed, then stops both animations and hides the
            // dialog shown by getHomeActivityList.
            RecyclerViewUtil.updateRecyclerViewData(binding.recyclerView)
            finishRefreshAndLoadMore()

            dismissDialog()
        })

        viewModel.uc.activityUrl.observe(this) {
            // Blank addresses are ignored; otherwise the page opens with the id stored by the last
            // item click.
            if (!StringUtils.isTrimEmpty(it)) {
                CommonApi.loadApplicationByH5(context, it, ghActivityId,null)
            }
        }
    }

    private fun initRecyclerview() {
        RecyclerViewUtil.initRecyclerView(binding.recyclerView, activity,
            R.layout.layout_empty_data_list, R.layout.adapter_index_activity_item, dataList)
        { viewHolder: CommonRecyclerViewAdapter.CommonViewHolder, bean: GhActivityBean, _: Int ->
            val activity = viewHolder.getView(R.id.activity_item_ll) as LinearLayout  //item
            // Binds one activity row: image, title, price, status, start time, view count and the
            // click action.
            val activityImg = viewHolder.getView(R.id.activity_img_iv) as ImageView  //图片
            val activityTitle = viewHolder.getView(R.id.activity_title_tv) as TextView  //标题
            val price = viewHolder.getView(R.id.price_tv) as TextView  //价格
            val status = viewHolder.getView(R.id.status_tv) as TextView  //状态
            val activityTime = viewHolder.getView(R.id.activity_time_tv) as TextView //活动时间
            val pageView = viewHolder.getView(R.id.page_view_tv) as TextView //浏览量

            //活动图片
            if (bean.activityImgList != null && bean.activityImgList!!.size > 0) {
                // Uses the first image when the list has one; otherwise the same call gets an
                // empty address and the same placeholder resource.
                CommonApi.setImageWithDefinedOption(
                    context,
                    bean.activityImgList!![0],
                    R.mipmap.png_placeholder,
                    activityImg
                )
            } else {
                CommonApi.setImageWithDefinedOption(
                    context,
                    "",
                    R.mipmap.png_placeholder,
                    activityImg
                )
            }
            //活动名称
            activityTitle.text = bean.ghActivityName
            //活动价格
            if (StringUtils.isTrimEmpty(bean.applyPrice) || BigDecimal(bean.applyPrice).compareTo(
                    BigDecimal.ZERO
                ) <= 0
            ) {//活动免费
                // A blank price, or a price of zero or less, shows the free label. Any other value
                // is shown after a currency sign, so "12.5" displays as "¥ 12.5".
                price.text = "免费"
                price.setTextColor(
                    Color.parseColor("#94C8F1")
                )
            } else {//活动收费
                price.text =
                    "¥ " + bean.applyPrice
                price.setTextColor(
                    Color.parseColor("#EB503F")
                )
            }
            //活动状态
            if (!StringUtils.isTrimEmpty(bean.activityApplyStatus)) {
                // The status codes "0", "1" and "2" each get their own label and colour. Any other
                // or blank code shows empty text in the grey used for "0".
                when (bean.activityApplyStatus) {
                    "0" -> {
                        status.text = "未开始"
                        status.setTextColor(
                            Color.parseColor("#BDBDBD")
                        )
                    }
                    "1" -> {
                        status.text = "进行中"
                        status.setTextColor(
                            Color.parseColor("#F85443")
                        )
                    }
                    "2" -> {
                        status.text = "已结束"
                        status.setTextColor(
                            Color.parseColor("#1A1A1A")
                        )
                    }
                    else -> {
                        status.text = ""
                        status.setTextColor(
                            Color.parseColor("#BDBDBD")
                        )
                    }
                }
            } else {
                status.text = ""
                status.setTextColor(
                    Color.parseColor("#BDBDBD")
                )
            }
            //活动时间
            activityTime.text = bean.applyStartTime
            //活动item点击
            activity.setOnClickListener(object : OnMultiClickListener() {
                override fun onMultiClick(v: View) {
                    // Cleared first, so a click that sets no id does not leave an id from an
                    // earlier click for the activityUrl observer.
                    ghActivityId = ""
                    // Type "1" with an id stores the id and asks the view model for the detail
                    // address. Type "1" without an id does nothing. Any other type opens the
                    // item's own address directly.
                    if (bean.activityType == "1") {
                        if (bean.ghActivityId != null) {
                            bean.ghActivityId?.let { it1 ->
                                ghActivityId = it1
                            }
                            bean.ghActivityId?.let { it1 ->
                                viewModel.redirectApplyActivityDetail(
                                    it1
                                )
                            }
                        }
                    } else {
                        CommonApi.loadApplicationByH5(context, bean.activityUrl, bean.ghActivityId,null)
                    }
                }
            })
            //浏览量
            if (StringUtils.isTrimEmpty(bean.pageView)) {
                // Writes "0" back into the bean, so a blank count shows as 0 now and on later
                // binds.
                bean.pageView = "0"
            }
            pageView.text = bean.pageView
        }
    }

    override fun onResume() {
        super.onResume()
        if (!isInit) {
            getHomeActivityList()
            isInit = true
        }
    }

    /**
     * 获取GH-首页-活动list
     */
    private fun getHomeActivityList() {
        // Requests are sent only for a logged-in user. Otherwise the animations are stopped so the
        // refresh layout does not stay in its loading state. The page number and size are sent as
        // strings.
        if(CommonApi.isMYDYUserLogin()){
            showDialog("")
            val map: HashMap<String, Any> = HashMap()
            map["page"] = page.toString()
            map["size"] = size.toString()
            viewModel.getHomeActivityList(map)
        }else{
            finishRefreshAndLoadMore()
        }
    }

    /**
     * Sets up a fresh first-page request: the next result replaces the list, and load-more is
     * turned back on until the observer decides otherwise.
     */
    private fun resetPageStatus() {
        isRefresh = true
        page = 1
        hasMoreData = true
        binding.refreshLayout.setEnableLoadMore(true)
    }
}
