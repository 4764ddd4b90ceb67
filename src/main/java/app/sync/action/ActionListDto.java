/*
 * Gson target for a JSON body whose actions array holds ActionDto records.
 */
package app.sync.action;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ActionListDto {
    @SerializedName("actions")
    @Expose
    public List<ActionDto> actions;
}
