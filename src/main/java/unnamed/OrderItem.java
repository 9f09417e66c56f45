package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

/**
 * A goods line of an order (order detail, my orders, confirmation): the goods, its state as a
 * label, price and count, the buttons it offers and what a tap on it opens. A line without a
 * productId stands for the order's summary (receiver and payment).
 */
public class OrderItem implements Serializable {

    public String productId;
    public String imageUrl;
    public String label;
    public String name;
    public String spec;
    public Price price;
    public int count;
    public ArrayList<ActionItem> actions;
    public ActionItem action;

    public OrderItem(JSONObject json) {
        productId = json.has("productId") ? json.optString("productId") : null;
        imageUrl = json.optString("imageUrl");
        label = json.optString("label");
        name = json.optString("name");
        spec = json.optString("spec");
        price = new Price(json.optString("price"));
        count = json.optInt("count");
        actions = ActionItem.list(json.optJSONArray("actions"));
        action = json.has("action") ? new ActionItem(json.optJSONObject("action")) : null;
    }

    /** An amount as the server writes it, e.g. "199.00". */
    public static class Price implements Serializable {

        private final double value;

        Price(String text) {
            value = text.equals("") ? 0 : Double.parseDouble(text);
        }

        public String format() {
            return String.format(Locale.US, "%.2f", value);
        }
    }
}
