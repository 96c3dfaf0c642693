/*
 * Shows one feedback entry that arrives in the intent under the key "bean": its title, time,
 * content, a name field and the list of answers. initView reads the entity and closes the screen
 * if it is absent, and initData then fills the text views and attaches an adapter. The adapter
 * reads the answers straight from that entity. ProvideNewsActivity and SearchQuestions both open
 * this screen with that extra.
 */
package com.calvivik.mydy.activities.home.set_news;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calvivik.mydy.R;
import com.calvivik.mydy.app.util.AppWindowManager;
import com.calvivik.mydy.base.TSHActivity;
import com.calvivik.mydy.entity.feedback.FeedBackAnsItemEntity;
import com.calvivik.mydy.entity.feedback.FeedBackEntity;
import com.calvivik.mydy.util.FinishClickListener;

public class NewsContentActivity extends TSHActivity {

    private TextView text, title, date, ipAddressTv;
    private ListView content;
    /**
     * The empty entity set here is replaced in initView by the intent extra, which may be null.
     */
    private FeedBackEntity bean = new FeedBackEntity();
    private NewsContentActivity.MKNewsAdapter dataListAdapter;


    @Override
    protected int setLayout() {
        // Window styling is applied here, before the layout id is returned.
        AppWindowManager.fullWindow(this);
        AppWindowManager.setAndroidNativeLightStatusBar(this, true);
        return R.layout.news_info_content;
    }

    @Override
    protected void initView() {
        bean = (FeedBackEntity) getIntent().getSerializableExtra("bean");
        // initData repeats this null check, because with a null bean the views below are never
        // bound.
        if (bean == null){
            Toast.makeText(this, "数据异常", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        title = (TextView) bindViewByID(R.id.title);
        date = (TextView) bindViewByID(R.id.date);
        text = (TextView) bindViewByID(R.id.text);
        ipAddressTv = (TextView) bindViewByID(R.id.ip_address_tv);
        dataListAdapter = new NewsContentActivity.MKNewsAdapter();
        content = (ListView) bindViewByID(R.id.content);
        bindViewByID(R.id.mkMyReturn).setOnClickListener(new FinishClickListener(this));
    }

    @Override
    protected void initData() {
        if (bean == null){
            return;
        }
        title.setText(bean.getFeedbackTitle());
        date.setText(bean.getFeedbackTime());
        text.setText(bean.getFeedbackContent());
        ipAddressTv.setText(bean.getCname());
        content.setAdapter(dataListAdapter);
    }

    private class MKNewsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The row count comes straight from the answer list of the entity, so that list has to
            // be non-null.
            return bean.getAnsList().size();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            FeedBackAnsItemEntity data = bean.getAnsList().get(position);
            // Each call inflates a new cell and ignores convertView; a row shows only the answer
            // content.
            convertView = LayoutInflater.from(NewsContentActivity.this).inflate(R.layout.news_content_cell, null);
            TextView text = (TextView)convertView.findViewById(R.id.context);

            text.setText(data.getFeedbackAnsContent());
            return convertView;
        }
    }


}
