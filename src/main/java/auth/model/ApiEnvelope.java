package auth.model;

/**
 * Envelope for API responses.
 */
public class ApiEnvelope<T> {
  /**
   * Generic, so this one wrapper shape can carry any endpoint's payload.
   */
  @r8.c_2(value = "status")
  @r8.a_2()
  public boolean status;

  @r8.c_2(value = "data")
  @r8.a_2()
  public T data;

  @r8.c_2(value = "ts")
  @r8.a_2()
  public long ts;
}
