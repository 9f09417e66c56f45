package unnamed;

import org.json.JSONObject;

/**
 * The server's answer to a login: the status, the login token (username login) and the user
 * (phone login).
 */
public final class LoginResponse {
    public ApiResult status;
    public String loginStr;
    public UserInfoResult user;

    public LoginResponse(String body) throws Exception {
        JSONObject json = new JSONObject(body);
        status = new ApiResult(json.optJSONObject("StatusInfo"));
        loginStr = json.optString("loginStr");
        user = new UserInfoResult(json.optJSONObject("user"));
    }
}
