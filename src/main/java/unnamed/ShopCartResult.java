package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The caller's cart: its lines, or the server's message when there are none.
 */
public class ShopCartResult implements Serializable {

    public ApiResult status;
    public ArrayList<CartItem> items = new ArrayList<CartItem>();

    public ShopCartResult(JSONObject json) {
        status = new ApiResult(json.optJSONObject("StatusInfo"));
        JSONArray array = json.optJSONArray("items");
        for (int i = 0; array != null && i < array.length(); i++) {
            items.add(new CartItem(array.optJSONObject(i)));
        }
    }
}
