/*
 * Realm entity for a device action, shaped like ActionRealm but with int ids, no payload field and
 * an extra deleted_at string. Each field has a realmGet$/realmSet$ pair from its proxy interface.
 * On a plain instance these touch the field directly, while Realm's generated proxy subclass
 * overrides them to read and write the database.
 */
package app.sync.action;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.app_sync_action_DeviceActionRealmRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class DeviceActionRealm extends RealmObject implements app_sync_action_DeviceActionRealmRealmProxyInterface {

    @SerializedName("id")
    @Expose
    public int id;
    @SerializedName("user_id")
    @Expose
    public int user_id;
    @SerializedName("device_id")
    @Expose
    public int device_id;
    @SerializedName("recipient_device_id")
    @Expose
    public int recipient_device_id;
    @SerializedName("action")
    @Expose
    public String action;
    @SerializedName("type")
    @Expose
    public String type;
    @SerializedName("status")
    @Expose
    public String status;

    @SerializedName("created_at")
    @Expose
    public String created_at;
    @SerializedName("updated_at")
    @Expose
    public String updated_at;
    /**
     * Kept as the raw string from JSON; nothing in this class parses it as a date.
     */
    @SerializedName("deleted_at")
    @Expose
    public String deleted_at;

    /**
     * Realm and Gson construct through this no-argument constructor; new DeviceActionRealm() in
     * app code is unmanaged, so the check is false.
     */
    public DeviceActionRealm() {
        // A managed proxy binds itself to its Realm when created
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$action() {
        return action;
    }

    @Override
    public void realmSet$recipient_device_id(int recipient_device_id) {
        this.recipient_device_id = recipient_device_id;
    }

    @Override
    public String realmGet$deleted_at() {
        return deleted_at;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$created_at() {
        return created_at;
    }

    @Override
    public int realmGet$user_id() {
        return user_id;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$created_at(String created_at) {
        this.created_at = created_at;
    }

    /**
     * Like every realmSet$, on a managed object this must run inside a Realm write transaction.
     */
    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public void realmSet$updated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public void realmSet$user_id(int user_id) {
        this.user_id = user_id;
    }

    @Override
    public String realmGet$updated_at() {
        return updated_at;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public int realmGet$device_id() {
        return device_id;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    /**
     * Setting deleted_at only changes this string; nothing here removes the object from Realm.
     */
    @Override
    public void realmSet$deleted_at(String deleted_at) {
        this.deleted_at = deleted_at;
    }

    @Override
    public void realmSet$action(String action) {
        this.action = action;
    }

    @Override
    public void realmSet$device_id(int device_id) {
        this.device_id = device_id;
    }

    @Override
    public int realmGet$recipient_device_id() {
        return recipient_device_id;
    }
}
