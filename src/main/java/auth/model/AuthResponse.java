/*
 * Gson model for an authentication result that maps the account, tokens and device keys to a
 * PaymentProfile, a Tokens object and a DeviceAccount.
 */
package auth.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.data.model.DeviceAccount;
import app.data.model.PaymentProfile;

/**
 * Response payload with tokens, account and device.
 */
public class AuthResponse {
  @SerializedName(value = "account")
  @Expose()
  public PaymentProfile account;

  @SerializedName(value = "tokens")
  @Expose()
  public Tokens tokens;

  @SerializedName(value = "device")
  @Expose()
  public DeviceAccount device;
}
