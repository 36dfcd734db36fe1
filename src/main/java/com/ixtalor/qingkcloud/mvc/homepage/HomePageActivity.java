/*
 * Both tab fragments are created once per activity. replace puts one of them into the container
 * and removes the other, and the same instance comes back when its tab is tapped again.
 */
package com.ixtalor.qingkcloud.mvc.homepage;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.mvc.homepage.fragment.CommunityFragment;
import com.ixtalor.qingkcloud.mvc.homepage.fragment.MyInfoFragement;

/**
 * The launcher: two tabs, the Mine page (shown first) and the community page, swapped in one
 * container.
 */
public class HomePageActivity extends Activity {
  public static boolean isLiveCircle;
  private final MyInfoFragement myInfoFragement = new MyInfoFragement();
  private final CommunityFragment communityFragment = new CommunityFragment();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // This is set before any tab is shown. Every onCreate overwrites it, with false when the extra
    // is absent, so the static holds the value of the latest started activity.
    isLiveCircle = getIntent().getBooleanExtra("isLiveCircle", false);
    setContentView(R.layout.homepage);
    findViewById(R.id.tab_myInfo).setOnClickListener(v -> showTab(myInfoFragement));
    findViewById(R.id.tab_community).setOnClickListener(v -> showTab(communityFragment));
    showTab(myInfoFragement);
  }

  private void showTab(Fragment fragment) {
    // commit is not immediate: the swap runs later on the main thread, which is why the tests idle
    // the looper after a tab click.
    getFragmentManager().beginTransaction().replace(R.id.homepage_container, fragment).commit();
  }

  /**
   * Opens Android's share sheet with the title as subject and the text and URL as the text.
   */
  public void shareAction(Activity activity, String imageUrl, String title, String text, String imagePath, String url, String from) {
    // The text and URL are joined by one space, so "Hi" and "u" give "Hi u"; the title also labels
    // the chooser.
    Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
        .putExtra(Intent.EXTRA_SUBJECT, title)
        .putExtra(Intent.EXTRA_TEXT, text + " " + url);
    activity.startActivity(Intent.createChooser(send, title));
  }
}
