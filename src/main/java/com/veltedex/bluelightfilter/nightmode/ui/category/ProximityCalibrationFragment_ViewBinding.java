/*
 * ButterKnife binding for ProximityCalibrationFragment. The constructor finds each required view
 * by id, casts it and assigns it to the target's fields, and wires the start and back views to
 * onStartClick and onBackClick through debouncing listeners. unbind reverses this, nulling the
 * fields and removing both listeners.
 */
package com.veltedex.bluelightfilter.nightmode.ui.category;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltedex.bluelightfilter.nightmode.R;
import com.veltedex.bluelightfilter.nightmode.service.proximity.CameraSourcePreview;
import com.veltedex.bluelightfilter.nightmode.service.proximity.GraphicOverlay;

public class ProximityCalibrationFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a second unbind throws instead of clearing twice.
   */
  private ProximityCalibrationFragment target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  private View startButtonView;
  private View backButtonView;

  public ProximityCalibrationFragment_ViewBinding(ProximityCalibrationFragment target, View source) {
    this.target = target;

    View view;
    // The start view is bound both as the mStartButton field and as the onStartClick handler, so
    // one lookup serves both.
    view = Utils.findRequiredView(source, R.id.start_button, "field 'mStartButton' and method 'onStartClick'");
    target.mStartButton = Utils.castView(view, R.id.start_button, "field 'mStartButton'", Button.class);
    startButtonView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, before onStartClick
    // is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStartClick();
      }
    });
    target.mDataLayout = Utils.findRequiredViewAsType(source, R.id.layout_data, "field 'mDataLayout'", LinearLayout.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", RelativeLayout.class);
    target.mResultLayout = Utils.findRequiredViewAsType(source, R.id.layout_result, "field 'mResultLayout'", LinearLayout.class);
    target.mTimerLayout = Utils.findRequiredViewAsType(source, R.id.timer_layout, "field 'mTimerLayout'", LinearLayout.class);
    target.mTimerText = Utils.findRequiredViewAsType(source, R.id.timer_text, "field 'mTimerText'", TextView.class);
    target.mHintText = Utils.findRequiredViewAsType(source, R.id.hint_text, "field 'mHintText'", TextView.class);
    target.mResultText = Utils.findRequiredViewAsType(source, R.id.text_result, "field 'mResultText'", TextView.class);
    target.mFaceDetectCount = Utils.findRequiredViewAsType(source, R.id.text_face_detect_count, "field 'mFaceDetectCount'", TextView.class);
    target.mFaceDetectPercentage = Utils.findRequiredViewAsType(source, R.id.text_face_detect_percentage, "field 'mFaceDetectPercentage'", TextView.class);
    target.mFaceDetectPercentageMedian = Utils.findRequiredViewAsType(source, R.id.text_face_detect_percentage_median, "field 'mFaceDetectPercentageMedian'", TextView.class);
    target.mGraphicOverlay = Utils.findRequiredViewAsType(source, R.id.faceOverlay, "field 'mGraphicOverlay'", GraphicOverlay.class);
    target.mPreview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'mPreview'", CameraSourcePreview.class);
    // The back view is bound only to onBackClick, and no field holds it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    ProximityCalibrationFragment target = this.target;
    // Throws when the bindings have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStartButton = null;
    target.mDataLayout = null;
    target.mRootLayout = null;
    target.mResultLayout = null;
    target.mTimerLayout = null;
    target.mTimerText = null;
    target.mHintText = null;
    target.mResultText = null;
    target.mFaceDetectCount = null;
    target.mFaceDetectPercentage = null;
    target.mFaceDetectPercentageMedian = null;
    target.mGraphicOverlay = null;
    target.mPreview = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the target.
    startButtonView.setOnClickListener(null);
    startButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
