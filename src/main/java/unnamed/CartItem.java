package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One line of the cart: the goods and how many of it.
 */
public class CartItem implements Serializable {

    public String imageUrl;
    public String title;
    public String price;
    public int count;

    public CartItem(JSONObject json) {
        imageUrl = json.optString("imageUrl");
        title = json.optString("title");
        price = json.optString("price");
        count = json.optInt("count");
    }
}
