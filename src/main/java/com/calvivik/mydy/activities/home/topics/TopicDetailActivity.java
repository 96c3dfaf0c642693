/*
 * Shows one topic page whose article list follows the currently selected sub-topic. initData reads
 * the topic id, title and share data from the launching intent, shows the title and requests the
 * secondary topic list. The first non-empty response builds the list with a header (cover image,
 * summary and a horizontal row of sub-topics fetched by a separate request), and later responses
 * append to or replace the shared articleBeans list. lastOrderIndex and topicId, taken from the
 * last loaded article, act as the paging cursor for getSpecialTopicNewsByPage. The share icon
 * opens a share fragment in flContainer, whose buttons call back into this activity through
 * ShareInterface using dataBean.
 */
package com.calvivik.mydy.activities.home.topics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.calvivik.common.util.KLog;
import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.container.ContainerActivity;
import com.calvivik.mydy.activities.dypark.common.MKTool;
import com.calvivik.mydy.activities.menu.TopicSonListAdapter;
import com.calvivik.mydy.activities.share.ShareInterface;
import com.calvivik.mydy.activities.share.WxShareFragment;
import com.calvivik.mydy.app.HttpApi;
import com.calvivik.mydy.app.util.AppConstant;
import com.calvivik.mydy.app.util.AppWindowManager;
import com.calvivik.mydy.app.util.CommonPageFactory;
import com.calvivik.mydy.base.TSHActivity;
import com.calvivik.mydy.base.recycleradapter.MyRecyclerViewAdapter;
import com.calvivik.mydy.base.recycleradapter.ViewHolder;
import com.calvivik.mydy.entity.ChannelVoEntity;
import com.calvivik.mydy.entity.NewsListEntity;
import com.calvivik.mydy.entity.TopicByPageEntity;
import com.calvivik.mydy.entity.TopicSecondaryEntity;
import com.calvivik.mydy.entity.TopicSonListEntity;
import com.calvivik.mydy.request.MyHttpClient;
import com.calvivik.mydy.request.MyRepository;
import com.calvivik.mydy.request.http.RequestDataListener;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataHandle;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataListener;
import com.calvivik.mydy.request.http.httpRequest.request.MKParams;
import com.calvivik.mydy.request.http.httpRequest.request.MKRequest;
import com.calvivik.mydy.uilib.horizontalListview.MKHorListView;
import com.calvivik.mydy.util.GlideUtils;
import com.calvivik.mydy.util.MobUtil;
import com.calvivik.mydy.util.MyAppUtils;
import com.calvivik.mydy.util.WxShareUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题具体界面
 * 1. 分享 2．滚动列表 3. 分页
 */
public  class TopicDetailActivity extends TSHActivity implements View.OnClickListener, ShareInterface {

    /**
     * Intent extra keys; getActivityIntentData reads the topic id, title and serialized share data
     * under PARENT_ID, TITTLE_STR and DATA_BEAN.
     */
    public static final   String  PARENT_ID = "PARENT_ID";
    public static final   String  TITTLE_STR = "TITTLE_STR";
    public static final   String  DATA_BEAN = "DATA_BEAN";
    public static final String INTRO_STR ="INTRO_STR";
    public static final String BANNER_IMG ="BANNER_IMG";
    /**
     * Set when a sub-topic tab is tapped and blocks further taps until
     * getTopicDetailDataFromServer answers; an empty article list, a failed request or a list
     * replacement clears it again.
     */
    private boolean pageBtnClicked;

    private int currentSubArticlesIndex;//当前正在展示的专题数组的下标。与tab对应
    private int totalSubArticlesIndex;//二级专题列表的总个数，与tab对应
    private String parentId;
    private String tittle;//设定主标题标题
    /**
     * Paging cursor: the orderIndex of the last article loaded. An empty value means there is no
     * next page, and it also tells the topic response that the list view has not been built yet.
     * initData resets it to "".
     */
    private String lastOrderIndex = "";
    /**
     * Id of the second-level topic whose articles are shown; getSpecialTopicNewsByPage uses it for
     * paging requests.
     */
    private String topicId = "";
    private View returnView;
    private TextView tvTittle;

    private XRecyclerView recyclerView;
    private ImageView ivShare;
    public FrameLayout flContainer;

