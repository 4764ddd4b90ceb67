/*
 * Settings screen for a night-mode screen filter: it copies the presenter's state (on/off,
 * intensity, colour temperature, schedule) into bound widgets, and writes each user change back to
 * the presenter, then logs an event and calls saveSettings. The presenter is injected in onCreate,
 * attached after ButterKnife binds the views in onViewCreated, and detached in onDestroy.
 * showAccountInfo fills every widget, and the private update helpers repaint the
 * colour-temperature, schedule and preview views from the presenter. On API 31 and up, night mode
 * also depends on presenter.isNightModeAvailable, and turning it on when unavailable opens an
 * accessibility tutorial instead.
 */
package com.veltedex.bluelightfilter.nightmode.ui.category;

import android.app.TimePickerDialog;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import views.FragmentHost;
import com.veltedex.bluelightfilter.nightmode.R;
import com.veltedex.bluelightfilter.nightmode.ui.dialogs.DialogHintNightMode;
import com.veltedex.bluelightfilter.nightmode.ui.tutorials.TutorialAccessibilityFragment;
import base.BaseFragment;
import app.data.model.DeviceAccountInfo;
import app.nightmode.presenters.NightModeSettingsPresenter;

public class NightModeFragment extends BaseFragment implements FragmentHost {
    /**
     * Expected to be filled by getComponent().inject in onCreate; every handler calls it without a
     * null check, while releasePresenter tolerates null.
     */
    NightModeSettingsPresenter presenter;

    @BindView(R.id.accessibility_layout)
    LinearLayout mAccessibilityLayout;
    @BindView(R.id.accessibility_switch)
    Switch mAccessibilitySwitch;
    @BindView(R.id.accessibility_line)
    View mAccessibilityView;
    @BindView(R.id.intensity_seekbar)
    SeekBar mIntensitySeekbar;
    @BindView(R.id.intensity_text)
    TextView mIntensityText;
    @BindView(R.id.night_mode_candle)
    ImageView mNightModeCandle;
    @BindView(R.id.night_mode_candle_text)
    TextView mNightModeCandleText;
    @BindView(R.id.night_mode_ecolamp)
    ImageView mNightModeEcolamp;
    @BindView(R.id.night_mode_ecolamp_text)
    TextView mNightModeEcolampText;
    @BindView(R.id.night_mode_intensity_layout)
    LinearLayout mNightModeIntensityLayout;
    @BindView(R.id.night_mode_lamp)
    ImageView mNightModeLamp;
    @BindView(R.id.night_mode_lamp_text)
    TextView mNightModeLampText;
    @BindView(R.id.night_mode_moon)
    ImageView mNightModeMoon;
    @BindView(R.id.night_mode_moon_text)
    TextView mNightModeMoonText;
    @BindView(R.id.night_mode_schedule_switch)
    Switch mNightModeScheduleSwitch;
    @BindView(R.id.night_mode_switch)
    Switch mNightModeSwitch;
    @BindView(R.id.night_mode_temperature)
    TextView mNightModeTemperature;
    @BindView(R.id.night_mode_temperature_layout)
    LinearLayout mNightModeTemperatureLayout;
    @BindView(R.id.night_mode_schedule_from)
    TextView mScheduleTimeFrom;
    @BindView(R.id.night_mode_schedule_to)
    TextView mScheduleTimeTo;

    public static NightModeFragment newInstance() {
        return new NightModeFragment();
    }

    /**
     * Pads both fields to two digits, so hourOfDay 7 and minute 5 give "07:05", while 21 and 30
     * give "21:30". The presenter is updated before updateSchedule so the labels show the new
     * time, and saving comes last.
     */
    private void onFromTimePicked(TimePicker view, int hourOfDay, int minute) {
        String hour = hourOfDay < 10 ? "0" + hourOfDay : String.valueOf(hourOfDay);
        String minuteStr = minute < 10 ? "0" + minute : String.valueOf(minute);
        String newStartTime = hour + ":" + minuteStr;

        presenter.logEvent("night_mode_from_picker_changed");
        presenter.setStartTime(newStartTime);
        updateSchedule();
        presenter.saveSettings();
    }

