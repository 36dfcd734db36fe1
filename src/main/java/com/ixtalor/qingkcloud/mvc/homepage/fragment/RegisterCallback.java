/*
 * On success, data is the number of points just gained, so 5 gives the toast "签到成功，积分+5". A fresh
 * score load follows.
 */
package com.ixtalor.qingkcloud.mvc.homepage.fragment;

import android.widget.Toast;

import com.ixtalor.qingkcloud.general.request.DataRequest;
import com.ixtalor.qingkcloud.helper.ToaskShow;

/**
 * Sign-in result for MyInfoFragement: tells the points gained and loads the score again, or shows
 * the backend's message.
 */
class RegisterCallback implements DataRequest.Callback<Object> {
  final MyInfoFragement myInfoFragement;

  RegisterCallback(MyInfoFragement myInfoFragement) {
    this.myInfoFragement = myInfoFragement;
  }

  public void onSuccess(Object data) {
    ToaskShow.showToast(myInfoFragement.myContext, "签到成功，积分+" + data, Toast.LENGTH_SHORT);
    // The reload brings the new total and the isRegister value into the fragment.
    new LoadScoreTask(myInfoFragement).run();
  }

  public void onFailure(String message) {
    ToaskShow.showToast(myInfoFragement.myContext, message, Toast.LENGTH_SHORT);
  }
}
