/*
 * Only getters, so a parser that writes fields directly fills this; data is null when the answer
 * has none.
 */
package com.calvivik.mydy.wxapi.bean;

import com.calvivik.mydy.wxapi.MKWechartOrderFromNet;

/**
 * Answer of the parking server's WeChat order calls: code "0" and the prepay order in data.
 */
public class MKWechartJson {
    private String code;
    private MKWechartOrderFromNet data;

    public String getCode() {
        return code;
    }

    public MKWechartOrderFromNet getData() {
        return data;
    }
}
