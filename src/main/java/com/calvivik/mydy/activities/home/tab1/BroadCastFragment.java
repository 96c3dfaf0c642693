/*
 * Shows a broadcast channel tab with three parts: a horizontal list of radio stations fetched for
 * the channel, a two-column grid of program columns, and a header player for the first station's
 * stream. The channel id comes from the arguments in onCreate. The first time the tab becomes
 * visible while viewCreated is set and loadedData is not, setUserVisibleHint fires requestData and
 * getBoutiqueColumns, and requestData's success callback sets loadedData. The play, pause and
 * progress views carry the playback state, and closeRadio resets them and every station row's
 * player on stop, on hide and on player error.
 */
package com.calvivik.mydy.activities.home.tab1;

import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.dou361.ijkplayer.widget.IjkVideoView;
import com.calvivik.common.util.KLog;
import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.container.ContainerActivity;
import com.calvivik.mydy.app.util.AppSPManager;
import com.calvivik.mydy.base.TSHFragment;
import com.calvivik.mydy.base.recycleradapter.MyRecyclerViewAdapter;
import com.calvivik.mydy.base.recycleradapter.ViewHolder;
import com.calvivik.mydy.entity.BaseEntity;
import com.calvivik.mydy.entity.BroadCastColumnsEntity;
import com.calvivik.mydy.entity.NewsListEntity;
import com.calvivik.mydy.request.MyRepository;
import com.calvivik.mydy.request.http.IRequestListener;
import com.calvivik.mydy.request.http.RequestDataListener;
import com.calvivik.mydy.util.GlideUtils;
import com.calvivik.mydy.util.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * description: 广播频道页面
 */
public class BroadCastFragment extends TSHFragment {
    //RecyclerView
    private RecyclerView recyclerView;
    /**
     * Navigation id sent to both repository queries; it stays empty until getArgumentsData reads
     * it from the arguments.
     */
    private String currentChannel = "";
    /**
     * Set in onCreate, before any view exists, so setUserVisibleHint treats the fragment as ready
     * as soon as it has been created.
     */
    private boolean viewCreated;
    /**
     * Set only by requestData's success callback; getBoutiqueColumns never touches it, and a
     * failed request leaves it false so the next visible call retries both fetches.
     */
    private boolean loadedData;
    private IjkVideoView radio;
    private ImageView play,pause;
    private ProgressBar progressBar;
    /**
     * Bundle keys shared by getInstance, which writes them, and getArgumentsData, which reads
     * them.
     */
    private static final String CHANNEL = "currentChanel";
    private static final String TYPE = "currentType";
    /**
     * Stream of the first station from requestData; it stays null until that call succeeds with a
     * URL, and ijkRadioPlay ignores blank values.
     */
    private String playUrl;
    private TextView title;
    private XRecyclerView rvBoutique;
    private ImageView ivLiving;
    private String currentType = "";
    SmartRefreshLayout refreshLayout;

    public IjkVideoView getRadio() {
        return radio;
    }

    public void setCurrentChannel(String currentChannel) {
        this.currentChannel = currentChannel;
    }

    public String getCurrentChannel() {
        return currentChannel;
    }

    public boolean isViewCreated() {
        return viewCreated;
    }

    public void setViewCreated(boolean viewCreated) {
        this.viewCreated = viewCreated;
    }

    public boolean isLoadedData() {
        return loadedData;
    }

    public void setLoadedData(boolean loadedData) {
        this.loadedData = loadedData;
    }

    /**
     * Stores the channel under CHANNEL so that getArgumentsData can read it back in onCreate.
     */
    public static BroadCastFragment getInstance(String currentChannel, String tabType) {
        BroadCastFragment newsTabFragment = new BroadCastFragment();
        Bundle bundle = new Bundle();
        bundle.putString(CHANNEL, currentChannel);
        newsTabFragment.setArguments(bundle);
        return newsTabFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read before the fragment is marked created, so currentChannel is already
        // set by the time setUserVisibleHint can start the requests.
        getArgumentsData();
        setViewCreated(true);
    }

    private void getArgumentsData() {
        Bundle args = getArguments();
        if (args != null) {
            // Missing keys fall back to empty strings rather than null.
            currentChannel = args.getString(CHANNEL, "");
            currentType = args.getString(TYPE, "");
        }
    }

