/*
 * Lists feedback entries fetched from the server and links to related screens. initView binds the
 * list and a pull-to-refresh layout whose refresh and load-more handlers adjust page and size and
 * then call getNewsList, which also runs once at start. initData attaches the adapter and the
 * click handlers. getNewsList replaces the shared data list with each response, and the adapter
 * reads that field on every call, so notifyDataSetChanged is enough to redraw. Tapping a row opens
 * ExposureContentActivity with that entry; the other buttons open the posting screen (login
 * required), a topic detail page or search.
 */
package com.calvivik.mydy.activities.home.exposure_news;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.dypark.common.MKLog;
import com.calvivik.mydy.activities.home.topics.TopicDetailActivity;
import com.calvivik.mydy.app.HttpApi;
import com.calvivik.mydy.app.util.AppConstant;
import com.calvivik.mydy.base.TSHActivity;
import com.calvivik.mydy.entity.NewsListEntity;
import com.calvivik.mydy.entity.feedback.FeedBackEntity;
import com.calvivik.mydy.entity.feedback.NeedsInfoEntity;
import com.calvivik.mydy.request.MyHttpClient;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataHandle;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataListener;
import com.calvivik.mydy.request.http.httpRequest.request.MKRequest;
import com.calvivik.mydy.uilib.mks.MKLoading;
import com.calvivik.mydy.util.MyAppUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExposureNewsActivity extends TSHActivity {
    /**
     * page and size are changed by the refresh listener; getNewsList sends page 1 with the current
     * size, so loading more fetches every row up to the current page.
     */
    private int page = 1;
    private int size = 20;
    /**
     * Replaced wholesale by each successful response; the adapter and the row click handler both
     * index into it.
     */
    private List<FeedBackEntity> data = new ArrayList<>();
    private TextView setNews;
    private TextView exposureClick;
    private LinearLayout noDataTip;
    private ListView content;
    private MKNewsAdapter dataListAdapter;
    /**
     * Holds the last tapped entry, which is passed on as the "bean" extra.
     */
    private FeedBackEntity bean = new FeedBackEntity();
    private SmartRefreshLayout refreshLayout;

    private MKLoading mask;
    @Override
    protected void initView() {

        content = (ListView) bindViewByID(R.id.content);
        setNews = (TextView) bindViewByID(R.id.setNews);
        exposureClick = (TextView) bindViewByID(R.id.expourse_click);
        noDataTip = (LinearLayout) bindViewByID(R.id.noDataTip);
        refreshLayout = (SmartRefreshLayout) bindViewByID(R.id.refreshLayout);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Each load-more grows the request window by 20 rows: the second page asks for 40
                // rows and the third for 60.
                page++;
                size = 20 * page;
                // The empty-state tip is hidden before each request and shown again by the
                // response handler when nothing comes back.
                noDataTip.setVisibility(View.GONE);
                getNewsList();
            }
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page=1;
                size=20;
                noDataTip.setVisibility(View.GONE);
                getNewsList();
            }
        });
        getNewsList();
    }

    @Override
    protected int setLayout() {
        return R.layout.exposure_news;
    }

    @Override
    protected void initData() {
        dataListAdapter = new MKNewsAdapter();
        content.setAdapter(dataListAdapter);
        content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(ExposureNewsActivity.this,ExposureContentActivity.class);
                // position indexes data directly, matching the adapter's row order.
                bean=data.get(position);
                intent.putExtra("bean",bean);
                startActivity(intent);
            }
        });

        setNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posting needs a logged-in user; otherwise the login screen opens instead.
                if(MyAppUtils.isUserLogin()){
                    startActivity(new Intent(ExposureNewsActivity.this,ExposureProblemActivity.class));
                }else{
                    MyAppUtils.startLoginActivity(ExposureNewsActivity.this);
                }
            }
        });

        exposureClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The topic to open comes from the shared AppConstant.newsListBean; its parent id,
                // its title and the bean itself are passed to TopicDetailActivity.
                exposureBean = AppConstant.newsListBean;
                Intent intent = new Intent(ExposureNewsActivity.this, TopicDetailActivity.class);
                intent.putExtra("PARENT_ID", exposureBean.getParentId());
                intent.putExtra("TITTLE_STR", exposureBean.getTitle());
                intent.putExtra("DATA_BEAN", exposureBean);
                startActivity(intent);
            }
        });

        bindViewByID(R.id.searchApp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ExposureNewsActivity.this, SearchExposureQuestions.class);
                startActivity(intent);
            }
        });

        bindViewByID(R.id.mkMyReturn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void getNewsList(){
        String url = HttpApi.NET_URL + HttpApi.EXPOSURE_LIST;
        MKLog.e(TAG+"获取曝光列表");
        Map params = new HashMap();
        // Both values are put in as strings, and MKRequest.createPostJSONRequest builds the JSON
        // POST from this map.
        params.put("curPage","1");
        params.put("pageSize",String.valueOf(size));
        MyHttpClient.post(MKRequest.createPostJSONRequest(url,params), new MKDataHandle(NeedsInfoEntity.class, new MKDataListener() {
            @Override
            public void onSuccess(Object json) {
                // Both the refresh and the load-more indicators are stopped on every response,
                // whichever gesture started the request.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                NeedsInfoEntity mkSimple = (NeedsInfoEntity) json;
                MKLog.success("获取曝光列表",mkSimple.getCode(),mkSimple.getMsg());
                // Code "0" means success here. A null list is replaced by an empty one so that
                // getCount and later clear calls do not hit null, and an empty result shows the
                // no-data tip.
                if (mkSimple.getCode().equals("0")) {
                    data=mkSimple.getData();
                    if(data!=null&&data.size()>0){
                        dataListAdapter.notifyDataSetChanged();
                    }else{
                        if(data==null){
                            data=new ArrayList<>();
                        }
                        dataListAdapter.notifyDataSetChanged();
                        noDataTip.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Any other code, and a network failure below, empties the list in place and
                    // shows the no-data tip, so stale rows disappear.
                    data.clear();
                    dataListAdapter.notifyDataSetChanged();
                    noDataTip.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                MKLog.fail("获取曝光列表");
                data.clear();
                dataListAdapter.notifyDataSetChanged();
                noDataTip.setVisibility(View.VISIBLE);
            }
        }));

    }
    /**
     * Set from AppConstant.newsListBean on each tap of exposureClick.
     */
    private NewsListEntity.Data exposureBean;

    private class MKNewsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int i, View v, ViewGroup viewGroup) {
            // A new row is inflated on every call without reusing the recycled view; each row
            // shows the entry's title and time.
            FeedBackEntity item = data.get(i);
            v = LayoutInflater.from(ExposureNewsActivity.this).inflate(R.layout.provide_news_cell,null);
            TextView  context = (TextView) v.findViewById(R.id.context);
            TextView  date = (TextView) v.findViewById(R.id.date);
            context.setText(item.getFeedbackTitle());
            date.setText(item.getFeedbackTime());
            return v;
        }
    }
}
