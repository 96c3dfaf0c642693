/*
 * Feeds a list of Tab3MenuItemEntity items into an AdapterView as icon-and-title tiles. The layout
 * used for every row depends on one TSHTab3MenuType fixed at construction, so one adapter instance
 * draws only one style. getView builds the row and loads the icon through MKTool.loadImg from
 * HttpApi.NET_URL joined with the item's icon path. It also wires a click on the row's container
 * to redirect, which hands the item's type, key, name and H5 URL to AppConstant.redirect.
 */
package com.calvivik.mydy.activities.menu;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.dypark.common.MKTool;
import com.calvivik.mydy.app.HttpApi;
import com.calvivik.mydy.app.util.AppConstant;
import com.calvivik.mydy.entity.tshtab3menu.Tab3MenuItemEntity;

import java.util.List;

public class MKMenuTab3Adapter extends BaseAdapter {

    /**
     * Held by reference: getCount and getView read the caller's list directly, so its changes show
     * up after notifyDataSetChanged.
     */
    private final List<Tab3MenuItemEntity> menuBeans;
    private final Activity context;
    private final TSHTab3MenuType type;

    public MKMenuTab3Adapter(Activity c, List<Tab3MenuItemEntity> lb, TSHTab3MenuType tab3MenuType) {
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
        // Final so that the click listener created below redirects for this row's item.
        final Tab3MenuItemEntity menu = menuBeans.get(i);
        ImageView imgView = null;
        TextView titleTv = null;
        TextView titleTv1=null;
        TextView titleTv2=null;


        // Every enum constant has a case, so the passed-in view is replaced by a newly inflated
        // layout on each call and is never recycled; a null type throws NullPointerException here.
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
            // Both of these types share the two-line layout, whose second line shows the entity's
            // sub name.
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




        // Each of the three layouts needs a view with id container; otherwise findViewById returns
        // null and setOnClickListener throws.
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
        AppConstant.redirect(context,entity.getAppType(),entity.getAppKey(),entity.getAppName(),entity.getH5Url());
    }



    public enum TSHTab3MenuType{
        commonlyUsed, // 常用
        traffic, // 交通
        ConvenienceServices, // 便民服务
        medicalEducation, // 医教文娱
    }


}
