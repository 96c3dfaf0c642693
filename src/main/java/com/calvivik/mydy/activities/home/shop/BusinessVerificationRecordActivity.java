/*
 * Shows the shop's coupon records as a paged list, fetched from the server for the shop id held in
 * the current session. initView binds the views, wires pull-to-refresh and pull-up load-more to
 * getVerificationRecord, and builds the adapter over dataList; initData then asks for the first
 * page. The page, hasMoreData and dataList fields together record how far paging has got, and
 * refreshData resets all three. A blocking loading dialog covers each request, and once a reply
 * arrives setEmptyBgVisible switches between the list and the empty placeholder.
 */
package com.calvivik.mydy.activities.home.shop;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.calvivik.mydy.R;
import com.calvivik.mydy.app.HttpApi;
import com.calvivik.mydy.app.util.AppSession;
import com.calvivik.mydy.app.util.AppWindowManager;
import com.calvivik.mydy.base.TSHActivity;
import com.calvivik.mydy.base.recycleradapter.MyRecyclerViewAdapter;
import com.calvivik.mydy.base.recycleradapter.ViewHolder;
import com.calvivik.mydy.entity.shop.ShopCouponRecordEntity;
import com.calvivik.mydy.entity.shop.ShopCouponRecordJsonEntity;
import com.calvivik.mydy.request.MyHttpClient;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataHandle;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataListener;
import com.calvivik.mydy.request.http.httpRequest.request.MKRequest;
import com.calvivik.mydy.uilib.mks.MKLoading;
import com.calvivik.mydy.util.GlideUtils;
import com.calvivik.mydy.util.OnMultiClickListener;
import com.calvivik.mydy.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.utils.KLog;

//核销记录
public class BusinessVerificationRecordActivity extends TSHActivity {

    private ImageView mkMyReturn;
    private RecyclerView recyclerView;
    private ConstraintLayout clEmpty;
    private SmartRefreshLayout refreshLayout;
    private MKClick mkClick;

    private MyRecyclerViewAdapter adapter;

    private MKLoading mask;

    /**
     * Overwritten from the session on every request; the empty initial value is never sent,
     * because no request is made unless the session has a shop id.
     */
    private String shopId = "";

    /**
     * Rows from every page loaded so far, in arrival order; it is passed to the adapter, and each
     * change to it is followed by notifyDataSetChanged.
     */
    private List<ShopCouponRecordEntity> dataList = new ArrayList<>();
    /**
     * One-based page number sent with the next request; size is the fixed page length, and
     * hasMoreData turns false once a page comes back shorter than size.
     */
    private int page = 1;
    private int size = 20;
    private boolean hasMoreData = true;

