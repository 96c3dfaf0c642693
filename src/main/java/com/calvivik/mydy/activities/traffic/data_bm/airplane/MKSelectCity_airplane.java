/*
 * Shows a searchable, letter-indexed list of flight cities under two header grids: one with
 * history cities passed in by the caller, one with the city from device location. It returns the
 * picked city to the caller. onCreate builds the views, reads the history extra, starts a thread
 * that loads the city list from the server, and then starts location updates. The server list
 * lands in data and sourceDateList, and filterData copies matches into filteredData, which the
 * list adapter shows. Every pick sets result code 100 with an MKBMAirCity under the "airplaneCity"
 * extra and closes the screen.
 */
package com.calvivik.mydy.activities.traffic.data_bm.airplane;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.dypark.common.MKLog;
import com.calvivik.mydy.activities.traffic.airplane.MKBMAirCity_json_local;
import com.calvivik.mydy.app.HttpApi;
import com.calvivik.mydy.app.util.AppWindowManager;
import com.calvivik.mydy.request.MyHttpClient;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataHandle;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataListener;
import com.calvivik.mydy.request.http.httpRequest.request.MKParams;
import com.calvivik.mydy.request.http.httpRequest.request.MKRequest;
import com.calvivik.mydy.uilib.city.adapter.CityGridViewAdapter;
import com.calvivik.mydy.uilib.city.adapter.SortAdapter;
import com.calvivik.mydy.uilib.city.bean.CityModel;
import com.calvivik.mydy.uilib.city.bean.RegionInfo;
import com.calvivik.mydy.uilib.city.utils.KeyBoard;
import com.calvivik.mydy.uilib.city.utils.PinyinComparator;
import com.calvivik.mydy.uilib.city.widget.SideBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Registers itself as the location listener, so onReceiveLocation runs for each fix while the
 * client is started.
 */
public class MKSelectCity_airplane extends AppCompatActivity implements BDLocationListener {
    private static final String TAG = "MKSelectCityActivity";

    private GridView currentGridview, hisGridView;

    private ListView sortListView;
    private SideBar sideBar;

    private TextView dialog;
    private SortAdapter adapter;
    private CityGridViewAdapter adapter_his ;
    private CityGridViewAdapter adapter_current ;

    private EditText filterEdit;
    private ImageView mkCityFinish;

    private String type;
    /**
     * Holds at most one entry, because each location fix clears it and adds the newly reported
     * city.
     */
    private final List<RegionInfo> currentCities = new ArrayList<>();
    /**
     * Cities parsed from the hisCityStr extra, with repeats removed and first-seen order kept.
     * They are shown by the grid with id gridview_hot.
     */
    private final List<RegionInfo> hisCity = new ArrayList<>();
    /**
     * Replaced wholesale by each successful server response. Taps on the main list search it by
     * city code to return the full city object.
     */
    List<MKBMAirCity> data  = new ArrayList<>();

    private PinyinComparator pinyinComparator;

    /**
     * Full city list built from data. It is never shown directly, only copied or filtered into
     * filteredData.
     */
    private final ArrayList<CityModel> sourceDateList = new ArrayList<>();
    /**
     * The list adapter's data. filterData clears and refills this same final instance rather than
     * reassigning it.
     */
    private final ArrayList<CityModel> filteredData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppWindowManager.fullWindow(this);
        setContentView(R.layout.mkcity_activity_city);
        getWindow().setStatusBarColor(Color.parseColor("#E8E9ED"));

