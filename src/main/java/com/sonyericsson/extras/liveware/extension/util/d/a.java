package com.sonyericsson.extras.liveware.extension.util.d;

import android.content.Context;

public final class a {

  private final Context context;

  private b k;

  private final c info;

  private final int type;

  private final String key;

  private final String name;

  private final int width;

  private final int height;

  private final int depth;

  private final boolean enabled;

  private final String id;

  public a(Context context, String key, int type, c info,
      boolean enabled, String name, int width, int height, int depth) {
    k = null;

    this.context = context;
    this.key = key;
    this.type = type;
    this.info = info;
    this.enabled = enabled;
    this.name = name;
    this.width = width;
    this.height = height;
    this.depth = depth;
    // The id is key and info.title joined by a dot, e.g. key "k" and title "t" give "k.t"; info
    // must not be null.
    id = key + "." + info.title;
  }

}
