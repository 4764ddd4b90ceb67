package auth.model;

/**
 * Password token response.
 */
public class PasswordTokenResponse {
  /**
   * A reference field, so it stays null when never assigned.
   */
  @r8.c_2(value = "password_token")
  @r8.a_2()
  public String passwordToken;
}
