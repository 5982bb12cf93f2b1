/*
 * Stand-in for the licence library's checker and its licence server, which can't be had here. It reads
 * no key and always refuses: each check answers m.b(), later, on the main thread, as a server's answer
 * comes back.
 */
package com.a.a.a.a;

import android.content.Context;
import android.os.Handler;

public class i {

  private final Handler handler;

  public i(Context context, t policy, String publicKey) {
    handler = new Handler(context.getMainLooper());
  }

  /** Starts a check; the answer goes to the callback. */
  public void a(m callback) {
    handler.post(callback::b);
  }
}
