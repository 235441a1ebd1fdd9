package com.Telsalor.dragon;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.Telsalor.dragon";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1060;
  public static final String VERSION_NAME = "4.0.dragon";
}
