package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A shop's place on the map and its card: coordinates in degrees ("" when unknown), the name on the
 * marker's popup, and the picture, title, about text, address and phone of the map card. It travels
 * to MapCardActivity as "mapitem".
 */
public class MapItem implements Serializable {

    public String latitude = "";
    public String longitude = "";
    public String name = "";
    public String image = "";
    public String title = "";
    public String about = "";
    public String address = "";
    public String phone = "";

    public MapItem(JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        latitude = json.optString("latitude");
        longitude = json.optString("longitude");
        name = json.optString("name");
        image = json.optString("image");
        title = json.optString("title");
        about = json.optString("about");
        address = json.optString("address");
        phone = json.optString("phone");
    }
}
