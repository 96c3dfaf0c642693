/*
 * Shows the details of one parking lot passed in by Intent and offers navigation to it. initView
 * binds the views and handlers. initData reads the extras (the lot, a preformatted distance and
 * the current coordinates) and fills the views. The navigate button later reuses the stored lot
 * and coordinates to open the navigation popup built by MKPopupwindowFactory.
 */
package com.calvivik.mydy.activities.home.dyparking.parkspace;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.dypark.common.MKLog;
import com.calvivik.mydy.activities.home.dyparking.parkbean.MKParkItem;
import com.calvivik.mydy.base.TSHActivity;

public class TSHParkDetail extends TSHActivity {
    /**
     * Set in initData from the "parkItem" extra; navigateToDes relies on it together with
     * mCurrentLat and mCurrentLon.
     */
    private MKParkItem parkItem;
    private double mCurrentLat;
    private double mCurrentLon;
    private LinearLayout mainContainer;
    private Button navigateToPark;

    /**
     * 图片停车标识
     */
    private ImageView topIMG;
    /**
     * 充电说明
     */
    private TextView chargeInstruction;
    /**
     * 停车名
     */
    private TextView mkParkName;
    /**
     * 停车地址
     */
    private TextView mkParkAddr;
    /**
     * 停车距离
     */
    private TextView mkParkDistance;
    /**
     * 计费
     */
    private TextView mkParkChargeTime;


    /**
     * 停车描述
     */
    private TextView parkDesc;

    private TextView mkParkNumLeft;
    @Override
    protected int setLayout() {
        return R.layout.activity_park_detail;
    }

    @Override
    protected void initView() {
        bindViewByID(R.id.mkMyReturn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mainContainer= (LinearLayout) bindViewByID(R.id.mainContainer);
        topIMG= (ImageView) bindViewByID(R.id.topIMG);
        chargeInstruction= (TextView) bindViewByID(R.id.chargeInstruction);
        mkParkName = (TextView) TSHParkDetail.this.bindViewByID(R.id.mkParkName);
        mkParkAddr = (TextView) TSHParkDetail.this.bindViewByID(R.id.mkParkAddr);
        mkParkDistance = (TextView) TSHParkDetail.this.bindViewByID(R.id.mkParkDistance);
        mkParkChargeTime = (TextView) TSHParkDetail.this.bindViewByID(R.id.mkParkChargeTime);
        parkDesc = (TextView) bindViewByID(R.id.parkDesc);
        mkParkNumLeft= (TextView) bindViewByID(R.id.mkParkNumLeft);
        navigateToPark= (Button) bindViewByID(R.id.navigateToPark);
        navigateToPark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    navigateToDes();
            }
        });
    }

    @Override
    protected void initData() {
        parkItem= (MKParkItem) getIntent().getSerializableExtra("parkItem");
        String mDistance = getIntent().getStringExtra("distance");
        mCurrentLat =getIntent().getDoubleExtra("mCurrentLat",0);
        mCurrentLon =getIntent().getDoubleExtra("mCurrentLon",0);
        // getDoubleExtra returns 0 when the extra is absent, so a 0 in either coordinate is
        // treated as a missing start point.
        if(mCurrentLat==0||mCurrentLon==0){
            Toast.makeText(this,"出发地异常",Toast.LENGTH_SHORT).show();
            finish();
        }
        if(parkItem==null){
            Toast.makeText(this,"数据为空",Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // A missing name, address, distance or fee text is shown as "--"; the charge instruction
        // is set as it comes.
        mkParkName.setText(parkItem.getParkName()==null?"--":parkItem.getParkName());
        mkParkAddr.setText(parkItem.getParkAddress()==null?"--":parkItem.getParkAddress());
        mkParkDistance.setText(mDistance==null?"--":mDistance);
        mkParkChargeTime.setText(parkItem.getFeeInstruction()!=null?parkItem.getFeeInstruction():"--");
        chargeInstruction.setText(parkItem.getChargeInstruction());
        setCurrentParkImage(parkItem);
        //设置车位状态
        String carSpaceState = parkItem.checkParkState();
        // checkParkState must return at least three ;-separated fields, or indexing [2] throws
        // ArrayIndexOutOfBoundsException. Field 0 is a state code, field 1 the value appended to
        // the description and field 2 the free count. For example, "3;8;8" with 100 total spaces
        // shows "8/100" and "车位紧张，余位8".
        mkParkNumLeft.setText(carSpaceState.split(";")[2]+"/"+parkItem.getTotalParkingSpace());

        // Codes 1 and 2 give the same text; code 4 and any other value both show "车位未知".
        switch (carSpaceState.split(";")[0]) {
            case "1":
                parkDesc.setText("车位"+carSpaceState.split(";")[1]);
                break;
            case "2":
                parkDesc.setText("车位"+carSpaceState.split(";")[1]);
                break;
            case "3":
                parkDesc.setText("车位紧张，余位"+carSpaceState.split(";")[1]);
                break;
            case "4":
                parkDesc.setText("车位未知");
                break;
            default:
                parkDesc.setText("车位未知");
                break;
        }
    }

    private void navigateToDes(){
        // A new popup is built on every tap from the current coordinates and the lot's latitude
        // and longitude as doubles. A fresh window is not yet showing, so popAction opens it at
        // the bottom of mainContainer.
        PopupWindow popupWindow=  MKPopupwindowFactory.loadNaviPopupwindow(TSHParkDetail.this
                , new LatLng(mCurrentLat,mCurrentLon),new LatLng(Double.valueOf(parkItem.getLatitude()),
                        Double.valueOf(parkItem.getLongitude())),parkItem.getParkName());
        MKPopupwindowFactory.popAction(TSHParkDetail.this,mainContainer,popupWindow);
    }

    private void setCurrentParkImage(MKParkItem parkItem){
        MKLog.e("修改停车场图片",parkItem.getParkName()+" / "+parkItem.getShowPhoto());
        // Glide.with(this) ties the request to this activity's lifecycle, and the same drawable
        // covers both the loading and the error state.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.test_carroom) //加载中显示的图标
                .error(R.drawable.test_carroom); //出错时显示的图标
        Glide.with(this).load( parkItem.getShowPhoto() )
                .apply(options)
                .into(topIMG);
    }
}
