/*
 * A read-only column record of id, name and cover address; being Serializable, an instance can be
 * passed whole through Java serialization.
 */
package com.calvivik.mydy.entity;

import java.io.Serializable;

/**
 * 电视栏目（广播栏目 BroadCastColumnsEntity 沿用同样字段）
 */
public class TvColumnsEntity implements Serializable {
    private String id;
    private String nodeName;//栏目名称
    private String coverUrl;//栏目封面

    public String getId() {
        return id;
    }

    public String getNodeName() {
        return nodeName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }
}
