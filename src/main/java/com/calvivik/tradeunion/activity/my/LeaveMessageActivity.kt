/*
 * Form for posting a new message-board entry with an optional single picture. Picking a picture
 * opens ImageSelector, and onActivityResult previews the chosen file and uploads it immediately.
 * The upload result is stored in img on the main thread. Submitting checks that the text is not
 * blank, then sends the member id, the text and the current img through addMessageBoardApi. The
 * OnTouch listener lets the multi-line text box scroll inside its scrolling parent.
 */
package com.calvivik.tradeunion.activity.my

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.calvivik.lib.utils.StringUtils
import com.calvivik.tradeunion.BR
import com.calvivik.tradeunion.R
import com.calvivik.tradeunion.app.AppViewModelFactory
import com.calvivik.tradeunion.common.CommonApi
import com.calvivik.tradeunion.databinding.LayoutLeaveMessageActivityBinding
import com.calvivik.mydy.tool.imageSelector.selecter.utils.ImageSelector
import com.calvivik.tradeunion.request.base.MVVMBaseActivity
import com.calvivik.tradeunion.request.listener.OnHttpCallBackListener
import com.calvivik.tradeunion.request.util.UiUtils
import com.calvivik.tradeunion.util.EditTextScrollUtil
import com.calvivik.tradeunion.util.ImageUploadUtil
import com.calvivik.tradeunion.viewmodel.ApplicationViewModel
import com.calvivik.ui.listener.OnMultiClickListener

/**
 * 留言板，新增
 */
class LeaveMessageActivity : MVVMBaseActivity<LayoutLeaveMessageActivityBinding, ApplicationViewModel>() {
    /**
     * Upload callbacks may arrive off the main thread, so dialog, toast and img updates are posted
     * through this handler.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val REQUEST_CODE_PIC = 17
    /**
     * Upload result for the chosen picture. It stays "" when no picture is picked, when the upload
     * fails, or while the upload is still running, so submitting early sends "".
     */
    private var img = ""
    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.layout_leave_message_activity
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
    override fun initData() {
        super.initData()
        binding.contentEdtId.setOnTouchListener(OnTouch())
        binding.titleLayout.ivReturn.setOnClickListener {
            finish()
        }
        binding.titleLayout.titleTvId.text = "留言板"
        // The title bar's operation button only closes the screen, the same as the back arrow.
        binding.titleLayout.operationTvId.setOnClickListener {
            finish()
        }
        binding.selectImageRl.setOnClickListener(object :OnMultiClickListener(){
            override fun onMultiClick(v: View?) {
                selectPicture()
            }
        })
        binding.submitCardView.setOnClickListener(object :OnMultiClickListener(){
            override fun onMultiClick(v: View?) {
                addMessageBoard()
            }
        })
    }
    private fun selectPicture() {
        ImageSelector.builder()
                .useCamera(true)
                .setSingle(true)
                .setViewImage(true)
                .setMaxSelectCount(1)
                .start(this, REQUEST_CODE_PIC)
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked, so any return that carries an Intent with paths is processed.
        if (requestCode == REQUEST_CODE_PIC && data != null) {
            val pathList = data.getStringArrayListExtra("select_result")
            if (pathList != null && pathList.size > 0) {
                try {
                    // Only the first path is used, which matches the selector being set to a
                    // single image.
                    val imagePath = pathList[0]
                    binding.selectedImgIvId.visibility = View.VISIBLE
                    binding.addTvId.visibility = View.GONE
                    CommonApi.setImage(this, imagePath, binding.selectedImgIvId)
                    val dateStr = CommonApi.dateFormatYMD()
                    // The upload name is built from the member id and a timestamp, then joined by
                    // commas with the board folder constant and the date.
                    val imgSecondName = CommonApi.getGhMemberId() + "_" + CommonApi.dateFormatYMDHMS() + ".png"
                    val imgName = CommonApi.MESSAGE_BOARD_PIC + "," + dateStr + "," + imgSecondName
                    showDialog("")
                    ImageUploadUtil.uploadImageByFile(imagePath, imgName, object : OnHttpCallBackListener<String?> {
                        override fun onSucceed(object1: String?) {
                            mainHandler.post(Runnable {
                                dismissDialog()
                                // A null success value is treated the same as having no image.
                                if (object1 == null) {
                                    img = ""
                                    return@Runnable
                                }
                                img = object1
                            })
                        }
                        override fun onFail(message: String?) {
                            mainHandler.post {
                                dismissDialog()
                                CommonApi.showToast("上传失败")
                                img = ""
                            }
                        }
                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                    // A synchronous exception gets the same cleanup as a failed upload: the dialog
                    // is closed, a toast is shown and img is reset.
                    mainHandler.post {
                        dismissDialog()
                        CommonApi.showToast("上传失败")
                        img = ""
                    }
                }
            }
        }
    }
    private fun addMessageBoard() {
        // Text that is empty or only whitespace is rejected, but the text that is sent is not
        // trimmed.
        if (StringUtils.isTrimEmpty(binding.contentEdtId.text.toString())) {
            CommonApi.showToast("请输入留言内容")
            return
        }
        val map = HashMap<String, Any>()
        map["ghMemberId"] = CommonApi.getGhMemberId()
        map["content"] = binding.contentEdtId.text.toString()
        map["img"] = img
        viewModel!!.addMessageBoardApi(map)
    }

    //处理ScrollView和EditText之间的滑动冲突
    inner class OnTouch : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            if (v.id == R.id.content_edt_id) {
                // The parent is told not to intercept touches only while the text can scroll
                // vertically, so drags move the text instead of the page; ACTION_UP gives control
                // back to the parent.
                if (EditTextScrollUtil.canVerticalScroll(binding.contentEdtId)) {
                    v.parent.requestDisallowInterceptTouchEvent(true) //禁止ScrollView拦截触摸事件
                    if (event.action == MotionEvent.ACTION_UP) {
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
            // Returning false lets the EditText still handle the touch normally, such as placing
            // the cursor.
            return false
        }
    }
}
