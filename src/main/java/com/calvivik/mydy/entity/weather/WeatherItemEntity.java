/*
 * Serializable weather record whose fields are all raw Strings. Its only derived value is
 * getWeatherIcon1_res, which turns the weatherIcon1 code into an Android drawable resource id. The
 * method maps a fixed set of code strings and falls back to R.drawable.d00 for anything it cannot
 * map, so it always returns a usable id. weatherIcon2 has no such mapping and is only stored and
 * returned.
 */
package com.calvivik.mydy.entity.weather;

import com.calvivik.mydy.R;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class WeatherItemEntity implements Serializable {

    private String dateTime;
    private String week;
    private String lunarDate;
    /**
     * Stored as text exactly as supplied; no unit or numeric conversion happens here.
     */
    private String temperature;
    private String weatherIcon1;
    private String weatherIcon2;
    private String weather;
    private String createTime;
    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }
    public String getDateTime() {
        return dateTime;
    }

    public void setWeek(String week) {
        this.week = week;
    }
    public String getWeek() {
        return week;
    }

    public void setLunarDate(String lunarDate) {
        this.lunarDate = lunarDate;
    }
    public String getLunarDate() {
        return lunarDate;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }
    public String getTemperature() {
        return temperature;
    }

    public void setWeatherIcon1(String weatherIcon1) {
        this.weatherIcon1 = weatherIcon1;
    }

    public String getWeatherIcon1() {
        return weatherIcon1;
    }
    /**
     * Looks up weatherIcon1 by exact, case-sensitive string match. For example, "n05" gives
     * R.drawable.n05, while "d32", "D05" or " d05" miss the table and give R.drawable.d00.
     */
    public int getWeatherIcon1_res() {
        // Null or empty codes return the fallback before the table is built, so the lookup below
        // never runs on them.
        if (weatherIcon1 == null || weatherIcon1.equals("")) {
            return R.drawable.d00;
        }
        // The raw-typed map is rebuilt on every call and autoboxes each resource id to Integer.
        // Callers in tight loops pay that cost each time.
        Map map = new HashMap();
        map.put("d00", R.drawable.d00);
        map.put("d01", R.drawable.d01);
        map.put("d02", R.drawable.d02);
        map.put("d03", R.drawable.d03);
        map.put("d04", R.drawable.d04);
        map.put("d05", R.drawable.d05);
        map.put("d06", R.drawable.d06);
        map.put("d07", R.drawable.d07);
        map.put("d08", R.drawable.d08);
        map.put("d09", R.drawable.d09);
        map.put("d10", R.drawable.d10);
        map.put("d11", R.drawable.d11);
        map.put("d12", R.drawable.d12);
        map.put("d13", R.drawable.d13);
        map.put("d14", R.drawable.d14);
        map.put("d15", R.drawable.d15);
        map.put("d16", R.drawable.d16);
        map.put("d17", R.drawable.d17);
        map.put("d18", R.drawable.d18);
        map.put("d19", R.drawable.d19);
        map.put("d20", R.drawable.d20);
        map.put("d21", R.drawable.d21);
        map.put("d22", R.drawable.d22);
        map.put("d23", R.drawable.d23);
        map.put("d24", R.drawable.d24);
        map.put("d25", R.drawable.d25);
        map.put("d26", R.drawable.d26);
        map.put("d27", R.drawable.d27);
        map.put("d28", R.drawable.d28);
        map.put("d29", R.drawable.d29);
        map.put("d30", R.drawable.d30);
        map.put("d31", R.drawable.d31);
        // The keys run from d00 to d31 plus d53, and the n-prefixed keys below follow the same
        // set. Any other code falls through to the fallback.
        map.put("d53", R.drawable.d53);
        map.put("n00", R.drawable.n00);
        map.put("n01", R.drawable.n01);
        map.put("n02", R.drawable.n02);
        map.put("n03", R.drawable.n03);
        map.put("n04", R.drawable.n04);
        map.put("n05", R.drawable.n05);
        map.put("n06", R.drawable.n06);
        map.put("n07", R.drawable.n07);
        map.put("n08", R.drawable.n08);
        map.put("n09", R.drawable.n09);
        map.put("n10", R.drawable.n10);
        map.put("n11", R.drawable.n11);
        map.put("n12", R.drawable.n12);
        map.put("n13", R.drawable.n13);
        map.put("n14", R.drawable.n14);
        map.put("n15", R.drawable.n15);
        map.put("n16", R.drawable.n16);
        map.put("n17", R.drawable.n17);
        map.put("n18", R.drawable.n18);
        map.put("n19", R.drawable.n19);
        map.put("n20", R.drawable.n20);
        map.put("n21", R.drawable.n21);
        map.put("n22", R.drawable.n22);
        map.put("n23", R.drawable.n23);
        map.put("n24", R.drawable.n24);
        map.put("n25", R.drawable.n25);
        map.put("n26", R.drawable.n26);
        map.put("n27", R.drawable.n27);
        map.put("n28", R.drawable.n28);
        map.put("n29", R.drawable.n29);
        map.put("n30", R.drawable.n30);
        map.put("n31", R.drawable.n31);
        map.put("n53", R.drawable.n53);
        // The cast is needed because the map is raw. A miss yields null, which the next line
        // replaces before unboxing to int.
        Integer res = (Integer) map.get(weatherIcon1);
        // unknown icon codes fall back to the default icon
        return res != null ? res : R.drawable.d00;
    }
    public void setWeatherIcon2(String weatherIcon2) {
        this.weatherIcon2 = weatherIcon2;
    }
    /**
     * Returned as the raw code string; unlike weatherIcon1, it has no resource lookup.
     */
    public String getWeatherIcon2() {
        return weatherIcon2;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }
    public String getWeather() {
        return weather;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
    public String getCreateTime() {
        return createTime;
    }

}
