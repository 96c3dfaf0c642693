/*
 * Callbacks that a share panel invokes for each platform button, the complaint entry and
 * dismissal.
 */
package com.calvivik.tradeunion.share;

public interface ShareInterface {

    void cancelShareFragment();

    void weChatMomentsShare();

    void weChatPersonShare();

    void qqShare();

    void qqZoneShare();

    void weiBoShare();

    void copyLinkShare();

    void startComplaintActivity();

}
