/*
 * Shows a list of publishments passed in as JSON through the intent, revealing it in pages of
 * splitNum rows as the user scrolls to the bottom. initData parses the full list into
 * dataMapTempList and copies the first page into dataMapList, which backs the SimpleAdapter. It
 * also wires up the footer, row clicks and the top bar. When scrolling stops with the last item on
 * screen, onScrollStateChanged posts a delayed call to addUserListDate, which appends the next
 * slice. Tapping a row fetches that publishment's details over HTTP and opens the comment screen,
 * and the top bar opens the registration screen.
 */
package com.calvivik.mydy.activities.convenience;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvivik.mydy.R;
import com.calvivik.mydy.app.HttpApi;
import com.calvivik.mydy.base.TSHActivity;
import com.calvivik.mydy.entity.event.PraiseItemEntity;
import com.calvivik.mydy.entity.event.PraisePublishmentEntity;
import com.calvivik.mydy.entity.event.PraisePublishmentItemEntity;
import com.calvivik.mydy.request.MyHttpClient;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataHandle;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataListener;
import com.calvivik.mydy.request.http.httpRequest.request.MKParams;
import com.calvivik.mydy.request.http.httpRequest.request.MKRequest;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PraisePublishmentListActivity extends TSHActivity implements AbsListView.OnScrollListener {

    SwipeRefreshLayout swipeRefreshLayout;

    PraiseItemEntity tshPraise = new PraiseItemEntity();

    /**
     * Rows on screen; always a prefix of dataMapTempList, grown one page at a time.
     */
    List<Map<String, String>> dataMapList = new ArrayList<Map<String, String>>();
    SimpleAdapter adapter;
    String praiseJson = "";

    /**
     * Every entry parsed from the intent; dataMapList is filled from it by index.
     */
    List<Map<String, String>> dataMapTempList = new ArrayList<Map<String, String>>();

    /**
     * Index of the last page copied into dataMapList; page 0 is copied in initData, so the first
     * scroll-triggered load takes page 1.
     */
    int refreshValue = 0;
    /**
     * Page count, rounded up; 0 for an empty list.
     */
    int dividerNum = 0;
    int splitNum = 20;
    Gson gson = new Gson();
    View footer;
    boolean isLoading;             // 是否正在加载
    /**
     * One past the last visible position, kept by onScroll for onScrollStateChanged.
     */
    int lastVisibleItem;
    int totalItemCount;

    @Override
    protected void initData() {

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.main_srl);

        ListView listView = (ListView) findViewById(R.id.praise_publishment_list);

        Bundle bundle = getIntent().getExtras();
        String dataListJson = bundle.getString("dataListJson");
        // With raw List.class, Gson builds a generic map for each JSON object, so each element is
        // read as a row map keyed by field name.
        dataMapTempList = gson.fromJson(dataListJson, List.class);
        // Ceiling division: 45 entries give 45 / 20 = 2 with remainder 5, so dividerNum becomes 3.
        dividerNum = dataMapTempList.size() / splitNum;
        int resultNum = dataMapTempList.size() % splitNum;

        if (resultNum != 0) {
            dividerNum = dividerNum + 1;
        }

        // One page or an empty list is copied whole; otherwise only the first splitNum entries are
        // copied, and index 19 exists because there are more than 20.
        if (dividerNum <= 1) {
            for (int i = 0; i < dataMapTempList.size(); i++) {
                dataMapList.add(dataMapTempList.get(i));
            }
        } else {
            for (int i = 0; i < splitNum; i++) {
                dataMapList.add(dataMapTempList.get(i));

            }
        }


        // publishment_id has no matching view id; it rides along in each row map so the click
        // handler can read it.
        adapter = new SimpleAdapter(this, dataMapList, R.layout.praise_publishment_list_title,
                new String[]{"create_name", "publishment_info", "publishment_demand", "publishment_id"},
                new int[]{R.id.create_name, R.id.publishment_info, R.id.publishment_demand});
        listView.setAdapter(adapter);


        //设置下拉刷新监听

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Pull-to-refresh reloads nothing; it only stops the spinner.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        listView.setOnScrollListener(this);

        footer = LayoutInflater.from(this).inflate(R.layout.praise_publishment_footer, null);
        footer.findViewById(R.id.footer_load).setVisibility(View.VISIBLE);
        // Added as not selectable, so taps on the footer never reach the item click listener.
        listView.addFooterView(footer, null, false);
        // With a single page there is nothing more to load, so the loading indicator is hidden
        // from the start.
        if (dividerNum == 1) {
            footer.findViewById(R.id.footer_load).setVisibility(View.GONE);
        }

        praiseJson = bundle.getString("praiseJson");

        tshPraise = gson.fromJson(praiseJson, PraiseItemEntity.class);

        clickPublishmentInfo(listView, tshPraise);

        RelativeLayout relativeLayout = (RelativeLayout) bindViewByID(R.id.praise_publishment_top);
        // Inflating with a root attaches the layout and returns that root, so the lookups below
        // search inside relativeLayout.
        View top_view = getLayoutInflater().inflate(R.layout.praise_publishment_list_top, relativeLayout);

        ImageView myReturn = (ImageView) top_view.findViewById(R.id.mkMyReturn);
        myReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        TextView publishmentRegist = (TextView) top_view.findViewById(R.id.praise_publishment_regist);
        publishmentRegist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PraisePublishmentListActivity.this, PraiseRegistActivity.class);
                // Only praiseJson is passed, with no publishmentJson, so PraiseRegistActivity
                // opens in publish mode rather than edit mode.
                intent.putExtra("praiseJson", praiseJson);
                startActivity(intent);
            }
        });
    }

    public void clickPublishmentInfo(ListView listView, PraiseItemEntity tshPraise) {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // The adapter hands back the row map for position i; since the footer is not
                // selectable, i always points to a data row.
                Map map = (Map) listView.getItemAtPosition(i);
                final String publishmentId = (String) map.get("publishment_id");


                String url = HttpApi.NET_URL + HttpApi.GET_PUBLISHMENT_INFO;

                MKParams params = new MKParams();
                params.put("publishmentId", publishmentId);
                // 获取发布详情
                MyHttpClient.get(MKRequest.createGetRequest(url, params), new MKDataHandle(PraisePublishmentEntity.class, new MKDataListener() {
                    @Override
                    public void onSuccess(Object obj) {
                        PraisePublishmentEntity response = (PraisePublishmentEntity) obj;

                        // Only the first element of the response data is used as the publishment's
                        // details.
                        PraisePublishmentItemEntity tshPraisePublishment = (PraisePublishmentItemEntity) response.getData().get(0);
                        String publishmentJson = gson.toJson(tshPraisePublishment);

                        Intent intent = new Intent(PraisePublishmentListActivity.this, PraisePublishCommentActivity.class);

                        intent.putExtra("publishmentJson", publishmentJson);
                        // praiseJson is forwarded with the details so the next screen still has
                        // the parent praise item.
                        intent.putExtra("praiseJson", praiseJson);

                        startActivity(intent);
                    }

                    @Override
                    public void onFailure(Object obj) {
                    }
                }));
            }
        });
    }


    /**
     * Appends the next page. Trace with 45 entries (dividerNum 3): the first call sets
     * refreshValue to 1, which is not the last page, and adds entries 20–39. The second sets it to
     * 2 == dividerNum - 1 and adds 40–44, stopping at the list size because the last page may be
     * partial. The third sets it to 3, shows the no-more toast and hides the footer.
     */
    public void addUserListDate() {
        refreshValue = refreshValue + 1;
        if (refreshValue >= dividerNum) {
            Toast.makeText(PraisePublishmentListActivity.this, "没有更多数据了!", Toast.LENGTH_SHORT).show();
            footer.findViewById(R.id.footer_load).setVisibility(View.GONE);
        } else if (refreshValue == dividerNum - 1) {

            for (int i = refreshValue * splitNum; i < dataMapTempList.size(); i++) {
                dataMapList.add(dataMapTempList.get(i));
            }

            adapter.notifyDataSetChanged();
        } else {

            for (int i = refreshValue * splitNum; i < (refreshValue + 1) * splitNum; i++) {
                dataMapList.add(dataMapTempList.get(i));
            }

            adapter.notifyDataSetChanged();
        }
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int newState) {
        // totalItemCount includes the footer, so the two match only when the footer, the last
        // item, is on screen, and loading waits until scrolling has come to rest.
        if (totalItemCount == lastVisibleItem && newState == SCROLL_STATE_IDLE) {
            // Keeps repeated idle events at the bottom from queuing a second delayed load while
            // one is pending.
            if (!isLoading) {
                isLoading = true;

                //伪造线程显示加载
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The footer is shown again first; addUserListDate hides it once no pages
                        // remain.
                        footer.findViewById(R.id.footer_load).setVisibility(View.VISIBLE);
                        addUserListDate();
                        isLoading = false;
                    }
                }, 2000);

            }

        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        this.lastVisibleItem = firstVisibleItem + visibleItemCount;
        this.totalItemCount = totalItemCount;
    }

    @Override
    protected int setLayout() {
        return R.layout.praise_publishment_list;
    }
}
