/*
 * Pairs each uploaded picture's server path with the local path it came from.
 */
package com.calvivik.mydy.entity.event;

/**
 * 活动图片记录：服务器路径和上传时的本地路径
 */
public class EventPicLkItemEntity {
    private String serverImgPath;   //服务器图片路径（相对 URL_ADDR）
    private String localImgPath;    //上传时的本地图片路径

    public String getServerImgPath() {
        return serverImgPath;
    }

    public String getLocalImgPath() {
        return localImgPath;
    }
}
