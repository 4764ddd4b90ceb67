/*
 * Lets the presenter read the code and report verification, a password change or a resend;
 * showCodeInput does nothing by default.
 */
package views;

import mvp.BaseView;

/**
 * The code entry screen, as VerificationActivity shows it and VerifyCodePresenter drives it.
 */
public interface VerificationView extends BaseView {

    void onVerified();

    void onPasswordChanged();

    void onResendRequested();

    void openChangePassword(String mail, String code);

    String getCode();

    void close();

    /** The code field is on screen from the start. */
    default void showCodeInput() {
    }
}
