/*
 * Draws the same icon-and-title menu tiles as MKMenuTab3Adapter, with its own nested
 * TSHTab3MenuType, but handles clicks in two steps. redirect first calls AppConstant.redirect,
 * passing the item's comma-separated share ids as an array when there are any. After that it
 * checks certain app type and key pairs and, when one matches, moves HomeActivity to another page
 * with setCurrentItem. So one click can both open a target and change the home page.
 */
package com.calvivik.mydy.activities.menu;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.HomeActivity;
import com.calvivik.mydy.activities.dypark.common.MKTool;
import com.calvivik.mydy.app.HttpApi;
import com.calvivik.mydy.app.util.AppConstant;
import com.calvivik.mydy.entity.tshtab3menu.Tab3MenuItemEntity;

import java.util.List;

public class MKMenuTab3Adapter_2 extends BaseAdapter {

    private final List<Tab3MenuItemEntity> menuBeans;
    private final Activity context;
    private final TSHTab3MenuType type;

    public MKMenuTab3Adapter_2(Activity c, List<Tab3MenuItemEntity> lb, TSHTab3MenuType tab3MenuType) {
        menuBeans = lb;
        context = c;
        type = tab3MenuType;
    }

    @Override
    public int getCount() {
        return menuBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Final so the anonymous click listener below can reach this row's item.
        final Tab3MenuItemEntity menu = menuBeans.get(i);
        ImageView imgView = null;
        TextView titleTv = null;
        TextView titleTv1=null;
        TextView titleTv2=null;


        // All four constants are handled, so a fresh layout replaces any recycled view on each
        // call.
        switch (type){
            case commonlyUsed:

                view = LayoutInflater.from(context).inflate(R.layout.adapter_menu, null);
                imgView = (ImageView) view.findViewById(R.id.imgView);
                titleTv = (TextView) view.findViewById(R.id.titleTv);

                MKTool.loadImg(context, HttpApi.NET_URL+menu.getIcon(),imgView);
                titleTv.setText(menu.getAppName());

                break;
            case traffic:
                view = LayoutInflater.from(context).inflate(R.layout.adapter_menu_traffic, null);
                imgView = (ImageView) view.findViewById(R.id.imgView);
                titleTv = (TextView) view.findViewById(R.id.titleTv);

                MKTool.loadImg(context, HttpApi.NET_URL+menu.getIcon(),imgView);
                titleTv.setText(menu.getAppName());
                break;
            case medicalEducation:
            case ConvenienceServices:
                view = LayoutInflater.from(context).inflate(R.layout.adapter_menu_bmfw, null);
                imgView = (ImageView) view.findViewById(R.id.imgView);
                titleTv1 = (TextView) view.findViewById(R.id.titleTv1);
                titleTv2 = (TextView) view.findViewById(R.id.titleTv2);

                MKTool.loadImg(context, HttpApi.NET_URL+menu.getIcon(),imgView);
                titleTv1.setText(menu.getAppName());
                titleTv2.setText(menu.getAppSubName());
                break;

        }




        // Each inflated layout needs a view with id container, or findViewById returns null and
        // setOnClickListener throws.
        View container = view.findViewById(R.id.container);

        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redirect(menu);
            }
        });


        return view;
    }


    private void redirect(Tab3MenuItemEntity entity){
        // Any exception from AppConstant.redirect or from the split is caught and dropped, so the
        // home-page switch below still runs afterwards.
        try {
            // StringUtils.isTrimEmpty treats null and whitespace-only strings as empty, so such
            // items take the plain five-argument redirect.
            if(StringUtils.isTrimEmpty(entity.getCanShareIds())){
                AppConstant.redirect(context,entity.getAppType(),entity.getAppKey(),entity.getAppName(),entity.getH5Url());
            }else {
                // Splits on commas without trimming: "12,15" gives ["12","15"] and " 12" keeps its
                // space. "," gives an empty array, because split drops trailing empty strings, and
                // that case falls to the plain redirect below.
                String[] canSharedArry =entity.getCanShareIds().split(",");
                // split never returns null, so only the length check decides which redirect runs.
                if(canSharedArry!=null && canSharedArry.length>0){
                    AppConstant.redirect(context,entity.getAppType(),entity.getAppKey(),entity.getAppName(),entity.getH5Url(),canSharedArry);
                }else {
                    AppConstant.redirect(context,entity.getAppType(),entity.getAppKey(),entity.getAppName(),entity.getH5Url());
                }
            }
        }catch (Exception e){
        }
        // This switch is outside the try, so a null app type or key throws NullPointerException
        // here. When a key matches, the context has to be a HomeActivity for the cast to work.
        // Types other than "2" and "3", and keys not listed, change nothing.
        switch (entity.getAppType()){
            case "2":

                // Each listed key opens page index 1 and passes the key along.
                switch (entity.getAppKey()){
                    case "syms":
                        ((HomeActivity)context).setCurrentItem(1,"syms");
                        break;
                    case "syfc":
                        ((HomeActivity)context).setCurrentItem(1,"syfc");
                        break;
                    case "more":
                        ((HomeActivity)context).setCurrentItem(1,"more");
                        break;
                }
                break;
            case "3":
                switch(entity.getAppKey()){
                    case "sydy":
                        ((HomeActivity)context).setCurrentItem(1,"sydy");
                        break;
                    case "syrd":
                        ((HomeActivity)context).setCurrentItem(1,"syrd");
                        break;
                    case "syzq":
                        ((HomeActivity)context).setCurrentItem(1,"syzq");
                        break;
                    // Unlike the other type "3" keys, "more" goes to page index 3 instead of 1.
                    case "more":
                        ((HomeActivity)context).setCurrentItem(3,"more");
                        break;
                    case "mldy":
                        ((HomeActivity)context).setCurrentItem(1,"mldy");
                        break;
                }


        }

    }



    public enum TSHTab3MenuType{
        commonlyUsed, // 常用
        traffic, // 交通
        ConvenienceServices, // 便民服务
        medicalEducation, // 医教文娱
    }


}
