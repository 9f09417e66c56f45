package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * An order to confirm: the goods line, the receiver, the total, the quantity, the action that
 * submits it (submitParam is its parameter without the quantity) and the one that edits the
 * receiver's address.
 */
public class OrderSubmitResult implements Serializable {

    public ApiResult status;
    public OrderItem goods;
    public OrderDetailResult.Receiver receiver;
    public String total;
    public int quantity;
    public ActionItem submitAction;
    public String submitParam;
    public ActionItem addressAction;

    public OrderSubmitResult(String text) throws Exception {
        JSONObject json = new JSONObject(text);
        status = new ApiResult(json.optJSONObject("StatusInfo"));
        if (status.success) {
            goods = new OrderItem(json.getJSONObject("goods"));
            receiver = new OrderDetailResult.Receiver(json.optJSONObject("receiver"));
            total = json.optString("total");
            quantity = goods.count;
            submitAction = new ActionItem(json.getJSONObject("submitAction"));
            submitParam = submitAction.actionParam;
            addressAction = json.has("addressAction") ? new ActionItem(json.getJSONObject("addressAction")) : null;
        }
    }
}
