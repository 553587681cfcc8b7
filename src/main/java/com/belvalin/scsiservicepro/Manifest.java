/*
 * Holds the app's custom push-message permission name as a compile-time constant.
 */
package com.belvalin.scsiservicepro;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.belvalin.scsiservicepro.permission.JPUSH_MESSAGE";
  }
}
