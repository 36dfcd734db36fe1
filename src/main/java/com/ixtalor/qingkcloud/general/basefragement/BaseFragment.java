/*
 * TAG is the simple name of the runtime subclass, e.g. "CommunityFragment".
 */
package com.ixtalor.qingkcloud.general.basefragement;

import android.app.Fragment;

/**
 * Base of the app's fragments: gives each its log tag.
 */
public class BaseFragment extends Fragment {
  protected final String TAG = getClass().getSimpleName();
}