        // initViews must run before initData and initMap, because the data load and the location
        // callback both refresh adapters that initViews creates.
        initViews();
        initData();
        initMap();
    }

    private void initData() {
        String hisStr = getIntent().getStringExtra("hisCityStr");
        // Splits on ';' or ',' and drops repeats while keeping first order, so "A;B,A" gives [A,
        // B]. A null or empty extra leaves hisCity empty.
        List<String> his = hisStr == null || hisStr.isEmpty() ? null : new ArrayList<>(new LinkedHashSet<>(Arrays.asList(hisStr.split("[;,]"))));
        if(his!=null){
            hisCity.clear();
            for (int i = 0; i < his.size(); i++) {
                hisCity.add(new RegionInfo(i,1,his.get(i)));
            }
        }


        new Thread() {
            @Override
            public void run() {
                super.run();
                //对元素按照字母进行排序
                pinyinComparator = new PinyinComparator();
                loadData();
            }
        }.start();


    }

    private void initViews() {
        View headerView = View.inflate(this, R.layout.mkcity_head_city_list, null);
        currentGridview = headerView.findViewById(R.id.gridview_his);
        adapter_current = new CityGridViewAdapter(this, currentCities);
        currentGridview.setAdapter(adapter_current);
        currentGridview.setSelector(new ColorDrawable(0));

        hisGridView = headerView.findViewById(R.id.gridview_hot);
        adapter_his = new CityGridViewAdapter(this, hisCity);
        hisGridView.setAdapter(adapter_his);
        hisGridView.setSelector(new ColorDrawable(0));

        sideBar = findViewById(R.id.sidrbar);
        dialog = findViewById(R.id.dialog);
        sideBar.setTextView(dialog);

        sortListView = findViewById(R.id.country_lvcountry);
        sortListView.addHeaderView(headerView);
        adapter = new SortAdapter(this, filteredData);
        sortListView.setAdapter(adapter);

        filterEdit = findViewById(R.id.filterEdit);
        mkCityFinish = findViewById(R.id.mkCityFinish);
        setListener();
    }

    private void setListener() {
        mkCityFinish.setOnClickListener(v -> finish());

        sideBar.setOnTouchingLetterChangedListener(s -> {
            KeyBoard.closeSoftKeyboard(this);
            // The first char of the touched letter is looked up as a section. A result of -1 means
            // no section matches, so the list is not moved.
            int position = adapter.getPositionForSection(s.charAt(0));
            if (position != -1) {
                sortListView.setSelection(position);
            }
        });

        filterEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Refilters on every keystroke. The notify must follow, because filterData changes
                // the adapter's list in place.
                filterData(s.toString());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        sortListView.setOnItemClickListener((arg0, view, position, arg3) -> {

            // Position 0 is the header view added in initViews, so it is ignored and adapter
            // indexes are one less: row 3 reads item 2.
            if (position < 1) {
                return;
            }
            CityModel model = (CityModel) adapter.getItem(position-1);
            String cityName = model.getName();
            if (cityName != null && cityName.length() > 0) {
                KeyBoard.closeSoftKeyboard(this);
                Intent i1 = new Intent();
                // setResult keeps this Intent object, so extras added below before finish are
                // still delivered with code 100.
                setResult(100,i1);
                // The loop does not stop at the first hit, so the last city with a matching code
                // wins. With no match, the result carries no airplaneCity extra.
                for (int i = 0; i < data.size(); i++) {
                    if(data.get(i).getCitycode().equals(model.getCode())){
                        i1.putExtra("airplaneCity",data.get(i));
                    }
                }
                finish();
            }
        });

        hisGridView.setOnItemClickListener((parent, view, position, id) -> {
            String cityName = hisCity.get(position).getName();

            if (cityName != null && cityName.length() > 0) {
                KeyBoard.closeSoftKeyboard(this);
                Intent i1 = new Intent();
                setResult(100,i1);
               // Only the name is set on this city object. The code and other fields stay unset,
               // unlike picks from the main list.
               MKBMAirCity cityDao = new MKBMAirCity();
                cityDao.setCityname(cityName);
                i1.putExtra("airplaneCity",cityDao);
                finish();
            }
        });

        currentGridview.setOnItemClickListener((parent, view, position, id) -> {
            String cityName = currentCities.get(position).getName();

            // A location fix with no city adds a null name, and this check turns a tap on it into
            // a no-op.
            if (cityName != null && cityName.length() > 0) {
                KeyBoard.closeSoftKeyboard(this);
                Intent i1 = new Intent();
                setResult(100,i1);
                MKBMAirCity cityDao = new MKBMAirCity();
                            cityDao.setCityname(cityName);
                i1.putExtra("airplaneCity",cityDao);
                finish();
            }
        });
    }

    private void filterData(String filterStr) {
        filteredData.clear();
        // Null, empty or a single space shows the whole list. Any other text keeps names that
        // contain it exactly and case-sensitively, so "an" keeps names with "an" but not "An".
        // Both branches end sorted by pinyinComparator.
        if (filterStr == null || "".equals(filterStr) || " ".equals(filterStr)) {
            filteredData.addAll((ArrayList<CityModel>) sourceDateList.clone());
        } else {
            //  如果搜索框内容字母不为空,那就从数据源中查找包含搜索字母的item
            for (int i = 0; i < sourceDateList.size(); i++) {
                if (sourceDateList.get(i).getName().contains(filterStr)) {
                    filteredData.add(sourceDateList.get(i));
                }
            }
        }
        // 根据a-z进行排序
        Collections.sort(filteredData, pinyinComparator);
    }

    @Override
    protected void onDestroy() {
        // 停止定位
        if (mLocationClient != null) {
            // Stops the periodic location updates. Without this, fixes would keep arriving after
            // the screen is gone.
            mLocationClient.stop();
        }
        super.onDestroy();
    }

    /**
     * 取首个汉字的汉语拼音首字母（大写），不含中文时原样返回
     *
     * @param chines 汉字
     * @return 拼音首字母
     */
    public static String chineneToSpell(Context context, String chines) {
        // Null, empty or one space gives the literal " null" with a leading space. A string with
        // no character in the isChinese range comes back whole, not just its first letter.
        if (chines == null || "".equals(chines) || " ".equals(chines)) {
            return " null";
        }

        if (!isChinese(chines)) {
            return chines;
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        char firstChar = chines.charAt(0);
        String pinyinInitial = null;
        try {
            // Only the first character is converted. A character with several readings yields an
            // array, and the first letter of the first reading is taken; a reading "bei" gives "B"
            // after the upper-casing below.
            pinyinInitial = String.valueOf(PinyinHelper.toHanyuPinyinStringArray(firstChar,
                    format)[0].charAt(0));
        } catch (BadHanyuPinyinOutputFormatCombination badHanyuPinyinOutputFormatCombination) {
            badHanyuPinyinOutputFormatCombination.printStackTrace();
        }
        return pinyinInitial.toUpperCase();
    }

    /**
     * 检测字符串是否包含中文
     *
     * @param str
     * @return true则为是 反之false
     */
    public static boolean isChinese(String str) {
        // find() reports true if any single character lies in U+4E00..U+9FA5, not only when the
        // whole string does. For example, "abc" is false, but "a" followed by one such character
        // is true. The pattern is compiled again on each call.
        String regEx = "[\\u4e00-\\u9fa5]";
        Pattern pat = Pattern.compile(regEx);
        Matcher matcher = pat.matcher(str);
        boolean flg = false;
        flg = matcher.find();
        return flg;
    }


    /**
     * Built on the main thread together with the activity, so handleMessage runs there and can
     * touch the adapter. The message's what value is ignored.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            adapter.notifyDataSetChanged();
        }
    };
    /**
     * Sends a request with empty parameters for the flight city list. It is called from the
     * background thread started in initData.
     */
    private  void loadData(){
        MKLog.e("飞机站点");
        String url = HttpApi.NET_URL_BUS +"dybus/flight/city";
        MKParams params = new MKParams();
        MyHttpClient.post(MKRequest.createGetRequest(url, params),
                (new MKDataHandle(MKBMAirCity_json_local.class, new MKDataListener() {
                    @Override
                    public void onSuccess(Object responseObj) {
                        MKBMAirCity_json_local entity = (MKBMAirCity_json_local) responseObj;

                        // Only code "0" counts as success. Any other code leaves the current lists
                        // as they were.
                        if(  "0".equals(entity.getCode()  ) ){
                            data = entity.getData();
                            sourceDateList.clear();
                            for (MKBMAirCity  s_data: data) {
                                sourceDateList.add(new CityModel( s_data.getCityname(),s_data.getLetter(),s_data.getCitycode()));
                            }
                            // An empty filter copies the full list into filteredData and sorts it.
                            // The handler then asks the adapter to redraw on the main thread.
                            filterData("");
                            mHandler.sendEmptyMessage(1);

                        }


                    }

                    @Override
                    public void onFailure(Object reasonObj) {

                    }
                }))
        );
    }




    private LocationClient mLocationClient = null;

    /**
     * Creates the client, registers this activity as the listener and applies the options before
     * start, so the first fix already uses them. onDestroy stops it.
     */
    private void initMap(){

        //声明LocationClient类
        mLocationClient = new LocationClient(this);
//注册监听函数


        mLocationClient.registerLocationListener(this);


        //配置定位SDK参数
        initLocation();

//开始定位
        mLocationClient.start();
    }
    private void initLocation(){
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy
        );//高精度定位模式
        option.setCoorType("bd09ll");//返回的定位结果坐标系
        // A 3000 ms span asks for a fix every three seconds, so onReceiveLocation and the
        // current-city grid refresh at that rate while the client runs.
        int span=3000;
        option.setScanSpan(span);//发起定位请求的间隔（毫秒）
        option.setIsNeedAddress(true);//需要地址信息
        option.setOpenGps(true);//使用gps
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);//需要位置语义化结果
        option.setIsNeedLocationPoiList(true);//需要POI结果
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        mLocationClient.setLocOption(option);
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        //获取当前时间
        long time = location.getTime();

        //获取位置id
       long id = location.getLocationID();
        //获取定位类型
        int locTyepe = location.getLocType();

        //获取纬度信息
        double latitude = location.getLatitude();
        //获取经度信息
        double longitude = location.getLongitude();
        //获取定位精度，单位：米
        float radius = location.getRadius();
        //获取地址信息
        String addr = location.getAddrStr();
        //获取国家信息
         String country = location.getCountry();
        //获取国家代码
         String countryCode = location.getCountryCode();
        //获取城市信息
         String city = location.getCity();
        //获取城市代码
         String cityCode = location.getCityCode();
        //获取行政区信息
         String district = location.getDistrict();
        //获取街道信息
         String street = location.getStreet();
        //获取街道码
         String streetNumber = location.getStreetNumber();
        // 获取位置语义化信息
         String LocationDescribe = location.getLocationDescribe();
        //获取 POI 结果
          List<Poi> poiList = location.getPoiList();
        //获取 POI ID
       String BuildingID = location.getBuildingID();
        // 获取 POI 名称
       String BuildingName = location.getBuildingName();
        //获取位置所处的楼层信息
          String Floor = location.getFloor();




        //获取纬度信息
          latitude = location.getLatitude();

        //获取经度信息
           longitude = location.getLongitude();
        Log.e("定位城市", "onReceiveLocation: "+ location.getCity() );

        // Clearing first keeps only the latest city. The null check skips the redraw if the
        // adapter has not been built.
        currentCities.clear();
        currentCities.add(new RegionInfo(1,1, location.getCity()));
        if(adapter_current!=null)
            adapter_current.notifyDataSetChanged();
    }

}
