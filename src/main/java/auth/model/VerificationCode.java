/*
 * Gson model with one field, the string under the key code.
 */
package auth.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Verification code response payload.
 */
public class VerificationCode {
  @SerializedName(value = "code")
  @Expose()
  public String code;
}
