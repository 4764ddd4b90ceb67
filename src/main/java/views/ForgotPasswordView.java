/*
 * Lets the presenter read and prefill the email, open code verification and close the screen.
 */
package views;

import mvp.BaseView;

/**
 * The password restore screen, as ForgotPasswordActivity shows it and RestorePasswordPresenter drives it.
 */
public interface ForgotPasswordView extends BaseView {

    void openVerification();

    void showSavedEmail(String email);

    String getEmail();

    void close();
}
