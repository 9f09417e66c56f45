package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An order's logistics: the companies carrying its parcels (the selected one marked; each one's
 * actionParam loads its tracking), and the selected parcel's tracking number and steps.
 */
public class LogisticResult implements Serializable {

    public ApiResult status;
    public ArrayList<ActionItem> companies;
    public String number;
    public ArrayList<String> tracks = new ArrayList<String>();

    public LogisticResult(JSONObject json) {
        status = new ApiResult(json.optJSONObject("StatusInfo"));
        companies = ActionItem.list(json.optJSONArray("companies"));
        number = json.optString("number");
        JSONArray array = json.optJSONArray("tracks");
        for (int i = 0; array != null && i < array.length(); i++) {
            tracks.add(array.optString(i));
        }
    }
}
