/*
 * Shows the UI component list layout through data binding, after putting the window into
 * full-window mode with a dark status bar, and then calls the progress bar hook.
 */
package com.calvivik.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.calvivik.ui.R;
import com.calvivik.ui.databinding.ActivityComponentsBinding;
import com.calvivik.ui.utils.ComponentsUtil;

/**
 * Description:UI界面控件展示列表
 */
public class ComponentsActivity extends AppCompatActivity {


    ActivityComponentsBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The window setup runs before the content view is set, so it is applied before the bound
        // layout is laid out.
        ComponentsUtil.fullWindowWithDarkStatusBar(this,true);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_components);
        progressBarHandle();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    private void progressBarHandle(){
    }


}
