/*
 * Sets up a full-screen activity with a grey window background and a status bar colour of 0, which
 * is fully transparent. It then shows the text-input layout and applies AndroidBug5497Workaround
 * to the activity.
 */
package com.calvivik.ui.activity

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity

import com.calvivik.ui.R
import com.calvivik.ui.utils.AndroidBug5497Workaround

class EditTextActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        window.setBackgroundDrawable(ColorDrawable(0XFF888888.toInt()))
        val decorView = window.decorView
        // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets the content lay out behind the status bar.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.addFlags(0x80000000.toInt())

        window.statusBarColor = 0

        setContentView(R.layout.activity_edit_text)
        init()

        AndroidBug5497Workaround.assistActivity(this)
    }



    /**
     * 初始化页面
     */
    private fun init(){

        val text = findViewById<EditText>(R.id.et_input)

    }
}
