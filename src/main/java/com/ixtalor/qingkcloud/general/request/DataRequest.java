/*
 * Every requestData call starts its own thread. There, post builds the form and blocks on the HTTP
 * exchange, the answer's success flag picks onSuccess or onFailure, and that call is handed to the
 * main looper. A request is never cancelled, so its callback can run after the screen that sent it
 * is gone; LoadScoreTask and ShowMallCallback check their views for null for this reason.
 */
package com.ixtalor.qingkcloud.general.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ixtalor.qingkcloud.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Posts the fields as a form to R.string.backend_url + "api" off the main thread, and calls back on
 * the main thread with the answer's data, the backend's refusal message, or a network failure.
 */
public class DataRequest<T> {
  public interface Callback<T> {
    void onSuccess(T data);

    void onFailure(String message);
  }

  private final Map<?, ?> params;
  private final Context context;

  public DataRequest(Context context) {
    this(null, context);
  }

  public DataRequest(Map<?, ?> params, Context context) {
    this.params = params;
    this.context = context;
  }

  public void loadData(Callback<? super T> callback) {
    requestData(params, callback);
  }

  public void requestData(Map<?, ?> params, Callback<? super T> callback) {
    String url = context.getString(R.string.backend_url) + "api";
    new Thread(() -> {
      Runnable result;
      try {
        // A status of 400 or above makes getInputStream throw IOException, and a body that is not
        // JSON throws JSONException; both end in the fixed network-failure message.
        JSONObject answer = new JSONObject(post(url, params));
        Object data = answer.opt("data");
        String message = answer.optString("message");
        // A missing "success" counts as false and a missing "message" as "". The cast is
        // unchecked, so onSuccess gets whatever JSON type "data" held, such as a JSONObject, a
        // Boolean or an Integer.
        result = answer.optBoolean("success") ? () -> callback.onSuccess((T) data) : () -> callback.onFailure(message);
      } catch (IOException | JSONException e) {
        result = () -> callback.onFailure("网络连接失败");
      }
      // Only this runnable runs on the main thread, so the callbacks may touch views.
      new Handler(Looper.getMainLooper()).post(result);
    }).start();
  }

  private static String post(String url, Map<?, ?> params) throws IOException {
    StringBuilder form = new StringBuilder();
    for (Map.Entry<?, ?> field : params.entrySet()) {
      // Each key and value is URL-encoded, and the pairs are joined by "&" in the map's iteration
      // order, e.g. model=customer&method=score.
      form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(String.valueOf(field.getKey()), UTF_8))
          .append('=').append(URLEncoder.encode(String.valueOf(field.getValue()), UTF_8));
    }
    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
    connection.setConnectTimeout(5000);
    // setDoOutput(true) makes HttpURLConnection send a POST whose body is the form written below.
    connection.setDoOutput(true);
    try (OutputStream out = connection.getOutputStream()) {
      out.write(form.toString().getBytes(UTF_8));
    }
    try (InputStream in = connection.getInputStream()) {
      return new String(in.readAllBytes(), UTF_8);
    }
  }
}
