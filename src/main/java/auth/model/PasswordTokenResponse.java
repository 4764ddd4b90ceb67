/*
 * Gson model holding the password_token string, which is null when the key is missing.
 */
package auth.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Password token response.
 */
public class PasswordTokenResponse {
  @SerializedName(value = "password_token")
  @Expose()
  public String passwordToken;
}
