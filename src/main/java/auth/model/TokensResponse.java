package auth.model;

/**
 * Wrapper for tokens object returned by the API.
 */
public class TokensResponse {
  /**
   * Carries only tokens; account and device are in AuthResponse.
   */
  @r8.c_2(value = "tokens")
  @r8.a_2()
  public Tokens tokens;
}
