/*
 * Gson model for a sync body with Android and iOS version numbers, a review-request flag, a
 * timestamp and a timezone string.
 */
package auth.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Timestamp, timezone, app versions and review request flag.
 */
public class SyncRequest {
  @SerializedName(value = "android_version")
  @Expose()
  public int androidVersion;

  @SerializedName(value = "ios_version")
  @Expose()
  public int iosVersion;

  @SerializedName(value = "request_review")
  @Expose()
  public boolean requestReview;

  @SerializedName(value = "timestamp")
  @Expose()
  public long timestamp;

  @SerializedName(value = "timezone")
  @Expose()
  public String timezone;
}