    /**
     * The one list handed to ListAdapter; it is kept final and changed in place (clear/addAll),
     * and every change is followed by notifyDataSetChanged on articleAdapter.
     */
    private final List<TopicSecondaryEntity.Data.Topics.Articles> articleBeans = new ArrayList<>();// 专题消息体
    private ListAdapter articleAdapter;
    /**
     * Set by pull-to-refresh and used up by the next successful topic response, which clears
     * articleBeans so it is reloaded from the start.
     */
    private boolean needRefreshFlag = false;//是否需要下拉刷新，目的是清空原先articleBeans数据
    /**
     * Stays null when the extra is missing or is not a NewsListEntity.Data; the share callbacks
     * test it before most uses.
     */
    private NewsListEntity.Data dataBean;//分享参数变量

    @Override
    protected int setLayout() {
        AppWindowManager.fullWindow(this);//沉浸式
        return R.layout.activity_topic_detail;
    }


    @Override
    protected void initView() {
        tvTittle = findViewById(R.id.tv_title);
        recyclerView = findViewById(R.id.recycler_view);
        returnView = findViewById(R.id.vi_return);
        flContainer = findViewById(R.id.fl_container);
        ivShare = findViewById(R.id.iv_share);
        // Both the share icon and the return view use onClick, which switches on the view id.
        ivShare.setVisibility(View.VISIBLE);
        ivShare.setOnClickListener(this);
        returnView.setOnClickListener(this);
    }

    /**
     * Runs at startup and again on each pull-to-refresh. currentSubArticlesIndex is not reset, so
     * a refresh reloads the sub-topic that is selected now. Because lastOrderIndex becomes "", the
     * next response rebuilds the list view.
     */
    @Override
    protected void initData() {
        //一级专题数据
        lastOrderIndex = "";

        getActivityIntentData();
        showTopPartData();
        getTopicDetailDataFromServer(parentId);
    }

