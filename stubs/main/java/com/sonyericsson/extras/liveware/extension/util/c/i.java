/*
 * Stand-in for the smart-extension library's registration information; written from this app's calls.
 * The service hands the host b(), and a(), d(), e(), f() and h() for each display that a(width, height)
 * accepts.
 */
package com.sonyericsson.extras.liveware.extension.util.c;

import android.content.ContentValues;

public abstract class i {

  public abstract int a();

  public abstract boolean a(int width, int height);

  public abstract ContentValues b();

  public abstract int d();

  public abstract int e();

  public abstract int f();

  public abstract boolean h();
}
