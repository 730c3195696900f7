package com.cylelio.myaccountpresentation;

/**
 * Build constants of this module; the build type is the app's (com.cylelio.android.BuildConfig).
 */
public final class BuildConfig {
  public static final String BUILD_TYPE = com.cylelio.android.BuildConfig.BUILD_TYPE;
}
