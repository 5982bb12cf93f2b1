/*
 * Stand-in for the smart-extension library's device information; written from this app's calls.
 */
package com.sonyericsson.extras.liveware.extension.util.c;

import java.util.ArrayList;
import java.util.List;

public final class a {

  final List<c> displays = new ArrayList<>();

  /** The device's displays. */
  public List<c> a() {
    return displays;
  }
}
