/*
 * Stores one payment profile as a Realm object whose fields are also mapped to JSON keys through
 * Gson annotations. The getters and setters only read and write the fields. PaymentProfileSnapshot
 * copies it into a plain object for checks, leaving out updatedAt.
 */
package app.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class PaymentProfile extends RealmObject {
    /**
     * This is the Realm primary key, so no two stored profiles may share an id.
     */
    @PrimaryKey
    @Expose
    @SerializedName("id")
    public int id;

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("email")
    public String email;

    /**
     * status and mode are free strings. PaymentProfileSnapshot gives meaning only to the exact
     * values "debt" and "trial".
     */
    @Expose
    @SerializedName("status")
    public String status;

    @Expose
    @SerializedName("paid_to")
    public String paidTo;

    @Expose
    @SerializedName("mode")
    public String mode;

    @Expose
    @SerializedName("phone")
    public String phone;

    /**
     * This is the raw server string; nothing here parses it.
     */
    @Expose
    @SerializedName("updated_at")
    public String updatedAt;

    /**
     * Realm requires a public no-argument constructor on its model classes.
     */
    public PaymentProfile() {}

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getPhone() {
        return phone;
    }

    public String getMode() {
        return mode;
    }

    public String getEmail() {
        return email;
    }

    public int getId() {
        return id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getStatus() {
        return status;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPaidTo(String paidTo) {
        this.paidTo = paidTo;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPaidTo() {
        return paidTo;
    }
}
