/*
 * Lets the presenter read both password fields, report success and close the screen, plus
 * BaseView's alerts.
 */
package views;

import mvp.BaseView;

/**
 * The new password screen, as ChangePasswordActivity shows it and ChangePasswordPresenter drives it.
 */
public interface ChangePasswordView extends BaseView {

    void onPasswordChanged();

    String getPassword();

    String getRepeatedPassword();

    void close();
}
