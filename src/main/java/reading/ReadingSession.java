/*
 * Realm model of one session. It holds the user id, duration, intensity, temperature, mode and
 * speed, plus the creation time, a reading time string, a title, and the package and app it
 * belongs to. The public fields are the stored columns; the getters and setters only read and
 * write them.
 */
package reading;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One stored reading session; Storage keeps the newest 100 by createdAt.
 */
public class ReadingSession extends RealmObject {
    /**
     * Realm primary key: no two stored sessions can share this id.
     */
    @PrimaryKey
    public long id;
    public long userId;
    public long duration;
    public int intensity;
    public int temperature;
    public long createdAt;
    public String readAt;
    public String title;
    public String packageName;
    public String appName;
    public int mode;
    public int speed;

    /**
     * Realm creates objects through this public no-argument constructor, so it has to stay.
     */
    public ReadingSession() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getIntensity() {
        return intensity;
    }

    /**
     * The setters store any value as given; no range is checked for intensity, temperature, mode
     * or speed.
     */
    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setReadAt(String readAt) {
        this.readAt = readAt;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }
}
