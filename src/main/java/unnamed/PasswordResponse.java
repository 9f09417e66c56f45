package unnamed;

import org.json.JSONObject;

/**
 * The server's answer to a password change.
 */
public final class PasswordResponse {
    public ApiResult status;

    public PasswordResponse(String body) throws Exception {
        status = new ApiResult(new JSONObject(body).optJSONObject("StatusInfo"));
    }
}
