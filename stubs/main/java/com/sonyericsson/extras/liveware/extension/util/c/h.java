/*
 * Stand-in for the smart-extension library's host app information; written from this app's calls. It
 * asks the host's content provider for its devices' displays.
 */
package com.sonyericsson.extras.liveware.extension.util.c;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class h {

  private final List<a> devices;

  private h(List<a> devices) {
    this.devices = devices;
  }

  /** The host app of the given name, with the devices it has. */
  public static h a(Context context, String hostName) {
    Map<Integer, a> devices = new LinkedHashMap<>();
    try (Cursor cursor = context.getContentResolver()
        .query(Uri.parse("content://" + hostName + "/displays"), null, null, null, null)) {
      while (cursor.moveToNext()) {
        devices.computeIfAbsent(cursor.getInt(cursor.getColumnIndexOrThrow("device")), id -> new a()).displays
            .add(new c(cursor.getInt(cursor.getColumnIndexOrThrow("width")),
                cursor.getInt(cursor.getColumnIndexOrThrow("height"))));
      }
    }
    return new h(new ArrayList<>(devices.values()));
  }

  public List<a> a() {
    return devices;
  }
}
