package net.duohuo.magapp;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "net.duohuo.magapp.ady";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "flavor";
  public static final int VERSION_CODE = 66;
  public static final String VERSION_NAME = "5.5";
  public static final String appUrlBase = "https://app.forum.example/";
  public static final Boolean circleIndexFind = false;
  public static final Boolean google = false;
  public static final Boolean omipay = false;
  public static final String applicationId = "net.duohuo.magapp.ady";
  public static final String[] extra_url_base = {"/"};
  public static final Boolean foreignMarket = false;
}
