/*
 * Hooks the Google-service step's Next button to onNext through a debounced listener and binds no
 * fields. unbind detaches that listener once; repeat calls throw IllegalStateException.
 */
package com.veltedex.bluelightfilter.nightmode.ui.tutorials;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltedex.bluelightfilter.nightmode.R;

public class TutorialGoogleServiceFragment_ViewBinding implements Unbinder {
  private TutorialGoogleServiceFragment target;

  private View nextView;

  public TutorialGoogleServiceFragment_ViewBinding(final TutorialGoogleServiceFragment target,
      View source) {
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // Removing the listener stops clicks from reaching the fragment after unbind.
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
