/*
 * Shows one event's details, taken from the JSON passed in the launching intent, and loads the
 * event's promotional pictures into a three-column grid. It reveals the update and export controls
 * when the current member passes an admin check. The "eventJson" extra is decoded once into an
 * EventEntity for display, while the raw string is forwarded unchanged to the publish, register
 * and registered-user screens. The register button first asks the server whether this member
 * already registered for the event and branches on the answer. Export fetches the registered users
 * and writes them through ExcelUtil to an .xls file under the app's external files directory.
 */
package com.calvivik.mydy.activities.my.event;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvivik.mydy.R;
import com.calvivik.mydy.app.HttpApi;
import com.calvivik.mydy.app.util.AppSPManager;
import com.calvivik.mydy.base.TSHActivity;
import com.calvivik.mydy.entity.event.EventEntity;
import com.calvivik.mydy.entity.event.EventExportEntity;
import com.calvivik.mydy.entity.event.EventExportItemEntity;
import com.calvivik.mydy.entity.event.EventPicLkEntity;
import com.calvivik.mydy.entity.event.EventPicLkItemEntity;
import com.calvivik.mydy.entity.event.EventUserEntity;
import com.calvivik.mydy.entity.event.RegistUserEntity;
import com.calvivik.mydy.entity.event.RegistUserItemEntity;
import com.calvivik.mydy.entity.user.UserInfoItemEntity;
import com.calvivik.mydy.request.MyHttpClient;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataHandle;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataListener;
import com.calvivik.mydy.request.http.httpRequest.request.MKParams;
import com.calvivik.mydy.request.http.httpRequest.request.MKRequest;
import com.calvivik.mydy.util.StringUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventDetailActivity extends TSHActivity {

    /**
     * Storage permissions requested on API levels below 33; only the first entry is used to decide
     * whether a request is needed.
     */
    private final String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE","android.permission.WRITE_EXTERNAL_STORAGE"};
    private final int REQUEST_PERMISSION_CODE = 1000;

    /**
     * Initial location on shared storage; exportRegistUserList replaces it with the app-specific
     * external files directory before writing.
     */
    private String filePath = Environment.getExternalStorageDirectory() + File.separator + "AndroidExportExcel";

    private RecyclerView mRecyclerView;
    public GridImageAdapter imageAdapter;
    /**
     * Promotional pictures appended in setEventDetailPic. The same list is shown by the grid
     * adapter and sent as JSON to the update screen.
     */
    public List<LocalMedia> selectList = new ArrayList<>();

    Gson gson = new Gson();

    /**
     * Passed to the grid adapter; its body is empty, so this screen does nothing on an add-picture
     * request.
     */
    public GridImageAdapter.onAddPicClickListener onAddPicClickListener = () -> {
    };

    @Override
    protected void initData() {
        /** 获取值, 显示活动细节 */
        Bundle bundle = getIntent().getExtras();
        // EventListActivity supplies "activityId", "createBy" and "eventJson" as strings, which
        // these casts rely on.
        String activityId = (String) bundle.get("activityId");
        String createBy = (String) bundle.get("createBy");
        String eventEntity = (String) bundle.get("eventJson");
        EventEntity event = gson.fromJson(eventEntity,EventEntity.class);
        // The picture-count row stays only when the registration options contain "图片" and the
        // count is nonzero; otherwise its parent row is hidden.
        if((event.getRegistOption().contains("图片")) && (event.getActivityPictureNum()!=0)){
            TextView activityPictureNum = bindViewByID(R.id.activity_picture_num);
            activityPictureNum.setText(String.valueOf(event.getActivityPictureNum()));
        }else{
            bindViewByID(R.id.activity_picture_num_fa).setVisibility(View.GONE);
        }
        setEventDetailPic(event.getActivityId());
        // These params carry the activity id for the export request below, whose listener captures
        // them.
        MKParams mkParams = new MKParams();
        mkParams.put("activityId",activityId);
        String activityTime = event.getActivityStartTime() + " 至 " + event.getActivityEndTime();

        TextView activityName = bindViewByID(R.id.activity_name);
        activityName.setText(event.getActivityName());
        TextView actvityTime2 = bindViewByID(R.id.activity_time);
        actvityTime2.setText(activityTime);
        TextView activityAddress  = bindViewByID(R.id.activity_address);
        activityAddress.setText(event.getActivityAddress());
        TextView activityInfo = bindViewByID(R.id.activity_info);
        activityInfo.setText(event.getActivityInfo());

        View updateEventView = bindViewByID(R.id.update_event);
        View exportUserDataView = bindViewByID(R.id.export_userdata);
        View eventRegisterView = bindViewByID(R.id.event_regist);
        //先隐藏"活动更新"和"导出报名人员信息"
        updateEventView.setVisibility(View.GONE);
        exportUserDataView.setVisibility(View.GONE);

        /** 判断是否为活动管理员，是则显示以上按钮 */
        String getAdminUrl = HttpApi.NET_URL + HttpApi.IS_USER_EVENT_ADMIN;
        // The member id comes from shared preferences under "tsh_memberId", and an empty string is
        // sent when none is stored.
        String memberId = AppSPManager.getInstance().getString("tsh_memberId","");
        MKParams adminMKParams = new MKParams();
        adminMKParams.put("userId",memberId);
        MyHttpClient.get(MKRequest.createGetRequest(getAdminUrl, adminMKParams),
                new MKDataHandle(EventUserEntity.class, new MKDataListener() {
                    @Override
                    public void onSuccess(Object userListObject) {
                        EventUserEntity eventUserEntity = (EventUserEntity) userListObject;
                        List<UserInfoItemEntity> userList = eventUserEntity.getData();
                        // Any non-empty result shows both admin controls. A null or empty list, or
                        // a failed request, leaves them hidden. Only the user id is sent, not the
                        // activity id.
                        if(userList!=null && userList.size()>0){
                            updateEventView.setVisibility(View.VISIBLE);
                            exportUserDataView.setVisibility(View.VISIBLE);
                        }
                    }
                    @Override
                    public void onFailure(Object o) {
                    }
                }));

        //更新活动
        updateEventView.setOnClickListener(view -> {
            // The raw event JSON and the current pictures are forwarded. This screen is finished,
            // so back navigation from the editor skips it.
            Intent intent = new Intent(this,EventPublishActivity.class);
            intent.putExtra("eventJson",eventEntity);
            // selectList is still empty if the picture request has not completed when the button
            // is pressed.
            intent.putExtra("selectPicJson",gson.toJson(selectList));
            startActivity(intent);
            finish();
        });

        exportUserDataView.setOnClickListener(new View.OnClickListener() {
            // Built once, when the anonymous listener is created, and reused for every click.
            final String exportRegistUserUrl = HttpApi.NET_URL + HttpApi.EXPORT_REGIST_USER;
            @Override
            public void onClick(View view) {
                MyHttpClient.get(MKRequest.createGetRequest(exportRegistUserUrl,mkParams),
                        new MKDataHandle(EventExportEntity.class, new MKDataListener() {
                            @Override
                            public void onSuccess(Object exportListObject) {
                                EventExportEntity eventExportEntity = (EventExportEntity) exportListObject;
                                List<EventExportItemEntity> exportUserList = eventExportEntity.getData();
                                // An empty list ends with a toast and writes no file. Otherwise
                                // the file name takes the activity name from the first entry.
                                if(exportUserList.size()==0){
                                    Toast.makeText(getApplicationContext(), "没有报名人员信息", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                String eventName = exportUserList.get(0).getActivityName();
                                exportRegistUserList(exportUserList,eventName);
                            }

                            @Override
                            public void onFailure(Object o) {
                                Toast.makeText(getApplicationContext(),"导出失败",Toast.LENGTH_SHORT).show();
                            }
                        }));
            }
        });

        /**
         * 活动(点击报名)
         * 先查询是否报名过，未报名过跳转到报名页面，报名过跳转报名人员信息列表
         */
        eventRegisterView.setOnClickListener(view -> {
            String memberId1 = AppSPManager.getInstance().getString("tsh_memberId", "");
            String registSelectOneUrl = HttpApi.NET_URL + HttpApi.EVENT_REGIST_USER_LIST;
            MKParams mkParams1 = new MKParams();
            mkParams1.put("userId",memberId1);
            mkParams1.put("activityId",activityId);
            MyHttpClient.get(MKRequest.createGetRequest(registSelectOneUrl,mkParams1),
                new MKDataHandle(RegistUserEntity.class, new MKDataListener() {
                    @Override
                    public void onSuccess(Object list) {
                        RegistUserEntity listObject = (RegistUserEntity) list;
                        List<RegistUserItemEntity> registUserList = listObject.getData();
                        // An empty result sends the member to the registration form; otherwise the
                        // member's registration records are listed.
                        if(registUserList.size()==0){
                            Intent intent = new Intent(EventDetailActivity.this, EventRegistActivity.class);
                            intent.putExtra("eventJson",eventEntity);
                            EventDetailActivity.this.startActivity(intent);
                        }else{
                            //转换方式
                            List<Map<String,String>> dataList = new ArrayList<>();
                            for(int i=0;i<registUserList.size();i++){
                                RegistUserItemEntity registUserItemEntity1 = registUserList.get(i);
                                Map<String,String> temp = new HashMap<>();

                                temp.put("name",registUserItemEntity1.getUserName());
                                temp.put("phone",registUserItemEntity1.getUserPhone());
                                // createTime is split on whitespace and only the first part is
                                // kept, so a value made of a date, a space and a clock time keeps
                                // just the date.
                                String[] splitResult = registUserItemEntity1.getCreateTime().split("\\s+");
                                temp.put("time",splitResult[0]);
                                // The server id travels as a string alongside name, phone and
                                // time, so the list screen receives it.
                                temp.put("registId",String.valueOf(registUserItemEntity1.getId()));
                                dataList.add(temp);
                            }
                            Intent intent = new Intent(EventDetailActivity.this,EventRegistUserListActivity.class);
                            String dataListJson = gson.toJson(dataList);
                            intent.putExtra("dataListJson",dataListJson);
                            intent.putExtra("eventJson",eventEntity);
                            EventDetailActivity.this.startActivity(intent);
                        }
                    }

                    @Override
                    public void onFailure(Object o) {
                    }
                }));
        });

        //返回前一页面
        bindViewByID(R.id.mkMyReturn).setOnClickListener(view -> finish());
    }

    /** 导出excel表格 */
    public void exportRegistUserList(List<EventExportItemEntity> list, String activityName){
        // Header titles passed to both ExcelUtil calls below.
        String[] title = { "活动名称", "报名用户", "用户手机号", "报名时间"};
        // This only starts the system permission dialog; the export below continues right away,
        // whatever the user answers.
        requestPermission();
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        // The file goes into the app's own external files directory, which replaces the path the
        // field held at construction.
        filePath = getApplicationContext().getExternalFilesDir(null).getPath();
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The timestamp in the name keeps exports of the same activity taken at different seconds
        // from sharing a path.
        String currentTime = simpleDateFormat.format(date);
        // The name contains the activity name ("/" replaced by "_") and a timestamp with spaces and
        // colons, e.g. "…报名人员表2024-01-02 10:11:12.xls".
        String exportFilePath = filePath + File.separator + String.valueOf(activityName).replace("/", "_") + "报名人员表" + currentTime + ".xls";
        // The file is first set up with the titles, then the rows are written to the same path, so
        // the two calls must share exportFilePath and stay in this order.
        ExcelUtil.initExcel(exportFilePath, title);
        ExcelUtil.writeObjListToExcel(list, title, exportFilePath);
        String msg = "导出成功，文件存放路径为：" + exportFilePath;
        // The toast shows the full path so the user can find the exported file.
        Toast.makeText(getApplicationContext(),msg,Toast.LENGTH_SHORT).show();
    }

    /** 申请存储权限 */
    private void requestPermission(){
        // Because the comparison is strict, API 23 itself also skips the runtime request; from API
        // 24 on it runs.
        if (Build.VERSION.SDK_INT> Build.VERSION_CODES.M){  //API level 大于 23(Android 6.0) 时才执行动态申请权限
            //判断是否有这个权限
            if (ContextCompat.checkSelfPermission(this,
                    permissions[0])
                    == PackageManager.PERMISSION_GRANTED){
                Toast.makeText(getApplicationContext(),"用户之前已经授予了权限！",Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(getApplicationContext(),"未获得权限，现在申请！",Toast.LENGTH_SHORT).show();
                // From API 33 the request asks for READ_MEDIA_IMAGES instead of the two storage
                // permissions, while the grant check above still tests READ_EXTERNAL_STORAGE.
                if (Build.VERSION.SDK_INT >= 33) {
                    requestPermissions(new String[]{"android.permission.READ_MEDIA_IMAGES"}, REQUEST_PERMISSION_CODE);
                } else {
                    this.requestPermissions(permissions,REQUEST_PERMISSION_CODE);
                }
            }
        }
    }

    //设置活动宣传图
    public void setEventDetailPic(int activityId) {
        mRecyclerView = findViewById(R.id.recycler);
        // Three columns laid out vertically.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(EventDetailActivity.this, 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        imageAdapter = new GridImageAdapter(EventDetailActivity.this, onAddPicClickListener,true);

        String eventPicIdGetUrl = HttpApi.NET_URL + HttpApi.EVENT_PIC_ID_GET;
        MKParams mkParams = new MKParams();
        mkParams.put("activityId",String.valueOf(activityId));
        mkParams.put("registUserId","0");
        MyHttpClient.get(MKRequest.createGetRequest(eventPicIdGetUrl, mkParams), new MKDataHandle(EventPicLkEntity.class, new MKDataListener() {
            @Override
            public void onSuccess(Object retObject) {
                EventPicLkEntity eventPicLkEntity = (EventPicLkEntity) retObject;
                List<EventPicLkItemEntity> picLkItemList = eventPicLkEntity.getData();
                for(int i=0;i< picLkItemList.size();i++){
                    EventPicLkItemEntity  eventPicLkItemEntity = picLkItemList.get(i);
                    // Each item's server image path is prefixed with StringUtils.URL_ADDR and
                    // wrapped in a LocalMedia entry appended to selectList.
                    LocalMedia media = new LocalMedia(StringUtils.URL_ADDR+eventPicLkItemEntity.getServerImgPath(),0L,1,"");
                    selectList.add(media);
                }
                // The adapter is attached only after the pictures arrive. After a failure the grid
                // gets no adapter and stays empty.
                imageAdapter.setList(selectList);
                mRecyclerView.setAdapter(imageAdapter);
            }
            @Override
            public void onFailure(Object o) {
                Toast.makeText(EventDetailActivity.this,"活动宣传图获取失败！",Toast.LENGTH_SHORT).show();
            }
        }));
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_event_detail;
    }
}
