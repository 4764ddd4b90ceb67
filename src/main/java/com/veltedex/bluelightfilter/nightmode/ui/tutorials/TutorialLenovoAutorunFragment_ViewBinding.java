/*
 * Connects a Lenovo autorun tutorial fragment to its layout. The constructor fills the
 * description, five text views and two row layouts into the fragment's fields, and it forwards
 * debounced clicks on the next control to onNext. unbind nulls the same eight fields and detaches
 * the listener, and a second call throws.
 */
package com.veltedex.bluelightfilter.nightmode.ui.tutorials;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltedex.bluelightfilter.nightmode.R;

public class TutorialLenovoAutorunFragment_ViewBinding implements Unbinder {
  private TutorialLenovoAutorunFragment target;

  private View viewNext;

  public TutorialLenovoAutorunFragment_ViewBinding(final TutorialLenovoAutorunFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTextDesc = Utils.findRequiredViewAsType(source, R.id.text_desc, "field 'mTextDesc'", TextView.class);
    target.mTextPoint1 = Utils.findRequiredViewAsType(source, R.id.text_point_1, "field 'mTextPoint1'", TextView.class);
    target.mTextPoint2 = Utils.findRequiredViewAsType(source, R.id.text_point_2, "field 'mTextPoint2'", TextView.class);
    target.mTextPoint3 = Utils.findRequiredViewAsType(source, R.id.text_point_3, "field 'mTextPoint3'", TextView.class);
    // The rows are looked up as LinearLayout, so any other view type under point_4 or point_5
    // makes this throw with the quoted field name.
    target.mPoint4 = Utils.findRequiredViewAsType(source, R.id.point_4, "field 'mPoint4'", LinearLayout.class);
    target.mPoint5 = Utils.findRequiredViewAsType(source, R.id.point_5, "field 'mPoint5'", LinearLayout.class);
    target.mTextPoint4 = Utils.findRequiredViewAsType(source, R.id.text_point_4, "field 'mTextPoint4'", TextView.class);
    target.mTextPoint5 = Utils.findRequiredViewAsType(source, R.id.text_point_5, "field 'mTextPoint5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next, "method 'onNext'");
    viewNext = view;
    // Debouncing stops a fast double tap from running onNext twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNext();
      }
    });
  }

  @Override
  public void unbind() {
    TutorialLenovoAutorunFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw at the check above.
    this.target = null;

    target.mTextDesc = null;
    target.mTextPoint1 = null;
    target.mTextPoint2 = null;
    target.mTextPoint3 = null;
    target.mPoint4 = null;
    target.mPoint5 = null;
    target.mTextPoint4 = null;
    target.mTextPoint5 = null;

    // Detaching the listener drops the reference from the view back to the fragment.
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
