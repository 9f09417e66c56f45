package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One goods or shop of a list: its title, pictures, price and the actions it opens.
 */
public class ShopItem {

    /** A price as the server words it; absent when the item has none. */
    public static class Price {
        private String text;

        public Price(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }

    public String title;
    public String imageUrl;
    public ArrayList<String> images = new ArrayList<String>();
    public Price price;
    public ActionItem action;
    public ArrayList<ActionItem> actions;

    public ShopItem(JSONObject json) {
        title = json.optString("title");
        imageUrl = json.optString("imageUrl");
        JSONArray array = json.optJSONArray("images");
        for (int i = 0; array != null && i < array.length(); i++) {
            images.add(array.optString(i));
        }
        if (json.has("price")) {
            price = new Price(json.optString("price"));
        }
        JSONObject item = json.optJSONObject("action");
        action = item == null ? new ActionItem() : new ActionItem(item);
        actions = ActionItem.list(json.optJSONArray("actions"));
    }
}
