package views;

public interface PaymentCardView {

    void showPaymentForm(String form);
}
