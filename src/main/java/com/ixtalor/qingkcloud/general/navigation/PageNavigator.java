/*
 * Builds an intent for CommonWebActivity that carries the full page address in the "url" extra,
 * and starts it from the given context.
 */
package com.ixtalor.qingkcloud.general.navigation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.mvc.webpage.CommonWebActivity;

import java.net.URLEncoder;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Opens the app's named pages. They are the backend's web pages: CommonWebActivity shows the
 * backend address plus the page name, passed URL-encoded, with the given extras.
 */
public class PageNavigator {
  // Every caller passes flag true; nothing tells what it is for.
  public static void navigate(Context context, String pageName, Bundle bundle, boolean flag) {
    Intent intent = new Intent(context, CommonWebActivity.class);
    // The whole address is encoded, so CommonWebActivity must decode it: "a/b?c" travels as
    // "a%2Fb%3Fc".
    intent.putExtra("url", URLEncoder.encode(context.getString(R.string.backend_url) + pageName, UTF_8));
    if (bundle != null) {
      // The extras are merged after "url", so a bundle key named "url" would replace the address.
      intent.putExtras(bundle);
    }
    context.startActivity(intent);
  }
}
