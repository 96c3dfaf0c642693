/*
 * Carries the reply to a piece of feedback as three strings, which Gson binds to the JSON keys in
 * the annotations; the setters and getters only store and return them.
 */
package com.calvivik.mydy.entity.bus;

import com.google.gson.annotations.SerializedName;

/**
 * 意见反馈的回复信息
 *
 */
public class FeedBackAnsEntity {
    @SerializedName("feedbackansContent")
    private String feedbackansContent;
    /**
     * answerPerId is a String here, whereas memberId in FeedBackItemEntity is an int.
     */
    @SerializedName("answerPerId")
    private String answerPerId;
    @SerializedName("answerPer")
    private String answerPer;

    public void setFeedbackansContent(String feedbackansContent) {
        this.feedbackansContent = feedbackansContent;
    }

    public String getFeedbackansContent() {
        return feedbackansContent;
    }

    public void setAnswerPerId(String answerPerId) {
        this.answerPerId = answerPerId;
    }

    public String getAnswerPerId() {
        return answerPerId;
    }

    public void setAnswerPer(String answerPer) {
        this.answerPer = answerPer;
    }

    public String getAnswerPer() {
        return answerPer;
    }

}
