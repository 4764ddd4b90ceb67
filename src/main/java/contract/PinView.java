/*
 * Calls the PIN presenter makes on its dialog: fill symbols, switch mode, report errors, block, or
 * finish entry.
 */
package contract;

/**
 * What the PIN presenter drives on its dialog.
 */
public interface PinView {

    void setSymbolFilled(String digit, int position);

    void onBlocked();

    void notifyPinEntered();

    void setMode(int mode);

    void showIncorrectPin();

    void showPinMismatch();

    void startVerification(String pin);
}
