/*
 * Holds one feedback entry read from JSON, pairing the submitted text with its identifiers, its
 * submission time and two status strings. Gson fills the fields by their annotated keys, and the
 * accessors only store and return values.
 */
package com.calvivik.mydy.entity.bus;

import com.google.gson.annotations.SerializedName;

/**
 * 意见反馈的信息
 *
 */
public class FeedBackItemEntity {
    /**
     * answerStatus and feedbackStatus are separate raw strings; no code here ties one to the other
     * or limits the values they can take.
     */
    @SerializedName("answerStatus")
    private String answerStatus;
    @SerializedName("feedbackContent")
    private String feedbackContent;
    /**
     * feedbackId and memberId are primitive ints, so a record lacking either key reads back as 0
     * for it.
     */
    @SerializedName("feedbackId")
    private int feedbackId;
    @SerializedName("feedbackStatus")
    private String feedbackStatus;
    @SerializedName("memberId")
    private int memberId;
    /**
     * feedbackTime is kept as text and is never parsed here, so callers do any ordering by time
     * themselves.
     */
    @SerializedName("feedbackTime")
    private String feedbackTime;


    public void setFeedbackTime(String feedbackTime) {
        this.feedbackTime = feedbackTime;
    }

    public String getFeedbackTime() {
        return feedbackTime;
    }

    public void setAnswerStatus(String answerStatus) {
        this.answerStatus = answerStatus;
    }

    public String getAnswerStatus() {
        return answerStatus;
    }

    public void setFeedbackContent(String feedbackContent) {
        this.feedbackContent = feedbackContent;
    }

    public String getFeedbackContent() {
        return feedbackContent;
    }

    public void setFeedbackId(int feedbackId) {
        this.feedbackId = feedbackId;
    }

    public int getFeedbackId() {
        return feedbackId;
    }

    public void setFeedbackStatus(String feedbackStatus) {
        this.feedbackStatus = feedbackStatus;
    }

    public String getFeedbackStatus() {
        return feedbackStatus;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getMemberId() {
        return memberId;
    }

}
