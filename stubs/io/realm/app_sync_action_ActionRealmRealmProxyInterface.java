// Stands in for Realm's generated accessor interface of ActionRealm (Realm Java; the accessors the app calls).
package io.realm;

public interface app_sync_action_ActionRealmRealmProxyInterface {
    String realmGet$action();
    String realmGet$updated_at();
    void realmSet$recipient_device_id(long recipientDeviceId);
    void realmSet$id(long id);
    long realmGet$id();
    void realmSet$user_id(long userId);
    String realmGet$created_at();
    long realmGet$user_id();
    String realmGet$type();
    void realmSet$created_at(String createdAt);
    void realmSet$status(String status);
    String realmGet$status();
    void realmSet$data(String data);
    long realmGet$device_id();
    void realmSet$type(String type);
    void realmSet$updated_at(String updatedAt);
    void realmSet$device_id(long deviceId);
    void realmSet$action(String action);
    long realmGet$recipient_device_id();
    String realmGet$data();
}
