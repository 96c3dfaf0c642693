/*
 * Turns a list of NewsListEntity.Data into rows for a list view, one row per entry, showing each
 * entry in one of three styles: a normal row, one big picture, or three pictures. Each row is one
 * inflated layout that holds all three style sections. getView reuses recycled rows through a
 * holder stored in the view tag. The holder's bindData hides every section, picks one by the
 * entry's showType, and hands the entry to a nested holder that sets the text and loads thumbnails
 * through MKTool.loadImg, or clears them with Glide when none apply. The public show*Item methods
 * fill the same sections, but they look the views up on every call instead of using the holders.
 */
package com.calvivik.mydy.uilib.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.calvivik.common.util.KLog;
import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.dypark.common.MKTool;
import com.calvivik.mydy.entity.NewsListEntity;
import com.calvivik.mydy.util.StringUtils;

import java.util.List;

public class DynamicNewsAdapter extends BaseAdapter {
    /**
     * mContext is used only to inflate rows; activity is the context for MKTool.loadImg and for
     * the Glide clears in the nested holders.
     */
    private final Context mContext;
    private final Activity activity;

    /**
     * The caller's list is stored by reference, not copied, so later changes to it are seen by the
     * next getCount and getView calls.
     */
    private final List<NewsListEntity.Data> newArticles;

    public DynamicNewsAdapter(Context context, Activity activity, List<NewsListEntity.Data> newArticles) {
        this.mContext = context;
        this.activity = activity;
        this.newArticles = newArticles;
    }

    @Override
    public int getCount() {
        // An empty list gives zero rows, so getView is never called.
        return newArticles.size();
    }

    @Override
    public Object getItem(int position) {
        // Every position reports no item and id 0; row content comes only from the list inside
        // getView.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This lookup sits outside the try, so a position beyond the list throws to the caller
        // instead of being caught below.
        NewsListEntity.Data data = newArticles.get(position);

        View resultView = convertView;

        try {
            DynamicNewsItemViewHolder viewHolder;
            if (resultView == null) {
                // The row is inflated with no parent, so the layout's root parameters are not
                // resolved against the list.
                resultView = LayoutInflater.from(mContext).inflate(R.layout.tsh_adapter_news1, null);
                viewHolder = new DynamicNewsItemViewHolder(mContext, resultView);
                // The holder is stored in the tag so a recycled row skips all findViewById
                // lookups; a cast on the next branch reads it back.
                resultView.setTag(viewHolder);
            } else {
                viewHolder = (DynamicNewsItemViewHolder) convertView.getTag();
            }

            viewHolder.bindData(data);
        } catch (Exception e) {
            // A failure in inflating, casting or binding is only printed, and the view is returned
            // without being bound to this entry.
            e.printStackTrace();
        }

        return resultView;
    }

    /**
     * Makes the normal section visible and fills it from news, then returns the same view. The
     * other two sections are not hidden here. An empty summary leaves the old summary text in
     * place.
     */
    public View showNormalItem(View view, NewsListEntity.Data news) {
        LinearLayout rlNormal = (LinearLayout) view.findViewById(R.id.ll_normal);
        rlNormal.setVisibility(View.VISIBLE);

        ImageView imgView = (ImageView) view.findViewById(R.id.imgView);
        CardView imgViewCD = (CardView) view.findViewById(R.id.cd_imgView);

        TextView newsTitle = (TextView) view.findViewById(R.id.newsTitle);
        TextView newsContent = (TextView) view.findViewById(R.id.news_content);
        TextView fromTextView = (TextView) view.findViewById(R.id.fromTextView);
        TextView updateTime = (TextView) view.findViewById(R.id.updateTime);

        if (!StringUtils.isEmpty(news.getSummary())) {
            newsContent.setText(news.getSummary());
        }

        // showType "0" hides the picture card; any other value, including null, shows it.
        if ("0".equals(news.getShowType())) {
            KLog.e("..............gone");
            imgViewCD.setVisibility(View.GONE);
        } else {
            KLog.e("..............visible");
            imgViewCD.setVisibility(View.VISIBLE);
        }

        newsTitle.setText(news.getTitle());

        // String concatenation prints a null source as the text "null".
        fromTextView.setText("来源：" + news.getArticleFrom());
        // Prepending "" turns the record time into a String whatever its type; a null value shows
        // as "null".
        updateTime.setText("" + news.getRecordTime());

        List<String> thumbnailsJson = news.getThumbnailsJson();
        //类型 0 不显示右侧图片
        if (!"0".equals(news.getShowType())) {
            // Only the first thumbnail is used; with none, the image view keeps whatever it showed
            // before.
            if (thumbnailsJson != null && thumbnailsJson.size() > 0) {
                String imgUrl = thumbnailsJson.get(0);
                MKTool.loadImg(activity, imgUrl, imgView);
            }
        }

        return view;
    }

