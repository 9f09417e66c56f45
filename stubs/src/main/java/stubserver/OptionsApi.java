package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The stand-in server's requests of the options screen and the background check: the update
 * check, logout and the user's new messages (data "appUpdate" and "messages").
 */
public class OptionsApi {

    public void register(final StubServer server) {
        server.on("/utility/Update", new StubServer.Handler() {
            public Object handle(StubServer.Request request) throws Exception {
                JSONObject update = server.data.optJSONObject("appUpdate");
                if (update == null) {
                    return StubServer.status(false, "You have the latest version.");
                }
                return StubServer.status(true, "").put("version", update.getString("version"))
                        .put("date", update.getString("date")).put("downloadUrl", update.getString("downloadUrl"));
            }
        });
        server.on("/weshop/login/WsUserLogout", new StubServer.Handler() {
            public Object handle(StubServer.Request request) throws Exception {
                if (request.user == null) {
                    return StubServer.status(false, "Not logged in.");
                }
                request.user.put("token", "");
                return StubServer.status(true, "Logged out.");
            }
        });
        server.on("/utility/NewMessage", new StubServer.Handler() {
            public Object handle(StubServer.Request request) throws Exception {
                if (request.user == null) {
                    return StubServer.status(false, "Not logged in.");
                }
                return StubServer.status(true, "").put("messages", newMessages(server, request.user, CoreApi.parseLong(request.get("LastID"))));
            }
        });
    }

    /** The user's messages after lastId, oldest first. Callers hold the server's lock. */
    static JSONArray newMessages(StubServer server, JSONObject user, long lastId) throws Exception {
        JSONArray all = server.data.optJSONArray("messages");
        JSONArray found = new JSONArray();
        for (int i = 0; all != null && i < all.length(); i++) {
            JSONObject message = all.getJSONObject(i);
            if (message.getInt("userId") == user.getInt("id") && message.getLong("newLastId") > lastId) {
                found.put(message);
            }
        }
        return found;
    }
}
