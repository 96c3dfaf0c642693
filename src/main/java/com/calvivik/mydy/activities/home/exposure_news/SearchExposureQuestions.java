/*
 * Searches member feedback records as the user types and lists the matches. Every edit of the
 * search box calls action_SEARCH_News, which posts the whole current text with type 2 to the
 * exposure search endpoint. Its reply replaces or empties appInfos, the list that both
 * MKNewsAdapter and the row click handler index by position. Tapping a row sends that
 * FeedBackEntity as the "bean" extra to NewsContentActivity. initData attaches the adapter to the
 * list view that initView binds.
 */
package com.calvivik.mydy.activities.home.exposure_news;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.dypark.common.MKLog;
import com.calvivik.mydy.activities.home.set_news.NewsContentActivity;
import com.calvivik.mydy.app.HttpApi;
import com.calvivik.mydy.app.util.AppWindowManager;
import com.calvivik.mydy.base.TSHActivity;
import com.calvivik.mydy.entity.feedback.FeedBackEntity;
import com.calvivik.mydy.entity.feedback.NeedsInfoEntity;
import com.calvivik.mydy.request.MyHttpClient;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataHandle;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataListener;
import com.calvivik.mydy.request.http.httpRequest.request.MKRequest;
import com.calvivik.mydy.util.FinishClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchExposureQuestions extends TSHActivity {
    private static final String TAG = "TSHSearchApps";

    private EditText tv_sousuo;
    private LinearLayout noDataTip;
    private ListView newsListView;

    /**
     * Shared by the adapter, the click handler and the request callbacks. The success path
     * reassigns it, so code must read it through the field rather than keep a reference. Null data
     * is turned into an empty list, so getCount and clear do not meet null.
     */
    private List<FeedBackEntity> appInfos = new ArrayList<>();
    private MKNewsAdapter dataListAdapter;

    @Override
    protected int setLayout() {
        //设置沉浸式状态栏
        AppWindowManager.fullWindow(this);
        // The light status bar flag is set before the layout id is returned, so it applies from
        // the first frame.
        AppWindowManager.setAndroidNativeLightStatusBar(this, true);
        return R.layout.search_exposure_questions;
    }

    @Override
    protected void initView() {
        noDataTip = (LinearLayout) bindViewByID(R.id.noDataTip);
        newsListView = (ListView) bindViewByID(R.id.newsListView);
        tv_sousuo = (EditText)bindViewByID(R.id.tv_sousuo);
        tv_sousuo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every change, deletions included, and sends the full text each time.
                // For example, typing "ab" sends "a" and then "ab", and clearing the box sends an
                // empty keyword.
                action_SEARCH_News(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        newsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position indexes appInfos directly, which matches the rows because getCount
                // returns appInfos.size().
                FeedBackEntity pandect = appInfos.get(i);
                Intent intent=new Intent(SearchExposureQuestions.this, NewsContentActivity.class);
                intent.putExtra("bean",pandect);
                startActivity(intent);
            }
        });
        bindViewByID(R.id.mkMyReturn).setOnClickListener(new FinishClickListener(SearchExposureQuestions.this));
    }

    @Override
    protected void initData() {
        dataListAdapter = new MKNewsAdapter();
        newsListView.setAdapter(dataListAdapter);
    }

    /**
     * Rows come straight from appInfos. getItem and getItemId return placeholders because the
     * click handler reads appInfos itself rather than asking the adapter.
     */
    private class MKNewsAdapter extends BaseAdapter{
        @Override
        public int getCount() {
            return appInfos.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            FeedBackEntity pandect = appInfos.get(i);
            // A new row is inflated on every call and the passed-in view is not reused, so each
            // row only shows the title and time of the current entity.
            view = LayoutInflater.from(SearchExposureQuestions.this).inflate(R.layout.provide_news_cell,null);
            TextView context = (TextView)view.findViewById(R.id.context);
            TextView date = (TextView)view.findViewById(R.id.date);
            context.setText(pandect.getFeedbackTitle());
            date.setText(pandect.getFeedbackTime());
            return view;
        }
    }

    /**
     * 按关键字搜索会员反馈记录
     */
    private void action_SEARCH_News(String keywords){
        final String url = HttpApi.NET_URL + HttpApi.EXPOSURE_SEARCH;
        MKLog.e(TAG+"搜索会员反馈记录");
        Map<String, String> params = new HashMap<>();
        // Type "2" is a fixed filter sent with every search; AskAffairActivity submits records
        // with type "1".
        params.put("type","2");
        params.put("keywords",keywords);
        MyHttpClient.post(
                MKRequest.createPostJSONRequest(url, params),
                new MKDataHandle(NeedsInfoEntity.class, new MKDataListener() {
                    @Override
                    public void onSuccess(Object responseObj) {
                        NeedsInfoEntity result = (NeedsInfoEntity) responseObj;
                        MKLog.success("搜索会员反馈记录", result.getMsg(), result.getCode());
                        // Only an exact match with HttpApi.NET_SUCCESS counts as success. Any
                        // other code shows the server message and empties the list.
                        if(result.getCode().equals(HttpApi.NET_SUCCESS)){
                            appInfos = result.getData();
                            // A success reply with no data becomes an empty list, so the adapter
                            // shows no rows instead of failing.
                            if (appInfos == null) {
                                appInfos = new ArrayList<>();
                            }
                            dataListAdapter.notifyDataSetChanged();
                        }
                        else {
                            Toast.makeText(SearchExposureQuestions.this,result.getMsg(),Toast.LENGTH_SHORT).show();
                            // The list is emptied in place and the adapter is refreshed, so
                            // results from an earlier keyword do not stay on screen.
                            appInfos.clear();
                            dataListAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Object reasonObj) {
                        MKLog.fail("搜索会员反馈记录");
                        // A network failure also empties the list, so stale matches are not shown
                        // under the new keyword.
                        Toast.makeText(SearchExposureQuestions.this,"网络异常",Toast.LENGTH_SHORT).show();
                        appInfos.clear();
                        dataListAdapter.notifyDataSetChanged();
                    }
                })
        );

    }

}
