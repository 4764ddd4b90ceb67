/*
 * Converts a NightMode into a plain object and turns the whitelist JSON text held in name into a
 * list of strings. Parse errors are caught and printed, so from() returns a result for any
 * non-null NightMode.
 */
package com.veltedex.bluelightfilter.nightmode.data.models.permission;

import com.google.gson.Gson;
import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.List;

public class NightModeDto {
    public String id;
    public boolean on;
    public int type;
    public int intensity;
    public boolean scheduleOn;
    public String scheduleFrom;
    public String scheduleTo;
    /**
     * Keeps the unparsed text next to the parsed list.
     */
    public String whitelistJson;
    public List<String> whitelist;

    public static NightModeDto from(final NightMode nightMode) {
        final NightModeDto dto = new NightModeDto();
        dto.id = nightMode.id;
        dto.on = nightMode.on;
        dto.type = nightMode.type;
        dto.intensity = nightMode.intensity;
        dto.scheduleOn = nightMode.scheduleOn;
        dto.scheduleFrom = nightMode.scheduleFrom;
        dto.scheduleTo = nightMode.scheduleTo;
        dto.whitelistJson = nightMode.name;
        // The list is created before parsing, so it is never null after from() returns, even when
        // name is null or invalid.
        dto.whitelist = new ArrayList<>();
        // If parsing fails partway, the entries added before the failure remain. For example,
        // ["a", {}, "b"] gives a list holding only "a", because getAsString throws on the object.
        try {
            if (dto.whitelistJson != null) {
                final JsonArray elements = new Gson().fromJson(dto.whitelistJson, JsonArray.class);
                for (int i = 0; i < elements.size(); i++) {
                    // Each element must be a JSON primitive; an array or object element ends the
                    // loop through the catch below.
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
