/*
 * Lets a member pick a legal consultation type and send a written question. Types are copied from
 * the session's cached dictionary into typeDictList, which a three-column grid shows as chips.
 * Binding a chip and tapping it both keep selectedPosition and type in step, and type is the value
 * commitLawConsult sends with the message. The message box shows a live character count and
 * scrolls its own text when it sits inside a scrolling parent. Tapping the phone label opens the
 * dialer with that number.
 */
package com.calvivik.tradeunion.activity.club.law

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calvivik.lib.utils.StringUtils
import com.calvivik.tradeunion.BR
import com.calvivik.tradeunion.R
import com.calvivik.tradeunion.app.AppViewModelFactory
import com.calvivik.tradeunion.common.CommonApi
import com.calvivik.tradeunion.common.CommonSession
import com.calvivik.tradeunion.databinding.LayoutLawConsultActivityBinding
import com.calvivik.tradeunion.request.base.MVVMBaseActivity
import com.calvivik.tradeunion.request.bean.NormalDictEntity
import com.calvivik.tradeunion.request.util.UiUtils
import com.calvivik.tradeunion.util.EditTextScrollUtil
import com.calvivik.tradeunion.viewmodel.ApplicationViewModel
import com.calvivik.ui.listener.OnMultiClickListener
import com.calvivik.ui.utils.RecyclerViewUtil

/**
 * 描述：法律咨询
 **/
class LawConsultActivity : MVVMBaseActivity<LayoutLawConsultActivityBinding, ApplicationViewModel>() {
    /**
     * Index of the highlighted chip. Starting at 0 makes the first type the default once its row
     * is bound.
     */
    private var selectedPosition: Int = 0
    private val typeDictList = mutableListOf<NormalDictEntity>()
    /**
     * Dictionary value of the selected type. It stays empty until the chip at selectedPosition is
     * bound or tapped, and an empty value blocks submission.
     */
    private var type = ""
    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.layout_law_consult_activity
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewModel(): ApplicationViewModel {
        val factory = AppViewModelFactory.getInstance(getApplication())
        return ViewModelProviders.of(this, factory).get(ApplicationViewModel::class.java)
    }

    override fun onInitWindow() {

    }

    override fun onInitStatusBar() {
        UiUtils.setStatusFontColor(this, false)
    }

    override fun initData() {
        super.initData()
        // The title comes from the launching intent's TITLE_EXTRA.
        binding.titleLayoutId.titleTvId.text = intent.getStringExtra(CommonApi.TITLE_EXTRA)
        binding.titleLayoutId.ivReturn.setOnClickListener { finish() }
        // Fills typeDictList before initRecyclerview, so the adapter is created over an already
        // populated list.
        getConsultTypeDictData()
        initRecyclerview()
        binding.messageEdtId.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Counts the characters of the whole current text, so 12 typed characters show
                // "12/500".
                val length = s.toString().length
                binding.lengthTv.text = "$length/500"
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
        binding.messageEdtId.setOnTouchListener(OnTouch())
        binding.telephoneTvId.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View) {
                // ACTION_DIAL opens the dialer with the label's number filled in, without placing
                // the call.
                val intent = Intent(
                    Intent.ACTION_DIAL,
                    Uri.parse("tel:" + binding.telephoneTvId.text)
                )
                startActivity(intent)
            }

        })
        binding.submitTvId.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                commitLawConsult()
            }

        })
    }

    private fun getConsultTypeDictData() {
        // If the dictionary or its legalAdviceType list is null, typeDictList stays empty and type
        // never gets a value, so submission is refused.
        val dictDataEntity = CommonSession.getInstance().dictDataEntity
        if ( dictDataEntity != null ){
            if ( dictDataEntity.legalAdviceType != null ){
                typeDictList.addAll(dictDataEntity.legalAdviceType!!)
            }
        }
    }

    private fun initRecyclerview() {
        RecyclerViewUtil.initRecyclerView(
            binding.recyclerViewId,
            this,
            R.layout.layout_no_data_with_white,
            R.layout.adapter_law_consult_dict_type_item,
            typeDictList
        ) { holder, t, position ->
            val consultTypeTv = holder.getView<TextView>(R.id.consult_type_tv_id)
            consultTypeTv.text = t.dictLabel
            // Binding the selected row also writes its value into type. This is how the first chip
            // becomes the submitted type without a tap.
            if (position == selectedPosition) {
                type = t.dictValue.toString()
                consultTypeTv.setBackgroundResource(R.drawable.bg_color_primary_solid_radius10)
                consultTypeTv.setTextColor(Color.parseColor("#FFFFFF"))
            } else {
                consultTypeTv.setBackgroundResource(R.drawable.bg_gray_stroke_radius10)
                consultTypeTv.setTextColor(Color.parseColor("#888888"))
            }
            // A tap moves the selection and asks RecyclerViewUtil to refresh the list, so chips
            // are redrawn against the new selectedPosition.
            consultTypeTv.setOnClickListener {
                selectedPosition = position
                type = t.dictValue.toString()
                RecyclerViewUtil.updateRecyclerViewData(binding.recyclerViewId)
            }
        }
        val spanCount = 3
        val layoutManager = GridLayoutManager(
            this,
            spanCount,
            RecyclerView.VERTICAL, false
        )
        binding.recyclerViewId.layoutManager = layoutManager
    }

    private fun commitLawConsult() {
        // Content is checked before type, so when both are missing only the content toast appears.
        // Whitespace-only content counts as empty.
        if (StringUtils.isTrimEmpty(binding.messageEdtId.text.toString())) {
            CommonApi.showToast("请填写咨询内容！")
            return
        }
        if (StringUtils.isEmpty(type)) {
            CommonApi.showToast("请选择咨询类型！")
            return
        }
        // Content is sent untrimmed, together with the member id and the selected type value.
        val map = HashMap<String, Any>()
        map["memberId"] = CommonApi.getMyDYMemberId()
        map["type"] = type
        map["content"] = binding.messageEdtId.text.toString()
        viewModel.commitLawConsultApi(map)
    }

    /**
     * Lets the message box scroll its own text when it sits inside a scrolling parent.
     */
    inner class OnTouch : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            if (v.id == R.id.message_edt_id) {
                // 输入框内容可垂直滚动时，禁止父布局拦截触摸事件
                if (EditTextScrollUtil.canVerticalScroll(binding.messageEdtId)) {
                    // While the text can still scroll, the parent is told not to intercept, so
                    // drags scroll the text rather than the page. The flag is released on
                    // ACTION_UP.
                    v.parent.requestDisallowInterceptTouchEvent(true)
                    if (event.action == MotionEvent.ACTION_UP) {
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
            // Returning false leaves the event to the EditText itself, so cursor placement and its
            // own scrolling still happen.
            return false
        }

    }
}
