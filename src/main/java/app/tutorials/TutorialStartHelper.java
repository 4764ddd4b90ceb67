package app.tutorials;

import app.storage.SyncManager;

/**
 * First step: the tutorial counts as running once the user goes on from it.
 */
public class TutorialStartHelper extends TutorialStepPresenter {

    public TutorialStartHelper(SyncManager repository) {
        super(repository);
    }

    /**
     * The start step has no settings screen of its own.
     */
    public boolean openSettings() {
        return false;
    }

    @Override
    public void proceed() {
        prefs.setTutorialShowing(true);
        super.proceed();
    }

    @Override
    protected boolean isStepDone() {
        return prefs.isTutorialShowing();
    }
}
