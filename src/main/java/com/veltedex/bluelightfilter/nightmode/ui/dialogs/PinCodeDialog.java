/*
 * Runs a PIN pad with four entry indicators in a dialog whose logic lives in PinPresenter. Digit
 * and backspace taps go to the presenter, and the PinView methods here update the indicator
 * images, title, description and toasts. The mode comes from the arguments and is handed to the
 * presenter in onViewCreated, after binding and attachView. Creating a new PIN passes through
 * VerificationActivity under request code 11, and onActivityResult reports its success back to the
 * presenter. An accepted PIN either just closes a settings instance or notifies the listener and
 * broadcasts within the app, while onBlocked opens the blocked screen and finishes the host
 * activity.
 */
package com.veltedex.bluelightfilter.nightmode.ui.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import base.BaseDialogFragment;
import com.veltedex.bluelightfilter.nightmode.R;
import com.veltedex.bluelightfilter.nightmode.ui.auth.VerificationActivity;
import com.veltedex.bluelightfilter.nightmode.ui.main.BlockedPinCodeActivity;
import com.veltedex.bluelightfilter.nightmode.ui.views.CircleView;
import contract.PinView;
import app.presenter.PinPresenter;

public class PinCodeDialog extends BaseDialogFragment implements PinView {
    @BindView(R.id.first_pass)
    ImageView mFirstSymbol;
    @BindView(R.id.second_pass)
    ImageView mSecondSymbol;
    @BindView(R.id.third_pass)
    ImageView mThirdSymbol;
    @BindView(R.id.four_pass)
    ImageView mFourthSymbol;
    @BindView(R.id.dialog_pincode_tv_title)
    TextView mTitleTextView;
    @BindView(R.id.dialog_pincode_tv_description)
    TextView mDescriptionTextView;
    @BindView(R.id.dialog_pincode_tv_forgot)
    TextView mForgotPinTextView;
    private boolean openSettings;
    @Inject
    PinPresenter presenter;
    /**
     * Not kept in the arguments or saved state, so a re-created dialog has no listener until
     * setListener runs again.
     */
    PinEntryListener listener;

