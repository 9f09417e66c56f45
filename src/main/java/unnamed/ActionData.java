package unnamed;

import org.json.JSONObject;

/**
 * One row of an action form: kind "input" (a text field named name, hint title), "check" (a check
 * box named name, label title, value "1" when checked) or an action row (text title); sourceId is
 * the row's picture and group holds the actions its button runs.
 */
public class ActionData {

    public String kind;
    public String name;
    public String title;
    public String value;
    public String sourceId;
    public ActionGroup group;

    public ActionData(JSONObject json) {
        kind = json.optString("kind");
        name = json.optString("name");
        title = json.optString("title");
        value = json.optString("value");
        sourceId = json.optString("sourceId");
        group = new ActionGroup(json);
    }
}
