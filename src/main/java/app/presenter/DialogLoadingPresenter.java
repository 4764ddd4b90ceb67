package app.presenter;

import app.storage.SyncManager;

import contract.TrialState;

public class DialogLoadingPresenter extends BasePresenter<TrialState> {

    public DialogLoadingPresenter(SyncManager syncManager) {
        this.syncManager = syncManager;
    }
}
