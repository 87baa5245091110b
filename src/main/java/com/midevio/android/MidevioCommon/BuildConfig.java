package com.midevio.android.MidevioCommon;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.midevio.android.adeccomedicalfrance";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "medical";
  public static final int VERSION_CODE = 14;
  public static final String VERSION_NAME = "6.3";
}
