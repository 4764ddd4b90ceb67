package auth.model;

/**
 * Verification code response payload.
 */
public class VerificationCode {
  /**
   * Kept as a String, so any leading zeros in the code survive.
   */
  @r8.c_2(value = "code")
  @r8.a_2()
  public String code;
}
