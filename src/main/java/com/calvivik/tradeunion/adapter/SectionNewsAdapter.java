/*
 * Feeds a list-style view with news rows, where each row is one inflated layout holding four
 * alternative sub-layouts and only one of them is shown per item. getView inflates or reuses a row
 * and its holder. bindViewData then hides every sub-layout, stops the tracked players, and picks
 * the video, three-picture, large-picture or no-picture holder from the article type and show
 * type. Every video holder adds its player to an adapter-wide list when it is built, so
 * stopAllVideoViews can halt players across all rows, and a click on any video thumbnail stops the
 * others before playing. Image URLs go through setImage, which prefixes relative paths with a
 * fixed base address.
 */
package com.calvivik.tradeunion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.StringUtils;
import com.calvivik.tradeunion.R;
import com.calvivik.tradeunion.activity.club.worker.BestWorkerActivity;
import com.calvivik.tradeunion.activity.main.TradeUnionMainActivity;
import com.calvivik.tradeunion.activity.news.CommonNewsActivity;
import com.calvivik.tradeunion.common.CommonApi;
import com.calvivik.tradeunion.request.bean.NewsEntity;
import com.calvivik.tradeunion.video.IMyVideoView;
import com.calvivik.tradeunion.video.MyVideoView;
import com.calvivik.ui.listener.OnMultiClickListener;
import com.calvivik.ui.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class SectionNewsAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied. getCount reads its size on every call, so the caller's later
     * changes to the list show once the list view refreshes. A null list makes getCount throw.
     */
    private List<NewsEntity> infoBeans;
    private Context context;
    /**
     * Collects the player of every VideoViewHolder ever built. One entry is added per inflated row
     * and none is ever removed, so its size follows the number of rows inflated, not the number of
     * news items.
     */
    private List<MyVideoView> myVideoViewList = new ArrayList<>();

    public SectionNewsAdapter(List<NewsEntity> infoBeans, Context context) {
        super();
        this.infoBeans = infoBeans;
        this.context = context;
    }

    @Override
    public int getCount() {
        return infoBeans.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null for every position, and getItemId returns 0. Rows are bound by reading
        // infoBeans directly in getView, not through these methods.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, final ViewGroup viewGroup) {
        NewsItemViewHolder newsItemViewHolder;
        // Read before the try block, so an out-of-range position throws out of getView instead of
        // being caught and printed below.
        NewsEntity newsEntity = infoBeans.get(i);
        try {
            if (convertView == null) {
                // Inflated with a null parent, so the layout params on the XML root are not
                // resolved against the parent view group.
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_news_item, null);
                // The holder is built once per inflated row. Building it also registers that row's
                // player in myVideoViewList, through the VideoViewHolder constructor.
                newsItemViewHolder = new NewsItemViewHolder(context, convertView);
                convertView.setTag(newsItemViewHolder);

            } else {
                // A reused row carries the holder set as its tag when it was first inflated.
                newsItemViewHolder = (NewsItemViewHolder) convertView.getTag();
            }

            newsItemViewHolder.bindViewData(newsEntity);
        } catch (Exception e) {
            // Any exception from inflating or binding is only printed. The row is returned as it
            // stands, and it is still null if inflation itself failed.
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * One instance per inflated row, owning one sub-holder for each layout variant. The
     * sub-holders are created once and rebound each time the row is reused.
     */
    class NewsItemViewHolder {

        private final Context context;

        public final ConstraintLayout videoLayout;
        public final LinearLayout emptyPictureLayout;
        public final LinearLayout multiplePicturesLayout;
        public final LinearLayout oneLargerPictureLayout;

        public final AppCompatCheckBox selectCheckBox;

        public final VideoViewHolder videoViewHolder;
        public final NonePictureViewHolder nonePictureViewHolder;
        public final MultiplePicturesViewHolder multiplePicturesViewHolder;
        public final OneLargerPictureViewHolder oneLargerPictureViewHolder;

        public NewsItemViewHolder(Context context, View view) {
            this.context = context;
            videoLayout = view.findViewById(R.id.video_cl);
            emptyPictureLayout = view.findViewById(R.id.ll_normal);
            multiplePicturesLayout = view.findViewById(R.id.ll_three_img_container);
            oneLargerPictureLayout = view.findViewById(R.id.ll_one_big_pic);

            selectCheckBox = view.findViewById(R.id.select_check_box);

            videoViewHolder = new VideoViewHolder(context, videoLayout);
            nonePictureViewHolder = new NonePictureViewHolder(context, emptyPictureLayout);
            multiplePicturesViewHolder = new MultiplePicturesViewHolder(context, multiplePicturesLayout);
            oneLargerPictureViewHolder = new OneLargerPictureViewHolder(context, oneLargerPictureLayout);
        }

        /**
         * Resets a reused row to a neutral state: player hidden, play icon shown, all four
         * sub-layouts gone. It then stops the players of every row, not just this one, so binding
         * any row halts a video playing elsewhere.
         */
        private void hideAllLayout() {
            videoViewHolder.videoPlayerView.setVisibility(View.GONE);
            videoViewHolder.videoPlayImage.setVisibility(View.VISIBLE);

            videoLayout.setVisibility(View.GONE);
            emptyPictureLayout.setVisibility(View.GONE);
            multiplePicturesLayout.setVisibility(View.GONE);
            oneLargerPictureLayout.setVisibility(View.GONE);

            stopAllVideoViews();
        }

        public void bindViewData(NewsEntity bean) {
            // Because binding always starts from a full reset, the chosen sub-holder only has to
            // make its own layout visible.
            hideAllLayout();

            // 视频类型的资讯
            if ("40".equals(bean.getArticleType())) {
                // Article type "40" takes priority over the show type: such an item always goes to
                // the video holder, whatever its show type.
                videoViewHolder.bindViewData(bean);
                return;
            }

            //通过showType区分视图的展示样式
            // 0 无图
            // 10 单图（列表是小图）
            // 50 大图
            // 80 三图
            // 210 多图
            String dataShowType = "" + bean.getShowType();
            // The show type is turned into text by concatenation before the switch. For example,
            // 80 gives "80" and selects the three-picture holder, 50 selects the large-picture
            // holder, and 0, 10 or any unlisted value falls to the no-picture holder. A null value
            // would become the text "null" and also reach the default branch.
            switch (dataShowType) {
                case "210":
                case "80":
                    multiplePicturesViewHolder.bindViewData(bean);
                    break;
                case "50":
                    oneLargerPictureViewHolder.bindViewData(bean);
                    break;

                default:
                    nonePictureViewHolder.bindViewData(bean);
                    break;
            }
        }

        /**
         * Building this holder adds its player to the adapter-wide list, so any row can stop this
         * row's playback.
         */
        public class VideoViewHolder {
            final Context context;
            public final View containerView;
            public final ImageView videoImgView;
            public final TextView videoTitle;
            public final TextView videoFromTextView;
            public final TextView videoUpdateTimeText;
            public final MyVideoView videoPlayerView;
            public final ImageView videoPlayImage;
            public final IMyVideoView videoController;

            public VideoViewHolder(Context context, View itemView) {
                this.context = context;
                this.containerView = itemView;
                videoImgView = itemView.findViewById(R.id.videoImgView);
                videoTitle = itemView.findViewById(R.id.videoTitle);
                videoFromTextView = itemView.findViewById(R.id.videoFromTextView);
                videoUpdateTimeText = itemView.findViewById(R.id.videoUpdateTime);
                videoPlayerView = itemView.findViewById(R.id.my_video_view);
                videoPlayImage = itemView.findViewById(R.id.iv_play_icon);
                // The same object as videoPlayerView, seen through the IMyVideoView interface.
                videoController = videoPlayerView;
                myVideoViewList.add(videoPlayerView);
            }

            /**
             * Resets the player only while it is playing or loading; an idle player is left
             * untouched. It uses reset, while stopAllVideoViews uses release.
             */
            public void releaseVideoPlayer() {
                //销毁播放器
                if (videoController.isPlaying() || videoController.isLoading()) {
                    videoController.reset();
                }
            }

            public void bindViewData(NewsEntity bean) {
                containerView.setVisibility(View.VISIBLE);
                // The listeners are replaced on every bind, so on a reused row the lambdas capture
                // the bean now shown rather than a previous one.
                videoTitle.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        // A title click stops every player, puts this row back into its thumbnail
                        // state, and then opens the item through CommonApi.judgeClickType.
                        stopAllVideoViews();
                        videoPlayImage.setVisibility(View.VISIBLE);
                        videoPlayerView.setVisibility(View.GONE);
                        CommonApi.judgeClickType(context, bean);
                    }
                });

                videoImgView.setOnClickListener(v -> {
                    // Every other player is halted before this one starts. The play icon is then
                    // swapped for the player, the bean is handed to the player, and the URL from
                    // the extra JSON is played.
                    stopAllVideoViews();
                    videoPlayImage.setVisibility(View.GONE);
                    videoPlayerView.setVisibility(View.VISIBLE);
                    videoPlayerView.setDataBean(bean);
                    videoController.play(bean.getExtraJson().getUrl(), false,
                            new IMyVideoView.VideoCallBack() {
                                @Override
                                public void onPrepared(IMediaPlayer player) {

                                }

                                @Override
                                public void onCompletion() {

                                }

                                @Override
                                public void onDestroyed() {
                                    // Stops every tracked player, including this one.
                                    stopAllVideoViews();
                                }

                                @Override
                                public void onShared(NewsEntity bean) {
                                    // A share is forwarded only when the context is one of these
                                    // three activities. With any other context, the share request
                                    // is ignored.
                                    if (context instanceof TradeUnionMainActivity) {
                                        TradeUnionMainActivity activity = (TradeUnionMainActivity) context;
                                        activity.setShareDataBean(bean);
                                        activity.addShareFragment();
                                    } else if (context instanceof CommonNewsActivity) {
                                        CommonNewsActivity activity = (CommonNewsActivity) context;
                                        activity.setShareDataBean(bean);
                                        activity.addShareFragment();
                                    } else if (context instanceof BestWorkerActivity) {
                                        BestWorkerActivity activity = (BestWorkerActivity) context;
                                        activity.setShareDataBean(bean);
                                        activity.addShareFragment();
                                    }
                                }
                            });


                });

                videoTitle.setText(bean.getTitle());
                videoFromTextView.setText("来源：" + bean.getArticleFrom());
                // recordTime is shown as its plain string form, without any date formatting.
                videoUpdateTimeText.setText(bean.getRecordTime() + "");

                String imgUrl = "";
                // Only the first thumbnail is used. Unlike the other holders, setImage is called
                // here even when the list is null or empty.
                List<String> listImgUrls = bean.getThumbnailsJson();
                if ((listImgUrls != null) && (listImgUrls.size() > 0)) {
                    imgUrl = listImgUrls.get(0);
                }
                setImage(context, imgUrl, videoImgView);
            }
        }

        /**
         * Handles every show type not routed to another holder. It can also show one small image
         * card, depending on the show type.
         */
        public class NonePictureViewHolder {
            private final Context context;
            public final View containerView;
            public final ImageView imgView;
            public final CardView cardView;
            public final TextView newsTitle;
            public final TextView newsContent;
            public final TextView fromTextView;
            public final TextView updateTime;

            public NonePictureViewHolder(Context context, View itemView) {
                this.context = context;
                this.containerView = itemView;
                imgView = itemView.findViewById(R.id.imgView);
                cardView = itemView.findViewById(R.id.cd_imgView);
                newsTitle = itemView.findViewById(R.id.newsTitle);
                newsContent = itemView.findViewById(R.id.news_content);
                fromTextView = itemView.findViewById(R.id.fromTextView);
                updateTime = itemView.findViewById(R.id.updateTime);
            }

            public void bindViewData(NewsEntity newsEntity) {
                containerView.setVisibility(View.VISIBLE);
                containerView.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        CommonApi.judgeClickType(context, newsEntity);
                    }
                });

                // The summary is made visible only when it is non-empty, and hidden otherwise.
                if (!StringUtils.isEmpty(newsEntity.getSummary())) {
                    // The summary view is reset on each bind, so a reused row never keeps an
                    // earlier item's summary.
                    newsContent.setVisibility(View.VISIBLE);
                    newsContent.setText(newsEntity.getSummary());
                } else {
                    newsContent.setVisibility(View.GONE);
                }

                // The image card is hidden only when the show type equals "0"; every other value
                // shows it.
                if ("0".equals(newsEntity.getShowType())) {
                    cardView.setVisibility(View.GONE);
                } else {
                    cardView.setVisibility(View.VISIBLE);
                }
                newsTitle.setText(newsEntity.getTitle());
                fromTextView.setText("来源：" + newsEntity.getArticleFrom());
                updateTime.setText(newsEntity.getRecordTime() + "");

                String imgUrl = "";
                List<String> listImgUrls = newsEntity.getThumbnailsJson();
                // An image is loaded only when the card is shown and at least one thumbnail
                // exists. imgView is never cleared, so otherwise it keeps whatever an earlier bind
                // loaded.
                if (!"0".equals(newsEntity.getShowType()) && (listImgUrls != null) && (listImgUrls.size() > 0)) {
                    imgUrl = listImgUrls.get(0);
                    setImage(context, imgUrl, imgView);
                }
            }
        }


        /**
         * 三图类型
         */
        public class MultiplePicturesViewHolder {
            private final Context context;
            public final View containerView;
            public final ImageView imgView1;
            public final ImageView imgView2;
            public final ImageView imgView3;
            public final CardView cardView1;
            public final CardView cardView2;
            public final CardView cardView3;
            public final TextView newsTitle;
            public final TextView fromTextView;
            public final TextView updateTime;

            public MultiplePicturesViewHolder(Context context, View containerView) {
                this.context = context;
                this.containerView = containerView;
                this.imgView1 = containerView.findViewById(R.id.iv_img_1);
                this.imgView2 = containerView.findViewById(R.id.iv_img_2);
                this.imgView3 = containerView.findViewById(R.id.iv_img_3);
                this.cardView1 = containerView.findViewById(R.id.card_view1);
                this.cardView2 = containerView.findViewById(R.id.card_view2);
                this.cardView3 = containerView.findViewById(R.id.card_view3);
                this.newsTitle = containerView.findViewById(R.id.tv_news_3);
                this.fromTextView = containerView.findViewById(R.id.fromTextView3);
                this.updateTime = containerView.findViewById(R.id.updateTime3);
            }

            public void bindViewData(NewsEntity bean) {
                containerView.setVisibility(View.VISIBLE);
                containerView.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        CommonApi.judgeClickType(context, bean);
                    }
                });

                newsTitle.setText(bean.getTitle());
                fromTextView.setText("来源：" + bean.getArticleFrom());
                updateTime.setText(bean.getRecordTime() + "");

                List<String> thumbnails = bean.getThumbnailsJson();
                // All three cards are first made INVISIBLE rather than GONE, so empty slots keep
                // their space in the layout. This also clears leftovers from an earlier item on a
                // reused row.
                cardView1.setVisibility(View.INVISIBLE);
                cardView2.setVisibility(View.INVISIBLE);
                cardView3.setVisibility(View.INVISIBLE);

                // The branches go by count. Three or more thumbnails show indexes 0, 1 and 2 and
                // ignore the rest; for example, five thumbnails show only the first three. Exactly
                // two show two cards, exactly one shows one, and a null or empty list leaves all
                // three cards invisible.
                if ((thumbnails != null) && (thumbnails.size() >= 3)) {
                    String imgUrl1 = thumbnails.get(0);
                    setImage(context, imgUrl1, imgView1);
                    String imgUrl2 = thumbnails.get(1);
                    setImage(context, imgUrl2, imgView2);
                    String imgUrl3 = thumbnails.get(2);
                    setImage(context, imgUrl3, imgView3);

                    cardView1.setVisibility(View.VISIBLE);
                    cardView2.setVisibility(View.VISIBLE);
                    cardView3.setVisibility(View.VISIBLE);
                } else if ((thumbnails != null) && (thumbnails.size() >= 2)) {
                    // This branch is reached only with exactly two thumbnails, since three or more
                    // were handled above.
                    String imgUrl1 = thumbnails.get(0);
                    setImage(context, imgUrl1, imgView1);
                    String imgUrl2 = thumbnails.get(1);
                    setImage(context, imgUrl2, imgView2);
                    cardView1.setVisibility(View.VISIBLE);
                    cardView2.setVisibility(View.VISIBLE);
                } else if ((thumbnails != null) && (thumbnails.size() == 1)) {
                    String imgUrl1 = thumbnails.get(0);
                    setImage(context, imgUrl1, imgView1);
                    cardView1.setVisibility(View.VISIBLE);
                }
            }
        }


        /**
         * 大图类型
         */
        public class OneLargerPictureViewHolder {
            private final Context context;
            public final View containerView;
            public final ImageView imgView;
            public final TextView newsTitle;
            public final TextView fromTextView;
            public final TextView updateTime;

            public OneLargerPictureViewHolder(Context context, View containerView) {
                this.containerView = containerView;
                this.context = context;
                imgView = containerView.findViewById(R.id.iv_img_1_big);
                newsTitle = containerView.findViewById(R.id.tv_news_1_big);
                fromTextView = containerView.findViewById(R.id.fromTextViewBig);
                updateTime = containerView.findViewById(R.id.updateTimeBig);
            }

            public void bindViewData(NewsEntity bean) {
                containerView.setVisibility(View.VISIBLE);
                containerView.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        CommonApi.judgeClickType(context, bean);
                    }
                });

                newsTitle.setText(bean.getTitle());
                fromTextView.setText("来源：" + bean.getArticleFrom());
                updateTime.setText(bean.getRecordTime() + "");

                List<String> thumbnails = bean.getThumbnailsJson();
                // Only the first thumbnail is used. With none, imgView keeps the image from any
                // earlier bind.
                if ((thumbnails != null) && (thumbnails.size() > 0)) {
                    String imgUrl = thumbnails.get(0);
                    setImage(context, imgUrl, imgView);
                }
            }
        }

    }

    /**
     * A URL not starting with "http" is treated as relative and prefixed with the fixed base
     * address; "https" also starts with "http", so it passes through unchanged. For example,
     * "/img/a.png" becomes the base plus "/img/a.png". A null URL skips the prefix and goes to
     * GlideUtils as null.
     */
    public static void setImage(Context context, String imgUrl, ImageView imgView) {
        if ((imgUrl != null) && !(imgUrl.startsWith("http"))) {
            GlideUtils.loadImage(context, "https://news.union.example/app" + imgUrl, imgView);
        } else {
            GlideUtils.loadImage(context, imgUrl, imgView);
        }
    }

    /**
     * Walks every player registered by any row and hides each one. It releases only those that are
     * playing or loading.
     */
    public void stopAllVideoViews() {
        if (myVideoViewList != null && myVideoViewList.size() > 0) {
            for (int i = 0; i < myVideoViewList.size(); i++) {
                MyVideoView videoView = myVideoViewList.get(i);
                videoView.setVisibility(View.GONE);
                if (videoView.isPlaying() || videoView.isLoading()) {
                    videoView.release();
                }
            }
        }
    }

    /**
     * Only stops and hides the tracked players. The list itself is kept, so the adapter can still
     * bind rows afterwards.
     */
    public void destroy() {
        stopAllVideoViews();
    }
}
