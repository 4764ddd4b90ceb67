/*
 * Binds the usage-access tutorial layout's three text views to the fragment and routes skip and
 * next clicks to onSkip and onNext. Lookups fail when an id is missing or has the wrong type.
 * unbind clears the fields and both listeners, and a second call throws.
 */
package com.veltedex.bluelightfilter.nightmode.ui.tutorials;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltedex.bluelightfilter.nightmode.R;

public class TutorialAppUsageFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind and then used as the already-cleared marker.
   */
  private TutorialAppUsageFragment target;

  /**
   * The click sources are kept only so unbind can detach their listeners.
   */
  private View skipButtonView;
  private View nextButtonView;

  public TutorialAppUsageFragment_ViewBinding(TutorialAppUsageFragment target, View view) {
    this.target = target;

    target.mTextPoint1 = Utils.findRequiredViewAsType(view, R.id.text_point_1, "field 'mTextPoint1'", TextView.class);
    target.mTextPoint2 = Utils.findRequiredViewAsType(view, R.id.text_point_2, "field 'mTextPoint2'", TextView.class);
    target.mTextPoint3 = Utils.findRequiredViewAsType(view, R.id.text_point_3, "field 'mTextPoint3'", TextView.class);
    // Skip has no field; only its click is wired.
    View view1 = Utils.findRequiredView(view, R.id.skip, "method 'onSkip'");
    skipButtonView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSkip();
      }
    });
    // The view1 variable is reused for next, which is also wired only for clicks.
    view1 = Utils.findRequiredView(view, R.id.next, "method 'onNext'");
    nextButtonView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onNext();
      }
    });
  }

  @Override
  public void unbind() {
    TutorialAppUsageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call throw at the check above.
    this.target = null;

    target.mTextPoint1 = null;
    target.mTextPoint2 = null;
    target.mTextPoint3 = null;

    // Detaching the listeners drops the anonymous classes that refer to the fragment.
    skipButtonView.setOnClickListener(null);
    skipButtonView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
