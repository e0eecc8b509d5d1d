/*
 * Exposes one permission-name string constant, grouped under a nested permission class.
 */
package com.ixmelio.everydaytaichi;

public final class Manifest {
  public static final class permission {
    public static final String everydaytaichi="getui.permission.GetuiService.com.ixmelio.everydaytaichi";
  }
}
