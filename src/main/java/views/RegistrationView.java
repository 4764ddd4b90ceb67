/*
 * Lets the presenter read and prefill the form and the terms checkbox. It also sends the user to
 * terms, the email check, verification or the main menu, or closes the screen.
 */
package views;

import com.veltedex.bluelightfilter.nightmode.R;

import mvp.BaseView;

/**
 * The registration screen, as RegistrationActivity shows it and RegisterPresenter drives it.
 */
public interface RegistrationView extends BaseView {

    void openTerms();

    void fillCredentials(String email, String name, String password);

    void showCheckEmailDialog();

    void gotoMainMenu();

    void gotoVerification(String email, String username, String password);

    String getName();

    String getEmail();

    String getPassword();

    String getRepeatPassword();

    boolean isTermsAccepted();

    void close();

    /** A form that is fine but for the terms: they must be accepted first. */
    default void onSubmitBlocked() {
        // Goes through showAlert, which does nothing unless the view overrides it.
        showAlert(R.string.alert_notaccepted_terms);
    }
}
