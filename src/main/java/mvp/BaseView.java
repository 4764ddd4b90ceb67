/*
 * Progress and alert calls a presenter may make on any view; every default does nothing.
 */
package mvp;

/**
 * What every view can be asked by its presenter; screens that show none of it keep the defaults.
 */
public interface BaseView {

    default void showProgress(boolean show) {
    }

    default void showAlert(int messageId) {
    }

    default void showAlertText(String message) {
    }
}
