/*
 * Lets a presenter show a payment form and report a result code.
 */
package views;

public interface PaymentCodeView {

    void showPaymentForm(String form);

    void showSuccess(int result);
}
