package com.zennerex.originformulations;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zennerex.originformulationspvt";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "originformulations";
  public static final int VERSION_CODE = 3;
  public static final String VERSION_NAME = "3.0";
}