    /**
     * Same formatting and order as onFromTimePicked, but for the schedule end time; for example, 6
     * and 0 give "06:00".
     */
    private void onToTimePicked(TimePicker view, int hourOfDay, int minute) {
        String hour = hourOfDay < 10 ? "0" + hourOfDay : String.valueOf(hourOfDay);
        String minuteStr = minute < 10 ? "0" + minute : String.valueOf(minute);
        String newEndTime = hour + ":" + minuteStr;

        presenter.logEvent("night_mode_to_picker_changed");
        presenter.setEndTime(newEndTime);
        updateSchedule();
        presenter.saveSettings();
    }

    private void releasePresenter() {
        if (presenter != null) {
            presenter.detach();
        }
    }

    /**
     * Opens the tutorial with this fragment's navigator as its listener, on the parent fragment
     * manager; used both by the accessibility switch and by the night-mode switch when the feature
     * is unavailable.
     */
    private void showAccessibilityDialog() {
        BaseFragment baseFragment = TutorialAccessibilityFragment.newInstance(false);
        baseFragment.setListener(this.navigator);
        baseFragment.show(getParentFragmentManager(), true);
    }

    /**
     * Index 0 is moon, 1 candle, 2 lamp and 3 ecolamp; only the matching icon and label get the
     * active drawable and green text. An index outside 0–3 leaves all four inactive, and
     * updateTemperatureColors then falls back to white.
     */
    private void updateColorTempViews() {
        int selectedIdx = presenter.getColorTempIndex();
        String colorTempName = presenter.getColorTempName();

        mNightModeMoon.setImageDrawable(getResources().getDrawable(selectedIdx == 0
                ? R.drawable.icon_night_mode_moon_active : R.drawable.icon_night_mode_moon_inactive));
        mNightModeCandle.setImageDrawable(getResources().getDrawable(selectedIdx == 1
                ? R.drawable.icon_night_mode_candle_active : R.drawable.icon_night_mode_candle_inactive));
        mNightModeLamp.setImageDrawable(getResources().getDrawable(selectedIdx == 2
                ? R.drawable.icon_night_mode_lamp_active : R.drawable.icon_night_mode_lamp_inactive));
        mNightModeEcolamp.setImageDrawable(getResources().getDrawable(selectedIdx == 3
                ? R.drawable.icon_night_mode_ecolamp_active : R.drawable.icon_night_mode_ecolamp_inactive));
        mNightModeMoonText.setTextColor(getResources().getColor(selectedIdx == 0 ? R.color.green_30 : R.color.black_10));
        mNightModeCandleText.setTextColor(getResources().getColor(selectedIdx == 1 ? R.color.green_30 : R.color.black_10));
        mNightModeLampText.setTextColor(getResources().getColor(selectedIdx == 2 ? R.color.green_30 : R.color.black_10));
        mNightModeEcolampText.setTextColor(getResources().getColor(selectedIdx == 3 ? R.color.green_30 : R.color.black_10));

        // Set the color temp description
        mNightModeTemperature.setText(colorTempName);
        updateTemperatureColors();
    }

    /**
     * The two time labels are green while the schedule is on and grey while it is off. The preview
     * is repainted at the end as well.
     */
    private void updateSchedule() {
        boolean isScheduleEnabled = presenter.isScheduleEnabled();
        String from = presenter.getStartTime();
        String to = presenter.getEndTime();

        mScheduleTimeFrom.setText(from);
        mScheduleTimeTo.setText(to);

        int activeColor = getResources().getColor(isScheduleEnabled ? R.color.green_20 : R.color.black_10);
        int scheduleColor = getResources().getColor(isScheduleEnabled ? R.color.green_20 : R.color.black_10);
        mScheduleTimeFrom.setTextColor(activeColor);
        mScheduleTimeTo.setTextColor(scheduleColor);
        updateTemperatureColors();
    }

