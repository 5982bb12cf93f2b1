/*
 * Stand-in for a type of the smart-extension library that d.a names; this app uses nothing of it.
 */
package com.sonyericsson.extras.liveware.extension.util.d;

public final class b {
}
