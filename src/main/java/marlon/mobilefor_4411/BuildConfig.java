/**
 * Automatically generated file. DO NOT MODIFY
 */
package marlon.mobilefor_4411;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "marlon.mobilefor_4411";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
