/*
 * Connects ProximityFragment to its inflated layout by looking up each required view by id,
 * storing the three switches in the fragment's fields and routing check changes and clicks to the
 * fragment's handlers. The constructor does all of the wiring at once, and unbind undoes it by
 * clearing the fragment's fields and removing every listener it set. The views are kept in this
 * object's own fields so that unbind can reach them.
 */
package com.veltedex.bluelightfilter.nightmode.ui.category;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltedex.bluelightfilter.nightmode.R;

public class ProximityFragment_ViewBinding implements Unbinder {
	/**
	 * Set by the constructor and nulled by unbind; a null value marks bindings that were already
	 * cleared.
	 */
	private ProximityFragment target;

	private View proximitySwitchView;
	private View proximityVibrationView;
	private View cameraSwitchView;
	private View backView;
	private View sensitivityView;
	private View whitelistView;
	private View advancedSettingsView;
	private View warningView;
	private View modeHintView;

	public ProximityFragment_ViewBinding(final ProximityFragment target, View source) {
		this.target = target;

		View view;
		// findRequiredView fails with the given description when the id is missing from the
		// layout, and castView fails in the same way when the view is not a Switch.
		view = Utils.findRequiredView(source, R.id.proximity_switch, "field 'mProximitySwitch' and method 'onProximityCheckedChanged'");
		target.mProximitySwitch = Utils.castView(view, R.id.proximity_switch, "field 'mProximitySwitch'", Switch.class);
		proximitySwitchView = view;
		((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				target.onProximityCheckedChanged(isChecked);
			}
		});
		view = Utils.findRequiredView(source, R.id.proximity_vibration, "field 'mProximityVibration' and method 'onVibrationCheckedChanged'");
        target.mProximityVibration = Utils.castView(view, R.id.proximity_vibration, "field 'mProximityVibration'", Switch.class);
        proximityVibrationView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onVibrationCheckedChanged(isChecked);
            }
        });
		view = Utils.findRequiredView(source, R.id.camera_switch, "field 'mCameraSwitch' and method 'onCameraCheckedChanged'");
		target.mCameraSwitch = Utils.castView(view, R.id.camera_switch, "field 'mCameraSwitch'", Switch.class);
		cameraSwitchView = view;
		((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				target.onCameraCheckedChanged(isChecked);
			}
		});
		view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
		backView = view;
		// DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double
		// tap runs onBackClick once; the other click rows below use the same listener.
		view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					target.onBackClick();
				}
			});
		view = Utils.findRequiredView(source, R.id.proximity_sensitivity, "method 'onSensitivityClick'");
		sensitivityView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					target.onSensitivityClick();
				}
			});
		view = Utils.findRequiredView(source, R.id.proximity_whitelist, "method 'onWhitelistClick'");
		whitelistView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					target.onWhitelistClick();
				}
			});
		view = Utils.findRequiredView(source, R.id.proximity_advanced_settings, "method 'onAdvancedSettingsClick'");
		advancedSettingsView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					target.onAdvancedSettingsClick();
				}
			});
		view = Utils.findRequiredView(source, R.id.proximity_warning, "method 'onWarningsClick'");
		warningView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					target.onWarningsClick();
				}
			});
		view = Utils.findRequiredView(source, R.id.proximity_mode_hint, "method 'onProximityHintClick'");
		modeHintView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					target.onProximityHintClick();
				}
			});
	}

	@Override
	public void unbind() {
		ProximityFragment target = this.target;
		// A second unbind throws instead of passing silently.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// target is cleared before the rest of the work, so the check above catches any later
		// call.
		this.target = null;

		// Nulling these fields lets the fragment drop its hold on the switches after unbind.
		target.mProximitySwitch = null;
		target.mProximityVibration = null;
		target.mCameraSwitch = null;

		((CompoundButton) proximitySwitchView).setOnCheckedChangeListener(null);
		proximitySwitchView = null;
		((CompoundButton) proximityVibrationView).setOnCheckedChangeListener(null);
		proximityVibrationView = null;
		((CompoundButton) cameraSwitchView).setOnCheckedChangeListener(null);
		cameraSwitchView = null;
		backView.setOnClickListener(null);
		backView = null;
		sensitivityView.setOnClickListener(null);
		sensitivityView = null;
		whitelistView.setOnClickListener(null);
		whitelistView = null;
		advancedSettingsView.setOnClickListener(null);
		advancedSettingsView = null;
		warningView.setOnClickListener(null);
		warningView = null;
		modeHintView.setOnClickListener(null);
		modeHintView = null;
	}
}
