/*
 * Searches apps by name as the user types: each text change posts {"name": text} to the search
 * endpoint, and the response becomes appInfos, which MKAppAdapter reads directly for its count and
 * rows. A success code replaces the list; an error code or network failure shows a toast and
 * empties it. Tapping a row passes that item's type, key, name and H5 URL to AppConstant.redirect.
 * initData must create the adapter before any response arrives, because every callback calls
 * notifyDataSetChanged on it.
 */
package com.calvivik.mydy.activities.home.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.dypark.common.MKLog;
import com.calvivik.mydy.activities.dypark.common.MKTool;
import com.calvivik.mydy.app.HttpApi;
import com.calvivik.mydy.app.util.AppConstant;
import com.calvivik.mydy.app.util.AppWindowManager;
import com.calvivik.mydy.base.TSHActivity;
import com.calvivik.mydy.entity.services.ServiceItemEntity;
import com.calvivik.mydy.entity.services.TSHSearchMenuEntity;
import com.calvivik.mydy.request.MyHttpClient;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataHandle;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataListener;
import com.calvivik.mydy.request.http.httpRequest.request.MKRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchAppsActivity extends TSHActivity {

	private static final String TAG = "TSHSearchApps";
	private LinearLayout noDataTip;
	private EditText searchEd;
	private ListView newsListView;
	private MKAppAdapter mkAppAdapter;
	/**
	 * Shared by the adapter and the click listener; starting as an empty list makes getCount
	 * return 0 before the first search.
	 */
	private List<ServiceItemEntity> appInfos = new ArrayList<>();

	@Override
	protected int setLayout() {
		AppWindowManager.fullWindow(this);
		AppWindowManager.setAndroidNativeLightStatusBar(this,true);
		return R.layout.tsh_activity_search_app;
	}

	@Override
	protected void initView() {
		noDataTip = bindViewByID(R.id.noDataTip);
		searchEd = bindViewByID(R.id.searchEd);
		newsListView = bindViewByID(R.id.newsListView);

		bindViewByID(R.id.mkMyReturn).setOnClickListener(v -> finish());
		searchEd.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// No debouncing: every change, including clearing the field, sends its own
				// request.
				action_SEARCH_APP(s.toString());
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		newsListView.setOnItemClickListener((parent, view, position, id) -> {
			// Positions index appInfos directly because the adapter draws exactly one row per
			// entry.
			redirect(appInfos.get(position));
		});
	}

	private void redirect(ServiceItemEntity dzItemInfo) {
		AppConstant.redirect(this, dzItemInfo.getAppType()
				, dzItemInfo.getAppKey()
				, dzItemInfo.getAppName(), dzItemInfo.getH5Url());
	}

	@Override
	protected void initData() {
		mkAppAdapter = new MKAppAdapter();
		newsListView.setAdapter(mkAppAdapter);
	}

	private void action_SEARCH_APP(final String change) {
		String url = HttpApi.NET_URL + HttpApi.ACTION_SEARCH_APP;
		MKLog.e(TAG + "敏感图片验证");
		Map<String, String> answers = new HashMap<String, String>();
		answers.put("name", change);
		MyHttpClient.post(MKRequest.createPostJSONRequest(url, answers), new MKDataHandle(TSHSearchMenuEntity.class, new MKDataListener() {

			@Override
			public void onSuccess(Object responseObj) {
				TSHSearchMenuEntity IndexInfoEntity = (TSHSearchMenuEntity) responseObj;
				MKLog.success("敏感图片验证", IndexInfoEntity.getMsg(),IndexInfoEntity.getCode());
				if (IndexInfoEntity.getCode().equals(HttpApi.NET_SUCCESS)) {
					// The field is reassigned rather than filled, which works because the adapter
					// reads appInfos on every call instead of keeping its own copy.
					appInfos = IndexInfoEntity.getData();
					mkAppAdapter.notifyDataSetChanged();
				} else {
					Toast.makeText(SearchAppsActivity.this, IndexInfoEntity.getMsg(), Toast.LENGTH_SHORT).show();
					// Clearing on an error code hides results from the previous query, so the list
					// never shows matches for older text.
					appInfos.clear();
					mkAppAdapter.notifyDataSetChanged();
				}

			}

			@Override
			public void onFailure(Object reasonObj) {
				MKLog.fail("敏感图片验证");
				Toast.makeText(SearchAppsActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
				appInfos.clear();
				mkAppAdapter.notifyDataSetChanged();
			}
		}));
	}


	/**
	 * Reads the outer appInfos on each call, so notifyDataSetChanged is enough to show a replaced
	 * or cleared list.
	 */
	private class MKAppAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return appInfos.size();
		}

		@Override
		public Object getItem(int position) {
			// getItem and getItemId return placeholders; the click listener reads appInfos itself
			// instead.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final ServiceItemEntity info = appInfos.get(position);
			// A new row view is inflated for every call and convertView is ignored; the icon URL
			// is NET_URL joined with the item's icon path.
			View mView = getLayoutInflater().inflate(R.layout.adapter_search_app, null);
			ImageView imgView = mView.findViewById(R.id.imgView);
			TextView titleTv = mView.findViewById(R.id.titleTv);
			MKTool.loadImg(SearchAppsActivity.this, HttpApi.NET_URL + info.getIcon(), imgView);
			titleTv.setText(info.getAppName());
			return mView;
		}
	}

}
