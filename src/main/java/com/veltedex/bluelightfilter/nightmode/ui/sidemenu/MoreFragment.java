/*
 * Runs the settings side menu. It shows a pin-code switch, opens the about, support and
 * privacy-policy screens through the shared navigator, and asks for confirmation before logging
 * out. The switch takes its starting state from the presenter's enabled and locked flags. Toggling
 * the switch resets the pin state, then either shows a PinCodeDialog that cannot be cancelled or
 * clears the lock and sends a broadcast limited to this package. Logout is only a broadcast with
 * the action "logout" limited to this app's package. The presenter is attached in onViewCreated
 * and detached in onDestroyView.
 */
package com.veltedex.bluelightfilter.nightmode.ui.sidemenu;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.veltedex.bluelightfilter.nightmode.R;
import com.veltedex.bluelightfilter.nightmode.ui.dialogs.PinCodeDialog;

import d3.MoreView;

import base.BaseFragment;

import app.util.DeviceHelper;

import app.sidemenu.MoreHelper;

import javax.inject.Inject;

public class MoreFragment extends BaseFragment implements MoreView {

    @BindView(R.id.set_pin_code_text)
    TextView mPinCodeText;

    @BindView(R.id.pincode_switch)
    Switch mPincodeSwitch;

    @Inject
    MoreHelper presenter;

    public static MoreFragment newInstance() {
        Bundle args = new Bundle();

        MoreFragment fragment = new MoreFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_more, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        getComponent().inject(this);
        presenter.attachView(this);
        presenter.trackScreen(getActivity(), "MoreFragment");

        // Any newline in the label resource is removed so the text shows on one line.
        mPinCodeText.setText(getString(R.string.text_pincode).replace("\n", ""));

        // The switch starts checked only when the pin is both enabled and locked. If setChecked
        // changes the switch, onPincodeChanged runs; with both flags true it gets true, sees that
        // this equals isPinEnabled(), and returns without doing anything.
        boolean enabled = presenter.isPinEnabled();
        boolean locked = presenter.isPinLocked();
        mPincodeSwitch.setChecked(enabled && locked);
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached while the views are still bound, before the base class tears
        // the view down.
        detachPresenter();
        super.onDestroyView();
    }

    private void detachPresenter() {
        if (presenter != null)
            presenter.detach();
    }


    @OnClick(R.id.logout)
    void logoutClicked() {
        if (!isReady()) {
            return;
        }
        presenter.logEvent("more_logout");
        // A new dialog is built on each click: Yes goes to onLogoutConfirmed and Cancel only
        // dismisses.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(getString(R.string.alert_logout));
        builder.setPositiveButton(R.string.button_yes, (dialog, which) -> {
            onLogoutConfirmed(dialog, which);
        });
        builder.setNegativeButton(R.string.button_cancel, (dialog, which) -> {
            dismissDialog(dialog, which);
        });
        builder.show();
    }

    private void onLogoutConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        presenter.logEvent("more_logout_confirm");
        sendLogoutBroadcast();
    }

    private void sendLogoutBroadcast() {
        try {
            Intent intent = new Intent("logout");
            // setPackage keeps the broadcast inside this app. A null context throws inside the try
            // and is only printed, so in that case no logout is sent.
            intent.setPackage(getContext().getPackageName());
            getContext().sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override
    public int getContainerId() {
        return R.id.container;
    }

    @OnClick(R.id.about)
    void aboutClicked() {
        if (!isReady()) {
            return;
        }
        presenter.logEvent("more_open_about");
        // The child screen is given this fragment's navigator through setListener before it is
        // shown; show gets true here, unlike the web view below.
        BaseFragment fragment = AboutFragment.newInstance();
        fragment.setListener(navigator);
        fragment.show(getFragmentManager(), true);
    }


    @OnClick(R.id.support)
    void supportClicked() {
        if (!isReady()) {
            return;
        }
        presenter.logEvent("more_open_support");
        BaseFragment fragment = SupportFragment.newInstance();
        fragment.setListener(navigator);
        fragment.show(getFragmentManager(), true);
    }

    @OnClick(R.id.privacy_policy)
    void privacyClicked() {
        if (!isReady()) {
            return;
        }
        // The app language is appended as the lang query value. The event is logged only after the
        // web view is shown, so any exception above skips the log and is only printed.
        String url = "https://vendor.example";

        try {
            url += "/privacy-policy.html?lang=" + DeviceHelper.getAppLanguage(getContext());
            BaseFragment fragment = WebViewFragment.newInstance(url, getString(R.string.text_privacy_policy));
            fragment.setListener(navigator);
            fragment.show(getFragmentManager());
            presenter.logEvent("more_open_privacy");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs for every checked change, including ones caused by setChecked in onViewCreated; a value
     * equal to isPinEnabled() counts as no change. Otherwise the pin state is reset first. Turning
     * the switch on asks for a new code in a dialog that back or an outside touch cannot dismiss.
     * Turning it off clears the lock and broadcasts pincode_entered to this package.
     */
    @OnCheckedChanged(R.id.pincode_switch)
    void onPincodeChanged(boolean isEnabled) {
        if (isEnabled == presenter.isPinEnabled()) {
            return;
        }
        presenter.resetPinState();

        if (isEnabled) {
            presenter.logEvent("more_pincode_enable");
            PinCodeDialog dialog = PinCodeDialog.newInstance();
            dialog.setCancelable(false);
            dialog.show(getFragmentManager());
        } else {
            presenter.logEvent("more_pincode_disable");
            presenter.setPinLocked(false);
            // This check keeps a switch change that arrives after the fragment is detached from
            // calling through a null context.
            if (getContext() != null) {
                getContext().sendBroadcast(new Intent("pincode_entered").setPackage(getContext().getPackageName()));
            }
        }
    }

    @Override
    public String getScreenName() {
        return this.getClass().getSimpleName();
    }
}
