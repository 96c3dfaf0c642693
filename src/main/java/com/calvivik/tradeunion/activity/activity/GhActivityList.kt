/*
 * Hosts a HomeActivityFragment in the activity_layout container under a title bar whose return
 * button closes the screen. The overrides give the layout, the binding variable id and a
 * MainViewModel built through AppViewModelFactory. initData sets the title, then either reuses a
 * fragment the manager already holds or adds a new one.
 */
package com.calvivik.tradeunion.activity.activity

import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import com.calvivik.tradeunion.BR
import com.calvivik.tradeunion.R
import com.calvivik.tradeunion.app.AppViewModelFactory
import com.calvivik.tradeunion.databinding.LayoutActivityListBinding
import com.calvivik.tradeunion.fragment.HomeActivityFragment
import com.calvivik.tradeunion.request.base.MVVMBaseActivity
import com.calvivik.tradeunion.request.util.UiUtils
import com.calvivik.tradeunion.viewmodel.MainViewModel

class GhActivityList : MVVMBaseActivity<LayoutActivityListBinding, MainViewModel>() {

    /**
     * Points at whichever fragment fills the container, reused or new; it stays null until
     * initData runs.
     */
    private var homeActivityFragment: HomeActivityFragment? = null
    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.layout_activity_list
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewModel(): MainViewModel {
        val factory = AppViewModelFactory.getInstance(this.application)
        // ViewModelProviders ties the MainViewModel to this activity, so later lookups from the
        // same activity get the same instance.
        return ViewModelProviders.of(this, factory).get(MainViewModel::class.java)
    }

    override fun onInitStatusBar() {
        UiUtils.setStatusFontColor(this, false)
    }

    override fun onInitWindow() {

    }

    override fun initData() {
        super.initData()
        binding.titleLayout.titleTvId.text = "工会活动"
        binding.titleLayout.ivReturn.setOnClickListener {
            finish()
        }
        // A new fragment is added only when the fragment manager does not already hold one
        // in the container, such as after the activity is recreated.
        val existingFragment = supportFragmentManager.findFragmentById(R.id.activity_layout) as? HomeActivityFragment
        if (existingFragment != null) {
            homeActivityFragment = existingFragment
            return
        }
        // The fragment that gets added is the return value of newInstance(true), not the plain
        // instance it is called on.
        homeActivityFragment = HomeActivityFragment().newInstance(true)
        val supportFragmentManager = supportFragmentManager
        var fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.add(R.id.activity_layout, homeActivityFragment!!)
        // commit() runs asynchronously, so the fragment is attached on a later main-thread pass
        // rather than before initData returns.
        fragmentTransaction.commit()
    }
}