    //接收传进来的意图.
    private void getActivityIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            parentId = intent.getStringExtra(PARENT_ID);
            tittle = intent.getStringExtra(TITTLE_STR);
            try {
                // The cast sits in a try because a Serializable of another type would throw; in
                // that case the error is only logged and dataBean keeps its earlier value.
                dataBean = (NewsListEntity.Data) intent.getSerializableExtra(DATA_BEAN);
            } catch (Exception e) {
                KLog.e("TopicDetailActivity","" + e.getMessage());
            }
        }
    }

    //获取分享数据
    public NewsListEntity.Data getDataBean() {
        return dataBean;
    }

    //UI中，顶部显示的内容不从服务器获取
    void showTopPartData() {
        // A blank title leaves the text that the layout already holds.
        if(!StringUtils.isTrimEmpty(tittle)) {
            tvTittle.setText(tittle);
        }
    }

    private View headerView;
    private MKHorListView horListView;
    private TopicSonListAdapter topicSonListAdapter;
    // 顶部装饰
    private View inflateHeaderUI( String coverImageUrl, String summary) {
         headerView=(View) getLayoutInflater().inflate(R.layout.
                 adapter_item_secondary_topic_header, (ViewGroup) findViewById(android.R.id.content), false);
        ImageView ivTopShow = headerView.findViewById(R.id.iv_top_show);
        TextView tvSummary = headerView.findViewById(R.id.tv_summary);
        horListView=headerView.findViewById(R.id.list_view);
        // The sub-topic list is requested with the activity's parentId, not with the id of the tab
        // that was last tapped.
        MyHttpClient.get(MKRequest.createGetRequest(HttpApi.NET_URL + HttpApi.GET_TOPIC_SON_LIST + parentId, new MKParams()),
                new MKDataHandle(TopicSonListEntity.class, new MKDataListener() {
                    @Override
                    public void onSuccess(Object data) {
                        if (data instanceof TopicSonListEntity) {
                            TopicSonListEntity topicSonListEntity = (TopicSonListEntity) data;
                            List<ChannelVoEntity> topicSons = topicSonListEntity.getData();
                            // An empty sub-topic list leaves the horizontal row with no adapter
                            // and no click handling.
                            if (topicSons.size() > 0) {
                                topicSonListAdapter = new TopicSonListAdapter(getApplicationContext(), topicSons);
                                horListView.setAdapter(topicSonListAdapter);
                                horListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // The flag is cleared only inside
                                        // getTopicDetailDataFromServer's callbacks, so a second
                                        // tap before that response is ignored.
                                        if (!pageBtnClicked) {// 避免重复连续点击引发bug
                                            pageBtnClicked = true;
                                            currentSubArticlesIndex = position;
                                            ChannelVoEntity entity = (ChannelVoEntity) parent.getAdapter().getItem(position);
                                            topicSonListAdapter.notifyDataSetChanged();
                                            // The tapped tab's position becomes
                                            // currentSubArticlesIndex, and the response picks the
                                            // topic at that index. Tab order must therefore match
                                            // the order of topics in the secondary list. Example:
                                            // tapping position 2 shows the articles of
                                            // topics.get(2).
                                            getTopicDetailDataFromServer(String.valueOf(entity.getParentId()));
                                        }
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onFailure(Object reasonObj) {
                        KLog.e(reasonObj);
                    }
                }));



        if(!StringUtils.isTrimEmpty(coverImageUrl)) {
            GlideUtils.loadImage(this, coverImageUrl, ivTopShow);
        }
        if (!StringUtils.isTrimEmpty(summary)) {
            tvSummary.setText(summary);
        } else {
            tvSummary.setVisibility(View.GONE);
        }
        return headerView;

    }

    /**
     * Called only when articleBeans has just been filled and lastOrderIndex is empty. It sets a
     * new layout manager, header, adapter and loading listener each time, so every refresh
     * rebuilds the view around the same shared list.
     */
    private void initRecyclerViewData(final XRecyclerView recyclerView, List<TopicSecondaryEntity.Data.Topics.Articles> articleBeans,
                                      String tabTittle, String coverImageUrl, String summary) {

        //设置RecyclerView 布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // Old headers are removed first so that a refresh does not stack a second header; any
        // exception thrown here is ignored so that setup goes on.
        try {
            recyclerView.removeAllHeaderView();
        } catch (Exception ignored) {}

        //添加头部
        recyclerView.addHeaderView(inflateHeaderUI(coverImageUrl, summary));
        //设置刷新样式
        recyclerView.setPullRefreshEnabled(true);
        //设置加载更多属性
        recyclerView.setLoadingMoreEnabled(true);

        // Only the parameter is reassigned here; the field with the same name stays unchanged.
        if (articleBeans == null) {
            articleBeans = new ArrayList<>();
        }

        // 绑定适配器
        articleAdapter = new ListAdapter(TopicDetailActivity.this, articleBeans);
        recyclerView.setAdapter(articleAdapter);

        //设置刷新样式
        recyclerView.setRefreshProgressStyle(22);

        recyclerView.setLoadingMoreProgressStyle(8);

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Setting the flag before initData makes the coming response clear the old
                // articles instead of mixing them with the reloaded ones.
                needRefreshFlag = true;//需要刷新，清空原数据
                // 重新获取数据
                initData();
                // The refresh spinner stops on a 500 ms timer, not when the request finishes, so
                // it can stop before the data arrives or after it has failed.
                recyclerView.postDelayed(recyclerView::refreshComplete, 500);
            }

            @Override
            public void onLoadMore() {
                // 获取下一页的数据
                if (StringUtils.isTrimEmpty(lastOrderIndex)) {
                    Toast.makeText(TopicDetailActivity.this, "暂无更多了", Toast.LENGTH_SHORT).show();
                } else {
                    if (!StringUtils.isTrimEmpty(lastOrderIndex)) {
                        getSpecialTopicNewsByPage(topicId,lastOrderIndex);
                    }
                }
                // The load-more indicator also stops on a 500 ms timer, whatever happens to the
                // page request.
                recyclerView.postDelayed(recyclerView::loadMoreComplete, 500);
            }
        });
    }

    //获取Tab页对应的数据
    private void getTopicDetailDataFromServer(String parentId) {

        if(!StringUtils.isTrimEmpty(parentId)) {
            MyRepository.getInstance().getSecondaryTopicList(parentId, new RequestDataListener() {
                @Override
                public void onSuccess(Object data) {

                    if (data instanceof TopicSecondaryEntity) {
                        TopicSecondaryEntity topicEntity = (TopicSecondaryEntity) data;
                        if (topicEntity.getData() != null && topicEntity.getData().getTopics() != null
                                && topicEntity.getData().getTopics().size() > 0) {
                            // Example: with 3 topics the total is 3, and a selected index of 0, 1
                            // or 2 passes the check below; any other index ignores the response.
                            totalSubArticlesIndex = topicEntity.getData().getTopics().size();
                            if (currentSubArticlesIndex < totalSubArticlesIndex) {//一般肯定满足条件
                                List<TopicSecondaryEntity.Data.Topics.Articles>
                                        articlesList = topicEntity.getData().getTopics().get
                                        (currentSubArticlesIndex).getArticles();
                                // An empty article list for the chosen tab clears a pending
                                // pageBtnClicked flag and returns, so the previous list,
                                // lastOrderIndex and topicId stay as they were.
                                if(articlesList.size() == 0){
                                    pageBtnClicked = false;
                                    return;
                                }

                                if (needRefreshFlag) {
                                    needRefreshFlag = false;
                                    articleBeans.clear();
                                }
                                // articleBeans is empty only on the first load or after a refresh
                                // cleared it.
                                if(articleBeans.size() == 0) {
                                    articleBeans.addAll(topicEntity.getData().getTopics()
                                            .get(currentSubArticlesIndex).getArticles());

                                    if (articleBeans != null) {
                                        if(articleBeans.size() >= 0) {
                                            // The view is built only when no cursor is recorded
                                            // yet; because initData resets the cursor, a refresh
                                            // also ends up here.
                                            if(StringUtils.isTrimEmpty(lastOrderIndex)) {
                                                // 初始化默认数据
                                                initRecyclerViewData(recyclerView, articleBeans,
                                                        topicEntity.getData().getTopics().get
                                                                (currentSubArticlesIndex).getTopicTitle(),
                                                        topicEntity.getData().getCoverImageUrl(),
                                                        topicEntity.getData().getSummary());
                                            }
                                        }

                                    }

                                } else {
                                    // Without a pending tab tap the new articles are appended;
                                    // with one, the previous tab's articles are dropped first.
                                    // Example: showing 10 articles of tab 0 and then tapping tab 2
                                    // clears those 10 and shows tab 2's list.
                                    if(pageBtnClicked) {
                                        pageBtnClicked = false;
                                        articleBeans.clear();
                                    }
                                    // 更新数据
                                    articleBeans.addAll(topicEntity.getData().getTopics()
                                            .get(currentSubArticlesIndex).getArticles());
                                    articleAdapter.notifyDataSetChanged();
                                }
                                //记录当前专题页的第2级专题id和文章列表的最尾部的orderIndex
                                try {
                                    List<TopicSecondaryEntity.Data.Topics.Articles>
                                            articlesSubList = topicEntity.getData().getTopics().get
                                            (currentSubArticlesIndex).getArticles();
                                    if (articlesSubList != null && articlesSubList.size() > 0) {
                                        // The cursor for the next page is the orderIndex of the
                                        // last article in this response, which is also the last
                                        // one now in articleBeans.
                                        lastOrderIndex = articlesSubList.get(articlesSubList.size() - 1).getOrderIndex();
                                        topicId = topicEntity.getData().getTopics()
                                                .get(currentSubArticlesIndex).getTopicId();
                                    }
                                } catch (Exception ignored){}

                            }
                        }
                    }
                }

                @Override
                public void onFailed(Object reasonObj) {
                    // Clearing the flag lets the tabs be tapped again after a failed request; the
                    // list stays as it was.
                    pageBtnClicked = false;
                    KLog.e(reasonObj);
                }
            });
        }

    }

    //专题分页数据
    void  getSpecialTopicNewsByPage(String topicId, String orderIndex){
        MyRepository.getInstance().getSpecialTopicNewsByPage(topicId, orderIndex, "20", new RequestDataListener() {
            @Override
            public void onSuccess(Object data) {
                if (data instanceof TopicByPageEntity) {
                    TopicByPageEntity topicByPageEntity = (TopicByPageEntity) data;

                    if (topicByPageEntity.getData() != null) {
                        articleBeans.addAll(topicByPageEntity.getData());
                    }
                    articleAdapter.notifyDataSetChanged();

                    // Example: a page of 20 sets the cursor to the 20th article's orderIndex; a
                    // null or empty page sets it to "", and the next load-more then shows the
                    // no-more toast. A short page, such as 7 articles, still moves the cursor, so
                    // paging ends only after an empty page.
                    if (topicByPageEntity.getData() == null) {
                        lastOrderIndex = "";
                    } else if (topicByPageEntity.getData().size() > 0) {
                        int  index = topicByPageEntity.getData().size();
                        lastOrderIndex = topicByPageEntity.getData().get(index - 1).getOrderIndex();
                    } else {
                        lastOrderIndex = "";
                    }
                }
            }

            @Override
            public void onFailed(Object reasonObj) {

            }
        });
    }
