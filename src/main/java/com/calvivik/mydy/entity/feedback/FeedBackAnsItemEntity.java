/*
 * Holds one answer to a feedback entry as six string fields, filled either all at once through the
 * full constructor or one by one through the no-argument constructor and the setters. Each getter
 * returns the stored field unchanged, and nothing is checked or converted, so a field that is
 * never set stays null.
 */
package com.calvivik.mydy.entity.feedback;

import java.io.Serializable;

/**
 * Implementing Serializable lets whole instances go through Java serialization, and since every
 * field is a String, no field blocks it.
 */
public class FeedBackAnsItemEntity implements Serializable {
    private String feedbackAnsId;
    private String feedbackId;
    private String feedbackAnsContent;
    private String feedbackAnsTime;
    private String answerPer;
    private String answerPerAvatar;

    /**
     * Assigns the arguments in the order given with no checks, so swapping two of the six string
     * arguments at a call site still compiles and silently mixes the fields up.
     */
    public FeedBackAnsItemEntity(String feedbackAnsId, String feedbackId, String feedbackAnsContent, String feedbackAnsTime, String answerPer, String answerPerAvatar) {
        this.feedbackAnsId = feedbackAnsId;
        this.feedbackId = feedbackId;
        this.feedbackAnsContent = feedbackAnsContent;
        this.feedbackAnsTime = feedbackAnsTime;
        this.answerPer = answerPer;
        this.answerPerAvatar = answerPerAvatar;
    }

    /**
     * Leaves every field null until the setters fill them; libraries that build objects by
     * reflection commonly need such a constructor.
     */
    public FeedBackAnsItemEntity() {
    }

    public String getFeedbackAnsId() {
        return feedbackAnsId;
    }

    public void setFeedbackAnsId(String feedbackAnsId) {
        this.feedbackAnsId = feedbackAnsId;
    }

    public String getFeedbackId() {
        return feedbackId;
    }

    public void setFeedbackId(String feedbackId) {
        this.feedbackId = feedbackId;
    }

    public String getFeedbackAnsContent() {
        return feedbackAnsContent;
    }

    public void setFeedbackAnsContent(String feedbackAnsContent) {
        this.feedbackAnsContent = feedbackAnsContent;
    }

    public String getFeedbackAnsTime() {
        return feedbackAnsTime;
    }

    public void setFeedbackAnsTime(String feedbackAnsTime) {
        this.feedbackAnsTime = feedbackAnsTime;
    }

    public String getAnswerPer() {
        return answerPer;
    }

    public void setAnswerPer(String answerPer) {
        this.answerPer = answerPer;
    }

    public String getAnswerPerAvatar() {
        return answerPerAvatar;
    }

    public void setAnswerPerAvatar(String answerPerAvatar) {
        this.answerPerAvatar = answerPerAvatar;
    }
}
