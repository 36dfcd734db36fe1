/*
 * Builds the activity in Robolectric and waits about three seconds for the background requests. It
 * then prints, depth first, the text of every visible TextView under the tab container.
 */
package com.ixtalor.qingkcloud;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtalor.qingkcloud.mvc.homepage.HomePageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * The host's part: starts HomePageActivity against the running backend stand-in, lets its answers
 * arrive, and prints what the Mine page shows. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
  @Test
  public void start() throws InterruptedException {
    HomePageActivity activity = Robolectric.buildActivity(HomePageActivity.class).setup().get();
    for (int i = 0; i < 30; i++) {
      // The real sleep lets the request threads finish; idleFor then runs the callbacks they
      // posted to the paused main looper.
      Thread.sleep(100);
      shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }
    System.out.println("== Mine page ==");
    print(activity.findViewById(R.id.homepage_container));
  }

  private static void print(View view) {
    // A hidden view hides its whole subtree, so nothing under it is printed; Buttons are
    // TextViews, so their labels print too.
    if (!view.isShown()) {
      return;
    }
    if (view instanceof TextView) {
      System.out.println(((TextView) view).getText());
    } else if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        print(((ViewGroup) view).getChildAt(i));
      }
    }
  }
}
