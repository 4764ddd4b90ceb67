/*
 * Hooks the fragment's next button to onNext through a debouncing click listener and removes that
 * hook in unbind, which throws if the binding has already been cleared.
 */
package com.veltedex.bluelightfilter.nightmode.ui.tutorials;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltedex.bluelightfilter.nightmode.R;

public class TutorialStartFragment_ViewBinding implements Unbinder {
  private TutorialStartFragment target;

  private View nextView;

  public TutorialStartFragment_ViewBinding(final TutorialStartFragment target, View source) {
    this.target = target;

    View view;
    // Throws if source has no view with the next id, because the button is required.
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
    TutorialStartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once the listener is removed, the button no longer holds a reference to the fragment.
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
