/*
 * Loads the device's notifications and turns each into a display item. When any of them is unread,
 * it asks the server to mark them read. onResume schedules a silent load a minute later, which
 * then reposts itself on the main looper until detach removes it. trackScreen must run before any
 * load, because loads need the application context it stores.
 */
package app.nightmode.presenters;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.veltedex.bluelightfilter.nightmode.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.storage.SyncManager;
import app.storage.UploadManager;

import app.util.NotificationHelper;
import app.util.TimeFormatter;

import base.BasePresenter;

import notifications.DeviceItem;
import notifications.NotificationDto;

import views.PeriodicRefreshView;

/**
 * The device's notifications from the server, reloaded every minute while the screen is shown.
 * Listed notifications are marked read on the server, so the next load shows them as read.
 */
public class PeriodicRefreshPresenter extends BasePresenter<PeriodicRefreshView> {
    /**
     * One minute, in milliseconds, between periodic loads.
     */
    private static final long PERIOD = 60_000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable periodicLoad = this::onPeriod;
    private Context context;
    private boolean loading;

    public PeriodicRefreshPresenter(SyncManager repository, UploadManager uploadManager) {
        this.repository = repository;
        this.uploadManager = uploadManager;
    }

    @Override
    public void trackScreen(Activity activity, String name) {
        // The application context outlives the activity, so item text can still be built after the
        // activity is gone.
        this.context = activity.getApplicationContext();
        super.trackScreen(activity, name);
    }

    @Override
    public void refresh() {
        load(false, false);
    }

    public void onResume() {
        // Removing first keeps repeated resumes from stacking timers. The first periodic load
        // comes a full minute later, not at once.
        handler.removeCallbacks(periodicLoad);
        handler.postDelayed(periodicLoad, PERIOD);
    }

    private void onPeriod() {
        // Periodic loads are silent and not forced, so they are skipped while another load is
        // still running.
        load(false, true);
        handler.postDelayed(periodicLoad, PERIOD);
    }

    /**
     * A load already running is left alone unless force is set; a silent load does not show the
     * refresh indicator.
     */
    public void load(boolean force, boolean silent) {
        if (!isViewAttached() || context == null || (loading && !force)) {
            return;
        }
        // loading is cleared by both result paths and by detach; it only blocks overlapping loads.
        loading = true;
        if (!silent) {
            getView().setRefreshing(true);
        }
        addDisposable(repository.loadNotifications().subscribe(
                envelope -> onLoaded(envelope.data),
                this::onLoadError));
    }

    private void onLoaded(List<NotificationDto> list) {
        loading = false;
        if (!isViewAttached()) {
            return;
        }
        List<DeviceItem> items = new ArrayList<>();
        boolean unread = false;
        // A null list is treated as empty: the view is cleared and no mark-read request is sent.
        for (NotificationDto dto : list != null ? list : new ArrayList<NotificationDto>()) {
            items.add(toItem(dto));
            // One unread notification is enough; read flags true, false, true give unread=true.
            unread |= !dto.read;
        }
        getView().setRefreshing(false);
        getView().showNotifications(items);
        if (unread) {
            addDisposable(repository.markNotificationsRead().subscribe(
                    envelope -> log("notifications read"),
                    error -> log("mark read: " + error)));
        }
    }

    private void onLoadError(Throwable error) {
        loading = false;
        log("notifications: " + error);
        if (isViewAttached()) {
            getView().setRefreshing(false);
        }
    }

    private DeviceItem toItem(NotificationDto dto) {
        boolean expiry = "expired_warning".equals(dto.type) || "expired".equals(dto.type);
        // Server timestamps are read in UTC with a fixed US-locale pattern; the date and time are
        // then shown in the device locale.
        SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        serverFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        DeviceItem item = new DeviceItem();
        item.text = NotificationHelper.buildNotificationText(context, dto.type, dto.plan, dto.value);
        // Both expiry types get the expired icon and the highlight; every other type gets the paid
        // icon.
        item.icon = expiry ? R.drawable.ic_notification_expired : R.drawable.ic_notification_paid;
        item.date = TimeFormatter.parseAndFormat(dto.createdAt, serverFormat,
                new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()), new SimpleDateFormat("HH:mm", Locale.getDefault()));
        item.highlighted = expiry;
        item.read = dto.read;
        return item;
    }

    @Override
    public void detach() {
        // Removing the callback ends the loop in onPeriod, which would otherwise keep posting
        // itself every minute.
        handler.removeCallbacks(periodicLoad);
        loading = false;
        super.detach();
    }
}
