package auth.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Wrapper for tokens object returned by the API.
 */
public class TokensResponse {
  /**
   * Carries only tokens; account and device are in AuthResponse.
   */
  @SerializedName(value = "tokens")
  @Expose()
  public Tokens tokens;
}
