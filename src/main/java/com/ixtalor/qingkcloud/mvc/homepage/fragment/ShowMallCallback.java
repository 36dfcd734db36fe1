/*
 * Sets mallLayout's visibility from the answer; a failure only logs and leaves the block as it
 * was.
 */
package com.ixtalor.qingkcloud.mvc.homepage.fragment;

import android.view.View;

import com.ixtalor.qingkcloud.general.request.DataRequest;
import com.ixtalor.qingkcloud.helper.PrintLog;

/**
 * Shows the mall block of MyInfoFragement when the backend's "showMall" answer is true, else hides
 * it.
 */
class ShowMallCallback implements DataRequest.Callback<Object> {
  final MyInfoFragement myInfoFragement;

  ShowMallCallback(MyInfoFragement myInfoFragement) {
    this.myInfoFragement = myInfoFragement;
  }

  public void onSuccess(Object data) {
    // The view may have been unbound while the request was out.
    if (myInfoFragement.mallLayout != null) {
      // Only a JSON true shows the block; the string "true", null or any other value hides it.
      myInfoFragement.mallLayout.setVisibility(Boolean.TRUE.equals(data) ? View.VISIBLE : View.GONE);
    }
  }

  public void onFailure(String message) {
    PrintLog.printError("ShowMallCallback", message);
  }
}
