/*
 * Checks how ActionDto turns incoming actions into stored tasks. A push payload arrives as a
 * string map through fromMap, and a list response is parsed by Gson into ActionListDto. Both kinds
 * become ActionRealm rows through ActionDto.toRealm, and Storage.addTasks stores those rows. The
 * first test shows that an action arriving twice, once by push and once in a list, is queued only
 * once. The second shows that a nested data object is kept as JSON text.
 */
package app.sync.action;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import database.Storage;
import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class ActionDtoTest {

    /**
     * Opens the default Realm only for the query and collects the ids in the order
     * queryPendingTasks returns them. It closes the Realm before returning, so the caller gets a
     * plain list that does not depend on an open Realm.
     */
    private static List<Long> pendingIds(Storage storage) {
        List<Long> ids = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        for (ActionRealm task : storage.queryPendingTasks(realm)) {
            ids.add(task.getId());
        }
        realm.close();
        return ids;
    }

    @Test
    public void pushedAndListedActionsQueueOnceEach() {
        Storage storage = new Storage(RuntimeEnvironment.getApplication());
        // Clears earlier rows so only the tasks added below can show up in the pending list.
        storage.resetDatabase();
        Map<String, String> push = new HashMap<>();
        push.put("id", "7");
        push.put("recipient_device_id", "4");
        push.put("created_at", "2026-12-01 10:00:00");
        push.put("status", "pending");
        // Every push value is a string, so fromMap has to turn the id "7" into the same id that
        // the list's numeric 7 gives, or the dedup below would not match.
        ActionDto pushed = ActionDto.fromMap(push);
        assertEquals("2026-12-01 10:00:00", pushed.created_at);

        ActionListDto listed = new Gson().fromJson(
                "{\"actions\":[{\"id\":7,\"status\":\"pending\"},{\"id\":8,\"status\":\"pending\"}]}", ActionListDto.class);
        storage.addTasks(Collections.singletonList(ActionDto.toRealm(pushed)));
        // Action 7 is added here a second time; the expected list of 7 then 8 shows that the
        // repeat creates no second row.
        storage.addTasks(List.of(ActionDto.toRealm(listed.actions.get(0)), ActionDto.toRealm(listed.actions.get(1))));
        assertEquals(List.of(7L, 8L), pendingIds(storage));
    }

    @Test
    public void listedActionDataIsStoredAsJson() throws Exception {
        ActionListDto listed = new Gson().fromJson(
                "{\"actions\":[{\"id\":9,\"data\":{\"title\":\"Night mode\",\"times\":{\"from\":\"21:00\"}}}]}", ActionListDto.class);
        // realmGet$data holds the data object serialised as a string; parsing it back shows that
        // the nested times object survives the trip.
        JSONObject stored = new JSONObject(ActionDto.toRealm(listed.actions.get(0)).realmGet$data());
        assertEquals("Night mode", stored.getString("title"));
        assertEquals("21:00", stored.getJSONObject("times").getString("from"));
    }
}
