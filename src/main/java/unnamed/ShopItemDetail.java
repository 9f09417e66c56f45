package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The detail part of a list's shop: where it is.
 */
public class ShopItemDetail implements Serializable {

    public MapItem location;

    public ShopItemDetail(JSONObject json) {
        location = new MapItem(json == null ? null : json.optJSONObject("location"));
    }
}
