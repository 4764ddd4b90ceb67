/*
 * Connects a Huawei notification tutorial fragment to its layout. Three text views go into the
 * fragment's fields, and the next control forwards debounced clicks to onNext. unbind undoes both
 * and may run only once.
 */
package com.veltedex.bluelightfilter.nightmode.ui.tutorials;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltedex.bluelightfilter.nightmode.R;

public class TutorialHuaweiNotificationsFragment_ViewBinding implements Unbinder {
  private TutorialHuaweiNotificationsFragment target;

  private View viewNext;

  public TutorialHuaweiNotificationsFragment_ViewBinding(
      final TutorialHuaweiNotificationsFragment target, View source) {
    this.target = target;

    View view;
    // Throws if text_point_1 is missing or is not a TextView, and the quoted label appears in that
    // message.
    target.mTextPoint1 = Utils.findRequiredViewAsType(source, R.id.text_point_1, "field 'mTextPoint1'", TextView.class);
    target.mTextPoint2 = Utils.findRequiredViewAsType(source, R.id.text_point_2, "field 'mTextPoint2'", TextView.class);
    target.mTextPoint3 = Utils.findRequiredViewAsType(source, R.id.text_point_3, "field 'mTextPoint3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next, "method 'onNext'");
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNext();
      }
    });
  }

  @Override
  public void unbind() {
    TutorialHuaweiNotificationsFragment target = this.target;
    // target is cleared before the fields, so a repeat unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextPoint1 = null;
    target.mTextPoint2 = null;
    target.mTextPoint3 = null;

    // Removing the listener ends the view's hold on the fragment.
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