    private void updateTemperatureColors() {
        // Returns without change while the views are unbound, so callers such as the seek bar
        // listener need no check of their own.
        if (mNightModeTemperatureLayout == null || mNightModeIntensityLayout == null) return;

        // The seek bar runs 0–100 here, so the alpha step of 2.55 maps it onto 0–255.
        int intensity = presenter.getIntensity();
        int colorIdx = presenter.getColorTempIndex();

        int color = getResources().getColor(R.color.white);
        // No default branch, so any other index keeps the white set just above.
        switch (colorIdx) {
            case 0:
                color = getResources().getColor(R.color.night_mode_moon);
                break;
            case 1:
                color = getResources().getColor(R.color.night_mode_candle);
                break;
            case 2:
                color = getResources().getColor(R.color.night_mode_lamp);
                break;
            case 3:
                color = getResources().getColor(R.color.night_mode_ecolamp);
                break;
        }

        mNightModeTemperatureLayout.setBackgroundColor(color);
        // For example, intensity 50 gives 127.5, cast to 127. Intensity 70 gives 178.5, cast to
        // 178, and anything from 70 to 100 ends at 178, so the preview never becomes fully opaque.
        Drawable background = mNightModeTemperatureLayout.getBackground();
        // Alpha follows the intensity percentage, capped at 178
        background.setAlpha(Math.min((int) (intensity * 2.55), 178));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Injection runs before any view exists, so presenter is set by the time onViewCreated
        // attaches it.
        getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment framework adds the returned view to its
        // container.
        return layoutInflater.inflate(R.layout.fragment_night_mode, viewGroup, false);
    }

    @Override
    public void showAccountInfo(DeviceAccountInfo info) {
        // Returns with no context, because getResources below would need an attached fragment.
        if (getContext() == null) return;

        int intensity = presenter.getIntensity();
        boolean isScheduleEnabled = presenter.isScheduleEnabled();

        boolean isEnabled = presenter.isEnabled();
        // Below API 31 the availability check is skipped and the feature counts as available, so
        // the accessibility switch shows checked there even though that row is hidden.
        boolean nightModeAvailable = Build.VERSION.SDK_INT < Build.VERSION_CODES.S || presenter.isNightModeAvailable();
        boolean nightModeEnabled = isEnabled && nightModeAvailable;

        // These setChecked calls fire the @OnCheckedChanged handlers; each handler returns early
        // when the switch already agrees with the presenter.
        mAccessibilitySwitch.setChecked(nightModeAvailable);
        mNightModeSwitch.setChecked(nightModeEnabled);
        mNightModeScheduleSwitch.setChecked(isScheduleEnabled);

        // setProgress also fires onProgressChanged (fromUser false) when the value changes, which
        // sets the same label again; the explicit text below covers an unchanged value.
        mIntensitySeekbar.setProgress(intensity);
        String nightIntensity = getResources().getString(R.string.text_night_mode_intensity) + " (" + intensity + "%)";
        mIntensityText.setText(nightIntensity);

        // Update color temp views and schedule here
        updateColorTempViews();
        updateSchedule();
    }

