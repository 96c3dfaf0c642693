/*
 * Shows one bus line. The line id and name come from the launching intent's extras, and the line's
 * stations, headway, first and last times and fare are fetched through BusApi into the bottom bar.
 * The container holds either a station list fragment or a map fragment. Each onResume reads the
 * direction from default shared preferences and calls initData, which refetches the details and
 * reshows the current fragment. The buttons switch fragments, swap the direction or reload the
 * visible fragment.
 */
package com.calvivik.mydy.activities.dybus;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allen.library.RxHttpUtils;
import com.allen.library.bean.BaseData;
import com.allen.library.interceptor.Transformer;
import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.dybus.api.BusApi;
import com.calvivik.mydy.activities.dybus.util.BusPreferencesUtils;
import com.calvivik.mydy.activities.dypark.common.MKLog;
import com.calvivik.mydy.entity.bus.BusDetailEntity;
import com.calvivik.mydy.entity.bus.StationDetailsInfoEntity;

public class StationDetailActivity extends AppCompatActivity {

  private final String busLineName = "";
  @BindView(R.id.iv_btn_back)
  ImageView ivBtnBack;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.iv_btn_map)
  ImageView ivBtnMap;
  @BindView(R.id.toolbar)
  RelativeLayout toolbar;
  @BindView(R.id.tv_duration)
  TextView tvDuration;
  @BindView(R.id.tv_time)
  TextView tvTime;
  @BindView(R.id.tv_price_station)
  TextView tvPriceStation;
  @BindView(R.id.station_detail_container)
  FrameLayout stationDetailContainer;
  @BindView(R.id.tv_exchange_direction)
  TextView tvExchangeDirection;
  @BindView(R.id.tv_refresh)
  TextView tvRefresh;
  @BindView(R.id.bottom_bar)
  LinearLayout bottomBar;
  @BindView(R.id.tv_start_station)
  TextView tvStartStation;
  @BindView(R.id.tv_end_station)
  TextView tvEndStation;

  private Unbinder unbinder;
  private Context context;
  LoadingDialog loadingDialog;

  private Integer busLineId;//公交详情入参
  private Integer updown = 1;//公交方向

  private Bundle data; //传来的数据
  /**
   * True while the list fragment is shown and false for the map; onViewClicked flips it and
   * initData reads it to pick the fragment.
   */
  private boolean flag = true;
  private StationDetailsInfoEntity stationDetailsInfoBean;


  /**
   * Indexes for show: FRAGMENT_ONE is the list fragment and FRAGMENT_TWO the map fragment.
   */
  public static final int FRAGMENT_ONE = 0;
  public static final int FRAGMENT_TWO = 1;
  private FragmentTransaction fragmentTransaction;
  private StationMapViewFragment stationMapViewFragment;
  private NewStationViewFragment stationViewFragment;
  public FragmentManager fragmentManager;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    context = getApplicationContext();
    setContentView(R.layout.activity_station_detail);
    unbinder = ButterKnife.bind(this);

    fragmentManager = getSupportFragmentManager();
  }

  /**
   * Hides both fragments, then adds the requested one under its tag on first use or just shows it,
   * all in one transaction. For example, show(FRAGMENT_ONE) then show(FRAGMENT_TWO) leaves the
   * list added but hidden and the map visible; a later show(FRAGMENT_ONE) shows the list again
   * without creating it. Any other index only hides both.
   */
  public void show(int index) {
    //开启事务
    fragmentTransaction = fragmentManager.beginTransaction();
    hide(fragmentTransaction);
    switch (index) {
      case FRAGMENT_ONE:
        if (stationViewFragment == null) {
          stationViewFragment = new NewStationViewFragment();
          fragmentTransaction.add(R.id.station_detail_container, stationViewFragment,
              "stationViewFragment");
        } else {
          fragmentTransaction.show(stationViewFragment);
        }
        break;
      case FRAGMENT_TWO:
        if (stationMapViewFragment == null) {
          stationMapViewFragment = new StationMapViewFragment();
          fragmentTransaction.add(R.id.station_detail_container, stationMapViewFragment,
              "stationMapViewFragment");
        } else {
          fragmentTransaction.show(stationMapViewFragment);
        }
        break;
      default:
        break;
    }
    //提交
    fragmentTransaction.commit();
  }

  /**
   * Reloads both fields from the fragment manager by tag before hiding, so show adds a fragment
   * only when the manager holds none under that tag, even if the field was null.
   */
  public void hide(FragmentTransaction fragmentTransaction) {
    stationMapViewFragment =
        (StationMapViewFragment) fragmentManager.findFragmentByTag("stationMapViewFragment");
    stationViewFragment = (NewStationViewFragment) fragmentManager.findFragmentByTag("stationViewFragment");

    //隐藏已创建的fragment
    if (stationMapViewFragment != null) {
      fragmentTransaction.hide(stationMapViewFragment);
    }
    if (stationViewFragment != null) {
      fragmentTransaction.hide(stationViewFragment);
    }
  }


  /**
   * 获取公交详情信息
   */
  public StationDetailsInfoEntity getBusInfos() {
    // Returns the entity built by initData from the intent extras, or null if initData has not yet
    // run with extras.
    if (stationDetailsInfoBean != null) {
      return stationDetailsInfoBean;
    } else {
      return null;
    }
  }

  /**
   * Runs on every onResume and after each direction swap. It rebuilds the entity with the current
   * updown, sets the title to the line name plus "路", requests the details and reshows the
   * fragment chosen by flag.
   */
  private void initData() {

    data = getIntent().getExtras();//获得打传递过来对象
    if (data != null) {
      stationDetailsInfoBean = new StationDetailsInfoEntity();
      stationDetailsInfoBean.setBusLineId(data.getInt("busLineId"));
      stationDetailsInfoBean.setBusLineName(data.getString("busLineName"));
      stationDetailsInfoBean.setUpdown(updown);

      busLineId = data.getInt("busLineId");
      tvTitle.setText(data.getString("busLineName") + "路");
    }
    getStationDetails(updown);

    if (flag) {
      show(FRAGMENT_ONE);
    } else {
      show(FRAGMENT_TWO);
    }

  }


  /**
   * On success the five bottom bar labels get prefixed texts; for example, a headway of 10 shows
   * as "发车间隔：10分钟". An error code goes to the observer's base handling and is then logged.
   */
  private void getStationDetails(int direction) {
    Log.e("getStationDetails", "");

    RxHttpUtils.createApi(BusApi.class)
        .getStationDetails(busLineId, null, direction)
        .compose(Transformer.switchSchedulers(loadingDialog))
        .subscribe(new NewDataObserver<BusDetailEntity>() {
          @Override
          protected void onSuccess(BusDetailEntity data) {
            try {

              tvStartStation.setText("出发：" + data.getStartStation());
              tvEndStation.setText("开往：" + data.getEndStation());
              tvDuration.setText("发车间隔：" + data.getHeadway() + "分钟");
              tvTime.setText("首末班：" + data.getStartTime() + "~" + data.getEndTime());
              tvPriceStation.setText("票价：" + data.getPrice() + "元");
            } catch (Exception ex) {
            }

          }

          @Override
          protected void onCodeError(BaseData<BusDetailEntity> baseData) throws Exception {
            super.onCodeError(baseData);
            MKLog.e("onError", baseData.toString());
          }
        });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    unbinder.unbind();
    stationViewFragment = null;
    stationMapViewFragment = null;
    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
    SharedPreferences.Editor editor = sharedPreferences.edit();
    // Stores -1 so that the next onResume treats the direction as unset and starts from 1.
    editor.putInt("updown", -1).apply();
  }

  @Override
  protected void onResume() {
    super.onResume();
    BusPreferencesUtils.getInt(this, "updown", 1);
    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
    // A missing key also reads as -1, so both cases fall back to direction 1.
    updown = sharedPreferences.getInt("updown", -1);
    if (updown == -1) {
      updown = 1;
    }
    initData();
  }

  @OnClick({R.id.iv_btn_back, R.id.iv_btn_map, R.id.tv_exchange_direction, R.id.tv_refresh})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_btn_back:
        this.finish();
        break;
      case R.id.iv_btn_map:
        // Shows the other fragment before flipping flag, so that flag names the visible fragment.
        if (flag) {
          show(FRAGMENT_TWO);
          flag = false;
        } else {
          show(FRAGMENT_ONE);
          flag = true;
        }

        if (flag) {
          ivBtnMap.setImageResource(R.drawable.location_goto_map);

        } else {
          ivBtnMap.setImageResource(R.drawable.location_goto_map);
        }
        break;
      case R.id.tv_exchange_direction:
        // Any value other than 1 becomes 1, so 1 becomes 2 and 2 becomes 1.
        updown = (updown.equals(1)) ? 2 : 1;
        // initData runs first, so getBusInfos already returns the new direction when the visible
        // fragment's initData runs.
        initData();
        if (flag) {
          stationViewFragment.initData();
        } else {
          stationMapViewFragment.initData();
        }

        break;
      case R.id.tv_refresh:
        // Refresh reloads only the visible fragment, and the bottom bar details are not refetched.
        if (flag) {
          stationViewFragment.initData();
        } else {
          stationMapViewFragment.initData();
        }
        break;
      default:
        break;
    }
  }


}
