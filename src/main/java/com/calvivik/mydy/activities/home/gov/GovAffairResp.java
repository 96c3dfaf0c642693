/*
 * Holds a parsed search response: a status code and message, one page of GovAffairData, and counts
 * of answered and unanswered questions.
 */
package com.calvivik.mydy.activities.home.gov;

import android.text.TextUtils;

import java.util.List;

public class GovAffairResp {

  public String msg;
  public String code;
  public List<GovAffairData> data;
  public GovAffairCount count;

  /**
   * Success means the code is exactly "0". A null code makes TextUtils.equals return false.
   */
  public boolean isSuccessful() {
    return TextUtils.equals("0", code);
  }

  public String getMsg() {
    return msg;
  }

  public String getCode() {
    return code;
  }

  public List<GovAffairData> getData() {
    return data;
  }

  public GovAffairCount getCount() {
    return count;
  }

  public static class GovAffairCount {
    public long noAnswerCount;
    public long answeredCount;
  }
}
