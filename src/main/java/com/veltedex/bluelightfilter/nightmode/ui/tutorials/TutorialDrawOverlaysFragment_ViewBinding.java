/*
 * Binds the overlay step's three required TextViews to the fragment's fields and routes Next
 * clicks to onNext through a debounced listener. unbind reverses exactly these assignments; it
 * works once and throws IllegalStateException on a repeat call.
 */
package com.veltedex.bluelightfilter.nightmode.ui.tutorials;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltedex.bluelightfilter.nightmode.R;

public class TutorialDrawOverlaysFragment_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind, so a second call finds null and throws.
   */
  private TutorialDrawOverlaysFragment target;

  private View nextView;

  public TutorialDrawOverlaysFragment_ViewBinding(final TutorialDrawOverlaysFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTextPoint1 = Utils.findRequiredViewAsType(source, R.id.text_point_1, "field 'mTextPoint1'", TextView.class);
    target.mTextPoint2 = Utils.findRequiredViewAsType(source, R.id.text_point_2, "field 'mTextPoint2'", TextView.class);
    target.mTextPoint3 = Utils.findRequiredViewAsType(source, R.id.text_point_3, "field 'mTextPoint3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next, "method 'onNext'");
    nextView = view;
    // Repeat taps in quick succession are filtered here, before onNext applies its own isReady
    // check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNext();
      }
    });
  }

  @Override
  public void unbind() {
    TutorialDrawOverlaysFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextPoint1 = null;
    target.mTextPoint2 = null;
    target.mTextPoint3 = null;

    nextView.setOnClickListener(null);
    nextView = null;
  }
}
