package app.sync.action;

import java.util.List;

/**
 * Wraps the list of actions carried under the "actions" key.
 */
public class ActionListDto {
    @r8.c_2("actions")
    @r8.a_2
    public List<ActionDto> actions;
}
