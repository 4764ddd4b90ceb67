/*
 * Lets the user set proximity sensitivity with a seek bar and shows a zone picture and text for
 * the current value. The presenter is injected in onCreate, attached in onViewCreated, refreshed
 * in onResume and detached in onDestroyView, and its showAccountInfo callback redraws the zone
 * view. Every progress change goes to setSensitivity and triggers a redraw, while applySensitivity
 * gets the value only when the user lets go of the bar. The calibration button needs camera
 * permission before it opens calibration.
 */
package com.veltedex.bluelightfilter.nightmode.ui.category;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import base.BaseFragment;
import app.data.model.DeviceAccountInfo;
import app.nightmode.presenters.ProximitySensitivityPresenter;
import views.ProximitySensitivityView;

import com.veltedex.bluelightfilter.nightmode.R;

public class ProximitySensitivityFragment extends BaseFragment implements ProximitySensitivityView {

    @BindView(R.id.distance_seekbar)
    SeekBar mDistanceSeekbar;
    @BindView(R.id.distance_img)
    ImageView mDistanceImage;
    @BindView(R.id.distance_text)
    TextView mDistanceText;
    @Inject
    ProximitySensitivityPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_proximity_sensitivity, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound before the listener is set and before attachView, since both paths read
        // the seek bar and zone fields.
        ButterKnife.bind(this, view);
        presenter.attachView(this);
        presenter.trackScreen(getActivity(), "ProximitySensitivityFragment");
        mDistanceSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is not checked, so this runs for each step of a drag and also for
                // setProgress called from refreshDistanceView.
                presenter.setSensitivity(progress);
                refreshDistanceView();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Dragging from 2 to 10 calls setSensitivity for each step on the way, but calls
                // applySensitivity only once, with 10.
                presenter.applySensitivity(seekBar.getProgress());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from calibration, the next change starts from the stored settings.
        presenter.refresh();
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
	 * SensitivityView
	 */

    @Override
    public void showAccountInfo(DeviceAccountInfo info) {
        if (getContext() == null) {
            return;
        }
        // A null context means the fragment has left its host, and getDrawable and getString below
        // would need it.
        refreshDistanceView();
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

    @OnClick(R.id.calibration_button)
    public void onCalibrateClick() {
        if (!isReady()) {
            return;
        }
        // Without hasCameraPermission(), CAMERA is requested with code 100 as in
        // ProximityFragment, and calibration does not open on this tap.
        boolean isCamera = presenter.hasCameraPermission();
        if (!isCamera) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);
            return;
        }
        presenter.logEvent("proximity_open_calibrate_from_sensitivity");
        // The false here differs from the true that ProximityFragment passes to the same call.
        startActivityIfReady(ProximityCalibrationFragment.createIntent(getContext(), false));
    }

    /*
     * Methods
     */

    private void refreshDistanceView() {
        int sensitivity = presenter.getSensitivity();
        mDistanceSeekbar.setProgress(sensitivity);
        // Zones are 0 to 3 orange, 9 to 12 red and every other value green, so 5 gives green and
        // 10 gives red, and values below 0 or above 12 also fall to green.
        if (sensitivity >= 0 && sensitivity <= 3) {
            mDistanceImage.setImageDrawable(getContext().getDrawable(R.drawable.cat_orange_zone));
            mDistanceText.setText(getString(R.string.text_proximity_orange));
        } else if (sensitivity >= 9 && sensitivity <= 12) {
            mDistanceImage.setImageDrawable(getContext().getDrawable(R.drawable.cat_red_zone));
            mDistanceText.setText(getString(R.string.text_proximity_red));
        } else {
            mDistanceImage.setImageDrawable(getContext().getDrawable(R.drawable.cat_green_zone));
            mDistanceText.setText(getString(R.string.text_proximity_green));
        }
    }

    private void releasePresenter() {
        if (presenter != null) {
            presenter.detach();
        }
    }

    /*
     * Fragments
     */

    public static ProximitySensitivityFragment newInstance() {
        return new ProximitySensitivityFragment();
    }
}
