package app.sync.action;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.g1_2;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm model of a synced action with long ids and a data column holding text. It has no
 * deleted_at, unlike DeviceActionRealm. Code should read and write through the methods rather than
 * the public fields, because a managed proxy overrides them to reach the stored row.
 */
public class ActionRealm extends RealmObject implements g1_2 {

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

    public ActionRealm() {
        // A managed proxy binds itself to its Realm when created
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long getId() {
        return a();
    }

    public void setStatus(String status) {
        g(status);
    }

    @Override
    public String A() {
        return action;
    }

    @Override
    public String B() {
        return updated_at;
    }

    @Override
    public void E1(long recipient_device_id) {
        this.recipient_device_id = recipient_device_id;
    }

    @Override
    public void M(long id) {
        this.id = id;
    }

    @Override
    public long a() {
        return id;
    }

    /**
     * Writes user_id. The parameter named id carries the user id.
     */
    @Override
    public void b0(long id) {
        this.user_id = id;
    }

    @Override
    public String c() {
        return created_at;
    }

    @Override
    public long d() {
        return user_id;
    }

    @Override
    public String e() {
        return type;
    }

    @Override
    public void f(String created_at) {
        this.created_at = created_at;
    }

    @Override
    public void g(String status) {
        this.status = status;
    }

    @Override
    public String i() {
        return status;
    }

    @Override
    public void p(String data) {
        this.data = data;
    }

    @Override
    public long q() {
        return device_id;
    }

    @Override
    public void r(String type) {
        this.type = type;
    }

    @Override
    public void t(String updated_at) {
        this.updated_at = updated_at;
    }

    @Override
    public void t0(long device_id) {
        this.device_id = device_id;
    }

    @Override
    public void u(String action) {
        this.action = action;
    }

    @Override
    public long w() {
        return recipient_device_id;
    }

    @Override
    public String y() {
        return data;
    }
}
