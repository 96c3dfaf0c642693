/*
 * Fetches version info through the MyRepository singleton and passes the response to the callback
 * only when the server's Android version number is greater than the installed version code. A null
 * response or null data shows a centered busy toast instead. Any exception during parsing or
 * inside the callback is swallowed, so a non-numeric version just produces no callback.
 */
package com.calvivik.mydy.activities.exception;

import android.content.Context;

import com.calvivik.mydy.entity.BaseEntity;
import com.calvivik.mydy.entity.VersionInfoEntity;
import com.calvivik.mydy.request.MyRepository;
import com.calvivik.mydy.request.http.RequestSuccessListener;
import com.calvivik.mydy.util.DevicesInfoUtil;
import com.calvivik.mydy.util.ToastUtils;

import io.reactivex.functions.Consumer;

public class ExceptionPresenter {

    void getVersionInfo(Context context, Consumer<BaseEntity<VersionInfoEntity>> callback){
        try {
            MyRepository.getInstance().getVersionInfo(new RequestSuccessListener<BaseEntity<VersionInfoEntity>>() {
                @Override
                public void onSuccess(BaseEntity<VersionInfoEntity> entity) {
                    if (entity != null && entity.getData() != null) {
                        try {
                            String forcedUpdate = entity.getData().getAndroidForcedUpdate();
                            int currentVersion = DevicesInfoUtil.getAppVersionCode();
                            // Integer.valueOf throws NumberFormatException for a null or
                            // non-numeric string, and the catch below absorbs it. For example,
                            // server "12" against installed 11 calls back, while "11" against 11
                            // does not.
                            int newVersion = Integer.valueOf(entity.getData().getAndroidVersion());
                            //1、查询到的版本号大于当前app版本号时，弹窗更新
                            if (newVersion > currentVersion) {
                                if ("0".equals(forcedUpdate)) {
                                    //非强制更新
                                    callback.accept(entity);
                                } else {
                                    //强制更新
                                    callback.accept(entity);
                                }
                            }
                        } catch (Exception e) {
                        }
                    } else {
                        ToastUtils.showAtCenter(context,"服务器忙，请稍等！");
                    }
                }
            });
        } catch (Exception e){

        }
    }
}
