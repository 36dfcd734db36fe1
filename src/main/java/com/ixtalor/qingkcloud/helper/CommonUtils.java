/*
 * Static helpers for screens: the status-bar height, the theme colour, the login state read from
 * the preferences, and head images loaded through Picasso.
 */
package com.ixtalor.qingkcloud.helper;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.general.navigation.PageNavigator;
import com.squareup.picasso.Picasso;

public class CommonUtils {
  public static int getStatusBarHeight(Context context) {
    Resources resources = context.getResources();
    // Looks up the framework's own dimen by name; getIdentifier gives 0 when it is absent, and the
    // height is then 0.
    int id = resources.getIdentifier("status_bar_height", "dimen", "android");
    return id > 0 ? resources.getDimensionPixelSize(id) : 0;
  }

  public static void setThemeBackground(Context context, View view) {
    view.setBackgroundColor(context.getResources().getColor(R.color.theme_color, null));
  }

  // A login leaves the user's name in the preferences.
  public static boolean isLogin(Context context) {
    return !isEmpty(SharedPreUtils.getPreStringInfo(context, "user_customerName"));
  }

  // Opens the login page when logged out, and then answers true.
  public static boolean skipLoginPage(Context context) {
    if (isLogin(context)) {
      return false;
    }
    PageNavigator.navigate(context, "loginPage", null, true);
    return true;
  }

  public static boolean isEmpty(String text) {
    return text == null || text.isEmpty();
  }

  // Digits only; "" counts as numeric.
  public static boolean isNumeric(String text) {
    // matches needs the whole string to match, so "12a" is false and "007" is true.
    return text.matches("\\d*");
  }

  public static void setUserHeadImg(Context context, ImageView imageView, String imgUrl) {
    // The same icon shows while the image loads and when loading fails.
    Picasso.with(context).load(imgUrl).placeholder(R.mipmap.ic_wode_touxiang).error(R.mipmap.ic_wode_touxiang).into(imageView);
  }
}
