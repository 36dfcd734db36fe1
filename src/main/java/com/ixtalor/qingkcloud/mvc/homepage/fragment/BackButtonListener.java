/*
 * Finishes whatever activity holds the fragment at the moment of the click, read through
 * getActivity.
 */
package com.ixtalor.qingkcloud.mvc.homepage.fragment;

import android.view.View;

/**
 * Back button listener for MyInfoFragement: closes its activity.
 */
class BackButtonListener implements View.OnClickListener {
  final MyInfoFragement myInfoFragement;

  BackButtonListener(MyInfoFragement myInfoFragement) {
    this.myInfoFragement = myInfoFragement;
  }

  public void onClick(View view) {
    myInfoFragement.getActivity().finish();
  }
}
