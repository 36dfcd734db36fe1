/*
 * Wraps the backend's component JSON object and reads each field when asked; a missing field reads
 * as "" through optString, never null.
 */
package com.ixtalor.qingkcloud.bean;

import org.json.JSONObject;

/**
 * The community component's info from the backend: its name and platform URL.
 */
public class ComponentInfoBean {
  private final JSONObject json;

  public ComponentInfoBean(JSONObject json) {
    this.json = json;
  }

  public String getComponentName() {
    return json.optString("componentName");
  }

  public String getPlatformUrl() {
    return json.optString("platformUrl");
  }
}
