/*
 * Stand-in for the licence library's policy; the refusing checker (i) consults nothing of it.
 */
package com.a.a.a.a;

import android.content.Context;

public class t {

  public t(Context context, a_2 obfuscator) {
  }
}
