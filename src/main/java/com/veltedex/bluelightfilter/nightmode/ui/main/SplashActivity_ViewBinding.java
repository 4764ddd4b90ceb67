/*
 * Butter Knife binding that looks up the required ImageView R.id.splash into
 * SplashActivity.mSplash and clears that field on unbind.
 */
package com.veltedex.bluelightfilter.nightmode.ui.main;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltedex.bluelightfilter.nightmode.R;

public class SplashActivity_ViewBinding implements Unbinder {
	private SplashActivity target;

	public SplashActivity_ViewBinding(SplashActivity target, View source) {
		this.target = target;

		target.mSplash = Utils.findRequiredViewAsType(source, R.id.splash, "field 'mSplash'", ImageView.class);
	}

	@Override
	public void unbind() {
		SplashActivity target = this.target;
		// target is nulled on the first unbind, so a second call throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mSplash = null;
	}
}
