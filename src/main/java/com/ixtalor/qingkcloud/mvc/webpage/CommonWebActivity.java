/*
 * A WebView fills the screen and loads the decoded address once, in onCreate.
 */
package com.ixtalor.qingkcloud.mvc.webpage;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URLDecoder;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Shows the web page whose URL-encoded address is the "url" extra.
 */
public class CommonWebActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    WebView webView = new WebView(this);
    webView.getSettings().setJavaScriptEnabled(true);
    // With a WebViewClient set, links followed inside the page load in this WebView instead of
    // leaving the app.
    webView.setWebViewClient(new WebViewClient());
    setContentView(webView);
    webView.loadUrl(URLDecoder.decode(getIntent().getStringExtra("url"), UTF_8));
  }
}
