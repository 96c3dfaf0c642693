package com.calvivik.mydy.activities.share;

/**
 * Callbacks for the share sheet. WxShareFragment drops every click while no implementation has
 * been set.
 */
public interface ShareInterface {
    // 取消分享
    void cancelShareFragment();
    // 微信个人分享
    void weChatPersonShare();
    // 微信朋友圈分享
    void weChatMomentsShare();
    // qq分享
    void qqShare();
    //  qq空间分享
    void qqZoneShare();
    // 微博分享
    void weiBoShare();
    // 复制链接
    void copyLinkShare();
    // 投诉
    void startComplaintActivity();
}
