/*
 * getData returns null if data was never set, so callers must check it before iterating.
 */
package com.calvivik.mydy.entity;

import java.util.List;

/**
 * Reply of the sub-topics (columns) of one topic.
 */
public class TopicSonListEntity {
    private List<ChannelVoEntity> data;

    public List<ChannelVoEntity> getData() {
        return data;
    }
}
