/*
 * Gson model of a payment answer. A missing "result" stays 0 and a missing "form" stays null.
 */
package app.payments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to a payment: a result, or the provider's form to pay in.
 */
public class PaymentResult {
    @SerializedName("result")
    @Expose
    public int result;
    @SerializedName("form")
    @Expose
    public String form;
}