//专题文章列表适配器
    class ListAdapter extends MyRecyclerViewAdapter<TopicSecondaryEntity.Data.Topics.Articles> {


        public ListAdapter(Context context, List<TopicSecondaryEntity.Data.Topics.Articles> datas) {
            super(context, R.layout.adapter_item_secondary_topic, datas,0);
        }

        @Override
        public void bindViewCallBack(ViewHolder holder, TopicSecondaryEntity.Data.Topics.Articles t, int position) {
            // showType "0" and "10" use the normal row, "50" the single big image and "80" the
            // three-image row; any other value falls back to the normal row.
            if ("0".equals(t.getShowType()) || "10".equals(t.getShowType())) {
                showNormalItem(holder, t);
            } else if ("50".equals(t.getShowType())) {
                showBigImgItem(holder, t);
            } else if ("80".equals(t.getShowType())) {
                showThreeImgItem(holder, t);
            } else {
                // 默认展示的样式
                showNormalItem(holder, t);
            }
        }
    }

    /**
     * Every show method sets the visibility of all three containers, because a recycled row may
     * last have been bound as another type.
     */
    public  void showNormalItem(ViewHolder holder, TopicSecondaryEntity.Data.Topics.Articles articleEntity) {
        ConstraintLayout clNormalPicContainer = (ConstraintLayout) holder.getView(R.id.cl_normal_pic_container);
        LinearLayout llOneBigPic = (LinearLayout) holder.getView(R.id.ll_one_big_pic);
        LinearLayout llThreeImgContainer = (LinearLayout) holder.getView(R.id.ll_three_img_container);

        clNormalPicContainer.setVisibility(View.VISIBLE);
        llOneBigPic.setVisibility(View.GONE);
        llThreeImgContainer.setVisibility(View.GONE);

        TextView newsTitle = (TextView) holder.getView(R.id.news_title);
        ImageView ivNewsImg = (ImageView) holder.getView(R.id.iv_news_img);
        TextView time = (TextView) holder.getView(R.id.time);
        CardView cdNewsImg = (CardView) holder.getView(R.id.cd_news_img);

        clNormalPicContainer.setOnClickListener(view -> itemClick(articleEntity));

        // A null title is shown as empty text, so no value from the recycled row is left behind.
        newsTitle.setText(articleEntity.getTitle() == null ? "" : articleEntity.getTitle());//标题
        if (articleEntity.getThumbnailsJson() != null
                && articleEntity.getThumbnailsJson().size() > 0) {
            // The thumbnail is loaded only when one exists; a recycled row without thumbnails
            // has its image cleared.
            GlideUtils.loadImage(this, articleEntity.getThumbnailsJson().get(0), ivNewsImg);
        } else {
            Glide.with(this).clear(ivNewsImg);
        }
        time.setText(articleEntity.getRecordTime() + "");

        // Only showType "0" hides the image card; "10" and any unknown type show it.
        if ("0".equals(articleEntity.getShowType())) {
            cdNewsImg.setVisibility(View.GONE);
        } else {
            cdNewsImg.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The big-image row prefixes the source with "来源：" and uses only the first thumbnail.
     */
    public  void showBigImgItem(ViewHolder holder, TopicSecondaryEntity.Data.Topics.Articles paramsEntity) {
        ConstraintLayout clNormalPicContainer = (ConstraintLayout) holder.getView(R.id.cl_normal_pic_container);
        LinearLayout llOneBigPic = (LinearLayout) holder.getView(R.id.ll_one_big_pic);
        LinearLayout llThreeImgContainer = (LinearLayout) holder.getView(R.id.ll_three_img_container);

        clNormalPicContainer.setVisibility(View.GONE);
        llOneBigPic.setVisibility(View.VISIBLE);
        llThreeImgContainer.setVisibility(View.GONE);

        ImageView ivImg1Big = (ImageView) holder.getView(R.id.iv_img_1_big);
        TextView tvNews1Big = (TextView) holder.getView(R.id.tv_news_1_big);
        TextView fromTextViewBig = (TextView) holder.getView(R.id.fromTextViewBig);
        TextView updateTimeBig = (TextView) holder.getView(R.id.updateTimeBig);

        llOneBigPic.setOnClickListener(view -> itemClick(paramsEntity));

        tvNews1Big.setText(paramsEntity.getTitle());
        // Concatenation turns a null source into the text "null".
        fromTextViewBig.setText("来源：" + paramsEntity.getArticleFrom());
        updateTimeBig.setText(paramsEntity.getRecordTime() + "");

        List<String> thumbnailsJson = paramsEntity.getThumbnailsJson();
        if (thumbnailsJson != null && thumbnailsJson.size() > 0) {
            MKTool.loadImg(this, thumbnailsJson.get(0), ivImg1Big);
        } else {
            Glide.with(this).clear(ivImg1Big);
        }

    }

    /**
     * The three-image row shows title, source and time, and loads thumbnails 0 to 2 into the three
     * image views.
     */
    public  void showThreeImgItem(ViewHolder holder, TopicSecondaryEntity.Data.Topics.Articles paramsEntity) {
        ConstraintLayout clNormalPicContainer = (ConstraintLayout) holder.getView(R.id.cl_normal_pic_container);
        LinearLayout llOneBigPic = (LinearLayout) holder.getView(R.id.ll_one_big_pic);
        LinearLayout llThreeImgContainer = (LinearLayout) holder.getView(R.id.ll_three_img_container);

        clNormalPicContainer.setVisibility(View.GONE);
        llOneBigPic.setVisibility(View.GONE);
        llThreeImgContainer.setVisibility(View.VISIBLE);

        ImageView ivImg1 = (ImageView) holder.getView(R.id.iv_img_1);
        ImageView ivImg2 = (ImageView) holder.getView(R.id.iv_img_2);
        ImageView ivImg3 = (ImageView) holder.getView(R.id.iv_img_3);
        TextView tvNews3 = (TextView) holder.getView(R.id.tv_news_3);
        TextView fromTextView3 = (TextView) holder.getView(R.id.fromTextView3);
        TextView updateTime3 = (TextView) holder.getView(R.id.updateTime3);

        llThreeImgContainer.setOnClickListener(view -> itemClick(paramsEntity));

        tvNews3.setText(paramsEntity.getTitle());
        fromTextView3.setText("来源：" + paramsEntity.getArticleFrom());
        updateTime3.setText(paramsEntity.getRecordTime() + "");

        List<String> thumbnailsJson = paramsEntity.getThumbnailsJson();
        // Fewer than three thumbnails loads no images at all into the three-image row, and its
        // three views are cleared.
        if (thumbnailsJson != null && thumbnailsJson.size() >= 3) {
            MKTool.loadImg(this, thumbnailsJson.get(0), ivImg1);
            MKTool.loadImg(this, thumbnailsJson.get(1), ivImg2);
            MKTool.loadImg(this, thumbnailsJson.get(2), ivImg3);
        } else {
            Glide.with(this).clear(ivImg1);
            Glide.with(this).clear(ivImg2);
            Glide.with(this).clear(ivImg3);
        }


    }

    /**
     * 列表item的点击处理
     */
    private void itemClick(TopicSecondaryEntity.Data.Topics.Articles paramsEntity){
        if (StringUtils.isTrimEmpty(paramsEntity.getHref())) {
            return;
        }

        if("4".equals(paramsEntity.getClickType())){
            //小程序
            AppConstant.loadWXProgress(paramsEntity.getHref(),this);

        }else{
            //内容
            if(paramsEntity.getHref() != null && paramsEntity.getHref().startsWith("https://portal.example")){
                // The two calls differ only in the last argument: "2" when the href starts with
                // the fixed prefix checked above, "1" otherwise.
                CommonPageFactory.loadNewsByArticleH5(this, new NewsListEntity.Data(
                                paramsEntity.getViewCount(), paramsEntity.getCommentCount(), paramsEntity.getAllowComment(),
                                paramsEntity.getAllowLike(), paramsEntity.getShowType(), paramsEntity.getTitle(), paramsEntity.getFooter(),
                                paramsEntity.getArticleFrom(), paramsEntity.getArticleType(), paramsEntity.getGlobalId(), paramsEntity.getPublishTime(),
                                paramsEntity.getIsTop(), paramsEntity.getExtraId(), null,
                                paramsEntity.getOrderIndex(), paramsEntity.getSummary(), paramsEntity.getHref(), paramsEntity.getLikeCount(), paramsEntity.getChannelId(),
                                paramsEntity.getParentId(),
                                paramsEntity.getClickType(), paramsEntity.getViewType(), paramsEntity.getThumbnailsJson()), "2");
            }else{
                CommonPageFactory.loadNewsByArticleH5(this, new NewsListEntity.Data(
                                paramsEntity.getViewCount(), paramsEntity.getCommentCount(), paramsEntity.getAllowComment(),
                                paramsEntity.getAllowLike(), paramsEntity.getShowType(), paramsEntity.getTitle(), paramsEntity.getFooter(),
                                paramsEntity.getArticleFrom(), paramsEntity.getArticleType(), paramsEntity.getGlobalId(), paramsEntity.getPublishTime(),
                                paramsEntity.getIsTop(), paramsEntity.getExtraId(), null,
                                paramsEntity.getOrderIndex(), paramsEntity.getSummary(), paramsEntity.getHref(), paramsEntity.getLikeCount(), paramsEntity.getChannelId(),
                                paramsEntity.getParentId(),
                                paramsEntity.getClickType(), paramsEntity.getViewType(), paramsEntity.getThumbnailsJson()), "1");
            }
        }
    }



    //点击事件
    @Override
    public void onClick(View v) {
        // The return view closes the activity, and the share icon opens the share panel.
        switch (v.getId()) {
            case R.id.vi_return:
                finish();
                break;
            case R.id.iv_share:
                addShareFragment();
                break;
                default:
                    break;
        }
    }

    /**
     * 这里通过FragmentTransaction和Fragment实现了分享view的展示
     */
    public void addShareFragment() {
        // Makes the container visible and puts a new WxShareFragment into it in place of any
        // current one; the fragment reports button presses back through setShareInterface(this).
        flContainer.setVisibility(View.VISIBLE);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        WxShareFragment fragment = new WxShareFragment();
        fragment.setShareInterface(this);
        transaction.replace(R.id.fl_container, fragment);
        transaction.commit();
    }

    /**
     * 弹出页面分享按钮的事件
     * 分享到微信
     */
    @Override
    public void weChatPersonShare() {
        // The panel is hidden only after a share has started; with no dataBean the error is only
        // logged and the panel stays open.
        if (getDataBean() != null) {
            WxShareUtil.getInstance(this).wxShareToPersonFromTopic(TopicDetailActivity.this, getDataBean());
            flContainer.setVisibility(View.GONE);
        } else {
            KLog.e(TopicDetailActivity.class.getSimpleName(), "数据异常！");
        }
    }

    /**
     * 分享到微信朋友圈
     */
    @Override
    public void weChatMomentsShare() {
        // Same as the chat share, but with no log when dataBean is null.
        if (getDataBean() != null) {
            WxShareUtil.getInstance(this).wxShareToCircleOfFriendsFromTopic(this, getDataBean());
            flContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void qqShare() {
        // QQ, QZone and Weibo shares pass dataBean as it is, which may be null, and leave the
        // panel open.
        MobUtil.getInstance().myShareFromTopic(this, getDataBean(), MobUtil.ShareTye.QQ);
    }

    @Override
    public void qqZoneShare() {
        MobUtil.getInstance().myShareFromTopic(this, getDataBean(), MobUtil.ShareTye.QZone);
    }

    @Override
    public void weiBoShare() {
        MobUtil.getInstance().myShareFromTopic(this, getDataBean(), MobUtil.ShareTye.SinaWeibo);
    }

    /**
     * 复制链接的事件
     */
    @Override
    public void copyLinkShare() {
        // The copied link is TOPIC_URL_PRE followed by dataBean's parentId; the href is checked
        // here but not copied.
        if (getDataBean() != null && getDataBean().getHref() != null) {
            MyAppUtils.clipboardManager(this, WxShareUtil.TOPIC_URL_PRE + getDataBean().getParentId());
        }
    }

    @Override
    public void startComplaintActivity() {
        // Without share data no complaint screen opens; otherwise dataBean goes to
        // ContainerActivity under the key "data-bean".
        if (getDataBean() == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("data-bean",  getDataBean());
        ContainerActivity.startAct(this, "投诉", ContainerActivity.FragmentTypeEnum.COMPLAINT, bundle);
    }

    /**
     * cancelShareFragment
     * 取消的点击事件
     */
    @Override
    public void cancelShareFragment() {
        // Only hides the container; the share fragment stays attached until addShareFragment
        // replaces it.
        flContainer.setVisibility(View.GONE);
    }



}