    /**
     * Shows the big-picture section and fills its title, source and time from news, loading only
     * the first thumbnail. A missing thumbnail leaves the old image in place.
     */
    public View showBigImgItem(View view, NewsListEntity.Data news) {
        LinearLayout rlNormal = (LinearLayout) view.findViewById(R.id.ll_one_big_pic);

        rlNormal.setVisibility(View.VISIBLE);

        ImageView imgView = (ImageView) view.findViewById(R.id.iv_img_1_big);
        TextView newsTitle = (TextView) view.findViewById(R.id.tv_news_1_big);

        TextView fromTextView = (TextView) view.findViewById(R.id.fromTextViewBig);
        TextView updateTime = (TextView) view.findViewById(R.id.updateTimeBig);

        newsTitle.setText(news.getTitle());

        fromTextView.setText("来源：" + news.getArticleFrom());
        updateTime.setText("" + news.getRecordTime());

        List<String> thumbnailsJson = news.getThumbnailsJson();
        if (thumbnailsJson != null && thumbnailsJson.size() > 0) {
            String imgUrl = thumbnailsJson.get(0);
            MKTool.loadImg(activity, imgUrl, imgView);
        }

        return view;
    }

    /**
     * Shows the three-picture section and fills its title, source and time. Images load only when
     * at least three thumbnails exist; with fewer, all three views keep their old images.
     */
    public View showThreeImgItem(View view, NewsListEntity.Data news) {
        LinearLayout rlNormal = (LinearLayout) view.findViewById(R.id.ll_three_img_container);
        rlNormal.setVisibility(View.VISIBLE);

        ImageView imgView1 = (ImageView) view.findViewById(R.id.iv_img_1);
        ImageView imgView2 = (ImageView) view.findViewById(R.id.iv_img_2);
        ImageView imgView3 = (ImageView) view.findViewById(R.id.iv_img_3);

        TextView newsTitle = (TextView) view.findViewById(R.id.tv_news_3);

        TextView fromTextView = (TextView) view.findViewById(R.id.fromTextView3);
        TextView updateTime = (TextView) view.findViewById(R.id.updateTime3);

        newsTitle.setText(news.getTitle());

        fromTextView.setText("来源：" + news.getArticleFrom());
        updateTime.setText("" + news.getRecordTime());

        List<String> thumbnailsJson = news.getThumbnailsJson();
        // For example, two thumbnails load nothing, and a fifth thumbnail is ignored.
        if (thumbnailsJson != null && thumbnailsJson.size() >= 3) {
            MKTool.loadImg(activity, thumbnailsJson.get(0), imgView1);
            MKTool.loadImg(activity, thumbnailsJson.get(1), imgView2);
            MKTool.loadImg(activity, thumbnailsJson.get(2), imgView3);
        }

        return view;
    }

    /**
     * One holder is created per inflated row and reused while that row is recycled. Its three
     * nested holders all bind to the same row view.
     */
    class DynamicNewsItemViewHolder {
        private final Context context;
        private final View view;

        private final NormalItemViewHolder normalItemViewHolder;
        private final BigImageItemViewHolder bigImageItemViewHolder;
        private final ThreeImageItemViewHolder threeImageItemViewHolder;

