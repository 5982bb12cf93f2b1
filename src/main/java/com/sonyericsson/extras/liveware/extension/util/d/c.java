package com.sonyericsson.extras.liveware.extension.util.d;

public final class c {

  final String a;

  private final int c;

  private final boolean b;

  /**
   * Only the title field a is package-visible, because a.java reads it to build its combined id.
   */
  public c(String title, boolean active, int count) {
    this.a = title;
    this.b = active;
    this.c = count;
  }

}
