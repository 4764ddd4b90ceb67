/*
 * JUnit tests of Storage against Realm's default instance: saving device accounts, queuing tasks
 * and replacing reading sessions. The database is reset before each test, so counts and queries
 * see only that test's writes. The helpers build a DeviceAccount from JSON and task rows with a
 * given id and status. The assertions read Realm directly, or query through Storage, to check the
 * stored rows.
 */
package database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.veltedex.bluelightfilter.nightmode.data.models.permission.NightMode;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.data.model.DeviceAccount;
import app.sync.action.ActionRealm;
import io.realm.Realm;
import reading.ReadingSession;

public class StorageTest {
    /**
     * Storage is built with a null argument; the tests use only methods that reach Realm through
     * its default instance.
     */
    private final Storage storage = new Storage(null);

    @Before
    public void emptyStore() {
        storage.resetDatabase();
    }

    /**
     * Every account has id 7 and user_id 3, so each call yields the same key; only the night mode
     * intensity changes.
     */
    private static DeviceAccount device(int intensity) {
        return new Gson().fromJson("{\"id\":7,\"user_id\":3,\"settings\":{\"id\":\"7\",\"night_mode\":{\"id\":\"7\",\"intensity\":"
                + intensity + ",\"whitelist\":[\"a.b\"]},\"proximity_mode\":{\"id\":\"7\"}}}", DeviceAccount.class);
    }

    @Test
    public void aDeviceIsStoredOnceAndItsSettingsAreUpdatedInPlace() {
        // Saving the same id twice, then updating night mode, must leave one account and one
        // NightMode row, not two.
        storage.saveDeviceAccount(device(10));
        storage.saveDeviceAccount(device(20));
        storage.updateNightMode(true, 2, 55, false, "21:00", "07:00", "[\"c.d\"]");

        Realm realm = Realm.getDefaultInstance();
        assertEquals(1, realm.where(DeviceAccount.class).count());
        assertEquals(1, realm.where(NightMode.class).count());
        NightMode nightMode = storage.queryDeviceAccount(realm).getSettings().getNightMode();
        assertTrue(nightMode.on);
        assertEquals(55, nightMode.intensity);
        // The whitelist JSON passed to updateNightMode is stored in the name field.
        assertEquals("[\"c.d\"]", nightMode.name);
        // The numeric user_id 3 comes back as the string "3".
        assertEquals("3", storage.getUserId());
    }

    /**
     * Sets fields through Realm's generated accessors, since the task is built outside any Realm.
     */
    private static ActionRealm task(long id, String status) {
        ActionRealm task = new ActionRealm();
        task.realmSet$id(id);
        task.realmSet$status(status);
        return task;
    }

    @Test
    public void onlyTasksNeitherPendingNorDoneAreAdded() {
        // The first batch has tasks 1 (pending), 2 (done) and 3 (failed); the second sends all of
        // 1 to 4 as pending, and task 4 is then marked done. The expected pending ids are 1 and 3
        // in that order: 2 and 4 must not be pending.
        storage.addTasks(Arrays.asList(task(1, "pending"), task(2, "done"), task(3, "failed")));
        storage.addTasks(Arrays.asList(task(1, "pending"), task(2, "pending"), task(3, "pending"), task(4, "pending")));
        storage.markTaskDone(4);

        List<Long> pending = new ArrayList<>();
        for (ActionRealm task : storage.queryPendingTasks(Realm.getDefaultInstance())) {
            pending.add(task.realmGet$id());
        }
        assertEquals(Arrays.asList(1L, 3L), pending);
    }

    @Test
    public void aSessionWithoutReadAtIsStoredWithTheRestOfTheBatch() {
        ReadingSession read = new ReadingSession();
        read.setId(1);
        read.setReadAt("2026-12-01 10:00:00");
        ReadingSession unread = new ReadingSession();
        unread.setId(2);
        // A session with no read time set is still stored with the other one, giving a count of 2.
        storage.replaceReadingSessions(Arrays.asList(read, unread));

        assertEquals(2, storage.countReadingSessions(Realm.getDefaultInstance()));
    }
}
