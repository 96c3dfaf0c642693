/*
 * Lists the shop's government appointment records, page by page, for the shop id in the current
 * session. initView binds the views, ties pull-to-refresh and pull-up load-more to
 * getAppointGovWriteOffList, and builds the adapter over dataList; initData requests page 1.
 * Replies are appended to dataList, page and hasMoreData track paging, and refreshData resets all
 * three. A loading dialog covers each request, and setEmptyBgVisible chooses between the list and
 * the empty placeholder.
 */
package com.calvivik.mydy.activities.home.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvivik.lib.utils.KLog;
import com.calvivik.mydy.R;
import com.calvivik.mydy.app.HttpApi;
import com.calvivik.mydy.app.util.AppSession;
import com.calvivik.mydy.app.util.AppWindowManager;
import com.calvivik.mydy.base.TSHActivity;
import com.calvivik.mydy.base.recycleradapter.MyRecyclerViewAdapter;
import com.calvivik.mydy.base.recycleradapter.ViewHolder;
import com.calvivik.mydy.entity.shop.AppointGovRecord;
import com.calvivik.mydy.entity.shop.AppointGovRecordJson;
import com.calvivik.mydy.request.MyHttpClient;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataHandle;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataListener;
import com.calvivik.mydy.request.http.httpRequest.request.MKRequest;
import com.calvivik.mydy.uilib.mks.MKLoading;
import com.calvivik.mydy.util.OnMultiClickListener;
import com.calvivik.mydy.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GovAppointRecordActivity extends TSHActivity {

    private ImageView mkMyReturn;
    private RecyclerView recyclerView;
    private ConstraintLayout clEmpty;
    private SmartRefreshLayout refreshLayout;
    private MKClick mkClick;

    private MyRecyclerViewAdapter adapter;

    private MKLoading mask;

    /**
     * Refreshed from the session before each request; the empty default is never posted.
     */
    private String shopId = "";

    /**
     * Accumulated rows from all pages fetched so far; every change is followed by
     * notifyDataSetChanged.
     */
    private List<AppointGovRecord> dataList = new ArrayList<>();
    private int page = 1;
    private int size = 20;
    /**
     * Cleared when a reply holds fewer than size rows, which stops further load-more requests.
     */
    private boolean hasMoreData = true;

    @Override
    protected int setLayout() {
        AppWindowManager.fullWindow(this);
        AppWindowManager.setAndroidNativeLightStatusBar(this,true);
        // Uses the same layout resource as the coupon record screen, so the view ids bound in
        // initView match that layout.
        return  R.layout.layout_verification_record;
    }

    @Override
    protected void initView() {
        mkClick = new MKClick();
        mkMyReturn = bindViewByID(R.id.mkMyReturn);
        recyclerView = bindViewByID(R.id.recycler_view);
        clEmpty = bindViewByID(R.id.cl_empty);
        refreshLayout = bindViewByID(R.id.refreshLayout);
        mkMyReturn.setOnClickListener(mkClick);
        mask = new MKLoading(GovAppointRecordActivity.this, MKLoading.LoadingType.IOS,"");
        // Not cancelable by the user; each callback ends it.
        mask.setCancelable(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Headers and footers close immediately, and the loading dialog stands in for
                // them.
                finishRefreshAndLoadMore();
                // An empty list means nothing has loaded or the last request failed, so page 1 is
                // fetched again rather than page 2.
                if(dataList.size() == 0){
                    refreshData();
                    getAppointGovWriteOffList();
                }else if(hasMoreData){
                    page++;
                    getAppointGovWriteOffList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                finishRefreshAndLoadMore();
                refreshData();
                getAppointGovWriteOffList();
            }
        });
        initRecyclerViewData();
    }

    /**
     * Adapter must exist before this runs; it is created at the end of initView, before any
     * refresh gesture can fire.
     */
    private void refreshData(){
        page = 1;
        hasMoreData  = true;
        dataList.clear();
        adapter.notifyDataSetChanged();
    }
    private void  finishRefreshAndLoadMore(){
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
    @Override
    protected void initData() {
        getAppointGovWriteOffList();
    }

    /**
     * Sends shopId, page and size as a JSON post; with no user or no shop id in the session, no
     * request is made and the dialog is not shown.
     */
    private void getAppointGovWriteOffList(){
        if(AppSession.getInstance().getTshUser() != null && AppSession.getInstance().getTshUser().getShopId()!=null ){
            shopId = AppSession.getInstance().getTshUser().getShopId();
            String url = HttpApi.NET_URL + HttpApi.GET_APPOINT_GOV_WRITE_OFF_LIST;
            Map<String, String> map = new HashMap<>();
            map.put("shopId",shopId);
            map.put("page",page+"");
            map.put("size",size+"");
            mask.startLoading();
            MyHttpClient.post(MKRequest.createPostJSONRequest(url, map), new MKDataHandle(AppointGovRecordJson.class, new MKDataListener() {
                @Override
                public void onSuccess(Object obj) {
                    if(obj instanceof AppointGovRecordJson){
                        AppointGovRecordJson entity =  (AppointGovRecordJson)obj;
                        if(entity.getData() != null ){
                            // For example, 20 rows on page 1 keep hasMoreData true, while 12 rows
                            // on page 2 set it false and leave 32 rows listed.
                            if(entity.getData().size() < size){
                                hasMoreData = false;
                            }
                            dataList.addAll(entity.getData());
                        }
                    }
                    setEmptyBgVisible();
                    adapter.notifyDataSetChanged();
                    mask.endLoading();
                }

                @Override
                public void onFailure(Object obj) {
                    ToastUtils.showShort(GovAppointRecordActivity.this,"网络异常");
                    // Failure drops every loaded page and resets page to 1, so the empty view is
                    // shown and the next pull starts from the first page.
                    refreshData();
                    setEmptyBgVisible();
                    adapter.notifyDataSetChanged();
                    mask.endLoading();
                }
            }));
        }
    }

    private void setEmptyBgVisible(){
        // The placeholder and the list are never shown together; the choice rests only on whether
        // dataList is empty.
        clEmpty.setVisibility(dataList.size() == 0 ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(dataList.size() == 0 ? View.GONE : View.VISIBLE);
    }

    private void initRecyclerViewData(){
        adapter = new  MyRecyclerViewAdapter<AppointGovRecord>(this,R.layout.layout_adapter_appoint_gov_record,dataList,0){
            @Override
            public void bindViewCallBack(ViewHolder viewHolder, AppointGovRecord model, int position) {
                // Any exception while binding a row is logged, and the remaining text views of
                // that row are left unset in that pass.
                try {
                    TextView checkTimeTv=  (TextView) viewHolder.getView(R.id.check_time_tv);
                    TextView approvePersonTv=  (TextView) viewHolder.getView(R.id.approve_person_tv);
                    TextView phoneTv=  (TextView) viewHolder.getView(R.id.phone_tv);
                    TextView idNumberTv=  (TextView) viewHolder.getView(R.id.id_number_tv);
                    TextView approveDeptTv=  (TextView) viewHolder.getView(R.id.approve_dept_tv);
                    TextView approveItemTv = (TextView) viewHolder.getView(R.id.approve_item_tv);
                    TextView approveTimeTv = (TextView) viewHolder.getView(R.id.approve_time_tv);

                    // Each field is shown as received, with no label prefix and no handling for
                    // blank values.
                    checkTimeTv.setText(model.getAppointDhTime());
                    approvePersonTv.setText(model.getRealName());
                    phoneTv.setText(model.getPhone());
                    idNumberTv.setText(model.getIdNumber());
                    approveDeptTv.setText(model.getAppointGovDepartName());
                    approveItemTv.setText(model.getAppointGovItemName());
                    approveTimeTv.setText(model.getAppointDatetime());
                } catch (Exception e) {
                    KLog.e(e.getMessage());
                }
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private class MKClick extends OnMultiClickListener {
        @Override
        public void onMultiClick(View view) {
            // Only the return icon uses this listener, and it closes the screen.
            if(view.getId() == R.id.mkMyReturn){
                GovAppointRecordActivity.this.finish();
            }
        }
    }

}
