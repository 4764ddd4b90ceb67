/*
 * Connects a NightModeFragment to the views of its layout and later disconnects it. The
 * constructor finds each required view by id under the source view and stores it in a fragment
 * field. For switches and clickable containers it also installs listeners that forward to the
 * fragment's handler methods. Each view that gets a listener is also kept in a private field here,
 * so that unbind can detach its listener after the fragment's fields have been nulled. The binding
 * is meant to be unbound once, after the constructor has run.
 */
package com.veltedex.bluelightfilter.nightmode.ui.category;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltedex.bluelightfilter.nightmode.R;

public class NightModeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value marks the binding as already cleared.
   */
  private NightModeFragment target;

  /**
   * This field and the eleven view fields below are the only references here to the views that
   * carry listeners; unbind reads them to remove those listeners.
   */
  private View viewBack;

  private View viewNightModeHint;

  private View viewNightModeSwitch;

  private View viewCandleLayout;

  private View viewLampLayout;

  private View viewMoonLayout;

  private View viewEcolampLayout;

  private View viewAccessibilitySwitch;

  private View viewWhitelist;

  private View viewScheduleFromLayout;

  private View viewNightModeScheduleSwitch;

  private View viewScheduleToLayout;

  /**
   * Field-only views are bound with one lookup each. A view that is both a field and a listener
   * source is looked up once, then cast and stored, and then given its listener.
   */
  public NightModeFragment_ViewBinding(final NightModeFragment target, View source) {
    this.target = target;

    View view;
    // ButterKnife throws an IllegalStateException if the id is absent or the view has another
    // type, and the quoted text names the field in that message. The fragment's layout must
    // therefore contain every id used below.
    target.mScheduleTimeFrom = Utils.findRequiredViewAsType(source, R.id.night_mode_schedule_from, "field 'mScheduleTimeFrom'", TextView.class);
    target.mScheduleTimeTo = Utils.findRequiredViewAsType(source, R.id.night_mode_schedule_to, "field 'mScheduleTimeTo'", TextView.class);
    target.mIntensityText = Utils.findRequiredViewAsType(source, R.id.intensity_text, "field 'mIntensityText'", TextView.class);
    // The description names both the field and the method because this single lookup serves both.
    view = Utils.findRequiredView(source, R.id.night_mode_switch, "field 'mNightModeSwitch' and method 'onNightModeCheckedChanged'");
    // castView repeats the type check on the view that was already found, so a view of a
    // non-Switch type under this id fails here.
    target.mNightModeSwitch = Utils.castView(view, R.id.night_mode_switch, "field 'mNightModeSwitch'", Switch.class);
    // Kept separately because unbind nulls target.mNightModeSwitch before it removes this
    // listener.
    viewNightModeSwitch = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Only the new state is passed on. Android also calls this listener when code calls
        // setChecked with a different state, so the fragment's handler runs for changes made in
        // code as well as for taps.
        target.onNightModeCheckedChanged(isChecked);
      }
    });
    // Same pattern as the night-mode switch: look up, cast to Switch, keep, then forward changes
    // to the schedule handler.
    view = Utils.findRequiredView(source, R.id.night_mode_schedule_switch, "field 'mNightModeScheduleSwitch' and method 'onNightModeScheduleCheckedChanged'");
    target.mNightModeScheduleSwitch = Utils.castView(view, R.id.night_mode_schedule_switch, "field 'mNightModeScheduleSwitch'", Switch.class);
    viewNightModeScheduleSwitch = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onNightModeScheduleCheckedChanged(isChecked);
      }
    });
    // Same pattern for the accessibility switch, which forwards to onAccessibilityCheckedChanged.
    view = Utils.findRequiredView(source, R.id.accessibility_switch, "field 'mAccessibilitySwitch' and method 'onAccessibilityCheckedChanged'");
    target.mAccessibilitySwitch = Utils.castView(view, R.id.accessibility_switch, "field 'mAccessibilitySwitch'", Switch.class);
    viewAccessibilitySwitch = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onAccessibilityCheckedChanged(isChecked);
      }
    });
    // The icon and label views are bound as fields only. Clicks for these modes are handled by the
    // matching *_layout containers further down.
    target.mNightModeMoon = Utils.findRequiredViewAsType(source, R.id.night_mode_moon, "field 'mNightModeMoon'", ImageView.class);
    target.mNightModeCandle = Utils.findRequiredViewAsType(source, R.id.night_mode_candle, "field 'mNightModeCandle'", ImageView.class);
    target.mNightModeLamp = Utils.findRequiredViewAsType(source, R.id.night_mode_lamp, "field 'mNightModeLamp'", ImageView.class);
    target.mNightModeEcolamp = Utils.findRequiredViewAsType(source, R.id.night_mode_ecolamp, "field 'mNightModeEcolamp'", ImageView.class);
    target.mNightModeMoonText = Utils.findRequiredViewAsType(source, R.id.night_mode_moon_text, "field 'mNightModeMoonText'", TextView.class);
    target.mNightModeCandleText = Utils.findRequiredViewAsType(source, R.id.night_mode_candle_text, "field 'mNightModeCandleText'", TextView.class);
    target.mNightModeLampText = Utils.findRequiredViewAsType(source, R.id.night_mode_lamp_text, "field 'mNightModeLampText'", TextView.class);
    target.mNightModeEcolampText = Utils.findRequiredViewAsType(source, R.id.night_mode_ecolamp_text, "field 'mNightModeEcolampText'", TextView.class);
    target.mIntensitySeekbar = Utils.findRequiredViewAsType(source, R.id.intensity_seekbar, "field 'mIntensitySeekbar'", SeekBar.class);
    target.mNightModeTemperature = Utils.findRequiredViewAsType(source, R.id.night_mode_temperature, "field 'mNightModeTemperature'", TextView.class);
    target.mNightModeTemperatureLayout = Utils.findRequiredViewAsType(source, R.id.night_mode_temperature_layout, "field 'mNightModeTemperatureLayout'", LinearLayout.class);
    target.mNightModeIntensityLayout = Utils.findRequiredViewAsType(source, R.id.night_mode_intensity_layout, "field 'mNightModeIntensityLayout'", LinearLayout.class);
    // Bound as a plain View with no type check, so any view type under this id is accepted.
    target.mAccessibilityView = Utils.findRequiredView(source, R.id.accessibility_line, "field 'mAccessibilityView'");
    target.mAccessibilityLayout = Utils.findRequiredViewAsType(source, R.id.accessibility_layout, "field 'mAccessibilityLayout'", LinearLayout.class);
    // The back view has no fragment field, so viewBack is its only reference here.
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    viewBack = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous click's
    // re-enable has run on the main thread. A rapid double tap therefore calls onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.night_mode_hint, "method 'onNightModeHintClick'");
    viewNightModeHint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNightModeHintClick();
      }
    });
    // The schedule start and end rows are bound only for clicks. Their times are shown in
    // mScheduleTimeFrom and mScheduleTimeTo, which were bound above.
    view = Utils.findRequiredView(source, R.id.night_mode_schedule_from_layout, "method 'onNightModeScheduleFromClick'");
    viewScheduleFromLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNightModeScheduleFromClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.night_mode_schedule_to_layout, "method 'onNightModeScheduleToClick'");
    viewScheduleToLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNightModeScheduleToClick();
      }
    });
    // Each of the four mode containers (moon, candle, lamp, ecolamp) gets its own debounced
    // handler on the fragment.
    view = Utils.findRequiredView(source, R.id.night_mode_moon_layout, "method 'onNightModeMoonClick'");
    viewMoonLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNightModeMoonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.night_mode_candle_layout, "method 'onNightModeCandleClick'");
    viewCandleLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNightModeCandleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.night_mode_lamp_layout, "method 'onNightModeLampClick'");
    viewLampLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNightModeLampClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.night_mode_ecolamp_layout, "method 'onNightModeEcolampClick'");
    viewEcolampLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNightModeEcolampClick();
      }
    });
    // Last listener set up; the whitelist row forwards to onWhitelistClick.
    view = Utils.findRequiredView(source, R.id.night_mode_whitelist, "method 'onWhitelistClick'");
    viewWhitelist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWhitelistClick();
      }
    });
  }

  @Override
  public void unbind() {
    NightModeFragment target = this.target;
    // A second call finds target already null and fails fast here instead of running on views that
    // were released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected while the fragment instance lives on.
    target.mScheduleTimeFrom = null;
    target.mScheduleTimeTo = null;
    target.mIntensityText = null;
    target.mNightModeSwitch = null;
    target.mNightModeScheduleSwitch = null;
    target.mAccessibilitySwitch = null;
    target.mNightModeMoon = null;
    target.mNightModeCandle = null;
    target.mNightModeLamp = null;
    target.mNightModeEcolamp = null;
    target.mNightModeMoonText = null;
    target.mNightModeCandleText = null;
    target.mNightModeLampText = null;
    target.mNightModeEcolampText = null;
    target.mIntensitySeekbar = null;
    target.mNightModeTemperature = null;
    target.mNightModeTemperatureLayout = null;
    target.mNightModeIntensityLayout = null;
    target.mAccessibilityView = null;
    target.mAccessibilityLayout = null;

    ((CompoundButton) viewNightModeSwitch).setOnCheckedChangeListener(null);
    // The switch listeners are removed by passing null to setOnCheckedChangeListener, which needs
    // the CompoundButton cast because the field is typed as View.
    viewNightModeSwitch = null;
    ((CompoundButton) viewNightModeScheduleSwitch).setOnCheckedChangeListener(null);
    viewNightModeScheduleSwitch = null;
    ((CompoundButton) viewAccessibilitySwitch).setOnCheckedChangeListener(null);
    viewAccessibilitySwitch = null;
    // Click listeners are removed in the same order in which the constructor installed them.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewNightModeHint.setOnClickListener(null);
    viewNightModeHint = null;
    viewScheduleFromLayout.setOnClickListener(null);
    viewScheduleFromLayout = null;
    viewScheduleToLayout.setOnClickListener(null);
    viewScheduleToLayout = null;
    viewMoonLayout.setOnClickListener(null);
    viewMoonLayout = null;
    viewCandleLayout.setOnClickListener(null);
    viewCandleLayout = null;
    viewLampLayout.setOnClickListener(null);
    viewLampLayout = null;
    viewEcolampLayout.setOnClickListener(null);
    viewEcolampLayout = null;
    viewWhitelist.setOnClickListener(null);
    viewWhitelist = null;
  }
}
