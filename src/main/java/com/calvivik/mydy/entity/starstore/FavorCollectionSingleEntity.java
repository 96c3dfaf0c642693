/*
 * code, msg and a single FavorCollectionListEntity under data rather than a list; check code
 * before reading data.
 */
package com.calvivik.mydy.entity.starstore;

/**
 * Reply of the like/collect state (and comments) of one article.
 */
public class FavorCollectionSingleEntity {
    private String code;
    private String msg;
    private FavorCollectionListEntity data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public FavorCollectionListEntity getData() {
        return data;
    }
}
