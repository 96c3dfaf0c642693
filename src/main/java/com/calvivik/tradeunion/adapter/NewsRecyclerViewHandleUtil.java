/*
 * Binds one news list item into a recycler holder and wires its click and inline-video behaviour.
 * The constructor does the binding at once: it builds a NewsItemViewHolder, which finds four child
 * layouts in the holder, hides them all and shows one. Article type "40" takes the video layout;
 * otherwise the show type picks the several-pictures, one-large-picture or default layout. Each
 * video player that is bound goes into a static list shared by every instance. Any bind or click
 * therefore stops playback in every listed player, so at most one inline video keeps running after
 * a cover click.
 */
package com.calvivik.tradeunion.adapter;

import android.content.Context;
import android.view.View;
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
import com.calvivik.ui.adapter.CommonRecyclerViewAdapter;
import com.calvivik.ui.listener.OnMultiClickListener;
import com.calvivik.ui.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 新闻列表数据，视频点击事件辅助工具类
 */
public class NewsRecyclerViewHandleUtil {

    /**
     * Kept with the position only so the constructor can fetch the item; the inner bind methods
     * take the entity as a parameter instead of reading this field.
     */
    private List<NewsEntity> infoBeans;
    private Context context;
    private NewsEntity bean;
    private VideoClickPositionCallback callback; // 点击视频封面开始播放时的回调
    private CommonRecyclerViewAdapter.CommonViewHolder holder;
    private int position; // 要处理的列表项的 position

    /**
     * position must be a valid index into infoBeans, or get throws IndexOutOfBoundsException
     * before anything is bound. Building an instance is the whole bind step, so the adapter
     * creates one per bind call.
     */
    public NewsRecyclerViewHandleUtil(Context context, CommonRecyclerViewAdapter.CommonViewHolder holder, List<NewsEntity> infoBeans, int position, VideoClickPositionCallback callback) {
        this.context = context;
        // holder is assigned before NewsItemViewHolder is created because that inner constructor
        // reads the outer holder field to find its child views.
        this.holder = holder;
        this.position = position;
        this.infoBeans = infoBeans;
        this.bean = infoBeans.get(position);
        this.callback = callback;

        NewsItemViewHolder newsItemViewHolder = new NewsItemViewHolder(context);
        newsItemViewHolder.bindViewData(infoBeans.get(position));
    }

    // 相对路径的图片地址补全服务器前缀后再加载
    public static void setImage(Context context, String url, ImageView imageView) {
        // Only URLs starting with "http" are used as given, which covers https too. For example
        // "/img/a.jpg" is loaded from the fixed host prefix plus "/img/a.jpg". A null URL takes
        // the else branch and is passed to Glide unchanged.
        if (url != null && !url.startsWith("http")) {
            GlideUtils.loadImage(context, "https://media-host.example/files" + url, imageView);
        } else {
            GlideUtils.loadImage(context, url, imageView);
        }
    }

    /**
     * 保存所有播放控制器 {@link MyVideoView} 的列表 集合
     */
    public static List<MyVideoView> myVideoViewList = new ArrayList<>();



    /**
     * 停止播放所有的视频
     */
    public void stopAllVideoViews() {
        // Only players that are playing or loading are released; idle ones are left alone and no
        // visibility changes. Because the list is static, calling this on any instance stops
        // players bound by every instance.
        if (myVideoViewList != null && myVideoViewList.size() > 0) {
            for (int i = 0; i < myVideoViewList.size(); i++) {
                MyVideoView myVideoView = myVideoViewList.get(i);
                if (myVideoView.isPlaying() || myVideoView.isLoading()) {
                    myVideoView.release();
                }
            }
        }
    }

    /**
     * 停止播放所有的视频并隐藏视频播放控制器，仅显示背景图片
     */
    public void stopAndHideVideoViews() {
        if (myVideoViewList != null && myVideoViewList.size() > 0) {
            for (int i = 0; i < myVideoViewList.size(); i++) {
                MyVideoView myVideoView = myVideoViewList.get(i);
                // Unlike stopAllVideoViews, every listed player is hidden whatever its state, and
                // only the active ones are released.
                myVideoView.setVisibility(View.GONE);
                if (myVideoView.isPlaying() || myVideoView.isLoading()) {
                    myVideoView.release();
                }
            }
        }
    }

    /**
     * The players stay in the static list after this call, so later stop calls still reach them.
     */
    public void destroy() {
        stopAndHideVideoViews();
    }

    // 点击视频封面开始播放时回调
    public interface VideoClickPositionCallback {
        /**
         * Called with no arguments just before a cover click starts playback; the implementer has
         * to know the position by other means.
         */
        void getPosition();
    }

