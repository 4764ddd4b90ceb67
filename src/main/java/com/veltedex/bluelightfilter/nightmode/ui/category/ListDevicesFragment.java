/*
 * Home fragment that shows two on/off labels from the device account and opens the night mode or
 * proximity screen when its row is tapped. The presenter is injected in onCreate, attached once
 * the views are found, and detached when the view goes away; showAccountInfo is its callback to
 * the view. Opening a screen logs an event, passes this fragment's Navigator on to the new
 * fragment, and shows it in the parent fragment manager with a back stack entry.
 */
package com.veltedex.bluelightfilter.nightmode.ui.category;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltedex.bluelightfilter.nightmode.R;

import app.data.model.DeviceAccountInfo;
import app.nightmode.presenters.NightModePresenter;
import base.BaseFragment;
import views.FragmentHost;

/**
 * Home tab: the night mode and proximity warning rows, each with its state, opening its screen.
 */
public class ListDevicesFragment extends BaseFragment implements FragmentHost {
    /**
     * Filled in onCreate through the injector; onViewCreated relies on that having happened first.
     */
    NightModePresenter presenter;

    private TextView mNightModeState;
    private TextView mProximityState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list_devices, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mNightModeState = view.findViewById(R.id.night_mode_state);
        mProximityState = view.findViewById(R.id.proximity_state);
        view.findViewById(R.id.night_mode).setOnClickListener(v -> open(NightModeFragment.newInstance(), "home_open_night_mode"));
        view.findViewById(R.id.proximity).setOnClickListener(v -> open(ProximityFragment.newInstance(), "home_open_proximity"));
        // Attached only after both label fields are found, since showAccountInfo writes into them.
        presenter.attachView(this);
        presenter.trackScreen(getActivity(), "ListDevicesFragment");
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroyView();
    }

    @Override
    public void showAccountInfo(DeviceAccountInfo info) {
        // A result arriving after the fragment has lost its context is dropped.
        if (getContext() == null) {
            return;
        }
        mNightModeState.setText(info.isNightModeOn() ? R.string.text_state_on : R.string.text_state_off);
        mProximityState.setText(info.isProximityModeOn() ? R.string.text_state_on : R.string.text_state_off);
    }

    private void open(BaseFragment fragment, String event) {
        // Taps while the fragment is leaving are ignored, so nothing is logged or shown then.
        if (!isReady()) {
            return;
        }
        presenter.logEvent(event);
        fragment.setListener(navigator);
        // Shown in the same manager as this fragment, with a back stack entry, so back returns to
        // this screen.
        fragment.show(getParentFragmentManager(), true);
    }

    @Override
    public int getContainerId() {
        return R.id.container;
    }
}
