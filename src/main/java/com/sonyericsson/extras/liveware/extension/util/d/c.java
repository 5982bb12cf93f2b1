package com.sonyericsson.extras.liveware.extension.util.d;

public final class c {

  final String title;

  private final int count;

  private final boolean active;

  /**
   * Only the title field is package-visible, because a.java reads it to build its combined id.
   */
  public c(String title, boolean active, int count) {
    this.title = title;
    this.active = active;
    this.count = count;
  }

}
