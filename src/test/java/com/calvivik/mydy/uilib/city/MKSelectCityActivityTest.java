/*
 * Drives the train query's station picker under Robolectric against the backend rule. The test
 * seeds two earlier routes in preferences and opens the picker from the first station field. It
 * then checks the pinyin-sorted city list and both kinds of filter, picks a city from the history
 * grid and hands the result back to the train form.
 */
package com.calvivik.mydy.uilib.city;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.traffic.Traffic;
import com.calvivik.mydy.activities.traffic.train.DYQueryTrain;
import com.calvivik.mydy.app.util.AppSPManager;
import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MKSelectCityActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void citiesArePinyinIndexedSearchableAndEarlierRoutesArePickedAgain() {
        // Routes are separated by ";" and their stations by ",". The history grid below expects
        // each station once, in first-seen order, so 上海 appears only once.
        AppSPManager.getInstance().putString("mkDyBusTrainHis", "云城,上海;上海,南京");
        DYQueryTrain train = Traffic.mode(R.id.mkTypeTrain, DYQueryTrain.class);
        AppDriver.click(train.findViewById(R.id.station1));
        MKSelectCityActivity picker = AppDriver.next(train, MKSelectCityActivity.class);
        ListView cities = picker.findViewById(R.id.country_lvcountry);
        // by index letter, then full pinyin with the place-name readings of 长 and 重
        assertEquals(Arrays.asList("北京", "蚌埠", "长春", "长沙", "常州", "成都", "重庆"), Traffic.rows(cities, R.id.mkCityName).subList(0, 7));
        TextView search = picker.findViewById(R.id.filterEdit);
        // A partial pinyin spelling narrows the list to one city. A single Chinese character
        // matches anywhere in a name, so 济南 sorts first among the 南 cities by its index letter.
        search.setText("nanj");
        assertEquals(Arrays.asList("南京"), Traffic.rows(cities, R.id.mkCityName));
        search.setText("南");
        assertEquals(Arrays.asList("济南", "南昌", "南京", "南宁", "南通"), Traffic.rows(cities, R.id.mkCityName));

        GridView history = picker.findViewById(R.id.gridview_hot);
        assertEquals(Arrays.asList("云城", "上海", "南京"), Traffic.rows(history, R.id.mkCityGridName));
        Traffic.tapItem(history, "南京");
        // The picker's result is passed back to the train form by hand, and the station field
        // assertion depends on that delivery.
        Traffic.returnResult(train, picker);
        assertEquals("南京", ((TextView) train.findViewById(R.id.station1)).getText().toString());
    }
}
