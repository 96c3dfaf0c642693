/*
 * Shows one topic's detail screen. It reads the parent id, title and an optional serialized item
 * from the launching Intent, shows the title, then asks the server for the secondary topic list of
 * that parent id. A successful response with code "0" fills the banner and summary and builds one
 * styled tab and one TopicListPageFragment page per sub-topic; selectTab keeps the tab styling and
 * the pager selection in step. The share button puts a WxShareFragment into an overlay container,
 * and its ShareInterface callbacks share the intent-supplied item, copy its link or open the
 * complaint screen.
 */
package com.calvivik.mydy.activities.home.topics;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.StringUtils;
import com.calvivik.common.util.KLog;
import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.container.ContainerActivity;
import com.calvivik.mydy.activities.share.ShareInterface;
import com.calvivik.mydy.activities.share.WxShareFragment;
import com.calvivik.mydy.app.util.AppWindowManager;
import com.calvivik.mydy.base.TSHActivity;
import com.calvivik.mydy.entity.NewsListEntity;
import com.calvivik.mydy.entity.TopicSecondaryEntity;
import com.calvivik.mydy.request.MyRepository;
import com.calvivik.mydy.request.http.RequestDataListener;
import com.calvivik.mydy.util.GlideUtils;
import com.calvivik.mydy.util.MobUtil;
import com.calvivik.mydy.util.MyAppUtils;
import com.calvivik.mydy.util.WxShareUtil;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题详情
 */
public class TopicDetailActivityNew extends TSHActivity implements View.OnClickListener, ShareInterface {


    /**
     * Of these keys, getActivityIntentData reads only PARENT_ID, TITTLE_STR and DATA_BEAN; the
     * banner image and summary come from the server response instead.
     */
    public static final String PARENT_ID = "PARENT_ID";
    public static final String TITTLE_STR = "TITTLE_STR";
    public static final String INTRO_STR = "INTRO_STR";
    public static final String BANNER_IMG = "BANNER_IMG";
    public static final String DATA_BEAN = "DATA_BEAN";
    private String parentId;
    private String tittle;

    private View returnView;
    private TextView tvTittle;
    private ImageView ivShare;
    /**
     * Overlay that hosts the share fragment. It is made visible in addShareFragment and hidden by
     * the cancel and WeChat callbacks.
     */
    public FrameLayout flContainer;
    /**
     * Item passed under DATA_BEAN. It stays null when the extra is absent or has another type, and
     * every share and complaint callback reads it.
     */
    private NewsListEntity.Data dataBean;

    private ImageView bannerImgView;
    private TextView summaryTextView;

    private ViewPager viewPager;
    private TabLayout tabLayout;

    /**
     * One page per sub-topic, filled by initViewPager. Its size is the adapter's page count.
     */
    private final List<TopicListPageFragment> listFragments = new ArrayList<>();

    @Override
    protected int setLayout() {
        AppWindowManager.fullWindow(this);
        return R.layout.activity_topic_detail_new;
    }

    @Override
    protected void initView() {
        tvTittle = findViewById(R.id.tv_title);
        returnView = findViewById(R.id.vi_return);
        flContainer = findViewById(R.id.fl_container);

        //分享
        ivShare = findViewById(R.id.iv_share);
        ivShare.setVisibility(View.VISIBLE);
        ivShare.setOnClickListener(this);
        returnView.setOnClickListener(this);

        bannerImgView = findViewById(R.id.iv_top_show);
        summaryTextView = findViewById(R.id.tv_summary);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
    }

    @Override
    protected void initData() {
        // Must run first, because showTopicTitle reads tittle and the request needs parentId.
        getActivityIntentData();
        showTopicTitle();
        getTopicDetailDataFromServer(parentId);
    }