        private final LinearLayout normalLl;
        private final LinearLayout threeImgContainerLl;
        private final LinearLayout oneBigPicLl;

        public DynamicNewsItemViewHolder(Context context, View view) {
            this.context = context;
            this.view = view;

            // Each nested holder's constructor makes its own section visible, so all three show
            // until bindData calls hideLayout.
            normalItemViewHolder = new NormalItemViewHolder(view);
            bigImageItemViewHolder = new BigImageItemViewHolder(view);
            threeImageItemViewHolder = new ThreeImageItemViewHolder(view);

            normalLl = (LinearLayout) view.findViewById(R.id.ll_normal);
            threeImgContainerLl = (LinearLayout) view.findViewById(R.id.ll_three_img_container);
            oneBigPicLl = (LinearLayout) view.findViewById(R.id.ll_one_big_pic);
        }

        /**
         * Resets the row so that no style section is visible; bindData then makes exactly one
         * visible again.
         */
        public void hideLayout() {
            normalLl.setVisibility(View.GONE);
            threeImgContainerLl.setVisibility(View.GONE);
            oneBigPicLl.setVisibility(View.GONE);
        }

        public void bindData(NewsListEntity.Data news) {
            // This must run first, or a recycled row that changes style would show its old section
            // next to the new one.
            hideLayout();

            // Routing by showType: "0" and "10" go to the normal style, "50" to the big picture
            // and "80" to the three pictures. Any other value, including null, falls to the normal
            // style. For example, "50" leaves only the big-picture section visible.
            if ("0".equals(news.getShowType()) || "10".equals(news.getShowType())) {
                normalLl.setVisibility(View.VISIBLE);
                normalItemViewHolder.bindData(news);
            } else if ("50".equals(news.getShowType())) {
                oneBigPicLl.setVisibility(View.VISIBLE);
                bigImageItemViewHolder.bindData(news);
            } else if ("80".equals(news.getShowType())) {
                threeImgContainerLl.setVisibility(View.VISIBLE);
                threeImageItemViewHolder.bindData(news);
            } else {
                //默认使用一行一条式样
                normalLl.setVisibility(View.VISIBLE);
                normalItemViewHolder.bindData(news);
            }
        }

        /**
         * Fills the normal section: the title, the summary, the source, the time and an optional
         * picture card on the right side.
         */
        public class NormalItemViewHolder {
            private final LinearLayout llContainer;
            private final ImageView imgView;
            private final CardView cardView;

            private final TextView newsTitle;
            private final TextView newsContent;
            private final TextView fromTextView;
            private final TextView updateTime;

            public NormalItemViewHolder(View view) {
                llContainer = (LinearLayout) view.findViewById(R.id.ll_normal);
                llContainer.setVisibility(View.VISIBLE);

                imgView = (ImageView) view.findViewById(R.id.imgView);
                cardView = (CardView) view.findViewById(R.id.cd_imgView);

                newsTitle = (TextView) view.findViewById(R.id.newsTitle);
                newsContent = (TextView) view.findViewById(R.id.news_content);
                fromTextView = (TextView) view.findViewById(R.id.fromTextView);
                updateTime = (TextView) view.findViewById(R.id.updateTime);
            }

            public void bindData(NewsListEntity.Data news) {
                // An empty summary clears the field, so a recycled row does not keep the previous
                // item's summary.
                if (!StringUtils.isEmpty(news.getSummary())) {
                    newsContent.setText(news.getSummary());
                } else {
                    newsContent.setText("");
                }

                // Only "0" hides the card, so "10" and any unknown type routed here show it.
                if ("0".equals(news.getShowType())) {
                    cardView.setVisibility(View.GONE);
                } else {
                    cardView.setVisibility(View.VISIBLE);
                }

                newsTitle.setText(news.getTitle());

                // A null source prints as "来源：null".
                fromTextView.setText("来源：" + news.getArticleFrom());
                updateTime.setText("" + news.getRecordTime());

                List<String> thumbnailsJson = news.getThumbnailsJson();
                //类型 0 不显示右侧图片
                if (!"0".equals(news.getShowType())) {
                    // Without a thumbnail the image view is cleared, so a recycled row does not
                    // show the previous item's picture while the card is visible.
                    if (thumbnailsJson != null && thumbnailsJson.size() > 0) {
                        String imgUrl = thumbnailsJson.get(0);
                        MKTool.loadImg(activity, imgUrl, imgView);
                    } else {
                        Glide.with(activity).clear(imgView);
                    }
                }
            }
        }

