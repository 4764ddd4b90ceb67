package auth.model;

/**
 * Error response.
 */
public class ErrorResponse {
  @r8.c_2(value = "status")
  @r8.a_2()
  public boolean status;

  /**
   * Primitive fields read 0 and false when never assigned, never null.
   */
  @r8.c_2(value = "error_code")
  @r8.a_2()
  public int errorCode;
}
