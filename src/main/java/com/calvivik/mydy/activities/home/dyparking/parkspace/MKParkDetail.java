/*
 * Shows one parking lot passed in by the calling screen. initView binds the widgets and wires the
 * back and navigate buttons. initData then reads the lot, the distance text and the start
 * coordinates from the Intent extras and fills in the fields. One state string from checkParkState
 * drives both the free/total count and the description line. Navigation hands the stored start
 * point and the lot's coordinates to MKPopupwindowFactory, so it depends on initData having set
 * parkItem and the coordinates.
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

public class MKParkDetail extends TSHActivity {
    /**
     * Lot received under the "parkItem" extra; navigateToDes reads its name and string
     * coordinates, so it must be set before the navigate button is tapped.
     */
    private MKParkItem parkItem;

    private double  mCurrentLat;//当前位置 纬度
    private double  mCurrentLon;//当前位置 经度

    private TextView chargeInstruction;
    private TextView mkParkName;
    private TextView mkParkAddr;
    private TextView mkParkDistance;
    private TextView mkParkChargeTime;
    private TextView mkParkNumLeft;
    private TextView parkDesc;
    private ImageView topIMG;
    /**
     * Anchor view passed to MKPopupwindowFactory.popAction when the navigation popup is shown.
     */
    private LinearLayout mainContainer;
    private Button navigateToPark;

    @Override
    protected void initView() {
        bindViewByID(R.id.mkMyReturn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MKParkDetail.this.finish();
            }
        });

        mainContainer =(LinearLayout) bindViewByID(R.id.mainContainer);
        topIMG = (ImageView) bindViewByID(R.id.topIMG);
        chargeInstruction = (TextView) bindViewByID(R.id.chargeInstruction);
        mkParkName = (TextView)bindViewByID(R.id.mkParkName);
        mkParkAddr = (TextView)bindViewByID(R.id.mkParkAddr);
        mkParkDistance = (TextView)bindViewByID(R.id.mkParkDistance);
        mkParkChargeTime =(TextView) bindViewByID(R.id.mkParkChargeTime);
        parkDesc = (TextView) bindViewByID(R.id.parkDesc);
        mkParkNumLeft =(TextView)bindViewByID(R.id.mkParkNumLeft);

        navigateToPark =(Button) bindViewByID(R.id.navigateToPark);
        navigateToPark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateToDes();
            }
        });
    }


    @Override
    protected void initData() {
         // The extra keys read here match the ones MKParkList and MKParkSearch put: parkItem,
         // distance, mCurrentLat and mCurrentLon.
         parkItem = (MKParkItem) getIntent().getSerializableExtra("parkItem");
        String distance = getIntent().getStringExtra("distance");
        mCurrentLat =getIntent().getDoubleExtra("mCurrentLat", 0);
        mCurrentLon =getIntent().getDoubleExtra("mCurrentLon", 0);
        // A zero latitude or longitude is taken as a missing start point, because getDoubleExtra
        // falls back to 0 when the extra is absent.
        if(mCurrentLat ==0||mCurrentLon==0){
            Toast.makeText(this,"出发地异常",Toast.LENGTH_SHORT).show();
            finish();
        }

        // Returns here so none of the fields below are read from a null item.
        if(parkItem ==null){
            Toast.makeText(this,"数据为空",Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Null name, address, distance and fee text each show "--" instead.
        mkParkName.setText(parkItem.getParkName()==null ?"--":parkItem.getParkName());
        mkParkAddr.setText(parkItem.getParkAddress()==null ?"--":parkItem.getParkAddress());
        mkParkDistance.setText(distance==null ?"--":distance);
        mkParkChargeTime.setText(parkItem.getFeeInstruction()==null ?"--":parkItem.getFeeInstruction());
        chargeInstruction.setText(parkItem.getChargeInstruction());

        setCurrentParkImage(parkItem);


        // Field 0 of the ';'-separated state string picks the case below, field 1 is the wording
        // and field 2 the count; the string must have at least three fields. For example "3;X;12"
        // with 50 total spaces shows "12/50" and "车位紧张，余位X".
        String stateInfo = parkItem.checkParkState();
        mkParkNumLeft.setText(stateInfo.split(";")[2]+"/"+parkItem.getTotalParkingSpace());

        // Codes 1 and 2 share one wording, 3 adds a shortage prefix, and 4 or any other code shows
        // the unknown text.
        switch (stateInfo.split(";")[0]){
            case "1":
                parkDesc.setText("车位"+stateInfo.split(";")[1]);
                break;
            case "2":
                parkDesc.setText("车位"+stateInfo.split(";")[1]);
                break;
            case "3":
                parkDesc.setText("车位紧张，余位"+stateInfo.split(";")[1]);

                break;

            case "4":
                parkDesc.setText("车位未知");

                break;
            default:
                parkDesc.setText("车位未知");

                break;

        }
    }





    /**
     * 当前位置，导航到目的地
     */
    private void navigateToDes(){
        // The lot's latitude and longitude strings are parsed with Double.valueOf, so a null or
        // non-numeric value throws here.
        PopupWindow navigatoPW = MKPopupwindowFactory.loadNaviPopupwindow(this, new LatLng(mCurrentLat, mCurrentLon),
                new LatLng(Double.valueOf(parkItem.getLatitude()),Double.valueOf(parkItem.getLongitude())),parkItem.getParkName());
        MKPopupwindowFactory.popAction(this,mainContainer,navigatoPW);
    }




    /**
     * 根据 车位。动态加载图片
     */
    private void setCurrentParkImage(MKParkItem item){

        MKLog.e("修改停车场图片",item.getParkName()+" / "+item.getShowPhoto());

        // The same drawable serves as the placeholder while loading and as the image on a failed
        // load.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.test_carroom).error(R.drawable.test_carroom);
        Glide.with(this).load(item.getShowPhoto()).apply(options).into(topIMG);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_park_detail;
    }
}
