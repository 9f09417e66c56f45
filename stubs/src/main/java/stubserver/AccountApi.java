/*
 * register attaches one handler per path to the StubServer; each reads parameters through
 * request.get, answers "Please log in" where it needs request.user and that is null, and otherwise
 * answers with StubServer.status plus extra fields. find gives null for an empty value, so a blank
 * parameter never matches a user, and describe leaves out password and token. A phone code is six
 * digits, printed to standard output, and dropped after its first right use. Home pages count Page
 * from 1: Page 2 with PageSize 20 gives rows 20 to 39 where they exist, and Page 0 gives none.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Random;

/**
 * The stand-in server's account requests: login by username and password, login by phone with a
 * code the server sends, password and username changes, the user's info and a person's home page
 * (personal centre). Users live in data "users"; sent codes in "phoneCodes"; the home page's rows
 * in "personalCenter".
 */
public class AccountApi {

    private final Random random = new Random();

    public void register(final StubServer server) {
        server.on("/passport/UserLogin", new StubServer.Handler() {
            public Object handle(StubServer.Request request) throws Exception {
                JSONObject user = find(server, "username", request.get("u"));
                if (user == null || !user.optString("password").equals(request.get("p"))) {
                    return StubServer.status(false, "Wrong username or password");
                }
                return StubServer.status(true, "Logged in").put("loginStr", user.getString("token"));
            }
        });
        server.on("/weshop/login/WsUserLoginSendPhoneCode", new StubServer.Handler() {
            public Object handle(StubServer.Request request) throws Exception {
                if (find(server, "phone", request.get("phone")) == null) {
                    return StubServer.status(false, "This phone number is not registered");
                }
                String code = String.format("%06d", random.nextInt(1000000));
                server.data.getJSONObject("phoneCodes").put(request.get("phone"), code);
                System.out.println("stub: code " + code + " sent to " + request.get("phone"));
                return StubServer.status(true, "The code has been sent");
            }
        });
        server.on("/weshop/login/WsUserLoginByPhone", new StubServer.Handler() {
            public Object handle(StubServer.Request request) throws Exception {
                JSONObject codes = server.data.getJSONObject("phoneCodes");
                String phone = request.get("phone");
                if (request.get("code").equals("") || !request.get("code").equals(codes.optString(phone))) {
                    return StubServer.status(false, "Wrong code");
                }
                codes.remove(phone);
                return StubServer.status(true, "Logged in").put("user", describe(find(server, "phone", phone)));
            }
        });
        server.on("/passport/UserPswEdit", new StubServer.Handler() {
            public Object handle(StubServer.Request request) throws Exception {
                if (request.user == null) {
                    return StubServer.status(false, "Please log in");
                }
                if (!request.user.optString("password").equals(request.get("OldPassWord"))) {
                    return StubServer.status(false, "The old password is wrong");
                }
                if (request.get("NewPassWord").equals("")) {
                    return StubServer.status(false, "Please enter the new password");
                }
                request.user.put("password", request.get("NewPassWord"));
                return StubServer.status(true, "Password changed");
            }
        });
        server.on("/passport/UserNameEdit", new StubServer.Handler() {
            public Object handle(StubServer.Request request) throws Exception {
                String name = request.get("NewUserName").trim();
                if (request.user == null) {
                    return StubServer.status(false, "Please log in");
                }
                if (!request.user.optString("username").equals(request.get("UserName"))) {
                    return StubServer.status(false, "The current username is wrong");
                }
                if (name.equals("") || find(server, "username", name) != null) {
                    return StubServer.status(false, "This username is not available");
                }
                request.user.put("username", name);
                return StubServer.status(true, "Username changed");
            }
        });
        server.on("/passport/UserInfo", new StubServer.Handler() {
            public Object handle(StubServer.Request request) throws Exception {
                if (request.user == null) {
                    return StubServer.status(false, "Please log in");
                }
                JSONObject answer = describe(request.user);
                answer.put("StatusInfo", StubServer.status(true, "").get("StatusInfo"));
                return answer;
            }
        });
        server.on("/weshop/user/WsUserHomePage", new StubServer.Handler() {
            public Object handle(StubServer.Request request) throws Exception {
                JSONObject user = request.get("hpUid").equals("") ? request.user : find(server, "id", request.get("hpUid"));
                if (user == null) {
                    return StubServer.status(false, request.get("hpUid").equals("") ? "Please log in" : "No such user");
                }
                JSONArray rows = server.data.getJSONArray("personalCenter");
                JSONArray page = new JSONArray();
                int size = request.getInt("PageSize", 20);
                for (int i = (request.getInt("Page", 1) - 1) * size; i >= 0 && i < rows.length() && page.length() < size; i++) {
                    page.put(rows.get(i));
                }
                return StubServer.status(true, "").put("user", describe(user))
                        .put("badges", user.optJSONArray("badges") == null ? new JSONArray() : user.getJSONArray("badges")).put("items", page);
            }
        });
    }

    /** The user whose field has this value, or null. */
    static JSONObject find(StubServer server, String field, String value) {
        return value.length() == 0 ? null : StubServer.find(server.data.optJSONArray("users"), field, value);
    }

    /** What the app is told about a user (no password, no token). */
    static JSONObject describe(JSONObject user) throws Exception {
        return new JSONObject().put("username", user.optString("username")).put("phone", user.optString("phone"))
                .put("avatar", user.optString("avatar")).put("level", user.optString("level"))
                .put("points", user.optInt("points")).put("coupons", user.optInt("coupons"));
    }
}
