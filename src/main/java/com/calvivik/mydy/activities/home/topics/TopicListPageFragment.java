/*
 * Shows one page of a topic's article list. The host passes a parent id and a pager index as
 * arguments. Each view creation fetches the topic list for that parent and takes the topic at the
 * pager index. Its articles fill articleBeans, which the adapter wraps. Scrolling to the end
 * requests the next page using topicId and the order index of the last loaded article, and appends
 * the results to the same list. lastOrderIndex is the shared paging cursor, where an empty value
 * means there is no further page, and a tap on any row opens the article's link.
 */
package com.calvivik.mydy.activities.home.topics;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.calvivik.common.util.KLog;
import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.dypark.common.MKTool;
import com.calvivik.mydy.app.util.CommonPageFactory;
import com.calvivik.mydy.base.recycleradapter.MyRecyclerViewAdapter;
import com.calvivik.mydy.base.recycleradapter.ViewHolder;
import com.calvivik.mydy.entity.NewsListEntity;
import com.calvivik.mydy.entity.TopicByPageEntity;
import com.calvivik.mydy.entity.TopicSecondaryEntity;
import com.calvivik.mydy.request.MyRepository;
import com.calvivik.mydy.request.http.RequestDataListener;
import com.calvivik.mydy.util.GlideUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页专题列表
 * A simple {@link Fragment} subclass.
 * Use the {@link TopicListPageFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class TopicListPageFragment extends Fragment {
    /**
     * Bundle keys that newInstance writes and onCreate reads back.
     */
    private static final String PARENT_ID = "parent_id";
    private static final String PAGER_INDEX = "pager_index";

    /**
     * Parent id taken from the arguments; a null or blank value stops any load.
     */
    private String parentId;
    private int index;
    /**
     * Id of the topic at the pager index, set after the first load and sent with every load-more
     * request.
     */
    private String topicId = "";
    /**
     * Paging cursor holding the order index of the last appended article. It is empty before the
     * first load and after a page comes back null or empty.
     */
    private String lastOrderIndex = "";
    /**
     * Position of this page's topic within the topic list returned for the parent.
     */
    private int pagerIndex;
    private int currentSubArticlesIndex;

    private static final String ARG_PARAM2 = "param2";

    private XRecyclerView xRecyclerView;
    private ListAdapter articleAdapter;
    /**
     * Backing list shared with the adapter. Both load paths append to it and then notify, so the
     * adapter must keep wrapping this same instance.
     */
    private final List<TopicSecondaryEntity.Data.Topics.Articles> articleBeans = new ArrayList<>();

    public TopicListPageFragment() {
    }

    /**
     * Stores the arguments in a Bundle so they survive recreation by the fragment manager.
     * pagerIndex is unboxed for putInt, so a null value throws.
     */
    public static TopicListPageFragment newInstance(String parentId, Integer pagerIndex) {
        TopicListPageFragment fragment = new TopicListPageFragment();
        Bundle args = new Bundle();
        args.putString(PARENT_ID, parentId);
        args.putInt(PAGER_INDEX, pagerIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, parentId stays null and the load started in onCreateView does
        // nothing.
        if (getArguments() != null) {
            parentId = getArguments().getString(PARENT_ID);
            pagerIndex = getArguments().getInt(PAGER_INDEX);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_topic_list_page, container, false);
        xRecyclerView = view.findViewById(R.id.xrv_list);
        // The load starts on every view creation. articleBeans lives on the fragment, so it is
        // cleared here along with the paging cursor when the view is rebuilt.
        articleBeans.clear();
        lastOrderIndex = "";
        getTopicDetailDataFromServer(parentId, pagerIndex);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Requests the parent's topic list and uses only the topic at pagerIndex. On the first result
     * it builds the adapter; otherwise it appends and refreshes. Nothing happens if parentId is
     * blank, if the result is not a TopicSecondaryEntity, or if its code is not "0". A failed
     * request is ignored.
     */
    private void getTopicDetailDataFromServer(String parentId, int pagerIndex) {
        if (!StringUtils.isTrimEmpty(parentId)) {
            MyRepository.getInstance().getSecondaryTopicList(parentId, new RequestDataListener() {
                @Override
                public void onSuccess(Object obj) {
                    if (obj instanceof TopicSecondaryEntity) {
                        TopicSecondaryEntity topicSecondaryEntity = (TopicSecondaryEntity) obj;
                        if ("0".equals(topicSecondaryEntity.getCode())) {
                            try {
                                // An out-of-range pagerIndex or missing data throws here and is
                                // caught below, so the list stays empty.
                                List<TopicSecondaryEntity.Data.Topics.Articles> subArticlesList = topicSecondaryEntity.getData().getTopics().get(pagerIndex).getArticles();
                                // Each view creation clears articleBeans first, so its load builds
                                // the adapter around articleBeans for the new list view.
                                if (articleBeans.size() == 0) {
                                    articleBeans.addAll(topicSecondaryEntity.getData().getTopics().get(pagerIndex).getArticles());
                                    if (articleBeans != null && articleBeans.size() >= 0) {
                                        // The adapter is created only while the cursor is still
                                        // empty, which holds for the first load after onCreateView
                                        // resets it.
                                        if (StringUtils.isTrimEmpty(lastOrderIndex)) {
                                            initRecyclerViewData(xRecyclerView, articleBeans);
                                        }
                                    }
                                } else {
                                    // Reached only if articleBeans already holds items, so the
                                    // adapter built earlier by initRecyclerViewData is refreshed
                                    // in place.
                                    articleBeans.addAll(topicSecondaryEntity.getData().getTopics().get(pagerIndex).getArticles());
                                    articleAdapter.notifyDataSetChanged();
                                }

                                List<TopicSecondaryEntity.Data.Topics.Articles> articles = topicSecondaryEntity.getData().getTopics().get(pagerIndex).getArticles();
                                if (articles != null && articles.size() > 0) {
                                    // The cursor is the last article's order index; for example,
                                    // articles with order indexes "5", "4", "3" leave it at "3".
                                    // An empty list leaves the cursor unchanged.
                                    lastOrderIndex = articles.get(articles.size() - 1).getOrderIndex();
                                }
                                // topicId is stored after the cursor, and load-more requests need
                                // both.
                                topicId = topicSecondaryEntity.getData().getTopics().get(pagerIndex).getTopicId();
                            } catch (Exception e) {
                                KLog.e("exception:" + e.getMessage());
                            }
                        }
                    }
                }

                @Override
                public void onFailed(Object obj) {

                }
            });
        }
    }

    /**
     * Sets up a vertical list with pull-to-refresh and load-more, wraps the given list in a new
     * ListAdapter and installs the paging listener. The caller passes articleBeans, so later
     * appends reach the adapter through that shared list.
     */
    private void initRecyclerViewData(XRecyclerView recyclerView, List<TopicSecondaryEntity.Data.Topics.Articles> articles) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL); //设置为垂直或者横向
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setPullRefreshEnabled(true); //设置下拉刷新开启
        recyclerView.setLoadingMoreEnabled(true); //设置加载更多开启
        List<TopicSecondaryEntity.Data.Topics.Articles> finalArticles = articles;
        // A null list is replaced by an empty one so the adapter never receives null.
        if (articles == null) {
            finalArticles = new ArrayList<>();
        }
        articleAdapter = new ListAdapter(getActivity(), finalArticles);
        recyclerView.setAdapter(articleAdapter);
        recyclerView.setRefreshProgressStyle(22);  //设置下拉刷新和加载更多样式
        recyclerView.setLoadingMoreProgressStyle(8);

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh only ends the indicator; it does not reload any data.
                recyclerView.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // A non-empty cursor starts the next page request; an empty cursor shows the "no
                // more" toast.
                if (!StringUtils.isTrimEmpty(lastOrderIndex)) {
                    if (!StringUtils.isTrimEmpty(lastOrderIndex)) { //分页获取更多数据
                        getSpecialTopicNewsByPage(topicId, lastOrderIndex);
                    }
                } else { //显示最后一页
                    Toast.makeText(getActivity(), "暂无更多了", Toast.LENGTH_SHORT).show();
                }
                // The load-more indicator ends after 500 ms whether or not a request was sent,
                // without waiting for the response.
                recyclerView.postDelayed(recyclerView::loadMoreComplete, 500);
            }
        });
    }

    /**
     * Fetches up to 10 articles of topicId after orderIndex, appends them to articleBeans and
     * moves the cursor to the last returned order index. A null or empty page clears the cursor,
     * so the next scroll to the end shows the toast instead of sending a request. A failed request
     * leaves the cursor unchanged, so the same page can be requested again.
     */
    void getSpecialTopicNewsByPage(String topicId, String orderIndex) {
        String pageSize = "10";
        MyRepository.getInstance().getSpecialTopicNewsByPage(topicId, orderIndex, pageSize, new RequestDataListener() {
            @Override
            public void onSuccess(Object obj) {
                if (obj instanceof TopicByPageEntity) {
                    TopicByPageEntity articleByPage = (TopicByPageEntity) obj;
                    if (articleByPage.getData() != null) {
                        articleBeans.addAll(articleByPage.getData());
                    }
                    // Relies on articleAdapter having been created by the first load; it runs even
                    // when the page is null.
                    articleAdapter.notifyDataSetChanged();
                    if (articleByPage.getData() == null) {
                        lastOrderIndex = "";
                    } else if (articleByPage.getData().size() > 0) {
                        int size = articleByPage.getData().size();
                        // For example, a full page of 10 items moves the cursor to the tenth
                        // item's order index.
                        lastOrderIndex = articleByPage.getData().get(size - 1).getOrderIndex();
                    } else {
                        lastOrderIndex = "";
                    }
                }
            }

            @Override
            public void onFailed(Object obj) {
            }
        });
    }

    /**
     * Binds every article with one shared item layout, and the article's show type decides which
     * of its three containers is visible.
     */
    class ListAdapter extends MyRecyclerViewAdapter<TopicSecondaryEntity.Data.Topics.Articles> {

        public ListAdapter(Context context, List<TopicSecondaryEntity.Data.Topics.Articles> datas) {
            super(context, R.layout.adapter_item_secondary_topic, datas, 0);
        }

        @Override
        public void bindViewCallBack(ViewHolder holder, TopicSecondaryEntity.Data.Topics.Articles bean, int position) {
            // Show types "0" and "10", and any unknown type, use the normal layout; "50" uses the
            // single big image and "80" the three images.
            if ("0".equals(bean.getShowType()) || "10".equals(bean.getShowType())) {
                showNormalItem(holder, bean);
            } else if ("50".equals(bean.getShowType())) {
                showBigImgItem(holder, bean);
            } else if ("80".equals(bean.getShowType())) {
                showThreeImgItem(holder, bean);
            } else {
                showNormalItem(holder, bean);
            }
        }
    }

    /**
     * Shows the normal container and hides the other two. Each show method sets all three
     * visibilities because a recycled row may last have shown a different layout.
     */
    public void showNormalItem(ViewHolder holder, TopicSecondaryEntity.Data.Topics.Articles item) {
        ConstraintLayout normalItem = (ConstraintLayout) holder.getView(R.id.cl_normal_pic_container); // 普通样式视图
        LinearLayout bigImgItem = (LinearLayout) holder.getView(R.id.ll_one_big_pic);// 大图
        LinearLayout threeImgItem = (LinearLayout) holder.getView(R.id.ll_three_img_container);// 三图
        normalItem.setVisibility(View.VISIBLE);
        bigImgItem.setVisibility(View.GONE);
        threeImgItem.setVisibility(View.GONE);

        TextView tvTitle = (TextView) holder.getView(R.id.news_title);
        ImageView ivImg = (ImageView) holder.getView(R.id.iv_news_img);
        TextView tvSource = (TextView) holder.getView(R.id.time);
        CardView cardView = (CardView) holder.getView(R.id.cd_news_img);

        normalItem.setOnClickListener(view -> {
            itemClick(item);
        });

        // A null title becomes empty text, so a recycled row does not keep the previous title.
        tvTitle.setText(item.getTitle() == null ? "" : item.getTitle());
        // Only the first thumbnail is used. With no thumbnails, no image load is started and the
        // image is cleared.
        if (item.getThumbnailsJson() != null && item.getThumbnailsJson().size() > 0) {
            GlideUtils.loadImage(getActivity(), item.getThumbnailsJson().get(0), ivImg);
        } else {
            Glide.with(this).clear(ivImg);
        }
        tvSource.setText("" + item.getRecordTime());
        // Show type "0" hides the image card, leaving only the title and time. "10" and unknown
        // types also reach here and keep the card visible.
        if ("0".equals(item.getShowType())) {
            cardView.setVisibility(View.GONE);
        } else {
            cardView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows only the big-image container and fills its title, the source prefixed with "来源：", the
     * record time and the first thumbnail.
     */
    public void showBigImgItem(ViewHolder holder, TopicSecondaryEntity.Data.Topics.Articles item) {
        ConstraintLayout normalItem = (ConstraintLayout) holder.getView(R.id.cl_normal_pic_container); // 普通样式视图
        LinearLayout bigImgItem = (LinearLayout) holder.getView(R.id.ll_one_big_pic);// 大图
        LinearLayout threeImgItem = (LinearLayout) holder.getView(R.id.ll_three_img_container);// 三图
        normalItem.setVisibility(View.GONE);
        bigImgItem.setVisibility(View.VISIBLE);
        threeImgItem.setVisibility(View.GONE);
        //大图
        ImageView bigImage = (ImageView) holder.getView(R.id.iv_img_1_big);
        TextView bigTitle = (TextView) holder.getView(R.id.tv_news_1_big);
        TextView bigFrom = (TextView) holder.getView(R.id.fromTextViewBig);
        TextView bigTime = (TextView) holder.getView(R.id.updateTimeBig);

        bigImgItem.setOnClickListener(view -> {
            itemClick(item);
        });

        // The title is set exactly as returned, with no null check, unlike in showNormalItem.
        bigTitle.setText(item.getTitle());
        bigFrom.setText("来源：" + item.getArticleFrom());
        bigTime.setText("" + item.getRecordTime());
        List<String> imgUrls = item.getThumbnailsJson();
        // The image is loaded only when at least one URL exists, and cleared otherwise.
        if (imgUrls != null && imgUrls.size() > 0) {
            String imageurl = imgUrls.get(0);
            MKTool.loadImg(getActivity(), imageurl, bigImage);
        } else {
            Glide.with(this).clear(bigImage);
        }
    }

    /**
     * Shows only the three-image container and fills its title, source, record time and the first
     * three thumbnails.
     */
    public void showThreeImgItem(ViewHolder holder, TopicSecondaryEntity.Data.Topics.Articles item) {
        ConstraintLayout normalItem = (ConstraintLayout) holder.getView(R.id.cl_normal_pic_container); // 普通样式视图
        LinearLayout bigImgItem = (LinearLayout) holder.getView(R.id.ll_one_big_pic);// 大图
        LinearLayout threeImgItem = (LinearLayout) holder.getView(R.id.ll_three_img_container);// 三图
        normalItem.setVisibility(View.GONE);
        bigImgItem.setVisibility(View.GONE);
        threeImgItem.setVisibility(View.VISIBLE);
        //三图显示，
        ImageView ivImg1 = (ImageView) holder.getView(R.id.iv_img_1);
        ImageView ivImg2 = (ImageView) holder.getView(R.id.iv_img_2);
        ImageView iv3 = (ImageView) holder.getView(R.id.iv_img_3);

        TextView tv3 = (TextView) holder.getView(R.id.tv_news_3);
        TextView textview3 = (TextView) holder.getView(R.id.fromTextView3);
        TextView textview4 = (TextView) holder.getView(R.id.updateTime3);

        threeImgItem.setOnClickListener(view -> {
            itemClick(item);
        });

        tv3.setText(item.getTitle());
        textview3.setText("来源：" + item.getArticleFrom());
        textview4.setText("" + item.getRecordTime());
        List<String> imgsUrl = item.getThumbnailsJson();
        // The images are loaded only when there are at least three URLs. With fewer, none of the
        // three views is loaded and all three are cleared.
        if (imgsUrl != null && imgsUrl.size() >= 3) {
            MKTool.loadImg(getActivity(), imgsUrl.get(0), ivImg1);
            MKTool.loadImg(getActivity(), imgsUrl.get(1), ivImg2);
            MKTool.loadImg(getActivity(), imgsUrl.get(2), iv3);
        } else {
            Glide.with(this).clear(ivImg1);
            Glide.with(this).clear(ivImg2);
            Glide.with(this).clear(iv3);
        }
    }

    /**
     * Does nothing if the href is blank. Otherwise it copies the article's fields into a
     * NewsListEntity.Data and opens it through CommonPageFactory with the mode "2".
     */
    private void itemClick(TopicSecondaryEntity.Data.Topics.Articles item) {
        if (StringUtils.isTrimEmpty(item.getHref())) return;
        NewsListEntity.Data bean;
        if (item.getHref() != null && item.getHref().startsWith("https://news.example")) {
            bean = new NewsListEntity.Data(item.getViewCount(), item.getCommentCount(),
                    item.getAllowComment(), item.getAllowLike(), item.getShowType(),
                    item.getTitle(), item.getFooter(), item.getArticleFrom(),
                    item.getArticleType(), item.getGlobalId(), item.getPublishTime(),
                    item.getIsTop(), item.getExtraId(), null, item.getOrderIndex(), item.getSummary(),
                    item.getHref(), item.getLikeCount(), item.getChannelId(), item.getParentId(), item.getClickType(),
                    item.getViewType(), item.getThumbnailsJson());
            CommonPageFactory.loadNewsByArticleH5(getActivity(), bean, "2");
        } else {
            bean = new NewsListEntity.Data(item.getViewCount(), item.getCommentCount(),
                    item.getAllowComment(), item.getAllowLike(), item.getShowType(),
                    item.getTitle(), item.getFooter(), item.getArticleFrom(),
                    item.getArticleType(), item.getGlobalId(), item.getPublishTime(),
                    item.getIsTop(), item.getExtraId(), null, item.getOrderIndex(), item.getSummary(),
                    item.getHref(), item.getLikeCount(), item.getChannelId(), item.getParentId(), item.getClickType(),
                    item.getViewType(), item.getThumbnailsJson());
            CommonPageFactory.loadNewsByArticleH5(getActivity(), bean, "2");
        }
    }


}