    @Override
    protected void initView() {
        recyclerView = bindViewByID(R.id.recycler_view);
        radio = bindViewByID(R.id.radio);
        play = bindViewByID(R.id.iv_play);
        pause = bindViewByID(R.id.iv_pause);
        progressBar = bindViewByID(R.id.progress_bar);
        title = bindViewByID(R.id.tv_name);
        ivLiving = bindViewByID(R.id.iv_living);
        rvBoutique = bindViewByID(R.id.xrv_list);
        // Pull-to-refresh and load-more on the column grid are switched off, and the listener only
        // ends any refresh or load state at once.
        rvBoutique.setPullRefreshEnabled(false);
        rvBoutique.setLoadingMoreEnabled(false);
        rvBoutique.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                rvBoutique.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                rvBoutique.loadMoreComplete();
            }
        });

        refreshLayout = (SmartRefreshLayout) bindViewByID(R.id.refreshLayout);
        // Both SmartRefreshLayout handlers finish immediately, so a pull shows the gesture but
        // triggers no reload.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            refreshLayout.finishLoadMore();
        });
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshLayout.finishRefresh();
        });


        ImageView channel = bindViewByID(R.id.iv_channel);
        GlideUtils.loadImage(getContext(), R.mipmap.radio_bg, channel);
        // Starts the header stream and hides the play icon; ijkRadioPlay then shows the progress
        // bar until the player is prepared.
        play.setOnClickListener(v -> {
            ijkRadioPlay(radio,playUrl);
            play.setVisibility(View.GONE);
        });
        // Pausing runs the full closeRadio, which also resets every attached station row.
        pause.setOnClickListener(v->closeRadio());
    }

    /**
     * Does nothing when url is blank or the player is already playing. Otherwise it sets the
     * source and registers an error listener that resets the controls through closeRadio. It then
     * starts playback and swaps the pause icon for the spinner, and the prepared listener swaps
     * them back once buffering ends. Exceptions are only logged.
     */
    private void ijkRadioPlay(IjkVideoView radioText,String url) {
        if (!StringUtils.isTrimEmpty(url)){
            if (!radioText.isPlaying()){
                try {
                    radioText.setVideoURI(Uri.parse(url));
                    radioText.setOnErrorListener((mp, what, extra) -> {
                        closeRadio();
                        return false;
                    });
                    radioText.start();
                    pause.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    radioText.setOnPreparedListener(mp -> {
                        progressBar.setVisibility(View.GONE);
                        pause.setVisibility(View.VISIBLE);
                    });
                    initPlayProgressAnimation();
                }catch (Exception e){
                    KLog.e("..........radio play error"+e.getMessage());
                }
            }
        }
    }

    private void handleRadioError() {
        try {
            Field audioStreamtypeField = radio.getClass().getDeclaredField("mMediaPlayer");
            audioStreamtypeField.setAccessible(true);

            Class fieldObj = audioStreamtypeField.getClass();
            String name = fieldObj.getName();

            Method setAudioStreamType = audioStreamtypeField.getClass().getDeclaredMethod("setAudioStreamType", int.class);
            setAudioStreamType.setAccessible(true);
        }catch (Exception e){
            KLog.e("通过反射设置播放错误回调出现异常:"+e.getMessage());
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Called on stop, when the tab is hidden, on player error and by the pause button. It stops
     * the header player, halts the live indicator and restores the idle icons. Exceptions, such as
     * views not yet bound before initView, are caught and logged.
     */
    public void closeRadio(){
        try {
            if (radio != null){
                radio.stopPlayback();
            }
            stopPlayProgressAnimation();
            play.setVisibility(View.VISIBLE);
            pause.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            // Each station row has a player of its own; its pause handler stops it.
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                // Only rows currently attached to the RecyclerView are reached; rows that are off
                // screen or recycled are not.
                recyclerView.getChildAt(i).findViewById(R.id.iv_pause).callOnClick();
            }
        }catch (Exception e){
            KLog.e(e.getMessage());
        }

    }

    /**
     * Starts the live indicator only when ivLiving's drawable is a frame animation, and skips it
     * if it is already running so the frames don't restart.
     */
    private void initPlayProgressAnimation() {
        if (ivLiving.getDrawable()instanceof AnimationDrawable){
            AnimationDrawable animationDrawable = (AnimationDrawable) ivLiving.getDrawable();
            if (!animationDrawable.isRunning()){
                animationDrawable.start();
            }
        }
    }

    private void stopPlayProgressAnimation() {
        if (ivLiving.getDrawable()instanceof AnimationDrawable){
            AnimationDrawable animationDrawable = (AnimationDrawable) ivLiving.getDrawable();
            if (animationDrawable.isRunning()){
                animationDrawable.stop();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping the fragment always ends playback, so audio does not continue after the screen
        // is left.
        closeRadio();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Fetches only once: onCreate must have run, the tab must be visible and no load may have
        // succeeded yet. For example, the first visible call fires both requests, but after
        // requestData succeeds, returning to the tab fires nothing.
        if (isViewCreated() && isVisibleToUser && !isLoadedData()) {
            requestData();
            getBoutiqueColumns();
        }
        // Leaving the tab stops all audio, both the header player and the station rows.
        if (!isVisibleToUser){
            closeRadio();
        }
        if (isViewCreated()) {
            // Becoming visible sets the decor view's layer to none, which removes the desaturating
            // paint applied when the tab was hidden.
            if (isVisibleToUser) {
                Paint paint = new Paint();
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                paint.setColorFilter(new ColorMatrixColorFilter(cm));
                getActivity().getWindow().getDecorView().setLayerType(View.LAYER_TYPE_NONE, null);

            } else {
                // When the stored is_black_mode flag is "1", hiding the tab renders the whole
                // window through a hardware layer with saturation 0, which makes it grayscale. The
                // layer-type check keeps the paint from being applied a second time.
                if ("1".equals(AppSPManager.getInstance().getString("is_black_mode", "0"))) {
                    try {
                        if (getActivity().getWindow().getDecorView().getLayerType() != View.LAYER_TYPE_HARDWARE) {
                            Paint paint = new Paint();
                            ColorMatrix cm = new ColorMatrix();
                            cm.setSaturation(0);
                            paint.setColorFilter(new ColorMatrixColorFilter(cm));
                            getActivity().getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_broad_cast;
    }

    @Override
    protected void initData() {


    }


    private void requestData() {
        // Loads the station list for the channel; a result that is not a NewsListEntity only marks
        // the data as loaded.
        MyRepository.getInstance().queryHomeListByNavId(currentChannel, new RequestDataListener() {
            @Override
            public void onSuccess(Object result) {
                if (result instanceof NewsListEntity) {
                    NewsListEntity resultEntity = (NewsListEntity) result;

                    // The list shows every entry; the first one gives playUrl and the title. An
                    // empty or null list, or a missing URL, leaves playUrl and the title unchanged.
                    if (resultEntity.getData() != null && resultEntity.getData().size() > 0) {
                        initRecyclerViewData(recyclerView, resultEntity.getData());
                        if (resultEntity.getData().get(0).getExtraJson() != null) {
                            if (resultEntity.getData().get(0).getExtraJson().getUrl() != null) {
                                playUrl = resultEntity.getData().get(0).getExtraJson().getUrl();
                                String name = resultEntity.getData().get(0).getTitle();
                                if (!StringUtils.isTrimEmpty(name)){
                                    title.setText(name);
                                }
                            }
                        }
                    }
                }
                // Set after any successful response, even an empty or unexpected one, so the tab
                // won't refetch; onFailed leaves it false.
                setLoadedData(true);

            }

            @Override
            public void onFailed(Object result) {

            }
        });
    }
    private void getBoutiqueColumns() {
        // Loads the program columns for the same channel into the grid; failures and binding
        // exceptions produce no message.
        MyRepository.getInstance().getBcColumns(currentChannel,new IRequestListener<BaseEntity<List<BroadCastColumnsEntity>>>(){
            @Override
            public void onSuccess(BaseEntity<List<BroadCastColumnsEntity>> entity) {
                try {
                    initBoutiqueListRecyclerViewData(entity.getData());
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailed(Object data) {
            }
        });
    }

    /**
     * Builds a new horizontal adapter on each call, replacing any previous one.
     */
    private void initRecyclerViewData(RecyclerView recyclerView, List<NewsListEntity.Data> data) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        MyRecyclerViewAdapter<NewsListEntity.Data> sampleAdapter = new MyRecyclerViewAdapter<NewsListEntity.Data>(getContext(), R.layout.adapter_item_radio, data, 0) {

            @Override
            public void bindViewCallBack(ViewHolder holder, final NewsListEntity.Data bean, int position) {
                ConstraintLayout msLin = (ConstraintLayout) holder.getView(R.id.ll_container);
                ImageView channel = holder.getView(R.id.iv_channel);
                GlideUtils.loadImage(getContext(), R.mipmap.radio_bg, channel);
                TextView name = 	holder.getView(R.id.tv_name);
                ImageView play = holder.getView(R.id.iv_play);
                ImageView pause = holder.getView(R.id.iv_pause);
                IjkVideoView radioText = holder.getView(R.id.radio);
                // Starts the row's stream when the item has a non-blank URL that isn't already
                // playing, then shows the pause icon.
                play.setOnClickListener((View.OnClickListener) v->{
                    if (bean.getExtraJson() != null){
                        if (!StringUtils.isTrimEmpty(bean.getExtraJson().getUrl())){
                            if (!radioText.isPlaying()){
                                radioText.setVideoURI(Uri.parse(bean.getExtraJson().getUrl()));
                                radioText.start();
                            }
                        }
                    }
                    play.setVisibility(View.GONE);
                    pause.setVisibility(View.VISIBLE);
                });
                // closeRadio depends on this handler: the icon reset here runs whether or not the
                // row was playing.
                pause.setOnClickListener((View.OnClickListener) v->{
                    if (bean.getExtraJson() != null){
                        if (!StringUtils.isTrimEmpty(bean.getExtraJson().getUrl())){
                            if (radioText != null && radioText.isPlaying()){
                                radioText.stopPlayback();
                            }
                        }
                    }
                    play.setVisibility(View.VISIBLE);
                    pause.setVisibility(View.GONE);
                });

                // Concatenating with "" makes a null title show as the text "null".
                name.setText(bean.getTitle() + "");
                // Opens the full-screen player with this item's URL and title, or shows a centered
                // toast when the URL is missing or blank.
                msLin.setOnClickListener(v -> {
                    if (bean.getExtraJson() != null && !StringUtils.isTrimEmpty(bean.getExtraJson().getUrl())){
                        Intent intent = new Intent(getContext(),BroadCastPlayActivity.class);
                        intent.putExtra(BroadCastPlayActivity.URL_EXTRA,bean.getExtraJson().getUrl());
                        intent.putExtra(BroadCastPlayActivity.TITTLE_EXTRA,bean.getTitle());
                        startActivity(intent);
                    }else {
                        ToastUtils.showAtCenter(getContext(),"广播地址为空");
                    }
                });

            }
        };
        recyclerView.setAdapter(sampleAdapter);
    }
    /**
     * Each grid cell shows the node name and cover image and opens a ContainerActivity hot-line
     * video page, passing the column id as parent_key.
     */
    private void initBoutiqueListRecyclerViewData(List<BroadCastColumnsEntity> data) {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(),2);
        rvBoutique.setLayoutManager(layoutManager);
        MyRecyclerViewAdapter<BroadCastColumnsEntity> sampleAdapter = new MyRecyclerViewAdapter<BroadCastColumnsEntity>(getContext(), R.layout.adapter_item_tv_boutique, data, 0) {

            @Override
            public void bindViewCallBack(ViewHolder holder, final BroadCastColumnsEntity bean, int position) {
                // An exception while binding a cell is logged and leaves that cell partly filled.
                try {
                    LinearLayout msLin = (LinearLayout) holder.getView(R.id.ll_container);
                    ImageView channel = holder.getView(R.id.iv_tv_news_img);
                    TextView channelName = 	holder.getView(R.id.tv_news_title);
                    channelName.setText(bean.getNodeName());
                    GlideUtils.loadImage(getContext(),bean.getCoverUrl() , channel);
                    msLin.setOnClickListener(v->{
                        Bundle bundle = new Bundle();
                        bundle.putString("parent_key", bean.getId());
                        ContainerActivity.startAct(getContext(), "" + bean.getNodeName(), ContainerActivity.FragmentTypeEnum.HOT_LINE_VIDEO_FRAGMENT, bundle);
                    });

                }catch (Exception e){
                    KLog.e(e.getMessage());
                }

            }


        };
        rvBoutique.setAdapter(sampleAdapter);
    }
}
