package auth.model;

/**
 * Timestamp, timezone, app versions and review request flag.
 */
public class SyncRequest {
  @r8.c_2(value = "android_version")
  @r8.a_2()
  public int androidVersion;

  @r8.c_2(value = "ios_version")
  @r8.a_2()
  public int iosVersion;

  @r8.c_2(value = "request_review")
  @r8.a_2()
  public boolean requestReview;

  /**
   * Primitive long, so it is 0 when never set, whereas timezone stays null.
   */
  @r8.c_2(value = "timestamp")
  @r8.a_2()
  public long timestamp;

  @r8.c_2(value = "timezone")
  @r8.a_2()
  public String timezone;
}
