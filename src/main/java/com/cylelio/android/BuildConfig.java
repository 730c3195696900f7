package com.cylelio.android;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.cylelio.android";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "release-1.25.6920";
  public static final int VERSION_CODE = 6920;
}