    /**
     * Owns the four layout-specific holders for one item view and decides which of them is visible
     * for an entity.
     */
    public class NewsItemViewHolder {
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

        public NewsItemViewHolder(Context context) {
            this.context = context;
            // The casts need the item layout to contain every one of these ids with the matching
            // view type, or a ClassCastException is thrown while binding.
            videoLayout = (ConstraintLayout) holder.getView(R.id.video_cl);
            emptyPictureLayout = (LinearLayout) holder.getView(R.id.ll_normal);
            multiplePicturesLayout = (LinearLayout) holder.getView(R.id.ll_three_img_container);
            oneLargerPictureLayout = (LinearLayout) holder.getView(R.id.ll_one_big_pic);
            selectCheckBox = (AppCompatCheckBox) holder.getView(R.id.select_check_box);
            videoViewHolder = new VideoViewHolder(videoLayout, context);
            nonePictureViewHolder = new NonePictureViewHolder(emptyPictureLayout, context);
            multiplePicturesViewHolder = new MultiplePicturesViewHolder(multiplePicturesLayout, context);
            oneLargerPictureViewHolder = new OneLargerPictureViewHolder(oneLargerPictureLayout, context);
        }

        // 隐藏所有的容器
        private void hideAllLayout() {
            // Puts the video layout back to cover state (player hidden, play icon shown) so a
            // recycled view never shows a player left over from another item.
            videoViewHolder.videoPlayerView.setVisibility(View.GONE);
            videoViewHolder.videoPlayImage.setVisibility(View.VISIBLE);
            videoLayout.setVisibility(View.GONE);
            emptyPictureLayout.setVisibility(View.GONE);
            multiplePicturesLayout.setVisibility(View.GONE);
            oneLargerPictureLayout.setVisibility(View.GONE);
            // Every bind, for example while scrolling, stops any video playing in any listed item,
            // not just in this row.
            stopAllVideoViews();
        }

        // 根据不同的实体类型，设置相应的容器正确显示。与下面四个 ViewHolder 密切相关
        public void bindViewData(NewsEntity bean) {
            hideAllLayout();

            // The video check comes before the show type, so an article of type "40" uses the
            // video layout whatever its show type is.
            if ("40".equals(bean.getArticleType())) {
                videoViewHolder.bindViewData(bean);
                return;
            }

            // Concatenating with "" turns the show type into a string for the switch; a null value
            // becomes "null" and falls through to the default layout.
            switch ("" + bean.getShowType()) {
                // For example show type "80" takes the several-pictures layout, while an unlisted
                // value such as "20" takes the default no-picture layout.
                case "210": // 多图
                case "80":
                    multiplePicturesViewHolder.bindViewData(bean);
                    break;
                case "50": // 一张大图
                    oneLargerPictureViewHolder.bindViewData(bean);
                    break;
                case "0": // 纯文字
                case "10":
                default:
                    nonePictureViewHolder.bindViewData(bean);
                    break;
            }
        }

        /**
         * Layout for a single large thumbnail; only the first entry of the thumbnail list is used.
         */
        public class OneLargerPictureViewHolder {
            private final Context context;
            public final View containerView;
            public final ImageView imgView;
            public final TextView newsTitle;
            public final TextView fromTextView;
            public final TextView updateTime;

            public OneLargerPictureViewHolder(View containerView, Context context) {
                this.context = context;
                this.containerView = containerView;
                imgView = containerView.findViewById(R.id.iv_img_1_big);
                newsTitle = containerView.findViewById(R.id.tv_news_1_big);
                fromTextView = containerView.findViewById(R.id.fromTextViewBig);
                updateTime = containerView.findViewById(R.id.updateTimeBig);
            }

