package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The shops that a map of a list shows, as the server sends them.
 */
public class MapShopsResult {

    public ApiResult status;
    public ArrayList shops = new ArrayList();

    public MapShopsResult(JSONObject json) {
        status = new ApiResult(json.optJSONObject("StatusInfo"));
        JSONArray array = json.optJSONArray("shops");
        for (int i = 0; array != null && i < array.length(); i++) {
            shops.add(new ShopItem(array.optJSONObject(i)));
        }
    }
}
