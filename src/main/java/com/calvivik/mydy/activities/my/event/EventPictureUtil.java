/*
 * Uploads the pictures picked for an event or an event registration, then saves the event or
 * registrant record together with the server's stored picture names. uploadPictures first asks the
 * server for local paths it recorded earlier and swaps each current path for a recorded one with
 * the same file name. uploadPicList posts the files as a multipart form and hands the returned
 * names to saveEventInfo or saveRegistUser, chosen by the caller's Activity type. Both save
 * methods finish with toasts and navigation on the given Activity, and getUserRegisterList loads
 * an event's registrants and opens their list screen.
 */
package com.calvivik.mydy.activities.my.event;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.calvivik.mydy.app.HttpApi;
import com.calvivik.mydy.app.util.AppSPManager;
import com.calvivik.mydy.entity.event.EventPicLkEntity;
import com.calvivik.mydy.entity.event.EventPicLkItemEntity;
import com.calvivik.mydy.entity.event.EventPicturesEntity;
import com.calvivik.mydy.entity.event.RegistUserEntity;
import com.calvivik.mydy.entity.event.RegistUserItemEntity;
import com.calvivik.mydy.entity.event.TSHEventJson;
import com.calvivik.mydy.request.MyHttpClient;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataHandle;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataListener;
import com.calvivik.mydy.request.http.httpRequest.request.MKParams;
import com.calvivik.mydy.request.http.httpRequest.request.MKRequest;
import com.calvivik.mydy.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class EventPictureUtil {
    /**
     * One Gson instance serves every method here, both for parsing the upload response and for
     * turning picture lists and maps into JSON strings.
     */
    private final Gson gson = new Gson();

    /**
     * The caller's map must carry "activityId" and "registId" for the lookup; the same map later
     * becomes the save request's parameters, so its other entries pass through unchanged.
     */
    public void uploadPictures(String eventJson, int activityId, Activity activity, List<LocalMedia> dataList, String activityName, String registUserName, Map<String, String> map, String title) {
        // Current selection as plain paths, compressed copies preferred; the recorded-path lookup
        // below replaces some of these entries before upload.
        List<String> list = changeFileName(dataList);

        //服务器记录的本地图片路径
        List<String> localPathList = new ArrayList<>();
        String uploadName = HttpApi.NET_URL + HttpApi.EVENT_PIC_NAME_GET;
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("activityId", map.get("activityId"));
        paramMap.put("registId", map.get("registId"));
        // Despite the variable name, this only requests the picture records already stored for
        // this activity and registration.
        MKRequest deleteRequest = MKRequest.createPostJSONRequest(uploadName, paramMap);
        MKDataListener listener = new MKDataListener() {
            @Override
            public void onSuccess(Object result) {
                // Each record's local image path is collected into localPathList, which starts
                // empty for this call.
                EventPicLkEntity eventData = (EventPicLkEntity) result;
                List<EventPicLkItemEntity> repeatList = eventData.getData();
                //取出本地存储地址
                for (int i = 0; i < repeatList.size(); i++) {
                    localPathList.add(repeatList.get(i).getLocalImgPath());
                }
                //没有记录的本地路径时，使用当前选择的图片上传
                if (localPathList.size() == 0) {
                    // With no recorded paths, the current selection is uploaded as is.
                    uploadPicList(eventJson, activityId, activity, list, activityName, registUserName, map, title);
                } else {
                    //当前文件名和记录的文件名相同的使用记录的本地路径，不同的使用当前的
                    List<String> uploadList = new ArrayList<>();
                    // Output order and length match the current list; only individual entries may
                    // be replaced.
                    for (String path : list) {
                        String use = path;
                        for (String localPath : localPathList) {
                            // Matching is by file name alone, e.g. recorded "/x/a.jpg" and current
                            // "/y/a.jpg" give "/x/a.jpg"; with no break, the last recorded path
                            // with that name wins.
                            if (new File(localPath).getName().equals(new File(path).getName())) {
                                use = localPath;
                            }
                        }
                        uploadList.add(use);
                    }
                    uploadPicList(eventJson, activityId, activity, uploadList, activityName, registUserName, map, title);
                }
            }

            @Override
            public void onFailure(Object result) {
                // On lookup failure nothing is uploaded and no save is attempted.
                Toast.makeText(activity, "图片获取失败！", Toast.LENGTH_SHORT).show();
            }
        };
        // Everything after this point runs from the listener once the response arrives.
        MyHttpClient.post(deleteRequest, new MKDataHandle(EventPicLkEntity.class, listener));
    }

    /**
     * list holds full paths; each is checked at upload time and may fall back to the shared local
     * folder.
     */
    public void uploadPicList(String eventJson, int activityId, Activity activity, List<String> list, String activityName, String registUserName, Map<String, String> map, String title) {
        String url = HttpApi.NET_URL + HttpApi.ACTION_upload_event_file;
        // A separate client with 60-second connect, write and read timeouts is built for each
        // upload, giving large multipart bodies time to finish.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        // Every path becomes one "img[]" part, all sent as image/jpeg whatever the real format.
        for (int i = 0; i < list.size(); i++) {
            File file = new File(list.get(i));
            //文件不存在时，改从本地文件夹下取同名图片
            if (!file.exists()) {
                // Fallback keeps only the file name, e.g. "/old/dir/a.jpg" becomes LOCAL_ADDR +
                // "a.jpg"; this copy is not checked for existence before being attached.
                file = new File(StringUtils.LOCAL_ADDR + file.getName());
            }
            multipartBodyBuilder.addFormDataPart("img[]", file.getName(),
                    RequestBody.create(MediaType.parse("image/jpeg"), file));
        }
        // 附带活动名称和报名人名称
        multipartBodyBuilder.addFormDataPart("activityName", activityName);
        // These two text fields go in after all image parts, in the same form body.
        multipartBodyBuilder.addFormDataPart("registUserName", registUserName);

        MultipartBody body = multipartBodyBuilder.build();
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        // OkHttp runs enqueue callbacks on a background thread, which is why the failure toasts
        // below are posted through runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 上传失败处理逻辑
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        e.printStackTrace();
                        Toast.makeText(activity, "图片上传失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 处理上传响应
                String jsonStr = response.body().string();
                // Stays null when the status is not successful, the body does not parse, or Gson
                // returns null for an empty body; each case ends in the failure toast below.
                EventPicturesEntity eventPicturesJson = null;
                try {
                    if (response.isSuccessful()) {
                        eventPicturesJson = gson.fromJson(jsonStr, EventPicturesEntity.class);
                    }
                } catch (JsonParseException e) {
                    e.printStackTrace();
                }
                if (eventPicturesJson == null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, "图片上传失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                    return;
                }
                // The server's names for the stored pictures, passed on together with the local
                // paths that were uploaded.
                List<String> picturesList = eventPicturesJson.getData();

                // Each Activity type leads to a different save call; any other Activity gets the
                // upload but no save.
                if (activity instanceof EventPublishActivity) {
                    saveEventInfo(activity, picturesList, map, list);
                }
                if (activity instanceof EventRegistActivity) {
                    saveRegistUser(eventJson, activityId, activity, picturesList, map, list, title);
                }
            }
        });
    }


    /**
     * 取图片路径，有压缩路径时使用压缩路径，否则使用原路径
     *
     * @param dataList
     * @return
     */
    public List<String> changeFileName(List<LocalMedia> dataList) {
        // Same length and order as dataList; an empty input gives an empty list.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            LocalMedia item = dataList.get(i);
            String compressPath = item.getCompressPath();
            if (StringUtils.isEmpty(compressPath)) {
                list.add(item.getPath());
            } else {
                list.add(item.getCompressPath());
            }
        }
        return list;
    }

    /**
     * Returns the names of files missing both at their given path and in LOCAL_ADDR; files found
     * in either place are left out.
     */
    public List<String> isNeedLocalPath(List<String> list) {
        List<String> localAddrList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            File file = new File(list.get(i));
            if (!file.exists()) {
                file = new File(StringUtils.LOCAL_ADDR + file.getName());
                if (!file.exists()) {
                    // Adds only the bare name, so callers cannot tell which original directory it
                    // came from.
                    localAddrList.add(file.getName());
                }
            }
        }
        return localAddrList;
    }

    /**
     * Builds full picture URLs from fileNamelist and removes them from deleteList; the same
     * deleteList object is changed and returned.
     */
    public List<String> getSurvivePicPath(List<String> deleteList, List<String> fileNamelist, String registName, String roleName) {
        List<String> list = new ArrayList<>(fileNamelist.size());
        String addr = "";
        if (StringUtils.isEmpty(roleName)) {
            // With roleName empty, "r1" and "a.jpg" give URL_ADDR + "r1/a.jpg"; with roleName "x"
            // it becomes URL_ADDR + "r1/x/a.jpg".
            addr = StringUtils.URL_ADDR + registName + "/";
        } else {
            addr = StringUtils.URL_ADDR + registName + "/" + roleName + "/";
        }
        for (int i = 0; i < fileNamelist.size(); i++) {
            list.add(addr + fileNamelist.get(i));
        }
        // Removal needs exact string matches, so deleteList entries must use the same base address
        // and separators.
        deleteList.removeAll(list);
        return deleteList;
    }


    /**
     * 保存活动信息
     */
    public void saveEventInfo(Activity activity, List<String> eventPicturesFileName, Map<String, String> map, List<String> localPathList) {
        String addr = HttpApi.NET_URL + HttpApi.EVENT_INFO_SAVE;
        //以报名选项数据为基础组装表单参数
        String registOption = map.remove("registOption");
        // The registration options JSON is the base of the form, and remove() also takes that key
        // out of the caller's map so it is not sent again as a raw string.
        Map<String, String> finalParamMap = gson.fromJson(registOption, Map.class);
        for (String key :
                map.keySet()) {
            // Remaining map entries overwrite option keys of the same name, e.g. options {"a":"1"}
            // plus map {"a":"2","b":"3"} send a=2 and b=3.
            finalParamMap.put(key, String.valueOf(map.get(key)));
        }
        // Picture fields are sent only when the upload returned at least one name.
        if (eventPicturesFileName != null && eventPicturesFileName.size() > 0) {
            finalParamMap.put("activityPictures", gson.toJson(eventPicturesFileName));
            finalParamMap.put("localPathListJson", gson.toJson(localPathList));
        }
        MKRequest request = MKRequest.createPostJSONRequest(addr, finalParamMap);
        MyHttpClient.post(request, new MKDataHandle(TSHEventJson.class, new MKDataListener() {
            @Override
            public void onSuccess(Object result) {
                TSHEventJson saveEntity = (TSHEventJson) result;
                String msg = saveEntity.getMsg();
                // A duplicate-name reply keeps the screen open so the user can change the name.
                if (msg.equals("活动名称已存在，请填写新名称")) {
                    Toast.makeText(activity, saveEntity.getMsg(), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (msg.equals("发布成功")) {
                    Toast.makeText(activity, saveEntity.getMsg(), Toast.LENGTH_SHORT).show();
                }
                if (msg.equals("修改成功")) {
                    Toast.makeText(activity, saveEntity.getMsg(), Toast.LENGTH_SHORT).show();
                }
                // Any other reply closes the screen; only the two known success messages show a
                // toast first.
                activity.finish();
            }

            @Override
            public void onFailure(Object result) {
                Toast.makeText(activity, "发布失败", Toast.LENGTH_SHORT).show();
            }
        }));

    }


    /**
     * 保存活动参与人信息
     */
    public void saveRegistUser(String eventJson, int activityId, Activity activity, List<String> eventPicturesFileName, Map<String, String> map, List<String> localPathList, String title) {
        // Unlike saveEventInfo, the caller's map is sent directly and gains the picture entries in
        // place.
        String addr = HttpApi.NET_URL + HttpApi.REGIST_USER_SAVE;
        if (eventPicturesFileName != null && eventPicturesFileName.size() > 0) {
            map.put("userPictures", gson.toJson(eventPicturesFileName));
            map.put("localPathListJson", gson.toJson(localPathList));
        }
        MKRequest request = MKRequest.createPostJSONRequest(addr, map);
        MyHttpClient.post(request, new MKDataHandle(TSHEventJson.class, new MKDataListener() {
            @Override
            public void onSuccess(Object result) {
                // The toast text is the caller's title plus a success or failure suffix.
                Toast.makeText(activity, title + "成功", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(activity, EventListActivity.class);
                activity.startActivity(intent);
            }

            @Override
            public void onFailure(Object result) {
                Toast.makeText(activity, title + "失败", Toast.LENGTH_SHORT).show();
            }
        }));
    }

    public void getUserRegisterList(String eventJson, Activity activity, int activityId) {
        // The member id comes from stored preferences and is empty when none has been saved.
        String userId = AppSPManager.getInstance().getString("tsh_memberId", "");
        //通过用户id和活动id查询活动参与人
        String url = HttpApi.NET_URL + HttpApi.EVENT_REGIST_USER_LIST;
        MKParams mkParams = new MKParams();
        mkParams.put("userId", userId);
        mkParams.put("activityId", activityId + "");
        // A GET request with userId and activityId as parameters, unlike the JSON POSTs used
        // above.
        MKRequest request = MKRequest.createGetRequest(url, mkParams);
        MyHttpClient.get(request, new MKDataHandle(RegistUserEntity.class, new MKDataListener() {
            @Override
            public void onSuccess(Object result) {
                RegistUserEntity re = (RegistUserEntity) result;
                List<RegistUserItemEntity> dataList = re.getData();
                List<Map<String, String>> listMap = new ArrayList<>();
                for (int i = 0; i < dataList.size(); i++) {
                    RegistUserItemEntity item = dataList.get(i);
                    Map<String, String> map = new HashMap<>();
                    map.put("name", item.getUserName());
                    map.put("phone", item.getUserPhone());
                    // Keeps the text before the first run of whitespace, so a date-and-time value
                    // keeps only its date part; text without whitespace is kept whole.
                    map.put("time", item.getCreateTime().split("\\s+")[0]);
                    map.put("registId", String.valueOf(item.getId()));
                    listMap.add(map);
                }
                //跳转至下一个页面并配置数据
                Intent intent = new Intent(activity, EventRegistUserListActivity.class);
                // The list screen gets the registrants as a JSON array of string maps plus the
                // unchanged event JSON.
                intent.putExtra("dataListJson", gson.toJson(listMap));
                intent.putExtra("eventJson", eventJson);
                ActivityUtils.startActivity(intent);
                // The current screen is closed once the list screen has been started.
                activity.finish();
            }

            // On failure no message is shown and the current screen stays open.
            @Override
            public void onFailure(Object result) {
            }
        }));
    }
}
