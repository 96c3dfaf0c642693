/*
 * Shows a share panel whose items each forward a tap to a ShareInterface callback that the host
 * sets through setShareInterface. The host usually builds it with newInstance(String[]) to choose
 * which platforms appear. onCreate reads that array back from the arguments, onCreateView wires
 * every item as a click target, and showPlatformByShareIds then hides all items and reveals only
 * the listed ones. Without an array, or with an empty one, items keep their layout visibility and
 * the complaint item follows setShouldShowComplaintItemFlag. Taps on the two containers and on the
 * cancel button all ask the host to close the panel.
 */
package com.calvivik.mydy.activities.share;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.calvivik.mydy.R;

public class WxShareFragment extends Fragment implements View.OnClickListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Key for the platform id array; in showPlatformByShareIds, ids "1" to "6" map to the platform
     * items and "7" maps to the complaint item.
     */
    private static final String SHARE_IDS = "shareIds";
    // 分享平台  微信，朋友圈，QQ，QQ空间，微博，复制链接, 举报
    private String[] shareIds;

    private String mParam1;
    private String mParam2;

    // 微信个人
    private View wechatView;
    // 微信朋友圈
    private View wechatMovementsView;
    // qq
    private View qqView;
    // qq 空间
    private View qqZoneView;
    // 微博
    private View sinaWeiBoView;
    // 复制链接
    private View copyLinkView;
    // 投诉
    private View complaintView;
    // 投诉 (固定显示）
    private View complaintTempView;
    /**
     * Read only in onCreateView, so changing it after the view exists has no effect until the view
     * is created again; a non-empty shareIds array overrides it.
     */
    private boolean shouldShowComplaintItemFlag = true;
    /**
     * Held only in this instance and not in the arguments, so a fragment recreated by the system
     * has it null until the host sets it again; while it is null, onClick ignores every tap.
     */
    private ShareInterface shareInterface;

    public ShareInterface getShareInterface() {
        return shareInterface;
    }

    public void setShareInterface(ShareInterface shareInterface) {
        this.shareInterface = shareInterface;
    }

    /**
     * Must be called before onCreateView to change the initial visibility of the complaint item.
     */
    public void setShouldShowComplaintItemFlag(boolean shouldShowComplaintItemFlag) {
        this.shouldShowComplaintItemFlag = shouldShowComplaintItemFlag;
    }

    public WxShareFragment() {
        // Required empty public constructor
    }

    /**
     * Passes no shareIds, so the platform items keep the visibility they have in the layout.
     */
    public static WxShareFragment newInstance(String param1, String param2) {
        WxShareFragment fragment = new WxShareFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The array goes into the arguments bundle so that it survives recreation and is read back in
     * onCreate.
     */
    public static WxShareFragment newInstance(String[] shareIds) {
        WxShareFragment fragment = new WxShareFragment();
        Bundle args = new Bundle();
        args.putStringArray(SHARE_IDS, shareIds);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            // Null when the fragment was built with the two-string factory; showPlatformByShareIds
            // then changes nothing.
            shareIds = getArguments().getStringArray(SHARE_IDS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_wx_share, container, false);
        // Both containers listen for clicks too, so a tap outside the items reaches the cancel
        // branch of onClick.
        view.findViewById(R.id.cl_container).setOnClickListener(this);
        view.findViewById(R.id.cl_container_1).setOnClickListener(this);
        view.findViewById(R.id.bt_cancel_share).setOnClickListener(this);
        wechatView = view.findViewById(R.id.ll_wx_person_share);
        wechatView.setOnClickListener(this);
        wechatMovementsView = view.findViewById(R.id.ll_wx_circle_share);
        wechatMovementsView.setOnClickListener(this);
        qqView = view.findViewById(R.id.ll_qq_share);
        qqView.setOnClickListener(this);
        qqZoneView = view.findViewById(R.id.ll_qq_zone_share);
        qqZoneView.setOnClickListener(this);
        sinaWeiBoView = view.findViewById(R.id.ll_weibo);
        sinaWeiBoView.setOnClickListener(this);
        copyLinkView = view.findViewById(R.id.ll_copy_link);
        copyLinkView.setOnClickListener(this);
        complaintView = view.findViewById(R.id.ll_complaint);
        complaintView.setOnClickListener(this);
        complaintTempView = view.findViewById(R.id.ll_complaint_temp);
        complaintTempView.setOnClickListener(this);
        // Applied before showPlatformByShareIds, which replaces this choice whenever ids were
        // given.
        if (shouldShowComplaintItemFlag) {
            complaintView.setVisibility(View.VISIBLE);
        } else {
            complaintView.setVisibility(View.GONE);
        }
        showPlatformByShareIds();
        return view;
    }
    // 根据 ids 显示具体平台
    private void showPlatformByShareIds() {
        // No ids means no filtering: items keep the visibility set by the layout and by the flag
        // above.
        if (shareIds == null || shareIds.length <= 0) {
            return;
        }
        // Hide everything first, including both complaint views, so that only listed ids become
        // visible; from here on the complaint flag no longer counts.
        wechatView.setVisibility(View.GONE);
        wechatMovementsView.setVisibility(View.GONE);
        qqView.setVisibility(View.GONE);
        qqZoneView.setVisibility(View.GONE);
        sinaWeiBoView.setVisibility(View.GONE);
        copyLinkView.setVisibility(View.GONE);
        complaintView.setVisibility(View.GONE);
        complaintTempView.setVisibility(View.GONE);
        // Unknown ids fall through to default and are skipped, and a repeated id just sets the
        // same view visible again. For example, {"1","6"} shows only the personal WeChat item and
        // copy link.
        for (String shareId : shareIds) {
            switch (shareId){
                case "1":
                    wechatView.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    wechatMovementsView.setVisibility(View.VISIBLE);
                    break;
                case "3":
                    qqView.setVisibility(View.VISIBLE);
                    break;
                case "4":
                    qqZoneView.setVisibility(View.VISIBLE);
                    break;
                case "5":
                    sinaWeiBoView.setVisibility(View.VISIBLE);
                    break;
                case "6":
                    copyLinkView.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
        // The complaint id is handled in a second pass because the choice of view depends on the
        // full array length, which counts "7" itself and any unknown ids.
        for (String shareId : shareIds) {
            if ("7".equals(shareId)) {
                // With fewer than four ids the fixed complaint view is used, otherwise the regular
                // one. {"1","2","7"} has length 3 and shows ll_complaint_temp, while
                // {"1","2","3","7"} has length 4 and shows ll_complaint; the return stops at the
                // first "7".
                if (shareIds.length < 4) {
                    complaintTempView.setVisibility(View.VISIBLE);
                } else {
                    complaintView.setVisibility(View.VISIBLE);
                }
                return;
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (shareInterface == null) {
            return;
        }
        switch (view.getId()){
            case R.id.ll_wx_person_share:
                shareInterface.weChatPersonShare();
                break;
            case R.id.ll_wx_circle_share:
                shareInterface.weChatMomentsShare();
                break;
            case R.id.ll_qq_share:
                shareInterface.qqShare();
                break;
            case R.id.ll_qq_zone_share:
                shareInterface.qqZoneShare();
                break;
            case R.id.ll_weibo:
                shareInterface.weiBoShare();
                break;
            case R.id.ll_copy_link:
                shareInterface.copyLinkShare();
                break;
            // Both complaint views lead to the same action, whichever one showPlatformByShareIds
            // made visible.
            case R.id.ll_complaint_temp:
            case R.id.ll_complaint:
                shareInterface.startComplaintActivity();
                break;
            // The cancel button and both containers all close the panel through the host.
            case R.id.bt_cancel_share:
            case R.id.cl_container:
            case R.id.cl_container_1:
                shareInterface.cancelShareFragment();
                break;
        }
    }
}
