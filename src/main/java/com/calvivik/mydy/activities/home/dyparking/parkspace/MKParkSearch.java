/*
 * Lets the user narrow a serialized list of parking lots by typing part of a name, then returns
 * the tapped lot to the calling screen. initData keeps the full list in data and a shallow copy in
 * filterData. MKAdapter renders only filterData, and filterPark rebuilds it from data on each text
 * change and refreshes the adapter. Rows look and behave as in the plain list: distance, name,
 * address, photo, a coloured state badge, a navigation popup and a details screen. Tapping the row
 * itself sets the result with the selected lot and closes the activity.
 */
package com.calvivik.mydy.activities.home.dyparking.parkspace;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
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
import com.calvivik.mydy.activities.dypark.common.MKSoftInput;
import com.calvivik.mydy.activities.dypark.common.MKUIManager;
import com.calvivik.mydy.activities.home.dyparking.parkbean.MKParkItem;
import com.calvivik.mydy.base.TSHActivity;

import java.util.ArrayList;

public class MKParkSearch extends TSHActivity {
    //车位列表数据源
    private ArrayList<MKParkItem> data = new ArrayList<>();
    /**
     * Holds the rows shown. After filterPark it is a subset of data in data's order, and it is the
     * index source for every row click.
     */
    private ArrayList<MKParkItem> filterData = new ArrayList<>();

    private ListView parkListView;
    private MKAdapter mkAdapter;
    /**
     * Visible only while the search box holds text.
     */
    private ImageView mkClear;

    private LinearLayout container;
    private EditText mkSearchEdit;

    private double  mCurrentLat;//当前位置 纬度
    private double  mCurrentLon;//当前位置 经度

    @Override
    protected void initView() {
        bindViewByID(R.id.mkMyReturn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MKParkSearch.this.finish();
            }
        });

        parkListView = (ListView) bindViewByID(R.id.parkListView);
        mkSearchEdit =  (EditText) bindViewByID(R.id.mkSearchEdit);
        mkClear = (ImageView) bindViewByID(R.id.mkClear);
        container =(LinearLayout) bindViewByID(R.id.container);

        MKSoftInput.hide(this,mkSearchEdit);//键盘不弹出


        mkSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //按照s 过滤元素

              if(s.length()==0){
                  mkClear.setVisibility(View.GONE);
              }else{
                  mkClear.setVisibility(View.VISIBLE);
              }

                // Runs on every keystroke, including the clear button's setText(""). With an empty
                // key, every lot that has a non-null name is shown again.
                filterPark(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        mkClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing goes through the TextWatcher, which hides this icon and resets the
                // filter.
                mkSearchEdit.setText("");
            }
        });

    }

    @Override
    protected void initData() {
        // parkListView is used below, so initView must already have bound it.
        data =(ArrayList<MKParkItem>) getIntent().getSerializableExtra("data");
        mCurrentLat = getIntent().getDoubleExtra("mCurrentLat", 0);
        mCurrentLon = getIntent().getDoubleExtra("mCurrentLon", 0);
        // On either early return mkAdapter stays null, so filterPark ignores typing and the list
        // stays empty.
        if(mCurrentLat ==0||mCurrentLon==0){
            Toast.makeText(this,"当前位置异常",Toast.LENGTH_SHORT).show();
            return;
        }
         if(data ==null){
             Toast.makeText(this,"停车场数据为空",Toast.LENGTH_SHORT).show();
             return;
         }

        MKLog.e("车位数量  "+data.size());

        // ArrayList.clone makes a new list holding the same items, so clearing filterData in
        // filterPark does not empty data.
        filterData = (ArrayList<MKParkItem>) data.clone();
        mkAdapter = new MKAdapter();
        parkListView.setAdapter(mkAdapter);

        // The position indexes filterData, so the lot returned is the one shown in the tapped row
        // under the current filter.
        parkListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                MKParkItem parkItem = filterData.get(position);

                Intent intent = new Intent();
                intent.putExtra("parkItem",parkItem);
                // Hands the lot back under the "parkItem" extra with result code 9527, then
                // closes.
                setResult(9527,intent);
                finish();
            }
        });
    }


    private class MKAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // The count follows filterData, so it shrinks and grows with the current search key.
            return filterData.size();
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

            final  MKParkItem item = filterData.get(position);//某个具体车位

            // Inflates a new row and caches its child views, or reuses the holder from a recycled
            // row's tag. Every field below is set again on each call so no earlier lot's values
            // remain.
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
            // dividing by 1000 and rounding to one decimal. The text is kept final for the details
            // click below.
            final String distanceStr = String.format("%.1f",distance/1000.0)+" km";
            mkHolder.parkDistance.setText(distanceStr);
            //停车场名称
            mkHolder.parkName.setText(item.getParkName()==null ?"--":item.getParkName());
            //停车场地址
            mkHolder.part2_add.setText(item.getParkAddress()==null ?"--":item.getParkAddress());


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


            // The lot is read from filterData when the click happens. After a filter change,
            // notifyDataSetChanged rebinds rows, so positions and listeners match the list
            // currently shown.
            mkHolder.mkNavigate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    navigateToDes(filterData.get(position));
                }
            });

            mkHolder.mkBtnMoreInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the four extras MKParkDetail reads, including the formatted distance
                    // text, so the detail screen shows the same value as the row.
                    Intent intent = new Intent(MKParkSearch.this,MKParkDetail.class);
                    intent.putExtra("parkItem",filterData.get(position));
                    intent.putExtra("distance",distanceStr);
                    intent.putExtra("mCurrentLat",mCurrentLat);
                    intent.putExtra("mCurrentLon",mCurrentLon);


                    startActivity(intent);
                }
            });

            return convertView;
        }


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
     * Uses a case-sensitive substring match on the lot name. With lots named "East Gate" and "West
     * Lot", the key "Gate" keeps only the first, "gate" keeps none, and an empty key keeps both.
     * Lots with a null name are always dropped.
     */
    private void filterPark(String key){
        //数据未加载时不过滤
        if(data==null||mkAdapter==null){
            // Typing before initData has attached the adapter, or after its early return, leaves
            // the list untouched.
            return;
        }
        // filterData is rebuilt from scratch each time, so the result depends only on the current
        // key and not on earlier filters.
        filterData.clear();
        for(int i=0;i<data.size();i++){
            MKParkItem item = data.get(i);
            if(item.getParkName()!=null&&item.getParkName().contains(key)){
                filterData.add(item);
            }
        }
        // This refresh is what makes the ListView read filterData again.
        mkAdapter.notifyDataSetChanged();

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
        return R.layout.activity_park_search_list;
    }
}
