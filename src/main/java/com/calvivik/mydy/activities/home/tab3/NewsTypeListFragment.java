/*
 * Loads a list of news categories and shows them in a vertical list. Tapping an item either opens
 * a web page or returns the item's id to the hosting activity and closes it. Loading is a chain.
 * queryNewsNav requests channel data for the AppSession menu entry keyed "3". On a success code it
 * stores the channels, runs loadData to pick menu ids by sort id, and then calls getNewsInfo.
 * getNewsInfo fetches the category list and passes it to initRecyclerViewData, which builds a new
 * layout manager and adapter every time. Pull-to-refresh restarts the chain, and finishRefresh
 * stops both indicators.
 */
package com.calvivik.mydy.activities.home.tab3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvivik.common.util.KLog;
import com.calvivik.mydy.R;
import com.calvivik.mydy.app.HttpApi;
import com.calvivik.mydy.app.util.AppSession;
import com.calvivik.mydy.app.util.CommonPageFactory;
import com.calvivik.mydy.base.TSHBaseFragment;
import com.calvivik.mydy.base.recycleradapter.MyRecyclerViewAdapter;
import com.calvivik.mydy.base.recycleradapter.ViewHolder;
import com.calvivik.mydy.entity.BaseEntity;
import com.calvivik.mydy.entity.FusionNewsEntity;
import com.calvivik.mydy.entity.basemenu.BaseMenuItemEntity;
import com.calvivik.mydy.entity.newsnav.NewsNaviEntity;
import com.calvivik.mydy.entity.newsnav.NewsNaviItemEntity;
import com.calvivik.mydy.request.MyHttpClient;
import com.calvivik.mydy.request.MyRepository;
import com.calvivik.mydy.request.http.RequestSuccessListener;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataHandle;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataListener;
import com.calvivik.mydy.request.http.httpRequest.request.MKParams;
import com.calvivik.mydy.request.http.httpRequest.request.MKRequest;
import com.calvivik.mydy.util.GlideUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class NewsTypeListFragment extends TSHBaseFragment {
    /**
     * Bundle key shared by getInstance and getArgumentsData; both must use it for parentId to
     * arrive.
     */
    private static final String PARENT_ID="PARENT_ID";
    private RecyclerView recyclerView;

    /**
     * Replaced whole by each successful channel response; loadData reads it.
     */
    private List<NewsNaviItemEntity> newsNavis=new ArrayList<>();
    /**
     * Starts as an empty string so it is non-null even when no arguments were set.
     */
    private String parentId = "";
    private String tvParentId="";
    private String radioParentId="";
    private String paperParentId="";
    private SmartRefreshLayout refreshLayout;
    /**
     * Last category list received; it is replaced on each successful getNewsInfo response.
     */
    List<FusionNewsEntity> list;
    /**
     * Factory that stores parentId in the arguments Bundle; onCreate reads it back through
     * getArgumentsData.
     */
    public static NewsTypeListFragment getInstance(String parentId){
        NewsTypeListFragment newsTypeListFragment = new NewsTypeListFragment();
        Bundle bundle=new Bundle();
        bundle.putString(PARENT_ID,parentId);
        newsTypeListFragment.setArguments(bundle);
        return newsTypeListFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArgumentsData();
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) mContentView.findViewById(R.id.recycler_view);
        refreshLayout = bindViewByID(R.id.refreshLayout);
        refreshLayout.setOnRefreshLoadMoreListener( new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more has nothing to fetch here; it only stops the indicators so the footer
                // does not stay active.
                finishRefresh();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
               // Refresh reruns the full chain: channels first, then the category list.
               queryNewsNav();
            }
        });
    }

    @Override
    protected void initData() {
        queryNewsNav();
    }
    /**
     * Stops both the refresh header and the load-more footer, so one call ends whichever indicator
     * is running.
     */
    private void finishRefresh(){
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
    @Override
    protected void loadAction() {

    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_topic_list;
    }
    private void getArgumentsData(){
        Bundle bundle = getArguments();
        if(bundle != null){
            // A missing key yields the default empty string rather than null.
            parentId = bundle.getString(PARENT_ID,"");
        }
    }

    /**
     * Second step of the chain; it is called only from queryNewsNav after a success code.
     */
    private void getNewsInfo(){
        MyRepository.getInstance().getFusionNews(new RequestSuccessListener<BaseEntity<List<FusionNewsEntity>>> () {
            @Override
            public void onSuccess(BaseEntity<List<FusionNewsEntity>> entity) {
                // Of this request's outcomes, only this path calls finishRefresh. A null entity or
                // null data leaves the list and indicators unchanged.
                if(entity!=null && entity.getData()!=null ){
                    list = entity.getData();
                    initRecyclerViewData(recyclerView,list);
                    finishRefresh();
                }
            }
        });
    }
    /**
     * Returns early when the fragment has no context, for example when the response arrives after
     * it is detached. Each call replaces the previous adapter with a new one.
     */
    private void initRecyclerViewData(RecyclerView recyclerView,List<FusionNewsEntity> list){
        if(getContext()==null){
            return;
        }
       // Exceptions while creating the layout manager and adapter are logged instead of
       // propagated.
       try {
           LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
           linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
           recyclerView.setLayoutManager(linearLayoutManager);
           MyRecyclerViewAdapter<FusionNewsEntity> adapter = new MyRecyclerViewAdapter<FusionNewsEntity>(getContext(),
                   R.layout.adapter_item_news_type, list, 0) {
               @Override
               public void bindViewCallBack(ViewHolder viewHolder, FusionNewsEntity fusionNewsEntity, int i) {
                   TextView tv_title = ((TextView) viewHolder.getView(R.id.tv_title));
                   ImageView iv_img = (ImageView) viewHolder.getView(R.id.iv_img);
                   TextView time = (TextView) viewHolder.getView(R.id.time);
                   LinearLayout llContainer = ((LinearLayout) viewHolder.getView(R.id.ll_container));
                   llContainer.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View view) {
                            // An item with id 35151 opens a web page instead of returning a
                            // result. equals is called on getId, so the id must be non-null.
                            if(fusionNewsEntity.getId().equals("35151")){
                                CommonPageFactory.loadH5(getContext(), "报纸", "http://news.example/?appkey=YOUR_APP_KEY", false,null);
                            }else{
                                // Every other item sends its id back under select_type with result
                                // code RESULT_CANCELED, then finishes the hosting activity.
                                Intent intent=new Intent();
                                intent.putExtra("select_type",fusionNewsEntity.getId());
                                getActivity().setResult(Activity.RESULT_CANCELED, intent);
                                getActivity().finish();
                            }
                       }
                   });
                   // A null name is replaced by an empty string before display.
                   tv_title.setText(fusionNewsEntity.getName()==null?"":fusionNewsEntity.getName());
                   GlideUtils.loadImage(getContext(), fusionNewsEntity.getImgUrl(), iv_img);
                   time.setText(fusionNewsEntity.getCurrTime());
               }
           };
           recyclerView.setAdapter(adapter);
       }catch (Exception e){
           KLog.e(e.getMessage()+"");
       }
    }

    private void queryNewsNav() {
        // The request asks for channels under the jstv menu id of the AppSession base menu entry
        // stored under key "3".
        String url = HttpApi.NET_URL + HttpApi.ACTION_News_Channel;
        MKParams commonParam = new MKParams();
        BaseMenuItemEntity mTVMenuItem = AppSession.getInstance().getBaseMenuMap().get("3");
        commonParam.put("parentId", mTVMenuItem.getJstvMenuId());
        MyHttpClient.get(MKRequest.createGetRequest(url, commonParam), new MKDataHandle(NewsNaviEntity.class, new MKDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                // The handler was built with NewsNaviEntity.class, so the response object is cast
                // to that type.
                NewsNaviEntity dataEntity = (NewsNaviEntity) responseObj;
                // A non-success code stops the chain here, so the news list is not requested.
                // onFailure only stops the refresh indicators.
                if (dataEntity.getCode().equals(HttpApi.NET_SUCCESS)) {
                    newsNavis = dataEntity.getData();
                    // loadData only fills the tv, radio and paper id fields; getNewsInfo then
                    // requests the category list.
                    loadData();
                    getNewsInfo();
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                KLog.e(reasonObj + "");
                finishRefresh();
            }
        }));
    }

    /**
     * Matches each channel to a base menu entry by its order number in AppSession's
     * getBaseMenuMap_lzy map, then keeps that entry's jstv menu id according to its sort id: 9
     * goes to tvParentId, 10 to radioParentId and 11 to paperParentId, while 7 and 8 only log. For
     * example, a channel whose order number maps to an entry with sort id 10 sets radioParentId to
     * that entry's id. Channels with no matching entry are skipped, and a later match with the
     * same sort id overwrites an earlier one.
     */
    private void loadData() {

        if (newsNavis.size() == 0) {
            return;
        }
        for (int i = 0; i < newsNavis.size(); i++) {
            NewsNaviItemEntity newsNaviItemEntity = newsNavis.get(i);
            BaseMenuItemEntity baseMenuItemEntity = AppSession.getInstance().getBaseMenuMap_lzy().get(newsNaviItemEntity.getOrderNumber());
            if (baseMenuItemEntity != null) {
                switch (baseMenuItemEntity.getSortId()) {
                    case "9":
                        KLog.e("电视");
                        tvParentId = baseMenuItemEntity.getJstvMenuId();
                        break;

                    case "10":
                        KLog.e("广播");
                        radioParentId = baseMenuItemEntity.getJstvMenuId();
                        break;

                    case "11":
                        KLog.e("报纸");
                        paperParentId = baseMenuItemEntity.getJstvMenuId();
                        break;

                    case "7":
                        KLog.e("视频");

                        break;
                    case "8":
                        KLog.e("直播");
                        break;
                    default:
                        break;
                }
            }

        }
    }
}
