/*
 * Marks onboarding as done in prefs and logs the event. SubscriptionPresenter checks this flag
 * before sending the app to onboarding.
 */
package app.presenter;

import app.storage.SyncManager;

import mvp.OnboardingView;

public class OnboardingPresenter extends BasePresenter<OnboardingView> {

    public OnboardingPresenter(SyncManager syncManager) {
        this.syncManager = syncManager;
    }

    /**
     * From now on the app starts past the onboarding screen.
     */
    public void completeOnboarding() {
        syncManager.getPrefs().setIntroShown(true);
        logEvent("onboarding_complete");
    }
}
