/*
 * Shows a two-button dialog shortly after the layout is set, and closes the activity when either
 * button is pressed. onCreate wraps setContentView and the setup in CommonUtil.spendTime calls,
 * then posts showDialog on testDialog with a 200 ms delay. showDialog builds an anonymous
 * DialogTemplate that supplies common_dialog_layout and wires both cancel and sure to dismiss the
 * dialog and then finish.
 */
package com.calvivik.ui.activity

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.calvivik.ui.R
import com.calvivik.ui.activity.dialog.DialogTemplate
import com.calvivik.ui.activity.dialog.EbtPopBottomDialog
import com.calvivik.ui.utils.CommonUtil

class DialogActivity : AppCompatActivity() {
    val SHOW_DIALOG_DELAY_TIME = 200L
    lateinit var testDialog:View
    lateinit var newDialog:DialogTemplate


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)


        CommonUtil.spendTime("setContentView") {
            setContentView(R.layout.activity_dialog)
        }
        CommonUtil.spendTime("init") {
            testDialog = findViewById(R.id.test_dialog)
            // testDialog is assigned on the line above, so the view exists before the delayed
            // showDialog is posted on it.
            testDialog.postDelayed({
                showDialog()
            }, SHOW_DIALOG_DELAY_TIME)
        }

    }

    private fun showDialog(){
        // newDialog is set here, so it may only be read once the delayed post has run.
        newDialog= object : DialogTemplate(this@DialogActivity) {

            override fun onSetLayoutId(): Int {
                return R.layout.common_dialog_layout
            }

            override fun initView() {
                val cancel = findViewById<View>(R.id.cancel)
                val sure = findViewById<View>(R.id.sure)
                cancel.setOnClickListener {
                    // The dialog is dismissed first and the activity finished after, on both
                    // buttons alike.
                    dismiss()
                    finish()
                }
                sure.setOnClickListener {
                    dismiss()
                    finish()
                }
            }



        }
        newDialog.show()
    }




    lateinit var dialog:EbtPopBottomDialog
}
