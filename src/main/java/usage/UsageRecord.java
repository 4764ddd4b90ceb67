/*
 * Realm model carrying only a creation time; Realm builds it through the empty public constructor.
 */
package usage;

import io.realm.RealmObject;

/**
 * One usage entry waiting for upload; Storage keeps them ordered by createdAt.
 */
public class UsageRecord extends RealmObject {
    public long createdAt;

    public UsageRecord() {
    }
}
