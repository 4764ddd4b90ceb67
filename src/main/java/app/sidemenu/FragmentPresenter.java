/*
 * Sends the support form. sendMessage reads the name and message from the attached view and posts
 * them through SyncManager. On success the view is told the message went out; on failure an error
 * dialog opens.
 */
package app.sidemenu;


import com.veltedex.bluelightfilter.nightmode.R;

import app.presenter.BasePresenter;

import app.storage.SyncManager;

import app.util.DeviceHelper;
import app.util.ErrorDialogs;

import d3.SupportView;

/**
 * Sends the support form's name and message to the server.
 */
public class FragmentPresenter extends BasePresenter<SupportView> {

    public FragmentPresenter(SyncManager syncManager) {
        this.syncManager = syncManager;
    }

    public void sendMessage() {
        if (!isViewAttached()) {
            return;
        }
        // The fields are read at send time, and nothing is sent without an attached view.
        addDisposable(syncManager.sendSupportMessage(getView().getName(), getView().getMessage()).subscribe(
                envelope -> onMessageSent(),
                this::onMessageError));
    }

    private void onMessageSent() {
        if (isViewAttached()) {
            getView().onMessageSent();
        }
    }

    private void onMessageError(Throwable error) {
        if (isViewAttached()) {
            // Uses the activity stored by trackScreen. Network failures get the no-connection
            // text; other failures get the support error text.
            ErrorDialogs.showErrorDialog(activity, DeviceHelper.isNetworkError(error)
                    ? R.string.alert_no_connection : R.string.alert_support_message_error);
        }
    }
}
