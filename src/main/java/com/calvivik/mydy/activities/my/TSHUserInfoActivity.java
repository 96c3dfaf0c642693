/*
 * Shows the signed-in member's profile from the AppSession user and lets them change nickname, sex
 * and email, pick and upload a new avatar, save an invitation code, and cancel the account.
 * initView binds the views and routes clicks to one MKClick listener, and initData then fills
 * those views from the session user. Saving goes through a confirmation alert in commit, which
 * posts the fields and, on success, stores the returned user back into the session and closes the
 * page. A picked image comes back through onActivityResult, which sets imgPath and currentBitmap
 * before uploadFileIo reads both.
 */
package com.calvivik.mydy.activities.my;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.calvivik.common.util.KLog;
import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.dypark.common.MKLog;
import com.calvivik.mydy.activities.dypark.common.MKTool;
import com.calvivik.mydy.activities.dypark.simpleJson.MKSimple_codeDataMsg_Json;
import com.calvivik.mydy.activities.dypark.simpleJson.MKSimple_codeMsg_Json;
import com.calvivik.mydy.activities.login.LoginActivity;
import com.calvivik.mydy.app.HttpApi;
import com.calvivik.mydy.app.util.AppConstant;
import com.calvivik.mydy.app.util.AppSPManager;
import com.calvivik.mydy.app.util.AppSession;
import com.calvivik.mydy.base.TSHActivity;
import com.calvivik.mydy.entity.BaseEntity;
import com.calvivik.mydy.entity.user.UserInfoEntity;
import com.calvivik.mydy.entity.user.UserInfoItemEntity;
import com.calvivik.mydy.request.MyHttpClient;
import com.calvivik.mydy.request.MyRepository;
import com.calvivik.mydy.request.http.IRequestListener;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataHandle;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataListener;
import com.calvivik.mydy.request.http.httpRequest.request.MKParams;
import com.calvivik.mydy.request.http.httpRequest.request.MKRequest;
import com.calvivik.mydy.tool.imageSelector.selecter.utils.ImageSelector;
import com.calvivik.mydy.tool.roundrect.TSHRoundLayout;
import com.calvivik.mydy.uilib.LoginOutAlertDialog;
import com.calvivik.mydy.uilib.MKSexDialog;
import com.calvivik.mydy.uilib.TSHAlert;
import com.calvivik.mydy.util.DateUtil2;
import com.calvivik.mydy.util.MyAppUtils;
import com.calvivik.mydy.util.SnackbarUtil;
import com.calvivik.mydy.util.StoreImgUtil;
import com.calvivik.mydy.util.ToastUtils;
import com.calvivik.mydy.util.UiCommonUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class TSHUserInfoActivity extends TSHActivity {
    /**
     * Sex codes sent to the server: commit sends FEMALE when sexFlag is true and MALE otherwise.
     */
    private static final String MALE = "0";
    private static final String FEMALE = "1";
    private LinearLayout progressContainer;
    private MKClick mkClick;
    private ImageView mkMyReturn;
    private TextView menuSex, menuPhone, commit;
    private final ArrayList<MKMyMenu> menus = new ArrayList<>();
    /**
     * Decoded bitmap of the last picked image, set in onActivityResult and read by both upload
     * methods.
     */
    private Bitmap currentBitmap;
    /**
     * Set from the session user in initData and by the sex dialog; a null sex or any value other
     * than "0" makes it true.
     */
    private boolean sexFlag = false;    //true 为女
    /**
     * Path of the last picked image, written in onActivityResult; uploadFileIo returns early while
     * it is blank.
     */
    private String imgPath = "";
    private TSHRoundLayout roundLayout;
    private ImageView userImgView, phoneEyeIv, idNumberEyeIv;
    private TextView idNumber, nickName, realName;
    private EditText emailText, inviteCodeEt;
    private Button logout;
    /**
     * Base64 text of currentBitmap as PNG; if compression fails, the value from an earlier call
     * stays in place.
     */
    private String imageBase64Str = "";
    /**
     * Request code passed to the image selector and matched again in onActivityResult.
     */
    private static final int REQUEST_CODE_PIC = 0x11;
    /**
     * Full invitation-code endpoint, built in initData so it is set before the save button can
     * call saveInviteCode.
     */
    private String saveUrl = "";
    private boolean isPhoneVisible = false;
    private boolean isIdNumberVisible = false;
    /**
     * Root container used as the anchor view for the email snackbar in commit.
     */
    private LinearLayout mContainer;


    @Override
    protected int setLayout() {
        return R.layout.activity_setting;
    }


    @Override
    protected void initView() {
        mkClick = new MKClick();
        mContainer = bindViewByID(R.id.ll_container);
        mkMyReturn = bindViewByID(R.id.mkMyReturn);
        roundLayout = bindViewByID(R.id.roundLayout);
        // 25 dp is converted to pixels for the current screen density before it becomes the avatar
        // frame's corner radius.
        roundLayout.setCornerRadius(UiCommonUtil.dp_ToPx(this, 25));
        userImgView = bindViewByID(R.id.userImgView);
        phoneEyeIv = bindViewByID(R.id.phone_eye_iv);
        idNumberEyeIv = bindViewByID(R.id.id_number_iv);
        idNumber = bindViewByID(R.id.id_number);
        nickName = bindViewByID(R.id.nick_name_tv);
        realName = bindViewByID(R.id.real_name_tv);
        menuSex = bindViewByID(R.id.menuSex);//性别
        menuPhone = bindViewByID(R.id.menuPhone);
        emailText = bindViewByID(R.id.et_email);
        inviteCodeEt = bindViewByID(R.id.invite_code_ed);
        commit = bindViewByID(R.id.commit);
        progressContainer = bindViewByID(R.id.ll_progressbar);
        logout = bindViewByID(R.id.bt_logout);

        // Each of these five views shares the one MKClick instance, which dispatches on the view
        // id.
        logout.setOnClickListener(mkClick);
        mkMyReturn.setOnClickListener(mkClick);
        menuSex.setOnClickListener(mkClick);
        commit.setOnClickListener(mkClick);
        userImgView.setOnClickListener(mkClick);
    }

    @Override
    protected void initData() {
        saveUrl = HttpApi.NET_URL + HttpApi.SAVE_INVITE_CODE_URL;
        MKLog.e("initData", "用户页面重新加载");
        if (AppSession.getInstance().getTshUser() != null) {    //将数据显示出来
            // Worked values: sex "0" gives false (male), "1" gives true, and null also gives true.
            sexFlag = (AppSession.getInstance().getTshUser().getSex() == null) || !(AppSession.getInstance().getTshUser().getSex().equals("0"));  //处理性别
            KLog.e(AppSession.getInstance().getTshUser().getSex() + "");

            nickName.setText(AppSession.getInstance().getTshUser().getNickName());
            realName.setText(AppSession.getInstance().getTshUser().getRealName());
            menuSex.setText(AppSession.getInstance().getTshUser().getSexStr());
            menuPhone.setText(AppSession.getInstance().getTshUser().getPhone());
            emailText.setText(AppSession.getInstance().getTshUser().getEmail());
            idNumber.setText(AppSession.getInstance().getTshUser().getIdNumber());
            String userImgUrl = AppSession.getInstance().getTshUser().getAvatar();
            // A null or empty avatar path shows the bundled default image; otherwise the relative
            // path is appended to the server base URL and loaded.
            if (userImgUrl != null && !userImgUrl.equals("")) {
                String imgurl = HttpApi.NET_URL + AppSession.getInstance().getTshUser().getAvatar();
                loadUserHeadIcon(imgurl);
                KLog.e("------------" + imgurl);
            } else {
                userImgView.setImageResource(R.mipmap.wodedanyang);
            }

            // Once the invitation status is "1", the stored code is shown and the field is
            // disabled; saveInviteCode checks the same status and returns early.
            if (AppSession.getInstance().getTshUser().getInvitationStatus() != null
                    && "1".equals(AppSession.getInstance().getTshUser().getInvitationStatus())) {
                inviteCodeEt.setText(AppSession.getInstance().getTshUser().getInvitationCode());
                inviteCodeEt.setEnabled(false);
            }
        }
    }

    /**
     * The same default drawable serves as both the placeholder and the error image.
     */
    private void loadUserHeadIcon(String url) {
        MKTool.loadImg(this, url, userImgView, R.drawable.wodedanyang, R.drawable.wodedanyang);
    }

    /**
     * Asks the server to cancel the account for the phone of the user from MyAppUtils.getUserInfo,
     * and on a NET_SUCCESS reply clears the local login and sends the user to the login screen.
     */
    private void logout() {
        try {
            MyRepository.getInstance().logout(MyAppUtils.getUserInfo().getPhone(), new IRequestListener<BaseEntity>() {

                @Override
                public void onSuccess(BaseEntity result) {
                    if (result != null && HttpApi.NET_SUCCESS.equals(result.getCode())) {

                        // The session user is replaced with an empty entity rather than null, and
                        // the stored member id is cleared to an empty string.
                        AppSession.getInstance().setTshUser(new UserInfoItemEntity());
                        AppSPManager.getInstance().putString("tsh_memberId", "");
                        // All activities are finished first and the login screen is started
                        // afterwards, so the login screen is the one left running.
                        ActivityUtils.finishAllActivities();

                        startActivity(new Intent(TSHUserInfoActivity.this, LoginActivity.class));
                        ToastUtils.showAtCenter(TSHUserInfoActivity.this, "注销成功！");
                    } else {
                        ToastUtils.showAtCenter(TSHUserInfoActivity.this, "" + result.getMsg());
                    }
                }

                @Override
                public void onFailed(Object error) {

                }
            });
        } catch (Exception e) {
            // Errors thrown while setting up the request are only logged; the user sees no
            // message.
            KLog.e("logout exception:" + e.getMessage());
        }
    }


    /**
     * 验证是否包含敏感词
     */
    private void action_BAIDU_TEXT_CHECK() {
        // Posts the nickname text for a sensitive-word check and calls commit only when the reply
        // code equals NET_SUCCESS; any other code ends with just a log line.
        String url = HttpApi.NET_URL + HttpApi.ACTION_BAIDU_TEXT_CHECK;
        MKLog.e(TAG + "验证是否包含敏感词");

        // 入参
        Map<String, String> params = new HashMap<>();
        params.put("text", nickName.getText().toString());
        if(StringUtils.isTrimEmpty(nickName.getText().toString())){
            ToastUtils.showAtCenter(this,"请输入合法的用户名");
        }

        MyHttpClient.post(
                MKRequest.createPostJSONRequest(url, params),
                new MKDataHandle(MKSimple_codeMsg_Json.class, new MKDataListener() {
                    @Override
                    public void onSuccess(Object obj) {
                        MKSimple_codeMsg_Json entity = (MKSimple_codeMsg_Json) obj;
                        MKLog.success("验证是否包含敏感词", entity.getMsg(), entity.getCode());
                        if (entity.getCode().equals(HttpApi.NET_SUCCESS)) {
                            commit();
                        }
                    }

                    @Override
                    public void onFailure(Object error) {
                        MKLog.fail("验证是否包含敏感词");
                        Toast.makeText(TSHUserInfoActivity.this, "网络异常", Toast.LENGTH_SHORT).show();

                    }
                })
        );
    }


    /**
     * The request is built only inside the positive callback, so it reads the fields as they are
     * when the user confirms, not when commit is called.
     */
    private void commit() {  //保存到后台接口
        TSHAlert alert = new TSHAlert(this, "提示", "请确认您所输入的姓名和身份证号码准确无误，将影响到您的预约事务！", new TSHAlert.MKAlertListener() {
            @Override
            public void onPositiveClick() {
                // Turns the boolean back into the server's sex code, e.g. sexFlag true becomes
                // "1".
                final String sex = sexFlag ? FEMALE : MALE;

                // Fields the page does not edit (member id, phone, member name, avatar, birth date
                // and location) are copied from the session user and sent back unchanged.
                UserInfoItemEntity user = AppSession.getInstance().getTshUser();
                String url = HttpApi.NET_URL + HttpApi.ACTION_update_memberinfo;
                String email = emailText.getText().toString();
                MKLog.e(TAG + "修改用户");

                // 入参
                Map<String, String> params = new HashMap<>();
                params.put("memberId", user.getMemberId());
                params.put("phone", user.getPhone());
                params.put("memberName", user.getMemberName());
                params.put("nickName", nickName.getText().toString());
                params.put("sex", sex);
                params.put("avatar", user.getAvatar());
                // Email rule: blank after trimming sends an empty string; non-blank text that
                // fails the email pattern shows a snackbar and sends nothing; valid text is sent
                // as typed.
                if (!StringUtils.isTrimEmpty(email)) {
                    if (!RegexUtils.isEmail(email)) {
                        SnackbarUtil.ShortSnackbar(mContainer, "请输入正确的邮箱", 3).show();
                        return;
                    }
                    params.put("email", email);

                } else {
                    params.put("email", "");
                }
                params.put("birthDate", user.getBirthString());
                params.put("location", user.getLocation());
                params.put("realName", realName.getText().toString());
                params.put("idNumber", idNumber.getText().toString());


                // The progress overlay is shown before the post, and each callback branch below
                // hides it again.
                progressContainer.setVisibility(View.VISIBLE);

                MyHttpClient.post(
                        MKRequest.createPostJSONRequest(url, params),
                        new MKDataHandle(UserInfoEntity.class, new MKDataListener() {
                            @Override
                            public void onSuccess(Object obj) {
                                UserInfoEntity entity = (UserInfoEntity) obj;
                                MKLog.success("修改用户", entity.getMsg(), entity.getCode());
                                if (entity.getCode().equals(HttpApi.NET_SUCCESS)) {
                                    progressContainer.setVisibility(View.GONE);
                                    // The server's returned user replaces the session copy, so
                                    // pages reading AppSession see the saved values.
                                    AppSession.getInstance().setTshUser(entity.getData());
                                    finish();  //修改成功后关闭当前页面
                                } else {
                                    ToastUtils.showAtCenter(TSHUserInfoActivity.this, "" + entity.getMsg());
                                    progressContainer.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onFailure(Object error) {
                                MKLog.fail("修改用户");
                                Toast.makeText(TSHUserInfoActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                                progressContainer.setVisibility(View.GONE);
                            }
                        })
                );
            }

            @Override
            public void onNegativeClick() {

            }
        });
        // Showing the alert returns at once, so the caller continues before the user answers.
        alert.show();


    }

    /**
     * 保存邀请码
     */
    private void saveInviteCode() {
        // Called right after commit by the save button without waiting for the confirmation alert,
        // so it posts on its own whenever a new code is typed, whatever the user answers in that
        // alert.
        if (AppSession.getInstance().getTshUser() != null) {
            //如果邀请码已请求成功 以后不能再编辑
            if (AppSession.getInstance().getTshUser().getInvitationStatus() != null
                    && "1".equals(AppSession.getInstance().getTshUser().getInvitationStatus())) {
                return;
            }

            // Text that is blank after trimming sends nothing; otherwise the untrimmed text is
            // what gets posted.
            if ("".equals(inviteCodeEt.getText().toString().trim())) {
                return;
            }

            Map<String, String> map = new HashMap<>();
            map.put("memberId", AppSession.getInstance().getTshUser().getMemberId());
            map.put("invitationCode", inviteCodeEt.getText().toString());
            MyHttpClient.post(
                    MKRequest.createPostJSONRequest(saveUrl, map),
                    new MKDataHandle(BaseEntity.class, new MKDataListener() {
                        @Override
                        public void onSuccess(Object obj) {
                            BaseEntity baseEntity = (BaseEntity) obj;
                            // Here success is the literal code "0", and any other code shows the
                            // server's message.
                            if (baseEntity.getCode().equals("0")) {
                                ToastUtils.showShort(TSHUserInfoActivity.this, "邀请码保存成功");
                            } else {
                                ToastUtils.showShort(TSHUserInfoActivity.this,
                                        baseEntity.getMsg());
                            }
                        }

                        @Override
                        public void onFailure(Object error) {
                            ToastUtils.showShort(TSHUserInfoActivity.this, "网络异常");
                        }
                    })
            );
        }
    }

    /**
     * 使用BASE_64的formData方式提交图片
     */
    private void uploadBase64() {
        // Encodes currentBitmap as PNG, converts it to Base64 and posts it as form parameters with
        // a fixed file name; without a bitmap nothing is sent.
        if (currentBitmap == null)
            return;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect; NO_WRAP keeps the Base64
        // text on one line with no line breaks.
        if (currentBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)) {
            imageBase64Str = Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
        }
        String url = HttpApi.NET_URL + HttpApi.ACTION_upload_base64;
        MKLog.e(TAG + "上传图片");

        // Built as plain form parameters through createPostRequest, unlike the JSON bodies used by
        // the other requests here.
        MKParams params = new MKParams();
        params.put("file", imageBase64Str);
        params.put("fileName", "AndroidStudio_2");
        MKLog.e("imageBase64Str", imageBase64Str);
        MyHttpClient.post(
                MKRequest.createPostRequest(url, params),
                new MKDataHandle(MKSimple_codeDataMsg_Json.class, new MKDataListener() {
                    @Override
                    public void onSuccess(Object obj) {
                        MKSimple_codeDataMsg_Json entity = (MKSimple_codeDataMsg_Json) obj;
                        MKLog.success("上传图片", entity.getCode(), entity.getMsg());
                        if (entity.getCode().equals(HttpApi.NET_SUCCESS)) {

                        }
                    }

                    @Override
                    public void onFailure(Object error) {
                        MKLog.fail("上传图片");

                    }
                })
        );
    }

    /**
     * 直接上传文件流
     */
    private void uploadFileIo() {
        // Needs both a decoded bitmap and a non-blank path, which onActivityResult sets just
        // before calling this method.
        if (currentBitmap == null)
            return;
        if (StringUtils.isTrimEmpty(imgPath))
            return;
        // The rotation for the file at imgPath decides whether the bitmap is turned; zero or a
        // negative value uses the bitmap as it is.
        int degree = MyAppUtils.readPictureDegree(imgPath);
        KLog.e("----------------------" + imgPath + "-----degree:" + degree);
        Bitmap rotaBitmap = null;
        if (degree > 0) {
            rotaBitmap = MyAppUtils.rotaingImageView(degree, currentBitmap);
        } else {
            rotaBitmap = currentBitmap;
        }
        // A null result from the rotation step stops the upload with an error toast.
        if (rotaBitmap == null) {
            ToastUtils.showShort(this, "图片处理异常！");
            return;
        }
        // The upright bitmap is written to the temporary picture path before StoreImgUtil is
        // called.
        UiCommonUtil.saveImgToLocal(rotaBitmap, AppConstant.TSH_TEMP_PIC_PATH);
        // Example: member id 1001 gives "1001_" followed by the current time formatted by
        // DateUtil2 and then ".png".
        String fileName = AppSession.getInstance().getTshUser().getMemberId() +
                "_" + DateUtil2.format_yyyMMddHHmmss().format(Calendar.getInstance().getTime())
                + ".png";

        progressContainer.setVisibility(View.VISIBLE);
        StoreImgUtil.storeFileToWebWithText(
                this,
                fileName,
                new IRequestListener() {
                    @Override
                    public void onSuccess(Object result) {
                        // The overlay is hidden first in both callbacks, whatever the result.
                        progressContainer.setVisibility(View.GONE);
                        if (result != null && result instanceof UserInfoEntity) {
                            String code = ((UserInfoEntity) result).getCode();
                            if (HttpApi.NET_SUCCESS.equals(code)) {
                                com.blankj.utilcode.util.ToastUtils.showShort("图片上传成功！");
                                // The avatar is reloaded from whatever avatar path the session
                                // user holds at this point, joined to the server base URL.
                                if (currentBitmap != null) {
                                    String imgurl = HttpApi.NET_URL + AppSession.getInstance().getTshUser().getAvatar();
                                    loadUserHeadIcon(imgurl);
                                }
                            }
                        }

                    }

                    @Override
                    public void onFailed(Object error) {
                        progressContainer.setVisibility(View.GONE);
                        // A server message is shown only when the error object is a
                        // UserInfoEntity; other errors pass silently.
                        if (error != null && error instanceof UserInfoEntity) {
                            UserInfoEntity entity = (UserInfoEntity) error;
                            ToastUtils.showAtCenter(TSHUserInfoActivity.this, "" + entity.getMsg());
                        }

                    }
                }
        );

    }

    /**
     * Opens the picker with the camera allowed and exactly one image selectable; the chosen path
     * returns to onActivityResult under REQUEST_CODE_PIC.
     */
    private void takePic() {
        ImageSelector.builder()
                .useCamera(true) // 设置是否使用拍照
                .setSingle(true)  //设置是否单选
                .setViewImage(true) //是否点击放大图片查看
                .setMaxSelectCount(1)
                .start(TSHUserInfoActivity.this, REQUEST_CODE_PIC);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a result with no data, is passed to the superclass and
        // otherwise ignored.
        if (requestCode == REQUEST_CODE_PIC && data != null) {
            ArrayList<String> images = data.getStringArrayListExtra("select_result");
            // The loop keeps the last path, which is also the first one here because the picker
            // limits selection to one image.
            for (int i = 0; i < images.size(); i++) {
                imgPath = images.get(i);
            }
            MKLog.e("图片多少：", images.size() + "张 / " + images.get(0));
            //获取图片信息
            Bitmap bitmap = getBitmapFromUri(TSHUserInfoActivity.this, Uri.fromFile(new File(images.get(0))));
            MKLog.e("bitPIC", (bitmap == null) + "");
            currentBitmap = bitmap;
            uploadFileIo();//开始上传
        }
    }


    /**
     * Mutable pair of a menu name and its info text.
     */
    private class MKMyMenu {
        public MKMyMenu(String name, String info) {
            this.name = name;
            this.info = info;
        }

        String name;
        String info;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }
    }


    /**
     * Looks up the MediaStore image row whose data column equals imagePath and returns its content
     * Uri; if there is no row but the file exists, inserts one and returns the new Uri; otherwise
     * returns null.
     */
    public static Uri getImageContentUri(Context context, String imagePath) {
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{imagePath}, null);

        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor
                    .getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (new File(imagePath).exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, imagePath);
                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    public static Bitmap getBitmapFromUri(Context ct, Uri uri) {
        try {
            // The Uri is opened read-only and decoded from its file descriptor, which is closed
            // once decoding is done.
            ParcelFileDescriptor parcelFileDescriptor = ct.getContentResolver()
                    .openFileDescriptor(uri, "r");
            FileDescriptor fileDescriptor = parcelFileDescriptor
                    .getFileDescriptor();
            Bitmap bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor);
            parcelFileDescriptor.close();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    private class MKClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Ids with no case here are ignored.
            switch (v.getId()) {
                case R.id.mkMyReturn:
                    finish();
                    break;
                case R.id.menuSex:
                    new MKSexDialog(TSHUserInfoActivity.this, new MKSexDialog.MKAlertListener() {
                        @Override
                        public void onManClick() {//选择男
                            sexFlag = false;
                            menuSex.setText("男");
                        }

                        @Override
                        public void onGirlClick() {//选择女
                            sexFlag = true;
                            menuSex.setText("女");
                        }
                    }).show();
                    break;

                // The keyboard is hidden before the confirmation alert opens, and the invitation
                // code is saved right after the alert is shown.
                case R.id.commit:
                    KeyboardUtils.hideSoftInput(TSHUserInfoActivity.this);
                    commit();
                    //保存邀请码
                    saveInviteCode();
                    break;
                case R.id.userImgView:
                    takePic();//点击头像后
                    break;
                // The account is cancelled only after the user confirms in the dialog, and the
                // negative choice does nothing.
                case R.id.bt_logout:
                    MyAppUtils.showLogoutDialog(TSHUserInfoActivity.this,
                            "确认注销账号吗？",
                            "注销账号之后，您的个人信息、收藏内容、推送消息等将不会在系统中保存。",
                            new LoginOutAlertDialog.MKAlertListener() {
                                @Override
                                public void onPositiveClick() {
                                    logout();
                                }

                                @Override
                                public void onNegativeClick() {

                                }
                            });
                    break;
            }
        }
    }



}
