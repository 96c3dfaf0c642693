/*
 * Shows one feedback entry received as the "bean" extra: its title, time, content and cname field,
 * followed by a list of its answers. initView reads the extra and binds the views, and initData
 * fills them and attaches the adapter, which reads the answers straight from the entry.
 */
package com.calvivik.mydy.activities.home.exposure_news;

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

public class ExposureContentActivity extends TSHActivity {

    private TextView title,date,text, ipAddressTv;
    private ListView content;
    private MKNewsAdapter dataListAdapter;

    private FeedBackEntity bean = new FeedBackEntity();

    @Override
    protected int setLayout() {
        // Besides returning the layout id, this switches the window to full screen and sets the
        // light status-bar style.
        AppWindowManager.fullWindow(this);
        AppWindowManager.setAndroidNativeLightStatusBar(this, true);
        return R.layout.exposure_content;
    }

    @Override
    protected void initView() {
        bean  = (FeedBackEntity)getIntent().getSerializableExtra("bean");
        // On a missing extra the activity finishes and returns before any view is bound, so bean
        // stays null and the guard in initData keeps it from touching the unbound views.
        if(bean == null){
            Toast.makeText(this,"数据异常",Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        title = (TextView) bindViewByID(R.id.title);
        date = (TextView) bindViewByID(R.id.date);
        text = (TextView) bindViewByID(R.id.text);
        ipAddressTv = (TextView) bindViewByID(R.id.ip_address_tv);
        dataListAdapter = new MKNewsAdapter();
        content = (ListView) bindViewByID(R.id.content);
        bindViewByID(R.id.mkMyReturn).setOnClickListener(new FinishClickListener(this));
    }

    @Override
    protected void initData() {
        if(bean == null){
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
            // Rows come only from bean's answer list; getItem returns null and getItemId returns 0
            // for every position.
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
        public View getView(int i, View v, ViewGroup viewGroup) {
            // Each element is cast to FeedBackAnsItemEntity, and a new row is inflated on every
            // call instead of reusing the recycled view passed in.
            FeedBackAnsItemEntity item = (FeedBackAnsItemEntity) bean.getAnsList().get(i);
            v = LayoutInflater.from(ExposureContentActivity.this).inflate(R.layout.news_content_cell,null);
            TextView  context = (TextView) v.findViewById(R.id.context);
            context.setText(item.getFeedbackAnsContent());
            return v;
        }
    }
}
