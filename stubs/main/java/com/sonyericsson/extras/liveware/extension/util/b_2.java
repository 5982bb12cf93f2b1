/*
 * Stand-in for the smart-extension library's extension service, which the app compiles in and no
 * registry serves; written from this app's calls. The host's events reach it as the broadcasts that
 * the app's receiver re-targets at the service; the event names and extras are this stand-in's own.
 */
package com.sonyericsson.extras.liveware.extension.util;

import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import com.sonyericsson.extras.liveware.extension.util.c.c;
import com.sonyericsson.extras.liveware.extension.util.c.h;
import com.sonyericsson.extras.liveware.extension.util.c.i;

public abstract class b_2 extends Service {

  private final String key;

  private com.sonyericsson.extras.liveware.extension.util.a.a control;

  public b_2(String key) {
    this.key = key;
  }

  /** Creates the control for the host app of the given name. */
  public abstract com.sonyericsson.extras.liveware.extension.util.a.a a(String hostName);

  protected abstract i e();

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    String host = intent.getStringExtra("host");
    switch (intent.getAction().substring("watch.host.".length())) {
      case "REGISTER":
        register(host);
        break;
      case "START":
        control = a(host);
        break;
      case "RESUME":
        control.h();
        break;
      case "PAUSE":
        control.e();
        break;
      case "STOP":
        control.f();
        break;
      case "DESTROY":
        control.g();
        break;
      case "TOUCH":
        control.a(new com.sonyericsson.extras.liveware.extension.util.a.d(intent.getIntExtra("action", 0),
            intent.getIntExtra("x", 0), intent.getIntExtra("y", 0)));
        break;
      case "KEY":
        control.a(intent.getIntExtra("action", 0), intent.getIntExtra("code", 0));
        break;
      case "SWIPE":
        control.a(intent.getIntExtra("direction", 0));
        break;
      default:
        break;
    }
    return START_NOT_STICKY;
  }

  /**
   * Hands the host the extension's registration, then the API registration for each of the host's
   * displays that the extension accepts.
   */
  private void register(String host) {
    i registration = e();
    getContentResolver().insert(Uri.parse("content://" + host + "/registration"), registration.b());
    for (com.sonyericsson.extras.liveware.extension.util.c.a device : h.a(this, host).a()) {
      for (c display : device.a()) {
        if (registration.a(display.a, display.b)) {
          ContentValues api = new ContentValues();
          api.put("extension_key", key);
          api.put("width", display.a);
          api.put("height", display.b);
          api.put("a", registration.a());
          api.put("d", registration.d());
          api.put("e", registration.e());
          api.put("f", registration.f());
          api.put("h", registration.h());
          getContentResolver().insert(Uri.parse("content://" + host + "/api"), api);
        }
      }
    }
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
}
