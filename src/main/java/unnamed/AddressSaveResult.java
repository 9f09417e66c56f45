package unnamed;

import org.json.JSONObject;

/**
 * The server's answer to a new receiver address: its status and the id it gave the address.
 */
public class AddressSaveResult {

    public ApiResult result;
    public int receiverId;

    public AddressSaveResult(String body) throws Exception {
        JSONObject json = new JSONObject(body);
        result = new ApiResult(json.optJSONObject("StatusInfo"));
        receiverId = json.optInt("receiverId");
    }
}
