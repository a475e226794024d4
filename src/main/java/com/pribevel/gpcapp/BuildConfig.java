package com.pribevel.gpcapp;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "aolei.ssc";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "gpc5";
  public static final int VERSION_CODE = 152;
  public static final String VERSION_NAME = "1.5.2";
}
