/*
 * Shows one page of an application menu as a four-column grid, taking the full menu list and a
 * page number from its arguments. initData reads those arguments first. initRecyclerview then
 * copies that page's slice of up to maxMenuNum entries into currentDataList and binds each cell's
 * icon, name and click handler. The grid layout manager is attached last. Tapping a cell passes
 * the entity and the host activity to CommonApi.judgeApplicationType.
 */
package com.calvivik.tradeunion.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvivik.tradeunion.BR
import com.calvivik.tradeunion.R
import com.calvivik.tradeunion.app.AppViewModelFactory
import com.calvivik.tradeunion.common.CommonApi
import com.calvivik.tradeunion.databinding.LayoutMenuFragmentBinding
import com.calvivik.tradeunion.request.base.MVVMBaseFragment
import com.calvivik.tradeunion.request.bean.AppInfoEntity
import com.calvivik.tradeunion.viewmodel.MainViewModel
import com.calvivik.ui.adapter.CommonRecyclerViewAdapter
import com.calvivik.ui.listener.OnMultiClickListener
import com.calvivik.ui.utils.GlideUtils
import com.calvivik.ui.utils.RecyclerViewUtil

class MenuFragment : MVVMBaseFragment<LayoutMenuFragmentBinding, MainViewModel>() {
    private lateinit var layoutManager:GridLayoutManager
    /**
     * Zero-based page index: page n covers entries from n*maxMenuNum up to, but not including,
     * (n+1)*maxMenuNum.
     */
    private var pageNum = 0
    private var dataList: MutableList<AppInfoEntity> = ArrayList()
    private var currentDataList: MutableList<AppInfoEntity> = ArrayList()
    /**
     * Entries per page; with four columns, a full page fills two rows.
     */
    private var maxMenuNum = 8

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.layout_menu_fragment
    }

    /**
     * Called on an existing instance but builds a new fragment; the "data" and "pageNum" keys must
     * match the keys read in initData.
     */
    fun newInstance(menuList: ArrayList<AppInfoEntity>, pageNum: Int): MenuFragment {
        val homePageFragment = MenuFragment()
        val args = Bundle()
        args.putParcelableArrayList("data", menuList)
        args.putInt("pageNum", pageNum)
        homePageFragment.arguments = args
        return homePageFragment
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
        if (arguments != null) {
            this.pageNum = requireArguments().getInt("pageNum")
            // The !! throws if arguments exist but lack the "data" list, so the arguments must be
            // built the way newInstance builds them.
            this.dataList = requireArguments().getParcelableArrayList("data")!!
        }
        initRecyclerview()

            // Assigned after initRecyclerview, so this grid is the layout manager the view ends up
            // with, whatever that call set.
            this.layoutManager = GridLayoutManager(context, 4, RecyclerView.VERTICAL, false)
            binding.recyclerViewId.layoutManager = layoutManager

    }

    private fun initRecyclerview() {
        try {
            // With 19 entries and pageNum 2, the loop visits indices 16 to 23 but copies only 16,
            // 17 and 18. The last page may therefore hold fewer than maxMenuNum items, or none.
            var i = pageNum * maxMenuNum
            while (i < pageNum * maxMenuNum + maxMenuNum) {
                if (i < dataList.size){
                    currentDataList.add(dataList[i])
                }
                i++
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

        RecyclerViewUtil.initRecyclerView(
            binding.recyclerViewId,
            context,
            R.layout.layout_no_data_with_white,
            R.layout.adapter_home_menu_item,
            currentDataList
        ) { holder: CommonRecyclerViewAdapter.CommonViewHolder, entity: AppInfoEntity, position: Int ->
            val view = holder.getView(R.id.content_img_id) as ImageView
            val title = holder.getView(R.id.content_title_tv_id) as TextView
            val onClick = holder.getView(R.id.content_ll) as LinearLayout
            // An exception while binding one cell is printed and leaves that cell only partly set;
            // the other cells are unaffected.
            try {
                // The entity's icon path is appended to a fixed server prefix to form the image
                // address.
                GlideUtils.loadImage(
                    context, "https://ws.tradeunion.example/app" + "${entity.icon}", view
                )
                title.text = entity.appName
                // The listener captures this cell's entity, so each click acts on the item bound
                // here.
                onClick.setOnClickListener(object : OnMultiClickListener() {
                    override fun onMultiClick(v: View?) {  //首页应用点击
                        CommonApi.judgeApplicationType(activity, entity)
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


    }
}
