/*
 * Connects a fragment's five numbered text views and its next button to a view tree, and later
 * disconnects them. The constructor looks up each view in source, writes it into the fragment's
 * fields, and routes clicks on the button to onTurnOff. unbind reverses both steps and may run
 * only once per binding.
 */
package com.veltedex.bluelightfilter.nightmode.ui.tutorials;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltedex.bluelightfilter.nightmode.R;

public class TutorialOppoEnergySaverFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; that null is how a second unbind call is
   * detected.
   */
  private TutorialOppoEnergySaverFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View nextView;

  public TutorialOppoEnergySaverFragment_ViewBinding(final TutorialOppoEnergySaverFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if source has no view with the id or the view is not a TextView; the
    // quoted text only names the field in that error.
    target.mTextPoint1 = Utils.findRequiredViewAsType(source, R.id.text_point_1, "field 'mTextPoint1'", TextView.class);
    target.mTextPoint2 = Utils.findRequiredViewAsType(source, R.id.text_point_2, "field 'mTextPoint2'", TextView.class);
    target.mTextPoint3 = Utils.findRequiredViewAsType(source, R.id.text_point_3, "field 'mTextPoint3'", TextView.class);
    target.mTextPoint4 = Utils.findRequiredViewAsType(source, R.id.text_point_4, "field 'mTextPoint4'", TextView.class);
    target.mTextPoint5 = Utils.findRequiredViewAsType(source, R.id.text_point_5, "field 'mTextPoint5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next, "method 'onTurnOff'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTurnOff();
      }
    });
  }

  @Override
  public void unbind() {
    TutorialOppoEnergySaverFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextPoint1 = null;
    target.mTextPoint2 = null;
    target.mTextPoint3 = null;
    target.mTextPoint4 = null;
    target.mTextPoint5 = null;

    nextView.setOnClickListener(null);
    nextView = null;
  }
}
