/*
 * Compare code as the string "0"; msg carries the reply's text, and data stays null if absent.
 */
package com.calvivik.mydy.entity.feedback;

import java.util.List;

/**
 * Reply of the feedback list and search requests: code "0" means success, data holds the entries.
 */
public class NeedsInfoEntity {
    private String code;
    private String msg;
    private List<FeedBackEntity> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<FeedBackEntity> getData() {
        return data;
    }
}
