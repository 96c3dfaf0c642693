/*
 * Shows every bus line as a grid of square cells and opens a line's station details on tap.
 * onCreate binds views through ButterKnife, then initData requests the line list from BusApi.
 * NewDataObserver routes a zero result code to onSuccess, which installs BusListAdaper. The
 * adapter pads the list with blank entries to fill whole rows of five, sizes each cell to a fifth
 * of the screen width, shades alternate rows and attaches a click handler only to real lines.
 * onDestroy releases the ButterKnife bindings.
 */
package com.calvivik.mydy.activities.dybus;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.dybus.api.BusApi;
import com.calvivik.mydy.activities.dypark.common.MKLog;
import com.calvivik.mydy.entity.bus.BusLineListItemEntity;

import java.util.List;

public class AllBusWayActivity extends AppCompatActivity {

    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    FrameLayout toolbar;
    @BindView(R.id.gv_bus)
    GridView gvBus;
    private Unbinder unbinder;
    private AllBusWayActivity mContext;
    private BusListAdaper busListAdaper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_bus_way);
        // The Unbinder is kept so onDestroy can clear the bound view fields.
        unbinder = ButterKnife.bind(this);
        this.mContext = this;
        initData();
    }

    private void initData() {
        RxHttpUtils.createApi(BusApi.class)
                .getAllBusList()
                .compose(Transformer.switchSchedulers())
                .subscribe(new NewDataObserver<List<BusLineListItemEntity>>() {

                    @Override
                    protected void onError(String errorMsg) {
                        // super.onError in NewDataObserver does nothing, so this toast is the only
                        // visible report.
                        super.onError(errorMsg);
                        Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void onSuccess(List<BusLineListItemEntity> lineListItemEntities) {
                        // super.onSuccess logs the list.
                        super.onSuccess(lineListItemEntities);
                        try {
                            // The adapter appends its padding entries to lineListItemEntities
                            // itself, so the list received here grows.
                            busListAdaper = new BusListAdaper(mContext, lineListItemEntities);
                            gvBus.setAdapter(busListAdaper);
                        }catch (Exception e) {

                        }
                    }


                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the views bound in onCreate and the back-button listener.
        unbinder.unbind();
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_back) {
            finish();
        }
    }


    //适配器
    private class BusListAdaper extends BaseAdapter {

        private final List<BusLineListItemEntity> busLineListItemEntities;
        /**
         * Sentinel id given to padding entries; getView skips the click handler for any entry that
         * carries it.
         */
        private final int TAG = 123456;
        private final AllBusWayActivity mContext;

        /*构造方法*/
        public BusListAdaper(AllBusWayActivity mContext, List<BusLineListItemEntity> busLineListItemEntities) {
            // Example: 12 lines give 12 % 5 = 2, so 5 - 2 = 3 blank entries are added for 15 in
            // all; a size that is already a multiple of 5, including 0, adds none.
            int un = busLineListItemEntities.size() % 5;
            if (un != 0) {
                //用空白项补足，使条目数为5的倍数；空白项不可点击
                for (int i = 0; i < 5 - un; i++) {
                    BusLineListItemEntity entity = new BusLineListItemEntity();
                    entity.setBusLineName("");
                    entity.setBusLineId(TAG);
                    busLineListItemEntities.add(entity);
                }
            }
            this.busLineListItemEntities = busLineListItemEntities;
            this.mContext = mContext;
        }

        @Override
        public int getCount() {
            return busLineListItemEntities.size();
        }

        @Override
        public Object getItem(int position) {
            return busLineListItemEntities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            //1、加载布局文件
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_bus_list, parent, false);
            //2、找到控件
            TextView tvBusName = (TextView) view.findViewById(R.id.tv_bus_name);
            RelativeLayout tlParent = (RelativeLayout) view.findViewById(R.id.tl_parent);
            //3、设置item 的大小
            //Android 获取系统分辨率
            DisplayMetrics metrics = new DisplayMetrics();
            // getWindowManager belongs to the enclosing activity, reached from this inner class.
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            //屏幕宽度（像素）
            int width = metrics.widthPixels;
            ViewGroup.LayoutParams layoutParams = tlParent.getLayoutParams();
            // Square cell one fifth of the screen width: a 1080 px wide screen gives 216 × 216 px,
            // so five cells fill a row.
            layoutParams.width = width / 5;
            layoutParams.height = width / 5;
            tlParent.setLayoutParams(layoutParams);

            //4、添加颜色
            if ((position + "").endsWith("5") || (position + "").endsWith("6") ||
                    (position + "").endsWith("7") || (position + "").endsWith("8") || (position + "").endsWith("9")) {
                tlParent.setBackgroundColor(Color.parseColor("#ffffff"));
            }

            //5、添加点击事件
            MKLog.e("点击前", "");
            // Padding entries get no listener, so blank cells do nothing on tap.
            if (busLineListItemEntities.get(position).getBusLineId() != TAG) {
                tlParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, StationDetailActivity.class);
                        // Line id and name are read at click time from the entry at this position
                        // and handed to StationDetailActivity.
                        intent.putExtra("busLineId", busLineListItemEntities.get(position).getBusLineId());
                        intent.putExtra("busLineName", busLineListItemEntities.get(position).getBusLineName());
                        startActivity(intent);
                    }
                });
            }

            //6、网络获取数据填充
            tvBusName.setText(busLineListItemEntities.get(position).getBusLineName());

            return view;
        }
    }
}
