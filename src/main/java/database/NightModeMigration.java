/*
 * Upgrades the stored Realm schema by adding fields to the ProximityModeModel and NightModeModel
 * classes, with one helper per schema step. migrate first deletes every DownloadTime object
 * whenever the stored and target versions differ. It then enters a switch at the stored version,
 * and because the cases fall through, each later step runs in turn. Every helper looks its class
 * up by name, skips it when absent, and prints rather than rethrows any exception, so a failed
 * step does not stop the steps after it.
 */
package database;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

public class NightModeMigration implements RealmMigration {

    /**
     * Step for version 0: adds a boolean field, and does nothing if the proximity class is missing
     * from the schema.
     */
    private void addVibrationOnField(RealmSchema schema){
        try {
            RealmObjectSchema proximity = schema.get("ProximityModeModel");
            if (proximity != null) {
                proximity.addField("isVibrationOn", boolean.class);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Step for version 1: adds an int warning field and a String whitelist field in one chained
     * call.
     */
    private void addWarningFields(RealmSchema schema){
        try {
            RealmObjectSchema proximity = schema.get("ProximityModeModel");
            if (proximity != null) {
                proximity.addField("warningType", int.class)
                        .addField("whitelistWrapperData", String.class);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Step for version 2: gives the night mode class the same String whitelist field that version
     * 1 gave the proximity class.
     */
    private void addWhitelistField(RealmSchema schema){
        try {
            RealmObjectSchema nightMode = schema.get("NightModeModel");
            if (nightMode != null) {
                nightMode.addField("whitelistWrapperData", String.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void addCalibratedDistanceField(RealmSchema schema){
        try {
            RealmObjectSchema proximity = schema.get("ProximityModeModel");
            if (proximity != null) {
                proximity.addField("calibratedDistance", float.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {

        RealmSchema schema = realm.getSchema();

        // This check is independent of the switch, so DownloadTime rows are cleared even when no
        // schema step matches, for example oldVersion 4 to newVersion 5.
        if( oldVersion != newVersion ){
            try {
                realm.where("DownloadTime").findAll().deleteAllFromRealm();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // every step from the old version on is applied, in turn
        switch ((int) oldVersion) {

            // There is no break until case 3, so oldVersion 1 runs addWarningFields, then
            // addWhitelistField, then addCalibratedDistanceField, while oldVersion 3 runs only the
            // last step.
            case 0:
                addVibrationOnField(schema);

            case 1:
                addWarningFields(schema);

            case 2:
                addWhitelistField(schema);

            case 3:
                addCalibratedDistanceField( schema );
                break;
        }

    }
}
