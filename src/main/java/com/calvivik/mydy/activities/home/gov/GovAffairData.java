/*
 * Question record with public fields, two of which also have getters. Java serialization of the
 * whole object succeeds only if ansList and every GovAffairAnswer in it are serializable too.
 */
package com.calvivik.mydy.activities.home.gov;

import java.io.Serializable;
import java.util.List;

/**
 * One question with its answers. Serializable because the detail screen receives it whole as an
 * Intent extra; the answers travel with it.
 */
public class GovAffairData implements Serializable {

  public String feedbackTitle;
  public String feedbackContent;
  public String feedbackTime;
  public String nickName;
  public String cname;
  public String isAnswered;
  public String answerCount;
  public List<GovAffairAnswer> ansList;

  public String getFeedbackTitle() {
    return feedbackTitle;
  }

  public String getCname() {
    return cname;
  }
}
