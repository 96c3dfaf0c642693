/*
 * Lets the user type a licence plate on two on-screen keyboards (provinces in `table1`, letters
 * and digits in `table2`) and saves it to the user's account. Typed characters collect in
 * `numStrs`, and `MKCarNumAdapter` shows them in a grid of `maxLen` cells. A toggle switches
 * between 7- and 8-character plates. The public methods that take a `View` have the click-handler
 * signature Android uses for handlers named in a layout. `addAction` joins the input, and
 * `bindCarNum` merges it into the session user's semicolon-separated plate list, posts that list
 * and replaces the session user with the one the server returns.
 */
package com.calvivik.mydy.activities.dypark.index4;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.dypark.MKParkApi;
import com.calvivik.mydy.activities.dypark.common.MKLog;
import com.calvivik.mydy.app.util.AppSession;
import com.calvivik.mydy.base.TSHActivity;
import com.calvivik.mydy.entity.parking.dylogin.LoginEntity;
import com.calvivik.mydy.request.MyHttpClient;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataHandle;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataListener;
import com.calvivik.mydy.request.http.httpRequest.request.MKRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述：车牌管理
 */

public class MKCarManager extends TSHActivity {
    private GridView carGrid;
    private MKCarNumAdapter mkCarNumAdapter;
    /**
     * Holds one entry per key press, in order. The adapter reads it, the key handlers append to it
     * and the delete listener removes from its end.
     */
    private final ArrayList<String> numStrs = new ArrayList<>();
    private TextView carTypeText;
    private LinearLayout mkExchangeType;
    /**
     * `true` selects the 8-character plate mode; it drives `maxLen` and the text colour in the
     * grid.
     */
    private boolean blue = false;
    /**
     * Sets both the number of grid cells and the cap on letter and digit input.
     */
    private int maxLen = 7;
    private TableLayout table1, table2;
    private ImageView delete1, delete2;
    private Button mkChangeToABC, mkChangeToProvince, btn_delete1, btn_delete2;

