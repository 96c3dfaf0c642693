/*
 * Shows a three-level province, city and district picker built from a province.json asset and
 * reports the chosen names to whichever callback the constructor was given. Each showDialog
 * variant parses the JSON off the main thread through RxJavaUtil, then opens the picker on the
 * main thread at a start position: the first entries, given indices, or indices found by name.
 * initJsonData fills three index-aligned lists (provinces, cities per province, districts per
 * city), and both the picker and the name search read them by the same indices.
 */
package com.calvivik.ui.component.pickerview;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.calvivik.ui.address.bean.JsonBean;
import com.calvivik.ui.address.util.GetJsonDataUtil;
import com.calvivik.ui.component.pickerview.builder.OptionsPickerBuilder;
import com.calvivik.ui.component.pickerview.listener.OnDialogDismissListener;
import com.calvivik.ui.component.pickerview.listener.OnOptionsSelectListener;
import com.calvivik.ui.component.pickerview.view.OptionsPickerView;
import com.calvivik.ui.utils.RxJavaUtil;
import com.google.gson.Gson;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;

/**
 * @Description: 地址选择弹窗
 */
public class AddressSelectDialog {


    private Activity activity;
    /**
     * Each constructor sets just one of selectListener, selectListener2 and callback; the
     * selection handler calls every one that is non-null.
     */
    private OptionsSelectListener selectListener;
    private OptionsSelectListener2 selectListener2;
    private Consumer<List<String>> callback;
    /**
     * options1Items[i] is a province, options2Items[i][j] is its city j, and
     * options3Items[i][j][k] is that city's district k.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    public interface OptionsSelectListener2 {
        void onOptionsSelect(List<String> strings);
    }

    public interface OptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, String text);
    }

    public AddressSelectDialog(Activity activity, OptionsSelectListener2 optionsSelectListener2) {
        this.activity = activity;
        this.selectListener2 = optionsSelectListener2;
    }

    public AddressSelectDialog(Activity activity, OptionsSelectListener optionsSelectListener) {
        this.activity = activity;
        this.selectListener = optionsSelectListener;

    }

    /**
     * Prefer the listener constructors; callback receives the same three-name list that
     * OptionsSelectListener2 gets.
     */
    @Deprecated
    public AddressSelectDialog(Activity activity, Consumer<List<String>> callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Opens with the first province, city and district preselected once the data is loaded.
     */
    public void showDialog() {
        RxJavaUtil.RxJavaEvent<Boolean> thread = new RxJavaUtil.RxJavaEvent<Boolean>() {
            @Override
            public Boolean doOnNewThread() {
                initJsonData();
                return true;
            }

            @Override
            public void successOnMainThread(Boolean aBoolean) {
                show(0, 0, 0);
            }
        };
        RxJavaUtil.doWithRxJava(thread);
    }

    /**
     * The indices are handed to the picker unchanged, so they must lie inside the loaded lists.
     */
    public void showDialog(int option1, int option2, int option3) {
        RxJavaUtil.RxJavaEvent<Boolean> thread = new RxJavaUtil.RxJavaEvent<Boolean>() {
            @Override
            public Boolean doOnNewThread() {
                initJsonData();
                return true;
            }

            @Override
            public void successOnMainThread(Boolean aBoolean) {
                show(option1, option2, option3);
            }
        };
        RxJavaUtil.doWithRxJava(thread);
    }

    /**
     * Names are matched exactly against the loaded data; the String overload of show decides the
     * fallback position.
     */
    public void showDialog(String province, String city, String district) {
        RxJavaUtil.RxJavaEvent<Boolean> thread = new RxJavaUtil.RxJavaEvent<Boolean>() {
            @Override
            public Boolean doOnNewThread() {
                initJsonData();
                return true;
            }

            @Override
            public void successOnMainThread(Boolean aBoolean) {
                show(province, city, district);
            }
        };
        RxJavaUtil.doWithRxJava(thread);
    }

    /**
     * Builds and shows a new picker on each call, preselecting the three indices and wiring the
     * selection to the registered callbacks.
     */
    private void show(int option1, int option2, int option3) {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String province = "";
                String city = "";
                String district = "";
                // Each level falls back to an empty string when its list is empty, so the
                // callbacks always receive three entries.
                if (options1Items.size() > 0) {
                    province = options1Items.get(options1).getPickerViewText();
                }
                if (options2Items.size() > 0 && options2Items.get(options1).size() > 0) {
                    city = options2Items.get(options1).get(options2);
                }
                // options2Items and options3Items gain one entry per province together, so the
                // size check on options2Items also covers the outer level of options3Items.
                if (options2Items.size() > 0 && options3Items.get(options1).size() > 0 && options3Items.get(options1).get(options2).size() > 0) {
                    district = options3Items.get(options1).get(options2).get(options3);
                }
                List<String> list = Arrays.asList(province, city, district);
                // An exception thrown by one callback is printed by the catch below, and the
                // callbacks after it are skipped.
                try {
                    if (callback != null) {
                        callback.accept(list);
                    }
                    if (selectListener != null) {
                        // The names are joined with no separator, so province A, city B and
                        // district C give "ABC".
                        selectListener.onOptionsSelect(options1, options2, options3, province + city + district);
                    }
                    if (selectListener2 != null) {
                        List<String> list1 = new ArrayList<>();
                        list1.add(province);
                        list1.add(city);
                        list1.add(district);
                        selectListener2.onOptionsSelect(list1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new OnDialogDismissListener() {
            @Override
            public void callback() {

            }
        })

                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setSelectOptions(option1, option2, option3)
                .build();

        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }


    /**
     * Finds each name's index by nested search and opens the picker there. A province match with
     * no matching city, or a city match with no matching district, breaks out and falls back to 0,
     * 0, 0. For example, province at 2 and city at 1 but no district match still opens at the
     * first entries. Any null name also gives 0, 0, 0.
     */
    private void show(String province, String city, String district) {
        int option1 = 0, option2 = 0, option3 = 0;
        if (province != null && city != null && district != null) {
            for (int i = 0; i < options1Items.size(); i++) {
                if (province.equals(options1Items.get(i).getName())) {
                    for (int j = 0; j < options2Items.get(i).size(); j++) {
                        if (city.equals(options2Items.get(i).get(j))) {
                            for (int k = 0; k < options3Items.get(i).get(j).size(); k++) {
                                if (district.equals(options3Items.get(i).get(j).get(k))) {
                                    option1 = i;
                                    option2 = j;
                                    option3 = k;
                                    // A full match opens here and returns, so the fallback call at
                                    // the end is skipped.
                                    show(option1, option2, option3);
                                    return;
                                }
                            }
                            break;
                        }
                    }
                    break;
                }
            }
        }
        show(option1, option2, option3);
    }


    /**
     * Runs on the background thread; show reads the lists it fills on the main thread after it
     * returns.
     */
    private void initJsonData() {

        ArrayList<JsonBean> jsonBean = parseData(GetJsonDataUtil.getJson(activity, "province.json"));//用Gson 转成实体

        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;

        // Adds exactly one city list and one district list per province, which keeps the three
        // lists index-aligned.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String cityName = jsonBean.get(i).getCityList().get(c).getName();
                cityList.add(cityName);//添加城市
                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表

                city_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());

                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(cityList);

            /**
             * 添加地区数据
             */
            options3Items.add(province_AreaList);
        }

    }


    /**
     * Parses a JSON array text into one JsonBean per element with Gson. Any failure is printed and
     * the beans parsed so far are returned, so bad or missing JSON gives a short or empty list and
     * an empty picker.
     */
    private ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }
}