    /**
     * MODE_ENTER is the enter-PIN layout in setMode, which shows the forgot-PIN link and hides
     * the description.
     */
    public static PinCodeDialog newInstance() {
        Bundle args = new Bundle();
        args.putInt("pin_code_ui_state", PinPresenter.MODE_ENTER);
        PinCodeDialog dialog = new PinCodeDialog();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * open_setting makes notifyPinEntered only dismiss: there is no listener call and no broadcast.
     */
    public static PinCodeDialog newSettingsInstance(int lockType) {
        Bundle args = new Bundle();
        args.putInt("pin_code_ui_state", PinPresenter.MODE_ENTER);
        args.putBoolean("open_setting", true);
        args.putInt("settings_lock_type", lockType);
        PinCodeDialog dialog = new PinCodeDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 11 is the request code used by startVerification. The new PIN is confirmed only when
        // the verification passed.
        if (requestCode == 11 && resultCode == Activity.RESULT_OK)
            presenter.resetConfirm();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before onViewCreated, which uses the presenter.
        getComponent().inject(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pin_code_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        presenter.attachView(this);
        try {
            // Without arguments, openSettings stays false and no mode is set; any exception here
            // is printed, not rethrown.
            if (getArguments() != null) {
                // The mode is given to the presenter only after bind and attachView, so any view
                // update it triggers finds bound views.
                presenter.setMode(getArguments().getInt("pin_code_ui_state"));
                openSettings = getArguments().getBoolean("open_setting", false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Clearing the listener first means no onPinEntered call can reach the caller after
        // destruction.
        listener = null;
        releasePresenter();
        super.onDestroy();
    }

    @Override
    public void setSymbolFilled(String digit, int position) {
        // A null or empty digit hides the symbol at that position. A position outside 1 to 4
        // changes nothing.
        boolean fill = !TextUtils.isEmpty(digit);

        switch (position) {
            case 1:
                // INVISIBLE rather than GONE keeps each slot's space, so the row does not shift;
                // for example ("5", 2) shows the second image and ("", 2) hides it again.
                mFirstSymbol.setVisibility(fill ? View.VISIBLE : View.INVISIBLE);
                break;
            case 2:
                mSecondSymbol.setVisibility(fill ? View.VISIBLE : View.INVISIBLE);

                break;
            case 3:
                mThirdSymbol.setVisibility(fill ? View.VISIBLE : View.INVISIBLE);

                break;
            case 4:
                mFourthSymbol.setVisibility(fill ? View.VISIBLE : View.INVISIBLE);

                break;
        }
    }


    @Override
    public void onBlocked() {
        // The listener is cleared first, so a later notifyPinEntered finds no listener.
        listener = null;
        try {
            startActivity(BlockedPinCodeActivity.newIntent(getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The host activity is finished even when starting the blocked screen failed.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void notifyPinEntered() {
        // Settings instances notify no one here; they only close.
        if (openSettings) {
            dismiss();
            return;
        }
        // The listener is called at most once, then cleared.
        if (listener != null)
            listener.onPinEntered();
        listener = null;
        if (getContext() != null) {
            Intent intent = new Intent("pincode_entered");
            // setPackage limits the broadcast to receivers in this app's own package.
            intent.setPackage(getContext().getPackageName());
            getContext().sendBroadcast(intent);
        }
        // dismiss runs even without a context, in which case no broadcast is sent.
        dismiss();
    }

    @Override
    public void setMode(int mode) {
        // MODE_REPEAT and MODE_CREATE share the create title and differ only in the description, whose newlines are
        // removed. Other values leave the views unchanged.
        switch (mode) {
            case PinPresenter.MODE_REPEAT:
                mForgotPinTextView.setVisibility(View.GONE);
                mDescriptionTextView.setVisibility(View.VISIBLE);
                mTitleTextView.setText(R.string.text_create_pincode);
                mDescriptionTextView.setText(getString(R.string.text_repeat_pincode).replace("\n", ""));
                break;
            case PinPresenter.MODE_CREATE:
                mForgotPinTextView.setVisibility(View.GONE);
                mDescriptionTextView.setVisibility(View.VISIBLE);
                mTitleTextView.setText(R.string.text_create_pincode);
                mDescriptionTextView.setText(getString(R.string.text_enter_pincode).replace("\n", ""));
                break;
            // Unlike the create modes, this title uses text_enter_pincode, and the description
            // text is left as it was.
            case PinPresenter.MODE_ENTER:
                mForgotPinTextView.setVisibility(View.VISIBLE);
                mDescriptionTextView.setVisibility(View.GONE);
                mTitleTextView.setText(R.string.text_enter_pincode);
                break;
        }
    }

    @OnClick(R.id.dialog_pincode_tv_forgot)
    void onForgotPinClick() {
        if (!isReady()) return;
        presenter.forgotPin();
    }

    // Digit buttons 1-9 and 0
    @OnClick({R.id.one, R.id.two, R.id.three, R.id.four, R.id.five, R.id.six, R.id.seven, R.id.eight,
            R.id.nine, R.id.zero})
    void onClickButton(CircleView button) {
        // Each digit button's shown text is the digit sent, so a key's label and its value are the
        // same thing.
        presenter.onDigit(button.getText());
    }

    @OnClick(R.id.backspace)
    void removeCharacter() {
        presenter.deleteDigit();
    }

    private void releasePresenter() {
        if (presenter != null) {
            presenter.detach();
        }
    }

    @Override
    public void showIncorrectPin() {
        Toast.makeText(getContext(), R.string.text_pincode_incorrect, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showPinMismatch() {
        Toast.makeText(getContext(), R.string.text_pincode_dont_match, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void startVerification(String pin) {
        // Starting from the fragment routes the result to this fragment's onActivityResult, where
        // code 11 is matched.
        startActivityForResult(
                VerificationActivity.createNewPincodeIntent(getContext(), pin),
                11);
    }

    public void setListener(PinEntryListener listener) {
        // Must be set before the PIN is accepted for the caller to be notified; a null listener
        // just skips the call.
        this.listener = listener;
    }

    public interface PinEntryListener {
        /**
         * Called from notifyPinEntered, once, before the broadcast and dismiss.
         */
        void onPinEntered();
    }
}
