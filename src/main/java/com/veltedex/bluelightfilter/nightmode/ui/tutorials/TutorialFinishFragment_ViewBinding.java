/*
 * Connects the finish step's Next button to onNext through a debounced listener; no fields are
 * bound. unbind removes the listener and throws IllegalStateException if called a second time.
 */
package com.veltedex.bluelightfilter.nightmode.ui.tutorials;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltedex.bluelightfilter.nightmode.R;

public class TutorialFinishFragment_ViewBinding implements Unbinder {
  private TutorialFinishFragment target;

  private View nextView;

  public TutorialFinishFragment_ViewBinding(final TutorialFinishFragment target, View source) {
    this.target = target;

    View view;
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
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    nextView.setOnClickListener(null);
    nextView = null;
  }
}
