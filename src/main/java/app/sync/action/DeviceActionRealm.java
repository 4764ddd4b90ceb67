package app.sync.action;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.i1_2;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm model of an action sent between devices. Ids here are int, unlike the long ids of
 * ActionRealm, and there is a deleted_at column but no data. Each getter and setter maps to one
 * field. Code should use them rather than the public fields, because on a managed object Realm's
 * proxy overrides these methods to read and write the stored row.
 */
public class DeviceActionRealm extends RealmObject implements i1_2 {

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
    @SerializedName("deleted_at")
    @Expose
    public String deleted_at;

    public DeviceActionRealm() {
        // A managed proxy binds itself to its Realm when created
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String A() {
        return action;
    }

    @Override
    public void C1(int recipient_device_id) {
        this.recipient_device_id = recipient_device_id;
    }

    @Override
    public String F() {
        return deleted_at;
    }

    @Override
    public int a() {
        return id;
    }

    @Override
    public String c() {
        return created_at;
    }

    @Override
    public int d() {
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
    public void h(String updated_at) {
        this.updated_at = updated_at;
    }

    @Override
    public String i() {
        return status;
    }

    @Override
    public void j(int user_id) {
        this.user_id = user_id;
    }

    @Override
    public String m() {
        return updated_at;
    }

    @Override
    public void o(int id) {
        this.id = id;
    }

    @Override
    public int q() {
        return device_id;
    }

    @Override
    public void r(String type) {
        this.type = type;
    }

    @Override
    public void r1(String deleted_at) {
        this.deleted_at = deleted_at;
    }

    @Override
    public void u(String action) {
        this.action = action;
    }

    @Override
    public void v0(int device_id) {
        this.device_id = device_id;
    }

    @Override
    public int w() {
        return recipient_device_id;
    }
}
