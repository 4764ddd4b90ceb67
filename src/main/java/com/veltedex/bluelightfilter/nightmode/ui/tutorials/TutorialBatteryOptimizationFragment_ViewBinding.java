/*
 * Wires the battery step's views by id. Three required TextViews go into the fragment's fields,
 * and the Next button gets a debounced listener that calls onNext. unbind clears those fields and
 * the listener and works only once; a second call throws IllegalStateException.
 */
package com.veltedex.bluelightfilter.nightmode.ui.tutorials;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltedex.bluelightfilter.nightmode.R;

public class TutorialBatteryOptimizationFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; that null is what makes a repeat unbind throw.
   */
  private TutorialBatteryOptimizationFragment target;

  private View nextView;

  public TutorialBatteryOptimizationFragment_ViewBinding(final TutorialBatteryOptimizationFragment target,
      View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has the wrong type, findRequiredViewAsType fails, naming
    // the quoted field in its message.
    target.mTextPoint1 = Utils.findRequiredViewAsType(source, R.id.text_point_1, "field 'mTextPoint1'", TextView.class);
    target.mTextPoint2 = Utils.findRequiredViewAsType(source, R.id.text_point_2, "field 'mTextPoint2'", TextView.class);
    target.mTextPoint3 = Utils.findRequiredViewAsType(source, R.id.text_point_3, "field 'mTextPoint3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next, "method 'onNext'");
    nextView = view;
    // Rapid repeat clicks are dropped here, before onNext applies its own isReady check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNext();
      }
    });
  }

  @Override
  public void unbind() {
    TutorialBatteryOptimizationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextPoint1 = null;
    target.mTextPoint2 = null;
    target.mTextPoint3 = null;

    nextView.setOnClickListener(null);
    nextView = null;
  }
}
