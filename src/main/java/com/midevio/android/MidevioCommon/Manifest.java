/*
 * Holds one permission-name string constant, read as Manifest.permission.MAPS_RECEIVE.
 */
package com.midevio.android.MidevioCommon;

/** Fake manifest */
@SuppressWarnings("all")
public final class Manifest {

  
  /** Permissions */
  public static final class permission {
    /**
     * The name's package prefix differs from this class's own package.
     */
    public static final String MAPS_RECEIVE = "com.midevio.android.adeccomedicalfrance.permission.MAPS_RECEIVE";
  }
  
}
