/*
 * Singleton that implements UIApi by passing each call to a helper component: the address dialog,
 * the update dialog, the image selectors, XXPermissions and RecyclerViewUtil. It keeps the last
 * chosen address so the next address dialog opens on that choice. Permission results get a toast
 * before they are forwarded unchanged to the caller's callback.
 */
package com.calvivik.api;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvivik.ui.adapter.CommonRecyclerViewAdapter;
import com.calvivik.ui.bean.AddressAreaBean;
import com.calvivik.ui.component.imageselector.ImageListSelector;
import com.calvivik.ui.component.imageselector.ImageSelector;
import com.calvivik.ui.component.pickerview.AddressSelectDialog;
import com.calvivik.ui.component.update.UpdateDialog;
import com.calvivik.ui.utils.ComponentsUtil;
import com.calvivik.ui.utils.RecyclerViewUtil;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

public class UIApiImpl implements UIApi {
    private static UIApiImpl instance;

    /**
     * Last address the user chose; because the class is a singleton it persists across calls and
     * preselects the next dialog.
     */
    private AddressAreaBean areaBean;


    /**
     * Private so getInstance is the only way to obtain an object.
     */
    private UIApiImpl() {

    }

    public static UIApiImpl getInstance() {
        // The second null check inside the lock stops two threads that both saw null from each
        // building an instance.
        if (instance == null) {
            synchronized (UIApiImpl.class) {
                if (instance == null) {
                    instance = new UIApiImpl();
                }
            }
        }

        return instance;
    }

    /**
     * 地址选择弹窗
     */
    @Override
    public void addressAreaSelect(Activity activity, UICallBackSuccess<AddressAreaBean> addressAreaSelect) {
        AddressSelectDialog addressSelectDialog = new AddressSelectDialog(activity, new AddressSelectDialog.OptionsSelectListener2() {
            @Override
            public void onOptionsSelect(List<String> options1) {
                // The first three selected entries become the stored area, so the list must hold
                // at least three or get throws; it is stored before the callback so a reopened
                // dialog shows it.
                areaBean = new AddressAreaBean(options1.get(0),
                        options1.get(1),
                        options1.get(2));
                addressAreaSelect.onSuccess(areaBean);
            }
        });
        if (null != areaBean) {
            addressSelectDialog.showDialog(areaBean.getProvince(), areaBean.getCity(), areaBean.getZone());
        } else {
            // With no earlier choice, the dialog opens with no preselection.
            addressSelectDialog.showDialog(null, null, null);
        }
    }

    @Override
    public void updateAppDialog(Activity activity, String versionName, boolean forceUpdate, String updateContent, UpdateDialog.UpdateCallBack2 confirmListener) {
        ComponentsUtil.showUpdateVersionDialog(activity, versionName, forceUpdate, updateContent, true, confirmListener);
    }


    @Override
    public void selectPicture(Activity context, UICallBack<String> callBack) {
        // Adapts the selector's success and fail callbacks one to one onto the caller's
        // UICallBack.
        ImageSelector.pictSelector(context, new ImageSelector.ImageSelectorCallback() {
            @Override
            public void success(String url) {
                callBack.onSuccess(url);
            }

            @Override
            public void fail(String errorMessage) {
                callBack.onFailure(errorMessage);
            }
        });
    }

    @Override
    public void selectPictureList(Activity context, UICallBack<List<String>> callBack, int totalCount) {
        // totalCount is passed through as the selection limit.
        ImageListSelector.pictSelector(context, new ImageListSelector.ImageSelectorCallback() {
            @Override
            public void success(List<String> urlList) {
                callBack.onSuccess(urlList);
            }

            @Override
            public void fail(String errorMessage) {
                callBack.onFailure(errorMessage);
            }
        }, totalCount);
    }

    @Override
    public void requestPermission(Activity activity, String[] xxPermissions, OnPermissionCallback onPermissionCallback) {
        XXPermissions.with(activity)
                .permission(xxPermissions)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // all is true only when every requested permission was granted; otherwise
                        // permissions lists just the granted ones.
                        if (all) {
                            toast(activity, "获取权限成功");
                        } else {
                            toast(activity, "获取部分权限成功，但部分权限未正常授予");
                        }
                        onPermissionCallback.onGranted(permissions, all);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // never is true when at least one permission was denied permanently; the
                        // caller's callback still runs after the settings page is opened.
                        if (never) {
                            toast(activity, "被永久拒绝授权，请手动授予相关权限");
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(activity, permissions);
                        } else {
                            toast(activity, "获取相关失败");
                        }
                        // The caller is told in both branches, after the toast.
                        onPermissionCallback.onDenied(permissions, never);
                    }
                });
    }

    @Override
    public <T> void initRecyclerView(RecyclerView recyclerView, Context context, int item_layout_id, int spanCount, List<T> dataList, CommonRecyclerViewAdapter.BindViewCallBack<T> bindViewCallBack) {
        RecyclerViewUtil.initRecyclerView(recyclerView, context, item_layout_id, dataList, bindViewCallBack);
        // This runs after RecyclerViewUtil.initRecyclerView, so a grid with spanCount columns is
        // the layout manager left in place even if the helper set its own.
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
    }

    @Override
    public void recyclerViewWithPagination(RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout, RecyclerViewUtil.RecyclerViewWithPaginationEvent callback) {
        // Paging and refresh handling is done entirely by RecyclerViewUtil with the caller's event
        // callback.
        RecyclerViewUtil.recyclerViewWithPagination(recyclerView, smartRefreshLayout, callback);
    }

    /**
     * 吐司
     */
    private void toast(Context context, String msg) {
        // Short toast shown on the given context; callers pass the activity that made the request.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
