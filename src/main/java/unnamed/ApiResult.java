package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The status part ("StatusInfo") of a server answer: success, message and the actions offered with it.
 */
public class ApiResult implements Serializable {

    public boolean success;
    public String message = "";
    public ArrayList<ActionItem> actions;
    public boolean hasMore;
    public boolean noRetry;
    public boolean finished;

    public ApiResult(JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        success = json.optBoolean("success");
        message = json.optString("message");
        actions = ActionItem.list(json.optJSONArray("actions"));
        hasMore = json.optBoolean("hasMore");
        noRetry = json.optBoolean("noRetry");
        finished = json.optBoolean("finished");
    }
}
