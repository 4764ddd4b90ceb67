package auth.model;

import app.data.model.DeviceAccount;
import app.data.model.PaymentProfile;

/**
 * Response payload with tokens, account and device.
 */
public class AuthResponse {
  @r8.c_2(value = "account")
  @r8.a_2()
  public PaymentProfile account;

  /**
   * Same Tokens type that TokensResponse wraps, so both share one token shape.
   */
  @r8.c_2(value = "tokens")
  @r8.a_2()
  public Tokens tokens;

  @r8.c_2(value = "device")
  @r8.a_2()
  public DeviceAccount device;
}
