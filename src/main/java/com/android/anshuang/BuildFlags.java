/*
 * Holds a single compile-time boolean flag that is set to true.
 */
package com.android.anshuang;

public final class BuildFlags {
  public static final boolean enabled = true;
}
