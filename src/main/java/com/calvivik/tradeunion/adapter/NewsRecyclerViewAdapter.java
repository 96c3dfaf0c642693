/*
 * Feeds a RecyclerView with news rows, or with a single placeholder row when the list is empty.
 * Each normal row inflates one layout that holds four alternative sections: video, text, three
 * pictures and one large picture. On every bind, NewsItemViewHolder hides all four and then shows
 * one, chosen by article type and show type, and a nested holder fills that section. Every video
 * player a row creates is kept in myVideoViewList. Row clicks, binds, the title tap and the
 * player's destroy callback all release the players in that list, so starting one video first
 * halts the others.
 */
package com.calvivik.tradeunion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.calvivik.tradeunion.R;
import com.calvivik.tradeunion.request.bean.NewsEntity;
import com.calvivik.tradeunion.video.IMyVideoView;
import com.calvivik.tradeunion.video.MyVideoView;
import com.calvivik.ui.listener.OnMultiClickListener;
import com.calvivik.ui.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class NewsRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Layout inflated for every normal row. It must contain all the section ids that
     * NewsItemViewHolder looks up.
     */
    private int layoutId;
    /**
     * Layout for the placeholder row. EmptyHolder expects it to contain a LinearLayout with id
     * noDataTip.
     */
    private int emptyLayoutId;
    private static final int EMPTY_TYPE = 1;
    private static final int NORMAL_ITEM_VIEW_TYPE = 2;
    private Context context;

    /**
     * Backing list, read live by the count, type and bind calls. The constructor stores the
     * reference as passed, so callers that change it must notify the adapter themselves.
     */
    private List<NewsEntity> infoBeans;
    /**
     * Players registered by VideoViewHolder constructors, one per row holder created. The stop
     * methods walk the whole list, which includes players in rows that are off screen or recycled.
     */
    private List<MyVideoView> myVideoViewList = new ArrayList<>();
    /**
     * Receives the row position when a video poster is tapped.
     */
    private BindViewCallBack bindViewCallBack;

    /**
     * Inflation uses the parent's context. This context is handed to each row holder for image
     * loading.
     */
    public NewsRecyclerViewAdapter(Context context,int emptyLayoutId, int layoutId,
                                   List<NewsEntity> infoBeans,
                                   BindViewCallBack bindViewCallBack) {
        this.emptyLayoutId = emptyLayoutId;
        this.layoutId = layoutId;
        this.infoBeans = infoBeans;
        this.context = context;
        this.bindViewCallBack = bindViewCallBack;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, so EMPTY_TYPE arrives only while the list is empty.
        if (viewType == EMPTY_TYPE){
            View view = LayoutInflater.from(parent.getContext()).inflate(emptyLayoutId, parent, false);
            return new EmptyHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new NewsItemViewHolder(view, context);
    }

    /**
     * Casting to NewsItemViewHolder holds because a non-empty list makes every position
     * NORMAL_ITEM_VIEW_TYPE.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The empty placeholder row needs no data, so it is skipped here. The holder created in
        // onCreateViewHolder is reused on every bind.
        if(infoBeans.size()>0){
            ((NewsItemViewHolder) holder).bindViewData(position);
        }

    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row, so the placeholder appears. For example, 0 items
        // give 1 and 5 items give 5.
        return infoBeans.size() > 0 ?infoBeans.size() : 1;
    }


    @Override
    public int getItemViewType(int position) {
        // Must agree with getItemCount: the one row counted for an empty list is the placeholder.
        if (infoBeans.size() == 0) {
            return EMPTY_TYPE;
        }
        return NORMAL_ITEM_VIEW_TYPE;
    }

    /**
     * A relative path gets the fixed server base put in front before loading, so "/pics/a.jpg"
     * becomes base plus "/pics/a.jpg". URLs starting with "http" and null values go to Glide
     * unchanged.
     */
    public static void setImage(Context context, String url, ImageView imageView){
        if(url!=null && !url.startsWith("http")){
            GlideUtils.loadImage(context,"https://api-server.example/app"+url,imageView);
        }else{
            GlideUtils.loadImage(context,url,imageView);
        }
    }

    /**
     * Holder for the placeholder row. It binds no data.
     */
    public static class EmptyHolder extends RecyclerView.ViewHolder {
        LinearLayout em;

        public EmptyHolder(@NonNull View itemView) {
            super(itemView);
            // The cast throws if noDataTip in the empty layout is not a LinearLayout.
            em = (LinearLayout) itemView.findViewById(R.id.noDataTip);
        }
    }


    /**
     * getPosition is called only from the video poster click. It receives the position captured
     * when that row was last bound.
     */
    public interface BindViewCallBack {
        void getPosition(int position);
    }

    /**
     * Declared inner, not static, so it and its nested holders can read infoBeans, call
     * stopAllVideoViews and register players in myVideoViewList. The nested holders are never
     * returned to the RecyclerView. They only group the views of one section of this row.
     */
    public class NewsItemViewHolder extends RecyclerView.ViewHolder{
        private final Context context;
        public final LinearLayout emptyPictureLayout;
        public final LinearLayout multiplePicturesLayout;
        public final LinearLayout oneLargerPictureLayout;
        public final AppCompatCheckBox selectCheckBox;

        public final NonePictureViewHolder nonePictureViewHolder;
        public final VideoViewHolder videoViewHolder;
        public final ConstraintLayout videoLayout;
        public final MultiplePicturesViewHolder multiplePicturesViewHolder;
        public final OneLargerPictureViewHolder oneLargerPictureViewHolder;


        public NewsItemViewHolder(@NonNull View itemView,Context context) {
            super(itemView);
            this.context = context;
            videoLayout= itemView.findViewById(R.id.video_cl);
            emptyPictureLayout= itemView.findViewById(R.id.ll_normal);
            multiplePicturesLayout= itemView.findViewById(R.id.ll_three_img_container);
            oneLargerPictureLayout= itemView.findViewById(R.id.ll_one_big_pic);
            selectCheckBox= itemView.findViewById(R.id.select_check_box);
            // Building the video holder adds its player to myVideoViewList. Every construction
            // adds one more entry.
            videoViewHolder = new VideoViewHolder(videoLayout,context);
            nonePictureViewHolder = new NonePictureViewHolder(emptyPictureLayout,context);
            multiplePicturesViewHolder = new MultiplePicturesViewHolder(multiplePicturesLayout,context);
            oneLargerPictureViewHolder = new OneLargerPictureViewHolder(oneLargerPictureLayout,context);
        }

        /**
         * A recycled holder may still show the section or playing video of its previous item, so
         * this resets it. The last call releases every playing or loading player in the adapter,
         * not just this row's, so binding any row stops a video elsewhere.
         */
        private void hideAllLayout(){
            videoViewHolder.videoPlayerView.setVisibility(View.GONE);
            videoViewHolder.videoPlayImage.setVisibility(View.VISIBLE);
            videoLayout.setVisibility(View.GONE);
            emptyPictureLayout.setVisibility(View.GONE);
            multiplePicturesLayout.setVisibility(View.GONE);
            oneLargerPictureLayout.setVisibility(View.GONE);
            stopAllVideoViews();
        }

        /**
         * Article type "40" selects the video section whatever the show type is. Otherwise the
         * show type picks the section, and unlisted values fall back to the text section. For
         * example, article type "10" with show type 210 gets the three-picture section, and show
         * type 7 gets the text section.
         */
        public void bindViewData(int position) {
            NewsEntity dataBean = infoBeans.get(position);

            hideAllLayout();

            if("40".equals(dataBean.getArticleType())){//视频  40
                videoViewHolder.bindViewData(position,dataBean);
                return;
            }

            // Appending an empty string turns the show type into text for the string switch.
            switch (dataBean.getShowType()+""){
                case "0"://纯文本
                    nonePictureViewHolder.bindViewData(dataBean);
                    break;
                case "80":
                case "210":
                    multiplePicturesViewHolder.bindViewData(dataBean);
                    break;
                case "50":
                    oneLargerPictureViewHolder.bindViewData(dataBean);
                    break;
                case "10"://纯文本
                    nonePictureViewHolder.bindViewData(dataBean);
                    break;
                default:
                    nonePictureViewHolder.bindViewData(dataBean);
            }

        }




        /**
         * Text section with an optional single image card. Show types "0" and "10" and all
         * unlisted show types use it.
         */
        public class NonePictureViewHolder extends RecyclerView.ViewHolder{
            private final Context context;
            public final View containerView;
            public final ImageView imgView;
            public final TextView newsTitle;
            public final TextView newsContent;
            public final TextView fromTextView;
            public final CardView cardView;
            public final TextView updateTime;

            public NonePictureViewHolder(@NonNull View itemView,Context context) {
                super(itemView);
                this.context = context;
                containerView = itemView;
                imgView = itemView.findViewById(R.id.imgView);
                cardView = itemView.findViewById(R.id.cd_imgView);
                newsTitle = itemView.findViewById(R.id.newsTitle);
                newsContent = itemView.findViewById(R.id.news_content);
                fromTextView = itemView.findViewById(R.id.fromTextView);
                updateTime = itemView.findViewById(R.id.updateTime);
            }

            public void bindViewData(NewsEntity newsEntity){
                containerView.setVisibility(View.VISIBLE);
                // Each bind sets a fresh click listener on the section. Tapping it only releases
                // playing videos.
                containerView.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View view) {
                        stopAllVideoViews();
                    }
                });

                // The summary view is only visible when there is text. An empty summary hides it.
                if(!StringUtils.isEmpty(newsEntity.getSummary())){
                    newsContent.setVisibility(View.VISIBLE);
                    newsContent.setText(newsEntity.getSummary());
                }else{
                    newsContent.setVisibility(View.GONE);
                }

                // Show type "0" keeps the image card hidden. Other types that land here, such as
                // "10" or unlisted values, show the card.
                if(!"0".equals(newsEntity.getShowType())){
                    cardView.setVisibility(View.VISIBLE);
                }else{
                    cardView.setVisibility(View.GONE);
                }
                newsTitle.setText(newsEntity.getTitle());
                fromTextView.setText(newsEntity.getArticleFrom());
                updateTime.setText(newsEntity.getRecordTime()+"");

                List<String> thumbnailsJson = newsEntity.getThumbnailsJson();
                // Only the first thumbnail is loaded, and only when the card is shown.
                if(!"0".equals(newsEntity.getShowType()) && thumbnailsJson != null && thumbnailsJson.size()>0){
                    String url = thumbnailsJson.get(0);
                    SectionNewsAdapter.setImage(context,url,imgView);
                }
            }
        }



        /**
         * Section showing up to three thumbnails side by side, used for show types "80" and "210".
         */
        public class MultiplePicturesViewHolder extends RecyclerView.ViewHolder{
            private final Context context;
            public final View containerView;

            public final CardView cardView1;
            public final CardView cardView2;
            public final CardView cardView3;
            public final ImageView imgView1;
            public final ImageView imgView2;
            public final ImageView imgView3;
            public final TextView newsTitle;
            public final TextView fromTextView;
            public final TextView updateTime;

            public MultiplePicturesViewHolder(@NonNull View itemView,Context context) {
                super(itemView);
                this.context = context;
                containerView = itemView;
                imgView1 = itemView.findViewById(R.id.iv_img_1);
                imgView2 = itemView.findViewById(R.id.iv_img_2);
                imgView3 = itemView.findViewById(R.id.iv_img_3);
                cardView1 = itemView.findViewById(R.id.card_view1);
                cardView2 = itemView.findViewById(R.id.card_view2);
                cardView3 = itemView.findViewById(R.id.card_view3);
                newsTitle = itemView.findViewById(R.id.tv_news_3);
                fromTextView = itemView.findViewById(R.id.fromTextView3);
                updateTime = itemView.findViewById(R.id.updateTime3);
            }

            public void bindViewData(NewsEntity newsEntity){
                containerView.setVisibility(View.VISIBLE);
                // The click listener is replaced on each bind and only stops videos.
                containerView.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View view) {
                        stopAllVideoViews();
                    }
                });
                newsTitle.setText(newsEntity.getTitle());
                fromTextView.setText(newsEntity.getArticleFrom());
                updateTime.setText(newsEntity.getRecordTime()+"");

                List<String> thumbnailsJson = newsEntity.getThumbnailsJson();

                // All three cards start INVISIBLE rather than GONE, so slots without a picture are
                // hidden but keep their space.
                cardView1.setVisibility(View.INVISIBLE);
                cardView2.setVisibility(View.INVISIBLE);
                cardView3.setVisibility(View.INVISIBLE);

                // Example counts: 5 thumbnails show the first three, 2 show two cards, and 1 shows
                // one through the separate check below. Null or empty shows none.
                if( thumbnailsJson != null && thumbnailsJson.size()>=3){
                    //设置图片
                    SectionNewsAdapter.setImage(context,thumbnailsJson.get(0),imgView1);
                    SectionNewsAdapter.setImage(context,thumbnailsJson.get(1),imgView2);
                    SectionNewsAdapter.setImage(context,thumbnailsJson.get(2),imgView3);
                    cardView1.setVisibility(View.VISIBLE);
                    cardView2.setVisibility(View.VISIBLE);
                    cardView3.setVisibility(View.VISIBLE);
                }else if(thumbnailsJson != null && thumbnailsJson.size()>=2) {
                    //设置图片
                    SectionNewsAdapter.setImage(context,thumbnailsJson.get(0),imgView1);
                    SectionNewsAdapter.setImage(context,thumbnailsJson.get(1),imgView2);
                    cardView1.setVisibility(View.VISIBLE);
                    cardView2.setVisibility(View.VISIBLE);
                }

                // This check needs exactly one entry, so it never overlaps the branches above.
                if(thumbnailsJson != null && thumbnailsJson.size()==1){
                    SectionNewsAdapter.setImage(context,thumbnailsJson.get(0),imgView1);
                    cardView1.setVisibility(View.VISIBLE);
                }

            }
        }



        /**
         * Section with one large image, used for show type "50".
         */
        public class OneLargerPictureViewHolder extends RecyclerView.ViewHolder{
            private final Context context;
            public final View containerView;
            public final ImageView imgView;
            public final TextView newsTitle;
            public final TextView fromTextView;
            public final TextView updateTime;

            public OneLargerPictureViewHolder(@NonNull View itemView,Context context) {
                super(itemView);
                this.context = context;
                containerView = itemView;
                imgView = itemView.findViewById(R.id.iv_img_1_big);
                newsTitle = itemView.findViewById(R.id.tv_news_1_big);
                fromTextView = itemView.findViewById(R.id.fromTextViewBig);
                updateTime = itemView.findViewById(R.id.updateTimeBig);
            }

            public void bindViewData(NewsEntity newsEntity){
                containerView.setVisibility(View.VISIBLE);
                // The listener is replaced on each bind. Tapping the section releases playing
                // videos.
                containerView.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View view) {
                        stopAllVideoViews();
                    }
                });
                newsTitle.setText(newsEntity.getTitle());

                fromTextView.setText(newsEntity.getArticleFrom());
                updateTime.setText(newsEntity.getRecordTime()+"");

                List<String> thumbnailsJson = newsEntity.getThumbnailsJson();
                // Only the first thumbnail is loaded.
                if(thumbnailsJson != null && thumbnailsJson.size()>0){
                    String url = thumbnailsJson.get(0);
                    SectionNewsAdapter.setImage(context,url,imgView);
                }
            }
        }



        /**
         * Video section: a poster, text fields and an in-place player that takes the poster's spot
         * once tapped.
         */
        public class VideoViewHolder extends RecyclerView.ViewHolder {
            private final Context context;
            public final View containerView;
            public final ImageView videoImgView;
            public final TextView videoTitle;
            public final TextView videoFromTextView;
            public final TextView videoUpdateTimeText;
            public final MyVideoView videoPlayerView;
            public final ImageView videoPlayImage;
            public final IMyVideoView videoController;

            public VideoViewHolder(View containerView, Context context) {
                super(containerView);
                this.context = context;
                this.containerView = containerView;
                videoImgView = containerView.findViewById(R.id.videoImgView);
                videoTitle = containerView.findViewById(R.id.videoTitle);
                videoFromTextView = containerView.findViewById(R.id.videoFromTextView);
                videoUpdateTimeText = containerView.findViewById(R.id.videoUpdateTime);
                videoPlayerView = containerView.findViewById(R.id.my_video_view);
                videoPlayImage = containerView.findViewById(R.id.iv_play_icon);
                // The same MyVideoView object serves as the controller through the IMyVideoView
                // interface.
                videoController = videoPlayerView;

                // Registration happens at construction, not at bind, so each new row holder adds
                // exactly one player to the shared list.
                myVideoViewList.add(videoPlayerView);
            }

            /**
             * Resets this row's player only while it is playing or loading. Idle players are left
             * as they are.
             */
            public void releaseVideoPlayer() {
                if (videoController.isPlaying() || videoController.isLoading()) {
                    videoController.reset();
                }
            }

            public void bindViewData(int position, NewsEntity newsEntity) {
                containerView.setVisibility(View.VISIBLE);

                // Tapping the title releases every player and puts this row back into poster
                // state.
                videoTitle.setOnClickListener(view -> {
                    stopAllVideoViews();
                    videoPlayImage.setVisibility(View.VISIBLE);
                    videoPlayerView.setVisibility(View.GONE);
                });

                // The order matters here. Other players are released first, then the owner gets
                // the position, then the play icon gives way to the player and playback of the
                // article's extraJson URL starts. The lambda keeps the position from this bind,
                // and rebinding installs a new listener.
                videoImgView.setOnClickListener(view -> {
                    stopAllVideoViews();

                    bindViewCallBack.getPosition(position);

                    videoPlayImage.setVisibility(View.GONE);
                    videoPlayerView.setVisibility(View.VISIBLE);
                    videoPlayerView.setDataBean(newsEntity);


                    // Of the callbacks, only onDestroyed acts: when the player reports it is
                    // destroyed, every registered player is released.
                    videoController.play(newsEntity.getExtraJson().getUrl(), false, new IMyVideoView.VideoCallBack() {
                        @Override
                        public void onPrepared(IMediaPlayer mp) {

                        }

                        @Override
                        public void onShared(NewsEntity news) {

                        }

                        @Override
                        public void onDestroyed() {
                            stopAllVideoViews();
                        }

                        @Override
                        public void onCompletion() {

                        }
                    });
                });


                videoTitle.setText(newsEntity.getTitle());
                // The source text gets a fixed label in front. The other sections show the raw
                // value.
                videoFromTextView.setText("来源："+newsEntity.getArticleFrom());
                videoUpdateTimeText.setText(newsEntity.getRecordTime()+"");

                List<String> thumbnailsJson = newsEntity.getThumbnailsJson();

                String thumbnailsStr = "";
                // Only the first thumbnail becomes the poster.
                if(thumbnailsJson != null && thumbnailsJson.size()>0){
                    thumbnailsStr = thumbnailsJson.get(0);
                }

                // Uses this adapter's own setImage, while the other sections load through
                // SectionNewsAdapter.setImage.
                setImage(context,thumbnailsStr,videoImgView);
            }
        }
    }

    /**
     * Releases each registered player that is playing or loading, using index access over the
     * list. Visibility is not changed, so a released player stays visible until hideAllLayout or a
     * title tap hides it.
     */
    public void stopAllVideoViews() {
        if (myVideoViewList != null && myVideoViewList.size() > 0) {
            for (int i = 0; i < myVideoViewList.size(); i++) {
                MyVideoView videoView = myVideoViewList.get(i);
                if (videoView.isPlaying() || videoView.isLoading()) {
                    videoView.release();
                }
            }
        }
    }

    /**
     * Same as stopAllVideoViews, but also sets every registered player to GONE, idle or not.
     */
    public void stopAndHideVideoViews() {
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
     * Stops and hides every registered player. The list keeps its entries afterwards.
     */
    public void destroy() {
        stopAndHideVideoViews();
    }


}
