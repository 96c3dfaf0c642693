/*
 * Collects free-text feedback and sends it through MainViewModel.addGhFeedback after checking
 * login and non-blank input. initData wires the back button and the submit card, and attaches a
 * touch listener that lets the multi-line input scroll inside its scrolling parent. submitApply
 * builds the request as a key-value map from the current member ids and the entered text.
 */
package com.calvivik.tradeunion.activity.my

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.calvivik.lib.utils.StringUtils
import com.calvivik.tradeunion.BR
import com.calvivik.tradeunion.R
import com.calvivik.tradeunion.app.AppViewModelFactory
import com.calvivik.tradeunion.common.CommonApi
import com.calvivik.tradeunion.databinding.LayoutFeedbackActivityBinding
import com.calvivik.tradeunion.request.base.MVVMBaseActivity
import com.calvivik.tradeunion.request.util.UiUtils
import com.calvivik.tradeunion.util.EditTextScrollUtil
import com.calvivik.tradeunion.viewmodel.MainViewModel
import com.calvivik.ui.listener.OnMultiClickListener

class FeedbackActivity : MVVMBaseActivity<LayoutFeedbackActivityBinding, MainViewModel>() {
    override fun initViewModel(): MainViewModel {
        val factory = AppViewModelFactory.getInstance(application)
        return ViewModelProviders.of(this, factory).get(MainViewModel::class.java)
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.layout_feedback_activity
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun onInitStatusBar() {
        UiUtils.setStatusFontColor(this, false)
    }

    override fun onInitWindow() {
    }

    override fun initData() {
        super.initData()
        binding.titleLayoutId.titleTvId.text = intent.getStringExtra(CommonApi.TITLE_EXTRA)
        binding.titleLayoutId.ivReturn.setOnClickListener { finish() }

        binding.feedbackContentEdt.setOnTouchListener(onTouch)

        binding.submitCardView.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(view: View?) {
                submitApply()
            }
        })
    }

    /**
     * Created as a property so it exists before initData attaches it; it is an inner class so it
     * can reach binding.
     */
    private val onTouch = OnTouch()

    // Lets the feedback field scroll its own content instead of the parent while it can scroll
    inner class OnTouch : View.OnTouchListener {
        // Interception is disallowed on each event while the field can scroll, and re-allowed on
        // ACTION_UP so the page scrolls normally after the finger lifts. Returning false leaves
        // the event to the EditText itself, so cursor placement and selection keep working.
        override fun onTouch(view: View, event: MotionEvent): Boolean {
            if (view.id == R.id.feedback_content_edt) {
                if (EditTextScrollUtil.canVerticalScroll(binding.feedbackContentEdt)) {
                    view.parent.requestDisallowInterceptTouchEvent(true)
                    if (event.action == MotionEvent.ACTION_UP) {
                        view.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
            return false
        }
    }

    private fun submitApply() {
        // Login is checked first, so a user who is not logged in gets the login toast even when
        // the text is empty.
        if (!CommonApi.isMYDYUserLogin()) {
            CommonApi.showToast("请退出重新登录我的丹阳")
            return
        }
        // Whitespace-only input counts as empty: three spaces fail this check. Text that passes is
        // sent untrimmed, including any leading or trailing spaces.
        if (StringUtils.isTrimEmpty(binding.feedbackContentEdt.text.toString())) {
            CommonApi.showToast("请输入反馈内容")
            return
        }
        val map = HashMap<String, Any>()
        map.put("memberId", CommonApi.getMyDYMemberId())
        // ghMemberId is added only for union members; other users send just memberId and the
        // content.
        if (CommonApi.isGhMember()) {
            map.put("ghMemberId", CommonApi.getGhMemberId())
        }
        map.put("ghFeedbackContent", binding.feedbackContentEdt.text.toString())

        viewModel.addGhFeedback(map)
    }

}
