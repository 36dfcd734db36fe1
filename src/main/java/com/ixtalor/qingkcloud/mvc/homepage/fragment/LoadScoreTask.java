/*
 * run checks the login and sends the score request. The answer comes back to onSuccess on the main
 * thread, which stores a ScoreBean in the fragment and fills its score views. Nothing is sent
 * while logged out.
 */
package com.ixtalor.qingkcloud.mvc.homepage.fragment;

import android.view.View;

import com.ixtalor.qingkcloud.bean.ScoreBean;
import com.ixtalor.qingkcloud.general.request.DataRequest;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Asks the backend for the user's score while logged in, and shows it on MyInfoFragement: the
 * total, the score about to expire, and the score icon and arrow.
 */
class LoadScoreTask implements Runnable, DataRequest.Callback<Object> {
  final MyInfoFragement myInfoFragement;

  LoadScoreTask(MyInfoFragement myInfoFragement) {
    this.myInfoFragement = myInfoFragement;
  }

  public void run() {
    if (!CommonUtils.isLogin(myInfoFragement.myContext)) {
      return;
    }
    HashMap<String, String> map = new HashMap<>();
    map.put("model", "customer");
    map.put("method", "score");
    new DataRequest<Object>(map, myInfoFragement.myContext).loadData(this);
  }

  public void onSuccess(Object data) {
    ScoreBean scoreBean = new ScoreBean((JSONObject) data);
    // Stored before the view check, so the score is kept even when the view is unbound.
    myInfoFragement.scoreBean = scoreBean;
    // The view may have been unbound while the request was out.
    if (myInfoFragement.totalScore == null) {
      return;
    }
    // The texts come straight from the bean: a total of 5 shows as "总积分：5".
    myInfoFragement.totalScore.setText("总积分：" + scoreBean.getTotalScore());
    myInfoFragement.guoqiScore.setText("即将过期：" + scoreBean.getGuoqiScore());
    // These views are only shown here, never hidden.
    myInfoFragement.guoqiScore.setVisibility(View.VISIBLE);
    myInfoFragement.jifenImg.setVisibility(View.VISIBLE);
    myInfoFragement.jumpTpJiFen.setVisibility(View.VISIBLE);
  }

  public void onFailure(String message) {
    PrintLog.printError("LoadScoreTask", message);
  }
}
