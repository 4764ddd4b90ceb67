/*
 * Presenter that only holds the SyncManager for the about screen.
 */
package app.sidemenu;

import app.presenter.BasePresenter;

import app.storage.SyncManager;

import s2.AboutView;

public class AboutHelper extends BasePresenter<AboutView> {

    public AboutHelper(SyncManager syncManager) {
        this.syncManager = syncManager;
    }
}
