/*
 * Lets the user choose where the proximity warning appears: top banner, bottom banner or full
 * screen, kept through the presenter as levels 0, 1 and 2. Each click applies its level and at
 * once redraws the three checkboxes from getWarningLevel, so exactly one shows checked when the
 * level is 0, 1 or 2. The presenter is injected in onCreate, attached after binding and detached
 * in onDestroyView, and its showAccountInfo callback also redraws the checkboxes.
 */
package com.veltedex.bluelightfilter.nightmode.ui.category;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import base.BaseFragment;
import app.data.model.DeviceAccountInfo;
import app.nightmode.presenters.ProximityWarningPresenter;
import views.ProximityWarningView;

import com.veltedex.bluelightfilter.nightmode.R;

public class ProximityWarningCustomizationFragment extends BaseFragment implements ProximityWarningView {

	@BindView(R.id.checkbox_fullscreen)
	ImageView mFullscreenCheckbox;
	@BindView(R.id.checkbox_top)
	ImageView mTopCheckbox;
	@BindView(R.id.checkbox_bottom)
	ImageView mBottomCheckbox;
	@BindView(R.id.fullscreen)
	LinearLayout mFullScreenLayout;
	@Inject
	ProximityWarningPresenter presenter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getComponent().inject(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_proximity_warning_customization, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ButterKnife.bind(this, view);
		boolean isAndroidS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
		// On API level S and later the full-screen row is hidden, leaving only the two banner
		// choices; below S it is shown.
		mFullScreenLayout.setVisibility(isAndroidS ? View.GONE : View.VISIBLE);
		presenter.attachView(this);
		presenter.trackScreen(getActivity(), "ProximityWarningCustomizationFragment");
	}

	@Override
	public void onDestroyView() {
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
	 * WarningView
	 */

    @Override
    public void showAccountInfo(DeviceAccountInfo info) {
	    // After the fragment leaves its host, getContext() is null and refreshCheckboxes would
	    // fail on getDrawable, so the update is dropped.
	    if(getContext() == null){
	        return;
        }
        refreshCheckboxes();
    }

    /*
     * Clicks
     */
	@OnClick(R.id.top_banner)
	void onTopBannerClick() {
		if (!isReady()) {
			return;
		}
		// Refreshing right after applying updates the checkbox without waiting for
		// showAccountInfo.
		presenter.applyWarningLevel(0);
		refreshCheckboxes();
	}

	@OnClick(R.id.bottom_banner)
	void onBottomBannerClick() {
		if (!isReady()) {
			return;
		}
		presenter.applyWarningLevel(1);
		refreshCheckboxes();
	}

	@OnClick(R.id.fullscreen)
	void onFullscreenClick() {
		if (!isReady()) {
			return;
		}
		// This row is the one hidden on S and later, so level 2 can be chosen by a click only
		// below S.
		presenter.applyWarningLevel(2);
		refreshCheckboxes();
	}

	@OnClick(R.id.back)
	public void onBackClick() {
		if (!isReady()) {
			return;
		}
		if (navigator != null) {
			navigator.navigateBack();
		}
	}

	/*
	 * Methods
	 */

	private void refreshCheckboxes() {
		// Each checkbox is compared with its own level: top 0, bottom 1, full screen 2. A level of
		// 1 checks only the bottom box, and a value outside 0 to 2 leaves all three unchecked.
		int level = presenter.getWarningLevel();
		mFullscreenCheckbox.setBackground(level == 2 ? getContext().getDrawable(R.drawable.checkbox_checked) : getContext().getDrawable(R.drawable.checkbox_unchecked));
		mTopCheckbox.setBackground(level == 0 ? getContext().getDrawable(R.drawable.checkbox_checked) : getContext().getDrawable(R.drawable.checkbox_unchecked));
		mBottomCheckbox.setBackground(level == 1 ? getContext().getDrawable(R.drawable.checkbox_checked) : getContext().getDrawable(R.drawable.checkbox_unchecked));
	}

	private void releasePresenter() {
		if(presenter != null){
            presenter.detach();
        }
	}

	/*
	 * Fragments
	 */

	public static ProximityWarningCustomizationFragment newInstance() {
		return new ProximityWarningCustomizationFragment();
	}
}