        /**
         * Binds the big picture style from the first thumbnail; with no thumbnails the image is
         * cleared.
         */
        public class BigImageItemViewHolder {
            private final LinearLayout llContainer;
            private final ImageView imgView;

            private final TextView newsTitle;
            private final TextView fromTextView;
            private final TextView updateTime;

            public BigImageItemViewHolder(View view) {
                // Setting the section visible here has no lasting effect, because bindData hides
                // every section before showing the chosen one.
                llContainer = (LinearLayout) view.findViewById(R.id.ll_one_big_pic);
                llContainer.setVisibility(View.VISIBLE);
                imgView = (ImageView) view.findViewById(R.id.iv_img_1_big);
                newsTitle = (TextView) view.findViewById(R.id.tv_news_1_big);
                fromTextView = (TextView) view.findViewById(R.id.fromTextViewBig);
                updateTime = (TextView) view.findViewById(R.id.updateTimeBig);
            }

            public void bindData(NewsListEntity.Data news) {
                newsTitle.setText(news.getTitle());

                fromTextView.setText("来源：" + news.getArticleFrom());
                updateTime.setText("" + news.getRecordTime());

                List<String> thumbnailsJson = news.getThumbnailsJson();
                if (thumbnailsJson != null && thumbnailsJson.size() > 0) {
                    String imgUrl = thumbnailsJson.get(0);
                    MKTool.loadImg(activity, imgUrl, imgView);
                } else {
                    Glide.with(activity).clear(imgView);
                }
            }
        }

        /**
         * Fills the three-picture section, taking its images from the first three thumbnails in
         * order.
         */
        public class ThreeImageItemViewHolder {
            private final LinearLayout llContainer;
            private final ImageView imgView1;
            private final ImageView imgView2;
            private final ImageView imgView3;

            private final TextView newsTitle;
            private final TextView fromTextView;
            private final TextView updateTime;

            public ThreeImageItemViewHolder(View view) {
                llContainer = (LinearLayout) view.findViewById(R.id.ll_three_img_container);
                llContainer.setVisibility(View.VISIBLE);
                imgView1 = (ImageView) view.findViewById(R.id.iv_img_1);
                imgView2 = (ImageView) view.findViewById(R.id.iv_img_2);
                imgView3 = (ImageView) view.findViewById(R.id.iv_img_3);

                newsTitle = (TextView) view.findViewById(R.id.tv_news_3);
                fromTextView = (TextView) view.findViewById(R.id.fromTextView3);
                updateTime = (TextView) view.findViewById(R.id.updateTime3);
            }

            public void bindData(NewsListEntity.Data news) {
                // Text fields are overwritten on every bind, so recycled rows need no separate
                // clearing for them.
                newsTitle.setText(news.getTitle());

                fromTextView.setText("来源：" + news.getArticleFrom());
                updateTime.setText("" + news.getRecordTime());

                List<String> thumbnailsJson = news.getThumbnailsJson();
                // One or two thumbnails load nothing, and all three views are cleared so a
                // recycled row does not keep its old pictures.
                if (thumbnailsJson != null && thumbnailsJson.size() >= 3) {
                    MKTool.loadImg(activity, thumbnailsJson.get(0), imgView1);
                    MKTool.loadImg(activity, thumbnailsJson.get(1), imgView2);
                    MKTool.loadImg(activity, thumbnailsJson.get(2), imgView3);
                } else {
                    Glide.with(activity).clear(imgView1);
                    Glide.with(activity).clear(imgView2);
                    Glide.with(activity).clear(imgView3);
                }
            }
        }
    }
}
