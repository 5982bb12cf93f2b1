/*
 * Stand-in for the smart-extension library's touch event; written from this app's calls.
 */
package com.sonyericsson.extras.liveware.extension.util.a;

public final class d {

  /** The action: 0 for a press. */
  public final int a;

  public final int b;

  public final int c;

  public d(int action, int x, int y) {
    this.a = action;
    this.b = x;
    this.c = y;
  }
}
