/*
 * Wires the fragment's three numbered text views and its next button to a view tree, sends
 * debounced clicks to onNext, and undoes all of this in unbind, which throws if it is called
 * again.
 */
package com.veltedex.bluelightfilter.nightmode.ui.tutorials;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltedex.bluelightfilter.nightmode.R;

public class TutorialProtectedAppsFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; that null is how a repeated unbind is detected.
   */
  private TutorialProtectedAppsFragment target;

  private View nextView;

  public TutorialProtectedAppsFragment_ViewBinding(final TutorialProtectedAppsFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTextPoint1 = Utils.findRequiredViewAsType(source, R.id.text_point_1, "field 'mTextPoint1'", TextView.class);
    target.mTextPoint2 = Utils.findRequiredViewAsType(source, R.id.text_point_2, "field 'mTextPoint2'", TextView.class);
    target.mTextPoint3 = Utils.findRequiredViewAsType(source, R.id.text_point_3, "field 'mTextPoint3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next, "method 'onNext'");
    nextView = view;
    // The debouncing listener ignores taps that arrive before the main thread re-enables it after
    // a click, so a fast double tap calls onNext once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNext();
      }
    });
  }

  @Override
  public void unbind() {
    TutorialProtectedAppsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextPoint1 = null;
    target.mTextPoint2 = null;
    target.mTextPoint3 = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