    @Override
    protected int setLayout() {
        // Window and status bar styling are applied here, before the layout id is returned.
        AppWindowManager.fullWindow(this);
        AppWindowManager.setAndroidNativeLightStatusBar(this,true);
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
        mask = new MKLoading(BusinessVerificationRecordActivity.this, MKLoading.LoadingType.IOS,"");
        // The dialog cannot be dismissed by the user; both request callbacks call endLoading, so
        // it closes when the server replies either way.
        mask.setCancelable(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The refresh header and load-more footer are closed at once, so progress is shown
                // only by the loading dialog.
                finishRefreshAndLoadMore();
                // With nothing loaded, for example after a failed request, pulling up restarts
                // from page 1 instead of asking for page 2.
                if(dataList.size() == 0){
                    refreshData();
                    getVerificationRecord();
                }else if(hasMoreData){
                    page++;
                    getVerificationRecord();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                finishRefreshAndLoadMore();
                refreshData();
                getVerificationRecord();
            }
        });
        initRecyclerViewData();
    }

    /**
     * Returns paging to its start state and empties the visible list; it uses the adapter, which
     * is only built at the end of initView.
     */
    public void refreshData(){
        page = 1;
        hasMoreData  = true;
        dataList.clear();
        adapter.notifyDataSetChanged();
    }
    public  void  finishRefreshAndLoadMore(){
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
    @Override
    protected void initData() {
        getVerificationRecord();
    }

    /**
     * Posts shopId, page and size as JSON and appends the returned rows; it does nothing, not even
     * show the dialog, when the session has no user or the user has no shop id.
     */
    public void getVerificationRecord(){
        if(AppSession.getInstance().getTshUser() != null && AppSession.getInstance().getTshUser().getShopId()!=null ){
            shopId = AppSession.getInstance().getTshUser().getShopId();
            String url = HttpApi.NET_URL + HttpApi.GET_CONVERT_COUPON_LIST;
            Map<String, String> map = new HashMap<>();
            map.put("shopId",shopId);
            map.put("page",page+"");
            map.put("size",size+"");
            mask.startLoading();
            MyHttpClient.post(MKRequest.createPostJSONRequest(url, map), new MKDataHandle(ShopCouponRecordJsonEntity.class, new MKDataListener() {
                @Override
                public void onSuccess(Object obj) {
                    if(obj instanceof ShopCouponRecordJsonEntity){
                        ShopCouponRecordJsonEntity entity =  (ShopCouponRecordJsonEntity)obj;
                        if(entity.getData() != null ){
                            // With size 20, a page of 20 rows keeps hasMoreData true; a following
                            // page of 7 sets it false, leaving 27 rows and no further requests on
                            // pull-up.
                            if(entity.getData().size() < size){
                                hasMoreData = false;
                            }
                            dataList.addAll(entity.getData());
                        }
                    }
                    // This runs even when the reply is not the expected type or has no data, so
                    // the empty view still updates.
                    setEmptyBgVisible();
                    adapter.notifyDataSetChanged();
                    mask.endLoading();
                }

                @Override
                public void onFailure(Object obj) {
                    ToastUtils.showShort(BusinessVerificationRecordActivity.this,"网络异常");
                    // A failure discards every page loaded so far, not just the failed one:
                    // failing on page 3 clears pages 1 and 2 as well, shows the empty view, and
                    // resets page to 1.
                    refreshData();
                    setEmptyBgVisible();
                    adapter.notifyDataSetChanged();
                    mask.endLoading();
                }
            }));
        }
    }

    public void setEmptyBgVisible(){
        clEmpty.setVisibility(dataList.size() == 0 ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(dataList.size() == 0 ? View.GONE : View.VISIBLE);
    }

    private void initRecyclerViewData(){
        // Each row is bound from one record; the adapter's last argument is 0.
        adapter = new  MyRecyclerViewAdapter<ShopCouponRecordEntity>(this,R.layout.layout_adapter_verification_record,dataList,0){
            @Override
            public void bindViewCallBack(ViewHolder viewHolder, ShopCouponRecordEntity model, int position) {
                // Color.parseColor throws IllegalArgumentException on a malformed color string;
                // the exception is logged, and the fields after that point in the row are not set
                // in that pass.
                try {
                    ImageView ivLeftBg=  (ImageView) viewHolder.getView(R.id.iv_left_bg);
                    ImageView ivRightBg=  (ImageView) viewHolder.getView(R.id.iv_right_bg);
                    ImageView ivCoupon=  (ImageView) viewHolder.getView(R.id.iv_coupon);
                    TextView memberInfoTv= (TextView) viewHolder.getView(R.id.member_Info_tv);
                    TextView couponDescriptionTv=  (TextView) viewHolder.getView(R.id.coupon_description_tv);
                    TextView getTimeTv = (TextView) viewHolder.getView(R.id.get_time_tv);
                    TextView checkTimeTv = (TextView) viewHolder.getView(R.id.check_time_tv);
                    TextView couponContentTv= (TextView) viewHolder.getView(R.id.coupon_content_tv);

                    GlideUtils.loadImage(BusinessVerificationRecordActivity.this, R.mipmap.png_verification_record_left,ivLeftBg);
                    GlideUtils.loadImage(BusinessVerificationRecordActivity.this, R.mipmap.png_verification_record_right,ivRightBg);
                    getResources();
                    // imgColor2 tints only the coupon icon; SRC_ATOP keeps the image's own shape
                    // and alpha while replacing its color.
                    if(!StringUtils.isTrimEmpty(model.getImgColor2())){
                        ivCoupon.setColorFilter(Color.parseColor(model.getImgColor2()), PorterDuff.Mode.SRC_ATOP);
                    }

                    // imgColor is used twice, for the right background tint and for the coupon
                    // name's text color; blank values leave both unchanged.
                    if(!StringUtils.isTrimEmpty(model.getImgColor())){
                        ivRightBg.setColorFilter(Color.parseColor(model.getImgColor()), PorterDuff.Mode.SRC_ATOP);
                    }

                    if(!StringUtils.isTrimEmpty(model.getImgColor())){
                        couponDescriptionTv.setTextColor(Color.parseColor(model.getImgColor()));
                    }

                    // A blank phone shows the label on its own; the purchase and check times below
                    // follow the same rule.
                    if(StringUtils.isTrimEmpty(model.getPhone())){
                        memberInfoTv.setText("会员信息：");
                    }else{
                        memberInfoTv.setText("会员信息："+model.getPhone());
                    }
                    couponDescriptionTv.setText(model.getCouponName());

                    if(StringUtils.isTrimEmpty(model.getCreateTime())){
                        getTimeTv.setText("抢购时间：");
                    }else{
                        getTimeTv.setText("抢购时间："+model.getCreateTime());
                    }

                    if(StringUtils.isTrimEmpty(model.getDhTime())){
                        checkTimeTv.setText("核销时间：");
                    }else{
                        checkTimeTv.setText("核销时间："+model.getDhTime());
                    }
                    couponContentTv.setText(model.getFontContent());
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
            // The return icon is the only view wired to this listener, and it closes the screen.
            if(view.getId() == R.id.mkMyReturn){
                BusinessVerificationRecordActivity.this.finish();
            }
        }
    }

}