    @Override
    public void onDestroy() {
        releasePresenter();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Binding must come first: the field accesses below and the seek bar listener would
        // otherwise find null views.
        ButterKnife.bind(this, view);
        presenter.attachView(this);
        presenter.trackScreen(getActivity(), "NightModeFragment");
        // The accessibility row and its divider appear only on API 31 (S) and later, the only
        // versions where availability is checked.
        mAccessibilityLayout.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? View.VISIBLE : View.GONE);
        mAccessibilityView.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? View.VISIBLE : View.GONE);

        mIntensitySeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                String nightIntensity = getResources().getString(R.string.text_night_mode_intensity) + " (" + progress + "%)";
                mIntensityText.setText(nightIntensity);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Saving here, rather than in onProgressChanged, stores one value per drag instead
                // of one per step.
                int newIntensity = seekBar.getProgress();
                presenter.setIntensity(newIntensity);
                updateTemperatureColors();
                presenter.logEvent("night_mode_intensity");
                presenter.saveSettings();
            }
        });
    }

    @OnCheckedChanged(R.id.accessibility_switch)
    void onAccessibilityCheckedChanged(boolean isChecked) {
        // This is equivalent to SDK_INT < 31 || presenter.isNightModeAvailable(), the same test
        // used in showAccountInfo.
        boolean isNightModeAvailable = !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !presenter.isNightModeAvailable());
        // Only a mismatch between the switch and availability needs handling, so re-entry from the
        // setChecked calls below ends here.
        if (isNightModeAvailable == isChecked) return;
        if (isNightModeAvailable && !isChecked) {
            mAccessibilitySwitch.setChecked(false);
        } else {
            mAccessibilitySwitch.setChecked(false);
            presenter.logEvent("accessibility_switcher");
            showAccessibilityDialog();
        }
    }

    @OnClick(R.id.back)
    public void onBackClick() {
        // Every click handler first passes through isReady and ignores the tap when it
        // returns false.
        if (!isReady()) return;
        if (navigator != null) {
            navigator.navigateBack();
        }
    }

    @OnClick(R.id.night_mode_candle_layout)
    void onNightModeCandleClick() {
        if (!isReady()) return;
        presenter.setColorTempIndex(1);
        updateColorTempViews();
        presenter.logEvent("night_mode_type_candle");
        presenter.saveSettings();
    }

    @OnCheckedChanged(R.id.night_mode_switch)
    void onNightModeCheckedChanged(boolean isChecked) {
        boolean isEnabled = presenter.isEnabled();
        boolean isNightModeAvailable = Build.VERSION.SDK_INT < Build.VERSION_CODES.S || presenter.isNightModeAvailable();
        boolean nightModeEnabled = isEnabled && isNightModeAvailable;

        // Returning when the switch already matches the presenter keeps the setChecked calls in
        // showAccountInfo from saving settings or tracking events a second time.
        if (nightModeEnabled == isChecked) return;
        // Turning on while unavailable is undone and the tutorial is shown; the nested callback
        // from setChecked(false) sees nightModeEnabled false equal to isChecked false and returns,
        // so nothing is saved.
        if (!isNightModeAvailable && isChecked) {
            mNightModeSwitch.setChecked(false);
            showAccessibilityDialog();
        } else {
            // Otherwise the new state is stored and the schedule labels and preview are repainted
            // before logging and saving.
            presenter.setEnabled(isChecked);
            updateSchedule();
            updateTemperatureColors();
            presenter.logEvent("night_mode_switcher");
            presenter.saveSettings();
        }
    }

    @OnClick(R.id.night_mode_ecolamp_layout)
    void onNightModeEcolampClick() {
        if (!isReady()) return;
        presenter.setColorTempIndex(3);
        updateColorTempViews();
        presenter.logEvent("night_mode_type_ecolamp");
        presenter.saveSettings();
    }

    @OnClick(R.id.night_mode_hint)
    void onNightModeHintClick() {
        if (!isReady()) return;
        // Falls back to the child fragment manager when there is no activity or it has no support fragment manager.
        FragmentManager fragmentManager = (getActivity() == null || getActivity().getSupportFragmentManager() == null)
                ? getChildFragmentManager() : getActivity().getSupportFragmentManager();
        DialogHintNightMode dialogHintNightMode = DialogHintNightMode.newInstance();
        dialogHintNightMode.show(fragmentManager);
        presenter.logEvent("night_mode_hint");
    }

    @OnClick(R.id.night_mode_lamp_layout)
    void onNightModeLampClick() {
        if (!isReady()) return;
        presenter.setColorTempIndex(2);
        updateColorTempViews();
        presenter.logEvent("night_mode_type_lamp");
        presenter.saveSettings();
    }

    @OnClick(R.id.night_mode_moon_layout)
    void onNightModeMoonClick() {
        if (!isReady()) return;
        presenter.setColorTempIndex(0);
        updateColorTempViews();
        presenter.logEvent("night_mode_type_moon");
        presenter.saveSettings();
    }

    @OnCheckedChanged(R.id.night_mode_schedule_switch)
    void onNightModeScheduleCheckedChanged(boolean isChecked) {
        boolean isScheduleEnabled = presenter.isScheduleEnabled();
        // Returning when the presenter already holds this value keeps showAccountInfo's setChecked
        // from re-saving and re-tracking.
        if (isScheduleEnabled == isChecked) return;
        presenter.setScheduleEnabled(isChecked);
        updateSchedule();
        updateTemperatureColors();
        presenter.logEvent("night_mode_schedule_switcher");
        presenter.saveSettings();
    }

    @OnClick(R.id.night_mode_schedule_from_layout)
    void onNightModeScheduleFromClick() {
        if (!isReady()) return;
        // The start time is editable only while the schedule is on; otherwise the tap does
        // nothing.
        if (!presenter.isScheduleEnabled()) return;

        String timeFrom = presenter.getStartTime();
        int hour = 21;  // Default to 21:00
        int minute = 0;

        // A null time or one that does not split into exactly two parts keeps the 21:00 default.
        // For example, "22:15" opens at 22 and 15, while "9" or "22:15:00" open at 21:00.
        if (timeFrom != null) {
            String[] parts = timeFrom.split(":");
            if (parts.length == 2) {
                hour = Integer.parseInt(parts[0].trim());
                minute = Integer.parseInt(parts[1].trim());
            }
        }

        presenter.logEvent("night_mode_from_picker");
        // The final true asks for a 24-hour picker, matching the "HH:mm" strings built by
        // onFromTimePicked.
        TimePickerDialog timePickerDialog = new TimePickerDialog(
            getContext(),
            (view, hourOfDay, minute1) -> onFromTimePicked(view, hourOfDay, minute1),
            hour,
            minute,
            true
        );
        timePickerDialog.setTitle("Select Time From");
        timePickerDialog.show();
    }

    @OnClick(R.id.night_mode_schedule_to_layout)
    void onNightModeScheduleToClick() {
        if (!isReady()) return;
        // Like the start-time picker, this does nothing while the schedule is off.
        if (!presenter.isScheduleEnabled()) return;

        String timeTo = presenter.getEndTime();
        // The end picker uses the same 21:00 fallback as the start picker when the stored end time
        // is null or not in two colon-separated parts.
        int hour = 21;  // Default to 21:00
        int minute = 0;

        if (timeTo != null) {
            String[] parts = timeTo.split(":");
            if (parts.length == 2) {
                hour = Integer.parseInt(parts[0].trim());
                minute = Integer.parseInt(parts[1].trim());
            }
        }

        presenter.logEvent("night_mode_to_picker");
        // The result goes to onToTimePicked, which formats, stores, repaints and saves the end
        // time.
        TimePickerDialog timePickerDialog = new TimePickerDialog(
            getContext(),
            (view, hourOfDay, minute1) -> onToTimePicked(view, hourOfDay, minute1),
            hour,
            minute,
            true
        );
        timePickerDialog.setTitle("Select Time To");
        timePickerDialog.show();
    }

    @OnClick(R.id.night_mode_whitelist)
    void onWhitelistClick() {
        if (!isReady()) return;
        presenter.logEvent("night_mode_open_whitelist");
        // Opened the same way as the accessibility tutorial: shown on the parent fragment manager,
        // with this fragment's navigator as its listener.
        BaseFragment baseFragment = NightModeWhitelistFragment.newInstance();
        baseFragment.setListener(this.navigator);
        baseFragment.show(getParentFragmentManager(), true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int getContainerId() {
        // Supplies FragmentHost with the id of the container view.
        return R.id.container;
    }

    @Override
    public String getScreenName() {
        // Resolves at runtime, so it gives "NightModeFragment" here and a subclass's own simple
        // name if one is used.
        return getClass().getSimpleName();
    }
}
