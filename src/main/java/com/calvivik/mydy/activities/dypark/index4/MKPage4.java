/*
 * Shows the plate numbers bound to the session user as a list, and labels each row with the
 * approval state of its driving licence. The broadcast receiver registered in initView is the only
 * code that fills carNums. On a REFRESH_USER broadcast it splits the user's semicolon-separated
 * plate string, redraws the list, then calls queryLlicenseState, whose response rebuilds the
 * plate-to-state maps and redraws the rows again. unBindCarNum posts the whole current plate list
 * and, on success, stores the returned user in AppSession and sends a broadcast. The receiver is
 * registered in initView and unregistered in onDestroy, so these two must stay paired.
 */
package com.calvivik.mydy.activities.dypark.index4;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.dypark.MKParkApi;
import com.calvivik.mydy.activities.dypark.common.MKLog;
import com.calvivik.mydy.activities.dypark.common.MKUIManager;
import com.calvivik.mydy.app.util.AppSession;
import com.calvivik.mydy.base.TSHActivity;
import com.calvivik.mydy.entity.parking.dylogin.LoginEntity;
import com.calvivik.mydy.entity.parking.dylogin.UserInfoEntity;
import com.calvivik.mydy.entity.parking.license.LicenseEntity;
import com.calvivik.mydy.entity.parking.license.LicenseItemEntity;
import com.calvivik.mydy.request.MyHttpClient;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataHandle;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataListener;
import com.calvivik.mydy.request.http.httpRequest.request.MKRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MKPage4 extends TSHActivity {
    //用户车牌集合
    private final List<String> carNums = new ArrayList<>();
    /**
     * Created and registered in setBrodCash, called from initView, and unregistered in onDestroy;
     * onDestroy assumes initView has already run.
     */
    MKPage4.MKBroadCashReceiver br;
    private ListView parkList;
    private MKAdapter mkAdapter;
    private RelativeLayout addCar;//添加车辆
    private SmartRefreshLayout refreshLayout;//下拉刷新组件
    /**
     * Replaced wholesale by each successful state query, so it always holds the latest response
     * list, not a merge.
     */
    private ArrayList<LicenseItemEntity> licenses = new ArrayList<>();
    /**
     * Maps a plate number to its approveStatus code from the last query; plates with no entry fall
     * back to the default label in getView.
     */
    private final Map<String, String> licenseStateMap = new HashMap<>();//保存行驶证状态值
    /**
     * Maps a status code to its row label, so getView resolves plate -> code -> label; for
     * example, code "1" shows "等待认证".
     */
    private final Map<String, String> licenseStateMapData = new HashMap<>();//保存行驶证状态
    /**
     * Keyed by plate like licenseStateMap, and cleared and rebuilt together with it on every
     * successful query.
     */
    private final Map<String, LicenseItemEntity> licenseBeanMap = new HashMap<>();

    @Override
    protected int setLayout() {
        return R.layout.activity_mkpage4;
    }

    @Override
    protected void initData() {
        // Sends MKParkApi.QUERY_USER; the rows themselves are filled only when a REFRESH_USER
        // broadcast reaches br.
        sendBroadcast(new Intent(MKParkApi.QUERY_USER));
    }

    @Override
    protected void initView() {
        // The labels are filled before the adapter is attached, so the first getView call can
        // already resolve status codes.
        licenseStateMapData.put("0", "立即认证");
        licenseStateMapData.put("1", "等待认证");
        licenseStateMapData.put("2", "审批通过");
        licenseStateMapData.put("3", "审批驳回");

        refreshLayout = (SmartRefreshLayout) bindViewByID(R.id.refreshLayout);
        setBrodCash();
        parkList = (ListView) bindViewByID(R.id.parkList);
        addCar = (RelativeLayout) bindViewByID(R.id.addCar);
        addCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MKLog.e("添加车辆");
                // Without a user in AppSession the tap does nothing, because the car manager
                // screen needs a logged-in member.
                if (AppSession.getInstance().getUser() != null) {
                    startActivity(new Intent(MKPage4.this, MKCarManager.class));
                }
            }
        });
        mkAdapter = new MKAdapter();
        parkList.setAdapter(mkAdapter);

        // carNums is still empty here, so the entry starts visible; the receiver repeats this
        // check after every refresh and hides it at exactly three plates.
        addCar.setVisibility(carNums.size() == 3 ? View.GONE : View.VISIBLE);

        parkList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            }
        });
    }


    public void unBindCarNum() {
        MKLog.e("unBindCarNum：", "车牌解绑");
        // Joins every current plate with a trailing separator, for example ["A", "B"] becomes
        // "A;B;", the same format the receiver splits.
        StringBuilder tempString = new StringBuilder();
        for (int i = 0; i < carNums.size(); i++) {
            tempString.append(carNums.get(i) + ";");
        }
        String url = MKParkApi.NET_URL + "blindlicence/save";
        Map<String, String> params = new HashMap<>();
        // Reads the session user directly, so a logged-in user must be present before this is
        // called.
        params.put("memberId", AppSession.getInstance().getUser().getMemberId());
        params.put("memberName", AppSession.getInstance().getUser().getMemberName());
        params.put("memberSex", AppSession.getInstance().getUser().getMemberSex());
        // The request carries the whole current plate list rather than the single plate being
        // dropped.
        params.put("licensePlateNo", tempString.toString());
        MyHttpClient.post(MKRequest.createPostJSONRequest(url, params),
                new MKDataHandle(LoginEntity.class, new MKDataListener() {
                    @Override
                    public void onSuccess(Object succObj) {
                        LoginEntity userSucc = (LoginEntity) succObj;
                        MKLog.e("车牌解绑：", "onSuccess" + userSucc.getData().getUserInfo().toString());
                        // The server's returned user replaces the session copy, so its
                        // licensePlateNo becomes the source for the next list rebuild.
                        AppSession.getInstance().setUser(userSucc.getData().getUserInfo());
                        Intent intent = new Intent();
                        // Uses the literal action "QUERY_USER"; br listens only for
                        // "REFRESH_USER", so this broadcast does not reach it directly.
                        intent.setAction("QUERY_USER");
                        sendBroadcast(intent);
                    }

                    @Override
                    public void onFailure(Object failObj) {
                        MKLog.e("车牌解绑：", "onFailure");
                        Toast.makeText(MKPage4.this, "车牌解绑失败", Toast.LENGTH_SHORT).show();
                    }
                }));

    }

    private class MKAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // One row per bound plate, so the list length follows carNums after each
            // notifyDataSetChanged.
            return carNums.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position, not the plate string; callers must index carNums themselves.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // Inflates a fresh row on every call and ignores the recycled view argument.
            View itemView = getLayoutInflater().inflate(R.layout.mk_adapter_addpark, null);

            /*声明控件*/
            TextView tv3 = itemView.findViewById(R.id.tv3);
            TextView tv2 = itemView.findViewById(R.id.tv2);
            TextView unBindCar = itemView.findViewById(R.id.unBindCar);

            unBindCar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            tv3.setText(carNums.get(i));
            // The double lookup is null-safe: an unknown plate gives a null code,
            // HashMap.get(null) returns null here, and the next line then shows "立即认证".
            String tempStateS = licenseStateMapData.get(licenseStateMap.get(carNums.get(i)));
            tv2.setText(tempStateS == null ? "立即认证" : tempStateS);

            // Rows with no known state keep the layout's default text colour.
            if (licenseStateMap.get(carNums.get(i)) != null) {

                switch (licenseStateMap.get(carNums.get(i))) {
                    case "0":
                        tv2.setTextColor(Color.parseColor("#4D90FD"));
                        break;
                    case "1":
                        tv2.setTextColor(Color.parseColor("#4D90FD"));
                        break;
                    case "2":
                        tv2.setTextColor(Color.parseColor("#4D90FD"));
                        break;
                    case "3":
                        // Only a rejected licence ("3") turns red; every other code, including
                        // unknown ones, shows in blue.
                        tv2.setTextColor(Color.parseColor("#D94345"));
                        break;
                    default:
                        tv2.setTextColor(Color.parseColor("#4D90FD"));
                        break;
                }
            }
            return itemView;
        }
    }

    /*查询用户所有的行驶证状态*/
    public void queryLlicenseState() {
        MKLog.e("queryLlicenseState：", "查询行驶证状态");
        String url = MKParkApi.NET_URL + "member/getlicensestate";
        Map<String, String> params = new HashMap<>();
        params.put("memberId", AppSession.getInstance().getUser().getMemberId());
        MyHttpClient.post(MKRequest.createPostJSONRequest(url, params),
                new MKDataHandle(LicenseEntity.class, new MKDataListener() {
                    @Override
                    public void onSuccess(Object succObj) {
                        LicenseEntity userSucc = (LicenseEntity) succObj;
                        // After a successful query the list is overwritten even if it is empty,
                        // which clears all row states.
                        licenses = userSucc.getData();
                        MKLog.e("查询行驶证状态：", "onSuccess" + userSucc.getCode() + "/" + userSucc.getMessage());
                        // Both maps are cleared first so plates that vanished from the response
                        // lose their stale state; if a plate appears twice, the later entry wins.
                        licenseStateMap.clear();
                        licenseBeanMap.clear();
                        for (int i = 0; i < licenses.size(); i++) {
                            LicenseItemEntity temp = userSucc.getData().get(i);
                            licenseStateMap.put(temp.getPlateNo(), temp.getApproveStatus());
                            licenseBeanMap.put(temp.getPlateNo(), temp);
                        }
                        // Redraws the rows so the new labels and colours appear; the plate list
                        // itself is unchanged.
                        mkAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onFailure(Object failObj) {
                        // On failure the previous states remain shown.
                        MKLog.e("查询行驶证状态", "onFailure");
                    }
                }));

    }

    /*接受广播，刷新已绑车牌*/
    private void setBrodCash() {
        br = new MKPage4.MKBroadCashReceiver();
        IntentFilter filter = new IntentFilter();
        // Only this action triggers a rebuild of the plate list.
        filter.addAction("REFRESH_USER");
        registerReceiver(br, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in setBrodCash; removing it would leave the receiver
        // registered after the screen is gone.
        unregisterReceiver(br);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private class MKBroadCashReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked again even though the filter has only one action.
            if ("REFRESH_USER".equals(intent.getAction())) {
                MKLog.e("page4收到绑定车牌刷新");
                UserInfoEntity userInfoEntity = AppSession.getInstance().getUser();
                // With no session user the list is emptied, and the state query is skipped because
                // it needs a memberId.
                if (userInfoEntity == null) {
                    carNums.clear();
                    mkAdapter.notifyDataSetChanged();
                    MKUIManager.modifyListView(parkList);
                    addCar.setVisibility(carNums.size() == 3 ? View.GONE : View.VISIBLE);
                } else {
                    carNums.clear();
                    // Splitting "A;;B;" yields "A", "", "B"; Java's split drops the trailing empty
                    // string, and the empty middle piece is skipped below.
                    String[] tempS = userInfoEntity.getLicensePlateNo().split(";");
                    for (int i = 0; i < tempS.length; i++) {
                        if (tempS[i] != null && !tempS[i].equals("")) {
                            carNums.add(tempS[i]);
                        }
                    }
                    mkAdapter.notifyDataSetChanged();
                    MKUIManager.modifyListView(parkList);
                    // The state query runs only after carNums is rebuilt, so the rows it redraws
                    // match the new plates.
                    addCar.setVisibility(carNums.size() == 3 ? View.GONE : View.VISIBLE);

                    /*查询用户所有的行驶证状态*/
                    queryLlicenseState();
                }
            }
        }
    }

}
