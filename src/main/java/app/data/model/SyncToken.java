/*
 * Persists a long time value under a string id in Realm, with both fields also mapped to JSON by
 * Gson.
 */
package app.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class SyncToken extends RealmObject {
    /**
     * This string is the Realm primary key, so each stored token needs a distinct id.
     */
    @PrimaryKey
    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("time")
    public long time;

    public SyncToken() {}

    public void setTime(long time) {
        this.time = time;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getTime() {
        return time;
    }
}
