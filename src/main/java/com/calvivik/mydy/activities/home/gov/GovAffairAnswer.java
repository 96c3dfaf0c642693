/*
 * Holds one answer to a question: its ids, text, time, the answerer's name and avatar, and any
 * attached image URLs. It implements Serializable so it can travel inside a GovAffairData list
 * through an Intent extra, which is how GovAffairDetailActivity receives it. The fields are public
 * and also have plain getter and setter pairs.
 */
package com.calvivik.mydy.activities.home.gov;

import java.io.Serializable;
import java.util.List;

public class GovAffairAnswer implements Serializable {

  public long feedbackAnsId;
  public long feedbackId;
  public String feedbackAnsContent;
  public String feedbackAnsTime;
  public String answerPer;
  public String answerPerAvatar;
  /**
   * This may be null. The getter returns this same list object, so changes made through it affect
   * this answer.
   */
  public List<String> ansImgs;

  public long getFeedbackAnsId() {
    return feedbackAnsId;
  }

  public void setFeedbackAnsId(long feedbackAnsId) {
    this.feedbackAnsId = feedbackAnsId;
  }

  public long getFeedbackId() {
    return feedbackId;
  }

  public void setFeedbackId(long feedbackId) {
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

  public List<String> getAnsImgs() {
    return ansImgs;
  }

  public void setAnsImgs(List<String> ansImgs) {
    this.ansImgs = ansImgs;
  }

  /**
   * Text fields are wrapped in single quotes and the image list uses List's own toString, so a
   * null list prints as null.
   */
  @Override
  public String toString() {
    return "GovAffairAnswer{" +
        "feedbackAnsId=" + feedbackAnsId +
        ", feedbackId=" + feedbackId +
        ", feedbackAnsContent='" + feedbackAnsContent + '\'' +
        ", feedbackAnsTime='" + feedbackAnsTime + '\'' +
        ", answerPer='" + answerPer + '\'' +
        ", answerPerAvatar='" + answerPerAvatar + '\'' +
        ", ansImgs=" + ansImgs +
        '}';
  }
}