    private void initTopicHeaderView(String imgUrl, String summary) {
        // A blank URL leaves the banner view as the layout defines it. A blank summary hides its
        // view rather than showing empty text.
        if (!StringUtils.isTrimEmpty(imgUrl)) {
            GlideUtils.loadImage(this, imgUrl, bannerImgView);
        }
        if (!StringUtils.isTrimEmpty(summary)) {
            summaryTextView.setText(summary);
        } else {
            summaryTextView.setVisibility(View.GONE);
        }
    }

    /**
     * 获取传递过来的参数
     */
    private void getActivityIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            parentId = intent.getStringExtra(PARENT_ID);
            tittle = intent.getStringExtra(TITTLE_STR);
            try {
                // The cast sits inside the try, so an extra of another Serializable type leaves
                // dataBean null instead of crashing the screen.
                dataBean = (NewsListEntity.Data) intent.getSerializableExtra(DATA_BEAN);
            } catch (Exception ignored) {
            }
        }
    }

    public NewsListEntity.Data getDataBean() {
        return dataBean;
    }

    /**
     * 显示专题标题
     */
    void showTopicTitle() {
        if (!StringUtils.isTrimEmpty(tittle)) {
            tvTittle.setText(tittle);
        }
    }

    /**
     * 通过 parent id 获取二级专题列表
     */
    private void getTopicDetailDataFromServer(String parentId) {
        // With a null or blank id no request is sent, and the screen shows only the title.
        if (!StringUtils.isTrimEmpty(parentId)) {
            MyRepository.getInstance().getSecondaryTopicList(parentId, new RequestDataListener() {
                @Override
                public void onSuccess(Object bean) {
                    if (bean instanceof TopicSecondaryEntity) {
                        TopicSecondaryEntity topicSecondaryEntity = (TopicSecondaryEntity) bean;
                        // Only code "0" counts as success. Other codes, and onFailed, leave the
                        // header, tabs and pages empty.
                        if ("0".equals(topicSecondaryEntity.getCode())) {
                            // Any exception here, such as from null data or a null topic list,
                            // silently stops the remaining steps. If initTabLayout throws, the
                            // ViewPager is never built.
                            try {
                                TopicSecondaryEntity.Data realData = topicSecondaryEntity.getData();
                                initTopicHeaderView(realData.getCoverImageUrl(), realData.getSummary());
                                // Tabs and pages are built from the same list, so tab i and page i
                                // always refer to the same sub-topic.
                                initTabLayout(realData.getTopics());
                                initViewPager(realData.getTopics());

                            } catch (Exception ignored) {
                            }
                        }

                    }
                }

                @Override
                public void onFailed(Object error) {

                }
            });
        }
    }


    private void initTabLayout(List<TopicSecondaryEntity.Data.Topics> lists) {
        // This listener is registered before the tabs are added, so it also sees the selection
        // TabLayout makes when the first tab is added. That happens before the pager has an
        // adapter.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectTab(tab.getPosition(), true);
                // When a swipe started the selection, the pager is already on this item, so
                // setCurrentItem does not move it again and the onPageSelected/select loop stops
                // here.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                //设置tab文本大小

                selectTab(tab.getPosition(), false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Each tab uses the custom layout so that selectTab can find main_tab_text. A tab without
        // it would fail there.
        for (int i = 0, len = lists.size(); i < len; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(R.layout.main_tab_item_1);
            TextView textView = tab.getCustomView().findViewById(R.id.main_tab_text);
            textView.setText(lists.get(i).getTopicTitle());
            tabLayout.addTab(tab);
            tab.setTag(i);
        }
        //滚动至第一个
        if (lists.size() > 0) {
            // An empty topic list adds no tabs, so there is nothing to select.
            selectTab(0, true);
        }
        // With the indicator removed, the selected tab is shown only by its text size and color.
        tabLayout.setSelectedTabIndicator(null);
    }


    /**
     * Restyles the tab at pos: selected tabs get the S41 size and color333, and unselected ones
     * get S38 and gray_dark. pos must be a valid tab index, because getTabAt returns null
     * otherwise.
     */
    public void selectTab(int pos, boolean isSelected) {
        TabLayout.Tab tab = tabLayout.getTabAt(pos);
        int titleSelected = getResources().getDimensionPixelSize(R.dimen.S41);
        int titleNormal = getResources().getDimensionPixelSize(R.dimen.S38);
        if (isSelected) {
            TextView textView = tab.getCustomView().findViewById(R.id.main_tab_text);
            textView.setTextColor(getResources().getColor(R.color.color333));
            // getDimensionPixelSize already returns pixels, so the size is set in PX units. The
            // default sp unit would scale it a second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSelected);

            // If the tab is not yet selected, select() fires onTabSelected for it and
            // onTabUnselected for the previous tab, which resets that tab's styling.
            tab.select();
        } else {
            TextView textView = tab.getCustomView().findViewById(R.id.main_tab_text);
            textView.setTextColor(getResources().getColor(R.color.gray_dark));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleNormal);
        }
    }

    private void initViewPager(List<TopicSecondaryEntity.Data.Topics> lists) {
        for (int i = 0, len = lists.size(); i < len; i++) {

            // Each page receives the shared parent id and its own position i, not the topic object
            // itself.
            listFragments.add(TopicListPageFragment.newInstance(parentId, i));
        }
        viewPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager()));
        // The limit equals the page count, so every page stays alive once created. With 5 topics
        // the limit is 5.
        viewPager.setOffscreenPageLimit(listFragments.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Swiping to a page selects its tab through selectTab. The tab listener then
                // restyles the old tab and finds the pager already in place.
                selectTab(position, true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }
        });

    }


    /**
     * Serves pages straight from listFragments. getItem is only asked for a page the
     * FragmentManager has not yet created.
     */
    private class MyViewPagerAdapter extends FragmentPagerAdapter {

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return listFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return listFragments.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vi_return:
                finish();
                break;
            case R.id.iv_share:
                addShareFragment();
                break;
        }
    }

    /**
     * Each tap replaces whatever fl_container holds with a new share fragment that reports back
     * through this activity's ShareInterface methods.
     */
    public void addShareFragment() {
        flContainer.setVisibility(View.VISIBLE);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        WxShareFragment wxShareFragment = new WxShareFragment();
        wxShareFragment.setShareInterface(this);
        transaction.replace(R.id.fl_container, wxShareFragment);
        transaction.commit();
    }

    @Override
    public void weChatPersonShare() {

        // WeChat shares need the item, and they hide the overlay only after a share call is made.
        if (getDataBean() != null) {
            WxShareUtil.getInstance(this).wxShareToPersonFromTopic(this, getDataBean());
            flContainer.setVisibility(View.GONE);
        } else {
            KLog.e(TopicDetailActivity.class.getSimpleName(), "数据异常！");
        }
    }

    @Override
    public void weChatMomentsShare() {
        if (getDataBean() != null) {
            WxShareUtil.getInstance(this).wxShareToCircleOfFriendsFromTopic(this, getDataBean());
            flContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void qqShare() {
        // The QQ, QZone and Weibo callbacks pass the item without a null check and leave the
        // overlay visible.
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

    @Override
    public void copyLinkShare() {
        // Copies only when both the item and its href exist. The overlay stays visible.
        if (getDataBean() != null && getDataBean().getHref() != null)
            MyAppUtils.clipboardManager(this, getDataBean().getHref());
    }

    @Override
    public void startComplaintActivity() {
        // Without the item no complaint screen opens. The item travels under the key "data-bean".
        if (getDataBean() == null) return;

        Bundle bundle = new Bundle();
        bundle.putSerializable("data-bean", getDataBean());
        ContainerActivity.startAct(this, "投诉", ContainerActivity.FragmentTypeEnum.COMPLAINT, bundle);
    }

    @Override
    public void cancelShareFragment() {
        // Only hides the overlay. The share fragment stays attached until the next
        // addShareFragment replaces it.
        flContainer.setVisibility(View.GONE);
    }

}
