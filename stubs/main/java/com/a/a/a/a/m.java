/*
 * Stand-in for the licence library's check callback; written from this app's calls.
 */
package com.a.a.a.a;

public interface m {

  /** The licence is allowed. */
  void a();

  /** The check failed with an error code. */
  void a(int error);

  /** The licence is refused. */
  void b();
}
