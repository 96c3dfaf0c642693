/*
 * Shows one news entry in the page_cell layout, using an image, title, date and summary that
 * callers set through the setters before initData reads them. A tap on the content area opens the
 * linked article through CommonPageFactory, but only when the entry has an article type, a title
 * and a link.
 */
package com.calvivik.mydy.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.dypark.common.MKTool;
import com.calvivik.mydy.app.util.CommonPageFactory;
import com.calvivik.mydy.entity.NewsListEntity;
import com.calvivik.mydy.tool.imageSelector.MKFragment;
import com.calvivik.mydy.util.StringUtils;

public class PageAdapter extends MKFragment {

    private LinearLayout content;
    private ImageView img;
    private TextView tv;
    private String text;
    private String url;
    private String dateText;
    private TextView date;
    private TextView summary;
    private String summaryStr;
    /**
     * Starts as an empty Data object so the click handler has something to check; after
     * setHref(null), taps do nothing.
     */
    private NewsListEntity.Data href = new NewsListEntity.Data();

    public String getSummaryStr() {
        return summaryStr;
    }

    public void setSummaryStr(String summaryStr) {
        this.summaryStr = summaryStr;
    }

    public void setHref(NewsListEntity.Data href) {
        this.href = href;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDateText(String dateText) {
        this.dateText = dateText;
    }

    @Override
    protected void initView() {
        this.img = (ImageView) bindViewByID(R.id.img);
        this.tv = (TextView) bindViewByID(R.id.tv);
        this.content = (LinearLayout) bindViewByID(R.id.content);
        this.date = (TextView) bindViewByID(R.id.date);
        this.summary = (TextView) bindViewByID(R.id.tv_summary);

    }

    @Override
    protected void initData() {
        // Fields are read only here, so calling a setter afterwards does not update the views.
        MKTool.loadImg(getActivity(), this.url, this.img);
        this.tv.setText(this.text);
        this.date.setText(this.dateText);

        // With an empty summary the view keeps whatever text the layout gives it.
        if (!StringUtils.isEmpty(this.summaryStr)) {
            this.summary.setText(this.summaryStr);
        }
        content.setOnClickListener(v -> {
            if (href != null) {
                if (href.getArticleType() != null) {
                    // This local href holds the article type and hides the field, so the field is
                    // reached through this.href.
                    String href = this.href.getArticleType();
                    if (!StringUtils.isEmpty(this.href.getTitle()) && !StringUtils.isEmpty(this.href.getHref())) {
                        // Type "10" or "30" goes to loadNewsByArticleH5 with "1"; any other type
                        // opens the page by its title and link.
                        if (href.equals("10") || href.equals("30")) {
                            CommonPageFactory.loadNewsByArticleH5(getContext(), this.href, "1");
                        } else {
                            CommonPageFactory.loadH5(getContext(), this.href.getTitle(), this.href.getHref(), this.href);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.page_cell;
    }
}