    @Override
    protected void initData() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_car_manager;
    }

    @Override
    protected void initView() {
        MKClick mkClick = new MKClick();
        carGrid = bindViewByID(R.id.carGrid);
        carGrid.setAdapter(mkCarNumAdapter = new MKCarNumAdapter());
        carTypeText = bindViewByID(R.id.carTypeText);
        mkExchangeType = bindViewByID(R.id.mkExchangeType);
        mkExchangeType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling does not trim `numStrs`. After switching from 8 to 7 with eight
                // characters typed, the grid shows only the first seven and `addAction` sends only
                // those.
                blue = !blue;
                carTypeText.setText(blue ? "切换普通车牌" : "切换新能源车牌");
                maxLen = blue ? 8 : 7;
                carGrid.setNumColumns(maxLen);
                mkCarNumAdapter.notifyDataSetChanged();
            }
        });
        table1 = bindViewByID(R.id.table1);
        table2 = bindViewByID(R.id.table2);
        delete1 = bindViewByID(R.id.delete1);
        delete2 = bindViewByID(R.id.delete2);
        mkChangeToABC = bindViewByID(R.id.mkChangeToABC);
        mkChangeToABC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MKLog.e("切换到字母等");
                // Shows the letter and digit keyboard and its delete key in place of the province
                // ones.
                table1.setVisibility(View.GONE);
                table2.setVisibility(View.VISIBLE);
                delete1.setVisibility(View.GONE);
                delete2.setVisibility(View.VISIBLE);
            }
        });
        mkChangeToProvince = bindViewByID(R.id.mkChangeToProvince);
        mkChangeToProvince.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MKLog.e("切换到省份");
                table1.setVisibility(View.VISIBLE);
                table2.setVisibility(View.GONE);
                delete1.setVisibility(View.VISIBLE);
                delete2.setVisibility(View.GONE);
            }
        });
        btn_delete1 = bindViewByID(R.id.btn_delete1);
        btn_delete2 = bindViewByID(R.id.btn_delete2);
        btn_delete1.setOnClickListener(mkClick);
        btn_delete2.setOnClickListener(mkClick);
    }

    public void finishPage(View view) {
        finish();
    }

    /**
     * Appends the province without checking `maxLen`, then moves to the letter keyboard. The
     * province keyboard comes back only through `mkChangeToProvince` or when deletes empty the
     * list.
     */
    public void mkProvinceClick(View view) {
        if (view instanceof Button) {
            Button temp = (Button) view;
            MKLog.e(temp.getText().toString());
            numStrs.add(temp.getText().toString());
            mkCarNumAdapter.notifyDataSetChanged();

            MKLog.e("切换到字母等");
            table1.setVisibility(View.GONE);
            table2.setVisibility(View.VISIBLE);
            delete1.setVisibility(View.GONE);
            delete2.setVisibility(View.VISIBLE);
        }
    }

    public void mkABCClick(View view) {
        // Accepts keys only while there is room, e.g. in 7-character mode a key pressed with seven
        // entries already typed is ignored.
        if (numStrs.size() < maxLen && view instanceof Button) {
            Button temp = (Button) view;
            MKLog.e(temp.getText().toString());
            numStrs.add(temp.getText().toString());
            mkCarNumAdapter.notifyDataSetChanged();
        }
    }

    public void addAction(View view) {
        StringBuilder sb = new StringBuilder();
        // Takes at most `maxLen` entries, so any surplus left from the longer mode is dropped.
        for (int i = 0; (i < numStrs.size()) & (i < maxLen); i++) {
            sb.append("" + numStrs.get(i));
        }
        MKLog.e(sb.toString());
        bindCarNum(sb.toString());
    }

    public void bindCarNum(String plateNumber) {
        MKLog.e("bindCarNum：", "绑定车牌" + "  /  " + plateNumber);
        // Rebuilds the stored list: it drops empty pieces and any copy of the new plate, then
        // appends the new plate last with a trailing ";". For example, "A1;B2;" with new plate
        // "A1" becomes "B2;A1;", and with new plate "C3" it becomes "A1;B2;C3;".
        String[] carArr = AppSession.getInstance().getUser().getLicensePlateNo().split(";");
        StringBuilder carsEnd = new StringBuilder();
        for (int i = 0; i < carArr.length; i++) {
            if (carArr[i] == null || carArr[i].equals("") || carArr[i].equals(plateNumber))
                continue;
            carsEnd.append(carArr[i] + ";");
        }
        carsEnd.append(plateNumber + ";");
        String url = MKParkApi.NET_URL + "blindlicence/save";
        Map<String, String> mData = new HashMap<>();
        // The member fields are copied from the session user and sent along with the new plate
        // list.
        mData.put("memberId", AppSession.getInstance().getUser().getMemberId());
        mData.put("memberName", AppSession.getInstance().getUser().getMemberName());
        mData.put("memberSex", AppSession.getInstance().getUser().getMemberSex());
        mData.put("licensePlateNo", carsEnd.toString());

        MyHttpClient.post(MKRequest.createPostJSONRequest(url, mData),
                new MKDataHandle<>(LoginEntity.class, new MKDataListener<LoginEntity>() {
                    @Override
                    public void onSuccess(LoginEntity respone) {
                        MKLog.e("绑定车牌：", "onSuccess" + respone.getCode() + "/" + respone.getMessage());
                        Toast.makeText(MKCarManager.this, respone.getMessage(), Toast.LENGTH_SHORT).show();
                        // Replaces the session user with the returned one, so the next
                        // `bindCarNum` starts from the updated plate list; it then broadcasts
                        // "QUERY_USER" and closes.
                        AppSession.getInstance().setUser(respone.getData().getUserInfo());
                        Intent finishRefreshData = new Intent();
                        finishRefreshData.setAction("QUERY_USER");
                        sendBroadcast(finishRefreshData);
                        finish();
                    }
                    @Override
                    public void onFailure(Object reasonObj) {
                        MKLog.e("绑定车牌：", "onFailure");
                        Toast.makeText(MKCarManager.this, "车牌绑定失败", Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    private class MKCarNumAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // The grid always has `maxLen` cells; cells beyond the typed characters are blank.
            return maxLen;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new cell on every call instead of reusing `convertView`.
            convertView = getLayoutInflater().inflate(R.layout.mk_adapter_car_text, null);
            TextView textLabel = convertView.findViewById(R.id.textLable);
            View sp2 = convertView.findViewById(R.id.sp2);

            if (position < numStrs.size()) {
                textLabel.setText(numStrs.get(position));
            } else {
                textLabel.setText("");
            }
            // The text is black in 7-character mode and green in 8-character mode.
            textLabel.setTextColor(maxLen == 7 ? Color.BLACK : Color.parseColor("#14C96A"));

            // Hides the separator after the last cell only.
            if (position == maxLen - 1) sp2.setVisibility(View.GONE);
            else sp2.setVisibility(View.VISIBLE);

            return convertView;
        }
    }

    private class MKClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // One listener serves the delete keys of both keyboards.
            switch (v.getId()) {
                case R.id.btn_delete1:
                case R.id.btn_delete2:
                    // Removes the last character. Once the list is empty the province keyboard
                    // returns, so the first character typed is again a province.
                    if (numStrs.size() > 0) {
                        numStrs.remove(numStrs.size() - 1);
                        mkCarNumAdapter.notifyDataSetChanged();
                    }
                    if (numStrs.size() == 0) {
                        MKLog.e("切换到省份");
                        table1.setVisibility(View.VISIBLE);
                        table2.setVisibility(View.GONE);
                        delete1.setVisibility(View.VISIBLE);
                        delete2.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }
}
