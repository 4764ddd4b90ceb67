/*
 * Binds five required TextViews and the next button from the fragment's view into the fragment,
 * and routes debounced clicks on that button to onTurnOff. The constructor writes straight into
 * the fragment's fields and keeps the button so unbind can detach its listener later; unbind
 * clears every bound field and works once per binding.
 */
package com.veltedex.bluelightfilter.nightmode.ui.tutorials;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltedex.bluelightfilter.nightmode.R;

public class TutorialZTEEnergySaverFragment_ViewBinding implements Unbinder {
  private TutorialZTEEnergySaverFragment target;

  private View nextView;

  public TutorialZTEEnergySaverFragment_ViewBinding(final TutorialZTEEnergySaverFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTextPoint1 = Utils.findRequiredViewAsType(source, R.id.text_point_1, "field 'mTextPoint1'", TextView.class);
    target.mTextPoint2 = Utils.findRequiredViewAsType(source, R.id.text_point_2, "field 'mTextPoint2'", TextView.class);
    target.mTextPoint3 = Utils.findRequiredViewAsType(source, R.id.text_point_3, "field 'mTextPoint3'", TextView.class);
    target.mTextPoint4 = Utils.findRequiredViewAsType(source, R.id.text_point_4, "field 'mTextPoint4'", TextView.class);
    target.mTextPoint5 = Utils.findRequiredViewAsType(source, R.id.text_point_5, "field 'mTextPoint5'", TextView.class);
    // findRequiredView throws when R.id.next is absent from the view; the quoted method name only
    // labels that error.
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
    TutorialZTEEnergySaverFragment target = this.target;
    // A second unbind finds target already null and fails fast instead of clearing twice.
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
