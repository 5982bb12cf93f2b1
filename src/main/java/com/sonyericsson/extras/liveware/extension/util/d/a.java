package com.sonyericsson.extras.liveware.extension.util.d;

import android.content.Context;

public final class a {

  private final Context a;

  private b k;

  private final c d;

  private final int c;

  private final String b;

  private final String f;

  private final int g;

  private final int h;

  private final int i;

  private final boolean e;

  private final String j;

  public a(Context context, String key, int type, c info,
      boolean enabled, String name, int width, int height, int depth) {
    k = null;

    this.a = context;
    this.b = key;
    this.c = type;
    this.d = info;
    this.e = enabled;
    this.f = name;
    this.g = width;
    this.h = height;
    this.i = depth;
    // The id is key and info.a joined by a dot, e.g. key "k" and title "t" give "k.t"; info must
    // not be null.
    j = new StringBuilder(String.valueOf(key)).append(".").append(info.a)
        .toString();
  }

}
