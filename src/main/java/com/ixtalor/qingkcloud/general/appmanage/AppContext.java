/*
 * Keeps the running Application in a static field set in onCreate, so getInstance returns null
 * until the framework has created the application.
 */
package com.ixtalor.qingkcloud.general.appmanage;

import android.app.Application;

/**
 * The application. It keeps the user's remote head image URL for the rest of the app.
 */
public class AppContext extends Application {
  private static AppContext instance;
  /**
   * Kept in memory only: it is null until set and is lost when the process ends.
   */
  private String customerHeadImg;

  @Override
  public void onCreate() {
    super.onCreate();
    instance = this;
  }

  public static AppContext getInstance() {
    return instance;
  }

  public String getCustomerHeadImg() {
    return customerHeadImg;
  }

  public void setCustomerHeadImg(String customerHeadImg) {
    this.customerHeadImg = customerHeadImg;
  }
}
