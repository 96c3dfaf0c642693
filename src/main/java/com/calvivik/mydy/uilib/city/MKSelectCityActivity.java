/*
 * Builds a city picker screen in three steps. The history names from the launching intent and the
 * bundled city array are loaded first. Then the header grids, sorted list, index bar and search
 * box are wired to those lists. Last, a location request fills the located-city grid. Every tap
 * ends in selectCity, which returns the name and finishes. The adapters hold the very lists kept
 * in the fields, so each change to currentCities or filteredData needs a notifyDataSetChanged on
 * the matching adapter. initData must run before initViews, and initMap runs last because its
 * callback uses adapter_current.
 */
package com.calvivik.mydy.uilib.city;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.calvivik.mydy.R;
import com.calvivik.mydy.app.util.AppWindowManager;
import com.calvivik.mydy.uilib.city.adapter.CityGridViewAdapter;
import com.calvivik.mydy.uilib.city.adapter.SortAdapter;
import com.calvivik.mydy.uilib.city.bean.CityModel;
import com.calvivik.mydy.uilib.city.bean.RegionInfo;
import com.calvivik.mydy.uilib.city.utils.KeyBoard;
import com.calvivik.mydy.uilib.city.utils.PinyinComparator;
import com.calvivik.mydy.uilib.city.widget.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lets the user pick a city for the coach and train queries: the located city, cities from the
 * query history ("hisCityStr", stored as "A,B;C,D"), or the pinyin-indexed list of all cities,
 * which the search box narrows. The choice goes back with result code 100 under "citySelect".
 */
