/*
 * Carries one action record between JSON, a string map and Realm. Gson fills the annotated fields
 * from JSON, where data may arrive as parsed JSON. fromMap fills them from string values and puts
 * the payload in dataText instead. toRealm then copies either form into a new ActionRealm, with
 * the payload stored as text.
 */
package app.sync.action;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

import org.json.JSONObject;

public class ActionDto {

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
    @SerializedName("data")
    @Expose
    public Object data;

    /**
     * Payload text taken from the data entry in fromMap; toRealm stores it unless data holds a
     * Map.
     */
    public String dataText;

    /**
     * Absent keys leave the defaults, 0 for the ids and null for the strings; updated_at is never
     * read and data stays null.
     */
    public static ActionDto fromMap(Map<String, String> data) {
        ActionDto dto = new ActionDto();

        Object deviceId = data.get("device_id");
        Object dataValue = data.get("data");
        Object status = data.get("status");
        Object type = data.get("type");
        Object action = data.get("action");
        Object id = data.get("id");
        Object recipientDeviceId = data.get("recipient_device_id");
        Object createdAt = data.get("created_at");
        Object userId = data.get("user_id");


        // One try covers every step, so the first bad number halts the rest: for {device_id: "x",
        // type: "t"}, parsing x throws, type stays null, and the partly filled dto is still
        // returned.
        try {
            if (deviceId != null) dto.device_id = Long.parseLong(deviceId.toString());
            if (dataValue != null) dto.dataText = dataValue.toString();
            if (type != null) dto.type = type.toString();
            if (action != null) dto.action = action.toString();
            if (id != null) dto.id = Long.parseLong(id.toString());
            if (recipientDeviceId != null)
                dto.recipient_device_id = Long.parseLong(recipientDeviceId.toString());
            if (createdAt != null) dto.created_at = createdAt.toString();
            if (userId != null) dto.user_id = Long.parseLong(userId.toString());
            if (status != null) dto.status = status.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dto;
    }

    /**
     * Builds an unmanaged ActionRealm; any failure is printed, and the object is returned with
     * whatever was copied so far.
     */
    public static ActionRealm toRealm(ActionDto dto) {
        ActionRealm actionRealm = new ActionRealm();

        try {
            actionRealm.realmSet$id(dto.id);
            actionRealm.realmSet$device_id(dto.device_id);
            actionRealm.realmSet$type(dto.type);
            actionRealm.realmSet$action(dto.action);
            actionRealm.realmSet$status(dto.status);
            actionRealm.realmSet$user_id(dto.user_id);
            actionRealm.realmSet$recipient_device_id(dto.recipient_device_id);

            try {
                if (dto.dataText != null) {
                    actionRealm.realmSet$data(dto.dataText);
                }
                // This check runs after the dataText one, so a Map wins: dataText "a" with data
                // {k=1} stores {"k":1}. Non-Map data, such as a list, is not stored.
                if (dto.data instanceof Map) {
                    JSONObject jsonObject = new JSONObject((Map) dto.data);
                    actionRealm.realmSet$data(jsonObject.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return actionRealm;
    }
}
