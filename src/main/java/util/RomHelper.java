/*
 * Probes each known ROM's version system property in declared order and reports the first that
 * gives a non-empty value, else OTHER.
 */
package util;

import java.lang.reflect.Method;

/**
 * Tells which vendor ROM the device runs, from the ROM's own system property.
 */
public class RomHelper {

    public enum Rom {
        EMUI("ro.build.version.emui"),
        OTHER(null);

        private final String versionProperty;

        Rom(String versionProperty) {
            this.versionProperty = versionProperty;
        }

        /**
         * Raw version as the ROM reports it, e.g. "EmotionUI_5.0.1"; null when unknown.
         */
        public String getVersion() {
            // OTHER has no property, so it always reports null.
            return versionProperty == null ? null : getSystemProperty(versionProperty);
        }
    }

    public static Rom getRom() {
        for (Rom rom : Rom.values()) {
            final String version = rom.getVersion();
            // An unset system property reads back as an empty string, so an empty value counts as
            // absent too.
            if (version != null && !version.isEmpty()) {
                return rom;
            }
        }
        return Rom.OTHER;
    }

    /**
     * android.os.SystemProperties is hidden, so it is read by reflection; null when it fails.
     */
    private static String getSystemProperty(String key) {
        try {
            final Class<?> properties = Class.forName("android.os.SystemProperties");
            final Method get = properties.getMethod("get", String.class);
            // get is static, so invoke takes a null receiver.
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            // Any reflection failure yields null, which getRom treats as this ROM not being
            // present.
            return null;
        }
    }
}
