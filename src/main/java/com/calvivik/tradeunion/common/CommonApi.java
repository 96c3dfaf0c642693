/*
 * Static helpers shared across the app: constants for paging, dictionary pick codes, document
 * links, upload keys, menu sort ids, intent extra keys and article types, plus utilities built on
 * them. Login and membership checks read the singletons CommonSPManager and CommonSession, so
 * their answers change as those singletons are filled or cleared. News items flow through
 * judgeClickType (or getUrlByBeanType for a bare URL), and app tiles through judgeApplicationType.
 * Both choose among the load* launchers, a native activity, the system browser or loadWXProgress.
 * Image loading goes through Glide; toasts, clipboard and date formatting are thin wrappers around
 * Android and JDK classes.
 */
package com.calvivik.tradeunion.common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.Toast;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.calvivik.lib.utils.KLog;
import com.calvivik.tradeunion.R;
import com.calvivik.tradeunion.activity.club.changeClub.ChangeClubActivity;
import com.calvivik.tradeunion.activity.club.joinclub.JoinClubActivity;
import com.calvivik.tradeunion.activity.club.law.LawHelpActivity;
import com.calvivik.tradeunion.activity.club.literarycollection.LiteraryCollectionActivity;
import com.calvivik.tradeunion.activity.club.mutualAssisPro.MutualProtectionTypeActivity;
import com.calvivik.tradeunion.activity.club.questionnaire.QuestionnaireActivity;
import com.calvivik.tradeunion.activity.club.trouble.TroubleHelpActivity;
import com.calvivik.tradeunion.activity.club.worker.BestWorkerActivity;
import com.calvivik.tradeunion.activity.my.FeedbackActivity;
import com.calvivik.tradeunion.activity.news.CommonNewsActivity;
import com.calvivik.tradeunion.application.BaseApplication;
import com.calvivik.tradeunion.protocol.CommonNewsWebPageActivity;
import com.calvivik.tradeunion.protocol.CommonWebPageActivity;
import com.calvivik.tradeunion.request.bean.AppInfoEntity;
import com.calvivik.tradeunion.request.bean.NewsEntity;
import com.calvivik.tradeunion.request.bean.NormalDictEntity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.net.URL;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CommonApi {
    public static final int PAGE_SIZE = 20; //分页加载的数量

    /**
     * Codes for fields chosen from a data dictionary; each pairs by name with an int result code
     * below, and the two share a last digit, e.g. SEX "0" with 10100 and ID_CARD "2" with 10102.
     */
    public static final String WORK_STATUS_APPLY_STR = "6";
    public static final String HOUSE_AREA_APPLY_STR = "8";
    public static final String MARITAL_STATUS_APPLY_STR = "7";
    public static final String GROUP_TYPE_APPLY_STR = "9";
    public static final String POLITICAL_APPLY_STR = "4";
    public static final String NATIONALITY_APPLY_STR = "3";
    public static final String HEALTH_STATUS_APPLY_STR = "5";
    public static final String ID_CARD_APPLY_STR = "2";
    public static final String SEX_APPLY_STR = "0";
    public static final String TROUBLE_SECOND_REASON_APPLY_STR = "1";


    /**
     * Result codes matching the string codes above; keep each pair aligned by name when adding a
     * field, since the two sets are declared in different orders.
     */
    public static final int WORK_STATUS_RESULT_CODE = 10106;
    public static final int HOUSE_AREA_RESULT_CODE = 10108;
    public static final int MARITAL_STATUS_RESULT_CODE = 10107;
    public static final int GROUP_TYPE_RESULT_CODE = 10109;
    public static final int POLITICAL_RESULT_CODE = 10104;
    public static final int NATIONALITY_RESULT_CODE = 10103;
    public static final int HEALTH_STATUS_RESULT_CODE = 10105;
    public static final int ID_CARD_RESULT_CODE = 10102;
    public static final int TROUBLE_SECOND_REASON_RESULT_CODE = 10101;
    public static final int SEX_RESULT_CODE = 10100;


    /**
     * Fixed links to downloadable PDF documents, described by the trailing comments.
     */
    public static final String GZWQ_URL = "https://ws.tradeunion.example/union/upload/ghInformation/GZWQ.pdf"; //工作委托书
    public static final String HZBZ_URL = "https://ws.tradeunion.example/union/upload/ghInformation/HZBZ.pdf"; //互助保障
    public static final String GSWQ_URL = "https://ws.tradeunion.example/union/upload/ghInformation/GSWQ.pdf"; //工商委托书
    public static final String LSLXB_URL = "https://ws.tradeunion.example/union/upload/ghInformation/LSLXB.pdf"; //律师联系表
    public static final String KNZGSB_URL = "https://ws.tradeunion.example/union/upload/ghInformation/KNZGSB.pdf"; //困难职工申报
    public static final String KNZG_NAME_URL = "https://ws.tradeunion.example/union/upload/ghInformation/KNZGName.pdf"; //困难职工名单
    /**
     * Not final, so this is mutable shared state that starts empty and can be reassigned anywhere
     * in the app.
     */
    public static String PIC_TEMP_URL = ""; //文件上传缓存

    /**
     * Key names for each category of uploaded picture; like PIC_TEMP_URL these are non-final
     * statics.
     */
    public static String MEMBER_INFO_ID_CARD_FRONT_PIC = "idCardPicCorrect"; //身份证正面
    public static String MEMBER_INFO_ID_CARD_OPPOSITE_PIC = "idCardPicAnti"; //身份证反面
    public static String MESSAGE_BOARD_PIC = "GHMessageBorad"; //留言板
    public static String DISCHARGE_SUMMARY_PIC = "GHDischargeSummaryImg"; //出院小结
    public static String IDCARD_PIC = "GHIdcardImg"; //身份证照片
    public static String PATHOLOGY_REPORT_PIC = "GHPathologyReportImg"; //病理报告
    public static String INVOICE_PIC = "GHInvoiceImg"; //发票照片
    public static String APPLICATION_PIC = "GHApplicationImg"; //申请表
    public static String ADMISSION_RECORD_PIC = "GHAdmissionRecordImg"; //入院记录
    public static String BANK_CARD_PIC = "GHBankCardImg"; //银行卡照片
    public static String PROSPECTUS_PIC = "GHProspectusImg";


    public static final String MODULE_NAME = "示例工会"; //模块名称

    public static final String PARENT_KEY = "parent_key";
    /**
     * Sort ids used as keys into CommonSession's base menu map; judgeApplicationType looks up the
     * best-worker, activity and culture entries to find the menu id to open.
     */
    public static final String MENU_LAW_SORT_ID = "103";
    public static final String MENU_ACTIVITY_SORT_ID = "101";
    public static final String MENU_HEAD_LINE_SORT_ID = "107";
    public static final String MENU_HELP_SORT_ID = "102";
    public static final String MENU_BANNER_SORT_ID = "106";
    public static final String MENU_BEST_WORKER_SORT_ID = "104";
    public static final String MENU_CULTURE_SORT_ID = "105";
    public static final String MENU_NEWS_SORT_ID = "108";
    public static final String LAW_INFORMATION_SORT_ID = "109";
    public static final String LAW_EXPLAIN_SORT_ID = "110";
    public static final String POLICY_SORT_ID = "111";
    public static final String PUBLICITY_SORT_ID = "112";
    public static final String INDEX_GH_VIDEO_SORT_ID = "113";


    public static final String MAP_URL = "https://h5.tradeunion.example/map";//地图页

    /**
     * Ends with "memberId=", so callers append the member id directly, e.g. ACTIVITY_URL +
     * getGhMemberId().
     */
    public static final String ACTIVITY_URL = "https://h5.tradeunion.example/activityRedirect?memberId=";

    /**
     * Ends with "status=", so the payment status value is appended by the caller.
     */
    public static final String GH_PAY_RESULT_URL = "https://h5.tradeunion.example/paySuccess?status=";

    //文件链接
    public static final String LAW_HELP_URL = "https://ws.tradeunion.example/union/upload/ghInformation/FLYZ.pdf";
    public static final String MUTUAL_ASSIS_APPLICATION_URL = "https://ws.tradeunion.example/union/upload/ghInformation/HZJGFSQS.pdf";

    /**
     * Intent extra keys. The WEB_TYPE_* values are put by the load* methods under the literal key
     * "type", not under TYPE_EXTRA.
     */
    public static String TITLE_EXTRA = "TITLE_EXTRA";
    public static String NEWS_BEAN_EXTRA = "NEWS_BEAN_EXTRA";
    public static String WEB_TYPE_NEWS_H5 = "WEB_TYPE_NEWS_H5";
    public static String TYPE_EXTRA = "TYPE_EXTRA";
    public static String WEB_TYPE_MENU_APPLICATION = "WEB_TYPE_MENU_APPLICATION";
    public static String WEB_TYPE_PDF_DISPLAY = "WEB_TYPE_PDF_DISPLAY";
    public static String WEB_TYPE_NOTICE = "WEB_TYPE_NOTICE";
    public static String PARENT_ID_EXTRA = "PARENT_ID_EXTRA";


    /**
     * Article type codes compared with NewsEntity.getArticleType() in judgeClickType and
     * getUrlByBeanType; comparison is by string equality, so "10" and "010" differ.
     */
    public static final String Culture_type = "100";
    public static final String Article_type_news = "10";
    public static final String Article_type_paper = "20";
    public static final String Article_type_photo = "30";
    public static final String Article_type_video = "40";
    public static final String Article_type_rtsp = "70";
    public static final String Article_type_tv = "80";
    public static final String Article_type_radio = "81";

    //判断是不是本APP的登陆用户
    public static boolean isMYDYUserLogin(){
        // Counts as logged in only when the stored "tsh_memberId" is non-blank after trimming; a
        // whitespace-only id reads as logged out.
        boolean isMYDYUserLogin = false;
        if(!StringUtils.isTrimEmpty(CommonSPManager.getInstance().getString("tsh_memberId",""))){
            isMYDYUserLogin = true;
        }
        return isMYDYUserLogin;
    }
    /**
     * Returns the stored member id only after isMYDYUserLogin passes, so callers get "" rather
     * than a blank id when logged out.
     */
    public static String getMyDYMemberId(){
        if(isMYDYUserLogin()){
            return CommonSPManager.getInstance().getString("tsh_memberId","");
        }
        return "";
    }
    /**
     * Needs both a stored login id and a user object in CommonSession; a missing user or blank
     * phone leaves the result as "".
     */
    public static String getMyDYMemberPhone(){ //获取当前用户的手机号
        String phone = "";
        if(isMYDYUserLogin() && CommonSession.getInstance().getMydyUser() != null){
            String tempStr = CommonSession.getInstance().getMydyUser().getPhone();
            if(!com.calvivik.lib.utils.StringUtils.isTrimEmpty(tempStr)){
                phone = tempStr;
            }
        }
        return phone;
    }

    public static String getGhMemberId(){ //获取工会的用户ID
        // Walks member info, then member, then id, checking each link for null before the next
        // call, and returns "" if any link is missing or the id is blank.
        if(CommonSession.getInstance().getGhMemberInfo() != null
                && CommonSession.getInstance().getGhMemberInfo().getGhMember() != null && !com.calvivik.lib.utils.StringUtils.isTrimEmpty(CommonSession.getInstance().getGhMemberInfo().getGhMember().getGhMemberId())){
            return CommonSession.getInstance().getGhMemberInfo().getGhMember().getGhMemberId();
        }else{
            return "";
        }
    }
    public static boolean isGhMember(){ //是否是工会会员
        boolean isGhMember = false;
        // The isGhMember() Boolean is null-checked before it is unboxed in the next condition,
        // which would otherwise throw. A member also needs a non-blank member id, so a true flag
        // alone is not enough.
        if(CommonSession.getInstance().getGhMemberInfo() != null && CommonSession.getInstance().getGhMemberInfo().isGhMember() != null
                && CommonSession.getInstance().getGhMemberInfo().isGhMember() && CommonSession.getInstance().getGhMemberInfo().getGhMember() != null
        && !StringUtils.isTrimEmpty(CommonSession.getInstance().getGhMemberInfo().getGhMember().getGhMemberId())){
            isGhMember = true;
        }
        return isGhMember;
    }
    public static boolean isCanJoinClub(){ //用户当前是否可以加入工会
        // Starts as true, so joining is allowed when member info or its status is absent; only
        // status "1" or "2" blocks it.
        boolean isCanJoin = true;
        //会员状态为1或2时不允许申请入会，其他情况可以申请
        if(CommonSession.getInstance().getGhMemberInfo() != null && CommonSession.getInstance().getGhMemberInfo().getMemberStatus() != null){
            if("1".equals(CommonSession.getInstance().getGhMemberInfo().getMemberStatus()) ||
                    "2".equals(CommonSession.getInstance().getGhMemberInfo().getMemberStatus())){
                isCanJoin = false;
            }else{
                isCanJoin = true;
            }
        }
        return isCanJoin;
    }

    public static void setImage(Context context, String picUrl, ImageView img){
        Glide.with(context).load(picUrl).into(img);
    }

    public static void setImageWithSystem(Context context, Integer pic, ImageView img){
        Glide.with(context).load(pic).into(img);
    }

    public static void setImageWithDefinedOption(Context context, String picUrl, int def, ImageView img){
        // The resource id def is shown as a placeholder until the URL finishes loading.
        Glide.with(context).load(picUrl).apply(new RequestOptions().placeholder(def)).into(img);
    }

    public static void loadImageWithLogoOptions(Context context, String url, ImageView view) {
        // Shows the app logo while loading. skipMemoryCache forces each display to come from disk
        // or network, and DiskCacheStrategy.ALL keeps both the original and transformed image on
        // disk.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.png_logo);
        options.skipMemoryCache(true);
        options.diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(context).load(url).apply(options).into(view);
    }

    public static void showToast(String showStr){
        // Suppresses blank text and the literal string "null", which is what concatenating or
        // String.valueOf on a null message produces. The application context lets this run without
        // an activity.
        if(!StringUtils.isTrimEmpty(showStr) && !"null".equals(showStr)){
            Toast.makeText(BaseApplication.getAppContext(), showStr, Toast.LENGTH_SHORT).show();
        }
    }

    public static String dateFormatYMDSplit() {
        // A new SimpleDateFormat per call avoids sharing that class, which is not thread-safe; the
        // date uses the device's default time zone and locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String date = simpleDateFormat.format(Calendar.getInstance().getTime());
        return date;
    }
    public static String dateFormatYMD() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        String date = simpleDateFormat.format(Calendar.getInstance().getTime());
        return date;
    }
    public static String dateFormatYMDHMS() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String date = simpleDateFormat.format(Calendar.getInstance().getTime());
        return date;
    }
    public static String dateFormatYMDHMSMill() {
        // "S" prints milliseconds without padding, so the result is 15 to 17 digits long (14 for
        // date and time plus 1–3 for millis) and is not fixed-width.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmssS");
        String date = simpleDateFormat.format(Calendar.getInstance().getTime());
        return date;
    }

    /**
     * 点击复制到剪切板
     * @param context
     * @param text
     */
    public  static void clipboardManager(Context context, String text){
        // Copies with an empty clip label, then toasts the copied text itself as confirmation.
        ClipboardManager cm = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("", text);
        cm.setPrimaryClip(mClipData);
        // 提示复制成功
        Toast.makeText(context , text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 查看新闻接口加载
     * @param context
     */
    public static void loadNewsByInterface(Context context, NewsEntity newsEntity){
        // Opens the native news page with the whole NewsEntity as an extra rather than a URL;
        // putExtra accepts it because NewsEntity is Serializable or Parcelable.
        Intent intent = new Intent(context, CommonNewsWebPageActivity.class);
        intent.putExtra(CommonApi.NEWS_BEAN_EXTRA, newsEntity);
        context.startActivity(intent);
    }
    /**
     * 查看新闻链接加载
     * @param context
     */
    public static void loadNewsByH5(Context context, String newsUrl, NewsEntity newsEntity){
        // The page URL goes under "url" and the mode under "type", with the entity attached for
        // the web page's use.
        Intent intent = new Intent(context, CommonWebPageActivity.class);
        intent.putExtra("url", newsUrl);
        intent.putExtra("type", WEB_TYPE_NEWS_H5);
        intent.putExtra(CommonApi.NEWS_BEAN_EXTRA, newsEntity);
        context.startActivity(intent);
    }
    /**
     * 加载应用
     * @param context
     */
    public static void loadApplicationByH5(Context context, String applicationUrl, String activityId,String[] shareIds){
        // activityId and shareIds are passed through as given; from judgeApplicationType
        // activityId is "" and shareIds may be null.
        Intent intent = new Intent(context, CommonWebPageActivity.class);
        intent.putExtra("url", applicationUrl);
        intent.putExtra("type", WEB_TYPE_MENU_APPLICATION);
        intent.putExtra("ghActivityId",activityId);
        intent.putExtra("shareIds",shareIds);
        context.startActivity(intent);
    }
    /**
     * 加载通知
     * @param context
     */
    public static void loadNoticeByH5(Context context, String applicationUrl, String noticeType,String noticeId){
        // Same launcher as the other web pages, with type WEB_TYPE_NOTICE and the notice type and
        // id as extra keys.
        Intent intent = new Intent(context, CommonWebPageActivity.class);
        intent.putExtra("url", applicationUrl);
        intent.putExtra("noticeType",noticeType);
        intent.putExtra("noticeId",noticeId);
        intent.putExtra("type", WEB_TYPE_NOTICE);
        context.startActivity(intent);
    }

    public static void judgeClickType(Context context, NewsEntity newsEntity){
        // Null entity does nothing; a null clickType skips the switch and falls to the H5 branch
        // below using href.
        if(newsEntity != null && newsEntity.getClickType() != null){
            switch (newsEntity.getClickType()){
                case "1": //打开外部链接
                    // External-link items choose by article type: "70" opens the URL inside
                    // extraJson and does nothing when extraJson is null, "20" and other types open
                    // href in the web page, and "30" (photo set) uses the native page instead.
                    if(Article_type_rtsp.equals(newsEntity.getArticleType())){
                        if(newsEntity.getExtraJson() != null){
                            loadNewsByH5(context, newsEntity.getExtraJson().getUrl(), newsEntity);
                        }
                    }else if(Article_type_paper.equals(newsEntity.getArticleType())){
                        loadNewsByH5(context, newsEntity.getHref(), newsEntity);
                    }else if(Article_type_photo.equals(newsEntity.getArticleType())){ //图集类型
                        loadNewsByInterface(context, newsEntity);
                    }else{
                        loadNewsByH5(context, newsEntity.getHref(), newsEntity);
                    }

                    break;
                // Article details always use the native page, whatever the article type.
                case "2": //打开文章详情
                    loadNewsByInterface(context, newsEntity);
                    break;
                case "4":
                    // Here href holds the mini-program id passed to loadWXProgress; a blank href
                    // opens nothing.
                    if(!StringUtils.isTrimEmpty(newsEntity.getHref())){
                        loadWXProgress(newsEntity.getHref(), context);
                    }
                    break;
                default:
                    // Any unlisted clickType, e.g. "3", falls back to the web page with href.
                    loadNewsByH5(context, newsEntity.getHref(), newsEntity);
                    break;
            }
        }else if(newsEntity != null ){
            loadNewsByH5(context, newsEntity.getHref(), newsEntity);
        }
    }
    public static String getUrlByBeanType(NewsEntity newsEntity){
        // Mirrors judgeClickType's branching but returns a URL instead of navigating; `type` is
        // only ever "", so every path without a usable link returns "".
        String type = ""; //返回的类型
        if(newsEntity != null && newsEntity.getClickType() != null){
            switch (newsEntity.getClickType()){
                case "1": //打开外部链接
                    // For clickType "1": "70" returns the extraJson URL, "30" builds a photo-set
                    // link from globalId, and others return href, each only when non-blank or
                    // non-null.
                    if(Article_type_rtsp.equals(newsEntity.getArticleType())){
                        if(newsEntity.getExtraJson() != null && !StringUtils.isTrimEmpty(newsEntity.getExtraJson().getUrl())){
                            return newsEntity.getExtraJson().getUrl();
                        }
                        type = "";
                    }else if(Article_type_paper.equals(newsEntity.getArticleType())){
                        if(!StringUtils.isTrimEmpty(newsEntity.getHref())){
                            return newsEntity.getHref();
                        }
                        type = "";
                    }else if(Article_type_photo.equals(newsEntity.getArticleType())){ //图集类型
                        if(newsEntity.getGlobalId() != null){
                            return "https://ws.tradeunion.example/union/news/picset/0/" + newsEntity.getGlobalId();
                        }
                        type = "";
                    }else{
                        if(!StringUtils.isTrimEmpty(newsEntity.getHref())){
                            return newsEntity.getHref();
                        }
                        type = "";
                    }

                    break;
                case "2": //打开文章详情
                    // Detail links are built from globalId by type, e.g. articleType "40" with
                    // globalId 123 gives ".../union/news/video/0/123"; other types return href
                    // without a blank check.
                    if(Article_type_video.equals(newsEntity.getArticleType())){
                        return "https://ws.tradeunion.example/union/news/video/0/" + newsEntity.getGlobalId();
                    }else if(Article_type_photo.equals(newsEntity.getArticleType())){
                        return "https://ws.tradeunion.example/union/news/picset/0/" + newsEntity.getGlobalId();
                    }else if(Article_type_news.equals(newsEntity.getArticleType())){
                        return "https://ws.tradeunion.example/union/news/article/0/" + newsEntity.getGlobalId();
                    }
                    return newsEntity.getHref();
                // Mini-program items ("4") land here too, so they yield their href, which is the
                // mini-program id rather than a web link.
                default:
                    if(!StringUtils.isTrimEmpty(newsEntity.getHref())){
                        return newsEntity.getHref();
                    }
                    type = "";
                    break;
            }
        }else if(newsEntity != null ){
            if(!StringUtils.isTrimEmpty(newsEntity.getHref())){
                return newsEntity.getHref();
            }
            type = "";
        }
        return type;
    }

    /**
     * 判断应用跳转的规则
     * @param context
     * @param applicationEntity
     */
    public static void judgeApplicationType(Context context, AppInfoEntity applicationEntity){

        // The entity must be non-null, as getAppType is called on it directly. appType "1" opens a
        // native screen chosen by appKey, "2" an in-app web page, "5" the system browser and "6" a
        // mini program; any other appType or unlisted appKey does nothing.
        if(applicationEntity.getAppType() != null){
            switch (applicationEntity.getAppType()){
                case "1":
                    if(applicationEntity.getAppKey() != null){
                        switch (applicationEntity.getAppKey()){
                            case "flfw":
                                Intent lawIntent = new Intent(context, LawHelpActivity.class);
                                lawIntent.putExtra(CommonApi.TITLE_EXTRA, applicationEntity.getAppName());
                                context.startActivity(lawIntent);
                                break;
                            case "knbf":
                                Intent helpIntent = new Intent(context, TroubleHelpActivity.class);
                                helpIntent.putExtra(CommonApi.TITLE_EXTRA, applicationEntity.getAppName());
                                context.startActivity(helpIntent);
                                break;
                            case "zmldz":
                                // The base menu map must already hold an entry for this sort id,
                                // since the entry is dereferenced directly; the screen opens only
                                // when its menu id is non-blank. The "ghhd" and "wtjj" cases below
                                // follow the same rule.
                                String workerId = CommonSession.getInstance().getBaseMenuMap().get(MENU_BEST_WORKER_SORT_ID).getJstvMenuId();
                                if(!StringUtils.isTrimEmpty(workerId)){
                                    Intent bestWorker = new Intent(context, BestWorkerActivity.class);
                                    bestWorker.putExtra(CommonApi.TITLE_EXTRA, applicationEntity.getAppName());
                                    bestWorker.putExtra(PARENT_ID_EXTRA, workerId);
                                    context.startActivity(bestWorker);
                                }
                                break;
                            case "hzbz":
                                Intent mutualIntent = new Intent(context, MutualProtectionTypeActivity.class);
                                mutualIntent.putExtra(CommonApi.TITLE_EXTRA, applicationEntity.getAppName());
                                context.startActivity(mutualIntent);
                                break;
                            case "ghhd":
                                String menuMuluActivityId = CommonSession.getInstance().getBaseMenuMap().get(MENU_ACTIVITY_SORT_ID).getJstvMenuId();
                                if(!StringUtils.isTrimEmpty(menuMuluActivityId)){ //获取菜单目录
                                    Intent commonNews = new Intent(context, CommonNewsActivity.class);
                                    commonNews.putExtra(CommonApi.TITLE_EXTRA, applicationEntity.getAppName());
                                    commonNews.putExtra(PARENT_ID_EXTRA, menuMuluActivityId);
                                    context.startActivity(commonNews);
                                }
                                break;
                            case "wjdc":
                                Intent answerIntent = new Intent(context, QuestionnaireActivity.class);
                                answerIntent.putExtra(CommonApi.TITLE_EXTRA, applicationEntity.getAppName());
                                // The questionnaire screen gets an empty parent id rather than a
                                // menu id.
                                answerIntent.putExtra(PARENT_ID_EXTRA, "");
                                context.startActivity(answerIntent);
                                break;
                            case "wyrh":
                                // Gated by isCanJoinClub, so member status "1" or "2" shows a
                                // toast instead of opening the join form.
                                if(isCanJoinClub()){
                                    Intent intentJoin = new Intent(context, JoinClubActivity.class);
                                    intentJoin.putExtra(CommonApi.TITLE_EXTRA, applicationEntity.getAppName());
                                    context.startActivity(intentJoin);
                                }else{
                                    showToast("您已经是工会会员啦或者当前存在申请记录");
                                }

                                break;
                            case "wyzh":
                                // Transfer needs a confirmed member per isGhMember; anyone else
                                // only sees a toast.
                                if(isGhMember()){ //工会会员才可以转会
                                    Intent changeClub = new Intent(context, ChangeClubActivity.class);
                                    changeClub.putExtra(CommonApi.TITLE_EXTRA, applicationEntity.getAppName());
                                    context.startActivity(changeClub);
                                }else{
                                    showToast("您当前不是工会会员~");
                                }

                                break;
                            case "ylbx":
                                // This key only shows a not-yet-available toast.
                                showToast("暂未开放");
                                break;
                            case "wtjj":
                                String cultureMenuId = CommonSession.getInstance().getBaseMenuMap().get(MENU_CULTURE_SORT_ID).getJstvMenuId();
                                if(!StringUtils.isTrimEmpty(cultureMenuId)){ //获取菜单目录
                                    Intent commonNews = new Intent(context, LiteraryCollectionActivity.class);
                                    commonNews.putExtra(CommonApi.TITLE_EXTRA, applicationEntity.getAppName());
                                    commonNews.putExtra(PARENT_ID_EXTRA, cultureMenuId);
                                    context.startActivity(commonNews);
                                }
                                break;
                            case "yjxx":
                                Intent feedIntent = new Intent(context, FeedbackActivity.class);
                                feedIntent.putExtra(CommonApi.TITLE_EXTRA, applicationEntity.getAppName());
                                context.startActivity(feedIntent);
                                break;
                        }
                    }

                    break;
                case "2":
                    String[] shareIds = null;
                    // canShareIds is comma-separated, e.g. "a,b" becomes {"a","b"}; when it is
                    // null the array stays null and the web page gets no share ids.
                    if(applicationEntity.getCanShareIds() != null){//获取分享数据
                        shareIds = applicationEntity.getCanShareIds().split(",");
                    }
                    loadApplicationByH5(context, applicationEntity.getH5Url(),"",shareIds);
                    break;
                case "5"://显示外部的浏览器
                    if(!StringUtils.isTrimEmpty(applicationEntity.getH5Url())){
                        String url = applicationEntity.getH5Url();
                        // Hands the URL to the system browser via ACTION_VIEW.
                        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity context, and
                        // SINGLE_TOP reuses an existing top instance.
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        context.startActivity(intent);
                    }
                    break;
                case "6"://直接唤起小程序
                    // For this type the h5Url field carries the mini-program id, not a web
                    // address.
                    if(!StringUtils.isTrimEmpty(applicationEntity.getH5Url())){
                        loadWXProgress(applicationEntity.getH5Url(), context);
                    }
                    break;
            }
        }
    }

    //链接微信小程序
    public static void loadWXProgress(String userId, Context context){
        // Builds a new IWXAPI on the application context for each call and puts the parameter
        // named userId into req.userName; sendReq's result is not checked, so a failed launch
        // gives no feedback.
        IWXAPI api = WXAPIFactory.createWXAPI(context.getApplicationContext(), "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userId; // 填小程序原始id
        req.miniprogramType = 0;

        api.sendReq(req);
    }

    /**
     * 时间戳转时间格式
     * @param time
     * @param simpleDateFormat
     * @return
     */
    public static String changeTimeCount(String time, SimpleDateFormat simpleDateFormat){
        // Logs the raw input first. The input is treated as seconds since the epoch and multiplied
        // by 1000 for Date, e.g. "90" becomes 90000 ms. Null or non-numeric input throws inside
        // the try and the method returns "".
        KLog.e("时间", time);
        String date = "";
        try {
            Date dateTime = new Date();
            long longTime = Long.valueOf(time) * 1000;
            dateTime.setTime(longTime);
            date = simpleDateFormat.format(dateTime);
        }catch (Exception e){

        }
        return date;
    }
    public static String getDictSexLabelByValue(String value){//数据字典的性别转述
        String label = "";
        // Linear scan of the loaded sex dictionary returning the first matching label; "" when
        // value is null, the dictionary is not loaded, or nothing matches.
        if(value != null && CommonSession.getInstance().getDictDataEntity() != null){
            for(NormalDictEntity dictEntity:CommonSession.getInstance().getDictDataEntity().getSex()){
                if(value.equals(dictEntity.getDictValue())){
                    return  dictEntity.getDictLabel();
                }
            }
        }
        return label;
    }
    public static String getDictIDTypeLabelByValue(String value){//数据字典的证件类型转述
        String label = "";
        // Same lookup as getDictSexLabelByValue, over the id-type list.
        if(value != null && CommonSession.getInstance().getDictDataEntity() != null){
            for(NormalDictEntity dictEntity:CommonSession.getInstance().getDictDataEntity().getIdType()){
                if(value.equals(dictEntity.getDictValue())){
                    return  dictEntity.getDictLabel();
                }
            }
        }
        return label;
    }
    /**
     * 根据键获取URL中的参数值
     * @param url 完整的URL字符串
     * @param paramName 要查询的参数名
     * @return 返回指定参数名的值，如果找不到该参数，则返回null
     */
    public static String getParameterValue(String url, String paramName) {
        try {
            // A malformed URL throws here and ends in the catch, returning null.
            URL urlObj = new URL(url);
            String query = urlObj.getQuery();

            if (query != null) {
                String[] pairs = query.split("&");
                for (String pair : pairs) {
                    String[] keyValue = pair.split("=");
                    // Pairs with no value are skipped, because split drops trailing empty strings:
                    // "a=" and "a" both give a one-element array, so asking for "a" returns null.
                    if (keyValue.length > 1) {
                        String key = URLDecoder.decode(keyValue[0], "UTF-8");
                        String value = URLDecoder.decode(keyValue[1], "UTF-8");
                        if (key.equals(paramName)) {
                            return value;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * 判断URL中是否存在指定的参数
     * @param url 完整的URL字符串
     * @param paramName 要查询的参数名
     * @return 如果URL中包含指定参数，则返回true，否则返回false
     */
    public static boolean hasParameter(String url, String paramName) {
        try {
            // Like getParameterValue, but a key needs no value: "?flag" and "?flag=" both return
            // true for "flag"; a malformed URL returns false.
            URL urlObj = new URL(url);
            String query = urlObj.getQuery();

            if (query != null) {
                String[] pairs = query.split("&");
                for (String pair : pairs) {
                    String[] keyValue = pair.split("=");
                    // A pair of just "=" splits to an empty array (trailing empties are dropped),
                    // and this check keeps that case from reading index 0.
                    if (keyValue.length > 0) {
                        String key = URLDecoder.decode(keyValue[0], "UTF-8");
                        if (key.equals(paramName)) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
