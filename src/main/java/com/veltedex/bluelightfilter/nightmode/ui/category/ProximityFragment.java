/*
 * Shows the proximity feature's settings as three switches, with links to its sub-screens, and
 * keeps each switch in line with state read from the injected presenter. The presenter is injected
 * in onCreate, attached once the views are bound in onViewCreated, refreshed on every onResume and
 * detached in onDestroyView. It reports back through showAccountInfo, which redraws the switches.
 * Each switch handler first compares the new position with the presenter's state and returns when
 * they match, so positions set by code cause no writes. Turning proximity on needs camera
 * permission and then calibration; the other rows log an event and open a screen.
 */
package com.veltedex.bluelightfilter.nightmode.ui.category;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.fragment.app.FragmentManager;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import base.BaseFragment;
import app.data.model.DeviceAccountInfo;
import app.nightmode.presenters.ProximityPresenter;
import views.ProximityView;

import com.veltedex.bluelightfilter.nightmode.R;
import com.veltedex.bluelightfilter.nightmode.ui.dialogs.DialogHintProximity;

public class ProximityFragment extends BaseFragment implements ProximityView {

	@BindView(R.id.proximity_switch)
	Switch mProximitySwitch;
	@BindView(R.id.proximity_vibration)
	Switch mProximityVibration;
	@BindView(R.id.camera_switch)
	Switch mCameraSwitch;
	@Inject
	ProximityPresenter presenter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getComponent().inject(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_proximity, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Views must be bound before attachView, because showAccountInfo reads the switch fields
		// once the presenter calls it.
		ButterKnife.bind(this, view);
		presenter.attachView(this);
		presenter.trackScreen(getActivity(), "ProximityFragment");
	}

	@Override
	public void onResume() {
		super.onResume();
		// Back from calibration or the permission dialog, the switches show the stored settings.
		presenter.refresh();
	}

	@Override
	public void onDestroyView() {
		// The presenter is detached before the view goes away, so later callbacks do not reach the
		// released switch fields.
		releasePresenter();
		super.onDestroyView();
	}

	@Override
	public int getContainerId() {
		return R.id.container;
	}

	@Override
	public String getScreenName() {
		return getClass().getSimpleName();
	}

	/*
	 * ProximityView
	 */

	@Override
	public void showAccountInfo(DeviceAccountInfo info) {
		// Once the fragment has left its host, getContext() is null and the update is dropped.
		if (getContext() == null) {
			return;
		}
		refreshSwitches();
	}
	/*
	 * Clicks
	 */

	@OnClick(R.id.back)
	public void onBackClick() {
		if (!isReady()) {
			return;
		}
		if (navigator != null) {
			navigator.navigateBack();
		}
	}

