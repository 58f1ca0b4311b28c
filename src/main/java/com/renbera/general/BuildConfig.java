/**
 * Automatically generated file. DO NOT MODIFY
 */
package com.renbera.general;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.renbera.general";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "38.4.0";
  // Field from default config.
  public static final int APP_ID = 10001;
}
