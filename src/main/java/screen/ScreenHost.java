/*
 * A step's presenter reaches the context through this view and moves the tutorial on.
 */
package screen;

import android.content.Context;

import mvp.BaseView;

/**
 * View of a setup tutorial step.
 */
public interface ScreenHost extends BaseView {

    Context getContext();

    void goToNextStep();
}
