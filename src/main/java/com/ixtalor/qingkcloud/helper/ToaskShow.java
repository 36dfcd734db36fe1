/*
 * Shows a toast at once; duration is Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
 */
package com.ixtalor.qingkcloud.helper;

import android.content.Context;
import android.widget.Toast;

public class ToaskShow {
  public static void showToast(Context context, String message, int duration) {
    Toast.makeText(context, message, duration).show();
  }
}
