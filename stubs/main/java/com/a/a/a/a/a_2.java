/*
 * Stand-in for the licence library's obfuscator; the refusing checker (i) consults nothing of it.
 */
package com.a.a.a.a;

public class a_2 {

  public a_2(byte[] salt, String packageName, String deviceId) {
  }
}
