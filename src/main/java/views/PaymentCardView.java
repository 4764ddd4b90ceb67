/*
 * Lets a presenter show a payment form and toggle the loading state.
 */
package views;

public interface PaymentCardView {

    void showPaymentForm(String form);

    void setLoading(boolean loading);
}
