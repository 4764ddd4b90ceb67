/*
 * Binds ProximityWarningCustomizationFragment's three checkbox images and full-screen row by id
 * and type, and sends clicks on the full-screen row, the back button and the two banners to the
 * matching handlers. The views that get listeners are kept in fields so that unbind can remove
 * those listeners after it clears the fragment's fields.
 */
package com.veltedex.bluelightfilter.nightmode.ui.category;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltedex.bluelightfilter.nightmode.R;

public class ProximityWarningCustomizationFragment_ViewBinding implements Unbinder {
	private ProximityWarningCustomizationFragment target;

	private View topBannerView;
	private View bottomBannerView;
	private View fullscreenView;
	private View backView;

	public ProximityWarningCustomizationFragment_ViewBinding(final ProximityWarningCustomizationFragment target, View source) {
		this.target = target;

		View view;
		target.mFullscreenCheckbox = Utils.findRequiredViewAsType(source, R.id.checkbox_fullscreen, "field 'mFullscreenCheckbox'", ImageView.class);
		target.mTopCheckbox = Utils.findRequiredViewAsType(source, R.id.checkbox_top, "field 'mTopCheckbox'", ImageView.class);
		target.mBottomCheckbox = Utils.findRequiredViewAsType(source, R.id.checkbox_bottom, "field 'mBottomCheckbox'", ImageView.class);
		// One lookup serves both the mFullScreenLayout field and the click target, since both use
		// R.id.fullscreen; castView fails when that view is not a LinearLayout.
		view = Utils.findRequiredView(source, R.id.fullscreen, "field 'mFullScreenLayout' and method 'onFullscreenClick'");
		target.mFullScreenLayout = Utils.castView(view, R.id.fullscreen, "field 'mFullScreenLayout'", LinearLayout.class);
		fullscreenView = view;
		// DebouncingOnClickListener ignores repeat clicks in quick succession, so a double tap
		// applies the level once.
		view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					target.onFullscreenClick();
				}
			});
		view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
		backView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					target.onBackClick();
				}
			});
		view = Utils.findRequiredView(source, R.id.top_banner, "method 'onTopBannerClick'");
		topBannerView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					target.onTopBannerClick();
				}
			});
		view = Utils.findRequiredView(source, R.id.bottom_banner, "method 'onBottomBannerClick'");
		bottomBannerView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					target.onBottomBannerClick();
				}
			});
	}

	@Override
	public void unbind() {
		ProximityWarningCustomizationFragment target = this.target;
		// A second unbind throws, and target is nulled first so the check catches any later call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mFullscreenCheckbox = null;
		target.mTopCheckbox = null;
		target.mBottomCheckbox = null;
		target.mFullScreenLayout = null;

		// Each anonymous listener keeps a reference to target, so removing it frees the fragment
		// from the views.
		fullscreenView.setOnClickListener(null);
		fullscreenView = null;
		backView.setOnClickListener(null);
		backView = null;
		topBannerView.setOnClickListener(null);
		topBannerView = null;
		bottomBannerView.setOnClickListener(null);
		bottomBannerView = null;
	}
}
