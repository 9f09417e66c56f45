package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An order's detail: its goods lines and a summary line (an item without productId), which shows
 * the receiver and the payment.
 */
public class OrderDetailResult implements Serializable {

    public ApiResult status;
    public ArrayList<OrderItem> items = new ArrayList<OrderItem>();
    public Receiver receiver;
    public Payment payment;

    public OrderDetailResult(JSONObject json) {
        status = new ApiResult(json.optJSONObject("StatusInfo"));
        JSONArray array = json.optJSONArray("items");
        for (int i = 0; array != null && i < array.length(); i++) {
            items.add(new OrderItem(array.optJSONObject(i)));
        }
        receiver = new Receiver(json.optJSONObject("receiver"));
        payment = new Payment(json.optJSONObject("payment"));
    }

    /** Who receives an order, and where. */
    public static class Receiver implements Serializable {

        public String name;
        public String phone;
        public String address;

        Receiver(JSONObject json) {
            json = json == null ? new JSONObject() : json;
            name = json.optString("name");
            phone = json.optString("phone");
            address = json.optString("address");
        }
    }

    /** How an order was paid, and its total. */
    public static class Payment implements Serializable {

        public String method;
        public String total;

        Payment(JSONObject json) {
            json = json == null ? new JSONObject() : json;
            method = json.optString("method");
            total = json.optString("total");
        }
    }
}
