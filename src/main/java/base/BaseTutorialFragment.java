/*
 * Tutorial step fragment that decides, when its step is finished, whether to go on to the next
 * step or return to the screen it was opened from. A step opened with IS_TUTORIAL false goes back;
 * one without arguments, or with the flag true or absent, asks for the next step.
 */
package base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import screen.ScreenHost;

/**
 * Base of the setup tutorial steps. Leaving a step always runs on the main thread and goes through
 * the host, which shows the next step still due, or the app once the tutorial is over.
 */
public abstract class BaseTutorialFragment extends BaseFragment implements ScreenHost {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Going back waits for the resume when the step was done while the activity's state was saved. */
    private boolean backOnResume;

    @Override
    public void goToNextStep() {
        // Posting lets goToNextStep be called from any thread; a fragment that is detached, or has
        // no navigator, by the time the task runs does nothing.
        mainHandler.post(() -> {
            if (!isAdded() || navigator == null) {
                return;
            }
            // A step opened from the settings (not as part of the tutorial) goes back there
            final Bundle args = getArguments();
            if (args != null && !args.getBoolean("IS_TUTORIAL", true)) {
                // Popping the back stack after the state is saved would throw, so the pop is put
                // off; onResume calls goToNextStep again, the state is no longer saved, the flag
                // clears and the step goes back.
                backOnResume = isStateSaved();
                if (!backOnResume) {
                    navigator.navigateBack();
                }
            } else {
                navigator.nextStep();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (backOnResume) {
            goToNextStep();
        }
    }
}
