/*
 * Drives the four-digit PIN pad: onDigit collects digits and acts on the fourth according to mode.
 * Create keeps the candidate in newPin and moves to repeat, or, after forgotPin, hands it to the
 * view's verification. Repeat saves the PIN to prefs only if it matches. Enter compares with the
 * stored PIN and counts failures in memory. resetConfirm finishes the forgotten-PIN path once
 * verification has passed.
 */
package app.presenter;

import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

import app.config.ParentalControlPrefs;
import app.storage.SyncManager;

import contract.PinView;

/**
 * Four-digit PIN: created (10) and repeated (20), or entered (30) against the stored one; a
 * forgotten one is replaced by a new PIN confirmed on the code screen. Too many wrong entries block
 * PIN entry for a while.
 */
public class PinPresenter extends BasePresenter<PinView> {
    public static final int MODE_CREATE = 10;
    public static final int MODE_REPEAT = 20;
    public static final int MODE_ENTER = 30;

    static final int PIN_LENGTH = 4;
    static final int MAX_ATTEMPTS = 5;
    /**
     * 300,000 ms. The block ends at the time of the fifth failure plus this.
     */
    static final long BLOCK_TIME = TimeUnit.MINUTES.toMillis(5);

    private int mode;
    private String input = "";
    private String newPin;
    private int attempts;
    private boolean forgotten;

    PinPresenter(SyncManager syncManager) {
        this.syncManager = syncManager;
    }

    private ParentalControlPrefs prefs() {
        return syncManager.getPrefs();
    }

    /**
     * Entering with no stored PIN starts creating one.
     */
    public void setMode(int mode) {
        // The view is told the adjusted mode, so it shows create when no PIN is stored.
        if (mode == MODE_ENTER && TextUtils.isEmpty(prefs().getPincode())) {
            mode = MODE_CREATE;
        }
        this.mode = mode;
        clearInput();
        if (isViewAttached()) {
            getView().setMode(mode);
        }
    }

    public void onDigit(String digit) {
        // A fifth digit is ignored. After a correct PIN the input stays full until setMode clears
        // it.
        if (!isViewAttached() || TextUtils.isEmpty(digit) || input.length() >= PIN_LENGTH) {
            return;
        }
        input += digit;
        getView().setSymbolFilled(digit, input.length());
        if (input.length() < PIN_LENGTH) {
            return;
        }
        String pin = input;
        if (mode == MODE_CREATE) {
            newPin = pin;
            if (forgotten) {
                clearInput();
                getView().startVerification(pin);
            } else {
                // Example: 1234 typed in create is kept in newPin, and the pad clears for repeat.
                // Typing 1234 again saves it and enables PIN use; typing 1235 shows a mismatch and
                // starts over in create.
                setMode(MODE_REPEAT);
            }
        } else if (mode == MODE_REPEAT) {
            if (pin.equals(newPin)) {
                prefs().setPincode(pin);
                prefs().setPincodeEnabled(true);
                getView().notifyPinEntered();
            } else {
                getView().showPinMismatch();
                setMode(MODE_CREATE);
            }
        } else if (pin.equals(prefs().getPincode())) {
            attempts = 0;
            getView().notifyPinEntered();
        } else if (++attempts >= MAX_ATTEMPTS) {
            attempts = 0;
            prefs().setPincodeBlocked(true);
            prefs().setPincodeBlockedTime(String.valueOf(System.currentTimeMillis() + BLOCK_TIME));
            getView().onBlocked();
        } else {
            getView().showIncorrectPin();
            clearInput();
        }
    }

    public void deleteDigit() {
        if (!isViewAttached() || input.isEmpty()) {
            return;
        }
        // The symbol at the current length is emptied before the digit is dropped, so positions
        // stay 1-based.
        getView().setSymbolFilled("", input.length());
        input = input.substring(0, input.length() - 1);
    }

    /**
     * A forgotten PIN is replaced: a new one is typed and confirmed on the code screen.
     */
    public void forgotPin() {
        forgotten = true;
        setMode(MODE_CREATE);
    }

    /**
     * After a passed verification: the new PIN replaces the forgotten one.
     */
    public void resetConfirm() {
        // Acts only after forgotPin and a typed new PIN. A second call does nothing, because
        // newPin has been cleared.
        if (!forgotten || newPin == null) {
            return;
        }
        forgotten = false;
        prefs().setPincode(newPin);
        prefs().setPincodeEnabled(true);
        newPin = null;
        if (isViewAttached()) {
            getView().notifyPinEntered();
        }
    }

    private void clearInput() {
        if (isViewAttached()) {
            // Empties the view's symbols from the last filled position down to 1.
            for (int i = input.length(); i > 0; i--) {
                getView().setSymbolFilled("", i);
            }
        }
        input = "";
    }
}
