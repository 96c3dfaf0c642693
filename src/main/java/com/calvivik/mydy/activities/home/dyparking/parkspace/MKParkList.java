/*
 * Lists parking lots handed in as a serialized ArrayList. Each row shows the distance from the
 * caller's position, the name, the address, a photo and a coloured free-space badge. initData
 * reads the list and the start coordinates from the Intent and only then attaches MKAdapter, whose
 * rows read the shared data and coordinate fields. Each row offers navigation, which opens the
 * popup from MKPopupwindowFactory anchored on container. It also offers a details button that
 * starts MKParkDetail with the same extra keys that screen reads. Rows are recycled through a view
 * holder kept in each row view's tag.
 */
package com.calvivik.mydy.activities.home.dyparking.parkspace;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.dypark.common.MKLog;
import com.calvivik.mydy.activities.dypark.common.MKUIManager;
import com.calvivik.mydy.activities.home.dyparking.parkbean.MKParkItem;
import com.calvivik.mydy.base.TSHActivity;

import java.util.ArrayList;

public class MKParkList extends TSHActivity {
    //车位列表数据源
    private ArrayList<MKParkItem> data = new ArrayList<>();
    private ListView parkListView;
    /**
     * Stays null when initData returns early, and in that case the list never gets an adapter.
     */
    private MKAdapter mkAdapter;

    private double  mCurrentLat;//当前位置 纬度
    private double  mCurrentLon;//当前位置 经度
    /**
     * Anchor view for the navigation popup shown by navigateToDes.
     */
    private LinearLayout container;

    @Override
    protected void initView() {
        bindViewByID(R.id.mkMyReturn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MKParkList.this.finish();
            }
        });
        container =(LinearLayout) bindViewByID(R.id.container);

    }

    @Override
    protected void initData() {
        // Replaces the empty initial list; the cast assumes the caller put an ArrayList of
        // MKParkItem under "data".
        data =(ArrayList<MKParkItem>) getIntent().getSerializableExtra("data");
        mCurrentLat = getIntent().getDoubleExtra("mCurrentLat", 0);
        mCurrentLon = getIntent().getDoubleExtra("mCurrentLon", 0);
        // If either check fails, the method returns before the adapter is attached, so the screen
        // stays open with an empty list.
        if(mCurrentLat ==0||mCurrentLon==0){
            Toast.makeText(this,"当前位置异常",Toast.LENGTH_SHORT).show();
            return;
        }
         if(data ==null){
             Toast.makeText(this,"停车场数据为空",Toast.LENGTH_SHORT).show();
             return;
         }

        MKLog.e("车位数量  "+data.size());
        mkAdapter = new MKAdapter();

        // The list view is bound here, only after both checks pass.
        parkListView = (ListView) bindViewByID(R.id.parkListView);
        parkListView.setAdapter(mkAdapter);
    }


    /**
     * The row count follows data directly; getItem returns the position itself rather than the
     * lot, so the row code reads data by index.
     */
    private class MKAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            MKHolder mkHolder = null;

            final   MKParkItem item = data.get(position);//某个具体车位

            // Inflates a row and caches its child views only for a new row; a recycled row reuses
            // the holder from its tag. Because of that, every field below is set again on each
            // call so no earlier lot's values remain.
            if (convertView == null) {
                mkHolder = new MKHolder();

                convertView = getLayoutInflater().inflate(R.layout.mk_adapter_park_list, null);

                //列表展示基本信息

                mkHolder.parkDistance = (TextView) convertView.findViewById(R.id.parkDistance);//距离
                mkHolder.parkName = (TextView)convertView.findViewById(R.id.parkName);//停车场名称
                mkHolder.part2_add = (TextView)convertView.findViewById(R.id.part2_add);//地址

                mkHolder.parkSate = (TextView)convertView.findViewById(R.id.parkSate);//车位状态


                //导航按钮
                mkHolder.mkNavigate = (LinearLayout)convertView.findViewById(R.id.mkNavigate);
                //详情按钮
                mkHolder.mkBtnMoreInfo  = (LinearLayout) convertView.findViewById(R.id.mkBtnMoreInfo);

                //停车场图片
                mkHolder.topIMG =(ImageView) convertView.findViewById(R.id.topIMG);

                convertView.setTag(mkHolder);
            } else {
                mkHolder = (MKHolder) convertView.getTag();
            }

            //加载数据

            //距离
            double distance =  MKUIManager.getDistance(Double.valueOf(item.getLatitude()),Double.valueOf(item.getLongitude()),mCurrentLat,mCurrentLon);
            // The value from getDistance is treated as metres: 2345.0 becomes "2.3 km" after
            // dividing by 1000 and rounding to one decimal. The text is kept final so the details
            // click below can pass the same string.
            final String distanceStr = String.format("%.1f",distance/1000.0)+" km";
            mkHolder.parkDistance.setText(distanceStr);
            //停车场名称
            mkHolder.parkName.setText(item.getParkName()==null ?"--":item.getParkName());
            //停车场地址
            mkHolder.part2_add.setText(item.getParkAddress()==null ?"--":item.getParkAddress());


            // The image is requested again on every bind, so a recycled row's ImageView gets this
            // lot's photo.
            setCurrentParkImage(item,mkHolder.topIMG);
