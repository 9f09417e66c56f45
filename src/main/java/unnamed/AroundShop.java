package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A shop as a list row shows it: picture, name, business hours, distance and discount mark.
 */
public class AroundShop implements Serializable {

    public String imageUrl;
    public String name;
    public String businessHours;
    public String distance;
    public int discountFlag;

    public AroundShop(JSONObject json) {
        imageUrl = json.optString("imageUrl");
        name = json.optString("name");
        businessHours = json.optString("businessHours");
        distance = json.optString("distance");
        discountFlag = json.optInt("discountFlag");
    }
}
