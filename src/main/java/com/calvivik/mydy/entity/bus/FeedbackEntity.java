/*
 * Pairs one feedback entry with its reply, as Gson reads them from the nested JSON keys feedBack
 * and feedBackAns.
 */
package com.calvivik.mydy.entity.bus;

import com.google.gson.annotations.SerializedName;

/**
 * 意见反馈及其回复
 *
 */
public class FeedbackEntity {
    /**
     * The field names differ from the JSON keys and the accessors follow the keys, so only the
     * annotations link them. Either part stays null when its key is absent.
     */
    @SerializedName("feedBack")
    private FeedBackItemEntity feedBackItemEntity;
    @SerializedName("feedBackAns")
    private FeedBackAnsEntity feedBackAnsEntity;


    public void setFeedBack(FeedBackItemEntity feedBackItemEntity) {
        this.feedBackItemEntity = feedBackItemEntity;
    }

    public FeedBackItemEntity getFeedBack() {
        return feedBackItemEntity;
    }

    public void setFeedBackAns(FeedBackAnsEntity feedBackAnsEntity) {
        this.feedBackAnsEntity = feedBackAnsEntity;
    }

    public FeedBackAnsEntity getFeedBackAns() {
        return feedBackAnsEntity;
    }

}
