/*
 * Lets the user tune four proximity timeouts (start, block, check, unblock), each shown as a seek
 * bar with a text label. The presenter holds the values: each bar change is written to it, and
 * then all bars and labels are re-read from it in refreshTimeoutViews. Releasing a bar logs an
 * event and calls applySettings. The lifecycle sets the call order: onCreate injects,
 * onViewCreated binds views, attaches the presenter and installs listeners, and onDestroy detaches
 * the presenter.
 */
package com.veltedex.bluelightfilter.nightmode.ui.category;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veltedex.bluelightfilter.nightmode.R;

import app.data.model.DeviceAccountInfo;
import app.nightmode.presenters.ProximitySettingsPresenter;
import base.BaseFragment;
import a3.ProximitySettingsView;

/**
 * Screen to configure proximity timeout values.
 */
public class ProximityAdvancedSettingsFragment extends BaseFragment implements ProximitySettingsView {

    /**
     * Holds the four timeout values; bars and labels read them back from here rather than keeping
     * their own copies.
     */
    ProximitySettingsPresenter presenter;

    /**
     * Bar and label fields come in one pair per timeout; they stay null until ButterKnife.bind
     * runs in onViewCreated, so refreshTimeoutViews must not run before then.
     */
    @BindView(R.id.start_seekbar)
    SeekBar mStartTimeoutSeekbar;
    @BindView(R.id.start_text)
    TextView mStartTimeoutText;
    @BindView(R.id.block_seekbar)
    SeekBar mBlockTimeoutSeekbar;
    @BindView(R.id.block_text)
    TextView mBlockTimeoutText;
    @BindView(R.id.check_seekbar)
    SeekBar mCheckTimeoutSeekbar;
    @BindView(R.id.check_text)
    TextView mCheckTimeoutText;
    @BindView(R.id.unblock_seekbar)
    SeekBar mUnblockTimeoutSeekbar;
    @BindView(R.id.unblock_text)
    TextView mUnblockTimeoutText;

    /**
     * Holds no state of its own, so a plain constructor is enough; the presenter is injected later
     * in onCreate.
     */
    public static ProximityAdvancedSettingsFragment newInstance() {
        return new ProximityAdvancedSettingsFragment();
    }

    @Override
    public int getContainerId() {
        return R.id.container;
    }

    @Override
    public String getScreenName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens here, before onViewCreated, because that method uses presenter at
        // once.
        getComponent().inject(this);
    }

    @Override
    public void onDestroy() {
        // Detaches the presenter attached in onViewCreated; releasePresenter skips this when
        // presenter was never set.
        releasePresenter();
        super.onDestroy();
    }

    @Override
    public void showAccountInfo(DeviceAccountInfo info) {
        // Returns early when getContext() is null, so refreshTimeoutViews never touches the views in that
        // state.
        if (getContext() == null) {
            return;
        }

        // Redraws from the presenter's getters; the info argument is not read.
        refreshTimeoutViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_proximity_advanced_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, because bindSeekBarListeners below dereferences the bar fields.
        ButterKnife.bind(this, view);

        presenter.attachView(this);
        presenter.trackScreen(getActivity(), "ProximityAdvancedSettingsFragment");
        bindSeekBarListeners();
    }

    @OnClick(R.id.back)
    public void onBackClick() {
        // Returns without navigating when isReady() is false or navigator is null.
        if (!isReady()) {
            return;
        }
        if (navigator != null) {
            navigator.navigateBack();
        }
    }

    private void bindSeekBarListeners() {
        // All four listeners follow one pattern: each progress step writes to the presenter and
        // redraws, while releasing the bar logs one event and calls applySettings once. Dragging
        // start from 3 to 7 calls setStartTimeout for each reported step but calls applySettings
        // only once, on release.
        mStartTimeoutSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                presenter.setStartTimeout(progress);
                // Redraws all four pairs from the presenter, not only this bar's pair.
                refreshTimeoutViews();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                presenter.logEvent("proximity_advanced_settings_start_timeout");
                presenter.applySettings();
            }
        });

        mBlockTimeoutSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                presenter.setBlockTimeout(progress);
                refreshTimeoutViews();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                presenter.logEvent("proximity_advanced_settings_block_timeout");
                presenter.applySettings();
            }
        });

        mCheckTimeoutSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                presenter.setCheckTimeout(progress);
                refreshTimeoutViews();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                presenter.logEvent("proximity_advanced_settings_check_timeout");
                presenter.applySettings();
            }
        });

        mUnblockTimeoutSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                presenter.setUnblockTimeout(progress);
                refreshTimeoutViews();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                presenter.logEvent("proximity_advanced_settings_unblock_timeout");
                presenter.applySettings();
            }
        });
    }

    /**
     * Reads each value once and uses it for both the bar and the label, so each pair agrees; a
     * start value of 5 gives progress 5 and the label "Start timeout: 5".
     */
    private void refreshTimeoutViews() {
        int startTimeout = presenter.getStartTimeout();
        int blockTimeout = presenter.getBlockTimeout();
        int checkTimeout = presenter.getCheckTimeout();
        int unblockTimeout = presenter.getUnblockTimeout();

        // SeekBar.setProgress clamps to the bar's range and notifies the listeners above when the
        // value changes, so this can re-enter the presenter setters with a clamped value.
        mStartTimeoutSeekbar.setProgress(startTimeout);
        mBlockTimeoutSeekbar.setProgress(blockTimeout);
        mCheckTimeoutSeekbar.setProgress(checkTimeout);
        mUnblockTimeoutSeekbar.setProgress(unblockTimeout);

        mStartTimeoutText.setText("Start timeout: " + startTimeout);
        mBlockTimeoutText.setText("Block timeout: " + blockTimeout);
        mCheckTimeoutText.setText("Check timeout: " + checkTimeout);
        mUnblockTimeoutText.setText("Unblock timeout: " + unblockTimeout);
    }

    private void releasePresenter() {
        // The null check covers an onDestroy reached without presenter being set.
        if (presenter != null) {
            presenter.detach();
        }
    }
}
