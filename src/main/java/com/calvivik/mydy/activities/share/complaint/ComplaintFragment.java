/*
 * Lists complaint reasons fetched from MyRepository and submits one of them against the article
 * passed in through newInstance. onCreate recovers that article from the arguments, and
 * onCreateView sets up a vertical RecyclerView. Each onResume fetches the reasons again and
 * installs a new adapter. Tapping a reason opens a confirmation dialog. Confirming posts a JSON
 * body built from the article and the current member, and a reply with code "0" closes the host
 * activity one second later.
 */
package com.calvivik.mydy.activities.share.complaint;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvivik.common.util.KLog;
import com.calvivik.mydy.R;
import com.calvivik.mydy.entity.BaseEntity;
import com.calvivik.mydy.entity.ComplaintEntity;
import com.calvivik.mydy.entity.NewsListEntity;
import com.calvivik.mydy.request.MyRepository;
import com.calvivik.mydy.request.http.IRequestListener;
import com.calvivik.mydy.util.MyAppUtils;
import com.calvivik.mydy.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ComplaintFragment extends Fragment {

    /**
     * Key under which the serialized article travels in the arguments bundle.
     */
    public static final String ARG_DATA_BEAN = "data-bean";
    private final int mColumnCount = 1;

    private RecyclerView recyclerView;
    private NewsListEntity.Data dataBean;

    public static ComplaintFragment newInstance(NewsListEntity.Data dataBean) {
        ComplaintFragment fragment = new ComplaintFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_DATA_BEAN, dataBean);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public ComplaintFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            try {
                // A missing or wrongly typed argument leaves dataBean null; the cast failure is
                // logged, and commitComplaint later returns without sending anything.
                dataBean= (NewsListEntity.Data) getArguments().getSerializable(ARG_DATA_BEAN);
            } catch (Exception e) {
                KLog.e("" + e.getMessage());
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_complaint_list, container, false);
        recyclerView = view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen fetches the list again and replaces
        // the adapter.
        getComplaintListInfo();
    }

    /**
     * 获取投诉列表
     */
    public void getComplaintListInfo() {
        MyRepository.getInstance().getComplaintList(new IRequestListener<BaseEntity<List<ComplaintEntity>>>() {
            @Override
            public void onSuccess(BaseEntity<List<ComplaintEntity>> data) {
                // A null response or an empty list leaves the current adapter in place, so the
                // list stays empty on first load or keeps the items it already shows.
                if (data != null && data.getData() != null && data.getData().size() != 0) {
                    // The item callback receives the tapped entity, and only its complaint id goes
                    // on to the dialog.
                    recyclerView.setAdapter(new MyItemRecyclerViewAdapter(data.getData(), entities -> {
                        showNormalDialog(entities.getComplaintId());

                    }));
                }
            }

            // On failure the list stays as it is and nothing is shown to the user.
            @Override
            public void onFailed(Object msg) {

            }
        });
    }

    /**
     * 弹出投诉确认
     */
    private void showNormalDialog(String complaintId) {
        // Built on the fragment's context; the positive button submits the complaint and the
        // negative one only dismisses the dialog.
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(getContext());
        normalDialog.setTitle("是否投诉");
        normalDialog.setMessage("");
        normalDialog.setPositiveButton("立即投诉",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        commitComplaint(complaintId);

                    }
                });
        normalDialog.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 取消，不做处理
                    }
                });
        // 显示
        normalDialog.show();
    }

    /**
     * The value received as ComplaintName is sent under the key complaintId.
     */
    private void commitComplaint(String ComplaintName) {
        // Without the article there is nothing to report against, so no request is made.
        if (dataBean == null) {
            return;
        }
        try {
            // The map keys become the JSON field names of the request body; publisher is sent as
            // an empty string.
            Map<String, Object> map = new HashMap();
            map.put("globalId", dataBean.getGlobalId());
            map.put("memberId", MyAppUtils.getUserInfo().getMemberId());
            map.put("complaintId", ComplaintName);
            map.put("title", dataBean.getTitle());
            map.put("articleFrom", dataBean.getArticleFrom());
            //  正文   thumbnails  是一个数组，但是给后台的字段是个String ，只能用第一个图片
            if (dataBean.getThumbnailsJson() != null && dataBean.getThumbnailsJson().size() > 0) {
                map.put("thumbnail", dataBean.getThumbnailsJson().get(0));
            }
            map.put("href", dataBean.getHref());
            map.put("publishTime", dataBean.getPublishTime());
            map.put("publisher", "");
            map.put("articleType", dataBean.getArticleType());

            // JSONObject turns the map into the string body that is passed to submitComplaint.
            MyRepository.getInstance().submitComplaint(new JSONObject(map).toString(), new IRequestListener<BaseEntity>() {
                @Override
                public void onSuccess(BaseEntity data) {
                    // Code "0" marks success; any other code shows the server's message as a
                    // toast.
                    if ("0".equals(data.getCode())) {
                        ToastUtils.showAtCenter(getContext(), "提交成功！");
                        // The activity finishes 1000 ms later through a post on the RecyclerView;
                        // getActivity can be null by then if the fragment has been detached, so it
                        // is checked first.
                        recyclerView.postDelayed(() -> {
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        },1000);

                    } else {
                        ToastUtils.showAtCenter(getContext(), "" + data.getMsg());

                    }
                }

                @Override
                public void onFailed(Object msg) {

                }
            });
        } catch (Exception e) {
            // An exception thrown while building or sending the request is logged with its
            // message.
            KLog.e("" + e.getMessage());
        }

    }
}
