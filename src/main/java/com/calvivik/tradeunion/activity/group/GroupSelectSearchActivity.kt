/*
 * Lets the user pick a group, either from a tree of all groups or from a flat list of search
 * results, and returns the chosen id and name to the caller. Each edit of the filter box restarts
 * a 200 ms timer whose runnable requests groups filtered by the trimmed keyword, and onResume
 * makes the same request. The ghGroupList observer refills dataList, then handleData picks a view.
 * With a keyword, the flat list shows dataList as it is; without one, nested children are
 * flattened depth-first into handleList for the tree adapter. Clicking a flat item or a leaf node
 * stores groupId and groupName, which the confirm button puts in the result.
 */
package com.calvivik.tradeunion.activity.group

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.calvivik.lib.utils.StringUtils
import com.calvivik.tradeunion.BR
import com.calvivik.tradeunion.R
import com.calvivik.tradeunion.adapter.GroupCommonSearchAdapter
import com.calvivik.tradeunion.app.AppViewModelFactory
import com.calvivik.tradeunion.common.CommonApi
import com.calvivik.tradeunion.databinding.ActivityGhGroupSearchBinding
import com.calvivik.tradeunion.multilevelTree.Node
import com.calvivik.tradeunion.multilevelTree.TreeListAdapter
import com.calvivik.tradeunion.request.base.MVVMBaseActivity
import com.calvivik.tradeunion.request.bean.GhGroupEntity
import com.calvivik.tradeunion.request.util.UiUtils
import com.calvivik.tradeunion.viewmodel.ApplicationViewModel

/**
 *  选择组别搜索
 */
class GroupSelectSearchActivity : MVVMBaseActivity<ActivityGhGroupSearchBinding, ApplicationViewModel>() {

    /**
     * Created along with the activity, so delayRun is posted to and runs on the thread that built
     * it.
     */
    private val handler = Handler()
    /**
     * Trimmed filter text. When blank, handleData shows the tree; otherwise it shows the flat
     * list.
     */
    private var keyWord = ""
    private val dataList: MutableList<GhGroupEntity> = ArrayList()

    /**
     * Flattened tree rebuilt by handleData. Each Node holds its own id, a parent id (-1 for top
     * level), a name and its entity.
     */
    private val handleList: MutableList<Node<Int, GhGroupEntity>> = ArrayList()
    /**
     * Running counter for node ids. It is reset to -1 before each rebuild, so ids start at 0 and
     * rise in visit order.
     */
    private var id = -1
    private var groupId: String? = ""
    private var groupName: String? = ""

    /**
     * Same result code on the confirm path and on both back paths.
     */
    private var RESULT_CODE = 10109
    private lateinit var  commonAdapter: GroupCommonSearchAdapter
    private lateinit var  treeAdapter: TreeListAdapter

    /**
     * Holds only the child currently being visited by sortGroupData.
     */
    private lateinit var  infoLevel: GhGroupEntity


    override fun initContentView(savedInstanceState: Bundle?): Int = R.layout.activity_gh_group_search

