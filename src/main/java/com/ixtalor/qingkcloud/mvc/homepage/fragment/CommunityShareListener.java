/*
 * Click handler that shares the community fragment's current component. When that component's info
 * is loaded, it asks the host activity to share the component's platform URL, titled with the
 * component name; otherwise the tap does nothing.
 */
package com.ixtalor.qingkcloud.mvc.homepage.fragment;

import android.view.View;

class CommunityShareListener implements View.OnClickListener{
  final CommunityFragment communityFragment;

  CommunityShareListener(CommunityFragment communityFragment)
  {
    this.communityFragment = communityFragment;
  }

  public void onClick(View view)
  {
    if (this.communityFragment.compenInfo != null)
    {
        this.communityFragment.mActivity.shareAction(this.communityFragment.mActivity, null, this.communityFragment.compenInfo.getComponentName() + "_示例应用", "更多精彩，尽在示例应用!", null, this.communityFragment.compenInfo.getPlatformUrl(), "liveCircle");
    }
  }
}