//车位数量 和状态

            if(item.getFreeParkingSpace()==null){
                // With no free-space value the badge is grey with "--", and checkParkState is not
                // called.
                mkHolder.parkSate.setText("--");
                mkHolder.parkSate.setBackgroundColor(Color.parseColor("#898989"));
            }else{
                // 根据  量化数值   更新显示
                try {
                    // Field 1 of the state string is the badge text and field 0 picks the colour.
                    // Codes 1, 4 and any unknown code share one colour; 2 and 3 each have their
                    // own.
                    String result = item.checkParkState();
                    mkHolder.parkSate.setText(result.split(";")[1]);
                    switch (result.split(";")[0]){
                        case "1":
                            mkHolder.parkSate.setBackgroundColor(Color.parseColor("#79CBBF"));//蓝色
                            break;
                        case "2":
                            mkHolder.parkSate.setBackgroundColor(Color.parseColor("#F3B720"));//黄色
                            break;
                        case "3":
                            mkHolder.parkSate.setBackgroundColor(Color.parseColor("#D94345"));//红色
                            break;

                        case "4":
                            mkHolder.parkSate.setBackgroundColor(Color.parseColor("#79CBBF"));//蓝色
                            break;
                        default:
                            mkHolder.parkSate.setBackgroundColor(Color.parseColor("#79CBBF"));//蓝色
                            break;

                    }
                }catch(Exception e){//数据异常
                    // Any exception from the state string, such as too few fields, leaves a red
                    // badge with "--".
                    mkHolder.parkSate.setText("--");
                    mkHolder.parkSate.setBackgroundColor(Color.parseColor("#D94345"));//红色

                }

            }


            // Listeners are set again on every bind so a recycled row acts on its current
            // position; the lot is fetched from data when the click happens.
            mkHolder.mkNavigate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    navigateToDes(data.get(position));
                }
            });

            mkHolder.mkBtnMoreInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the four extras MKParkDetail reads, including the already formatted
                    // distance text, so the detail screen shows the same value as the row.
                    Intent intent = new Intent(MKParkList.this,MKParkDetail.class);
                    intent.putExtra("parkItem",data.get(position));
                    intent.putExtra("distance",distanceStr);
                    intent.putExtra("mCurrentLat",mCurrentLat);
                    intent.putExtra("mCurrentLon",mCurrentLon);


                    startActivity(intent);
                }
            });

            return convertView;
        }


        /**
         * Cached child views of one row, stored as the row view's tag.
         */
        private class MKHolder{
            TextView parkDistance;//距离
            TextView parkName;//停车场名称
            TextView part2_add;//地址

            TextView parkSate;//车位状态



            //导航按钮
            LinearLayout mkNavigate;
            //详情按钮
            LinearLayout mkBtnMoreInfo;

            //停车场图片
            ImageView topIMG;
        }
    }



    /**
     * 当前位置，导航到目的地
     */
    private void navigateToDes(MKParkItem item){
        // The start point is the stored current position and the end point is the lot's parsed
        // coordinates; the popup is shown anchored on container.
        PopupWindow navigatoPW = MKPopupwindowFactory.loadNaviPopupwindow(this, new LatLng(mCurrentLat, mCurrentLon),
                new LatLng(Double.valueOf(item.getLatitude()),Double.valueOf(item.getLongitude())),item.getParkName());
        MKPopupwindowFactory.popAction(this,container,navigatoPW);
    }


    /**
     * 根据 车位。动态加载图片
     */
    private void setCurrentParkImage(MKParkItem item,ImageView currentParkimg){

             MKLog.e("修改停车场图片",item.getParkName()+" / "+item.getShowPhoto());

            // The same drawable is shown while loading and when the load fails.
            RequestOptions options = new RequestOptions().placeholder(R.drawable.test_carroom).error(R.drawable.test_carroom);
            Glide.with(this).load(item.getShowPhoto()).apply(options).into(currentParkimg);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_park_list;
    }
}
