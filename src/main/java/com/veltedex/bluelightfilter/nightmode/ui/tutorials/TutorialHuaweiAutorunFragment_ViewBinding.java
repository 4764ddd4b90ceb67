/*
 * Wires a Huawei autorun tutorial fragment to its inflated layout. The constructor stores seven
 * text views into the fragment's fields and routes clicks on the next control to onNext. unbind
 * reverses both and may run only once per binding.
 */
package com.veltedex.bluelightfilter.nightmode.ui.tutorials;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltedex.bluelightfilter.nightmode.R;

public class TutorialHuaweiAutorunFragment_ViewBinding implements Unbinder {
  private TutorialHuaweiAutorunFragment target;

  /**
   * Kept so unbind can later detach the click listener from this same view.
   */
  private View viewNext;

  public TutorialHuaweiAutorunFragment_ViewBinding(final TutorialHuaweiAutorunFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.mTextPoint1 = Utils.findRequiredViewAsType(source, R.id.text_point_1, "field 'mTextPoint1'", TextView.class);
    target.mTextPoint2 = Utils.findRequiredViewAsType(source, R.id.text_point_2, "field 'mTextPoint2'", TextView.class);
    target.mTextPoint3 = Utils.findRequiredViewAsType(source, R.id.text_point_3, "field 'mTextPoint3'", TextView.class);
    target.mTextPoint4 = Utils.findRequiredViewAsType(source, R.id.text_point_4, "field 'mTextPoint4'", TextView.class);
    target.mTextPoint5 = Utils.findRequiredViewAsType(source, R.id.text_point_5, "field 'mTextPoint5'", TextView.class);
    target.mTextPoint6 = Utils.findRequiredViewAsType(source, R.id.text_point_6, "field 'mTextPoint6'", TextView.class);
    target.mTextPoint7 = Utils.findRequiredViewAsType(source, R.id.text_point_7, "field 'mTextPoint7'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next, "method 'onNext'");
    viewNext = view;
    // The debouncing listener drops taps that arrive before it re-enables itself, so a quick
    // double tap calls onNext once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNext();
      }
    });
  }

  @Override
  public void unbind() {
    TutorialHuaweiAutorunFragment target = this.target;
    // Because target is cleared first, a second unbind throws here instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextPoint1 = null;
    target.mTextPoint2 = null;
    target.mTextPoint3 = null;
    target.mTextPoint4 = null;
    target.mTextPoint5 = null;
    target.mTextPoint6 = null;
    target.mTextPoint7 = null;

    // Removing the listener frees the view from the anonymous class, which holds the fragment.
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
