/*
 * Reads the score answer's fields from the wrapped JSON object on each call; every getter returns
 * a string, so numbers come back as text (0 gives "0") and a missing field gives "".
 */
package com.ixtalor.qingkcloud.bean;

import org.json.JSONObject;

/**
 * The backend's score answer.
 */
public class ScoreBean {
  private final JSONObject json;

  public ScoreBean(JSONObject json) {
    this.json = json;
  }

  public String getCenterUrl() {
    return json.optString("centerUrl");
  }

  public String getIndexUrl() {
    return json.optString("indexUrl");
  }

  public String getIsRegister() {
    return json.optString("isRegister");
  }

  public String getTotalScore() {
    return json.optString("totalScore");
  }

  public String getGuoqiScore() {
    return json.optString("guoqiScore");
  }
}
