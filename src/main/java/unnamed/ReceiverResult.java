package unnamed;

import org.json.JSONObject;

/**
 * The server's answer to a receiver address asked for: its status and the address.
 */
public class ReceiverResult {

    public ApiResult status;
    public ReceiverInfo receiver;

    public ReceiverResult(JSONObject json) {
        status = new ApiResult(json.optJSONObject("StatusInfo"));
        receiver = new ReceiverInfo(json.has("receiver") ? json.optJSONObject("receiver") : new JSONObject());
    }
}
