/*
 * One feedback entry: title, content, time, cname and its list of answers, read through getters
 * only.
 */
package com.calvivik.mydy.entity.feedback;

import java.io.Serializable;
import java.util.List;

/**
 * One feedback entry (news clue or exposure) with its answers. Serializable because the content
 * screens receive it whole as the "bean" extra.
 */
public class FeedBackEntity implements Serializable {
    private String feedbackTitle;
    private String feedbackContent;
    private String feedbackTime;
    private String cname;
    /**
     * Null or empty when there are no answers. Serializing this entry also serializes every
     * answer, so FeedBackAnsItemEntity has to be serializable as well.
     */
    private List<FeedBackAnsItemEntity> ansList;

    public String getFeedbackTitle() {
        return feedbackTitle;
    }

    public String getFeedbackContent() {
        return feedbackContent;
    }

    public String getFeedbackTime() {
        return feedbackTime;
    }

    public String getCname() {
        return cname;
    }

    public List<FeedBackAnsItemEntity> getAnsList() {
        return ansList;
    }
}
