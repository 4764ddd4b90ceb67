/*
 * Binds the fragment's four numbered text views and its next button from a view tree, forwards
 * debounced clicks to onNext, and in unbind clears those fields and the listener. A second unbind
 * throws IllegalStateException.
 */
package com.veltedex.bluelightfilter.nightmode.ui.tutorials;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltedex.bluelightfilter.nightmode.R;

public class TutorialSamsungAutorunFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind, so it is null only after unbinding.
   */
  private TutorialSamsungAutorunFragment target;

  private View nextView;

  public TutorialSamsungAutorunFragment_ViewBinding(final TutorialSamsungAutorunFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source or the view is not a TextView, naming the field in
    // the message.
    target.mTextPoint1 = Utils.findRequiredViewAsType(source, R.id.text_point_1, "field 'mTextPoint1'", TextView.class);
    target.mTextPoint2 = Utils.findRequiredViewAsType(source, R.id.text_point_2, "field 'mTextPoint2'", TextView.class);
    target.mTextPoint3 = Utils.findRequiredViewAsType(source, R.id.text_point_3, "field 'mTextPoint3'", TextView.class);
    target.mTextPoint4 = Utils.findRequiredViewAsType(source, R.id.text_point_4, "field 'mTextPoint4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next, "method 'onNext'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNext();
      }
    });
  }

  @Override
  public void unbind() {
    TutorialSamsungAutorunFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextPoint1 = null;
    target.mTextPoint2 = null;
    target.mTextPoint3 = null;
    target.mTextPoint4 = null;

    // Removing the listener stops later clicks from reaching a fragment whose view fields are now
    // null.
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
