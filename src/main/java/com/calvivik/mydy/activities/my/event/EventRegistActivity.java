/*
 * Builds a registration form at runtime for one event, submits it, and also serves as the edit
 * screen for an existing registration. initData reads the event and an optional existing
 * registration from the intent extras. It turns the event's numbered option map into an ordered
 * list of field labels, and dynamicInitRegistUI builds one input row per label. Each row's view is
 * recorded in a label-to-view map. The submit button reads those views, fetches how many of the
 * member's registrations for this activity already carry a picture, enforces the picture cap,
 * validates name, phone and ID card, and then passes the data to EventPictureUtil. The picture row
 * uses a grid adapter backed by selectList. The gallery is opened after a storage or media
 * permission grant, and picked images return through onActivityResult.
 */
package com.calvivik.mydy.activities.my.event;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.util.IdcardUtil;

import com.calvivik.mydy.R;
import com.calvivik.mydy.app.HttpApi;
import com.calvivik.mydy.app.util.AppSPManager;
import com.calvivik.mydy.base.TSHActivity;
import com.calvivik.mydy.entity.event.EventEntity;
import com.calvivik.mydy.entity.event.EventPicLkEntity;
import com.calvivik.mydy.entity.event.EventPicLkItemEntity;
import com.calvivik.mydy.entity.event.RegistUserEntity;
import com.calvivik.mydy.entity.event.RegistUserItemEntity;
import com.calvivik.mydy.request.MyHttpClient;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataHandle;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataListener;
import com.calvivik.mydy.request.http.httpRequest.request.MKParams;
import com.calvivik.mydy.request.http.httpRequest.request.MKRequest;
import com.calvivik.mydy.uilib.city.utils.DensityUtil;
import com.calvivik.mydy.util.StringUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.Permission;
import com.luck.picture.lib.permissions.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EventRegistActivity extends TSHActivity {

    private RecyclerView mRecyclerView;
    /**
     * Field labels, indexed to match the switch in setRegistUserInfo: index 3 (性别) and index 6
     * (图片) have no case there because they use a radio group and a picture grid instead of an
     * EditText.
     */
    String[] registOptionArr = new String[]{"姓名","手机号","工作地址","性别","身份证","工作单位","图片","职务","家庭住址","其他"};
    /**
     * True when an existing registration was passed in; the detail builders then prefill values
     * instead of showing hints or default choices.
     */
    boolean isUpdateRegistUserFlag = false;
    /**
     * Stays an empty entity for a new registration; in edit mode it holds the parsed registration
     * whose id is sent back as registId.
     */
    RegistUserItemEntity registUser = new RegistUserItemEntity();
    EventEntity event = new EventEntity();
    Gson gson = new Gson();
    /**
     * Holds the button text, "修改" in edit mode or "报名" for a new registration; the submit handler
     * compares it with "报名" to choose which picture-cap rule applies.
     */
    String string;
    /**
     * Number of pictures already stored for the edited registration, set when setRegistUserPic
     * loads them; it lets an edit that replaces its own picture pass the cap check.
     */
    int oldPictureNum = 0;
    int activityId = 0;

    @Override
    protected int setLayout() {
        return R.layout.activity_event_regist;
    }

    @Override
    protected void initData() {
        // Expects the "eventJson" extra, plus a "registUser" extra only when editing; eventJson is
        // kept in a field because EventPictureUtil receives it on submit.
        Bundle bundle = getIntent().getExtras();
        String registUserStr = bundle.getString("registUser");
        eventJson = bundle.getString("eventJson");
        event = gson.fromJson(eventJson,EventEntity.class);
        String registOption = "";
        // In edit mode, the activity id and the option JSON come from the registration itself (its
        // by1 field), not from the event.
        if (!StringUtils.isEmpty(registUserStr)){
            registUser = gson.fromJson(registUserStr,RegistUserItemEntity.class);
            activityId = registUser.getActivityId();
            registOption = registUser.getBy1();
            isUpdateRegistUserFlag = true;
            string = "修改";
        }else {
            activityId = event.getActivityId();
            registOption = event.getRegistOption();
            string = "报名";
        }
        // The options arrive as a JSON object keyed by slot numbers; Gson parses it into a raw
        // HashMap before it is ordered.
        HashMap registMap = gson.fromJson(registOption,HashMap.class);
        List<String> registInfoList = sortRegistOption(registMap);
        dynamicInitRegistUI(registInfoList,activityId,registUser);
    }
    /**
     * The order of steps matters: setRootLayout replaces the content view, then the title bar,
     * then the field rows, then the button are appended to the same vertical container.
     */
    public void dynamicInitRegistUI(List<String> registInfoList,int activityId,RegistUserItemEntity registUser){
        /**
         * 这个方法是动态添加布局
         */
        LinearLayout layout = setRootLayout();
        //主标题
        addEventRegistTitle(layout,"活动报名");
        //明细标题
        Map<String,Object> textMap = new HashMap<>();
        // Filled by addEventRegistDetail with label-to-view entries; the submit listener reads the
        // current view contents from it at click time, not at build time.
        addEventRegistDetail(registInfoList,layout,textMap,registUser);
        Button button = new Button(this);
        button.setText(string);
        layout.addView(button);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        params.setMargins(
                DensityUtil.dip2px(this,0),
                DensityUtil.dip2px(this,30),
                DensityUtil.dip2px(this,0),
                DensityUtil.dip2px(this,0)
        );
        params.gravity = Gravity.CENTER_HORIZONTAL;
        button.setLayoutParams(params);
        button.setGravity(Gravity.CENTER);
        button.setBackgroundColor(Color.parseColor("#F94A54"));
        button.setTextColor(Color.WHITE);
        // When the shown registration belongs to another member (a non-zero userId different from
        // the stored member id), the button is hidden so only its owner can submit changes.
        String memberid = AppSPManager.getInstance().getString("tsh_memberId","");
        int userId = registUser.getUserId();
        if (userId!=0&&Integer.valueOf(memberid)!=userId){
            button.setVisibility(View.INVISIBLE);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For the sex field the map holds the checked RadioButton, so its text ("男" or
                // "女") becomes the value; every other recorded field is an EditText.
                Map<String,String> registDataMap = new HashMap<>();
                for (String s : textMap.keySet()) {
                    if (s.equals("性别")){
                        RadioButton rb = (RadioButton) textMap.get(s);//第一步：获取被选中的按钮，即获取单选按钮组（RadioButton）中被选中的按钮的实例（RadioButton）
                        registDataMap.put(s,String.valueOf(rb.getText()));//第二步：获取被选中的按钮中显示的文本信息
                    }else if (s.equals("图片")){
                        registDataMap.put(s,gson.toJson(selectList));
                    }else {
                        EditText editText = (EditText) textMap.get(s);
                        registDataMap.put(s,String.valueOf(editText.getText()));
                    }
                }
                // Adds the activity id, the stored member id and the registration id next to the
                // form values, so the same map serves both new and edited registrations.
                registDataMap.put("activityId",String.valueOf(activityId));
                String memberId = AppSPManager.getInstance().getString("tsh_memberId","");
                registDataMap.put("userId",memberId);
                registDataMap.put("registId",String.valueOf(registUser.getId()));
                // Per-activity limit on how many of this member's registrations may carry a
                // picture.
                int activityPictureNum = event.getActivityPictureNum();
                String url = HttpApi.NET_URL+HttpApi.EVENT_REGIST_USER_SELF_LIST;
                MKParams params = new MKParams();
                params.put("userId",memberId);
                params.put("activityId",activityId+"");
                // Fetches the member's own registrations for this activity before saving, so the
                // cap is checked against server data rather than local state.
                MyHttpClient.get(MKRequest.createGetRequest(url, params), new MKDataHandle(RegistUserEntity.class, new MKDataListener() {
                    @Override
                    public void onSuccess(Object response) {
                        RegistUserEntity responseData = (RegistUserEntity) response;
                        List<RegistUserItemEntity> list = responseData.getData();
                        // Counts registrations with a non-empty picture field, not individual
                        // images; for example, three registrations of which two have pictures give
                        // userPicture = 2.
                        int userPicture = 0;
                        for (int i = 0; i < list.size(); i++) {
                            String userPictures = list.get(i).getUserPictures();
                            if (!StringUtils.isEmpty(userPictures)){
                                userPicture = userPicture + 1;
                            }
                        }
                        // The cap applies only when exactly one picture is selected. Example with
                        // a cap of 2 and userPicture = 2: a new registration is refused because 2
                        // >= 2.
                        if (selectList.size()==1){//报名 和修改都只可以选一张
                            if (string.equals("报名")){
                                if (userPicture>=activityPictureNum){
                                    String info = "最多允许上传"+activityPictureNum+"张图片，您上传的图片数量已达最大";
                                    Toast.makeText(EventRegistActivity.this,info,Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }else {
                                // When editing a registration that already had a picture, that
                                // registration is already counted in userPicture, so only a
                                // strictly larger count is refused. With a cap of 2 and a count of
                                // 2, the replacement is allowed.
                                if (oldPictureNum==1){
                                    if (userPicture>activityPictureNum){
                                        String info = "最多允许上传"+activityPictureNum+"张图片，您上传的图片数量已达最大";
                                        Toast.makeText(EventRegistActivity.this,info,Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                }else {
                                    if (userPicture>=activityPictureNum){
                                        String info = "最多允许上传"+activityPictureNum+"张图片，您上传的图片数量已达最大";
                                        Toast.makeText(EventRegistActivity.this,info,Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                }
                            }
                        }
                        // Validation runs after the cap check, so a picture-limit toast takes
                        // precedence over field errors.
                        boolean b = checkRegistInfo(registDataMap);
                        if (!b)return;
                        EventPictureUtil eventPictureUtil = new EventPictureUtil();
                        // selectList can hold more than one item because each gallery result is
                        // appended to it; submission is then refused with a toast.
                        if (selectList.size()>1){
                            Toast.makeText(EventRegistActivity.this, "至多只可选择1张图片！", Toast.LENGTH_SHORT).show();
                        }
                        else if(selectList!=null&&selectList.size()!=0){
                            // With exactly one picture, the upload path also receives the activity
                            // name and the entered name.
                            eventPictureUtil.uploadPictures(eventJson,activityId,EventRegistActivity.this,selectList,event.getActivityName(),registDataMap.get("姓名"),
                                    registDataMap,string);
                        }else {
                            // Without a picture, the registration is saved with empty picture
                            // lists.
                            eventPictureUtil.saveRegistUser(eventJson,activityId,EventRegistActivity.this,new ArrayList<>(),
                                    registDataMap,new ArrayList<>(),string);
                        }

                    }

                    @Override
                    public void onFailure(Object obj) {

                    }
                }));
            }
        });

    }

    /**
     * Builds a 50dp red bar with the title centred and a back arrow placed 30dp from the left
     * edge.
     */
    public void addEventRegistTitle(LinearLayout layout,String title){
        RelativeLayout relativeLayout = new RelativeLayout(this);
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(this,50)
        ));
        relativeLayout.setBackgroundColor(Color.parseColor("#F94A54"));

        TextView textView = new TextView(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        textView.setLayoutParams(layoutParams);
        textView.setText(title);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);

        ImageView imageView = new ImageView(this);
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
                DensityUtil.dip2px(this,20),
                DensityUtil.dip2px(this,30)
        );
        layoutParams1.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams1.setMargins(
                DensityUtil.dip2px(this,30),
                DensityUtil.dip2px(this,0),
                DensityUtil.dip2px(this,0),
                DensityUtil.dip2px(this,0)
        );
        imageView.setLayoutParams(layoutParams1);
        // Tapping the arrow only finishes the activity; any entered data is discarded.
        imageView.setImageDrawable(getResources().getDrawable(R.drawable.mk366_return_white));
        relativeLayout.addView(textView);
        relativeLayout.addView(imageView);

        layout.addView(relativeLayout);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventRegistActivity.this.finish();
            }
        });
    }

    /**
     * Adds one horizontal row per label (the label text plus an input) inside a vertical container
     * with 20dp left and top margins. Each input is registered in map under its key for the submit
     * handler.
     */
    public void addEventRegistDetail(List<String> list, LinearLayout layout, Map<String,Object> map,RegistUserItemEntity registUser){
        LinearLayout linearLayout = new LinearLayout(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        layoutParams.setMargins(
                DensityUtil.dip2px(this,20),
                DensityUtil.dip2px(this,20),
                DensityUtil.dip2px(this,0),
                DensityUtil.dip2px(this,0)
        );
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        for (int i = 0; i < list.size(); i++) {
            String option = list.get(i);
            LinearLayout linearLayout1 = new LinearLayout(this);
            linearLayout1.setOrientation(LinearLayout.HORIZONTAL);
            TextView textView = new TextView(this);
            textView.setText(option);
            // The radio ids 1 and 0 are what the change listener tests to know which button is
            // selected.
            if (option.equals("性别")){
                RadioButton radioButton1 = new RadioButton(this);
                radioButton1.setId(Integer.parseInt("1"));
                radioButton1.setText("男");
                RadioButton radioButton2 = new RadioButton(this);
                radioButton2.setId(Integer.parseInt("0"));
                radioButton2.setText("女");
                RadioGroup radioGroup = new RadioGroup(this);
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams1.weight = 1;
                radioGroup.setGravity(Gravity.CENTER);
                radioGroup.setLayoutParams(layoutParams1);
                radioGroup.setOrientation(RadioGroup.HORIZONTAL);
                // The sex entry enters the map only through this listener. If neither button is
                // checked and the user never taps one, the submitted data has no 性别 key.
                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int id) {
                        if (id==1){
                            map.put(String.valueOf(textView.getText()),radioButton1);
                        }else {
                            map.put(String.valueOf(textView.getText()),radioButton2);
                        }
                    }
                });
                // The male button is checked before it joins the group, so the group picks it up
                // as the selection when it is added. New registrations therefore default to male.
                if (!isUpdateRegistUserFlag){
                    radioButton1.setChecked(true);
                }else {//修改用户
                    setRegistUserSex(registUser,radioButton1,radioButton2);
                }
                radioGroup.addView(radioButton1);
                radioGroup.addView(radioButton2);
                linearLayout1.addView(textView);
                linearLayout1.addView(radioGroup);
            }
            else if(option.equals("图片")){
                // The picture row creates mRecyclerView, which initWidget and setRegistUserPic
                // rely on, so both are called only after it exists.
                LinearLayout linearLayout2 = new LinearLayout(this);
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                layoutParams1.setMargins(
                        DensityUtil.dip2px(this,16),
                        DensityUtil.dip2px(this,16),
                        DensityUtil.dip2px(this,16),
                        DensityUtil.dip2px(this,16)
                );
                linearLayout2.setOrientation(LinearLayout.VERTICAL);
                linearLayout2.setLayoutParams(layoutParams1);
                mRecyclerView = new RecyclerView(this);
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                layoutParams2.setMargins(
                        DensityUtil.dip2px(this,5),
                        DensityUtil.dip2px(this,5),
                        DensityUtil.dip2px(this,5),
                        DensityUtil.dip2px(this,5)
                );
                mRecyclerView.setLayoutParams(layoutParams2);
                mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                linearLayout1.addView(textView);
                linearLayout1.addView(mRecyclerView);
                if (!isUpdateRegistUserFlag){//新增
                    initWidget();
                }else {//修改
                    setRegistUserPic(registUser.getActivityId(),registUser.getId());
                }
            }
            else if(option.equals("其他")){
                // The event's by1 text, when present, replaces both the hint and the label of the
                // free-form "其他" field.
                String by1 = event.getBy1();
                EditText editText = new EditText(this);
                if (!isUpdateRegistUserFlag){
                    if (!StringUtils.isEmpty(by1)){
                        editText.setHint("请输入"+by1);
                    }else {
                        editText.setHint("请输入"+option);
                    }
                }else {//修改用户
                    setRegistUserInfo(option,registUser,editText);
                }
                // A zero width with weight 1 makes the EditText take all row width left after the
                // label.
                editText.setWidth(0);
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                layoutParams1.weight = 1;
                editText.setGravity(Gravity.CENTER);
                editText.setLayoutParams(layoutParams1);
                if (!StringUtils.isEmpty(by1)){
                    textView.setText(by1);
                }
                // The key is the fixed option "其他" rather than the label text, because the label
                // may have been replaced by by1 above; the map keys stay the same as the option
                // names.
                map.put(option,editText);
                linearLayout1.addView(textView);
                linearLayout1.addView(editText);
            }
            else {
                EditText editText = new EditText(this);
                if (!isUpdateRegistUserFlag){
                    editText.setHint("请输入"+option);
                }else {//修改用户
                    setRegistUserInfo(option,registUser,editText);
                }
                editText.setWidth(0);
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                layoutParams1.weight = 1;
                editText.setGravity(Gravity.CENTER);
                editText.setLayoutParams(layoutParams1);
                // For these fields the label text is the option itself, so the key is the option
                // name, e.g. "手机号", which checkRegistInfo looks up.
                map.put(String.valueOf(textView.getText()),editText);
                linearLayout1.addView(textView);
                linearLayout1.addView(editText);
            }
            linearLayout.addView(linearLayout1);
        }

        layout.addView(linearLayout);
    }

    /**
     * Reads slots "1" to "10" in numeric order and keeps only values that pass the isEmpty check,
     * so hash order does not matter. For example, {"3":"性别","1":"姓名","10":"其他"} gives [姓名, 性别,
     * 其他]; keys outside 1 to 10 are ignored.
     */
    public List<String> sortRegistOption(HashMap<String, String> data){
        List<String> list = new ArrayList<>();
        for (int i = 1; i < 11; i++) {
            String s = data.get(String.valueOf(i));
            if (!StringUtils.isEmpty(s)){
                list.add(s);
            }
        }
        return list;
    }

    public LinearLayout setRootLayout(){
        ScrollView scrollView = new ScrollView(this);
        scrollView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
        );
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));
        linearLayout.setBackgroundColor(Color.WHITE);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(linearLayout);
        setContentView(scrollView);

        return linearLayout;
    }


    /**
     * Finds the option's index in registOptionArr and fills the EditText from the matching getter.
     * A label that is not in the array, or that has no case, leaves the field empty.
     */
    public void setRegistUserInfo(String option,RegistUserItemEntity registUser,EditText editText){
        for (int i = 0; i < registOptionArr.length; i++) {
            if (registOptionArr[i].equals(option)){
                switch (i){
                    case 0:
                        editText.setText(registUser.getUserName());
                        break;
                    case 1:
                        editText.setText(registUser.getUserPhone());
                        break;
                    case 2:
                        editText.setText(registUser.getUserWorkAddress());
                        break;
                    case 4:
                        editText.setText(registUser.getUserCard());
                        break;
                    case 5:
                        editText.setText(registUser.getUserWorkUnit());
                        break;
                    case 7:
                        editText.setText(registUser.getUserJob());
                        break;
                    case 8:
                        editText.setText(registUser.getUserHouse());
                        break;
                    case 9:
                        editText.setText(registUser.getOther());
                        break;
                }
            }
        }
    }


    /**
     * Name and phone are always required, and the phone must match the mobile pattern. Any failure
     * shows a toast and returns false, which stops the submission.
     */
    public boolean checkRegistInfo(Map<String,String> registMap){
        String userName = registMap.get("姓名");
        String userPhone = registMap.get("手机号");
        String userCard = registMap.get("身份证");
        if (StringUtils.isEmpty(userName)){
            Toast.makeText(this, "姓名不可为空！", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (StringUtils.isEmpty(userPhone)){
            Toast.makeText(this, "手机号不可为空！", Toast.LENGTH_SHORT).show();
            return false;
        }
        boolean b = CheckMobilePhoneNum(userPhone);
        if (!b){
            Toast.makeText(this, "手机号格式有误！", Toast.LENGTH_SHORT).show();
            return false;
        }
        // The ID card is optional, but when it is filled in it must pass hutool's IdcardUtil
        // validation.
        if (!StringUtils.isEmpty(userCard)){
            boolean validCard = IdcardUtil.isValidCard(userCard);
            if (!validCard){
                Toast.makeText(this, "身份证格式有误！", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    /**
     * The input must not be null, since length() is called first. The length check rejects
     * anything other than 11 characters before the regex runs. For example, "13812345678" passes,
     * while "12812345678" fails on its second digit.
     */
    public static boolean CheckMobilePhoneNum(String mobileNums) {
        /**
         * 判断字符串是否符合手机号码格式：11位，第1位为1，第2位为3～9，后面9位为数字
         */
        String telRegex = "^(1[3-9]\\d{9}$)";
        if (mobileNums.length() != 11) {
            return false;
        } else {
            Pattern p = Pattern.compile(telRegex);
            Matcher m = p.matcher(mobileNums);
            return m.matches();
        }
    }


    /**
     * An empty sex value leaves both buttons unchecked; "男" checks male, and any other non-empty
     * value checks female.
     */
    public void setRegistUserSex(RegistUserItemEntity registUser,RadioButton nan,RadioButton nv){
        String userSex = registUser.getUserSex();
        if (StringUtils.isEmpty(userSex)){
            nan.setChecked(false);
            nv.setChecked(false);
        }else {
            if ("男".equals(userSex)){
                nan.setChecked(true);
            }else {
                nv.setChecked(true);
            }
        }
    }



    /**
     * Limits a single gallery pick to one image; the adapter's add button uses the same limit.
     */
    public int maxSelectNum = 1;
    /**
     * The picked or loaded images shown in the grid and sent on submit; new picks and server
     * images are both appended to it.
     */
    public List<LocalMedia> selectList = new ArrayList<>();
    public GridImageAdapter adapter;
    /**
     * 初始化
     */
    public void initWidget() {
        // The new-registration picture grid has three columns and starts from the current
        // selectList.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        mRecyclerView.setAdapter(adapter);
        // Tapping a thumbnail previews it according to the media type that PictureMimeType derives
        // from its picture type; other type values do nothing.
        adapter.setOnItemClickListener((position, v) -> {
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                String pictureType = media.getPictureType();
                int mediaType = PictureMimeType.pictureToVideo(pictureType);
                switch (mediaType) {
                    case 1:
                        // 预览图片
                        PictureSelector.create(EventRegistActivity.this).externalPicturePreview(position, selectList);
                        break;
                    case 2:
                        // 预览视频
                        PictureSelector.create(EventRegistActivity.this).externalPictureVideo(media.getPath());
                        break;
                    case 3:
                        // 预览音频
                        PictureSelector.create(EventRegistActivity.this).externalPictureAudio(media.getPath());
                        break;
                }
            }
        });
    }

    /**
     * Tapping the add cell asks for a permission first and shows the album/cancel popup only when
     * it is granted.
     */
    public GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            RxPermissions permission = new RxPermissions(EventRegistActivity.this);
            // Below Android 13 (TIRAMISU) the storage write permission is requested; from 13 on,
            // READ_MEDIA_IMAGES is requested instead.
            if (Build.VERSION.SDK_INT<Build.VERSION_CODES.TIRAMISU) {
                permission.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) {
                                if (permission.granted) { // 用户已经同意该权限
                                    showPop();
                                }else{
                                    Toast.makeText(EventRegistActivity.this, "拒绝", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }else{
                permission.requestEach(Manifest.permission.READ_MEDIA_IMAGES)
                        .subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) {
                                if (permission.granted) { // 用户已经同意该权限
                                    showPop();
                                }else{
                                    Toast.makeText(EventRegistActivity.this, "拒绝", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

            }
        }
    };


    public PopupWindow pop;

    /**
     * Inflates the bottom sheet, dims the window while it is shown, and wires both its items to
     * one click handler.
     */
    public void showPop() {
        View bottomView = View.inflate(EventRegistActivity.this, R.layout.activity_event_bottom_dialog, null);
        TextView mAlbum = (TextView) bottomView.findViewById(R.id.tv_album);
        TextView mCancel = (TextView) bottomView.findViewById(R.id.tv_cancel);
        pop = new PopupWindow(bottomView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//背景为透明
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        // The window is dimmed to half alpha here and restored to full alpha in onDismiss, so
        // every way of closing the popup undoes the dimming.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });//添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
        pop.setAnimationStyle(R.style.main_menu_photo_anim);
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        // Only the album item opens the gallery: images only, no camera, compressed, with results
        // delivered under request code 188. Any click, cancel included, then closes the popup.
        View.OnClickListener itemsOnClick = new View.OnClickListener() {

            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_album:
                        PictureSelector.create(EventRegistActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .maxSelectNum(maxSelectNum)
                                .minSelectNum(1)
                                .imageSpanCount(4)
                                .compress(true)
                                .isCamera(false)
                                .compressSavePath(StringUtils.LOCAL_ADDR)
                                .selectionMode(2)
                                .forResult(188);
                        break;
                }
                closePopupWindow();
            }
        };
        mAlbum.setOnClickListener(itemsOnClick);
        mCancel.setOnClickListener(itemsOnClick);
    }

    /**
     * 关闭PopupWindow
     */
    public void closePopupWindow() {
        // pop is cleared after dismissing, so repeated calls do nothing.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the gallery request code 188 started from showPop.
        if (resultCode == RESULT_OK & requestCode == 188) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            // Picks are appended rather than replacing earlier ones, so choosing twice leaves two
            // images, which the submit handler refuses.
            selectList.addAll(list);
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();
        }


    }

    /**
     * Used in edit mode in place of initWidget. It loads the registration's stored pictures and
     * attaches the adapter only once the response arrives.
     */
    public void setRegistUserPic(int activityId,int registUserId){
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        String url = HttpApi.NET_URL+HttpApi.EVENT_PIC_ID_GET;
        MKParams params = new MKParams();
        params.put("activityId",String.valueOf(activityId));
        params.put("registUserId",String.valueOf(registUserId));
        MyHttpClient.get(MKRequest.createGetRequest(url, params), new MKDataHandle(EventPicLkEntity.class, new MKDataListener() {
            @Override
            public void onSuccess(Object response) {
                EventPicLkEntity responseData = (EventPicLkEntity) response;
                List<EventPicLkItemEntity> data = responseData.getData();
                for (int i = 0; i < data.size(); i++) {
                    // Each stored image path is prefixed with StringUtils.URL_ADDR so the grid can
                    // show the remote image like a local pick.
                    LocalMedia media = new LocalMedia(StringUtils.URL_ADDR+data.get(i).getServerImgPath(),0,1,"");
                    selectList.add(media);
                }
                // Records how many pictures the registration already had; the submit handler uses
                // it to relax the cap when the picture is being replaced.
                oldPictureNum = selectList.size();
                adapter.setList(selectList);
                mRecyclerView.setAdapter(adapter);
            }

            @Override
            public void onFailure(Object obj) {
                Toast.makeText(EventRegistActivity.this, "图片获取失败！", Toast.LENGTH_SHORT).show();
            }
        }));


    }

    /**
     * The raw event JSON from the intent, passed unchanged to EventPictureUtil on submit.
     */
    String eventJson = "";
}
