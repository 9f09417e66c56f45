package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A picture in a list that stands for a category; its id is the category's key.
 */
public class ShopImage implements Serializable {

    public String id = "";
    public String imageUrl = "";

    ShopImage() {
    }

    ShopImage(JSONObject json) {
        id = json.optString("id");
        imageUrl = json.optString("imageUrl");
    }

    public static ArrayList<ShopImage> list(JSONArray array) {
        ArrayList<ShopImage> images = new ArrayList<ShopImage>();
        for (int i = 0; array != null && i < array.length(); i++) {
            images.add(new ShopImage(array.optJSONObject(i)));
        }
        return images;
    }
}
