package com.cocos.test;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.hj.pw.meta";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.0.9";
  public static final int VERSION_CODE = 4;
}
