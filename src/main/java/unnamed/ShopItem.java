package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Goods in a list: the picture, the pictures of the goods (the first is the list's icon), the title,
 * the price (none when the goods have no price) and the action that opens them; a shop on a map
 * also has its actions and its place (detail).
 */
public class ShopItem implements Serializable {

    /** A price as the lists show it. */
    public static class Price implements Serializable {
        public double amount;

        public Price(double amount) {
            this.amount = amount;
        }

        public String getText() {
            return String.format("¥%.2f", amount);
        }
    }

    public String imageUrl = "";
    public ArrayList<String> images = new ArrayList<String>();
    public String title = "";
    public Price price;
    public ActionItem action;
    public ArrayList<ActionItem> actions;
    public ShopItemDetail detail;

    public ShopItem(JSONObject json) {
        imageUrl = json.optString("imageUrl");
        JSONArray array = json.optJSONArray("images");
        for (int i = 0; array != null && i < array.length(); i++) {
            images.add(array.optString(i));
        }
        title = json.optString("title");
        price = json.has("price") ? new Price(json.optDouble("price")) : null;
        action = new ActionItem(json.has("action") ? json.optJSONObject("action") : new JSONObject());
        actions = ActionItem.list(json.optJSONArray("actions"));
        detail = new ShopItemDetail(json.optJSONObject("detail"));
    }

    public static ArrayList<ShopItem> list(JSONArray array) {
        ArrayList<ShopItem> items = new ArrayList<ShopItem>();
        for (int i = 0; array != null && i < array.length(); i++) {
            items.add(new ShopItem(array.optJSONObject(i)));
        }
        return items;
    }
}