public class MKSelectCityActivity extends AppCompatActivity implements BDLocationListener {
    /**
     * Holds at most one located city; onReceiveLocation replaces it, and the header grid's adapter
     * reads this same list.
     */
    private final List<RegionInfo> currentCities = new ArrayList<>();
    private final List<RegionInfo> hisCity = new ArrayList<>();
    /**
     * Every city from the resource array, in array order; filterData copies the matching entries
     * into filteredData, which is the list SortAdapter shows.
     */
    private final ArrayList<CityModel> sourceDateList = new ArrayList<>();
    private final ArrayList<CityModel> filteredData = new ArrayList<>();
    private final PinyinComparator pinyinComparator = new PinyinComparator();
    private CityGridViewAdapter adapter_current;
    private SortAdapter adapter;
    private ListView sortListView;
    private LocationClient mLocationClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppWindowManager.fullWindow(this);
        setContentView(R.layout.mkcity_activity_city);
        getWindow().setStatusBarColor(Color.parseColor("#E8E9ED"));
        initData();
        initViews();
        initMap();
    }

    private void initData() {
        // 历史查询的起止城市，去重
        String his = getIntent().getStringExtra("hisCityStr");
        if (his != null) {
            // Splitting on both ';' and ',' flattens the pairs, so "A,B;C,D" gives A, B, C, D;
            // empty pieces from doubled separators are skipped.
            for (String name : his.split("[;,]")) {
                // Keeps the first occurrence in order, so "南京,上海;南京,杭州" yields 南京, 上海, 杭州.
                if (name.trim().length() > 0 && !hisNames().contains(name.trim())) {
                    // The id is the insertion index, so ids run 0, 1, 2 in display order.
                    hisCity.add(new RegionInfo(hisCity.size(), 1, name.trim()));
                }
            }
        }
        for (String name : getResources().getStringArray(R.array.mkcity_cities)) {
            String pinyin = PinyinComparator.toPinyin(name);
            // The index letter is the first pinyin character upper-cased, so "南京" gives "nanjing"
            // and then "N". A name whose pinyin is empty gets "#". The name is also passed as the
            // code.
            sourceDateList.add(new CityModel(name, pinyin.length() > 0 ? pinyin.substring(0, 1).toUpperCase() : "#", name));
        }
        // An empty filter fills filteredData with all cities, sorted, before SortAdapter is
        // attached in initViews.
        filterData("");
    }

    private List<String> hisNames() {
        List<String> names = new ArrayList<>();
        for (RegionInfo info : hisCity) {
            names.add(info.getName());
        }
        return names;
    }

    private void initViews() {
        View headerView = View.inflate(this, R.layout.mkcity_head_city_list, null);
        GridView currentGridview = headerView.findViewById(R.id.gridview_his);
        adapter_current = new CityGridViewAdapter(this, currentCities);
        currentGridview.setAdapter(adapter_current);
        // A transparent selector removes the default highlight on grid taps.
        currentGridview.setSelector(new ColorDrawable(0));
        currentGridview.setOnItemClickListener((parent, view, position, id) -> selectCity(currentCities.get(position).getName()));

        GridView hisGridView = headerView.findViewById(R.id.gridview_hot);
        hisGridView.setAdapter(new CityGridViewAdapter(this, hisCity));
        hisGridView.setSelector(new ColorDrawable(0));
        hisGridView.setOnItemClickListener((parent, view, position, id) -> selectCity(hisCity.get(position).getName()));

        sortListView = findViewById(R.id.country_lvcountry);
        // 列表头占第 0 行，城市的行号 = 下标 + 1
        sortListView.addHeaderView(headerView);
        adapter = new SortAdapter(this, filteredData);
        sortListView.setAdapter(adapter);
        sortListView.setOnItemClickListener((parent, view, position, id) -> {
            // A tap on the header row itself arrives as position 0 and is ignored; the grids
            // inside it have their own listeners.
            if (position > 0) {
                selectCity(((CityModel) adapter.getItem(position - 1)).getName());
            }
        });

        SideBar sideBar = findViewById(R.id.sidrbar);
        sideBar.setTextView((TextView) findViewById(R.id.dialog));
        sideBar.setOnTouchingLetterChangedListener(s -> {
            KeyBoard.closeSoftKeyboard(this);
            // Searches the filtered list, so after a search only the letters still present jump;
            // -1 means no city has that letter and the list stays where it is.
            int position = adapter.getPositionForSection(s.charAt(0));
            if (position != -1) {
                sortListView.setSelection(position + 1);
            }
        });

        EditText filterEdit = findViewById(R.id.filterEdit);
        filterEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Refilters on every keystroke; filterData changes the list the adapter holds in
                // place, so the notify below is what redraws it.
                filterData(s.toString());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        findViewById(R.id.mkCityFinish).setOnClickListener(v -> finish());
    }

    /**
     * 按名称或拼音（"nanj" 找到南京）过滤，结果按拼音排序；空内容显示全部城市
     */
    private void filterData(String filterStr) {
        filteredData.clear();
        String key = filterStr.trim().toLowerCase();
        for (CityModel model : sourceDateList) {
            // The name test is a plain substring match, but pinyin must match from the start. So
            // "京" finds 北京 and 南京, while "jing" finds neither, because their pinyin is "beijing"
            // and "nanjing".
            if (key.isEmpty() || model.getName().contains(key) || PinyinComparator.toPinyin(model.getName()).startsWith(key)) {
                filteredData.add(model);
            }
        }
        // Sorting after each filter keeps cities with the same letter next to each other, as the
        // group headers need.
        Collections.sort(filteredData, pinyinComparator);
    }

    private void selectCity(String cityName) {
        // Null or empty names are ignored, and the screen stays open.
        if (cityName != null && cityName.length() > 0) {
            KeyBoard.closeSoftKeyboard(this);
            Intent intent = new Intent();
            intent.putExtra("citySelect", cityName);
            // A caller testing for RESULT_OK (-1) will not see this result, because it comes back
            // with code 100.
            setResult(100, intent);
            finish();
        }
    }

    private void initMap() {
        mLocationClient = new LocationClient(this);
        mLocationClient.registerLocationListener(this);
        LocationClientOption option = new LocationClientOption();
        // bd09ll asks for coordinates in Baidu's own latitude/longitude system; only the city name
        // is used here.
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);//需要城市信息
        option.setOpenGps(true);
        mLocationClient.setLocOption(option);
        // Results arrive in onReceiveLocation through the listener registered above; the client is
        // stopped in onDestroy.
        mLocationClient.start();
    }

    /**
     * 定位到的城市，去掉"市"后放入当前城市格子
     */
    @Override
    public void onReceiveLocation(BDLocation location) {
        // A fix without address data has no city, and the located-city grid then stays as it was.
        if (location == null || location.getCity() == null) {
            return;
        }
        currentCities.clear();
        // replace removes every 市 in the name, not just a trailing one; for example, "南京市" becomes
        // "南京".
        currentCities.add(new RegionInfo(1, 1, location.getCity().replace("市", "")));
        adapter_current.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Null only if initMap never ran.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        super.onDestroy();
    }
}
