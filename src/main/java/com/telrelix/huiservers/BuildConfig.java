package com.telrelix.huiservers;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.telrelix.huiservers";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 125;
  public static final String VERSION_NAME = "4.9.39";
  // Fields from build type: release
  public static final String APP_H5 = "https://parter.lifeservice.example/apph5/#/";
}
