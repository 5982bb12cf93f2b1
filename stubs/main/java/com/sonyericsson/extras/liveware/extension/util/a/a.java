/*
 * Stand-in for the smart-extension library's control base class; written from this app's calls. It
 * hands the host each bitmap as a PNG with its place, and the control's stop request, through the
 * host's content provider, whose authority is the host's name.
 */
package com.sonyericsson.extras.liveware.extension.util.a;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.ByteArrayOutputStream;

public abstract class a {

  private final Context context;

  private final String hostName;

  public a(Context context, String hostName) {
    this.context = context;
    this.hostName = hostName;
  }

  /** A swipe in the given direction. */
  public abstract void a(int direction);

  /** A key event: its action and key code. */
  public abstract void a(int action, int code);

  public abstract void a(d touch);

  /** Pause. */
  public abstract void e();

  /** Stop. */
  public abstract void f();

  /** Destroy. */
  public abstract void g();

  /** Resume. */
  public abstract void h();

  /** Shows a whole screen. */
  protected final void a(Bitmap bitmap) {
    a(bitmap, 0, 0);
  }

  /** Shows a bitmap with its top left corner at x, y over what the watch shows. */
  protected final void a(Bitmap bitmap, int x, int y) {
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
    ContentValues values = new ContentValues();
    values.put("image", png.toByteArray());
    values.put("x", x);
    values.put("y", y);
    send("image", values);
  }

  /** Asks the host to stop this control. */
  protected final void i() {
    send("stop", new ContentValues());
  }

  private void send(String what, ContentValues values) {
    context.getContentResolver().insert(Uri.parse("content://" + hostName + "/" + what), values);
  }
}
