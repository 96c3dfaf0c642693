package com.calvivik.api;

import android.app.Activity;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.calvivik.ui.adapter.CommonRecyclerViewAdapter;
import com.calvivik.ui.bean.AddressAreaBean;
import com.calvivik.ui.component.update.UpdateDialog;
import com.calvivik.ui.utils.RecyclerViewUtil;
import com.hjq.permissions.OnPermissionCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * UI helper entry points. Callers obtain the implementation through UIApiImpl.getInstance().
 */
public interface UIApi {

    /**
     * 地址选择弹窗
     *
     * @param activity          活动对象
     * @param addressAreaSelect 回调
     */
    void addressAreaSelect(Activity activity,UICallBackSuccess<AddressAreaBean> addressAreaSelect);

    /**
     * 更新弹窗
     *
     * @param versionName   对应版本的version名字 比如1.1.0
     * @param forceUpdate   是否强制更新
     * @param updateContent 更新信息
     */
    void updateAppDialog(Activity activity, String versionName, boolean forceUpdate, String updateContent, UpdateDialog.UpdateCallBack2 confirmListener);

    /**
     * 选择图片
     *
     * @param context  上下文
     * @param callBack 回调
     */
    void selectPicture(Activity context,UICallBack<String> callBack);

    /**
     * 选择图片列表（可同时选择多张）
     *
     * @param context    上下文
     * @param callBack   回调
     * @param totalCount 设置最大选择数量
     */
    void selectPictureList(Activity context,UICallBack<List<String>> callBack, int totalCount);

    /**
     * 动态获取权限
     *
     * @param activity         活动对象
     * @param xxPermissions    权限
     * @param onPermissionCallback 回调
     */
    void requestPermission(Activity activity, String[] xxPermissions, OnPermissionCallback onPermissionCallback);

    /**
     * 初始化RecyclerView
     *
     * @param recyclerView       RecyclerView
     * @param context            上下文
     * @param item_layout_id     布局ID
     * @param spanCount          列数
     * @param dataList           数组
     * @param bindViewCallBack   数据绑定回调
     */
    <T>void initRecyclerView(RecyclerView recyclerView, Context context, int item_layout_id, int spanCount, List<T> dataList, CommonRecyclerViewAdapter.BindViewCallBack<T> bindViewCallBack);


    /**
     * 获取列表数据(分页)
     *
     * @param recyclerView       RecyclerView
     * @param smartRefreshLayout SmartRefreshLayout
     * @param callback           接口调用回调
     */
    void recyclerViewWithPagination(RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout, RecyclerViewUtil.RecyclerViewWithPaginationEvent callback);


    /**
     * Callback with both success and failure paths.
     */
    public interface UICallBack<T> {
        void onSuccess(T data);

        void onFailure(String error);
    }

    /**
     * Callback with only a success path. Failures are not reported through it.
     */
    public interface UICallBackSuccess<T> {
        void onSuccess(T data);
    }
}
