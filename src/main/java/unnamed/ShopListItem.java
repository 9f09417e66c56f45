package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One row of a post's lists (a comment or a repost): its text.
 */
public class ShopListItem {

    public String title = "";

    ShopListItem() {
    }

    ShopListItem(JSONObject json) {
        title = json.optString("title");
    }

    static ArrayList<ShopListItem> list(JSONArray array) {
        ArrayList<ShopListItem> items = new ArrayList<ShopListItem>();
        for (int i = 0; array != null && i < array.length(); i++) {
            items.add(new ShopListItem(array.optJSONObject(i)));
        }
        return items;
    }
}
