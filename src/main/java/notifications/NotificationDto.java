/*
 * Gson maps each JSON key named in @SerializedName onto the matching public field; created_at
 * stays the raw string the server sent, with no date parsing here.
 */
package notifications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A notification as the server lists it for this device.
 */
public class NotificationDto {
    @SerializedName("id")
    @Expose
    public long id;
    @SerializedName("type")
    @Expose
    public String type;
    @SerializedName("plan")
    @Expose
    public String plan;
    @SerializedName("value")
    @Expose
    public String value;
    @SerializedName("created_at")
    @Expose
    public String createdAt;
    @SerializedName("read")
    @Expose
    public boolean read;
}
