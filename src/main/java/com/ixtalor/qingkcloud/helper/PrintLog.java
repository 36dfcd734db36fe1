/*
 * Forwards to android.util.Log at debug or error level with the caller's tag.
 */
package com.ixtalor.qingkcloud.helper;

import android.util.Log;

public class PrintLog {
  public static void printDebug(String tag, String message) {
    Log.d(tag, message);
  }

  public static void printError(String tag, String message) {
    Log.e(tag, message);
  }
}
