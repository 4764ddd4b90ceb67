package auth.model;

/**
 * Token payload from the API.
 */
public class Tokens {
  @r8.c_2(value = "access_token")
  @r8.a_2()
  public String accessToken;

  /**
   * Expiry times are Strings and must be parsed before any comparison with the clock.
   */
  @r8.c_2(value = "access_token_expires_at")
  @r8.a_2()
  public String accessTokenExpiresAt;

  @r8.c_2(value = "refresh_token")
  @r8.a_2()
  public String refreshToken;

  @r8.c_2(value = "refresh_token_expires_at")
  @r8.a_2()
  public String refreshTokenExpiresAt;
}
