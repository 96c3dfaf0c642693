/*
 * Shows one shop's details, using the shop id from the current session. The views are bound in
 * initView, and the details are requested again each time the screen resumes, so they are reloaded
 * whenever the user comes back to it. The server's reply fills the text views directly, and a
 * failure shows a short toast and leaves them as they were.
 */
package com.calvivik.mydy.activities.home.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.calvivik.mydy.R;
import com.calvivik.mydy.app.HttpApi;
import com.calvivik.mydy.app.util.AppSession;
import com.calvivik.mydy.base.TSHActivity;
import com.calvivik.mydy.entity.shop.ShopInfoJsonEntity;
import com.calvivik.mydy.request.MyHttpClient;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataHandle;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataListener;
import com.calvivik.mydy.request.http.httpRequest.request.MKRequest;
import com.calvivik.mydy.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

//店铺信息
public class ShopInfoActivity extends TSHActivity {
    private ImageView returnIv;
    private TextView shopNameTv;
    private TextView shopTypeTv;
    private TextView shopNoTv;
    private TextView onlinePayTv;
    private TextView createTimeTv;


    /**
     * Read from the session on each fetch; the empty default is never sent.
     */
    private String shopId = "";

    /**
     * Loading happens in onResume rather than here, so it repeats on every return to the screen.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_shop_info;
    }

    @Override
    protected void initView() {
        returnIv=  bindViewByID(R.id.return_iv);
        shopNameTv=bindViewByID(R.id.shop_name_tv);
        shopTypeTv = bindViewByID(R.id.shop_type_tv);
        shopNoTv = bindViewByID(R.id.shop_no_tv);
        onlinePayTv = bindViewByID(R.id.online_pay_tv);
        createTimeTv = bindViewByID(R.id.create_time_tv);



        returnIv.setOnClickListener(view -> {
            finish();
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first display and again after any screen opened from here is closed.
        getShopInfo();
    }

    /**
     * Posts the shop id as JSON; with no user or no shop id in the session, nothing is requested
     * and the fields keep their layout defaults.
     */
    private  void  getShopInfo(){
        if(AppSession.getInstance().getTshUser() != null && AppSession.getInstance().getTshUser().getShopId()!=null ){
            shopId = AppSession.getInstance().getTshUser().getShopId();
            String url = HttpApi.NET_URL + HttpApi.GET_SHOP_INFO;
            Map<String, String> map = new HashMap<>();
            map.put("shopId",shopId);
            MyHttpClient.post(MKRequest.createPostJSONRequest(url, map), new MKDataHandle(ShopInfoJsonEntity.class, new MKDataListener() {
                @Override
                public void onSuccess(Object obj) {
                    if(obj instanceof ShopInfoJsonEntity){
                        ShopInfoJsonEntity entity =  (ShopInfoJsonEntity)obj;
                        if(entity.getData() != null ){
                            try {
                                shopNameTv.setText(entity.getData().getShopName());
                                shopTypeTv.setText(entity.getData().getShopType());

                                shopNoTv.setText(entity.getData().getShopNo());
                                // Only the exact string "1" counts as supported; null, blank or
                                // any other value shows the unsupported text.
                                if(StringUtils.isTrimEmpty(entity.getData().getIsSupportOnline()) || !"1".equals(entity.getData().getIsSupportOnline())){
                                    onlinePayTv.setText("不支持");
                                }else{
                                    onlinePayTv.setText("支持");
                                }

                                createTimeTv.setText(entity.getData().getCreateTime());

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Object obj) {
                    ToastUtils.showShort(ShopInfoActivity.this,"网络异常");
                }
            }));
        }
    }
}
