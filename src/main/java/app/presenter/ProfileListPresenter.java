/*
 * Presenter that only holds the SyncManager for its TrialState view.
 */
package app.presenter;

import app.storage.SyncManager;

import contract.TrialState;

public class ProfileListPresenter extends BasePresenter<TrialState> {

    public ProfileListPresenter(SyncManager syncManager) {
        this.syncManager = syncManager;
    }
}
