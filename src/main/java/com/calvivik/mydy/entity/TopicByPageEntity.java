/*
 * Reply holding one page of articles typed as TopicSecondaryEntity's nested Articles, so both
 * replies share one article model.
 */
package com.calvivik.mydy.entity;

import java.util.List;

/**
 * Reply of one page of a sub-topic's articles.
 */
public class TopicByPageEntity {
    private List<TopicSecondaryEntity.Data.Topics.Articles> data;

    public List<TopicSecondaryEntity.Data.Topics.Articles> getData() {
        return data;
    }
}
