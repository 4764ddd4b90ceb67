/*
 * Binds the auto-start tutorial layout's three text views to the fragment and routes next clicks
 * to onNext. unbind clears the fields and the listener once, and a second call throws.
 */
package com.veltedex.bluelightfilter.nightmode.ui.tutorials;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltedex.bluelightfilter.nightmode.R;

public class TutorialAutoStartFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind and then used as the already-cleared marker.
   */
  private TutorialAutoStartFragment target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View nextButtonView;

  public TutorialAutoStartFragment_ViewBinding(TutorialAutoStartFragment target, View view) {
    this.target = target;

    target.mTextPoint1 = Utils.findRequiredViewAsType(view, R.id.text_point_1, "field 'mTextPoint1'", TextView.class);
    target.mTextPoint2 = Utils.findRequiredViewAsType(view, R.id.text_point_2, "field 'mTextPoint2'", TextView.class);
    target.mTextPoint3 = Utils.findRequiredViewAsType(view, R.id.text_point_3, "field 'mTextPoint3'", TextView.class);
    // Next has no field; only its click is wired.
    View view1 = Utils.findRequiredView(view, R.id.next, "method 'onNext'");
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
    TutorialAutoStartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat unbind throw at the check above.
    this.target = null;

    target.mTextPoint1 = null;
    target.mTextPoint2 = null;
    target.mTextPoint3 = null;

    // Detaching the listener drops the anonymous class that refers to the fragment.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
