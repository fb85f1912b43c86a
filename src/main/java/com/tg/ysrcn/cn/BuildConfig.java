package com.tg.ysrcn.cn;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.tg.ysrcn.cn";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.2.1192918";
  public static final int VERSION_CODE = 1192919;
}
