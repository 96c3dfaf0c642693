/*
 * Runs a form screen for creating or editing an event: it collects name, start and end dates,
 * address, description, picture count, a register-once choice, up to ten registration-option
 * checkboxes and a grid of picked images. Without intent extras the form starts empty; with them
 * it fills the form from the "eventJson" and "selectPicJson" strings. On commit it checks the
 * form, copies the values into eventInfoMap and passes them to EventPictureUtil. It saves directly
 * when no images are picked and uploads the images otherwise. selectList is one list shared by the
 * grid adapter, the gallery result handler and the commit handler.
 */
package com.calvivik.mydy.activities.my.event;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvivik.mydy.R;
import com.calvivik.mydy.app.util.AppSPManager;
import com.calvivik.mydy.base.TSHActivity;
import com.calvivik.mydy.entity.event.EventEntity;
import com.calvivik.mydy.util.StringUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.Permission;
import com.luck.picture.lib.permissions.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Serves as the date-set listener for both date buttons, so onDateSet must work out which button
 * opened the dialog.
 */
public class EventPublishActivity extends TSHActivity implements DatePickerDialog.OnDateSetListener {
    private RecyclerView mRecyclerView;
    /**
     * Placeholder text written into a date button when it is tapped; onDateSet and the form check
     * both compare against it.
     */
    private final String flag = "选择时间";
    private Button activityStartTime, activityEndTime;
    /**
     * Result of the latest judgeInfosIsDone call; the commit handler reads it right after the
     * call.
     */
    private boolean infoJudgeFlag = false;
    /**
     * Maps checkbox number "1" to "10" to that checkbox's label, kept in step by listeners from
     * initRegistOptions and sent as JSON under "registOption".
     */
    Map<String, String> registOptionMap = new HashMap<>();
    /**
     * Stays 0 for a new event; edit mode takes it from the parsed EventEntity, and it is always
     * sent as a string.
     */
    int activityId = 0;
    // 用来保存编辑活动信息
    Map<String, String> eventInfoMap = new HashMap<>();
    Gson gson = new Gson();
    public GridImageAdapter adapter;
    /**
     * Caps both the grid adapter and each single gallery pick; picks add up across repeated
     * selections.
     */
    public int maxSelectNum = 2;
    /**
     * The same list instance is handed to the adapter, appended to by onActivityResult and read on
     * commit.
     */
    public List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Stays empty for a new event; holds the incoming event JSON in edit mode and is passed on to
     * uploadPictures.
     */
    String eventJson = "";

