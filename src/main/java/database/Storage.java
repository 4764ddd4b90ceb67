/*
 * Wraps the default Realm with writes and queries for the device account and its settings, sync
 * tasks, usage records, reading sessions, the payment profile and SyncToken entries. Most public
 * write methods open the default instance, run one private helper inside executeTransaction and
 * close the instance. If the transaction throws, they close it before rethrowing to an outer catch
 * that prints the error. Each private helper catches and prints its own exceptions, so a failure
 * inside it does not abort the transaction it runs in. The query methods instead take a Realm from
 * the caller, who must keep it open while using the returned results.
 */
package database;

import android.content.Context;

import com.veltedex.bluelightfilter.nightmode.data.models.permission.AdditionalSettings;
import com.veltedex.bluelightfilter.nightmode.data.models.permission.NightMode;
import com.veltedex.bluelightfilter.nightmode.data.models.permission.PermissionSettings;
import com.veltedex.bluelightfilter.nightmode.data.models.permission.ProximityMode;

import app.storage.RealmManager;

import app.data.model.DeviceAccount;
import app.data.model.PaymentProfile;
import app.data.model.SyncToken;

import app.sync.action.ActionRealm;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import usage.UsageRecord;
import reading.ReadingSession;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Storage {
    /**
     * Read only by resetDatabase, which hands it to RealmManager for compaction.
     */
    private Context context;

    public Storage(Context context) {
        this.context = context;
    }

    /**
     * Clears seven model classes in order inside the caller's transaction. Because the exception
     * is caught here, a failure partway leaves the classes cleared before it deleted when the
     * transaction completes.
     */
    private static void deleteAllModels(Realm realm) {
        try {
            realm.where(ActionRealm.class).findAll().deleteAllFromRealm();
            realm.where(DeviceAccount.class).findAll().deleteAllFromRealm();
            realm.where(PaymentProfile.class).findAll().deleteAllFromRealm();
            realm.where(PermissionSettings.class).findAll().deleteAllFromRealm();
            realm.where(UsageRecord.class).findAll().deleteAllFromRealm();
            realm.where(SyncToken.class).findAll().deleteAllFromRealm();
            realm.where(ReadingSession.class).findAll().deleteAllFromRealm();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes every SyncToken object and touches no other class.
     */
    private static void deleteWhitelistEntries(Realm realm) {
        try {
            realm.where(SyncToken.class).findAll().deleteAllFromRealm();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the first ActionRealm whose id matches and sets its status to done. An unknown id
     * changes nothing.
     */
    private static void setTaskDone(long taskId, Realm realm) {
        try {
            ActionRealm task = realm.where(ActionRealm.class)
                    .equalTo("id", taskId)
                    .findFirst();
            if (task != null) {
                task.realmSet$status("done");
                realm.insertOrUpdate(task);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses findAll rather than findFirst, so every ActionRealm sharing the id is deleted; no match
     * deletes nothing.
     */
    private static void deleteTaskById(long taskId, Realm realm) {
        try {
            RealmResults tasks = realm.where(ActionRealm.class)
                    .equalTo("id", taskId)
                    .findAll();
            if (tasks != null) {
                tasks.deleteAllFromRealm();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An instance method because it calls queryRecordsUpTo, which sets the createdAt order and the
     * timestamp bound.
     */
    private void completeRecordsUpTo(long timestamp, Realm realm) {
        try {
            // Records with createdAt equal to the bound are removed too: with timestamp 1000,
            // records at 900 and 1000 go while one at 1001 stays.
            for (UsageRecord record : queryRecordsUpTo(realm, timestamp)) {
                record.deleteFromRealm();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes every UsageRecord through the outer instance, with no time bound, unlike
     * completeRecordsUpTo.
     */
    private static void completeAllRecordsIn(Realm realm, Realm transactionRealm) {
        try {
            for (UsageRecord record : realm.where(UsageRecord.class).findAll()) {
                record.deleteFromRealm();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts only the list entries whose id matches no stored pending or done task. For example,
     * with stored pending id 1 and done id 2, a list of ids 1, 2 and 3 inserts only 3. For each
     * entry the check is a linear scan of both result sets.
     */
    private static void insertMissingTasks(List<ActionRealm> list, Realm realm) {
        try {
            List<ActionRealm> missingTasks = new ArrayList<>();

            RealmResults<ActionRealm> pendingTasks = realm.where(ActionRealm.class)
                    .equalTo("status", "pending")
                    .findAll();

            RealmResults<ActionRealm> doneTasks = realm.where(ActionRealm.class)
                    .equalTo("status", "done")
                    .findAll();

            // only tasks that are neither pending nor done get inserted
            for (ActionRealm actionRealm : list) {
                // Reset for every entry, so a match found for one entry does not carry over to the
                // next.
                boolean isExists = false;

                long targetId = actionRealm.realmGet$id();

                for (Iterator<ActionRealm> pendingIt = pendingTasks.iterator(); pendingIt.hasNext(); ) {
                    ActionRealm task = pendingIt.next();
                    if (targetId == task.realmGet$id()) {
                        isExists = true;
                        break;
                    }
                }

                if (!isExists) {

                    // The done set is scanned only when no pending task matched the id.
                    for (Iterator<ActionRealm> doneIt = doneTasks.iterator(); doneIt.hasNext(); ) {
                        ActionRealm task = doneIt.next();
                        if (targetId == task.realmGet$id()) {
                            isExists = true;
                            break;
                        }
                    }

                }

                if (!isExists) {
                    missingTasks.add(actionRealm);
                }

            }

            // All missing tasks are written in one batch after every entry has been checked.
            realm.insertOrUpdate(missingTasks);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Before writing, copies the settings id onto each child settings object that is present
     * (permissions, night mode, proximity mode and additional settings), so every child shares its
     * parent's id. When settings is null, all four steps are skipped and the device is written as
     * given.
     */
    private static void persistDeviceAccount(DeviceAccount device, Realm realm) {
        try {
            if (device.getSettings() != null &&
                    device.getSettings().getPermissions() != null) {
                device.getSettings().getPermissions().setId(device.getSettings().getId());
            }

            if (device.getSettings() != null &&
                    device.getSettings().getNightMode() != null) {

                device.getSettings().getNightMode().setId(
                        device.getSettings().getId()
                );

                // The whitelist's toString result is stored through setName; applyNightMode later
                // replaces it with its own name argument.
                if (device.getSettings().getNightMode().whitelist != null) {
                    device.getSettings().getNightMode().setName(
                            device.getSettings().getNightMode().whitelist.toString()
                    );
                }
            }

            if (device.getSettings() != null &&
                    device.getSettings().getProximityMode() != null) {

                device.getSettings().getProximityMode().setId(
                        device.getSettings().getId()
                );

                // Same handling as for night mode: a present whitelist is serialized into name,
                // and an absent one leaves name unchanged.
                if (device.getSettings().getProximityMode().whitelist != null) {
                    device.getSettings().getProximityMode().setName(
                            device.getSettings().getProximityMode().whitelist.toString()
                    );
                }
            }

            if (device.getSettings() != null &&
                    device.getSettings().getAdditionalSettings() != null) {

                device.getSettings().getAdditionalSettings().setId(
                        device.getSettings().getId()
                );
            }

            realm.insertOrUpdate(device);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same body as writeRecord; this one runs under saveUsageRecord's own default instance.
     */
    private static void persistUsageRecord(UsageRecord record, Realm realm) {
        try {
            realm.insertOrUpdate(record);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reached only through saveRecord, inside a transaction on a Realm the caller owns.
     */
    private static void writeRecord(UsageRecord record, Realm realm) {
        try {
            realm.insertOrUpdate(record);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes one SyncToken; clearWhitelist is the matching bulk removal.
     */
    private static void persistWhitelistEntry(SyncToken entry, Realm realm) {
        try {
            realm.insertOrUpdate(entry);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each session is copied field by field into a new ReadingSession; a null readAt stays null.
     */
    private void rebuildReadingSessions(List<ReadingSession> sessions, Realm realm, Realm transactionRealm) {
        ReadingSession copy;
        try {
            List<ReadingSession> copies = new ArrayList<>();
            Iterator<ReadingSession> it = sessions.iterator();
            while (it.hasNext()) {
                ReadingSession source = it.next();
                copy = new ReadingSession();
                copy.setId(source.getId());
                copy.setUserId(source.getUserId());
                copy.setDuration(source.getDuration());
                copy.setIntensity(source.getIntensity());
                // readAt is taken from the field directly, while the other values go through
                // getters.
                copy.setReadAt(source.readAt);
                copy.setTemperature(source.getTemperature());
                copy.setCreatedAt(source.getCreatedAt());
                copy.setTitle(source.getTitle());
                copy.setPackageName(source.getPackageName());
                copy.setAppName(source.getAppName());
                copy.setMode(source.getMode());
                copy.setSpeed(source.getSpeed());
                copies.add(copy);


            }
            // The copies are written before trimming, so the newest-first query below already
            // includes them in its count.
            transactionRealm.insertOrUpdate(copies);
            List<ReadingSession> overflow = new ArrayList<>();
            // sessions are sorted newest first; everything past the first 100 is removed
            RealmResults<ReadingSession> newestFirst = queryReadingSessions(realm);
            // With 130 sessions stored, indexes 100 to 129 are collected, which are the 30 with
            // the oldest createdAt. With 100 or fewer sessions the loop body never runs.
            for (int i = 100; i < newestFirst.size(); i++) {
                overflow.add(newestFirst.get(i));
            }
            // Deletion happens only after collection, so the live results are not shrinking while
            // they are still being indexed by position.
            for (ReadingSession session : overflow) {
                session.deleteFromRealm();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void persistPaymentProfile(PaymentProfile profile, Realm realm) {
        try {
            realm.insertOrUpdate(profile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing unless a device, its settings and its additional settings all exist. The id is
     * reset to the parent settings id, as persistDeviceAccount does.
     */
    private void applyAdditionalSettings(int timestamp, int reviewType, boolean pincodeEnabled, Realm realm) {
        try {
            DeviceAccount device = queryDeviceAccount(realm);
            if (device != null &&
                    device.getSettings() != null &&
                    device.getSettings().getAdditionalSettings() != null) {

                // The stored object is copied out of the Realm, edited as a standalone copy and
                // written back through insertOrUpdate.
                AdditionalSettings additional = realm.copyFromRealm(
                        device.getSettings().getAdditionalSettings()
                );

                additional.setId(device.getSettings().getId());
                additional.setRequestReviewTimestamp(timestamp);
                additional.setRequestReviewType(reviewType);
                additional.setPincodeEnabled(pincodeEnabled);

                realm.insertOrUpdate(additional);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing unless a device, its settings and its night mode all exist. name overwrites the
     * serialized whitelist that persistDeviceAccount stores through the same setter.
     */
    private void applyNightMode(boolean isOn, int mode, int intensity, boolean scheduleOn, String scheduleFrom, String scheduleTo, String name, Realm realm) {
        try {
            DeviceAccount device = queryDeviceAccount(realm);
            if (device != null &&
                    device.getSettings() != null &&
                    device.getSettings().getNightMode() != null) {

                // Edits a detached copy the same way applyAdditionalSettings does, replacing every
                // night mode value passed in, including name.
                NightMode nightMode = realm.copyFromRealm(
                        device.getSettings().getNightMode()
                );

                // Reset to the settings id, matching what persistDeviceAccount assigns.
                nightMode.setId(device.getSettings().getId());
                nightMode.setOn(isOn);
                nightMode.setType(mode);
                nightMode.setIntensity(intensity);
                nightMode.setScheduleOn(scheduleOn);
                nightMode.setScheduleFrom(scheduleFrom);
                nightMode.setScheduleTo(scheduleTo);
                nightMode.setName(name);

                realm.insertOrUpdate(nightMode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing unless a device, its settings and its proximity mode all exist. name overwrites
     * the serialized whitelist stored by persistDeviceAccount.
     */
    private void applyProximitySettings(boolean isOn, int type, int warningType, int detectionType, int startTimeout, int blockTimeout, int checkTimeout, int unblockTimeout, boolean vibrationOn, String name, float calibratedDistance, Realm realm) {
        try {
            DeviceAccount device = queryDeviceAccount(realm);
            if (device != null &&
                    device.getSettings() != null &&
                    device.getSettings().getProximityMode() != null) {

                // Copied out of the Realm, given the settings id, then has all eleven passed
                // values applied before being written back.
                ProximityMode proximity = realm.copyFromRealm(
                        device.getSettings().getProximityMode()
                );

                proximity.setId(device.getSettings().getId());
                proximity.setOn(isOn);
                proximity.setType(type);
                proximity.setWarningType(warningType);
                proximity.setDetectionType(detectionType);
                proximity.setStartTimeout(startTimeout);
                proximity.setBlockTimeout(blockTimeout);
                proximity.setCheckTimeout(checkTimeout);
                proximity.setUnblockTimeout(unblockTimeout);
                proximity.setVibrationOn(vibrationOn);
                proximity.setName(name);
                proximity.setCalibratedDistance(calibratedDistance);

                realm.insertOrUpdate(proximity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The sort is declared before the timestamp filter, and both apply to the one query: records
     * with createdAt up to timestamp, oldest first.
     */
    private RealmResults<UsageRecord> queryRecordsUpTo(Realm realm, long timestamp) {
        return realm.where(UsageRecord.class)
                .sort("createdAt", Sort.ASCENDING)
                .lessThanOrEqualTo("createdAt", timestamp)
                .findAll();
    }

    /**
     * Newest first by createdAt; rebuildReadingSessions depends on this order to keep the 100
     * newest sessions.
     */
    public RealmResults<ReadingSession> queryReadingSessions(Realm realm) {
        return realm.where(ReadingSession.class)
                .sort("createdAt", Sort.DESCENDING)
                .findAll();
    }

    /**
     * Deletes the task inside a transaction on the default instance. If the transaction throws,
     * the instance is closed first, any close failure is attached as suppressed, and the outer
     * catch prints the rethrown exception. The remaining write methods follow this same pattern.
     */
    public void deleteTask(long taskId) {
        try {
            Realm realm = Realm.getDefaultInstance();
            try {
                realm.executeTransaction(r -> deleteTaskById(taskId, r));
            } catch (Throwable e) {
                if (realm != null) {
                    try {
                        realm.close();
                    } catch (Throwable e2) {
                        e.addSuppressed(e2);
                    }
                }
                throw e;
            }
            realm.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes every UsageRecord with createdAt at or below timestamp; the records are removed
     * rather than flagged.
     */
    public void completeRecords(long timestamp) {
        try {
            Realm realm = Realm.getDefaultInstance();
            try {
                realm.executeTransaction(r -> completeRecordsUpTo(timestamp, r));
            } catch (Throwable e) {
                if (realm != null) {
                    try { realm.close(); } catch (Throwable e2) { e.addSuppressed(e2); }
                }
                throw e;
            }
            realm.close();
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * The outer realm is passed along with r, and the helper deletes through it.
     */
    public void completeAllRecords() {
        try {
            Realm realm = Realm.getDefaultInstance();
            try {
                realm.executeTransaction(r -> completeAllRecordsIn(realm, r));
            } catch (Throwable e) {
                if (realm != null) {
                    try { realm.close(); } catch (Throwable e2) { e.addSuppressed(e2); }
                }
                throw e;
            }
            realm.close();
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Stores only tasks whose ids are not already present as pending or done; see
     * insertMissingTasks for the matching rule.
     */
    public void addTasks(List<ActionRealm> list) {
        try {
            Realm realm = Realm.getDefaultInstance();
            try {
                realm.executeTransaction(r -> insertMissingTasks(list, r));
            } catch (Throwable e) {
                if (realm != null) {
                    try { realm.close(); } catch (Throwable e2) { e.addSuppressed(e2); }
                }
                throw e;
            }
            realm.close();
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Child settings ids are aligned to the parent settings id before the write; see
     * persistDeviceAccount.
     */
    public void saveDeviceAccount(DeviceAccount device) {
        try {
            Realm realm = Realm.getDefaultInstance();
            try {
                realm.executeTransaction(r -> persistDeviceAccount(device, r));
            } catch (Throwable e) {
                if (realm != null) {
                    try { realm.close(); } catch (Throwable e2) { e.addSuppressed(e2); }
                }
                throw e;
            }
            realm.close();
        } catch (Exception e) { e.printStackTrace(); }
    }

    public void saveUsageRecord(UsageRecord record) {
        try {
            Realm realm = Realm.getDefaultInstance();
            try {
                realm.executeTransaction(r -> persistUsageRecord(record, r));
            } catch (Throwable e) {
                if (realm != null) {
                    try { realm.close(); } catch (Throwable e2) { e.addSuppressed(e2); }
                }
                throw e;
            }
            realm.close();
        } catch (Exception e) { e.printStackTrace(); }
    }

    public void saveWhitelistEntry(SyncToken whitelistData) {
        try {
            Realm realm = Realm.getDefaultInstance();
            try {
                realm.executeTransaction(r -> persistWhitelistEntry(whitelistData, r));
            } catch (Throwable e) {
                if (realm != null) {
                    try { realm.close(); } catch (Throwable e2) { e.addSuppressed(e2); }
                }
                throw e;
            }
            realm.close();
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Writes copies of the given sessions and then trims storage to the 100 newest, all within a
     * single transaction.
     */
    public void replaceReadingSessions(List<ReadingSession> readings) {
        try {
            Realm realm = Realm.getDefaultInstance();
            try {
                realm.executeTransaction(r -> rebuildReadingSessions(readings, realm, r));
            } catch (Throwable e) {
                if (realm != null) {
                    try { realm.close(); } catch (Throwable e2) { e.addSuppressed(e2); }
                }
                throw e;
            }
            realm.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void savePaymentProfile(PaymentProfile profile) {
        try {
            Realm realm = Realm.getDefaultInstance();
            try {
                realm.executeTransaction(r -> persistPaymentProfile(profile, r));
            } catch (Throwable e) {
                if (realm != null) {
                    try { realm.close(); } catch (Throwable e2) { e.addSuppressed(e2); }
                }
                throw e;
            }
            realm.close();
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Returns sessions whose readAt is neither null nor empty. No sort order is set on the
     * results.
     */
    public RealmResults<ReadingSession> queryRecentReadings(Realm realm) {
        return realm.where(ReadingSession.class)
                .isNotNull("readAt")
                .not()
                .isEmpty("readAt")
                .findAll();
    }

    /**
     * Changes only the review timestamp, review type and pincode flag, and only when the account
     * already has additional settings.
     */
    public void updateAdditionalSettings(int timestamp, int reviewType, boolean pincodeEnabled) {
        try {
            Realm realm = Realm.getDefaultInstance();
            try {
                realm.executeTransaction(r -> applyAdditionalSettings(timestamp, reviewType, pincodeEnabled, r));
            } catch (Throwable e) {
                if (realm != null) {
                    try { realm.close(); } catch (Throwable e2) { e.addSuppressed(e2); }
                }
                throw e;
            }
            realm.close();
        } catch (Exception e) { e.printStackTrace(); }
    }

    public void updateNightMode(boolean isOn, int mode, int intensity, boolean scheduleOn, String scheduleFrom, String scheduleTo, String name) {
        try {
            Realm realm = Realm.getDefaultInstance();
            try {
                realm.executeTransaction(r -> applyNightMode(isOn, mode, intensity, scheduleOn, scheduleFrom, scheduleTo, name, r));
            } catch (Throwable e) {
                if (realm != null) {
                    try { realm.close(); } catch (Throwable e2) { e.addSuppressed(e2); }
                }
                throw e;
            }
            realm.close();
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * warningType comes after name in this signature but is passed third to
     * applyProximitySettings, so callers must follow this method's order, not the helper's.
     */
    public void updateProximity(boolean isOn, int type, int detectionType, int startTimeout, int blockTimeout, int checkTimeout, int unblockTimeout, boolean vibrationOn, String name, int warningType, float calibratedDistance) {
        try {
            Realm realm = Realm.getDefaultInstance();
            try {
                realm.executeTransaction(r -> applyProximitySettings(isOn, type, warningType, detectionType, startTimeout, blockTimeout, checkTimeout, unblockTimeout, vibrationOn, name, calibratedDistance, r));
            } catch (Throwable e) {
                if (realm != null) {
                    try { realm.close(); } catch (Throwable e2) { e.addSuppressed(e2); }
                }
                throw e;
            }
            realm.close();
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Returns live results, so a task drops out of them once markTaskDone sets its status to done.
     */
    public RealmResults<ActionRealm> queryPendingTasks(Realm realm) {
        return realm.where(ActionRealm.class)
                .equalTo("status", "pending")
                .findAll();
    }

    /**
     * Deletes all seven model classes in one transaction, then asks RealmManager to compact while
     * this method's instance is still open. If compact throws, the instance is closed and the
     * error printed.
     */
    public void resetDatabase() {
        try {
            Realm realm = Realm.getDefaultInstance();
            try {
                realm.executeTransaction(r -> deleteAllModels(r));
                RealmManager.getInstance(context).compact();
            } catch (Throwable e) {
                if (realm != null) {
                    try { realm.close(); } catch (Throwable e2) { e.addSuppressed(e2); }
                }
                throw e;
            }
            realm.close();
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Removes every SyncToken; the other model classes stay.
     */
    public void clearWhitelist() {
        try {
            Realm realm = Realm.getDefaultInstance();
            try {
                realm.executeTransaction(r -> deleteWhitelistEntries(r));
            } catch (Throwable e) {
                if (realm != null) {
                    try { realm.close(); } catch (Throwable e2) { e.addSuppressed(e2); }
                }
                throw e;
            }
            realm.close();
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Once marked done, the task leaves queryPendingTasks and is still skipped by addTasks,
     * because done ids also count as existing.
     */
    public void markTaskDone(long id) {
        try {
            Realm realm = Realm.getDefaultInstance();
            try {
                realm.executeTransaction(r -> setTaskDone(id, r));
            } catch (Throwable e) {
                if (realm != null) {
                    try { realm.close(); } catch (Throwable e2) { e.addSuppressed(e2); }
                }
                throw e;
            }
            realm.close();
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Same query as queryOldestRecords, returning a count instead of the objects.
     */
    public long countOldestRecords(Realm realm) {
        return realm.where(UsageRecord.class)
                .limit(500L)
                .sort("createdAt", Sort.ASCENDING)
                .count();
    }

    public RealmResults<UsageRecord> queryOldestRecords(Realm realm) {
        return realm.where(UsageRecord.class)
                .limit(500L)
                .sort("createdAt", Sort.ASCENDING)
                .findAll();
    }

    /**
     * Returns "-1" when no DeviceAccount is stored or when the lookup throws; otherwise it returns
     * the account's user id as text. This is a plain read with no transaction.
     */
    public String getUserId() {
        String id = "-1";
        try {
            Realm realm = Realm.getDefaultInstance();
            try {
                DeviceAccount userAccount = queryDeviceAccount(realm);
                if (userAccount != null) {
                    id = String.valueOf(userAccount.getUserId());
                }
            } catch (Throwable e) {
                if (realm != null) {
                    try {
                        realm.close();
                    } catch (Throwable e2) {
                        e.addSuppressed(e2);
                    }
                }
                throw e;
            }
            realm.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    public long countReadingSessions(Realm realm) {
        return realm.where(ReadingSession.class).count();
    }

    /**
     * Returns the first stored PaymentProfile, or null when none exists.
     */
    public PaymentProfile queryPaymentProfile(Realm realm) {
        return realm.where(PaymentProfile.class).findFirst();
    }

    /**
     * Unlike the other write methods, this runs on the caller's Realm, which the caller opens and
     * closes, and it lets exceptions from executeTransaction reach the caller.
     */
    public void saveRecord(Realm realm, UsageRecord record) {
        realm.executeTransaction(r -> writeRecord(record, r));
    }

    /**
     * Returns the first DeviceAccount, or null. The apply helpers and getUserId all treat this as
     * the single account.
     */
    public DeviceAccount queryDeviceAccount(Realm realm) {
        return realm.where(DeviceAccount.class).findFirst();
    }

    /**
     * id is matched against the "id" field.
     */
    public SyncToken queryWhitelistEntry(Realm realm, String id) {
        // Returns null when no SyncToken has that id.
        return realm.where(SyncToken.class)
                .equalTo("id", id)
                .findFirst();
    }
}
