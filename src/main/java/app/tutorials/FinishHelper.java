package app.tutorials;

import app.storage.SyncManager;

/**
 * Last step: ends the running tutorial.
 */
public class FinishHelper extends TutorialStepPresenter {

    public FinishHelper(SyncManager repository) {
        super(repository);
    }

    public void completeTutorial() {
        prefs.setTutorialShowing(false);
    }

    @Override
    protected boolean isStepDone() {
        return !prefs.isTutorialShowing();
    }
}
