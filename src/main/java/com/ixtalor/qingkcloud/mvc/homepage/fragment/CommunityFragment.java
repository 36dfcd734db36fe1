/*
 * The view is only a share button built in code. Each time the view is built, a componentInfo
 * request is sent and its answer is kept in compenInfo. A failed request only logs and leaves
 * compenInfo as it was, so it stays null until a first answer lands.
 */
package com.ixtalor.qingkcloud.mvc.homepage.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.ixtalor.qingkcloud.bean.ComponentInfoBean;
import com.ixtalor.qingkcloud.general.basefragement.BaseFragment;
import com.ixtalor.qingkcloud.general.request.DataRequest;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.mvc.homepage.HomePageActivity;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Community page. It loads its component's info from the backend when it is built, and offers a
 * share button (CommunityShareListener).
 */
public class CommunityFragment extends BaseFragment implements DataRequest.Callback<Object> {
  HomePageActivity mActivity;
  ComponentInfoBean compenInfo;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // This cast ties the fragment to HomePageActivity; attaching it to any other activity throws
    // ClassCastException.
    mActivity = (HomePageActivity) activity;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Button shareButton = new Button(mActivity);
    shareButton.setText("分享");
    shareButton.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    shareButton.setOnClickListener(new CommunityShareListener(this));
    HashMap<String, String> map = new HashMap<>();
    map.put("model", "community");
    map.put("method", "componentInfo");
    // onCreateView runs again whenever the tab comes back, so each return sends a fresh request.
    new DataRequest<Object>(map, mActivity).loadData(this);
    return shareButton;
  }

  @Override
  public void onSuccess(Object data) {
    // Only stores and touches no view, so an answer that lands after the view is gone does no
    // harm; data must be a JSON object or the cast throws.
    compenInfo = new ComponentInfoBean((JSONObject) data);
  }

  @Override
  public void onFailure(String message) {
    PrintLog.printError(TAG, message);
  }
}
