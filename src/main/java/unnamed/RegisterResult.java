package unnamed;

import org.json.JSONObject;

/**
 * The server's answer to an automatic registration: the new user's login.
 */
public final class RegisterResult {
    public ApiResult result;
    public String token;
    public String username;
    public String password;

    public RegisterResult(String body) throws Exception {
        JSONObject json = new JSONObject(body);
        result = new ApiResult(json.optJSONObject("StatusInfo"));
        token = json.optString("token");
        username = json.optString("username");
        password = json.optString("password");
    }
}
