/*
 * Clears the public flag a through a(), and only when it is set.
 */
package com.sonyericsson.extras.liveware.extension.util.e;

public abstract class a {

  public boolean a;

  public final void a() {
    if (a) {
      a = false;
    }
  }
}