            public void bindViewData(NewsEntity bean) {
                containerView.setVisibility(View.VISIBLE);
                // Clicking the card stops any inline video before CommonApi.judgeClickType opens
                // the entity, so audio does not keep playing behind the next screen.
                containerView.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View view) {
                        stopAllVideoViews();
                        CommonApi.judgeClickType(context, bean);
                    }
                });
                newsTitle.setText(bean.getTitle());
                fromTextView.setText("来源：" + bean.getArticleFrom());
                // Concatenation turns the record time into text whatever its type; a null shows as
                // "null".
                updateTime.setText(bean.getRecordTime() + "");
                List<String> thumbnailsJson = bean.getThumbnailsJson();
                // With no thumbnails no load is started, so the image view keeps whatever it last
                // showed.
                if (thumbnailsJson != null && thumbnailsJson.size() > 0) {
                    String url = thumbnailsJson.get(0);
                    setImage(context, url, imgView);
                }
            }
        }

        /**
         * Layout that shows up to three thumbnails side by side; the number of cards shown follows
         * the size of the thumbnail list.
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

            public MultiplePicturesViewHolder(View containerView, Context context) {
                this.context = context;
                this.containerView = containerView;
                imgView1 = containerView.findViewById(R.id.iv_img_1);
                imgView2 = containerView.findViewById(R.id.iv_img_2);
                imgView3 = containerView.findViewById(R.id.iv_img_3);
                cardView1 = containerView.findViewById(R.id.card_view1);
                cardView2 = containerView.findViewById(R.id.card_view2);
                cardView3 = containerView.findViewById(R.id.card_view3);
                newsTitle = containerView.findViewById(R.id.tv_news_3);
                fromTextView = containerView.findViewById(R.id.fromTextView3);
                updateTime = containerView.findViewById(R.id.updateTime3);
            }

            public void bindViewData(NewsEntity bean) {
                containerView.setVisibility(View.VISIBLE);
                containerView.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View view) {
                        stopAllVideoViews();
                        CommonApi.judgeClickType(context, bean);
                    }
                });
                newsTitle.setText(bean.getTitle());
                fromTextView.setText("来源：" + bean.getArticleFrom());
                updateTime.setText(bean.getRecordTime() + "");
                List<String> thumbnailsJson = bean.getThumbnailsJson();
                // All three cards are reset first so a recycled row does not keep cards from its
                // previous item. INVISIBLE rather than GONE keeps their space, so the cards that
                // are shown keep their widths.
                cardView1.setVisibility(View.INVISIBLE);
                cardView2.setVisibility(View.INVISIBLE);
                cardView3.setVisibility(View.INVISIBLE);
                // 显示三张图片
                if (thumbnailsJson != null && thumbnailsJson.size() >= 3) {
                    // Five thumbnails show only the first three; two show cards 1 and 2 with card
                    // 3 invisible; a null or empty list leaves all three invisible.
                    setImage(context, thumbnailsJson.get(0), imgView1);
                    setImage(context, thumbnailsJson.get(1), imgView2);
                    setImage(context, thumbnailsJson.get(2), imgView3);
                    cardView1.setVisibility(View.VISIBLE);
                    cardView2.setVisibility(View.VISIBLE);
                    cardView3.setVisibility(View.VISIBLE);
                } else if (thumbnailsJson != null && thumbnailsJson.size() >= 2) { // 显示 2 张图片
                    setImage(context, thumbnailsJson.get(0), imgView1);
                    setImage(context, thumbnailsJson.get(1), imgView2);
                    cardView1.setVisibility(View.VISIBLE);
                    cardView2.setVisibility(View.VISIBLE);
                } else if (thumbnailsJson != null && thumbnailsJson.size() == 1) { // 显示 1 张图片
                    setImage(context, thumbnailsJson.get(0), imgView1);
                    cardView1.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Default layout for show types "0" and "10" and any unlisted value; despite its name it
         * shows one small image for every show type other than "0".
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

            public NonePictureViewHolder(View containerView, Context context) {
                this.context = context;
                this.containerView = containerView;
                imgView = containerView.findViewById(R.id.imgView);
                cardView = containerView.findViewById(R.id.cd_imgView);
                newsTitle = containerView.findViewById(R.id.newsTitle);
                newsContent = containerView.findViewById(R.id.news_content);
                fromTextView = containerView.findViewById(R.id.fromTextView);
                updateTime = containerView.findViewById(R.id.updateTime);
            }

            public void bindViewData(NewsEntity bean) {
                containerView.setVisibility(View.VISIBLE);
                containerView.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View view) {
                        stopAllVideoViews();
                        CommonApi.judgeClickType(context, bean);
                    }
                });
                // The summary view is shown with the summary text, and hidden when the summary is
                // empty.
                if (!StringUtils.isEmpty(bean.getSummary())) {
                    newsContent.setVisibility(View.VISIBLE);
                    newsContent.setText(bean.getSummary());
                } else {
                    newsContent.setVisibility(View.GONE);
                }
                // 纯文字类型不显示图片
                if ("0".equals(bean.getShowType())) {
                    cardView.setVisibility(View.GONE);
                } else {
                    cardView.setVisibility(View.VISIBLE);
                }
                newsTitle.setText(bean.getTitle());
                fromTextView.setText("来源：" + bean.getArticleFrom());
                updateTime.setText(bean.getRecordTime() + "");
                List<String> thumbnailsJson = bean.getThumbnailsJson();
                // An item whose show type is not "0" but has no thumbnails keeps its card visible,
                // with whatever image the recycled view last held.
                if (!"0".equals(bean.getShowType())
                        && thumbnailsJson != null
                        && thumbnailsJson.size() > 0) {
                    String url = thumbnailsJson.get(0);
                    setImage(context, url, imgView);
                }
            }
        }

        /**
         * Inline video layout: a cover image with a play icon, swapped for the player only after
         * the cover is clicked.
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

            /**
             * Same object as videoPlayerView, reached through its player interface for play, reset
             * and state checks.
             */
            public final IMyVideoView videoController; // 视频列表的播放控制器

            public VideoViewHolder(View containerView, Context context) {
                this.context = context;
                this.containerView = containerView;
                videoImgView = containerView.findViewById(R.id.videoImgView);
                videoTitle = containerView.findViewById(R.id.videoTitle);
                videoFromTextView = containerView.findViewById(R.id.videoFromTextView);
                videoUpdateTimeText = containerView.findViewById(R.id.videoUpdateTime);
                videoPlayerView = containerView.findViewById(R.id.my_video_view);
                videoPlayImage = containerView.findViewById(R.id.iv_play_icon);
                videoController = videoPlayerView;
                // Every video item adds its player once to the shared static list, so the stop and
                // hide methods below act on players from every item and every instance of this
                // class. Nothing in this class removes an entry.
                if (!myVideoViewList.contains(videoPlayerView)) {
                    myVideoViewList.add(videoPlayerView);
                }
            }

            /**
             * Resets only this item's player, and only when it is playing or loading, using reset
             * rather than the release call of the list-wide stop methods.
             */
            public void releaseVideoPlayer() {
                if (videoController.isPlaying() ||
                        videoController.isLoading()) {
                    videoController.reset();
                }
            }

            public void bindViewData(NewsEntity bean) {
                containerView.setVisibility(View.VISIBLE);
                // A title click opens the article instead of playing inline: all videos stop, this
                // row goes back to cover state, then judgeClickType handles the entity.
                videoTitle.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View view) {
                        stopAllVideoViews();
                        videoPlayImage.setVisibility(View.VISIBLE);
                        videoPlayerView.setVisibility(View.GONE);
                        CommonApi.judgeClickType(context, bean);
                    }
                });
                // The order matters: other players stop first so only one plays, the callback
                // runs, the cover swaps for the player, and the entity is attached before play
                // starts. bean.getExtraJson() must not be null, since its URL is the stream that
                // is played.
                videoImgView.setOnClickListener(v -> {
                    // 停止其他视频，通知回调后在当前列表项开始播放
                    stopAllVideoViews();
                    callback.getPosition();
                    videoPlayImage.setVisibility(View.GONE);
                    videoPlayerView.setVisibility(View.VISIBLE);
                    videoPlayerView.setDataBean(bean);
                    videoController.play(bean.getExtraJson().getUrl(), false, new IMyVideoView.VideoCallBack() {
                        @Override
                        public void onPrepared(IMediaPlayer mp) {
                        }

                        @Override
                        public void onDestroyed() {
                            // 关闭了视频播放
                            stopAllVideoViews();
                        }

                        @Override
                        public void onShared(NewsEntity dataBean) {
                            // Sharing is handed to the host activity, found by its concrete type;
                            // with any other context type the share request does nothing.
                            if (context instanceof TradeUnionMainActivity) {
                                TradeUnionMainActivity activity = (TradeUnionMainActivity) context;
                                activity.setShareDataBean(dataBean);
                                activity.addShareFragment();
                            } else if (context instanceof CommonNewsActivity) {
                                CommonNewsActivity activity = (CommonNewsActivity) context;
                                activity.setShareDataBean(dataBean);
                                activity.addShareFragment();
                            } else if (context instanceof BestWorkerActivity) {
                                BestWorkerActivity activity = (BestWorkerActivity) context;
                                activity.setShareDataBean(dataBean);
                                activity.addShareFragment();
                            }
                        }

                        @Override
                        public void onCompletion() {
                        }
                    });
                });

                videoTitle.setText(bean.getTitle());
                videoFromTextView.setText("来源：" + bean.getArticleFrom());
                videoUpdateTimeText.setText(bean.getRecordTime() + "");
                List<String> thumbnailsJson = bean.getThumbnailsJson();
                // 第一张图片作为视频播放前的列表封面图
                String url = "";
                if (thumbnailsJson != null && thumbnailsJson.size() > 0) {
                    url = thumbnailsJson.get(0);
                }
                setImage(context, url, videoImgView);
            }
        }
    }
}
