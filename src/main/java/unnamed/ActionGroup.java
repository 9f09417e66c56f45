package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A group of action items shown as one home cell; several items open with tabs.
 */
public class ActionGroup implements Serializable {

    public int id;
    public ArrayList<ActionItem> items;

    public ActionGroup(JSONObject json) {
        id = json.optInt("id");
        items = ActionItem.list(json.optJSONArray("items"));
    }
}
