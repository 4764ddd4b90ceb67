/*
 * Binds ProximitySensitivityFragment's seek bar, image and text fields by id and type, and routes
 * clicks on the back and calibration buttons to its handlers; unbind reverses both.
 */
package com.veltedex.bluelightfilter.nightmode.ui.category;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltedex.bluelightfilter.nightmode.R;

public class ProximitySensitivityFragment_ViewBinding implements Unbinder {

	private ProximitySensitivityFragment target;

	private View backView;
	private View calibrationButtonView;

	public ProximitySensitivityFragment_ViewBinding(final ProximitySensitivityFragment target, View source) {
		this.target = target;

		View view;
		// The seek bar gets no listener here, because the fragment attaches its own in
		// onViewCreated, so only the two click views are kept for unbind.
		target.mDistanceSeekbar = Utils.findRequiredViewAsType(source, R.id.distance_seekbar, "field 'mDistanceSeekbar'", SeekBar.class);
		target.mDistanceImage = Utils.findRequiredViewAsType(source, R.id.distance_img, "field 'mDistanceImage'", ImageView.class);
		target.mDistanceText = Utils.findRequiredViewAsType(source, R.id.distance_text, "field 'mDistanceText'", TextView.class);
		view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
		backView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					target.onBackClick();
				}
			});
		view = Utils.findRequiredView(source, R.id.calibration_button, "method 'onCalibrateClick'");
		calibrationButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					target.onCalibrateClick();
				}
			});
	}

	@Override
	public void unbind() {
		ProximitySensitivityFragment target = this.target;
		// A second unbind throws, and target is cleared first so the check holds for any later
		// call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mDistanceSeekbar = null;
		target.mDistanceImage = null;
		target.mDistanceText = null;

		// Removing the click listeners drops their references to the fragment.
		backView.setOnClickListener(null);
		backView = null;
		calibrationButtonView.setOnClickListener(null);
		calibrationButtonView = null;
	}
}
