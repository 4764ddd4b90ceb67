/*
 * Thin presenter for a terms or message screen that forwards close and URL requests to the view,
 * ignoring both when no view is attached.
 */
package app.auth;

import app.presenter.BasePresenter;

import app.storage.SyncManager;

import views.TermsView;

public class MessagePresenter extends BasePresenter<TermsView> {
    public MessagePresenter(SyncManager syncManager) {
        this.syncManager = syncManager;
    }

    public void onClose() {
        if (!isViewAttached()) {
            return;
        }
        getView().close();
    }

    public void showUrl(String url) {
        if (!isViewAttached()) {
            return;
        }
        getView().showUrl(url);
    }
}
