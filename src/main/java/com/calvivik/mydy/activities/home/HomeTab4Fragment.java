/*
 * Shows the full service catalog as a list of categories, each row holding a four-column grid of
 * apps, above which sits a four-column grid of at most five apps the user has picked. The edit
 * button toggles editFlag: in edit mode a tap on a catalog app adds it to selfSelectListData and
 * the delete icon removes one; leaving edit mode posts the whole selection to the server. Outside
 * edit mode a tap on any app opens it through AppConstant.redirect. Each time the tab becomes
 * visible the catalog is fetched again and, for a logged-in user, the saved selection is reloaded
 * and edit mode is reset. The click listeners on both grids read editFlag when the tap happens, so
 * toggling it changes their behaviour without binding them again.
 */
package com.calvivik.mydy.activities.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.calvivik.common.util.KLog;
import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.HomeActivity;
import com.calvivik.mydy.activities.dypark.common.MKLog;
import com.calvivik.mydy.activities.dypark.common.MKTool;
import com.calvivik.mydy.app.HttpApi;
import com.calvivik.mydy.app.util.AppConstant;
import com.calvivik.mydy.base.TSHFragment;
import com.calvivik.mydy.base.recycleradapter.MyRecyclerViewAdapter;
import com.calvivik.mydy.base.recycleradapter.ViewHolder;
import com.calvivik.mydy.entity.BaseEntity;
import com.calvivik.mydy.entity.services.ServiceItemEntity;
import com.calvivik.mydy.entity.services.ServiceLineDataEntity;
import com.calvivik.mydy.entity.services.ServiceLineEntity;
import com.calvivik.mydy.entity.services.ServiceSaveEntity;
import com.calvivik.mydy.entity.services.ServicesDataEntity;
import com.calvivik.mydy.request.MyHttpClient;
import com.calvivik.mydy.request.MyRepository;
import com.calvivik.mydy.request.http.IRequestListener;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataHandle;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataListener;
import com.calvivik.mydy.request.http.httpRequest.request.MKParams;
import com.calvivik.mydy.request.http.httpRequest.request.MKRequest;
import com.calvivik.mydy.uilib.CircleImageView;
import com.calvivik.mydy.util.GsonUtil;
import com.calvivik.mydy.util.MyAppUtils;
import com.calvivik.mydy.util.ToastUtils;
import com.calvivik.mydy.util.UiCommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class HomeTab4Fragment extends TSHFragment {
    private TextView editTv;
    private ListView serviceListview;
    /**
     * Replaced as a whole by queryServices; MKLineAdapter reads this field directly, so assigning
     * it and notifying the adapter is enough to redraw.
     */
    private List<ServiceLineEntity> serviceLines = new ArrayList<>();
    private MKLineAdapter lineAdapter;
    /**
     * True while in edit mode; the catalog and selected-grid click handlers read it at click time.
     */
    private boolean editFlag;
    private LinearLayout selfContainer;
    private RecyclerView selfSelectList;
    private TextView selfSelectTips;
    /**
     * Built again on every save from the current selection.
     */
    private ServiceSaveEntity saveServiceItemBean;
    //已选中集合
    private List<ServiceItemEntity> selfSelectListData;
    //已选中适配器
    private MyRecyclerViewAdapter<ServiceItemEntity> selfSelectListAdapter;

    @Override
    protected void initView() {
        // editTv is only set here, so setUserVisibleHint treats a non-null editTv as proof that
        // the views exist.
        serviceListview = (ListView) bindViewByID(R.id.serviceListview);
        editTv = (TextView) bindViewByID(R.id.tv_edit);
        selfContainer = (LinearLayout) bindViewByID(R.id.ll_self_container);
        selfSelectTips = (TextView) bindViewByID(R.id.self_select_tips);
        selfSelectList = (RecyclerView) bindViewByID(R.id.self_select_list);
        lineAdapter = new MKLineAdapter();
        serviceListview.setAdapter(lineAdapter);
        editTv.setOnClickListener(v -> editTextClick());
        initSelfSelectRecyclerView();
    }

    @Override
    protected void initData() {
        // Only the catalog loads here; the user's selection loads in setUserVisibleHint.
        queryServices();
    }

    private void editTextClick() {
        // Saving needs the member id, so an anonymous user is sent to login and editFlag is left
        // unchanged.
        if (!MyAppUtils.isUserLogin()) {
            MyAppUtils.startLoginActivity(getActivity());
            return;
        }
        // Leaving edit mode: both the success and the failure callback restore the same non-edit
        // display, and the local selection is kept in either case.
        if (editFlag) {
            saveSelectApps(new IRequestListener() {
                @Override
                public void onSuccess(Object data) {
                    editTv.setText("编辑");
                    if (null != selfSelectListData && selfSelectListData.size() > 0) {
                        for (ServiceItemEntity item : selfSelectListData) {
                            item.setEditFlag(false);
                        }
                        selfSelectListAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailed(Object errorData) {
                    editTv.setText("编辑");
                    if (null != selfSelectListData && selfSelectListData.size() > 0) {
                        for (ServiceItemEntity item : selfSelectListData) {
                            item.setEditFlag(false);
                        }
                        selfSelectListAdapter.notifyDataSetChanged();
                    }
                }
            });
        } else {
            // Entering edit mode shows the delete icon on each selected item.
            editTv.setText("完成");
            if (null != selfSelectListData && selfSelectListData.size() > 0) {
                for (ServiceItemEntity item : selfSelectListData) {
                    item.setEditFlag(true);
                }
                selfSelectListAdapter.notifyDataSetChanged();
            }
        }
        // Flipped right away, before any save reply arrives, so the catalog grids switch their add
        // icons at once.
        editFlag = !editFlag;
        lineAdapter.switchEditFlag(editFlag);
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_tab4;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Fragments in a pager can get this call before initView, so the editTv check keeps it
        // from touching views that are not bound yet.
        if (isVisibleToUser && editTv != null) {
            queryServices();
            if (MyAppUtils.isUserLogin()) {
                //用户已登陆，获取用户已选中自定义应用
                getCustomSelectedApplication();
                // Edit mode is reset here without saving; the reload started just above replaces
                // the local list when the server answers with code "0".
                editTv.setText("编辑");
                editFlag = false;
                lineAdapter.switchEditFlag(false);
                selfSelectTips.setVisibility(View.VISIBLE);
            } else {
                selfSelectTips.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The adapter keeps the selfSelectListData reference, so the list is only changed in place
     * (add, remove, clear) and never reassigned.
     */
    private void initSelfSelectRecyclerView() {
        int itemDefaultNumberInOneLine = 4;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), itemDefaultNumberInOneLine);
        selfSelectList.setLayoutManager(gridLayoutManager);
        selfSelectListData = new ArrayList<ServiceItemEntity>();
        selfSelectListAdapter = new MyRecyclerViewAdapter<ServiceItemEntity>(getContext(), R.layout.adapter_select_menu, selfSelectListData, 0) {
            @Override
            public void bindViewCallBack(ViewHolder holder, ServiceItemEntity model, int position) {
                LinearLayout item_ll = (LinearLayout) holder.getView(R.id.item_ll);
                ImageView iv_add = (ImageView) holder.getView(R.id.iv_add);
                ImageView imgView = (ImageView) holder.getView(R.id.imgView);
                TextView titleTv = (TextView) holder.getView(R.id.titleTv);
                // INVISIBLE rather than GONE keeps the icon's space, so cells keep the same size
                // in and out of edit mode.
                if (model.isEditFlag()) {
                    iv_add.setVisibility(View.VISIBLE);
                } else {
                    iv_add.setVisibility(View.INVISIBLE);
                }
                MKTool.loadImg(getActivity(), R.mipmap.service_delete_icon, iv_add);
                MKTool.loadImg(getActivity(), HttpApi.NET_URL + model.getIcon(), imgView);
                titleTv.setText(model.getAppName());
                // Removes only from the local list; the change reaches the server on the next
                // save. notifyDataSetChanged binds every cell again, so the captured positions are
                // fresh after each removal.
                iv_add.setOnClickListener(v -> {
                    selfSelectListData.remove(position);
                    selfSelectListAdapter.notifyDataSetChanged();
                });
                item_ll.setOnClickListener(view -> {
                    // In edit mode a tap on the cell body does nothing; only the delete icon acts.
                    if (editFlag) {
                        return;
                    }
                    //跳转到应用页面
                    if (!StringUtils.isTrimEmpty(model.getCanShareIds())) {
                        String[] ids = model.getCanShareIds().split(",");
                        if (null != ids && ids.length > 0) {
                            AppConstant.redirect(getActivity(), model.getAppType(), model.getAppKey(), model.getAppName(), model.getH5Url(), ids);
                        }
                    } else {
                        AppConstant.redirect(getActivity(), model.getAppType(), model.getAppKey(), model.getAppName(), model.getH5Url());
                    }
                });
            }
        };
        selfSelectListAdapter.setEmptyLayout(R.layout.services_select_empty_layout);
        selfSelectList.setAdapter(selfSelectListAdapter);
    }

    /**
     * One row per category; getView reads serviceLines by position, so getItem and getItemId are
     * not relied on here.
     */
    private class MKLineAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return serviceLines.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Stores the flag on each line entity; getView later copies it into the items through a
         * new MKMenuAdapter, so the flag reaches the grids on the next redraw.
         */
        public void switchEditFlag(boolean editFlag) {
            if (serviceLines == null)
                return;
            for (ServiceLineEntity item : serviceLines) {
                item.setEditFlag(editFlag);
            }
            this.notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            List<ServiceItemEntity> serviceItems = serviceLines.get(position).getAppInfos();
            // A new row view is inflated on every call and convertView is ignored, so each row
            // gets a fresh GridView and adapter; the edit state therefore has to live on the
            // entities.
            convertView = getLayoutInflater().inflate(R.layout.tsh_adapter_service, null);
            TextView titleTv = (TextView) convertView.findViewById(R.id.titleTv);
            titleTv.setText(serviceLines.get(position).getCategoryName());
            GridView gv = (GridView) convertView.findViewById(R.id.serviceMenus);
            MKMenuAdapter adapter = new MKMenuAdapter(serviceItems);
            adapter.switchEditFlag(serviceLines.get(position).isEditFlag());
            gv.setAdapter(adapter);
            UiCommonUtil.modifyGrid(gv, 4);
            gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Reads the fragment's current editFlag: in edit mode the tap adds the app to
                    // the selection under the limit and duplicate rules in addSelectedListItem.
                    if (editFlag) {
                        addSelectedListItem(serviceItems.get(position));
                    } else {
                        //跳转到应用页面
                        ServiceItemEntity bean = serviceItems.get(position);
                        if (!StringUtils.isTrimEmpty(bean.getCanShareIds())) {
                            String[] ids = bean.getCanShareIds().split(",");
                            if (null != ids && ids.length > 0) {
                                AppConstant.redirect(getActivity(), bean.getAppType(), bean.getAppKey(), bean.getAppName(), bean.getH5Url(), ids);
                            }
                        } else {
                            AppConstant.redirect(getActivity(), bean.getAppType(), bean.getAppKey(), bean.getAppName(), bean.getH5Url());
                        }
                    }
                }
            });
            return convertView;
        }
    }

    /**
     * Wraps one category's item list by reference, so the flags set here change the very
     * ServiceItemEntity objects that the line entity holds.
     */
    class MKMenuAdapter extends BaseAdapter {
        List<ServiceItemEntity> serviceItems;

        private MKMenuAdapter(List<ServiceItemEntity> serviceItems) {
            this.serviceItems = serviceItems;
        }

        @Override
        public int getCount() {
            return serviceItems.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Catalog items added to the selection are the same objects, so this also sets the flag
         * that the selected grid reads for its delete icon.
         */
        public void switchEditFlag(boolean editFlag) {
            if (serviceItems == null)
                return;
            for (ServiceItemEntity item : serviceItems) {
                item.setEditFlag(editFlag);
            }
            this.notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ServiceItemEntity item = serviceItems.get(position);
            MKHolder holder;
            // Holder pattern: views are looked up once per inflated cell and reused through the
            // tag.
            if (convertView == null) {
                holder = new MKHolder();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_menu_service, null);
                holder.menuImg = (CircleImageView) convertView.findViewById(R.id.imgView);
                holder.menuTv = (TextView) convertView.findViewById(R.id.titleTv);
                holder.addIcon = (ImageView) convertView.findViewById(R.id.iv_add);
                convertView.setTag(holder);
            } else {
                holder = (MKHolder) convertView.getTag();
            }
            if (item.isEditFlag()) {
                holder.addIcon.setVisibility(View.VISIBLE);
            } else {
                holder.addIcon.setVisibility(View.INVISIBLE);
            }
            // The icon address is the server base URL followed by the item's relative icon path.
            MKTool.loadImg(getActivity(), HttpApi.NET_URL + item.getIcon(), holder.menuImg, R.mipmap.wodedanyang, R.mipmap.wodedanyang);
            holder.menuTv.setText(item.getAppName());
            return convertView;
        }

        private class MKHolder {
            CircleImageView menuImg;
            TextView menuTv;
            ImageView addIcon;
        }
    }

    /**
     * Requires a logged-in user, since getUserInfo().getMemberId() is read directly; editTextClick
     * checks login before calling it. Items are sent in their current display order.
     */
    private void saveSelectApps(IRequestListener callback) {
        saveServiceItemBean = new ServiceSaveEntity();
        saveServiceItemBean.setMemberId(MyAppUtils.getUserInfo().getMemberId());
        List<ServiceSaveEntity.ServiceItem> itemList = new ArrayList<>();
        for (int i = 0; i < selfSelectListData.size(); i++) {
            ServiceItemEntity item = selfSelectListData.get(i);
            ServiceSaveEntity.ServiceItem addItem = new ServiceSaveEntity.ServiceItem(item.getAppId(), item.getAppKey(),
                    item.getAppName(), "", item.getIcon(), item.getBannerImg(), item.getAppCategoryKey(),
                    item.getAppType(), item.getHotFlag(), item.getInnerSchema(), item.getH5Url(),
                    item.getWeight(), "0");
            itemList.add(addItem);
        }
        saveServiceItemBean.setApps(itemList);
        saveCustomSelectedApplication(saveServiceItemBean, new IRequestListener<String>() {
            @Override
            public void onSuccess(String data) {
                callback.onSuccess("");
            }

            @Override
            public void onFailed(Object errorData) {
                // The message shown comes from saveCustomSelectedApplication, which passes "操作失败";
                // the outer callback always receives an empty string.
                ToastUtils.showAtCenter(getContext(), errorData + "");
                callback.onFailed("");
            }
        });
    }

    /**
     * Posts parentId "0" to fetch every category with its apps; on a non-success code or a failure
     * the previous catalog stays on screen.
     */
    private void queryServices() {
        String url = HttpApi.NET_URL + HttpApi.ACTION_service_items;
        MKLog.e("TAG" + "获取全部分类及应用");
        MKParams params = new MKParams();
        params.put("parentId", "0");
        MKRequest request = MKRequest.createPostRequest(url, params);
        MyHttpClient.post(request, new MKDataHandle(ServiceLineDataEntity.class, new
                MKDataListener() {
                    @Override
                    public void onSuccess(Object object) {
                        ServiceLineDataEntity entity = (ServiceLineDataEntity) object;
                        MKLog.success("获取全部分类及应用", entity.getCode(), entity.getMsg());
                        if (entity.getCode().equals(HttpApi.NET_SUCCESS)) {
                            serviceLines = entity.getData();
                            lineAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Object handle) {
                        MKLog.fail("获取全部分类及应用");
                    }
                }));
    }

    /**
     * Sends {"memberId": id} as JSON. When the code is "0", the list is cleared in place and
     * refilled through addSelectedListItem, so the five-item limit and the duplicate check also
     * apply to server data: if six apps come back, the first five are kept and the sixth only
     * shows the limit toast. Empty or null data clears the list. Any exception, such as missing
     * user info, is logged and the list is left as it was.
     */
    public void getCustomSelectedApplication() {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("memberId", MyAppUtils.getUserInfo().getMemberId());
            JSONObject jsonObject = new JSONObject(params);
            String jsonStr = jsonObject.toString();
            MyRepository.getInstance().getCustomSelectedApplication(jsonStr, new IRequestListener<ServicesDataEntity>() {
                @Override
                public void onSuccess(ServicesDataEntity data) {
                    if ("0".equals(data.getCode())) {
                        //成功
                        if (null != data.getData() && data.getData().size() != 0) {
                            selfSelectListData.clear();
                            for (ServiceItemEntity item : data.getData()) {
                                addSelectedListItem(item);
                            }
                        } else {
                            selfSelectListData.clear();
                            selfSelectListAdapter.notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void onFailed(Object errorData) {
                    KLog.e("onFailed" + errorData);
                }
            });
        } catch (Exception e) {
            KLog.e("" + e.getMessage());
        }
    }

    /**
     * A null entity returns without calling the callback.
     */
    private void saveCustomSelectedApplication(ServiceSaveEntity entity, IRequestListener<String> callback) {
        if (null == entity) {
            return;
        }
        try {
            String jsonStr = GsonUtil.createGsonString(entity);
            MyRepository.getInstance().saveCustomSelectedApplication(jsonStr, new IRequestListener<BaseEntity>() {
                @Override
                public void onSuccess(BaseEntity data) {
                    // Only code "0" counts as saved; after the callback runs, the host is asked to
                    // refresh its home menu when it is a HomeActivity.
                    if ("0".equals(data.getCode())) {
                        callback.onSuccess("");
                        //刷新首页应用列表
                        if (getActivity() instanceof HomeActivity) {
                            ((HomeActivity) getActivity()).updateHomePageSelfDefineMenuData();
                        }
                    } else {
                        callback.onFailed("操作失败");
                    }
                }

                @Override
                public void onFailed(Object errorData) {
                    callback.onFailed("操作失败");
                }
            });
        } catch (Exception e) {
            KLog.e("" + e.getMessage());
        }
    }

    /**
     * The limit is checked before duplicates, so with five items chosen even a repeat gets the
     * limit toast. Duplicates are matched by appId: with [A, B] selected, adding B again is
     * refused and adding C gives [A, B, C]. The incoming item's appId must not be null, because
     * equals is called on it.
     */
    private void addSelectedListItem(ServiceItemEntity item) {
        if (selfSelectListData.size() >= 5) {
            ToastUtils.showAtCenter(getContext(), "最多只能添加5个哦！");
            return;
        }
        for (int i = 0; i < selfSelectListData.size(); i++) {
            String preAppKey = selfSelectListData.get(i).getAppId();
            String curAppKey = item.getAppId();
            if (curAppKey.equals(preAppKey)) {
                ToastUtils.showAtCenter(getContext(), "您已经添加了，请勿重复添加！");
                return;
            }
        }
        selfSelectListData.add(item);
        selfSelectListAdapter.notifyDataSetChanged();
    }
}
