/*
 * Realm entity for an action, with the same JSON names as ActionDto but with data held as text.
 * Each field has a realmGet$/realmSet$ pair from the proxy interface. On a plain instance these
 * read and write the field directly, while Realm's generated proxy subclass overrides them to
 * reach the database. That is why getId and setStatus go through the accessors instead of the
 * fields.
 */
package app.sync.action;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.app_sync_action_ActionRealmRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class ActionRealm extends RealmObject implements app_sync_action_ActionRealmRealmProxyInterface {

    @SerializedName("id")
    @Expose
    public long id;
    @SerializedName("user_id")
    @Expose
    public long user_id;
    @SerializedName("device_id")
    @Expose
    public long device_id;
    @SerializedName("recipient_device_id")
    @Expose
    public long recipient_device_id;
    @SerializedName("action")
    @Expose
    public String action;
    @SerializedName("data")
    @Expose
    public String data;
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
     * Realm and Gson both create instances through this no-argument constructor; a plain new
     * ActionRealm() is unmanaged, so the check below is false.
     */
    public ActionRealm() {
        // A managed proxy binds itself to its Realm when created
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long getId() {
        return realmGet$id();
    }

    /**
     * On a managed object this write, like every realmSet$, must happen inside a Realm write
     * transaction.
     */
    public void setStatus(String status) {
        realmSet$status(status);
    }

    @Override
    public String realmGet$action() {
        return action;
    }

    @Override
    public String realmGet$updated_at() {
        return updated_at;
    }

    @Override
    public void realmSet$recipient_device_id(long recipient_device_id) {
        this.recipient_device_id = recipient_device_id;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$user_id(long user_id) {
        this.user_id = user_id;
    }

    @Override
    public String realmGet$created_at() {
        return created_at;
    }

    @Override
    public long realmGet$user_id() {
        return user_id;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    /**
     * ActionDto.toRealm never calls this or realmSet$updated_at, so converted actions keep both
     * timestamps null until they are set here.
     */
    @Override
    public void realmSet$created_at(String created_at) {
        this.created_at = created_at;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    /**
     * Takes the payload as text: ActionDto.toRealm passes dataText, or a Map from data rendered as
     * a JSON object string.
     */
    @Override
    public void realmSet$data(String data) {
        this.data = data;
    }

    @Override
    public long realmGet$device_id() {
        return device_id;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public void realmSet$updated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    @Override
    public void realmSet$device_id(long device_id) {
        this.device_id = device_id;
    }

    @Override
    public void realmSet$action(String action) {
        this.action = action;
    }

    @Override
    public long realmGet$recipient_device_id() {
        return recipient_device_id;
    }

    /**
     * Returns the stored text, which may be a JSON object string or whatever dataText held.
     */
    @Override
    public String realmGet$data() {
        return data;
    }
}
