/*
 * Shows a paged list of news items for one channel inside a pull-to-refresh layout and opens the
 * chosen item in a page that depends on its type. initView wires refresh, load-more and item
 * clicks and attaches the adapter. The first fetch comes from initData when needLoadFirstShow is
 * set, or from setUserVisibleHint the first time the fragment becomes visible after its views
 * exist. queryNewsByNaviId either replaces or appends to newArticles, which the adapter, the click
 * handler and the paging logic all read. The adapter picks one of three row styles from each
 * item's showType.
 */
package com.calvivik.mydy.activities.home.tab2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.blankj.utilcode.util.StringUtils;
import com.calvivik.common.util.KLog;
import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.container.ContainerActivity;
import com.calvivik.mydy.activities.dypark.common.MKLog;
import com.calvivik.mydy.activities.dypark.common.MKTool;
import com.calvivik.mydy.app.HttpApi;
import com.calvivik.mydy.app.util.AppConstant;
import com.calvivik.mydy.app.util.CommonPageFactory;
import com.calvivik.mydy.base.TSHFragment;
import com.calvivik.mydy.entity.NewsListEntity;
import com.calvivik.mydy.request.MyHttpClient;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataHandle;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataListener;
import com.calvivik.mydy.request.http.httpRequest.request.MKParams;
import com.calvivik.mydy.request.http.httpRequest.request.MKRequest;
import com.calvivik.mydy.uilib.mks.MKLoading;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class TSHSectionNews extends TSHFragment{
	
	
	/**
	 * Set to true after every response, success or failure; while false, becoming visible triggers
	 * a fetch, so the list loads only once on visibility.
	 */
	private boolean loadedData;
	/**
	 * Set at the end of initView; setUserVisibleHint can be called before the views exist, so it
	 * does not query until this is true.
	 */
	private boolean viewCreated;
	/**
	 * When true, initData fetches at once instead of waiting for the fragment to become visible.
	 */
	private boolean needLoadFirstShow;

	private MKLoading mask;
	
	private SmartRefreshLayout refreshLayout;
	private LinearLayout noDataTip;
	
	  // 新闻数据
    private String pageOrderIndex = "0";
    
   	private final int PAGE_SIZE = 20;
        
    private MKNewsAdapter newsAdapter;
    
    private ListView newsListView;
    
    /**
     * Appended to the news URL; "50545" switches to a different endpoint and paging scheme. Set it
     * before the first query, because the empty default builds a URL with no channel.
     */
    private String currentChanel = "";

    /**
     * Replaced outright on a first page, so the adapter and click handler read this field on every
     * call rather than keeping their own reference.
     */
    private List<NewsListEntity.Data> newArticles = new ArrayList<>();
    
    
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

	public void setCurrentChanel(String currentChanel) {
		this.currentChanel = currentChanel;
	}

	public void setNeedLoadFirstShow(boolean needLoadFirstShow) {
		this.needLoadFirstShow = needLoadFirstShow;
	}

	public boolean isNeedLoadFirstShow() {
		return needLoadFirstShow;
	}
	
	@Override
    protected void initView() {
		mask = new MKLoading(getContext(), MKLoading.LoadingType.IOS, "Loading");

		refreshLayout = (SmartRefreshLayout) bindViewByID(R.id.refreshLayout);
		noDataTip = (LinearLayout) bindViewByID(R.id.noDataTip);
		refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                try {
                    // The cursor advances only when items are loaded; with an empty list,
                    // load-more repeats the request at the current cursor.
                    if (newArticles != null && newArticles.size() > 0) {
                        // Page-number paging: "1" becomes "2". Integer.valueOf throws
                        // NumberFormatException on a non-numeric cursor, which the catch below
                        // logs.
                        if(currentChanel.equals("50545")){
                            int i = Integer.valueOf(pageOrderIndex);
                            i++;
                            pageOrderIndex = String.valueOf(i);
                        }else{
                            // Cursor paging: the server is asked for items after the last loaded
                            // item's orderIndex.
                            pageOrderIndex = newArticles.get(newArticles.size() - 1).getOrderIndex();
                        }
                    }
                    noDataTip.setVisibility(View.GONE);
                    queryNewsByNaviId();
                }catch (Exception ex){
                    KLog.e(""+ ex.getMessage());
                }
            }
			@Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to "0" makes the response replace the list; for channel "50545" the
                // query turns this into "1".
                pageOrderIndex = "0";
				noDataTip.setVisibility(View.GONE);
                queryNewsByNaviId();
            }
        });
		
		newsListView = (ListView) bindViewByID(R.id.newsListView);
		newsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            	
            	// The position indexes newArticles directly, because the adapter's rows map one to
            	// one onto that list.
            	NewsListEntity.Data data = newArticles.get(position);
            	
            	String clickType = data.getClickType();
            	
            	// clickType "4" hands the href to AppConstant.loadWXProgress and returns either
            	// way, so a blank href makes the click do nothing.
            	if("4".equals(clickType)){
            		if(!StringUtils.isTrimEmpty(data.getHref())){
            			AppConstant.loadWXProgress(data.getHref(),getActivity());
            		}
            		
            		return;
            	}
            	
            	if(data.getArticleType().equals("10")
						|| data.getArticleType().equals("30")){

					CommonPageFactory.loadNewsByArticleH5(getContext(), data, "1");

				}else if(data.getArticleType().equals("100")){
					//服务专题
					Bundle bundle = new Bundle();
					bundle.putString("parent_key", data.getExtraId());
					ContainerActivity.startAct(getContext(), data.getTitle()+"", ContainerActivity.FragmentTypeEnum.TSH_SECTION_NES, bundle);
				}else if(!com.calvivik.mydy.util.StringUtils.isEmpty(data.getHref())
						&& data.getHref().equals("http://mobile.epaper.example/?appkey=127")){
					CommonPageFactory.loadH5(getContext(), "报纸",
							"http://mobile.epaper.example/?appkey=127", false, null);
				}else{
					CommonPageFactory.loadNewsByArticleH5(getContext(), data, "1");
				}
				
            }
        });

        newsAdapter = new MKNewsAdapter();
        newsListView.setAdapter(newsAdapter);

        
        // Set last, so a visibility change can only query once the listeners and adapter are in
        // place.
        setViewCreated(true);
    }
    
    @Override
    protected int setLayout() {
        return R.layout.tsh_section1_video;
    }

    @Override
    protected void initData() {
        if(isNeedLoadFirstShow()){
            queryNewsByNaviId();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Fetches only when the view exists, the fragment is now visible and nothing has loaded
        // yet; later visibility changes reuse the list.
        if (isViewCreated()) {
            if (isVisibleToUser) {
            	if(!isLoadedData()){
            		queryNewsByNaviId();
            	}
            }
        }
    }
    
    private void queryNewsByNaviId(){

        String requrl= HttpApi.NET_URL + HttpApi.ACTION_News + currentChanel;
        if(currentChanel.equals("50545")){
            requrl=HttpApi.NET_URL + HttpApi.WMDY_ARTICLE_LIST;
            // this channel pages by page number starting at 1
            if(pageOrderIndex.equals("0")){
                pageOrderIndex="1";
            }
        }
        MKLog.e("TAG查询新闻");
        MKParams mkParams = new MKParams();
        mkParams.put("orderIndex",pageOrderIndex);
        mkParams.put("pageSize",PAGE_SIZE+"");
        // Both cursor and page size go as query parameters; page size is always "20".
        MKRequest mkRequest = MKRequest.createGetRequest(requrl,mkParams);
        MyHttpClient.get(mkRequest, new MKDataHandle(NewsListEntity.class, new MKDataListener() {
            
            @Override
            public void onSuccess(Object responseObj) {

                // Both indicators are stopped on every response, since either a refresh or a
                // load-more may have started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();

                NewsListEntity response = (NewsListEntity) responseObj;
                MKLog.success("查询新闻",response.getMsg(),response.getCode());

                // Only a code equal to HttpApi.NET_SUCCESS counts as success; any other code
                // clears the list below.
                if (response.getCode().equals(HttpApi.NET_SUCCESS)) {
                	// First page: "0", or "1" for channel "50545". A null data list becomes an
                	// empty list so the adapter and size checks work.
                	if("0".equals(pageOrderIndex)
                            ||(currentChanel.equals("50545")&&"1".equals(pageOrderIndex))){

                        newArticles = response.getData() != null ? response.getData() : new ArrayList<NewsListEntity.Data>();
                    }else{

						// An empty later page leaves the list unchanged and returns before the tip
						// and the loaded flag are touched.
						if(response.getData() == null || response.getData().size() == 0){
							return;
						}
						newArticles.addAll(response.getData());
                    }
                    newsAdapter.notifyDataSetChanged();
                    
                    // The tip shows only when the list as a whole is empty, not when one page is.
                    noDataTip.setVisibility((newArticles==null||newArticles.size()==0)?View.VISIBLE:View.GONE);

                } else {
                    // A non-success code drops every loaded item, including earlier pages when it
                    // answered a load-more.
                    newArticles.clear();
                    newsAdapter.notifyDataSetChanged();
                    noDataTip.setVisibility(View.VISIBLE);
                }
                setLoadedData(true);
            }
            
            @Override
            public void onFailure(Object reasonObj) {

            	MKLog.fail("查询新闻");
				refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // A failed load-more also clears pages already shown and shows the empty tip.
                newArticles.clear();
                newsAdapter.notifyDataSetChanged();
                noDataTip.setVisibility(View.VISIBLE);
                setLoadedData(true);
            }
        }));
    }
    
    /**
     * Inflates a fresh row each time and ignores the passed view. The layout holds all three row
     * variants, and this one makes the plain-row block visible.
     */
    public View showNormalItem(View view, NewsListEntity.Data data) {

        ImageView iv;
        TextView tv;
        CardView cv;

        view = LayoutInflater.from(getContext()).inflate(R.layout.tsh_adapter_news1, null);
        LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll_normal);
        ll.setVisibility(View.VISIBLE);

        iv = (ImageView) view.findViewById(R.id.imgView);
        cv = (CardView) view.findViewById(R.id.cd_imgView);
        tv = (TextView) view.findViewById(R.id.newsTitle);

        TextView  contentTv = (TextView) view.findViewById(R.id.news_content);
        TextView fromTextView = (TextView) view.findViewById(R.id.fromTextView);
        TextView updateTimeView = (TextView) view.findViewById(R.id.updateTime);

        // An empty summary is not set, so the layout's own text for that field stays.
        if(!com.calvivik.mydy.util.StringUtils.isEmpty(data.getSummary())){
            contentTv.setText(data.getSummary());
        }

        // showType "0" hides the image card, and the image load below is skipped for the same
        // value.
        if("0".equals(data.getShowType())){
            cv.setVisibility(View.GONE);
        }else{
            cv.setVisibility(View.VISIBLE);
        }

        tv.setText(data.getTitle());

        // recordTime is joined to an empty string, so a null value shows as "null".
        fromTextView.setText("来源：" + data.getArticleFrom());
        updateTimeView.setText(data.getRecordTime() + "");

        // Only the first thumbnail is used; a null or empty list leaves the image view unloaded.
        List<String> thumbnailsJson = data.getThumbnailsJson();

        if(!"0".equals(data.getShowType())){
        	if (thumbnailsJson != null && thumbnailsJson.size() > 0) {
	            String imgUrl = thumbnailsJson.get(0);

				MKTool.loadImg(getActivity(), imgUrl, iv);
	        }
        }
		
		return view;
    }
    
    /**
     * Large-image row: the same layout with its single large-image block made visible, filled from
     * the first thumbnail.
     */
    public View showBigImgItem(View view,NewsListEntity.Data data) {
   	    ImageView iv;
		TextView tv;

        view = LayoutInflater.from(getContext()).inflate(R.layout.tsh_adapter_news1, null);
        LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll_one_big_pic);
        ll.setVisibility(View.VISIBLE);

        iv = (ImageView) view.findViewById(R.id.iv_img_1_big);

        tv = (TextView) view.findViewById(R.id.tv_news_1_big);
        
        TextView fromTextView = (TextView) view.findViewById(R.id.fromTextViewBig);
        TextView updateTimeView = (TextView) view.findViewById(R.id.updateTimeBig);
        
        tv.setText(data.getTitle());
        fromTextView.setText("来源：" + data.getArticleFrom());
        updateTimeView.setText(data.getRecordTime() + "");

        List<String> thumbnailsJson = data.getThumbnailsJson();

        if (thumbnailsJson != null && thumbnailsJson.size() > 0) {
            String imgUrl = thumbnailsJson.get(0);

			MKTool.loadImg(getActivity(), imgUrl, iv);
        }
    	return view;
    }
    
    /**
     * Three-image row: images load only when there are at least three thumbnails; with fewer, all
     * three image views stay unloaded.
     */
    public View showThreeImgItem(View view,NewsListEntity.Data data) {
		ImageView iv1, iv2, iv3;
		TextView tv;

        view = LayoutInflater.from(getContext()).inflate(R.layout.tsh_adapter_news1, null);
        LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll_three_img_container);
        ll.setVisibility(View.VISIBLE);

        iv1 = (ImageView) view.findViewById(R.id.iv_img_1);
		iv2 = (ImageView) view.findViewById(R.id.iv_img_2);
		iv3 = (ImageView) view.findViewById(R.id.iv_img_3);

        tv = (TextView) view.findViewById(R.id.tv_news_3);
        
        TextView fromTextView = (TextView) view.findViewById(R.id.fromTextView3);
        TextView updateTimeView = (TextView) view.findViewById(R.id.updateTime3);

        tv.setText(data.getTitle());
        fromTextView.setText("来源：" + data.getArticleFrom());
        updateTimeView.setText(data.getRecordTime() + "");

        List<String> thumbnailsJson = data.getThumbnailsJson();

        if (thumbnailsJson != null && thumbnailsJson.size() >= 3) {
            String url1 = thumbnailsJson.get(0);
			String url2 = thumbnailsJson.get(1);
			String url3 = thumbnailsJson.get(2);

			MKTool.loadImg(getActivity(), url1, iv1);

			MKTool.loadImg(getActivity(), url2, iv2);

			MKTool.loadImg(getActivity(), url3, iv3);
        }
    	return view;
    }
    
    /**
     * Counts and reads newArticles directly. getItem returns null and getItemId returns 0, so the
     * click handler looks items up in the list itself.
     */
    private class MKNewsAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return newArticles.size();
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

            NewsListEntity.Data data = newArticles.get(position);
            
            // showType "0" or "10" gives the plain row, "50" the large image and "80" three
            // images; any other value, including null, falls back to the plain row.
            if("0".equals(data.getShowType()) || "10".equals(data.getShowType())){
            	 return showNormalItem(convertView, data);
            }else if("50".equals(data.getShowType())){
            	return showBigImgItem(convertView, data);
            }else if("80".equals(data.getShowType())){
            	return showThreeImgItem(convertView, data);
            }else{
            	return showNormalItem(convertView, data);
            }

        }
    }
}
