/*
 * Stand-in for the smart-extension library's display information; written from this app's calls.
 */
package com.sonyericsson.extras.liveware.extension.util.c;

public final class c {

  /** Width in pixels. */
  public final int a;

  /** Height in pixels. */
  public final int b;

  c(int width, int height) {
    this.a = width;
    this.b = height;
  }
}