    override fun initVariableId(): Int = BR.viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING) //软键盘
    }

    override fun initViewModel(): ApplicationViewModel {
        val factory = AppViewModelFactory.getInstance(application)
        return ViewModelProviders.of(this, factory).get(ApplicationViewModel::class.java)
    }

    override fun onInitWindow() {

    }

    override fun onInitStatusBar() {
        UiUtils.setKeyboardEnable(this, false, false)

    }

    override fun initData() {
        super.initData()
        binding.titleLayout.ivReturn.setOnClickListener { finishActivity() }
        binding.titleLayout.titleTvId.text = intent.getStringExtra(CommonApi.TITLE_EXTRA)
        commonAdapter = GroupCommonSearchAdapter(this, dataList)
        binding.commonListViewId.adapter = commonAdapter

        treeAdapter = TreeListAdapter(
            binding.treeListViewId, this, handleList, 0, R.mipmap.png_gray_down_tick, R.mipmap.png_right_tick_gray_icon)
        binding.treeListViewId.adapter = treeAdapter

        binding.filterEditId.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // Cancelling the pending search first means only the last edit inside a 200 ms
                // window triggers a request.
                removeRunnable()
                keyWord = s.toString().trim()
                handler.postDelayed(delayRun, 200)
            }
        })
        //点击事件
        binding.commonListViewId.setOnItemClickListener { parent, view, position, id ->
             var  entity = commonAdapter.getItem(position) as GhGroupEntity
            // A flat-list tap only records the selection; nothing is returned until the confirm
            // button is pressed.
            groupId = entity.ghGroupId
            groupName = entity.ghGroupName
            binding.selectGroupNameTv.text = groupName
        }

        treeAdapter.setOnTreeNodeClickListener { node, position ->
             if(node.isLeaf){
                 if(node.bean is GhGroupEntity){
                      var  entity = node.bean as GhGroupEntity
                     groupId = entity.ghGroupId
                     groupName = entity.ghGroupName
                     binding.selectGroupNameTv.text = groupName
                 }
             }
        }

        // Returns the current selection; if nothing was picked, both values are still the empty
        // strings they started with.
        binding.sureTv.setOnClickListener({
            val intent = Intent()
            setResult(RESULT_CODE, intent)
            intent.putExtra("id", groupId)
            intent.putExtra("name", groupName)
            finish()
        })
    }

    /**
     * 数据监听
     */
    override fun initViewObservable() {
        super.initViewObservable()
        //组别列表数据
        viewModel.uc.ghGroupList.observe(this, Observer {
            dataList.clear()
            dataList.addAll(it as MutableList<GhGroupEntity>)
            handleData()
        })
    }

    override fun onResume() {
        super.onResume()
        // Reloads with whatever keyword is current each time the screen resumes.
        getTreeGhGroupList()
    }

    /**
     *  获取人脉组别列表
     */
    private fun getTreeGhGroupList() {
        val map = HashMap<String, Any>()
        map["ghGroupName"] = keyWord
        viewModel.getTreeGhGroupList(map)
    }

    fun removeRunnable() {
        if (delayRun != null) {
            handler.removeCallbacks(delayRun)
        }
    }

    /**
     * Reads keyWord when it fires, not when it was posted, so it always searches the latest text.
     */
    private val delayRun = Runnable {
        //在这里调用服务器的接口,获取数据
        getTreeGhGroupList()
    }

    private fun handleData() {
        // With keyword "a" the flat list shows the results directly, while an empty or spaces-only
        // keyword rebuilds the tree.
        if (!StringUtils.isTrimEmpty(keyWord)) {
            binding.treeListViewId.visibility = View.GONE
            binding.commonListViewId.visibility = View.VISIBLE
            commonAdapter.notifyDataSetChanged()
        } else {
            binding.treeListViewId.visibility = View.VISIBLE
            binding.commonListViewId.visibility = View.GONE

           try {
               id = -1
               handleList.clear()
               if (dataList.size > 0) {
                   // Example: top-level groups A (children A1, A2) and B give nodes A=0 (parent
                   // -1), A1=1 (0), A2=2 (0), B=3 (-1).
                   for (i in 0..dataList.size - 1) {
                       id++
                       val bossInfo = dataList[i]
                       handleList.add(Node(id, -1, bossInfo.ghGroupName,  bossInfo))
                       // Recursion numbers all descendants before the next top-level group, so ids
                       // follow depth-first pre-order.
                       sortGroupData(bossInfo, id)
                   }
                   treeAdapter.addDataAll(handleList, 0)
               }

           }catch (e:Exception){
               // A failure while flattening is only printed, and the tree adapter is then not
               // given the new list.
               e.printStackTrace()
           }
        }
    }


    /**
     * Appends each child as a Node under parentId, then recurses with that child's new id, so
     * every depth is reached.
     */
    private fun sortGroupData(data: GhGroupEntity, parentId: Int) {
        if (data.children != null && data.children!!.size > 0) {
            for (i in 0..data.children!!.size - 1) {
                id++
                infoLevel = data.children!![i]
                handleList.add(Node(id, parentId, infoLevel.ghGroupName,  infoLevel))
                sortGroupData(infoLevel, id)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun finishActivity() {
        // The title-bar back button sets the same empty result as the system back button.
        pageBackHandleData();
        finish()
    }

    override fun onBackPressed() {
        pageBackHandleData();
        super.onBackPressed()
    }

    /**
     *  返回页面，数据处理
     */
    private fun pageBackHandleData() {
        // Sets an empty id and name in the result, so leaving without confirming reports no
        // selection.
        val intent = Intent()
        setResult(RESULT_CODE, intent)
        intent.putExtra("id", "")
        intent.putExtra("name", "")
    }

}
