package unnamed;

import org.json.JSONObject;

/**
 * What the goods detail page loads beside the goods: config.cartEnabled asks for the cart count,
 * and cartParam is handed to the cart count task.
 */
public class DetailArgs {

    public static class Config {
        public boolean cartEnabled;
    }

    public Config config = new Config();
    public boolean cartParam;

    public DetailArgs(JSONObject json) {
        config.cartEnabled = json.optBoolean("cartEnabled");
        cartParam = json.optBoolean("cartParam");
    }
}
