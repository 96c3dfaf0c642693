/*
 * Shows a share panel whose buttons forward each tap to a host-supplied ShareInterface, with one
 * method per platform plus complaint and cancel. The host should call setShareInterface before the
 * user taps, since clicks that arrive with no listener are dropped. It should call
 * setShouldShowComplaintItemFlag before the view is created, since the flag is read only in
 * onCreateView. Which buttons appear is decided by the optional share id array passed through
 * newInstance, and a non-empty array overrides the complaint flag.
 */
package com.calvivik.tradeunion.share;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.calvivik.tradeunion.R;

public class WxShareFragment extends Fragment implements View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String SHARE_IDS = "shareIds";


    private String mParam1;
    private String mParam2;
    /**
     * Platform codes read from the arguments. When they are null or empty, the layout's own
     * visibility and the complaint flag stay in charge.
     */
    private String[] shareIds;

    private View weChatView;
    private View wechatMovementsView;
    private View qqView;
    private View qqZoneView;
    private View sinaWeiBoView;
    private View copyLinkView;
    private View complaintView;
    /**
     * Alternate complaint entry, shown instead of complaintView when few share ids are given.
     */
    private View complaintTempView;

    private ShareInterface shareInterface;

    /**
     * Defaults to true. It only affects complaintView, and only when no share ids are supplied.
     */
    private boolean shouldShowComplaintItemFlag = true;

    public ShareInterface getShareInterface() {
        return shareInterface;
    }

    public void setShareInterface(ShareInterface shareInterface) {
        this.shareInterface = shareInterface;
    }

    public void setShouldShowComplaintItemFlag(boolean shouldShowComplaintItemFlag) {
        this.shouldShowComplaintItemFlag = shouldShowComplaintItemFlag;
    }

    public WxShareFragment() {
    }

    /**
     * Arguments go in a Bundle rather than in fields, so onCreate can read them back after the
     * system recreates the fragment.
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
     * Only this factory supplies share ids. The two-string factory leaves shareIds null, so every
     * item keeps its layout visibility.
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
        // Keys absent from the Bundle read as null, so either factory leaves the other factory's
        // fields null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            shareIds = getArguments().getStringArray(SHARE_IDS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View wxShareView = inflater.inflate(R.layout.fragment_wx_share, container, false);

        // Both containers and the cancel button are routed to cancelShareFragment in onClick.
        wxShareView.findViewById(R.id.cl_container).setOnClickListener(this);
        wxShareView.findViewById(R.id.cl_container_1).setOnClickListener(this);
        wxShareView.findViewById(R.id.bt_cancel_share).setOnClickListener(this);
        weChatView = wxShareView.findViewById(R.id.ll_wx_person_share);
        weChatView.setOnClickListener(this);
        wechatMovementsView = wxShareView.findViewById(R.id.ll_wx_circle_share);
        wechatMovementsView.setOnClickListener(this);
        qqView = wxShareView.findViewById(R.id.ll_qq_share);
        qqView.setOnClickListener(this);
        qqZoneView = wxShareView.findViewById(R.id.ll_qq_zone_share);
        qqZoneView.setOnClickListener(this);
        sinaWeiBoView = wxShareView.findViewById(R.id.ll_weibo);
        sinaWeiBoView.setOnClickListener(this);
        copyLinkView = wxShareView.findViewById(R.id.ll_copy_link);
        copyLinkView.setOnClickListener(this);
        complaintView = wxShareView.findViewById(R.id.ll_complaint);
        complaintView.setOnClickListener(this);
        complaintTempView = wxShareView.findViewById(R.id.ll_complaint_temp);
        complaintTempView.setOnClickListener(this);

        if (shouldShowComplaintItemFlag) {
            complaintView.setVisibility(View.VISIBLE);
        } else {
            complaintView.setVisibility(View.GONE);
        }

        // Runs after the flag is applied, so a non-empty id array decides complaint visibility
        // last.
        showPlatformByShareIds();

        return wxShareView;
    }


    private void showPlatformByShareIds() {
        if (shareIds != null && shareIds.length > 0) {
            // Every item is hidden first, so only the ids listed below become visible. Unknown ids
            // are ignored.
            weChatView.setVisibility(View.GONE);
            wechatMovementsView.setVisibility(View.GONE);
            qqView.setVisibility(View.GONE);
            qqZoneView.setVisibility(View.GONE);
            sinaWeiBoView.setVisibility(View.GONE);
            copyLinkView.setVisibility(View.GONE);
            complaintView.setVisibility(View.GONE);
            complaintTempView.setVisibility(View.GONE);

            for (String shareId : shareIds) {
                switch (shareId) {
                    case "1":
                        weChatView.setVisibility(View.VISIBLE);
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
                }
            }

            for (String shareId : shareIds) {
                if ("7".equals(shareId)) {
                    // The count includes "7" itself and any duplicate ids. {"1","2","7"} has
                    // length 3 and shows the temporary complaint view, while {"1","2","3","7"}
                    // shows the regular one.
                    if (shareIds.length < 4) {
                        complaintTempView.setVisibility(View.VISIBLE);
                    } else {
                        complaintView.setVisibility(View.VISIBLE);
                    }
                    break;
                }
            }

        }
    }

    @Override
    public void onClick(View view) {
        // Without a listener every tap is ignored, including cancel, so the panel cannot dismiss
        // itself.
        if (shareInterface == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.ll_wx_person_share) {
            shareInterface.weChatPersonShare();

        } else if (id == R.id.ll_wx_circle_share) {
            shareInterface.weChatMomentsShare();

        } else if (id == R.id.ll_qq_share) {
            shareInterface.qqShare();

        } else if (id == R.id.ll_copy_link) {
            shareInterface.copyLinkShare();

        } else if (id == R.id.ll_qq_zone_share) {
            shareInterface.qqZoneShare();

        } else if (id == R.id.ll_weibo) {
            shareInterface.weiBoShare();

        } else if (id == R.id.ll_complaint
                || id == R.id.ll_complaint_temp) {
            // Both complaint items lead to the same callback.
            shareInterface.startComplaintActivity();

        } else if (id == R.id.cl_container
                || id == R.id.bt_cancel_share
                || id == R.id.cl_container_1) {
            shareInterface.cancelShareFragment();
        }
    }

}
