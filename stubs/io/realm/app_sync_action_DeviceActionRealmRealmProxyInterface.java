// Stands in for Realm's generated accessor interface of DeviceActionRealm (Realm Java; the accessors the app calls).
package io.realm;

public interface app_sync_action_DeviceActionRealmRealmProxyInterface {
    String realmGet$action();
    void realmSet$recipient_device_id(int recipientDeviceId);
    String realmGet$deleted_at();
    int realmGet$id();
    String realmGet$created_at();
    int realmGet$user_id();
    String realmGet$type();
    void realmSet$created_at(String createdAt);
    void realmSet$status(String status);
    void realmSet$updated_at(String updatedAt);
    String realmGet$status();
    void realmSet$user_id(int userId);
    String realmGet$updated_at();
    void realmSet$id(int id);
    int realmGet$device_id();
    void realmSet$type(String type);
    void realmSet$deleted_at(String deletedAt);
    void realmSet$action(String action);
    void realmSet$device_id(int deviceId);
    int realmGet$recipient_device_id();
}
