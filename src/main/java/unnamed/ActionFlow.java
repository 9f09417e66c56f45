package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The server's answer to one step of an action form: its status, the step's index and the rows to
 * show next.
 */
public class ActionFlow {

    public ApiResult result;
    public int index;
    public ArrayList<ActionData> rows = new ArrayList<ActionData>();

    public ActionFlow(JSONObject json) {
        result = new ApiResult(json.optJSONObject("StatusInfo"));
        index = json.optInt("index");
        JSONArray array = json.optJSONArray("rows");
        for (int i = 0; array != null && i < array.length(); i++) {
            rows.add(new ActionData(array.optJSONObject(i)));
        }
    }
}
