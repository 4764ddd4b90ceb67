/*
 * Shows a tutorial step with three instructions and opens a settings screen through the presenter.
 * onCreate injects dependencies. onViewCreated binds views, attaches this view to the presenter
 * and marks the step incomplete, then picks the wording of the second instruction from the
 * detected ROM version. The next button either opens settings and proceeds or shows a fallback,
 * and tearing down the view calls proceed as well.
 */
package com.veltedex.bluelightfilter.nightmode.ui.tutorials;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import base.BaseTutorialFragment;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.veltedex.bluelightfilter.nightmode.R;
import mvp.BaseView;
import app.tutorials.ProtectedAppsHelper;
import util.RomHelper;

public class TutorialProtectedAppsFragment extends BaseTutorialFragment implements BaseView {
	
	/**
	 * Never assigned in this class, yet onViewCreated, onNext and onDestroyView all use it, so it
	 * must be set before the view is created.
	 */
	ProtectedAppsHelper presenter;

	@BindView(R.id.text_point_1)
	TextView mTextPoint1;

	@BindView(R.id.text_point_2)
	TextView mTextPoint2;

	@BindView(R.id.text_point_3)
	TextView mTextPoint3;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getComponent().inject(this);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The step is checked once more each time the view is torn down, and goes on if it is done.
		presenter.proceed();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ButterKnife.bind(this, view);
		presenter.attachView(this);

		presenter.init(getActivity(), "TutorialProtectedAppsFragment");
		// Runs on every view creation, after init, so the step starts out incomplete each time the
		// layout is rebuilt.
		presenter.setCompleted(false);

		// Stays false unless the whole check below succeeds, so a missing ROM, another ROM name or
		// a version that cannot be parsed all pick the turn-on wording.
		boolean isEMUI50 = false;

		try {

			final RomHelper.Rom rom = RomHelper.getRom();
			if (rom != null) {
				final String name = rom.toString();
				if (name != null) {
					if (name.equalsIgnoreCase("EMUI")) {
						// The prefix is stripped and the part before the first dot is read as the
						// major version: EmotionUI_5.0.1 becomes 5.0.1, then 5, and 5 >= 5 sets
						// the flag, while EmotionUI_4.1 gives 4 and leaves it false.
						final String versionName = rom.getVersion().replace("EmotionUI_", "");
						final String majorVersion = versionName.split("\\.")[0];
						isEMUI50 = Integer.valueOf(majorVersion) >= 5;
					}
				}
			}

		} catch (Exception e) {
			// A null version or a major part that is not a number lands here; it is only logged,
			// and the flag keeps its last value.
			e.printStackTrace();
		}

		// If setting any text fails, the error is only logged, and that line and the ones after it
		// keep their inflated text.
		try {
			mTextPoint1.setText(Html.fromHtml(getString(R.string.tutorial_next_list_apps)));

			// EMUI 5 and later asks to turn the switcher off instead of on
			mTextPoint2.setText(Html.fromHtml(getString(isEMUI50 ? R.string.tutorial_turn_off_switcher : R.string.tutorial_turn_on_switcher)));
			mTextPoint3.setText(Html.fromHtml(getString(R.string.tutorial_back_to_apps)));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@OnClick(R.id.next)
	public void onNext() {
		if (!isReady()) {
			return;
		}

		// If settings cannot be opened, the fallback is shown and the step stays incomplete.
		// Otherwise the step goes on through proceed.
		if (!presenter.openSettings()) {
			presenter.openFallback();
			presenter.setCompleted(false);
		} else {
			presenter.proceed();
		}
	}
	
	public static TutorialProtectedAppsFragment newInstance() {
		return new TutorialProtectedAppsFragment();
	}
	
	@Override
	public String getScreenName() {
		return getClass().getSimpleName();
	}

	@Override
	public int getContainerId() {
		return R.id.container;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.tutorial_protected_apps, container, false);
	}
}
