/*
 * Converts a ProximityMode into a plain object and parses the whitelist JSON text from name into a
 * list of strings, catching and printing any parse error. The input must be non-null.
 */
package com.veltedex.bluelightfilter.nightmode.data.models.permission;

import com.google.gson.Gson;
import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.List;

public class ProximityModeDto {
    public String id;
    public boolean on;
    public boolean vibrationOn;
    public int type;
    public int warningType;
    public int detectionType;
    public int startTimeout;
    public int blockTimeout;
    public int checkTimeout;
    public int unblockTimeout;
    public float calibratedDistance;
    public String whitelistJson;
    public List<String> whitelist;

    public static ProximityModeDto from(final ProximityMode proximityMode) {
        final ProximityModeDto dto = new ProximityModeDto();
        dto.id = proximityMode.id;
        dto.on = proximityMode.on;
        dto.type = proximityMode.type;
        dto.warningType = proximityMode.warningType;
        dto.detectionType = proximityMode.detectionType;
        dto.startTimeout = proximityMode.startTimeout;
        dto.blockTimeout = proximityMode.blockTimeout;
        dto.checkTimeout = proximityMode.checkTimeout;
        dto.unblockTimeout = proximityMode.unblockTimeout;
        dto.vibrationOn = proximityMode.vibrationOn;
        // The text comes from name, not from the JsonElement whitelist field.
        dto.whitelistJson = proximityMode.name;
        dto.calibratedDistance = proximityMode.calibratedDistance;
        // Created before parsing, so whitelist is an empty list rather than null when name is null
        // or cannot be parsed.
        dto.whitelist = new ArrayList<>();
        // A failure keeps the entries added so far. For example, ["x", 5] gives ["x", "5"],
        // because getAsString turns a number into text, while ["x", []] gives ["x"].
        try {
            if (dto.whitelistJson != null) {
                final JsonArray elements = new Gson().fromJson(dto.whitelistJson, JsonArray.class);
                for (int i = 0; i < elements.size(); i++) {
                    final String app = elements.get(i).getAsString();
                    dto.whitelist.add(app);
                }
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return dto;
    }
}
