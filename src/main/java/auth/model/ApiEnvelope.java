/*
 * Gson model that wraps a response with a status flag, a typed data payload and a long ts value.
 */
package auth.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Envelope for API responses.
 */
public class ApiEnvelope<T> {
  @SerializedName(value = "status")
  @Expose()
  public boolean status;

  @SerializedName(value = "data")
  @Expose()
  public T data;

  @SerializedName(value = "ts")
  @Expose()
  public long ts;
}
