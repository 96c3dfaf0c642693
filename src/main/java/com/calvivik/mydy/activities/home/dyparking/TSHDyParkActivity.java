/*
 * Runs an on-screen licence plate keyboard: one key table holds province characters, the other
 * letters and digits, and a grid shows what has been typed so far. Typed characters live in
 * numStrs. maxLen (7 for ordinary plates, 8 after the toggle) sets the grid size, limits the
 * letter keys and limits how much of the plate tshPay joins and passes to TSHBillDue as the carNum
 * extra. Typing a province switches to the letter table, and deleting back to empty switches to
 * the province table again. bindCarNum separately merges a plate into the session user's
 * semicolon-separated plate list and posts that list to the server.
 */
package com.calvivik.mydy.activities.home.dyparking;

import android.content.Intent;
import android.content.pm.PackageManager;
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
import com.calvivik.mydy.tool.log.TSHLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TSHDyParkActivity extends TSHActivity
{

    private GridView carGrid;
    /**
     * Characters typed so far, one key label per entry, in typing order. The key handlers, the
     * grid adapter and tshPay all share this list.
     */
    private final ArrayList<String> numStrs = new ArrayList<>();
    private MKCarNumAdapter mkCarNumAdapter;
    private TextView carTypeText;
    /**
     * True while the 8-character new-energy plate layout is active. It drives maxLen and the
     * toggle label.
     */
    private boolean blue = false;
    private LinearLayout mkExchangeType;
    /**
     * Number of plate cells: 7 normally, 8 in the new-energy layout. The adapter returns it as its
     * item count, so the grid always shows this many cells however few characters are typed.
     */
    private int maxLen = 7;

    private TableLayout table1;
    private TableLayout table2;

    private ImageView delete1,delete2;

    private Button btn_delete1,btn_delete2;
    protected void initView()
    {
        // One listener instance serves both delete buttons, which behave identically.
        MKClick mkClick = new MKClick();
        carGrid = bindViewByID(R.id.carGrid);
        mkCarNumAdapter = new MKCarNumAdapter();
        carGrid.setAdapter(mkCarNumAdapter);
        carTypeText = bindViewByID(R.id.carTypeText);
        mkExchangeType = bindViewByID(R.id.mkExchangeType);
        mkExchangeType.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The mode, maxLen and column count change together so the grid stays one row of
                // maxLen cells, and notifyDataSetChanged redraws them with the new count and text
                // colour. The label names the mode the next tap switches to ("切换普通车牌" means switch
                // to ordinary plate). Entries beyond a shorter new maxLen stay in numStrs, but
                // they are neither shown nor joined by tshPay.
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
        mkChangeToABC.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                MKLog.e("切换到字母等");
                // Shows the letter/digit table with its delete key and hides the province table
                // with its delete key. Every switch in this class flips both pairs together.
                table1.setVisibility(View.GONE);
                table2.setVisibility(View.VISIBLE);
                delete1.setVisibility(View.GONE);
                delete2.setVisibility(View.VISIBLE);
            }
        });
        mkChangeToProvince = bindViewByID(R.id.mkChangeToProvince);
        mkChangeToProvince.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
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

    private Button mkChangeToABC;
    private Button mkChangeToProvince;
    /**
     * Removes the last typed character and leaves an empty list untouched. Once the list is empty,
     * it brings back the province table, so the next key typed is a province again and
     * mkProvinceClick moves on to the letter table.
     */
    private class MKClick implements View.OnClickListener{
        @Override
        public void onClick(View view){
            switch (view.getId())
            {
                case R.id.btn_delete1:
                case R.id.btn_delete2:
                    if (numStrs.size() > 0)
                    {
                        numStrs.remove(numStrs.size() - 1);
                        mkCarNumAdapter.notifyDataSetChanged();
                    }
                    if(numStrs.size()==0){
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

    public void finishPage(View view)
    {
        finish();
    }


    /**
     * Appends the tapped province key's label, then switches to the letter/digit table for the
     * rest of the plate. Views that are not Buttons are ignored.
     */
    public void mkProvinceClick(View view)
    {
        if (view instanceof Button)
        {
            Button button = (Button) view;
            MKLog.e(button.getText().toString());
            numStrs.add(button.getText().toString());
            mkCarNumAdapter.notifyDataSetChanged();
            MKLog.e("切换到字母等");
            table1.setVisibility(View.GONE);
            table2.setVisibility(View.VISIBLE);
            delete1.setVisibility(View.GONE);
            delete2.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Appends a letter or digit only while fewer than maxLen characters are stored. With maxLen 7
     * and seven entries, an eighth press is ignored. Views that are not Buttons are ignored.
     */
    public void mkABCClick(View view)
    {
        if (numStrs.size() < maxLen && view instanceof Button)
        {
            Button button = (Button) view;
            MKLog.e(button.getText().toString());
            numStrs.add(button.getText().toString());
            mkCarNumAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Joins at most maxLen stored characters in order and opens TSHBillDue with the result as the
     * carNum extra. For example, entries X, A, 1, 2, 3, 4, 5 give "XA12345". An empty list yields
     * an empty string, which is still passed on.
     */
    public void tshPay(View view){
        StringBuilder carNum = new StringBuilder();
        for (int i = 0; i < numStrs.size() && i < maxLen; i++)
        {
            String string = numStrs.get(i);
            carNum.append("" + string);
        }
        MKLog.e(carNum.toString());
        MKLog.e("缴费",carNum.toString());
        Intent intent = new Intent(this, TSHBillDue.class);
        intent.putExtra("carNum",carNum.toString());
        startActivity(intent);
    }


    @Override
    protected int setLayout()
    {
        return R.layout.activity_tsh_dypark;
    }

    @Override
    protected void initData()
    {
        // Requests user data by sending the MKParkApi.QUERY_USER broadcast; nothing in this method
        // waits for a reply.
        sendBroadcast(new Intent(MKParkApi.QUERY_USER));
    }

    /**
     * Rebuilds the session user's plate list with carNum placed last, then posts it as JSON with
     * the member's id, name and sex. For example, stored "A1;B2;" with carNum "B2" stays "A1;B2;",
     * and with carNum "C3" becomes "A1;B2;C3;". On success it caches the returned user, broadcasts
     * QUERY_USER and closes the page. On failure it only shows a toast.
     */
    public void bindCarNum(String carNum)
    {
        MKLog.e("bindCarNum：","绑定车牌  /  "+carNum);
        String licenseNum = AppSession.getInstance().getUser().getLicensePlateNo();
        String[] carArr = licenseNum.split(";");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < carArr.length; i++)
        {
            // Drops empty pieces and any earlier copy of carNum, so the plate appears once, at the
            // end. An empty stored list splits into a single empty piece, which is skipped here.
            if(carArr[i] == null || carArr[i].equals("") || carArr[i].equals(carNum))
            {

            }
            else {
                sb.append(carArr[i]+";");
            }
        }
        sb.append(carNum+";");
        String url = MKParkApi.NET_URL + "blindlicence/save";
        Map<String, String> params = new HashMap<>();
        params.put("memberId", AppSession.getInstance().getUser().getMemberId());
        params.put("memberName", AppSession.getInstance().getUser().getMemberName());
        params.put("memberSex", AppSession.getInstance().getUser().getMemberSex());
        params.put("licensePlateNo", sb.toString());

        MKRequest mkRequest = MKRequest.createPostJSONRequest(url, params);
        MKDataHandle mkDataHandle = new MKDataHandle(LoginEntity.class, new MKDataListener<LoginEntity>()
        {
            @Override
            public void onSuccess(LoginEntity data)
            {
                MKLog.e("绑定车牌：","onSuccess" + data.getCode() + "/" + data.getMessage());
                Toast.makeText(TSHDyParkActivity.this, data.getMessage(), Toast.LENGTH_SHORT).show();
                // Replaces the cached user with the server's copy, so a later bindCarNum starts
                // from the updated plate list.
                AppSession.getInstance().setUser(data.getData().getUserInfo());
                Intent intent = new Intent();
                intent.setAction("QUERY_USER");
                sendBroadcast(intent);
                finish();
            }

            @Override
            public void onFailure(Object data)
            {
                MKLog.e("绑定车牌：","onFailure");
                Toast.makeText(TSHDyParkActivity.this, "车牌绑定失败", Toast.LENGTH_SHORT).show();
            }
        });
        MyHttpClient.post(mkRequest, mkDataHandle);
    }

    /**
     * Reports maxLen cells whatever numStrs holds, and cells past the typed characters stay blank.
     * getItem and getItemId carry no data because the grid only displays numStrs.
     */
    private class MKCarNumAdapter extends BaseAdapter
    {
        @Override
        public int getCount()
        {
            return maxLen;
        }

        @Override
        public Object getItem(int position)
        {
            return null;
        }

        @Override
        public long getItemId(int position)
        {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            View view = getLayoutInflater().inflate(R.layout.mk_adapter_car_text, null);
            TextView textLable = view.findViewById(R.id.textLable);
            View sp2 = view.findViewById(R.id.sp2);
            if (position < numStrs.size())
            {
                textLable.setText(numStrs.get(position));
            }
            else
            {
                textLable.setText("");
            }
            // Text is black in the 7-cell layout and green in the 8-cell one, so the colour
            // follows maxLen.
            textLable.setTextColor(maxLen == 7 ? Color.BLACK : Color.parseColor("#14C96A"));
            // The sp2 view is hidden on the last cell and shown on every other cell.
            if (position == maxLen - 1)
            {
                sp2.setVisibility(View.GONE);
            }
            else
            {
                sp2.setVisibility(View.VISIBLE);
            }
            return view;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        //对获得权限结果进行处理
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // permissions and grantResults are parallel arrays, so index i pairs each permission with
        // its grant result for the log line.
        for (int i = 0; i < permissions.length; i++)
        {
            TSHLog.e(permissions[i] + " / " + grantResults[i]);
        }
        switch (requestCode)
        {
            case 1:
                for (int grantResult : grantResults)
                    if (grantResult != PackageManager.PERMISSION_GRANTED)
                    {//表示没有授权
                    }
        }
    }
}
