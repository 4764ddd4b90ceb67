/*
 * Single accessor through which a component hands out its PaymentController.
 */
package billing;

public interface ControllerProvider {

    PaymentController getController();
}