	@OnCheckedChanged(R.id.proximity_switch)
	void onProximityCheckedChanged(boolean isChecked) {
		// The switch counts as on only when all three hold; for example, enabled with permission
		// but not calibrated gives false, so the switch shows off.
		boolean isProximity = presenter.isProximityEnabled();
		boolean isCamera = presenter.hasCameraPermission();
		boolean isCalibrated = presenter.isCalibrated();
		boolean isEnabled = isProximity && isCamera && isCalibrated;
		// This is what happens when refreshSwitches or a revert calls setChecked, so changes made
		// by code do not write settings.
		if (isEnabled == isChecked) {
			return;
		}
		// Turning on while hasCameraPermission() is false reverts the switch and asks for CAMERA
		// with request code 100. The revert calls back with false, which equals isEnabled, so that
		// call returns early.
		if (isChecked && !isCamera) {
			mProximitySwitch.setChecked(false);
			requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);
		} else if (isChecked && !isCalibrated) {
			openCalibration();
			mProximitySwitch.setChecked(false);
		} else {
			presenter.setProximityEnabled(isChecked);
			presenter.logEvent("proximity_switcher");
			presenter.saveSettings();
		}
	}

	@OnCheckedChanged(R.id.proximity_vibration)
	void onVibrationCheckedChanged(boolean isChecked){
		if(isChecked == presenter.isVibrationEnabled()){
			return;
		}
		presenter.setVibrationEnabled(isChecked);
		presenter.logEvent("proximity_vibration_switch");
		presenter.saveSettings();
	}

	@OnCheckedChanged(R.id.camera_switch)
	void onCameraCheckedChanged(boolean isChecked) {
		// Turning this switch off changes no setting. Only turning it on while
		// hasCameraPermission() is false asks for CAMERA.
		boolean isEnabled = presenter.hasCameraPermission();
		if (isChecked == isEnabled) {
			return;
		}
		if (!isEnabled) {
			presenter.logEvent("proximity_camera");
			requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);
		}
	}

	/*
	 * Methods
	 */

	private void releasePresenter() {
		if (presenter != null) {
			presenter.detach();
		}
	}

	private void refreshSwitches() {
		// setChecked fires each switch's handler when the position changes, and every handler then
		// sees a match with the values read here and returns without saving.
		boolean isVibration = presenter.isVibrationEnabled();
		boolean isProximity = presenter.isProximityEnabled();
		boolean isCamera = presenter.hasCameraPermission();
		boolean isCalibrated = presenter.isCalibrated();
		boolean isRealEnabled = isProximity && isCamera && isCalibrated;
		mProximitySwitch.setChecked(isRealEnabled);
		mProximityVibration.setChecked(isVibration);
		mCameraSwitch.setChecked(isCamera);
	}

	/*
	 * Dialogs
	 */

	@OnClick(R.id.proximity_mode_hint)
	void onProximityHintClick() {
		if (!isReady()) {
			return;
		}
		// Inside a parent fragment the dialog goes to the parent's child manager; otherwise it
		// goes to the activity's manager.
		FragmentManager manager = null;
		if (getParentFragment() != null && getParentFragment().getChildFragmentManager() != null) {
			manager = getParentFragment().getChildFragmentManager();
		} else {
			manager = getActivityFragmentManager();
		}
		DialogHintProximity.newInstance().show(manager);
		presenter.logEvent("proximity_hint");
	}

	@OnClick(R.id.proximity_sensitivity)
	void onSensitivityClick() {
		presenter.logEvent("proximity_open_sensitivity");
		BaseFragment fragment = ProximitySensitivityFragment.newInstance();
		// Each sub-screen gets this fragment's navigator as its listener and is shown through
		// getFragmentManager() with the same true flag; the three click methods below follow the
		// same steps with their own event and screen.
		fragment.setListener(navigator);
		fragment.show(getFragmentManager(), true);
	}

	@OnClick(R.id.proximity_whitelist)
	void onWhitelistClick() {
		presenter.logEvent("proximity_open_whitelist");
		BaseFragment fragment = ProximityWhitelistFragment.newInstance();
		fragment.setListener(navigator);
		fragment.show(getFragmentManager(), true);
	}

	@OnClick(R.id.proximity_advanced_settings)
	void onAdvancedSettingsClick() {
		presenter.logEvent("proximity_open_advanced_settings");
		BaseFragment fragment = ProximityAdvancedSettingsFragment.newInstance();
		fragment.setListener(navigator);
		fragment.show(getFragmentManager(), true);
	}

	@OnClick(R.id.proximity_warning)
	void onWarningsClick() {
		presenter.logEvent("proximity_open_warnings");
		BaseFragment fragment = ProximityWarningCustomizationFragment.newInstance();
		fragment.setListener(navigator);
		fragment.show(getFragmentManager(), true);
	}

	/*
	 * Calibration
	 */

	private void openCalibration() {
		presenter.logEvent("proximity_open_calibrate_from_proximity");
		// The true here differs from the false that the sensitivity screen passes to the same
		// call.
		startActivityIfReady(ProximityCalibrationFragment.createIntent(getContext(), true));
	}

	/*
	 * Fragments
	 */

	public static ProximityFragment newInstance() {
		return new ProximityFragment();
	}
}
