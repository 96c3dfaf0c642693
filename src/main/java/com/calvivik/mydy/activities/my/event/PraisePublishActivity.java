/*
 * Lets the user fill in a praise entry (name, start date, end date, info) and save it to the
 * server, either as a new entry or as an edit. When the intent has extras, initData treats the
 * screen as edit mode: it parses a PraiseItemEntity from "praiseJson" and prefills the fields and
 * praiseId. Both date buttons share one DatePickerDialog callback. Clicking a button sets its text
 * to the flag placeholder, and onDateSet writes the picked date into whichever button still shows
 * it. On commit, judgeInfosIsDone sets infoJudgeFlag, the handler reads that flag at once, then
 * fills praiseInfoMap and posts it as JSON through savePraiseInfo.
 */
package com.calvivik.mydy.activities.my.event;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import com.calvivik.mydy.R;
import com.calvivik.mydy.app.HttpApi;
import com.calvivik.mydy.app.util.AppSPManager;
import com.calvivik.mydy.base.TSHActivity;
import com.calvivik.mydy.entity.event.PraiseEntity;
import com.calvivik.mydy.entity.event.PraiseItemEntity;
import com.calvivik.mydy.request.MyHttpClient;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataHandle;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataListener;
import com.calvivik.mydy.request.http.httpRequest.request.MKRequest;
import com.calvivik.mydy.util.StringUtils;
import com.google.gson.Gson;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

//点赞信息的发布
public class PraisePublishActivity extends TSHActivity implements DatePickerDialog.OnDateSetListener {

    /**
     * The button texts double as the stored values: each holds either a placeholder or a date
     * string, and that text is submitted as is.
     */
    private Button praiseStartTime, praiseEndTime;
    /**
     * Marks which date button is waiting for the dialog result; onDateSet and validation both
     * compare against it.
     */
    private final String flag = "选择时间";
    /**
     * Stays 0 unless edit mode loads an id, and it is sent as praiseId on every submit, so a new
     * entry goes out with "0".
     */
    int praiseId=0;
    /**
     * Written by judgeInfosIsDone and read right after it by the commit handler, so it only
     * reflects the latest check.
     */
    private boolean  infoJudgeFlag=false;//判断信息是否填写完整
    /**
     * Kept across commits, but every submit overwrites all six keys, so no value from an earlier
     * attempt survives.
     */
    Map<String ,String>  praiseInfoMap=new HashMap<>();
    Gson gson=new Gson();
    String praiseJson="";

    @Override
    protected void initData() {
        //不为空表示是编辑状态
        Bundle extras = getIntent().getExtras();

        TextView publishPraiseName = (TextView) findViewById(R.id.praise_name);
        praiseStartTime = (Button) findViewById(R.id.praise_start_time);
        praiseEndTime = (Button) findViewById(R.id.praise_end_time);
        TextView publishInfo = (TextView) findViewById(R.id.praise_info);

        // Runs before any date dialog is created, so the dialogs are built after the locale change
        // made in updateLanguage.
        updateLanguage();

        //选择开始时间的监听
        praiseStartTime.setOnClickListener((v)-> {
                // Setting the placeholder first is how onDateSet finds the target button; it also
                // drops any date picked earlier for this button.
                praiseStartTime.setText(flag);
                showDialog();

        });

        //选择结束时间的监听
        praiseEndTime.setOnClickListener((v)-> {
                praiseEndTime.setText(flag);
                showDialog();
        });

        //判断是否是编辑模式。
        if(extras!=null){
            //把json串转为对象

            praiseJson = extras.getString("praiseJson");
            // Any non-null extras switch the screen into edit mode, so a caller that passes extras
            // must include a parseable praiseJson string.
            PraiseItemEntity  praiseItem=gson.fromJson(praiseJson, PraiseItemEntity.class);

            //编辑点赞时先获得praiseId值
            praiseId=praiseItem.getPraiseId();

            //给控件赋为传入的值
            publishPraiseName.setText(praiseItem.getPraiseName());
            // The dates are shown as the stored text. Validation only rejects empty or placeholder
            // values, so whatever format arrived is resubmitted unchanged.
            praiseStartTime.setText(praiseItem.getPraiseStartTime());
            praiseEndTime.setText(praiseItem.getPraiseEndTime());
            publishInfo.setText(praiseItem.getPraiseInfo());
       }
        //返回上一个页面
        bindViewByID(R.id.mkMyReturn).setOnClickListener((v)-> {
                finish();

        });



        //点赞信息的发布
        bindViewByID(R.id.commit).setOnClickListener((v)-> {

                // The fields are read at click time, so edits made after prefill are the ones
                // sent.
                String praiseName = String.valueOf(publishPraiseName.getText());
                String praiseStartTimeValue = String.valueOf(praiseStartTime.getText());
                String praiseEndTimeValue = String.valueOf(praiseEndTime.getText());
                String praiseInfo = String.valueOf(publishInfo.getText());

                // Must run before the check below, which reads the flag this call sets.
                judgeInfosIsDone(praiseName,praiseStartTimeValue,praiseEndTimeValue);

                //不完整则不提交
                if(!infoJudgeFlag)return;


                praiseInfoMap.put("praiseName",praiseName);
                praiseInfoMap.put("praiseStartTime",praiseStartTimeValue);
                praiseInfoMap.put("praiseEndTime",praiseEndTimeValue);
                praiseInfoMap.put("praiseInfo",praiseInfo);

                //填充userId
                String memberId = AppSPManager.getInstance().getString("tsh_memberId", "");
                praiseInfoMap.put("userId",memberId);

                //填充praiseId
                praiseInfoMap.put("praiseId",String.valueOf(praiseId));

                //发布点赞信息
                savePraiseInfo(this,praiseInfoMap);

        });


    }

