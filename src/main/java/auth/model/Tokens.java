/*
 * Gson model for an access and refresh token pair, each expiry kept as the string the API sends
 * under its snake_case key.
 */
package auth.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Token payload from the API.
 */
public class Tokens {
  @SerializedName(value = "access_token")
  @Expose()
  public String accessToken;

  @SerializedName(value = "access_token_expires_at")
  @Expose()
  public String accessTokenExpiresAt;

  @SerializedName(value = "refresh_token")
  @Expose()
  public String refreshToken;

  @SerializedName(value = "refresh_token_expires_at")
  @Expose()
  public String refreshTokenExpiresAt;
}
