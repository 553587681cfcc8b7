/*
 * Mutable holder of an int mode (default 1), a padding flag (default true) and a 32-element long
 * array.
 */
package com.belvalin.scsiservicepro.common.funs.sm4;

public class SM4Context {

  public int mode = 1;
  public boolean isPadding = true;
  public long sk[] = new long[32];

  private static final int INT_32 = 32;
}
