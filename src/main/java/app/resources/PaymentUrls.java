/*
 * Fixed payment-provider addresses: the base the form is loaded under and the page reached after a
 * successful payment.
 */
package app.resources;

/**
 * Pages of the payment provider's form: the base the form is loaded under, and the page the
 * provider returns to after a successful payment.
 */
public class PaymentUrls {
    public static String BASE_URL = "https://vendor.example/";
    public static String SUCCESS_URL = "https://vendor.example/payment/success";
}
