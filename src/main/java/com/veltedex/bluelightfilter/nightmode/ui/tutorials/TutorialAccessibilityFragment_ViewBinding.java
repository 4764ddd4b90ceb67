/*
 * Binds the accessibility tutorial layout's views to the fragment's fields and routes its skip,
 * next and back clicks to the fragment's methods. The constructor looks up each view through
 * Butter Knife's Utils, which fails when an id is missing or has the wrong type. It keeps the
 * three clickable views so unbind can detach their listeners. unbind clears the fields and
 * listeners once, and a second call throws.
 */
package com.veltedex.bluelightfilter.nightmode.ui.tutorials;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltedex.bluelightfilter.nightmode.R;

public class TutorialAccessibilityFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that null as its already-cleared marker.
   */
  private TutorialAccessibilityFragment target;

  /**
   * The three click sources are kept only so unbind can remove their listeners.
   */
  private View skipButtonView;
  private View nextButtonView;
  private View backButtonView;

  public TutorialAccessibilityFragment_ViewBinding(TutorialAccessibilityFragment target,
      View view) {
    this.target = target;

    // Each error description names the field, so a missing or mistyped view points straight at it.
    target.mTextPoint1 = Utils.findRequiredViewAsType(view, R.id.text_point_1, "field 'mTextPoint1'", TextView.class);
    target.mTextPoint2 = Utils.findRequiredViewAsType(view, R.id.text_point_2, "field 'mTextPoint2'", TextView.class);
    target.mTextPoint3 = Utils.findRequiredViewAsType(view, R.id.text_point_3, "field 'mTextPoint3'", TextView.class);
    target.mTextPoint4 = Utils.findRequiredViewAsType(view, R.id.text_point_4, "field 'mTextPoint4'", TextView.class);
    target.mMeizuHint = Utils.findRequiredViewAsType(view, R.id.meizu_hint, "field 'mMeizuHint'", TextView.class);
    target.mHeaderLayout = Utils.findRequiredViewAsType(view, R.id.header_layout, "field 'mHeaderLayout'", LinearLayout.class);
    target.mHeaderLogo = Utils.findRequiredViewAsType(view, R.id.header_logo, "field 'mHeaderLogo'", ImageView.class);
    // The skip view is looked up once and serves both as mSkipButton and as the click source for
    // onSkipClicked.
    View view1 = Utils.findRequiredView(view, R.id.skip, "field 'mSkipButton' and method 'onSkipClicked'");
    target.mSkipButton = Utils.castView(view1, R.id.skip, "field 'mSkipButton'", Button.class);
    skipButtonView = view1;
    // Butter Knife's debouncing listener drops rapid repeat clicks. The fragment still applies its
    // own isReady check.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSkipClicked();
      }
    });
    // The next view becomes mOkButton and sends clicks to onNextClicked.
    View view2 = Utils.findRequiredView(view, R.id.next, "field 'mOkButton' and method 'onNextClicked'");
    target.mOkButton = Utils.castView(view2, R.id.next, "field 'mOkButton'", Button.class);
    nextButtonView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onNextClicked();
      }
    });
    // Back has no field; only its click is wired, reusing the view2 variable.
    view2 = Utils.findRequiredView(view, R.id.back, "method 'onBackClicked'");
    backButtonView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TutorialAccessibilityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a repeat call hit the check above.
    this.target = null;

    target.mTextPoint1 = null;
    target.mTextPoint2 = null;
    target.mTextPoint3 = null;
    target.mTextPoint4 = null;
    target.mMeizuHint = null;
    target.mHeaderLayout = null;
    target.mHeaderLogo = null;
    target.mSkipButton = null;
    target.mOkButton = null;

    // Removing the listeners drops the anonymous classes that refer to the fragment, so the views
    // no longer hold it.
    skipButtonView.setOnClickListener(null);
    skipButtonView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
