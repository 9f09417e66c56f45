package unnamed;

import org.json.JSONObject;

/**
 * The user's orders: one goods line per order (items), each opening its order; they show as the
 * order detail's goods rows do.
 */
public class MyOrderResult extends OrderDetailResult {

    public MyOrderResult(JSONObject json) {
        super(json);
    }
}