    /**
     * Records "1" for the true radio and "0" for the false radio under isRegistOnce, and only when
     * the tapped button ends up checked.
     */
    public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();
        switch (view.getId()) {
            case R.id.true_radio:
                if (checked) {
                    eventInfoMap.put("isRegistOnce", "1");
                }
                break;
            case R.id.false_radio:
                if (checked) {
                    eventInfoMap.put("isRegistOnce", "0");
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // DatePicker months are zero-based, so month index 0 becomes 1; "%d" adds no zero padding,
        // giving text like year-1-5.
        monthOfYear = monthOfYear + 1;
        String datetime = String.format("%d-%d-%d", year, monthOfYear, dayOfMonth);
        // Only a button still showing the placeholder gets the date, because its click handler
        // wrote the placeholder just before opening the dialog.
        if (activityStartTime.getText().equals(flag)) {
            activityStartTime.setText(datetime);
        }
        if (activityEndTime.getText().equals(flag)) {
            activityEndTime.setText(datetime);
        }
    }

    public void showDialog() {
        // Opens on the current day, with this activity as both the context and the listener.
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this, this, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Sets the default Locale and updates the app resources' configuration; initData calls it
     * before any date dialog can open.
     */
    public void updateLanguage() {
        Locale locale = new Locale("zh-cn");
        Locale.setDefault(locale);
        // apply locale
        Configuration config = new Configuration();
        config.locale = locale;
        getApplicationContext().getResources()
                .updateConfiguration(config, null);
    }

    /**
     * Checks fields in a fixed order and stops at the first failure, showing one toast and leaving
     * infoJudgeFlag false; the flag becomes true only when every check passes.
     */
    public void judgeInfosIsDone(String activityName, String activityStartTime,
                                 String activityEndTime, String activityAddress,
                                 CheckBox checkBox1, CheckBox checkBox2) {
        if (StringUtils.isEmpty(activityName)) {
            Toast.makeText(this, "请填写活动名称", Toast.LENGTH_SHORT).show();
            infoJudgeFlag = false;
            return;
        }
        // Besides empty text, this rejects the start button's initial prompt and the placeholder,
        // which stays if the dialog was dismissed without picking a date.
        if (StringUtils.isEmpty(activityStartTime)
                || ("选择起始时间").equals(activityStartTime)
                || flag.equals(activityStartTime)) {
            Toast.makeText(this, "请选择活动开始时间", Toast.LENGTH_SHORT).show();
            infoJudgeFlag = false;
            return;
        }
        if (StringUtils.isEmpty(activityEndTime)
                || ("选择结束时间").equals(activityEndTime)
                || flag.equals(activityEndTime)) {
            Toast.makeText(this, "请选择活动结束时间", Toast.LENGTH_SHORT).show();
            infoJudgeFlag = false;
            return;
        }
        if (StringUtils.isEmpty(activityAddress)) {
            Toast.makeText(this, "请填写活动地址", Toast.LENGTH_SHORT).show();
            infoJudgeFlag = false;
            return;
        }
        // Both checkBox1 and checkBox2 must be checked; the other eight options are optional.
        if (!checkBox1.isChecked() || !checkBox2.isChecked()) {
            Toast.makeText(this, "请选择报名选项下的姓名和手机号", Toast.LENGTH_SHORT).show();
            infoJudgeFlag = false;
            return;
        }
        infoJudgeFlag = true;
    }

    /**
     * Covers checkBox1 through checkBox10. It first copies the current checked state into
     * registOptionMap, then adds listeners that keep the map in step, so any checking done before
     * this call is captured.
     */
    public void initRegistOptions(Resources resources) {
        for (int i = 1; i < 11; i++) {
            final String k = String.valueOf(i);
            CheckBox checkBox = getCheckBoxByOrder(k, resources);
            if (checkBox.isChecked()) {
                registOptionMap.put(k, String.valueOf(checkBox.getText()));
            } else {
                registOptionMap.remove(k);
            }
            checkBox.setOnCheckedChangeListener((v, isChecked) -> {
                if (isChecked) {
                    String checkboxValue = String.valueOf(v.getText());
                    registOptionMap.put(k, checkboxValue);
                } else {
                    registOptionMap.remove(k);
                }
            });
        }
    }

    /**
     * Looks up the view ID by resource name in this package, so key "3" resolves to the view named
     * checkBox3.
     */
    public CheckBox getCheckBoxByOrder(String i, Resources resources) {
        return (CheckBox) bindViewByID(resources.getIdentifier("checkBox"
                + i, "id", getPackageName()));
    }

    /**
     * An empty value clears both radios and leaves isRegistOnce unset; "1" checks r1, and any
     * other value checks r2 and stores "0".
     */
    public void setRegistOnceInfo(String registOnce, RadioButton r1, RadioButton r2) {
        if (StringUtils.isEmpty(registOnce)) {
            r1.setChecked(false);
            r2.setChecked(false);
        } else {
            if (registOnce.equals("1")) {
                r1.setChecked(true);
                eventInfoMap.put("isRegistOnce", "1");
            } else {
                r2.setChecked(true);
                eventInfoMap.put("isRegistOnce", "0");
            }
        }
    }

    @Override
    protected void initData() {
        // Null extras mean a new event; otherwise the extras carry "eventJson" and "selectPicJson"
        // for editing.
        Bundle bundle = getIntent().getExtras();
        //控件初始化
        CheckBox checkBox1 = findViewById(R.id.checkBox1);
        CheckBox checkBox2 = findViewById(R.id.checkBox2);
        Resources resources = getResources();
        TextView activity_name = findViewById(R.id.activity_name);
        activityStartTime = findViewById(R.id.activity_starttime);
        activityEndTime = findViewById(R.id.activity_endtime);
        TextView activity_address = findViewById(R.id.activity_address);
        TextView activity_info = findViewById(R.id.activity_info);
        TextView activity_picture_num = findViewById(R.id.activity_picture_num);
        RadioButton true_radio = findViewById(R.id.true_radio);
        RadioButton false_radio = findViewById(R.id.false_radio);
        // Runs before the date listeners are attached, so every date dialog opens under the
        // updated locale.
        updateLanguage();
        //监听日期点击事件
        activityStartTime.setOnClickListener(view -> {
            activityStartTime.setText(flag);
            showDialog();
        });
        activityEndTime.setOnClickListener(view -> {
            activityEndTime.setText(flag);
            showDialog();
        });
        if (bundle == null) {
            initRegistOptions(resources);
            // 默认选中“是” 报名一次
            eventInfoMap.put("isRegistOnce", "1");
        } else {
            eventJson = bundle.getString("eventJson");
            // Only the fields read below are used; the activity ID keeps later saves tied to the
            // same event.
            EventEntity eventEntity = gson.fromJson(eventJson, EventEntity.class);
            activityId = eventEntity.getActivityId();
            activity_name.setText(eventEntity.getActivityName());
            activityStartTime.setText(eventEntity.getActivityStartTime());
            activityEndTime.setText(eventEntity.getActivityEndTime());
            activity_address.setText(eventEntity.getActivityAddress());
            activity_info.setText(eventEntity.getActivityInfo());
            activity_picture_num.setText(String.valueOf(eventEntity.getActivityPictureNum()));
            // 设置是否只报名一次的选项
            setRegistOnceInfo(eventEntity.getIsRegistOnce(), true_radio, false_radio);
            //勾选报名选项
            String options = eventEntity.getRegistOption();
            // registOption is parsed as a JSON object; only its keys, the checkbox numbers, are
            // used to tick boxes, and the labels come from the checkboxes themselves.
            HashMap hashMap = gson.fromJson(options, HashMap.class);
            Set<String> hashMapKeys = hashMap.keySet();
            for (String k : hashMapKeys) {
                CheckBox checkBox = getCheckBoxByOrder(k, resources);
                checkBox.setChecked(true);
            }
            // Must follow the loop above so the pre-ticked boxes are copied into registOptionMap
            // before the listeners take over.
            initRegistOptions(resources);
            String selectPicJson = bundle.getString("selectPicJson");
            // Each entry's "path" becomes a LocalMedia; size, picture type and choose model are
            // given fixed values, and these entries go into selectList ahead of any new picks.
            List<Map> picInfos = gson.fromJson(selectPicJson, List.class);
            for (Map m : picInfos) {
                String path = (String) m.get("path");
                long size = 0L;
                int pictureType = 1;
                String chooseModel = "";
                LocalMedia localMedia = new LocalMedia(path, size, pictureType, chooseModel);
                selectList.add(localMedia);
            }
        }
        // Must be assigned before initWidget, which attaches the layout manager and adapter to it.
        mRecyclerView = findViewById(R.id.recycler);
        initWidget();
        bindViewByID(R.id.mkMyReturn).setOnClickListener(view -> finish());
        // Reads the current form text, validates it and returns early on failure. On success it
        // fills eventInfoMap and adds the member ID from AppSPManager, empty if absent, along with
        // activityId.
        bindViewByID(R.id.commit).setOnClickListener(v -> {
            //控件初始化
            TextView nameView = findViewById(R.id.activity_name);
            activityStartTime = findViewById(R.id.activity_starttime);
            activityEndTime = findViewById(R.id.activity_endtime);
            TextView addressView = findViewById(R.id.activity_address);
            String activityName = String.valueOf(nameView.getText());
            String activityStartTimeString = String.valueOf(activityStartTime.getText());
            String activityEndTimeString = String.valueOf(activityEndTime.getText());
            String activityAddressString = String.valueOf(addressView.getText());
            String activityInfoString = String.valueOf(activity_info.getText());
            String activityPictureNum = String.valueOf(activity_picture_num.getText());
            // 判断活动的表单信息是否填写完整
            judgeInfosIsDone(activityName, activityStartTimeString,
                    activityEndTimeString, activityAddressString, checkBox1, checkBox2);
            if (!infoJudgeFlag) {
                return;
            }
            eventInfoMap.put("activityName", activityName);
            eventInfoMap.put("activityStartTime", activityStartTimeString);
            eventInfoMap.put("activityEndTime", activityEndTimeString);
            eventInfoMap.put("activityAddress", activityAddressString);
            eventInfoMap.put("activityInfo", activityInfoString);
            eventInfoMap.put("activityPictureNum", activityPictureNum);

            // Serialises the option map as a JSON object keyed by checkbox number, for example
            // {"1":label,"2":label}.
            String registOptionJson = gson.toJson(registOptionMap);
            eventInfoMap.put("registOption", registOptionJson);
            String userId = AppSPManager.getInstance().getString("tsh_memberId", "");
            eventInfoMap.put("userId", userId);
            eventInfoMap.put("activityId", String.valueOf(activityId));
            EventPictureUtil eventPictureUtil = new EventPictureUtil();
            // Checked after eventInfoMap is already filled, so a rejected commit keeps those
            // values for the next attempt.
            if (selectList.size() > 3) {
                Toast.makeText(EventPublishActivity.this, "至多只可选择3张图片！", Toast.LENGTH_SHORT).show();
                return;
            }
            // With no images it saves through saveEventInfo with empty image ID and URL lists;
            // otherwise uploadPictures receives the whole selectList.
            if (selectList == null || selectList.size() == 0) {
                List<String> imgIds = new ArrayList<>();
                List<String> urlsForUpload = new ArrayList<>();
                eventPictureUtil.saveEventInfo(this, imgIds, eventInfoMap, urlsForUpload);
                return;
            }
            eventPictureUtil.uploadPictures(eventJson, activityId, this,
                    selectList, activityName, "", eventInfoMap, "");
        });
    }

    /**
     * 初始化内部控件
     */
    public void initWidget() {
        // Three columns, vertical scrolling.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(EventPublishActivity.this, 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(EventPublishActivity.this, onAddPicClickListener);
        // Passes the shared list by reference, so later additions appear once the adapter is
        // notified.
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Chooses a preview by media category from pictureToVideo; a type outside image,
                // video and audio does nothing.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    int pictureToType = PictureMimeType.pictureToVideo(pictureType);
                    switch (pictureToType) {
                        case PictureConfig.TYPE_IMAGE:
                            // 预览图片
                            PictureSelector.create(EventPublishActivity.this).externalPicturePreview(position, selectList);
                            break;
                        case PictureConfig.TYPE_VIDEO:
                            // 预览视频
                            PictureSelector.create(EventPublishActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case PictureConfig.TYPE_AUDIO:
                            // 预览音频
                            PictureSelector.create(EventPublishActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });
    }

    /**
     * Holds the bottom popup while it is shown; closePopupWindow sets it back to null.
     */
    public PopupWindow pop;

    /**
     * Shows a bottom popup with album and cancel actions and dims the window to alpha 0.5; the
     * dismiss listener restores alpha 1. The background drawable and outside-touch flag let a tap
     * outside the popup close it.
     */
    public void showPop() {
        View bottomView = View.inflate(EventPublishActivity.this, R.layout.activity_event_bottom_dialog, null);
        TextView mAlbum = bottomView.findViewById(R.id.tv_album);
        TextView mCancel = bottomView.findViewById(R.id.tv_cancel);
        pop = new PopupWindow(bottomView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        pop.setBackgroundDrawable(new ColorDrawable(0));
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
        pop.setAnimationStyle(R.style.main_menu_photo_anim);
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        View.OnClickListener closeWindow = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The album action opens an images-only gallery for 1 to maxSelectNum picks, with
                // compression and no camera tile. The result returns under CHOOSE_REQUEST to
                // onActivityResult, and both actions close the popup.
                if (v.getId() == R.id.tv_album) {
                    PictureSelector.create(EventPublishActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(maxSelectNum)
                            .minSelectNum(1)
                            .imageSpanCount(4)
                            .compress(true)
                            .isCamera(false)
                            .compressSavePath(StringUtils.LOCAL_ADDR)
                            .selectionMode(PictureConfig.MULTIPLE)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
                closePopupWindow();
            }
        };
        mAlbum.setOnClickListener(closeWindow);
        mCancel.setOnClickListener(closeWindow);
    }

    /**
     * Tapping the add tile asks for READ_MEDIA_IMAGES on API 33 and above, and for
     * WRITE_EXTERNAL_STORAGE below that. A granted result opens the popup; a denied one shows a
     * toast.
     */
    public GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @SuppressLint("CheckResult")
        @Override
        public void onAddPicClick() {
            RxPermissions permissions = new RxPermissions(EventPublishActivity.this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissions.requestEach(Manifest.permission.READ_MEDIA_IMAGES)
                        .subscribe(new Consumer<Permission>() {//权限请求
                            public void accept(Permission permission) {
                                if (permission.granted) {
                                    showPop();
                                } else {
                                    Toast.makeText(EventPublishActivity.this, "拒绝", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            } else {
                permissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Permission>() {//权限请求
                            public void accept(Permission permission) {
                                if (permission.granted) {
                                    showPop();
                                } else {
                                    Toast.makeText(EventPublishActivity.this, "拒绝", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        }
    };

    /**
     * Does nothing when no popup is showing; dismissing also fires the dismiss listener that
     * restores window alpha.
     */
    public void closePopupWindow() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // New picks are appended rather than replacing earlier ones, so repeated selections add
        // up; the adapter is reset to the same list and redrawn.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectResultList = PictureSelector.obtainMultipleResult(data);
            selectList.addAll(selectResultList);
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_event_publish;
    }
}
