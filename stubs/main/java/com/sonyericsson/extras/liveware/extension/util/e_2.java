/*
 * Stand-in for the smart-extension library's resource helper; written from this app's calls.
 */
package com.sonyericsson.extras.liveware.extension.util;

import android.content.Context;

public final class e_2 {

  /** The URI string of one of the app's resources, for the host to open. */
  public static String a(Context context, int resId) {
    return "android.resource://" + context.getPackageName() + "/" + resId;
  }
}
