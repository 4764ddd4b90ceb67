/*
 * Gson model for an error body, where error_code stays 0 if the key is absent.
 */
package auth.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Error response.
 */
public class ErrorResponse {
  @SerializedName(value = "status")
  @Expose()
  public boolean status;

  @SerializedName(value = "error_code")
  @Expose()
  public int errorCode;
}