    /**
     * Posts the map as a JSON body to the praise-save endpoint and reacts to the server's msg
     * text. The duplicate-name message shows a toast and keeps the form open. Any other msg
     * finishes the activity, with a toast only for the two success texts. A failure only shows a
     * toast and leaves the form in place.
     */
    public void savePraiseInfo(Activity activity, Map<String ,String> praiseInfo){
        String url = HttpApi.NET_URL + HttpApi.PRAISE_INFO_SAVE;

        MyHttpClient.post(MKRequest.createPostJSONRequest(url,praiseInfo),
                new MKDataHandle(PraiseEntity.class, new MKDataListener() {
                    @Override
                    public void onSuccess(Object originData) {

                        PraiseEntity praiseEntity = (PraiseEntity) originData;

                        // These are exact string matches, so only this precise text keeps the
                        // activity open; any other wording falls through to finish.
                        if (praiseEntity.getMsg().equals("名称已存在，请填写新名称")) {

                            Toast.makeText(activity, praiseEntity.getMsg(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (praiseEntity.getMsg().equals("发布成功")) {
                            Toast.makeText(activity, praiseEntity.getMsg(), Toast.LENGTH_SHORT).show();

                        }
                        if (praiseEntity.getMsg().equals("修改成功")) {
                            Toast.makeText(activity, praiseEntity.getMsg(), Toast.LENGTH_SHORT).show();
                        }

                        // Reached for every msg except the duplicate-name one, including ones that
                        // match neither success text.
                        activity.finish();

                    }

                    @Override
                    public void onFailure(Object reasonObj) {
                        Toast.makeText(activity, "发布失败", Toast.LENGTH_SHORT).show();


                    }
                }));

    }


    /**
     * Checks name, then start, then end, and stops at the first failure, so each click shows at
     * most one toast. Info is not checked and may be empty. Example: with a name filled, start
     * still equal to flag and end empty, only the start toast appears and the flag becomes false.
     */
    public void judgeInfosIsDone(String praiseName,String praiseStartTimeValue,String praiseEndTimeValue){

        if(StringUtils.isEmpty(praiseName)){
            Toast.makeText(PraisePublishActivity.this, "请填写赞语名称", Toast.LENGTH_SHORT).show();
            infoJudgeFlag=false;
            return;
        }

        // The button text reads as the value. The placeholder checks catch the exact strings
        // compared here, including flag left on a button after the dialog is cancelled.
        if(StringUtils.isEmpty(praiseStartTimeValue)||"选择起始时间".equals(praiseStartTimeValue)||flag.equals(praiseStartTimeValue)){
            Toast.makeText(PraisePublishActivity.this, "请选择赞语开始时间", Toast.LENGTH_SHORT).show();
            infoJudgeFlag=false;
            return;

        }
        if(StringUtils.isEmpty(praiseEndTimeValue)||"选择结束时间".equals(praiseEndTimeValue)||flag.equals(praiseEndTimeValue)){
            Toast.makeText(PraisePublishActivity.this, "请选择赞语结束时间", Toast.LENGTH_SHORT).show();
            infoJudgeFlag=false;
            return;

        }

        // Reached only when all three checks pass.
        infoJudgeFlag=true;

    }

    @Override
    protected int setLayout() {
        return R.layout.praise_publish;
    }


    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months are zero-based, hence the +1. There is no zero padding, so month index
        // 2 and day 5 give "...-3-5".
        String strTime = String.format("%d-%d-%d", year, month + 1, dayOfMonth);

        // Both buttons are checked. If both show the placeholder, for example when one dialog was
        // cancelled and then the other button was clicked, both receive the same date.
        if (praiseStartTime.getText().equals(flag)) {
            praiseStartTime.setText(strTime);
        }
        if (praiseEndTime.getText().equals(flag)) {
            praiseEndTime.setText(strTime);
        }

    }

    public void showDialog() {
        // 得到日历实例，主要是为了下面的获取时间
        Calendar ca = Calendar.getInstance();
        int mYear = ca.get(Calendar.YEAR);
        int mMonth = ca.get(Calendar.MONTH);
        int mDay = ca.get(Calendar.DAY_OF_MONTH);
        // The activity itself is the listener, so every dialog reports to the single onDateSet
        // above.
        DatePickerDialog dialog = new DatePickerDialog(this, this, mYear, mMonth, mDay);
        dialog.show();
    }


    /**
     * Changes both the JVM default locale and the application resources' configuration. The new
     * Configuration carries only the locale, and everything else is left at its defaults.
     */
    public void updateLanguage() {
        Locale locale;
        // The one-argument constructor takes the whole string as the language code and does not
        // split it at the hyphen.
        locale = new Locale("zh-cn");

        // 改变应用内部全局字符串的配置
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getApplicationContext().getResources().updateConfiguration(config,
                null);
    }

}
