/*
 * A picker lists provinces by name through getPickerViewText. A chosen province's cities come from
 * getCityList, and each city's districts come from CityBean.getArea as plain strings.
 */
package com.calvivik.ui.address.bean;

import com.calvivik.ui.component.pickerview.interfaces.IPickerViewData;

import java.util.List;

/**
 * A province of the province.json asset: its name and its cities, each with its districts.
 */
public class JsonBean implements IPickerViewData {

    /**
     * These fields have no setters and are only read through getters.
     */
    private String name;
    private List<CityBean> cityList;

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class CityBean {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
