/*
 * Every call opens the single "qingkcloud" file in private mode; the tests read and write the same
 * file by that name.
 */
package com.ixtalor.qingkcloud.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences, all in one file. Unset values read as 0, "" and false.
 */
public class SharedPreUtils {
  private static SharedPreferences preferences(Context context) {
    return context.getSharedPreferences("qingkcloud", Context.MODE_PRIVATE);
  }

  /**
   * As with SharedPreferences, reading a key that was stored as another type throws
   * ClassCastException.
   */
  public static int getPreIntInfo(Context context, String key) {
    return preferences(context).getInt(key, 0);
  }

  public static String getPreStringInfo(Context context, String key) {
    return preferences(context).getString(key, "");
  }

  public static boolean getPreBooleanInfo(Context context, String key) {
    return preferences(context).getBoolean(key, false);
  }

  public static void setBooleanToPre(Context context, String key, boolean value) {
    // apply updates memory at once and writes the file in the background, so a later read already
    // sees the value.
    preferences(context).edit().putBoolean(key, value).apply();
  }
}
