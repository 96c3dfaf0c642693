/*
 * Holds the service key and the remote endpoint addresses for train, flight and bus lookups, along
 * with two static helpers. One helper renders the current local time as text. The other sends a
 * train station-to-station query. Every member is static, so callers use the class without making
 * an instance. The query's parsed reply is only written to the log and is not returned.
 */
package com.calvivik.mydy.activities.traffic.data_bm;

import com.calvivik.mydy.activities.traffic.data_bm.train.MKBMTrain_json;
import com.calvivik.mydy.request.MyHttpClient;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataHandle;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataListener;
import com.calvivik.mydy.request.http.httpRequest.request.MKParams;
import com.calvivik.mydy.request.http.httpRequest.request.MKRequest;
import com.calvivik.mydy.tool.log.TSHLog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class MKBMTrafficData {
    public static final String TAG = "MKBMTrafficData";
    public static final String appkey = "YOUR_JISUAPI_APPKEY";
    public static final String query_train_lines = "https://api.jisuapi.com/train/station2s";
    public static final String query_train_ticket = "https://api.jisuapi.com/train/ticket";
    public static final String query_train_line_station = "https://api.jisuapi.com/train/line";
    public static final String query_flight_stations = "https://api.jisuapi.com/flight/city";
    public static final String query_flight_lines = "https://api.jisuapi.com/flight/query";

    public static final String query_bus_lines = "https://api.jisuapi.com/bus/city2c";//公交

    /**
     * Builds a new SimpleDateFormat on every call because that class is not thread-safe. The
     * result uses the device's default time zone and always follows the 19-character pattern noted
     * below.
     */
    public static String currentTimestamp() {
        //  yyyy-MM-dd HH:mm:ss
        SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar cl = Calendar.getInstance();// 获取系统当前时间
        String date = ft.format(cl.getTime());
        return date;// 返回当前时间
    }

    /**
     * Sends the query with the fixed service key and with ishigh set to "0". The start, end and
     * date values pass through unchanged, so the caller must give the date in the form the service
     * expects.
     */
    public static void queryTranLines(String start_station, String end_station, String date) {
        TSHLog.e("查询火车路线");
        String url = query_train_lines;
        MKParams params = new MKParams();
        params.put("appkey", appkey);
        params.put("start", start_station);
        params.put("end", end_station);
        params.put("ishigh", "0");
        params.put("date", date);

        MyHttpClient.post(MKRequest.createGetRequest(url, params),
                (new MKDataHandle(MKBMTrain_json.class, new MKDataListener() {
                    @Override
                    public void onSuccess(Object responseObj) {
                        // The handle was built with MKBMTrain_json.class, which is why the reply
                        // object is cast to that type here. Only its status and message are
                        // logged.
                        MKBMTrain_json  entity = (MKBMTrain_json) responseObj;
                        TSHLog.e("MKBMTrain_json",  entity.getStatus()+ entity.getMsg());
                    }

                    @Override
                    public void onFailure(Object reasonObj) {

                    }
                }))
        );
    }
}
