/*
 * Hook a screen installs through BaseActivity.setBackPressedCallback to handle back itself,
 * keeping the activity for it to act on.
 */
package base;

import androidx.fragment.app.FragmentActivity;

/**
 * Asked first when back is pressed on a BaseActivity; true means the press is consumed.
 */
public abstract class BackPressedCallback {

    protected final FragmentActivity activity;

    public BackPressedCallback(FragmentActivity activity) {
        this.activity = activity;
    }

    public abstract boolean handleBackPress();
}
