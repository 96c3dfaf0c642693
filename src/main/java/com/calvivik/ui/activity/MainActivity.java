/*
 * Works as a demo launcher. Each button in the bound main layout does one of three things: it
 * starts another demo activity, it calls the shared UIApi instance, or it shows a popup window.
 * The UIApi calls cover picking one picture, picking several pictures, picking an address area and
 * showing an app update dialog. Results come back through callbacks, mostly shown as short toasts.
 * onCreate sets the bound content view first, and then initView attaches every listener, since the
 * button fields only exist once binding is assigned.
 */
package com.calvivik.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.calvivik.api.UIApi;
import com.calvivik.api.UIApiImpl;
import com.calvivik.ui.R;
import com.calvivik.ui.activity.collapsing.CollapsingLayoutActivity;
import com.calvivik.ui.activity.event.EventTestActivity;
import com.calvivik.ui.activity.view.ViewActivity;
import com.calvivik.ui.activity.view.test.TestViewActivity;
import com.calvivik.ui.bean.AddressAreaBean;
import com.calvivik.ui.bean.DemoParcelBean;
import com.calvivik.ui.component.update.UpdateDialog;
import com.calvivik.ui.component.update.UpdateProgress;
import com.calvivik.ui.databinding.ActivityMainBinding;
import com.calvivik.ui.utils.ComponentsUtil;
import com.calvivik.ui.utils.KLog;

import java.util.List;

public class MainActivity extends AppCompatActivity {

    private ActivityMainBinding binding;
    /**
     * This instance is fetched once, when the activity is constructed, and every handler below
     * reuses it.
     */
    private final UIApi uiApi = UIApiImpl.getInstance();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentsUtil.fullWindowWithDarkStatusBar(this);

        // binding must be assigned before initView runs, because initView reads each button from
        // it.
        binding = DataBindingUtil.setContentView(this,R.layout.activity_main);
        initView();
    }

    private void initView() {

        binding.btAttr.setOnClickListener(v->{
            Intent intent = new Intent(MainActivity.this,TestViewActivity.class);
            startActivity(intent);
        });
        binding.btHikvision.setOnClickListener(v->{
        });
        binding.btCollaspsinglayout.setOnClickListener(v->{
           startActivity(new Intent(MainActivity.this,CollapsingLayoutActivity.class));
        });
        binding.btImageSelect.setOnClickListener(v->{

            // Both outcomes end in a short toast: the chosen file path on success, or the error
            // message on failure.
            uiApi.selectPicture(MainActivity.this, new UIApi.UICallBack<String>() {
                @Override
                public void onSuccess(String filePath) {
                    Toast.makeText(MainActivity.this, filePath,Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailure(String errorMsg) {
                    Toast.makeText(MainActivity.this, errorMsg,Toast.LENGTH_SHORT).show();
                }
            });

        });
        binding.btImageListSelect.setOnClickListener(v->{
            uiApi.selectPictureList(MainActivity.this, new UIApi.UICallBack<List<String>>() {
                @Override
                public void onSuccess(List<String> filePath) {
                }

                @Override
                public void onFailure(String errorMsg) {
                    Toast.makeText(MainActivity.this, errorMsg,Toast.LENGTH_SHORT).show();
                }
            }, 5);
        });

        binding.btAddressSelect.setOnClickListener(v->{
            // This callback type has only a success method. The toast joins province, city and
            // zone with hyphens, for example a province, city and zone of A, B and C show as
            // A-B-C.
            uiApi.addressAreaSelect(MainActivity.this, new UIApi.UICallBackSuccess<AddressAreaBean>() {
                @Override
                public void onSuccess(AddressAreaBean addressAreaBean) {
                    Toast.makeText(MainActivity.this, addressAreaBean.getProvince()+"-"+addressAreaBean.getCity()+"-"+addressAreaBean.getZone(),Toast.LENGTH_SHORT).show();
                }
            });
        });
        binding.btSdCard.setOnClickListener(v->{
          startViewPager();
        });
        binding.btRecyclerView.setOnClickListener(v->{
           startActivity(new Intent(this,RecyclerViewActivity.class));
        });
        binding.btUpdateDialog.setOnClickListener(v -> {
            // Passes the dialog's update text, a boolean flag and the download address of an APK
            // file. The callback object receives the agree, market-update and disagree choices.
            uiApi.updateAppDialog(MainActivity.this,
                    "测试更新内容",false,
                    "http://apps.example/upload/adminUpload/apk/app-release140.apk",
                    new UpdateDialog.UpdateCallBack2() {
                        @Override
                        public void onAgree(UpdateProgress updateProgress) {

                        }

                        @Override
                        public void onMarketUpdate() {

                        }

                        @Override
                        public void onDisagree() {

                        }
                    });
        });
        binding.tabWidget.setOnClickListener(v-> {
             startActivity(new Intent(this, TabBarWithViewPagerActivity.class));
        });

        binding.btChart.setOnClickListener(v->{
            startActivity(new Intent(MainActivity.this,ChartsActivity.class));
        });

        // The extras go in under the keys testString and parcelTest, so the receiving activity
        // must read the same keys. For putExtra to accept DemoParcelBean, the class has to be
        // Parcelable or Serializable.
        binding.eventTest.setOnClickListener(v->{
            Intent intent = new Intent();
            intent.setClass(MainActivity.this,EventTestActivity.class);
            intent.putExtra("testString","testStringValue");
            intent.putExtra("parcelTest",new DemoParcelBean(24,"demoUser","sampleOrg"));
            startActivity(intent);
        });

        binding.btnView.setOnClickListener(v->{
            startActivity(new Intent(MainActivity.this,ViewActivity.class));
        });
        binding.btnTestInputKeyboard.setOnClickListener(v->{ startActivity(new Intent(MainActivity.this,EditTextActivity.class)); });

        binding.btnTestDialog.setOnClickListener(v->{ startActivity(new Intent(MainActivity.this,DialogActivity.class)); });

        binding.btnComponent.setOnClickListener(v->{ startActivity(new Intent(MainActivity.this,ComponentsActivity.class)); });


        binding.btnPopWindow.setOnClickListener(v->{
            // v is the clicked btnPopWindow, the same view that initPopWindow anchors to.
            initPopWindow(v);
        });

    }

    /**
     * Inflates the popup content with a null parent, so the layout's root params are not applied.
     * The popup wraps its content and is not focusable. It is anchored just below btnPopWindow,
     * and the log line reports whether it is showing right after the show call.
     */
    private void initPopWindow(View view){
        View popContentView = LayoutInflater.from(this).inflate(R.layout.pop_window_test_layout,null,false);
        PopupWindow popupWindow = new PopupWindow(popContentView,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,false);
        popupWindow.showAsDropDown(binding.btnPopWindow);
        KLog.e("popWindow is show:"+popupWindow.isShowing());
    }


    /**
     * The btSdCard button calls this to open the view pager demo.
     */
    private void startViewPager(){

        startActivity(new Intent(MainActivity.this,ViewPagerActivity.class));
    }
    private String city;
    private String province;
    private String zone;
    private int options1,options2,options3;
}
