/*
 * The text is final and set in the constructor, so each event keeps its message unchanged once
 * posted.
 */
package com.calvivik.mydy.entity.rxbusevent;

/**
 * 付款码 WebSocket 收到的一条消息，text 为服务器发来的原文。
 */
public class WebSocketEventEntity {
    private final String text;

    public WebSocketEventEntity(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
